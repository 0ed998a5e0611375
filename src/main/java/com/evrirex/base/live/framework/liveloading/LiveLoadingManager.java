/*
 * Shares one loading view among many requests, each keyed by the caller's class. showLoading
 * records a LiveLoadingEntity and moves the view into that entity's parent when its level is
 * higher than the one shown. hideLoading drops a request and either moves the view to the highest
 * remaining entry or removes it. clearLoadingView forgets every request and the view. All of this
 * work runs in runnables handed to LiveMainHandler.post. The shown entity and its level are
 * tracked so the view can be detached from the right parent before it is added anywhere else.
 */
package com.evrirex.base.live.framework.liveloading;

import android.app.Activity;
import android.view.ViewGroup;

import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播状态的统一管理类 loading
 */
public class LiveLoadingManager {

    /**
     * Static, so all instances share it. Keying by class allows one request per class, and a
     * second showLoading for the same class replaces the first.
     */
    private final static Map<Class, LiveLoadingEntity> liveLoadingMap = new HashMap<>();

    private LiveLoadingPager liveLoadingPager;

    /**
     * The entity whose parent holds the loading view now, or null when no view is shown.
     */
    private LiveLoadingEntity CurrentLiveLoadingEntity;

    /**
     * Level of the shown entity, with -1 meaning none is shown. Every comparison against a new or
     * remaining request uses this value.
     */
    private int CurrentLoadingLevel = -1;
    /**
     * Tag is a static constant, so it already holds its value when this instance field runs, even
     * though it is declared below.
     */
    Logger logger = LoggerFactory.getLogger(Tag);
    private final static String Tag = "LiveLoadingManager";
    private static LiveLoadingManager mLiveLoadingManager;

    private LiveLoadingManager() {

    }

    /**
     * Despite its name, this creates the instance lazily on the first call and returns that same
     * instance on every later call.
     */
    public static LiveLoadingManager newInstance() {
        if (mLiveLoadingManager == null) {
            mLiveLoadingManager = new LiveLoadingManager();
        }
        return mLiveLoadingManager;
    }

