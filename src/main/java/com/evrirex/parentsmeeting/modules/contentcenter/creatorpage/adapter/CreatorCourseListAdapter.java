/*
 * Shows a creator's courses as CourseCard rows in a BaseQuickAdapter backed by the list passed in.
 * convert styles and fills each card, then sets a click handler. The handler opens the course
 * detail module by course id, logs the click when an activity was given, and tells the optional
 * listener.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.CourseCard;

import java.util.List;

/**
 * 作者主页-课程列表
 *
 */

public class CreatorCourseListAdapter extends BaseQuickAdapter<CourseListItemEntity, BaseViewHolder> {
    private FragmentActivity mActivity;
    private OnItemClickListener onItemClickListener;

    public CreatorCourseListAdapter(List<CourseListItemEntity> data, OnItemClickListener onItemClickListener, FragmentActivity activity) {
        super(R.layout.item_creator_course_new, data);
        this.onItemClickListener = onItemClickListener;
        mActivity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseListItemEntity bean) {
        // The item layout root must be a CourseCard, since itemView is cast to it.
        CourseCard itemView = (CourseCard) helper.itemView;
        // Despite its name, this value is 6dp and is used as the top and bottom card margin; left
        // and right use 12dp.
        int marginDp7 = XesDensityUtils.dp2px(6);
        int margin = XesDensityUtils.dp2px(12);
        itemView.setCardMargin(margin, marginDp7, margin, marginDp7)
            .setHideCourseTag(false)
            .setCardBackgroundResource(R.drawable.shape_corners_4dp_f5f6fa)
            .setDividerColorRes(R.color.COLOR_1A878E9A)
            .updateViews(bean,0);

        // The handler is set again on each bind and replaces the previous one, so a recycled view
        // always acts on the bean it currently shows.
        helper.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // The course id is turned into a String for both the vCourseId extra and the click
                // log.
                bundle.putString("vCourseId", bean.getCourseId() + "");
                EvriRexRouter.startModule(mContext, "/xesmallCourseDetail/xrsmodule", bundle);
                if (mActivity != null) {
                    CreatorLogViewModel.getInstance(mActivity)
                        .click_04_09_003(bean.getCourseId() + "");
                }
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the listener gets the row's
                    // current position, which can differ from its bind-time position after the
                    // list changes.
                    onItemClickListener.onItemClick(helper, helper.getAdapterPosition());
                }
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClick(BaseViewHolder helper, int position);
    }

}
