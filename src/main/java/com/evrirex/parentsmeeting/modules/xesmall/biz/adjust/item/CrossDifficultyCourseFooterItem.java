/*
 * Supplies the closing row of the cross-difficulty course list, reusing the same no-more layout as
 * the change-lesson footer; no ListBean field is read, so the row looks the same whatever data or
 * position it gets.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * Describe:排课-底部分割线
 */
public class CrossDifficultyCourseFooterItem implements AdapterItemInterface<CrossDifficultyCourseEntity.ListBean> {
    private Context mContext;

    public CrossDifficultyCourseFooterItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_mall_no_more_view;
    }

    @Override
    public void initViews(View rootView) {
        // Registering an empty listener makes the row clickable, so a tap on the footer is
        // consumed and triggers nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(CrossDifficultyCourseEntity.ListBean data, int position, Object objTag) {

    }
}
