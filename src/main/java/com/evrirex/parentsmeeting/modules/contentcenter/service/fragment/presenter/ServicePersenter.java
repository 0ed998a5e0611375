/*
 * Sends the service-page requests through one ServiceHttpManager and turns each JSON reply into
 * entities handed to a listener the caller supplies. Service info is parsed with Gson and then
 * filled further from a nested ad JSON string, whose sections are sorted by template id into tool,
 * banner and atmosphere objects. Before the listener sees the feed and topic lists, placeholder
 * WorkEntity rows with view types 2, 3 and 4 are inserted or removed. The public isRequestingFeed
 * flag is shared state, and the feed callbacks clear it. Login state decides the student id and
 * the user type that are sent.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.writerlog.XesWriterLog;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.ReqWorkListListener;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.ReqsListener;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.TopicResqLis;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.RspWorkInfo;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.BannerTool;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.CommunityBannerAtmosphere;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.CommunityTopAtmosphere;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.ServiceTool;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.CommWorkEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.ThemeTopicInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.WorkEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.http.ServiceHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.interf.StarLikeListener;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicePersenter {
    /**
     * Built once from the context in the constructor and used by every request method.
     */
    final ServiceHttpManager serviceHttpManager;

    /**
     * Volatile so a value written on one thread is seen by the others. The success and error
     * callbacks of requestWorkList reset it to false in finally blocks.
     */
    public volatile boolean isRequestingFeed = false;

    public ServicePersenter(Context context) {
        this.serviceHttpManager = new ServiceHttpManager(context);
    }

    /**
     * Sends the selected grade id, the student id ("0" when not logged in), the selected province
     * id, the business line id and the home user type. Both failure paths call onFailed with no
     * detail.
     */
    public void requestSerInfo(final ReqsListener reqsListener) {
        String stuId;
        if (AppBll.getInstance().isAlreadyLogin()) {
            stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        } else {
            stuId = "0";
        }
        serviceHttpManager.getServiceInfo(XesGradeUtils.getSelectGradeId()
            , stuId, XesProvinceUtils.getSelectProvinceId(), SDKInfo.businessLineId, getHomeUserType(), new HttpCallBack() {

                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    // The cast expects the reply body to be a JSONObject. Any other type throws
                    // ClassCastException out of onPmSuccess.
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    RspWorkInfo entity = JsonUtil.GsonToBean(jsonObject.toString(), RspWorkInfo.class);
                    // Needs the entity Gson has just built, because it sets the ad-derived objects
                    // on it in place. The filled entity only goes to onSuccess after this step.
                    parseAdData(jsonObject, entity);
                    Log.d("nettest", "onPmSuccess: " + jsonObject);
                    reqsListener.onSuccess(entity);
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    reqsListener.onFailed();
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    reqsListener.onFailed();
                }
            });
    }

    private ReentrantLock lock = new ReentrantLock();//创建锁对象
    //ReentrantLock带参数可以实现公平锁和非公平锁，非公平锁是Reentrantlock默认使用的锁。而synchronized为非公平锁
    public void requestWorkList(final String from, final SmartRefreshLayout refreshLayout, final int offset, int columnId,
                                String sort, int isSchoolmate, final ReqWorkListListener reqsListener) {
        // Fetches one page of the community feed for the given offset, column, sort order and
        // schoolmate flag.
        XesWriterLog.d("断点位置开始请求", " from : " + from + " offset : " + offset + " columnId : " + columnId);
        try {
            serviceHttpManager.getCommInfo(offset, columnId, sort, isSchoolmate, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    try {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        CommWorkEntity commWorkEntity = JsonUtil.GsonToBean(jsonObject.toString(), CommWorkEntity.class);
                        // Empty-reply branch. A null entity, or one with a null or empty list, is
                        // turned into an entity with an empty list so the placeholder rows below
                        // can be added.
                        if (commWorkEntity == null || commWorkEntity.getList() == null || commWorkEntity.getList().isEmpty()){
                            if (commWorkEntity == null){
                                commWorkEntity = new CommWorkEntity();
                            }
                            if (commWorkEntity.getList() == null){
                                commWorkEntity.setList(new ArrayList<>());
                            }
                            ThemeTopicInfoEntity themeTopicInfo = commWorkEntity.themeTopicInfo;
                            // A topic id of "0" counts as no topic. A real topic is put first as a
                            // view type 4 row. Otherwise a single view type 2 row is appended.
                            if (themeTopicInfo != null && !TextUtils.equals(themeTopicInfo.getTopicId(), "0")) {
                                WorkEntity workEntity = new WorkEntity();
                                workEntity.themeTopicInfo = themeTopicInfo;
                                workEntity.setViewType(4);
                                commWorkEntity.getList().add(0, workEntity);
                            } else {
                                WorkEntity workEntity = new WorkEntity();
                                workEntity.setViewType(2);
                                commWorkEntity.getList().add(workEntity);
                            }
                            // When the server answers offset 0 to a request whose offset was not
                            // 0, the row just added is dropped and a view type 3 row is appended
                            // instead. Example: offset 20, empty list, no topic: [type 2] becomes
                            // [] and then [type 3]. With a topic, [type 4] becomes [type 3].
                            if (commWorkEntity.getOffset() == 0 && offset != 0 && !commWorkEntity.getList().isEmpty()){
                                commWorkEntity.getList().remove(commWorkEntity.getList().size() - 1);
                                parseWorkData(commWorkEntity);
                            }
                        }else {
                            // Non-empty reply. A real topic row is put at index 0 ahead of the
                            // server's works, and a view type 3 row is appended only when the
                            // returned offset is 0.
                            ThemeTopicInfoEntity themeTopicInfo = commWorkEntity.themeTopicInfo;
                            if (themeTopicInfo != null && !TextUtils.equals(themeTopicInfo.getTopicId(), "0")) {
                                WorkEntity workEntity = new WorkEntity();
                                workEntity.themeTopicInfo = themeTopicInfo;
                                workEntity.setViewType(4);
                                commWorkEntity.getList().add(0, workEntity);
                            }
                            //当为最后一页的时候，增加一个尾部
                            parseWorkData(commWorkEntity);
                        }

                        // The listener is called inside the try, so the finally block clears
                        // isRequestingFeed even if onSuccess throws.
                        reqsListener.onSuccess(commWorkEntity);
                    } finally {
                        XesWriterLog.d("释放锁，结束请求", "---");
                        isRequestingFeed = false;
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    reqsListener.onFailed(msg);
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    try {
                        // Reports the error message from the response entity. The finally block
                        // clears isRequestingFeed even if onFailed throws.
                        reqsListener.onFailed(responseEntity.getErrorMsg());
                    } finally {
                        isRequestingFeed = false;
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while the request is being issued are printed and go no further.
            // The listener is not called for them.
            e.printStackTrace();
        }
    }

    private void parseWorkData(CommWorkEntity commWorkEntity) {
        // Appends a view type 3 row whenever the returned offset is 0. Both callers make sure the
        // list is non-null before calling.
        if (commWorkEntity.getOffset() == 0 && commWorkEntity.getList().size() >= 0) {
            WorkEntity workEntity = new WorkEntity();
            workEntity.setViewType(3);
            commWorkEntity.getList().add(workEntity);
        }
    }

    private ReentrantLock topicLock = new ReentrantLock();

    public void requestTopicList(int schoolmate, int offset, int topicId,
                                 String sort, String justConfig, final TopicResqLis topicResqLis) {
        // Fetches the works of a topic. Unlike the feed, this path never adds a topic row and does
        // not touch isRequestingFeed.
        serviceHttpManager.getTopicList(schoolmate, offset, topicId, sort, justConfig, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                CommWorkEntity commWorkEntity = JsonUtil.GsonToBean(jsonObject.toString(), CommWorkEntity.class);
                // In the empty-reply branch both arms end the same way: the list exists and holds
                // one view type 2 row.
                if (commWorkEntity == null || commWorkEntity.getList() == null || commWorkEntity.getList().size() == 0) {
                    if (commWorkEntity == null){
                        commWorkEntity = new CommWorkEntity();
                    }
                    if (commWorkEntity.getList() == null) {
                        commWorkEntity.setList(new ArrayList<WorkEntity>());
                        WorkEntity workEntity = new WorkEntity();
                        workEntity.setViewType(2);
                        commWorkEntity.getList().add(workEntity);
                    } else {
                        WorkEntity workEntity = new WorkEntity();
                        workEntity.setViewType(2);
                        commWorkEntity.getList().add(workEntity);
                    }
                    //当为最后一页的时候，增加一个尾部
                    if (commWorkEntity.getOffset() == 0 && offset != 0 && commWorkEntity.getList().size() > 0) {
                        // Reached only when the server answers offset 0 to a request with a
                        // nonzero offset. The type 2 row just added is swapped for the type 3 row
                        // from parseWorkData. With requested offset 0, the list stays [type 2].
                        commWorkEntity.getList().remove(commWorkEntity.getList().size() - 1);
                        parseWorkData(commWorkEntity);
                    }
                    topicResqLis.onSuccess(commWorkEntity);
                } else {
                    // A non-empty list gets a trailing view type 3 row only when the returned
                    // offset is 0.
                    parseWorkData(commWorkEntity);
                    topicResqLis.onSuccess(commWorkEntity);

                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // justConfig picks which failure callback reports the message. "1" goes to
                // onConfigFailed and any other value, including null, goes to onDataFailed. The
                // error path below uses the same rule.
                if (TextUtils.equals(justConfig, "1")) {
                    topicResqLis.onConfigFailed(msg);
                } else {
                    topicResqLis.onDataFailed(msg);
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (TextUtils.equals(justConfig, "1")) {
                    topicResqLis.onConfigFailed(responseEntity.getErrorMsg());
                } else {
                    topicResqLis.onDataFailed(responseEntity.getErrorMsg());
                }

            }
        });
    }


    /**
     * Sends a like or star operation on a work, using the same student id rule as requestSerInfo.
     * onSuccess always receives the fixed string "ok". The failure overrides only call super, so
     * the listener is not called on failure.
     */
    public void requestLikeStar(String workId, int operation, int time, final StarLikeListener starLikeListener) {
        String stuId;
        if (AppBll.getInstance().isAlreadyLogin()) {
            stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        } else {
            stuId = "0";
        }
        serviceHttpManager.toLikeStar(stuId, workId, operation, time, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                starLikeListener.onSuccess("ok");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    private void parseAdData(JSONObject jsonObject, RspWorkInfo entity) {
        try {
            // The app_service_ad field holds JSON as a string, so it is parsed a second time
            // before data.sectionList can be read. If a field is missing or the JSON is malformed,
            // a JSONException is thrown. It is printed, and the entity keeps whatever sections
            // were already set.
            JSONArray sectionList = new JSONObject(jsonObject.getString("app_service_ad")).getJSONObject("data").getJSONArray("sectionList");
            for (int i = 0; i < sectionList.length(); i++) {
                JSONObject jsonObject1 = sectionList.getJSONObject(i);
                // Sections are matched on templateId, which optInt reads as 0 when it is absent,
                // so such a section matches none of the branches. If two sections share an id, the
                // later one replaces the earlier one.
                if (jsonObject1.optInt("templateId") == 701) {
                    ServiceTool serviceTool = JsonUtil.GsonToBean(jsonObject1.toString(), ServiceTool.class);
                    entity.setServiceTool(serviceTool);
                } else if (jsonObject1.optInt("templateId") == 703) {
                    BannerTool bannerTool = JsonUtil.GsonToBean(jsonObject1.toString(), BannerTool.class);
                    // The tracking ids are copied onto the banner images before the banner is
                    // attached to the entity.
                    parseBuryData(bannerTool);
                    entity.setBannerTool(bannerTool);
                } else if (jsonObject1.optInt("templateId") == 704) {
                    CommunityTopAtmosphere atmosphere = JsonUtil.GsonToBean(jsonObject1.toString(), CommunityTopAtmosphere.class);
                    entity.setTopAtmosphere(atmosphere);
                } else if (jsonObject1.optInt("templateId") == 705) {
                    CommunityBannerAtmosphere atmosphere = JsonUtil.GsonToBean(jsonObject1.toString(), CommunityBannerAtmosphere.class);
                    entity.setBannerAtmosphere(atmosphere);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the click id and show id of the first banner item onto every image in that item's
     * main image list. Later items are not touched. A null tool, an empty item list, or a missing
     * message or image list leaves everything unchanged.
     */
    private void parseBuryData(BannerTool bannerTool) {
        if (bannerTool != null) {
            if (bannerTool.getItemList() != null && bannerTool.getItemList().size() > 0) {
                if (bannerTool.getItemList().get(0).getItemMsg() != null && bannerTool.getItemList().get(0).getItemMsg().getMainImgList() != null) {
                    for (int i = 0; i < bannerTool.getItemList().get(0).getItemMsg().getMainImgList().size(); i++) {
                        bannerTool.getItemList().get(0).getItemMsg().getMainImgList().get(i).setClickId(bannerTool.getItemList().get(0).getClickId());
                        bannerTool.getItemList().get(0).getItemMsg().getMainImgList().get(i).setShowId(bannerTool.getItemList().get(0).getShowId());
                    }
                }

            }
        }
    }

    /**
     * Returns "" when the user is logged out. Otherwise it reads ShareDataManager under a key that
     * ends with the student id, so each student has a separate entry. An empty or missing stored
     * value also gives "".
     */
    public static String getHomeUserType(){
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return "";
        }else {
           String homeUserType = ShareDataManager.getInstance().getString("sp_nine_home_user_type" +UserBll.getInstance().getMyUserInfoEntity().getStuId(),
                   "", 2);
           if (!TextUtils.isEmpty(homeUserType)) {
               return homeUserType;
           }
        }
        return "";
    }
}
