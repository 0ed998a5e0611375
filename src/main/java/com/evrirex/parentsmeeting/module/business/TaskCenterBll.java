/*
 * Fetches advert configurations over HTTP and turns the first advert of a response into entities
 * for a task-center pendant and pop-up, or for a VIP entrance. Each public method sends the advert
 * id with two JSON strings built fresh on every call. One carries the selected grade and province
 * as integers; the other describes the client, device, network and login state. Responses arrive
 * on an HttpCallBack, are parsed by parseDaa or parseVipEntrance, and are handed to the caller's
 * listener interface. Both parsers catch their own exceptions and return a possibly empty entity
 * rather than null.
 */
package com.evrirex.parentsmeeting.module.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertDataParser;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertmanagerHttpManager;
import com.evrirex.parentsmeeting.module.entity.TaskCenterAdvertEntity;
import com.evrirex.parentsmeeting.module.entity.VipEntranceEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskCenterBll extends BaseBll {

    /**
     * Created once in the constructor from the same context and used by all three requests.
     */
    private final AdvertmanagerHttpManager mHttpManager;

    /**
     * Receives at most one non-null argument: a task-center entity, an advert entity, or neither.
     */
    public interface TaskCenterNewUserResponse {
        void isShowResponse(TaskCenterAdvertEntity taskCenterAdvertEntity, AdvertEntity advertEntity);
    }
    public interface VipEntranceShow {
        void isShowResponse(VipEntranceEntity taskCenterAdvertEntity);
    }
    public interface TaskCenterResponse {
        void isShowResponse(TaskCenterAdvertEntity taskCenterAdvertEntity);
    }

    /**
     * The mContext set by the superclass is read again on every request, when the client info is
     * built.
     */
    public TaskCenterBll(Context context) {
        super(context);
        mHttpManager = new AdvertmanagerHttpManager(context);
    }

    /**
     * Inspects two keyed sections of the response, "24" before "2", so when both hold a non-empty
     * adverts array only the task-center entity is delivered. If the body is null, the listener is
     * not called. If the cast, the parsing or the listener throws, the exception is logged and the
     * listener is not called. Failure and error call the listener with two nulls.
     */
    public void isShowNewUserTaskCenter(String advertId, final TaskCenterNewUserResponse taskCenterResponse) {
        mHttpManager.getAdvert(advertId, 0, generateInfoJson(), generateClientEntity(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                try {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    if (jsonObject != null) {
                        JSONObject jsonObjectNews = jsonObject.optJSONObject(String.valueOf(2));
                        JSONObject jsonObjectTask = jsonObject.optJSONObject(String.valueOf(24));
                        // The adverts array must be present and non-empty, so an empty array falls
                        // through to the next section just like a missing one.
                        if (jsonObjectTask!=null && jsonObjectTask.optJSONArray("adverts")!=null && jsonObjectTask.optJSONArray("adverts").length()>0) {
                            TaskCenterAdvertEntity taskCenterAdvertEntity = parseDaa(jsonObjectTask);//新客任务中心
                            taskCenterResponse.isShowResponse(taskCenterAdvertEntity,null);
                        } else if (jsonObjectNews!=null && jsonObjectNews.optJSONArray("adverts")!=null && jsonObjectNews.optJSONArray("adverts").length()>0) {//新客提升完课率
                            AdvertEntity advertEntity = new AdvertEntity();
                            // AdvertDataParser fills the fresh entity in place from the section
                            // object.
                            AdvertDataParser.parserAdvert(jsonObjectNews, advertEntity);
                            taskCenterResponse.isShowResponse(null,advertEntity);
                        }else{
                            taskCenterResponse.isShowResponse(null,null);
                        }
                    }
                } catch (Exception e) {
                    XesLog.d("TaskCenterBll", "parseData:e=" + e);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                taskCenterResponse.isShowResponse(null,null);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                taskCenterResponse.isShowResponse(null,null);
            }
        });
    }
    /**
     * Unlike the new-user variant, this parses the whole response object directly. Because
     * parseDaa never returns null, a parsed success hands the listener a non-null entity even when
     * the body holds no adverts; its fields are then left unset. Only failure and error pass null.
     */
    public void isShowTaskCenter(int advertId, final TaskCenterResponse taskCenterResponse) {
        mHttpManager.getAdert(advertId, 0, generateInfoJson(), generateClientEntity(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                try {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    TaskCenterAdvertEntity taskCenterAdvertEntity = parseDaa(jsonObject);
                    taskCenterResponse.isShowResponse(taskCenterAdvertEntity);
                } catch (Exception e) {
                    XesLog.d("TaskCenterBll", "parseData:e=" + e);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                taskCenterResponse.isShowResponse(null);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                taskCenterResponse.isShowResponse(null);
            }
        });
    }

    /**
     * Passes the parsed entrance to the listener only on success and only when the listener is
     * non-null. Failure and error do nothing, so the listener hears nothing in those cases.
     */
    public void vipEntranceShow(int advertId, final VipEntranceShow vipEntranceShow) {
        mHttpManager.getAdert(advertId, 0, generateInfoJson(), generateClientEntity(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                try {
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    VipEntranceEntity vipEntrance = parseVipEntrance(jsonObject);
                    if (vipEntranceShow!=null) {
                        vipEntranceShow.isShowResponse(vipEntrance);
                    }
                } catch (Exception e) {
                    XesLog.d("TaskCenterBll", "vipEntranceShow:e=" + e);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }
        });
    }
    /**
     * Reads only adverts[0].contents[0] and adverts[0].log_msg, and optString returns an empty
     * string for any missing key. A JSON exception is logged, and the partly filled entity is
     * still returned.
     */
    private VipEntranceEntity parseVipEntrance(JSONObject jsonObject) {
        VipEntranceEntity data= new VipEntranceEntity();
        try {
            if (jsonObject!=null) {
                JSONArray adverts = jsonObject.optJSONArray("adverts");
                if (adverts!=null && adverts.length() >0) {
                    JSONObject advert = adverts.getJSONObject(0);
                    if (advert!=null) {
                        JSONArray contentsNew = advert.optJSONArray("contents");
                        if (contentsNew!=null && contentsNew.length()>0) {
                            JSONObject jsonObjectNew = contentsNew.getJSONObject(0);
                            if (jsonObjectNew!=null){
                                data.setImgUrl(jsonObjectNew.optString("img_url"));//图片地址
                                data.setRawUrl(jsonObjectNew.optString("raw_url"));

                                data.setTitle(jsonObjectNew.optString("title"));
                                data.setScheme(jsonObjectNew.optString("scheme"));
                                data.setUrl(jsonObjectNew.optString("url"));
                                data.setRedNew(jsonObjectNew.optString("red_new"));
                                String red_new_start_time = jsonObjectNew.optString("red_new_start_time");
                                data.setRedNewStartTime(red_new_start_time);
                                // The id joins the start time with the full JSON text of the
                                // content object, so a change to any content field yields a new
                                // id. For start time T and content {"a":1}, the id is T{"a":1}.
                                data.setRedNewId(red_new_start_time + jsonObjectNew);

                            }

                            // Tracking ids are read only when contents is non-empty, whereas
                            // parseDaa reads them whenever the first advert exists.
                            JSONObject logMsgObject = advert.optJSONObject("log_msg");
                            if (logMsgObject!=null){
                                String showId = logMsgObject.optString("showId");//统计信息
                                String showBusinessInfo = logMsgObject.optString("showBusinessInfo");
                                data.setShowId(showId);
                                data.setShowBusinessInfo(showBusinessInfo);
                                String clickId1 = logMsgObject.optString("clickId");
                                String clickBusinessInfo = logMsgObject.optString("clickBusinessInfo");
                                data.setClickId(clickId1);
                                data.setClickBusinessInfo(clickBusinessInfo);
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            XesLog.d("TaskCenterBll", "parseVipEntrance:e=" + e);
        }
        return data;
    }

    /**
     * Maps the first advert onto the task-center entity: contents[0] describes the pendant,
     * contents[1] the pop-up image with its bubble and auto-close time, and log_msg the tracking
     * ids. With a single content entry only the pendant fields are set; with none, only the
     * tracking ids can be set.
     */
    private TaskCenterAdvertEntity parseDaa(JSONObject jsonObject) {
        TaskCenterAdvertEntity data= new TaskCenterAdvertEntity();
        try {
            if (jsonObject!=null) {
                if (jsonObject != null) {
                    JSONArray adverts = jsonObject.optJSONArray("adverts");
                    if (adverts!=null && adverts.length() > 0) {
                        JSONObject advert = adverts.getJSONObject(0);
                        if (advert!=null) {
                            JSONArray contentsNew = advert.optJSONArray("contents");
                            if (contentsNew!=null && contentsNew.length()>0) {
                                JSONObject jsonObjectNew = contentsNew.getJSONObject(0);
                                if (jsonObjectNew!=null){
                                    String schemeNew = jsonObjectNew.optString("scheme");//挂件图片
                                    String img_urlNew = jsonObjectNew.optString("img_url");
                                    data.setScheme(schemeNew);
                                    data.setGifImgUrl(img_urlNew);
                                    boolean isShowPendant = false;
                                    // The pendant counts as shown only when both scheme and image
                                    // URL are non-empty. For example, a scheme with an empty
                                    // img_url gives false, although both values are still stored.
                                    if (!TextUtils.isEmpty(schemeNew) && !TextUtils.isEmpty(img_urlNew)) {
                                        isShowPendant = true;//是否显示挂件
                                    }

                                    data.setHasPendant(isShowPendant);
                                }
                            }
                            if (contentsNew!=null && contentsNew.length()>1) {
                                JSONObject jsonObjectNew = contentsNew.getJSONObject(1);
                                if (jsonObjectNew!=null){
                                    data.setImgUrl(jsonObjectNew.optString("img_url"));//图片地址
                                    data.setBubble(jsonObjectNew.optString("bubble"));//气泡
                                    // auto_close_sec is kept as a string, and optString converts a
                                    // numeric value such as 5 to "5".
                                    data.setAutoCloseSec(jsonObjectNew.optString("auto_close_sec"));//消失时间
                                }
                            }
                            JSONObject logMsgObject = advert.optJSONObject("log_msg");
                            if (logMsgObject!=null){
                                String showId = logMsgObject.optString("showId");//统计信息
                                String showBusinessInfo = logMsgObject.optString("showBusinessInfo");
                                data.setShowId(showId);
                                data.setShowBusinessInfo(showBusinessInfo);
                                String clickId1 = logMsgObject.optString("clickId");
                                String clickBusinessInfo = logMsgObject.optString("clickBusinessInfo");
                                data.setClickId(clickId1);
                                data.setClickBusinessInfo(clickBusinessInfo);
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            XesLog.d("TaskCenterBll", "parseData:e=" + e);
        }
        return data;
    }

    /**
     * Serialises the current grade and province selections as integers. A value that is not a
     * base-10 integer becomes 0, so when neither parses, both fields are sent as 0.
     */
    private String generateInfoJson() {
        Map<String, Object> infoParam = new HashMap<>();
        infoParam.put("grade", parseInt(XesGradeUtils.getSelectGradeId()));
        infoParam.put("area", parseInt(XesProvinceUtils.getSelectProvinceId()));
        return GSONUtil.toJson(infoParam);
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-int-range input, because Integer.parseInt
     * throws NumberFormatException for each of these; "12" gives 12.
     */
    private int parseInt(String productId) {
        try {
            return Integer.parseInt(productId, 10);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Rebuilt on every request, so version, network, screen size and login state reflect the
     * moment of the call.
     */
    private String generateClientEntity() {
        Map<String, Object> clientInfoParam = new HashMap<>();
        clientInfoParam.put("os", "android");
        clientInfoParam.put("client_id", 7);
        clientInfoParam.put("version", AppUtils.getAppVersionName(mContext));
        clientInfoParam.put("int_version", AppUtils.getAppVersionCode(mContext));
        clientInfoParam.put("net", NetWorkHelper.isWifiDataEnable(mContext) ? "wifi" : "nowifi");
        // Joins width and height with an asterisk, so a 1080 by 1920 screen gives "1080*1920".
        clientInfoParam.put("screen", XesScreenUtils.getScreenWidth() + "*" + XesScreenUtils.getScreenHeight());
        boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
        if (alreadyLogin) {
            MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
            // Set to 1 only when a user is logged in, user info exists and its code type equals
            // the registration login type. Missing user info counts as 0.
            boolean is_first_register = myUserInfoEntity!=null && myUserInfoEntity.getCode_type() == LoginEnter.LOGIN_TYPE_REGIST;
            clientInfoParam.put("is_first_register", is_first_register ? 1 : 0);
        } else {
            //未登录，指定为非首次注册
            clientInfoParam.put("is_first_register", 0);
        }
        return GSONUtil.toJson(clientInfoParam);
    }

}
