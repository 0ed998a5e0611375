/*
 * Lists QuestionResult items in a RecyclerView, with each row showing its unique label and
 * content. The text colours and background are chosen by the item's status code. Row taps reach an
 * optional OnItemClickListener as the adapter position. They pass through RxBinding's
 * throttleFirst, so taps within 500 ms of an accepted one are dropped. setData swaps in a new list
 * and rebinds every row. The list is held by reference, so outside changes to it show only after
 * setData or a notify call.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.QuestionResult;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ContextUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuestionResultAdapter extends RecyclerView.Adapter {
    private List<QuestionResult> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * No null check is made, so getItemCount needs a non-null list from here or from setData.
     */
    public QuestionResultAdapter(List<QuestionResult> questionResults) {
        mData = questionResults;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_result,
                parent, false);
        return new QuestionResultVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionResultVH viewHolder = (QuestionResultVH) holder;
        viewHolder.tvUnique.setText(mData.get(position).getUnique());
        viewHolder.tvContent.setText(mData.get(position).getContent());
        // Status 1 uses the shared COLOR_333333 resource with the f1f1f1 circle, while 2 and 3
        // each use a parsed hex colour with their own background. Any other status sets nothing,
        // so a recycled row keeps the colours and background of whatever it showed before.
        switch (mData.get(position).getStatus()) {
            case 1:
                // The colour resource is resolved through ContextUtil's context rather than the
                // holder's view context.
                viewHolder.tvUnique.setTextColor(ContextUtil.getContext().getResources()
                        .getColor(R.color.COLOR_333333));
                viewHolder.tvContent.setTextColor(ContextUtil.getContext().getResources()
                        .getColor(R.color.COLOR_333333));
                viewHolder.llParent.setBackgroundResource(R.drawable.shape_circle_f1f1f1);
                break;
            case 2:
                viewHolder.tvUnique.setTextColor(Color.parseColor("#FF0021"));
                viewHolder.tvContent.setTextColor(Color.parseColor("#FF0021"));
                viewHolder.llParent.setBackgroundResource(R.drawable.shape_circle_f9ecee);
                break;
            case 3:
                viewHolder.tvUnique.setTextColor(Color.parseColor("#F07737"));
                viewHolder.tvContent.setTextColor(Color.parseColor("#F07737"));
                viewHolder.llParent.setBackgroundResource(R.drawable.shape_circle_f9f1ed);
                break;
        }
    }

    /**
     * Replaces the list reference and rebinds all rows without computing per-item changes.
     */
    public void setData(List<QuestionResult> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Click wiring happens once per holder, at creation, and the position is read at tap time
     * through getLayoutPosition, so a recycled holder reports the row it now shows.
     */
    public class QuestionResultVH extends RecyclerView.ViewHolder {
        private TextView tvUnique, tvContent;
        private LinearLayout llParent;

        public QuestionResultVH(View itemView) {
            super(itemView);
            tvUnique = itemView.findViewById(R.id.tv_unique);
            tvContent = itemView.findViewById(R.id.tv_content);
            llParent = itemView.findViewById(R.id.ll_parent);

            // This listener only records the click with the analytics helper.
            llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // throttled clicks dispatch the item position to the listener
            RxView.clicks(llParent)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(
                            new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    // Records the click with the analytics helper before dispatch,
                                    // whether or not a listener is set.
                                    SensorsDataAutoTrackHelper.trackViewOnClick(llParent);
                                    // The listener is optional; without one the tap is only
                                    // tracked.
                                    if (mOnItemClickListener != null) {
                                        mOnItemClickListener.onClick(getLayoutPosition());
                                    }
                                }
                            });
        }
    }

    /**
     * Receives the layout position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
