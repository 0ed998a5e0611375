/*
 * Shows a fixed array of image resource ids as hot-word items, with one HotWordHolder per id and
 * every holder sharing the same click listener.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class HotWordAdapter extends RecyclerView.Adapter<HotWordHolder> {

    /**
     * Each element is a drawable resource id shown by HotWordHolder.bindData; a null array gives
     * zero items.
     */
    private int[] mData;
    HotWordHolder.ItemClickListener mItemClickListener;

    public HotWordAdapter(int[] data, HotWordHolder.ItemClickListener itemClickListener) {
        mData = data;
        mItemClickListener = itemClickListener;
    }

    @Override
    public HotWordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotWordHolder(View.inflate(parent.getContext(), R.layout.live_business_halfbody_hotword_item, null), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(HotWordHolder holder, int position) {
        // The position indexes the array directly, so the display order matches the array order.
        holder.bindData(mData[position]);

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.length : 0;
    }
}
