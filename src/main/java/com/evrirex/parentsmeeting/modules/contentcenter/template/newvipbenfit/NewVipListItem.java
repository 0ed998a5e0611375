/*
 * Renders one video cover tile in a recycler list. initView finds the cover image. convert sets
 * the tile to a third of the usable screen width, loads the cover and calls
 * SectionBuryHelper.show. It also sets a click that opens the item's jump URL and then calls
 * SectionBuryHelper.click.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * @desc: 模板
 */
public class NewVipListItem implements RItemViewInterface<NewVipBenefitEntity.ItemVideoListBean> {
    /**
     * 内容ICON
     */
    ImageView ivCover;
    /**
     * Context used for the dp conversion and image loading.
     */
    Context context;

    public NewVipListItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.content_template_new_vip_content_item;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        ivCover = holder.getConvertView().findViewById(R.id.cover);
    }

    @Override
    public void convert(ViewHolder holder, NewVipBenefitEntity.ItemVideoListBean itemDataListBean, int position) {
        // The tile width is a third of the screen width minus 64dp: on a 1080px screen at 3x
        // density, 64dp is 192px, so (1080 - 192) / 3 = 296px. The cast needs the item to sit in a
        // RecyclerView, and integer division drops any remainder.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = (XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(context, 64f)) / 3;
        holder.itemView.setLayoutParams(layoutParams);
        ImageLoader.with(context).load(itemDataListBean.getVideoCover()).into(ivCover);
        SectionBuryHelper.show(itemDataListBean);
        // The listener is rebuilt on every bind so the jump uses this item's URL; the item view's
        // context is cast to Activity for jumpScheme.
        holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), itemDataListBean.getJumpUrl());
                SectionBuryHelper.click(itemDataListBean);
            }
        });

    }

    @Override
    public boolean isShowView(NewVipBenefitEntity.ItemVideoListBean item, int position) {
        return true;
    }
}
