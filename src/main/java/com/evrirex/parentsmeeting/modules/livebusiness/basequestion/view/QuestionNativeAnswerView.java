/*
 * Native answer sheet for live-class courseware questions: it builds an answer board, a
 * non-swipeable ViewPager with one answer view per courseware page, and a previous/next/submit
 * switch bar, then places the whole sheet over the courseware area. The constructors store the
 * inputs, choose an anchor region through the overridable initVIewRegion, register for media
 * control bar events and call initView. createView then fills the pager and keeps a map from page
 * index to answer view. The switch bar callbacks and submitDataForce read the answer for
 * currentIndex from that map and pass it to the QuestionNativeAnswerListener with an action code.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.QuestionInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.KeyboardListener;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionAnswerListener;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionNativeAnswer;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionNativeAnswerListener;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionSwitchListener;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view.adapter.MyPagerAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.util.BusinessLiveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QuestionNativeAnswerView extends BaseLivePluginView {

    /**
     * 放置题目位置的view
     */
    protected RelativeLayout rlCourseControl;
    /**
     * The live room's weak-ref context, read once at construction. hideInputMode casts it to
     * Activity.
     */
    protected Context mContext;
    /**
     * 放置答题器的根view
     */
    private View rootView;
    /**
     * 答题板View
     */
    private QuestionAnswerBoardView questionAnswerBoardView;
    /**
     * 切换题目View
     */
    private IQuestionSwitchAnswer questionSwitchAnswerView;
    /**
     * 题目ViewPager
     */
    private CustomViewPager questionAnswerViewpager;
    /**
     * 切换题目提交按钮容器
     */
    private RelativeLayout questionSwitchAnswerButtonLayout;
    /**
     * 总题数
     */
    private int totalCount;
    /**
     * Pages the sheet was built for. Its size is totalCount, and entry 0's ratio decides the right
     * margin and, in subclasses, the anchor region, so the list must not be empty.
     */
    private List<CourseWarePageEntity.PageListBean> pageListBeanList;
    /**
     * 当前题目下标
     */
    private int currentIndex;
    /**
     * Answer views keyed by the page index passed to initChooseView or initWriteBlankView, filled
     * by createView. getUserAnswer and updateIndex look them up by currentIndex.
     */
    private Map<Integer, QuestionNativeAnswer> questionNativeAnswerMap = new HashMap<>();
    /**
     * Set from outside. While it is null, switch and submit actions still read the answer but
     * deliver nothing.
     */
    private QuestionNativeAnswerListener questionNativeAnswerListener;
    /**
     * 答题器尺寸数据
     */
    private ViewSizeEntity viewSizeEntity;
    /**
     * 是否是回放
     */
    private boolean isPlayBack;
    /**
     * h5课件是否开启过
     */
    private boolean isH5LoadPage;
    protected String interactId;
    /**
     * Only the eight-argument constructor sets this. Subclasses read it in initVIewRegion, which
     * runs inside the constructor.
     */
    private boolean fullScreen = false;
    private ILiveRoomProvider liveRoomProvider;
    protected LiveViewRegion liveViewRegion;
    private DLLoggerToDebug mLogtf;

    /**
     * Fields are assigned before initVIewRegion and initView because an overriding initVIewRegion
     * reads them through getters while the superclass constructor is still running. fullScreen
     * stays false here.
     */
    public QuestionNativeAnswerView(BaseLivePluginDriver pluginDriver, ILiveRoomProvider iLiveRoomProvider, List<CourseWarePageEntity.PageListBean> pageListBeanList, ViewSizeEntity viewSizeEntity, boolean isH5LoadPage, String interactId, DLLoggerToDebug mLogtf) {
        super(iLiveRoomProvider.getWeakRefContext().get());
        this.mContext = iLiveRoomProvider.getWeakRefContext().get();
        this.pageListBeanList = pageListBeanList;
        this.totalCount = pageListBeanList.size();
        this.viewSizeEntity = viewSizeEntity;
        this.isPlayBack = iLiveRoomProvider.getDataStorage().isPlayback();
        this.isH5LoadPage = isH5LoadPage;
        this.interactId = interactId;
        this.mLogtf = mLogtf;
        this.liveRoomProvider = iLiveRoomProvider;
        this.liveViewRegion = initVIewRegion();
        QuestionAnswerInputView questionAnswerInputView = new QuestionAnswerInputView();
        // Each instance registers a new observer under "media_control_bar" so that "video_full"
        // events relayout the sheet.
        PluginEventBus.register(pluginDriver, "media_control_bar", questionAnswerInputView);
        initView();
    }

    public QuestionNativeAnswerView(BaseLivePluginDriver pluginDriver, ILiveRoomProvider iLiveRoomProvider, List<CourseWarePageEntity.PageListBean> pageListBeanList, ViewSizeEntity viewSizeEntity,
                                    boolean isH5LoadPage, String interactId, DLLoggerToDebug mLogtf, boolean fullScreen) {
        super(iLiveRoomProvider.getWeakRefContext().get());
        this.mContext = iLiveRoomProvider.getWeakRefContext().get();
        this.pageListBeanList = pageListBeanList;
        this.totalCount = pageListBeanList.size();
        this.viewSizeEntity = viewSizeEntity;
        this.isPlayBack = iLiveRoomProvider.getDataStorage().isPlayback();
        this.isH5LoadPage = isH5LoadPage;
        this.interactId = interactId;
        this.mLogtf = mLogtf;
        this.liveRoomProvider = iLiveRoomProvider;
        this.fullScreen = fullScreen;
        this.liveViewRegion = initVIewRegion();

        QuestionAnswerInputView questionAnswerInputView = new QuestionAnswerInputView();
        PluginEventBus.register(pluginDriver, "media_control_bar", questionAnswerInputView);
        initView();
    }

    /**
     * Names the anchor region whose on-screen rect setViewLayoutParams measures against the "ppt"
     * rect. Subclasses override this.
     */
    protected LiveViewRegion initVIewRegion() {
        return new LiveViewRegion("live_video");
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public List<CourseWarePageEntity.PageListBean> getPageListBeanList() {
        return pageListBeanList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_livevideo_h5_future_courseware_native2;
    }

    /**
     * Order of assembly: the board's root is created, the submit layout is inflated, the switch
     * bar goes into its button container, the submit layout goes into the board, and the board
     * root goes into rlCourseControl. After that come listeners, and finally layout for the
     * non-full-screen state.
     */
    private void initView() {
        rlCourseControl = (RelativeLayout) getInflateView().findViewById(R.id.rl_livevideo_new_course_control);
        questionAnswerBoardView = getQuestionAnswerBoardView();
        rootView = questionAnswerBoardView.initView();
        View questionAnswerSubmitLayout = LayoutInflater.from(
                mContext).inflate(
                R.layout.live_business_question_submit_answer_button_new, null, false);
        questionAnswerViewpager = (CustomViewPager) questionAnswerSubmitLayout.findViewById(R.id.vp_live_business_question_answer_viewpager);
        // Swiping is off, so the page changes only through setCurrentItem in updateIndex.
        questionAnswerViewpager.setPagingEnabled(false);
        questionSwitchAnswerButtonLayout = (RelativeLayout) questionAnswerSubmitLayout.findViewById(R.id.ll_live_business_question_answer_button_layout);
        questionSwitchAnswerView = getQuestionSwitchAnswerView();
        questionSwitchAnswerButtonLayout.addView(questionSwitchAnswerView.initView());
        questionAnswerBoardView.addQuestionSubmitView(questionAnswerSubmitLayout);
        mLogtf.d("答题器 答题View添加到底板view成功 mInteractId: " + interactId);
        rlCourseControl.addView(rootView);
        initListener();
        setViewLayoutParams(false);
    }

    protected QuestionAnswerBoardView getQuestionAnswerBoardView() {
        // The board callback hides the soft keyboard.
        return new QuestionQualityAnswerBoardView(mContext, () -> hideInputMode());
    }

    protected IQuestionSwitchAnswer getQuestionSwitchAnswerView() {
        return new QuestionSwitchWordAnswerView(mContext);
    }

    /**
     * Must run before createView, because initChooseView and initWriteBlankView hand the
     * questionAnswerListener created here to their answer views.
     */
    public void initListener() {
        questionSwitchAnswerView.setTotalCount(totalCount);
        questionSwitchAnswerView.setSwitchButtonVisible();
        questionSwitchAnswerView.setQuestionSwitchListener(new QuestionSwitchListener() {
            @Override
            public void switchPreQuestion() {
                mLogtf.d("答题器 切换上一题 mInteractId: " + interactId);
                // The answer read is for currentIndex before any page change. It can be null when
                // that page has no answer view.
                JSONObject result = getUserAnswer();
                if (questionNativeAnswerListener != null) {
                    questionNativeAnswerListener.getQuestionAnswer(1, result);
                }
            }

            @Override
            public void switchNextQuestion() {
                mLogtf.d("答题器 切换下一题 mInteractId: " + interactId);
                JSONObject result = getUserAnswer();
                if (questionNativeAnswerListener != null) {
                    questionNativeAnswerListener.getQuestionAnswer(2, result);
                }
            }

            @Override
            public void submit() {
                mLogtf.d("答题器 点击提交 mInteractId: " + interactId);
                JSONObject result = getUserAnswer();
                if (questionNativeAnswerListener != null) {
                    questionNativeAnswerListener.getQuestionAnswer(3, result);
                }
            }
        });
        // Lets a single-question sheet's answer view enable or disable the submit button.
        questionAnswerListener = isEnable -> {
            questionSwitchAnswerView.setQuestionAnswerSubmitButtonEnable(isEnable);
        };
    }

    private class QuestionAnswerInputView implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            String operation = pluginEventData.getOperation();
            // Other operations on this channel are ignored.
            if ("video_full".equals(operation)) {
                boolean isFull = pluginEventData.getBoolean("video_full");
                /**
                 * 延时200毫秒执行
                 */
                LiveMainHandler.postDelayed(() -> setViewLayoutParams(isFull), 200);
            }
        }
    }

    /**
     * Fits rlCourseControl to the "ppt" rect inside the anchor region's rect. Example: region rect
     * left 0, right 1920, bottom 1080, and ppt rect left 240, right 1680, bottom 1000. This gives
     * margins of left 240, right 240 and bottom 80. When full screen, all margins are 0. When the
     * region is "ppt" itself, both rects match and the margins come out 0.
     */
    private void setViewLayoutParams(boolean isFull) {
        Rect pptRect = liveRoomProvider.getAnchorPointViewRect(liveViewRegion.getRegion());
        Rect webRect = liveRoomProvider.getAnchorPointViewRect("ppt");
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutParams.leftMargin = isFull ? 0 : webRect.left - pptRect.left;
        // Because ?: binds looser than || and &&, the right margin is 0 when full screen, or when
        // an H5 page was loaded and the first page's ratio is not 4:3.
        relativeLayoutParams.rightMargin = isFull || isH5LoadPage && !BusinessLiveUtil.isCourseSize4_3(
                pageListBeanList.get(0).getRatio()) ? 0
                : pptRect.right - webRect.right;
        relativeLayoutParams.bottomMargin = isFull ? 0 : pptRect.bottom - webRect.bottom;
        rlCourseControl.setLayoutParams(relativeLayoutParams);
    }

    /**
     * 创建题目View
     */
    public void createView(int currentIndex, CourseWarePageEntity courseWarePageEntity, boolean isBigQuestion) {
        this.currentIndex = currentIndex;
        mLogtf.d("答题器 开始创建答题View mInteractId: " + interactId);
        List<View> viewList = new ArrayList<>();
        List<CourseWarePageEntity.PageListBean> pageListBeans = courseWarePageEntity.getPageList();
        for (int i = 0; i < pageListBeans.size(); i++) {
            CourseWarePageEntity.PageListBean pageListBean = pageListBeans.get(i);
            List<QuestionInfo> questionInfos = pageListBean.getInteractList();
            if (isBigQuestion) {
                for (int j = 0; j < questionInfos.size(); j++) {
                    QuestionInfo questionInfo = questionInfos.get(j);
                    if (questionInfo.getId() == courseWarePageEntity.getDotId()) {
                        if (questionInfo.getAnswerType() == 2) {//选择题
                            // The page index i, not the pager position, keys the answer map.
                            viewList.add(initChooseView(i, questionInfo));
                        } else if (questionInfo.getAnswerType() == 3) {//填空题
                            viewList.add(initWriteBlankView(i, questionInfo, pageListBean.getRatio()));
                        }
                    }
                }
            } else {
                QuestionInfo questionInfo = questionInfos.get(0);
                if (questionInfo.getAnswerType() == 2) {//选择题
                    viewList.add(initChooseView(i, questionInfo));
                } else if (questionInfo.getAnswerType() == 3) {//填空题
                    viewList.add(initWriteBlankView(i, questionInfo, pageListBean.getRatio()));
                } else {
                    // Empty placeholder so pager positions stay equal to page indices.
                    viewList.add(new View(mContext));
                }
            }
        }
        MyPagerAdapter adapter = new MyPagerAdapter(viewList);
        questionAnswerViewpager.setAdapter(adapter);
        questionSwitchAnswerView.updateQuestionAnswerNum(currentIndex);
        questionSwitchAnswerView.setViewEnable();
        mLogtf.d("答题器 更新答题器状态 mInteractId: " + interactId);
    }

    /**
     * 更新题目状态
     */
    public void updateIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        QuestionNativeAnswer questionNativeAnswer = questionNativeAnswerMap.get(currentIndex);
        if (questionNativeAnswer != null && questionNativeAnswer.isChooseQuestion()) {
            hideInputMode();
        }
        questionAnswerViewpager.setCurrentItem(currentIndex, false);
        questionSwitchAnswerView.updateQuestionAnswerNum(currentIndex);
        questionSwitchAnswerView.setViewEnable();
        mLogtf.d("答题器 更新试题及答题器状态 mInteractId: " + interactId + " ，currentIndex：" + currentIndex);
    }

    /**
     * 提交答案
     */
    public void submitDataForce() {
        // Same as the switch bar actions but with code 4, for submitting without a button press.
        JSONObject result = getUserAnswer();
        if (questionNativeAnswerListener != null) {
            questionNativeAnswerListener.getQuestionAnswer(4, result);
        }
    }

    /**
     * 获取答案
     */
    private JSONObject getUserAnswer() {
        // Returns null when no answer view is mapped to currentIndex.
        QuestionNativeAnswer questionNativeAnswer = questionNativeAnswerMap.get(currentIndex);
        if (questionNativeAnswer == null) {
            return null;
        }
        return questionNativeAnswer.getAnswer();
    }

    private QuestionAnswerListener questionAnswerListener;

    /**
     * 初始化选择题布局
     */
    public View initChooseView(int position, QuestionInfo questionInfo) {
        QuestionChooseAnswerView chooseAnswerView = new QuestionChooseAnswerView(mContext, questionInfo, viewSizeEntity, mLogtf);
        // Only a one-question sheet wires the submit-enable listener into the answer view.
        if (totalCount == 1) {
            chooseAnswerView.setQuestionAnswerListener(questionAnswerListener);
        }
        mLogtf.d("答题器 创建选择题View成功 mInteractId: " + interactId + " ，currentIndex：" + position);
        questionNativeAnswerMap.put(position, chooseAnswerView);
        return chooseAnswerView.initView();
    }

    /**
     * 初始化填空题
     */
    public View initWriteBlankView(int position, QuestionInfo questionInfo, String ratio) {
        // The board's keyboard panel layout is shared with each fill-blank view.
        QuestionWriteBlankAnswerView writeBlankAnswerView = new QuestionWriteBlankAnswerView(mContext, questionInfo, viewSizeEntity, isPlayBack, questionAnswerBoardView.getKPSwitchFSPanelLinearLayout(), isH5LoadPage, ratio, mLogtf, liveRoomProvider);
        if (totalCount == 1) {
            writeBlankAnswerView.setQuestionAnswerListener(questionAnswerListener);
        }
        mLogtf.d("答题器 创建填空题View成功 mInteractId: " + interactId + " ，currentIndex：" + position);
        writeBlankAnswerView.setKeyboardListener(keyboardListener);
        questionNativeAnswerMap.put(position, writeBlankAnswerView);
        return writeBlankAnswerView.initView();
    }

    private KeyboardListener keyboardListener;

    /**
     * Hides the soft keyboard from the focused view's window. It does nothing when no view has
     * focus.
     */
    public void hideInputMode() {
        Activity activity = (Activity) mContext;
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public void setQuestionNativeAnswerListener(QuestionNativeAnswerListener questionNativeAnswerListener) {
        this.questionNativeAnswerListener = questionNativeAnswerListener;
    }

    /**
     * Does nothing before initView has set both views. Otherwise it also hides the container.
     */
    public void removeRootView() {
        if (rlCourseControl != null && rootView != null) {
            rlCourseControl.removeView(rootView);
            rlCourseControl.setVisibility(View.GONE);
        }
    }

    public LiveViewRegion getLiveViewRegion() {
        return liveViewRegion;
    }

    /**
     * Destroys every mapped answer view and empties the map, so a later createView starts from an
     * empty map.
     */
    public void onDestroy() {
        if (questionNativeAnswerMap != null && !questionNativeAnswerMap.isEmpty()) {
            for (Map.Entry<Integer, QuestionNativeAnswer> entry : questionNativeAnswerMap.entrySet()) {
                QuestionNativeAnswer questionNativeAnswer = entry.getValue();
                questionNativeAnswer.onDestroy();
            }
            questionNativeAnswerMap.clear();
        }
    }
}
