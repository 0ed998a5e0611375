package com.evrirex.parentsmeeting.modules.publiclive.data;

import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课相关的缓存数据
 */
public class CourseCacheData {

    /** 公开课列表筛选条件（年级及其学科）缓存；解析器就地填充，所以一开始就有这个列表 **/
    public static List<DataFilterEntity> mLstPublicLiveCourseFilterEntity = new ArrayList<>();

}
