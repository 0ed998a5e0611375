/*
 * Shows at most one row for an EvaluationEntity, with its name, button text and a status style
 * that matches the course adapter's. setData stores the entity with knowledgeId and planId and
 * rebinds. getItemCount returns 0 while the entity is null, so binding only happens once data
 * exists. A row click shows the entity's toast or sends its jump action, and then reports through
 * buryClickDiagnosis when a helper is set.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.common.IMiddleSchoolBuryHelper;
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterJumpHelper;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.EvaluationEntity;

/**
 * describe :题目视频诊断
 */
public class KnowledgeVideoDiagnosisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private EvaluationEntity data;
    /**
     * getItemViewType always returns this, so the row uses a single layout.
     */
    private static final int ITEM_DIAGNOSIS = 0;

    private String knowledgeId;
    private String planId;

    private IMiddleSchoolBuryHelper buryHelper;

    public void setData(EvaluationEntity data, String knowledgeId, String planId) {
        this.data = data;
        this.knowledgeId = knowledgeId;
        this.planId = planId;
        notifyDataSetChanged();
    }

    public void setBuryHelper(IMiddleSchoolBuryHelper buryHelper) {
        this.buryHelper = buryHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studycenter_middle_school_knowledege_video_diagnosis, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TextView titleView = holder.itemView.findViewById(R.id.tv_title);

        final TextView stateView = holder.itemView.findViewById(R.id.tv_state);
        final ImageView arrowView = holder.itemView.findViewById(R.id.iv_arrow);
        // data is non-null here, because getItemCount returns 0 while it is null.
        titleView.setText(data.getName());
        stateView.setText(data.getButtonText());
        // Status 2 is the same "go study" value the course adapter checks: it shows the arrow and
        // red text, and any other status shows grey with no arrow.
        if (data.getStatus() == 2) {
            arrowView.setVisibility(View.VISIBLE);
            stateView.setTextColor(stateView.getResources().getColor(R.color.COLOR_F93834));
        } else {
            arrowView.setVisibility(View.GONE);
            stateView.setTextColor(stateView.getResources().getColor(R.color.COLOR_666666));
        }
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(data.getToast())) {
                    XesToastUtils.showToast(data.getToast());
                } else {
                    // Unlike the course adapter, the action is passed on without a null check.
                    StudyCenterJumpHelper.sendJumpEvent(data.getAction(), 222, knowledgeId);
                }
                if (buryHelper != null) {
                    // The diagnosis click reports only planId and knowledgeId, with no per-row
                    // detail.
                    buryHelper.buryClickDiagnosis(planId, knowledgeId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is exactly one row once an entity is set, and none before.
        return data != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_DIAGNOSIS;
    }
}
