/*
 * Supplies the closing row of the change-lesson list: a fixed no-more layout that binds no data,
 * so every StudyChapterTaskEntity passed in leaves the row unchanged.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * Describe:换课-底部分割线
 */
public class ChangePlanFooterItem implements AdapterItemInterface<StudyChapterTaskEntity> {
    private Context context;

    public ChangePlanFooterItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_mall_no_more_view;
    }

    @Override
    public void initViews(View rootView) {
        // An empty listener still makes the row clickable, so taps on the footer are consumed and
        // do nothing.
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
    public void updateViews(StudyChapterTaskEntity data, int position, Object objTag) {
    }
}
