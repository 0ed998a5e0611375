/*
 * Shows knowledge nodes as expandable cards, with a footer layout for entries flagged as footers.
 * Each card holds a nested list of sections, driven by a KnowledgeViewSectionAdapter that is
 * created the first time a card view is bound and reused when that view is recycled. Whether a
 * card is open is stored on its NodeListEntity, so the state outlives view recycling. Tapping the
 * click area toggles the card, and tapping anywhere else on it only opens it. setBuryHelper has to
 * be called before the first card is bound, because the helper reaches a nested adapter only when
 * that adapter is created.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.common.IMiddleSchoolBuryHelper;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.NodeListEntity;

import java.util.List;

public class KnowledgeVideoMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Nodes in display order; entries may be null, and footer entries are mixed into the same
     * list.
     */
    private List<NodeListEntity> data;
    private IMiddleSchoolBuryHelper buryHelper;

    /**
     * Does not notify the adapter, so the caller must trigger a refresh after replacing the list.
     */
    public void setData(List<NodeListEntity> data) {
        this.data = data;
    }

    public void setBuryHelper(IMiddleSchoolBuryHelper buryHelper) {
        this.buryHelper = buryHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a footer and 0 for everything else, including null entries, which then get
        // a card layout.
        if (data != null && data.get(position) != null) {
            if (data.get(position).isFooter()) {
                return 1;
            }
        }

        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_center_no_more_view, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studycenter_middle_school_knowledge_video_card, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows are static, so there is nothing to bind.
        if (getItemViewType(position) == 1) {
            return;
        }
        TextView title = holder.itemView.findViewById(R.id.title);
        ImageView indicator = holder.itemView.findViewById(R.id.indicator);
        RecyclerView rvSections = holder.itemView.findViewById(R.id.rv_sections);
        TextView evaluationTips = holder.itemView.findViewById(R.id.tv_evaluation_tips);
        View clickArea = holder.itemView.findViewById(R.id.click_area);

        // The nested adapter lives on the recycled RecyclerView itself, which makes a null adapter
        // mean this view has never been bound.
        KnowledgeViewSectionAdapter adapter = (KnowledgeViewSectionAdapter) rvSections.getAdapter();
        if (adapter == null) {
            rvSections.setLayoutManager(new LinearLayoutManager(rvSections.getContext()));
            adapter = new KnowledgeViewSectionAdapter();
            rvSections.setAdapter(adapter);
            rvSections.addItemDecoration(new SectionItemDecoration());
            rvSections.setNestedScrollingEnabled(false);
            // The helper is captured only here, so a later setBuryHelper does not reach cards that
            // are already built.
            adapter.setBuryHelper(buryHelper);
        }

        // A null entity leaves the reused view showing the previous node's sections, title and
        // visibility.
        NodeListEntity nodeListEntity = data.get(position);
        if (nodeListEntity != null) {
            adapter.setData(nodeListEntity.getSubNodeList(), nodeListEntity.getKnowledgeId(), nodeListEntity.getPlanId(), nodeListEntity.getTip());
            title.setText(nodeListEntity.getNodeNum() + " " + nodeListEntity.getNodeName());
            rvSections.setVisibility(!nodeListEntity.isExpand() ? View.GONE : View.VISIBLE);
        }
        // Runs after the direct visibility set above, so the final sections visibility, indicator
        // and tip all follow the same isExpand value.
        updateSectionsCollapsedUIState(rvSections, indicator, evaluationTips, nodeListEntity);
        // Listeners are replaced on every bind, so they always act on the node currently bound to
        // this view.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSectionsCollapsedState(nodeListEntity);
                updateSectionsCollapsedUIState(rvSections, indicator, evaluationTips, nodeListEntity);
            }
        });
        //点击item任意地方即可展开
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing is left to the click area; this listener only opens a closed card.
                if (nodeListEntity != null) {
                    if (!nodeListEntity.isExpand()) {
                        changeSectionsCollapsedState(nodeListEntity);
                        updateSectionsCollapsedUIState(rvSections, indicator, evaluationTips, nodeListEntity);
                    }
                }
            }
        });
    }

    private void changeSectionsCollapsedState(NodeListEntity entity) {
        if (entity != null) {
            entity.setExpand(!entity.isExpand());
        }
    }

    /**
     * Sets the sections visibility and indicator icon from isExpand, then decides the tip. An
     * empty status name always hides it. When open, the tip shows only for status 1. When closed,
     * it shows for status 1 or 2. For example, status "2" shows the tip while the card is closed
     * and hides it once the card is opened.
     */
    private void updateSectionsCollapsedUIState(View sectionsView, ImageView indicator, TextView evaluateTips, NodeListEntity entity) {
        if (entity != null) {
            if (sectionsView != null) {
                sectionsView.setVisibility(entity.isExpand() ? View.VISIBLE : View.GONE);
            }
            if (indicator != null) {
                if (entity.isExpand()) {
                    indicator.setImageResource(R.drawable.ic_studycenter_middle_school_knowledge_video_indicator_exposed);
                } else {
                    indicator.setImageResource(R.drawable.ic_studycenter_middle_school_knowledge_video_indicator_collapsed);
                }
            }
            if (evaluateTips != null) {
                if (TextUtils.isEmpty(entity.getStatusName())) {
                    evaluateTips.setVisibility(View.GONE);
                } else {
                    if (entity.isExpand()) {
                        if (XesConvertUtils.getInteger(entity.getStatus()) == 1) {
                            evaluateTips.setVisibility(View.VISIBLE);
                            evaluateTips.setText(entity.getStatusName());
                        } else {
                            evaluateTips.setVisibility(View.GONE);
                        }
                    } else {
                        if (XesConvertUtils.getInteger(entity.getStatus()) == 2 || XesConvertUtils.getInteger(entity.getStatus()) == 1) {
                            evaluateTips.setVisibility(View.VISIBLE);
                            evaluateTips.setText(entity.getStatusName());
                        } else {
                            evaluateTips.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Adds an 8dp gap above every section except the first.
     */
    private static class SectionItemDecoration extends RecyclerView.ItemDecoration {

        private final int dividerHeight;

        public SectionItemDecoration() {
            dividerHeight = XesDensityUtils.dp2px(8);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = dividerHeight;
            } else {
                outRect.top = 0;
            }
        }
    }

}
