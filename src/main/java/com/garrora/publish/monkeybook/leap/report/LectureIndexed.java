/*
 * Process-wide static lookup tables keyed by strings, mapping to chapter columns, lecture
 * children, single resources, and resource lists per chapter or per lecture.
 */
package com.garrora.publish.monkeybook.leap.report;

import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean;
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LectureIndexed {
    public static Map<String, MkBookChapterBean.ColumnList> firstChapterMap = new HashMap<>();
    public static Map<String, MkDetailUnitBean.ChapterInfo.Child> secondLecturedMap = new HashMap<>();
    public static Map<String,StudyContentJumpBean> resourceMap = new HashMap<>();
    public static Map<String,List<StudyContentJumpBean>> chapterToAllResource = new HashMap<>();
    public static Map<String,List<StudyContentJumpBean>> lectureToAllResource = new HashMap<>();

    /**
     * Empties only firstChapterMap; the other four maps keep their entries across calls.
     */
    public static void clearMap(){
        firstChapterMap.clear();
    }

}
