package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目/知识点筛选弹窗（CourseSubjectFilterPager）的选项：每格一个名称，选中的项显示为选中，点击时回调位置与选项
 */
public class CourseSubjectFilterAdapter extends RecyclerView.Adapter<CourseSubjectFilterAdapter.FilterHolder> {

    private final Context mContext;
    private final OnFilterItemClickListener onFilterItemClickListener;
    private List<OrderFilterItemEntity> itemEntities = new ArrayList<>();
    /** 单列时每项四周的间距（px） */
    private int margin;

    public CourseSubjectFilterAdapter(Context context, GridLayoutManager gridLayoutManager, OnFilterItemClickListener onFilterItemClickListener) {
        this.mContext = context;
        this.onFilterItemClickListener = onFilterItemClickListener;
    }

    public List<OrderFilterItemEntity> getItemEntities() {
        return itemEntities;
    }

    public void setItemEntities(List<OrderFilterItemEntity> itemEntities) {
        this.itemEntities = itemEntities;
        notifyDataSetChanged();
    }

    public void setMargin(int margin) {
        this.margin = margin;
        notifyDataSetChanged();
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_select_subject_filter, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, int position) {
        final OrderFilterItemEntity itemEntity = itemEntities.get(position);
        holder.tvName.setText(itemEntity.getName());
        holder.tvName.setSelected(itemEntity.isChecked());
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            holder.itemView.setLayoutParams(layoutParams);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilterItemClickListener != null) {
                    onFilterItemClickListener.onFilterClick(v, holder.getAdapterPosition(), itemEntity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemEntities == null ? 0 : itemEntities.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        FilterHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_course_select_subject_filter_name);
        }
    }

    public interface OnFilterItemClickListener {
        void onFilterClick(View view, int position, OrderFilterItemEntity itemEntity);
    }
}
