/*
 * Gives the app one lazily created instance that routes typed reads and writes to one of four
 * MMkvShareCache stores, chosen by a ShareData id. Every accessor first calls getSelectSP, which
 * builds the requested store on first use and keeps it in a field. The user store is named after a
 * user id, so initUserSP must be called again to switch to another user's data. When no store can
 * be had, getters return the caller's default (or an empty set) and writers do nothing. Exceptions
 * in store setup, removal, clearing or key listing are logged instead of thrown.
 */
package com.garrora.publish.common.cache;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garrora.publish.common.utils.UserUtils;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;

import java.util.HashSet;
import java.util.Set;

public class BookShareDataManager {

    /**
     * Base name for the user store; initUserSP appends the user id, so id "42" opens a store named
     * "book_user_sp42".
     */
    public static final String SP_USER = "book_user_sp";
    public static final String SP_DEVICES = "book_device_sp";
    public static final String SP_TOURIST = "book_tourist_sp";
    public static final String SP_COURSEWARE = "book_courseware_sp";

    private BookShareDataManager(Context context) {
        mContext = context;
    }

    /**
     * Holder idiom: the instance, and the context lookup it needs, is created only when
     * getInstance first touches this class, and class initialization makes that creation happen
     * once.
     */
    private static final class InstanceHolder {
        private static final BookShareDataManager mInstance = new BookShareDataManager(ContextManager.getContext());
    }

    public static BookShareDataManager getInstance() {
        return InstanceHolder.mInstance;
    }

    /**
     * Each store field stays null until getSelectSP first asks for it; userCache is instead filled
     * by initUserSP.
     */
    private MMkvShareCache userCache;
    private MMkvShareCache deviceCache;
    private MMkvShareCache touristCache;
    private MMkvShareCache coursewareCache;

    private Context mContext;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Id that userCache was last opened for; initUserSP compares against it so a repeat call with
     * the same id does not reopen the store.
     */
    private String mUserId;


    /**
     * Returns the store for iSpName, creating it on first request. For USER it asks UserUtils for
     * the current id only while no user store exists yet, so a later change of user is picked up
     * only through an explicit initUserSP call. Ids outside the four constants, and any exception
     * during creation, fall through to the final return of userCache, which may still be null.
     */
    public MMkvShareCache getSelectSP(@ShareData int iSpName) {
        try {
            if ((iSpName == ShareData.DEVICES)) {
                if (deviceCache == null) {
                    deviceCache = new MMkvShareCache(mContext, SP_DEVICES);
                }
                return deviceCache;
            } else if (iSpName == ShareData.TOURIST) {
                if (touristCache == null) {
                    touristCache = new MMkvShareCache(mContext, SP_TOURIST);
                }
                return touristCache;
            } else if (iSpName == ShareData.COURSEWARE) {
                if (coursewareCache == null) {
                    coursewareCache = new MMkvShareCache(mContext, SP_COURSEWARE);
                }
                return coursewareCache;
            } else if (iSpName == ShareData.USER) {
                if (userCache == null) {
                    initUserSP(UserUtils.getUserInstance().getUser_id());
                }
                return userCache;
            }
        } catch (Exception e) {
            loggerException(e);
        }
        return userCache;
    }

    /**
     * Opens the store for userId unless it is already open for that id. A different id replaces
     * userCache, so every later USER call reads and writes the new user's store. If construction
     * throws, the error is logged and userCache keeps its previous value, which is null on the
     * first call.
     */
    public void initUserSP(String userId) {
        if (TextUtils.equals(userId, mUserId) && userCache != null) {
            return;
        }
        mUserId = userId;
        try {
            userCache = new MMkvShareCache(mContext, SP_USER + mUserId);
        } catch (Exception e) {
            loggerException(e);
        }
    }

