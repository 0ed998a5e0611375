/*
 * Requests advert data from the server through AdvertmanagerHttpManager, parses responses with
 * AdvertmanagerHttpResponseParser, and hands results to an AbstractBusinessDataCallBack. The
 * int-slot getAdvert overloads chain down to the four-argument one. That method fills the client
 * version and the grade from the logged-in user's info before serialising both entities to JSON.
 * getStartAdvertisement uses that path for slot 7. It caches the returned entity in
 * mShareDataManager and downloads the first image, recording the saved file name once the download
 * completes. The String-slot getAdvert and the two inquiry methods send their own requests and
 * report results through the same callback shape.
 */
package com.evrirex.parentsmeeting.module.advertmanager.business;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.TouristUserBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.manager.PopupMgr;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.ClientEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InfoEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryPageInfoEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryPageReceiveEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.SFAdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertmanagerHttpManager;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertmanagerHttpResponseParser;
import com.evrirex.parentsmeeting.module.advertmanager.task.AdvertisingTask;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;

/**
 * ClassName : AdvertmanagerBusiness
 *
 */
public class AdvertmanagerBusiness extends BaseBll {


    /**
     * Both helpers are built once in the constructor and shared by every request this instance
     * sends.
     */
    AdvertmanagerHttpManager mAdvertmanagerHttpManager;
    AdvertmanagerHttpResponseParser mAdvertmanagerHttpResponseParser;

    public AdvertmanagerBusiness(Context context) {
        super(context);
        mAdvertmanagerHttpManager = new AdvertmanagerHttpManager(mContext);
        mAdvertmanagerHttpResponseParser = new AdvertmanagerHttpResponseParser();
    }


    public void getAdvert(int adslotId, InfoEntity infoEntity, final AbstractBusinessDataCallBack advertisementCallBack) {

        getAdvert(adslotId, infoEntity, new ClientEntity(), advertisementCallBack);
    }

