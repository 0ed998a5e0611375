/*
 * A tab strip that wraps a Material TabLayout inflated into this frame. It styles the selected
 * tab's custom view with a dark title of weight 2 and an icon, and every other tab with a white
 * title of weight 0 and a blank icon. It also switches the strip background between a left and a
 * right selected drawable. setupTabs rebuilds the tabs from a TabEntity list and selects the one
 * flagged current. bindViewPager attaches an optional ViewPager2 that follows each selection. The
 * public methods rely on the tabLayout field, which the constructor fills through initTabLayout.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget.middleschooltab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.TabEntity;
import com.evrirex.ui.widget.WeightTextView;

import java.util.List;

public class MiddleSchoolTabView extends FrameLayout {

    /**
     * Set only by bindViewPager. While it is null, a selection restyles the tabs but moves no
     * page.
     */
    private ViewPager2 viewPager;
    private TabLayout tabLayout;

    public MiddleSchoolTabView(Context context) {
        this(context, null);
    }

    public MiddleSchoolTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiddleSchoolTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The frame gets its own background first; the inflated tab layout later receives a
        // separate, position-dependent background on top of it.
        prepare();
        initTabLayout();
    }


    private void prepare() {
        setBackgroundResource(R.drawable.bg_study_center_middle_school_tab);
    }

    private void initTabLayout() {
        ViewUtils.removeSelf(tabLayout);
        // Passing this as root attaches the inflated views as children of this frame, so
        // findViewById below can find the tab layout.
        inflate(getContext(), R.layout.layout_studycenter_middle_school_tablayout, this);
        tabLayout = findViewById(R.id.tablayout);
        // Overrides whatever layout params the XML gave, so the tab layout fills the whole frame.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        tabLayout.setLayoutParams(layoutParams);
        // A zero indicator height and no ripple mean that the selection shows only through the
        // background swap and the custom view styling.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabRippleColor(null);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The background and styling are updated before the pager moves; passing false makes
            // the pager jump to the page without a scroll animation.
            public void onTabSelected(TabLayout.Tab tab) {
                setTabLayoutBackground(tab.getPosition());
                setSelectedViewStyle(tab.getCustomView());
                if (viewPager != null) {
                    viewPager.setCurrentItem(tab.getPosition(), false);
                }
            }

            public void onTabUnselected(TabLayout.Tab tab) {
                setUnelectedViewStyle(tab.getCustomView());
            }

            // Tapping the already selected tab does nothing: no restyle and no page change.
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    private void setSelectedViewStyle(View customView) {
        if (customView != null) {
            WeightTextView title = customView.findViewById(R.id.title);
            if (title != null) {
                title.setTextColor(getContext().getResources().getColor(R.color.COLOR_FF333333));
                title.setFontWeight(2);
            }
            ImageView image = customView.findViewById(R.id.icon);
            if (image != null) {
                image.setImageResource(R.drawable.ic_studycenter_middle_school_tab_item);
            }
        }
    }

    private void setUnelectedViewStyle(View customView) {
        if (customView != null) {
            WeightTextView title = customView.findViewById(R.id.title);
            if (title != null) {
                title.setTextColor(getContext().getResources().getColor(R.color.white));
                title.setFontWeight(0);
            }
            ImageView image = customView.findViewById(R.id.icon);
            if (image != null) {
                // A transparent color resource blanks the icon while its ImageView keeps its
                // visibility and layout space.
                image.setImageResource(R.color.transparent);
            }
        }
    }

    private void setTabLayoutBackground(int position) {
        if (tabLayout != null) {
            // Position 0 uses the left drawable; any other index, for example 1 or 3, uses the
            // right one.
            tabLayout.setBackgroundResource(position == 0
                    ? R.drawable.bg_studycenter_middle_school_tab_left_select :
                    R.drawable.bg_studycenter_middle_school_tab_right_select);
        }
    }

    public void setupTabs(List<TabEntity> tabEntityList) {
        tabLayout.removeAllTabs();
        // Defaults to the first tab when no entry is flagged current. If several are flagged, the
        // last one wins, so flags [false, true, true] give index 2.
        int selectIndex = 0;
        if (tabEntityList != null) {
            for (int i = 0; i < tabEntityList.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab().setCustomView(R.layout.layout_studycenter_middle_school_tab_item);
                // Relies on the tab item layout holding a view with id title; getCustomView is
                // non-null because it was set just above.
                TextView textView = tab.getCustomView().findViewById(R.id.title);
                textView.setText(tabEntityList.get(i).getTabName());
                // TabLayout's addTab selects the first tab added to an empty layout, so the
                // internal listener styles tab 0 before setSelectTabIndex picks the flagged one.
                tabLayout.addTab(tab);
                if (tabEntityList.get(i).isIsCurrent()) {
                    selectIndex = i;
                }
            }
        }
        // Also runs for a null list, with index 0 and no tabs present.
        setSelectTabIndex(selectIndex);
    }

    public void bindViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }


    public void setSelectTabIndex(int index) {
        if (tabLayout != null) {
            // getTabAt returns null when the index is outside the current tab range.
            tabLayout.selectTab(tabLayout.getTabAt(index));
        }
    }


    /**
     * Added listeners run alongside the internal one registered in initTabLayout, which keeps
     * handling styling and paging.
     */
    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(listener);
        }
    }

    public void removeOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(listener);
        }
    }


}
