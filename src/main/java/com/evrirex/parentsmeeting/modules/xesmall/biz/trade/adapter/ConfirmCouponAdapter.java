/*
 * Outer RecyclerView adapter for the coupon list on the order-confirmation screen. Each row is one
 * CouponWrapper group with a type, an expanded flag and a coupon list, and an expanded row hosts a
 * nested RecyclerView driven by a CouponSubAdapter. Each view holder gets its own inner adapter
 * when it is created. Coupon clicks go from that inner adapter straight to the listener given
 * here, while expand taps are reported through OnCouponExpandListener. This adapter never changes
 * isExpand itself, so the caller has to update the wrapper and refresh the data before a row opens
 * or closes.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.bean.CouponWrapper;

import java.util.List;

public class ConfirmCouponAdapter extends RecyclerView.Adapter<ConfirmCouponAdapter.CouponViewHolder> {


    private final Context context;
    private final String courseId;
    private CouponSubAdapter.OnCouponClickListener listener;
    private List<CouponWrapper> mData;
    private final OnCouponExpandListener onCouponExpandListener;

    public ConfirmCouponAdapter(Context context, CouponSubAdapter.OnCouponClickListener listener, String courseId, OnCouponExpandListener onCouponExpandListener) {
        this.context = context;
        this.listener = listener;
        this.courseId = courseId;
        this.onCouponExpandListener = onCouponExpandListener;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mall_confirm_coupon_item, parent, false);
        // One inner adapter is built per holder, with the same click listener and course id. It is
        // reused whenever the holder is rebound to another group.
        CouponSubAdapter adapter = new CouponSubAdapter(context, listener, courseId);
        return new CouponViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        CouponWrapper group = mData.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.recyclerView.setLayoutManager(layoutManager);
        // Only types 3 and 2 set a label, so any other type leaves the label text as it was.
        if (group.type == 3){
            holder.tv_coupon_type.setText("现金类");
        }else if (group.type == 2){
            holder.tv_coupon_type.setText("订单类");
        }
        if (group.isExpand) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            // The inner adapter is attached and filled only for an expanded group. A collapsed
            // group just hides the list and leaves the inner adapter's earlier data in place.
            holder.recyclerView.setAdapter(holder.adapter);
            holder.adapter.setData(group.list,group.type);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        //动态设置间距
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.space.getLayoutParams();
        // With exactly one group, the header is hidden and the list starts 12dp from the top. With
        // two or more groups, the header is shown and the gap grows to 45dp.
        if (mData != null && mData.size()==1){
            holder.groupTitle.setVisibility(View.GONE);
            layoutParams.topMargin = XesDensityUtils.dp2px(12f);
        }else{
            holder.groupTitle.setVisibility(View.VISIBLE);
            layoutParams.topMargin = XesDensityUtils.dp2px(45f);
        }
        //处理展开收起
        holder.iv_expand.setSelected(group.isExpand);
        holder.iv_expand.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (onCouponExpandListener != null){
                    // The position is read when the tap happens, so it reflects later insertions
                    // or removals. It is RecyclerView.NO_POSITION if the row is no longer bound.
                    onCouponExpandListener.onExpand(group,holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the given list by reference and redraws every row. A null list shows no rows, because
     * getItemCount treats it as empty.
     */
    public void setData(List data) {
        mData = data;
        notifyDataSetChanged();
    }

    public interface OnCouponExpandListener {
        void onExpand(CouponWrapper wrapper,int position);
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public CouponSubAdapter adapter;
        public ImageView iv_expand;
        public Group groupTitle;
        public Space space;
        public TextView tv_coupon_type;

        public CouponViewHolder(View itemView, CouponSubAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            recyclerView = itemView.findViewById(R.id.recyclerView);
            iv_expand = itemView.findViewById(R.id.iv_expand);
            groupTitle = itemView.findViewById(R.id.group_title);
            space = itemView.findViewById(R.id.space);
            tv_coupon_type = itemView.findViewById(R.id.tv_coupon_type);
        }
    }

}
