/*
 * Drives the home feed screen: it asks HomeHttpManager for feed pages, turns each JSON response
 * into a list of TemplateEntity through a parser and a list of decorators, keeps the merged result
 * in mTemplateData and reports it through an ICallBack. Two entry points share that cache,
 * mMainPageUrl and two volatile in-flight flags: requestData always sends, while
 * requestHomeFeedBySilent returns early whenever either flag is set or the user is logged out.
 * Page 1 replaces the cache and gains a header entity, later pages append, and requestData can
 * follow page 1 with a second-floor ad request. Responses also update stored user types, may pass
 * a cutMsg to the view, post a UserTypeUpdateEvent and prefetch hybrid page URLs. The remaining
 * public methods forward hot-word, dialog, inner-push, task-center and booking calls, and the
 * addTemp builders append fixed JSON sections to a section list.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.content.Context;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.business.TaskCenterBll;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.SearchHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.bean.BannerDataResponse;
import com.evrirex.parentsmeeting.modules.contentcenter.home.mvp.HomeFragmentContact;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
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
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.contentcommon.entity.HighSchoolAppEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.event.UserTypeUpdateEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.IDataDecorator;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.IDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.data.ParseCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.cut.CutMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content.TeacherSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent.ServeContentDataDecorator;
import com.evrirex.parentsmeeting.modules.contentcenter.home.search.HomeSearchWordContract;
import com.evrirex.parentsmeeting.modules.contentcenter.home.search.HomeSearchWordViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentItemMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentSectionDataDecorator;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.header.HeaderSectionEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.ParseFilter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.home.HomeTemplate;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.AsyncDataParserManager;
import java.util.Set;
import java.util.TreeSet;
import org.greenrobot.eventbus.EventBus;

/**
 * Lifecycle: construct with a context and a view, call the request methods as needed, then call
 * onDestroy when the screen goes away; after that getView returns null, but the cached list, the
 * URL and both flags keep their values. Several fields are written from HTTP and parse callbacks
 * rather than when a request is sent, so saleImgUrl, mMainPageUrl and mTemplateData reflect the
 * most recent response handled, which is not always the most recent request made.
 */
public class HomePresenter implements HomeFragmentContact.Presenter {

    /**
     * Stored by the constructor and set to null in onDestroy. The constructor hands the context
     * parameter itself, not this field, to the three managers, so clearing the field does not take
     * the context away from them.
     */
    private Context mContext = null;
    /**
     * Created once per presenter and released in onDestroy; the isDisposed check there means a
     * second onDestroy call does not dispose it again.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * Used only by requestAdData, which asks it for second-floor ad data after page 1 of the feed
     * has arrived.
     */
    private final SearchHttpManager searchHttpManager;
    /**
     * Package-private rather than private. Every home HTTP call in this class goes through it:
     * feed pages for both the foreground and silent paths, hot words, high-school dialog info,
     * inner push and live booking.
     */
    final HomeHttpManager homeHttpManager;
    /**
     * Receives only the two fixed-code queries made by getTaskCenterSearch and getVidEntrance; the
     * presenter keeps nothing from their results.
     */
    private final TaskCenterBll taskCenterBll;
    /**
     * Not final so onDestroy can drop it. handleCutMsg reads it through getView and skips the view
     * call once it is null, so a response arriving after onDestroy does not reach a detached view
     * through that path.
     */
    private HomeFragmentContact.View iView;
    /**
     * Last topBg value received. requestData writes it on page 1 when a second-floor callback is
     * given, and every successful parse writes it again from the same response; the ad callbacks
     * and onLoadSuccess read it. A response without topBg writes an empty string, since optString
     * falls back to "" for a missing key.
     */
    private String saleImgUrl;
    /**
     * Copy-on-write lets readers iterate while the list is being changed. The capacity of 30 only
     * sizes the temporary ArrayList, so this list starts empty. Written from the parse callback
     * and read by hasContent and the view.
     */
    private final List<TemplateEntity> mTemplateData = new CopyOnWriteArrayList<>(new ArrayList<>(30));
    /**
     * Starts null and becomes the requestUri of the last successfully parsed response, or null
     * again when that key is missing. Both feed requests pass it as the first argument to
     * getHomeList, so each request carries the address returned by the previous one.
     */
    private String mMainPageUrl = null;
    /**
     * Refreshed from getHomeUserType just before each feed request and passed along with it;
     * between requests it holds the value used by the last request sent.
     */
    private String userType = "";
    /**
     * Set by requestData and cleared in the finally block of each of its three HTTP callbacks.
     * Being volatile, a value written on the callback thread is seen by a later
     * requestHomeFeedBySilent on another thread. It only blocks the silent path; requestData never
     * reads it.
     */
    private volatile boolean isRequestingHomeFeed = false;
    /**
     * Keeps requestHomeFeedBySilent from overlapping with itself. It is cleared on every exit of
     * that request's callbacks, including a thrown exception, so one bad response cannot stop
     * later silent refreshes.
     */
    private volatile boolean isRequestingHomeFeedBySilent = false;

    /**
     * Builds the three managers from the given context and keeps the view; no request is made
     * until one of the request methods is called.
     */
    public HomePresenter(Context context, HomeFragmentContact.View iView) {
        this.mContext = context;
        this.compositeDisposable = new CompositeDisposable();
        this.searchHttpManager = new SearchHttpManager(context);
        this.homeHttpManager = new HomeHttpManager(context);
        this.taskCenterBll = new TaskCenterBll(context);
        this.iView = iView;

    }



    /**
     * Loads one page of the home feed. Page 1 also asks for quick links and, on success, for the
     * second-floor ad data. Other pages ask for the feed list alone.
     */
    public void requestData(final int nextPage, final int pageSize, final String userLearnStage, final String provinceCode, final ICallBack iCallBack, final SecondFloorDataCallBack iSecondFloorDataCallBack) {
            // Marked before the request goes out, so a silent refresh started while this one is
            // pending returns without sending. Nothing here checks the flags first, so two calls
            // to requestData can be in flight at once; each clears the flag when its own callback
            // finishes.
            isRequestingHomeFeed = true;
        String quickLinkAndFeedList = "feedList";
        // Worked example: nextPage 1 sends "quickLink,feedList", while nextPage 2 or 3 sends only
        // "feedList". The comparison is exact, so 0 or a negative page also sends only the feed
        // list.
        if (nextPage == 1) {
            quickLinkAndFeedList = "quickLink,feedList";
        }
            // Read from per-student storage, so this is the userType saved by the last successful
            // parse for the current student, or an empty string when logged out or nothing is
            // stored yet.
            userType = getHomeUserType();
        System.out.println("oneaddtwo requestData " + userType);
            // mMainPageUrl comes from the previous parse and is null before the first one. This
            // path passes "1" as the last argument where requestHomeFeedBySilent passes "2"; every
            // other argument comes from the caller or from the stored user type.
            homeHttpManager.getHomeList(mMainPageUrl, nextPage, userLearnStage, quickLinkAndFeedList, provinceCode, userType, "1", new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    try {
                        // A null entity counts as a failure. The return still runs the finally
                        // block below, so the in-flight flag is cleared even on this early exit.
                        if (responseEntity == null) {
                            if (iCallBack != null) {
                                iCallBack.onLoadFail();
                            }
                            return;
                        }
                        // Written on every non-null response, before the section list is examined,
                        // so an empty feed also sets it.
                        HomeFragment.homeNoVolume = true;
                        // The cast assumes getJsonObject holds a JSONObject; any other type throws
                        // ClassCastException out of this callback, and the finally block still
                        // clears the flag.
                        JSONObject resJson = (JSONObject) responseEntity.getJsonObject();
                        System.out.println("Silent: requestHomeFeed onSuccess");

                        // optJSONArray returns null both when sectionList is missing and when it
                        // holds something other than an array, so both cases take the empty branch
                        // below.
                        JSONArray sectionList = resJson.optJSONArray("sectionList");
                        // An absent or empty sectionList skips the tip and color callbacks,
                        // parsing, cutMsg and relationship handling and the ad request, and
                        // reports success with an empty list instead.
                        if (sectionList != null && sectionList.length() > 0) {
                            // optBoolean treats a missing or non-boolean showTip as false, so the
                            // tip callback fires only when the response explicitly carries true.
                            if (resJson.optBoolean("showTip")) {
                                iCallBack.onClickTips();
                            }
                            // The response key is spelled geryMode; as with showTip, only an
                            // explicit true triggers the callback, and both callbacks run before
                            // parsing starts.
                            if (resJson.optBoolean("geryMode")) {
                                iCallBack.onColorMode();
                            }
                            // A missing pointText gives an empty string. The value is used only as
                            // the text handed to the second-floor callback through requestAdData.
                            String point = resJson.optString("pointText");
                            /**
                             * 解析数据
                             */
                            parseDataByAsync(resJson, nextPage, iCallBack);

                            // Runs after the parse call returns, from the same response object: a
                            // cutMsg goes to the view if one is attached, and the user type is
                            // posted as an event from a pool thread.
                            handleCutMsg(resJson);
                            handleRelationshipChanged(resJson);

                            // Only page 1 triggers the ad request, and only when a second-floor
                            // callback is supplied. saleImgUrl is taken from topBg first so the ad
                            // callbacks can read it when they fire.
                            if (nextPage == 1) {
                                if (iSecondFloorDataCallBack != null) {
                                    saleImgUrl = resJson.optString("topBg");
                                    requestAdData(iSecondFloorDataCallBack, point);
                                }
                            }
                        } else {
                            // The empty list is a new ArrayList, not mTemplateData, so the cached
                            // list keeps whatever it held before; onDataRendered is not called on
                            // this path.
                            iCallBack.onLoadSuccess(new ArrayList<>(), false, "");
                        }

                    } finally {
                        // Cleared on every exit from this callback, including the early return for
                        // a null entity and any exception thrown while handling the response.
                        isRequestingHomeFeed = false;
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    // The base handler runs first. The caller then gets onLoadFail when one was
                    // given, and the flag is cleared even if that callback throws.
                    super.onPmFailure(error, msg);
                    try {
                        if (iCallBack != null) {
                            iCallBack.onLoadFail();
                        }
                    } finally {
                        isRequestingHomeFeed = false;
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    // Handled the same way as onPmFailure, so a caller sees a single onLoadFail
                    // for either kind of failure and the flag is cleared in both.
                    super.onPmError(responseEntity);
                    try {
                        if (iCallBack != null) {
                            iCallBack.onLoadFail();
                        }
                    } finally {
                        isRequestingHomeFeed = false;
                    }
                }
            });

    }



