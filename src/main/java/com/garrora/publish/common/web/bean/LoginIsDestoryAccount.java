/*
 * Holds a single type string; toString renders it quoted inside the class name.
 */
package com.garrora.publish.common.web.bean;

public class LoginIsDestoryAccount {
    public String type;

    @Override
    public String toString() {
        return "LoginIsDestoryAccount{" +
                "type='" + type + '\'' +
                '}';
    }
}
