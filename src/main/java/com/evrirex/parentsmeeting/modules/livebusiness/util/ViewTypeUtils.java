/*
 * Maps a lesson's numeric isMalayMath code, its mode string, an arts flag, a pad flag and an
 * autonomous flag to one of nine layout template constants. The three short overloads fill the
 * missing flags with false and delegate to the five-argument version. That version makes the
 * choice as an ordered chain of checks.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

public class ViewTypeUtils {

    public static final int NORMAL_MS_THREE_TYPE = 0;
    public static final int NORMAL_PS_THREE_TYPE = 1;
    public static final int NORMAL_HALF_TYPE = 2;
    public static final int GROUP_3V3_TYPE = 3;
    public static final int GROUP_1V6_TYPE = 4;
    public static final int GROUP_1V6_PAD_TYPE = 5;
    public static final int MULTI_CALL_THREE_TYPE = 6;
    public static final int TUTOR_THREE_TYPE = 7;
    public static final int NORMAL_VERTICAL_TYPE = 8;

    /**
     * Same as the full version with isPad and isAutonomous both false.
     */
    public static int getViewType(int isMalayMath, String mode, int isArts) {
        return getViewType(isMalayMath, mode, isArts, false, false);
    }

    public static int getViewType(int isMalayMath, String mode, int isArts, boolean
            isPad) {
        return getViewType(isMalayMath, mode, isArts, isPad, false);
    }

    /**
     * The boolean comes first here only to tell this overload apart from the isPad one; it is
     * passed as isAutonomous.
     */
    public static int getViewType(boolean isAutonomous, int isMalayMath, String mode, int
            isArts) {
        return getViewType(isMalayMath, mode, isArts, false, isAutonomous);
    }

    /**
     * isAutonomous 是否互动陪辅
     */
    public static int getViewType(int isMalayMath, String mode, int isArts, boolean
            isPad, boolean isAutonomous) {
        int templateType;
        // Order matters. The "in-class" codes are tested before isAutonomous, so 14 with
        // "in-class" and isPad true gives GROUP_1V6_PAD_TYPE (5) even when autonomous.
        // isAutonomous in turn wins over 53, 54 and 50, so 50 with isAutonomous true gives
        // TUTOR_THREE_TYPE (7). A code of 14 in any other mode falls through to the isArts check.
        if (isMalayMath == 14 && "in-class".equals(mode)) {
            templateType = isPad ? GROUP_1V6_PAD_TYPE : GROUP_1V6_TYPE;
        } else if (isMalayMath == 11 && "in-class".equals(mode)) {
            templateType = GROUP_3V3_TYPE;
        } else if ((isMalayMath == 6 || isMalayMath == 8 || isMalayMath == 9 ||
                isMalayMath == 10) && "in-class".equals(mode)) {
            templateType = NORMAL_HALF_TYPE;
        } else if (isAutonomous) {
            templateType = TUTOR_THREE_TYPE;
        } else if (isMalayMath == 53 || isMalayMath == 54) {
            templateType = MULTI_CALL_THREE_TYPE;
        } else if (isMalayMath == 50) {
            templateType = NORMAL_VERTICAL_TYPE;
        } else {
            // Only isArts equal to 1 selects the PS layout; 0, 2 or any other value gives
            // NORMAL_MS_THREE_TYPE.
            if (isArts == 1) {
                templateType = NORMAL_PS_THREE_TYPE;
            } else {
                templateType = NORMAL_MS_THREE_TYPE;
            }
        }
        return templateType;
    }


}