    /**
     * 显示loading
     */
    public <T> void showLoading(final Activity activity, final Class<T> mClass, final LiveLoadingEntity loadingEntity) {
        // A finishing activity's request returns before it is posted, so it never enters the map.
        if (activity.isFinishing()) {
            return;
        }
        // The caller gets no result back; it cannot tell whether the view was shown or only
        // recorded.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //将 当前Activity的class 添加到集合中
                    LiveLoadingEntity previousEntity = liveLoadingMap.put(mClass, loadingEntity);
                    // Example: A at level 5 is shown and B waits at level 3. Calling showLoading
                    // for A again at level 1 detaches the view, and the loop picks B, because 3 is
                    // greater than 1, so B's parent gets the view at level 3.
                    if (previousEntity != null && previousEntity == CurrentLiveLoadingEntity
                            && loadingEntity.getLevel() < CurrentLoadingLevel) {
                        // The shown entry was replaced by a lower one, so the top entry is chosen again.
                        CurrentLiveLoadingEntity.getParentView().removeView(liveLoadingPager.getRootView());
                        CurrentLiveLoadingEntity = null;
                        CurrentLoadingLevel = -1;
                        // The loop includes loadingEntity itself and compares with strict >, so
                        // the new entry stays on top unless another entry is higher.
                        LiveLoadingEntity topEntity = loadingEntity;
                        for (LiveLoadingEntity entity : liveLoadingMap.values()) {
                            if (entity.getLevel() > topEntity.getLevel()) {
                                topEntity = entity;
                            }
                        }
                        // When the new entry is still the top, execution falls through with the
                        // level at -1, and the normal path below adds the view to its parent.
                        if (topEntity != loadingEntity) {
                            ViewGroup.LayoutParams topParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            topEntity.getParentView().addView(liveLoadingPager.getRootView(), topParams);
                            CurrentLoadingLevel = topEntity.getLevel();
                            CurrentLiveLoadingEntity = topEntity;
                            return;
                        }
                    }
                    logger.d("添加类" + mClass + "当前层级" + CurrentLoadingLevel);
                    //判断，当前层级，如果层级相等，或者小于，直接return
                    if (CurrentLoadingLevel >= loadingEntity.getLevel()) {
                        // A request at or below the shown level is only recorded, and hideLoading
                        // may show it later. Because idle is -1, a level below 0 can never be
                        // shown.
                        return;
                    }

                    // The view is inflated once, using the first activity that shows it as
                    // Context, and is reused until clearLoadingView drops it.
                    if (liveLoadingPager == null) {
                        liveLoadingPager = new LiveLoadingPager(activity);
                    }
                    //如果当前 ParentView和loadingPager不为空，移除，再重新add
                    if (CurrentLoadingLevel > -1 && CurrentLiveLoadingEntity != null) {
                        // A View can have only one parent, and addView throws if the child is
                        // still attached, so it is detached from the old parent first.
                        CurrentLiveLoadingEntity.getParentView().removeView(liveLoadingPager.getRootView());
                    }

                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    loadingEntity.getParentView().addView(liveLoadingPager.getRootView(), layoutParams);
                    //更新当前层级
                    CurrentLoadingLevel = loadingEntity.getLevel();

                    //更新 当前LoadingEntity
                    CurrentLiveLoadingEntity = loadingEntity;
                    logger.d("显示loading类" + mClass + "层级" + CurrentLoadingLevel);
                } catch (Exception e) {
                    // A failure, such as a null parent view, is only logged; by then the map
                    // already holds the new entry.
                    e.printStackTrace();
                    logger.e(e.getMessage());
                }
            }
        });
    }

    /**
     * 隐藏loading
     */
    public <T> void hideLoading(final Class<T> mClass) {
        // Classes not in the map are ignored. Otherwise the entry is removed, and the view then
        // leaves the screen or moves to the highest remaining request.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //首先集合中是否包含当前Class
                    if (!liveLoadingMap.containsKey(mClass)) {
                        return;
                    }
                    //将 当前 类Class 移除集合
                    liveLoadingMap.remove(mClass);
                    logger.d("移除类" + mClass + "当前层级" + CurrentLoadingLevel);
                    // 集合如果为空，直接移除所有loading。
                    if (liveLoadingMap.size() == 0) {
                        // Only the view is detached and the level reset to -1; the pager is kept
                        // for the next showLoading.
                        if (liveLoadingPager != null) {
                            if (CurrentLiveLoadingEntity != null) {
                                CurrentLiveLoadingEntity.getParentView().removeView(liveLoadingPager.getRootView());
                            }
                            CurrentLiveLoadingEntity = null;
                            CurrentLoadingLevel = -1;
                            logger.d("隐藏loading类" + mClass + "层级" + CurrentLoadingLevel);
                        }
                        return;
                    }

                    // The first entry seeds key, and a later entry replaces it only when strictly
                    // higher, so among equal levels the winner depends on HashMap iteration order.
                    Class key = null;
                    //如果map集合中有值，那么，寻找 层级最高的Class，显示LoadingView。
                    for (Map.Entry<Class, LiveLoadingEntity> classLiveLoadingEntityEntry : liveLoadingMap.entrySet()) {
                        Class key1 = classLiveLoadingEntityEntry.getKey();
                        if (key == null) {
                            key = key1;
                            continue;
                        }
                        if (classLiveLoadingEntityEntry.getValue().getLevel() > liveLoadingMap.get(key).getLevel()) {
                            key = key1;
                        }
                    }
                    //如果不为空，那么展示 loading，先remove，再add
                    if (liveLoadingPager != null) {
                        if (CurrentLiveLoadingEntity == liveLoadingMap.get(key)) {
                            // The top entry is already the one shown, so nothing changes.
                            return;
                        }
                        // Example: with A at 5 shown and B at 3, hiding A leaves B as the top. B
                        // is not the shown A, so the view moves from A's parent to B's and the
                        // level becomes 3.
                        if (CurrentLiveLoadingEntity != null) {
                            CurrentLiveLoadingEntity.getParentView().removeView(liveLoadingPager.getRootView());
                        }
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        liveLoadingMap.get(key).getParentView().addView(liveLoadingPager.getRootView(), layoutParams);
                        CurrentLoadingLevel = liveLoadingMap.get(key).getLevel();
                        CurrentLiveLoadingEntity = liveLoadingMap.get(key);

                        logger.d("遍历显示loading类" + key + "层级" + CurrentLoadingLevel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.e(e.getMessage());
                }
            }
        });
    }

    public void clearLoadingView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // This clears every request at once and also drops the pager, so the next
                // showLoading inflates a new view with its own activity.
                liveLoadingMap.clear();
                if (liveLoadingPager != null) {
                    if (CurrentLiveLoadingEntity != null) {
                        CurrentLiveLoadingEntity.getParentView().removeView(liveLoadingPager.getRootView());
                    }
                }
                CurrentLiveLoadingEntity = null;
                liveLoadingPager = null;
                CurrentLoadingLevel = -1;
                logger.d("清除所有loading");
            }
        });
    }

    public void destroy() {
        // Only clears state; the singleton instance and the static map object remain for later
        // calls.
        clearLoadingView();
    }
}
