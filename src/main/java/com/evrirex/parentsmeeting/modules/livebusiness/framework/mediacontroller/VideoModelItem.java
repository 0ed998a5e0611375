/*
 * Adapter row that renders one option string. It picks a half-body layout or the default one from
 * the pattern value, marks the row selected when the label equals a String passed as data, and
 * hides the divider only on the last row.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

public class VideoModelItem implements AdapterItemInterface<String> {
    protected Context mContext;
    TextView tvVideoModel;
    ImageView divider;
    CommonAdapter commonAdapter;
    int mSkinType;
    /**
     * getLayoutResId reads this value, so setPattern has to come before it; the default is 0.
     */
    int pattern;

    public VideoModelItem(Context context, CommonAdapter commonAdapter, int skinType) {
        mContext = context;
        this.commonAdapter = commonAdapter;
        this.mSkinType = skinType;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    private boolean isHalfBody(){
        return LiveGetInfo.isBigLiveHalfBodyLive(pattern);
    }

    @Override
    public int getLayoutResId() {
        return isHalfBody() ? R.layout.live_business_item_halfbody_playspeed : R.layout.live_business_item_ps_playspeed;
    }

    @Override
    public void initViews(View view) {
        tvVideoModel = (TextView) view.findViewById(R.id.live_business_item_tv_hotword);
        divider = (ImageView) view.findViewById(R.id.live_business_item_iv_hotword_divider);
    }

    @Override
    public void updateViews(String item, int position, Object data) {
        // Compares against the adapter's count on each bind and sets the divider both ways, so a
        // bound view never keeps the previous state.
        if (position == commonAdapter.getCount() - 1) {
            divider.setVisibility(View.GONE);
        }
        else {
            divider.setVisibility(View.VISIBLE);
        }
        tvVideoModel.setText(item);
        // Non-String data leaves the selected state as it was.
        if (data instanceof String) {
            boolean isSelect = TextUtils.equals(item, (String) data);
            tvVideoModel.setSelected(isSelect);
        }
    }

    @Override
    public void bindListener() {
    }
}
