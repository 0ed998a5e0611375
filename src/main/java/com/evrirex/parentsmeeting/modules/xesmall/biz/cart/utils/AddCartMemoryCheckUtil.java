/*
 * Keeps a process-wide, in-memory set of cart ids that were added successfully, tied to the
 * current student. Every add and every read computes the current user key and compares it with the
 * key stored at the last add; on a mismatch the set is cleared, so ids from one user are never
 * returned to another. All state is static and is shared by every caller.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils;

import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * @description: 内存级别缓存，记录购物车添加成功的对象，以及是否使用过。
 */
public class AddCartMemoryCheckUtil {
    private static HashSet<String> sMemoryCheckCartList = new HashSet<>();
    /**
     * The user key the cached ids belong to; it stays null until the first add.
     */
    private static String sLastKey = null;

    private static String getCacheKey() {
        // Falls back to "global" when no user info exists, so all signed-out adds share one
        // bucket; a stuId of "123" gives the key "123_cartList".
        String keyId = "global";
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (myUserInfoEntity != null) {
            keyId = myUserInfoEntity.getStuId();
        }
        return keyId + "_" + "cartList";
    }

    public static void addCartId(String cartId) {
        if (TextUtils.isEmpty(cartId)) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(cartId);
        addCartId(list);
    }

    public static void addCartId(List<String> cartIds) {
        if (XesEmptyUtils.isEmpty(cartIds)) {
            return;
        }
        String cacheKey = getCacheKey();
        // If the user has changed since the last add, the old ids are dropped before the new ones
        // are merged in; duplicate ids collapse in the set.
        if (!TextUtils.equals(cacheKey, sLastKey)) {
            sMemoryCheckCartList.clear();
        }
        sMemoryCheckCartList.addAll(cartIds);
        sLastKey = cacheKey;
    }

    public static ArrayList<String> getCartList() {
        // Returns null, not an empty list, when nothing is cached or the user has changed;
        // otherwise returns a new list copied from the set.
        if (XesEmptyUtils.isEmpty(sMemoryCheckCartList)) {
            return null;
        }
        if (!TextUtils.equals(getCacheKey(), sLastKey)) {
            sMemoryCheckCartList.clear();
            return null;
        }
        return new ArrayList<>(sMemoryCheckCartList);
    }

    /**
     * 得到缓存的 cartList,并清除缓存
     */
    public static ArrayList<String> getAndRemoveCartList() {
        ArrayList<String> cartList = getCartList();
        // Clears the set even when getCartList returned null, so each cached id is handed out at
        // most once.
        sMemoryCheckCartList.clear();
        return cartList;
    }
}
