/*
 * A ViewPager adapter for a looping carousel of service cards. The constructor fills in missing
 * click and show analytics data on the item's cards. For two or more cards, paging becomes
 * effectively endless through a huge page count mapped back to real indices. Page views come from
 * the LooperViewHolder and are kept in a free list when destroyed, then reused by instantiateItem.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperView;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperViewHolder;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionEntity;

import java.util.LinkedList;
import java.util.List;

public class HomeFreeLiveAdapter extends PagerAdapter {

    private List<TeacherAndCourseSectionEntity.ServiceCard> list;
    private LooperViewHolder viewHolder;
    /**
     * Holds detached page views. push and poll both work at the head, so the most recently
     * destroyed view is reused first.
     */
    private LinkedList<View> freeView = new LinkedList<>();
    private BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> item;

    public HomeFreeLiveAdapter(Context mContext, BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> item, List<TeacherAndCourseSectionEntity.ServiceCard> packageItemList,
                               LooperViewHolder viewHolder) {
        this.list = packageItemList;
        this.item = item;
        this.viewHolder = viewHolder;
        // Walks the item's own main image list, not packageItemList. A card that already has an id
        // is left untouched.
        if (item != null && item.getItemMsg() != null && item.getItemMsg().getMainImgList() != null) {
            for (TeacherAndCourseSectionEntity.ServiceCard serviceCard : item.getItemMsg().getMainImgList()) {
                if (serviceCard != null) {
                    if (TextUtils.isEmpty(serviceCard.getClickId())) {
                        serviceCard.setClickId(item.getClickId());
                        if (serviceCard.getClickParameter() != null) {
                            // The card's public parameters go in first and the item's second, so
                            // on a duplicate key the item's value wins.
                            serviceCard.getClickParameter().putAll(serviceCard.getPublicParameter());
                            serviceCard.getClickParameter().putAll(item.getPublicParameter());
                        }
                    }
                    if (TextUtils.isEmpty(serviceCard.getShowId())) {
                        serviceCard.setShowId(item.getShowId());
                        if (serviceCard.getShowParameter() != null) {
                            serviceCard.getShowParameter().putAll(serviceCard.getPublicParameter());
                            serviceCard.getShowParameter().putAll(item.getPublicParameter());
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Example: an empty list gives 0, one card gives 1 (no looping), and three cards give
        // Integer.MAX_VALUE so the user can keep swiping.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        if (list.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses a pooled view when there is one and only creates a new one when the pool is
        // empty.
        View itemView = freeView.poll();
        if (itemView == null) {
            itemView = viewHolder.createView(container);
        }
        container.addView(itemView);
        // Folds the virtual position into a list index before reading the card. The holder
        // receives this real index, not the pager position.
        int realPosition = LooperView.getRealPosition(position, list.size());
        TeacherAndCourseSectionEntity.ServiceCard serviceCard = list.get(realPosition);
        viewHolder.bindView(itemView, item, serviceCard, realPosition);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // The view is pooled for the next instantiateItem instead of being discarded.
        freeView.push(itemView);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }
}
