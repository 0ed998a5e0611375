/*
 * Requests advert data for the selected grade and splits the reply. The second-floor overlay part
 * goes to the caller through IBannerCallBack, and the flash advert JSON goes to FlashAdDataManager
 * for caching. A failed request is forwarded to onFailure.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.banner;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.module.advertmanager.controller.FlashAdDataManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.ClientEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InfoEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.SFAdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.SecondFloorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.bean.BannerDataResponse;

import org.json.JSONObject;

public class SearchHttpManager extends BaseHttpBusiness {

    public SearchHttpManager(Context context) {
        super(context);
    }

    public void getAdData(final IBannerCallBack bannerCallBack) {
        AdvertmanagerBusiness advertmanagerBusiness = new AdvertmanagerBusiness(mContext);
        // The grade filter is added only when a grade id is selected; otherwise extraParams is
        // sent empty.
        String gradeId = XesGradeUtils.getSelectGradeId();
        InfoEntity extraParams = new InfoEntity();
        if (!TextUtils.isEmpty(gradeId)) {
            extraParams.setGrade(gradeId);
        }
        advertmanagerBusiness.getAdvert("[1,3]", extraParams, new ClientEntity(), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // A success reply carries the advert entity at index 0 and the flash advert JSON
                // at index 1; a shorter array or other types throw here.
                SFAdvertEntity sfAdvertEntity = (SFAdvertEntity) objData[0];
                JSONObject flashAdJsonArray = (JSONObject) objData[1];
                if (bannerCallBack != null) {
                    if (sfAdvertEntity != null) {
                        SecondFloorEntity secondFloorInfo = sfAdvertEntity.getSecondFloorEntity();
                        // The overlay counts as loaded only when both floorImgUrl and imgUrl are
                        // non-empty. A missing entity, a missing overlay or either URL being empty
                        // reports onLoadSecondFloorFail.
                        if (secondFloorInfo != null && !TextUtils.isEmpty(secondFloorInfo.floorImgUrl)
                                && !TextUtils.isEmpty(secondFloorInfo.imgUrl)) {
                            // 二楼浮层数据处理
                            BannerDataResponse template = new BannerDataResponse();
                            // The response carries only the overlay and its analytics entity.
                            template.setAdvertUmsEntity(sfAdvertEntity.getAdvertUmsEntity());
                            template.setSecondFloorEntity(sfAdvertEntity.getSecondFloorEntity());
                            bannerCallBack.onLoadSecondFloorSuccess(template);
                        } else {
                            //二楼浮层失败
                            bannerCallBack.onLoadSecondFloorFail();
                        }
                    } else {
                        //二楼浮层失败
                        bannerCallBack.onLoadSecondFloorFail();
                    }
                }

                // Caching does not depend on bannerCallBack, so it still happens when the callback
                // is null.
                if (flashAdJsonArray != null && mContext != null) {
                    FlashAdDataManager.getInstance().startCache(flashAdJsonArray, true);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // The base handling runs before the caller hears of the failure.
                super.onDataFail(errStatus, failMsg);
                if (bannerCallBack != null) {
                    bannerCallBack.onFailure(errStatus, failMsg);
                }
            }
        });
    }


    /**
     * Receives the outcome of getAdData. The second-floor methods report only the overlay part of
     * a successful reply, and onFailure reports a failed request.
     */
    public interface IBannerCallBack {
        void onFailure(int errStatus, String failMsg);

        void onLoadSuccess(BannerDataResponse template);

        /**
         * 只是二楼浮层成功
         * @param template
         */
        void onLoadSecondFloorSuccess(BannerDataResponse template);

        /**
         * 只是二楼浮层失败
         */
        void onLoadSecondFloorFail();
    }
}
