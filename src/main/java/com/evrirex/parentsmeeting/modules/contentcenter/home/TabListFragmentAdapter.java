/*
 * Pager adapter that builds one ContentFlowFragment per tab entry, or a plain Fragment if the
 * entry has no item message, and takes page titles from the entry text. Instantiated fragments are
 * tracked by position so getFragment can find the live page. onPreAttach pushes the current
 * entry's arguments into a detached fragment before it is attached again. setItemListBeanList must
 * be called first, because getItem, getPageTitle and onPreAttach index the list directly.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.ContentFlowFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.FixedFragmentPagerAdapter;

import java.util.List;

public class TabListFragmentAdapter extends FixedFragmentPagerAdapter {

  private List<TabLayoutEntity.ItemListBean> itemListBeanList;
  /**
   * Maps position to the object from instantiateItem. instantiateItem adds entries and destroyItem
   * removes them, so the map holds only live pages.
   */
  private SparseArray<Object> fragmentList = new SparseArray<>();

  public void setItemListBeanList(List<TabLayoutEntity.ItemListBean> itemListBeanList) {
    this.itemListBeanList = itemListBeanList;
  }

  public List<TabLayoutEntity.ItemListBean> getItemListBeanList() {
    return itemListBeanList;
  }

  public TabListFragmentAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * Returns null when no page exists at that position or the object is not a Fragment.
   */
  public Fragment getFragment(int position) {
    Object object;
    try {
      object = fragmentList.get(position);
      if (object instanceof Fragment) {
        return (Fragment) object;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override protected void onPreAttach(Fragment fragment, int position) {
    super.onPreAttach(fragment, position);
    // Only a detached fragment gets the entry currently at its position, so a reused fragment
    // shows that position's present tab data.
    boolean detached = fragment.isDetached();
    if (detached) {
      TabLayoutEntity.ItemListBean itemListBean = itemListBeanList.get(position);

      TabLayoutEntity.ItemListBean.ItemTabBean itemMsg = null;
      JumpMsgBean jumpMsg = null;
      if (itemListBean != null) {
        itemMsg = itemListBean.getItemMsg();
        jumpMsg = itemListBean.getJumpMsg();
      }

      if (fragment instanceof ContentFlowFragment) {
        ((ContentFlowFragment) fragment).updateArgument(itemMsg, jumpMsg);
      }
    }
  }

  @Override public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
    Object fragment = super.instantiateItem(container, position);
    fragmentList.put(position, fragment);
    return fragment;
  }

  @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    super.destroyItem(container, position, object);
    try {
      fragmentList.remove(position);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Without an item message there is nothing for a ContentFlowFragment to show, so an empty
   * Fragment fills the page.
   */
  @Override public Fragment getItem(int position) {
    TabLayoutEntity.ItemListBean itemListBean = itemListBeanList.get(position);

    if (itemListBean != null) {
      JumpMsgBean jumpMsg = itemListBean.getJumpMsg();

      TabLayoutEntity.ItemListBean.ItemTabBean itemMsg = itemListBean.getItemMsg();
      if (itemMsg != null) {
        return ContentFlowFragment.newInstance(itemMsg, jumpMsg);
      }
    }
    return new Fragment();
  }

  @Override public int getCount() {
    return ListUtil.size(itemListBeanList);
  }

  @Nullable @Override public CharSequence getPageTitle(int position) {
    TabLayoutEntity.ItemListBean itemListBean = itemListBeanList.get(position);
    if (itemListBean != null) {
      TabLayoutEntity.ItemListBean.ItemTabBean itemMsg = itemListBean.getItemMsg();
      if (itemMsg != null) {
        return itemMsg.getText();
      }
    }
    // Fallback title is the position number, for example "2".
    return String.valueOf(position);
  }
}
