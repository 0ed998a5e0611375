/*
 * Adds courses to the shopping cart, reads the cart count and checks whether a course may be
 * added, each through CourseCartHttpManager and each reporting to an optional
 * AbstractBusinessDataCallBack. Cart ids from a successful add are also passed to
 * AddCartMemoryCheckUtil. Wherever loading is started, the DataLoadEntity must be non-null,
 * because beginLoading is called on it without a check.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils.AddCartMemoryCheckUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CartResultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseCartHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

public class CourseCartBll extends BaseBll {


    private CourseCartHttpManager courseCartHttpManager;

    public CourseCartBll(Context context) {
        super(context);
        this.courseCartHttpManager = new CourseCartHttpManager(context);
    }

    /**
     * Sends the cart bodies and calls back onDataSucess(AddCartResultEntity, oneProductId).
     * oneProductId is only echoed back to the caller and is not part of the request.
     * dataLoadEntity must not be null.
     */
    public void addCart(final String oneProductId, final List<RenewAddCartEntity.AddCartBodyEntity> addCartEntityList, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        courseCartHttpManager.addCart(addCartEntityList, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Parsing runs before the success state is posted, so the loader changes only
                // after the body has been read into AddCartResultEntity.
                CartResultEntity.AddCartResultEntity resultEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), CartResultEntity.AddCartResultEntity.class);
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                if (dataCallBack != null) {
                    dataCallBack.onDataSucess(resultEntity, oneProductId);
                }
                // A null parse result skips recording cart ids, but the callback above has already
                // received that null.
                if (resultEntity != null) {
                    AddCartMemoryCheckUtil.addCartId(resultEntity.getCartIdList());
                }
            }
        });
    }

    /**
     * Same request without a product to hand back: the callback gets the add result alone.
     */
    public void addCart(List<RenewAddCartEntity.AddCartBodyEntity> addCartEntityList, DataLoadEntity dataLoadEntity, AbstractBusinessDataCallBack dataCallBack) {
        addCart(null, addCartEntityList, dataLoadEntity, dataCallBack);
    }

    /**
     * loading decides whether the begin and success states are posted. With loading false,
     * dataLoadEntity is not touched here and is only handed to HttpCallBack.
     */
    public void getCartCount(final boolean loading, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        if (loading) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        courseCartHttpManager.getCartCount(new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (loading) {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                CartResultEntity.AddCartCountEntity cartCountEntity = new CartResultEntity.AddCartCountEntity();
                // The response body is a bare number, cast straight to Integer as the cart count.
                cartCountEntity.setCount((Integer) responseEntity.getJsonObject());
                if (dataCallBack != null) {
                    dataCallBack.onDataSucess(cartCountEntity);
                }

            }
        });
    }


    /**
     * 检查课程是否能加入购物车
     */
    public void signCheck(final String courseId, final String classId, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack dataCallBack) {
        // There is no null check here either, so dataLoadEntity is required. The callback gets
        // back the same courseId and classId with the parsed SignCheckEntity, letting the caller
        // tell which course the result is for.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        courseCartHttpManager.signCheck(courseId, classId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CartResultEntity.SignCheckEntity entity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), CartResultEntity.SignCheckEntity.class);
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                if (dataCallBack != null) {
                    dataCallBack.onDataSucess(courseId, classId, entity);
                }
            }
        });
    }

}
