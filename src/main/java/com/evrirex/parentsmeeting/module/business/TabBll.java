/*
 * Keeps one process-wide copy of the home tab configuration, loaded either from a
 * SharedPreferences cache or from the server, and prepares its resources. A server reply is parsed
 * on a worker thread; a null, offline or empty reply clears both the entity and the cache, while a
 * list of 3 to 6 tabs is cached and starts downloading each tab's pag file. getCompletePag counts
 * the tabs that have a pag URL into pagNum and collects finished local paths in pagUrls, calling
 * onPagReady on the callback last set by loadTabs when the two match. getCompleteCache separately
 * preloads tab icons and background and counts successful loads in a stored value.
 */
package com.evrirex.parentsmeeting.module.business;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlatra.pushsdk.utils.GsonUtils;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.callback.TabHttpCallBack;
import com.evrirex.parentsmeeting.module.entity.HomeTabNewEntity;
import com.evrirex.parentsmeeting.module.entity.HomeTabResultEntity;
import com.evrirex.parentsmeeting.module.manager.HomeTabHttpManager;
import com.evrirex.parentsmeeting.module.utils.TabsDownloadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Tab business
 */
public class TabBll extends BaseBll {


    //单例做一下懒加载
    private static volatile TabBll sInstance;

    /**
     * Built in the private constructor; issues the tab request for loadTabs.
     */
    private HomeTabHttpManager mHomeTabHttpManager;

    /**
     * Set by cache loading and by loadTabs, reset to null on every rejected or failed server
     * reply, and read by downloadPagNumFinish.
     */
    private HomeTabResultEntity tabEntity;

    /**
     * Set on each loadTabs call and read later by the pag download callbacks, so readiness goes to
     * the most recent caller; while it is null onPagReady is skipped.
     */
    TabHttpCallBack callBack;
    /**
     * Local paths of pag files whose download reported a non-empty path since the last
     * getCompletePag reset.
     */
    private List<String> pagUrls = new ArrayList<>();
    /**
     * Number of tabs with a non-empty pag URL in the entity last passed to getCompletePag.
     */
    private int pagNum;

    public static TabBll getInstance() {
        // Double-checked locking: the volatile field keeps other threads from seeing a half-built
        // instance, and the second check stops two threads that both saw null from creating two.
        if (sInstance == null) {
            synchronized (TabBll.class) {
                if (sInstance == null) {
                    sInstance = new TabBll(BaseApplication.getContext());
                }
            }
        }
        return sInstance;
    }


    private TabBll(Context context) {
        super(context);
        mHomeTabHttpManager = new HomeTabHttpManager(mContext);
    }

    public HomeTabResultEntity getTabEntity() {
        return tabEntity;
    }

