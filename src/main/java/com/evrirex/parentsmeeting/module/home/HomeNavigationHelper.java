/*
 * Builds and drives the home screen's bottom tab bar and the fragments behind it. A tab layout
 * from TabBll with three to six entries becomes parallel lists of keys, fragments and bar items;
 * any other layout, or a failure while reading it, gives a fixed default layout. initTab must run
 * once to fill those lists, give the fragments to FragmentSwitcher and attach the items and the
 * check listener to BottomNavigation. Later reloads go through init, set off by login and grade
 * events, and rebuild everything through AppMainHandler. Checking a tab turns its key into a
 * position in keys to switch fragments, and onDestroy drops the EventBus subscription made in the
 * constructor.
 */
package com.evrirex.parentsmeeting.module.home;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garrora.publish.sdk.BookSdk;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.studycenter.StudyConfigBll;
import com.evrirex.common.entity.BottomItemEntity;
import com.evrirex.common.event.GradeEvent;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.FragmentSwitcher;
import com.evrirex.common.widget.navigation.AnimTitleBottomItem;
import com.evrirex.common.widget.navigation.BottomNavigation;
import com.evrirex.common.widget.navigation.IBaseBottomItem;
import com.evrirex.common.widget.navigation.RedPointBottomItem;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.business.TabBll;
import com.evrirex.parentsmeeting.module.callback.TabHttpCallBack;
import com.evrirex.parentsmeeting.module.entity.HomeTabNewEntity;
import com.evrirex.parentsmeeting.module.entity.HomeTabResultEntity;
import com.evrirex.parentsmeeting.module.utils.TabsDownloadUtils;
import com.evrirex.parentsmeeting.module.widget.HomeFrameLayout;
import com.evrirex.parentsmeeting.share.business.follow.FollowTab;
import com.evrirex.parentsmeeting.share.business.home.HomeTab;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNavigationHelper {
    private String TAG = "HomeNavigationHelper";
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private final FragmentActivity activity;
    private final BottomNavigation bottomNavigation;
    private final int containerId;
    private final FragmentManager fragmentManager;

    /**
     * Fragments keyed by their FragmentManager tag, such as "0" for home or "222"/"224" for study.
     * Insertion order is the tab order and must stay aligned with keys, because getFragmentByKey
     * and onBottomItemChecked turn a key into a position in keys and use the fragment at that same
     * position.
     */
    private LinkedHashMap<String, Fragment> fragments = new LinkedHashMap<>();
    /**
     * Tab keys (entity itemId values 0 to 5), appended together with fragments so keys.get(i)
     * names the i-th fragment. Example: the default layout outside the subject app gives [0, 2, 5,
     * 1, 3], so key 5 maps to position 2, the book fragment.
     */
    private ArrayList<Integer> keys = new ArrayList<>();
    /**
     * Bar items in display order; each build empties this list and removes the old views from
     * bottomNavigation before initTab adds the new ones.
     */
    private ArrayList<IBaseBottomItem> bottomItems = new ArrayList<>();
    /**
     * Links each configured bar item to the server entity it was built from, so onPagReady can
     * copy a later-resolved animation path into the item's own BottomItemEntity.
     */
    private HashMap<IBaseBottomItem,HomeTabNewEntity> bottomItemMap = new HashMap<>();

    /**
     * Class names passed to the router with each route path, one per tab type; getFragment hands
     * them over when no fragment exists under the tag.
     */
    private static final String FRAGMENT_CLASS_MAIN = "com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment";
    private static final String FRAGMENT_CLASS_DISCOVERY = "com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.ServiceFragment";
    private static final String FRAGMENT_CONFIGURE = "com.evrirex.parentsmeeting.modules.contentcenter.tabs.ConfigureFragment";
    private static final String FRAGMENT_CLASS_STUDY = "com.evrirex.parentsmeeting.modules.studycenter.main.StudyCenterFragmentV2";
    private static final String FRAGMENT_CLASS_STUDY_NEW = "com.evrirex.parentsmeeting.modules.studycenter.v3.center.StudyCenterFragmentV3";
    private static final String FRAGMENT_CLASS_MINE = "com.evrirex.parentsmeeting.modules.personals.mine.MineV2Fragment";
    private static final String FRAGMENT_CLASS_BOOK = "com.garrora.publish.course.fragment.MainShelfFragment";
    private LinearLayout llHomeBottom;
    private FragmentSwitcher fragmentSwitcher;
    private DataLoadView dataLoadView;
    private View mHomeBottomLine;
    private ImageView tabBg;
    private HomeFrameLayout homeFrameLayout;
    private HomeTabResultEntity resultEntity;
    /**
     * True once the pag animation files are ready for the current build. initTab resets it to
     * false, so local paths are written once per build, either in parsedCachedData or in
     * onPagReady.
     */
    private boolean isShowPag;
    /**
     * False until the first initTab finishes. While false, a build schedules no tab to be checked,
     * so only rebuilds after a reload select a tab themselves.
     */
    private boolean isRunTab;
    /**
     * Last tab checked, kept so a grade-triggered rebuild can find the same key among the new
     * items.
     */
    private IBaseBottomItem currItem;
    private OnItemCheckedListener onItemCheckedListener;
    /**
     * Set by a grade event and read once per rebuild by parsedCachedData, which clears it.
     */
    private boolean fromGrade = false;
    /**
     * Key picked by locationServiceTab; it only carries the result from the scan to
     * setCurrentTabKey.
     */
    private int index;

    public HomeNavigationHelper(FragmentActivity context,
                                int contentId,
                                BottomNavigation bottomNavigation,
                                DataLoadView dataLoadView,
                                LinearLayout llHomeBottom,
                                View mHomeBottomLine,
                                ImageView tabBg,
                                HomeFrameLayout homeFrameLayout) {
        // Stores the views and container and registers on the default EventBus at once, so login
        // and grade events can trigger reloads; no tabs are built until initTab is called, and
        // onDestroy must be called to unregister.
        this.activity = context;
        this.bottomNavigation = bottomNavigation;
        this.dataLoadView = dataLoadView;
        this.llHomeBottom = llHomeBottom;
        this.mHomeBottomLine = mHomeBottomLine;
        this.tabBg = tabBg;
        this.containerId = contentId;
        this.fragmentManager = this.activity.getSupportFragmentManager();
        this.fragmentSwitcher = new FragmentSwitcher();
        this.homeFrameLayout = homeFrameLayout;
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化
     *
     * @param needIsActiveStatus
     */
    public void init(boolean needIsActiveStatus) {
        // A grade change's reload keeps the checked tab: its mark goes with this reload to its own
        // rebuild, as reloads overlap (a sign-in sets off several) and answer in any order.
        boolean keepTab = fromGrade;
        fromGrade = false;
        // The loading view is changed through AppMainHandler whichever thread calls init;
        // dataLoadView may be null.
        AppMainHandler.post(() -> {
            if (dataLoadView != null) {
                dataLoadView.showLoadingView();
            }
        });
        // Success and failure lead to the same rebuild: after a failure initTab still reads
        // whatever the cache holds and falls back to the default layout when there is nothing.
        TabBll.getInstance().loadTabs(needIsActiveStatus, new TabHttpCallBack() {
            @Override
            public void onDataSuccess(Object object) {
                onLoadFinish(keepTab);
            }

            @Override
            public void onFail(String errMsg) {
                onLoadFinish(keepTab);
            }

            @Override
            public void onPagReady() {
                // Fires when the animation downloads finish. If initTab already saw them finished,
                // parsedCachedData wrote the local paths and isShowPag is true, so nothing runs
                // twice.
                XesLog.dt(TAG, "onPagReady:isShowPag=" + isShowPag);
                if (!isShowPag) {
                    isShowPag = true;
                    if (resultEntity != null) {
                        List<HomeTabNewEntity> listNew = resultEntity.getList();
                        for (int i = 0; listNew != null && i < listNew.size(); i++) {
                            HomeTabNewEntity entity = listNew.get(i);
                            if (entity == null) continue;
                            entity.setShowPag(isShowPag);
                            // Swaps each remote pag URL for its local path from TabsDownloadUtils;
                            // null entries are skipped.
                            entity.setPagUrl(TabsDownloadUtils
                                    .getPath(entity.getPagUrl()));
                        }
                        // Copies the rewritten path into each bar item found in bottomItemMap;
                        // default items are new objects with no map entry and stay unchanged.
                        for (int i = 0; i < bottomItems.size(); i++) {
                            IBaseBottomItem item = bottomItems.get(i);
                            BottomItemEntity bottomItemEntity = item.getEntity();
                            if (bottomItemEntity != null) {
                                HomeTabNewEntity homeTabEntity = bottomItemMap.get(item);
                                if (homeTabEntity != null) {
                                    bottomItemEntity.setPagUrl(homeTabEntity.getPagUrl());
                                    bottomItemEntity.setShowPag(true);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The rebuild goes through AppMainHandler because the thread of TabHttpCallBack is not fixed
     * here. fromGrade is set from this reload's own keepTab just before initTab, so
     * parsedCachedData sees the flag of the reload that is finishing.
     */
    private void onLoadFinish(boolean keepTab) {
        AppMainHandler.post(() -> {
            fromGrade = keepTab;
            initTab();
            if (dataLoadView != null) {
                dataLoadView.hideLoadingView();
            }
        });
    }

    /**
     * Greys the view when the stored "greyMode" string is exactly "true": a ColorMatrix with
     * saturation 0 becomes the paint of a hardware layer, so everything the view draws passes
     * through the filter. Any other or empty value leaves the view as it is.
     */
    private void initGrey(View view) {
        String mGrayMode = ShareDataManager.getInstance().getString("greyMode", "", 2);
        if (!TextUtils.isEmpty(mGrayMode) && TextUtils.equals(mGrayMode, "true")) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * 初始化
     */
    public void initTab() {
        // Queued on the view itself; widens the bar's touch area by 10 dp and lets homeFrameLayout
        // pass touches in that margin to it.
        bottomNavigation.post(() -> {
            int size = XesDensityUtils.dp2px(10);
            bottomNavigation.setCanClickOutsideSize(size);
            homeFrameLayout.setTouchDelegateView(bottomNavigation, size);
        });
        // Refreshes TabBll from its cache first so getTabEntity returns the latest saved layout
        // and not one from an earlier build.
        TabBll.getInstance().loadTabEntityFromCache();
        resultEntity = TabBll.getInstance().getTabEntity();
        isShowPag = false;
        if (resultEntity != null) {
            // A configured layout fixes the bar height at 60 dp; the cast needs llHomeBottom to
            // sit in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llHomeBottom.getLayoutParams();
            layoutParams.height = XesDensityUtils.dp2px(60);
            llHomeBottom.setLayoutParams(layoutParams);
            tabBg.setVisibility(View.VISIBLE);
            // With a background image the divider line is hidden and the image, greyed when grey
            // mode is on, is loaded with an error drawable; with no image the bar shows plain
            // white and the line.
            if (!TextUtils.isEmpty(resultEntity.getTabBg())) {
                mHomeBottomLine.setVisibility(View.INVISIBLE);
                initGrey(tabBg);
                ImageLoader.with(tabBg.getContext()).load(resultEntity.getTabBg()).error(R.drawable.online_error_tab_bg).into(tabBg);
            } else {
                mHomeBottomLine.setVisibility(View.VISIBLE);
                tabBg.setImageResource(R.color.white);
            }

            // Must be set before parsedCachedData, which decides from it whether to store local
            // pag paths now or leave them to onPagReady.
            isShowPag = TabBll.getInstance().downloadPagNumFinish();
            parsedCachedData(resultEntity);

        } else {
            mHomeBottomLine.setVisibility(View.VISIBLE);
            tabBg.setImageResource(R.color.white);
            tabBg.setVisibility(View.VISIBLE);
            generateDefaultData();
        }
        // Set after parsing, so on the first call parsedCachedData and generateDefaultData saw it
        // false and scheduled no selection.
        isRunTab = true;
        // Fragments go to the switcher in keys order; positions from keys.indexOf are used as
        // indexes into this set.
        fragmentSwitcher.setFragments(fragments, fragmentManager, containerId);
        // Views are added only after the lists are rebuilt; resetFragmentsAndBottomItems removed
        // the old views, so a rebuild does not stack duplicates.
        for (int i = 0; i < bottomItems.size(); i++) {
            bottomNavigation.addView((View) (bottomItems.get(i)));
        }
        // A new check switches the fragment, a repeat tap on the checked tab goes to its fragment,
        // and a click that checks nothing opens the item's scheme.
        bottomNavigation.setOnBottomItemCheckedListener(new BottomNavigation.OnBottomItemCheckedListener() {

            @Override
            public void onChecked(int pos, IBaseBottomItem item) {
                onBottomItemChecked(item);
            }

            @Override
            public void onRechecked(int pos, IBaseBottomItem item) {
                onBottomItemRechecked(item);
            }

            @Override
            public void onClickedOnly(int pos, IBaseBottomItem item) {
                jump(item);
            }

            @Override
            public void onTabClicked(int pos, IBaseBottomItem item) {
            }
        });
    }

    /**
     * Checks the first entity whose isActive is 1, with its itemId as key, or key 0 when none is
     * active. Example: entries [itemId 0 inactive, itemId 2 active, itemId 3 active] give key 2.
     * With no layout or an empty list it does nothing.
     */
    public void locationServiceTab() {
        if (resultEntity == null || resultEntity.getList() == null || resultEntity.getList().size() == 0) {
            return;
        } else {
            index = 0;
            List<HomeTabNewEntity> listNew = resultEntity.getList();
            for (HomeTabNewEntity entity : listNew) {
                if (entity != null && entity.getIsActive() == 1) {
                    index = entity.getItemId();
                    break;
                }
            }
            // A negative itemId is clamped to key 0.
            if (index < 0) index = 0;
        }
        setCurrentTabKey(index);
    }

    /**
     * After a login the tabs reload with active status requested; ThreadMode.MAIN delivers this on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginActionEvent loginActionEvent) {
        init(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GradeEvent gradeEvent) {
        // A grade change reloads only when signed in, and marks the rebuild so it keeps the
        // checked tab.
        if (AppBll.getInstance().isAlreadyLogin()) {
            fromGrade = true;
            init(true);
        }
    }

    /**
     * Accepts 3 to 6 entries: size 3 passes, sizes 2 and 7 do not. Any other size, or any
     * exception, such as from a null list or a null entry, builds the default layout instead. Each
     * entry gives a key, fragment and item through its itemId; an itemId outside 0 to 5 gets
     * neither fragment nor item and drops out, though its show event is still sent.
     */
    private void parsedCachedData(HomeTabResultEntity resultEntity) {
        try {
            List<HomeTabNewEntity> listNew = resultEntity.getList();
            if (listNew.size() > 2 && listNew.size() < 7) {
                resetFragmentsAndBottomItems();
                for (int i = 0; i < listNew.size(); i++) {
                    HomeTabNewEntity entity = listNew.get(i);
                    // Local paths are written here only when the pags are ready; otherwise
                    // onPagReady writes them later.
                    entity.setShowPag(isShowPag);
                    if (isShowPag) {
                        entity.setPagUrl(TabsDownloadUtils
                                .getPath(entity.getPagUrl()));
                    }
                    int key = getKeyByHomeTabEntity(entity);
                    Pair<String, Fragment> fragmentPair = getFragmentByHomeTabEntity(entity);
                    IBaseBottomItem bottomItem = getBottomItemByHomeTabEntity(entity);
                    bottomItemMap.put(bottomItem,entity);
                    // Key and fragment are added together, which keeps keys and fragments aligned.
                    if (fragmentPair != null) {
                        keys.add(key);
                        fragments.put(fragmentPair.first, fragmentPair.second);
                    }
                    if (bottomItem != null) {
                        bottomItems.add(bottomItem);
                    }
                    buryShow(entity);
                }
                // Only rebuilds after the first one select a tab. A grade rebuild tries to keep
                // the previous key; any other rebuild, or a grade rebuild whose old key is gone,
                // checks the active tab through locationServiceTab.
                if (isRunTab) {
                    if (fromGrade) {
                        fromGrade = false;
                        if (currItem != null) {
                            BottomItemEntity currItemEntity = currItem.getEntity();
                            //找出相同的item
                            if (currItemEntity != null) {
                                for (int i = 0; i < bottomItems.size(); i++) {
                                    IBaseBottomItem item = bottomItems.get(i);
                                    BottomItemEntity bottomItemEntity = item.getEntity();
                                    if (bottomItemEntity != null && currItemEntity.getKey() == bottomItemEntity.getKey()) {
                                        // The 200 ms delay leaves time for initTab to add the new
                                        // views to bottomNavigation before one is checked. The
                                        // tab checked by then is the one kept, so one checked in
                                        // the meantime (a tap, another rebuild's) is not undone.
                                        AppMainHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                setCurrentTabKey(currItem.getEntity().getKey());
                                            }
                                        }, 200);
                                        // Returning here keeps locationServiceTab from also being
                                        // scheduled.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // The same 200 ms delay lets initTab attach the new views before
                    // locationServiceTab checks one.
                    AppMainHandler.postDelayed(() -> {
                        locationServiceTab();
                    }, 200);
                }
            } else {
                generateDefaultData();
            }
        } catch (Exception e) {
            generateDefaultData();
            logger.e(e);
        }
    }

    /**
     * Fixed layout: home, study, book, the service tab outside the subject app, then mine. New
     * collections replace the fields, so maps or lists from earlier getFragments or getKeys calls
     * no longer match the bar. On a rebuild it re-checks, after 200 ms, the key bottomNavigation
     * then reports as checked, which is -1 when none is.
     */
    private void generateDefaultData() {
        resetFragmentsAndBottomItems();
        fragments = generateDefaultFragments();
        bottomItems = generateDefaultBottomItems();
        keys = generateDefaultKeys();
        if (isRunTab) {
            AppMainHandler.postDelayed(() -> {
                setCurrentTabKey(getCurrentTabKey());
            }, 200);
        }
    }

    /**
     * Empties the lists in place, or creates them if null, and removes every view from
     * bottomNavigation so the next build starts from an empty bar.
     */
    private void resetFragmentsAndBottomItems() {
        if (fragments != null) {
            fragments.clear();
        } else {
            fragments = new LinkedHashMap<>();
        }
        if (bottomItems != null) {
            bottomItems.clear();
        } else {
            bottomItems = new ArrayList<>();
        }
        if (keys != null) {
            keys.clear();
        } else {
            keys = new ArrayList<>();
        }
        if (bottomNavigation != null) {
            bottomNavigation.removeAllViews();
        }
    }

    /**
     * 当切换时
     */
    private void onBottomItemChecked(IBaseBottomItem item) {
        // Items without an entity carry no key and are ignored.
        if (item == null || item.getEntity() == null) {
            return;
        }
        // Kept so a later grade rebuild can restore this key.
        currItem = item;
        logger.d("onChecked " + item.getEntity().getKey());
        buryClick(item.getEntity());
        //获取当前展示的 fragent在 keys的位置
        int keysIndex = keys.indexOf(item.getEntity().getKey());
        fragmentSwitcher.setCurrentItem(keysIndex);
        // The outside listener hears of the check only after the fragment switch.
        if (onItemCheckedListener != null) {
            onItemCheckedListener.onItemChecked(item.getEntity().getKey(), item);
        }
    }

    /**
     * A repeat tap on the checked tab is passed as onTabClick to its fragment when that fragment
     * implements HomeTab or FollowTab; other fragments get nothing.
     */
    private void onBottomItemRechecked(IBaseBottomItem item) {
        if (item == null || item.getEntity() == null) {
            return;
        }
        logger.d("onBottomItemRechecked " + item.getEntity().getKey());
        Fragment fragment = getFragmentByKey(item.getEntity().getKey());
        if (fragment instanceof HomeTab) {
            ((HomeTab) fragment).onTabClick();
        } else if (fragment instanceof FollowTab) {
            ((FollowTab) fragment).onTabClick();
        }
    }

    /**
     * For items that open a page rather than check: the entity's scheme is parsed and passed to
     * JumpBll, and any exception, such as from a null scheme, is logged and the tap ends there.
     */
    private void jump(IBaseBottomItem item) {
        logger.d("onClickedOnly ");
        if (item == null || item.getEntity() == null) {
            return;
        }
        try {
            JumpBll.getInstance(activity).startMoudle(Uri.parse(item.getEntity().getScheme()));
        } catch (Exception e) {
            logger.e(e);
        }
    }


    /**
     * 设置指定位置上的 tab 选中
     *
     * @param index 位置
     */
    @Deprecated
    public void setCurrentTab(int index) {
        bottomNavigation.setCheckedItemByIndex(index);
    }

    /**
     * 设置指定key 的 Tab 选中
     *
     * @param key
     */
    public void setCurrentTabByKey(int key) {
        // Asks bottomNavigation to check the key only when a different tab, or none, is checked
        // now, so calling it with the current key does nothing; setCurrentTabKey forwards every
        // time.
        if (bottomNavigation.getCheckedItem() == null
                || bottomNavigation.getCheckedItem().getEntity() == null
                || bottomNavigation.getCheckedItem().getEntity().getKey() != key) {
            bottomNavigation.setCheckedItemByKey(key);
        }
    }

    /**
     * 根据key 设置为选中
     */
    public void setCurrentTabKey(int key) {
        // Forwards the key even when it is already checked; does nothing when bottomNavigation is
        // null.
        if (bottomNavigation != null) {
            bottomNavigation.setCheckedItemByKey(key);
        }
    }


    /**
     * Searches in display order and returns the first item with the key, or null. The mine item
     * keeps key 3 in both its signed-in and signed-out forms.
     */
    public IBaseBottomItem getBottomItemByKey(int key){
        for (IBaseBottomItem item:bottomItems){
            if(item != null && item.getEntity() != null && item.getEntity().getKey() == key) {
                return item;
            }
        }
        return  null;
    }

    /**
     * 获取tab 到索引
     *
     * @return
     */
    @Deprecated
    public int getCurrentTabIndex() {
        return bottomNavigation.getCheckedItemIndex();
    }

    /**
     * 返回当前选中 tab的 key
     *
     * @return
     */
    public int getCurrentTabKey() {
        // Gives -1 when nothing is checked or the checked item has no entity; generateDefaultData
        // re-checks with this value.
        IBaseBottomItem checkedItem = bottomNavigation.getCheckedItem();
        if (checkedItem != null && checkedItem.getEntity() != null) {
            return checkedItem.getEntity().getKey();
        } else {
            return -1;
        }
    }

    /**
     * 切换成功后再做初始化处理
     */
    public void laterInit() {
        fragmentSwitcher.laterInit();
    }

    /**
     * 当fragment被选中时
     *
     * @param onFragmentSelectedListener
     */
    public void setOnFragmentSelectedListener(FragmentSwitcher.OnFragmentSelectedListener onFragmentSelectedListener) {
        fragmentSwitcher.setOnFragmentSelectedListener(onFragmentSelectedListener);
    }


    /**
     * Returns the live map, which a default rebuild replaces with a new one, so holding it across
     * rebuilds can leave a caller with an old map.
     */
    public LinkedHashMap<String, Fragment> getFragments() {
        return fragments;
    }

    /**
     * 通过key 获取fragment
     *
     * @param key
     * @return
     */
    public Fragment getFragmentByKey(int key) {
        // Turns the key into a position through keys, then walks the fragments to that same
        // position. Example: subject-app defaults give keys [0, 2, 5, 3], so key 3 gives position
        // 3, the mine fragment; key 1 gives -1, nothing matches and null comes back.
        int keysIndex = keys.indexOf(key);
        int index = 0;
        Collection<Fragment> values = fragments.values();
        for (Fragment value : values) {
            if (index == keysIndex) {
                return value;
            }
            index++;
        }
        return null;
    }

    /**
     * Live list with the same replacement on default rebuilds as getFragments.
     */
    public List<Integer> getKeys() {
        return keys;
    }

    /**
     * 检查 homeTabEntityEnabel 否有效
     *
     * @param homeTabNewEntity
     * @return ture 有效 false 无效
     */
    private boolean checkHomeTabEntityEnabled(HomeTabNewEntity homeTabNewEntity) {
        if (homeTabNewEntity == null) {
            return false;
        }
        long nowTime = System.currentTimeMillis() / 1000;
        if (homeTabNewEntity.getStartTime() <= nowTime && nowTime <= homeTabNewEntity.getEndTime()) {
            return true;
        } else if (homeTabNewEntity.getStartTime() == 0 && homeTabNewEntity.getEndTime() == 0) {
            // 同时为零代表永久生效
            return true;
        } else if (homeTabNewEntity.getStartTime() == 0 && nowTime <= homeTabNewEntity.getEndTime()) {
            return true;
        } else if (homeTabNewEntity.getEndTime() == 0 && nowTime >= homeTabNewEntity.getStartTime()) {
            return true;
        } else if (homeTabNewEntity.getStartTime() <= nowTime && nowTime <= homeTabNewEntity.getEndTime()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a click event with the entity's click id. tabId, order and isActivate come from
     * BuryInfoDic; gradeId and userType are added only when it holds user info; with no
     * BuryInfoDic the params are empty.
     */
    private void buryClick(BottomItemEntity entity) {
        if (entity != null) {
            Map<String, String> params = new HashMap<>();
            if (entity.getBuryInfoDic() != null) {
                params.put("tabId", entity.getBuryInfoDic().getTabId());
                params.put("order", entity.getBuryInfoDic().getOrder());
                params.put("isActivate", entity.getBuryInfoDic().getIsActivate());
                if (entity.getBuryInfoDic().getUserInfo() != null) {
                    params.put("gradeId", entity.getBuryInfoDic().getUserInfo().getGradeId());
                    params.put("userType", entity.getBuryInfoDic().getUserInfo().getUserType());
                }
            }
            XrsBury.clickBury4id(entity.getClickBuryId(), params);
        }
    }

    /**
     * Same parameters as buryClick, sent as a show event; parsedCachedData calls it once per entry
     * on each configured build.
     */
    private void buryShow(HomeTabNewEntity entity) {
        if (entity != null) {
            Map<String, String> params = new HashMap<>();
            if (entity.getBuryInfoDic() != null) {
                params.put("tabId", entity.getBuryInfoDic().getTabId());
                params.put("order", entity.getBuryInfoDic().getOrder());
                params.put("isActivate", entity.getBuryInfoDic().getIsActivate());
                if (entity.getBuryInfoDic().getUserInfo() != null) {
                    params.put("gradeId", entity.getBuryInfoDic().getUserInfo().getGradeId());
                    params.put("userType", entity.getBuryInfoDic().getUserInfo().getUserType());
                }
            }
            XrsBury.showBury4id(entity.getShowBuryId(), params);
        }
    }

    /**
     * The key is the entity's itemId; a null entity gives -1.
     */
    private int getKeyByHomeTabEntity(HomeTabNewEntity entity) {
        if (entity == null) {
            return -1;
        } else {
            return entity.getItemId();
        }
    }

    /**
     * 获取fragment
     *
     * @param entity
     * @return Pair<String, Fragment>
     */
    private Pair<String, Fragment> getFragmentByHomeTabEntity(HomeTabNewEntity entity) {
        // itemId picks the fragment: 0 home, 1 service, 2 study, 3 mine, 4 configure, 5 book. Any
        // other value gives null, and parsedCachedData then adds no key for the entry.
        if (entity != null) {
            int itemId = entity.getItemId();
            switch (itemId) {
                case 0:
                    return getFragmentMain();
                case 1:
                    return getFragmentDiscovery();
                case 2:
                    return getFragmentStudy();
                case 3:
                    return getFragmentMine();
                case 4:
                    return getFragmentConfigure();
                case 5:
                    return getFragmentBook();
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Same itemId mapping for bar items; each builder sets the entity key to that same number, so
     * an item's key and its fragment's key match.
     */
    private IBaseBottomItem getBottomItemByHomeTabEntity(HomeTabNewEntity entity) {
        if (entity != null) {
            int itemId = entity.getItemId();
            switch (itemId) {
                case 0:
                    return getBottomItemMain(entity);
                case 1:
                    return getBottomItemDiscovery(entity);
                case 2:
                    return getBottomItemStudy(entity);
                case 3:
                    return getBottomItemMine(entity);
                case 4:
                    return getBottomItemOperation(entity);
                case 5:
                    return getBottomItemBook(entity);
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * 在AppHome 的默认显示的 fragment
     *
     * @return
     */
    private LinkedHashMap<String, Fragment> generateDefaultFragments() {
        // Order must match generateDefaultKeys and generateDefaultBottomItems, because positions
        // line up across all three.
        LinkedHashMap<String, Fragment> hashMap = new LinkedHashMap<>();
        Pair<String, Fragment> mainPair = getFragmentMain();
        hashMap.put(mainPair.first, mainPair.second);

        Pair<String, Fragment> studyPair = getFragmentStudy();
        hashMap.put(studyPair.first, studyPair.second);
        Pair<String, Fragment> fragmentBook = getFragmentBook();
        hashMap.put(fragmentBook.first, fragmentBook.second);
        if (!AppBaseInfo.isSubjectApp()) {
            Pair<String, Fragment> servvicePair = getFragmentDiscovery();
            hashMap.put(servvicePair.first, servvicePair.second);
        }
        Pair<String, Fragment> minePair = getFragmentMine();
        hashMap.put(minePair.first, minePair.second);
        return hashMap;
    }

    /**
     * Example: the subject app gives [0, 2, 5, 3]; otherwise [0, 2, 5, 1, 3].
     */
    private ArrayList<Integer> generateDefaultKeys() {
        ArrayList<Integer> keys = new ArrayList<>();
        keys.add(0);
        keys.add(2);
        keys.add(5);
        if (!AppBaseInfo.isSubjectApp()) {
            keys.add(1);
        }
        keys.add(3);
        return keys;
    }

    /**
     * 在AppHome 的默认显示的 ItemBottomItem
     *
     * @return
     */
    private ArrayList<IBaseBottomItem> generateDefaultBottomItems() {
        ArrayList<IBaseBottomItem> items = new ArrayList<>();
        IBaseBottomItem main = getBottomItemMain();
        items.add(main);

        IBaseBottomItem study = getBottomItemStudy();
        items.add(study);
        IBaseBottomItem book = getBottomItemBook();
        items.add(book);
        if (!AppBaseInfo.isSubjectApp()) {
            IBaseBottomItem discovery = getBottomItemDiscovery();
            items.add(discovery);
        }

        IBaseBottomItem mine = getBottomItemMine();
        items.add(mine);
        return items;
    }

    /**
     * Tag "0"; getFragment reuses a fragment already in the manager under that tag.
     */
    public Pair<String, Fragment> getFragmentMain() {
        return new Pair<String, Fragment>("0", getFragment("/contentcenter/home_fragment",
                "0", FRAGMENT_CLASS_MAIN));
    }

    public Pair<String, Fragment> getFragmentDiscovery() {
        return new Pair<String, Fragment>("1",
                getFragment("/contentcenter/service_fragment", "1", FRAGMENT_CLASS_DISCOVERY));
    }

    public Pair<String, Fragment> getFragmentConfigure() {
        return new Pair<String, Fragment>("4",
                getFragment("/contentcenter/configure_fragment", "4", FRAGMENT_CONFIGURE));
    }

    public Pair<String, Fragment> getFragmentStudy() {
        // StudyConfigBll picks the study version: the new one uses tag "224", the old "222". The
        // fragment under the other tag is removed first so a version switch does not leave the
        // stale one in the manager; either way the tab's key is 2.
        if (StudyConfigBll.getInstance().isNewCenter()) {
            removeOldFragment("222");
            return new Pair<String, Fragment>("224",
                    getFragment("/studycenter/center_fragment_v3", "224", FRAGMENT_CLASS_STUDY_NEW));
        } else {
            removeOldFragment("224");
            return new Pair<String, Fragment>("222",
                    getFragment("/studycenter/center_fragment", "222", FRAGMENT_CLASS_STUDY));
        }
    }

    public Pair<String, Fragment> getFragmentMine() {
        return new Pair<String, Fragment>("3",
                getFragment("/personals/mine_fragment", "3", FRAGMENT_CLASS_MINE));
    }

    public Pair<String, Fragment> getFragmentBook() {
        try {
            // Any fragment already under tag "5" is removed, and BookSdk's shelf fragment is
            // returned instead of the one found. commit() is used while state is not saved; after
            // the state is saved it would throw, so commitAllowingStateLoss is used then.
            // Exceptions while removing are ignored.
            Fragment fragment = fragmentManager.findFragmentByTag("5");
            if (fragment != null) {
                if (!fragmentManager.isStateSaved()) {
                    fragmentManager.beginTransaction().remove(fragment).commit();

                } else {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }

            }
        } catch (Exception e) {

        }
        return new Pair<String, Fragment>("5", BookSdk.INSTANCE.getBookShelfFragment());
    }

    private void removeOldFragment(String tag) {
        // Nothing happens when the tag is absent; commitAllowingStateLoss lets the removal go
        // through even after the state is saved.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

    }

    private Fragment getFragment(String fragmentPath, String key, String defaultName) {
        // Reuses a fragment the manager already holds under the tag, such as one restored when the
        // activity is recreated; otherwise EvriRexRouter is asked for one by route path, with the
        // class name also given.
        Fragment fragment = fragmentManager.findFragmentByTag(key);
        return fragment == null ? EvriRexRouter.getSupportFragment(activity, fragmentPath, defaultName) : fragment;
    }

    /**
     * 按配置生成的 首页 tab
     *
     * @param entity
     * @return
     */
    private IBaseBottomItem getBottomItemMain(HomeTabNewEntity entity) {
        // Configured home item: server icons, sizes, red dot, version, pag and tracking fields, a
        // default title when the tab name is blank, error drawables, plus the bundled asset folder
        // and unchecked drawable. resultEntity.isOnline is read, so resultEntity must be set, as
        // initTab does before parsing.
        AnimTitleBottomItem bottomItem = new AnimTitleBottomItem(activity, resultEntity.isOnline());
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle(TextUtils.isEmpty(entity.getTabName()) ? "首页" : entity.getTabName());
        bottomItemEntity.setSelectedIcon(entity.getSelectedIcon());
        bottomItemEntity.setUnSelectedIcon(entity.getUnSelectedIcon());
        bottomItemEntity.setHeight(entity.getHeight());
        bottomItemEntity.setWidth(entity.getWidth());
        bottomItemEntity.setOnlineErrSelected(R.drawable.iv_home_err_sec);
        bottomItemEntity.setOnlineErrUnSelected(R.drawable.iv_home_err_unsec);
        bottomItemEntity.setKey(0);
        bottomItemEntity.setStyle(1);
        bottomItemEntity.setCheckedIconAssertDir("home_tab_first");
        bottomItemEntity.setIconSize(40);
        bottomItemEntity.setUncheckedIconResId(R.drawable.iv_home_home_unselect);
        bottomItemEntity.setShowRed(entity.getShowRed());
        bottomItemEntity.setRedText(entity.getRedText());
        bottomItemEntity.setVersion(entity.getVersion());
        bottomItemEntity.setPagUrl(entity.getPagUrl());
        bottomItemEntity.setShowPag(entity.isShowPag());
        bottomItemEntity.setShowBuryId(entity.getShowBuryId());
        bottomItemEntity.setClickBuryId(entity.getClickBuryId());
        bottomItemEntity.setBuryInfoDic(entity.getBuryInfoDic());
        bottomItem.setEntity(bottomItemEntity);
        return bottomItem;
    }

    /**
     * 在AppHome 的默认显示的 tab
     *
     * @return
     */
    private IBaseBottomItem getBottomItemMain() {

        // Default home item uses only local resources: title, key 0, asset folder, icon size and
        // unchecked drawable.
        AnimTitleBottomItem bottomItem = new AnimTitleBottomItem(activity);
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle("首页");
        bottomItemEntity.setKey(0);
        bottomItemEntity.setStyle(1);
        bottomItemEntity.setCheckedIconAssertDir("home_tab_first");
        bottomItemEntity.setIconSize(40);
        bottomItemEntity.setUncheckedIconResId(R.drawable.iv_home_home_unselect);
        bottomItem.setEntity(bottomItemEntity);
        return bottomItem;
    }

    /**
     * 按配置生成的发现 tab
     *
     * @param entity
     * @return
     */
    private IBaseBottomItem getBottomItemDiscovery(HomeTabNewEntity entity) {
        // Configured service item, a red point item with key 1; same field copying as the home
        // item, with its own error drawables.
        RedPointBottomItem bottomItem = new RedPointBottomItem(activity, resultEntity.isOnline());
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle(TextUtils.isEmpty(entity.getTabName()) ? "社区" : entity.getTabName());
        bottomItemEntity.setSelectedIcon(entity.getSelectedIcon());
        bottomItemEntity.setUnSelectedIcon(entity.getUnSelectedIcon());
        bottomItemEntity.setHeight(entity.getHeight());
        bottomItemEntity.setWidth(entity.getWidth());
        bottomItemEntity.setOnlineErrSelected(R.drawable.iv_service_err_sec);
        bottomItemEntity.setOnlineErrUnSelected(R.drawable.iv_service_err_unsec);

        bottomItemEntity.setKey(1);
        bottomItemEntity.setCheckedIconAssertDir("home_tab_discover");
        bottomItemEntity.setUncheckedIconResId(R.drawable.iv_home_follow_unselect);
        bottomItemEntity.setShowRed(entity.getShowRed());
        bottomItemEntity.setRedText(entity.getRedText());
        bottomItemEntity.setVersion(entity.getVersion());
        bottomItemEntity.setPagUrl(entity.getPagUrl());
        bottomItemEntity.setShowPag(entity.isShowPag());
        bottomItemEntity.setShowBuryId(entity.getShowBuryId());
        bottomItemEntity.setClickBuryId(entity.getClickBuryId());
        bottomItemEntity.setBuryInfoDic(entity.getBuryInfoDic());
        bottomItem.setEntity(bottomItemEntity);
        return bottomItem;
    }

    private IBaseBottomItem getBottomItemDiscovery() {
        // Default service item with key 1 and local resources only.
        RedPointBottomItem bottomItem = new RedPointBottomItem(activity);
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle("社区");
        bottomItemEntity.setKey(1);
        bottomItemEntity.setCheckedIconAssertDir("home_tab_discover");
        bottomItemEntity.setUncheckedIconResId(R.drawable.iv_home_follow_unselect);
        bottomItem.setEntity(bottomItemEntity);
        return bottomItem;
    }

    /**
     * 在AppHome 的默认显示的 tab
     *
     * @return
     */
    private IBaseBottomItem getBottomItemStudy() {
        // Default study item: the clock asset folders are set, with the infinity icon hidden at
        // first and hidden while checked.
        AnimTitleBottomItem bottomItem = new AnimTitleBottomItem(activity);
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle("学习");
        bottomItemEntity.setKey(2);
        bottomItemEntity.setCheckedIconAssertDir("home_tab_study");
        bottomItemEntity.setInfinityIconAssertDir("home_tab_study_clock");
        bottomItemEntity.setClockSectionIconAssertDir("home_tab_study_clock_section");
        bottomItemEntity.setClockUnSectionIconAssertDir("home_tab_study_clock_unsection");
        bottomItemEntity.setShowInfinityIcon(false);
        bottomItemEntity.setHideInfinityIconWhenChecked(true);
        bottomItemEntity.setUncheckedIconResId(R.drawable.iv_home_study_unselect);
        bottomItem.setEntity(bottomItemEntity);
        return bottomItem;
    }

    /**
     * 按配置生成的 学习tab
     *
     * @param entity
     * @return
     */
    private IBaseBottomItem getBottomItemStudy(HomeTabNewEntity entity) {
        // Configured study item: the same clock setup as the default, plus the server fields and
        // study error drawables.
        AnimTitleBottomItem bottomItem = new AnimTitleBottomItem(activity, resultEntity.isOnline());
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle(TextUtils.isEmpty(entity.getTabName()) ? "学习" : entity.getTabName());
        bottomItemEntity.setSelectedIcon(entity.getSelectedIcon());
        bottomItemEntity.setUnSelectedIcon(entity.getUnSelectedIcon());
        bottomItemEntity.setHeight(entity.getHeight());
        bottomItemEntity.setWidth(entity.getWidth());
        bottomItemEntity.setOnlineErrSelected(R.drawable.iv_study_err_sec);
        bottomItemEntity.setOnlineErrUnSelected(R.drawable.iv_study_err_unsec);

        bottomItemEntity.setKey(2);
        bottomItemEntity.setCheckedIconAssertDir("home_tab_study");
        bottomItemEntity.setInfinityIconAssertDir("home_tab_study_clock");
        bottomItemEntity.setClockSectionIconAssertDir("home_tab_study_clock_section");
        bottomItemEntity.setClockUnSectionIconAssertDir("home_tab_study_clock_unsection");
        bottomItemEntity.setShowInfinityIcon(false);
        bottomItemEntity.setHideInfinityIconWhenChecked(true);
        bottomItemEntity.setUncheckedIconResId(R.drawable.iv_home_study_unselect);
        bottomItemEntity.setShowRed(entity.getShowRed());
        bottomItemEntity.setRedText(entity.getRedText());
        bottomItemEntity.setVersion(entity.getVersion());
        bottomItemEntity.setPagUrl(entity.getPagUrl());
        bottomItemEntity.setShowPag(entity.isShowPag());
        bottomItemEntity.setShowBuryId(entity.getShowBuryId());
        bottomItemEntity.setClickBuryId(entity.getClickBuryId());
        bottomItemEntity.setBuryInfoDic(entity.getBuryInfoDic());
        bottomItem.setEntity(bottomItemEntity);
        return bottomItem;
    }

    private IBaseBottomItem getBottomItemBook() {
        // Default book item with key 5 and its local asset folder and drawable.
        AnimTitleBottomItem bottomItem = new AnimTitleBottomItem(activity);
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle("图书");
        bottomItemEntity.setKey(5);
        bottomItemEntity.setCheckedIconAssertDir("home_tab_book");
        bottomItemEntity.setShowInfinityIcon(false);
        bottomItemEntity.setHideInfinityIconWhenChecked(true);
        bottomItemEntity.setUncheckedIconResId(R.drawable.iv_home_book_unselect);
        bottomItem.setEntity(bottomItemEntity);
        return bottomItem;
    }

    /**
     * 按配置生成的图书 tab
     *
     * @param entity
     * @return
     */
    private IBaseBottomItem getBottomItemBook(HomeTabNewEntity entity) {
        // Configured book item with key 5; server fields copied as for the other configured items.
        AnimTitleBottomItem bottomItem = new AnimTitleBottomItem(activity, resultEntity.isOnline());
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle(TextUtils.isEmpty(entity.getTabName()) ? "图书" : entity.getTabName());
        bottomItemEntity.setSelectedIcon(entity.getSelectedIcon());
        bottomItemEntity.setUnSelectedIcon(entity.getUnSelectedIcon());
        bottomItemEntity.setHeight(entity.getHeight());
        bottomItemEntity.setWidth(entity.getWidth());
        bottomItemEntity.setOnlineErrSelected(R.drawable.iv_book_err_sec);
        bottomItemEntity.setOnlineErrUnSelected(R.drawable.iv_book_err_unsec);
        bottomItemEntity.setKey(5);
        bottomItemEntity.setCheckedIconAssertDir("home_tab_book");
        bottomItemEntity.setShowInfinityIcon(false);
        bottomItemEntity.setHideInfinityIconWhenChecked(true);
        bottomItemEntity.setUncheckedIconResId(R.drawable.iv_home_book_unselect);
        bottomItemEntity.setShowRed(entity.getShowRed());
        bottomItemEntity.setRedText(entity.getRedText());
        bottomItemEntity.setVersion(entity.getVersion());
        bottomItemEntity.setPagUrl(entity.getPagUrl());
        bottomItemEntity.setShowPag(entity.isShowPag());
        bottomItemEntity.setShowBuryId(entity.getShowBuryId());
        bottomItemEntity.setClickBuryId(entity.getClickBuryId());
        bottomItemEntity.setBuryInfoDic(entity.getBuryInfoDic());
        bottomItem.setEntity(bottomItemEntity);
        return bottomItem;
    }


    /**
     * 在AppHome 的默认显示的 tab
     *
     * @return
     */
    private IBaseBottomItem getBottomItemMine() {
        // Default mine item: setMultiEntity gets the signed-in entity and the signed-out one from
        // getBottomItemMineUnLogin. Both use key 3, so key lookups and keys entries work whichever
        // form is shown.
        RedPointBottomItem bottomItem = new RedPointBottomItem(activity);

        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle("我的");
        bottomItemEntity.setKey(3);
        bottomItemEntity.setCheckedIconAssertDir("home_tab_mine");
        bottomItemEntity.setUncheckedIconResId(R.drawable.iv_home_person_unselect);

        bottomItem.setMultiEntity(bottomItemEntity, getBottomItemMineUnLogin());

        return bottomItem;
    }

    private BottomItemEntity getBottomItemMineUnLogin() {
        // Signed-out form: one drawable fills the unchecked, checked and both error slots, so a
        // missing asset still leaves an icon.
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle("新人有礼");
        bottomItemEntity.setKey(3);
        bottomItemEntity.setCheckedIconAssertDir("home_un_login_tab_mine");
        bottomItemEntity.setUncheckedIconResId(R.drawable.ic_un_login_home_personals);
        //适配tab icon切换 防止没有资源问题
        bottomItemEntity.setCheckedIconResId(R.drawable.ic_un_login_home_personals);
        bottomItemEntity.setOnlineErrSelected(R.drawable.ic_un_login_home_personals);
        bottomItemEntity.setOnlineErrUnSelected(R.drawable.ic_un_login_home_personals);
        return bottomItemEntity;
    }

    /**
     * 按配置生成的我的 tab
     *
     * @param entity
     * @return
     */

    private IBaseBottomItem getBottomItemMine(HomeTabNewEntity entity) {
        // Configured mine item: server fields on the signed-in entity, paired with the same
        // signed-out form as the default.
        RedPointBottomItem bottomItem = new RedPointBottomItem(activity, resultEntity.isOnline());
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle(TextUtils.isEmpty(entity.getTabName()) ? "我的" : entity.getTabName());
        bottomItemEntity.setSelectedIcon(entity.getSelectedIcon());
        bottomItemEntity.setUnSelectedIcon(entity.getUnSelectedIcon());
        bottomItemEntity.setHeight(entity.getHeight());
        bottomItemEntity.setWidth(entity.getWidth());
        bottomItemEntity.setOnlineErrSelected(R.drawable.iv_mine_err_sec);
        bottomItemEntity.setOnlineErrUnSelected(R.drawable.iv_mine_err_unsec);
        bottomItemEntity.setKey(3);
        bottomItemEntity.setCheckedIconAssertDir("home_tab_mine");
        bottomItemEntity.setUncheckedIconResId(R.drawable.iv_home_person_unselect);
        bottomItemEntity.setShowRed(entity.getShowRed());
        bottomItemEntity.setRedText(entity.getRedText());
        bottomItemEntity.setVersion(entity.getVersion());
        bottomItemEntity.setPagUrl(entity.getPagUrl());
        bottomItemEntity.setShowPag(entity.isShowPag());
        bottomItemEntity.setShowBuryId(entity.getShowBuryId());
        bottomItemEntity.setClickBuryId(entity.getClickBuryId());
        bottomItemEntity.setBuryInfoDic(entity.getBuryInfoDic());
        bottomItem.setMultiEntity(bottomItemEntity, getBottomItemMineUnLogin());
        return bottomItem;
    }

    private IBaseBottomItem getBottomItemOperation(HomeTabNewEntity entity) {
        // Operation item with key 4, marked configure, with a placeholder drawable in both error
        // slots. No asset folder or unchecked drawable is set, so it looks like its server icons
        // and nothing else.
        RedPointBottomItem bottomItem = new RedPointBottomItem(activity, resultEntity.isOnline());
        BottomItemEntity bottomItemEntity = new BottomItemEntity();
        bottomItemEntity.setTitle(TextUtils.isEmpty(entity.getTabName()) ? "运营" : entity.getTabName());
        bottomItemEntity.setSelectedIcon(entity.getSelectedIcon());
        bottomItemEntity.setUnSelectedIcon(entity.getUnSelectedIcon());
        bottomItemEntity.setHeight(entity.getHeight());
        bottomItemEntity.setWidth(entity.getWidth());
        bottomItemEntity.setKey(4);
        bottomItemEntity.setShowRed(entity.getShowRed());
        bottomItemEntity.setRedText(entity.getRedText());
        bottomItemEntity.setVersion(entity.getVersion());
        bottomItemEntity.setPagUrl(entity.getPagUrl());
        bottomItemEntity.setShowPag(entity.isShowPag());
        bottomItemEntity.setShowBuryId(entity.getShowBuryId());
        bottomItemEntity.setClickBuryId(entity.getClickBuryId());
        bottomItemEntity.setBuryInfoDic(entity.getBuryInfoDic());
        bottomItemEntity.setOnlineErrSelected(R.drawable.ic_common_home_tab_placeholder);
        bottomItemEntity.setOnlineErrUnSelected(R.drawable.ic_common_home_tab_placeholder);
        bottomItemEntity.setConfigure(true);
        bottomItem.setEntity(bottomItemEntity);
        return bottomItem;
    }

    private int parseColor(String s) {
        try {
            return Color.parseColor(s);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Holds one listener, replaced on each call; it is told after onBottomItemChecked switches the
     * fragment.
     */
    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

    public void onResume() {

    }

    /**
     * Call when the owner is destroyed; the isRegistered check means calling it twice does no
     * harm.
     */
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Receives the key and item of each new check.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int key, IBaseBottomItem item);
    }
}
