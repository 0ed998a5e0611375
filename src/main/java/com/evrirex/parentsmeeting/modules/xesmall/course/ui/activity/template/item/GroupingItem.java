/*
 * Renders a titled block of grouped entries in the course introduction list for entries whose
 * construct type is 4. convert fills a container with one GroupingItemView per list element and
 * puts spacer views between them. initView must run first on the holder, because convert writes
 * through the view references it stores in fields. Each bind first tears down the previous
 * children, calling onDestroy on every GroupingItemView before removing all of them, so a recycled
 * holder never stacks old rows. Every child view shares one click listener, and that listener
 * reports the entity stored by the latest convert.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item;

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
import com.evrirex.parentsmeeting.modules.xesmall.widget.GroupingItemView;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

/**
 * @description 组合模块
 */
public class GroupingItem extends CourseInstructBaseItem {
    private Context mContext;
    private TextView tvTitle;
    private LinearLayout llMemberContainer;
    /**
     * Overwritten on every convert; the shared listener reads it at click time, so a click reports
     * whichever grouping entity was bound most recently.
     */
    private GroupingEntity groupingEntity;
    private CourseDetailMallEntity mCourseDetailMallEntity;
    private CourseDetailCourseMsg mCourseMsg;

    public GroupingItem(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        this.mContext = context;
        this.mCourseDetailMallEntity = courseDetailMallEntity;
        // Read once here; convert derives the order course ids, the course type and the course id
        // from it and passes them to every child view.
        this.mCourseMsg = courseDetailMallEntity.getCourseMsg();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_detail_instruction_grouping;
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
            groupingEntity = (GroupingEntity) introductionItemBaseEntity;
            tvTitle.setText(groupingEntity.getTitle());
            // Clearing before adding means the child count is zero when the loop starts, which the
            // spacer check below relies on.
            destroyGroupingItemViews();
            List<GroupingEntity.GroupingItem> list = groupingEntity.getList();
            String requestOrderCourseIds = GroupingEntity.getRequestOrderCourseIds(mCourseMsg);
            int courseType = mCourseMsg.getCourseType();
            String courseId = mCourseMsg.getCourseId();
            for (GroupingEntity.GroupingItem data : list) {
                GroupingItemView itemView = new GroupingItemView(mContext);
                itemView.setData(data, groupingEntity, requestOrderCourseIds, courseType, courseId, listener);
                // Spacers go only between rows: three entries give item, space, item, space, item,
                // five children in all, and an empty list leaves the container empty.
                if (llMemberContainer.getChildCount() > 0){
                    llMemberContainer.addView(getSpace());
                }
                llMemberContainer.addView(itemView);
            }
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }

    private View getSpace() {
        Space space = new Space(mContext);
        // Width 0 and a height of 16dp, converted to pixels by device density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, XesDensityUtils.dp2px(16));
        space.setLayoutParams(layoutParams);
        return space;
    }

    GroupingItemView.OnGroupingItemClickListener listener = new GroupingItemView.OnGroupingItemClickListener() {
        @Override
        public void onGroupingItemClick(GroupingEntity.GroupingItem data) {
            buryInstructItemClick(groupingEntity);
        }
    };

    private void destroyGroupingItemViews() {
        if (llMemberContainer != null) {
            int childCount = llMemberContainer.getChildCount();
            // Only GroupingItemView children get onDestroy; spacers are removed with the rest and
            // need no teardown.
            for (int i = 0; i < childCount; i++) {
                View childAt = llMemberContainer.getChildAt(i);
                if (childAt instanceof GroupingItemView) {
                    ((GroupingItemView) childAt).onDestroy();
                }
            }
            llMemberContainer.removeAllViews();
        }
    }
}
