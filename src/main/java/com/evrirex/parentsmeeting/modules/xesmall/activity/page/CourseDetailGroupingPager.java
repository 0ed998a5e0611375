/*
 * Shows a course's grouping section, or hides it when the entity is missing or its grouping list
 * has fewer than two items. Otherwise it sets the title and adds one GroupingItemView per item,
 * with 16dp spacers between them. Existing item views have onDestroy called before each rebuild
 * and again when the pager is destroyed. A show event with the course id and groupon id is
 * reported when groupon info is present.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGroupingEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.GroupingItemView;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailGroupingPager extends BasePager<CourseDetailEntity> {

    private TextView title;
    private LinearLayout holder;
    private List<GroupingItemView> itemViews;

    public CourseDetailGroupingPager(Context context, CourseDetailEntity mCourseDetailEntity) {
        super(context,mCourseDetailEntity,true);

        initData();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pager_course_detail_grouping,null);

        title = view.findViewById(R.id.tv_grouping_title);
        holder = view.findViewById(R.id.ll_grouping_holder);

        return view;
    }

    @Override
    public void initData() {
        if(mEntity == null){
            hide();
            return;
        }
        CourseGroupingEntity grouping = mEntity.getGroupingModule();
        // A single grouping item is not worth a section, so one or zero items hides the view just
        // like a null list does.
        if(grouping == null || grouping.getList() == null || grouping.getList().size() < 2){
            hide();
            return;
        }
        mView.setVisibility(View.VISIBLE);
        title.setText(grouping.getTitle());

        itemViews = new ArrayList<>();
        // Old item views are destroyed before new ones are added, so a repeated initData does not
        // leave earlier items alive or duplicated.
        destroyGroupingItemViews();
        for(CourseGroupingEntity.CourseGroupingItem item : grouping.getList()){
            GroupingItemView itemView = new GroupingItemView(mContext);
            // A spacer is added only between items. For example, three items give item, space,
            // item, space, item.
            if(holder.getChildCount() > 0){
                holder.addView(getSpace());
            }
            holder.addView(itemView);
        }

        if(mEntity != null && mEntity.getGrouponInfo() != null) {
            // Concatenating with "" turns the groupon id into a string for the report.
            BuryUtil.show(R.string.xesmall_show_02_09_042, mEntity.getCourseID(), "" + mEntity.getGrouponInfo().getGrouponId());
        }
    }

    private void hide(){
        if(mView != null){
            mView.setVisibility(View.GONE);
        }
    }
    private void show(){
        if(mView != null){
            mView.setVisibility(View.VISIBLE);
        }
    }

    private View getSpace(){
        Space space = new Space(mContext);
        space.setLayoutParams(new ViewGroup.LayoutParams(0, XesDensityUtils.dp2px(16)));
        return space;
    }

    /**
     * Calls onDestroy on every GroupingItemView child before removing them all. Spacers are simply
     * removed.
     */
    private void destroyGroupingItemViews(){
        if(null != holder){
            int num = holder.getChildCount();
            for(int i = 0; i < num; i++){
                View v = holder.getChildAt(i);
                if(v instanceof GroupingItemView){
                    ((GroupingItemView) v).onDestroy();
                }
            }
            holder.removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyGroupingItemViews();
    }
}
