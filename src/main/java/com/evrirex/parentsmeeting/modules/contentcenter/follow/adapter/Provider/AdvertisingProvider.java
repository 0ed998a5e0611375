/*
 * Binds a single advertising card in a multi-type list, using only the first entry of the entity's
 * item list. It loads that entry's image with centre crop and rounded corners and registers the
 * close button as a child click, so the adapter's own child-click listener handles it. A debounced
 * tap on the image opens the entry's jump target and then logs a click event. Finally it sets the
 * image's constraint-layout aspect ratio from the entry's reported width and height.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Advertising.AdvertisingEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

public class AdvertisingProvider extends BaseItemProvider<AdvertisingEntity, BaseViewHolder> {
    @Override
    public int viewType() {
        // The adapter routes items whose type is 113 to this provider, so no other registered
        // provider may use that value.
        return 113;
    }

    @Override
    public int layout() {
        return R.layout.follow_template_advertising;
    }

    @Override
    public void convert(BaseViewHolder helper, final AdvertisingEntity data, int position) {
        if(data == null) {
            return;
        }
        // A null entity or an empty item list returns before any binding, so a recycled view keeps
        // whatever its previous item showed.
        if(XesEmptyUtils.isEmpty(data.getItemList())) {
            return;
        }
        final AdvertisingEntity.ItemListBean item = data.getItemList().get(0);
        ImageView iv_follow_advertising_image = helper.getView(R.id.iv_follow_advertising_image);
        String imgurl = item.getItemMsg().getImage();
        ImageLoader.with(mContext)
                .load(imgurl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(mContext.getResources().getInteger(R.integer.home_corner_8))
                .into(iv_follow_advertising_image);
        helper.addOnClickListener(R.id.iv_follow_advertising_notlike);
        iv_follow_advertising_image.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme((Activity) mContext,item.getJumpMsg());
                String clickId = item.getItemMsg().getLogMsg().getClickId();
                // A null click id skips only the event logging; the jump has already happened.
                if(clickId != null) {
                    XrsBury.clickBury4id(clickId,
                            item.getItemMsg().getLogMsg().getClickBusinessInfo().toString());
                }
            }
        });

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)iv_follow_advertising_image.getLayoutParams();
        // Used when width or height is null or not an integer; a NumberFormatException from
        // parsing is caught and leaves this value.
        float ratio = 4.875f;
        if(item.getItemMsg().getWidth() != null && item.getItemMsg().getHeight() != null) {
            try {
                /**
                 * imgWidth/imgHeight=ratio
                 */
                int imgWidth = Integer.valueOf(item.getItemMsg().getWidth());
                int imgHeight = Integer.valueOf(item.getItemMsg().getHeight());
                // Float division, so width "1080" and height "360" give 3.0 rather than a
                // truncated integer.
                ratio = imgWidth * 1.0f / imgHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The layout params are reset only when the ratio string changes, so rebinding an item
        // with the same ratio does not request a new layout.
        if (layoutParams != null && !TextUtils.equals(layoutParams.dimensionRatio,String.valueOf(ratio))) {
            layoutParams.dimensionRatio = String.valueOf(ratio);
            iv_follow_advertising_image.setLayoutParams(layoutParams);
        }
    }

}
