/*
 * Extends TabLayoutController so that the inherited viewPager is backed by a
 * TabListFragmentAdapter built on the given FragmentManager. Each time a page is selected, the
 * shared HomePullToRefresh is pointed at that tab's fragment when the fragment accepts refreshes.
 * The tab strip background switches between a rounded shape and a no-corner shape as the strip
 * hovers. onTabHover does nothing until onCreateView has found the strip's parent view.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutEntity;

import java.util.List;

public class HomeTabLayoutController extends TabLayoutController {

  private FragmentManager fragmentManager;
  private TabListFragmentAdapter tabListFragmentAdapter;
  private View tabLayoutParent;

  public HomeTabLayoutController(Context context, FragmentManager fragmentManager) {
    super(context);
    this.fragmentManager = fragmentManager;
  }

  @Override
  public View onCreateView(Context context, ViewGroup parent) {
    View view = super.onCreateView(context, parent);
    tabLayoutParent = view.findViewById(R.id.rl_tablayout_parent);
    tabLayoutParent.setBackgroundResource(R.drawable.shape_center_tab_strip_background);
    // Only page selection is handled. If the selected fragment is instantiated and implements
    // HomePullToRefresh.Receiver, it becomes the one receiver of pull-to-refresh. getFragment
    // returns null for pages that were never instantiated, so those are skipped.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        if (tabListFragmentAdapter != null) {
          Fragment fragment = tabListFragmentAdapter.getFragment(position);
          if (fragment instanceof HomePullToRefresh.Receiver) {
            HomePullToRefresh.getInstance().setReceiver((HomePullToRefresh.Receiver) fragment);
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    return view;
  }

  /**
   * false 代表列表为空，未设置适配器
   * true 代表已设置新的适配器
   */
  @Override
  protected boolean setAdapter(List<TabLayoutEntity.ItemListBean> itemListBeanList) {
    // An empty list leaves the current adapter in place and reports false.
    if (ListUtil.isEmpty(itemListBeanList)) {
      return false;
    }
    boolean isTabListEquals;
    if (ListUtil.isNotEmpty(itemListBeanList)) {
      // A limit of count minus one keeps every tab alive, for example 4 for 5 tabs, so their
      // fragments stay in the adapter's map for getFragment. ViewPager treats a limit below 1 as
      // 1.
      viewPager.setOffscreenPageLimit(ListUtil.size(itemListBeanList) - 1);
      // A new adapter is built on each call and replaces the old one.
      tabListFragmentAdapter = new TabListFragmentAdapter(fragmentManager);
      tabListFragmentAdapter.setItemListBeanList(itemListBeanList);
      viewPager.setAdapter(tabListFragmentAdapter);
      isTabListEquals = true;
    } else {
      isTabListEquals = false;
    }
    return isTabListEquals;
  }

  /**
   * Reports true when the lists differ in size or any pair at the same index is not equal by
   * ItemListBean.equal. The item check stops at the first mismatch.
   */
  private boolean diff(List<TabLayoutEntity.ItemListBean> list1, List<TabLayoutEntity.ItemListBean> list2) {
    if (ListUtil.size(list1) != ListUtil.size(list2)) {
      return true;
    }
    for (int i = 0; i < ListUtil.size(list1); i++) {
      TabLayoutEntity.ItemListBean item1 = list1.get(i);
      TabLayoutEntity.ItemListBean item2 = list2.get(i);
      boolean equals = item1.equal(item2);
      if (!equals) {
        return true;
      }
    }
    return false;
  }

  /**
   * Hover uses the no-corner background; otherwise the rounded one is set back.
   */
  void onTabHover(boolean isHover) {
    if (tabLayoutParent == null) {
      return;
    }
    if (isHover) {
      tabLayoutParent.setBackgroundResource(R.drawable.shape_center_tab_strip_background_nocorners);
    } else {
      tabLayoutParent.setBackgroundResource(R.drawable.shape_center_tab_strip_background);
    }
  }
}
