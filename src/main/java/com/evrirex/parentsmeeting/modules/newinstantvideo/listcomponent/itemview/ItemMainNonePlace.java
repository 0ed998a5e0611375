/*
 * Renders placeholder rows for OrationLoadPlace items: isShowView claims any such item, the
 * adapter inflates the none-item layout, and convert writes the item's data string into the place
 * text view.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationLoadPlace;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ItemMainNonePlace implements RItemViewInterface {
    @Override
    public int getItemLayoutId() {
        return R.layout.orator_main_rv_item_none;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public boolean isShowView(Object item, int position) {
        return item instanceof OrationLoadPlace;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        OrationLoadPlace place = (OrationLoadPlace) item;
        // An empty or null data value is replaced with an empty string, so setText never receives
        // null.
        holder.setText(R.id.orator_lecture_place_tv, TextUtils.isEmpty(place.getData()) ? "" : place.getData());
    }
}
