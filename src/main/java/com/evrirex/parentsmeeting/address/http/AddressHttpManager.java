/*
 * Sends the student address operations (list, add or update, set default, delete) as POST
 * requests. Each method builds a fresh HttpRequestParams, fills in body fields taken from its
 * arguments, and passes the result to sendPost along with the caller's callback, which receives
 * the response. The URLs come from AddressConfig.
 */
package com.evrirex.parentsmeeting.address.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.address.config.AddressConfig;
import com.evrirex.parentsmeeting.address.entity.AddressEntity;

public class AddressHttpManager extends BaseHttpBusiness {

    public AddressHttpManager(Context context) {
        super(context);
    }

    /**
     * Sends no body parameters.
     */
    public void getStuAddress(HttpCallBack requestCallBack) {
        final HttpRequestParams requestParams = new HttpRequestParams();
        sendPost(AddressConfig.URL_MYINFO_GET_ADDRESS, requestParams, requestCallBack);
    }

    /**
     * Chooses between update and create from the entity's addressId. For example, addressId "15"
     * adds id=15 and posts to the update URL, while a null or empty id omits the id field and
     * posts to the save URL.
     */
    public void saveStuAddress(String paramStr, String userName, AddressEntity addressEntity, HttpCallBack requestCallBack) {
        final HttpRequestParams requestParams = new HttpRequestParams();
        // The same emptiness test appears again below, so the id field is sent only with the
        // update request.
        if (!TextUtils.isEmpty(addressEntity.getAddressId())) {
            requestParams.addBodyParam("id", addressEntity.getAddressId());
        }
        requestParams.addBodyParam("enstuId", paramStr);
        requestParams.addBodyParam("name", userName);
        requestParams.addBodyParam("recipient", addressEntity.getName());
        requestParams.addBodyParam("recipientPhone", addressEntity.getPhone());
        requestParams.addBodyParam("recipientAdds", addressEntity.getAddressDetail());
        requestParams.addBodyParam("provinceId", addressEntity.getProvinceId());
        requestParams.addBodyParam("cityId", addressEntity.getCityId());
        // The entity's town id is sent under the name countyId, matching the county_id key that
        // the parser reads back.
        requestParams.addBodyParam("countyId", addressEntity.getTownId());
        // The default flag is sent as "1" or "0", the same encoding that the parser checks for
        // is_default.
        requestParams.addBodyParam("isDefault", addressEntity.getIsDefault() ? "1" : "0");
        if (!TextUtils.isEmpty(addressEntity.getAddressId())) {
            sendPost(AddressConfig.URL_MYINFO_UPD_ADDRESS, requestParams, requestCallBack);
        } else {
            sendPost(AddressConfig.URL_MYINFO_SAVE_ADDRESS, requestParams, requestCallBack);
        }
    }

    public void setDefaultStuAddress(String paramStr, String id, HttpCallBack requestCallBack) {
        final HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("enstuId", paramStr);
        requestParams.addBodyParam("id", id);
        sendPost(AddressConfig.URL_MYINFO_SETDEFALUT_ADDRESS, requestParams, requestCallBack);
    }

    public void delStuAddress(String paramStr, String id, HttpCallBack requestCallBack) {
        final HttpRequestParams requestParams = new HttpRequestParams();
        // Only the id goes into the body; paramStr is not sent with this request.
        requestParams.addBodyParam("id", id);
        sendPost(AddressConfig.URL_MYINFO_DEL_ADDRESS, requestParams, requestCallBack);
    }
}
