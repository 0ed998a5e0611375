/*
 * Builds the HTTP requests for home-feed, course-filter, creator, reading, follow,
 * correction-notebook and booking endpoints, and hands each one to the inherited sendPost, sendGet
 * or sendJsonPost together with the caller's HttpCallBack. Every request method creates a fresh
 * HttpRequestParams, adds body parameters (some only when the value is non-empty), and joins a
 * host constant from AppConfig or AppHostInfo with a path. The instance state is the public
 * DEFAULT_MAIN_PAGE_URL and a screen-size string cached lazily from mContext the first time
 * getHomeList runs. Two methods wrap the callback: getLiveStatus parses the response into a
 * LiveStatusBean for an ILiveStatusCallBack, and getInnerPush forwards all three outcomes to the
 * caller's callback.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.LiveStatusBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.search.DefCreatorHttpUrl;

import java.util.Map;

/**
 * Inherits mContext and the send methods from BaseHttpBusiness. Every request method returns void,
 * so results reach the caller only through the callback it passes in.
 */
public class HomeHttpManager extends BaseHttpBusiness {
    /**
     * Public and non-final, and built from AppConfig.HOST_MAIN_STANDARD when the instance is
     * created. getHomeList posts page 1 here, and also uses it for later pages when no url is
     * given, so reassigning it on an instance redirects both cases.
     */
    public String DEFAULT_MAIN_PAGE_URL = AppConfig.HOST_MAIN_STANDARD + "/ads/app/home/flow";
    /**
     * Holds the "width*height" text built by getScreenInfo. It stays null until the first call and
     * is then reused for the life of this instance.
     */
    private String screenInfo;

    /**
     * The context goes to the superclass and comes back as mContext, which getScreenInfo reads for
     * the screen metrics.
     */
    public HomeHttpManager(Context context) {
        super(context);
    }

    /**
     * Returns the cached value when it is non-empty. Otherwise it reads the screen metrics once
     * and stores them, so a Point of 1080 by 2340 yields "1080*2340" on every later call.
     */
    private String getScreenInfo() {
        if (!TextUtils.isEmpty(screenInfo)) {
            return screenInfo;
        }
        Point point = XesScreenUtils.getScreenMetrics(mContext);
        // The int is joined with the "*" String, so this is text concatenation, not
        // multiplication.
        screenInfo = point.x + "*" + point.y;
        return screenInfo;
    }

