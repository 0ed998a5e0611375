/*
 * Shares picture-book page details between report managers through a static map keyed by a
 * grade/lecture/unit/content path, and creates empty insertion-ordered maps for new entries.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz.impl;

import com.garrora.publish.common.bean.PicReadDetail;
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PictureBookShareDataReportManager extends AbsReportManager {
    private static final String TAG = "ReportGlobal_PicBookShare";
    /**
     * The map is static, so its entries outlive any single manager.
     */
    public static Map<String, Map<String, PicReadDetail>> staticReportReadMap = new LinkedHashMap<>();

    public static String genPictureBookKey(String book_grade_id
            , String book_lecture_id
            , String book_unit_id
            , String content_id) {
        // Null ids become the text "null" in the key, e.g. "null/l2/u3/c4".
        return book_grade_id + "/" + book_lecture_id + "/" + book_unit_id + "/" + content_id;
    }

    public static Map<String, PicReadDetail> genCurrentReportReadMap() {
        return new LinkedHashMap<>();
    }
}
