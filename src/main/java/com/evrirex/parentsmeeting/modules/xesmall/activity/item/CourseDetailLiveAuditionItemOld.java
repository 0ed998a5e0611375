/*
 * Fills one trial-lecture row on a live course detail page with the lecture's name and chapter.
 * initViews looks up the two TextViews once, and updateViews writes the bound entity's text into
 * them for each position.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailAuditionEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 商城直播课的课程详情试听讲义Item
 */
public class CourseDetailLiveAuditionItemOld implements AdapterItemInterface<CourseDetailAuditionEntity> {

    private View vRoot;
    private Context context;
    private CourseDetailAuditionEntity auditionEntity;
    private TextView tvName;
    private TextView tvChapter;

    public CourseDetailLiveAuditionItemOld(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_xesmall_course_detail_live_audition;
    }

    /**
     * The looked-up views are kept in fields that updateViews reads, so initViews must run before
     * any call to updateViews.
     */
    @Override
    public void initViews(View vRoot) {
        this.vRoot = vRoot;
        tvName = vRoot.findViewById(R.id.tv_xesmall_course_detail_live_try_name);
        tvChapter = vRoot.findViewById(R.id.tv_xesmall_course_detail_live_try_chapter);
    }

    @Override
    public void bindListener() {

    }

    /**
     * The passed entity is stored on the instance, so it always refers to the most recently bound
     * row.
     */
    @Override
    public void updateViews(CourseDetailAuditionEntity auditionEntity, int position, Object obj) {
        this.auditionEntity = auditionEntity;
        tvName.setText(auditionEntity.getName());
        tvChapter.setText(auditionEntity.getChapter());
    }
}
