/*
 * Hosts a bottom navigation bar and a ViewPager2 of fragment pages, linked through
 * NavFragmentAdapter. Subclasses supply the layout, the two view ids and the default status-bar
 * text shade. onCreate wires the views, adapter and listener, then fetches the shared view model
 * named by the class's first type argument before calling init. setBottomItems feeds one item list
 * to both the bar and the adapter. A tab check maps the item to its page index by key, while a
 * repeated check is forwarded to the resumed page fragment of the same class.
 */
package com.evrirex.lib.contentbase.nav.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.widget.navigation.BottomNavigation;
import com.evrirex.common.widget.navigation.IBaseBottomItem;
import com.evrirex.lib.contentbase.utils.ClassUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;

import java.util.List;
import java.util.Objects;

public abstract class BaseNavActivity<S extends BaseSharedViewModel> extends XesBaseActivity implements
        BottomNavigation.OnBottomItemCheckedListener {
    protected BottomNavigation bottomNavigation;
    protected ViewPager2 viewPager;
    protected S sharedViewModel;
    protected NavFragmentAdapter navFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideLayoutResId());

        bottomNavigation = findViewById(provideBottomNavigationId());
        // With swiping turned off below, pages change only through onChecked. Child 0 of
        // ViewPager2 is its RecyclerView, and a cache of 10 keeps up to that many off-screen page
        // views built.
        viewPager = findViewById(provideViewPagerId());
        //设置viewpager不允许用户滑动。
        viewPager.setUserInputEnabled(false);
        //设置viewpager预加载尝试
        ((RecyclerView) viewPager.getChildAt(0)).setItemViewCacheSize(10);
        // The adapter starts empty, and pages appear only after setBottomItems.
        navFragmentAdapter = new NavFragmentAdapter(this);
        viewPager.setAdapter(navFragmentAdapter);

        bottomNavigation.setOnBottomItemCheckedListener(this);

        // Reads type argument 0 from the nearest parameterized superclass. If none is found the
        // result is null, and the activity finishes without ever calling init.
        Class<S> sharedViewModelClass = ClassUtil.getParameterClass(this, 0);
        if (sharedViewModelClass == null) {
            finish();
            return;
        }
        // Scoped to this activity, so BaseNavFragment pages asking for the same class through
        // requireActivity get this same instance.
        sharedViewModel = ViewModelProviders.of(this).get(sharedViewModelClass);
        initInternal();
        init();
    }

    //抽取内部使用的初始化
    private void initInternal() {
        // Any value set on the shared model, by this activity or by a page, reaches this observer
        // while the activity is active. The default set below is delivered once the activity
        // starts.
        sharedViewModel.getIsDarkStatusBarText().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //更新状态栏颜色
                XesBarUtils.setLightStatusBar(BaseNavActivity.this, aBoolean);
            }
        });

        sharedViewModel.getIsDarkStatusBarText().setValue(provideIsDefaultStatusTextDark());
    }

    protected abstract void init();

    protected abstract int provideLayoutResId();

    protected abstract int provideViewPagerId();

    protected abstract int provideBottomNavigationId();

    protected abstract boolean provideIsDefaultStatusTextDark();

    /**
     * The bar receives the full list, but the adapter keeps only items whose entity type is 0. A
     * tab's position in the bar can therefore differ from its page index, and onChecked bridges
     * the two by key.
     */
    protected void setBottomItems(List<IBaseBottomItem> items) {
        if (bottomNavigation != null) {
            bottomNavigation.setBottomItems(items);
        }
        if (navFragmentAdapter != null) {
            navFragmentAdapter.setItems(items);
        }
    }

    /**
     * Only the bar is updated here, so the page change depends on the bar's checked callback
     * reaching onChecked.
     */
    protected void setCurrentPageByKey(int key) {
        if (bottomNavigation != null) {
            bottomNavigation.setCheckedItemByKey(key);
        }
    }

    protected void setCurrentPageByItem(IBaseBottomItem item) {
        if (item != null && item.getEntity() != null) {
            setCurrentPageByKey(item.getEntity().getKey());
        }
    }

    /**
     * 切换了tab
     */
    @Override
    public void onChecked(int index, IBaseBottomItem checkedItem) {
        if (viewPager != null && navFragmentAdapter != null) {
            // The bar index is ignored, and getRealIndex looks the page up by key instead; false
            // switches without a scroll animation.
            viewPager.setCurrentItem(navFragmentAdapter.getRealIndex(checkedItem), false);
        }
    }

    /**
     * 重新点击tab
     */
    @Override
    public void onRechecked(int index, IBaseBottomItem checkedItem) {

        String fragmentClassName = "";
        if (checkedItem != null && checkedItem.getEntity() != null) {
            fragmentClassName = checkedItem.getEntity().getFragmentClass();
        }

        // Matching is by full class name against every fragment the activity's manager holds. Only
        // the first resumed match that implements IBottomNavigation is notified, and the loop
        // stops there.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {

            if (fragment != null &&
                    Objects.equals(fragmentClassName, fragment.getClass().getName()) &&
                    fragment.isResumed() && fragment instanceof IBottomNavigation) {
                ((IBottomNavigation) fragment).onRechecked();
                break;
            }
        }
    }

    @Override
    public void onTabClicked(int index, IBaseBottomItem clickedItem) {
    }

    @Override
    public void onClickedOnly(int index, IBaseBottomItem clickedItem) {
    }
}
