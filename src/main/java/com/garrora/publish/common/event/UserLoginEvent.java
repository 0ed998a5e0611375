package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * Serializable event with two public int fields, both 0 until set; its constants define the values
 * 1 and 2.
 */
public class UserLoginEvent implements Serializable {
    public int isNewRegisteredUser;
    public int register_source;
    public static final int NEW_REGISTER_USER = 1;
    public static final int NEW_LOGIN_USER = 2;
}
