/*
 * Pager adapter that turns a list of tab entries into one fragment per page and keeps a
 * position-indexed record of the fragments it has instantiated. getCount, getItem and getPageTitle
 * all read itemListBeanList, so setItemListBeanList has to be called before the pager asks for
 * pages. instantiateItem and destroyItem keep fragmentList in step with the pages the pager
 * currently holds, and getFragment reads from it. onPreAttach hands fresh tab and jump data to a
 * detached recommendation fragment when it is attached again.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.fragment.FollowNewsFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.fragment.RecommendationListFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.FixedFragmentPagerAdapter;

import java.util.List;

/**
 * 关注列表的适配器
 */
public class FollowRecommendationAdapter extends FixedFragmentPagerAdapter {
    //标签实体类
    private List<TabLayoutEntity.ItemListBean> itemListBeanList;
    /**
     * Maps page position to the object returned by instantiateItem; destroyItem removes the entry,
     * so only pages the pager currently holds are present.
     */
    private SparseArray<Object> fragmentList = new SparseArray<>();

    /**
     * Replaces the list reference only; nothing here tells the pager that the pages changed.
     */
    public void setItemListBeanList(List<TabLayoutEntity.ItemListBean> itemListBeanList) {
        this.itemListBeanList = itemListBeanList;
    }

    public List<TabLayoutEntity.ItemListBean> getItemListBeanList() {
        return itemListBeanList;
    }

    public FollowRecommendationAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns null when nothing is stored at the position or the stored object is not a Fragment;
     * SparseArray.get gives null for a missing key, which fails the instanceof check.
     */
    public Fragment getFragment(int position) {
        try {
            Object object = fragmentList.get(position);
            if (object instanceof Fragment) {
                return (Fragment) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreAttach(Fragment fragment, int position) {
        super.onPreAttach(fragment, position);
        // Only a detached fragment gets new arguments, read from the current entry at that
        // position; a null entry passes null tab and jump data, and fragments of other types are
        // left alone.
        if (fragment.isDetached()) {
            TabLayoutEntity.ItemListBean itemListBean = itemListBeanList.get(position);
            TabLayoutEntity.ItemListBean.ItemTabBean itemTabBean = null;
            JumpMsgBean jumpMsgBean = null;
            if (itemListBean != null) {
                itemTabBean = itemListBean.getItemMsg();
                jumpMsgBean = itemListBean.getJumpMsg();
            }
            if (fragment instanceof RecommendationListFragment) {
                ((RecommendationListFragment) fragment).updateArgument(itemTabBean, jumpMsgBean);
            }

        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Stored under its position so getFragment can return it later; instantiating the same
        // position again overwrites the entry.
        fragmentList.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        try {
            // Dropping the entry keeps getFragment from returning a page the pager has destroyed.
            fragmentList.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Example: entries with tab ids 7777 and 5 give FollowNewsFragment at page 0 and
        // RecommendationListFragment.newInstance(tab, jump, 1) at page 1; a null entry or a
        // missing item message gives an empty plain Fragment so the page still exists.
        TabLayoutEntity.ItemListBean itemListBean = itemListBeanList.get(position);
        if (itemListBean != null) {
            JumpMsgBean jumpMsgBean = itemListBean.getJumpMsg();
            TabLayoutEntity.ItemListBean.ItemTabBean itemTabBean = itemListBean.getItemMsg();
            if (itemTabBean != null) {
                if (itemTabBean.getTabId() == 7777) {
                    return new FollowNewsFragment();
                }
                return RecommendationListFragment.newInstance(itemTabBean, jumpMsgBean, position);
            }
        }
        return new Fragment();
    }

    @Override
    public int getCount() {
        // Page count follows the list size as computed by XesEmptyUtils.size.
        return XesEmptyUtils.size(itemListBeanList);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabLayoutEntity.ItemListBean itemListBean = itemListBeanList.get(position);
        if (itemListBean != null) {
            TabLayoutEntity.ItemListBean.ItemTabBean itemTabBean = itemListBean.getItemMsg();
            if (itemTabBean != null) {
                return itemTabBean.getText();
            }
        }
        // Falls back to the position as text, e.g. "2" for the third page, when the entry or its
        // item message is null.
        return String.valueOf(position);
    }

}
