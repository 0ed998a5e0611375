/*
 * Wraps one nested update bean in a Serializable holder whose toString shows that nested value.
 */
package com.garrora.publish.business.main.bean;

import com.garrora.publish.common.bean.BookAppUpdateBean;

import java.io.Serializable;

/**
 * @description app升级检测返回bean
 */

public class BookAppUpdateAllBean implements Serializable {

    public BookAppUpdateBean update;

    @Override
    public String toString() {
        // Concatenating a null reference also gives the text null, so both branches print the same
        // way.
        return "BookAppUpdateAllBean{" +
                "update=" + (update == null ? "null" : update) +
                '}';
    }
}
