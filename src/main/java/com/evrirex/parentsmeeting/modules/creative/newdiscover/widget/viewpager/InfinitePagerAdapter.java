/*
 * Wraps another PagerAdapter and presents it as a very long run of pages, reducing each position
 * modulo the wrapped adapter's count before delegating page creation, removal and titles. Observer
 * registration, state saving and update callbacks pass straight through to the wrapped adapter.
 * The owning pager converts between these long positions and the wrapped adapter's indexes with
 * the two mapping methods.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.viewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 无限循环ViewPager的adapter，继承PagerAdapter
 */

public class InfinitePagerAdapter extends PagerAdapter {

    /**
     * 虚拟的页面总数
     */
    public static final int MAXCOUNT = 100 * 10000;
    /**
     * ViewPager
     */
    private ViewPager viewPager;
    /**
     * 适配器
     */
    private PagerAdapter adapter;

    public InfinitePagerAdapter(ViewPager viewPager, PagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        if (this.getRealCount() == 0)
            return 0;
        return MAXCOUNT;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * 真实位置转虚拟位置
     *
     * @param realPosition
     * @return
     */
    public int realPositionToVirtual(int realPosition) {
        //真实adapter中的数据个数
        int realCount = this.getRealCount();
        // Returns the position modulo the wrapped count, e.g. 43 with 4 pages gives 3; a zero
        // count returns 0 instead of dividing by zero.
        if (realCount == 0)
            return 0;
        //实际位置
        return realPosition % realCount;
    }

    /**
     * 虚拟位置转真实位置
     *
     * @param realPosition
     * @param offset
     * @return
     */
    public int virtualPositionToReal(int realPosition, int offset) {
        // Subtracting the current remainder gives the start of the current cycle, and the offset
        // picks the target within it: position 43 and offset 1 with 4 pages gives 40 + 1 = 41.
        int rpToPosition = this.realPositionToVirtual(realPosition);
        int realPostison = realPosition + offset - rpToPosition;
        // A negative target leaves the position unchanged.
        if (offset < 0) {
            return realPosition;
        }
        return realPostison;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each position shows the wrapped page at position modulo count, so with 4 pages positions
        // 41 and 45 both show page 1.
        return adapter.instantiateItem(container, realPositionToVirtual(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, realPositionToVirtual(position), object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return adapter.isViewFromObject(view, o);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        adapter.restoreState(bundle, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        position = position % getRealCount();
        return adapter.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // When the owning pager is a CtInfiniteViewPager, setCurrentItem(0) lands at the start of
        // the current cycle rather than at position 0.
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getItemPosition(Object o) {
        return adapter.getItemPosition(o);
    }
}
