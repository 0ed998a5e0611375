/*
 * Tells GridLayoutManager how many columns each home entry spans, read from the entry itself.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.base.rv;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.util.List;

public class HomeGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private List<TemplateEntity> mDataList;
    private int mColumnCount;

    public HomeGridSpanSizeLookup(List<TemplateEntity> dataList, int totalColumnCount) {
        mDataList = dataList;
        mColumnCount = totalColumnCount;
    }

    @Override
    public int getSpanSize(int position) {
        // A span of 0 means full width; for example, with 2 columns it returns 2. Other values are
        // returned as they are.
        if (mDataList.get(position).getSpanSize() == 0) {
            return mColumnCount;
        }
        return mDataList.get(position).getSpanSize();
    }
}
