/*
 * Stand-in for the user directory API: a relation to add or remove between a user and a unit.
 */
package qowm.dirapi.beans;

public class UserUnitRel {

    private final String userId;
    private final String unitId;
    private final String relationType;

    public UserUnitRel(String userId, String unitId, String relationType) {
        this.userId = userId;
        this.unitId = unitId;
        this.relationType = relationType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getRelationType() {
        return relationType;
    }
}
