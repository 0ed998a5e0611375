package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.header;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the creator header: prebuilt CreatorView instances; the page key returned to the
 * ViewPager is the view itself.
 */
public class CreatorViewPageAdapter extends PagerAdapter {
    private final List<CreatorView> mViews;

    public CreatorViewPageAdapter(List<CreatorView> views) {
        this.mViews = views;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position), 0);
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }
}
