/*
 * Renders the discover feed as a mixed RecyclerView list. It picks a card holder for each item
 * from the item's template id and can append one footer row after the data. mDataList holds the
 * items and footerViewHolder the footer; getItemCount, isFooter and getItemViewType derive
 * positions from those two, which places the footer last. Binding passes each data item and the
 * shared CtDiscoverShared page state to the card's showView. Three card types that contain nested
 * lists receive RecycledViewPools owned by this adapter.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder.CtBannerCard;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder.CtContentAggregationCard;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder.CtDiscoverCard;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder.CtEmptyCard;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder.CtEnglishBookCard;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder.CtLearnToolCard;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder.CtLiteracyClassCard;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder.CtOperationalPositionCard;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder.CtSmallClassCard;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.holder.CtTitleCard;

import java.util.ArrayList;
import java.util.List;

public class CtDiscoverAdapter extends RecyclerView.Adapter {
    private ArrayList<CtDiscoverAdaptable> mDataList = new ArrayList<>();
    private CtDiscoverShared mDiscoverShared = new CtDiscoverShared();
    /**
     * Negative sentinel view type for the footer, kept apart from the template ids 1 to 8 handled
     * in onCreateViewHolder.
     */
    public static final int ITEM_TYPE_FOOTER = -999;

    /**
     * The single footer holder; onCreateViewHolder returns this same instance for ITEM_TYPE_FOOTER
     * instead of building a new one.
     */
    private RecyclerView.ViewHolder footerViewHolder;

    /**
     * One pool per nested-list card type, passed to every card of that type so inner item views
     * are recycled across cards.
     */
    private RecyclerView.RecycledViewPool smallClassRecycledViewPool = new RecyclerView.RecycledViewPool();
    private RecyclerView.RecycledViewPool literacyClassRecycledViewPool = new RecyclerView.RecycledViewPool();
    private RecyclerView.RecycledViewPool englishBookRecycledViewPool = new RecyclerView.RecycledViewPool();

    public boolean hasFooter() {
        return footerViewHolder != null;
    }

    public void addFooterView(View footerView) {
        // Read before the footer is set, so it equals the data count, which is the index the
        // footer will take; with 5 items, the footer is inserted at 5.
        int insertPosition = getItemCount();
        // A new holder is built only when none exists or a different view is passed; re-adding the
        // same view keeps the existing holder.
        if (footerViewHolder == null || footerView != footerViewHolder.itemView) {
            footerViewHolder = new HFViewHolder(footerView);
        }
        notifyItemInserted(insertPosition);
    }

    public void removeFooter() {
        if (footerViewHolder != null) {
            footerViewHolder = null;
            // Read after the holder is cleared, so it equals the data count, the footer's former
            // index; with 5 items and a footer, it is 5.
            int deletePosition = getItemCount();
            notifyItemRemoved(deletePosition);
        }
    }

    public boolean isFooter(int position) {
        // With a footer, the last index is the footer: 3 items plus a footer make a count of 4, so
        // position 3 is the footer.
        return hasFooter() && position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Template ids select the card type. Any other id falls through to CtEmptyCard, including
        // the 0 that getItemViewType returns for missing or null items.
        switch (viewType) {
            case 1://学习工具
                holder = new CtLearnToolCard(parent);
                break;
            case 2://内容聚合
                holder = new CtContentAggregationCard(parent);
                break;
            case 3://运营位
                holder = new CtOperationalPositionCard(parent);
                break;
            case 4://读写课
                holder = new CtLiteracyClassCard(parent, literacyClassRecycledViewPool);
                break;
            case 5://帮写作
                holder = new CtEnglishBookCard(parent, englishBookRecycledViewPool);
                break;
            case 6://标题
                holder = new CtTitleCard(parent);
                break;
            case 7://小课
                holder = new CtSmallClassCard(parent, smallClassRecycledViewPool);
                break;
            case 8://流式轮播图
                holder = new CtBannerCard(parent);
                break;
            case ITEM_TYPE_FOOTER:
                holder = footerViewHolder;
                break;
            default:
                holder = new CtEmptyCard(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions are skipped because the footer has no entry in mDataList. Only
        // CtDiscoverCard holders receive data, and position indexes mDataList directly because the
        // footer only ever follows the data.
        if (!isFooter(position)) {
            if (holder instanceof CtDiscoverCard) {
                ((CtDiscoverCard) holder).showView(mDataList.get(position), mDiscoverShared);
            }
        }
    }

    public void addData(List<CtDiscoverAdaptable> data) {
        int position = mDataList.size();
        // The inserted range starts at the old size: with 4 existing items and 3 new ones,
        // positions 4 to 6 are notified.
        mDataList.addAll(data);
        notifyItemRangeInserted(position, data.size());
    }

    public void setData(List<CtDiscoverAdaptable> data) {
        // Replaces the contents in place rather than swapping the list, so a reference returned by
        // getDataList stays the live list.
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setmDiscoverShared(CtDiscoverShared shared) {
        // Null is ignored and the previous value kept; since the field starts non-null,
        // mDiscoverShared never becomes null.
        if (shared == null) {
            return;
        }
        mDiscoverShared = shared;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return ITEM_TYPE_FOOTER;
        }
        // Positions past the data fall back to 0, which onCreateViewHolder turns into an empty
        // card.
        if (mDataList == null || position > mDataList.size() - 1) {
            return 0;
        }
        CtDiscoverAdaptable adaptable = mDataList.get(position);
        if (adaptable == null) {
            return 0;
        }
        // The item's template id is used directly as the view type, so it must match the case
        // values in onCreateViewHolder.
        return adaptable.getTemplateId();
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        }
        int itemCount = mDataList.size();
        // The footer adds exactly one position after the data.
        if (hasFooter()) {
            itemCount++;
        }
        return itemCount;
    }

    public boolean isDataEmpty() {
        return mDataList == null || mDataList.isEmpty();
    }

    /**
     * Returns the live backing list; changing it directly skips the notify calls the other methods
     * make.
     */
    public ArrayList<CtDiscoverAdaptable> getDataList() {
        return mDataList;
    }

    /**
     * Minimal holder wrapping the caller's footer view; the adapter binds nothing to it.
     */
    private static class HFViewHolder extends RecyclerView.ViewHolder {
        public HFViewHolder(View itemView) {
            super(itemView);
        }
    }
}
