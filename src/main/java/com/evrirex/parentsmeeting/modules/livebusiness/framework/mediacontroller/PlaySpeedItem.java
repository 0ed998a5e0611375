/*
 * Adapter item that renders one playback speed, given as a Float, in a list backed by a
 * CommonAdapter. The layout comes from pattern, which is 0 until setPattern is called. initViews
 * binds the speed text and the divider. updateViews fills them for each position, hiding the
 * divider on the last row and marking the text selected when its speed equals the selected one.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

public class PlaySpeedItem implements AdapterItemInterface<Float> {
    ImageView divider;
    TextView tvSpeed;
    protected Context mContext;
    /**
     * Asked for the item count in updateViews to detect the last row.
     */
    CommonAdapter commonAdapter;
    /**
     * 皮肤类型
     */
    int mSkinType;
    int pattern;

    public PlaySpeedItem(Context context, CommonAdapter commonAdapter, int skinType) {
        mContext = context;
        this.commonAdapter = commonAdapter;
        mSkinType = skinType;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    /**
     * 是否大直播半身直播
     */
    private boolean isHalfBody() {
        return LiveGetInfo.isBigLiveHalfBodyLive(pattern);
    }

    @Override
    public int getLayoutResId() {
        // Halfbody mode has its own layout; every other pattern uses the ps layout whatever the
        // skin type.
        if (isHalfBody()) {
            return R.layout.live_business_item_halfbody_playspeed;
        }
        return R.layout.live_business_item_ps_playspeed;
    }

    public void bindListener() {


    }

    @Override
    public void initViews(View itemView) {
        // Both views use the hotword ids found in the speed item layouts.
        tvSpeed = itemView.findViewById(R.id.live_business_item_tv_hotword);
        divider = itemView.findViewById(R.id.live_business_item_iv_hotword_divider);
    }

    public void updateViews(Float item, int position, Object objSelected) {
        int commonAdapterCount = commonAdapter.getCount();
        // With 4 speeds in the adapter, only position 3 hides its divider.
        if (position == commonAdapterCount - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // Float.toString followed by the multiplication sign, so 1.25f shows as 1.25×.
        tvSpeed.setText(item.toString() + "\u00d7");
        // Selection is updated only when the selected object is a Float, and by exact float
        // equality; otherwise the text keeps the selected state from its previous binding.
        if (objSelected instanceof Float) {
            boolean selected = Float.valueOf((Float) objSelected).floatValue() == item.floatValue();
            this.tvSpeed.setSelected(selected);

        }


    }
}
