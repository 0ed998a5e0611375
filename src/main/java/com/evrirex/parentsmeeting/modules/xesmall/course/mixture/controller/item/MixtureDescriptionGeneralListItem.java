/*
 * Adapter for a list of image address strings. Each row loads its string into the row's ImageView
 * through ImageLoader, with a placeholder drawable shown until the image arrives.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class MixtureDescriptionGeneralListItem extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context mContext;

    public MixtureDescriptionGeneralListItem(Context context) {
        super(R.layout.item_mixture_description_general_layout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        ImageView imageView = baseViewHolder.getView(R.id.imageView);
        // The context from the constructor, not the row view's, is handed to ImageLoader.
        ImageLoader.with(mContext)
                .load(item)
                .placeHolder(R.drawable.shape_corners_8_solid_ff5e50_bottom)
                .into(imageView);
    }
}
