/*
 * Shows one English picture book's detail screen. It reads the launch extras, then gets the book
 * entity from those extras, the local database or the network, and shows the vertical or
 * horizontal cover and the word count. The user can download and unzip the book's resource
 * package, then listen, follow along, answer questions or open past follow-read results. The
 * presenter reports back through the contract view methods for book lookups, resource checks and
 * download progress, and ZipExtractorTask reports to unZipCompleted. bookEntity, bookName,
 * mZipFile and mZipDir are shared across these callbacks and must be set before downloading or
 * resetting.
 */
package com.evrirex.parentsmeeting.modules.englishbook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractBaseActivity;
import com.evrirex.parentsmeeting.modules.englishbook.config.EnglishBookConfig;
import com.evrirex.parentsmeeting.modules.englishbook.contract.EnglishBookDetailContract;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubmitStatusEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.fragment.AzFragment;
import com.evrirex.parentsmeeting.modules.englishbook.http.ZipExtractorTask;
import com.evrirex.parentsmeeting.modules.englishbook.imp.PostLogControllerImp;
import com.evrirex.parentsmeeting.modules.englishbook.imp.ViewVisible;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.EnglishBookDetailPresenter;
import com.evrirex.parentsmeeting.modules.englishbook.utils.BookParserUtil;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.parentsmeeting.modules.englishbook.utils.StatusBarUtil;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍详情
 */
