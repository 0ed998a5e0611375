package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.evrirex.hybrid.net.request.HybridWebOpenReq;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.BizPushDataManager;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.contentcommon.entity.HighSchoolAppEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.parentsmeeting.module.business.TaskCenterBll;
import com.evrirex.parentsmeeting.modules.contentcenter.event.UserTypeUpdateEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.SearchHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.bean.BannerDataResponse;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.IDataDecorator;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.IDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.ParseCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.cut.CutMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content.TeacherSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent.ServeContentDataDecorator;
import com.evrirex.parentsmeeting.modules.contentcenter.home.mvp.HomeFragmentContact;
import com.evrirex.parentsmeeting.modules.contentcenter.home.search.HomeSearchWordContract;
import com.evrirex.parentsmeeting.modules.contentcenter.home.search.HomeSearchWordViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentItemMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentSectionDataDecorator;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.header.HeaderSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.ParseFilter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.home.HomeTemplate;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.AsyncDataParserManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter implements HomeFragmentContact.Presenter {

    /**
     * Written from the parse callback and read by hasContent and the view. The copy-on-write list
     * lets readers iterate without locking.
     */
    private final List<TemplateEntity> mTemplateData = new CopyOnWriteArrayList<>(new ArrayList<>(30));
    private final CompositeDisposable compositeDisposable;
    private final SearchHttpManager searchHttpManager;
    final HomeHttpManager homeHttpManager;
    private final TaskCenterBll taskCenterBll;
    private HomeFragmentContact.View iView;
    private String mMainPageUrl = null;
    private String userType = "";
    private volatile boolean isRequestingHomeFeed = false;
    private volatile boolean isRequestingHomeFeedBySilent = false;
    private String saleImgUrl;


    private Context mContext = null;

    /**
     * The fail callback also calls onLoadSecondFloorSuccess with null data, so the caller always
     * receives saleImgUrl and text. saleImgUrl is read when the callback fires and reflects the
     * latest parsed topBg.
     */
    private void requestAdData(final SecondFloorDataCallBack iCallBack, String
            text) {
        searchHttpManager.getAdData(new SearchHttpManager.IBannerCallBack() {
            @Override
            public void onLoadSuccess(BannerDataResponse bannerDataResponse) {

            }

            @Override
            public void onLoadSecondFloorSuccess(BannerDataResponse bannerDataResponse) {
                //二楼banner广告
                iCallBack.onLoadSecondFloorSuccess(bannerDataResponse, saleImgUrl, text);
            }

            @Override
            public void onLoadSecondFloorFail() {
                iCallBack.onLoadSecondFloorSuccess(null, saleImgUrl, text);
            }

            @Override
            public void onFailure(int reqCode, String responseMsg) {

            }
        });
    }


    /**
     * 静默走数据
     *
     * @param gradeId  年级
     * @param province 省份
     */
    public void requestHomeFeedBySilent(final String gradeId, final String province, ICallBack
            iCallBack) {
        boolean isAlreadyLogin = AppBll.getInstance().isAlreadyLogin();
        // A silent refresh is skipped while either a normal or a silent feed request is running,
        // or when no user is logged in. Only the silent flag is set here.
        if (isRequestingHomeFeed || isRequestingHomeFeedBySilent || !isAlreadyLogin) {
            return;
        }
        isRequestingHomeFeedBySilent = true;
        userType = getHomeUserType();
        // Always requests page 1, so the parse decorators treat the result as a first page and
        // replace the cached list.
        homeHttpManager.getHomeList(mMainPageUrl, 1, gradeId, "quickLink,feedList", province, userType, "2", new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    if (responseEntity != null) {
                        JSONObject jsObject = (JSONObject) responseEntity.getJsonObject();
                        JSONArray sectionListJson = jsObject.optJSONArray("sectionList");
                        // 新版,解析cutMsg;
                        handleCutMsg(jsObject);

                        saveGlobalUserType(jsObject);

                        // 处理家长与学生的关系是否发生变化
                        handleRelationshipChanged(jsObject);

                        if (sectionListJson != null && sectionListJson.length() > 0) {
                            parseDataByAsync(jsObject, 1, iCallBack);
                            // The flag is cleared as soon as parsing is handed off, not when it
                            // finishes, so another silent request may start while this page is
                            // still being parsed.
                            isRequestingHomeFeedBySilent = false;
                        } else {
                            isRequestingHomeFeedBySilent = false;
                        }
                    } else {
                        isRequestingHomeFeedBySilent = false;
                    }
                } catch (Throwable t) {
                    // The flag is reset before rethrowing, so a parse error can never leave it
                    // stuck at true and block every later silent refresh.
                    isRequestingHomeFeedBySilent = false;
                    throw t;
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                isRequestingHomeFeedBySilent = false;
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                isRequestingHomeFeedBySilent = false;
            }
        });
    }

    /**
     * 清除下小红点
     */
    public Set<Integer> clearRedDotInfo(List<TemplateEntity> templateData) {
        Set<Integer> set = new TreeSet<>();
        // i must be the index of the current item, so each path advances it exactly once: either
        // before its continue or at the bottom of the loop.
        int i = 0;
        for (TemplateEntity item : templateData) {
            if (item instanceof TeacherAndCourseSectionEntity) {
                TeacherAndCourseSectionEntity entity = ((TeacherAndCourseSectionEntity) item);
                if (entity.getItemList() == null || entity.getTemplateId() != 502002) {
                    i++;
                    continue;
                }
                for (BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity
                        .ItemMsg> itemListBean :
                        entity.getItemList()) {
                    if (itemListBean.getItemMsg() == null) {
                        continue;
                    }
                    itemListBean.getItemMsg().setToast("");
                }
                // The index is added even when every itemMsg in the list is null, because only a
                // null list skips it.
                set.add(i);
            } else if (item instanceof ContentCardEntity) {
                if (item.getTemplateId() != 40003) {
                    i++;
                    continue;
                }
                ContentCardEntity entity = ((ContentCardEntity) item);
                if (entity.getContentItemMsg() == null) {
                    i++;
                    continue;
                }
                entity.getContentItemMsg().setToast("");
                set.add(i);

            } else if (item instanceof TeacherSectionEntity) {
                if (item.getTemplateId() != 501) {
                    i++;
                    continue;
                }
                TeacherSectionEntity entity = ((TeacherSectionEntity) item);
                if (entity.teacherFooter == null) {
                    i++;
                    continue;
                }
                ContentItemMsg toastModelForHome = entity.teacherFooter.getItemMsg();
                if (toastModelForHome == null) {
                    i++;
                    continue;
                }
                toastModelForHome.setToast("");
                set.add(i);
            }
            i++;
        }

        return set;
    }

    /**
     * 搜索框热词
     */
    public void getHomeSearchHotWord(final HomeSearchWordContract.HomeSearchWordBannerCallBack<HomeSearchWordViewModel> homeSearchWordBannerCallBack
    ) {
        homeHttpManager.getHotWords(new HttpCallBack(AppConfig.DEBUG) {


            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity != null) {
                    JSONObject jsObject = (JSONObject) responseEntity.getJsonObject();
                    JSONArray contentArray = jsObject.optJSONArray("content");
                    HomeSearchWordViewModel model = new HomeSearchWordViewModel();

                    List<HomeSearchWordViewModel.WordContent> contentList = new ArrayList<>();

                    if (null != contentArray) {
                        for (int i = 0; i < contentArray.length(); i++) {
                            // A non-object element throws JSONException out of onPmSuccess, and
                            // then dataSuccess is not called.
                            JSONObject contentObject = contentArray.getJSONObject(i);
                            HomeSearchWordViewModel.WordContent content = new HomeSearchWordViewModel.WordContent();
                            content.setName(contentObject.optString("name"));
                            content.setJumpType(contentObject.optString("jumpType"));
                            content.setJump(contentObject.optString("jump"));
                            contentList.add(content);
                        }
                    }
                    // A missing content array gives an empty word list. Missing time fields
                    // default to 0.
                    model.setContents(contentList);
                    model.setRefreshTime(jsObject.optInt("refreshTime"));
                    model.setServiceTime(jsObject.optInt("serviceTime"));
                    model.setTime(jsObject.optInt("time"));

                    if(null != homeSearchWordBannerCallBack){
                        homeSearchWordBannerCallBack.dataSuccess(model);
                    }
                }
            }

            // Failures do not reach homeSearchWordBannerCallBack. Only the base class handling
            // runs.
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

    public interface SecondFloorDataCallBack {
        /**
         * 广告数据加载成功
         *
         * @param data       广告数据
         * @param saleImgUrl 顶部背景图
         * @param text       文本
         */
        void onLoadSecondFloorSuccess(BannerDataResponse data, String saleImgUrl, String text);

        /**
         * 广告数据加载失败
         */
        void onLoadSecondFloorFail();
    }

    public interface ICallBack {
        /**
         * 设置loading页文本
         *
         * @param loadingContent loading文本
         */
        void setLoadingTest(String loadingContent);

        /**
         * 数据全部渲染完成回调
         */
        void onDataRendered();

        /**
         * 数据加载成功回调
         *
         * @param templateDatas 数据源
         * @param isLocalData   是否为本地数据
         */
        void onLoadSuccess(List<TemplateEntity> templateDatas, boolean isLocalData, String
                saleImgUrl);

        /**
         * 数据加载失败回调
         */
        void onLoadFail();

        void onClickTips();

        /**
         * color模式
         */
        void onColorMode();

    }


    /**
     * 远程得到template数据
     */
    private void parseDataByAsync(final JSONObject jsObject, final int page, final ICallBack
            iCallBack) {
        try {
            JSONObject publicObject = jsObject.optJSONObject("public");
            // When "public" is missing, optJSONObject returns null and this line throws, so the
            // catch below records the flag as false.
            int userTye = publicObject.optInt("user_type");
            // user types 7, 8 and 9 count as new users
            boolean isNewUser = userTye == 7 || userTye == 8 || userTye == 9;
            ShareDataManager.getInstance().put("sp_is_new_suer",
                    isNewUser, 1);
        } catch (Exception e) {
            ShareDataManager.getInstance().put("sp_is_new_suer",
                    false, 1);
        }
        hybridPreLoad(jsObject);
        IDataParser dataParser = new IDataParser<List<TemplateEntity>>() {
            @Override
            public List<TemplateEntity> parse(JSONObject jsObject) throws IllegalArgumentException {
                return HomeTemplate.parseDatas(jsObject, new ParseFilter() {
                    @Override
                    public int accept(int templateId) {
                        return HomeTemplate.isSupportTemplateForHome(templateId) ? 1 : -1;
                    }
                });
            }
        };
        // Decorators are applied in list order, so the header decorator sees the output of the
        // content and serve-content decorators.
        List<IDataDecorator<List<TemplateEntity>>> decorators = new ArrayList<>();
        decorators.add(new IDataDecorator<List<TemplateEntity>>() {
            @Override
            public List<TemplateEntity> decorate(List<TemplateEntity> t) throws
                    IllegalArgumentException {
                if (XesEmptyUtils.isNotEmpty(t)) {
                    // On page 1, if the first parsed entry has template id 101, the cached list is
                    // dropped here, before the remaining decorators run. onSuccess clears it again
                    // for any page-1 result.
                    if (page == 1 && mTemplateData.size() > 0) {
                        if (t.get(0).getTemplateId() == 101) {
                            mTemplateData.clear();
                        }
                    }
                }
                return t;
            }
        });
        decorators.add(new ContentSectionDataDecorator());
        // 疑问解惑
        decorators.add(new ServeContentDataDecorator());
        // 添加判断是否是学生, 是否有快捷和信息站布局是否显示
        decorators.add(new IDataDecorator<List<TemplateEntity>>() {
            @Override
            public List<TemplateEntity> decorate(List<TemplateEntity> t) throws
                    IllegalArgumentException {
                if (page == 1) {
                    // 添加headerView;
                    HeaderSectionEntity headSection = new HeaderSectionEntity();
                    // When an entry with id 101 exists anywhere, the quick navigator is enabled
                    // and no entry is removed.
                    if (isHaveFastLink(t)) {
                        headSection.setHasQuickNavigator(true);
                    } else if (!t.isEmpty()) {
                        TemplateEntity tEntity = t.get(0);
                        if (tEntity.getTemplateId() == 20000) {
                            // Removing the leading 20000 entry can empty the list. In that case no
                            // header is added, and the page comes back empty.
                            t.remove(0);
                        }
                        headSection.setHasQuickNavigator(tEntity.getTemplateId() == 101);
                    }
                    // The header always goes in at index 0 with id 40005 and span size 2, but only
                    // when at least one entry remains.
                    if (!t.isEmpty()) {
                        headSection.setTemplateId(40005);
                        headSection.setSpanSize(2);
                        t.add(0, headSection);
                    }
                }
                return t;
            }
        });

        AsyncDataParserManager.parse(jsObject, dataParser, decorators, new ParseCallback<List<TemplateEntity>>() {

            @Override
            public void onSuccess(int type, List<TemplateEntity> templateDataList) {
                // Page 1 replaces the cached list and later pages append to it. The caller is
                // handed the live mTemplateData list, not a snapshot.
                if (page == 1 && !mTemplateData.isEmpty()) {
                    mTemplateData.clear();
                }
                mTemplateData.addAll(templateDataList);
                // 首页请求的url
                mMainPageUrl = jsObject.optString("requestUri", null);
                // 首页是否到底
                jsObject.optInt("isBottom", 0);

                saleImgUrl = jsObject.optString("topBg");

                saveHomeUserType(jsObject.optString("userType"));
                saveGlobalUserType(jsObject);
                // Only an empty first page reports failure. A later page reports success even if
                // nothing was added.
                if (XesEmptyUtils.isEmpty(mTemplateData) && page == 1) {
                    iCallBack.onLoadFail();
                } else {
                    iCallBack.onLoadSuccess(mTemplateData, false, saleImgUrl);
                    iCallBack.onDataRendered();
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * After this, getView returns null, so handleCutMsg stops forwarding cut messages.
     */
    public void onDestroy() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        this.mContext = null;
        this.iView = null;
    }

    private boolean isHaveFastLink(List<TemplateEntity> templateDataList) {
        if (templateDataList != null && templateDataList.size() != 0) {
            for (TemplateEntity e : templateDataList) {
                if (e.getTemplateId() == 101) {
                    return true;
                }
            }
        }
        return false;
    }

    private void handleCutMsg(JSONObject jsonObject) {
        JSONObject cutMsgJson = jsonObject == null ? null : jsonObject.optJSONObject("cutMsg");
        CutMsg cutMsg = null;

        if (cutMsgJson != null) {
            cutMsg = GSONUtil.fromJson(cutMsgJson.toString(), CutMsg.class);
        }

        // A cut message is forwarded only when a view is attached and cutType is set.
        if (getView() != null && cutMsg != null && null != cutMsg.getCutType()) {
            getView().onMarkStartCutToPage(cutMsg);
        }
    }

    /**
     * True only when at least one cached entry has a template id that HomeTemplate accepts as
     * content. Returns false when nothing is cached.
     */
    public boolean hasContent() {
        if (XesEmptyUtils.isEmpty(mTemplateData)) {
            return false;
        }
        for (Object templateEntity : mTemplateData) {
            if (templateEntity instanceof TemplateEntity) {
                if (HomeTemplate.isSupportContentTemplateForHome(((TemplateEntity)
                        templateEntity).getTemplateId())) {
                    return true;
                }
            }
        }
        return false;
    }


    public boolean isContent(int id) {
        return HomeTemplate.isSupportContentTemplateForHome(id);
    }

    @Override
    public HomeFragmentContact.View getView() {
        return iView;
    }

    /**
     * The value is stored per student id under storage mode 2, the same mode saveHomeUserType
     * writes with. Returns "" when logged out or when nothing has been stored.
     */
    public static String getHomeUserType() {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return "";
        }
        String homeUserType = ShareDataManager.getInstance().getString("sp_nine_home_user_type"
                        + UserBll.getInstance().getMyUserInfoEntity()
                        .getStuId(),
                "", 2);
        if (!TextUtils.isEmpty(homeUserType)) {
            return homeUserType;
        }
        return "";
    }

    /**
     * Storage and the burying parameters are updated only when user_type is non-empty and differs
     * from the current extended type, so repeated responses cause no extra writes.
     */
    public static void saveGlobalUserType(JSONObject jsonObject) {
        JSONObject publicObject = jsonObject.optJSONObject("public");
        if (publicObject != null) {
            String userType = publicObject.optString("user_type");
            if (!TextUtils.isEmpty(userType)) {
                if (!TextUtils.equals(userType, UserBll.getInstance().getMyUserInfoEntity()
                        .getUserTypeExt())) {
                    UserBll.getInstance().saveUserInfoExt(userType);
                    BizPushDataManager.updateBuryPublicParams(userType);
                }
            }
        }
    }

    public static void saveHomeUserType(String userType) {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        ShareDataManager.getInstance().put("sp_nine_home_user_type" + UserBll
                .getInstance().getMyUserInfoEntity().getStuId(), userType,
                2);
    }

    private void handleRelationshipChanged(final JSONObject jsonObject) {
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject publicObject = jsonObject.optJSONObject("public");
                    final String mUserType = publicObject.optString("user_type");

                    EventBus.getDefault().post(new UserTypeUpdateEvent(mUserType));
                } catch (Exception e) {
                    // do nothing
                }
            }
        });
    }

    /**
     * hybrid模板预请求
     */
    private void hybridPreLoad(JSONObject jsObject) {
        JSONArray sectionArray = jsObject.optJSONArray("sectionList");
        if (sectionArray == null || sectionArray.length() == 0) {
            return;
        }
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < sectionArray.length(); i++) {
            try {
                JSONObject item = sectionArray.getJSONObject(i);
                if (item != null) {
                    JSONArray itemList = item.optJSONArray("itemList");
                    // An item without itemList throws here. The catch is per section, so the rest
                    // of this section is skipped while later sections are still scanned.
                    for (int j = 0; j < itemList.length(); j++) {
                        JSONObject listItem = itemList.getJSONObject(j);
                        if (listItem != null) {
                            JSONObject itemMsg = listItem.optJSONObject("itemMsg");
                            if (itemMsg != null) {
                                // Both the image URLs inside itemMsg and the item's own jumpMsg
                                // URL are collected.
                                getArrayUrl(itemMsg, urlList);
                                getObjectUrl(listItem, urlList);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!urlList.isEmpty()) {
            //获取快照
            HybridWebOpenReq.requestDatas(urlList);
        }
    }

    private void getObjectUrl(JSONObject jsonObject, List<String> urlList) {
        if (jsonObject != null) {
            JSONObject jumpMsg = jsonObject.optJSONObject("jumpMsg");
            if (jumpMsg != null) {
                String url = jumpMsg.optString("rawUrl");
                // contains() is a linear scan, which keeps duplicates out of the batch.
                if (!TextUtils.isEmpty(url) && !urlList.contains(url)) {
                    urlList.add(url);
                }
            }
        }
    }

    private void getArrayUrl(JSONObject jsonObject, List<String> urlList) {
        if (jsonObject != null) {
            JSONArray mainImgList = null;
            try {
                mainImgList = jsonObject.optJSONArray("mainImgList");
                if (mainImgList != null) {
                    for (int i = 0; i < mainImgList.length(); i++) {
                        // A non-object element throws JSONException and ends the scan of this
                        // image list. URLs already added are kept.
                        JSONObject item = mainImgList.getJSONObject(i);
                        String url = item.optString("rawUrl");
                        if (!TextUtils.isEmpty(url) && !urlList.contains(url)) {
                            urlList.add(url);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 高中app下载弹窗信息
     */
    public void getHighSchoolAppDialogInfo(String gradeId, final AbstractBusinessDataCallBack
            callBack) {
        homeHttpManager.getHighSchoolDialogInfo(gradeId, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                // The response body is converted straight to the entity. An exception here
                // propagates out of onPmSuccess, and then callBack is not called.
                HighSchoolAppEntity entity = (HighSchoolAppEntity) JsonUtil.jsonToObject(responseEntity.getJsonObject()
                        .toString(), HighSchoolAppEntity.class);

                if (callBack != null) {
                    callBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (callBack != null) {
                    // Failures always report code 0 together with the message.
                    callBack.onDataFail(0, msg);
                }
            }
        });
    }

    /**
     * 获取站内信
     */
    public void getInnerPush(int busyStuId, HttpCallBack httpCallBack) {
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // studentId stays "" when no user info is available.
        String studentId = "";
        if (userInfoEntity != null) {
            studentId = userInfoEntity.getStuId();
        }
        homeHttpManager.getInnerPush(XesGradeUtils.getSelectGradeId(), XesProvinceUtils
                .getSelectProvinceId(), studentId, HomePresenter.getHomeUserType(), busyStuId,
                httpCallBack);
    }

    /**
     * 我的任务
     */
    public void getTaskCenterSearch(TaskCenterBll.TaskCenterResponse taskCenterResponse) {
        taskCenterBll.isShowTaskCenter(25, (taskCenterResponse));
    }

    public void getVidEntrance(TaskCenterBll.VipEntranceShow taskCenterResponse) {
        taskCenterBll.vipEntranceShow(26, taskCenterResponse);
    }

    /**
     * 首页预约按钮
     */
    public void liveBooking(String bizId, String planId, String sendTime, String pushId, int businessLineId, int wid, int wnid, String
            content, HttpCallBack callBack) {
        homeHttpManager.liveBooking(bizId, planId, sendTime, pushId, businessLineId, wid, wnid, content, callBack);
    }
}
