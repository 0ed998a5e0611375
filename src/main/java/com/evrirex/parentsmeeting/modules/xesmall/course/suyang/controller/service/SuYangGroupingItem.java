/*
 * Renders a group-buy list row: a title plus one GroupingItemView for each entry of a
 * GroupingEntity, stacked in a linear container with 16dp spacers between them. Three course
 * values come from the CourseDetailCourseMsg captured in the constructor: the order course ids,
 * the course type and the course id. These are passed to every child view along with one shared
 * click listener. Each bind first calls onDestroy on the children built by the previous bind and
 * clears the container, then rebuilds the children. This way the container holds only the current
 * entity's views.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.GroupingEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.parentsmeeting.modules.xesmall.widget.GroupingItemView;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

/**
 * 描述：拼团项
 *
 */

public class SuYangGroupingItem extends CourseInstructBaseItem {

    private Context mContext;
    private LinearLayout llMemberContainer;
    private TextView tvTitle;
    private GroupingEntity groupingEntity;
    private CourseDetailMallEntity mCourseDetailMallEntity;
    private CourseDetailCourseMsg mCourseMsg;

    public SuYangGroupingItem(Context context, CourseDetailMallEntity entity) {
        mContext = context;
        mCourseDetailMallEntity = entity;
        // The course message is fetched once here and reused by every later bind.
        mCourseMsg = entity.getCourseMsg();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suyang_detail_instruction_grouping;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 4;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvTitle = holder.getConvertView().findViewById(R.id.tv_grouping_title);
        llMemberContainer = holder.getConvertView().findViewById(R.id.ll_grouping_holder);
    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof GroupingEntity) {
            // The entity is kept in a field because the shared click listener reports it, so a
            // click always tracks whichever entity was bound last.
            groupingEntity = (GroupingEntity) introductionItemBaseEntity;
            tvTitle.setText(groupingEntity.getTitle());
            // Clearing before adding keeps a rebound row from showing the previous entity's
            // children next to the new ones.
            destroyGroupingItemViews();

            List<GroupingEntity.GroupingItem> groups = groupingEntity.getList();
            // These three course values are the same for every child, so they are computed once,
            // outside the loop.
            String orderCourseIds = GroupingEntity.getRequestOrderCourseIds(mCourseMsg);
            int courseType = mCourseMsg.getCourseType();
            String courseId = mCourseMsg.getCourseId();
            for (GroupingEntity.GroupingItem item : groups) {
                GroupingItemView groupingItemView = new GroupingItemView(mContext);
                groupingItemView.setData(item, groupingEntity, orderCourseIds, courseType, courseId, listener);

                // A spacer is added only when the container already has a child, so n groups give
                // n-1 spacers. For example, 3 groups produce view, space, view, space, view.
                if (llMemberContainer.getChildCount() > 0) {
                    llMemberContainer.addView(getSpace());
                }
                llMemberContainer.addView(groupingItemView);
            }
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    private View getSpace() {
        Space space = new Space(mContext);
        // The height is 16dp converted to pixels, and the width of 0 means the spacer contributes
        // only height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, XesDensityUtils.dp2px(16));
        space.setLayoutParams(params);
        return space;
    }


    /**
     * One listener instance is shared by all child views; it only records a click and does not use
     * the clicked item's data.
     */
    GroupingItemView.OnGroupingItemClickListener listener = new GroupingItemView.OnGroupingItemClickListener() {
        @Override
        public void onGroupingItemClick(GroupingEntity.GroupingItem data) {
            buryInstructItemClick(groupingEntity);
        }
    };

    private void destroyGroupingItemViews() {
        // The container is null before initView has bound it, and then there is nothing to clear.
        if (llMemberContainer != null) {
            int childCount = llMemberContainer.getChildCount();
            // The child count is read once, which is fine because the loop only calls onDestroy
            // and removes nothing. Spacers are skipped by the type check.
            for (int index = 0; index < childCount; index++) {
                View itemView = llMemberContainer.getChildAt(index);
                if (itemView instanceof GroupingItemView) {
                    ((GroupingItemView) itemView).onDestroy();
                }
            }
            llMemberContainer.removeAllViews();
        }
    }
}
