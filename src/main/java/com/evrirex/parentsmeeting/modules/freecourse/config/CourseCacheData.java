package com.evrirex.parentsmeeting.modules.freecourse.config;

import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.List;

/**
 * 免费课相关的缓存数据
 * */
public class CourseCacheData {

    /**免费课列表筛选条件缓存**/
    public static List<DataFilterEntity> mLstFreeCourseFilterEntity;

}
