/*
 * Supplies pages to the looping pager. createView makes a full-size, center-cropped ImageView.
 * bindView loads the image of the main image at the given position and attaches a click handler.
 * The handler opens that image's jump URL and logs a click with its click id, or a default id when
 * that is empty.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.loop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.BannerV2Entity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

public class HomeLooperV2ViewHolder implements LooperViewV2Holder {
    private Context context;

    public HomeLooperV2ViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(ViewGroup container) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindView(View view, Object itemMsgObj, Object umsData, int position) {
        // itemMsgObj must be a BannerV2Entity.ItemMsg, or the cast throws, and position must index
        // into its main image list.
        BannerV2Entity.ItemMsg itemMsg = (BannerV2Entity.ItemMsg) itemMsgObj;
        ImageView imageView = (ImageView) view;
        SingleConfig.ConfigBuilder builder = ImageLoader.with(context)
                .load(itemMsg.getMainImgList().get(position).getImgUrl())
                .placeHolder(R.drawable.shape_corners_4_33878e9a)
                .error(R.drawable.shape_corners_4_33878e9a);
        // The loader rounds the image corners with radius 16. Tablets stretch the image with
        // FIT_XY and phones crop it to fill.
        builder.rectRoundCorner(16);
        builder.scaleType(XesDeviceInfoUtils.isPad(context) ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        builder.into(imageView);
        // The listener takes the app-wide click delay from AppConfig.
        imageView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View view) {
                // A click does nothing, not even logging, unless the image has a jump URL and the
                // context is an Activity that can start the jump.
                if (!TextUtils.isEmpty(itemMsg.getMainImgList().get(position).getJumpUrl()) && context instanceof Activity) {
                    TemplateUtil.jumpScheme((Activity) context, itemMsg.getMainImgList().get(position).getJumpUrl());
                    // Logs the image's click id, with "click_06_01_001" used when that id is
                    // empty.
                    HomeListBuryHelper.clickCard(TextUtils.isEmpty(itemMsg.getMainImgList().get(position).getClickId()) ? "click_06_01_001" : itemMsg.getMainImgList().get(position).getClickId(), itemMsg.getMainImgList().get(position));
                }
            }
        });
    }
}
