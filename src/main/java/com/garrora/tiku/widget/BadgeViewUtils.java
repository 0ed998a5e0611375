/*
 * Shows, hides and switches badges on a view, keeping that view's single BadgeView in the view's
 * tag so later calls find and reuse it. A positive tabPosition is treated as a count and gives a
 * count badge (type 2) showing that number. Zero or a negative value gives a dot badge (type 1).
 * An existing badge of the other type is released and replaced. Hiding sets the badge GONE but
 * leaves it tagged, so a later show reuses it.
 */
package com.garrora.tiku.widget;

import android.content.Context;
import android.view.View;

public class BadgeViewUtils {


    /**
     * Routes like the four-argument overload but passes right and top offsets to a newly created
     * badge. For example, tabPosition 3 gives a count badge reading 3, and tabPosition 0 gives a
     * dot.
     */
    public static void handleBadgeView(View tab, Context context, int tabPosition, boolean isShow, int right, int top) {
        if (tabPosition > 0) {
            handleRedCount(tab, context, isShow, tabPosition, right, top);
        } else {
            handleBadgePoint(tab, context, isShow, right, top);
        }
    }

    public static void handleBadgePoint(View tab, Context context, boolean isShow) {
        handleBadgePoint(tab, context, isShow, 0, 0);
    }

    public static void handleBadgeView(View view, Context context, int tabPosition, boolean isShow) {
        if (tabPosition > 0) {
            handleRedCount(view, context, isShow, tabPosition, 0, 0);
        } else {
            handleBadgePoint(view, context, isShow, 0, 0);
        }
    }

    /**
     * Offsets are applied only when a badge is created; an existing count badge just receives the
     * new count.
     */
    private static void handleRedCount(View tab, Context context, boolean isShow, int tabPosition, int right, int top) {
        BadgeView badgeViewTemp = getBadgeView(tab);
        if (isShow) {
            if (badgeViewTemp == null) {
                BadgeView badgeView = new BadgeView(context);
                badgeView.setType(2);
                badgeView.setBadgeCount(tabPosition);
                badgeView.setBadgeMargin(0, top, right, 0);
                badgeView.setTargetView(tab);
                // This replaces any non-BadgeView tag the view already carried.
                tab.setTag(badgeView);
            } else {
                if (badgeViewTemp.getType() != 2) {
                    badgeViewTemp.onRelease();
                    tab.setTag(null);
                    // With the tag cleared, the recursive call finds no badge and takes the create
                    // branch.
                    handleRedCount(tab, context, isShow, tabPosition, right, top);
                } else {
                    badgeViewTemp.setBadgeCount(tabPosition);
                }

                badgeViewTemp.setVisibility(View.VISIBLE);
            }
        } else {
            if (badgeViewTemp != null) {
                badgeViewTemp.setVisibility(View.GONE);
            }
        }
    }


    private static void handleBadgePoint(View tab, Context context, boolean isShow, int right, int top) {
        BadgeView badgeViewTemp = getBadgeView(tab);
        if (isShow) {
            if (badgeViewTemp == null) {
                BadgeView badgeView = new BadgeView(context);
                badgeView.setType(1);
                badgeView.setBadgeMargin(0, top, right, 0);
                badgeView.setTargetView(tab);
                tab.setTag(badgeView);
            } else {
                if (badgeViewTemp.getType() != 1) {
                    badgeViewTemp.onRelease();
                    tab.setTag(null);
                    handleBadgePoint(tab, context, isShow, right, top);
                } else {
                    badgeViewTemp.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (badgeViewTemp != null) {
                badgeViewTemp.setVisibility(View.GONE);
            }
        }
    }

    public static boolean isBadgeShow(View tab) {
        BadgeView badgeViewTemp = getBadgeView(tab);
        if (badgeViewTemp == null) {
            return false;
        }
        return badgeViewTemp.getVisibility() == View.VISIBLE;
    }

    private static BadgeView getBadgeView(View tab) {
        if (tab == null) {
            return null;
        }
        // Any other tag, including null, counts as no badge.
        if (tab.getTag() instanceof BadgeView) {
            return (BadgeView) tab.getTag();
        }
        return null;
    }
}
