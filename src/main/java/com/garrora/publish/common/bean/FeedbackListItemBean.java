/*
 * Pairs a key string with a checked flag, which stays false until set.
 */
package com.garrora.publish.common.bean;

/**
 * <p>
 * 实体对象 [ 反馈列表 ]
 * </p>
 */
public class FeedbackListItemBean {

    public boolean checked;
    public String key;

    @Override
    public String toString() {
        return "FeedbackListItemBean{" +
                "checked=" + checked +
                ", key='" + key + '\'' +
                '}';
    }
}
