/*
 * ViewPager2 adapter that gives each item-list entry one page, and each page a grid RecyclerView
 * of its course tiles drawn by SpecialTopicListItem. Binding a page reports its show event and
 * rebuilds the grid's adapter, layout manager and spacing. Until a tile height is known, it also
 * measures one after layout. That height is kept in itemHeight and exposed through getItemHeright,
 * which returns 0 before the first measurement.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.specialtopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.widget.GridSpacingItemDecoration;

import java.util.List;

public class SpecialTopicListPagerAdapter extends RecyclerView.Adapter<SpecialTopicListPagerAdapter.ItemViewHolder> {

    private Context context;
    private List<SpecialTopicCourseEntity.ItemListBean> itemLists;
    /**
     * item 的横向间距
     */
    private int spaceX;
    /**
     * item 的纵向间距
     */
    private int spaceY;
    private int itemHeight = 0;

    public SpecialTopicListPagerAdapter(Context context, List<SpecialTopicCourseEntity.ItemListBean> itemList) {
        this.context = context;
        this.itemLists = itemList;
        // The horizontal gap between tiles is 16dp on pad and 6dp on phone; the vertical gap is
        // 16dp on both.
        spaceX = (XesDeviceInfoUtils.isPad(context) ? XesDensityUtils.dp2px(context, 16) : XesDensityUtils.dp2px(context, 6));
        spaceY = XesDensityUtils.dp2px(context, 16);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int itemView = R.layout.content_template_special_topic_course_pager_layout;

        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(itemView, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Positions past the list, and null entries, leave the page unbound.
        if (itemLists != null && itemLists.size() > position) {
            SpecialTopicCourseEntity.ItemListBean itemListBean = itemLists.get(position);
            if (itemListBean == null) {
                return;
            }
            // The show event fires each time this page is bound, not once per entity.
            XrsBury.showBury4id(itemListBean.getShowId(), GSONUtil.GsonString(itemListBean.getPublicParameter()));
            RCommonAdapter<SpecialTopicCourseEntity.ItemDataListBean> adapter = new RCommonAdapter<SpecialTopicCourseEntity.ItemDataListBean>(
                    context, itemListBean.getItemMsg().getList());
            adapter.addItemViewDelegate(new SpecialTopicListItem(context));
            // Three columns on phone and six on pad; the same count drives the spacing decoration.
            int spanCount = 3;
            if (XesDeviceInfoUtils.isPad(context)) {
                spanCount = 6;
            }

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            holder.rvTopicList.setLayoutManager(gridLayoutManager);
            holder.rvTopicList.setAdapter(adapter);

            // Old decorations are removed first, because a recycled page holder would otherwise
            // stack another spacing decoration on each bind.
            while (holder.rvTopicList.getItemDecorationCount() > 0) {
                holder.rvTopicList.removeItemDecorationAt(0);
            }
            holder.rvTopicList.addItemDecoration(new GridSpacingItemDecoration(spanCount, spaceX,
                    spaceY, false));

            //itemView 高度赋值
            if (itemHeight <= 0) {
                // Children have no height until the grid is laid out, so the check runs in a
                // posted task that takes the first child with a positive height and stops. Later
                // binds skip this once itemHeight is set.
                holder.rvTopicList.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < holder.rvTopicList.getChildCount(); i++) {
                            if (holder.rvTopicList.getChildAt(i).getHeight() > 0) {
                                itemHeight = holder.rvTopicList.getChildAt(i).getHeight();
                                break;
                            }
                        }
                    }
                });
            }

        }
    }


    @Override
    public int getItemCount() {
        return itemLists == null ? 0 : itemLists.size();
    }

    public int getItemHeright() {
        return itemHeight;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rvTopicList;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rvTopicList = itemView.findViewById(R.id.rv_topic_list);
        }
    }

}
