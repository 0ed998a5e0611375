/*
 * Tracks a user's daily usage minutes for guardian mode and notifies listeners when thresholds are
 * reached. init copies a GuardianConfigBean into ConfigParams and enables counting; callers then
 * drive countUpOneSecond or countUpOneMinute, which feed countUp. countUp keeps the running total,
 * lock total, stored day and level-one flag in ShareDataManager mode 2 storage, resets them when
 * the day changes, and calls notice with 1 or 2. getLevel reads the stored total against the same
 * thresholds.
 */
package com.evrirex.common.manager;

import com.evrirex.common.manager.entity.GuardianConfigBean;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * description:管理防沉迷
 */
public class AntiAddictionManager {
    private static final String TAG = "AntiAddictionManager";

    public static final int STATUS_LEVEL_NONE = 0;
    public static final int STATUS_LEVEL1 = 1;
    public static final int STATUS_LEVEL2 = 2;
    public static final int STATUS_LEVEL3 = 3;
    /**
     * Defaults in minutes apply until init copies the configured remind and forbid minutes.
     */
    public static final int STATUS_LEVEL1_THRESHOLD_VALUE = 60; //默认一级阈值（分钟）
    public static final int STATUS_LEVEL2_THRESHOLD_VALUE = 120;//默认二级阈值 （分钟）
    public static final int STATUS_LOCK = 4;//锁定状态

    private static final int SECOND_PER_MINUTE = 60;//一分钟多少秒
    public final static String SP_KEY_TIME = "SP_KEY_ANTI_ADDICTION_TIME";
    public final static String SP_KEY_DAY_OF_MONTH = "SP_KEY_DAY_OF_MONTH";
    public final static String SP_KEY_SAVED_LEVEL1 = "SP_KEY_SAVED_LEVEL1";
    public final static String SP_LOCK_TIME = "SP_KEY_ANTI_ADDICTION_LOCK_TIME";

    private Set<OnStatusChangeListener> mLiseners;
    /**
     * Seconds not yet turned into whole minutes; below 60 whenever countUpOneSecond returns.
     */
    private int mSecond = 0;
    ConfigParams params = new ConfigParams();

    public ConfigParams getConfig() {
        return params;
    }

    /**
     * 防沉迷的相关参数
     */
    public static class ConfigParams {
        boolean isSupportAntiAddi = false;//是否支持防沉迷
        boolean isLock = false; //是否是锁屏选项
        int level1Time = STATUS_LEVEL1_THRESHOLD_VALUE;
        int level2Time = STATUS_LEVEL2_THRESHOLD_VALUE;
        int lockTime = 0;
        String level1Desc;
        String level2Desc;

        public boolean isSupportAntiAddi() {
            return isSupportAntiAddi;
        }

        public int getLevel1Time() {
            return level1Time;
        }

        public int getLevel2Time() {
            return level2Time;
        }

        public String getLevel1Desc() {
            return level1Desc;
        }

        public String getLevel2Desc() {
            return level2Desc;
        }

        @Override
        public String toString() {
            return "ConfigParams{" +
                    "isSupportAntiAddi=" + isSupportAntiAddi +
                    ", level1Time=" + level1Time +
                    ", level2Time=" + level2Time +
                    ", level1Desc='" + level1Desc + '\'' +
                    ", level2Desc='" + level2Desc + '\'' +
                    '}';
        }
    }

    public interface OnStatusChangeListener {
        void onStatusChanged(int status);
    }

    protected static Logger logger = LoggerFactory.getLogger(AntiAddictionManager
            .class.getSimpleName());

    private static final class InstanceHolder {
        private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();
    }

    protected AntiAddictionManager() {
    }

    public static AntiAddictionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Gate read by countUp; countUpOneSecond checks the copy in ConfigParams instead, and init
     * sets both together.
     */
    private boolean isSupportAntiAddi = false;

    public boolean init(GuardianConfigBean configBean) {
        if (configBean == null) {
            logger.e("守护模式初始化失败");
            return false;
        }
        // A remind threshold above the forbid threshold is rejected and leaves the previous config
        // in place.
        if (configBean.getRemindMins() > configBean.getForbidMins()) {
            logger.e("守护模式初始化失败" + configBean.toString());
            return false;
        }
        logger.i("守护模式初始化成功" + configBean);
        // When guardian mode is off, stored usage and lock minutes are zeroed and true is still
        // returned.
        if (!configBean.isIsOpen()) {
            //关闭防沉迷
            isSupportAntiAddi = false;
            getConfig().isSupportAntiAddi = false;
            getConfig().isLock = false;
            ShareDataManager.getInstance().put(SP_KEY_TIME, 0, 2);
            ShareDataManager.getInstance().put(SP_LOCK_TIME, 0, 2);
            return true;
        }
        isSupportAntiAddi = true;
        getConfig().isSupportAntiAddi = true;
        getConfig().level1Time = configBean.getRemindMins();
        getConfig().level2Time = configBean.getForbidMins();
        getConfig().level1Desc = configBean.getRemindTitle();
        getConfig().level2Desc = configBean.getForbinTitle();
        // Without lock mode the stored lock minutes are zeroed; both branches copy lockTime and
        // isLock, and only the lock branch logs.
        if (!configBean.isLock()) {
            ShareDataManager.getInstance().put(SP_LOCK_TIME, 0, 2);
            getConfig().lockTime = configBean.getLockTime();
            getConfig().isLock = configBean.isLock();
            return true;
        }
        getConfig().lockTime = configBean.getLockTime();
        getConfig().isLock = configBean.isLock();
        logger.d("time config " + getConfig());

        return true;
    }

