/*
 * Adapts a list to an endless classic ViewPager: it reports Integer.MAX_VALUE pages for two or
 * more items and maps each page position to a list index with LooperView.getRealPosition. Creating
 * and binding each page's view is delegated to the supplied LooperViewHolder, which also receives
 * the section entity. Each page object is the view itself, so views are added in instantiateItem
 * and removed in destroyItem.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperView;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper.LooperViewHolder;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity.ItemListBean;

import java.util.List;

/**
 * 无限循环的viewpager adapter
 */
public class LooperItemPagerAdapter extends PagerAdapter {
    private LooperViewHolder viewHolder;
    private BaseItemListTemplateEntity columnNormalEntity;
    private List<ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> list;

    public LooperItemPagerAdapter(BaseItemListTemplateEntity columnNormalEntity, List<ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>> mList, LooperViewHolder viewHolder) {
        this.columnNormalEntity = columnNormalEntity;
        this.viewHolder = viewHolder;
        this.list = mList;

    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list and exactly 1 for a single item, so a lone page
        // cannot be swiped. Two or more items give Integer.MAX_VALUE pages, which makes swiping
        // look unbounded.
        if (list == null || list.isEmpty())
            return 0;
        else if (list.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is created for every page and added to the container before it is bound,
        // together with the resolved list index.
        View view = viewHolder.createView(container);
        container.addView(view);
        int pos = LooperView.getRealPosition(position, list.size());
        ItemListBean<TeacherAndCourseSectionEntity.ItemMsg> itemListBean = list.get(pos);
        viewHolder.bindView(view, columnNormalEntity, itemListBean, pos);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returns the view itself as the page key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
