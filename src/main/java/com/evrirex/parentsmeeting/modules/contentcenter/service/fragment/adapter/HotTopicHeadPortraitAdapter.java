/*
 * Shows a row of head portraits from a list of image URL strings, one item per URL, using the
 * layout passed to the super constructor. Each bind restyles the recycled ShapeableImageView as a
 * circle with a white outline and then loads the URL into it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class HotTopicHeadPortraitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HotTopicHeadPortraitAdapter() {
        super(R.layout.item_hot_topic_head_portrait_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ShapeableImageView ivHeadPortrait = helper.getView(R.id.head_portrait_iv);
        ivHeadPortrait.setStrokeWidth(XesDensityUtils.dp2px(1f));
        ColorStateList colorStateList = AppCompatResources.getColorStateList(mContext, R.color.white);
        // PILL corner size rounds each corner by half the shorter side, so a square view becomes a
        // circle and the stroke follows that outline.
        ivHeadPortrait.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build());
        ivHeadPortrait.setStrokeColor(colorStateList);
        // If the load fails, personal_default_head_img is shown instead.
        ImageLoader.with(ivHeadPortrait.getContext())
                .load(item)
                .error(R.drawable.personal_default_head_img)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .asCircle()
                .into(ivHeadPortrait);
    }
}