    public int getLevel() {
        // Example with defaults 60 and 120: a stored total of 90 gives STATUS_LEVEL1, 120 or more
        // gives STATUS_LEVEL2, 59 gives STATUS_LEVEL_NONE.
        int time = ShareDataManager.getInstance().getInt(SP_KEY_TIME, 0, 2);
        if (time >= getConfig().level2Time) {
            return STATUS_LEVEL2;
        }
        if (time >= getConfig().level1Time) {
            return STATUS_LEVEL1;
        }
        return STATUS_LEVEL_NONE;
    }

    /**
     * 累积时长，单位分钟
     *
     * @param minute 新增的分钟数
     */
    public void countUp(int minute) {
        if (!isSupportAntiAddi) {
            logger.i("unsupport anti addiction.");
            return;
        }

        ShareDataManager sdm = ShareDataManager.getInstance();
        // Holds the Calendar.DAY_OF_WEEK saved at the last reset, compared with today's below; -1
        // means nothing stored yet.
        int dayOfMonth = sdm.getInt(SP_KEY_DAY_OF_MONTH, -1, 2);//存储的记录
        int total = sdm.getInt(SP_KEY_TIME, 0, 2);

        int totalLock = sdm.getInt(SP_LOCK_TIME, -1, 2);
        isNoticeLevel1 = sdm.getBoolean(SP_KEY_SAVED_LEVEL1, false, 2);

        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);//当天
        // Either a first run or a new day resets the usage total, lock total and level-one flag
        // before the new minutes are added.
        if (dayOfMonth < 0) {
            sdm.put(SP_KEY_DAY_OF_MONTH, day, 2);
            total = 0;
            totalLock = 0;
            isNoticeLevel1 = false;
            sdm.put(SP_KEY_SAVED_LEVEL1, false, 2);
        } else if (dayOfMonth != day) {
            sdm.put(SP_KEY_DAY_OF_MONTH, day, 2);
            total = 0;
            totalLock = 0;
            isNoticeLevel1 = false;
            sdm.put(SP_KEY_SAVED_LEVEL1, false, 2);
        }
        total += minute;
        if (getConfig().isLock) {
            totalLock += minute;
        } else {
            // Lock minutes only accumulate while lock mode is on; otherwise the stored lock total
            // is written as 0.
            totalLock = 0;//不支持这种模式就为0
        }
        sdm.put(SP_LOCK_TIME, totalLock, 2);
        logger.d(minute + " " + total + " " + dayOfMonth + " " + isNoticeLevel1 + " " + totalLock + " ");
        sdm.put(SP_KEY_TIME, total, 2);
        // Level 2 fires on every call once the total reaches level2Time, or the lock total reaches
        // lockTime in lock mode, so listeners hear it repeatedly. Example: with level2Time 120, a
        // total of 121 notices 2 again on each later call.
        if (total >= getConfig().level2Time || (totalLock >= getConfig().lockTime && getConfig().isLock)) {
            notice(2);
        } else if (total == getConfig().level1Time && !isNoticeLevel1 && minute > 0) {
            isNoticeLevel1 = true;
            sdm.put(SP_KEY_SAVED_LEVEL1, true, 2);
            notice(1);
        }
    }

    private void notice(int status) {
        Iterator<OnStatusChangeListener> it = mLiseners.iterator();
        while (it.hasNext()) {
            OnStatusChangeListener listener = it.next();
            listener.onStatusChanged(status);
        }
    }

    public void pause() {
    }

    public void countUpOneSecond() {
        if (!getConfig().isSupportAntiAddi) {
            logger.i("unsupport anti addiction, unuseful count.");
            return;
        }
        // With level2Time 0 or lock mode, countUp(0) runs every second so the threshold checks are
        // repeated without adding time.
        if (getConfig().level2Time == 0 || getConfig().isLock) {
            countUp(0);//每秒判断一次
        }
        mSecond++;
        logger.d("countUpOneSecond：" + mSecond);
        // Example: the 60th call makes mSecond 60, so countUp(1) adds one minute and mSecond
        // returns to 0.
        if (mSecond >= SECOND_PER_MINUTE) {
            countUp(mSecond / SECOND_PER_MINUTE);
            mSecond %= SECOND_PER_MINUTE;
        }
    }

    private boolean isNoticeLevel1 = false;

    public void countUpOneMinute() {
        countUp(1);
    }

    public boolean addListener(OnStatusChangeListener listener) {
        if (mLiseners == null) {
            mLiseners = new HashSet<>();
        }
        // Listeners live in a HashSet, so adding the same instance twice returns false and it is
        // notified once.
        return mLiseners.add(listener);
    }

    public boolean removeListener(OnStatusChangeListener listener) {
        if (mLiseners == null) {
            return false;
        }
        return mLiseners.remove(listener);
    }

    public void clearAllListener() {
        if (mLiseners == null) {
            return;
        }
        mLiseners.clear();
    }
}
