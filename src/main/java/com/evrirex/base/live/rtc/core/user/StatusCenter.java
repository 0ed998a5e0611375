/*
 * Caches per-user RTC status views under a string key, a uid and a view class, and creates each
 * view on first request. All views of one uid wrap a single UserRTCStatusImpl kept in baseMap, so
 * a setter called through one view is seen through all the others.
 */
package com.evrirex.base.live.rtc.core.user;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StatusCenter {
    String TAG = "StatusCenter";
    private final String EMPTY_KEY = "empty";
    /**
     * Maps string key, then uid, then view class to the cached view, with at most one view per
     * class per uid.
     */
    private Map<String, Map<Long, Map<Class<? extends UserRTCStatus>, UserRTCStatus>>> wholeMap = new ConcurrentHashMap<>();
    /**
     * Maps string key, then uid, to the shared state object that every view of that uid wraps.
     */
    private Map<String, Map<Long, UserRTCStatusAbs>> baseMap = new ConcurrentHashMap<>();

    /**
     * Synchronized so that concurrent callers cannot build two views or two bases for the same
     * uid. mClass needs a public constructor that takes UserRTCStatusAbs. If getInstanceOfT
     * returns null, the put into the ConcurrentHashMap throws NullPointerException.
     */
    public synchronized <T extends UserRTCStatus> T getUserStatus(String channelId, long uid, Class mClass) {
        channelId = TextUtils.isEmpty(channelId) ? EMPTY_KEY : channelId;
        Map<Long, Map<Class<? extends UserRTCStatus>, UserRTCStatus>> channel = wholeMap.get(EMPTY_KEY);
        Map<Long, UserRTCStatusAbs> baseChannel = baseMap.get(EMPTY_KEY);
        if (channel == null) {
            channel = new ConcurrentHashMap<>();
            wholeMap.put(EMPTY_KEY, channel);
        }
        if (baseChannel == null) {
            baseChannel = new ConcurrentHashMap<>();
            baseMap.put(EMPTY_KEY, baseChannel);
        }
        UserRTCStatus t = null;
        Map<Class<? extends UserRTCStatus>, UserRTCStatus> user = channel.get(uid);
        if (user == null) {
            user = new ConcurrentHashMap<>();
            channel.put(uid, user);
        }
        t = user.get(mClass);
        if (t == null) {
            UserRTCStatusAbs u = baseChannel.get(uid);
            if (u == null) {
                u = new UserRTCStatusImpl();
                Log.d(TAG, ("getUserStatus:uid=" + uid + ",u=" + u));
                baseChannel.put(uid, u);
            }
            t = getInstanceOfT(uid, mClass, u);
            user.put(mClass, t);
        }
        return (T) t;
    }

    /**
     * Pairs every cached view of uid with its string key. A uid that was never requested gives an
     * empty list.
     */
    public List<Pair<UserRTCStatus, String>> getUserAllStatus(long uid) {
        List<Pair<UserRTCStatus, String>> statuses = new ArrayList<>();
        Set<String> channelIds = wholeMap.keySet();
        for (String channelId : channelIds) {
            Map<Long, Map<Class<? extends UserRTCStatus>, UserRTCStatus>> channels = wholeMap.get(channelId);
            if (channels != null && channels.containsKey(uid)) {
                Map<Class<? extends UserRTCStatus>, UserRTCStatus> users = channels.get(uid);
                if (users != null) {
                    Set<Class<? extends UserRTCStatus>> classes = users.keySet();
                    for (Class<? extends UserRTCStatus> mClass : classes) {
                        Pair<UserRTCStatus, String> pair = new Pair<>(users.get(mClass), channelId);
                        statuses.add(pair);
                    }
                }
            }
        }
        return statuses;
    }

    /**
     * Returns a new map from uid to the view of exactly mClass. Uids without such a view are left
     * out.
     */
    public <T extends UserRTCStatus> Map<Long, T> getAllUserStatus(final String channelId, final Class<T> mClass) {
        Map<Long, Map<Class<? extends UserRTCStatus>, UserRTCStatus>> channel = wholeMap.get(EMPTY_KEY);
        if (channel == null) {
            channel = new ConcurrentHashMap<>();
            wholeMap.put(EMPTY_KEY, channel);
        }
        Set<Long> uids = channel.keySet();
        Map<Long, T> result = new HashMap<>();
        for (long uid : uids) {
            Map<Class<? extends UserRTCStatus>, UserRTCStatus> user = channel.get(uid);
            Set<Class<? extends UserRTCStatus>> classSet = user.keySet();
            for (Class<? extends UserRTCStatus> aClass : classSet) {
                T t;
                if (aClass == mClass) {
                    t = (T) user.get(aClass);
                    result.put(uid, t);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Sets stuId after construction, which writes through to the shared base. The long uid is
     * narrowed to int, so uid 42 gives stuId 42 but larger values wrap. Reflection failures are
     * logged and yield null.
     */
    private <T extends UserRTCStatus> T getInstanceOfT(long uid, final Class<T> type, UserRTCStatusAbs u) {
        try {
            T t = type.getConstructor(UserRTCStatusAbs.class).newInstance(u);
            t.setStuId((int) uid);
            Log.d(TAG, "getInstanceOfT:uid=" + uid + ",t=" + t);
            return t;
        } catch (Exception e) {
            Log.e(TAG, "getInstanceOfT:uid=" + uid, e);
        }
        return null;
    }

    /**
     * Views handed out earlier keep their old base, while the next getUserStatus builds a fresh
     * one.
     */
    public void clearUserAllStatus() {
        wholeMap.clear();
        baseMap.clear();
    }
}
