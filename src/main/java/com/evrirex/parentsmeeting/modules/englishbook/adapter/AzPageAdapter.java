/*
 * Pager adapter that shows one AzBookListPager per category in the list it is given, with the
 * category name as the tab title. The pagers are built in the constructor, one per category
 * present at that time, and are kept for the adapter's lifetime. Each time a page is instantiated,
 * its root view is attached and the pager reloads for that category's id. The refresh methods pass
 * through to onRefreshPage for one pager or for every pager.
 */
package com.evrirex.parentsmeeting.modules.englishbook.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.AzBookListPager;

import java.util.ArrayList;
import java.util.List;

public class AzPageAdapter extends PagerAdapter {

    private List<AzBookListPager> mLstPager;
    private List<PicBookCatEntity.ListBean> mLstSubject;
    /**
     * Countdown set by notifyDataSetChanged and used up by getItemPosition.
     */
    private int mChildCount = 0;

    public AzPageAdapter(BookListActivity context, List<PicBookCatEntity.ListBean> subjectlist) {
        mLstPager = new ArrayList<>();
        mLstSubject = subjectlist;
        for (int i = 0; i < mLstSubject.size(); i++) {
            mLstPager.add(new AzBookListPager(context));
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the pager's root view itself, so a comparison by identity is
        // enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mLstSubject.get(position).catName;
    }

    @Override
    public int getCount() {
        return mLstSubject.size();
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // After notify, each page gets POSITION_NONE once, so the pager re-instantiates it and the
        // category reloads.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mLstPager.get(position).getRootView());
        // The category id is passed as a string, for example catId 7 becomes "7", on every
        // instantiation, not just the first.
        mLstPager.get(position).onPageSelected(String.valueOf(mLstSubject.get(position).catId));
        return mLstPager.get(position).getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the AzBookListPager stays in mLstPager and is added again
        // later.
        container.removeView((View) object);
    }

    public AzBookListPager getCurrentItem(int position) {
        return mLstPager.get(position);
    }


    public void refreshBookList(int position) {
        mLstPager.get(position).onRefreshPage();
    }

    public void refreshAll() {
        for (int i = 0; i < mLstPager.size(); i++) {
            mLstPager.get(i).onRefreshPage();
        }
    }
}
