/*
 * Turns the cart endpoints' JSON replies into cart entities for callers, parsing inline with
 * org.json rather than through a separate parser. getCartCount fills a ShoppingCartNumEntity from
 * num, showCart and cartIcon. addShoppingCart fills a ShoppingAddCartEntity with status, type,
 * title, content, the returned cart ids and one AddShopFail per courseContent entry. Server errors
 * pass the response's own status code to onDataFail, while onPmFailure reports -1.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartNumEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartParamEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.ShoppingCartHttpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShoppingCartBll extends BaseBll {

    /**
     * Created once per instance and shared by both requests.
     */
    private final ShoppingCartHttpManager shoppingCartHttpManager;

    public ShoppingCartBll(Context context) {
        super(context);
        shoppingCartHttpManager = new ShoppingCartHttpManager(context);
    }

    /**
     * 获取购物车中的课程数量
     *
     * @param callBack
     */
    public void getCartCount(final AbstractBusinessDataCallBack callBack) {
        shoppingCartHttpManager.getCartCount(new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The entity is built before the null check, so a reply without a data object
                // still reports success, with every field left at the entity's defaults.
                ShoppingCartNumEntity cartNumEntity = new ShoppingCartNumEntity();
                JSONObject jsonObjectData = (JSONObject) responseEntity.getJsonObject();
                if (jsonObjectData != null) {
                    // optString gives an empty string and optInt gives 0 for a missing key. For
                    // example, a reply lacking showCart yields showCart 0 rather than an error.
                    cartNumEntity.setNum(jsonObjectData.optString("num"));
                    cartNumEntity.setShowCart(jsonObjectData.optInt("showCart"));
                    cartNumEntity.setCartIcon(jsonObjectData.optString("cartIcon"));
                }
                callBack.onDataSucess(cartNumEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // The server's own status is forwarded here, unlike the -1 used for onPmFailure.
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, msg);
            }

        });
    }

    /**
     * 添加购物车
     *
     * @param cartParamEntities
     * @param callBack
     */
    public void addShoppingCart(List<ShoppingCartParamEntity> cartParamEntities, final AbstractBusinessDataCallBack callBack) {
        shoppingCartHttpManager.addShoppingCart(cartParamEntities, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // A missing data object counts as failure here, the opposite of getCartCount, and
                // passes on the response's status and message.
                if (jsonObject != null) {
                    ShoppingAddCartEntity shoppingCarEntity = new ShoppingAddCartEntity();
                    shoppingCarEntity.setStatus(jsonObject.optInt("status"));
                    shoppingCarEntity.setType(jsonObject.optInt("type"));
                    shoppingCarEntity.setTitle(jsonObject.optString("title"));
                    shoppingCarEntity.setContent(jsonObject.optString("content"));

                    // The list is set only when cartIdList is present; otherwise the entity keeps
                    // its default. optString stringifies each element, so a numeric id 123 becomes
                    // "123".
                    JSONArray jsonArray = jsonObject.optJSONArray("cartIdList");
                    if (jsonArray != null) {
                        List<String> cartIdData = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            cartIdData.add(jsonArray.optString(i));
                        }
                        shoppingCarEntity.setCartIdList(cartIdData);
                    }
                    // Each element of courseContent becomes one AddShopFail, kept in the same
                    // order as in the reply.
                    JSONArray courseContentList = jsonObject.optJSONArray("courseContent");
                    if (courseContentList != null) {
                        List<ShoppingAddCartEntity.AddShopFail> addShopFails = new ArrayList<>();
                        for (int i = 0; i < courseContentList.length(); i++) {
                            ShoppingAddCartEntity.AddShopFail addShopFail = new ShoppingAddCartEntity.AddShopFail();
                            JSONObject addShopFailObject = courseContentList.optJSONObject(i);
                            // Unlike the opt calls above, getString throws JSONException when id
                            // or name is missing. That exception leaves onPmSuccess before
                            // onDataSucess is reached.
                            addShopFail.setCourseId(addShopFailObject.getString("id"));
                            addShopFail.setCourseName(addShopFailObject.getString("name"));
                            addShopFails.add(addShopFail);
                        }
                        shoppingCarEntity.setAddErrorCourseContentList(addShopFails);
                    }
                    callBack.onDataSucess(shoppingCarEntity);
                } else {
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }
}
