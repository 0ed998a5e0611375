package com.evrirex.common.business.sharebusiness.http.downloadAppfile;

import com.evrirex.common.config.AppConfig;

/**
 * 下载文件与模块更新的接口地址（DownloadFileHttpManager 以 POST 请求）
 */
public class DownLoadConfig {
    private static final String HOST_DOWNLOAD = AppConfig.HOST_MAIN_STANDARD + "/downloadfile";

    /** “需要下载APP的推荐的文件”列表 */
    public static String URL_DOWNLOAD_FILE_LIST = HOST_DOWNLOAD + "/getDownLoadFileList";
    /** 单个文件 */
    public static String URL_DOWNLOAD_FILE = HOST_DOWNLOAD + "/getDownLoadFile";
    /** 模块更新文件列表 */
    public static String URL_MODULE_INFO = HOST_DOWNLOAD + "/getModuleInfo";
    /** APP模块更新列表 */
    public static String URL_MODULE_LIST_INFO = HOST_DOWNLOAD + "/getAppModuleList";
}
