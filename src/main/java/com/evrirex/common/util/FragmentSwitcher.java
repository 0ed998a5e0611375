/*
 * Shows one fragment at a time inside a container view by hiding and showing fragments on a shared
 * FragmentManager instead of replacing them. setFragments must come first to supply the ordered
 * tag-to-fragment map, manager and container id; setCurrentItem then adds the chosen fragment if
 * needed, shows it, hides every other added one in a single transaction and notifies the listener.
 * laterInit adds all not-yet-added fragments hidden ahead of time, and destroy drops the
 * references so later calls hit the null check.
 */
package com.evrirex.common.util;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrirex.common.config.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * fragment切换
 *
 */
public class FragmentSwitcher {
    /**
     * Insertion order of this LinkedHashMap defines item indexes, and each key is used as the
     * fragment's tag when it is added.
     */
    private LinkedHashMap<String, Fragment> fragments;

    private FragmentManager fragmentManager;
    private int currentItem;
    private int containerId;
    private OnFragmentSelectedListener listener;
    private GenerateFragmentTag generateFragmentTag;

    /**
     * 初始化
     */
    public void setFragments(LinkedHashMap<String, Fragment> fragments,
                             FragmentManager fragmentManager, int containerId) {
        // -1 means no initial selection, so nothing is shown until setCurrentItem is called.
        setFragments(fragments, fragmentManager, containerId, -1);
    }

    /**
     * 初始化
     */
    public void setFragments(LinkedHashMap<String, Fragment> fragments,
                             FragmentManager fragmentManager, int containerId, int item) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        if (item >= 0) {
            setCurrentItem(item);
        }
    }

    /**
     * 设置监听器
     */
    public void setOnFragmentSelectedListener(OnFragmentSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新
     */
    public void setCurrentItem(int item) {
        // Before setFragments or after destroy: throws in non-published builds (AppConfig.isPulish
        // false) and silently returns otherwise.
        if (fragmentManager == null || fragments == null) {
            if (!AppConfig.isPulish) {
                throw new IllegalStateException("FragmentManage or FragmentList is null");
            }
            return;
        }
        // Out-of-range indexes return without changing currentItem or notifying the listener; with
        // 3 fragments, item 3 is ignored.
        if (fragments.size() <= item || item < 0) {
            return;
        }
        currentItem = item;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // index advances only for non-null entries because null values skip the increment, so with
        // entries A, null, B, item 1 selects B.
        int index = 0;
        for (Map.Entry<String, Fragment> entry : fragments.entrySet()) {
            Fragment ft_fragment = entry.getValue();
            String tag = entry.getKey();
            if (ft_fragment == null) {
                continue;
            }
            if (item == index) {
                if (!ft_fragment.isAdded()) {
                    ft.add(containerId, ft_fragment, tag);
                }
                // Menu visibility and the user-visible hint are updated together with show and
                // hide so option menus and visibility hints follow the selection.
                ft_fragment.setMenuVisibility(true);
                ft_fragment.setUserVisibleHint(true);
                ft.show(ft_fragment);
            } else {
                if (ft_fragment.isAdded()) {
                    ft_fragment.setMenuVisibility(false);
                    ft_fragment.setUserVisibleHint(false);
                    ft.hide(ft_fragment);
                } else {
                    Log.d("FragmentSwitcher", "fragment is not added");
                }
            }
            index++;
        }
        // Committed synchronously, even after state has been saved, so the fragments are in place
        // before the listener runs.
        ft.commitNowAllowingStateLoss();
        if (listener != null) {
            listener.onSelected(item);
        }
    }

    /**
     * 加载预创建的fragment
     */
    public void laterInit() {
        if (fragmentManager == null || fragments == null) {
            if (!AppConfig.isPulish) {
                throw new IllegalStateException("FragmentManage or FragmentList is null");
            }
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Map.Entry<String, Fragment> entry : fragments.entrySet()) {
            Fragment ft_fragment = entry.getValue();
            String tag = entry.getKey();
            if (ft_fragment == null) {
                continue;
            }
            // Fragments already added are left untouched, so calling this after setCurrentItem
            // does not hide the current one.
            if (!ft_fragment.isAdded()) {
                ft.add(containerId, ft_fragment, tag);
                ft_fragment.setMenuVisibility(false);
                ft_fragment.setUserVisibleHint(false);
                ft.hide(ft_fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 当选中
     */
    public interface OnFragmentSelectedListener {
        void onSelected(int item);
    }

    /**
     * 生成fragment Tag
     */
    public interface GenerateFragmentTag {
        String generate(Fragment fragment, int index, int count);
    }

    public void setGenerateFragmentTag(GenerateFragmentTag generateFragmentTag) {
        this.generateFragmentTag = generateFragmentTag;
    }


    /**
     * 销毁
     */
    public void destroy() {
        // currentItem and containerId are kept; setFragments must be called again before
        // switching.
        fragments = null;
        fragmentManager = null;
        listener = null;
    }

}
