/*
 * Holds the state of a mixture product detail page and drives its filter, preview, auto-open and
 * order-encode requests. The host first assigns mMixtureDetailMallEntity and calls
 * setMixtureDetailMallEntity. That call splits the entity into course, bottom and section data,
 * snapshots the original outline chapters and course-choice text, and starts a main-thread polling
 * loop for the stay-duration popup. Each getMixtureSift response then rewrites sections of
 * mDataList in place and posts each changed section's index through LiveData, so the view can
 * refresh just that item. isFirstRequestFilter separates the first filter response, which updates
 * data quietly, from later ones, which also update the bottom button and notify views.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.MixtureDetailsHttpCallBack;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.ImprovePlanEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailBottomMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureFilterBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutlineChapterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixturePopConfigEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixturePreviewBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureProductListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SelectCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.MixtureDetailsHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixtureDetailsMallViewModel extends BaseViewModel {

    /**
     * 客服红点下次显示时间的存储key
     */
    public static final String KEY_MIXTURE_DETAILS_SERVICE_DOT = "KEY_MIXTURE_DETAILS_SERVICE_DOT";

    /**
     * Overwritten by each filter response's button module, which also pushes it into mCourseMsg
     * and into the outline entity's courseId.
     */
    public String courseId;

    /**
     * 吊顶better tip
     */
    public String filterTipStr;

    public String aggId = "";
    public String sourceId = "";
    public String subjectId;

    /**
     * 组合商品和商品id（默认是组合商品id）
     */
    public String productId = "";
    /**
     * Must be assigned before setMixtureDetailMallEntity is called, which dereferences it without
     * a null check.
     */
    public MixtureDetailMallEntity mMixtureDetailMallEntity;
    public List<TemplateEntity> mDataList;
    public CourseDetailCourseMsg mCourseMsg;
    public MixtureDetailBottomMsg mBottomMsg;
    public MixturePopConfigEntity popupConfig;
    public Map<String, Object> outPublicBuryParam;
    private final List<MixtureOutlineChapterEntity> detailChapters = new ArrayList<>();
    private final SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.ChooseDTO selectCourseDesc = new SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.ChooseDTO();
    /**
     * Login state captured once when the view model is created; later login changes do not update
     * it.
     */
    public boolean oldLoginType = AppBll.getInstance().isAlreadyLogin();

    /**
     * True only when the popup config switch value is exactly "1"; together with the stored
     * timestamp it gates isPopEnable.
     */
    private boolean isEnableForYouPop = false;
    public static final int HIDE_STAY_DURATION_MESSAGE = 809;
    public static final int STAY_DURATION_MESSAGE = 808;
    /**
     * Stay time is measured from view model creation, not from when polling starts, so time spent
     * before the detail entity arrives counts toward stayDuration.
     */
    private final long enterTime = System.currentTimeMillis();
    /**
     * 弹窗显示时长，默认8秒
     */
    public int forYouPopDuration = 8 * 1000;
    /**
     * Milliseconds the user must stay before the popup event is posted; replaced by detailseconds
     * times 1000 when the config supplies it.
     */
    private int stayDuration = 8 * 1000;
    public MutableLiveData<Integer> handlerMessageLiveData = new MutableLiveData<>();

    /**
     * STAY_DURATION_MESSAGE polls once per second until the stay threshold is passed, then posts
     * the event once and stops. HIDE_STAY_DURATION_MESSAGE is forwarded straight to
     * handlerMessageLiveData.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STAY_DURATION_MESSAGE:
                    // When the popup is not allowed the loop ends here without rescheduling, so it
                    // does not resume on its own later.
                    if (!isPopEnable()) {
                        return;
                    }
                    // Example: with detailseconds "10", the event is posted on the first tick more
                    // than 10000 ms after creation; earlier ticks re-queue themselves one second
                    // later.
                    if ((System.currentTimeMillis() - enterTime) > stayDuration) {
                        handlerMessageLiveData.postValue(STAY_DURATION_MESSAGE);
                    } else {
                        mainHandler.sendEmptyMessageDelayed(STAY_DURATION_MESSAGE, 1 * 1000);
                    }
                    break;
                case HIDE_STAY_DURATION_MESSAGE:
                    handlerMessageLiveData.postValue(HIDE_STAY_DURATION_MESSAGE);
                    break;
                default:
                    break;
            }
        }
    };

    int statusBarHeight = XesBarUtils.getStatusBarHeight(BaseApplication.getContext());
    int titleHeight = XesDensityUtils.dp2px(44f);
    /**
     * Height of the title bar plus the status bar, minus 5 dp; e.g. at density 3 with a 72 px
     * status bar this is 132 + 72 - 15 = 189 px.
     */
    public int getTopOffset() {
        return titleHeight + statusBarHeight - XesDensityUtils.dp2px(5f);
    }

    /**
     * 获取筛选下拉信息liveData
     */
    public MutableLiveData<MixtureFilterBean> filterBeanLiveData = new MutableLiveData<>();

    /**
     * 获取筛选之后，holder视图index,刷新大纲控件
     */
    public MutableLiveData<Integer> notifyOutLineItemLiveData = new MutableLiveData<>();

    /**
     * True until the first filter response has been fully processed; upDataCourseItem and
     * upDataSyllabusDesc read it, so it is cleared only after they run.
     */
    private boolean isFirstRequestFilter = true;

    /**
     * 刷新 筛选之后老师-班主任描述
     */
    public MutableLiveData<Integer> notifySyllabusDescLiveData = new MutableLiveData<>();
    /**
     * 刷新 筛选之后课程描述，控件
     */
    public MutableLiveData<Integer> notifyCourseItemLiveData = new MutableLiveData<>();


    /**
     * 视频预览地址liveData
     */
    public MutableLiveData<MixturePreviewBean> videoUrlLiveData = new MutableLiveData<>();

    /**
     * idEncode liveData
     */
    public MutableLiveData<String> idEncodeLiveData = new MutableLiveData<>();

    private final MixtureDetailsHttpManager mixtureDetailsHttpManager;

    public MixtureDetailsMallViewModel(Application application) {
        super(application);
        mixtureDetailsHttpManager = new MixtureDetailsHttpManager(application.getApplicationContext());
    }

    /**
     * Must run before getMixtureSift, because that callback updates the bottom message, course
     * message and sections that are assigned here.
     */
    public void setMixtureDetailMallEntity() {
        mCourseMsg = mMixtureDetailMallEntity.getCourseMsg();
        mBottomMsg = mMixtureDetailMallEntity.getBottomMsg();
        outPublicBuryParam = mMixtureDetailMallEntity.getOutPublicBuryParam();
        if (outPublicBuryParam != null) {
            // subjectId is later used as the storage key for the popup's next-allowed time in
            // isPopEnable.
            subjectId = (String) outPublicBuryParam.get("subject_id");
        }

        if (mBottomMsg != null) {
            popupConfig = mBottomMsg.getPopupConfig();
            if (popupConfig != null) {
                //======为你挽留弹窗开关==========
                isEnableForYouPop = TextUtils.equals("1", popupConfig.getSwitchX());

                //=======停留时长=======
                if (!TextUtils.isEmpty(popupConfig.getDetailseconds())) {
                    stayDuration = Integer.parseInt(popupConfig.getDetailseconds()) * 1000;
                }
                //=======弹窗显示时长=======
                if (!TextUtils.isEmpty(popupConfig.getPopseconds())) {
                    forYouPopDuration = Integer.parseInt(popupConfig.getPopseconds()) * 1000;
                }

                //开始计算滞留浏览时长
                mainHandler.sendEmptyMessage(STAY_DURATION_MESSAGE);
            }
        }
        // Entries of this list are later changed in place by the filter callbacks, which then post
        // their indexes.
        mDataList = mMixtureDetailMallEntity.getSectionList();
        initOutlineData();
    }

    /**
     * Keeps the original outline chapters and the first choose text of the course-selection
     * section, so that a later filter response with empty data can fall back to them.
     */
    private void initOutlineData() {
        if(XesEmptyUtils.isEmpty(mDataList)){
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            TemplateEntity entity = mDataList.get(i);
            if (entity == null) {
                continue;
            }
            // 大纲模块
            if (entity.getTemplateId() == 806) {
                MixtureOutlineEntity outlineEntity = (MixtureOutlineEntity) entity;
                // The snapshot is cleared for each matching entry, so only the last 806 section's
                // chapters are kept.
                detailChapters.clear();
                if (outlineEntity.getChapterList() != null && !outlineEntity.getChapterList().isEmpty()) {
                    detailChapters.addAll(outlineEntity.getChapterList());
                }
            }

            // 选课模块
            if (entity.getTemplateId() == 811) {
                SelectCourseEntity selectCourseEntity = (SelectCourseEntity) entity;
                if (selectCourseEntity.getItemList() == null || selectCourseEntity.getItemList().isEmpty()) {
                    continue;
                }
                SelectCourseEntity.ItemBeanEntity.ItemMsgDTO msgDTO = selectCourseEntity.getItemList().get(0).getItemMsg();
                if (msgDTO == null) {
                    continue;
                }
                SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.ChooseDTO chooseDTO = msgDTO.getChoose();
                if (chooseDTO == null) {
                    continue;
                }
                // Fields are copied into a separate object because upDataCourseItem later
                // overwrites the section's own ChooseDTO in place; a stored reference would lose
                // the originals.
                selectCourseDesc.setTimeDesc(chooseDTO.getTimeDesc());
                selectCourseDesc.setText(chooseDTO.getText());
                selectCourseDesc.setChooseText(chooseDTO.getChooseText());
                selectCourseDesc.setHighlighted(chooseDTO.getHighlighted());
                selectCourseDesc.setTitle(chooseDTO.getTitle());
            }
        }
    }

    /**
     * Allows the popup only when the switch is on and the current time is past the timestamp
     * stored under subjectId.
     */
    public boolean isPopEnable() {
        long time = ShareDataManager.getInstance().getLong(this.subjectId, 0, 1);
        return (System.currentTimeMillis() > time) && isEnableForYouPop;
    }

    /**
     * The dot is shown once the current time passes the time stored under
     * KEY_MIXTURE_DETAILS_SERVICE_DOT.
     */
    public boolean isShowRedDot() {
        long time = ShareDataManager.getInstance().getLong(KEY_MIXTURE_DETAILS_SERVICE_DOT, 0, 1);
        return (System.currentTimeMillis() > time);
    }

    /**
     * 重置/延迟弹窗消息
     */
    public void mHandlerPostDelayedMessage(int messageType) {
        mainHandler.removeMessages(messageType);
        mainHandler.sendEmptyMessageDelayed(messageType, forYouPopDuration);
    }

    /**
     * 移除弹窗消息
     */
    public void mHandlerRemoveMessage(int messageType) {
        if (mainHandler.hasMessages(messageType)) {
            mainHandler.removeMessages(messageType);
        }
    }

    /**
     * Returns the next local midnight in milliseconds; e.g. called at 15:30 it gives 00:00:00.000
     * of the following day in the default time zone.
     */
    public long getNextDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    /**
     * Requests the filtered product for the given selection and applies the response to the page:
     * ids for later requests, course message, bottom button, outline, course choice and
     * improvement-plan text. A failure only shows a toast and leaves state unchanged.
     */
    public void getMixtureSift(String proId, HashMap<String, String> paramHashMap, DataLoadEntity dataLoadEntity) {
        mixtureDetailsHttpManager.getMixProductSift(proId, paramHashMap, dataLoadEntity, new MixtureDetailsHttpCallBack<MixtureFilterBean>() {
            @Override
            public void onDataSuccess(MixtureFilterBean mixtureFilterBean) {
                filterTipStr = mixtureFilterBean.getToast();
                // Kept for getMixtureIdEncode, which sends this list as the order products.
                mProductList = mixtureFilterBean.getProductList();
                MixtureFilterBean.ButtonModuleDTO buttonModuleDTO = mixtureFilterBean.getButtonModule();
                if (buttonModuleDTO != null) {
                    courseId = buttonModuleDTO.getCourseId();
                    // Replaces the default id and is what getAutoReceive sends afterwards.
                    productId = buttonModuleDTO.getProductId();
                    String classId = buttonModuleDTO.getClassId();
                    if (mCourseMsg != null) {
                        mCourseMsg.setCourseId(courseId);
                        mCourseMsg.setClassId(classId);
                        mCourseMsg.setSaleStatus(buttonModuleDTO.getSaleStatus());
                    }
                }
                //底部button处理
                if (!isFirstRequestFilter) {
                    if (buttonModuleDTO != null && mBottomMsg != null) {
                        mBottomMsg.setRightBtnEnable(buttonModuleDTO.getRightBtnEnable());
                        MixtureDetailBottomMsg.BtnTitleInfo btnTitleInfo = mBottomMsg.getBtnTitleInfo();
                        if (btnTitleInfo != null) {
                            btnTitleInfo.setRightBtnTitle(buttonModuleDTO.getRightBtnTitle());
                            btnTitleInfo.setRightBtnSubTitle(buttonModuleDTO.getRightBtnSubTitle());
                        }
                    }
                }

                filterBeanLiveData.postValue(mixtureFilterBean);

                //筛选之后大纲数据liveData
                if (mDataList != null && !mDataList.isEmpty()) {
                    int outLineIndex = 0;
                    MixtureOutlineEntity mixtureOutlineEntity = null;
                    // If several sections have template id 806, the last one supplies both the
                    // index and the entity.
                    for (int i = 0; i < mDataList.size(); i++) {
                        TemplateEntity entity = mDataList.get(i);
                        if (entity == null) {
                            continue;
                        }
                        if (entity.getTemplateId() == 806) {
                            mixtureOutlineEntity = (MixtureOutlineEntity) entity;
                            if (buttonModuleDTO != null) {
                                mixtureOutlineEntity.courseId = buttonModuleDTO.getCourseId();
                            }
                            outLineIndex = i;
                        }
                    }
                    // A non-empty syllabus module from the response replaces the chapters;
                    // otherwise the snapshot from initOutlineData restores the original outline.
                    if (mixtureOutlineEntity != null) {
                        List<MixtureOutlineChapterEntity> outlineModuleList = mixtureFilterBean.getSyllabusModule();
                        if (outlineModuleList != null && !outlineModuleList.isEmpty()) {
                            //使用最新的大纲数据
                            replaceChapterList(outlineModuleList, mixtureOutlineEntity);
                        } else {
                            //使用原始数据
                            replaceChapterList(detailChapters, mixtureOutlineEntity);
                        }
                        notifyOutLineItemLiveData.postValue(outLineIndex);
                    }
                }

                // Both calls must run before isFirstRequestFilter is cleared, since they suppress
                // their notifications on the first response.
                upDataCourseItem(mixtureFilterBean);
                upDataSyllabusDesc(mixtureFilterBean);

                isFirstRequestFilter = false;
            }

            @Override
            public void onFail(String errorMessage) {
                XesToastUtils.showToast(errorMessage);
            }
        });
    }

    /**
     * 筛选之后更新老师-班主任描述
     */
    private void upDataSyllabusDesc(MixtureFilterBean mixtureFilterBean) {
        if (mDataList == null) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            TemplateEntity entity = mDataList.get(i);
            if (entity == null) {
                continue;
            }
            int itemId = entity.getTemplateId();
            // 课程介绍模块
            if (itemId == 803) {
                if (entity.getItemList() == null || entity.getItemList().isEmpty()) {
                    // An empty item list ends the whole scan, so later sections are not visited.
                    return;
                }
                CourseIntroductionEntity courseEntity = (CourseIntroductionEntity) entity;
                List<IntroductionItemBaseEntity> items = courseEntity.getItemList();
                if (items == null) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    IntroductionItemBaseEntity item = items.get(j);
                    if (item instanceof ImprovePlanEntity) {
                        ImprovePlanEntity improvePlanEntity = (ImprovePlanEntity) item;
                        String courseSchedule = mixtureFilterBean.getCourseSchedule();
                        if (TextUtils.isEmpty(courseSchedule) || isFirstRequestFilter) {
                            continue;
                        }
                        improvePlanEntity.setCourseTime(courseSchedule);
                        // The posted value is the section's position in mDataList, posted once per
                        // matching item.
                        notifySyllabusDescLiveData.postValue(i);
                    }
                }
            }
        }
    }

    /**
     * 筛选之后更新课程描述-课表时间
     * -只带-专属老师、大纲 ---》会显示
     * -带计谋、专属老师 ---》cycleDay
     */
    private void upDataCourseItem(MixtureFilterBean mixtureFilterBean) {
        if (mDataList == null) {
            return;
        }
        String courseSchedule = mixtureFilterBean.getCourseSchedule();
        for (int i = 0; i < mDataList.size(); i++) {
            TemplateEntity entity = mDataList.get(i);
            if (entity == null) {
                continue;
            }
            // 选课模块
            if (entity.getTemplateId() == 811) {
                if (entity.getItemList()==null || entity.getItemList().isEmpty()) {
                    // As in upDataSyllabusDesc, an empty item list stops the scan instead of
                    // skipping the section.
                    return;
                }
                SelectCourseEntity courseEntity = (SelectCourseEntity) entity;
                List<SelectCourseEntity.ItemBeanEntity> itemList = courseEntity.getItemList();
                if (itemList == null || itemList.isEmpty()) {
                    return;
                }
                SelectCourseEntity.ItemBeanEntity itemBeanEntity = itemList.get(0);
                SelectCourseEntity.ItemBeanEntity.ItemMsgDTO msgDTO = itemBeanEntity.getItemMsg();
                if (msgDTO == null) {
                    continue;
                }
                SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.ChooseDTO chooseDTO = msgDTO.getChoose();
                if (chooseDTO == null) {
                    continue;
                }
                if(!TextUtils.isEmpty(courseSchedule)){
                    chooseDTO.setHasSelected(true);
                    chooseDTO.setTimeDesc(courseSchedule);
                }else {
                    chooseDTO.setTimeDesc(selectCourseDesc.getTimeDesc());
                    chooseDTO.setText(selectCourseDesc.getText());
                    chooseDTO.setChooseText(selectCourseDesc.getChooseText());
                    chooseDTO.setHighlighted(selectCourseDesc.getHighlighted());
                    chooseDTO.setTitle(selectCourseDesc.getTitle());
                    chooseDTO.setHasSelected(false);
                }
                if (isFirstRequestFilter) {
                    continue;
                }
                notifyCourseItemLiveData.postValue(i);
            }
        }
    }

    /**
     * 组合  concatToBig
     * 替换大纲数据
     *
     * @param mixturePetChapterEntities 原始数据
     */
    private void replaceChapterList(List<MixtureOutlineChapterEntity> mixturePetChapterEntities, MixtureOutlineEntity mixtureOutline) {
        //重新组合大纲数据
        List<MixtureOutlineChapterEntity> chapters = mixtureOutline.getChapterList();
        if (chapters != null && !chapters.isEmpty() && mixturePetChapterEntities != null) {
            //重置筛选数据
            for (int i = 0; i < mixturePetChapterEntities.size(); i++) {
                MixtureOutlineChapterEntity chapterEntity = mixturePetChapterEntities.get(i);
                if (!TextUtils.isEmpty(chapterEntity.getId())) {
                    // Chapters with an id are reset to item type 1, so head or tail markers from
                    // earlier merges do not stay on content chapters; chapters without an id keep
                    // their type.
                    chapterEntity.setItemType(1);
                }
            }

            //放入筛选数据
            for (int i = 0; i < chapters.size(); i++) {
                MixtureOutlineChapterEntity outChapter = chapters.get(i);
                //是头模块  第一个模块就是head
                if (mixturePetChapterEntities.get(0).getItemType() != 2) {
                    if (outChapter.getItemType() == 2) {
                        mixturePetChapterEntities.add(0, outChapter);
                    }
                }
                //是尾模块
                if (mixturePetChapterEntities.get(mixturePetChapterEntities.size() - 1).getItemType() != 3) {
                    if (outChapter.getItemType() == 3) {
                        mixturePetChapterEntities.add(outChapter);
                    }
                }
            }

            //完成组合
            mixtureOutline.setChapterList(mixturePetChapterEntities);
        }
    }


    /**
     * 获取视频预览地址
     */
    public void getMixtureVideoUrl(DataLoadEntity dataLoadEntity, String planId) {
        mixtureDetailsHttpManager.getMixtureVideoUrl(dataLoadEntity, planId, new MixtureDetailsHttpCallBack<MixturePreviewBean>() {
            @Override
            public void onDataSuccess(MixturePreviewBean mixturePreviewBean) {
                videoUrlLiveData.postValue(mixturePreviewBean);
            }

            @Override
            public void onFail(String errorMessage) {
                XesToastUtils.showToast(errorMessage);
            }
        });
    }


    /**
     * 自动开通
     */
    public void getAutoReceive(DataLoadEntity dataLoadEntity) {
        mixtureDetailsHttpManager.getAutoReceive(dataLoadEntity, productId, new MixtureDetailsHttpCallBack<String>() {
            @Override
            public void onDataSuccess(String o) {
                XesToastUtils.showToast(o);
            }

            @Override
            public void onFail(String errorMessage) {
                XesToastUtils.showToast(errorMessage);
            }
        });
    }


    //组合产品信息
    private List<MixtureProductListEntity> mProductList;

    /**
     * 获取idEncode
     */
    public void getMixtureIdEncode(DataLoadEntity dataLoadEntity) {
        HashMap<String, String> extra = new HashMap<>();
        if (!XesEmptyUtils.isEmpty(mProductList)) {
            for (MixtureProductListEntity entity : mProductList) {
                if (entity != null && entity.getExtraInfo() != null) {
                    MixtureProductListEntity.MixtureProductClassId mixtureProductClassId = entity.getExtraInfo();
                    // The class id is both key and value, so duplicate class ids collapse to one
                    // entry.
                    extra.put(mixtureProductClassId.getClassId(), mixtureProductClassId.getClassId());
                }
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("X-Businessline-Id", 10);
        params.put("source", 113);
        params.put("order_device", 8);
        params.put("order_type", 22);
        // Null until a filter response has arrived.
        params.put("products", mProductList);
        params.put("extras", extra);

        mixtureDetailsHttpManager.getMixtureIdEncode(dataLoadEntity, params, new MixtureDetailsHttpCallBack<String>() {
            @Override
            public void onDataSuccess(String idEncode) {
                idEncodeLiveData.postValue(idEncode);
            }

            @Override
            public void onFail(String errorMessage) {
                XesToastUtils.showToast(errorMessage);
            }
        });
    }


    @Override
    protected void onCleared() {
        // The queued popup messages are dropped so the handler does not post events after the view
        // model is cleared.
        super.onCleared();
        mHandlerRemoveMessage(STAY_DURATION_MESSAGE);
        mHandlerRemoveMessage(HIDE_STAY_DURATION_MESSAGE);
    }
}