public class EnglishBookListDetailActivity extends AbstractBaseActivity
        implements
        View.OnClickListener,
        ZipExtractorTask.UnZipListener,
        PostLogControllerImp,
        EnglishBookDetailContract.View,
        ViewVisible {


    /**
     * Only one of these two cover containers is made visible by initEnglishBookData, chosen by
     * orientation or by isNiuJin.
     */
    private LinearLayout llVBook, llHBook;  //竖版和横版
    private ImageView ivEnglishVbook;
    private ImageView ivEnglishHbook;
    /**
     * The book being shown. It starts as the entity from the launch extras and is replaced by the
     * database copy or the presenter's response. It stays null until one of those arrives, which
     * is why the my-read click checks it.
     */
    private EnglishBookListEntity bookEntity;
    private ImageView ivDownLoad;
    private ImageView ivBack;
    /**
     * True only when the launch extras say so, as the course/chapter starter sets it. It selects
     * the lookup path in initData and which analytics strings are sent.
     */
    private boolean isFromStudy;
    /**
     * The launch bundle, kept so it can be handed to the presenter's submit-status query and
     * reused when opening the follow-read result page. It is null when the intent carried no
     * extras.
     */
    private Bundle extras;

    private EnglishBookDetailPresenter mPresenter;//书籍详情页的逻辑处理类
    private ProgressBar progressbar;
    private LinearLayout llProgress;
    private String mCourseId;
    private String mChapterId;
    /**
     * Derived from bookName and the zip address. downSuccess unpacks mZipFile into mZipDir, and
     * reset deletes both.
     */
    private File mZipFile;
    private File mZipDir;
    private String bookName;
    private LinearLayout operatorArea;
    private ImageView ivMyRead;
    private TextView tvListen;
    private TextView tvEvalute;
    private TextView tvAnswer;
    private TextView tvWordV, tvWordH;
    private String stuCourseId;
    private String bookId;
    private View localBookBackground;
    /**
     * Set in initBundleParams when the extras entity's catalog id is above 40. When true, the
     * vertical cover layout is used whatever the orientation.
     */
    private boolean isNiuJin = false;
    /**
     * Case codes for postLogController. Each code selects one analytics event; any other value
     * logs nothing.
     */
    private final int LOG_EVENT_ARGS = 100;
    private final int LOG_STATICS_DOWN_STUDY = 101;
    private final int LOG_STATICS_DOWN_FIND = 102;
    private final int LOG_EVENT_RESOURCE_ERROR = 103;
    private final int LOG_STATICS_EVENT_MY_READ = 0x4;

    @Override
    public int getContentView() {
        // Launch extras are read before the layout id is returned, so bookId, isFromStudy and the
        // other launch fields are filled in as soon as the layout is requested.
        initBundleParams();
        return R.layout.activity_english_book_detail_list;
    }

    @Override
    public void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.statusBarLightMode(this);
        // Registration lets updateBookEntity receive posted entities. onDestroy undoes it.
        EventBus.getDefault().register(this);
        //封面图
        ivEnglishVbook = (ImageView) findViewById(R.id.iv_item_detail_v_list_englishbook);
        ivEnglishHbook = (ImageView) findViewById(R.id.iv_item_detail_h_list_englishbook);
        llVBook = (LinearLayout) findViewById(R.id.ll_cover_v_englishbook);
        llHBook = (LinearLayout) findViewById(R.id.ll_cover_h_englishbook);
        ivDownLoad = (ImageView) findViewById(R.id.iv_down_detail_englishbook);
        ivBack = (ImageView) findViewById(R.id.iv_back_englishbook);
        progressbar = (ProgressBar) findViewById(R.id.pb_detail_englishbook);
        llProgress = (LinearLayout) findViewById(R.id.ll_progress_englishbook);
        operatorArea = (LinearLayout) findViewById(R.id.view_operator_area_englishbook);
        ivMyRead = (ImageView) findViewById(R.id.iv_my_read_detail_englishbook);
        tvListen = (TextView) findViewById(R.id.tv_listen_englishbook);
        tvEvalute = (TextView) findViewById(R.id.tv_evalute_englishbook);
        tvAnswer = (TextView) findViewById(R.id.tv_answer_englishbook);
        tvWordV = (TextView) findViewById(R.id.tv_word_count_v_englishbook);
        tvWordH = (TextView) findViewById(R.id.tv_word_count_h_englishbook);
        localBookBackground = findViewById(R.id.view_localbook_englishbook_white_bg);
        // Gives the white local-book background a minimum height tied to the screen height.
        initLocalBookBackgroud(localBookBackground);
    }

    @Override
    public void initData() {
        // onResume queries submit status only once this presenter exists.
        mPresenter = new EnglishBookDetailPresenter(this);//书籍详情页面的逻辑处理
        // Study path: nothing is loaded when bookId is empty. Otherwise the local copy, which may
        // be null, goes to the presenter, and the answer comes back through
        // requestEnglishBookSuccess or requestEnglishBookFailure.
        if (isFromStudy) {
            if (!XesStringUtils.isEmpty(bookId)) {
                bookEntity = EnglishBookDao.getInstance().findEnglishBook(bookId);
                mPresenter.requestEnglishBookById(EnglishBookListDetailActivity.this, bookEntity, bookId, true);
            }
        } else {
            final EnglishBookListEntity tempEntity = EnglishBookDao.getInstance().findEnglishBook(bookId);
            //本地没有书籍则从网络请求书籍信息；本地有书籍但缺少题目信息则另请求书籍信息获取题目
            if (tempEntity != null) {
                // A local book without quiz data is fetched again only to fill in the questions.
                // The other fields keep their local values.
                if (TextUtils.isEmpty(tempEntity.quiz)) {
                    EnglishBookApiAlls.getInstance(this).getEnglishBook(bookId, isFromStudy, new HttpCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) {
                            // On success the quiz is written into the database and the entity is
                            // reread, so bookEntity carries the stored local fields plus the new
                            // quiz. When the parser returns null, this callback updates neither
                            // the database nor the screen.
                            EnglishBookListEntity parserentity = BookParserUtil.parserEnglishBookInfo(tempEntity, responseEntity);
                            if (parserentity != null) {
                                EnglishBookDao.getInstance().updateSingleProperty(tempEntity.getBookId(), "quiz", parserentity.quiz);
                                //更新bookentity
                                bookEntity = EnglishBookDao.getInstance().findEnglishBook(bookId);
                                visibleAnswer();
                                initEnglishBookData();
                            }
                        }

                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            super.onPmFailure(error, msg);
                            // On network failure the local copy is shown as it is, so the page
                            // still works without the quiz.
                            bookEntity = tempEntity;
                            visibleAnswer();
                            initEnglishBookData();
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            super.onPmError(responseEntity);
                            bookEntity = tempEntity;
                            visibleAnswer();
                            initEnglishBookData();
                        }
                    });

                } else {
                    bookEntity = tempEntity;
                    visibleAnswer();
                    initEnglishBookData();
                }
            } else {
                // No local copy exists, so the presenter is asked with whatever entity came from
                // the extras, which may be null.
                mPresenter.requestEnglishBookById(this, bookEntity, bookId, true);
            }
        }

    }

    @Override
    public void initListener() {
        //返回按钮
        ivBack.setOnClickListener(this);

        ivDownLoad.setOnClickListener(this);

        tvListen.setOnClickListener(this);
        tvEvalute.setOnClickListener(this);
        tvAnswer.setOnClickListener(this);
        ivMyRead.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each branch handles one button and also records that button's click analytics event.
        int id = view.getId();
        if (id == R.id.iv_back_englishbook) {//返回键
            onBackPressed();
            EnglishBookBuryUtil.click_08_30_001(mContext, bookEntity);
        } else if (id == R.id.iv_down_detail_englishbook) {//下载
            // 205：存储权限
            if (XesPermission.checkPermission(this, new int[]{205})) {
                // showNoticeDialog may ask for confirmation on non-WiFi networks before the
                // download starts.
                showNoticeDialog();
            } else {
                XesToastUtils.showToast("请手动开启存储权限");
            }
            EnglishBookBuryUtil.click_08_30_003(mContext, bookEntity);
        } else if (id == R.id.tv_listen_englishbook) {//听书
            postLogController(LOG_STATICS_EVENT_MY_READ, null);

            // Mode 1 is passed on as the bookState extra by forwardReadBookPage.
            forwardReadBookPage(1);

            EnglishBookBuryUtil.click_08_30_004(mContext, bookEntity, tvListen.getText().toString());
        } else if (id == R.id.tv_evalute_englishbook) {//跟读
            EnglishBookBuryUtil.click_08_30_006(mContext, bookEntity, tvEvalute.getText().toString());
            // Only a grant does anything: it opens the follow-read page. Denial and finish are
            // ignored.
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void onDeny(String permission, int position) {

                }

                @Override
                public void onGuarantee(String permission, int position) {
                    forwardReadBookPage(2);
                }

                @Override
                public void onFinish() {

                }
            };
            // 202：录音权限
            if (XesPermission.checkPermission(ContextManager.getApplication(),
                    callback, new int[]{202})) {
                // When the check already passes, follow-read opens at once in mode 2. Otherwise a
                // toast is shown, and the callback above still opens the page if the permission
                // library later reports a grant.
                forwardReadBookPage(2);
            } else {
                XesToastUtils.showToast("请检查录音权限");
            }
        } else if (id == R.id.tv_answer_englishbook) {//答题
            forwardReadBookPage(3);
            EnglishBookBuryUtil.click_08_30_009(mContext, bookEntity, tvAnswer.getText().toString());
        } else if (id == R.id.iv_my_read_detail_englishbook) {//我的跟读
            if (bookEntity == null) {
                XesToastUtils.showToast("数据还没准备好，请稍后再试");
                return;
            }
            extras.putString("sourceFrom", "EnglishBookListActivity");
            extras.putString("sourceFrom", "myFollowRead");
            // The database copy is preferred because unPackMethod saved it with the local book
            // path. The in-memory entity is used only when the database has nothing.
            EnglishBookListEntity entity = EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId());
            EnglishBookListEntity pageDataEntity = BookParserUtil.initEnglishBookPageData(entity == null ? bookEntity : entity);
            // Course and chapter ids are copied only when both are present, never just one of
            // them.
            if (!XesStringUtils.isEmpty(mCourseId) && !XesStringUtils.isEmpty(mChapterId)) {
                pageDataEntity.setCourseId(mCourseId);
                pageDataEntity.setChapterId(mChapterId);
            }
            extras.putSerializable("bookEntity", pageDataEntity);
            // Orientation 2 is the horizontal layout, so its results open in the landscape page.
            if (bookEntity != null && bookEntity.getOrientation() == 2) {
                PbLandscapeActivity.startActivity(EnglishBookListDetailActivity.this, extras);
            } else {
                PbResultActivity.startActivity(EnglishBookListDetailActivity.this, extras);
            }
            EnglishBookBuryUtil.click_08_30_002(mContext, bookEntity);
        }
    }

    /**
     * Runs on the main thread and copies only the page data from the posted entity into the
     * current one, keeping all other fields. bookEntity must already be set when such an event
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBookEntity(EnglishBookListEntity bookListEntity) {
        bookEntity.setBookPages(bookListEntity.getBookPages());
        bookEntity.setEnglishBookPagesEntityList(bookListEntity.getEnglishBookPagesEntityList());
    }

    /**
     * Needs a non-null bookEntity. It checks the name and zip address, derives the local zip
     * paths, asks the presenter whether the unpacked resource exists (answered in
     * isResourceExist), then shows the cover and word count.
     */
    private void initEnglishBookData() {
        String picUrl = bookEntity.getPicUrl();
        bookName = bookEntity.getBookName();
        int orientation = bookEntity.getOrientation();//1：竖版，2：横版

        // Returns before mZipFile and mZipDir are assigned. bookName is already set, and
        // beginDownload later sees the same missing value and fetches the book info first.
        if (TextUtils.isEmpty(bookName) || TextUtils.isEmpty(bookEntity.getBookZipfile())) {
            UmsAgentManager.umsAgentDebug(this, "post_bookinfo_page_detail_bookname_exception", JSON.toJSONString(bookEntity));
            XesToastUtils.showToast("这本书出了点问题，请在本地书籍列表中删除后重新下载！");
            return;
        }
        mZipFile = EnglishBookApiAlls.getDownFile(bookName, bookEntity.getBookZipfile());
        mZipDir = EnglishBookApiAlls.getZipDir(bookEntity.getBookZipfile());

        // The result arrives in isResourceExist, which chooses between the download button and the
        // operator area.
        mPresenter.getResource(bookEntity.getBookZipfile());

        // isNiuJin takes precedence over orientation and loads the cover without a listener.
        if (isNiuJin) {
            ImageLoader.with(this).load(picUrl).into(ivEnglishVbook);
            gone(llHBook, ivEnglishHbook);
            visible(llVBook, ivEnglishVbook);

        } else if (orientation == 1) {
            // The listeners are empty. With an orientation other than 1 or 2, neither container's
            // visibility is changed here.
            ImageLoader.with(this).load(picUrl).into(ivEnglishVbook, new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {

                }

                @Override
                public void onFail() {

                }
            });
            gone(llHBook, ivEnglishHbook);
            visible(llVBook, ivEnglishVbook);
        } else if (orientation == 2) {
            ImageLoader.with(this).load(picUrl).into(ivEnglishHbook, new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {

                }

                @Override
                public void onFail() {

                }
            });
            gone(llVBook, ivEnglishVbook);
            visible(llHBook, ivEnglishHbook);
        }
        // For example, a word count of 120 gives "Word count 120" on both labels, whichever one is
        // visible.
        tvWordH.setText(String.format("%s %s", "Word count", String.valueOf(bookEntity.getWordNum())));
        tvWordV.setText(String.format("%s %s", "Word count", String.valueOf(bookEntity.getWordNum())));

    }

    /**
     * 压缩包解压、下载失败（重置页面）
     */
    private void reset() {
        // Needs mZipFile and mZipDir to be set. It puts back the download button and removes
        // partial files so a retry starts clean.
        progressbar.setProgress(0);
        ivDownLoad.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.GONE);
        //删除解压文件夹
        XesFileUtils.deleteDir(mZipDir);
        //删除已下载压缩包
        if (!mZipFile.delete()) {
            // A failed delete is only logged. The page is still reset.
            LoggerFactory.getLogger(getClass().getSimpleName()).d("___目标文件删除失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes the folder that holds the book contents. It switches the UI to the operator area,
     * records the local path and any cover image or cover audio found there, saves the book, tells
     * the list page to refresh, and asks again for submit status so the button labels update.
     */
    public void unPackMethod(String path) {
        gone(ivDownLoad, llProgress);
        visible(operatorArea);
        progressbar.setProgress(0);
        bookEntity.setLocalBookUrl(path);
        // Each cover field is set only when its file is really present in the unpacked folder.
        if (new File(path + EnglishBookConfig.PIC_PATH_DIR + "cover.p").exists()) {
            bookEntity.setCorverImage(path + EnglishBookConfig.PIC_PATH_DIR + "cover.p");
        }
        if (new File(path + EnglishBookConfig.MP3_PATH_DIR + "cover.m").exists()) {
            bookEntity.setCoverVoiceUrl(path + EnglishBookConfig.MP3_PATH_DIR + "cover.m");
        }
        //保存书籍信息
        EnglishBookDao.getInstance().saveEnglishBook(bookEntity);
        //通知列表页面刷新
        EventBus.getDefault().post(new SubscribeEventBean(AzFragment.class.getSimpleName(), "refresh", null));
        String sourceFrom = extras.getString("sourceFrom");
        visibleAnswer();
        mPresenter.getSubmitStatus(this, extras);
        // When this page was opened from PbResultActivity, it closes after unpacking so the user
        // goes back there.
        if ("PbResultActivity".equals(sourceFrom)) {
            finish();
        }
    }

    /**
     * 开始下载
     */
    private void beginDownload() {
        // Shows the progress row in place of the download button and logs a download event that
        // depends on where the page was opened from.
        gone(ivDownLoad);
        visible(llProgress);
        postLogController(isFromStudy ? LOG_STATICS_DOWN_STUDY : LOG_STATICS_DOWN_FIND, null);
        //书名或资源包地址为空时先请求书籍信息
        if (!(TextUtils.isEmpty(bookName) || TextUtils.isEmpty(bookEntity.getBookZipfile()))) {
            if (!TextUtils.isEmpty(bookName)) {
                // downSuccess and reset use mZipFile and mZipDir, which initEnglishBookData
                // derived from these same values.
                mPresenter.downloadload(this, bookEntity.getBookZipfile(), bookName);
            } else {
                UmsAgentManager.umsAgentDebug(this, "post_bookinfo_page_detail_bookname_exception", JSON.toJSONString(bookEntity));
                XesToastUtils.showToast("这本书出了点问题，请在本地书籍列表中删除后重新下载！");
            }
        } else {
            EnglishBookApiAlls.getInstance(this).getEnglishBook(bookId, isFromStudy, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
                    // The full response is parsed, but only the missing name and zip address are
                    // taken from it, both in memory and in the database.
                    EnglishBookListEntity englishBookListEntity = JSON.parseObject(responseEntity.getJsonObject().toString(), EnglishBookListEntity.class);
                    if (TextUtils.isEmpty(bookName)) {
                        bookName = englishBookListEntity.getBookName();
                        bookEntity.setBookName(bookName);
                        EnglishBookDao.getInstance().updateSingleProperty(bookId, "bookName", bookName);
                    }
                    if (TextUtils.isEmpty(bookEntity.getBookZipfile())) {
                        bookEntity.setBookZipfile(englishBookListEntity.getBookZipfile());
                        //补充zip包
                        EnglishBookDao.getInstance().updateSingleProperty(bookId, "bookZipfile", englishBookListEntity.getBookZipfile());
                    }
                    if (!TextUtils.isEmpty(bookName)) {
                        // The paths are derived here because initEnglishBookData returned before
                        // setting them when these values were missing.
                        mZipFile = EnglishBookApiAlls.getDownFile(bookName, bookEntity.getBookZipfile());
                        mZipDir = EnglishBookApiAlls.getZipDir(bookEntity.getBookZipfile());
                        mPresenter.downloadload(EnglishBookListDetailActivity.this, bookEntity.getBookZipfile(), bookName);
                    } else {
                        UmsAgentManager.umsAgentDebug(EnglishBookListDetailActivity.this, "post_bookinfo_page_detail_bookname_exception", JSON.toJSONString(bookEntity));
                        XesToastUtils.showToast("这本书出了点问题，请在本地书籍列表中删除后重新下载！");
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    // A failed info request undoes the UI switch from the start of beginDownload.
                    progressbar.setProgress(0);
                    gone(llProgress);
                    visible(ivDownLoad);
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    progressbar.setProgress(0);
                    gone(llProgress);
                    visible(ivDownLoad);
                }
            });
        }
    }

    /**
     * 非WiFi环境下显示提醒框，确认后开始下载
     */
    private void showNoticeDialog() {
        //网络为wifi状态（1）时直接进行下载
        boolean bool = AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI();
        // A dialog appears only when the WiFi-only setting is on and the network state is not 1
        // (WiFi). In every other case the download starts at once.
        if (bool && NetWorkHelper.getNetWorkState(this) != 1) {
            VerifyCancelAlertDialog mVerifyCancelAlertDialog = new VerifyCancelAlertDialog(this, null, false, 1);
            mVerifyCancelAlertDialog.initInfo(getResString(R.string.not_wifi_englishbook));
            mVerifyCancelAlertDialog.showDialog();
            // Confirming the dialog is the only path to beginDownload here.
            mVerifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    beginDownload();
                }
            });
        } else {
            beginDownload();
        }
    }

    @Override
    public void downSuccess() {
        // Unpacks mZipFile into mZipDir. The outcome is reported to unZipCompleted through the
        // UnZipListener this activity implements.
        ZipExtractorTask zipExtractorTask = new ZipExtractorTask(mZipFile, mZipDir, EnglishBookListDetailActivity.this);
        zipExtractorTask.execute();
    }

    @Override
    public void downFailure() {
        // Clears partial files and restores the download button before the failure toast.
        reset();
        showToast("下载失败");
    }

    @Override
    public void downProgress(long totalSize, long fileSize) {
        // Integer percentage, for example 512 of 2048 bytes gives 51200 / 2048 = 25. Multiplying
        // as long keeps large files from overflowing before the division.
        int progress = (int) ((fileSize * 100) / totalSize);
        progressbar.setProgress(progress);

    }

    @Override
    public void requestEnglishBookSuccess(EnglishBookListEntity bookListEntity) {
        // The launch course, chapter and book ids are applied over the response, so the values
        // this page was opened with win.
        bookEntity = bookListEntity;
        if (!TextUtils.isEmpty(mCourseId)) {
            bookEntity.setCourseId(mCourseId);
        }
        if (!TextUtils.isEmpty(mChapterId)) {
            bookEntity.setChapterId(mChapterId);
        }
        if (!TextUtils.isEmpty(bookId)) {
            bookEntity.setBookId(bookId);
        }
        visibleAnswer();
        initEnglishBookData();
    }

    @Override
    public void requestEnglishBookFailure(String failureMsg) {
        showToast(failureMsg);
    }

    @Override
    public void isResourceExist(boolean isExist, String path) {
        // A non-null path is stored both in the database and in memory, so later database lookups
        // carry it.
        if (path != null) {
            EnglishBookDao.getInstance().updateSingleProperty(bookEntity.getBookId(), "localBookUrl", path);
            bookEntity.setLocalBookUrl(path);
        }
        if (isExist) {
            //存在，显示操作区域
            gone(ivDownLoad, llProgress);
            visible(operatorArea);
        } else {
            //不存在，下载按钮
            gone(operatorArea, llProgress);
            visible(ivDownLoad);
        }
    }

    @Override
    public void getSubmitStatusSuccess(SubmitStatusEntity bean) {
        if (bean != null) {
            if (bean.reading == 1) {
                EnglishBookListEntity biuEntity = EnglishBookDao.getInstance().findEnglishBook(bookId);
                if (biuEntity != null) {
                    int continuePage = EnglishBookDao.getInstance().findEnglishBook(bookId).evaluteContinuePage;
                    // Even when reading is finished, a saved follow-read page still turns the
                    // label into "继续" instead of "重读".
                    tvEvalute.setText(continuePage != -1 ? "继续" : "重读");
                } else {
                    tvEvalute.setText("重读");
                }

                tvEvalute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.selector_evalute_completed_englishbook), null, null);
                ivMyRead.setVisibility(View.VISIBLE);
            } else {
                tvEvalute.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.selector_follow_englishbook), null, null);
                EnglishBookListEntity biuEntity = EnglishBookDao.getInstance().findEnglishBook(bookId);
                if (biuEntity != null) {
                    int continuePage = EnglishBookDao.getInstance().findEnglishBook(bookId).evaluteContinuePage;
                    tvEvalute.setText(continuePage != -1 ? "继续" : "跟读");
                } else {
                    tvEvalute.setText("跟读");
                }
            }

            if (bean.listening == 1) {
                tvListen.setText("重听");
                tvListen.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.selector_listener_completed_englishbook), null, null);
            } else {
                tvListen.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.selector_listener_normal_englishbook), null, null);
                EnglishBookListEntity biuEntity = EnglishBookDao.getInstance().findEnglishBook(bookId);
                if (biuEntity != null) {
                    int continuePage = EnglishBookDao.getInstance().findEnglishBook(bookId).listenContinuePage;
                    tvListen.setText(continuePage != -1 ? "继续" : "听书");
                } else {
                    tvListen.setText("听书");
                }
            }

            if (bean.test == 1) {
                tvAnswer.setText("查看");
                tvAnswer.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.selector_answer_completed_englishbook), null, null);
                // Sent to the reading page as isCompletedAnswer by forwardReadBookPage.
                isCompletedAnswer = true;
            } else {
                tvAnswer.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.selector_answer_normal_englishbook), null, null);
                if (EnglishBookDao.getInstance().findEnglishBook(bookId) != null) {
                    int continuePage = EnglishBookDao.getInstance().findEnglishBook(bookId).answerContinuePage;
                    tvAnswer.setText(continuePage == -1 ? "答题" : "继续");
                } else {
                    tvAnswer.setText("答题");
                }
            }
        }
    }

    public static void startActivity(Context mContex, Bundle b) {
        // Copies the known keys from b into a new intent. Keys missing from b are passed on as
        // null or false.
        EnglishBookListEntity bookEntity = (EnglishBookListEntity) b.getSerializable("bookEntity");
        String bookId = b.getString("bookId");
        String sourceFrom = b.getString("sourceFrom");
        boolean isFromStudy = b.getBoolean("isFromStudy");
        String stuCourseId = b.getString("stuCourseId");
        String courseId = b.getString("courseId");
        String chapterId = b.getString("chapterId");
        boolean hasTest = b.getBoolean("hasTest");
        Intent intent = new Intent(mContex, EnglishBookListDetailActivity.class);
        intent.putExtra("bookEntity", bookEntity);
        intent.putExtra("sourceFrom", sourceFrom);
        intent.putExtra("stuCourseId", stuCourseId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("isFromStudy", isFromStudy);
        intent.putExtra("bookId", bookId);
        intent.putExtra("hasTest", hasTest);
        mContex.startActivity(intent);
    }


    /**
     * 重载启动方式
     * 传入书籍实体启动
     */
    public static void startActivity(Context mContex, EnglishBookListEntity englishBookListEntity) {
        // Used when the caller already has the entity. It is not marked as study, and bookId is
        // taken from the entity.
        Intent intent = new Intent(mContex, EnglishBookListDetailActivity.class);
        intent.putExtra("bookEntity", englishBookListEntity);
        intent.putExtra("isFromStudy", false);
        intent.putExtra("bookId", englishBookListEntity.getBookId());
        mContex.startActivity(intent);
    }

    /**
     * 只传入书籍id启动
     */
    public static void startActivity(final Context mContex, final String bookId) {
        // With no entity in the extras, initData loads the book from the database or the
        // presenter.
        Intent intent = new Intent(mContex, EnglishBookListDetailActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("isFromStudy", false);
        mContex.startActivity(intent);
    }

    public static void startActivity(final Context mContex, final String courseId, final String chapterId,
                                     final String bookId,
                                     String stuCourseId) {
        // The only starter shown here that sets isFromStudy to true, so it takes the study lookup
        // path in initData.
        Intent intent = new Intent(mContex, EnglishBookListDetailActivity.class);
        //内容，课程，章节ID
        intent.putExtra("bookId", bookId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("stuCourseId", stuCourseId);
        intent.putExtra("isFromStudy", true);
        mContex.startActivity(intent);
    }

    private boolean isCompletedAnswer = false;
    /**
     * The playType extra is added only when this equals 2.
     */
    private int playType = 1;

    /**
     * Needs a non-null bookEntity. It builds page data from the database copy when there is one,
     * logs an analytics event that depends on isFromStudy, bundles the mode and progress flags,
     * and opens the cover page that matches the orientation.
     */
    public void forwardReadBookPage(int evaluteType) {
        EnglishBookListEntity entity = EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId());
        EnglishBookListEntity pageDataEntity = BookParserUtil.initEnglishBookPageData(entity == null ? bookEntity : entity);
        if (!XesStringUtils.isEmpty(mCourseId) && !XesStringUtils.isEmpty(mChapterId)) {
            pageDataEntity.setCourseId(mCourseId);
            pageDataEntity.setChapterId(mChapterId);
        }
        if (isFromStudy) {
            UmsAgentManager.umsAgentCustomerBusiness(this,
                    getResources().getString(R.string.englishbook_11026002));
        } else {
            UmsAgentManager.umsAgentCustomerBusiness(this,
                    getResources().getString(R.string.englishbook_1210004));
        }
        Bundle extras = new Bundle();
        extras.putSerializable("bookEntity", pageDataEntity);
        // evaluteType is fixed at 1. The chosen mode (1 listen, 2 follow along, 3 answer) travels
        // under bookState.
        extras.putInt("evaluteType", 1);
        extras.putString("stuCourseId", stuCourseId);
        extras.putBoolean("isFromStudy", isFromStudy);
        extras.putString("courseId", mCourseId);
        extras.putString("chapterId", mChapterId);
        extras.putInt("bookState", evaluteType);
        extras.putBoolean("isCompletedAnswer", isCompletedAnswer);
        if (playType == 2) {
            extras.putInt("playType", playType);
        }

        if (bookEntity.getOrientation() == 2) {
            //横版
            EnglishBookCoverLandscapeActivity.startActivity(EnglishBookListDetailActivity.this, extras);
        } else {
            //竖版
            EnglishBookCoverActivity.startActivity(EnglishBookListDetailActivity.this, extras);
        }
    }

    @Override
    public void showToast(String msg) {
        XesToastUtils.showToast(msg);
    }

    @Override
    public void visible(View... view) {
        // The next three methods apply one visibility value to every view passed, so a single call
        // can switch several views.
        for (View view1 : view) {
            view1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void invisible(View... view) {
        for (View view1 : view) {
            view1.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void gone(View... view) {
        for (View view1 : view) {
            view1.setVisibility(View.GONE);
        }
    }


    @Override
    public void unZipCompleted(Exception e) {
        // A null exception means the unzip succeeded. The folder holding lrc.json is treated as
        // the book root. If no lrc.json is found, the whole mZipDir is used. Any exception clears
        // the files, logs the message and closes the page.
        if (e == null) {
            File lrcFile = XesFileUtils.searchFileInDirForFirst(mZipDir, "lrc.json");
            if (lrcFile != null) {
                String parent = lrcFile.getParent();
                File file = new File(parent);
                if (file.exists() && file.isDirectory()) {
                    File[] files = file.listFiles();
                    // The book root must hold at least three entries. For example, lrc.json plus
                    // two folders counts as 3 and is accepted, and fewer leads to the error toast,
                    // a reset and a resource-error log.
                    if (files != null && files.length >= 3) {
                        unPackMethod(parent);
                    } else {
                        XesToastUtils.showToast(getResString(R.string.can_not_view_englishbook));//不能预览
                        reset();
                        postLogController(LOG_EVENT_RESOURCE_ERROR, null);
                    }
                } else {
                    XesToastUtils.showToast(getResString(R.string.can_not_view_englishbook));//不能预览
                    reset();
                    postLogController(LOG_EVENT_RESOURCE_ERROR, null);
                }
            } else {
                unPackMethod(mZipDir.getPath());
            }
        } else {
            reset();//解压失败重置页面
            XesToastUtils.showToast(getResString(R.string.can_not_view_englishbook));//不能预览
            postLogController(LOG_EVENT_RESOURCE_ERROR, e.getMessage());
            finish();
        }
    }

    private void initBundleParams() {
        // When the intent has no extras, every launch field keeps its default, and initData looks
        // up a null bookId.
        extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        isFromStudy = extras.getBoolean("isFromStudy", false);
        bookEntity = (EnglishBookListEntity) extras.getSerializable("bookEntity");
        mCourseId = extras.getString("courseId");
        mChapterId = extras.getString("chapterId");
        stuCourseId = extras.getString("stuCourseId");
        bookId = extras.getString("bookId");
        if (bookEntity != null) {
            isNiuJin = bookEntity.getCatalogId() > 40;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, for example after the reading page, so the labels pick
        // up new progress. It is skipped until initData has created the presenter.
        if (mPresenter != null) {
            mPresenter.getSubmitStatus(EnglishBookListDetailActivity.this, extras);
        }
    }

    /**
     * 控制答题按钮可见
     */
    private void visibleAnswer() {
        // Only shows the answer button and never hides it. A quiz of 5 characters or fewer, such
        // as "[]", leaves it as it was.
        if (bookEntity != null && !TextUtils.isEmpty(bookEntity.quiz)
                && bookEntity.quiz.length() > 5) {
            tvAnswer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void postLogController(int caze, Object config) {
        switch (caze) {
            case LOG_EVENT_ARGS:
                // Logs only when config is a Map. Any other value is dropped.
                if (config instanceof Map) {
                    UmsAgentManager.umsAgentDebug(this, "post_bookinfo_page_bookdetail", (Map<String, String>) config);
                }
                break;
            case LOG_STATICS_DOWN_STUDY:
                UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString(R.string.englishbook_11026001));
                break;
            case LOG_STATICS_DOWN_FIND:
                UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString(R.string.englishbook_1210001));
                break;
            case LOG_EVENT_RESOURCE_ERROR:
                // Entries whose values are null are left out, so the map holds only what is known
                // at that moment.
                Map<String, String> logs = new HashMap<>(5);
                if (bookId != null) {
                    logs.put("bookId", bookId);
                }
                if (bookEntity != null && bookEntity.getBookZipfile() != null) {
                    logs.put("resUrl", bookEntity.getBookZipfile());
                }
                if (config != null) {
                    logs.put("eMsg", config.toString());
                }
                if (bookName != null) {
                    logs.put("bookName", bookName);
                }
                UmsAgentManager.umsAgentDebug(this, "post_resource_error", logs);
                break;
            case LOG_STATICS_EVENT_MY_READ://听书进行统计
                UmsAgentManager.umsAgentCustomerBusiness(this, getResources().getString(isFromStudy ? R.string.englishbook_11048001 : R.string.englishbook_1222001));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Records a crash-report breadcrumb before the state is saved.
        XrsCrashReport.d("englishbooktoolarge", "EnglishBookListDetailActivity onsaveinstance");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected Object getPvBuryParams() {
        // Holds the selected grade id, plus the book id when an entity is loaded. A JSONException
        // is printed, and whatever was put so far is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", XesGradeUtils.getSelectGradeId());
            if (bookEntity != null) {
                jsonObject.put("picbook_id", bookEntity.getBookId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void initLocalBookBackgroud(View viewById) {
        WindowManager windowManager = getWindow().getWindowManager();
        int height = windowManager.getDefaultDisplay().getHeight();
        // The minimum height is 63 percent of the display height, for example 2000 px gives 1260
        // px.
        viewById.setMinimumHeight(height * 63 / 100);

    }
}
