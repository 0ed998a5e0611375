/*
 * Binds one image URL per row into a circular logo, with a default head image used both as
 * placeholder and on error. Rows after the first get a negative left margin of 8dp so the logos
 * overlap. convert resets that margin on every bind, so a recycled view shown at position 0 goes
 * back to a margin of 0.
 */
package com.evrirex.parentsmeeting.modules.publiclive.activity.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class PublicDetailEnrollItem implements RItemViewInterface<String> {
    Context mContext;
    public PublicDetailEnrollItem(Context context) {
        this.mContext = context;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_public_detail_enroll_logo;
    }

    @Override
    public boolean isShowView(String item, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // items after the first overlap the previous one
        if (position != 0) {
            setMargins(holder.itemView, -XesDensityUtils.dp2px(8f), 0, 0, 0);
        }
    }

    /**
     * Margins change only when the view's layout params support them; otherwise the call does
     * nothing. requestLayout makes the new margins take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
    @Override
    public void convert(ViewHolder holder, String entity, int position) {
        // Set again here, not only in initView, because a view first created for a later position
        // can be rebound at position 0 and would otherwise keep its -8dp overlap.
        setMargins(holder.itemView, position != 0 ? -XesDensityUtils.dp2px(8f) : 0, 0, 0, 0);
        ImageView ivLogo = (ImageView) holder.getView(R.id.iv_circle_logo);
        ImageLoader.with(mContext).load(entity).error(R.drawable.default_teacher_head_img)
                .placeHolder(R.drawable.default_teacher_head_img).into(ivLogo);
    }
}
