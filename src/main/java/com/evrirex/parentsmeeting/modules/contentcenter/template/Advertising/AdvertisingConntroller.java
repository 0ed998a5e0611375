/*
 * Shows a single advertising card whose image height follows the ad's own aspect ratio, and
 * reports display and click events. Only the first entry of the entity's item list is used. The
 * factory creates the controller, onCreateView inflates the layout and keeps the image view, and
 * onBindData sizes and loads the image and sets the click handler. onViewAttachedToWindow sends
 * the display event. The click and show ids it reads are the ones AdvertisingParser pulls out of
 * the nested logMsg data.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.Advertising;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

public class AdvertisingConntroller extends TemplateController<AdvertisingEntity> {
    private ImageView contentcenterAdBg;
    /**
     * Ignores the LifecycleOwner; each call builds a new controller from the context alone.
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<AdvertisingConntroller>() {
        @Override
        public AdvertisingConntroller get(Context context, LifecycleOwner lifecycle) {
            return new AdvertisingConntroller(context);
        }

    };

    public  AdvertisingConntroller(Context context) {
        super(context);
    }


    /**
     * Computed once per instance from the screen width minus 40dp, and used in onBindData as the
     * width that the image's height is scaled against.
     */
    private int contentWidth = XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(40);

    /**
     * Must run before onBindData, because it assigns contentcenterAdBg, which binding reads and
     * resizes.
     */
    public View onCreateView(Context context, ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.content_template_advertising, container, false);
        contentcenterAdBg = (ImageView) view.findViewById(R.id.contentcenter_ad_bg);
        return view;
    }

    public void onBindData(final View view, final AdvertisingEntity liveEntity, final int position) {
        final AdvertisingEntity.ItemListBean itemListBean = liveEntity.getItemList().get(0);
        ViewGroup.LayoutParams layoutParams = contentcenterAdBg.getLayoutParams();
        try {
            // Height is item height / item width × contentWidth, using float division. For
            // example, a 300×600 item with a contentWidth of 960 gives 0.5 × 960 = 480. A
            // non-numeric size throws, which the catch absorbs, and the view keeps its previous
            // height.
            layoutParams.height = (int) (Integer.valueOf(itemListBean.getItemMsg().getHeight()) * 1f / Integer.valueOf(itemListBean.getItemMsg().getWidth()) * contentWidth);
            contentcenterAdBg.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoader.with(mContext).load(itemListBean.getItemMsg().getImage()).placeHolder(R.drawable.shape_corners_4_33878e9a).error(R.drawable.shape_corners_4_33878e9a).into(contentcenterAdBg);

        // The listener is built with AppConfig's click delay and captures this binding's item, so
        // a rebind replaces the handler together with its data.
        view.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                String clickId = itemListBean.getItemMsg().getLogMsg().getClickId();
                // The click event is reported only when the parser produced a click id. Navigation
                // below happens either way.
                if (clickId != null) {
                    XrsBury.clickBury4id(clickId, itemListBean.getItemMsg().getLogMsg().getClickBusinessInfo().toString());
                }
                // The scheme jump needs an Activity, so a non-Activity context still reports the
                // click but does not navigate.
                if (mContext instanceof Activity) {
                    TemplateUtil.jumpScheme((Activity) mContext, itemListBean.getJumpMsg());
                }
            }
        });
    }

    /**
     * Fires the display event each time the view is attached, so scrolling an item back into view
     * reports it again. The event is skipped when there is no show id or when editStatus is 3.
     */
    @Override
    public void onViewAttachedToWindow(AdvertisingEntity liveEntity, int position, int editStatus) {
        super.onViewAttachedToWindow(liveEntity, position, editStatus);
        AdvertisingEntity.ItemListBean itemListBean = liveEntity.getItemList().get(0);

        String showId = itemListBean.getItemMsg().getLogMsg().getShowId();
        if (showId != null && editStatus != 3) {
            XrsBury.showBury4id(showId, itemListBean.getItemMsg().getLogMsg().getShowBusinessInfo().toString());
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }
}
