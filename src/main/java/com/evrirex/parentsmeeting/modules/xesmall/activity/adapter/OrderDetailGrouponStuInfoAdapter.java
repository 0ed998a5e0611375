/*
 * Lists group-buy student entries through CommonAdapter and shows at most ten of them unless
 * showMore is set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderDetailGrouponStuItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailGrouponEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class OrderDetailGrouponStuInfoAdapter extends CommonAdapter<OrderDetailGrouponEntity.StuInfo> {

    private boolean showMore;
    public OrderDetailGrouponStuInfoAdapter(List<OrderDetailGrouponEntity.StuInfo> list) {
        super(list);
    }

    @Override
    public AdapterItemInterface<OrderDetailGrouponEntity.StuInfo> getItemView(Object o) {
        return new OrderDetailGrouponStuItem();
    }

    /**
     * Only stores the flag. The row count changes the next time the count is asked for, for
     * example after a refresh.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    public int getCount() {
        int size = super.getCount();
        // With 15 entries and showMore false, 10 rows are reported; with showMore true, all 15
        // are. Lists of 10 or fewer are never cut.
        if (size > 10 && !showMore) {
            size = 10;
        }
        return size;
    }
}
