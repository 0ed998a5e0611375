/*
 * Checks whether the fixed offline SDK version lies within an inclusive min–max version range.
 */
package com.evrirex.common.util;

public class AiModelVersionUtil {

    public static boolean checkIsDownloadAiModel(String minOfflineSdkVersion, String maxOfflineSdkVersion) {

        if (compareVersion(getAiOfflineSdkVersion(), minOfflineSdkVersion) >= 0 && compareVersion(getAiOfflineSdkVersion(), maxOfflineSdkVersion) <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Segments are compared by length first, so "13" beats "9", then by string order. If all
     * shared segments match, the version with more segments is greater: "2.13.2" against "2.13"
     * gives 1. Both arguments must be non-null.
     */
    public static int compareVersion(String version1, String version2) {
        int res = 0;
        String[] arr1 = version1.split("\\.");
        String[] arr2 = version2.split("\\.");
        int minlen = Math.min(arr1.length, arr2.length);
        for (int i = 0; i < minlen; i++) {
            res = arr1[i].length() - arr2[i].length();
            if (res != 0) {
                break;
            }
            res = arr1[i].compareTo(arr2[i]);
            if (res != 0) {
                break;
            }
        }
        return res == 0 ? arr1.length - arr2.length : res;
    }

    public static String getAiOfflineSdkVersion() {
        return "2.13.2";
    }
}
