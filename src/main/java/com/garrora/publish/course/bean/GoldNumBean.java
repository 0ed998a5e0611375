/*
 * Holds experience and gold amounts as longs, with a trace id string.
 */
package com.garrora.publish.course.bean;

public class GoldNumBean {
    public long exp_num;

    public long gold_num;
    public String traceid;
}
