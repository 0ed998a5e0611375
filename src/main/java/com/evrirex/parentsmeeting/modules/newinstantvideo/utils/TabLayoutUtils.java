package com.evrirex.parentsmeeting.modules.newinstantvideo.utils;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;

import java.lang.reflect.Field;

public class TabLayoutUtils {
    /**
     * Finds the private "mTabStrip" field by reflection and gives every tab an equal share of the
     * strip, with the given start and end margins in dp. If the field is not found, the tab
     * layout's first child is used as the strip when it is a LinearLayout; otherwise the loop's
     * exception is caught and printed, and no tab is changed.
     */
    public static void setUpIndicatorWidth(TabLayout tabLayout,int left,int right) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            if (null != tabStrip)
                layout = (LinearLayout) tabStrip.get(tabLayout);
            else if (tabLayout.getChildAt(0) instanceof LinearLayout)
                layout = (LinearLayout) tabLayout.getChildAt(0);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                // Clearing the padding leaves the margins as the only inset around each tab.
                tabView.setPadding(0,0,0,0);
                // Width 0 with weight 1 splits the strip evenly among the tabs, so each margin
                // narrows its own tab, not the whole strip.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // setMarginStart and setMarginEnd exist only from API 17. Below that, tabs get the
                // even weights but no margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.setMarginStart(XesDensityUtils.dp2px(left));
                    layoutParams.setMarginEnd(XesDensityUtils.dp2px(right));
                }
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
