package com.garrora.publish.video.player.adapter.projection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.video.player.databinding.TvItemBrowseBinding;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏设备列表：每行一个搜索到的设备，选中的设备显示选中标记。
 * 点击只通过 OnItemClickListener 通知外部，选中由外部调用 setSelectServiceInfo 决定。
 */
public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.BrowseHolder> {

    private final Context mContext;
    private final List<LelinkServiceInfo> mDatas = new ArrayList<>();
    private LelinkServiceInfo mSelectServiceInfo;
    private OnItemClickListener mItemClickListener;
    private OnSelectListener mSelectListener;

    public BrowseAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, LelinkServiceInfo info);
    }

    public interface OnSelectListener {
        void onSelect(LelinkServiceInfo serviceInfo);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public List<LelinkServiceInfo> getDatas() {
        return mDatas;
    }

    /**
     * 只替换数据，刷新由调用方（DiffUtil 结果）完成
     */
    public void updateDatas(List<LelinkServiceInfo> infos) {
        mDatas.clear();
        if (infos != null) {
            mDatas.addAll(infos);
        }
    }

    public void clearDatas() {
        mDatas.clear();
        mSelectServiceInfo = null;
        notifyDataSetChanged();
    }

    public LelinkServiceInfo getSelectServiceInfo() {
        return mSelectServiceInfo;
    }

    public void setSelectServiceInfo(LelinkServiceInfo info) {
        mSelectServiceInfo = info;
        notifyDataSetChanged();
        if (mSelectListener != null) {
            mSelectListener.onSelect(info);
        }
    }

    @NonNull
    @Override
    public BrowseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrowseHolder(TvItemBrowseBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BrowseHolder holder, int position) {
        LelinkServiceInfo info = mDatas.get(position);
        holder.binding.tvItemName.setText(info.getName());
        holder.binding.itemSelected.setVisibility(info.equals(mSelectServiceInfo) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(adapterPosition, mDatas.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class BrowseHolder extends RecyclerView.ViewHolder {
        final TvItemBrowseBinding binding;

        BrowseHolder(TvItemBrowseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
