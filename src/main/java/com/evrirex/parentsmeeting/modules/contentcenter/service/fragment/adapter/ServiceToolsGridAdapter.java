/*
 * Builds the service-tool grid, turning each entry of the service tool's item list in the
 * RspWorkInfo into one card. A card has an icon, a title, a description and an optional background
 * image. Each bind applies the colors sent by the server or the layout's defaults, records an
 * exposure, and installs a click listener that follows the item's jump scheme. The holder captures
 * the default colors and sets its margins once, when it is created.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.RspWorkInfo;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;

public class ServiceToolsGridAdapter extends RecyclerView.Adapter<ServiceToolsGridAdapter.ViewHolder> {
    private RspWorkInfo rspWorkInfo;//通过构造函数拿到
    private LayoutInflater layoutInflater;
    private Context mContext;

    /**
     * The context supplies drawables and is cast to Activity on click, so it must be an Activity
     * for clicks to work.
     */
    public ServiceToolsGridAdapter(Context context, RspWorkInfo rspWorkInfo) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.rspWorkInfo = rspWorkInfo;
    }

    @Override
    public int getItemCount() {
        // With no response there are no items; otherwise the count is the size of the service
        // tool's item list.
        if (rspWorkInfo == null) {
            return 0;
        }
        return rspWorkInfo.getServiceTool().itemList.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_service_template_vt_station_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.with(holder.icon.getContext()).load(rspWorkInfo.getServiceTool().itemList.get(position).getItemMsg().iconImg)
                .into(holder.icon);
        holder.title.setText(rspWorkInfo.getServiceTool().itemList.get(position).getItemMsg().iconTitle);
        // Color.parseColor throws IllegalArgumentException for text it cannot parse. A null or
        // empty string restores the holder's default color, so a recycled view never keeps an
        // earlier item's color.
        if (!TextUtils.isEmpty(rspWorkInfo.getServiceTool().itemList.get(position).getItemMsg().iconTitleColor)) {
            holder.title.setTextColor(Color.parseColor(rspWorkInfo.getServiceTool().itemList.get(position).getItemMsg().iconTitleColor));
        } else {
            holder.title.setTextColor(holder.titleDefaultColor);
        }
        holder.desc.setText(rspWorkInfo.getServiceTool().itemList.get(position).getItemMsg().getIconDesc());
        if (!TextUtils.isEmpty(rspWorkInfo.getServiceTool().itemList.get(position).getItemMsg().iconDescColor))
            holder.desc.setTextColor(Color.parseColor(rspWorkInfo.getServiceTool().itemList.get(position).getItemMsg().iconDescColor));
        else
            holder.desc.setTextColor(holder.descDefaultColor);
        // The background is center-cropped first and then given 16 dp rounded corners, so the
        // corners are cut from the cropped picture.
        if (!TextUtils.isEmpty(rspWorkInfo.getServiceTool().itemList.get(position).getItemMsg().iconBgImg)) {
            Glide.with(holder.ivBg.getContext())
                    .load(rspWorkInfo.getServiceTool().itemList.get(position).getItemMsg().iconBgImg)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(XesDensityUtils.dp2px(16))))
                    ).into(holder.ivBg);
        } else {
            // Clearing the Glide request stops a recycled view from showing an earlier item's
            // background, and the card falls back to bg_corners_16dp_ffffff.
            Glide.with(holder.ivBg.getContext()).clear(holder.ivBg);
            holder.itemView.setBackground(mContext.getDrawable(R.drawable.bg_corners_16dp_ffffff));
        }
        // An exposure is recorded on every bind, so an item that scrolls back into view is
        // recorded again.
        SectionBuryHelper.show(rspWorkInfo.getServiceTool().itemList.get(position));
        Log.e("adapterTest", "getView: adapter Test" + position);
        // The listener is replaced on each bind and reads the item at the position this bind
        // received.
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme((Activity) mContext, rspWorkInfo.getServiceTool().getItemList().get(position).getJumpMsg());
                SectionBuryHelper.click(rspWorkInfo.getServiceTool().itemList.get(position));
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the adapter positions themselves.
        return position;
    }

    //自定义ViewHolder继承RecyclerView.ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, desc;
        ImageView ivBg;
        ColorStateList titleDefaultColor;
        ColorStateList descDefaultColor;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_tv_station_item_img);
            title = (TextView) itemView.findViewById(R.id.im_tv_station_item_title);
            // Default colors are read before any bind changes them, so that bind can restore them.
            titleDefaultColor = title.getTextColors();
            desc = (TextView) itemView.findViewById(R.id.im_tv_station_item_desc);
            descDefaultColor = desc.getTextColors();
            ivBg = (ImageView) itemView.findViewById(R.id.iv_tv_station_item_bg);
            // The margin is 16 on a tablet and 12 otherwise, passed to dp2px. The icon gets it on
            // its left, top and bottom, and the title gets it on its right, with 6 on top. Each
            // step is skipped when the view has no layout params.
            int margin = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextUtil.getContext()) ? 16 : 12);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(margin, margin, 0, margin);
                icon.setLayoutParams(layoutParams);
            }
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) title.getLayoutParams();
            if (layoutParams1 != null) {
                layoutParams1.setMargins(0, XesDensityUtils.dp2px(6), margin, 0);
                title.setLayoutParams(layoutParams1);
            }
        }
    }
}
