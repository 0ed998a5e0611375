/*
 * Shows teacher-material entries in a RecyclerView, each as a cover image, an "index/total"
 * counter and a formatted time. The constructor takes the first list and the total from a
 * MetadataDetailInfo, and setData can later swap the list and redraw every row. Each bind loads
 * the image, sizes it to a fixed aspect ratio taken from the screen size, and wires a click on the
 * cover. That click reports the bound position to the optional OnItemClickListener, which can be
 * set at any time because the callback reads the field on each click.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.MetadataDetail;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.MetadataDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 资料详情适配器
 */
public class MetadataDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 when the constructor receives no teacher
     * detail.
     */
    private List<MetadataDetail> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Count shown after the slash in every index label; it is kept as text and never compared with
     * the list size.
     */
    private String total;

    public MetadataDetailAdapter(Context context, MetadataDetailInfo data) {
        this.mContext = context;
        // Replaces the default empty list only when teacher detail is non-empty; the total is
        // copied either way.
        if (XesEmptyUtils.isNotEmpty(data.getTeacherDetail())) {
            this.mData = data.getTeacherDetail();
        }
        this.total = data.getTeacherTotal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_metadata_detail, parent, false);
        return new MetadataDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MetadataDetailViewHolder viewHolder = (MetadataDetailViewHolder) holder;

        MetadataDetail metadataDetail = mData.get(position);
        ImageLoader.with(mContext).load(metadataDetail.getImage())
                .placeHolder(R.color.studycenter_color_f5f5f6)
                .into(viewHolder.ivPreview);

        //动态设置封面图片的高度
        ViewGroup.LayoutParams layoutParams = viewHolder.ivPreview.getLayoutParams();
        // The cast requires the context to be an Activity. The height keeps a 257:343 ratio to the
        // available width less 32dp. On a phone 1080px wide at density 3 this gives (1080 - 96) *
        // 257 / 343 = 737px after integer division. On a pad, five-eighths of the screen height is
        // used in place of the width, so 1600px tall gives (1000 - 96) * 257 / 343 = 677px.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            layoutParams.height = ((XesScreenUtils.getScreenHeight() * 5 / 8) - (XesDensityUtils.dp2px(20 + 12))) * 257 / 343;
        } else {
            layoutParams.height = (XesScreenUtils.getScreenWidth() - (XesDensityUtils.dp2px(20 + 12))) * 257 / 343;
        }
        viewHolder.ivPreview.setLayoutParams(layoutParams);

        // position + 1 is added as numbers before the string is joined, so position 0 with total
        // "12" shows "1/12".
        viewHolder.tvIndex.setText(position + 1 + "/" + total);
        // The offset arrives as text; it is parsed and multiplied by 1000 before it goes to the
        // time formatter.
        long offset = Long.valueOf(metadataDetail.getOffset());
        viewHolder.tvTime.setText(XesTimerUtils.generateTime(offset * 1000));

        // The position is captured when the row is bound, so a click reports the index the row had
        // at its last bind.
        RxViewUtils.clicks(viewHolder.ivPreview, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }
        });
    }

    public void setData(List<MetadataDetail> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MetadataDetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPreview;
        private TextView tvIndex;
        private ImageView ivPlay;
        private ImageView ivTimeIcon;
        private TextView tvTime;

        public MetadataDetailViewHolder(View view) {
            super(view);
            ivPreview = view.findViewById(R.id.iv_preview);
            tvIndex = view.findViewById(R.id.tv_index);
            ivPlay = view.findViewById(R.id.iv_play);
            ivTimeIcon = view.findViewById(R.id.iv_time_icon);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
