/*
 * Supplies one book-list page per category to a ViewPager. All pages are built up front in the
 * constructor, one NiujinBookListPager per category. instantiateItem attaches that pager's root
 * view and passes it the category's id to load, and the root view itself serves as the item key.
 * notifyDataSetChanged arms a counter so that the following getItemPosition calls answer
 * POSITION_NONE. This makes the ViewPager drop and re-create its attached pages, so they load
 * again.
 */
package com.evrirex.parentsmeeting.modules.englishbook.adapter;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.NiujinBookListPager;

import java.util.ArrayList;
import java.util.List;

public class NiuJinPageAdapter extends PagerAdapter {

    private List<PicBookCatEntity.ListBean> mLstSubject;
    private List<NiujinBookListPager> mLstPager;
    /**
     * Number of upcoming getItemPosition calls that still answer POSITION_NONE; set to the page
     * count by notifyDataSetChanged.
     */
    private int mChildCount = 0;

    public NiuJinPageAdapter(BookListActivity mActivity, List<PicBookCatEntity.ListBean> lstSubject) {
        this.mLstSubject = lstSubject;
        mLstPager = new ArrayList<>();
        for (int i = 0; i < mLstSubject.size(); i++) {
            mLstPager.add(new NiujinBookListPager(mActivity));
        }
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
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Each call uses up one; with 3 categories, for example, the next 3 queries force
        // re-creation and later ones fall back to the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mLstPager.get(position).getRootView());
        // Runs on every attach, so a page reloads its category each time the ViewPager re-creates
        // it.
        mLstPager.get(position).onPageSelected(String.valueOf(mLstSubject.get(position).catId));
        return mLstPager.get(position).getRootView();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public NiujinBookListPager getCurrentItem(int position) {
        return mLstPager.get(position);
    }

    /**
     * @param currentItem 刷新当前页面数据
     */
    public void refreshBookList(int currentItem) {
        mLstPager.get(currentItem).onRefreshPage();
    }

}