    /**
     * Mutates the caller's clientEntity (version) and infoEntity (grade) before serialising them,
     * so the passed objects are changed after the call.
     */
    public void getAdvert(int adslotId, InfoEntity infoEntity, ClientEntity clientEntity, final AbstractBusinessDataCallBack advertisementCallBack) {

        clientEntity.setVersion("" + AppUtils.getAppVersionCode(mContext));

        // 获取用户信息，使用 Grade_code作为adtags
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // With user info present, the grade becomes the user's grade code unless the code is empty
        // or the current grade is "0". In those cases the home-page initial grade is used. For
        // example, grade "" with code "3" gives "3", while grade "0" with code "3" gives the
        // initial grade. With no user info, the grade is left as passed.
        if (null != myUserInfoEntity) {
            try {
                String adtags = myUserInfoEntity.getGradeCode();
                if (!TextUtils.isEmpty(adtags) && !TextUtils.equals(infoEntity.getGrade(), "0")) {
                    infoEntity.setGrade(adtags);
                } else {
                    infoEntity.setGrade(TouristUserBll.getHomePageInitGradleId());
                }
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
                e.printStackTrace();
            }

        }


        String infoString = JSON.toJSONString(infoEntity);
        String clientString = JSON.toJSONString(clientEntity);
        // advert_num is passed separately as well as inside clientString, and the final argument
        // is an empty string.
        mAdvertmanagerHttpManager.getAdert(adslotId, clientEntity.getAdvert_num(), infoString, clientString, "", new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                AdvertEntity advertEntity = mAdvertmanagerHttpResponseParser.parserAdvert(responseEntity);
                Loger.d(mContext, "AdvertmanagerBusiness:", JSONObject.toJSONString(advertEntity), false);

                // Callbacks are optional; a null callback means the response is parsed and logged
                // but not delivered.
                if (null != advertisementCallBack) {
                    advertisementCallBack.onDataSucess(advertEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Network failures report status -1 with the message, while server errors below
                // forward the response's own status and error message.
                super.onPmFailure(error, msg);
                if (null != advertisementCallBack) {
                    advertisementCallBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (null != advertisementCallBack) {
                    advertisementCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }

        });
    }

    /**
     * Convenience entry with empty info and client entities, so grade and version come entirely
     * from the resolution in the four-argument overload.
     */
    public void getAdvert(int adslotId, final AbstractBusinessDataCallBack advertisementCallBack) {
        getAdvert(adslotId, new InfoEntity(), advertisementCallBack);
    }


    /**
     * 获取开机广告
     */
    public void getStartAdvertisement() {

        // Slot 7 is the start-up advert. On success the result replaces the value stored under
        // app_start_advertisement_entity_info.
        getAdvert(7, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                AdvertEntity advertEntity = (AdvertEntity) objData[0];
                // Only the first detail is used. The image download starts asynchronously, so the
                // entity is stored before the file exists. ad_id and material_id are copied from
                // that detail into the ums entity, which must be non-null here.
                if (null != advertEntity.getDetailList() && advertEntity.getDetailList().size() > 0) {
                    AdvertDetailEntity advertDetailEntity = advertEntity.getDetailList().get(0);
                    downloadImage(advertDetailEntity.getImageUrl(), advertDetailEntity.getIdentifier());
                    advertEntity.getAdvertUmsEntity().setAd_id(advertDetailEntity.getId() + "");
                    advertEntity.getAdvertUmsEntity().setMaterial_id(advertDetailEntity.getImageId() + "");
                    mShareDataManager.put("app_start_advertisement_entity_info", JsonUtil.toJson(advertEntity), 2);
                } else {
                    // An empty or null detail list clears the stored entity, so an earlier advert
                    // is not kept.
                    mShareDataManager.put("app_start_advertisement_entity_info", "", 2);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // On failure the stored entity and image id are left as they were.
                super.onDataFail(errStatus, failMsg);

            }
        });
    }

    /**
     * 下载广告图片
     *
     * @param url
     */
    public void downloadImage(String url, final String id) {
        // The file name is id + "_" + md5(url); for example, id "12" gives "12_" followed by the
        // URL's MD5. The same id and URL always map to the same path.
        File dir = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir);

        String md5String = MD5Utils.md5(url);
        File file = new File(dir, id + "_" + md5String);

        mAdvertmanagerHttpManager.download(url, file.getPath(), new DownloadCallBack() {
            @Override
            public void onDownloadSuccess() {
                // The name is recorded only after a successful download, so the stored key refers
                // to a completed file. A failed download keeps the previous value.
                mShareDataManager.put("app_start_advertisement_id", id + "_" + md5String, 2);
            }

            @Override
            public void onDownloadFailed() {

            }
        });

    }

    /**
     * Queues a popup task for the first detail's image through PopupMgr's priority queue. It
     * returns without queuing when the detail list is empty.
     */
    public void showAutumnCampaign(Activity context, final AdvertEntity advertEntitys, final AbstractBusinessDataCallBack advertisementCallBack) {
        if (advertEntitys.getDetailList().isEmpty()) {
            return;
        }
        AdvertDetailEntity advertDetailEntity = advertEntitys.getDetailList().get(0);
        PopupMgr.getInstance().addPriorityTask(new AdvertisingTask(context, advertDetailEntity.getImageUrl(), advertEntitys));
    }

