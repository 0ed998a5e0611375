/*
 * Binds certificate image URLs into fixed-width cells of a horizontal list. The constructor
 * computes the cell width once from the screen width. initView sizes and pads each cell by
 * position, and convert loads the URL into the image with centre-crop and rounded corners.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CreatorCertificateItem implements RItemViewInterface<String> {

    Context mContext;
    int viewWidth;
    private int screenWidth;

    public CreatorCertificateItem(Context context){
        mContext = context;
        screenWidth= XesScreenUtils.getScreenWidth();
        // Half of the screen after 12dp on each side and a 7dp gap. For example, on a 1080px
        // screen where dp2px(12) is 36 and dp2px(7) is 21, this gives (1080 - 72 - 21) / 2 =
        // 493px.
        viewWidth =(screenWidth-XesDensityUtils.dp2px(12)*2-XesDensityUtils.dp2px(7))/2;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_content_creator_certificate;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // The item layout root must be a ConstraintLayout carrying RecyclerView layout params,
        // because both casts depend on it.
        ConstraintLayout ll = (ConstraintLayout) holder.getConvertView();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
        if(layoutParams!=null) {
            // Cell width is viewWidth plus its left padding: 12dp for the first item and 7dp for
            // the rest, so the content area stays viewWidth (493 + 36 = 529px at position 0, 493 +
            // 21 = 514px after it). The padding below is set even when the layout params are null.
            if (position == 0) {
                layoutParams.width = viewWidth+ XesDensityUtils.dp2px(12);
            } else {
                layoutParams.width = viewWidth + XesDensityUtils.dp2px(7);
            }
            ll.setLayoutParams(layoutParams);
        }

        if(position == 0){
            ll.setPadding(XesDensityUtils.dp2px(12), 0, 0, 0);
        }else {
            ll.setPadding(XesDensityUtils.dp2px(7), 0, 0, 0);
        }
    }

    @Override
    public boolean isShowView(String item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, String creatorCertificateEntity, int position) {
        ImageView ivImage = (ImageView) holder.getView(R.id.iv_creator_certificate_image);
        ImageLoader.with(mContext)
                  .load(creatorCertificateEntity)
                  .scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(4)
                  .into(ivImage);
    }
}
