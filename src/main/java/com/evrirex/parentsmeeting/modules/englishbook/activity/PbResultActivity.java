/*
 * Shows the score screen for an English picture book after a read-along and sends the user on to
 * replay, re-read or detail screens. getContentView runs first: it loads the launch extras (book
 * entity, source, course and chapter ids) and marks the stored book as sitting on the result page.
 * initData then picks a handling code from the source and from whether the book record and its zip
 * file exist locally, creates the presenter and requests the results. The presenter calls back
 * into the View methods with results, local-audio checks and share tips, and exit builds the
 * bundle for the next screen. Book state is shared through the EnglishBookDao record keyed by
 * bookId, which several methods re-read instead of trusting the field.
 */
package com.evrirex.parentsmeeting.modules.englishbook.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractBaseActivity;
import com.evrirex.parentsmeeting.modules.englishbook.contract.PbResultContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.BookResultEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.OldUserAwardEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.RewardTipsEntity;
import com.evrirex.parentsmeeting.modules.englishbook.imp.PostLogControllerImp;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.PbResultPresenter;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.parentsmeeting.modules.englishbook.utils.StatusBarUtil;
import com.evrirex.parentsmeeting.modules.englishbook.widget.EnglishDialogProduct;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description  英语绘本测评结果页
 */
