/*
 * Drives the literacy course detail page. One paged loader first fetches the course detail and
 * then comment pages, while two separate requests fetch the chapter section list and a section's
 * play data. The paged load is steered by isCreateLoad and curPage, which getUrl, getLoadDataClass
 * and initHttpParams all test the same way: the first first-page load goes to the detail endpoint
 * and later loads go to the comment endpoint. Requests read course ids from the param set by
 * initParams. Results reach the page through single live events, and comment-area states go out as
 * maps on the comment UI live data.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.vmode;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.helper.LoadWrapperUIHelper;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtMVVMPageViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtSingleLiveEvent;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CommentListReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterSectionsDetailReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.CommentLoadWrapperUIHelper;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.CtLiteracyCommentUiChangeLiveData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.store.CtLiteracyApiEndPoint;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.store.CtLiteracyDetailDataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：建档课详情页ViewModel
 */
public class CtLiteracyClassDetailViewModel extends CtLoadViewModel<CtLiteracyDetailDataStore, CtLiteracyDetailReturnData> {
    //基础数据
    private String curPlanId;
    private String origin;

    //评论相关
    private CtLiteracyCommentUiChangeLiveData commentUiChangeLiveData;
    //初始化参数
    private CtLiteracyJsonParam param;

    /**
     * Sent as sortType with each comment page request, and changed through setSortType or
     * changeCommentTab.
     */
    private int sortType = DEFAULT_COMMENT_SORT_TYPE;
    public static final int DEFAULT_COMMENT_SORT_TYPE = 1;
    public static final int LOAD_DATA_FROM_COMMENT_TAB_CHANGE = 4;
    /**
     * Sent as limit on both the detail and comment requests, and recorded as the page size on each
     * result.
     */
    public static final int PAGE_COMMENT_COUNT_LIMIT = 20;
    //课详情and评论：是否创建后第一次加载
    private boolean isCreateLoad = true;

    //分节课详情
    public CtSingleLiveEvent<CtLiteracyChapterSectionsDetailReturnData> sectionsDetailReturnData;
    public CtSingleLiveEvent<CtPageError> sectionsDetailError;
    //分节课播放信息
    public CtSingleLiveEvent<String> sectionPlayUrl;
    public CtSingleLiveEvent<CtPageError> sectionPlayError;


    public CtLiteracyClassDetailViewModel(@NonNull Application application) {
        super(application);
        sectionsDetailReturnData = new CtSingleLiveEvent<>();
        sectionsDetailError = new CtSingleLiveEvent<>();
        sectionPlayError = new CtSingleLiveEvent<>();
        commentUiChangeLiveData = new CtLiteracyCommentUiChangeLiveData();
        sectionPlayUrl = new CtSingleLiveEvent<>();

        param = new CtLiteracyJsonParam();
    }


    /**
     * Stores the given object itself, so a later setCourseId changes the caller's instance.
     * jsonParam must not be null, because its plan id is read at once.
     */
    public void initParams(CtLiteracyJsonParam jsonParam) {
        //存储参数
        this.param = jsonParam;
        //初始化基础数据
        changeCurPlanId(jsonParam.getPlanId());
    }

    public String getCurPlanId() {
        return curPlanId;
    }

    public void changeCurPlanId(String curPlanId) {
        this.curPlanId = curPlanId;
    }

    public CtLiteracyCommentUiChangeLiveData getCommentUiChangeLiveData() {
        return commentUiChangeLiveData;
    }

    //******************************系列加载**********************************//

    @Override
    protected LoadWrapperUIHelper<CtLiteracyDetailReturnData> createLoadWrapperUIHelper() {
        // The comment-aware helper is bound to this view model.
        return new CommentLoadWrapperUIHelper<>(this);
    }

    @Override
    protected CtLiteracyDetailDataStore initLoadDataStore() {
        return new CtLiteracyDetailDataStore();
    }

