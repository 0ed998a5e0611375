/*
 * Turns discover entries into content-aggregation rows. The base adapter supplies each entry by
 * position, and binding fills the title, description and icon only when the entry's payload is a
 * CtDiscoverContentAggregationChild. A page context set from outside through setCtDiscoverShared
 * is read only by the show-report path, which sends nothing until that context is set.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.childAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverContentAggregationChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder.CtContentAggregationItemViewHolder;

public class CtContentAggregationChildAdapter
        extends CtBaseRecyclerViewAdapter<CtDiscoverGeneral, CtContentAggregationItemViewHolder> {
    public CtContentAggregationChildAdapter(Context context) {
        super(context);
    }

    @Override
    public CtContentAggregationItemViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the inflated row to the RecyclerView, while passing
        // parent still lets the layout's own size parameters apply.
        View view = layoutInflater.inflate(R.layout
                .ct_newdiscover_item_content_aggregation, parent, false);
        return new CtContentAggregationItemViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(CtContentAggregationItemViewHolder holder, int position) {
        CtDiscoverGeneral item = getItemAt(position);
        if (item == null) {
            return;
        }

        Object itemMsgObject = item.getItemMsg();
        // The entry holds its payload as a plain object, so any other payload type, or null,
        // returns before the cast and leaves the row unbound.
        if (!(itemMsgObject instanceof CtDiscoverContentAggregationChild)) {
            return;
        }
        CtDiscoverContentAggregationChild contentAggregationChild = (CtDiscoverContentAggregationChild) itemMsgObject;


        holder.titleTextView.setText(contentAggregationChild.getTitle());
        holder.subTitleTextView.setText(contentAggregationChild.getDescription());
        // The same background drawable stands in while the icon loads and when the load fails.
        ImageLoader.with(holder.itemView.getContext())
                .load(contentAggregationChild.getIconUrl())
                .placeHolder(R.drawable.ct_image_background)
                .error(R.drawable.ct_image_background)
                .into(holder.coverImageView);
    }

    /**
     * Page context shared with the enclosing list. It stays null until setCtDiscoverShared is
     * called, and within this class only itemBuryShow reads it.
     */
    private CtDiscoverShared ctDiscoverShared;

    public void setCtDiscoverShared(CtDiscoverShared ctDiscoverShared) {
        this.ctDiscoverShared = ctDiscoverShared;
    }

    public CtDiscoverShared getCtDiscoverShared() {
        return ctDiscoverShared;
    }

    /**
     * Reports a shown item only when the entry, the shared context and a content-aggregation
     * payload are all present, and only for page type 1. Every other page type sends nothing. The
     * report carries the shared grade id and uses the payload title as its label.
     */
    @Override
    public void itemBuryShow(int position) {
        CtDiscoverGeneral ctDiscoverGeneral = getItemAt(position);
        if (ctDiscoverGeneral == null) {
            return;
        }
        CtDiscoverShared ctDiscoverShared = getCtDiscoverShared();
        if (ctDiscoverShared == null) {
            return;
        }


        String gradeId = ctDiscoverShared.getGradeId();
        Object itemMsgObject = ctDiscoverGeneral.getItemMsg();
        if (!(itemMsgObject instanceof CtDiscoverContentAggregationChild)) {
            return;
        }
        CtDiscoverContentAggregationChild ctNewDiscoverItem = (CtDiscoverContentAggregationChild) itemMsgObject;
        String labelName = ctNewDiscoverItem.getTitle();

        int pageType = ctDiscoverShared.getPageType();
        if (pageType == 1) {
            CtBuryUtil.showBury(mContext.getResources().getString(R.string.find_show_04_02_002), gradeId, labelName);
        }
    }
}
