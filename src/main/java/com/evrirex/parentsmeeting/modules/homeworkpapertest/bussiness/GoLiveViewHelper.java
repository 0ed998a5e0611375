/*
 * Asks HomeWorkApis for back-to-live info for one paper and course, and configures a GoLiveView
 * when the reply arrives asynchronously. The view gets its jump scheme, text and click listener,
 * and is tagged GO_LIVE_SHOW, only when the reply says to show and carries non-empty text.
 * Otherwise only the tag is cleared. The five-argument overload delegates with a null listener.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.BackLiveInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.GoLiveView;

/**
 * 跳转直播课管理类
 */
public class GoLiveViewHelper {

    /**
     * Tag placed on the view when it was configured to show, so callers can read getTag later to
     * tell whether the entry is active.
     */
    public static final String GO_LIVE_SHOW = "show";

    /**
     * 设置跳转直播View
     *
     * @param context               上下文，调用HomeWorkApis单例需要
     * @param goLiveView            直播图标
     * @param subjectiveId          试卷id
     * @param courseId              课程id
     * @param foreverShow           除跳转内容外，其他都默认显示图标
     * @param onGoLiveClickListener 点击事件
     */
    public static void setGoLiveView(Context context, final GoLiveView goLiveView,
                                     String subjectiveId, String courseId, final boolean foreverShow,
                                     final OnGoLiveClickListener onGoLiveClickListener) {
        HomeWorkApis.getInstance(context).getBackLiveInfo(subjectiveId, courseId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                try {
                    // The first callback element is cast directly; a wrong type or an empty array
                    // throws, and the catch below swallows it, leaving the view untouched.
                    BackLiveInfoEntity backLiveInfoEntity = (BackLiveInfoEntity) objData[0];
                    if (goLiveView != null) {
                        boolean show = backLiveInfoEntity != null && backLiveInfoEntity.isShow();
                        // Both conditions must hold: with isShow true but an empty text, show
                        // becomes false and the else branch runs.
                        show = show && !TextUtils.isEmpty(backLiveInfoEntity.getText());
                        if (show) {
                            goLiveView.setJumpPathAndShow(backLiveInfoEntity.getScheme(), foreverShow, backLiveInfoEntity.getText());
                            goLiveView.setOnGoLiveClickListener(onGoLiveClickListener);
                            goLiveView.setTag(GO_LIVE_SHOW);
                        } else {
                            // Only the tag is cleared here; the view's visibility is not changed
                            // by this helper.
                            goLiveView.setTag(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 设置跳转直播View
     *
     * @param context
     * @param goLiveView
     * @param subjectiveId
     * @param courseId
     * @param foreverShow  除跳转内容外，其他都默认显示图标
     */
    public static void setGoLiveView(Context context, final GoLiveView goLiveView,
                                     String subjectiveId, String courseId, final boolean foreverShow) {
        setGoLiveView(context, goLiveView, subjectiveId, courseId, foreverShow, null);
    }

    public interface OnGoLiveClickListener {

        void onGoLiveClick();

    }

}
