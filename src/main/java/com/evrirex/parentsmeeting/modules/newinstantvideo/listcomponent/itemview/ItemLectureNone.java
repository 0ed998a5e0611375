/*
 * Binds OrationLoadPlace items in the lecture list, showing the item's data text in the place
 * TextView of the "none" layout.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationLoadPlace;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ItemLectureNone implements RItemViewInterface<Object> {
    @Override
    public int getItemLayoutId() {
        return R.layout.orator_lecture_rv_item_none;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public boolean isShowView(Object item, int position) {
        // Matches only OrationLoadPlace instances, and the cast in convert relies on this.
        return item instanceof OrationLoadPlace;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        OrationLoadPlace place = (OrationLoadPlace) item;
        // A null or empty data value shows as an empty string.
        holder.setText(R.id.orator_lecture_place_tv, TextUtils.isEmpty(place.getData()) ? "" : place.getData());
    }
}
