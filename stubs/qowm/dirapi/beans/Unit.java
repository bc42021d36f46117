/*
 * Stand-in for the user directory API: a unit (group) of the directory.
 */
package qowm.dirapi.beans;

public class Unit {

    private final String id;
    private final String dn;
    private final String name;
    private final String type;
    private final String status;
    private final String statusText;
    private final String email;
    private final String notes;

    public Unit(String id, String dn, String name, String type, String status, String statusText,
                String email, String notes) {
        this.id = id;
        this.dn = dn;
        this.name = name;
        this.type = type;
        this.status = status;
        this.statusText = statusText;
        this.email = email;
        this.notes = notes;
    }

    public String getId() {
        return id;
    }

    public String getDn() {
        return dn;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getEmail() {
        return email;
    }

    public String getNotes() {
        return notes;
    }
}
