/*
 * Fetches home popup adverts and purchase-course info, and turns advert JSON into AdvertEntity
 * objects. The high-level getAdvert fills in the client version and grade, serialises the info and
 * client entities with fastjson, and posts them through the low-level getAdvert overload. On
 * success the body is parsed on a light thread pool and the result is posted back to the main
 * thread. Failures and server errors go straight to the callback with -1 or the response status.
 * parserAdvert and parse2AdvertDetailEntity are static and use no instance state.
 */
package com.evrirex.parentsmeeting.module.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.TouristUserBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertNineCourserEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.BaseAdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.ClientEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InfoEntity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopupHttpManager extends BaseHttpBusiness {
    private static final String TAG = "PopupHttpManager";

    public PopupHttpManager(Context context) {
        super(context);
    }

    /**
     * 首页获取广告的接口
     *
     * @param strIds
     * @param infoEntity
     * @param advertisementCallBack
     */
    public void getAdvert(String strIds, InfoEntity infoEntity, ClientEntity clientEntity,
                          String scene, final AbstractBusinessDataCallBack advertisementCallBack) {
        // Mutates the caller's ClientEntity: any version it carried is replaced by the app's
        // version code as a string.
        clientEntity.setVersion(AppUtils.getAppVersionCode(mContext) + "");
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // With no user entity, infoEntity's grade is sent exactly as the caller set it.
        if (myUserInfoEntity != null) {
            try {
                String gradeId = myUserInfoEntity.getGradeCode();
                // If the user's grade code is empty, or the info grade is "0", the tourist
                // home-page grade is used. For example, user grade "5" with info grade "0" sends
                // the tourist grade, not "5", while user grade "5" with info grade "3" sends "5".
                if (TextUtils.isEmpty(gradeId) || TextUtils.equals(infoEntity.getGrade(), "0")) {
                    infoEntity.setGrade(TouristUserBll.getHomePageInitGradleId());
                } else {
                    infoEntity.setGrade(gradeId);
                }
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
                e.printStackTrace();
            }
        }

        String infoStr = JSON.toJSONString(infoEntity);
        String clientStr = JSON.toJSONString(clientEntity);
        // The advert count is taken from clientEntity and passed separately; a count of 0 makes
        // the low-level overload omit advert_num.
        getAdvert(strIds, clientEntity.getAdvert_num(), infoStr, clientStr, scene, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) throws Exception {
                // 解析放到线程池中，结果回到主线程回调
                ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject body = (JSONObject) responseEntity.getJsonObject();
                        AdvertEntity advertEntity = new AdvertEntity();
                        // A parse failure still reaches onDataSucess, called with no argument
                        // rather than onDataFail, so callers see an empty success instead of an
                        // error.
                        boolean parseAdvertentity = parserAdvert(body, advertEntity);
                        if (parseAdvertentity) {
                            if (null != advertisementCallBack) {
                                AppMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        advertisementCallBack.onDataSucess(advertEntity);
                                    }
                                });
                            }
                        } else {
                            if (null != advertisementCallBack) {
                                AppMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        advertisementCallBack.onDataSucess();
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (null != advertisementCallBack) {
                    // Transport failures report -1, while server errors below report the response
                    // status. Unlike the success path, both are called directly and not posted
                    // through AppMainHandler.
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
     * Fetches purchase-course info and hands the raw body JSONObject to onDataSucess on the main
     * thread without parsing it; errors are mapped the same way as in getAdvert.
     */
    public void getPurchasingCoursesInfo(final AbstractBusinessDataCallBack advertisementCallBack) {
        getPurchasingCoursesInfo(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) throws Exception {
                ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject body = (JSONObject) responseEntity.getJsonObject();
                        if (null != advertisementCallBack) {
                            AppMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    advertisementCallBack.onDataSucess(body);
                                }
                            });
                        } else {
                            if (null != advertisementCallBack) {
                                AppMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        advertisementCallBack.onDataSucess();
                                    }
                                });
                            }
                        }
                    }
                });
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
     * Fills result from a response body: the raw dnf and extra strings, grade and adslot ids from
     * a dnf object if present, and one AdvertDetailEntity per entry in adverts. The first entry's
     * id and image id are also copied in as the ad and material ids. Any exception logs a parse
     * error and returns false. Otherwise it returns true, even when adverts is missing or empty,
     * in which case the detail list is not touched.
     */
    public static boolean parserAdvert(JSONObject alljson, AdvertEntity result) {
        try {
            /**
             * jumpType 0：默认普通跳转， 1：必须点击，点击才关闭
             * fullscreen int false不是抢屏 true是抢屏
             */
            result.getAdvertUmsEntity().setDnf(alljson.optString("dnf"));
            result.getAdvertUmsEntity().setExtra(alljson.optString("extra"));
            JSONObject object_dnf = alljson.optJSONObject("dnf");
            if (object_dnf != null) {
                result.getAdvertUmsEntity().setGrade_id(object_dnf.optInt("grade"));
                result.getAdvertUmsEntity().setAdslot_id(object_dnf.optInt("adslot_id"));
            }
            JSONArray adverts = alljson.optJSONArray("adverts");
            if (adverts != null && adverts.length() > 0) {
                List<AdvertDetailEntity> detailEntityList = new ArrayList<>();
                for (int ii = 0; ii < adverts.length(); ii++) {
                    JSONObject advertJsonObj = adverts.getJSONObject(ii);
                    AdvertDetailEntity advertDetail = new AdvertDetailEntity();
                    parse2AdvertDetailEntity(result, advertJsonObj, advertDetail);
                    // Only index 0 feeds ad_id and material_id. The material id is the image id as
                    // a string, so an image id of 42 becomes "42". Entries whose type is not "1"
                    // do not set an image id in this code.
                    if (ii == 0) {
                        result.getAdvertUmsEntity().setAd_id(advertDetail.getId());
                        result.getAdvertUmsEntity().setMaterial_id(String.valueOf(advertDetail.getImageId()));
                    }
                    // If getJSONObject throws on a non-object entry, the loop stops, no detail
                    // list is set, and the method returns false.
                    detailEntityList.add(advertDetail);
                }
                result.setDetailList(detailEntityList.isEmpty() ? null : detailEntityList);
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parserAdvert", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Copies the common fields, then the content for the type. Type "1" reads image id, action
     * URL, image URL, title and size. Type TYPE_POPUP_TTP reads a list of course entries. Other
     * types get only the common fields. The full-screen value is also written into the parent
     * entity's UMS data, so with several adverts the last one parsed wins.
     */
    public static void parse2AdvertDetailEntity(@Nonnull BaseAdvertEntity advertEntity,
                                                @Nonnull JSONObject advertJsonObj, @Nonnull AdvertDetailEntity advertDetail) {
        advertDetail.setId(advertJsonObj.optString("id"));
        advertDetail.setType(advertJsonObj.optString("type"));
        advertDetail.setStartTime(advertJsonObj.optString("start_time"));
        advertDetail.setEndTime(advertJsonObj.optString("end_time"));
        advertDetail.setUpdateTime(advertJsonObj.optString("updated_at"));
        advertDetail.setPositionId(advertJsonObj.optInt("order"));

        if ("1".equals(advertDetail.getType())) {
            JSONObject content = advertJsonObj.optJSONObject("content");
            advertDetail.setImageId(content.optInt("id"));
            // The action URL comes from the scheme when one is present, stored trimmed; url is
            // used only when scheme is empty or absent, and is stored as is.
            if (TextUtils.isEmpty(content.optString("scheme"))) {
                advertDetail.setActionUrl(content.optString("url"));
            } else {
                advertDetail.setActionUrl(content.optString("scheme").trim());
            }
            advertDetail.setImageUrl(content.optString("img_url"));
            advertDetail.setTitle(content.optString("title"));
            // A missing width or height is stored as 0.
            advertDetail.setWidth(content.optInt("width", 0));
            advertDetail.setHeight(content.optInt("height", 0));
        } else if (TextUtils.equals(HomeManagerConfig.TYPE_POPUP_TTP, advertDetail.getType())) {
            JSONObject content = advertJsonObj.optJSONObject("content");
            advertDetail.setStat(content.optBoolean("stat"));
            JSONArray arrayData = content.optJSONArray("data");
            int size = arrayData.length();
            // The course list is set only when data has at least one entry; an empty array leaves
            // the item list unset.
            if (size > 0) {
                List<AdvertNineCourserEntity> courser_info_list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    JSONObject list_item = arrayData.optJSONObject(i);
                    AdvertNineCourserEntity courser = new AdvertNineCourserEntity();
                    courser.setCourse_id(list_item.optString("courseId"));
                    courser.setCourse_name(list_item.optString("courseName"));
                    courser.setSchooltime_name(list_item.optString("courseTime"));
                    courser.setSubject_name(list_item.optString("subjectName"));
                    courser.setTeacher_name(list_item.optString("teacherName"));
                    courser.setCourseUrl(list_item.optString("courseUrl"));
                    // Logistics fields are set only when a logisticsInfo object is present;
                    // otherwise they keep the entity's defaults.
                    JSONObject logisticsInfo = list_item.optJSONObject("logisticsInfo");
                    if(logisticsInfo!=null){
                        courser.setOrder_Id(logisticsInfo.optString("orderNum"));
                        courser.setStatus(logisticsInfo.optString("status"));
                        courser.setStatus_text(logisticsInfo.optString("statusText"));
                        courser.setInfo(logisticsInfo.optString("info"));
                        courser.setLogisticisUrl(logisticsInfo.optString("logisticisUrl"));
                    }
                    courser_info_list.add(courser);
                }
                advertDetail.setItemEntities(courser_info_list);
            }

        }
        // When the keys are absent, the advert is not full screen (0) and the countdown is 3. The
        // jump type is left unchanged when there is no ad_extra object.
        advertDetail.setFullscreen(advertJsonObj.optInt("is_full_screen", 0));
        advertDetail.setCount_down(advertJsonObj.optInt("count_down", 3));
        JSONObject obj_ad_extra = advertJsonObj.optJSONObject("ad_extra");
        if (obj_ad_extra != null) {
            advertDetail.setJumpType(obj_ad_extra.optInt("jump_type"));
        }
        advertEntity.getAdvertUmsEntity().setIs_full_screen(advertDetail.getFullscreen());
    }

    //这里  这里 新接口的 scene 为 info  栏位中的
    public void getAdvert(String strIds, int advert_num, String infoStr, String clientStr, String scene,
                          HttpCallBack requestCallBack) {
        String httpurl = AppConfig.HTTP_HOST_BFF_HOME + "/app/home/windows";
        HttpRequestParams requestParams = new HttpRequestParams();
        //将请求参数放入request里面
        requestParams.addBodyParam("adslot_list", strIds);
        String uid;
        if (AppBll.getInstance().isAlreadyLogin()) {
            uid = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        } else {
            uid = "0";
        }
        if (advert_num != 0) {
            requestParams.addBodyParam("advert_num", advert_num + "");
        }
        requestParams.addBodyParam("user_id", uid);
        requestParams.addBodyParam("info", infoStr);
        requestParams.addBodyParam("client", clientStr);
        requestParams.addBodyParam("scene", scene);

        // is_first_register is 1 when the user's code type equals the registration login type and
        // 0 otherwise; it is omitted when onlyGetMyUserInfoEntity returns null.
        MyUserInfoEntity userInfo = UserBll.getInstance().onlyGetMyUserInfoEntity();
        if (userInfo != null) {
            requestParams.addBodyParam("is_first_register", "" + (userInfo.getCode_type() == LoginEnter.LOGIN_TYPE_REGIST ? 1 : 0));
        }
        sendPost(httpurl, requestParams, requestCallBack);
    }

    /**
     * Posts auth_id "1" to the account authv3 info endpoint and passes the response unchanged to
     * the supplied callback.
     */
    public void getPurchasingCoursesInfo(HttpCallBack requestCallBack) {
        String httpurl = AppConfig.HOST_MAIN_STANDARD + "/account/authv3/info";
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("auth_id", "1");
        sendPost(httpurl, requestParams, requestCallBack);
    }
}
