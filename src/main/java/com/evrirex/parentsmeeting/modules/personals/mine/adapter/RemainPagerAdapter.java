/*
 * Supplies a ViewPager2 with pages taken from a fragment list given at construction. Each page
 * position indexes straight into that list.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class RemainPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragmentList;

    public RemainPagerAdapter(@NonNull FragmentActivity fragmentActivity,
                              List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Requests a fresh layout pass on the RecyclerView right after the base class has
        // registered with it.
        recyclerView.requestLayout();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero pages, so the pager shows nothing.
        return fragmentList == null ? 0 : fragmentList.size();
    }

}