    @Override
    protected String getUrl() {
        // For example, right after creation with curPage at the first page this returns the main
        // endpoint. After one successful load, even a reset to the first page returns the comment
        // endpoint.
        if (isCreateLoad && curPage == getFirstPage()) {
            return CtLiteracyApiEndPoint.ENDPOINT_LITERACY_MAIN;
        }
        return CtLiteracyApiEndPoint.ENDPOINT_LITERACY_COMMENT;
    }

    @Override
    protected Class<? extends CtLiteracyDetailReturnData> getLoadDataClass() {
        // Must stay in step with getUrl and initHttpParams, so that each response is parsed as the
        // type its endpoint returns.
        if (isCreateLoad && curPage == getFirstPage()) {
            return CtLiteracyDetailHeadReturnData.class;
        }
        return CommentListReturnData.class;
    }

    @Override
    protected void initHttpParams(HttpRequestParams params) {
        //课详情
        if (isCreateLoad && curPage == getFirstPage()) {
            // The detail request carries the course, the student course id and the comment limit,
            // but no page or sort.
            params.addBodyParam("courseId", param.getCourseId());
            params.addBodyParam("limit", PAGE_COMMENT_COUNT_LIMIT + "");
            params.addBodyParam("stuCouId", param.getStuCouId());
            return;
        }
        //评价列表
        params.addBodyParam("origin", origin);
        params.addBodyParam("cid", param.getCourseId());
        params.addBodyParam("sortType", sortType + "");
        params.addBodyParam("limit", PAGE_COMMENT_COUNT_LIMIT + "");
        // page comes from curPage, so calling resetPage before loading restarts the comment list.
        params.addBodyParam("page", curPage + "");
    }

    @Override
    protected void handCustomSuccessResult(CtLiteracyDetailReturnData loadReturnData) {
        //公共数据
        super.handCustomSuccessResult(loadReturnData);
        //评论数据
        loadReturnData.setDataPage(curPage);
        loadReturnData.setPageCount(PAGE_COMMENT_COUNT_LIMIT);
        if (isCreateLoad) {
            loadReturnData.setCreateLoad(true);
            // The flag is cleared only here, on success. If the first load fails, the next
            // first-page load asks for the course detail again.
            isCreateLoad = false;
        }
    }

    //******************************分节列表**********************************//

