/*
 * Loads and holds the mine-page model and keeps its tool red points current for an
 * OnUpdateMineListener. requestMineData runs on a pool thread. It drops the held model if the
 * login state changed, seeds an empty model from the preference cache or a bundled asset, and then
 * always fetches fresh data through PersonalBll. A successful fetch replaces the model, refreshes
 * message red points, notifies the listener and writes a trimmed copy to the cache. Red-point
 * updates arrive either from HomeViewModel LiveData or, without a view model, from observers
 * registered on DigitRedPointMsgManager. onCreate and onDestroy pick the same path from
 * mViewModel, so they must be called as a pair. Listener callbacks are posted to the main thread
 * through AppMainHandler.
 */
package com.evrirex.parentsmeeting.modules.personals.mine;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.redpoint.RedPointObserver;
import com.evrirex.common.redpoint.entity.ObserverData;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.home.HomeViewModel;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.CollectNumEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2Entity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.listener.OnUpdateMineListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public class MineV2Manager {

    private final Context mContext;
    private LifecycleOwner lifecycleOwner;
    private HomeViewModel mViewModel;//主框架ViewModel
    private final OnUpdateMineListener onUpdateMineListener;
    /**
     * The current model, or null until loaded and after clearMineData. It is read by the listener
     * through getMineV2Entity and changed in place by setRedPointData.
     */
    private MineV2Entity mineV2Entity;
    private PersonalBll personalBll;
    /**
     * Login state seen at the last request, not a change flag. A difference from the current state
     * triggers a reload.
     */
    private boolean loginStatusChange;

    public MineV2Manager(Context context, LifecycleOwner lifecycleOwner, HomeViewModel mViewModel, OnUpdateMineListener onUpdateMineListener) {
        mContext = context;
        this.lifecycleOwner = lifecycleOwner;
        this.mViewModel = mViewModel;
        this.onUpdateMineListener = onUpdateMineListener;
        // The baseline is the login state at construction, so the first request only clears data
        // if the state moved since then.
        loginStatusChange = AppBll.getInstance().isAlreadyLogin();
    }

    public MineV2Entity getMineV2Entity() {
        return mineV2Entity;
    }

    public void onCreate() {
        if (mViewModel != null) {
            //主框架 小红点
            mViewModel.onMsgRedPoint.observe(lifecycleOwner, mineMsg -> {
                if (onUpdateMineListener != null) {
                    try {
                        AppMainHandler.post(() -> onUpdateMineListener.onMsgRedPoint(mineMsg[0], mineMsg[1], mineMsg[2]));
                    } catch (IndexOutOfBoundsException e) {
                        Loger.e(e.toString());
                    }
                }
            });

            //主框架 工具红点
            mViewModel.toolRedPoint.observe(lifecycleOwner, observerD -> {
                try {
                    setRedPointData(observerD);
                } catch (Exception e) {
                }
            });
        } else {
            // Fallback path without a view model. Observers are keyed by "-1004" and "119", and
            // onDestroy removes them with the same keys.
            DigitRedPointMsgManager.getInstance().addRedPointObserver("-1004", mToolRedPointObserver);
            DigitRedPointMsgManager.getInstance().addRedPointObserver("119", mMsgRedPointObserver);
        }
    }

    public void onDestroy() {
        // LiveData observers are bound to lifecycleOwner and end with it, so this branch only
        // drops the references. The other branch must unregister by key.
        if (mViewModel == null) {
            DigitRedPointMsgManager.getInstance().removeRedPointObserver("-1004");
            DigitRedPointMsgManager.getInstance().removeRedPointObserver("119");
        } else {
            lifecycleOwner = null;
            mViewModel = null;
        }
    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * The next requestRunnable run then reloads from the cache or the asset before fetching.
     */
    public void clearMineData() {
        mineV2Entity = null;
    }

    /**
     * 消息中心红点显示
     */
    private void updateRedPoint() {
        // When the manager reports a request is due, it asks for ids "1004"; otherwise it only
        // calls notifyObserver.
        if (DigitRedPointMsgManager.getInstance().isRequest(false)) {
            DigitRedPointMsgManager.getInstance().updateRequest(false, false, false, new String[]{"1004"});
        } else {
            DigitRedPointMsgManager.getInstance().notifyObserver();
        }
    }

    /**
     * 工具红点
     */
    private final RedPointObserver mToolRedPointObserver = new RedPointObserver() {
        @Override
        public void onRedPointUpdate(final List<ObserverData> redList) {
            super.onRedPointUpdate(redList);
            try {
                setRedPointData(redList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 消息中心红点
     */
    private final RedPointObserver mMsgRedPointObserver = new RedPointObserver() {
        @Override
        public void onRedPointUpdate(final List<ObserverData> redList) {
            super.onRedPointUpdate(redList);
            try {
                // The three results are passed to onMsgRedPoint in this order, matching indices 0
                // to 2 of the view-model array.
                ObserverData classCodeMsg = DigitRedPointMsgManager.getInstance().getShowMsgData(redList, 3);
                ObserverData checkMsg = DigitRedPointMsgManager.getInstance().getShowMsgData(redList, 4);
                ObserverData awardMsg = DigitRedPointMsgManager.getInstance().getShowMsgData(redList, 7);

                AppMainHandler.post(() -> {
                    if (onUpdateMineListener != null) {
                        onUpdateMineListener.onMsgRedPoint(classCodeMsg, checkMsg, awardMsg);
                    }
                });
            } catch (Exception e) {
                Loger.e(e.toString());
            }

        }
    };

    private final Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            // If the user logged in or out since the last run, the held model is dropped so the
            // cache or asset seeds a fresh one.
            if (loginStatusChange != AppBll.getAppBillInstance().isAlreadyLogin()) {
                clearMineData();
                loginStatusChange = AppBll.getAppBillInstance().isAlreadyLogin();
            }

            if (mineV2Entity == null) {
                // The cache is tried first and the bundled mine_data.json second. Both unparsable
                // data and a missing asset leave mineV2Entity null, and then the listener is not
                // notified.
                String cacheData = ShareDataManager.getInstance().getString(MineContents.MINE_DATA_SP, "", 2);
                if (TextUtils.isEmpty(cacheData)) {
                    cacheData = getJsonStrFromAssets(mContext, "mine_data.json");
                }
                if (!TextUtils.isEmpty(cacheData)) {
                    mineV2Entity = JsonUtil.getEntityFromJson(cacheData, MineV2Entity.class);
                }
                if (mineV2Entity != null) {
                    updateMineData();
                }
            }

            // The network fetch runs whether or not local data was found, so the listener can see
            // an update twice: once from local data and once after the fetch.
            getAppMineCollections();
        }
    };

    public void requestMineData() {
        // Each call queues one more run; the runs share mineV2Entity and loginStatusChange.
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(requestRunnable);
    }


    private void getAppMineCollections() {
        if (personalBll == null) {
            personalBll = new PersonalBll(mContext);
        }

        // A failed fetch only reaches the base callback, and the model from cache or asset stays
        // in place.
        personalBll.getAppMineCollections(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // A null result keeps the held data and returns without notifying.
                MineV2Entity entity = (MineV2Entity) objData[0];
                if (entity == null) {
                    return;
                }
                // The fetched model replaces the held one entirely, including any red points set
                // earlier by setRedPointData.
                mineV2Entity = entity;

                updateRedPoint();
                updateMineData();
                saveCacheData();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
            }

        });
    }

    /**
     * Round-trips the model through JSON to get a separate copy, so the trimming below leaves
     * mineV2Entity intact. If serialization fails, nothing is written.
     */
    private void saveCacheData() {
        String toJson = JsonUtil.toJson(mineV2Entity);
        MineV2Entity cacheData = JsonUtil.getEntityFromJson(toJson, MineV2Entity.class);
        if (cacheData == null) {
            return;
        }
        // Growth and award are dropped, and follow is reduced to its isShow flag only.
        cacheData.setGrowth(null);
        cacheData.setAward(null);
        CollectNumEntity follow = cacheData.getFollow();
        if (follow != null) {
            CollectNumEntity cacheFollow = new CollectNumEntity();
            cacheFollow.setIsShow(follow.getIsShow());
            cacheData.setFollow(cacheFollow);
        }
        List<MineV2ItemEntity> content = cacheData.getContent();
        if (content != null && !content.isEmpty()) {
            // 只缓存导航和工具模板
            Iterator<MineV2ItemEntity> iterator = content.iterator();
            // Keeps only navigation (104) and tool (105) items. Null entries are skipped, not
            // removed, so content [102, 104, null, 108] is cached as [104, null].
            while (iterator.hasNext()) {
                MineV2ItemEntity itemEntity = iterator.next();
                if (itemEntity == null) {
                    continue;
                }
                if (itemEntity.getTemplateId() == MineContents.ITEM_TEMPLATE_NAVIGATION || itemEntity.getTemplateId() == MineContents.ITEM_TEMPLATE_TOOL) {
                    continue;
                }
                iterator.remove();
            }
        }
        ShareDataManager.getInstance().put(MineContents.MINE_DATA_SP, JsonUtil.toJson(cacheData), 2);
    }

    private void updateMineData() {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onUpdateMineListener != null) {
                    onUpdateMineListener.onUpdate();
                }
            }
        });
    }

    /**
     * 设置红点数据
     */
    public void setRedPointData(List<ObserverData> datas) {
        if (mineV2Entity == null) {
            return;
        }
        List<MineV2ItemEntity> content = mineV2Entity.getContent();
        if (content == null || content.isEmpty()) {
            return;
        }
        boolean changed  = false;
        for (MineV2ItemEntity itemEntity : content) {
            if (itemEntity == null) {
                continue;
            }
            List<MineToolEntity> entrance = itemEntity.getEntrance();
            if (entrance == null || entrance.isEmpty()) {
                continue;
            }
            for (MineToolEntity toolEntity : entrance) {
                if (toolEntity == null) {
                    continue;
                }
                ObserverData redPointData = getRendPointData(datas, String.valueOf(toolEntity.getTypeId()));
                // The comparison comes before the || so it runs for every entrance even after an
                // earlier change was found.
                changed = redPointEquals(redPointData, toolEntity.getRedPoint()) || changed;
                // Assigned even when unchanged, so each entrance holds the latest object from the
                // list.
                toolEntity.setRedPoint(redPointData);
            }
        }
        if (changed) {
            updateMineData();
            XesLog.d("setRedPointData","setRedPointData");
        }
    }

    /**
     * 红点数据是否有变化
     */
    private boolean redPointEquals(ObserverData redPointData, ObserverData redPoint) {
        if(redPoint == null && redPointData != null) {
            return  true;
        }
        if(redPoint != null && redPointData == null) {
            return  true;
        }
        if(redPoint != null && redPointData != null) {
            if(redPointData.isShow  != redPoint.isShow || redPointData.showType != redPoint.showType || redPointData.unRead != redPoint.unRead) {
                return  true;
            }
        }
        return false;
    }


    /**
     * 工具红点。
     */
    private ObserverData getRendPointData(List<ObserverData> list, String functionId) {
        // A null or empty list yields null, which clears the red point of every entrance in
        // setRedPointData.
        if (XesEmptyUtils.isEmpty(list)) {
            return null;
        }
        for (ObserverData data : list) {
            // The first entry with a matching functionId wins; later duplicates are ignored.
            if (TextUtils.equals(functionId, data.functionId)) {
                return data;
            }
        }
        return null;
    }


    /**
     * Reads an asset as text in the platform default charset and returns null on any failure, such
     * as a missing file. The caller treats null like an empty string.
     */
    private String getJsonStrFromAssets(Context context, String name) {
        StringBuilder jsonString = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            InputStream jsonStream = context.getAssets().open(name);
            bufferedReader = new BufferedReader(new InputStreamReader(jsonStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // A "\n" is appended after every line, so a non-empty result always ends with a
                // newline.
                jsonString.append(line).append("\n");
            }
            bufferedReader.close();
            // Cleared after closing so the finally block does not close the reader a second time.
            bufferedReader = null;
            return jsonString.toString();
        } catch (Exception e) {
            Loger.e(e.toString());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Loger.e(e.toString());
                }
            }
        }
        return null;
    }
}
