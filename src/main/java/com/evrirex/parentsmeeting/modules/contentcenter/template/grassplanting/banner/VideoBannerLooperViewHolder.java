/*
 * Binds one grass-planting video banner page inside a looping banner. createView inflates the page
 * layout, and bindView fills it from the item at the given position of a
 * GrassPlantingVideoEntity's item list. The play icon and each text field are hidden when their
 * value is empty, while the cover image is loaded for every item. A tap on the cover opens the
 * item's jump URL and records a card click. Inflation, image loading and the jump all go through
 * the Context passed to the constructor.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.loop.LooperViewV2Holder;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.GrassPlantingVideoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

public class VideoBannerLooperViewHolder implements LooperViewV2Holder {
    private boolean isPlaying = false;
    private Context context;
    private BasePlayVideoView playVideoView;
    private int pageSelectIndex = 0;

    /**
     * The context is used for inflation, image loading and drawables, and a jump only happens when
     * it is an Activity.
     */
    public VideoBannerLooperViewHolder(Context context) {
        this.context = context;
    }

    public void setPageSelectIndex(int pageSelectIndex) {
        this.pageSelectIndex = pageSelectIndex;
    }

    @Override
    public View createView(ViewGroup container) {

        // Inflating with attachToRoot false returns the page unattached and uses the container
        // only for its layout params.
        return LayoutInflater.from(context).inflate(R.layout.content_template_grass_video_banner_item, container, false);
    }

    @Override
    public void bindView(View view, Object data, Object umsData, int position) {
        // data must be a GrassPlantingVideoEntity or the cast throws, and position indexes its
        // item list, so it must be below that list's size.
        GrassPlantingVideoEntity grassPlantingVideoEntity = (GrassPlantingVideoEntity) data;
        GrassPlantingVideoEntity.ItemMsgBean itemMsg = grassPlantingVideoEntity.getItemList().get(position).getItemMsg();
        BasePlayVideoView grassVideoView = view.findViewById(R.id.grass_video_view);
        ImageView courseImage = view.findViewById(R.id.iv_grass_course);
        ImageView playIcon = view.findViewById(R.id.iv_grass_play);
        TextView labelView = view.findViewById(R.id.tv_grass_label);
        TextView titleView = view.findViewById(R.id.tv_grass_title);
        TextView descView = view.findViewById(R.id.tv_grass_dec);

        // The play icon only shows whether a video URL exists; this method starts no playback.
        if (!TextUtils.isEmpty(itemMsg.getVideoUrl())) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }

        // The cover load runs for every item, whether or not it has a video URL, with rounded
        // corners of radius 12 and center-crop scaling.
        ImageLoader.with(context)
                .load(itemMsg.getVideoCover())
                .rectRoundCorner(12)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .into(courseImage);

        if (!TextUtils.isEmpty(itemMsg.getLabel())) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(itemMsg.getLabel());
            // A 1.1 stroke width with FILL_AND_STROKE thickens the glyphs, so the label is drawn
            // bold without a bold typeface.
            labelView.getPaint().setStrokeWidth(1.1f);
            labelView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            // The background is only set on visible labels, so a hidden label keeps whatever
            // background it already had.
            labelView.setBackground(context.getResources().getDrawable(R.drawable.bg_content_shape_e0a367_4));
        } else {
            labelView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemMsg.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(itemMsg.getTitle());
            titleView.getPaint().setStrokeWidth(1.1F);
            titleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemMsg.getDesc())) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(itemMsg.getDesc());
        } else {
            descView.setVisibility(View.GONE);
        }

        courseImage.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // The item is read again from the entity by the captured position when the tap
                // happens. Nothing happens when the jump URL is empty or the context is not an
                // Activity, and the click is recorded only after a jump.
                if (!TextUtils.isEmpty(grassPlantingVideoEntity.getItemList().get(position).getJumpMsg().getJumpUrl())
                        && context instanceof Activity) {
                    TemplateUtil.jumpScheme((Activity) context, grassPlantingVideoEntity.getItemList().get(position).getJumpMsg().getJumpUrl());
                    // When the item has no click id of its own, the fixed default id is sent
                    // instead.
                    HomeListBuryHelper.clickCard(TextUtils.isEmpty(grassPlantingVideoEntity.getItemList().get(position).getClickId()) ? "click_06_01_001" : grassPlantingVideoEntity.getItemList().get(position).getClickId(),
                            grassPlantingVideoEntity.getItemList().get(position));
                }
            }
        });


    }

}
