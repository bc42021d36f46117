/*
 * Stand-in for the user directory API: one unit of a user, with the relation that links them.
 */
package qowm.dirapi.beans;

public class UserUnit {

    private final String relationCode;
    private final String relationDescription;
    private final Unit unitData;

    public UserUnit(String relationCode, String relationDescription, Unit unitData) {
        this.relationCode = relationCode;
        this.relationDescription = relationDescription;
        this.unitData = unitData;
    }

    public String getRelationCode() {
        return relationCode;
    }

    public String getRelationDescription() {
        return relationDescription;
    }

    public Unit getUnitData() {
        return unitData;
    }
}
