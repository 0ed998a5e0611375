/*
 * Feed card that shows a vertical list of small-class entries in a nested RecyclerView and handles
 * taps on them. The constructor wires up a child adapter, a linear layout manager and a view pool
 * passed in by the caller. showSubView hands the adapter the model's entries and the shared page
 * data. onItemClick reads the tapped entry back from the adapter and opens its jump target, then
 * logs a click event chosen by the page type stored on the adapter at the last bind.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.childAdapter.CtSmallClassChildAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverSmallClass;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverSmallClassChild;

import java.util.List;

public class CtSmallClassCard extends CtDiscoverCard implements CtBaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * Created once per holder and kept across binds; it holds both the entries and the shared page
     * data.
     */
    private CtSmallClassChildAdapter ctSmallClassChildAdapter;
    private RecyclerView recyclerView;
    private Context context;

    public CtSmallClassCard(ViewGroup parent, RecyclerView.RecycledViewPool cacheViewPool) {
        super(parent, R.layout.ct_newdiscover_layout_simple_recyclerview);
        context = parent.getContext();
        // The layout's root view must itself be a RecyclerView, or this cast throws.
        recyclerView = (RecyclerView) itemView;
        if (ctSmallClassChildAdapter == null) {
            ctSmallClassChildAdapter = new CtSmallClassChildAdapter(context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            // Children go back to the pool when the nested list detaches, so other cards that
            // share the same pool can reuse them.
            manager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(manager);
            // The pool comes from the caller so that several cards of this type can share item
            // views.
            recyclerView.setRecycledViewPool(cacheViewPool);
            recyclerView.setAdapter(ctSmallClassChildAdapter);
        }
        ctSmallClassChildAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void showSubView(final CtDiscoverAdaptable model, CtDiscoverShared shared) {
        //塞入数据
        if (!(model instanceof CtDiscoverSmallClass)) {
            return;
        }

        // Stored on the adapter, which is where onItemClick later reads it from; a null value
        // turns off click logging but not navigation.
        ctSmallClassChildAdapter.setDiscoverShared(shared);
        List<CtDiscoverGeneral<CtDiscoverSmallClassChild>> itemList = ((CtDiscoverSmallClass) model).getItemList();
        ctSmallClassChildAdapter.setData(itemList);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // A null entry ends the tap with no navigation and no logging.
        CtDiscoverGeneral<CtDiscoverSmallClassChild> itemAt = ctSmallClassChildAdapter.getItemAt(position);

        if (itemAt == null) {
            return;
        }
        CtJumpMessage itemJumpMsg = itemAt.getItemJumpMsg();
        ItemJumpMgr.startActivity((Activity) context, holder.itemView, itemJumpMsg);

        CtDiscoverShared discoverShared = ctSmallClassChildAdapter.getDiscoverShared();
        // Without shared data the jump has already happened; only the event is skipped.
        if (discoverShared == null) {
            return;
        }
        String showId = itemAt.getItemMsg().getId();
        int pageType = discoverShared.getPageType();
        String showGradeId;
        int showSubjectId;
        // Page type 4 logs both grade and subject ids. Types 2 and 3 log the grade id under
        // different events. Any other type logs nothing.
        switch (pageType){
            case 4:
                showGradeId = discoverShared.getGradeId();
                showSubjectId = discoverShared.getSubjectId();
                CtBuryUtil.clickBury(context.getString(R.string.find_click_04_006_002),showGradeId,showSubjectId, showId);
                break;
            case 2:
                String gradeId = discoverShared.getGradeId();
                CtBuryUtil.clickBury(context.getString(R.string.find_click_04_008_002), gradeId, showId);
                break;
            case 3:
                String recordCourse = discoverShared.getGradeId();
                CtBuryUtil.clickBury(context.getString(R.string.find_click_04_05_004), recordCourse, showId);
                break;
            default:
                return;
        }
    }
}
