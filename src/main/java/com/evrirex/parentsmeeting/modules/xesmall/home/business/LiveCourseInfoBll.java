/*
 * Puts the screen in a loading state and then opens the live course page through OtherModuleEnter
 * with the given name, live id and term id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.business;

import android.content.Context;

import com.evrirex.common.base.BaseBll;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.ui.dataload.DataLoadEntity;

public class LiveCourseInfoBll extends BaseBll {

    public LiveCourseInfoBll(Context context) {
        super(context);
    }

    /**
     * 显示加载状态并跳转到直播课程页面
     *
     * @param liveName String
     * @param liveId   String
     * @param termId   String
     */
    public void deductStuGolds(final String liveName, final String liveId, final String termId) {
        // The loading state is posted before navigation starts.
        postDataLoadEvent(new DataLoadEntity(mContext).beginLoading());
        OtherModuleEnter.intentToExper(mContext, liveName, liveId, termId);
    }
}
