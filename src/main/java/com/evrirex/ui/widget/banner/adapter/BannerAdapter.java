package com.evrirex.ui.widget.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.ui.widget.banner.listener.OnBannerListener;
import com.evrirex.ui.widget.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播适配器。无限轮播时在数据首尾各多出一页（increaseCount 为 2），子类只处理真实数据
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> mOnBannerListener;
    private int mIncreaseCount = 2;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * 真实位置的数据，越界时为 null
     */
    public T getData(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    /**
     * ViewPager2 页码对应的真实数据，越界时为 null
     */
    public T getRealData(int position) {
        return getData(getRealPosition(position));
    }

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public int getRealPosition(int position) {
        return BannerUtils.getRealPosition(mIncreaseCount == 2, position, getRealCount());
    }

    public void setIncreaseCount(int increaseCount) {
        this.mIncreaseCount = increaseCount;
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.mOnBannerListener = listener;
    }

    @Override
    public int getItemCount() {
        return getRealCount() > 1 ? getRealCount() + mIncreaseCount : getRealCount();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        final int realPosition = getRealPosition(position);
        final T data = mDatas.get(realPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBannerListener != null) {
                    mOnBannerListener.OnBannerClick(data, realPosition);
                }
            }
        });
        onBindView(holder, data, position, realPosition, getRealCount());
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * @param position     ViewPager2 的页码
     * @param realPosition 真实数据位置
     * @param size         真实数据条数
     */
    public abstract void onBindView(VH holder, T data, int position, int realPosition, int size);
}