    /**
     * Every getter follows this pattern: resolve the store, return defaultValue when it is null,
     * otherwise delegate to the store.
     */
    public String getString(String key, String defaultValue, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil == null) {
            return defaultValue;
        }
        return mMKVUtil.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil == null) {
            return defaultValue;
        }
        return mMKVUtil.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil == null) {
            return defaultValue;
        }
        return mMKVUtil.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil == null) {
            return defaultValue;
        }
        return mMKVUtil.getInt(key, defaultValue);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> clz, T defaultValue, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil == null) {
            return defaultValue;
        }
        return mMKVUtil.getParcelable(key, clz, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil == null) {
            return defaultValue;
        }
        return mMKVUtil.getBoolean(key, defaultValue);
    }

    /**
     * Unlike the other getters there is no caller default: a missing store yields a new empty set,
     * otherwise the result is whatever the store's one-argument getStringSet returns.
     */
    public Set<String> getStringSet(String key, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil == null) {
            return new HashSet<>();
        }
        return mMKVUtil.getStringSet(key);
    }

    public double getDouble(String key, double defaultValue, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil == null) {
            return defaultValue;
        }
        return mMKVUtil.getDouble(key, defaultValue);
    }

    /**
     * Despite its name, defaultValue here is the value written, not a fallback.
     */
    public void put(String key, double defaultValue, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil != null) {
            mMKVUtil.putDouble(key, defaultValue);
        }
    }

    public void put(String key, String value, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil != null) {
            mMKVUtil.putString(key, value);
        }
    }

    public void put(String key, int value, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil != null) {
            mMKVUtil.putInt(key, value);
        }
    }

    public void put(String key, float value, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil != null) {
            mMKVUtil.putFloat(key, value);
        }
    }

    public void put(String key, long value, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil != null) {
            mMKVUtil.putLong(key, value);
        }
    }

    public void putStringSet(String key, Set<String> value, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil != null) {
            mMKVUtil.putStringSet(key, value);
        }
    }

    public void put(String key, boolean value, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil != null) {
            mMKVUtil.putBoolean(key, value);
        }
    }

    public void putParcelable(String key, Parcelable value, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil != null) {
            mMKVUtil.putParcelable(key, value);
        }
    }

    /**
     * Reports false when no store is available, so a missing store and a missing key look the same
     * to callers.
     */
    public boolean hasKey(String key, @ShareData int iSpName) {
        MMkvShareCache mMKVUtil = getSelectSP(iSpName);
        if (mMKVUtil != null) {
            return mMKVUtil.contains(key);
        }
        return false;
    }


    /**
     * A null keys array is ignored without resolving any store; exceptions from lookup or removal
     * are logged, not thrown.
     */
    public void remove(@ShareData int iSpName, String... keys) {
        if (keys != null) {
            try {
                MMkvShareCache mMKVUtil = getSelectSP(iSpName);
                if (mMKVUtil != null) {
                    mMKVUtil.remove(keys);
                }
            } catch (Exception e) {
                loggerException(e);
            }
        }
    }

    /**
     * Empties only the selected store; the other three are untouched.
     */
    public void clearAll(@ShareData int iSpName) {
        try {
            MMkvShareCache mMKVUtil = getSelectSP(iSpName);
            if (mMKVUtil != null) {
                mMKVUtil.clear();
            }
        } catch (Exception e) {
            loggerException(e);
        }
    }

    /**
     * Passes iSpName on to the store's own getAllKey. Returns null, not an empty array, when no
     * store exists or an exception occurs, so callers must check for null.
     */
    public String[] getAllKey(@ShareData int iSpName) {
        try {
            MMkvShareCache mMKVUtil = getSelectSP(iSpName);
            if (mMKVUtil != null) {
                return mMKVUtil.getAllKey(iSpName);
            }
        } catch (Exception e) {
            loggerException(e);
        }
        return null;
    }

    /**
     * Writes only the message text, never a stack trace; a null exception or one whose message
     * ObjectUtils.isNotEmpty rejects is dropped without any log.
     */
    private void loggerException(Exception e) {
        if (e == null || !ObjectUtils.isNotEmpty(e.getMessage())) {
            return;
        }
        BookLogger.e(TAG, e.getMessage());
    }
}