    /**
     * 如果有缓存，先加载缓存中最新的
     */
    public void loadTabEntityFromCache() {
        try {
            // Reads with the same key and store argument 2 that loadTabs writes with; an empty
            // string means no cached reply.
            String homeTabCacheString = ShareDataManager.getInstance().getString("sp_home_tab_cache", "", 2);
            if (!TextUtils.isEmpty(homeTabCacheString)) {
                // A parse error is caught below and logged, leaving tabEntity as it was; a good
                // cache starts the pag downloads without waiting for the server.
                tabEntity = GsonUtils.GsonToBean(homeTabCacheString, HomeTabResultEntity.class);
                getCompletePag(tabEntity);

            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    public boolean downloadPagNumFinish() {
        // Nothing to compare, including no finished download yet, counts as not finished.
        if (tabEntity == null || tabEntity.getList() == null || pagUrls == null || pagUrls.size() == 0) {
            return false;
        }
        for (HomeTabNewEntity homeTabNewEntity : tabEntity.getList()) {
            // Each tab with a pag URL must have the path TabsDownloadUtils.getPath gives for that
            // URL among the collected paths; tabs without a URL are skipped. With URLs u1 and u2
            // and only u1's path collected, the answer is false.
            if (!TextUtils.isEmpty(homeTabNewEntity.getPagUrl()) && !pagUrls.contains(TabsDownloadUtils.getPath(homeTabNewEntity.getPagUrl()))) {
                return false;
            }
        }
        return true;
    }

    public void loadTabs(boolean needIsActiveStatus, TabHttpCallBack tabHttpCallBack) {
        this.callBack = tabHttpCallBack;
        mHomeTabHttpManager.getTabsNewInfo(needIsActiveStatus, new HttpCallBack() {
            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) {

                // Parsing and cache writes run on the cached thread pool, so onDataSuccess below
                // is called from that worker thread.
                ThreadPoolExecutorUtil.getCacheThreadPoolExecutor().execute(() -> {
                    try {
                        String data = responseEntity.getJsonObject().toString();
                        tabEntity = GsonUtils.GsonToBean(data, HomeTabResultEntity.class);
                        if ( null == tabEntity){
                            tabEntity = null;
                            //清空缓存
                            mShareDataManager.put("sp_home_tab_cache", "", 2);
                        }else {
                            if (!tabEntity.isOnline()){
                                tabEntity = null;
                                //清空缓存
                                mShareDataManager.put("sp_home_tab_cache", "", 2);
                            }else {
                                if (XesEmptyUtils.isEmpty(tabEntity.getList())){
                                    tabEntity = null;
                                    //清空缓存
                                    mShareDataManager.put("sp_home_tab_cache", "", 2);
                                }else {
                                    // Only lists of 3 to 6 tabs are cached and get pag downloads:
                                    // 4 tabs are stored and downloaded, while 2 or 7 tabs leave
                                    // tabEntity set and passed to the callback but neither cached
                                    // nor downloaded.
                                    if (null != tabEntity && tabEntity.getList().size() >= 3 && tabEntity.getList().size() <= 6){
                                        //数据缓存
                                        mShareDataManager.put("sp_home_tab_cache", data, 2);
                                        getCompletePag(tabEntity);

                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or data error drops the entity; the callback below still runs,
                        // then with null.
                        tabEntity = null;
                    }
                    // onDataSuccess is also the path for rejected replies, which arrive as null.
                    if (tabHttpCallBack != null) {
                        tabHttpCallBack.onDataSuccess(tabEntity);
                    }
                });
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Failure also discards any entity loaded earlier from the cache.
                tabEntity = null;
                if (tabHttpCallBack != null) {
                    tabHttpCallBack.onFail(responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                tabEntity = null;
                if (tabHttpCallBack != null) {
                    tabHttpCallBack.onFail(msg);
                }
            }

        });
    }

    public int getPagNum() {
        return pagNum;
    }

    public void getCompletePag(HomeTabResultEntity res) {
        // Without a list, the earlier counters and paths are kept unchanged.
        if (res == null || res.getList() == null) {
            return;
        }
        // Counters are reset and the full count is taken before any download starts, so a fast
        // callback compares against the final total. With 5 tabs of which 3 have URLs, pagNum is 3
        // and onPagReady fires when the third path arrives.
        pagNum = 0;
        pagUrls.clear();
        List<HomeTabNewEntity> list = res.getList();
        for (HomeTabNewEntity entity : list) {
            if (!TextUtils.isEmpty(entity.getPagUrl())) {
                pagNum++;
            }
        }
        XesLog.dt(TAG, "getCompletePag:list=" + list.size());
        for (HomeTabNewEntity entity : list) {
            if (!TextUtils.isEmpty(entity.getPagUrl())) {
                TabsDownloadUtils.downloadPag(mContext, entity.getPagUrl(), path -> {
                    // A download reporting an empty path is ignored and never counts toward ready.
                    if (!TextUtils.isEmpty(path)) {
                        pagUrls.add(path);
                        // Ready compares against the tabs that have a pag URL, counted in pagNum
                        // before the downloads start.
                        boolean ready = pagNum == pagUrls.size();
                        XesLog.dt(TAG, "getCompletePag:pagUrls=" + pagUrls.size() + ",ready=" + ready + ",path=" + path);
                        if (ready) {
                            if (callBack != null) {
                                callBack.onPagReady();
                            }
                        }
                    }
                });
            }
        }
    }


    public void getCompleteCache(HomeTabResultEntity entity) {
        // Resets the completion counter before the loads; each successful icon or background load
        // then adds one by reading and rewriting the stored value, and failures add nothing. With
        // 4 tabs that each have both icons plus a background, the count can reach 9.
        mShareDataManager.put("sp_home_tab_source_load_complete_cache", 0, 2);
        // entity and its list are used without null checks, so the caller must pass a loaded
        // configuration.
        for (int i = 0; i < entity.getList().size(); i++) {
            if (!TextUtils.isEmpty(entity.getList().get(i).getSelectedIcon())) {
                ImageLoader.with(ContextManager.getContext())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .load(entity.getList().get(i).getSelectedIcon())
                        .asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable bitmap) {
                                mShareDataManager.put("sp_home_tab_source_load_complete_cache", (mShareDataManager.getInt
                                        ("sp_home_tab_source_load_complete_cache", 0, 2) + 1), 2);
                            }

                            @Override
                            public void onFail() {
                            }
                        });
            }
            if (!TextUtils.isEmpty(entity.getList().get(i).getUnSelectedIcon())) {
                ImageLoader.with(ContextManager.getContext())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .load(entity.getList().get(i).getUnSelectedIcon())
                        .asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable bitmap) {
                                mShareDataManager.put("sp_home_tab_source_load_complete_cache", (mShareDataManager.getInt
                                        ("sp_home_tab_source_load_complete_cache", 0, 2) + 1), 2);
                            }

                            @Override
                            public void onFail() {
                            }
                        });
            }
        }
        // The tab background counts toward the same stored value as the icons.
        if (!TextUtils.isEmpty(entity.getTabBg())) {
            ImageLoader.with(ContextManager.getContext())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .load(entity.getTabBg())
                    .asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable bitmap) {
                            mShareDataManager.put("sp_home_tab_source_load_complete_cache", (mShareDataManager.getInt
                                    ("sp_home_tab_source_load_complete_cache", 0, 2) + 1),
                                    2);
                        }

                        @Override
                        public void onFail() {
                        }
                    });
        }
    }


}
