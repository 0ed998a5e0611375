/*
 * Declares one parameterless callback, getPreBuyedProductInfo, for the shop web page.
 */
package com.garrora.publish.common.web.callBackInterface;

public interface ShopWebJsCallBack {

    void getPreBuyedProductInfo();
}
