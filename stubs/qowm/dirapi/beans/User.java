/*
 * Stand-in for the user directory API: a user of the directory.
 */
package qowm.dirapi.beans;

public class User {

    private final String id;
    private final String dn;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String address;
    private final String city;
    private final String region;
    private final String country;
    private final String zipCode;
    private final String status;
    private final String statusText;
    private final String notes;

    public User(String id, String dn, String firstName, String lastName, String email, String address,
                String city, String region, String country, String zipCode, String status,
                String statusText, String notes) {
        this.id = id;
        this.dn = dn;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.address = address;
        this.city = city;
        this.region = region;
        this.country = country;
        this.zipCode = zipCode;
        this.status = status;
        this.statusText = statusText;
        this.notes = notes;
    }

    public String getId() {
        return id;
    }

    public String getDn() {
        return dn;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getNotes() {
        return notes;
    }
}
