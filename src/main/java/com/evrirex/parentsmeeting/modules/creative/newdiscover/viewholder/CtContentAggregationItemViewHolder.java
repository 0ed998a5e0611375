/*
 * Holds the title, subtitle and cover views of one content-aggregation list item. They are looked
 * up once at construction so binding code can set them directly through the public fields.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.creative.R;

public class CtContentAggregationItemViewHolder extends RecyclerView.ViewHolder {

    public TextView titleTextView;

    public TextView subTitleTextView;

    public ImageView coverImageView;

    public CtContentAggregationItemViewHolder(View itemView) {
        super(itemView);
        // All three ids must exist in the item layout, or the matching fields stay null.
        titleTextView = (TextView) itemView.findViewById(R.id.ct_newdiscover_tv_title);
        subTitleTextView = (TextView) itemView.findViewById(R.id.ct_newdiscover_tv_subtitle);
        coverImageView = itemView.findViewById(R.id.ct_newdiscover_iv_image);
    }
}
