package com.evrirex.parentsmeeting.modules.contentcenter.home.search;

import com.evrirex.common.business.grade.XesGradeUtils;

/**
 * Common values of the home search bury reports.
 */
public class BuryCommonUtils {

    /**
     * The grade selected on the home page now (not the account's own grade).
     */
    public static String getCurGradeId() {
        return XesGradeUtils.getSelectGradeId();
    }
}