    /**
     * 神丰广告
     * @param adslotId
     * @param infoEntity
     * @param clientEntity
     * @param advertisementCallBack
     */
    public void getAdvert(String adslotId, InfoEntity infoEntity, ClientEntity clientEntity, final AbstractBusinessDataCallBack advertisementCallBack) {

        // Unlike the int-slot overload, the grade is resolved only when it is empty or "0". So
        // grade "5" is kept as is. Grade "" with code "3" becomes "3", and grade "0" always
        // becomes the home-page initial grade.
        clientEntity.setVersion("" + AppUtils.getAppVersionCode(mContext));

        // 获取用户信息，使用 Grade_code作为adtags
        if (TextUtils.isEmpty(infoEntity.getGrade()) || TextUtils.equals(infoEntity.getGrade(), "0")) {
            MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
            if (null != myUserInfoEntity) {
                try {
                    String adtags = myUserInfoEntity.getGradeCode();
                    if (!TextUtils.isEmpty(adtags) && !TextUtils.equals(infoEntity.getGrade(), "0")) {
                        infoEntity.setGrade(adtags);
                    } else {
                        infoEntity.setGrade(TouristUserBll.getHomePageInitGradleId());
                    }
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                    e.printStackTrace();
                }

            }
        }

        String infoString = JSON.toJSONString(infoEntity);

        String clientString = JSON.toJSONString(clientEntity);
        mAdvertmanagerHttpManager.getAdvert(adslotId, clientEntity.getAdvert_num(), infoString, clientString, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                // The same response is read twice: once through parserAdvert with "3", cast to
                // SFAdvertEntity, and once as a raw JSON detail with "1". Both go to onDataSucess
                // in that order.
                SFAdvertEntity advertEntity = (SFAdvertEntity) mAdvertmanagerHttpResponseParser.parserAdvert(responseEntity, "3");

                org.json.JSONObject detail = mAdvertmanagerHttpResponseParser.getAdvert(responseEntity, "1");
                // Unlike the int-slot overload, this logs the raw response rather than the parsed
                // entity.
                Loger.d(mContext, "AdvertmanagerBusiness:", responseEntity.toString(), false);

                if (null != advertisementCallBack) {
                    advertisementCallBack.onDataSucess(advertEntity,detail);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (null != advertisementCallBack) {
                    advertisementCallBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (null != advertisementCallBack) {
                    advertisementCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }

        });
    }

    /**
     * 问询页接口
     * @param sessionId
     * @param cacheId
     * @param advertisementCallBack
     */
    public void inquiryPageInfo(String sessionId, String cacheId, AbstractBusinessDataCallBack advertisementCallBack) {
        // Built with HttpCallBack(false), as in the advert requests, whereas inquiryReceive passes
        // its DataLoadEntity instead.
        mAdvertmanagerHttpManager.inquiryPageInfo(sessionId, cacheId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (null != advertisementCallBack) {
                    // A null response is reported as a failure with status -1 and an empty message
                    // rather than being parsed.
                    if (null != responseEntity) {
                        InquiryPageInfoEntity inquiryPageInfoEntity = mAdvertmanagerHttpResponseParser.parserInquiryPageInfo(responseEntity);
                        advertisementCallBack.onDataSucess(inquiryPageInfoEntity);
                    } else {
                        advertisementCallBack.onDataFail(-1, "");
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (null != advertisementCallBack) {
                    advertisementCallBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (null != advertisementCallBack) {
                    advertisementCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }

    /**
     * 神丰调查页填写信息后回传
     *
     * @param dataLoadEntity
     * @param sessionId
     * @param cacheId
     * @param advertisementCallBack
     */
    public void inquiryReceive(DataLoadEntity dataLoadEntity, String sessionId, String cacheId, AbstractBusinessDataCallBack advertisementCallBack) {
        // The caller's DataLoadEntity is handed to HttpCallBack rather than false. The success
        // path parses the response and delivers the receive entity only when a callback is
        // present.
        mAdvertmanagerHttpManager.inquiryReceive(sessionId, cacheId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (null != advertisementCallBack) {
                    InquiryPageReceiveEntity inquiryPageReceiveEntity = mAdvertmanagerHttpResponseParser.parserInquiryPageReceive(responseEntity);
                    advertisementCallBack.onDataSucess(inquiryPageReceiveEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (null != advertisementCallBack) {
                    advertisementCallBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (null != advertisementCallBack) {
                    advertisementCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }
}
