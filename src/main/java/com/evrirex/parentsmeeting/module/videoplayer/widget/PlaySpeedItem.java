/*
 * Renders one row of the playback speed popup, showing the speed with a "×" suffix, hiding the
 * divider on the last row and marking the row selected when the adapter tag matches. initViews
 * binds the two views, so it must run before updateViews.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

public class PlaySpeedItem implements AdapterItemInterface<Float> {

    protected Context mContext;

    ImageView divider;

    TextView tvSpeed;

    int mSkinType;

    int pattern;

    CommonAdapter commonAdapter;

    public PlaySpeedItem(Context context, CommonAdapter commonAdapter, int skinType) {
        this.mContext = context;
        this.commonAdapter = commonAdapter;
        this.mSkinType = skinType;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_business_item_ps_playspeed;
    }

    @Override
    public void initViews(View view) {
        tvSpeed = (TextView) view.findViewById(R.id.live_business_item_tv_hotword);
        divider = (ImageView) view.findViewById(R.id.live_business_item_iv_hotword_divider);

    }

    @Override
    public void updateViews(Float s, int position, Object objTag) {
        // The last row is found from the adapter's count, so with five speeds only position 4
        // hides its divider.
        if (position == commonAdapter.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        tvSpeed.setText(s.toString() + "×");
        // A tag that is not a Float leaves the row's selected state unchanged; otherwise the float
        // values are compared exactly, so 1.25 matches only 1.25.
        if (objTag instanceof Float) {
            Float selectSpeed = ((Float) objTag).floatValue();
            boolean isChecked = selectSpeed == s.floatValue();
            tvSpeed.setSelected(isChecked);
        }
    }

    @Override
    public void bindListener() {

    }

}
