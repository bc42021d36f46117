/*
 * Stand-in for the user directory API: what the directory returns about one user.
 */
package qowm.dirapi.beans;

public class UserDirData {

    private final User userData;
    private final UserUnit[] userUnits;
    private final Unit[] supervisedUnits;
    private final User[] supervisedUsers;

    public UserDirData(User userData, UserUnit[] userUnits, Unit[] supervisedUnits, User[] supervisedUsers) {
        this.userData = userData;
        this.userUnits = userUnits;
        this.supervisedUnits = supervisedUnits;
        this.supervisedUsers = supervisedUsers;
    }

    public User getUserData() {
        return userData;
    }

    public UserUnit[] getUserUnits() {
        return userUnits;
    }

    public Unit[] getSupervisedUnits() {
        return supervisedUnits;
    }

    public User[] getSupervisedUsers() {
        return supervisedUsers;
    }
}
