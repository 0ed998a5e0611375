/*
 * Supplies the pages of a ViewPager2 from a list of tabs. Tabs of type "knowledge_list" become the
 * knowledge video page, and every other tab becomes the plan list page. Item ids combine position
 * and page kind, so a tab whose kind changes at the same position gets a new fragment instead of
 * keeping the old one.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.MiddleSchoolKnowledgeVideoFragment;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.TabEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment.MiddleSchoolPlanListFragment;

import java.util.List;

public class MiddleSchoolFragmentAdapter extends FragmentStateAdapter {
    private List<TabEntity> tabs;

    public MiddleSchoolFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setTabs(List<TabEntity> tabs) {
        this.tabs = tabs;
        // A full refresh is needed so the pager checks ids again and replaces pages whose kind
        // changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Requires setTabs to have been called with a non-null list before any page is created.
        String type = tabs.get(position).getType();
        if (!TextUtils.isEmpty(type) && "knowledge_list".equals(type)) {
            fragment = new MiddleSchoolKnowledgeVideoFragment();
        } else {
            fragment = new MiddleSchoolPlanListFragment();
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        String type = tabs.get(position).getType();
        // Id is twice the position plus 1 for a knowledge tab; for example, position 3 gives 7 as
        // knowledge and 6 otherwise.
        return position * 2L + ("knowledge_list".equals(type) ? 1 : 0);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Recovers the position as itemId / 2. The id is then current only if that position exists
        // and still produces the same id; for example, 7 is kept only while tab 3 remains a
        // knowledge tab.
        if (itemId < 0 || itemId / 2 >= getItemCount()) {
            return false;
        }
        return getItemId((int) (itemId / 2)) == itemId;
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }
}
