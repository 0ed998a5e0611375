/*
 * Exposes one static entry point that opens the gold shop screen, passing the context and log
 * description straight through.
 */
package com.evrirex.parentsmeeting.modules.goldshop;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.goldshop.activity.GoldShopActivity;

public class GoldShopEnter {

    /**
     * 打开金币商城
     */
    public static void openGoldShop(Context context,String logDesc){
        GoldShopActivity.openActivity(context,logDesc);
    }
}
