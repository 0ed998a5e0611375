/*
 * A LooperViewHolder that builds and fills the image pages of the free-live carousel. createView
 * makes a bare ImageView sized by aspect ratio. bindView loads the card's image, logs oversized
 * remote downloads, and sets a tap that opens the card's jump link and records a click for the
 * enclosing section.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperViewHolder;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

public class HomeLiveLoopHolder implements LooperViewHolder {

    /**
     * Used to create views, load images and open links. Links need an Activity, so the context
     * must be an Activity when a card is tapped.
     */
    private Context context;

    public HomeLiveLoopHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(ViewGroup itemView) {
        ImageView imageView = new ImageView(context);
        // -1 is MATCH_PARENT. "h,172:207" makes height follow width in a 172:207 width-to-height
        // ratio, for example 344px wide gives 414px high. The ratio only takes effect under a
        // ConstraintLayout parent.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -1);
        params.dimensionRatio = "h,172:207";
        imageView.setLayoutParams(params);
        // Tablets stretch the image to the view (FIT_XY) and phones crop it. The loader below is
        // still given CENTER_CROP.
        imageView.setScaleType(XesDeviceInfoUtils.isTablet(context) ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindView(View itemView, Object itemMsg, Object sectionEntity, int position) {
        // The casts rely on the adapter's argument order: the section item comes first, then the
        // ServiceCard. Any other types throw ClassCastException.
        TeacherAndCourseSectionEntity.ServiceCard serviceCard = (TeacherAndCourseSectionEntity.ServiceCard) sectionEntity;
        BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> section = (BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>) itemMsg;
        ImageView imageView = (ImageView) itemView;
        ImageLoader.with(context)
                .load(serviceCard.getImgUrl())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .placeHolder(R.drawable.shape_corners_full_e7e8eb)
                .error(R.drawable.shape_corners_full_e7e8eb)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource dataSource) {
                        // Only network downloads of at least 400,000 bytes are logged. For
                        // example, a 512,000-byte remote image is reported, while the same image
                        // from a cache, or a 300,000-byte download, is not.
                        if (dataSource == DataSource.REMOTE && dataLength >= (400 * 1000)) {
                            UmsAgentManager.bigImgWarningLog("home_big_img",
                                    serviceCard.getImgUrl(), dataLength, context);
                        }
                    }
                })
                .into(imageView);
        // Replaced on each bind so a reused view opens the current card's link.
        itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // A card without a jump URL does nothing on tap and records no click. The click is
                // also skipped when no section was supplied.
                if (!TextUtils.isEmpty(serviceCard.getJumpUrl())) {
                    TemplateUtil.jumpScheme((Activity) context, serviceCard.getJumpUrl());
                    if (section != null) {
                        SectionBuryHelper.click(section.getClickId(), serviceCard);
                    }
                }
            }
        });
    }
}
