/*
 * Holds two skin-type codes, 1 and 2, and three long timing values that evaluate to 1000, 1500 and
 * 2000.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.config;

public interface BusinessConstant {
    /**
     * 联播在线课程：皮肤：1 ps，2 普通
     */
    int SKINTYPE_PS = 1, SKIN_TYPE_NORMAL = 2;

    long HALFBODY_SENCE_TRANS_TIME_1 = 1 * 1000;

    long HALFBODY_SENCE_TRANS_TIME_2 = 3 * 500;

    long HALFBODY_SENCE_TRANS_TIME_3 = 4 * 500;

}
