/*
 * A placeholder row marking the end of the schedule list: it looks up no views and binds nothing,
 * so the inflated item view is shown unchanged.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.app.Activity;
import android.view.View;

/**
 * @Description: 课表没有更多
 */
public class StudyNoMoreViewHolder extends StudyCenterBaseViewHolder {
    public StudyNoMoreViewHolder(View itemView, Activity mContext) {
        super(itemView, mContext);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onBindData(int position, Object dateObj) {

    }
}
