/*
 * Shows a list of coupon items in a RecyclerView, one row per item, each inflated from the
 * confirm-coupon row layout. setData swaps in a new list and a type value shared by every row,
 * then redraws everything. Each view holder gets the click listener and course id at creation, and
 * the item, type, position and whole list at bind time.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponPayEntity;

import java.util.List;

public class CouponSubAdapter extends RecyclerView.Adapter<ConfirmCouponSubViewHolder> {

    /**
     * Kept by reference as passed to setData; null until then, which getItemCount treats as zero
     * rows.
     */
    private List<CouponPayEntity.CouponItem> data;
    private final Context context;
    private final LayoutInflater inflater;
    private final String courseId;
    private OnCouponClickListener listener;
    private int type;

    public CouponSubAdapter(Context context, OnCouponClickListener onCouponClickListener, String courseId) {
        listener = onCouponClickListener;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.courseId = courseId;
    }

    @Override
    public ConfirmCouponSubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mall_confirm_coupon_list_item, parent, false);
        return new ConfirmCouponSubViewHolder(view, context, listener, courseId);
    }

    @Override
    public void onBindViewHolder(ConfirmCouponSubViewHolder holder, int position) {
        // The full list is handed over too, so a row can look at the other items.
        holder.initData(data.get(position), type, position, data);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<CouponPayEntity.CouponItem> siftModule, int type) {
        this.data = siftModule;
        this.type = type;
        // Redraws every row, since no per-item change information is computed.
        notifyDataSetChanged();
    }

    public interface OnCouponClickListener {

        /**
         * The adapter never calls this itself; it only passes the listener into each view holder.
         */
        void onCouponClick(CouponPayEntity.CouponItem item, int position);
    }
}
