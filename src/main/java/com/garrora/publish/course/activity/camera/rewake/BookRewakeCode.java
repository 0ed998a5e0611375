/*
 * A Serializable value holding a code and a password, with a toString that renders both fields in
 * braces.
 */
package com.garrora.publish.course.activity.camera.rewake;

import java.io.Serializable;

public class BookRewakeCode implements Serializable {
    public String code;
    public String password;

    @Override
    public String toString() {
        return "BookRewakeCode{" +
                "code='" + code + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
