/*
 * Renders the sections inside one node card as at most two rows. When the SubNodeListEntity has an
 * evaluation, row 0 holds the diagnosis; the course row comes after it, or is the only row when
 * there is none. Each row holds its own RecyclerView backed by a ConcatAdapter: a diagnosis child
 * first, then a course child. That ConcatAdapter is built once per row view and reused across
 * binds. setData replaces the section data and the knowledgeId, planId and tip values passed down
 * to the children, then rebinds every row.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.common.IMiddleSchoolBuryHelper;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.SubNodeListEntity;

public class KnowledgeViewSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SubNodeListEntity data;
    private String knowledgeId;
    private String planId;
    private String tip;
    private IMiddleSchoolBuryHelper buryHelper;

    /**
     * The full rebind makes each row refill its children from the new values.
     */
    public void setData(SubNodeListEntity data, String knowledgeId, String planId, String tip) {
        this.data = data;
        this.knowledgeId = knowledgeId;
        this.planId = planId;
        this.tip = tip;
        notifyDataSetChanged();
    }

    /**
     * Must be set before rows are created, since the helper is copied into the child adapters only
     * when a row builds its ConcatAdapter.
     */
    public void setBuryHelper(IMiddleSchoolBuryHelper buryHelper) {
        this.buryHelper = buryHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studycenter_middle_school_knowledge_video_section, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        RecyclerView rvItems = holder.itemView.findViewById(R.id.rv_items);

        // The row's ConcatAdapter is stored on its inner RecyclerView, so it survives recycling
        // and is built only once per view.
        ConcatAdapter adapter = (ConcatAdapter) rvItems.getAdapter();
        if (adapter == null) {
            rvItems.setLayoutManager(new LinearLayoutManager(rvItems.getContext()));
            adapter = new ConcatAdapter();
            //点评 - 更新list后notifyAdapter会重新绑定
            KnowledgeVideoDiagnosisAdapter diagnosisAdapter = new KnowledgeVideoDiagnosisAdapter();
            diagnosisAdapter.setBuryHelper(buryHelper);
            adapter.addAdapter(diagnosisAdapter);
            //视频列表
            KnowledgeVideoCourseAdapter courseAdapter = new KnowledgeVideoCourseAdapter();
            courseAdapter.setBuryHelper(buryHelper);
            adapter.addAdapter(courseAdapter);


            rvItems.setAdapter(adapter);
            rvItems.addItemDecoration(new CourseItemDecoration());
            rvItems.setNestedScrollingEnabled(false);
        }

        // Row 0 is the diagnosis row only when an evaluation exists; every other row feeds the
        // course adapter, and each row empties the child adapter it doesn't use. Data is non-null
        // whenever rows exist, since getItemCount is 0 otherwise.
        if (position == 0 && data.getEvaluation() != null) {
            // Index 0 is the diagnosis child and index 1 the course child, an order fixed by the
            // addAdapter calls above.
            if (!adapter.getAdapters().isEmpty() && adapter.getAdapters().get(0) instanceof KnowledgeVideoDiagnosisAdapter) {
                ((KnowledgeVideoDiagnosisAdapter) adapter.getAdapters().get(0)).setData(data.getEvaluation(), knowledgeId, planId);
                // A reused row may hold another row's courses; the diagnosis row shows none.
                ((KnowledgeVideoCourseAdapter) adapter.getAdapters().get(1)).setData(null, knowledgeId, planId, tip);
            }
        } else {
            if (!adapter.getAdapters().isEmpty() && adapter.getAdapters().get(1) instanceof KnowledgeVideoCourseAdapter) {
                ((KnowledgeVideoCourseAdapter) adapter.getAdapters().get(1)).setData(data.getList(), knowledgeId, planId, tip);
                // A reused row may hold another node's diagnosis; the course rows show none.
                ((KnowledgeVideoDiagnosisAdapter) adapter.getAdapters().get(0)).setData(null, knowledgeId, planId);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With an evaluation there are 2 rows (0 for the diagnosis, 1 for the courses); without
        // one there is a single course row at position 0.
        if (data != null) {
            if (data.getEvaluation() != null) {
                return 2;
            } else {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Draws a 0.5dp line between consecutive items of a row's combined list, inset 16dp from each
     * side, with the matching offset reserved above each item.
     */
    private static class CourseItemDecoration extends RecyclerView.ItemDecoration {

        private final int dividerHeight;
        private final int dividerMargin;
        private final ColorDrawable divider;

        public CourseItemDecoration() {
            dividerHeight = XesDensityUtils.dp2px(0.5f);
            dividerMargin = XesDensityUtils.dp2px(16);
            divider = new ColorDrawable(BaseApplication.getContext().getResources().getColor(R.color.COLOR_F8F8F9));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The position here is within the combined ConcatAdapter list, so only its very first
            // item gets no gap.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = dividerHeight;
            } else {
                outRect.top = 0;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);

            // Both ends are inset by the parent's padding plus the 16dp margin.
            final int dividerLeft = parent.getPaddingLeft() + dividerMargin;
            final int dividerRight = parent.getWidth() - parent.getPaddingRight() - dividerMargin;

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Uses the absolute position in the concatenated list, matching the offset rule so
                // lines appear only where a gap was reserved.
                if (params.getAbsoluteAdapterPosition() != 0) {
                    // Placed just above the child's top margin, moved with its translation, filling the
                    // dividerHeight offset reserved above.
                    final int dividerTop = child.getTop() - params.topMargin - dividerHeight + Math.round(ViewCompat.getTranslationY(child));
                    final int dividerBottom = dividerTop + dividerHeight;
                    divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    divider.draw(c);
                }
            }
        }
    }

}
