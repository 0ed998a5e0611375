/*
 * Binds OrationLectureSum items in the lecture list, putting the item's data text into the sum
 * TextView.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationLectureSum;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ItemLectureSum implements RItemViewInterface<Object> {
    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_lecture_rv_item_sum;
    }

    @Override
    public boolean isShowView(Object item, int position) {
        // Matches only OrationLectureSum instances, and the cast in convert relies on this.
        return item instanceof OrationLectureSum;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        OrationLectureSum sum = (OrationLectureSum) item;
        // A null or empty data value shows as an empty string.
        holder.setText(R.id.orator_lecture_sum_tv, TextUtils.isEmpty(sum.getData()) ? "" : sum.getData());
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }
}
