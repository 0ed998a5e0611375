/*
 * Maps a front-end share type code to the channel string that share statistics expect.
 */
package com.evrirex.common.share;

public class ShareTypeParser {
    /**
     * 将一级运营前台分享类型数据转换为二级埋点分类数据
     *
     * @param shareType 分享类别
     * @return 二级分享类别
     */
    public static String parseType2BuriedPointType(int shareType) {
        // Types 3, 4 and 5 are rotated (4 to "3", 5 to "4", 3 to "5"). Types 1, 2 and 7, and any
        // other value, come back as their own decimal text, so 9 gives "9".
        if (4 == shareType) {
            return "3";
        } else if (5 == shareType) {
            return "4";
        } else if (3 == shareType) {
            return "5";
        } else if (1 == shareType) {
            return "1";
        } else if (2 == shareType) {
            return "2";
        } else if (7 == shareType) {
            return "7";
        } else {
            return shareType + "";
        }
    }

}
