/*
 * Holds gold and experience amounts together with a traceid, as public fields.
 */
package com.garrora.publish.monkeybook.main.bean;

public class EncourageInfoBean {

    public int gold_num;
    public int exp_num;
    public String traceid;
}
