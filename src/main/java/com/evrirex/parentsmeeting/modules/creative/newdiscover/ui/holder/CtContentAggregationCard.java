/*
 * Lays out a discovery section's items as a two-column grid with tight, slightly overlapping
 * cells, and routes item taps to jump navigation. The constructor sets the grid's padding, adapter
 * and item decoration. showSubView hands the item list and the shared page data to the child
 * adapter, and onItemClick reads both back from that adapter when a cell is tapped. A click event
 * is recorded only for page type 1.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.childAdapter.CtContentAggregationChildAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverContentAggregation;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverContentAggregationChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;

import java.util.List;

public class CtContentAggregationCard extends CtDiscoverCard implements CtBaseRecyclerViewAdapter.OnItemClickListener {
    private CtContentAggregationChildAdapter ctContentAggregationChildAdapter;
    private RecyclerView recyclerView;
    /**
     * Taken from the parent in the constructor and later cast to Activity for navigation, so the
     * parent must live in an Activity.
     */
    private Context context;

    public CtContentAggregationCard(ViewGroup parent) {
        super(parent, R.layout.ct_newdiscover_layout_simple_recyclerview);
        context = parent.getContext();
        recyclerView = (RecyclerView) itemView;
        int horizontalPadding = (int) CtScreenUtils.dpToPx(parent.getContext(), 9.5f);
        int rightPadding = (int) CtScreenUtils.dpToPx(parent.getContext(), 10f);
        int verticalPadding = (int) CtScreenUtils.dpToPx(parent.getContext(), 15f);
        int topPadding = (int) CtScreenUtils.dpToPx(parent.getContext(), -3f);
        // Sets left 9.5dp, top -3dp, right 10dp and bottom 15dp; only the top value is negative.
        recyclerView.setPadding(horizontalPadding, topPadding, rightPadding, verticalPadding);
        ctContentAggregationChildAdapter = new CtContentAggregationChildAdapter(context);
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        recyclerView.setAdapter(ctContentAggregationChildAdapter);
        ctContentAggregationChildAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // This is the adapter's item count, not the number of children currently attached
                // to the grid.
                int childCount = state.getItemCount();
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // About -0.5dp; the int cast truncates toward zero, so at density 2 this is -1 px,
                // but at density 1 it becomes 0 and no overlap is applied.
                int px = (int) CtScreenUtils.dpToPx(context, -0.5f);
                // Even positions sit in the left column and shrink their right edge, odd positions
                // sit in the right column and shrink their left edge, so neighbours overlap by the
                // same amount.
                switch (childAdapterPosition % 2) {
                    case 0:
                        outRect.right = px;
                        break;
                    case 1:
                        outRect.left = px;
                        break;
                    default:
                        break;
                }
                // Vertical offsets go by row: the first row only extends down, the last row only
                // up, and middle rows both ways. With 5 items, positions 0 and 1 get bottom; 2 is
                // a middle row and gets top and bottom; 3 equals count-2 with an odd count, so it
                // also gets both because it shares the middle row with 2; 4 gets top only. With 4
                // items, positions 2 and 3 get top only.
                if (childAdapterPosition < 2) {
                    outRect.bottom = px;
                } else if (childAdapterPosition >= childCount - 2) {
                    if (childAdapterPosition == childCount - 2 && childCount % 2 != 0) {
                        outRect.bottom = px;
                    }
                    outRect.top = px;
                } else {
                    outRect.top = px;
                    outRect.bottom = px;
                }
            }
        });
    }

    @Override
    protected void showSubView(CtDiscoverAdaptable result, CtDiscoverShared discoverShared) {
        if (!(result instanceof CtDiscoverContentAggregation)) return;
        List itemList = result.getItemList();
        ctContentAggregationChildAdapter.setData(itemList);
        ctContentAggregationChildAdapter.setCtDiscoverShared(discoverShared);

    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked; a null item ends the click before any navigation.
        CtDiscoverGeneral<CtDiscoverContentAggregationChild> itemListMsg = (CtDiscoverGeneral<CtDiscoverContentAggregationChild>) ctContentAggregationChildAdapter.getItemAt(position);
        if (itemListMsg == null) return;
        ItemJumpMgr.startActivity(((Activity) context), holder.itemView, itemListMsg.getItemJumpMsg());
        CtDiscoverShared ctDiscoverShared = ctContentAggregationChildAdapter.getCtDiscoverShared();
        if (ctDiscoverShared == null) return;
        if (ctDiscoverShared.getPageType() == 1) {
            String gradeId = ctDiscoverShared.getGradeId();
            String title = itemListMsg.getItemMsg().getTitle();
            CtBuryUtil.clickBury(context.getString(R.string.find_click_04_01_011), gradeId, title);
        }
    }
}
