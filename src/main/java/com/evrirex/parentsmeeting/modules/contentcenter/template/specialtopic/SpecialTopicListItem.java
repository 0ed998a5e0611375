/*
 * Item delegate that draws one course tile in a page's grid: the cover image, a length-capped
 * title and description, the price, and a click that opens the tile's jump URL. initView looks up
 * the views and stores them in fields, and convert writes the bound item into those fields, so
 * convert relies on initView having run first. Every convert also reports a show event for the
 * item, and each click reports a click event.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.specialtopic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.TextMaxLengthUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class SpecialTopicListItem implements RItemViewInterface<SpecialTopicCourseEntity.ItemDataListBean> {

    Context context;

    ImageView ivCover;
    TextView tvItemTitle;
    TextView tvItemDec;
    TextView tvPrice;

    public SpecialTopicListItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.content_template_special_topic_item;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        ivCover = holder.getConvertView().findViewById(R.id.cover);
        tvItemTitle = holder.getConvertView().findViewById(R.id.title);
        tvItemDec = holder.getConvertView().findViewById(R.id.desc);
        tvPrice = holder.getConvertView().findViewById(R.id.price);
        // Space above the title is 8dp on phone and 12dp on pad.
        int paddingTop = 8;
        if (XesDeviceInfoUtils.isPad(context)) {
            paddingTop = 12;
        }
        paddingTop = XesDensityUtils.dp2px(paddingTop);
        tvItemTitle.setPadding(0, paddingTop, 0 , 0);
    }

    @Override
    public void convert(ViewHolder holder, SpecialTopicCourseEntity.ItemDataListBean itemDataListBean, int position) {
        ImageLoader.with(context).load(itemDataListBean.getCover()).into(ivCover);

        // Titles are capped through TextMaxLengthUtil with limit 7 and drawn with FILL_AND_STROKE
        // at stroke width 1.2 to thicken the glyphs. An empty title clears any text left from a
        // recycled view.
        if (!TextUtils.isEmpty(itemDataListBean.getTitle())) {
            TextMaxLengthUtil.setTextForMax(tvItemTitle, itemDataListBean.getTitle(), 7);
            tvItemTitle.getPaint().setStrokeWidth(1.2f);
            tvItemTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            tvItemTitle.setText("");
        }

        // Descriptions use a limit of 8 and are also cleared when empty.
        if (!TextUtils.isEmpty(itemDataListBean.getDesc())) {
            TextMaxLengthUtil.setTextForMax(tvItemDec, itemDataListBean.getDesc(), 8);
        } else {
            tvItemDec.setText("");
        }

        // A price equal to the literal 免费 is shown as plain text at 15dp with a 0.5dp bottom
        // padding. Any other price goes through PriceUtil with its prefix at 19dp. Both branches
        // set padding, size and stroke, so a recycled view never keeps the other branch's look.
        if (TextUtils.equals(itemDataListBean.getPrice(), "免费")) {
            tvPrice.setPadding(0, 0, 0, XesDensityUtils.dp2px(0.5f));
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tvPrice.getPaint().setStrokeWidth(1.1f);
            tvPrice.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            tvPrice.setText(itemDataListBean.getPrice());
        } else {
            tvPrice.setPadding(0, 0, 0, 0);
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            tvPrice.getPaint().setStrokeWidth(1f);
            tvPrice.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            PriceUtil.setPrice(tvPrice, itemDataListBean.getPricePrefix(), itemDataListBean.getPrice(), 0);
        }

        SectionBuryHelper.show(itemDataListBean);

        // The listener is built with AppConfig.getClickDelay() as its delay, and the holder's
        // context must be an Activity for the cast.
        holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), itemDataListBean.getJumpUrl());
                SectionBuryHelper.click(itemDataListBean);
            }
        });
    }

    /**
     * Accepts every item at every position.
     */
    @Override
    public boolean isShowView(SpecialTopicCourseEntity.ItemDataListBean itemDataListBean, int position) {
        return true;
    }

}
