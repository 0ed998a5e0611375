/*
 * Shows a graded page image in a zoomable view and keeps three selection surfaces in step: tap
 * regions on the image, a row of numbered tabs, and an embedded analysis web page. createView
 * reads the bundle written by newInstance, wires gestures and the JavaScript bridge, and then
 * loads the image. Once the bitmap arrives, the presenter draws the cover image, and an idle task
 * cuts per-question bitmaps. Those bitmaps are Base64-encoded for the web page, and any listed in
 * customData are uploaded automatically. The web page can request a single upload through
 * DsInterface, and uploadWrongQuestionResult answers it through the stored handler.
 */
package com.garrora.publish.course.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.bean.FeedbackListItemBean;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.core.msgnum.RedNumManager;
import com.garrora.publish.common.event.SmartRecommendEvent;
import com.garrora.publish.common.utils.Base64Util;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.common.views.dsweb.CompletionHandler;
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil;
import com.garrora.publish.common.web.utils.WebJsCallBack;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.BookQuestionTitleAdapter;
import com.garrora.publish.course.bean.CorrectData;
import com.garrora.publish.course.bean.CorrectDataQueBean;
import com.garrora.publish.course.bean.CustomData;
import com.garrora.publish.course.bean.ImageCutBean;
import com.garrora.publish.course.bean.IndexInfo;
import com.garrora.publish.course.bean.UploadImg;
import com.garrora.publish.course.contact.BookEvaluationResultContractNew;
import com.garrora.publish.course.presenter.BookEvaluationResultPresenter;
import com.garrora.publish.course.track.PaiPiTrackUtil;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.DeviceUtil;
import com.garrora.publish.framework.utils.FileUtil;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.lib.img.IResourceBitmapListenter;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookEvaluationResultFragment extends BaseFragment<BookEvaluationResultPresenter>
    implements View.OnClickListener,
    BookEvaluationResultContractNew.View {

    /**
     * Selects which presenter data is read; the code branches on 1 and 2, and analytics receive
     * pageType minus one as a string.
     */
    private int pageType = 1;
    /**
     * The default is replaced by the bundle value and is passed to the analysis-show tracking call
     * on every page load.
     */
    private String from_type = "智能批改";
    private ImageView closeIcon;
    private NestedScrollView mImageScroll;
    private ConstraintLayout webCl;
    private RelativeLayout mFlPicLoadingError;
    private BookWebView bridgeWebView;
    private SubsamplingScaleImageView imageView;
    private Bitmap mBottomBitmap;
    /**
     * Double tap toggles between this zoom limit and minScale; both are applied to the image view
     * in createView.
     */
    private float maxScale = 1.5f;
    private float minScale = 1;
    private RecyclerView history_rcy;
    private LottieStatusView mLottieStatusView;
    private CorrectData mQuestionData;
    private DsWebViewSettingUtil webViewSettingUtil;
    private CustomData customData;
    private final String TAG = getClass().getSimpleName();
    /**
     * Base64 strings of the cut bitmaps in cut order, filled by the idle task and resent to the
     * web page on each loadFinish.
     */
    private final ArrayList<String> cutBitmapStrings = new ArrayList<String>();
    //题目析是否显示
    private boolean isShowQuestionAnalysis = false;
    /**
     * After a tap or tab click, holds ques_id for page type 1 or the nry question id for page type
     * 2.
     */
    private String currentClickQuestionId = "";
    private MultipleStatusView multipleStatusView;
    private BookQuestionTitleAdapter bookQuestionTitleAdapter;
    /**
     * Completion handler of the most recent page request; uploadWrongQuestionResult replies
     * through it.
     */
    private CompletionHandler<String> handler;
    //裁切图片
    private ArrayList<ImageCutBean> cutBitmaps = new ArrayList<ImageCutBean>();
    /**
     * Unfiltered copy of the cut list, searched by nry_id for page requests; it stays null until
     * the idle task runs, so earlier requests are ignored.
     */
    private ArrayList<ImageCutBean> cloneBitmaps;


    /**
     * Packs everything into the argument bundle under the keys that createView reads back, so the
     * values survive fragment recreation.
     */
    public static BookEvaluationResultFragment newInstance(CorrectData data, CustomData wrong_question,int pageType,String type) {
        Bundle arg = new Bundle();
        arg.putSerializable("questionData", data);
        arg.putSerializable("wrongQuestion",wrong_question);
        arg.putInt("questionPage",pageType);
        arg.putString("from_type",type);
        BookEvaluationResultFragment fragment = new BookEvaluationResultFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_book_valuation_result;
    }

    @Override
    protected BookEvaluationResultPresenter getPresenter() {
        return new BookEvaluationResultPresenter(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void createView(@NonNull View view) {
        // Registration happens before the null check below, so onDestroyView always has a matching
        // unregister.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        imageView = view.findViewById(R.id.photo_view);
        if (bundle != null) {
            mQuestionData = (CorrectData) bundle.getSerializable("questionData");
            customData = (CustomData) bundle.getSerializable("wrongQuestion");
            pageType=bundle.getInt("questionPage",1);
            from_type = bundle.getString("from_type","智能批改");
        }
        // Without question data nothing else is wired and no image loads; the fragment stays
        // registered for events until its view is destroyed.
        if (mQuestionData == null) {
            return;
        }
        mLottieStatusView = view.findViewById(R.id.evaluation_result_lottie_view);
        webCl = view.findViewById(R.id.webCl);
        closeIcon = view.findViewById(R.id.closeIcon);
        mFlPicLoadingError = view.findViewById(R.id.fl_error);
        mImageScroll = view.findViewById(R.id.scroll_image);
        closeIcon.setOnClickListener(this);
        int maxWidth = 360;
        // Caps the width at 360dp: on a screen narrower than that the full screen width is used,
        // otherwise the view stays 360dp wide.
        int screenWidth = Math.min(ScreenUtil.dip2px(maxWidth), ScreenUtil.getScreenWidth(getContext()));
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = screenWidth;
        imageView.setMinScale(minScale);
        imageView.setMaxScale(maxScale);
        //单击选中题目，双击缩放图片
        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(final MotionEvent e) {
                // viewToSourceCoord turns the tap into bitmap pixel coordinates, which
                // checkClickQuestion compares with question rectangles; before the image is ready
                // no mapping exists, so taps are ignored.
                if (imageView.isReady()) {
                    PointF sCoord = imageView.viewToSourceCoord(e.getX(), e.getY());
                    checkClickQuestion(sCoord);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onDoubleTap(final MotionEvent e) {
                if (imageView.isReady()) {
                    // Below max zoom, zooms to maxScale centred on the tapped source point; at max
                    // zoom, returns to minScale centred on the source bottom-right corner.
                    if (imageView.getScale() < maxScale) {
                        PointF vCenter = imageView.viewToSourceCoord(e.getX(), e.getY());
                        scaleAndCenter(maxScale, vCenter, null);
                    } else {
                        PointF vBottomRigh = new PointF(imageView.getSWidth(), imageView.getSHeight());
                        scaleAndCenter(minScale, vBottomRigh, null);
                    }
                }
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When onTouch returns false, the view's own pan and pinch handling still receives
                // the event.
                return gestureDetector.onTouchEvent(event);
            }
        });
        history_rcy = view.findViewById(R.id.history_rcy);
        // This layout manager is replaced in prepareHistoryScrollView with an equivalent
        // horizontal one.
        history_rcy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        bridgeWebView = view.findViewById(R.id.que_analy_web_view);
        ViewGroup.LayoutParams layoutParams1 = bridgeWebView.getLayoutParams();
        layoutParams1.width=screenWidth;
        multipleStatusView = view.findViewById(R.id.common_web_status_view);
        view.<TextView>findViewById(R.id.text_foot).setOnClickListener(this);
        bridgeWebView.setBackgroundColor(Color.WHITE);
        loadImageUrl();
        // Exposes DsInterface to the page as mathPhotoResult. A request looks up the first
        // unfiltered cut entry whose nry_id matches and uploads that one alone. If no entry
        // matches, nothing is uploaded.
        bridgeWebView.addJavascriptObject(new DsInterface((nryId, handler) -> {
            if(mPresenter ==null||cloneBitmaps==null){
                return;
            }
            this.handler = handler;
            for (int i = 0; i < cloneBitmaps.size(); i++) {
                if(cloneBitmaps.get(i).nry_id != null && cloneBitmaps.get(i).nry_id.equals(nryId)){
                    ArrayList<ImageCutBean> imageCutBeans = new ArrayList<>();
                    imageCutBeans.add(cloneBitmaps.get(i));
                    mPresenter.uploadWrongQuestion(imageCutBeans);
                    break;
                }

            }
        }), "mathPhotoResult");
        // The page gets the analysis URL, the question image URL and the status view; loadFinish
        // pushes the current selection and images into it.
        webViewSettingUtil = new DsWebViewSettingUtil.Builder()
            .setUrl(H5WebConfig.getQuestionAnalysisUrl())
            .setContext(getActivity())
            .setDsWebView(bridgeWebView)
            .setTitle(null)
            .setImgUrl(mQuestionData.getImgUrl())
            .setStatusView(multipleStatusView)
            .setWebJsCallBack(new WebJsCallBack() {
                @Override
                public void loadFinish() {
                    // Sends the checked tab index to the page; if several were checked the last
                    // one wins, and with no adapter position 0 is sent.
                    if (bookQuestionTitleAdapter != null) {
                        List<FeedbackListItemBean> deprecatedList = bookQuestionTitleAdapter.getList();
                        for (int i = 0; i < deprecatedList.size(); i++) {
                            if (deprecatedList.get(i).checked) {
                                webViewSettingUtil.setPosition(i);
                            }
                        }
                    } else {
                        webViewSettingUtil.setPosition(0);
                    }
                    // The list may still be empty if the idle cut has not run yet; the idle task
                    // sends the strings again once they exist.
                    webViewSettingUtil.correctImages(cutBitmapStrings);
                    // Page type 1 reports "0" and page type 2 reports "1".
                    PaiPiTrackUtil.analysisShow(String.valueOf(pageType-1), from_type);
                }

                @Override
                public void callNativePay(int payScene, String payRecordno) {

                }

                @Override
                public void callNativePaymentSuccess(String payRecordno) {

                }

                @Override
                public void callWxamp(String appId, String data, int ver) {

                }
            }).build();
        if (webViewSettingUtil != null) {
            webViewSettingUtil.initWebView(0);
        }
        // Builds the tabs from the same presenter question list that checkClickQuestion indexes,
        // so tab positions match question indexes.
        prepareHistoryScrollView();
    }

    /**
     * Replies to the most recently stored page request with a JSON result of success or fail; with
     * no stored handler only the log lines run.
     */
    @Override
    public void uploadWrongQuestionResult(boolean isOk) {
        BookLogger.d("上传错题本成功");
        if(handler!=null){
            BookLogger.d("上传错题本成功"+isOk);
            handler.complete(isOk ? "{\"result\":\"success\"}" : "{\"result\":\"fail\"}");
        }
    }

    /**
     * Loads the page bitmap at screen width with a height that keeps the aspect ratio. For
     * example, screen 1080, image height 2000 and width 1500 give 1080*2000/1500 = 1440. It needs
     * a nonzero image width.
     */
    private void loadImageUrl() {
        int screenWidth = DeviceUtil.getScreenW(getContext());
        int imageHeight = mPresenter.getImageHeight(mQuestionData,pageType);
        int imageWidth = mPresenter.getImageWidth(mQuestionData,pageType);
        int expectHeight = (screenWidth * imageHeight) / imageWidth;

        //本地文件存在时优先使用本地路径
        String url = "";
        // A local file is used only for page type 1 when its path is non-empty and the file
        // exists; otherwise the presenter supplies the URL.
        if(pageType==1&&!TextUtils.isEmpty(mQuestionData.getFilePath())&& FileUtil.fileExits(mQuestionData.getFilePath())){
            url = mQuestionData.getFilePath();
        }else{
            url = mPresenter.getImageUrl(mQuestionData,pageType);
        }
        // The callbacks need an effectively final copy of the chosen URL for logging.
        String finalUrl = url;
        ImageLoadingUtil.getBitmap(getActivity(), url,
            0, screenWidth, expectHeight, new IResourceBitmapListenter() {
                @Override
                public void onResourceBitmapSuccess(Bitmap resource) {
                    // A null or recycled bitmap is handled like a load failure, and the retryable
                    // error layer is shown.
                    if (null == resource || resource.isRecycled()) {
                        BookLogger.e(TAG,"加载失败url地址"+ finalUrl);
                        showImageError();
                        return;
                    }
                    hideImageError();
                    // The cover image is what the zoom view displays and what getResultBitmap
                    // returns.
                    mBottomBitmap = mPresenter.generalCoverImage(pageType,mQuestionData,resource);
                    imageView.setImage(ImageSource.bitmap(mBottomBitmap));
                    BookLogger.i(TAG,"裁剪开始"+ finalUrl);
                    // Defers cutting until the current looper's queue is idle, so the cover image
                    // appears first; returning false below runs the task only once.
                    Looper.myQueue().addIdleHandler(() -> {
                        Bitmap clearBitmap = mPresenter.generalCoverImageForRect(pageType,mQuestionData,resource);
                        cutBitmaps = mPresenter.generalCoverImageForRectCut(pageType,mQuestionData,clearBitmap);
                        // The copy is taken before filtering, so page requests can still find
                        // entries that are not uploaded automatically.
                        cloneBitmaps = new ArrayList<>(cutBitmaps);

                        // Appends one string per cut, in the same order as the unfiltered list.
                        for (int i = 0; i < cutBitmaps.size(); i++) {
                            cutBitmapStrings.add(Base64Util.bitmapToBase64(cutBitmaps.get(i).bitmap));
                        }
                        if (webViewSettingUtil != null) {
                            webViewSettingUtil.correctImages(cutBitmapStrings);
                        }
                        BookLogger.i(TAG,"customData"+ (customData != null ? Arrays.toString(customData.add_wrong_questions) : null));
                        //avoid if customDate.addwrong==null
                        try {
                            if (customData != null && customData.add_wrong_questions.length > 0) {
                                for (int i = 0; i < cutBitmaps.size(); i++) {
                                    BookLogger.i(TAG,"nry_id"+cutBitmaps.get(i).nry_id+"  "+cutBitmaps.get(i).bitmap);

                                    // Keeps an entry only if it has an nry_id, a bitmap, and an id
                                    // present in add_wrong_questions. For ids [a,b,c] with list
                                    // [b]: a is removed and i steps back to 0, b is kept, c is
                                    // removed, leaving [b].
                                    if(!TextUtils.isEmpty(cutBitmaps.get(i).nry_id)&&cutBitmaps.get(i).bitmap!=null){
                                        boolean isAdd = false;
                                        for (int j = 0; j < customData.add_wrong_questions.length; j++) {
                                            if(customData.add_wrong_questions[j].equals(cutBitmaps.get(i).nry_id)){
                                                isAdd = true;
                                                break;
                                            }
                                        }
                                        if(!isAdd){
                                            // Stepping i back revisits the element that shifted
                                            // into the removed slot.
                                            cutBitmaps.remove(i);
                                            i--;
                                        }
                                    }else{
                                        cutBitmaps.remove(i);
                                        i--;
                                    }
                                }
                                BookLogger.i(TAG,"cutBitmaps"+ Arrays.toString(cutBitmaps.toArray()));
                                // Nothing is uploaded when every entry was filtered out.
                                if(cutBitmaps.size()>0){
                                    mPresenter.uploadWrongQuestion(cutBitmaps);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    });
                    // Logged when the idle task is queued, before any cutting actually runs.
                    BookLogger.i(TAG,"裁剪结束"+ finalUrl);
                }

                @Override
                public void onResourceBitmapFail(Bitmap bitmap) {
                    showImageError();
                    BookLogger.e(TAG,"加载失败url地址"+ finalUrl);
                }
            });
    }


    /**
     * Makes the error layer clickable; a click reaches onClick, which shows loading and calls
     * loadImageUrl again.
     */
    private void showImageError() {
        hideLoadingView();
        if (mFlPicLoadingError != null) {
            mFlPicLoadingError.setVisibility(View.VISIBLE);
            mFlPicLoadingError.setOnClickListener(this);
        }
    }

    /**
     * Detaching the listener keeps the hidden layer from triggering reloads.
     */
    private void hideImageError() {
        hideLoadingView();
        if (mFlPicLoadingError != null) {
            mFlPicLoadingError.setVisibility(View.GONE);
            mFlPicLoadingError.setOnClickListener(null);
        }
    }

    /**
     * The animation file depends on whether the host channel is external.
     */
    public void showLoadingView() {
        if (mLottieStatusView != null) {
            String lottieUrl = "loading.json";
            if(BookStageHelper.isChannelExternal()) {
                lottieUrl = "booksdk_loading.json";
            }
            mLottieStatusView.showLottieChange(lottieUrl,getResources().getString(R.string.common_lottie_loading));
        }
    }

    public void hideLoadingView() {
        if (mLottieStatusView != null) {
            mLottieStatusView.closeLottieChange();
        }
    }




    /**
     * Tap selection reveals the analysis panel by sliding it in.
     */
    private void showFloatQuestion() {
      webClShow();
    }

    /**
     * animateScaleAndCenter returns null when the view is not ready. The animation eases out and
     * cannot be interrupted by touches, and the listener may be null.
     */
    private void scaleAndCenter(float scale, PointF center, SubsamplingScaleImageView.OnAnimationEventListener onFirstAnimation) {
        if (imageView == null) {
            return;
        }
        SubsamplingScaleImageView.AnimationBuilder builder = imageView.animateScaleAndCenter(scale, center);
        if (builder == null) {
            return;
        }
        builder.withEasing(SubsamplingScaleImageView.EASE_OUT_QUAD).withOnAnimationEventListener(onFirstAnimation).withInterruptible(false).start();

    }


    /**
     * Adds or subtracts wrongNum on the RedNumManager counter keyed 1.
     */
    private void updateWrongNum(int wrongNum, boolean increased) {
        if (increased) {
            RedNumManager.getInstance().addRedNum(1, wrongNum);
        } else {
            RedNumManager.getInstance().reduceRedNum(1, wrongNum);
        }
    }

    /**
     * Builds tabs labelled from 1 upward with the first checked. A click checks only the clicked
     * tab, records that question's id for page type 1 or 2, and moves the web page to the same
     * index.
     */
    private void prepareHistoryScrollView() {
        bookQuestionTitleAdapter = new BookQuestionTitleAdapter(getActivity());
        LinearLayoutManager horizontalLayoutManagaer
            = new LinearLayoutManager(getActivity());
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        history_rcy.setLayoutManager(horizontalLayoutManagaer);
        history_rcy.setAdapter(bookQuestionTitleAdapter);
        List<FeedbackListItemBean> deprecatedList = new ArrayList<>();
        List<CorrectDataQueBean> correctDataQueBeans = mPresenter.getCommonQuestion(mQuestionData, pageType);
        for (int i = 0; i < correctDataQueBeans.size(); i++) {
            FeedbackListItemBean deprecatedListItem = new FeedbackListItemBean();
            // Tab labels are one-based strings, so the third question shows as "3".
            deprecatedListItem.key = i + 1 + "";
            deprecatedListItem.checked = i == 0;
            deprecatedList.add(deprecatedListItem);
        }
        bookQuestionTitleAdapter.setList(deprecatedList);
        // correctDataQueBeans is captured when the tabs are built, so clicks resolve ids against
        // that list.
        bookQuestionTitleAdapter.setOnItemClickListener((view, position) -> {
            List<FeedbackListItemBean> deprecatedListResult = bookQuestionTitleAdapter.getList();
            for (int i = 0; i < deprecatedListResult.size(); i++) {
                if (position == i) {
                    deprecatedListResult.get(i).checked = true;
                    if(pageType==1){
                        currentClickQuestionId = correctDataQueBeans.get(i).ques_id;
                    }else if(pageType==2){
                        currentClickQuestionId = correctDataQueBeans.get(i).getNryQuestionId();
                    }
                    continue;
                }
                deprecatedListResult.get(i).checked = false;
            }

            if (webViewSettingUtil != null) {
                webViewSettingUtil.setPosition(position);
            }
            bookQuestionTitleAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Finds the question whose box contains the tapped source point, selects it in the tabs and
     * web page, and shows the panel. The loop runs from last to first, so a later question wins
     * where boxes overlap.
     */
    private void checkClickQuestion(PointF sCoord) {
        List<CorrectDataQueBean> correctDataQueBeans = mPresenter.getCommonQuestion(mQuestionData,pageType);
        if (correctDataQueBeans == null || correctDataQueBeans.isEmpty()) {
            return;
        }
        for (int i = correctDataQueBeans.size() - 1; i >= 0; i--) {
            List<IndexInfo> quesIndexList = correctDataQueBeans.get(i).getQuestionIndexList();
            // Only entries with exactly four corner points are considered.
            if (quesIndexList == null || quesIndexList.size() != 4) {
                continue;
            }

            //left top right bottom
            RectF rectF = new RectF(
                quesIndexList.get(0).indexX,
                quesIndexList.get(0).indexY,
                quesIndexList.get(1).indexX,
                quesIndexList.get(2).indexY
            );
            // The box uses point 0 for left and top, point 1 for right, and point 2 for bottom;
            // for example (10,20), (110,20) and (110,80) give 10,20,110,80, which contains a tap
            // at (50,50).
            if (rectF.contains(sCoord.x, sCoord.y)) {
                if (bookQuestionTitleAdapter != null) {
                    if(pageType==1){
                        currentClickQuestionId = correctDataQueBeans.get(i).ques_id;
                        PaiPiTrackUtil.paiPiQuestionBoardClick(correctDataQueBeans.get(i).ques_id, correctDataQueBeans.get(i).ans_result, correctDataQueBeans.get(i).supported_type);
                    }else if(pageType==2){
                        currentClickQuestionId = correctDataQueBeans.get(i).getNryQuestionId();
                        PaiPiTrackUtil.oneSelfQuestionAnClick(correctDataQueBeans.get(i).getNryQuestionId());
                    }
                    List<FeedbackListItemBean> deprecatedList = bookQuestionTitleAdapter.getList();
                    for (int k = 0; k < deprecatedList.size(); k++) {
                        deprecatedList.get(k).checked = false;
                    }
                    // Index i reaches the adapter list because both lists come from
                    // getCommonQuestion for the same data and page type.
                    deprecatedList.get(i).checked = true;

                    if (webViewSettingUtil != null) {
                        webViewSettingUtil.setPosition(i);
                    }
                    // Scrolling brings the selected tab into view before the adapter redraws.
                    history_rcy.scrollToPosition(i);
                    bookQuestionTitleAdapter.notifyDataSetChanged();
                    showFloatQuestion();
                }
                break;
            }
        }

    }

    public Bitmap getResultBitmap() {
        return mBottomBitmap;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * Always returns the presenter URL, even when loadImageUrl used a local file.
     */
    public String getImageUrl(){
        return mPresenter.getImageUrl(mQuestionData,pageType);
    }

    /**
     * The error layer retries the image load; the close icon slides the analysis panel away.
     */
    @Override public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fl_error) {
            showLoadingView();
            loadImageUrl();
        } else if (i == R.id.closeIcon) {
            webClHide();
        }
    }

    /**
     * Slides the panel up from one panel height below its place; if the panel has not been laid
     * out yet, its height is 0 and there is no movement.
     */
    private void webClShow() {
        TranslateAnimation anim = new TranslateAnimation(0,0,webCl.getHeight(),0);
        anim.setDuration(500);
        webCl.startAnimation(anim);
        webCl.setVisibility(View.VISIBLE);
    }

    private void webClHide() {
        // INVISIBLE rather than GONE keeps the panel's space in the layout while it is hidden.
        TranslateAnimation anim = new TranslateAnimation(0,0,0,webCl.getHeight());
        anim.setDuration(500);
        webCl.startAnimation(anim);
        webCl.setVisibility(View.INVISIBLE);

    }

    /**
     * Asks the web page to refresh its question status; without a web setup nothing happens.
     */
    public void refreshBottomH5(){
        if(webViewSettingUtil!=null){
            webViewSettingUtil.refreshQuestionStatus();
        }

    }

    @Override
    protected void initEventAndData() {
    }

    /**
     * Bridge object the page calls; it parses the argument's string form as JSON into UploadImg
     * and forwards its nry_id with the page's handler.
     */
    public static class DsInterface {

        private final UploadFinishListener listener;

        public DsInterface( UploadFinishListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void addQuestionWrongBook(Object o, final CompletionHandler<String> handler) {
            UploadImg jsondata = GsonUtil.getInstance().fromJson(o.toString(), UploadImg.class);
            listener.uploadAndAdd(jsondata.nry_id, handler);
        }
    }

    /**
     * Reloads the analysis page on the main thread whenever a SmartRecommendEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SmartRecommendEvent event) {
        if(bridgeWebView!=null){
            bridgeWebView.reload();
        }
    }

    /**
     * Tracks the page view per page type, using the book name when search info exists and "0"
     * otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(pageType==1){
            if(mQuestionData!=null&&mQuestionData.search_page_info!=null){
                PaiPiTrackUtil.paiPiSuccessPage(String.valueOf(mQuestionData.search_page_info.book_name));
            }else{
                PaiPiTrackUtil.paiPiSuccessPage("0");
            }

        }else {
            if(mQuestionData!=null&&mQuestionData.search_page_info!=null){
                PaiPiTrackUtil.oneSelfPageShow(String.valueOf(mQuestionData.search_page_info.book_name));
            }else{
                PaiPiTrackUtil.oneSelfPageShow("0");
            }
        }
    }

    /**
     * Hides loading, unregisters from EventBus and destroys the web view before the base class
     * tears down the view.
     */
    @Override
    public void onDestroyView() {
        hideLoadingView();
        EventBus.getDefault().unregister(this);
        if(webViewSettingUtil!=null){
            webViewSettingUtil.destroyWebView();
        }
        super.onDestroyView();
    }

    /**
     * Lets DsInterface hand the requested nry_id and reply handler to the fragment's lambda.
     */
    public interface UploadFinishListener {
        void uploadAndAdd(String nryId, CompletionHandler<String> handler);
    }

}
