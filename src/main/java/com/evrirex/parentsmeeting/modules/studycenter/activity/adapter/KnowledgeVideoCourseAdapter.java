/*
 * Binds a list of ListEntity rows, each showing the node number and name, the video duration, an
 * optional colored level tag and a status label. setData replaces the list together with
 * knowledgeId, planId and the tip text, then rebinds everything. Tapping the tag opens a popup
 * with that shared tip. Tapping a row either shows the entity's toast or sends its jump action,
 * and then reports the click through the bury helper when one is set.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.common.IMiddleSchoolBuryHelper;
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterJumpHelper;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.ListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.MiddleSchoolTipsPopup;

import java.util.List;

/**
 * describe :题目视频课程
 */
public class KnowledgeVideoCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ListEntity> data;
    private static final int ITEM_DIAGNOSIS = 0;
    /**
     * getItemViewType always returns this, so every row uses the one layout.
     */
    private static final int ITEM_CURSOR = 1;

    private String knowledgeId;
    private String planId;

    /**
     * Only COURSE_STATUS_GO_STUDY (2) changes the styling; the other status values get the grey
     * style.
     */
    private static final int COURSE_STATUS_WAITING_STUDY = 1;
    private static final int COURSE_STATUS_GO_STUDY = 2;
    private static final int COURSE_STATUS_COMPLETE_STUDY = 3;
    private IMiddleSchoolBuryHelper buryHelper;
    private String tip;

    public void setData(List<ListEntity> data, String knowledgeId, String planId, String tip) {
        this.data = data;
        this.knowledgeId = knowledgeId;
        this.planId = planId;
        this.tip = tip;
        // Full refresh, since the whole list and its ids are replaced at once.
        notifyDataSetChanged();
    }

    public void setBuryHelper(IMiddleSchoolBuryHelper buryHelper) {
        this.buryHelper = buryHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studycenter_middle_school_knowledege_video_course, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder keeps no view fields, so each bind looks the views up again.
        final TextView titleView = holder.itemView.findViewById(R.id.tv_title);
        final TextView tipsView = holder.itemView.findViewById(R.id.tv_tips);
        final TextView dateView = holder.itemView.findViewById(R.id.tv_date);
        final TextView stateView = holder.itemView.findViewById(R.id.tv_state);
        final ImageView arrowView = holder.itemView.findViewById(R.id.iv_arrow);
        final ListEntity entity = data.get(position);
        // Null entries are tolerated: no text is set and the row click returns early.
        if (entity != null) {
            // For example, node "1.2" and name "Rates" show as "1.2 Rates".
            titleView.setText(entity.getNodeNum() + " " + entity.getName());
            dateView.setText(entity.getVideoDuration());
            // A row without a level name has its text, background and click cleared, because a
            // recycled row may still carry another entity's tag.
            if (TextUtils.isEmpty(entity.getLevelName())) {
                tipsView.setText("");
                tipsView.setBackgroundResource(R.color.transparent);
                tipsView.setOnClickListener(null);
            } else {
                tipsView.setText(entity.getLevelName());
                // Color.parseColor throws on a malformed or missing string; the exception is
                // caught, the tag keeps its text and click, and a failure on the text color also
                // skips the background.
                try {
                    tipsView.setTextColor(Color.parseColor(entity.getLevelColor()));
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor(entity.getLevelBgColor()));
                    gd.setCornerRadius(XesDensityUtils.dp2px(4));
                    tipsView.setBackground(gd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tipsView.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        MiddleSchoolTipsPopup middleSchoolTipsPopup = new MiddleSchoolTipsPopup(v.getContext());
                        // Every tag shows the same adapter-wide tip, not a per-row text.
                        middleSchoolTipsPopup.show(v, tip);
                    }
                });
            }
            stateView.setText(entity.getButtonText());
            // Status 2 shows the arrow and red text; any other status hides the arrow and uses
            // grey.
            if (entity.getStatus() == COURSE_STATUS_GO_STUDY) {
                arrowView.setVisibility(View.VISIBLE);
                stateView.setTextColor(stateView.getResources().getColor(R.color.COLOR_F93834));
            } else {
                arrowView.setVisibility(View.GONE);
                stateView.setTextColor(stateView.getResources().getColor(R.color.COLOR_666666));
            }
        }
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (entity == null) {
                    return;
                }
                // A non-empty toast takes priority, and the jump is sent only when there is no
                // toast and the action is non-null.
                if (!TextUtils.isEmpty(entity.getToast())) {
                    XesToastUtils.showToast(entity.getToast());
                } else {
                    if (entity.getAction() != null) {
                        StudyCenterJumpHelper.sendJumpEvent(entity.getAction(), 222, knowledgeId);
                    }
                }
                // Reported after either branch; the status is sent as a string, e.g. 2 becomes
                // "2".
                if (buryHelper != null) {
                    buryHelper.buryClickKnowledge(planId, knowledgeId, entity.getSubKnowledgeId(), entity.getStatus() + "", entity.getRealLevel(), entity.getVideoDuration());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list set yet, the adapter shows no rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CURSOR;
    }
}
