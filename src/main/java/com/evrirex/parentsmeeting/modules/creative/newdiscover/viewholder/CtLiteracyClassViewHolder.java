/*
 * Caches the image, the tagged title and the count views of one literacy-class list item so an
 * adapter can fill them without repeated lookups.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.widget.textView.CtTagTextView;

public class CtLiteracyClassViewHolder extends RecyclerView.ViewHolder {

    public ImageView mImageView;
    public CtTagTextView mContentTextView;
    public TextView mCountTextView;

    public CtLiteracyClassViewHolder(View view) {
        super(view);
        mImageView = view.findViewById(R.id.ct_newdiscover_iv_image);
        // The field's type means the layout's title view must be a CtTagTextView, or the
        // assignment throws a ClassCastException.
        mContentTextView = view.findViewById(R.id.ct_newdiscover_tv_title);
        mCountTextView = view.findViewById(R.id.ct_ctcommon_tv_count);
    }
}