    /**
     * The fail callback also calls onLoadSecondFloorSuccess with null data, so the caller always
     * receives saleImgUrl and text. saleImgUrl is read when the callback fires and reflects the
     * latest received topBg.
     */
    private void requestAdData(final SecondFloorDataCallBack iCallBack, String
            text) {
        // Only the two second-floor outcomes are forwarded to the caller; onLoadSuccess and
        // onFailure have empty bodies. text is the pointText captured when the feed response
        // arrived, passed unchanged to the caller.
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
        // Logged out, or any feed request already in flight, means the method returns without
        // calling iCallBack, so a silent refresh never overlaps a foreground load or another
        // silent one.
        boolean isAlreadyLogin = AppBll.getInstance().isAlreadyLogin();
        if (isRequestingHomeFeed || isRequestingHomeFeedBySilent || !isAlreadyLogin) {
            return;
        }
        isRequestingHomeFeedBySilent = true;
        userType = getHomeUserType();
        // Always asks for page 1 with quick links and feed list, with the same per-student user
        // type as requestData; the last argument is "2" where requestData passes "1".
        homeHttpManager.getHomeList(mMainPageUrl, 1, gradeId, "quickLink,feedList", province, userType, "2", new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    // A null entity only clears the flag; the caller is not told about it.
                    if (responseEntity != null) {
                        // Unlike requestData, cutMsg, the global user type and the relationship
                        // event are handled before the section check, so they run even when the
                        // response carries no sections.
                        JSONObject jsObject = (JSONObject) responseEntity.getJsonObject();
                        JSONArray sectionListJson = jsObject.optJSONArray("sectionList");
                        // 新版,解析cutMsg;
                        handleCutMsg(jsObject);

                        // Saved here before parsing and again in parseDataByAsync on success, so
                        // the stored user type is updated even when the response has no sections
                        // or parsing fails.
                        saveGlobalUserType(jsObject);

                        // 处理家长与学生的关系是否发生变化
                        handleRelationshipChanged(jsObject);

                        // With sections, parsing starts on page 1 and the flag is cleared once the
                        // parse call returns; without them only the flag is cleared and the caller
                        // hears nothing.
                        if (sectionListJson != null && sectionListJson.length() > 0) {
                            parseDataByAsync(jsObject, 1, iCallBack);
                            isRequestingHomeFeedBySilent = false;
                        } else {
                            isRequestingHomeFeedBySilent = false;
                        }
                    } else {
                        isRequestingHomeFeedBySilent = false;
                    }
                } catch (Throwable t) {
                    // Any exception clears the flag before it is rethrown, so a response that
                    // fails to process cannot lock out later silent refreshes.
                    isRequestingHomeFeedBySilent = false;
                    throw t;
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failure and error only clear the flag; neither calls the base handler nor
                // informs the caller.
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
        // The entities in templateData are changed in place: their toast text is set to an empty
        // string. The TreeSet returns the touched positions in ascending order without duplicates,
        // so the caller can refresh just those rows.
        Set<Integer> set = new TreeSet<>();
        // i is the position of the current item. Every path through the loop advances it exactly
        // once, either in a branch just before continue or in the increment at the bottom.
        int i = 0;
        for (TemplateEntity item : templateData) {
            // Template 502002 with a non-null item list: every non-null itemMsg loses its toast
            // text, and the position is recorded even if the list is empty or no item had an
            // itemMsg. Example: [header, 502002 card, 40003 card with a message, other] gives {1,
            // 2}.
            if (item instanceof TeacherAndCourseSectionEntity) {
                TeacherAndCourseSectionEntity entity = ((TeacherAndCourseSectionEntity) item);
                if (entity.getItemList() == null || entity.getTemplateId() != 502002) {
                    i++;
                    continue;
                }
                for (BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity
                        .ItemMsg> itemListBean :
                        entity.getItemList()) {
                    // Items without an itemMsg are skipped without ending the scan of the rest of
                    // this entity's list.
                    if (itemListBean.getItemMsg() == null) {
                        continue;
                    }
                    itemListBean.getItemMsg().setToast("");
                }
                set.add(i);
            } else if (item instanceof ContentCardEntity) {
                // A ContentCard position counts only for template 40003 with a non-null content
                // message; a 40003 card without one is skipped and not recorded.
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
                // A TeacherSection needs template 501, a teacherFooter and an item message on that
                // footer; a missing link at any level leaves the entry untouched and unrecorded.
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
            // Entities of any other type fall through to here, advancing the position without
            // being changed. An entity matching more than one instanceof test is handled only by
            // the first branch it matches.
            i++;
        }

        return set;
    }

    /**
     * 搜索框热词
     */
    public void getHomeSearchHotWord(final HomeSearchWordContract.HomeSearchWordBannerCallBack<HomeSearchWordViewModel> homeSearchWordBannerCallBack
    ) {
        // Only a non-null success reaches the caller's callback. onPmFailure and onPmError just
        // run the base handlers, so on failure the caller receives nothing and keeps whatever hot
        // words it had.
        homeHttpManager.getHotWords(new HttpCallBack(AppConfig.DEBUG) {


            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity != null) {
                    JSONObject jsObject = (JSONObject) responseEntity.getJsonObject();
                    // A missing content array yields a model with an empty word list rather than a
                    // null one.
                    JSONArray contentArray = jsObject.optJSONArray("content");
                    HomeSearchWordViewModel model = new HomeSearchWordViewModel();

                    List<HomeSearchWordViewModel.WordContent> contentList = new ArrayList<>();

                    if (null != contentArray) {
                        for (int i = 0; i < contentArray.length(); i++) {
                            // getJSONObject throws JSONException when an element is not an object;
                            // that escapes onPmSuccess and no model is delivered. Missing name,
                            // jumpType or jump fields become empty strings.
                            JSONObject contentObject = contentArray.getJSONObject(i);
                            HomeSearchWordViewModel.WordContent content = new HomeSearchWordViewModel.WordContent();
                            content.setName(contentObject.optString("name"));
                            content.setJumpType(contentObject.optString("jumpType"));
                            content.setJump(contentObject.optString("jump"));
                            contentList.add(content);
                        }
                    }
                    model.setContents(contentList);
                    // optInt returns 0 for missing or non-numeric values, so a response without
                    // refreshTime gives a model whose refreshTime is 0.
                    model.setRefreshTime(jsObject.optInt("refreshTime"));
                    model.setServiceTime(jsObject.optInt("serviceTime"));
                    model.setTime(jsObject.optInt("time"));

                    if(null != homeSearchWordBannerCallBack){
                        homeSearchWordBannerCallBack.dataSuccess(model);
                    }
                }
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

    /**
     * Of these methods, this class calls onLoadSuccess, onLoadFail, onDataRendered, onClickTips
     * and onColorMode. onLoadSuccess from a parse receives mTemplateData itself rather than a
     * copy, a list that later pages append to and page 1 clears.
     */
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

        /**
         * Called from requestData when the response has sections and showTip is true, before
         * parsing starts.
         */
        void onClickTips();

        /**
         * color模式
         */
        void onColorMode();

    }

    /**
     * Passed only to requestData, which uses it on page 1 when the response holds at least one
     * section.
     */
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




    /**
     * 远程得到template数据
     */
    private void parseDataByAsync(final JSONObject jsObject, final int page, final ICallBack
            iCallBack) {
        // The new-user flag comes from public.user_type. optInt also converts a numeric string, so
        // "8" gives 8 and stores true, while a missing key gives 0 and stores false.
        try {
            JSONObject publicObject = jsObject.optJSONObject("public");
            int userTye = publicObject.optInt("user_type");
            // user types 7, 8 and 9 count as new users
            boolean isNewUser = userTye == 7 || userTye == 8 || userTye == 9;
            ShareDataManager.getInstance().put("sp_is_new_suer",
                    isNewUser, 1);
        } catch (Exception e) {
            // A missing public object makes optInt throw NullPointerException, which lands here
            // and stores false, so the flag is written on every call.
            ShareDataManager.getInstance().put("sp_is_new_suer",
                    false, 1);
        }
        // URL prefetch runs on the raw JSON before template parsing, so it sees every section in
        // the response, including any whose template the parse filter rejects.
        hybridPreLoad(jsObject);
        // The parser returns what HomeTemplate.parseDatas builds under this filter; accept answers
        // 1 for template ids HomeTemplate supports on the home page and -1 for the rest.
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
        // Decorators are handed to AsyncDataParserManager in this order: cache reset, content
        // section, serve content, header.
        List<IDataDecorator<List<TemplateEntity>>> decorators = new ArrayList<>();
        decorators.add(new IDataDecorator<List<TemplateEntity>>() {
            @Override
            public List<TemplateEntity> decorate(List<TemplateEntity> t) throws
                    IllegalArgumentException {
                if (XesEmptyUtils.isNotEmpty(t)) {
                    // On page 1, a non-empty result starting with template 101 clears the cached
                    // list already during decoration; onSuccess clears it again on page 1 when it
                    // is not empty, so a successful page 1 ends with only the new entities either
                    // way.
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
                // Later pages get no header. On page 1 the header is inserted at position 0
                // whenever the list is still non-empty after the step below.
                if (page == 1) {
                    // 添加headerView;
                    HeaderSectionEntity headSection = new HeaderSectionEntity();
                    // A 101 anywhere in the list turns on the quick navigator flag and leaves the
                    // list's entries as they are.
                    if (isHaveFastLink(t)) {
                        headSection.setHasQuickNavigator(true);
                    } else if (!t.isEmpty()) {
                        TemplateEntity tEntity = t.get(0);
                        if (tEntity.getTemplateId() == 20000) {
                            t.remove(0);
                        }
                        headSection.setHasQuickNavigator(tEntity.getTemplateId() == 101);
                    }
                    if (!t.isEmpty()) {
                        headSection.setTemplateId(40005);
                        headSection.setSpanSize(2);
                        t.add(0, headSection);
                    }
                }
                return t;
            }
        });

        // onSuccess merges the decorated list into mTemplateData and reports it; onError reports
        // failure only. type is not read.
        AsyncDataParserManager.parse(jsObject, dataParser, decorators, new ParseCallback<List<TemplateEntity>>() {

            @Override
            public void onSuccess(int type, List<TemplateEntity> templateDataList) {
                // Page 1 replaces the cache and later pages append. Example: page 1 with 5
                // entities, then page 2 with 3, leaves 8 entries, and onLoadSuccess receives all
                // 8.
                if (page == 1 && !mTemplateData.isEmpty()) {
                    mTemplateData.clear();
                }
                mTemplateData.addAll(templateDataList);
                // 首页请求的url
                mMainPageUrl = jsObject.optString("requestUri", null);
                // 首页是否到底
                jsObject.optInt("isBottom", 0);

                // Overwrites any topBg set by requestData with the value from the same response,
                // so the two agree.
                saleImgUrl = jsObject.optString("topBg");

                // Stores the response's userType for this student, read back by getHomeUserType
                // before the next request; a missing key stores an empty string.
                saveHomeUserType(jsObject.optString("userType"));
                saveGlobalUserType(jsObject);
                // An empty result is a failure only on page 1. An empty later page still reports
                // success with the entries loaded so far.
                if (XesEmptyUtils.isEmpty(mTemplateData) && page == 1) {
                    iCallBack.onLoadFail();
                } else {
                    iCallBack.onLoadSuccess(mTemplateData, false, saleImgUrl);
                    // On the success path onDataRendered always follows onLoadSuccess.
                    iCallBack.onDataRendered();
                }
            }

            @Override
            public void onError(String message) {
                // Parser and decorator errors reach the caller as onLoadFail; mTemplateData is not
                // touched here.
                if (iCallBack != null) {
                    iCallBack.onLoadFail();
                }
            }
        });
    }

    /**
     * Disposes held subscriptions and drops the context and view references; afterwards getView
     * returns null, so handleCutMsg stops notifying. mTemplateData, mMainPageUrl and the flags
     * keep their values.
     */
    public void onDestroy() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        this.mContext = null;
        this.iView = null;
    }

    /**
     * True as soon as any entity has template id 101; null or empty input gives false.
     */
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

    /**
     * Null input or a missing cutMsg object yields nothing. GSON builds CutMsg from the object's
     * text, and the view is called only while it is attached and cutType is set: {"cutMsg":{}}
     * parses but has no cutType, so the view is not called.
     */
    private void handleCutMsg(JSONObject jsonObject) {
        JSONObject cutMsgJson = jsonObject == null ? null : jsonObject.optJSONObject("cutMsg");
        CutMsg cutMsg = null;

        if (cutMsgJson != null) {
            cutMsg = GSONUtil.fromJson(cutMsgJson.toString(), CutMsg.class);
        }

        if (getView() != null && cutMsg != null && null != cutMsg.getCutType()) {
            getView().onMarkStartCutToPage(cutMsg);
        }
    }

    /**
     * True when at least one cached entity has a template id that HomeTemplate counts as home
     * content; an empty cache gives false, and null entries fail the instanceof test and are
     * skipped.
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


    /**
     * Applies the same content test hasContent uses, to a single template id.
     */
    public boolean isContent(int id) {
        return HomeTemplate.isSupportContentTemplateForHome(id);
    }

    /**
     * Returns null after onDestroy has run.
     */
    @Override
    public HomeFragmentContact.View getView() {
        return iView;
    }

    /**
     * Static, so it can be read without a presenter. Logged out gives an empty string; otherwise
     * the value stored under the user-type key joined with the current student id, where an empty
     * or null stored value is also returned as empty.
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
     * Copies public.user_type into the user's extended info and the push tracking parameters only
     * when it is non-empty and differs from the stored value. Example: stored "6" with a response
     * of "7" updates both; a response of "6" or no public object changes nothing.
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

    /**
     * Ignored when logged out. It writes under the same per-student key getHomeUserType reads, so
     * each student keeps a separate value.
     */
    public static void saveHomeUserType(String userType) {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        ShareDataManager.getInstance().put("sp_nine_home_user_type" + UserBll
                .getInstance().getMyUserInfoEntity().getStuId(), userType,
                2);
    }

    /**
     * Posts a UserTypeUpdateEvent on a light pool thread for every call, without comparing against
     * any stored value, so the caller returns before the event is posted.
     */
    private void handleRelationshipChanged(final JSONObject jsonObject) {
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject publicObject = jsonObject.optJSONObject("public");
                    // A missing user_type posts an empty string; a missing public object throws
                    // inside the try, and nothing is posted.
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
        // An absent or empty sectionList returns early, so no prefetch request is made.
        JSONArray sectionArray = jsObject.optJSONArray("sectionList");
        if (sectionArray == null || sectionArray.length() == 0) {
            return;
        }
        List<String> urlList = new ArrayList<>();
        // Each section has its own try, so a section whose itemList is missing (optJSONArray gives
        // null and length() throws) or malformed is skipped while later sections still run; URLs
        // already collected stay in the list.
        for (int i = 0; i < sectionArray.length(); i++) {
            try {
                JSONObject item = sectionArray.getJSONObject(i);
                if (item != null) {
                    JSONArray itemList = item.optJSONArray("itemList");
                    for (int j = 0; j < itemList.length(); j++) {
                        JSONObject listItem = itemList.getJSONObject(j);
                        if (listItem != null) {
                            // Items without an itemMsg object contribute nothing, even when their
                            // jumpMsg has a rawUrl.
                            JSONObject itemMsg = listItem.optJSONObject("itemMsg");
                            if (itemMsg != null) {
                                // For each item, mainImgList URLs are added before the item's
                                // jumpMsg URL; getObjectUrl reads jumpMsg from the item itself,
                                // not from itemMsg.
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

        // Duplicates were dropped while collecting, so each URL is requested once: four items
        // sharing one jumpMsg rawUrl send a single URL.
        if (!urlList.isEmpty()) {
            //获取快照
            HybridWebOpenReq.requestDatas(urlList);
        }
    }

    /**
     * Adds jumpMsg.rawUrl when present, non-empty and not already collected; contains is a linear
     * scan, so the list keeps first-seen order.
     */
    private void getObjectUrl(JSONObject jsonObject, List<String> urlList) {
        if (jsonObject != null) {
            JSONObject jumpMsg = jsonObject.optJSONObject("jumpMsg");
            if (jumpMsg != null) {
                String url = jumpMsg.optString("rawUrl");
                if (!TextUtils.isEmpty(url) && !urlList.contains(url)) {
                    urlList.add(url);
                }
            }
        }
    }

    /**
     * Adds each mainImgList rawUrl in order, skipping empty and repeated ones. A non-object
     * element makes getJSONObject throw, and the catch ends the scan of this item while keeping
     * URLs added before it.
     */
    private void getArrayUrl(JSONObject jsonObject, List<String> urlList) {
        if (jsonObject != null) {
            JSONArray mainImgList = null;
            try {
                mainImgList = jsonObject.optJSONArray("mainImgList");
                if (mainImgList != null) {
                    for (int i = 0; i < mainImgList.length(); i++) {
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
        // Success maps the whole response JSON to HighSchoolAppEntity through its text; failure
        // reports code 0 with the message. onPmError is not overridden, so that path runs only the
        // HttpCallBack handling.
        homeHttpManager.getHighSchoolDialogInfo(gradeId, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                HighSchoolAppEntity entity = JsonUtil.jsonToObject(responseEntity.getJsonObject()
                        .toString(), HighSchoolAppEntity.class);

                if (callBack != null) {
                    callBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (callBack != null) {
                    callBack.onDataFail(0, msg);
                }
            }
        });
    }

    /**
     * 获取站内信
     */
    public void getInnerPush(int busyStuId, HttpCallBack httpCallBack) {
        // A missing user info entity sends an empty student id. Grade, province and home user type
        // come from the current selections and storage, and the caller's HttpCallBack receives the
        // response unchanged.
        MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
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
        // The result goes straight to the supplied callback; the presenter keeps no state from it.
        taskCenterBll.isShowTaskCenter(25, (taskCenterResponse));
    }

    public void getVidEntrance(TaskCenterBll.VipEntranceShow taskCenterResponse) {
        // Same pass-through pattern as getTaskCenterSearch, with its own fixed code and callback
        // type.
        taskCenterBll.vipEntranceShow(26, taskCenterResponse);
    }

    /**
     * 首页预约按钮
     */
    public void liveBooking(String bizId, String planId, String sendTime, String pushId, int businessLineId, int wid, int wnid, String
            content, HttpCallBack callBack) {
        // All arguments and the callback are forwarded unchanged to HomeHttpManager.
        homeHttpManager.liveBooking(bizId, planId, sendTime, pushId, businessLineId, wid, wnid, content, callBack);
    }
    /**
     * Runs the nine section builders in template order, 805 to 813, on the same pair. Each appends
     * one section to newJsonArray and stores the array under sectionList, so on success
     * resJson.sectionList ends with nine new sections after any the array already held. A builder
     * that hits a JSONException prints it, and the rest still run.
     */
    private void addTestData(JSONObject resJson, JSONArray newJsonArray) {
        /**新人福利 */
        addTemp805(resJson, newJsonArray);
        addTemp806(resJson, newJsonArray);
        addTemp807(resJson, newJsonArray);
        addTemp808(resJson, newJsonArray);
        addTemp809(resJson, newJsonArray);
        addTemp810(resJson, newJsonArray);
        addTemp811(resJson, newJsonArray);
        addTemp812(resJson, newJsonArray);
        addTemp813(resJson, newJsonArray);

    }



    /**
     * 新人福利
     */
    private void addTemp805(JSONObject resJson, JSONArray newJsonArray) {
        try {
            // The section carries templateId and itemList only, with no headerMsg.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("templateId", 805);
            JSONArray itemList = new JSONArray();
            // The four item literals differ only in their title. Each is parsed on its own, so a
            // malformed literal stops this section before it is appended to the array.
            JSONObject stringObject = new JSONObject("{\"itemMsg\":{\"title\":\"新人福利第1个\",\"redTitle\":\"福利\",\"desc\":\"送你3节体验课\",\"cover\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.edu.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(stringObject);
            stringObject = new JSONObject("{\"itemMsg\":{\"title\":\"新人福利第2个\",\"redTitle\":\"福利\",\"desc\":\"送你3节体验课\",\"cover\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.edu.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(stringObject);
            stringObject = new JSONObject("{\"itemMsg\":{\"title\":\"新人福利第3个\",\"redTitle\":\"福利\",\"desc\":\"送你3节体验课\",\"cover\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.edu.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(stringObject);
            stringObject = new JSONObject("{\"itemMsg\":{\"title\":\"新人福利第4个\",\"redTitle\":\"福利\",\"desc\":\"送你3节体验课\",\"cover\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.edu.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.edu.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn.example\\/media%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(stringObject);
            jsonObject.put("itemList", itemList);
            // Appended only after all four items have parsed; the array is then stored under
            // sectionList.
            newJsonArray.put(jsonObject);
            resJson.put("sectionList", newJsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a template-806 section from fixed JSON literals and appends it to the given section list.
     */
    private void addTemp806(JSONObject sectionObj, JSONArray sectionList) {
        try {
            JSONObject tempItem = new JSONObject();
            tempItem.put("templateId", 806);

            // Two brace blocks each contribute one item, so itemList ends with two entries.
            JSONArray itemList = new JSONArray();
            //itemList
            {
                String model = "{\"itemMsg\":{\"type\":1,\"title\":\"新生专享\",\"countDownTime\":\"3000\",\"videoList\":[{\"videoUrl\":\"\",\"btnText\":\"免费领取\",\"videoCover\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"人文创作体验课\",\"desc\":\"2344人已体验\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"headList\":[{\"headImg\":\"\"}]}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}";
                JSONObject jsonObject = new JSONObject(model);
                model = "{\"itemMsg\":{\"type\":1,\"title\":\"新生专享\",\"countDownTime\":\"3000\",\"videoList\":[{\"videoUrl\":\"https:\\/\\/mv.media-host.example\\/slides\\/10391\\/slide_test\\/84fedb4c9f2f49e186bd9a302eeff481.mp4\",\"btnText\":\"免费领取\",\"videoCover\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"人文创作体验课\",\"desc\":\"2344人已体验\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"headList\":[{\"headImg\":\"https:\\/\\/static0.media-host.example\\/udc-s-user-avatar\\/20230103\\/Talzro98uVt_h0G1s4V7Yk0DSg1630.png\"},{\"headImg\":\"https:\\/\\/static0.media-host.example\\/udc-s-user-avatar\\/20230103\\/Talzro98uVt_h0G1s4V7Yk0DSg1630.png\"},{\"headImg\":\"https:\\/\\/static0.media-host.example\\/udc-s-user-avatar\\/20230103\\/Talzro98uVt_h0G1s4V7Yk0DSg1630.png\"},{\"headImg\":\"https:\\/\\/static0.media-host.example\\/udc-s-user-avatar\\/20230103\\/Talzro98uVt_h0G1s4V7Yk0DSg1630.png\"}]},{\"videoUrl\":\"\",\"btnText\":\"免费领取\",\"videoCover\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"人文创作体验课\",\"desc\":\"2344人已体验\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"headList\":[{\"headImg\":\"\"}]},{\"videoUrl\":\"\",\"btnText\":\"免费领取\",\"videoCover\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"人文创作体验课\",\"desc\":\"2344人已体验\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"headList\":[{\"headImg\":\"https:\\/\\/static0.media-host.example\\/udc-s-user-avatar\\/20230103\\/Talzro98uVt_h0G1s4V7Yk0DSg1630.png\"},{\"headImg\":\"https:\\/\\/static0.media-host.example\\/udc-s-user-avatar\\/20230103\\/Talzro98uVt_h0G1s4V7Yk0DSg1630.png\"},{\"headImg\":\"https:\\/\\/static0.media-host.example\\/udc-s-user-avatar\\/20230103\\/Talzro98uVt_h0G1s4V7Yk0DSg1630.png\"},{\"headImg\":\"https:\\/\\/static0.media-host.example\\/udc-s-user-avatar\\/20230103\\/Talzro98uVt_h0G1s4V7Yk0DSg1630.png\"}]},{\"videoUrl\":\"\",\"btnText\":\"免费领取\",\"videoCover\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"人文创作体验课\",\"desc\":\"2344人已体验\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"headList\":[{\"headImg\":\"\"}]}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}";
                jsonObject = new JSONObject(model);
                // The item stored for this block has itemMsg.type 1 and a videoList of four
                // entries; only the first has a non-empty videoUrl, and their headList sizes are
                // 4, 1, 4 and 1.
                itemList.put(jsonObject);
            }
            {
                String model = "{\"itemMsg\":{\"type\":2,\"title\":\"直播福利\",\"countDownTime\":\"3000\",\"liveCover\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"liveDesc\":\"5573观看\",\"liveState\":1, \"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"liveProductCover\": \"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"liveClass\":[{\"btnText\":\"免费领取\",\"cover\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"人文创作直播班\",\"desc\":\"适合8-9岁\",\"pricePre\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"labelIcon\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1685081620781.png\",\"label\":\"直播专享\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}";
                JSONObject jsonObject = new JSONObject(model);
                model = "{\"itemMsg\":{\"type\":2,\"title\":\"直播福利\",\"countDownTime\":\"3000\",\"liveCover\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"liveDesc\":\"5573观看\",\"liveState\":1, \"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"liveProductCover\": \"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"liveClass\":[{\"btnText\":\"免费领取\",\"cover\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"人文创作直播班\",\"desc\":\"适合8-9岁\",\"pricePre\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"labelIcon\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1685081620781.png\",\"label\":\"直播专享\"},{\"btnText\":\"免费领取\",\"cover\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"人文创作直播班\",\"desc\":\"适合8-9岁\",\"pricePre\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"labelIcon\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1685081620781.png\",\"label\":\"直播专享\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.cdn-host.example\\/infra-storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}";
                jsonObject = new JSONObject(model);
                // The item stored for this block has itemMsg.type 2 and a liveClass list of two
                // entries.
                itemList.put(jsonObject);
            }
            // itemList is attached only after both blocks have parsed, and this section has no
            // headerMsg.
            tempItem.put("itemList", itemList);
            sectionList.put(tempItem);
            sectionObj.put("sectionList", sectionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a template-807 section with four items and a headerMsg, appends it and stores the
     * list under sectionList. The items share every field except labelColor (0, 0, 1, 1) and
     * descType (0, 1, 2, 0).
     */
    private void addTemp807(JSONObject testData, JSONArray sectionList) {
        try {
            JSONObject sectionTmp = new JSONObject();
            sectionTmp.put("templateId", 807);
            JSONArray itemList = new JSONArray();
            itemList.put(new JSONObject("{\"itemMsg\":{\"title\":\"三年级科学实验室\",\"childCardType\":1,\"desc\":\"送你3节体验课\",\"label\":\"实物\",\"labelColor\":0,\"labelIcon\":\"https:\\/\\/files.vendor.example\\/assets%2F1685081620781.png\",\"descType\":0,\"pricePrefix\":\"￥\",\"price\":\"299\",\"coverImgUrl\":\"https:\\/\\/files.vendor.example\\/assets%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.vendor.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.vendor.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.vendor.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.vendor.example\\/assets%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}"));
            itemList.put(new JSONObject("{\"itemMsg\":{\"title\":\"三年级科学实验室\",\"childCardType\":1,\"desc\":\"送你3节体验课\",\"label\":\"实物\",\"labelColor\":0,\"labelIcon\":\"https:\\/\\/files.vendor.example\\/assets%2F1685081620781.png\",\"descType\":1,\"pricePrefix\":\"￥\",\"price\":\"299\",\"coverImgUrl\":\"https:\\/\\/files.vendor.example\\/assets%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.vendor.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.vendor.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.vendor.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.vendor.example\\/assets%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}"));
            itemList.put(new JSONObject("{\"itemMsg\":{\"title\":\"三年级科学实验室\",\"childCardType\":1,\"desc\":\"送你3节体验课\",\"label\":\"实物\",\"labelColor\":1,\"labelIcon\":\"https:\\/\\/files.vendor.example\\/assets%2F1685081620781.png\",\"descType\":2,\"pricePrefix\":\"￥\",\"price\":\"299\",\"coverImgUrl\":\"https:\\/\\/files.vendor.example\\/assets%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.vendor.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.vendor.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.vendor.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.vendor.example\\/assets%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}"));
            itemList.put(new JSONObject("{\"itemMsg\":{\"title\":\"三年级科学实验室\",\"childCardType\":1,\"desc\":\"送你3节体验课\",\"label\":\"实物\",\"labelColor\":1,\"labelIcon\":\"https:\\/\\/files.vendor.example\\/assets%2F1685081620781.png\",\"descType\":0,\"pricePrefix\":\"￥\",\"price\":\"299\",\"coverImgUrl\":\"https:\\/\\/files.vendor.example\\/assets%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.vendor.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.vendor.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.vendor.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.vendor.example\\/assets%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}"));
            sectionTmp.put("itemList", itemList);
            // headerMsg is parsed after itemList is attached; if it fails, the section is never
            // appended, because the append comes last.
            JSONObject headerMsg = new JSONObject("{\"title\":\"爆款特训课\",\"moreArrow\":\"https:\\/\\/files.vendor.example\\/assets%2F1685081620781.png\",\"jumpUrl\": \"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.vendor.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}");
            sectionTmp.put("headerMsg", headerMsg);
            sectionList.put(sectionTmp);
            testData.put("sectionList", sectionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a fixed template-808 section holding a header and four sample items,
     * appends it to the given section list and stores that list under "sectionList".
     */
    private void addTemp808(JSONObject jsonObject, JSONArray jsonArray) {

        try {
            JSONObject tempData = new JSONObject();
            tempData.put("templateId",
                    808);
            // Items alternate: the first and third carry a videoUrl, the second and fourth an
            // empty one; apart from that only the title number differs.
            JSONArray itemList = new JSONArray();
            // The line breaks and indentation inside these literals are JSON whitespace and do not
            // change the parsed objects.
            itemList.put(new JSONObject("{\n" +
                    "    \"itemMsg\":{\n" +
                    "        \"title\":\"升L3人文创作第1个\",\n" +
                    "        \"videoUrl\":\"https:\\/\\/media.course-site.example\\/slides\\/10391\\/slide_test\\/84fedb4c9f2f49e186bd9a302eeff481.mp4\",\n" +
                    "        \"desc\":\"适合8-9岁，培养创作能力\",\n" +
                    "        \"pricePrefix\":\"￥\",\n" +
                    "        \"price\":\"299\",\n" +
                    "        \"videoCover\":\"https:\\/\\/files.course-site.example\\/storage%2F1654051584906.jpeg\",\n" +
                    "        \"btnText\":\"去领取\"\n" +
                    "    },\n" +
                    "    \"jumpMsg\":{\n" +
                    "        \"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "    },\n" +
                    "    \"clickId\":\"click_06_01_001\",\n" +
                    "    \"showId\":\"show_06_01_001\",\n" +
                    "    \"public\":{\n" +
                    "        \"adslot_id\":\"113\",\n" +
                    "        \"materialid\":\"10572\",\n" +
                    "        \"addid\":\"13694\",\n" +
                    "        \"order\":\"1\",\n" +
                    "        \"extra\":{\n" +
                    "            \"13694\":{\n" +
                    "                \"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"dnfinfo\":{\n" +
                    "            \"adslot_id\":\"113\",\n" +
                    "            \"area\":\"11\",\n" +
                    "            \"grade\":\"18\",\n" +
                    "            \"user_type\":\"6\"\n" +
                    "        },\n" +
                    "        \"is_user_clear\":\"0\",\n" +
                    "        \"business_id\":\"1\",\n" +
                    "        \"exp_extra_sec\":{\n" +
                    "            \"exp_tactics_category\":\"artificial\",\n" +
                    "            \"adslot_ctrl_extra\":{\n" +
                    "                \"ctrl_id\":\"499\",\n" +
                    "                \"ctrl_type\":\"show\",\n" +
                    "                \"link_ctrl\":\"\",\n" +
                    "                \"return_status\":\"true\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"traceId\":\"349f774dab80a914\",\n" +
                    "        \"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"hp_grade\":\"3\",\n" +
                    "        \"pic_link\":\"https:\\/\\/files.course-site.example\\/storage%2F1685081620781.png\",\n" +
                    "        \"con_type\":\"7\",\n" +
                    "        \"item_id\":\"13694\",\n" +
                    "        \"module_id\":\"0\",\n" +
                    "        \"recommend_word\":\"0\",\n" +
                    "        \"adslot_size\":\"1\",\n" +
                    "        \"user_category\":[\n" +
                    "            \"0\",\n" +
                    "            \"1\",\n" +
                    "            \"2\",\n" +
                    "            \"3\",\n" +
                    "            \"4\",\n" +
                    "            \"5\",\n" +
                    "            \"6\"\n" +
                    "        ],\n" +
                    "        \"if_backup\":\"0\",\n" +
                    "        \"adver_grade\":[\n" +
                    "            \"17\",\n" +
                    "            \"18\"\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"click\":{\n" +
                    "        \"type\":\"click\"\n" +
                    "    },\n" +
                    "    \"show\":{\n" +
                    "        \"type\":\"exposure\"\n" +
                    "    }\n" +
                    "}"));
            itemList.put(new JSONObject("{\n" +
                    "    \"itemMsg\":{\n" +
                    "        \"title\":\"升L3人文创作第2个\",\n" +
                    "        \"videoUrl\":\"\",\n" +
                    "        \"desc\":\"适合8-9岁，培养创作能力\",\n" +
                    "        \"pricePrefix\":\"￥\",\n" +
                    "        \"price\":\"299\",\n" +
                    "        \"videoCover\":\"https:\\/\\/files.course-site.example\\/storage%2F1654051584906.jpeg\",\n" +
                    "        \"btnText\":\"去领取\"\n" +
                    "    },\n" +
                    "    \"jumpMsg\":{\n" +
                    "        \"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "    },\n" +
                    "    \"clickId\":\"click_06_01_001\",\n" +
                    "    \"showId\":\"show_06_01_001\",\n" +
                    "    \"public\":{\n" +
                    "        \"adslot_id\":\"113\",\n" +
                    "        \"materialid\":\"10572\",\n" +
                    "        \"addid\":\"13694\",\n" +
                    "        \"order\":\"1\",\n" +
                    "        \"extra\":{\n" +
                    "            \"13694\":{\n" +
                    "                \"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"dnfinfo\":{\n" +
                    "            \"adslot_id\":\"113\",\n" +
                    "            \"area\":\"11\",\n" +
                    "            \"grade\":\"18\",\n" +
                    "            \"user_type\":\"6\"\n" +
                    "        },\n" +
                    "        \"is_user_clear\":\"0\",\n" +
                    "        \"business_id\":\"1\",\n" +
                    "        \"exp_extra_sec\":{\n" +
                    "            \"exp_tactics_category\":\"artificial\",\n" +
                    "            \"adslot_ctrl_extra\":{\n" +
                    "                \"ctrl_id\":\"499\",\n" +
                    "                \"ctrl_type\":\"show\",\n" +
                    "                \"link_ctrl\":\"\",\n" +
                    "                \"return_status\":\"true\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"traceId\":\"349f774dab80a914\",\n" +
                    "        \"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"hp_grade\":\"3\",\n" +
                    "        \"pic_link\":\"https:\\/\\/files.course-site.example\\/storage%2F1685081620781.png\",\n" +
                    "        \"con_type\":\"7\",\n" +
                    "        \"item_id\":\"13694\",\n" +
                    "        \"module_id\":\"0\",\n" +
                    "        \"recommend_word\":\"0\",\n" +
                    "        \"adslot_size\":\"1\",\n" +
                    "        \"user_category\":[\n" +
                    "            \"0\",\n" +
                    "            \"1\",\n" +
                    "            \"2\",\n" +
                    "            \"3\",\n" +
                    "            \"4\",\n" +
                    "            \"5\",\n" +
                    "            \"6\"\n" +
                    "        ],\n" +
                    "        \"if_backup\":\"0\",\n" +
                    "        \"adver_grade\":[\n" +
                    "            \"17\",\n" +
                    "            \"18\"\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"click\":{\n" +
                    "        \"type\":\"click\"\n" +
                    "    },\n" +
                    "    \"show\":{\n" +
                    "        \"type\":\"exposure\"\n" +
                    "    }\n" +
                    "}"));
            itemList.put(new JSONObject("{\n" +
                    "    \"itemMsg\":{\n" +
                    "        \"title\":\"升L3人文创作第3个\",\n" +
                    "        \"videoUrl\":\"https:\\/\\/media.course-site.example\\/slides\\/10391\\/slide_test\\/84fedb4c9f2f49e186bd9a302eeff481.mp4\",\n" +
                    "        \"desc\":\"适合8-9岁，培养创作能力\",\n" +
                    "        \"pricePrefix\":\"￥\",\n" +
                    "        \"price\":\"299\",\n" +
                    "        \"videoCover\":\"https:\\/\\/files.course-site.example\\/storage%2F1654051584906.jpeg\",\n" +
                    "        \"btnText\":\"去领取\"\n" +
                    "    },\n" +
                    "    \"jumpMsg\":{\n" +
                    "        \"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "    },\n" +
                    "    \"clickId\":\"click_06_01_001\",\n" +
                    "    \"showId\":\"show_06_01_001\",\n" +
                    "    \"public\":{\n" +
                    "        \"adslot_id\":\"113\",\n" +
                    "        \"materialid\":\"10572\",\n" +
                    "        \"addid\":\"13694\",\n" +
                    "        \"order\":\"1\",\n" +
                    "        \"extra\":{\n" +
                    "            \"13694\":{\n" +
                    "                \"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"dnfinfo\":{\n" +
                    "            \"adslot_id\":\"113\",\n" +
                    "            \"area\":\"11\",\n" +
                    "            \"grade\":\"18\",\n" +
                    "            \"user_type\":\"6\"\n" +
                    "        },\n" +
                    "        \"is_user_clear\":\"0\",\n" +
                    "        \"business_id\":\"1\",\n" +
                    "        \"exp_extra_sec\":{\n" +
                    "            \"exp_tactics_category\":\"artificial\",\n" +
                    "            \"adslot_ctrl_extra\":{\n" +
                    "                \"ctrl_id\":\"499\",\n" +
                    "                \"ctrl_type\":\"show\",\n" +
                    "                \"link_ctrl\":\"\",\n" +
                    "                \"return_status\":\"true\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"traceId\":\"349f774dab80a914\",\n" +
                    "        \"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"hp_grade\":\"3\",\n" +
                    "        \"pic_link\":\"https:\\/\\/files.course-site.example\\/storage%2F1685081620781.png\",\n" +
                    "        \"con_type\":\"7\",\n" +
                    "        \"item_id\":\"13694\",\n" +
                    "        \"module_id\":\"0\",\n" +
                    "        \"recommend_word\":\"0\",\n" +
                    "        \"adslot_size\":\"1\",\n" +
                    "        \"user_category\":[\n" +
                    "            \"0\",\n" +
                    "            \"1\",\n" +
                    "            \"2\",\n" +
                    "            \"3\",\n" +
                    "            \"4\",\n" +
                    "            \"5\",\n" +
                    "            \"6\"\n" +
                    "        ],\n" +
                    "        \"if_backup\":\"0\",\n" +
                    "        \"adver_grade\":[\n" +
                    "            \"17\",\n" +
                    "            \"18\"\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"click\":{\n" +
                    "        \"type\":\"click\"\n" +
                    "    },\n" +
                    "    \"show\":{\n" +
                    "        \"type\":\"exposure\"\n" +
                    "    }\n" +
                    "}"));
            itemList.put(new JSONObject("{\n" +
                    "    \"itemMsg\":{\n" +
                    "        \"title\":\"升L3人文创作第4个\",\n" +
                    "        \"videoUrl\":\"\",\n" +
                    "        \"desc\":\"适合8-9岁，培养创作能力\",\n" +
                    "        \"pricePrefix\":\"￥\",\n" +
                    "        \"price\":\"299\",\n" +
                    "        \"videoCover\":\"https:\\/\\/files.course-site.example\\/storage%2F1654051584906.jpeg\",\n" +
                    "        \"btnText\":\"去领取\"\n" +
                    "    },\n" +
                    "    \"jumpMsg\":{\n" +
                    "        \"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "    },\n" +
                    "    \"clickId\":\"click_06_01_001\",\n" +
                    "    \"showId\":\"show_06_01_001\",\n" +
                    "    \"public\":{\n" +
                    "        \"adslot_id\":\"113\",\n" +
                    "        \"materialid\":\"10572\",\n" +
                    "        \"addid\":\"13694\",\n" +
                    "        \"order\":\"1\",\n" +
                    "        \"extra\":{\n" +
                    "            \"13694\":{\n" +
                    "                \"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"dnfinfo\":{\n" +
                    "            \"adslot_id\":\"113\",\n" +
                    "            \"area\":\"11\",\n" +
                    "            \"grade\":\"18\",\n" +
                    "            \"user_type\":\"6\"\n" +
                    "        },\n" +
                    "        \"is_user_clear\":\"0\",\n" +
                    "        \"business_id\":\"1\",\n" +
                    "        \"exp_extra_sec\":{\n" +
                    "            \"exp_tactics_category\":\"artificial\",\n" +
                    "            \"adslot_ctrl_extra\":{\n" +
                    "                \"ctrl_id\":\"499\",\n" +
                    "                \"ctrl_type\":\"show\",\n" +
                    "                \"link_ctrl\":\"\",\n" +
                    "                \"return_status\":\"true\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"traceId\":\"349f774dab80a914\",\n" +
                    "        \"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "        \"hp_grade\":\"3\",\n" +
                    "        \"pic_link\":\"https:\\/\\/files.course-site.example\\/storage%2F1685081620781.png\",\n" +
                    "        \"con_type\":\"7\",\n" +
                    "        \"item_id\":\"13694\",\n" +
                    "        \"module_id\":\"0\",\n" +
                    "        \"recommend_word\":\"0\",\n" +
                    "        \"adslot_size\":\"1\",\n" +
                    "        \"user_category\":[\n" +
                    "            \"0\",\n" +
                    "            \"1\",\n" +
                    "            \"2\",\n" +
                    "            \"3\",\n" +
                    "            \"4\",\n" +
                    "            \"5\",\n" +
                    "            \"6\"\n" +
                    "        ],\n" +
                    "        \"if_backup\":\"0\",\n" +
                    "        \"adver_grade\":[\n" +
                    "            \"17\",\n" +
                    "            \"18\"\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    \"click\":{\n" +
                    "        \"type\":\"click\"\n" +
                    "    },\n" +
                    "    \"show\":{\n" +
                    "        \"type\":\"exposure\"\n" +
                    "    }\n" +
                    "}"));
            // The header is added after the items, and the section reaches the array only once
            // both have succeeded.
            tempData.put("itemList",
                    itemList);
            tempData.put("headerMsg",
                    new JSONObject("{\n" +
                            "    \"title\":\"系统提升课\",\n" +
                            "    \"moreArrow\":\"https:\\/\\/files.course-site.example\\/storage%2F1685081620781.png\",\n" +
                            "    \"jumpUrl\": \"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"\n" +
                            "}"));
            jsonArray.put(tempData);
            jsonObject.put("sectionList",
                    jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a template-809 section (an experience-course block with its item list
     * and header), appends it to the given section list and stores that list in
     * jsonObject under "sectionList".
     */
    private void addTemp809(JSONObject jsonObject, JSONArray sectionList) {
        try {
            JSONObject sectionListItem = new JSONObject();
            sectionListItem.put("templateId",809);

            JSONArray itemList = new JSONArray();

            // Items 1 and 4 carry a non-numeric price string, items 2 and 3 the string "299"; the
            // other fields match apart from the title number.
            JSONObject item1=new JSONObject("{\"itemMsg\":{\"title\":\"人文创作体验课第1个\",\"videoUrl\":\"\",\"desc\":\"适合8-9岁，培养创作能力\",\"pricePrefix\":\"￥\",\"price\":\"免费\",\"videoCover\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            JSONObject item2=new JSONObject("{\"itemMsg\":{\"title\":\"人文创作体验课第2个\",\"videoUrl\":\"\",\"desc\":\"适合8-9岁，培养创作能力\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"videoCover\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            JSONObject item3=new JSONObject("{\"itemMsg\":{\"title\":\"人文创作体验课第3个\",\"videoUrl\":\"\",\"desc\":\"适合8-9岁，培养创作能力\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"videoCover\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            JSONObject item4=new JSONObject("{\"itemMsg\":{\"title\":\"人文创作体验课第4个\",\"videoUrl\":\"\",\"desc\":\"适合8-9岁，培养创作能力\",\"pricePrefix\":\"￥\",\"price\":\"免费\",\"videoCover\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1654051584906.jpeg\",\"btnText\":\"去领取\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.course-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");

            // Items keep the order in which they are put: item1 to item4.
            itemList.put(item1);
            itemList.put(item2);
            itemList.put(item3);
            itemList.put(item4);

            sectionListItem.put("itemList",itemList);


            // The literal is split over two concatenated strings; the joined text is a single JSON
            // object with title, moreArrow and jumpUrl.
            JSONObject headerMsg=new JSONObject("{\"title\":\"体验课\",\"moreArrow\":\"https:\\/\\/media.course-cdn.example\\/storage%2F1685081620781.png\"," +
                    "\"jumpUrl\": \"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.course-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}");
            sectionListItem.put("headerMsg",headerMsg);


            sectionList.put(sectionListItem);
            jsonObject.put("sectionList",sectionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the hard-coded 810 template section, appends it to the section list
     * and stores that list under "sectionList".
     */
    private void addTemp810(JSONObject jsonObject, JSONArray jsonArray) {
        try {
            JSONObject temp810 = new JSONObject();
            temp810.put("templateId", 810);
            JSONArray itemList = new JSONArray();
            // These literals use plain slashes in URLs; JSON reads an escaped slash and a plain
            // one as the same character, so the parsed URLs look the same as those in the escaped
            // literals.
            JSONObject item1 = new JSONObject("{\n" +
                    "                \"itemMsg\": {\n" +
                    "                    \"title\": \"海洋污水会影响到我们吗1\",\n" +
                    "                    \"videoUrl\": \"\",\n" +
                    "                    \"desc\": \"探索海洋的奥秘\",\n" +
                    "                    \"label\": \"科学\",\n" +
                    "                    \"videoCover\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1654051584906.jpeg\",\n" +
                    "                    \"btnText\": \"去领取\"\n" +
                    "                },\n" +
                    "                \"jumpMsg\": {\n" +
                    "                    \"jumpUrl\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"rawUrl\": \"http://xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learning-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "                },\n" +
                    "                \"clickId\": \"click_06_01_001\",\n" +
                    "                \"showId\": \"show_06_01_001\",\n" +
                    "                \"public\": {\n" +
                    "                    \"adslot_id\": \"113\",\n" +
                    "                    \"materialid\": \"10572\",\n" +
                    "                    \"addid\": \"13694\",\n" +
                    "                    \"order\": \"1\",\n" +
                    "                    \"extra\": {\n" +
                    "                        \"13694\": {\n" +
                    "                            \"exp_tag\": \"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"dnfinfo\": {\n" +
                    "                        \"adslot_id\": \"113\",\n" +
                    "                        \"area\": \"11\",\n" +
                    "                        \"grade\": \"18\",\n" +
                    "                        \"user_type\": \"6\"\n" +
                    "                    },\n" +
                    "                    \"is_user_clear\": \"0\",\n" +
                    "                    \"business_id\": \"1\",\n" +
                    "                    \"exp_extra_sec\": {\n" +
                    "                        \"exp_tactics_category\": \"artificial\",\n" +
                    "                        \"adslot_ctrl_extra\": {\n" +
                    "                            \"ctrl_id\": \"499\",\n" +
                    "                            \"ctrl_type\": \"show\",\n" +
                    "                            \"link_ctrl\": \"\",\n" +
                    "                            \"return_status\": \"true\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"traceId\": \"349f774dab80a914\",\n" +
                    "                    \"jump_link\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"hp_grade\": \"3\",\n" +
                    "                    \"pic_link\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1685081620781.png\",\n" +
                    "                    \"con_type\": \"7\",\n" +
                    "                    \"item_id\": \"13694\",\n" +
                    "                    \"module_id\": \"0\",\n" +
                    "                    \"recommend_word\": \"0\",\n" +
                    "                    \"adslot_size\": \"1\",\n" +
                    "                    \"user_category\": [\n" +
                    "                        \"0\",\n" +
                    "                        \"1\",\n" +
                    "                        \"2\",\n" +
                    "                        \"3\",\n" +
                    "                        \"4\",\n" +
                    "                        \"5\",\n" +
                    "                        \"6\"\n" +
                    "                    ],\n" +
                    "                    \"if_backup\": \"0\",\n" +
                    "                    \"adver_grade\": [\n" +
                    "                        \"17\",\n" +
                    "                        \"18\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"click\": {\n" +
                    "                    \"type\": \"click\"\n" +
                    "                },\n" +
                    "                \"show\": {\n" +
                    "                    \"type\": \"exposure\"\n" +
                    "                }\n" +
                    "            }");
            // Only the trailing digit of the title differs between the four items.
            JSONObject item2 = new JSONObject("{\n" +
                    "                \"itemMsg\": {\n" +
                    "                    \"title\": \"海洋污水会影响到我们吗2\",\n" +
                    "                    \"videoUrl\": \"\",\n" +
                    "                    \"desc\": \"探索海洋的奥秘\",\n" +
                    "                    \"label\": \"科学\",\n" +
                    "                    \"videoCover\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1654051584906.jpeg\",\n" +
                    "                    \"btnText\": \"去领取\"\n" +
                    "                },\n" +
                    "                \"jumpMsg\": {\n" +
                    "                    \"jumpUrl\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"rawUrl\": \"http://xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learning-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "                },\n" +
                    "                \"clickId\": \"click_06_01_001\",\n" +
                    "                \"showId\": \"show_06_01_001\",\n" +
                    "                \"public\": {\n" +
                    "                    \"adslot_id\": \"113\",\n" +
                    "                    \"materialid\": \"10572\",\n" +
                    "                    \"addid\": \"13694\",\n" +
                    "                    \"order\": \"1\",\n" +
                    "                    \"extra\": {\n" +
                    "                        \"13694\": {\n" +
                    "                            \"exp_tag\": \"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"dnfinfo\": {\n" +
                    "                        \"adslot_id\": \"113\",\n" +
                    "                        \"area\": \"11\",\n" +
                    "                        \"grade\": \"18\",\n" +
                    "                        \"user_type\": \"6\"\n" +
                    "                    },\n" +
                    "                    \"is_user_clear\": \"0\",\n" +
                    "                    \"business_id\": \"1\",\n" +
                    "                    \"exp_extra_sec\": {\n" +
                    "                        \"exp_tactics_category\": \"artificial\",\n" +
                    "                        \"adslot_ctrl_extra\": {\n" +
                    "                            \"ctrl_id\": \"499\",\n" +
                    "                            \"ctrl_type\": \"show\",\n" +
                    "                            \"link_ctrl\": \"\",\n" +
                    "                            \"return_status\": \"true\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"traceId\": \"349f774dab80a914\",\n" +
                    "                    \"jump_link\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"hp_grade\": \"3\",\n" +
                    "                    \"pic_link\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1685081620781.png\",\n" +
                    "                    \"con_type\": \"7\",\n" +
                    "                    \"item_id\": \"13694\",\n" +
                    "                    \"module_id\": \"0\",\n" +
                    "                    \"recommend_word\": \"0\",\n" +
                    "                    \"adslot_size\": \"1\",\n" +
                    "                    \"user_category\": [\n" +
                    "                        \"0\",\n" +
                    "                        \"1\",\n" +
                    "                        \"2\",\n" +
                    "                        \"3\",\n" +
                    "                        \"4\",\n" +
                    "                        \"5\",\n" +
                    "                        \"6\"\n" +
                    "                    ],\n" +
                    "                    \"if_backup\": \"0\",\n" +
                    "                    \"adver_grade\": [\n" +
                    "                        \"17\",\n" +
                    "                        \"18\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"click\": {\n" +
                    "                    \"type\": \"click\"\n" +
                    "                },\n" +
                    "                \"show\": {\n" +
                    "                    \"type\": \"exposure\"\n" +
                    "                }\n" +
                    "            }");
            JSONObject item3 = new JSONObject("{\n" +
                    "                \"itemMsg\": {\n" +
                    "                    \"title\": \"海洋污水会影响到我们吗3\",\n" +
                    "                    \"videoUrl\": \"\",\n" +
                    "                    \"desc\": \"探索海洋的奥秘\",\n" +
                    "                    \"label\": \"科学\",\n" +
                    "                    \"videoCover\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1654051584906.jpeg\",\n" +
                    "                    \"btnText\": \"去领取\"\n" +
                    "                },\n" +
                    "                \"jumpMsg\": {\n" +
                    "                    \"jumpUrl\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"rawUrl\": \"http://xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learning-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "                },\n" +
                    "                \"clickId\": \"click_06_01_001\",\n" +
                    "                \"showId\": \"show_06_01_001\",\n" +
                    "                \"public\": {\n" +
                    "                    \"adslot_id\": \"113\",\n" +
                    "                    \"materialid\": \"10572\",\n" +
                    "                    \"addid\": \"13694\",\n" +
                    "                    \"order\": \"1\",\n" +
                    "                    \"extra\": {\n" +
                    "                        \"13694\": {\n" +
                    "                            \"exp_tag\": \"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"dnfinfo\": {\n" +
                    "                        \"adslot_id\": \"113\",\n" +
                    "                        \"area\": \"11\",\n" +
                    "                        \"grade\": \"18\",\n" +
                    "                        \"user_type\": \"6\"\n" +
                    "                    },\n" +
                    "                    \"is_user_clear\": \"0\",\n" +
                    "                    \"business_id\": \"1\",\n" +
                    "                    \"exp_extra_sec\": {\n" +
                    "                        \"exp_tactics_category\": \"artificial\",\n" +
                    "                        \"adslot_ctrl_extra\": {\n" +
                    "                            \"ctrl_id\": \"499\",\n" +
                    "                            \"ctrl_type\": \"show\",\n" +
                    "                            \"link_ctrl\": \"\",\n" +
                    "                            \"return_status\": \"true\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"traceId\": \"349f774dab80a914\",\n" +
                    "                    \"jump_link\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"hp_grade\": \"3\",\n" +
                    "                    \"pic_link\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1685081620781.png\",\n" +
                    "                    \"con_type\": \"7\",\n" +
                    "                    \"item_id\": \"13694\",\n" +
                    "                    \"module_id\": \"0\",\n" +
                    "                    \"recommend_word\": \"0\",\n" +
                    "                    \"adslot_size\": \"1\",\n" +
                    "                    \"user_category\": [\n" +
                    "                        \"0\",\n" +
                    "                        \"1\",\n" +
                    "                        \"2\",\n" +
                    "                        \"3\",\n" +
                    "                        \"4\",\n" +
                    "                        \"5\",\n" +
                    "                        \"6\"\n" +
                    "                    ],\n" +
                    "                    \"if_backup\": \"0\",\n" +
                    "                    \"adver_grade\": [\n" +
                    "                        \"17\",\n" +
                    "                        \"18\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"click\": {\n" +
                    "                    \"type\": \"click\"\n" +
                    "                },\n" +
                    "                \"show\": {\n" +
                    "                    \"type\": \"exposure\"\n" +
                    "                }\n" +
                    "            }");
            JSONObject item4 = new JSONObject("{\n" +
                    "                \"itemMsg\": {\n" +
                    "                    \"title\": \"海洋污水会影响到我们吗4\",\n" +
                    "                    \"videoUrl\": \"\",\n" +
                    "                    \"desc\": \"探索海洋的奥秘\",\n" +
                    "                    \"label\": \"科学\",\n" +
                    "                    \"videoCover\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1654051584906.jpeg\",\n" +
                    "                    \"btnText\": \"去领取\"\n" +
                    "                },\n" +
                    "                \"jumpMsg\": {\n" +
                    "                    \"jumpUrl\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"rawUrl\": \"http://xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learning-site.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"\n" +
                    "                },\n" +
                    "                \"clickId\": \"click_06_01_001\",\n" +
                    "                \"showId\": \"show_06_01_001\",\n" +
                    "                \"public\": {\n" +
                    "                    \"adslot_id\": \"113\",\n" +
                    "                    \"materialid\": \"10572\",\n" +
                    "                    \"addid\": \"13694\",\n" +
                    "                    \"order\": \"1\",\n" +
                    "                    \"extra\": {\n" +
                    "                        \"13694\": {\n" +
                    "                            \"exp_tag\": \"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"dnfinfo\": {\n" +
                    "                        \"adslot_id\": \"113\",\n" +
                    "                        \"area\": \"11\",\n" +
                    "                        \"grade\": \"18\",\n" +
                    "                        \"user_type\": \"6\"\n" +
                    "                    },\n" +
                    "                    \"is_user_clear\": \"0\",\n" +
                    "                    \"business_id\": \"1\",\n" +
                    "                    \"exp_extra_sec\": {\n" +
                    "                        \"exp_tactics_category\": \"artificial\",\n" +
                    "                        \"adslot_ctrl_extra\": {\n" +
                    "                            \"ctrl_id\": \"499\",\n" +
                    "                            \"ctrl_type\": \"show\",\n" +
                    "                            \"link_ctrl\": \"\",\n" +
                    "                            \"return_status\": \"true\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    \"traceId\": \"349f774dab80a914\",\n" +
                    "                    \"jump_link\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\n" +
                    "                    \"hp_grade\": \"3\",\n" +
                    "                    \"pic_link\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1685081620781.png\",\n" +
                    "                    \"con_type\": \"7\",\n" +
                    "                    \"item_id\": \"13694\",\n" +
                    "                    \"module_id\": \"0\",\n" +
                    "                    \"recommend_word\": \"0\",\n" +
                    "                    \"adslot_size\": \"1\",\n" +
                    "                    \"user_category\": [\n" +
                    "                        \"0\",\n" +
                    "                        \"1\",\n" +
                    "                        \"2\",\n" +
                    "                        \"3\",\n" +
                    "                        \"4\",\n" +
                    "                        \"5\",\n" +
                    "                        \"6\"\n" +
                    "                    ],\n" +
                    "                    \"if_backup\": \"0\",\n" +
                    "                    \"adver_grade\": [\n" +
                    "                        \"17\",\n" +
                    "                        \"18\"\n" +
                    "                    ]\n" +
                    "                },\n" +
                    "                \"click\": {\n" +
                    "                    \"type\": \"click\"\n" +
                    "                },\n" +
                    "                \"show\": {\n" +
                    "                    \"type\": \"exposure\"\n" +
                    "                }\n" +
                    "            }");
            itemList.put(item1);
            itemList.put(item2);
            itemList.put(item3);
            itemList.put(item4);
            temp810.put("itemList", itemList);
            // The header uses title, moreArrow and jumpUrl, like the 807 to 809 headers.
            temp810.put("headerMsg", new JSONObject("{\n" +
                    "                        \"title\": \"热门视频\",\n" +
                    "                        \"moreArrow\": \"https://files.learning-site.example/xes-infra-storage-ares%2F1685081620781.png\",\n" +
                    "                        \"jumpUrl\": \"xeswangxiao://xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learning-site.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"\n" +
                    "                    }"));
            jsonArray.put(temp810);
            jsonObject.put("sectionList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Builds a fixed template-811 section from JSON text, appends it and stores the list as "sectionList".
    private void addTemp811(JSONObject content, JSONArray sectionList) {
        try {
            JSONObject temp811 = new JSONObject();
            temp811.put("templateId", 811);
            JSONArray itemList = new JSONArray();
            // Each item's itemMsg holds a list of cards; the four lists hold 3, 5, 2 and 5 cards,
            // and the first and third items share a title.
            itemList.put(new JSONObject("{\"itemMsg\":{\"title\":\"爆款推荐\",\"list\":[{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普11\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.school.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.example\\/infra-storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}"));
            itemList.put(new JSONObject("{\"itemMsg\":{\"title\":\"文学素养\",\"list\":[{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普22\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.school.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.example\\/infra-storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}"));
            itemList.put(new JSONObject("{\"itemMsg\":{\"title\":\"爆款推荐\",\"list\":[{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普11\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.school.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.example\\/infra-storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}"));
            itemList.put(new JSONObject("{\"itemMsg\":{\"title\":\"自然博物\",\"list\":[{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普44\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/files.example\\/infra-storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"pricePrefix\":\"￥\",\"price\":\"299\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.school.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/files.example\\/infra-storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}"));
            temp811.put("itemList", itemList);
            temp811.put("headerMsg", new JSONObject("{\"title\":\"精品专题课\",\"moreArrow\":\"https:\\/\\/files.example\\/infra-storage%2F1685081620781.png\",\"jumpUrl\": \"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.school.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}"));
            sectionList.put(temp811);
            content.put("sectionList", sectionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 排行榜（模板 812）
     */
    private void addTemp812(JSONObject sectionDataObj, JSONArray sectionDataList) {
        try {
            JSONObject section = new JSONObject();
            section.put("templateId", 812);

            JSONArray itemList = new JSONArray();

            // Each of the three items holds a list of cards with hotTitle and hotIcon; the lists
            // hold 3, 3 and 4 cards.
            JSONObject hotSearchItem = new JSONObject("{\"itemMsg\":{\"title\":\"热搜榜\",\"list\":[{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普111\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learnsite.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(hotSearchItem);

            JSONObject famousTeacherItem = new JSONObject("{\"itemMsg\":{\"title\":\"名师榜\",\"list\":[{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普222\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learnsite.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(famousTeacherItem);

            JSONObject masterItem = new JSONObject("{\"itemMsg\":{\"title\":\"大师榜\",\"list\":[{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普333\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"},{\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"title\":\"逗趣科普\",\"desc\":\"在家锻炼口才\",\"hotTitle\":\"32789\",\"hotIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}]},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learnsite.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(masterItem);
            // Items keep the order in which they were put: hotSearchItem, famousTeacherItem, masterItem.
            section.put("itemList", itemList);
            // If this literal fails to parse, section already holds itemList but is dropped, because
            // it is only appended to sectionDataList below.
            JSONObject headerMsg = new JSONObject("{\"title\":\"排行榜\",\"titleIcon\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"jumpUrl\": \"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\"}");
            section.put("headerMsg", headerMsg);
            sectionDataList.put(section);

            /**
             * 然后再去builder数据列表
             */
            sectionDataObj.put("sectionList", sectionDataList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a template-813 section with a single item and no headerMsg, appends it to
     * sectionDataList and stores that list under sectionList on sectionDataObj.
     */
    private void addTemp813(JSONObject sectionDataObj, JSONArray sectionDataList) {
        try {
            JSONObject section = new JSONObject();
            section.put("templateId", 813);
            JSONArray itemList = new JSONArray();

            // A JSONException from this literal is printed, and nothing is appended.
            JSONObject item = new JSONObject("{\"itemMsg\":{\"title\":\"没有找到合适的课程\",\"redTitle\":\"福利\",\"desc\":\"专业老师帮你诊断学情，定制学习计划\",\"cover\":\"https:\\/\\/static.learnsite.example\\/storage%2F1654051584906.jpeg\",\"btnText\":\"去定制\"},\"jumpMsg\":{\"jumpUrl\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"rawUrl\":\"http:\\/\\/xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fapp.learnsite.example%2Fgalaxyh5%2Fapp%2F%3Fapp_blid%3D10%23%2FexploreLe%3FpageType%3D3%26fromType%3D2\\\"}}\"},\"clickId\":\"click_06_01_001\",\"showId\":\"show_06_01_001\",\"public\":{\"adslot_id\":\"113\",\"materialid\":\"10572\",\"addid\":\"13694\",\"order\":\"1\",\"extra\":{\"13694\":{\"exp_tag\":\"RMP_WX_714_strategy_experiment_714-RMP_WX_714_strategy_experiment_714\"}},\"dnfinfo\":{\"adslot_id\":\"113\",\"area\":\"11\",\"grade\":\"18\",\"user_type\":\"6\"},\"is_user_clear\":\"0\",\"business_id\":\"1\",\"exp_extra_sec\":{\"exp_tactics_category\":\"artificial\",\"adslot_ctrl_extra\":{\"ctrl_id\":\"499\",\"ctrl_type\":\"show\",\"link_ctrl\":\"\",\"return_status\":\"true\"}},\"traceId\":\"349f774dab80a914\",\"jump_link\":\"xeswangxiao:\\/\\/xrsApp?m=webbrowser&d={\\\"p\\\":{\\\"url\\\":\\\"https%3A%2F%2Fwww.learnsite.example%2Fwx60%2F74721254%3Fsource%3D74721254%26site_id%3D272%26adsite_id%3D262701\\\"}}\",\"hp_grade\":\"3\",\"pic_link\":\"https:\\/\\/static.learnsite.example\\/storage%2F1685081620781.png\",\"con_type\":\"7\",\"item_id\":\"13694\",\"module_id\":\"0\",\"recommend_word\":\"0\",\"adslot_size\":\"1\",\"user_category\":[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"],\"if_backup\":\"0\",\"adver_grade\":[\"17\",\"18\"]},\"click\":{\"type\":\"click\"},\"show\":{\"type\":\"exposure\"}}");
            itemList.put(item);

            section.put("itemList", itemList);
            sectionDataList.put(section);

            /**
             * 然后再去builder数据列表
             */
            sectionDataObj.put("sectionList", sectionDataList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
