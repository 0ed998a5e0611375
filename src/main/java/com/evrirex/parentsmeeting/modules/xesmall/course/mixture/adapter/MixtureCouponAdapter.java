/*
 * Shows a list of coupon entities in a RecyclerView, inflating one row layout per item. Each row's
 * holder gets the shared context and the click listener given to the constructor, so coupon clicks
 * are handled outside the adapter. The list arrives through setData, which replaces it and
 * refreshes every row; until then the adapter shows nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder.MixtureCouponItemViewHolder;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.OnCouponClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CouponListEntity;

import java.util.List;

public class MixtureCouponAdapter extends RecyclerView.Adapter<MixtureCouponItemViewHolder> {

    private final Context context;
    private final OnCouponClickListener mListener;
    private List<CouponListEntity> data;
    private final LayoutInflater inflater;


    public MixtureCouponAdapter(Context context, OnCouponClickListener listener) {
        this.mListener = listener;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MixtureCouponItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mixture_detail_coupon_list, parent, false);
        return new MixtureCouponItemViewHolder(view, context, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MixtureCouponItemViewHolder holder, int position) {
        // Binding is left wholly to the holder; the position is always within the list because
        // getItemCount reports its size.
        holder.initData(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, the state before setData is first called, counts as empty, so RecyclerView
        // never asks for a bind.
        return data == null ? 0 : data.size();
    }

    public void setData(List<CouponListEntity> siftModule) {
        // The caller's list reference is kept as is, so later changes to it appear on the next
        // bind or refresh.
        this.data = siftModule;
        notifyDataSetChanged();
    }
}
