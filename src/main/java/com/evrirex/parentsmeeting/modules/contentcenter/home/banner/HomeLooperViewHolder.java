/*
 * Creates and fills each banner page as an ImageView. createView builds a full-size image, and
 * bindView loads the item's first image and reports oversized network downloads. bindView also
 * sets a click handler that opens the item's jump target and logs the click. Tablets get FIT_XY
 * scaling with rounded corners, and other devices get CENTER_CROP.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperViewHolder;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.ColumnNormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

public class HomeLooperViewHolder implements LooperViewHolder {
    private Context context;
    public HomeLooperViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(ViewGroup container) {
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(XesDeviceInfoUtils.isTablet(context) ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindView(View view, final Object data, Object data1, int realPosition) {
        // data must be the ColumnNormalEntity and data1 the NormalItemList for this page; any
        // other type throws ClassCastException.
        final ColumnNormalEntity columnNormalEntity = (ColumnNormalEntity)data;
        final NormalItemList normalItemList = ( NormalItemList)data1;
        final ImageView imageView = (ImageView) view;

        // Only the first image URL is shown. The item message and content message must be non-null
        // and the image array non-empty, or this line throws.
        SingleConfig.ConfigBuilder builder = ImageLoader.with(context)
                .load(normalItemList.getItemMsg().getContentMsg().getImageList()[0])
                .placeHolder(R.drawable.shape_corners_4_33878e9a)
                .error(R.drawable.shape_corners_4_33878e9a);

        if(XesDeviceInfoUtils.isTablet(context)){
            // The corner radius comes from the home_content_4 dimension, in pixels.
            builder.rectRoundCornerPx(view.getResources().getDimensionPixelOffset(R.dimen.home_content_4));
        }
        builder.scaleType(XesDeviceInfoUtils.isTablet(context)?ImageView.ScaleType.FIT_XY :ImageView.ScaleType.CENTER_CROP);
        builder.setDataLengthListener(new DataLengthListener() {
            @Override
            public void onGetDataLength(int dataLength, DataSource dataSource) {
                // Only remote loads count. 1024 * 1000 = 1,024,000 bytes or more triggers the
                // warning log with the image URL and size, and loads from other sources are not
                // reported.
                if (dataSource == DataSource.REMOTE && dataLength >= 1024 * 1000) {
                    if (normalItemList != null) {
                        UmsAgentManager.bigImgWarningLog("home_big_img", normalItemList.getItemMsg().getContentMsg().getImageList()[0], dataLength, imageView.getContext());
                    }
                }
            }
        });
                builder.into(imageView);

        imageView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // A click on an item without a jump URL does nothing, not even logging.
                if (!TextUtils.isEmpty(normalItemList.getJumpMsg().getJumpUrl())) {
                    // The jump needs an Activity context, but the click is still logged when the
                    // context is not an Activity.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        TemplateUtil.jumpScheme(activity, normalItemList.getJumpMsg());
                    }
                    clickUms(columnNormalEntity, normalItemList);
                }
            }
        });
    }

    /**
     * 点击日志
     */
    private void clickUms(ColumnNormalEntity columnNormalEntity,NormalItemList itemList) {
        if (itemList == null){
            return;
        }
        // Logs the click with the item's click id and its column entity.
        HomeListBuryHelper.clickCard(itemList.getClickId(),columnNormalEntity,itemList);
    }
}
