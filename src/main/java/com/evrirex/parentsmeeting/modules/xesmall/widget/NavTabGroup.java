/*
 * Builds a horizontal row of text tabs from a list of nav entities and swaps the fragment shown in
 * a container when a tab is tapped. The calls need this order: setNavTabs, setNavContentLayoutId
 * and the two listeners, then build, then setCurrentItem. The order matters because build asks the
 * content listener for each native entity's fragment. A tap reaches onClick through the Integer
 * tag set in build, and setCurrentItem then drives setNavTab for highlighting and setNavContent
 * for the fragment swap. These methods share the field current and three position-aligned lists,
 * and reset empties them so the group can be built again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.NavTabsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavTabGroup extends LinearLayout implements View.OnClickListener {
    private List<NavTab> navTabs;
    private List<Fragment> navFragments;
    private List<NavTabsEntity.NavEntity> navTabEntities;
    private Activity activity;
    private OnNavTabsClickListener onNavTabsClickListener;
    private OnNavTabsContentListener onNavTabContentListener;
    /**
     * Index of the selected tab, or -1 before any selection and after reset; setNavTab and
     * setNavContent read it as the previous selection before setCurrentItem overwrites it.
     */
    private int current = -1;
    private int navContentLayoutId;
    /**
     * Caches fragments by entity code, or by URL for web entities, so a rebuild after reset reuses
     * the same instances; reset does not clear it, and null results are stored too.
     */
    private Map<String, Fragment> fragmentMap = new HashMap<>();

    public NavTabGroup(Context context) {
        this(context, null);
    }

    public NavTabGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavTabGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The cast requires an Activity context, otherwise construction throws; every fragment
        // transaction later goes through this activity's FragmentManager.
        activity = (Activity) getContext();
    }

    /**
     * Finds where the selected native entity sits in a new list by matching codes, so a selection
     * can be carried over when the entities change. It returns 0 when nothing is selected, the
     * list is null, either entity is not native or no code matches. Example: the current entity
     * has code A and the new list holds A at position 2, so 2 is returned.
     */
    public int tryGetCurrentIndex(List<NavTabsEntity.NavEntity> navEntities) {
        int index = 0;
        int current = getCurrent();
        if (navEntities != null && current >= 0) {
            NavTabsEntity.NavEntity navCurrent = getCurrentNavEntity();
            int size = navEntities.size();
            if (navCurrent != null) {
                for (int i = 0; i < size; i++) {
                    NavTabsEntity.NavEntity navEntity = navEntities.get(i);
                    if (navEntity != null && navCurrent.isInNative() && navEntity.isInNative()) {
                        String co = navCurrent.getCode();
                        String ce = navEntity.getCode();
                        if (co != null && co.equals(ce)) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        }
        return index;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Returns the current index when the given entity matches the current one, else 0. Two
     * new-blank or two web entities match on equal URLs; otherwise two native entities match on
     * equal codes.
     */
    public int compareIndex(NavTabsEntity.NavEntity navEntity) {
        int index = 0;
        NavTabsEntity.NavEntity navCurrent = getCurrentNavEntity();
        if (navCurrent != null && navEntity != null) {
            if (navCurrent.isNewBlank() && navEntity.isNewBlank() || navCurrent.isWeb() && navEntity.isWeb()) {
                String uc = navCurrent.getUrl();
                String ue = navEntity.getUrl();
                if (uc != null && uc.equals(ue)) {
                    index = this.current;
                }
            } else if (navCurrent.isInNative() && navEntity.isInNative()) {
                String co = navCurrent.getCode();
                String ce = navEntity.getCode();
                if (co != null && co.equals(ce)) {
                    index = this.current;
                }
            }
        }
        return index;
    }

    public NavTabsEntity.NavEntity getCurrentNavEntity() {
        return getNavEntity(current);
    }

    /**
     * Returns null for a negative index, an unset list or an index past its end, so callers can
     * pass current while it is still -1.
     */
    public NavTabsEntity.NavEntity getNavEntity(int index) {
        if (index < 0) {
            return null;
        }
        if (navTabEntities == null || navTabEntities.size() <= index) {
            return null;
        }
        return navTabEntities.get(index);
    }

    /**
     * Hides every built fragment, each in its own transaction and only while the activity is
     * alive, then empties the tab and fragment lists and removes the tab views. The entities and
     * fragmentMap are kept, so the next build gets the cached fragments back.
     */
    public void reset() {
        current = -1;
        if (navTabs != null) {
            navTabs.clear();
        }
        if (navFragments != null) {
            for (int i = 0; i < navFragments.size(); i++) {
                Fragment fragment = navFragments.get(i);
                if (fragment != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    android.app.FragmentTransaction beginTransaction = activity.getFragmentManager().beginTransaction();
                    beginTransaction.hide(fragment);
                    beginTransaction.commitAllowingStateLoss();
                }
            }
            navFragments.clear();
        }
        if (navTabs != null) {
            navTabs.clear();
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    public void setNavTabs(List<NavTabsEntity.NavEntity> navEntities) {
        this.navTabEntities = navEntities;
    }

    /**
     * Adds one NavTab and one fragment slot for each non-null entity and tags each tab with its
     * list position for onClick; an unset or empty list leaves the group untouched. Returns this
     * so the call can be chained.
     */
    public NavTabGroup build() {
        if (navTabEntities == null || navTabEntities.isEmpty()) {
            return this;
        }

        for (int i = 0; i < navTabEntities.size(); i++) {
            NavTabsEntity.NavEntity navEntity = navTabEntities.get(i);
            if (navEntity == null) {
                continue;
            }
            navEntity.setIndex(i);

            if (navTabs == null) {
                navTabs = new ArrayList<>();
            }
            if (navFragments == null) {
                navFragments = new ArrayList<>();
            }

            // Non-native entities get a null slot here, which keeps fragment positions in step
            // with tab positions.
            Fragment fragment = lazyLoadFragment(i);
            navFragments.add(fragment);

            NavTab navTab = new NavTab(getContext());

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Below 420 dpi the style's text size is replaced with 11sp.
            if (metrics.densityDpi < 420) {
                navTab.setTextSize(11f);
            }
            navTab.setNavText(navEntity.getName());
            navTab.setNavSelected(false);
            navTab.setTag(i);
            navTab.setOnClickListener(this);

            navTabs.add(navTab);
            addView(navTab);
        }

        return this;
    }

    /**
     * Moves the selection to item: highlighting first, then content, then current. Both helpers
     * read current as the previous selection, so current must change last. A new-blank entity
     * becomes current only if nothing was selected yet. Example: with tab 1 current, tapping
     * new-blank tab 3 leaves tab 1 highlighted and current at 1. If slot 3 holds no fragment,
     * showFragment changes nothing. setNavTabs must have run first, because navTabEntities is read
     * without a null check.
     */
    public void setCurrentItem(int item) {
        if (this.current == item) {
            return;
        }
        if (item < 0) {
            return;
        }

        setNavTab(item);
        setNavContent(item);

        boolean isValid = !(item < navTabEntities.size() && navTabEntities.get(item).isNewBlank());
        boolean canUpdate = isValid | (this.current == -1);
        if (canUpdate) {
            this.current = item;
        }
    }

    /**
     * Highlights the tab at index unless its entity is new-blank and calls the click listener for
     * any in-range index. The old highlight is cleared only when the new tab took it, so after a
     * new-blank tap the old tab stays marked.
     */
    private void setNavTab(int index) {
        if (navTabs == null) {
            return;
        }
        boolean canTrigger = true;
        int tabSize = navTabs.size();
        if (tabSize > index) {
            NavTabsEntity.NavEntity navEntity = navTabEntities.get(index);
            NavTab navTab = navTabs.get(index);
            if (navEntity.isNewBlank()) {
                canTrigger = false;
            } else {
                navTab.setNavSelected(true);
            }
            if (onNavTabsClickListener != null) {
                onNavTabsClickListener.onClick(navEntity);
            }
        }
        if (this.current < tabSize && this.current >= 0 && canTrigger) {
            NavTab navTabCurr = navTabs.get(this.current);
            navTabCurr.setNavSelected(false);
        }
    }

    /**
     * Takes the outgoing fragment from current and the incoming one from index. If the listener's
     * onFragment returns true, it has taken over the switch and nothing is hidden or shown here.
     * The listener is asked only for an in-range index.
     */
    private void setNavContent(int index) {
        if (navFragments == null) {
            return;
        }
        Fragment fragmentNext = null;
        Fragment fragmentCurr = null;
        boolean pushed = false;
        int fragmentSize = navFragments.size();
        if (this.current >= 0 && this.current < fragmentSize) {
            fragmentCurr = navFragments.get(this.current);
        }
        if (index >= 0 && index < fragmentSize) {
            fragmentNext = navFragments.get(index);
            NavTabsEntity.NavEntity navEntity = navTabEntities.get(index);
            if (onNavTabsClickListener != null) {
                pushed = onNavTabsClickListener.onFragment(fragmentNext, navEntity);
            }
        }
        if (!pushed) {
            showFragment(fragmentCurr, fragmentNext);
        }
    }

    /**
     * Hides the old fragment only when there is a new one to show, so a null slot leaves the
     * current page visible. A fragment not yet added goes into the container from
     * setNavContentLayoutId when that id is positive. Either path commits once, allowing state
     * loss.
     */
    private void showFragment(Fragment fragmentHide, Fragment fragmentShow) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (fragmentShow != null && fragmentHide != null) {
            beginTransaction.hide(fragmentHide);
        }
        if (fragmentShow != null) {
            if (!fragmentShow.isAdded() && navContentLayoutId > 0) {
                beginTransaction.add(navContentLayoutId, fragmentShow).show(fragmentShow).commitAllowingStateLoss();
            } else {
                beginTransaction.show(fragmentShow).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Null when nothing is selected, current is out of range, or the current slot holds no
     * fragment.
     */
    public Fragment getCurrentFragment() {
        Fragment fragment = null;
        if (navFragments != null && current >= 0 && current < navFragments.size()) {
            fragment = navFragments.get(current);
        }
        return fragment;
    }

    public OnNavTabsClickListener getOnNavTabsClickListener() {
        return onNavTabsClickListener;
    }

    public void setOnNavTabsClickListener(OnNavTabsClickListener onNavTabsClickListener) {
        this.onNavTabsClickListener = onNavTabsClickListener;
    }

    public OnNavTabsContentListener getOnNavTabContentListener() {
        return onNavTabContentListener;
    }

    public void setOnNavTabContentListener(OnNavTabsContentListener onNavTabContentListener) {
        this.onNavTabContentListener = onNavTabContentListener;
    }

    public int getNavContentLayoutId() {
        return navContentLayoutId;
    }

    public void setNavContentLayoutId(int navContentLayoutId) {
        this.navContentLayoutId = navContentLayoutId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The Integer tag is the tab position set in build; the tracking call runs for every
        // click, tagged or not.
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            int index = (Integer) tag;
            setCurrentItem(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only native entities get a fragment; the key is the code, or the URL when the entity is also
     * web. The content listener is asked at most once per key, and a null answer is cached too. So
     * a listener set after the first build never fills a key that was already tried.
     */
    private Fragment lazyLoadFragment(int index) {
        Fragment fragment = null;
        NavTabsEntity.NavEntity navEntity = getNavEntity(index);
        if (navEntity.isInNative()) {
            String c = navEntity.getCode();
            if (navEntity.isWeb()) {
                c = navEntity.getUrl();
            }
            if (fragmentMap.containsKey(c)) {
                fragment = fragmentMap.get(c);
            } else {
                if (onNavTabContentListener != null) {
                    fragment = onNavTabContentListener.getFragment(navEntity);
                }
                fragmentMap.put(c, fragment);
            }
        }
        return fragment;
    }

    /**
     * setNavTab calls onClick for every in-range selection, new-blank ones included; onFragment
     * returns true when the implementer performed the fragment switch itself.
     */
    public interface OnNavTabsClickListener {
        boolean onClick(NavTabsEntity.NavEntity entity);

        boolean onFragment(Fragment fragment, NavTabsEntity.NavEntity entity);
    }

    /**
     * A single tab label: centered text with a bottom indicator drawable and a 10dp right margin,
     * restyled by setNavSelected.
     */
    public static class NavTab extends AppCompatTextView {

        public NavTab(Context context) {
            this(context, null);
        }

        public NavTab(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public NavTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            TextViewCompat.setTextAppearance(this, R.style.text_font16_333333_style);
            init();
        }

        private void init() {
            initUI();
        }

        private void initUI() {
            setCompoundDrawablePadding(3);
            setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = SizeUtils.Dp2Px(getContext(), 10);
            setLayoutParams(layoutParams);
        }

        public void setNavText(String text) {
            setText(text);
        }

        public void setNavSelected(boolean selected) {
            // Changes the bottom indicator and the text color together, so both always show the
            // same state.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, selected ? R.drawable.ic_course_select_title_selected : R.drawable.ic_course_select_title_normal);
            Resources resources = getResources();
            setTextColor(resources.getColor(selected ? R.color.COLOR_333333 : R.color.COLOR_999999));
        }
    }

    /**
     * Supplies the fragment for a native entity during build; lazyLoadFragment caches whatever it
     * returns by code or URL.
     */
    public interface OnNavTabsContentListener {
        Fragment getFragment(NavTabsEntity.NavEntity entity);
    }
}
