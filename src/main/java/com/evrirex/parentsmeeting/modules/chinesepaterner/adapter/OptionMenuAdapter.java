/*
 * Shows a list of strings as square option buttons whose side length and text size come from the
 * caller in pixels. Each bind resizes the row and restyles its text before setting the label, then
 * routes clicks to the ItemViewListener and the Sensors Data click tracker.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.chinesepaterner.R;

import java.util.List;

public class OptionMenuAdapter extends RecyclerView.Adapter<OptionMenuHolder> {

    private List<String> datalist;
    private ItemViewListener listener;
    /**
     * Width and height in pixels, applied to every item so that each one is square.
     */
    private int viewSize;
    /**
     * Text size, read as raw pixels through COMPLEX_UNIT_PX.
     */
    private float fontSize;

    public OptionMenuAdapter(List<String> datalist, ItemViewListener listener, int viewSize, float fontSize) {
        this.datalist = datalist;
        this.listener = listener;
        this.viewSize = viewSize;
        this.fontSize = fontSize;
    }

    @Override
    public OptionMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_topic_option_button, parent, false);
        return new OptionMenuHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OptionMenuHolder holder, final int position) {
        // The params exist because the item was inflated against the parent. They are changed in
        // place and then set back, so the view requests a new layout at the new size.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = viewSize;
        params.height = viewSize;
        holder.itemView.setLayoutParams(params);
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        holder.textView.setText(datalist.get(position));
        // The listener sits on textView, which OptionMenuHolder takes to be the item view itself.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }
}
