/*
 * Binds one row of a rank list: a rank badge for the first three rows, a cover image, a hot icon,
 * title, description and hot title, plus exposure and click tracking. initView looks up the row's
 * views, stores them in fields and sizes the cover and text margins for tablet or phone. convert
 * then fills those same fields from one item, so initView must run for a holder before convert
 * uses it. The fields hold only the views from the latest initView call.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.homeranklist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.TextMaxLengthUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class HomeRankListItem implements RItemViewInterface<HomeRankListEntity.ItemDataListBean> {
    Context context;
    ConstraintLayout clParent;
    ImageView ivTopIcon;
    ImageView ivItemCourse;
    ImageView ivHotIcon;
    TextView tvItemTitle;
    TextView tvItemDec;
    TextView tvHotTitle;

    public HomeRankListItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.content_template_home_rank_list_item;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

        clParent = holder.getConvertView().findViewById(R.id.cl_parent);
        ivTopIcon = holder.getConvertView().findViewById(R.id.iv_top_icon);
        ivItemCourse = holder.getConvertView().findViewById(R.id.iv_item_course);
        ivHotIcon = holder.getConvertView().findViewById(R.id.iv_hot_icon);
        tvItemTitle = holder.getConvertView().findViewById(R.id.tv_item_title);
        tvItemDec = holder.getConvertView().findViewById(R.id.tv_item_dec);
        tvHotTitle = holder.getConvertView().findViewById(R.id.tv_hot_title);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivItemCourse.getLayoutParams();
        // Cover width is 100dp on a tablet and 92dp otherwise; the title and description left
        // margins below are 122dp and 114dp, which is the cover width plus 22dp in both cases.
        layoutParams.width = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(context) ? 100 : 92);
        ivItemCourse.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) tvItemTitle.getLayoutParams();
        layoutParams1.setMargins(XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(context) ? 122 : 114), 0, XesDensityUtils.dp2px(12), 0);
        tvItemTitle.setLayoutParams(layoutParams1);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) tvItemDec.getLayoutParams();
        // The description gets a 2dp top margin to sit under the title, with the same 12dp right
        // margin.
        layoutParams2.setMargins(XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(context) ? 122 : 114), XesDensityUtils.dp2px(2), XesDensityUtils.dp2px(12), 0);
        tvItemDec.setLayoutParams(layoutParams2);
    }

    @Override
    public void convert(ViewHolder holder, HomeRankListEntity.ItemDataListBean itemDataListBean, int position) {
        // Only positions 0, 1 and 2 show a badge, each with its own background; from position 3 on
        // the icon is hidden.
        if (position == 0) {
            ivTopIcon.setVisibility(View.VISIBLE);
            ivTopIcon.setBackgroundResource(R.drawable.bg_content_home_rank_top_one_icon);
        } else if (position == 1) {
            ivTopIcon.setVisibility(View.VISIBLE);
            ivTopIcon.setBackgroundResource(R.drawable.bg_content_home_rank_top_two_icon);
        } else if (position == 2) {
            ivTopIcon.setVisibility(View.VISIBLE);
            ivTopIcon.setBackgroundResource(R.drawable.bg_content_home_rank_top_three_icon);
        } else {
            ivTopIcon.setVisibility(View.GONE);
        }

        ImageLoader.with(context).load(itemDataListBean.getCover()).rectRoundCorner(12).scaleType(ImageView.ScaleType.CENTER_CROP).into(ivItemCourse);
        ImageLoader.with(context).load(itemDataListBean.getHotIcon()).scaleType(ImageView.ScaleType.CENTER_CROP).into(ivHotIcon);
        if (!TextUtils.isEmpty(itemDataListBean.getTitle())) {
            tvItemTitle.setText(itemDataListBean.getTitle());
            // The stroke drawn over the filled glyphs makes the title look heavier than its normal
            // weight.
            tvItemTitle.getPaint().setStrokeWidth(1.1f);//描边宽度
            tvItemTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);//文字填充并描边
        } else {
            // Clearing the text on empty makes sure the row shows no title left from an earlier
            // bind of the same view.
            tvItemTitle.setText("");
        }
        if (!TextUtils.isEmpty(itemDataListBean.getDesc())) {
            TextMaxLengthUtil.setTextForMax(tvItemDec, itemDataListBean.getDesc(), 8);
        } else {
            tvItemDec.setText("");
        }

        if (!TextUtils.isEmpty(itemDataListBean.getHotTitle())) {
            tvHotTitle.setText(itemDataListBean.getHotTitle());
            tvHotTitle.getPaint().setStrokeWidth(1.1f);//描边宽度
            tvHotTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);//文字填充并描边
        } else {
            tvHotTitle.setText("");
        }

        // An exposure event is sent every time the row is bound, not once per item.
        SectionBuryHelper.show(itemDataListBean);

        // A new listener is set on each bind so the click always refers to the item bound most
        // recently.
        clParent.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The row's context is cast to Activity, so the list must be hosted in an
                // Activity; the jump runs before the click event is recorded.
                TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), itemDataListBean.getJumpUrl());
                SectionBuryHelper.click(itemDataListBean);
            }
        });
    }

    @Override
    public boolean isShowView(HomeRankListEntity.ItemDataListBean item, int position) {
        // Every item uses this view type regardless of its content or position.
        return true;
    }
}
