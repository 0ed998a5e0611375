/*
 * Carries a token with its refresh_time; the time is an Integer, so it stays null when absent, and
 * unboxing it to int then throws NullPointerException.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

public class BookTokenHealth implements Serializable {

    /**
     * 婴儿机的token
     */
    public String bok_token;

    /**
     * token失效时间，单位：毫秒
     */
    public Integer refresh_time;

    @Override
    public String toString() {
        return "BookTokenHealth{" +
                "bok_token='" + bok_token + '\'' +
                ", refresh_time=" + refresh_time +
                '}';
    }
}
