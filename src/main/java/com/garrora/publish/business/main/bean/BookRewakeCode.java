/*
 * Pairs a code with its password in a Serializable object; toString prints both values in full.
 */
package com.garrora.publish.business.main.bean;

import java.io.Serializable;

public class BookRewakeCode implements Serializable {
    public String code;  // 激活码
    public String password; // 密码

    @Override
    public String toString() {
        return "BookRewakeCode{" +
                "code='" + code + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
