// Stand-in for XTabLayout (com.androidkun.xtablayout): a scrollable row of text tabs taken from a ViewPager's page titles; tapping a tab turns the pager and turning the pager selects the tab.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    /** One tab of the row. */
    public final class Tab {
        private final int position;
        private final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public boolean isSelected() {
            return view.isSelected();
        }

        public void select() {
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            } else {
                selectTab(position);
            }
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        strip.removeAllViews();
        tabs.clear();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            CharSequence title = adapter.getPageTitle(i);
            view.setText(title == null ? "" : title);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
            final Tab tab = new Tab(i, view);
            view.setOnClickListener(v -> tab.select());
            strip.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(pager.getCurrentItem());
    }

    /** Divider between tabs, in pixels; a size of 0 or less shows none. */
    public void setDividerSize(int width, int height) {
        if (width > 0 && height > 0) {
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(0xFFDDDDDD);
            divider.setSize(width, height);
            strip.setDividerDrawable(divider);
            strip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        } else {
            strip.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void selectTab(int position) {
        for (Tab tab : tabs) {
            boolean selected = tab.position == position;
            tab.view.setSelected(selected);
            tab.view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
