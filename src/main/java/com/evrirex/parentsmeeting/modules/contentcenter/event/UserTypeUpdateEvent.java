package com.evrirex.parentsmeeting.modules.contentcenter.event;

/**
 * Posted when the home feed reports the user type ("user_type" of its public data), which tells
 * whether the relation between parent and student has changed.
 */
public class UserTypeUpdateEvent {
    private final String userType;

    public UserTypeUpdateEvent(String userType) {
        this.userType = userType;
    }

    public String getUserType() {
        return userType;
    }
}