    /**
     * @param url          url：向服务器请求的的地址
     * @param page         page:该页的页码
     * @param userType     用户类型
     * @param isForce      用户升年级处理(1表示已升年级)
     * @param httpCallBack
     */
    public void getHomeList(String url, int page, String gradeId, String dataSource, String provinceId, String userType, String isForce, final HttpCallBack httpCallBack) {
        // Sends gradeId, provinceId, dataSource, page, isForce and screen on every call. userType
        // and userId are sent only under the conditions checked below.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("gradeId", gradeId);
        requestParams.addBodyParam("provinceId", provinceId);
        requestParams.addBodyParam("dataSource", dataSource);
        requestParams.addBodyParam("page", String.valueOf(page));
        // An empty or null userType leaves the key out entirely rather than sending a blank value.
        if (!TextUtils.isEmpty(userType)) {
            requestParams.addBodyParam("userType", userType);
        }
        // userId is the stored user's stuId and is sent only when AppBll reports a login, so guest
        // requests carry no userId key.
        if (AppBll.getInstance().isAlreadyLogin()) {
            requestParams.addBodyParam("userId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        }
        requestParams.addBodyParam("isForce", isForce);
        // Sends the cached screen size, e.g. "1080*2340", computed on the first call only.
        requestParams.addBodyParam("screen", getScreenInfo());
        // Page 1 always goes to DEFAULT_MAIN_PAGE_URL and ignores the url argument. For any other
        // page the caller's url is used, and an empty or null url falls back to the default. For
        // example, page=1 with url "X" posts to the default, while page=2 with url "X" posts to
        // "X".
        if (page == 1) {
            sendPost(DEFAULT_MAIN_PAGE_URL, requestParams, httpCallBack);
        } else {
            if (TextUtils.isEmpty(url)) {
                url = DEFAULT_MAIN_PAGE_URL;
            }
            sendPost(url, requestParams, httpCallBack);
        }
    }

    /**
     * 获取直播状态
     *
     * @param planId
     * @param iLiveStatusCallBack
     */
    public void getLiveStatus(final String planId, final ILiveStatusCallBack iLiveStatusCallBack) {
        // The planId is sent under the key itemId, and isHome is fixed to "1".
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("itemId", planId);
        requestParams.addBodyParam("isHome", "1");

        // Only onPmSuccess is overridden, so on failure or error iLiveStatusCallBack is not called
        // at all.
        sendPost(AppConfig.HTTP_HOST_API + "/galaxyapi/Feed/Feed/checkIsPlayBack", requestParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response's JSON object is turned back into a string and parsed by GSON into
                // a LiveStatusBean.
                LiveStatusBean bean = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(),
                        LiveStatusBean.class);
                // A null listener is allowed, but the response is still parsed first. The captured
                // planId is handed back with the bean so the caller can match each reply to its
                // request.
                if (iLiveStatusCallBack != null) {
                    iLiveStatusCallBack.onLoadSuccess(planId, bean);
                }
            }
        });

    }

    /**
     * Contains no statements, so calling it has no effect on this instance or its cached screen
     * string.
     */
    public void onDestory() {

    }

    /**
     * gradeId is left out when it is empty or null, while provinceId is always sent. The request
     * posts to the mall host.
     */
    public void getAppHomeGrade(String gradeId, String provinceId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        if (!TextUtils.isEmpty(gradeId)) {
            params.addBodyParam("gradeId", gradeId);
        }
        params.addBodyParam("provinceId", provinceId);
        sendPost(AppConfig.HTTP_HOST_MALL + "/app/home/sift", params, callBack);

    }

    /**
     * 获取年级tab（不包含选择年级按钮）
     *
     * @param gradeId
     * @param provinceId
     * @param channelId
     * @param editionId
     * @param httpCallBack
     */
    public void getSubjectHomeList(String gradeId, String provinceId, String channelId, String editionId, final HttpCallBack httpCallBack) {
        // The caller's editionId is sent under the key versionId. The subop path here is also used
        // by getCouseDifficultyListForSubject and getFilterTeacher.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("gradeId", gradeId);
        requestParams.addBodyParam("provinceId", provinceId);
        requestParams.addBodyParam("channelId", channelId);
        requestParams.addBodyParam("versionId", editionId);
        sendPost(AppConfig.HTTP_HOST_MALL + "/app/redisign/subop", requestParams, httpCallBack);
    }

    /**
     * 获取免费专区页签信息
     *
     * @param classType
     * @param httpCallBack
     */
    public void getFreeZoneTab(String classType, final HttpCallBack httpCallBack) {
        // Sends no body parameters. classType is joined straight onto the path, so classType "3"
        // requests a path ending in /aggsubop/3, and a null would be joined as the text null by
        // Java string concatenation.
        HttpRequestParams requestParams = new HttpRequestParams();
        sendGet(AppConfig.HTTP_HOST_MALL + "/aggsubop/" + classType, requestParams, httpCallBack);
    }

    /**
     * 获取寒暑假
     *
     * @param gradeId
     * @param provinceId
     * @param channelId
     * @param columnId   可为空
     * @param editionId
     * @param classType
     * @param subjectId  可为空
     * @param httpCallBack
     */
    public void getCouseDifficultyList(String gradeId, String provinceId, String channelId, String columnId, String editionId, String classType, String subjectId, final HttpCallBack httpCallBack) {
        // Delegates to the longer overload with params set to "". Both overloads therefore post
        // the same eight keys to the same path, and this one carries an empty params value.
        getCouseDifficultyList(gradeId, provinceId, channelId, columnId, editionId, classType, subjectId, "", httpCallBack);
    }

    /**
     * 获取寒暑假 筛选老师 二级页面
     *
     * @param gradeId
     * @param provinceId
     * @param channelId
     * @param columnId
     * @param editionId
     * @param classType
     * @param subjectId
     * @param httpCallBack
     */
    public void getCouseDifficultyList(String gradeId, String provinceId, String channelId, String columnId
            , String editionId, String classType, String subjectId, String params, final HttpCallBack httpCallBack) {
        // editionId becomes versionId and classType becomes type. params is passed through
        // unchanged as its own body field.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("gradeId", gradeId);
        requestParams.addBodyParam("provinceId", provinceId);
        requestParams.addBodyParam("channelId", channelId);
        requestParams.addBodyParam("columnId", columnId);
        requestParams.addBodyParam("versionId", editionId);
        requestParams.addBodyParam("type", classType);
        requestParams.addBodyParam("subjectId", subjectId);
        requestParams.addBodyParam("params", params);
        sendPost(AppConfig.HTTP_HOST_MALL + "/app/redisign/pkgInfos", requestParams, httpCallBack);
    }

    /**
     * 获取 课程 推荐老师
     *
     * @param gradeId
     * @param provinceId
     * @param channelId
     * @param columnId
     * @param editionId
     * @param classType
     * @param subjectId
     * @param httpCallBack
     */
    public void getCouseDifficultyListForSubject(String gradeId, String provinceId, String channelId, String columnId, String editionId, String classType, String subjectId, final HttpCallBack httpCallBack) {
        // Sends the same seven keys as the longer getCouseDifficultyList, with no params key, but
        // posts to the subop path instead of pkgInfos.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("gradeId", gradeId);
        requestParams.addBodyParam("provinceId", provinceId);
        requestParams.addBodyParam("channelId", channelId);
        requestParams.addBodyParam("columnId", columnId);
        requestParams.addBodyParam("versionId", editionId);
        requestParams.addBodyParam("type", classType);
        requestParams.addBodyParam("subjectId", subjectId);
        sendPost(AppConfig.HTTP_HOST_MALL + "/app/redisign/subop", requestParams, httpCallBack);
    }

    /**
     * 以老师筛选
     *
     * @param filterKey
     * @param filterId
     * @param gradeId
     * @param provinceId
     * @param channelId
     * @param columnId
     * @param classType
     * @param subjectId
     * @param httpCallBack
     */
    public void getFilterTeacher(String filterKey, String filterId, String gradeId, String provinceId, String channelId, String columnId, String classType, String subjectId, final HttpCallBack httpCallBack) {
        // Unlike the other subop callers, this sends no versionId. It adds one extra key chosen by
        // the caller.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("gradeId", gradeId);
        requestParams.addBodyParam("provinceId", provinceId);
        requestParams.addBodyParam("channelId", channelId);
        requestParams.addBodyParam("columnId", columnId);
        requestParams.addBodyParam("type", classType);
        requestParams.addBodyParam("subjectId", subjectId);
        // The key is taken from the caller, so filterKey "k" with filterId "7" adds k=7 beside the
        // fixed keys.
        requestParams.addBodyParam(filterKey, filterId);
        sendPost(AppConfig.HTTP_HOST_MALL + "/app/redisign/subop", requestParams, httpCallBack);
    }

    /**
     * @param planId
     * @param requestCallBack
     */
    public void suYangPreview(String planId, HttpCallBack requestCallBack) {
        // A GET request whose only parameter is planId.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("planId", planId);
        sendGet(AppConfig.HTTP_HOST_MALL + "/project/videourl", requestParams, requestCallBack);
    }

    /**
     * 获取精品课(常规课)，更多列表
     *
     * @param frameId
     * @param page
     * @param httpCallBack
     */
    public void getHomeContentMore(String frameId, String provinceId, String gradeId, int page, final HttpCallBack httpCallBack) {
        // page is sent as its decimal string, e.g. 2 becomes "2". The request goes to the
        // HTTP_GALAXY host rather than the mall host.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("frameId", frameId);
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("provinceId", provinceId);
        params.addBodyParam("page", String.valueOf(page));
        sendPost(AppConfig.HTTP_GALAXY + "/Home/frame/contentMore", params, httpCallBack);
    }

    /**
     * 获取名师冠军 更多列表
     *
     * @param frameId
     * @param page
     * @param httpCallBack
     */
    public void getHomeCreatorMore(String frameId, String provinceId, String gradeId, int page, String rankId, final HttpCallBack httpCallBack) {
        // Same shape as getHomeContentMore, plus rankId, and posted to the creatorMore path.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("frameId", frameId);
        params.addBodyParam("rankId", rankId);
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("provinceId", provinceId);
        params.addBodyParam("page", String.valueOf(page));
        sendPost(AppConfig.HTTP_GALAXY + "/Home/frame/creatorMore", params, httpCallBack);
    }

    /**
     * 获取话题（discovery:读书）列表
     *
     * @param topicId      话题id
     * @param page
     * @param gradeId
     * @param provinceId
     * @param httpCallBack
     */
    public void getTopicList(String topicId, int page, String gradeId, String provinceId, final HttpCallBack
            httpCallBack) {
        // The page size is fixed at "20" under the key pagenum, while page is the caller's page
        // number.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("topicId", topicId);
        params.addBodyParam("page", String.valueOf(page));
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("provinceId", provinceId);
        params.addBodyParam("pagenum", "20");
        sendPost(AppConfig.HTTP_GALAXY + "/feed/topic/feedList", params, httpCallBack);
    }

    /**
     * 获取读书作品详情
     *
     * @param itemId       视频itemId
     * @param topicId      话题ID
     * @param httpCallBack
     */
    public void getReaderWorkDetail(String itemId, String topicId, String commentId, int isMyReciter, final
    HttpCallBack httpCallBack) {
        // isMyReciter is sent as its decimal string, so 1 becomes "1".
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("itemId", itemId);
        params.addBodyParam("topicId", topicId);
        params.addBodyParam("commentId", commentId);
        params.addBodyParam("isMyReciter", String.valueOf(isMyReciter));
        sendPost(AppConfig.HTTP_HOST_MALL + "/readers/detail", params, httpCallBack);
    }

    /**
     * "北京市|省级行政区","312|行政区代码","北京/行政区名称
     */
    public void getReaderAddressInfo(String provinceCode, final HttpCallBack httpCallBack) {
        // The province code is sent under the key code. Its reply feeds the code that
        // saveReaderAddress later sends.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("code", provinceCode);
        sendPost(AppConfig.HTTP_HOST_MALL + "/logistics/addrs", params, httpCallBack);
    }

    /**
     * 点赞
     *
     * @param itemId       --------------转译前的id
     * @param httpCallBack
     */
    public void addReaderLike(String itemId, String commentId, final HttpCallBack httpCallBack) {
        // itemId is sent under the key topicId, not itemId. This method and cancelReaderLike send
        // the same keys and differ only in the like or unlike path.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("topicId", itemId);
        params.addBodyParam("commentId", commentId);
        sendPost(AppConfig.HTTP_HOST_APP + "/commentapi/api/v1/like/like", params, httpCallBack);
    }

    /**
     * 取消点赞
     */
    public void cancelReaderLike(String itemId, String commentId, final HttpCallBack httpCallBack) {
        // Mirrors addReaderLike, with itemId again sent as topicId, but posts to the unlike path.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("topicId", itemId);
        params.addBodyParam("commentId", commentId);
        sendPost(AppConfig.HTTP_HOST_APP + "/commentapi/api/v1/like/unlike", params, httpCallBack);
    }

    /*  保存地址
     *   "id"  --------更新地址时候传id,新建地址不传
     *   "name" --收货人姓名
     *   "phone"   --收货人手机
     *   "province"  --省级
     *   "city" --城市
     *   "county"  --行政区
     *   "detail"  --详细地址
     *   "code"   --地址接口返回的code码
     *   "is_update"   ---是否作为默认地址  0否(默认)   1是
     *   */
    public void saveReaderAddress(String id, String name, String phone, String province, String city,
                                  String county, String addressInfo, String code,
                                  String isUpdate, final HttpCallBack httpCallBack) {
        // id is added only when non-empty, so an empty id saves a new address and a present id
        // updates that address. addressInfo goes out as detail and isUpdate as is_update.
        HttpRequestParams params = new HttpRequestParams();
        if (!TextUtils.isEmpty(id)) {
            params.addBodyParam("id", id);
        }
        params.addBodyParam("name", name);
        params.addBodyParam("phone", phone);
        params.addBodyParam("province", province);
        params.addBodyParam("city", city);
        params.addBodyParam("county", county);
        params.addBodyParam("detail", addressInfo);
        params.addBodyParam("code", code);
        params.addBodyParam("is_update", isUpdate);
        sendPost(AppConfig.HTTP_HOST_MALL + "/logistics/addrs/save", params, httpCallBack);
    }

    /**
     * 获取分享名片
     *
     * @param id
     * @param httpCallBack
     */
    public void getBusinessCard(String id, HttpCallBack httpCallBack) {
        // The id is sent as creatorId. The URL comes from DefCreatorHttpUrl, not from the
        // AppConfig hosts used elsewhere in this class.
        HttpRequestParams httpParams = new HttpRequestParams();
        httpParams.addBodyParam("creatorId", id);
        sendPost(DefCreatorHttpUrl.SHARE_CREATE_BUSINESS_CARD, httpParams, httpCallBack);
    }


    /**
     * 关注老师/名师
     *
     * @param teacherId
     * @param type         1：关注；2：取消关注；
     * @param httpCallBack
     */
    public void getFollowed(String teacherId, String type, String follow_channel, final HttpCallBack httpCallBack) {
        // Posts to the same follow path as the three-argument overload. It adds follow_channel,
        // and type selects 1 to follow or 2 to unfollow.
        HttpRequestParams httpParams = new HttpRequestParams();
        httpParams.addBodyParam("creatorId", teacherId);
        httpParams.addBodyParam("type", type);
        httpParams.addBodyParam("follow_channel", follow_channel);
        sendPost(AppConfig.HTTP_GALAXY + "/Follow/Follow/follow", httpParams, httpCallBack);
    }

    /**
     * 关注/取消关注 without a follow channel (the follow button's form).
     *
     * @param type 1：关注；2：取消关注；
     */
    public void getFollowed(String teacherId, String type, final HttpCallBack httpCallBack) {
        // Identical to the four-argument form except that no follow_channel key is sent.
        HttpRequestParams httpParams = new HttpRequestParams();
        httpParams.addBodyParam("creatorId", teacherId);
        httpParams.addBodyParam("type", type);
        sendPost(AppConfig.HTTP_GALAXY + "/Follow/Follow/follow", httpParams, httpCallBack);
    }

    /**
     * 获取名师关注列表
     *
     * @param url
     * @param page
     * @param httpCallBack
     */
    public void getFollowedList(String url, int page, final HttpCallBack httpCallBack) {
        // The page size is fixed at "10". Grade and province are not arguments: they are read from
        // the current selections in XesGradeUtils and XesProvinceUtils when the call is made, and
        // the URL comes from the caller.
        HttpRequestParams httpParams = new HttpRequestParams();
        httpParams.addBodyParam("page", String.valueOf(page));
        httpParams.addBodyParam("size", "10");
        httpParams.addBodyParam("gradeId", XesGradeUtils.getSelectGradeId());
        httpParams.addBodyParam("provinceId", XesProvinceUtils.getSelectProvinceId());
        sendPost(url, httpParams, httpCallBack);
    }

    /**
     * 创作者 头部信息接口
     *
     * @param creatorId
     * @param teacherId
     * @param httpCallBack
     */
    public void getCreatorBaseInfo(int creatorId, int teacherId, final HttpCallBack httpCallBack) {
        // Both ints become text by concatenation with "", e.g. 0 becomes "0".
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("creatorId", creatorId + "");
        requestParams.addBodyParam("teacherId", teacherId + "");
        sendPost(AppConfig.HTTP_HOST_MALL + "/Creator/Header/getHeaderInfo", requestParams, httpCallBack);
    }

    /**
     * 创作者 动态列表
     *
     * @param creatorId
     * @param categoryId
     * @param page
     * @param httpCallBack
     */
    public void getCreatorDynamic(String creatorId, String categoryId, int page, final HttpCallBack httpCallBack) {
        // categoryId is sent under the key category, and only when it is non-empty. The page size
        // is fixed at "10".
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("creatorId", creatorId + "");
        if (!TextUtils.isEmpty(categoryId)) {
            requestParams.addBodyParam("category", categoryId);
        }
        requestParams.addBodyParam("page", page + "");
        requestParams.addBodyParam("size", "10");
        sendPost(AppConfig.HTTP_GALAXY + "/Creator/Feed/getFeedList", requestParams, httpCallBack);
    }

    /**
     * 创作者 课程列表
     *
     * @param teacherId
     * @param creatorId
     * @param page
     * @param httpCallBack
     */
    public void getCreatorCourse(String teacherId, String creatorId, int page, final HttpCallBack httpCallBack) {
        // Sends teacherId, creatorId and page with no size key, posting to the galaxy course-list
        // path.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("teacherId", teacherId + "");
        requestParams.addBodyParam("creatorId", creatorId + "");
        requestParams.addBodyParam("page", page + "");
        sendPost(AppConfig.HTTP_GALAXY + "/Creator/Course/getCourseList", requestParams, httpCallBack);
    }

    /**
     * 创作者 获取当前老师 回答问题的排名
     *
     * @param teacherId
     * @param httpCallBack
     */
    public void getCreatorEvaluate(String teacherId, final HttpCallBack httpCallBack) {
        HttpRequestParams httpParams = new HttpRequestParams();
        // A single teacherId is sent under the bracketed key teacherIds[], as a one-element array
        // field.
        httpParams.addBodyParam("teacherIds[]", teacherId);
        sendPost(AppConfig.HTTP_HOST_BFF_HOME + "/evaluationentrance", httpParams, httpCallBack);
    }

    /**
     * 获取搜索热词
     *
     * @param httpCallBack
     */
    public void getHotWords(final HttpCallBack httpCallBack) {
        // Sends an empty parameter set to the mall hot-words path.
        HttpRequestParams httpParams = new HttpRequestParams();
        sendPost(AppConfig.HTTP_HOST_MALL + "/search/homehotwords", httpParams, httpCallBack);
    }

    /**
     * 获取省市区数据
     */
    public void getProvinceList(final HttpCallBack httpCallBack) {
        // Sends an empty parameter set to the mall province path.
        HttpRequestParams httpParams = new HttpRequestParams();
        sendPost(AppConfig.HTTP_HOST_MALL + "/app/base/province", httpParams, httpCallBack);
    }

    /**
     * 获取账号年级
     */
    public void getAccountGradeList(String modifyTime, final HttpCallBack callBack) {
        HttpRequestParams httpParams = new HttpRequestParams();
        // modifyTime is sent as modify_time to the account host, not the mall host.
        httpParams.addBodyParam("modify_time", modifyTime);
        sendPost(AppConfig.HTTP_HOST_ACCOUNT + "/Profile/grade", httpParams, callBack);
    }

    public void getBZList(String provinceId, String gradeId, final HttpCallBack callBack) {
        new HttpRequestParams();
        // gradeId is optional and provinceId is always sent. The request goes to the BFF home
        // host.
        HttpRequestParams params = new HttpRequestParams();
        if (!TextUtils.isEmpty(gradeId)) {
            params.addBodyParam("gradeId", gradeId);
        }
        params.addBodyParam("provinceId", provinceId);
        sendPost(AppConfig.HTTP_HOST_BFF_HOME + "/app/bz/list", params, callBack);
    }

    public void unlikeHomeContent(String url, String provinceId, String gradeId, String itemId,
                                  boolean isAd, boolean isRevoke, final HttpCallBack callBack) {
        new HttpRequestParams();
        // The caller supplies the URL. The two booleans are sent as "1" or "0", so isAd=true and
        // isRevoke=false produce isAd=1 and isRevoke=0. gradeId is left out when it is empty.
        HttpRequestParams params = new HttpRequestParams();
        if (!TextUtils.isEmpty(gradeId)) {
            params.addBodyParam("gradeId", gradeId);
        }
        params.addBodyParam("provinceId", provinceId);
        params.addBodyParam("itemId", itemId);
        params.addBodyParam("isAd", "" + (isAd ? 1 : 0));
        params.addBodyParam("isRevoke", "" + (isRevoke ? 1 : 0));
        sendPost(url, params, callBack);
    }

    /**
     * 获取名师表情包
     */
    public void getCreatorEmojiList(int creatorId, final HttpCallBack httpCallBack) {
        // The int creatorId becomes text through concatenation with "".
        HttpRequestParams httpParams = new HttpRequestParams();
        httpParams.addBodyParam("creatorId", creatorId + "");
        sendPost(AppConfig.HTTP_HOST_APP + "/commentapi/api/v2/memecreator/getList", httpParams, httpCallBack);
    }

    /**
     * 收藏名师表情包
     */
    public void addCreatorEmoji(int id, final HttpCallBack httpCallBack) {
        HttpRequestParams httpParams = new HttpRequestParams();
        // The id argument is sent under the key memeId.
        httpParams.addBodyParam("memeId", id + "");
        sendPost(AppConfig.HTTP_HOST_APP + "/commentapi/api/v2/memeuser/add", httpParams, httpCallBack);
    }

    /**
     * 查询热门老师
     *
     * @param inParams
     * @param curPage
     * @param pageSize
     * @param httpCallBack
     */
    public void getPopularTeacherList(Map<String, Object> inParams, int curPage, int pageSize, final HttpCallBack httpCallBack) {
        // Copies each map entry whose value is non-null, turning the value into text with
        // String.valueOf, and skips null values. A null map adds nothing. For example, {subjectId:
        // 2, x: null} with curPage 1 and pageSize 20 sends subjectId=2, curpage=1 and perpage=20.
        HttpRequestParams httpParams = new HttpRequestParams();
        if (inParams != null) {
            for (Map.Entry<String, Object> entry : inParams.entrySet()) {
                if (entry.getValue() != null)
                    httpParams.addBodyParam(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // The paging keys are added after the map's entries, under the names curpage and perpage.
        httpParams.addBodyParam("curpage", String.valueOf(curPage));
        httpParams.addBodyParam("perpage", String.valueOf(pageSize));
        sendPost(AppConfig.HTTP_HOST_BFF_HOME + "/app/redisign/tealist", httpParams, httpCallBack);
    }

    /**
     * 查询热门主播
     *
     * @param inParams
     * @param curPage
     * @param pageSize
     * @param httpCallBack
     */
    public void getMostPopularSpeakerList(Map<String, Object> inParams, int curPage, int pageSize, final HttpCallBack httpCallBack) {
        // Builds its parameters exactly as getPopularTeacherList does, including skipping null map
        // values, but posts to the teacher rank path.
        HttpRequestParams httpParams = new HttpRequestParams();
        if (inParams != null) {
            for (Map.Entry<String, Object> entry : inParams.entrySet()) {
                if (entry.getValue() != null)
                    httpParams.addBodyParam(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        httpParams.addBodyParam("curpage", String.valueOf(curPage));
        httpParams.addBodyParam("perpage", String.valueOf(pageSize));
        sendPost(AppConfig.HTTP_HOST_BFF_HOME + "/teacher/rank", httpParams, httpCallBack);
    }

    /**
     * Has only a success method. playId receives the planId that was passed to getLiveStatus.
     */
    public interface ILiveStatusCallBack {
        void onLoadSuccess(String playId, LiveStatusBean bean);
    }

    public void getHighSchoolDialogInfo(String gradeId, HttpCallBack callBack) {
        // gradeId is the only possible parameter and is left out when it is empty, so the body can
        // be empty.
        HttpRequestParams params = new HttpRequestParams();
        if (!TextUtils.isEmpty(gradeId)) {
            params.addBodyParam("gradeId", gradeId);
        }
        sendPost(AppConfig.HTTP_HOST_MALL + "/app/home/sift/popup", params, callBack);
    }


    /**
     *   获取站内推送
     * @param gradeId
     * @param provinceId
     * @param userId
     * @param userType 1学生  2家长
     * @param total 总数
     * @param callBack
     */
    public void getInnerPush(String gradeId, String provinceId, String userId,String userType,int total, HttpCallBack callBack){
        // Each of the four string arguments is added only when it is non-empty, so a guest call
        // with no userId sends just the remaining keys and number.
        HttpRequestParams params = new HttpRequestParams();
        // If adding a parameter throws, the stack trace is printed and the request is still sent
        // with whatever was added before the exception.
        try{
            if (!TextUtils.isEmpty(gradeId)) {
                params.addBodyParam("gradeId", gradeId);
            }
            if (!TextUtils.isEmpty(provinceId)) {
                params.addBodyParam("provinceId", provinceId);
            }
            if (!TextUtils.isEmpty(userId)) {
                params.addBodyParam("userId", userId);
            }
            if (!TextUtils.isEmpty(userType)) {
                params.addBodyParam("userType", userType);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // total is always sent under the key number, e.g. 5 becomes "5".
        params.addBodyParam("number", total+"");
        // The wrapper forwards success, failure and error unchanged to callBack, which is called
        // without a null check, so a non-null callBack is required.
        sendPost(AppConfig.HOST_MAIN_STANDARD + "/ads/app/home/innerPush", params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                callBack.onPmSuccess(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onPmFailure(error,msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onPmError(responseEntity);
            }
        });
    }

    /**
     * 获取错题统计数据
     * @param httpCallBack
     */
    public void getCorrectionStatistics(final HttpCallBack httpCallBack) {
        // Sends no parameters to the wrong-question stats path on HOST_MAIN_STANDARD.
        HttpRequestParams params = new HttpRequestParams();
        sendPost(AppConfig.HOST_MAIN_STANDARD + "/app-operation/api/anytime_ask/wrong_question/stats", params, httpCallBack);
    }

    public void getCorrectionList(String cursor,String limit,final HttpCallBack httpCallBack) {
        // cursor and limit are passed through as the caller's strings with no default or check.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("cursor",cursor);
        params.addBodyParam("limit",limit);
        sendPost(AppConfig.HOST_MAIN_STANDARD + "/app-operation/api/anytime_ask/wrong_question/list", params, httpCallBack);
    }

    public void deleteCorrectionNotebook(String question_uuid, HttpCallBack callBack){
        HttpRequestParams params = new HttpRequestParams();
        // question_uuid is left out when it is empty, in which case the delete request carries no
        // id.
        if (!TextUtils.isEmpty(question_uuid)) {
            params.addBodyParam("question_uuid", question_uuid);
        }
        sendPost(AppConfig.HOST_MAIN_STANDARD + "/app-operation/api/anytime_ask/wrong_question/delete", params, callBack);
    }

    public void getMallDesc(String subjectIds, final HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The only method here that calls setCloseDefaultParams(true). It does so before adding
        // subject_ids and then sends a GET to the API host.
        params.setCloseDefaultParams(true);
        params.addBodyParam("subject_ids",subjectIds);
        sendGet(AppConfig.HTTP_HOST_API + "/mall/desc", params, httpCallBack);
    }



    /**
     * 生成预约订单
     */
    public void liveBooking(String biz_id, String plan_id, String send_time, String push_id, int businessline_id, int wid, int wnid, String class_key, HttpCallBack callback) {

        // The int arguments become text by concatenation. class_key is sent under the key content.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("biz_id", biz_id);
        params.addBodyParam("plan_id", plan_id);
        params.addBodyParam("send_time", send_time);
        params.addBodyParam("push_id", push_id);
        params.addBodyParam("businessline_id", businessline_id + "");
        params.addBodyParam("wid", wid + "");
        params.addBodyParam("wnid", wnid + "");
        params.addBodyParam("content", class_key);
        // The only method here that uses sendJsonPost, and its host comes from
        // AppHostInfo.getHostMainStandard() rather than from AppConfig.
        sendJsonPost(AppHostInfo.getHostMainStandard() + "/leads/reward/appointment/add", params, callback);
    }

}
