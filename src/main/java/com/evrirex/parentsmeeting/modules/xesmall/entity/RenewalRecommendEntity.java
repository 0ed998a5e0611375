package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * Server answer whether a recommended course may replace the renewal course (pass 1); otherwise
 * info is the text shown in the check dialog.
 */
public class RenewalRecommendEntity {

    private int pass;
    private String info;

    public boolean doNext() {
        return pass == 1;
    }

    public String getInfo() {
        return info;
    }
}