public class PbResultActivity extends AbstractBaseActivity implements View.OnClickListener,
        PbResultContract.View, PostLogControllerImp {

    private FrameLayout flCoverVertical , flCoverHorizental,flContent;
    private LinearLayout llController;
    private ImageView ivBack , ivHead , ivPlayRecordH, ivPlayRecordV , ivReRead ;
    private TextView tvNickname , tvScore;
    private ImageView ivCoverHorizental , ivCoverVertical;//封面图

    /**
     * Entity from the launch extras; onClick, forwardToEnglishReadBookPage and
     * getBookResultsSuccess replace it, so it may differ from the stored record.
     */
    private EnglishBookListEntity bookEntity;
    private PbResultContract.Presenter mPresenter;
    /**
     * Routing code set by switchHandle and read by forwardToEnglishReadBookPage: 1 to 3 for list,
     * local, read-book and follow-read sources, 4 to 6 for the study centre, and 0 until a known
     * source is seen.
     */
    private int handleTyle;
    /**
     * Compared against fixed strings in switchHandle, initView and postLogController.
     */
    private String sourceFrom; //来源界面，区分控制返回逻辑
    private boolean isFromStudy;
    private String stuCourseId;
    private String bookId;
    private String courseId;
    private String chapterId;
    private String shareUrl;
    private String title;
    private String description;
    private int averageMark = 0;
    private int windowHeight;
    private String ruleTitle , ruleContent;
    private EnglishDialogProduct ruleDialog;

    /**
     * Screen codes passed to exit; each selects which bundle is built and which activity is
     * started.
     */
    private final int DETAIL = 1;
    private final int COVER = 2;
    private final int EVALUTE = 3;
    private final int COVER_EVALUTE = 4;
    private final int COVER_LISTEN = 5;

    private String testStr = "分享规则奖励\n"+"1. 首次分享绘本可得“教你读绘本”精品课程一节;\n"+"2. 当有好友通过你分享的绘本链接加入"+ SDKInfo.appName+
            "后购课，你可获得最多200元/人学费返现奖励";
    /**
     * Runs before the views exist and is the first place the intent is parsed, so initBundleParams
     * must be called here for bookEntity to be ready for the layout choice.
     */
    @Override
    public int getContentView() {
        initBundleParams();
        // On a tablet the layout follows the book's own orientation (1 means portrait); otherwise
        // it follows the device's current configuration, for example a landscape phone gets the
        // landscape layout even for a portrait book.
        if (bookEntity != null && WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            if (bookEntity.getOrientation() == 1) {
                return R.layout.activity_pb_result_pager_englishbook_portrait;
            } else {
                return R.layout.activity_pb_result_pager_englishbook_landscape;
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return R.layout.activity_pb_result_pager_englishbook_portrait;
            } else {
                return R.layout.activity_pb_result_pager_englishbook_landscape;
            }
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.statusBarLightMode(this);
        ivBack = findViewById(R.id.iv_back_result_englishbook);
        tvNickname = findViewById(R.id.tv_nickname_englishbook);
        ivCoverHorizental = findViewById(R.id.iv_pb_cover_horizental_englishbook);
        ivCoverVertical = findViewById(R.id.iv_pb_cover_vertical_englishbook);
        flCoverVertical = findViewById(R.id.fl_cover_vertical_englishbook);
        flCoverHorizental = findViewById(R.id.fl_cover_horizental_englishbook);
        ivHead = findViewById(R.id.iv_head_share_englishbook);
        ivReRead = findViewById(R.id.iv_re_read_result_englishbook);
        tvScore = findViewById(R.id.tv_score_result_englishbook);
        ivPlayRecordV = findViewById(R.id.iv_play_record_vertical_englishbook);
        llController = findViewById(R.id.ll_controller_result_englishbook);
        ivPlayRecordH = findViewById(R.id.iv_play_record_horizental_englishbook);
        flContent = findViewById(R.id.fl_content_result_englishbook);
        // A user who came from the follow-read list cannot start another read-along here, so the
        // button is removed instead of disabled.
        if("myFollowRead".equals(sourceFrom)){//跟读点击进入不需要再次跟读
            ivReRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Without the book entity initBundleParams has already finished this screen.
        if (isFinishing()) {
            return;
        }
        // Order matters: the handling code is computed before the presenter exists, and
        // getBookResults needs mPresenter, so the presenter must be created before the request is
        // sent.
        switchHandle();
        mPresenter = new PbResultPresenter(this);
        getBookResults();
        ImageLoader.with(this).load(UserBll.getInstance().getMyUserInfoEntity().getHeadImg()).placeHolder(R.drawable.defult_head_img)
                .error(R.drawable.defult_head_img).into(ivHead);
        // The English name is shown when set; an empty one falls back to the nickname.
        String englihsName = UserBll.getInstance().getMyUserInfoEntity().getEnglishName();
        String nickName = XesStringUtils.isEmpty(englihsName) ? UserBll.getInstance().getMyUserInfoEntity().getNickName() : englihsName;
        tvNickname.setText(nickName);
    }

    @Override
    public void initListener() {
        ivReRead.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivPlayRecordV.setOnClickListener(this);
        ivPlayRecordH.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData works from the fields set by initBundleParams, so extras carried by the new
        // intent are not read here; it recomputes the handling code, builds a new presenter and
        // fetches the results again.
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play_record_horizental_englishbook||id == R.id.iv_play_record_vertical_englishbook) {
            UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString(R.string.discovery_1210002));
            // The code is recomputed on each tap because the record or zip file may have been
            // added or removed since the screen opened.
            switchHandle();
            forwardToEnglishReadBookPage();
            EnglishBookBuryUtil.click_08_34_002(this, bookEntity,averageMark);
        }  else if (id == R.id.iv_re_read_result_englishbook) {
            // Reloads the stored record so reRead resolves its id from the database copy and not
            // the launch copy.
            bookEntity = EnglishBookDao.getInstance().findEnglishBook(bookId);
            reRead();
            EnglishBookBuryUtil.click_08_34_003(this, bookEntity,averageMark);
        }else if (id==R.id.iv_back_result_englishbook){
            // The tracking event is sent after the back navigation is started, with the current
            // averageMark.
            onBackPressed();
            EnglishBookBuryUtil.click_08_34_001(this, averageMark);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still attached to a destroyed activity would leak its window, so it is
        // dismissed here if showing.
        if (ruleDialog !=null&&ruleDialog.isShowing()){
            ruleDialog.dismiss();
        }
    }

    /**
     * @description 播放录音：根据处理类型检查本地录音或跳转
     */
    public void forwardToEnglishReadBookPage() {
        //courseId、chapterId不为空时，重新查询绘本并赋值
        if (!XesStringUtils.isEmpty(courseId) && !XesStringUtils.isEmpty(chapterId)) {
            bookEntity = EnglishBookDao.getInstance().findEnglishBook(bookId);
            if (bookEntity != null) {
                bookEntity.setCourseId(courseId);
                bookEntity.setChapterId(chapterId);
            }
        }
        // Codes 1 and 4 mean the record and zip are both present, so the presenter checks for
        // recorded audio and answers through hasLocalAudio; codes 2 and 3 show a broken-file toast
        // and open the detail screen; codes 5 and 6 only show the toast.
        switch (handleTyle) {
            case 1:
                if (bookEntity!=null){
                    // The second argument tells the presenter whether the book has a cover voice
                    // track, which decides between the cover and the reading screen.
                    mPresenter.checkLocalAudio(bookEntity,!TextUtils.isEmpty(bookEntity.getCoverVoiceUrl()));
                }
                break;
            case 2:
            case 3:
                XesToastUtils.showToast(getResString(R.string.file_breakdown));
                exit(1);
                break;
            case 4:
                if (bookEntity!=null){
                    mPresenter.checkLocalAudio(bookEntity,!TextUtils.isEmpty(bookEntity.getCoverVoiceUrl()));
                }
                break;
            case 5:
            case 6:
                XesToastUtils.showToast(getResString(R.string.file_breakdown));
                break;
            default:
                break;
        }
    }

    /**
     * 重新跟读
     */
    private void reRead() {
        // Sends the re-read tracking event before any state changes.
        postLogController(LOG_STATICS_EVENT_RE_READ,null);
        // Prefers the entity's own book id and falls back to the launch bookId when the entity or
        // its id is null.
        String tempBookId = (bookEntity != null)?(bookEntity.getBookId()==null?bookId:bookEntity.getBookId()) : bookId;
        EnglishBookListEntity tempEntity = EnglishBookDao.getInstance().findEnglishBook(tempBookId);
        if (tempEntity != null) {
            // Clears the result-page flag and rewinds the resume page to 0 so the next session
            // starts from the beginning instead of returning here.
            tempEntity.isAtResultPage = false;
            tempEntity.evaluteContinuePage = 0;
            LoggerFactory.getLogger(getClass().getSimpleName())
                    .d("____注意:  bookEntity:  "+JSON.toJSONString(tempEntity));
            EnglishBookDao.getInstance().update(tempEntity);
        }
        // With the zip on disk the cover screen opens in read-along state; without it the detail
        // screen opens, from which the book can be fetched again.
        if(isZipFileExist()){
            exit(4);
        }else{
            exit(1);
        }
    }

    /**
     * 获取绘本结果
     */
    private void getBookResults() {
        // Course fields are added only for a course book, for example courseId "" with entity
        // courseId "c1" still adds them; bookId is always sent. bookEntity must be non-null here.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(courseId) || !TextUtils.isEmpty(bookEntity.getCourseId()) ){
            params.put("courseId", courseId);
            params.put("planId", chapterId);
            params.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        }
        params.put("bookId", bookId);
        // The third argument repeats the same course-book test so the presenter can choose the
        // matching request.
        mPresenter.getBookResults(this, params,!TextUtils.isEmpty(courseId) || !TextUtils.isEmpty(bookEntity.getCourseId()));
    }

    @Override
    public void getBookResultsSuccess(final BookResultEntity bookResultEntity) {
        // Share data is kept for later use; shareInfo and bookInfo must be non-null or this
        // throws.
        shareUrl = bookResultEntity.shareInfo.shareUrl;
        title = bookResultEntity.shareInfo.title;
        description = bookResultEntity.shareInfo.description;
        // Orientation 1 always uses the vertical cover frame; for other books catalogId above 40
        // also uses it, and 40 or below uses the horizontal frame.
        if (bookEntity.getOrientation() ==1){
            flCoverHorizental.setVisibility(View.GONE);
            flCoverVertical.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(bookResultEntity.bookInfo.pic).into(ivCoverVertical, new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {

                }

                @Override
                public void onFail() {
                }
            });
        }else{
            if (bookEntity.getCatalogId()>40){//纵向排版
                flCoverHorizental.setVisibility(View.GONE);
                flCoverVertical.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(bookResultEntity.bookInfo.pic).into(ivCoverVertical);
            }else{
                flCoverVertical.setVisibility(View.GONE);
                flCoverHorizental.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(bookResultEntity.bookInfo.pic).into(ivCoverHorizental, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {

                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
        }

        // The score is rendered with %s, so any value type, including null, becomes text.
        tvScore.setText(String.format("%s",bookResultEntity.bookScore));
        bookEntity.setBookPages(bookResultEntity.bookInfo.bookPagesDetail);
        // The page list from the server is attached first because the parser builds page data from
        // it, and its result replaces the field.
        bookEntity = BookParserUtil.initEnglishBookPageData(bookEntity);
        // An existing record gets only the page list and a resume page of -1; a missing one is
        // saved whole with -1 so later lookups by bookId succeed.
        if (EnglishBookDao.getInstance().findEnglishBook(bookId) != null) {
            EnglishBookDao.getInstance().updateSingleProperty(bookId, "bookPages", bookResultEntity.bookInfo.bookPagesDetail);
            EnglishBookDao.getInstance().updateSingleProperty(bookId, "evaluteContinuePage", -1);
        } else {
            bookEntity.evaluteContinuePage = -1;
            EnglishBookDao.getInstance().saveEnglishBook(bookEntity);
        }


    }

    @Override
    public void getBookResultsFailure(String errorMsg) {
        XesToastUtils.showToast(errorMsg);

    }

    @Override
    public void hasLocalAudio(boolean hasZip,boolean hasCover) {
        // Zip present: a cover voice goes to the cover screen, otherwise straight to evaluation.
        // Zip missing: the user is told and sent through reRead, which then opens the detail
        // screen because no zip exists.
        if (hasZip){
            if (hasCover){
                exit(COVER);
            }else{
                exit(EVALUTE);
            }
        }else{
            XesToastUtils.showToast("当前设备没有您的录音，请先下载");
            reRead();
        }
    }

    @Override
    public void whetherShowShareSuccess(RewardTipsEntity tipsEntity) {
        // llController must sit inside a RelativeLayout or this cast fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llController.getLayoutParams();

        // Both branches set the same 13dp bottom margin; the condition only decides whether the
        // rule title and content are stored for the rule dialog.
        if (tipsEntity.display==1&&!TextUtils.isEmpty(tipsEntity.tips)){
                layoutParams.bottomMargin = XesDensityUtils.dp2px(13);
                llController.setLayoutParams(layoutParams);
            ruleTitle = tipsEntity.title;
            ruleContent = tipsEntity.content;
        }else{
            layoutParams.bottomMargin = XesDensityUtils.dp2px(13);
            llController.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void whetherShowShareFailure() {

    }

    @Override
    public void oldUserAwardSuccess(OldUserAwardEntity entity){
        // The award toast is shown only when the entity exists and carries text.
        if (entity!=null&&!TextUtils.isEmpty(entity.toast)){
            showToast(entity.toast);
        }
    };

    @Override
    public void oldUserAwardFailure() {

    }

    /**
     * 根据来源判断数据 开始切换界面
     */
    private void switchHandle() {
        // sourceFrom must be non-null, as a switch on a null String throws NullPointerException;
        // an unknown source leaves handleTyle unchanged.
        switch (sourceFrom) {
            case "EnglishReadBookActivity":
                handleTyle = 1;
                break;
            case "EnglishBookListActivity"://点击绘本封面
            case "localItem"://点击本地绘本
                // Each check re-queries the database, so the record and the file are read as they
                // are at this moment.
                if (isDbExist()&&isZipFileExist()){
                    handleTyle =1;
                }else if (isDbExist()){
                    handleTyle =2;
                }else{
                    handleTyle = 3;
                }
                break;
            case "StudyCenter"://学习中心点击查看
                if (isDbExist()&&isZipFileExist()){
                    handleTyle =4;
                }else if (isDbExist()){
                    handleTyle =5;
                }else{
                    handleTyle = 6;
                }
                break;
                case "myFollowRead"://点击跟读绘本
                if (isDbExist()&&isZipFileExist()){
                    handleTyle =1;
                }else if (isDbExist()){
                    handleTyle =2;
                }else{
                    handleTyle = 3;
                }
                break;
            default:
                break;
        }
    }

    /**
     * @description 判断数据库中是否存在绘本
     */
    private boolean isDbExist() {
        // A record's presence is the only test; its content is not checked.
        return EnglishBookDao.getInstance().findEnglishBook(bookId) != null;
    }

    /**
     * @description 判断绘本zip文件是否存在
     */
    private boolean isZipFileExist() {
        // The local variable hides the field so the stored record, not the launch entity, supplies
        // the zip path.
        EnglishBookListEntity bookEntity = EnglishBookDao.getInstance().findEnglishBook(bookId);
        if (bookEntity == null) {
            return false;
        }
        String zipPath = bookEntity.getLocalBookUrl();
        // False when there is no record, no stored path, or no file at that path.
        return zipPath != null && new File(zipPath).exists();
    }

    /**
     * @description 获取传入值进行赋值
     */
    private void initBundleParams(){
        // A missing entity ends the screen at once; the early return leaves every other field
        // unset, which is why initData checks isFinishing.
        bookEntity = (EnglishBookListEntity)getIntent().getSerializableExtra("bookEntity");
        if (null == bookEntity){
            XesToastUtils.showToast("数据异常，请稍后重试");
            finish();
            return;
        }
        isFromStudy = getIntent().getBooleanExtra("isFromStudy", false);
        sourceFrom = getIntent().getStringExtra("sourceFrom");
        courseId = getIntent().getStringExtra("courseId");
        // Course and chapter ids from the extras win; empty ones fall back to the entity's values.
        if (TextUtils.isEmpty(courseId)&&bookEntity!=null){
            courseId = bookEntity.getCourseId();
        }
        chapterId = getIntent().getStringExtra("chapterId");
        if (TextUtils.isEmpty(chapterId)&&bookEntity!=null){
            chapterId = bookEntity.getChapterId();
        }
        stuCourseId = getIntent().getStringExtra("stuCourseId");
        bookId = bookEntity==null?getIntent().getStringExtra("bookId"):bookEntity.getBookId();
        // Diagnostic map sent only when the book is already stored, with existence flags taken
        // before the record is updated.
        Map<String,String> map = new HashMap<>();
        map.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        map.put("bookId", bookId);
        map.put("isDbExist", String.valueOf(EnglishBookDao.getInstance().findEnglishBook(bookId) != null));
        map.put("isLocalFileExist", String.valueOf(isZipFileExist()));

        // The launch entity takes over the stored row's id so update overwrites that row, now
        // flagged as on the result page with resume page 0.
        if (EnglishBookDao.getInstance().findEnglishBook(bookId) != null) {
            if (bookEntity!=null){
                bookEntity.setBookId(bookId);
                bookEntity.setId(EnglishBookDao.getInstance().findEnglishBook(bookId).getId());
                bookEntity.isAtResultPage = true;
                bookEntity.evaluteContinuePage = 0;
                LoggerFactory.getLogger(getClass().getSimpleName())
                        .d("_____注意：  bookEntity:  "+JSON.toJSONString(bookEntity));
                EnglishBookDao.getInstance().update(bookEntity);
            }else{
                EnglishBookListEntity tempEntity = EnglishBookDao.getInstance().findEnglishBook(bookId);
                tempEntity.evaluteContinuePage= 0;
                tempEntity.isAtResultPage = true;
                LoggerFactory.getLogger(getClass().getSimpleName())
                        .d("_____注意：  bookEntity:  "+JSON.toJSONString(bookEntity));
                EnglishBookDao.getInstance().update(tempEntity);
            }
            // bookInfo is the record as stored after the update above.
            map.put("bookInfo", JSON.toJSONString(EnglishBookDao.getInstance().findEnglishBook(bookId)));
            postLogController(1,map);
        }
    }

    /**
     * Event types for postLogController: 1 carries the diagnostic map, 2 is re-read and 3 is
     * share.
     */
    private final int LOG_SYS_EVENT_ARGS_RESULT = 1;
    private final int LOG_STATICS_EVENT_RE_READ = 2;//重新跟读
    private final int LOG_STATICS_EVENT_SHARE = 3;//分享

    @Override
    public void postLogController(int type, Object object) {
        switch (type){
            case LOG_SYS_EVENT_ARGS_RESULT:
                // Type 1 is sent only when the payload is a Map; any other object is dropped.
                if (object instanceof Map){
                    UmsAgentManager.umsAgentDebug(this,"post_bookinfo_page_result", (Map<String, String>) object);
                }
                break;
            case LOG_STATICS_EVENT_RE_READ:
                // The event name depends on whether the user came from study; type 2 ignores the
                // payload.
                UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString(isFromStudy?R.string.englishbook_11048003:R.string.englishbook_1222003));
                break;
            case LOG_STATICS_EVENT_SHARE:
                if (isFromStudy){
                    // Share events pick one of four names from the study flag and whether the
                    // source is follow-read.
                    UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString("myFollowRead".equals(sourceFrom)?R.string.englishbook_11048001:R.string.englishbook_11048002));
                }else{
                    UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString("myFollowRead".equals(sourceFrom)?R.string.englishbook_1222001:R.string.englishbook_1222002));
                }
                break;
            default:
                break;
        }

    }

    /**
     * @description 开启此页面入口
     */
    public static void startActivity(Context context, Bundle bundle) {
        // All bundle entries become intent extras, so callers must supply the keys
        // initBundleParams reads, above all bookEntity.
        Intent intent = new Intent();
        intent.setClass(context, PbResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the next screen without finishing this one; for study users the presenter first
     * receives the course ids tied to the entity.
     */
    private void exit(int type) {
        if (isFromStudy && bookEntity != null) {
            mPresenter.setCourseId(bookEntity, stuCourseId, courseId, chapterId);
        }
        Bundle bundle = new Bundle();
        switch (type){
            case DETAIL:
                bundle.clear();
                bundle.putSerializable("bookEntity", bookEntity);
                bundle.putString("bookId", bookId);
                bundle.putString("sourceFrom", "PbResultActivity");
                bundle.putBoolean("isFromStudy", isFromStudy);
                bundle.putString("stuCourseId", stuCourseId);
                bundle.putString("courseId", courseId);
                bundle.putString("chapterId", chapterId);
                // hasTest tells the detail screen the book already has a result, and sourceFrom
                // marks this screen as the caller.
                bundle.putBoolean("hasTest", true);
                EnglishBookListDetailActivity.startActivity(PbResultActivity.this, bundle);
                break;
            case COVER:
                bundle.clear();
                bundle.putSerializable("bookEntity", bookEntity);
                bundle.putString("stuCourseId", stuCourseId);
                bundle.putBoolean("isFromStudy", isFromStudy);
                bundle.putString("courseId", courseId);
                bundle.putString("chapterId", chapterId);
                bundle.putString("bookId", bookId);
                // COVER opens the cover in state 1 with play type 2, used after hasLocalAudio
                // found audio and a cover voice.
                bundle.putInt("bookState", 1);
                bundle.putInt("playType", 2);
                jumpCover(bundle);
                break;
            case COVER_EVALUTE:
                bundle.clear();
                bundle.putSerializable("bookEntity", bookEntity);
                bundle.putString("stuCourseId", stuCourseId);
                bundle.putBoolean("isFromStudy", isFromStudy);
                bundle.putString("courseId", courseId);
                bundle.putString("chapterId", chapterId);
                bundle.putString("bookId", bookId);
                // COVER_EVALUTE uses state 2 with no play type, reached from reRead when the zip
                // exists.
                bundle.putInt("bookState", 2);
                jumpCover(bundle);
                break;
            case COVER_LISTEN:
                bundle.clear();
                bundle.putSerializable("bookEntity", bookEntity);
                bundle.putString("stuCourseId", stuCourseId);
                bundle.putBoolean("isFromStudy", isFromStudy);
                bundle.putString("courseId", courseId);
                bundle.putString("chapterId", chapterId);
                bundle.putString("bookId", bookId);
                bundle.putInt("bookState", 2);
                // COVER_LISTEN matches COVER_EVALUTE but also sets play type 2.
                bundle.putInt("playType", 2);
                jumpCover(bundle);
                break;
            case EVALUTE:
                bundle.clear();
                bundle.putSerializable("bookEntity", bookEntity);
                bundle.putString("stuCourseId", stuCourseId);
                bundle.putBoolean("isFromStudy", isFromStudy);
                bundle.putString("courseId", courseId);
                bundle.putString("chapterId", chapterId);
                bundle.putString("bookId", bookId);
                // EVALUTE enables scrolling, and a book with orientation 2 opens the landscape
                // reader; any other value opens the portrait reader.
                bundle.putBoolean("canScroll", true);
                bundle.putInt("bookState", 1);
                bundle.putInt("playType", 2);
                if (bookEntity!=null&&bookEntity.getOrientation() ==2){
                    EnglishLandscapeActivity.startActivity(this, bundle);
                }else{
                    EnglishReadBookActivity.startActivity(this, bundle);
                }
            break;
            default:
                break;
        }
    }

    public void jumpCover(Bundle bundle){
        // Orientation 2 selects the landscape cover; any other value, including 1, selects the
        // portrait one. bookEntity must be non-null here.
        if (bookEntity.getOrientation()==2){
            EnglishBookCoverLandscapeActivity.startActivity(this, bundle);
        }else{
            EnglishBookCoverActivity.startActivity(this, bundle);
        }
    }

    @Override
    public void showToast(String text) {
        // Empty or null text is ignored so no blank toast appears.
        if (!TextUtils.isEmpty(text)) {
            XesToastUtils.showToast(text);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // Page-view parameters: grade id, book id when an entity exists, and averageMark, which is
        // 0 unless set elsewhere.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",  XesGradeUtils.getSelectGradeId());
            if(bookEntity != null){
                jsonObject.put("picbook_id",  bookEntity.getBookId());
            }
            jsonObject.put("average_mark",  averageMark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
