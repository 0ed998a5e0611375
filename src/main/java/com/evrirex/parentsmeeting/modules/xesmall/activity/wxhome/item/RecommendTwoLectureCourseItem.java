/*
 * Adapts a two-course entity to the single-course row by forwarding every adapter call to one
 * wrapped RecommendLectureCourseItem, so the layout, view lookup and listeners all belong to the
 * wrapped item.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.item;

import android.app.Activity;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class RecommendTwoLectureCourseItem implements AdapterItemInterface<PublicLiveCourseTwoEntity> {

    private RecommendLectureCourseItem recommendLectureCourseItem;

    public RecommendTwoLectureCourseItem(Activity activity, AbstractBusinessDataCallBack dataCallBack) {
        // Built once per item with the same activity and callback, so every call below reaches the
        // same delegate and the views it found.
        recommendLectureCourseItem = new RecommendLectureCourseItem(activity, dataCallBack);
    }

    @Override
    public int getLayoutResId() {
        return recommendLectureCourseItem.getLayoutResId();
    }

    @Override
    public void initViews(View vItem) {
        recommendLectureCourseItem.initViews(vItem);
    }

    @Override
    public void bindListener() {
        recommendLectureCourseItem.bindListener();
    }

    @Override
    public void updateViews(PublicLiveCourseTwoEntity entity, int position, Object objTag) {
        // Only the first course is shown. An empty list throws IndexOutOfBoundsException.
        recommendLectureCourseItem.updateViews(entity.getPublicLiveCourseEntities().get(0), position, objTag);
    }
}
