/*
 * Plain data holder with public fields; the two string constants are allowed values for pagetype.
 */
package com.evrirex.parentsmeeting.modules.livevideo.worddictation.entity;

public class WordStatisticInfo {
    public static final String PAGETYPE_PRIMARY = "1";
    public static final String PAGETYPE_MIDDLE = "3";
    public String testid;
    public String answers;
    public String pagetype;
    public int state;
}
