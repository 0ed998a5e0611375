/*
 * A footer row for the course list. It has a fixed layout and binds no entity data. A tap records
 * an analytics event and then opens AllCourseListActivity. The adapter picks this delegate through
 * isShowView, which accepts only entities whose viewType is 2.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.AllCourseListActivity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CourseFootItem implements RItemViewInterface<CourseEntity> {

    private final Context mContext;

    public CourseFootItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sc_footer_course;
    }

    @Override
    public void convert(ViewHolder holder, final CourseEntity t, int position) {

    }

    @Override
    public void initView(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //统计-进入全部课程页面
                UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.studycenter_1101007));

                mContext.startActivity(
                        new Intent(mContext, AllCourseListActivity.class));
            }
        });
    }

    @Override
    public boolean isShowView(CourseEntity item, int position) {
        // view type 2 marks the footer entry
        if (item.viewType==2){
            return true;
        }
        return false;
    }

}
