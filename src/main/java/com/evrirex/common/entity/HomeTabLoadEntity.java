package com.evrirex.common.entity;

/**
 * Load source of the home page bottom tabs, shared by the tab items and the home page.
 */
public class HomeTabLoadEntity {
    /** Source number the home page uses for its tab loads (HomeV2Activity.LOAD_SOURCE). */
    public static final int SOURCE_NUM = 9;
}
