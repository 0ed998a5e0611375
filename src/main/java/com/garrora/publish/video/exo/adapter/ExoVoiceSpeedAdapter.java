/*
 * Binds speed options to rows, showing each option's name in selectColor when its isSelect flag is
 * set and in defaultColor otherwise.
 */
package com.garrora.publish.video.exo.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;

public class ExoVoiceSpeedAdapter extends BaseRecycleViewAdapter {

    private int selectColor = Color.parseColor("#269AFF");
    private int defaultColor = Color.parseColor("#303233");

    public void setSelectColor(int color) {
        // Affects only rows bound after this call, since nothing here asks for a rebind.
        this.selectColor = color;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.exo_voice_speed_select_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        // Items must be BookAuSpeedBean instances, or this cast throws.
        BookAuSpeedBean bookAuSpeedBean = (BookAuSpeedBean) getItem(position);
        TextView mSpeedTv = (TextView) viewHolder.findViewById(R.id.tv_voice_speed);
        mSpeedTv.setText(bookAuSpeedBean.speedName);
        if (bookAuSpeedBean.isSelect) {
            mSpeedTv.setTextColor(selectColor);
        } else {
            mSpeedTv.setTextColor(defaultColor);
        }
    }
}
