/*
 * Keeps an in-memory map from random keys to destination details, so the role dialog can be opened
 * by a short deep link and later resolve where to go. getRoleWarningUri stores the destination,
 * role and home tab under a fresh UUID and builds the dialog link that carries that key. The
 * getters read the same entry back and fall back to null or 0 when the key is missing. Entries
 * live in one shared instance until removeCache deletes them.
 */
package com.evrirex.common.business.role;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RoleWarningBll {
    
    /** 跳转参数中唯一标识的 key */
    public static final String KEY_UNIQUE = "u";
    
    private static RoleWarningBll instance;
    
    /**
     * Not persisted: entries exist only while this process lives, and lookups for an unknown key
     * return the defaults below.
     */
    private final Map<String, RoleWarningCacheEntity> cache = new HashMap<>();
    
    private RoleWarningBll() {
    }
    
    /**
     * Synchronized so concurrent first calls create a single instance; the map itself has no
     * locking.
     */
    public static synchronized RoleWarningBll getInstance() {
        if (instance == null) {
            instance = new RoleWarningBll();
        }
        return instance;
    }
    
    /**
     * 缓存目标信息并拼装身份提示页的 Uri
     * @param targetUri 目标模块的 uri
     * @param targetRole 跳转模块所需要的角色
     * @param homeTabIndex 主页的 tab
     * @param needLogin 是否需要登录，对应 l 参数
     */
    public Uri getRoleWarningUri(Uri targetUri, String targetRole, String homeTabIndex, boolean needLogin) {
        // A new UUID per call means repeated requests for the same target each get their own
        // entry.
        final String unique = UUID.randomUUID().toString();
        saveCache(unique, targetUri, targetRole, homeTabIndex);

        StringBuilder sb = new StringBuilder();
        sb.append("xeswangxiao://xrsApp?m=common/rolewarning");
        // The d parameter wraps the key as the u field of a p object, and l=1 is appended only
        // when login is required. The string goes to Uri.parse without encoding.
        sb.append("&d={\"p\":{\"u\":").append(unique).append("}}");
        if (needLogin) {
            sb.append("&l=1");
        }
        return strToUri(sb.toString());
    }

    private void saveCache(String unique, Uri targetUri, String targetRole, String tabIndex) {
        RoleWarningCacheEntity cacheEntity = new RoleWarningCacheEntity();
        cacheEntity.setTabIndex(tabIndex);
        cacheEntity.setTargetRole(targetRole);
        cacheEntity.setTargetUri(targetUri);
        cache.put(unique, cacheEntity);
    }
    
    public void removeCache(String unique) {
        cache.remove(unique);
    }

    /**
     * 拼装主页的 Uri
     */
    public Uri getHomeUri(String unique) {
        StringBuilder sb = new StringBuilder();
        // A missing or non-numeric tab index yields index 0.
        sb.append("xeswangxiao://xrsApp?m=apphome").append("&d={\"p\":{\"index\":").append(getTargetTab(unique)).append("}}");
        
        return strToUri(sb.toString());
    }
    
    /**
     * 从 Uri 中取参数 u 的值，作为 unique
     */
    public String getUniqueFromUri(Uri intentUri) {
        if (intentUri == null) {
            return null;
        }
        // Reads u as a top-level query parameter; the result is null when the parameter is absent.
        return intentUri.getQueryParameter(KEY_UNIQUE);
    }

    /**
     * 返回目标页面的 Uri，去掉 l、r、rTab 参数
     */
    public Uri getTargetUri(String unique) {
        RoleWarningCacheEntity cacheEntity = cache.get(unique);
        if (cacheEntity == null) {
            return null;
        }
        // Example: a stored target a?x=1&r=2&l=1 comes back as a?x=1.
        return removeQuery(cacheEntity.getTargetUri(), "l", "r", "rTab");
    }

    public int getTargetRole(String unique) {
        RoleWarningCacheEntity cacheEntity = cache.get(unique);
        if (cacheEntity == null) {
            return 0;
        }
        // Example: "2" gives 2, while null or "abc" gives 0.
        return parseInt(cacheEntity.getTargetRole(), 0);
    }

    public int getTargetTab(String unique) {
        RoleWarningCacheEntity cacheEntity = cache.get(unique);
        if (cacheEntity == null) {
            return 0;
        }
        return parseInt(cacheEntity.getTabIndex(), 0);
    }

    private int parseInt(String intStr, int defaultValue) {
        if (intStr == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(intStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    private Uri strToUri(String str) {
        try {
            // Returns null if parsing throws, so the public builders can hand callers null.
            return Uri.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 移除一个或多个查询参数返回剩下的uri
     * @param oriUri 原始uri
     * @param keys 要移除的参数名，可多个
     * @return 移除参数后的uri
     */
    private Uri removeQuery(Uri oriUri, String... keys) {
        if (oriUri == null) {
            return null;
        }
        // 1.放入hashSet中
        Set<String> removeSet = new HashSet<>();
        if (keys != null) {
            Collections.addAll(removeSet, keys);
        }

        // 2.解析所有的参数
        Set<String> queryKeySet = oriUri.getQueryParameterNames();
        // 这里要复制原来uri的scheme和host
        Uri.Builder builder = oriUri.buildUpon().clearQuery();
        // 3.与要移除的参数进行比对
        for (String key : queryKeySet) {
            // Names come back once each and getQueryParameter gives only the first value, so a
            // repeated kept parameter ends up with a single value. Scheme, host and path carry
            // over from buildUpon.
            if (!removeSet.contains(key)) {
                // 不是要移除的参数直接append
                builder.appendQueryParameter(key, oriUri.getQueryParameter(key));
            }
        }
        // 4.生成新uri返回
        return builder.build();
    }
}
