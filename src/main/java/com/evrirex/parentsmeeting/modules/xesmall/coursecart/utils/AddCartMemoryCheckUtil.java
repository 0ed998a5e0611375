/*
 * Keeps an in-memory set of cart ids, tagged with the key of the user who wrote them, so a later
 * screen can read back the items to keep checked. The static set and key are shared by all
 * callers, and whenever the current user key differs from the stored one, the set is cleared
 * instead of mixed or returned.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.utils;

import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.lib.framework.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 记忆上次购物车勾选和加入购物车的商品
 */
public class AddCartMemoryCheckUtil {
    /**
     * Holds the remembered ids; a HashSet, so adding the same id twice keeps one copy.
     */
    private static HashSet<String> sMemoryCheckCartList = new HashSet<>();
    /**
     * Key of the user whose ids are in the set; null until the first non-empty add.
     */
    private static String sLastKey;

    /**
     * Builds the owner key from the student id, or "global" when no user info is loaded, so a user
     * switch yields a different key.
     */
    private static String getCacheKey() {
        String userId = "global";
        MyUserInfoEntity userInfo = UserBll.getInstance().getMyUserInfoEntity();
        if (userInfo != null) {
            userId = userInfo.getStuId();
        }
        return userId + "_cartList";
    }

    public static void addCartId(String cartId) {
        if (TextUtils.isEmpty(cartId))
            return;
        ArrayList<String> cartIdList = new ArrayList<>();
        cartIdList.add(cartId);
        addCartId(cartIdList);
    }

    public static void addCartId(List<String> cartIdList) {
        if (ListUtil.isEmpty(cartIdList))
            return;
        String key = getCacheKey();
        // On a key change the old user's ids are discarded before the new ones are added.
        if (!TextUtils.equals(key, sLastKey)) {
            sMemoryCheckCartList.clear();
        }
        sMemoryCheckCartList.addAll(cartIdList);
        sLastKey = key;
    }

    /**
     * Returns null when the set is empty or belongs to another user (clearing it then), otherwise
     * a new list copy of the ids.
     */
    public static ArrayList<String> getCartList() {
        if (ListUtil.isEmpty(sMemoryCheckCartList)) {
            return null;
        }
        String currentKey = getCacheKey();
        if (!(TextUtils.equals(currentKey, sLastKey))) {
            sMemoryCheckCartList.clear();
            return null;
        }
        return new ArrayList<>(sMemoryCheckCartList);
    }

    /**
     * Clears the set even when getCartList returned null, so the ids can be read only once.
     */
    public static ArrayList<String> getAndRemoveCartList() {
        ArrayList<String> cartList = getCartList();
        sMemoryCheckCartList.clear();
        return cartList;
    }
}
