/*
 * Shows grade names as a single-choice list: a tap records that row's index as the selection,
 * redraws every row so only the selected one uses the highlight background and text colour, then
 * passes the index to the listener. The selection is an index, with -1 meaning none, so it is not
 * moved when the list is replaced.
 */
package com.evrirex.parentsmeeting.module.browser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.entity.CaptureRequireEntity;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.MyViewHolder> {

    private LayoutInflater mLayoutInflater;

    private List<CaptureRequireEntity> mDataList;

    private OnItemClickListener itemClickListener;

    private int selectPosition = -1; //选中位置

    public GradeAdapter(Context context, List<CaptureRequireEntity> datalist, OnItemClickListener listener) {
        mLayoutInflater = LayoutInflater.from(context);
        mDataList = datalist;
        itemClickListener = listener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index; the caller must refresh the adapter for the highlight to move.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Swaps the list without a refresh; the caller must notify the adapter, and the selected index
     * is kept even if the new list is shorter.
     */
    public void setmDataList(List<CaptureRequireEntity> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public GradeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mLayoutInflater.inflate(R.layout.layout_grade_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(GradeAdapter.MyViewHolder holder, int position) {

        if (selectPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.bg_1af93834_20);
            holder.mTextView.setTextColor(Color.parseColor("#f93834"));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_1a878e9a_20);
            holder.mTextView.setTextColor(Color.parseColor("#ff212831"));
        }

        holder.mTextView.setText(mDataList.get(position).getGrade_name());
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {

                // A full refresh is needed because the previously selected row must lose its
                // highlight too. The listener must be non-null, or the click throws.
                selectPosition = (Integer) holder.itemView.getTag();

                notifyDataSetChanged();

                itemClickListener.onItemClick(view, (Integer) holder.itemView.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_grade);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
