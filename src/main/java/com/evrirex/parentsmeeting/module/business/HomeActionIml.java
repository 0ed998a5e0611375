/*
 * Answers home-screen queries for a HomeAction caller by looking things up in the
 * HomeNavigationHelper given at construction, which may be null. A fragment is first turned into
 * its position among the helper's fragments, then matched against the helper's key list to reach a
 * bottom item whose red point is set or cleared. Login events either switch off the infinity icon
 * on the item at key 2 or refresh red point, resident notification and badge state.
 */
package com.evrirex.parentsmeeting.module.business;

import androidx.fragment.app.Fragment;

import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.push.badge.HuWeiBadgeUtil;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.common.widget.navigation.AnimTitleBottomItem;
import com.evrirex.common.widget.navigation.IBaseBottomItem;
import com.evrirex.common.widget.navigation.RedPointBottomItem;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.home.HomeNavigationHelper;
import com.evrirex.parentsmeeting.share.business.home.HomeAction;

import java.util.LinkedHashMap;
import java.util.Objects;

public class HomeActionIml implements HomeAction {

    private final Logger logger = LoggerFactory.getLogger("HomeActionIml");

    private final HomeNavigationHelper navigationHelper;

    public HomeActionIml(HomeNavigationHelper navigationHelper) {
        logger.setLogMethod(false);
        this.navigationHelper = navigationHelper;
    }

    @Override
    public int currentPos() {
        // Yields -1 when there is no helper, so callers can tell that case from a real tab key.
        return navigationHelper == null ? -1 : navigationHelper.getCurrentTabKey();
    }

    @Override
    public void showRedPoint(Fragment fragment) {
        // getIndexByFragment returns -1 whenever the helper is null, so a non-negative index also
        // means navigationHelper can be dereferenced below.
        int index = getIndexByFragment(fragment);
        if (index > -1) {
            // indexOf looks for the index as a key value in the key list; the red point is touched
            // only when that key sits at list position 1, and that position is then used as the
            // key for the item lookup.
            int currentSelectedPositon = navigationHelper.getKeys().indexOf(index);
            if (currentSelectedPositon == 1) {
                IBaseBottomItem bottomItemByKey = navigationHelper.getBottomItemByKey(currentSelectedPositon);
                if (bottomItemByKey instanceof RedPointBottomItem) {
                    ((RedPointBottomItem) bottomItemByKey).getNormalRedPoint().setData(true,
                            4, 0);
                }
            }
        }
    }

    @Override
    public void hideRedPoint(Fragment fragment) {
        int index = getIndexByFragment(fragment);
        if (index > -1) {
            // Same lookup as showRedPoint; only the first argument of setData differs.
            int currentSelectedPositon = navigationHelper.getKeys().indexOf(index);
            if (currentSelectedPositon == 1) {
                IBaseBottomItem bottomItemByKey = navigationHelper.getBottomItemByKey(currentSelectedPositon);
                if (bottomItemByKey instanceof RedPointBottomItem) {
                    ((RedPointBottomItem) bottomItemByKey).getNormalRedPoint().setData(false,
                            4, 0);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onLoginEvent(LoginActionEvent event) {
        if (!event.isAlreadyLogin()) {// 退出
            hideStudyClock();
        } else {
            // On login the red point manager, the resident notification and the badge count are
            // refreshed in this order.
            DigitRedPointMsgManager.getInstance().isUserLogin();
            DigitRedPointMsgManager.getInstance().updateRequest(false, true, false);
            ResidentNotificationManager.getInstance().updateResidentServer();
            HuWeiBadgeUtil.getInstance().resetUserBadageNum();
        }
    }

    private void hideStudyClock() {
        if (navigationHelper != null) {
            // The item at key 2 is changed only when it is an AnimTitleBottomItem; any other item
            // type, or a missing helper, leaves the bar as it is.
            IBaseBottomItem baseBottomItem = navigationHelper.getBottomItemByKey(2);
            if (baseBottomItem instanceof AnimTitleBottomItem) {
                ((AnimTitleBottomItem) baseBottomItem).setInfinityIconState(false);
            }
        }
    }

    private int getIndexByFragment(Fragment fragment) {
        // Counts values in the LinkedHashMap's insertion order: with values A, B, C, fragment C
        // gives 2. Objects.equals lets a null fragment match a null value; no match, a null helper
        // or a null map gives -1.
        int index = 0;
        if (navigationHelper != null) {
            LinkedHashMap<String, Fragment> fragments = navigationHelper.getFragments();
            if (fragments != null) {
                for (Fragment itemFragment : fragments.values()) {
                    if (Objects.equals(itemFragment, fragment)) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return -1;
    }
}
