package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

/**
 * 下载模块的常量
 */
public class DownloadConstants {

    /**
     * 下载数据库 ContentProvider（DownloadProvider）的地址。路径须与 DownloadProvider 中
     * UriMatcher 登记的路径逐字一致（含拼写）
     */
    public static final class DatebaseProvider {
        /**
         * provider 的 authority，须与清单中 DownloadProvider 的 android:authorities 一致
         */
        public static final String AUTOHORITY = "com.evrirex.parentsmeeting.download";

        public static final String CONTENT_URL = "content://" + AUTOHORITY;

        public static final String CONTENT_INSTERT_M3U8_URL = CONTENT_URL + "/download/instert/VideoSectionParcel";
        public static final String CONTENT_INSTERT_SEGMENT_URL = CONTENT_URL + "/download/instert/Segment";
        public static final String CONTENT_INSTERT_FLV_URL = CONTENT_URL + "/download/instert/SegmentSetFlv";

        public static final String CONTENT_UPDATE_M3U8_URL = CONTENT_URL + "/download/update/VideoSectionParcel";
        public static final String CONTENT_UPDATE_SEGMENT_URL = CONTENT_URL + "/download/update/Segment";
        public static final String CONTENT_UPDATE_FLV_URL = CONTENT_URL + "/download/update/SegmentSetFlv";

        public static final String CONTENT_DELETE_URL = CONTENT_URL + "/download/delete";
        public static final String CONTENT_DELETE_SECTION_URL = CONTENT_URL + "/download/delete/section";

        /**
         * 查询下载的小节；DownloadProvider 没有为它登记路径，query 对它返回 null
         */
        public static final String CONTENT_FIND_SECTION_URL = CONTENT_URL + "/download/find/section";
    }
}
