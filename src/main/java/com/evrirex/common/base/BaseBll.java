/*
 * Base class for business logic helpers bound to a Context. The constructor stores the context, an
 * XesBaseActivity view of it when it is one, a logger tagged with the subclass name, and the
 * application's ShareDataManager. The isEmpty overloads treat null and empty lists as empty. When
 * given a load entity they also report the empty or success state to the page loading UI, through
 * either an EventBus event or PageDataLoadManager.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.content.Context;

import com.evrirex.common.event.AppEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bll基类
 */
public class BaseBll {
    protected String TAG;
    protected Logger logger;
    protected Context mContext;
    protected XesBaseActivity mBaseActivity;
    protected BaseApplication mBaseApplication;
    public ShareDataManager mShareDataManager;

    /**
     * Requires BaseApplication.getInstance() to be non-null, because init calls
     * getShareDataManager on it.
     */
    public BaseBll(Context mContext) {
        init(mContext);
    }

    protected void init(Context mContext) {
        this.mContext = mContext;
        if (mContext instanceof XesBaseActivity) {
            this.mBaseActivity = (XesBaseActivity) mContext;
        }
        // TAG uses the runtime subclass name, so each subclass logs under its own name.
        TAG = getClass().getSimpleName();
        logger = LoggerFactory.getLogger(TAG);
        mBaseApplication = BaseApplication.getInstance();
        mShareDataManager = mBaseApplication.getShareDataManager();
    }

    /**
     * 判断当前的数据是否为空 此场景多用于无页面跳转只需要数据接口时返回判断数据是否为空
     *
     * @param data
     * @param <T>
     * @return
     */
    protected <T> boolean isEmpty(T data) {
        if (data == null) {
            return true;
        }
        if (data instanceof java.util.List<?>) {
            if (((List) data).size() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前的数据是否为空 此场景多用于有页面跳转只需要数据接口时返回判断数据是否为空
     *
     * @param data
     * @param dataLoadEntity
     * @param <T>
     * @return
     */
    protected <T> boolean isEmpty(T data, DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity == null) {
            return isEmpty(data);
        }
        if (data == null) {
            postDataLoadEvent(dataLoadEntity.dataIsEmpty());
            return true;
        }
        if (data instanceof java.util.List<?>) {
            if (((List) data).size() == 0) {
                postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                return true;
            }
        }
        postDataLoadEvent(dataLoadEntity.webDataSuccess());
        return false;
    }

    /**
     * Makes the same decisions as the DataLoadEntity version, but changes the entity in place and
     * hands it to a new PageDataLoadManager instead of posting it on the event bus.
     */
    protected <T> boolean isEmpty(T data, PageDataLoadEntity dataLoadEntity) {
        if (dataLoadEntity == null) {
            return isEmpty(data);
        }
        if (data == null) {
            dataLoadEntity.dataIsEmpty();
            PageDataLoadManager.newInstance().loadDataStyle(dataLoadEntity);
            return true;
        }
        if (data instanceof java.util.List<?>) {
            if (((List) data).size() == 0) {
                dataLoadEntity.dataIsEmpty();
                PageDataLoadManager.newInstance().loadDataStyle(dataLoadEntity);
                return true;
            }
        }
        dataLoadEntity.webDataSuccess();
        PageDataLoadManager.newInstance().loadDataStyle(dataLoadEntity);
        return false;
    }


    /**
     * Closes only when the stored context is an Activity; for an application context it does
     * nothing.
     */
    protected void closeCurrentActivity() {
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }


    /**
     * Null entities are ignored; others are wrapped in an OnDataLoadingEvent and posted on the
     * default EventBus.
     */
    public static void postDataLoadEvent(DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity));
        }

    }

}