    /**
     * 建档课加载 - 分节课详情
     */
    public void loadChapterSectionListDetail() {
        HttpRequestParams requestParams = new HttpRequestParams();
        // The current plan id is sent as chapterId, so calling changeCurPlanId first selects
        // another chapter.
        requestParams.addBodyParam("chapterId", curPlanId);
        requestParams.addBodyParam("sourceType", param.getSourceType());
        requestParams.addBodyParam("sourceCode", param.getStuCouId());
        requestParams.addBodyParam("courseId", param.getCourseId());
        //公共参数
        initHttpParams(requestParams);

        // By now the request also carries the paged load's params, added just above by
        // initHttpParams, in whichever set isCreateLoad and curPage currently select.
        mBaseStore.obtainNetData(CtLiteracyApiEndPoint.URL_SC_GET_RECORD_CHAPTER_SECTION_LIST, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // A null entity posts nothing, so neither observer is notified.
                if (responseEntity == null) {
                    return;
                }
                CtLiteracyChapterSectionsDetailReturnData chapterSectionItemEntityReturnData = null;
                // A parse failure leaves the result null, and it is then handled like an empty
                // list.
                try {
                    chapterSectionItemEntityReturnData = CtGsonUtil.fromJson(CtLiteracyChapterSectionsDetailReturnData.class, responseEntity);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }

                if (chapterSectionItemEntityReturnData == null ||
                        chapterSectionItemEntityReturnData.chapterSectionItemEntityList == null ||
                        chapterSectionItemEntityReturnData.chapterSectionItemEntityList.isEmpty()) {
                    // A missing or empty section list gives error 2. onPmError uses 1 only when no
                    // network is available, and 2 otherwise.
                    sectionsDetailError.setValue(new CtPageError(2));
                    return;
                }
                sectionsDetailReturnData.setValue(chapterSectionItemEntityReturnData);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                CtPageError error;
                if (!NetWorkHelper.isNetworkAvailable(CtContextUtil.getContext())) {
                    error = new CtPageError(1);
                } else {
                    error = new CtPageError(2);
                }
                sectionsDetailError.setValue(error);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                sectionsDetailError.setValue(new CtPageError(2));
            }
        });
    }

    //分节课播放信息
    public void loadChapterSectionPlay(String url) {
        // Sent with empty parameters, so the caller supplies the whole url.
        mBaseStore.obtainNetData(url, new HttpRequestParams(), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (responseEntity == null) {
                    return;
                }
                // The observer receives the entire JSON object as text, not a field taken from it.
                // Empty text is reported as error 2.
                String json = responseEntity.getJsonObject().toString();
                if (TextUtils.isEmpty(json)) {
                    sectionPlayError.setValue(new CtPageError(2));
                    return;
                }
                sectionPlayUrl.setValue(json);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                CtPageError error;
                if (!NetWorkHelper.isNetworkAvailable(CtContextUtil.getContext())) {
                    error = new CtPageError(1);
                } else {
                    error = new CtPageError(2);
                }
                sectionPlayError.setValue(error);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                sectionPlayError.setValue(new CtPageError(2));
            }
        });
    }

    //*******************************对外api*********************************//

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCourseId() {
        return param.getCourseId();
    }

    public void setCourseId(String courseId) {
        if (param != null) {
            param.setCourseId(courseId);
        }
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Sets the sort, restarts paging at the first page and loads with
     * LOAD_DATA_FROM_COMMENT_TAB_CHANGE as the source. A non-null loadData is wrapped in a
     * one-element list, while null stays null. After the first successful load, this fetches
     * comment page one with the new sort.
     */
    public void changeCommentTab(int loadStyle, int loadType, int sortType, Object loadData) {
        setSortType(sortType);
        //重置页码
        resetPage();

        List<Object> objectList = null;
        if (loadData != null) {
            objectList = new ArrayList<>();
            objectList.add(loadData);
        }
        loadData(loadStyle, loadType, LOAD_DATA_FROM_COMMENT_TAB_CHANGE, objectList);
    }

    //**************评论专用VMUC*************//

    public void vmucShowCommentLoading(int loadStyle, int loadType) {
        Map<String, Object> map = new HashMap<>();
        // The STATE value tells the observer which state to show: 2 here with load style and type,
        // 3 for empty, 1 for content, and 4 for error, which also carries the error object. Each
        // call builds a new map.
        map.put(CtMVVMPageViewModel.PageViewModelParameterField.STATE, 2);
        map.put(CtMVVMPageViewModel.PageViewModelParameterField.LOADSTYLE, loadStyle);
        map.put(CtMVVMPageViewModel.PageViewModelParameterField.LOADTYPE, loadType);
        commentUiChangeLiveData.commentPageStateObservable.postValue(map);
    }

    public void vmucShowCommentEmpty() {
        Map<String, Object> map = new HashMap<>();
        map.put(CtMVVMPageViewModel.PageViewModelParameterField.STATE, 3);
        commentUiChangeLiveData.commentPageStateObservable.postValue(map);
    }

    public void vmucShowCommentContent() {
        Map<String, Object> map = new HashMap<>();
        map.put(CtMVVMPageViewModel.PageViewModelParameterField.STATE, 1);
        commentUiChangeLiveData.commentPageStateObservable.postValue(map);
    }

    public void vmucShowCommentError(CtPageError error) {
        Map<String, Object> map = new HashMap<>();
        map.put(CtMVVMPageViewModel.PageViewModelParameterField.STATE, 4);
        map.put(CtMVVMPageViewModel.PageViewModelParameterField.ERROR, error);
        commentUiChangeLiveData.commentPageStateObservable.postValue(map);
    }

}
