package com.evrirex.parentsmeeting.modules.livebusiness.training.constant;

/**
 * Types reported by the training abnormal report (AbnormalDriver.report).
 */
public class LiveType {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_4 = 4;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
}
