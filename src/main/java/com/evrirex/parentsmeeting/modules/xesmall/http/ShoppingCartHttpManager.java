/*
 * Sends the shopping-cart requests: fetching the cart count and adding items. Before an add
 * request is serialized, addShoppingCart writes the stored app source id into each entity, so the
 * entities passed in are changed in place.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartParamEntity;

import java.util.List;

public class ShoppingCartHttpManager extends BaseHttpBusiness {
	
    public ShoppingCartHttpManager(Context mContext) {
        super(mContext);
    }

    public void getCartCount(HttpCallBack httpCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        // The count request carries an empty parameter object; no fields are added.
        sendJsonPost(XesMallConfig.URL_SHOPPING_CART_COUNT, requestParams, httpCallBack);
    }

    public void addShoppingCart(List<ShoppingCartParamEntity> entityList, HttpCallBack httpCallBack) {
        // setSourceId must run before sendJsonPost, because the source code has to be on the
        // entities when the list is turned into the JSON body.
        setSourceId(entityList);
        sendJsonPost(XesMallConfig.URL_SHOPPING_ADD_CART, entityList, httpCallBack);
    }

    private void setSourceId(List<ShoppingCartParamEntity> entityList){
        if (entityList == null || entityList.size() == 0){
            return;
        }

        // The source id is read from UmsAgentTrayPreference with "" as the default. When it is
        // empty, the entities are left untouched, and null entries in the list are skipped.
        String sourceId = UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID, "");
        if (TextUtils.isEmpty(sourceId)){
            return;
        }

        for (int i = 0; i < entityList.size(); i ++){
            ShoppingCartParamEntity shoppingCartParamEntity = entityList.get(i);
            if (shoppingCartParamEntity == null){
                continue;
            }
            shoppingCartParamEntity.setSourceCode(sourceId);
        }
    }
}
