// Stand-in for FlycoTabLayout (com.flyco.tablayout): told when a tab is tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    /** The tab tapped was already the current one. */
    void onTabReselect(int position);
}
