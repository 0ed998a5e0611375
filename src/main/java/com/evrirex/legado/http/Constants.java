/*
 * Builds the reading-progress endpoint URLs by appending versioned paths to one base URL. The
 * endpoints are package-private.
 */
package com.evrirex.legado.http;

public class Constants {

    private static String BASE_URL = "https://api.app.example/app-operation/api/book/";

    /**
     * 上传阅读进度接口
     */
    static String REPORT_PROGRESS = BASE_URL + "v1/report/progress";
    /**
     * 获取阅读进度接口
     */
    static String READ_PROGRESS = BASE_URL + "v1/read/progress";

}
