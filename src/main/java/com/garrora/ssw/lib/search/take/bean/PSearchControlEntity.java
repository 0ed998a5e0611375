/*
 * Plain C2b flags and texts; defaults are off, empty or null.
 */
package com.garrora.ssw.lib.search.take.bean;

public class PSearchControlEntity {
    public boolean canAIC2b = false;//是否能C2b
    public String aiC2bUrl = "";//AIC2B得Url
    public boolean c2b_switch =false;
    public String btn_text = null;
}
