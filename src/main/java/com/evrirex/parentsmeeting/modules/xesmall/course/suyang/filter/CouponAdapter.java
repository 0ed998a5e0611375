/*
 * Adapter for a list of coupon rows. Each row is inflated from one layout and bound by
 * CouponItemViewHolder, which receives the click listener given at construction.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponItemViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private List<CouponListEntity> data;
    private OnCouponClickListener listener;

    public CouponAdapter(Context context, OnCouponClickListener listener) {
        this.listener = listener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public CouponItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_suyang_detail_coupon_list, parent, false);
        return new CouponItemViewHolder(view, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponItemViewHolder holder, int position) {
        // Relies on data being set; getItemCount reports 0 while data is null, so no bind happens
        // before setData.
        holder.initData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list.
     */
    public void setData(List<CouponListEntity> cartFilterBean) {
        data = cartFilterBean;
        notifyDataSetChanged();
    }

    /**
     * Called when the action button is tapped on a coupon whose status is not 2.
     */
    public interface OnCouponClickListener {
        void onCouponClick(CouponListEntity bean);
    }
}
