/*
 * Supplies ViewPager2 pages from bottom-bar items, creating each fragment reflectively from its
 * entity's class name. Only items with entity type 0 become pages, each with a fresh id from a
 * running counter. Page positions can therefore differ from bar positions, and getRealIndexByKey
 * maps a key to its page index.
 */
package com.evrirex.lib.contentbase.nav.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evrirex.common.widget.navigation.IBaseBottomItem;

import java.util.ArrayList;
import java.util.List;

public class NavFragmentAdapter extends FragmentStateAdapter {

    private final List<IBaseBottomItem> items = new ArrayList<>();

    private final List<Long> itemIds = new ArrayList<>();

    /**
     * Never reset, so ids stay unique across all setItems calls.
     */
    private long nextItemId = 0;

    public NavFragmentAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setItems(List<IBaseBottomItem> items) {
        // A null list leaves the current pages untouched, and an item with a null entity is
        // skipped. For example, items of types 0, 1 and 0 give two pages, at indexes 0 and 1.
        if (items != null) {
            this.items.clear();
            this.itemIds.clear();
            for (IBaseBottomItem item : items) {
                if (item.getEntity() != null && item.getEntity().getType() == 0) {
                    this.items.add(item);
                    this.itemIds.add(nextItemId++);
                }
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        try {
            // The class needs a public no-argument constructor. On any failure, including an
            // unknown class name, the page falls back to DefaultNavFragment.
            return (Fragment) Class.forName(items.get(position).getEntity().getFragmentClass()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return new DefaultNavFragment();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each setItems call assigns new ids, so pages from an earlier list are never reused.
        return itemIds.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Lets FragmentStateAdapter drop saved fragments whose id is not in the current list.
        return itemIds.contains(itemId);
    }

    public int getRealIndex(IBaseBottomItem item) {

        if (item != null && item.getEntity() != null) {
            return getRealIndexByKey(item.getEntity().getKey());
        }

        return -1;
    }

    /**
     * Returns the first page whose entity key equals key, or -1 when none does.
     */
    public int getRealIndexByKey(int key) {
        int index = -1;
        IBaseBottomItem item;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (item.getEntity() != null && item.getEntity().getKey() == key) {
                index = i;
                break;
            }
        }
        return index;
    }

}
