/*
 * Fetches the home banner adverts through the advert business and hands them to a caller-supplied
 * callback. getBannerData builds the request from the selected grade and a client entity. On
 * success it turns the advert response into a BannerDataResponse; otherwise it reports a failure
 * code and message.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.banner;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.ClientEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.bean.BannerDataResponse;

public class BannerHttpManager  extends BaseHttpBusiness {
    public BannerHttpManager(Context context) {
        super(context);
    }

    /**
     * Nothing is returned: the result arrives asynchronously on bannerCallBack, and if that
     * callback is null the result is dropped.
     */
    public void getBannerData(final IBannerCallBack bannerCallBack) {
        AdvertmanagerBusiness business = new AdvertmanagerBusiness(mContext);
        String gradle_id = XesBusinessUtils.getSelectGradleId();
        InfoEntity infoEntity = new InfoEntity();
        // The grade is set only when a grade id is selected; a non-numeric id makes
        // Integer.valueOf throw NumberFormatException rather than being skipped.
        if (!TextUtils.isEmpty(gradle_id)) {
            infoEntity.setGrade(Integer.valueOf(gradle_id));
        }
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setAdvert_num(5);
        // 42: advert business id of the home banner
        business.getAdvert(42, infoEntity, clientEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objVsections) {
                AdvertEntity advertEntity = (AdvertEntity) objVsections[0];
                // Success needs a non-null callback and entity plus at least one detail. A missing
                // or empty list goes to onFailure with status 0 and a fixed message, so callers
                // see no-data as an ordinary failure.
                if(bannerCallBack!=null && advertEntity!=null && advertEntity.getDetailList() !=null && advertEntity.getDetailList().size()>0){
                    BannerDataResponse bannerDataResponse = new BannerDataResponse();
                    bannerDataResponse.setAdverts(advertEntity.getDetailList());
                    bannerDataResponse.setAdvertUmsEntity(advertEntity.getAdvertUmsEntity());
                    bannerCallBack.onLoadSuccess(bannerDataResponse);
                }else if(bannerCallBack!=null){
                    bannerCallBack.onFailure(0,"暂无数据");
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // The base handling runs first, then the status and message are forwarded
                // unchanged.
                super.onDataFail(errStatus, failMsg);
                if(bannerCallBack!=null){
                    bannerCallBack.onFailure(errStatus,failMsg);
                }
            }
        });


    }
    public interface IBannerCallBack {
        void onLoadSuccess(BannerDataResponse response);

        void onFailure(int errStatus, String failMsg);
    }


}
