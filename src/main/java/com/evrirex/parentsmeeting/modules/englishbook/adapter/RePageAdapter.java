/*
 * Feeds a ViewPager with book-list pages, one ReBookListPager per subject category. All pagers are
 * created in the constructor and reused whenever their page is shown again. Page titles come from
 * catName, and showing a page asks its pager to load that category by catId. notifyDataSetChanged
 * and getItemPosition together make the ViewPager rebuild its current pages after a data change.
 */
package com.evrirex.parentsmeeting.modules.englishbook.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.PicBookCatEntity;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.ReBookListPager;

import java.util.ArrayList;
import java.util.List;

public class RePageAdapter extends PagerAdapter {

    private List<ReBookListPager> mLstPager;
    private List<PicBookCatEntity.ListBean> mLstSubject;
    /**
     * Counts the getItemPosition calls that should still answer POSITION_NONE after the last
     * notifyDataSetChanged.
     */
    private int mChildCount = 0;

    public RePageAdapter(BookListActivity context, List<PicBookCatEntity.ListBean> subjects) {
        this.mLstPager = new ArrayList<>();
        mLstSubject = subjects;
        for (int i = 0; i < mLstSubject.size(); i++) {
            mLstPager.add(new ReBookListPager(context));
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
    public void notifyDataSetChanged() {
        // The counter is set before calling super so it is ready for the getItemPosition calls the
        // ViewPager makes during super. With 3 subjects, the first 3 calls get POSITION_NONE and
        // later calls get the default.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }
    // After a data change, every current page is reported as gone so it gets rebuilt
    @Override
    public int getItemPosition(Object object){
        if(mChildCount > 0){
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager's root view is both added and returned as the page key, which is why
        // isViewFromObject compares by identity. onPageSelected runs on every instantiation,
        // including when the ViewPager recreates a page it had destroyed.
        container.addView(mLstPager.get(position).getRootView());
        mLstPager.get(position).onPageSelected(String.valueOf(mLstSubject.get(position).catId));
        return mLstPager.get(position).getRootView();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the ReBookListPager stays in mLstPager and is reused next
        // time.
        container.removeView((View) object);
    }

    public ReBookListPager getCurrentItem(int position) {
        return mLstPager.get(position);
    }

    public void refreshBookList(int currentPosition) {
        mLstPager.get(currentPosition).onRefreshPage();
    }
}
