/*
 * Keeps hierarchical red-dot state in the shared-data store, with one JSON-serialized
 * RedPointEntity per id stored under the id's string. registerRedPointAll seeds entries from
 * RedPointConfig.redPointLst, and the state-changing and view-updating methods call it first.
 * changeRedPointState edits an entity's marker set, posts an EventBus event for broadcast entities
 * and walks up the parent ids through parentRedPoint. setRedPointState shows or hides a view
 * depending on whether that set is empty.
 */
package com.evrirex.common.redpoint;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.AppInfoEntity;
import com.evrirex.common.sharedata.ShareDataManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:小红点工具类
 */
@Deprecated
public class RedPointInstance {

    private static ShareDataManager mShareDataManager;

    private static RedPointInstance instance;

    /**
     * The static store is assigned only here, when the instance is first created, so the other
     * methods depend on this having run once.
     */
    public static RedPointInstance getInstance() {
        if (instance == null) {
            instance = new RedPointInstance();
            mShareDataManager = BaseApplication.getInstance().getShareDataManager();
        }
        return instance;
    }

    /**
     * 注册小红点，防止空指针
     *
     * @param redPointEntity
     */
    public void registerRedPoint(RedPointEntity redPointEntity) {
        String redData = mShareDataManager.getString(String.valueOf(redPointEntity.getRedPointId()), "", 1);
        RedPointEntity redPointEntityTemp;
        //版本相同时不再重复注册，否则更新注册信息
        if (TextUtils.isEmpty(redData)) {
            redPointEntityTemp = new RedPointEntity();
        } else {
            // An existing entry is reused so that its marker set survives a version change. For
            // example, a stored version 1 with markers {"5"} and an incoming version 2 keeps {"5"}
            // and stores version 2.
            redPointEntityTemp = JSON.parseObject(redData, RedPointEntity.class);
            if (redPointEntityTemp.getVersion() == redPointEntity.getVersion()) {
                return;
            }
        }

        redPointEntityTemp.setRedPointId(redPointEntity.getRedPointId());
        redPointEntityTemp.setParentRedPointId(redPointEntity.getParentRedPointId());
        redPointEntityTemp.setBroadcast(redPointEntity.isBroadcast());
        // The stored version is the incoming entity's version, so a later call with the same
        // version leaves the entry as it is.
        redPointEntityTemp.setVersion(redPointEntity.getVersion());

        mShareDataManager.put(String.valueOf(redPointEntity.getRedPointId()), JSON.toJSONString(redPointEntityTemp), 1);

    }

    /**
     * 改变小红点状态
     *
     * @param redPointId
     * @param type       0 删除，1新增
     */
    public synchronized void changeRedPointState(int redPointId, int type) {
        try {
            AppInfoEntity appInfoEntity = AppBll.getInstance().getAppInfoEntity();
            if (appInfoEntity == null || TextUtils.isEmpty(appInfoEntity.getUserName())) {
                return;
            }
            // Registration runs first so that any configured id already has an entry to read
            // below.
            registerRedPointAll();
            String redData = mShareDataManager.getString(String.valueOf(redPointId), "", 1);
            // Id 0 is ignored, and 0 also means "no parent" in the walk-up checks below.
            if (redPointId == 0) {
                return;
            }
            if (TextUtils.isEmpty(redData)) {
                return;
            }
            RedPointEntity redPointEntity = JSON.parseObject(redData, RedPointEntity.class);
            if (redPointEntity == null) {
                return;
            }

            int parendId = redPointEntity.getParentRedPointId();
            // Type 0 removes the id's own string from its marker set. Any other type adds it
            // unless it is already present, so the set never holds duplicates.
            if (type == 0) {
                redPointEntity.getRedData().remove(String.valueOf(redPointId));
            } else {
                if (!redPointEntity.getRedData().contains(String.valueOf(redPointId))) {
                    redPointEntity.getRedData().add(String.valueOf(redPointId));
                }
            }
            mShareDataManager.put(String.valueOf(redPointId), JSON.toJSONString(redPointEntity), 1);
            if (redPointEntity.isBroadcast()) {
                //发射通知
                EventBus.getDefault().post(new RedPointEvent.OnRedPointChange(redPointEntity, type));
            }
            //说明有父节点 向上迭代 如果都通知需要优化
            if (parendId != 0 && (type != 0 || redPointEntity.getRedData().isEmpty())) {
                // Every add climbs to the parent, but a removal climbs only once this entry's set
                // is empty. With child 5 under parent 3, parent 3 keeps "5" while child 5 still
                // holds other markers.
                parentRedPoint(redPointId, parendId, type);
            }
        } catch (Exception e) {
            // Failures such as malformed JSON are printed and swallowed, and anything already
            // written stays in place.
            e.printStackTrace();
        }
    }

    /**
     * 向上迭代父节点的小红点状态
     *
     * @param redPointId
     * @param type
     */
    public synchronized void parentRedPoint(int redPointId, int parendId, int type) {
        try {
            String redData = mShareDataManager.getString(
                    String.valueOf(parendId),
                    "",
                    1);
            if (TextUtils.isEmpty(redData)) {
                return;
            }
            RedPointEntity redPointEntity = JSON.parseObject(redData, RedPointEntity.class);
            if (type == 0) {
                // A parent's marker set holds child ids, so the parent keeps its dot while any
                // child remains.
                redPointEntity.getRedData().remove(String.valueOf(redPointId));
            } else {
                if (!redPointEntity.getRedData().contains(String.valueOf(redPointId))) {
                    redPointEntity.getRedData().add(String.valueOf(redPointId));
                }
            }
            mShareDataManager.put(String.valueOf(parendId), JSON.toJSONString(redPointEntity), 1);
            if (redPointEntity.isBroadcast()) {
                //发射通知
                EventBus.getDefault().post(new RedPointEvent.OnRedPointChange(redPointEntity, type));
            }
            // Recurses with the parent as the new child. It stops at a parent id of 0, or under
            // the same add-or-empty rule as changeRedPointState.
            if (redPointEntity.getParentRedPointId() != 0
                    && (type != 0 || redPointEntity.getRedData().isEmpty())) {
                parentRedPoint(parendId, redPointEntity.getParentRedPointId(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册所有的小红点id
     */
    public void registerRedPointAll() {
        try {
            // An exception stops the loop at that entity and is only printed.
            for (RedPointEntity redPointEntity : RedPointConfig.redPointLst) {
                registerRedPoint(redPointEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置小红点状态
     *
     * @param redPointId
     * @param context
     */
    public synchronized void setRedPointState(int redPointId, Activity context) {
        try {
            View redPointView;
            registerRedPointAll();
            String redData = mShareDataManager.getString(String.valueOf(redPointId), "", 1);

            RedPointEntity redPointEntity = null;
            if (!TextUtils.isEmpty(redData)) {
                redPointEntity = JSON.parseObject(redData, RedPointEntity.class);
            }

            boolean isShow = (redPointEntity != null && redPointEntity.getRedData().size() != 0);
            // The red-dot id is also the Android view id searched in the activity. A missing entry
            // or an empty set hides the view, and when no view matches nothing changes.
            redPointView = context.findViewById(redPointId);
            if (isShow && redPointView != null) {
                redPointView.setVisibility(View.VISIBLE);
            } else if (redPointView != null) {
                redPointView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
