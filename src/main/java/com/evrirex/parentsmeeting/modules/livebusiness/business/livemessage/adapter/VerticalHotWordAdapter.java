/*
 * Shows a fixed array of hot-word strings in a RecyclerView with one VerticalHotWordHolder per
 * item. Every holder gets the same click listener, so taps are reported by adapter position.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class VerticalHotWordAdapter extends RecyclerView.Adapter<VerticalHotWordHolder> {
    private String[] mData;
    VerticalHotWordHolder.ItemClickListener mItemClickListener;

    public VerticalHotWordAdapter(String[] data, VerticalHotWordHolder.ItemClickListener itemClickListener) {
        mData = data;
        mItemClickListener = itemClickListener;
    }

    @Override
    public VerticalHotWordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VerticalHotWordHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.live_business_vertical_hotword_item, parent,
                        false),mItemClickListener);
    }

    @Override
    public void onBindViewHolder(VerticalHotWordHolder holder, int position) {
        // position is always below getItemCount, so it indexes mData directly.
        holder.bindData(mData[position]);
    }

    @Override
    public int getItemCount() {
        // A null array is treated as an empty list rather than failing.
        return mData != null ? mData.length : 0;
    }
}
