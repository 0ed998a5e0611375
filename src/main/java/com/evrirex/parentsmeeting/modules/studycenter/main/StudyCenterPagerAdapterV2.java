/*
 * A ViewPager adapter whose pages are MyCourseListViewV2 views, one per config tag. Each view is
 * created once, kept in a list and added to the pager again when needed. It tracks a current view,
 * which the logic class uses for refreshes, local removals and filtering stale results. updateTags
 * merges a new tag list by type: it keeps views whose type is still present, removes the others,
 * adds views for new types near their position in the list, and falls back to the first tab when
 * the current one is removed.
 */
package com.evrirex.parentsmeeting.modules.studycenter.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCenterPagerAdapterV2 extends PagerAdapter {
    private List<MyCourseListViewV2> myCourseListViews = new ArrayList<>();
    private MyCourseListViewV2 mCurrentView;
    private StudyCenterFragmentLogic.StudyCenterLogicCallback callback;
    private Activity activity;

    /**
     * Builds one view per tag up front. An empty list gives a pager with no pages.
     */
    public StudyCenterPagerAdapterV2(List<StudyCenterResponse.Tag> listData, Activity act,
                                     StudyCenterFragmentLogic.StudyCenterLogicCallback callback) {
        initCreateList(listData, act, callback);
    }

    private void initCreateList(List<StudyCenterResponse.Tag> listData, Activity act, StudyCenterFragmentLogic.StudyCenterLogicCallback callback) {
        if (myCourseListViews == null) {
            myCourseListViews = new ArrayList<>();
        }
        for (StudyCenterResponse.Tag tag : listData) {
            myCourseListViews.add(new MyCourseListViewV2(act, tag, callback));
        }
        this.activity = act;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return myCourseListViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key object is its own view.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Views persist across pages, so a view is detached from any earlier parent before it is
        // added; adding a child that already has a parent throws. The two -1 values are
        // MATCH_PARENT for width and height.
        MyCourseListViewV2 view = myCourseListViews.get(position);
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
        container.addView(view, -1, -1);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this when a page becomes primary. It may update the tracked view, then
        // sends a page view for whichever tab is current.
        super.setPrimaryItem(container, position, object);
        if (myCourseListViews.indexOf(object) > 0) {
            setCurrentView((MyCourseListViewV2) object);
        }
        if (getCurrentTab() != null) {
            getCurrentTab().sendPV();
        }
    }

    private void setCurrentView(MyCourseListViewV2 object) {
        if (object == null) {
            return;
        }
        mCurrentView = object;
    }

    /**
     * Returning POSITION_NONE for views that left the list makes the pager remove their pages on
     * notifyDataSetChanged. Views that stay report their new index.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = myCourseListViews.indexOf(object);
        if (index < 0) {
            return POSITION_NONE;
        } else
            return index;
    }

    public MyCourseListViewV2 getCurrentTab() {
        return mCurrentView;
    }

    /**
     * A linear search by type. A miss returns 0, the same result as matching the first tab; for
     * example, with types "1" and "3", "3" gives 1 and "5" gives 0.
     */
    public int getPositionByType(String type) {
        int index = -1;
        for (MyCourseListViewV2 tab : myCourseListViews) {
            index++;
            if (tab == null) {
                continue;
            }
            if (tab.getType().equals(type)) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Moves only the tracked current view, not the pager itself. An index outside the list is
     * ignored.
     */
    public void setCurrentTab(int index) {
        if (XesEmptyUtils.isEmpty(myCourseListViews)) {
            return;
        }
        if (index >= 0 && index < myCourseListViews.size()) {
            MyCourseListViewV2 listViewV2 = myCourseListViews.get(index);
            if (listViewV2 != mCurrentView && listViewV2 != null) {
                mCurrentView = listViewV2;
            }
        }
    }

    public List<StudyCenterResponse.Tag> getTabList() {
        List<StudyCenterResponse.Tag> tabs = new ArrayList<>();
        for (MyCourseListViewV2 tab : myCourseListViews) {
            if (tab == null) {
                continue;
            }
            tabs.add(tab.getConfig());
        }
        return tabs;
    }

    /**
     * 标记所有标签刷新
     */
    public void setAllTabNeedRefresh(boolean needRef) {
        if (myCourseListViews != null && myCourseListViews.size() > 0) {
            for (MyCourseListViewV2 tab : myCourseListViews) {
                tab.setNeedRefresh(needRef);
            }
        }
    }

    /**
     * 清除所有标签缓存参数
     */
    public void clearAllTabRequestParam() {
        if (myCourseListViews != null && myCourseListViews.size() > 0) {
            for (MyCourseListViewV2 tab : myCourseListViews) {
                tab.clearRequestParam();
            }
        }
    }

    public void updateTags(List<StudyCenterResponse.Tag> tags) {
        // A null or empty tag list leaves the tabs unchanged, so this method never clears every
        // tab. In the map, a later tag with the same type replaces an earlier one.
        if (XesEmptyUtils.isEmpty(tags)) {
            return;
        }
        Map<String, StudyCenterResponse.Tag> map = new HashMap<>();
        for (StudyCenterResponse.Tag tag : tags) {
            if (tag == null) {
                continue;
            }
            map.put(tag.getType(), tag);
        }
        List<MyCourseListViewV2> removeList = new ArrayList<>();
        boolean isCurrentTabRemove = false;
        for (MyCourseListViewV2 myCourseListViewV2 : myCourseListViews) {
            // Views with an empty type are always kept. Each kept type is removed from the map, so
            // afterwards the map holds only types that need new views.
            if (TextUtils.isEmpty(myCourseListViewV2.getType())
                    || map.containsKey(myCourseListViewV2.getType())) {
                map.remove(myCourseListViewV2.getType());
            } else {
                removeList.add(myCourseListViewV2);
                if (!isCurrentTabRemove && getCurrentTab() != null) {
                    isCurrentTabRemove = myCourseListViewV2.getType().equals(getCurrentTab().getType());
                }
            }
        }

        myCourseListViews.removeAll(removeList);
        // Each new view is inserted at its index in the new list, capped at the list size. For
        // example, existing [A,B] and tags [A,C,B] insert C at index 1, giving [A,C,B]. Because
        // map.remove is used, a repeated type produces only one view.
        for (int i = 0; i < tags.size(); i++) {
            StudyCenterResponse.Tag tag = tags.get(i);
            if (tag != null && map.containsKey(tag.getType())) {
                myCourseListViews.add(Math.min(i, myCourseListViews.size()),
                        new MyCourseListViewV2(activity, map.remove(tag.getType()), callback));
            }
        }
        // Notifies the pager after the list changes so it asks getItemPosition again and drops the
        // removed views.
        notifyDataSetChanged();
        // When the removed views included the current tab's type, the first tab becomes current
        // and the fragment is asked to move the pager to position 0.
        if (isCurrentTabRemove) {
            if (!XesEmptyUtils.isEmpty(myCourseListViews)) {
                setCurrentView(myCourseListViews.get(0));
                if (getCallback() != null) {
                    callback.postMsgSwitchDefaultTab(0);
                }
            }
        }
    }


    public StudyCenterFragmentLogic.StudyCenterLogicCallback getCallback() {
        return callback;
    }
}
