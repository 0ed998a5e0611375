/*
 * Binds SubmitContent items into RecyclerView rows of unique label and content text. The content
 * is highlighted only for one literal content and type combination. A tap on a row's container
 * sends its layout position to an optional OnItemClickListener and then records the click with the
 * analytics helper. setData swaps the backing list and rebinds every row.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitContent;

import java.util.List;

public class SubmitAdapter extends RecyclerView.Adapter {

    private List<SubmitContent> mData;
    private OnItemClickListener mClickItemListener;

    /**
     * The list is kept by reference and not null-checked, so getItemCount needs it non-null.
     */
    public SubmitAdapter(List<SubmitContent> mData) {
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.homework_activity_submit_item, parent, false);
        return new SubmitHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubmitHolder vHolder = (SubmitHolder) holder;
        vHolder.tvUnique.setText(mData.get(position).getUnique());
        vHolder.tvContent.setText(mData.get(position).getContent());
        String content = mData.get(position).getContent();
        String type = mData.get(position).getType();
        // Both the content text and the type code must equal the literals to get COLOR_F13232. The
        // literal-first equals calls send null content or type to the default colour instead of
        // throwing. Setting a colour in both branches resets recycled rows.
        if ("未完成".equals(content) && "106".equals(type)) {
            vHolder.tvContent.setTextColor(vHolder.tvContent.getContext()
                    .getResources().getColor(R.color.COLOR_F13232));
        } else {
            vHolder.tvContent.setTextColor(vHolder.tvContent.getContext()
                    .getResources().getColor(R.color.COLOR_333333));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mClickItemListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void setData(List<SubmitContent> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public class SubmitHolder extends RecyclerView.ViewHolder {

        public TextView tvUnique, tvContent;
        public LinearLayout llTest;

        public SubmitHolder(View itemView) {
            super(itemView);
            tvUnique = itemView.findViewById(R.id.tv_unique);
            tvContent = itemView.findViewById(R.id.tv_content);
            llTest = itemView.findViewById(R.id.ll_test);
            llTest.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The position is read at click time, so it follows the row after recycling.
                    // No throttle is applied here, so each rapid tap fires the listener.
                    if (mClickItemListener != null) {
                        mClickItemListener.onClick(getLayoutPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
