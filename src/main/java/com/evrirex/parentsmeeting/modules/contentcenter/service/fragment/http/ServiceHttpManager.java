/*
 * Sends the community service's JSON POST requests for the service configuration, a paged work
 * list, a like operation and a paged topic work list. Each public method builds a fresh HashMap of
 * parameters and turns it into a JSON body with JsonUtil.toJson inside HttpRequestParams. It then
 * hands that body to the inherited sendJsonPost with one of the endpoint URLs, so the response
 * arrives only through the given HttpCallBack. None of these methods changes a field of this
 * class, so they can be called in any order.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ServiceHttpManager extends BaseHttpBusiness {

    /**
     * Every endpoint field below is concatenated from this value once per instance, when the
     * object is built, so changing it later would not change them.
     */
    private String BASE_COMM_URL = "https://api.community.example/super-community";
    private String SERVICE_INFO_URL = BASE_COMM_URL + "/api/supercommunity/config"; //服务配置
    private String Comm_WORK_LIST_URL = BASE_COMM_URL + "/api/work/list"; //服务作品列表
    private String COMM_TOPIC_PAGE = BASE_COMM_URL + "/api/work/topic/list";// 服务话题分页
    private String WORK_LIKE_STAR = BASE_COMM_URL + "/comments/like/star"; //点赞


    /**
     * Only getServiceInfo uses this, to read the app version name and code.
     */
    private Context context;

    public ServiceHttpManager(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * 获取服务配置
     *
     * @param gradeId
     * @param userId
     * @param provinceId
     * @param XBusinesslineId
     * @param userType
     * @param httpCallBack
     */
    public void getServiceInfo(String gradeId, String userId, String provinceId, String XBusinesslineId, String userType, final HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();

        Map<String, Object> map = new HashMap<>();
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so a
        // bad gradeId, provinceId or XBusinesslineId fails here before any request goes out. A
        // valid value such as "7" is sent as the JSON number 7.
        map.put("gradeId", Integer.parseInt(gradeId));
        map.put("provinceId", Integer.parseInt(provinceId));
        map.put("XBusinesslineId", Integer.parseInt(XBusinesslineId));
        map.put("identifierForClient", AppBll.getInstance().getAppInfoEntity().getAppUUID());// 设备ID
        map.put("appVersion", AppUtils.getAppVersionName(context));                             // app版本号
        map.put("systemVersion", DeviceInfo.getDeviceName());                                   // 设备名称
        map.put("systemName", "android");                                                       // app系统名称
        // The empty-string prefix sends the version code as a JSON string, so 120 becomes "120",
        // while the ids above go out as numbers.
        map.put("appVersionNumber", "" + AppUtils.getAppVersionCode(context)); // app版本码
        String url = SERVICE_INFO_URL;
        params.setJson(JsonUtil.toJson(map));
        sendJsonPost(url, params, httpCallBack);
    }


    /**
     * 获取作品列表
     * @param offset       分页偏移
     * @param columnId         栏目ID
     */
    public void getCommInfo(int offset,int columnId, String sort, int isSchoolmate, final HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("columnId", columnId);
        map.put("isSchoolmate", isSchoolmate);
        // Unlike getTopicList, this method puts sort in the map even when it is empty.
        map.put("sort", sort);
        params.setJson(JsonUtil.toJson(map));
        sendJsonPost(Comm_WORK_LIST_URL, params, httpCallBack);
    }

    /**
     * 点赞
     * @param userId            用户ID
     * @param workId         作品ID
     * @param operation         操作类型
     * @param objectCreateTime  作品的创建时间
     * @param httpCallBack
     */
    public void toLikeStar(String userId,String workId, int operation, int objectCreateTime, final HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        Map<String, Object> map = new HashMap<>();
        // tenantId and objectType are the same on every call; only workId, operation and
        // objectCreateTime change.
        map.put("tenantId", "community");
        map.put("objectId", workId);
        map.put("operation", operation);
        map.put("objectCreateTime", objectCreateTime);
        map.put("objectType", 1);
        params.setJson(JsonUtil.toJson(map));
        sendJsonPost(WORK_LIKE_STAR, params, httpCallBack);
    }

    /**
     * 话题作品列表
     *
     * @param schoolmate  是否只请求校友圈
     * @param offset
     * @param topicId
     * @param sort
     * @param justConfig
     * @param httpCallBack
     */
    public void getTopicList(int schoolmate, int offset, int topicId, String sort,String justConfig, final HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("topicId", topicId);
        map.put("isSchoolmate", schoolmate);
        // TextUtils.isEmpty is true for both null and "", so in either case the sort key is left
        // out of the body altogether.
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort", sort);
        }
        map.put("justConfig", justConfig);
        params.setJson(JsonUtil.toJson(map));
        sendJsonPost(COMM_TOPIC_PAGE, params, httpCallBack);
    }

}
