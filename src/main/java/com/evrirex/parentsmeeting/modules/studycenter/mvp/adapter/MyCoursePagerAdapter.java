/*
 * Pages a fixed set of course list views, adding each view itself as a page and using the view as
 * the page's key. It records the page the pager marks as primary so callers can reach the visible
 * list.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.MyCourseListView;

import java.util.List;

public class MyCoursePagerAdapter extends PagerAdapter {
    private List<MyCourseListView> myCourseListViews;

    private MyCourseListView mCurrentView;

    public MyCoursePagerAdapter (List<MyCourseListView> courseListViews) {
        this.myCourseListViews = courseListViews;
    }

    @Override
    public int getCount () {
        return myCourseListViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem (@NonNull ViewGroup container, int position) {
        // Added at the full width and height of the pager.
        container.addView(myCourseListViews.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return myCourseListViews.get(position);
    }

    @Override
    public void destroyItem (ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public void setPrimaryItem (@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentView = (MyCourseListView) object;
    }

    @Override
    public int getItemPosition (@NonNull Object object) {
        // Views no longer in the list report POSITION_NONE so the pager drops them on
        // notifyDataSetChanged; views that remain report their new index.
        int index = (myCourseListViews.indexOf(object));
        return index < 0 ? POSITION_NONE : index;
    }

    /**
     * Returns null before the pager has set any primary page.
     */
    public MyCourseListView getPrimaryItem(){
        return mCurrentView;
    }

    @Override
    public boolean isViewFromObject (@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
