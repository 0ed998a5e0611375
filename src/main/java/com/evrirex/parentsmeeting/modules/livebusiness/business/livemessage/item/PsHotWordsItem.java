/*
 * Shows one hot word as an image row. The item value is a drawable resource id, which updateViews
 * sets on the row's ImageView, and the divider is hidden on the last row. initViews must run
 * before updateViews because it looks up both views.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

public class PsHotWordsItem implements AdapterItemInterface<Integer> {
    CommonAdapter commonAdapter;
    ImageView divider;
    ImageView iv_livevideo_common_word;
    protected View root;
    protected Context mContext;

    public PsHotWordsItem(Context context, CommonAdapter commonAdapter) {
        this.mContext = context;
        this.commonAdapter = commonAdapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_business_item_ps_hot_word;
    }

    @Override
    public void initViews(View root) {
        this.root = root;
        iv_livevideo_common_word = (ImageView) root.findViewById(R.id.live_business_item_iv_hotword);
        divider = (ImageView) root.findViewById(R.id.live_business_item_iv_hotword_divider);
    }

    @Override
    public void updateViews(Integer hotWordsResource, int position, Object holder) {
        // Compares with the adapter's current count, so with 3 items only position 2 loses its
        // divider; the else branch restores it for a row view that is reused.
        if (position == commonAdapter.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        iv_livevideo_common_word.setImageResource(hotWordsResource);
    }

    @Override
    public void bindListener() {

    }
}
