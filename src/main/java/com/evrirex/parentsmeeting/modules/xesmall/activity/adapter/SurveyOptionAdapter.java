/*
 * Shows survey rating options in a RecyclerView, each row holding a star image and a text. Each
 * row's star follows its entity's checked flag. A tap reports the row's position to an
 * OnOptionClickListener, which leaves selection changes and the refresh to the caller.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.SurveyItemEntity;

import java.util.List;

public class SurveyOptionAdapter extends RecyclerView.Adapter<SurveyOptionAdapter.SurveyOptionHolder> {

    /**
     * Read directly by position, so changes the caller makes appear only after the adapter is
     * notified.
     */
    private List<SurveyItemEntity> mLevelList;
    OnOptionClickListener mListener;

    public SurveyOptionAdapter(List<SurveyItemEntity> list, OnOptionClickListener mListener) {
        this.mLevelList = list;
        this.mListener = mListener;
    }

    @Override
    public SurveyOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SurveyOptionHolder(parent);
    }

    @Override
    public void onBindViewHolder(SurveyOptionHolder holder, int position) {
        SurveyItemEntity itemEntity = mLevelList.get(position);
        holder.tvTitle.setText(itemEntity.getText());
        // A checked entity gets the filled star drawable and an unchecked one gets the empty star.
        int checkedText = itemEntity.isChecked() ? R.drawable.ic_user_survey_star_checked : R.drawable.ic_user_survey_star_unchecked;
        // The drawable is loaded through the application context rather than the holder's context.
        holder.ivOption.setBackground(BaseApplication.getContext().getDrawable(checkedText));
        // Each bind replaces the click handler, so it carries the current position.
        click(holder, position);
    }

    @Override
    public int getItemCount() {
        return mLevelList.size();
    }

    private void click(SurveyOptionHolder holder, int position) {
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The listener may be null, and in that case taps are ignored.
                if (mListener != null) {
                    mListener.onClick(position);
                }
            }
        });
    }

    public static class SurveyOptionHolder extends RecyclerView.ViewHolder {
        private ImageView ivOption;
        private TextView tvTitle;

        public SurveyOptionHolder(ViewGroup parent) {
            // The holder inflates its own row layout against parent without attaching it, which
            // keeps the layout's layout_ attributes.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pay_success_survey_option, parent, false));
            ivOption = itemView.findViewById(R.id.iv_xesmall_order_pay_success_survey_option);
            tvTitle = itemView.findViewById(R.id.tv_xesmall_order_pay_success_survey_content);
        }
    }


    /**
     * Receives the adapter position of the tapped option, as captured at bind time.
     */
    public interface OnOptionClickListener {
        void onClick(int position);
    }
}
