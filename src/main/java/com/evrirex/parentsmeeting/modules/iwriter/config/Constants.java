/*
 * Shared integer constants; CORRECT_RIGHT_200 is the result_status that sendCorrection accepts as
 * success.
 */
package com.evrirex.parentsmeeting.modules.iwriter.config;

public class Constants {

    public static final int PAGE_CAMERA = 0x01;
    public static final int PAGE_VIEW = 0x02;

    public static final int CORRECT_RIGHT_200 = 200;
}
