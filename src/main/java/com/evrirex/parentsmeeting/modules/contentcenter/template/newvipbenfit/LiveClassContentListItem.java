/*
 * Renders one live-class card in a recycler list from an ItemLiveClassBean. initView looks up the
 * card's child views and applies device-dependent spacing. convert then fills those views, sizes
 * the card from a parent view's measured height and sets a click that opens the item's jump URL.
 * setParentHeight has to supply that parent view before binding, or the layout's own card height
 * stays in place. SectionBuryHelper.show runs on every bind and SectionBuryHelper.click on every
 * accepted click.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class LiveClassContentListItem implements RItemViewInterface<NewVipBenefitEntity.ItemLiveClassBean> {
    /**
     * 内容标题
     */
    TextView tvTitle;
    /**
     * 内容描述
     */
    TextView tvDesc;
    /**
     * 内容封面
     */
    ImageView ivCover;
    /**
     * 内容价格
     */
    TextView tvPrice;
    /**
     * 标签icon
     */
    ImageView ivLabelIcon;
    /**
     * 标签文本
     */
    TextView tvLabel;
    /**
     * 标签父布局
     */
    LinearLayout llLabelParent;
    /**
     * 卡片跟布局
     */
    ConstraintLayout clPerent;

    /**
     * Context used for the pad check, the dp conversion and image loading.
     */
    Context context;
    /**
     * View whose measured height drives the card height in convert; it stays null until
     * setParentHeight is called.
     */
    private View parentView;

    public LiveClassContentListItem(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference; the height is read later, at each convert, so sizing applies only
     * once this view has been measured.
     */
    public void setParentHeight(View parentView) {
        this.parentView = parentView;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.content_template_live_class_content_item;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        clPerent = holder.getConvertView().findViewById(R.id.cl_perent);
        ivCover = holder.getConvertView().findViewById(R.id.cover);
        tvTitle = holder.getConvertView().findViewById(R.id.title);
        tvDesc = holder.getConvertView().findViewById(R.id.desc);
        tvPrice = holder.getConvertView().findViewById(R.id.price);
        llLabelParent = holder.getConvertView().findViewById(R.id.ll_label_parent);
        ivLabelIcon = holder.getConvertView().findViewById(R.id.iv_label_icon);
        tvLabel = holder.getConvertView().findViewById(R.id.tv_label);
        // Spacing is 12dp on a pad and 8dp otherwise; convert recomputes the same value for the
        // card height, so the two must stay in step.
        int padding = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(context) ? 12f : 8f);
        tvTitle.setPadding(padding, padding, 0, 0);
        tvDesc.setPadding(padding, 0, 0, 0);
        // The price view's params are cast to ConstraintLayout.LayoutParams, which needs the price
        // to sit inside a ConstraintLayout; the margins place it one spacing unit from the left
        // and bottom edges, and are skipped if it has no params yet.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(padding, 0, 0, padding);
            tvPrice.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void convert(ViewHolder holder, NewVipBenefitEntity.ItemLiveClassBean itemDataListBean, int position) {
        SectionBuryHelper.show(itemDataListBean);
        //设置卡片自适应高度
        int padding = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(context) ? 12f : 8f);
        // Two cards split the parent's height with one spacing gap between them: for example a
        // 400px parent with a 16px gap gives (400 - 16) / 2 = 192px per card. A height of 0 means
        // the parent is not measured yet, so the card keeps its layout height.
        if (parentView != null && parentView.getMeasuredHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = clPerent.getLayoutParams();
            layoutParams.height = (parentView.getMeasuredHeight() - padding) / 2;
            clPerent.setLayoutParams(layoutParams);
        }
        ImageLoader.with(context).load(itemDataListBean.getCover()).rectRoundCorner(12).into(ivCover);
        // Empty title and description are cleared explicitly because holders are reused, and a
        // reused holder would otherwise still show the previous item's text.
        if (!TextUtils.isEmpty(itemDataListBean.getTitle())) {
            TextMaxLengthUtil.setTextForMax(tvTitle, itemDataListBean.getTitle(), 10);
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(itemDataListBean.getDesc())) {
            TextMaxLengthUtil.setTextForMax(tvDesc, itemDataListBean.getDesc(), 10);
        } else {
            tvDesc.setText("");
        }
        PriceUtil.setPrice(tvPrice, itemDataListBean.getPricePre(), itemDataListBean.getPrice(), 0);
        // Only a price string equal to the literal "免费" gets a 13sp size, applied after PriceUtil
        // has formatted the price text.
        if (TextUtils.equals("免费", itemDataListBean.getPrice())) {
            tvPrice.setTextSize(13f);
        }
        // The label row shows when an icon or a text is present. Each branch clears its own view
        // when its value is empty, and the check after both hides the whole row only when both are
        // empty.
        if (!TextUtils.isEmpty(itemDataListBean.getLabelIcon())) {
            llLabelParent.setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(itemDataListBean.getLabelIcon()).into(ivLabelIcon);
        } else {
            ivLabelIcon.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(itemDataListBean.getLabel())) {
            llLabelParent.setVisibility(View.VISIBLE);
            tvLabel.setText(itemDataListBean.getLabel());
        } else {
            tvLabel.setText("");
        }
        if (TextUtils.isEmpty(itemDataListBean.getLabelIcon()) && TextUtils.isEmpty(itemDataListBean.getLabel())) {
            llLabelParent.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so the click uses this bound item, with its delay
        // taken from AppConfig.getClickDelay(). The item view's context is cast to Activity for
        // jumpScheme, and the click call runs after the jump.
        holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), itemDataListBean.getJumpUrl());
                SectionBuryHelper.click(itemDataListBean);
            }
        });

    }

    @Override
    public boolean isShowView(NewVipBenefitEntity.ItemLiveClassBean item, int position) {
        return true;
    }
}
