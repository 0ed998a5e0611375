/*
 * Takes a book scan result or a RAZ list id from the launching intent, asks the presenter for the
 * matching server data, and then either sends the user to another screen or shows the result here.
 * onPrepareIntent fills fromFlag, scanStr, jump_string and the RAZ ids, and these must be set
 * before onViewCreate binds the views and calls getServerData. Presenter callbacks then drive the
 * screen: serverDataSuccess stores resultBean and calls realJump, which picks a route from type
 * and page_style and usually finishes this activity. In some cases it hosts an audio list fragment
 * in place instead. Task popups start from a video-finished event, and request failures end in a
 * status view state or an error dialog.
 */
package com.garrora.publish.course.scanResult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.AiTeacherJumpBean;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookScanLikeBean;
import com.garrora.publish.common.bean.CardDetailBean;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.bean.PopupSucPostBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.bean.WebCallbackBean;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonAccomplishStudyTaskDiaog;
import com.garrora.publish.common.dialog.CommonAioNoStarDialog;
import com.garrora.publish.common.dialog.CommonAioShareDialog;
import com.garrora.publish.common.dialog.CommonAioStarDialog;
import com.garrora.publish.common.dialog.CommonMsgOneBtnDialog;
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog;
import com.garrora.publish.common.event.VideoPlayFinishEvent;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.activity.BookVideoPlayActivity;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.NeedPlanBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;
import com.garrora.publish.course.scanpdf.ScanPdfFragment;
import com.garrora.publish.course.track.KnowledgeTrackUtil;
import com.garrora.publish.course.track.PdfTrackUtil;
import com.garrora.publish.course.utils.StudyKnowListJumper;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.ThirdInit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view half for BookScanResultActivityPresenter. It handles clicks on the header views, and
 * retry clicks from the status view arrive through OnRetryClick.
 */
public class BookScanResultMainActivity extends BaseActivity<BookScanResultActivityPresenter> implements BookScanResultContact.View, View.OnClickListener, OnViewClickListener {

    /**
     * Header close area. Tapping it first tells a hosted audio list fragment to finish, then
     * closes this activity.
     */
    private View closeLayout;

    /**
     * Switches between the loading, content, no-data and no-network states. Every show method
     * null-checks it, so a call made before initView assigns it does nothing.
     */
    private MultipleStatusView statusView;

    /**
     * Last result delivered by serverDataSuccess. realJump reads it both on first delivery and
     * when an AiTeacherJumpBean event re-runs the routing.
     */
    private BookScanResultBean resultBean;

    /**
     * Layout that must contain every view id initView looks up, including the fragment container
     * replace_fragment.
     */
    protected int getLayout() {
        return R.layout.main_activity_scan_result_main;
    }

    private TextView titleNameTv;

    /**
     * A new instance is created each time an audio list is shown, whether from the scan path or
     * the RAZ path.
     */
    private BookScanResultAudioListFragment audioListFragment;
    /**
     * The download button reaches this fragment only through getDataUrl, and only when the field
     * is non-null.
     */
    private ScanPdfFragment scanPdfFragment;
    /**
     * onActivityResult asks it to refresh video status only when it is non-null.
     */
    private BookScanResultVideoListFragment bookScanResultVideoListFragment;
    private ImageView scanDownLoad;
    private LinearLayout replace_fragment;
    /**
     * Built on first use and reused afterwards; showDialog replaces its message text on every
     * call.
     */
    private CommonMsgOneBtnDialog errorDialog;

    /**
     * Value of the "scan_result_flag" extra, 0 when absent. A value of 2 selects the RAZ audio
     * list path; every other value uses the scan strings.
     */
    private int fromFlag;

    /**
     * Raw scan result from "san_result". It goes to the presenter together with jump_string, and
     * it is also handed to the audio list fragment.
     */
    private String scanStr;

    /**
     * Web-side scan string from "san_result_for_web". Either this or scanStr being non-empty is
     * enough to request data.
     */
    private String jump_string;

    private final String TAG = getClass().getSimpleName();

    /**
     * Copied from resultBean.type in realJump and empty until then. The download click acts only
     * when it equals "GTEB".
     */
    private String type;

    private final int request_code = 10008;

    /**
     * Set only on the RAZ path, and only when the list id extra is non-empty. The list id selects
     * the data, and the target id is passed to the fragment together with that data.
     */
    private String mRazListId;
    private String mRazTargetId;
    /**
     * Source label sent with the scan-result tracking calls for the audio and PDF branches.
     */
    private String source = "study_page";

    /**
     * Value of the "san_result_for_from" extra, forwarded to the audio list fragment in the GTAD
     * fallback branch.
     */
    private String pageFrom;

    /**
     * Both knowledge-list views share one click branch, which reads title and column ids from the
     * presenter's data bean.
     */
    private TextView tvKnowledgeList;
    private ImageView ivKnowledgeList;

    /**
     * The task popup dialogs are each created fresh when a popup is shown and are dismissed and
     * cleared in onDestroy.
     */
    private CommonAioStarDialog commonStarDialog;
    private CommonAioNoStarDialog commonNoStarDialog;
    private CommonAccomplishStudyTaskDiaog comStudyDialog;
    private CommonAioShareDialog commonAioShareDialog;


    /**
     * Built once on the first error 100210. Because its message is passed only to the constructor,
     * later calls show the first message again.
     */
    private CommonMsgTwoBtnDialog noPowerErrorDialog;
    /**
     * Passed as the argument to the PDF fragment's getPdfUrl when the download button is tapped.
     */
    private String unionid;

    /**
     * Creates the presenter with this activity as its view, so the presenter's results return
     * through the contract methods below.
     */
    @Override
    protected BookScanResultActivityPresenter getPresenter() {
        return new BookScanResultActivityPresenter(this);
    }

    /**
     * Reads all intent extras into fields before any view exists. With both scan strings empty,
     * fromFlag 2 keeps the RAZ ids, and any other flag requests the empty state. For example,
     * fromFlag 2 with an empty list id leaves mRazListId null, and getServerData later still calls
     * getResultDataForRaz(null).
     */
    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        if (intent != null) {
            fromFlag = intent.getIntExtra("scan_result_flag", 0);
            String sanResult = intent.getStringExtra("san_result");
            String stringExtra = intent.getStringExtra("san_result_for_web");
            String rInList = intent.getStringExtra("raz_result_list_id");
            String rInTarget = intent.getStringExtra("raz_result_target_id");
            intent.getBooleanExtra("fromSchema", false);
            pageFrom = intent.getStringExtra("san_result_for_from");

            // Both scan strings must be empty to take this branch. If just one of them has text,
            // the scan path is used even when fromFlag is 2.
            if (TextUtils.isEmpty(sanResult) && TextUtils.isEmpty(stringExtra)) {
                if (fromFlag == 2) {
                    BookLogger.e(TAG, "RAZ跳转音频列表");
                    if (ObjectUtils.isNotEmpty(rInList)) {
                        mRazListId = rInList;
                        mRazTargetId = rInTarget;
                    }
                } else {
                    showDataNotView();
                }
            } else {
                // At least one of these two is non-empty here. The other can be null, and the
                // presenter receives both.
                scanStr = sanResult;
                jump_string = stringExtra;
            }
        } else {
            showDataNotView();
        }
    }


    /**
     * View binding must come before getServerData, because loading, title and status calls need
     * the views that initView assigns.
     */
    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        initView();
        getServerData();
    }

    /**
     * Binds the views and wires the clicks. The status view's retry goes to OnRetryClick, which
     * fetches again.
     */
    private void initView() {
        closeLayout = findViewById(R.id.scan_result_close_view_layout);
        closeLayout.setOnClickListener(this);

        titleNameTv = (TextView) findViewById(R.id.scan_result_title_tv);
        statusView = (MultipleStatusView) findViewById(R.id.scan_result_course_status_view);
        scanDownLoad = (ImageView) findViewById(R.id.scan_download_top);
        scanDownLoad.setOnClickListener(this);

        replace_fragment = (LinearLayout) findViewById(R.id.replace_fragment);
        // A retry from the no-data or no-network state comes back through OnRetryClick to
        // getServerData.
        statusView.setOnViewClickListener(this);

        tvKnowledgeList = findViewById(R.id.tvKnowledgeList);
        ivKnowledgeList = findViewById(R.id.ivKnowledgeList);
        tvKnowledgeList.setOnClickListener(this);
        ivKnowledgeList.setOnClickListener(this);

    }

    /**
     * Swaps whatever fragment is in replace_fragment for the given one. FragmentTransaction.commit
     * schedules the change rather than applying it at once, so the new fragment is not yet
     * attached when this returns.
     */
    private void replace(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.replace_fragment, fragment);
        fragmentTransaction.commit();

    }

    /**
     * Dispatches by view id. Close notifies the fragment and finishes, download is debounced and
     * needs a known type, and the knowledge views open the list page.
     */
    @Override
    public void onClick(View v) {
        // The fragment hears about the close before finish starts tearing the activity down.
        if (v.getId() == R.id.scan_result_close_view_layout) {
            clickFragmentFinish();
            finish();
        } else if (v.getId() == R.id.scan_download_top) {
            // Repeated taps inside the fast-click window are dropped before the download is
            // attempted.
            if (CommonUtil.isFastClick()) {
                return;
            }
            // type is still empty when the tap comes before realJump has run, and in that case
            // nothing is downloaded.
            if (!TextUtils.isEmpty(type)) {
                getDataUrl(type);
            }
            //打点--HMK 图片PDF下载
            PdfTrackUtil.hmkClickPdfDownload();

        } else if (v.getId() == R.id.tvKnowledgeList || v.getId() == R.id.ivKnowledgeList) {
            // 打点--HMK topic进入列表页
            KnowledgeTrackUtil.knowledgeClick(mPresenter.getDataBean().title);
            //页面跳转
            StudyKnowListJumper.jumpKnowledgeListPage(mPresenter.getDataBean().getColumn_id(),mPresenter.getDataBean().getMin_column_id());
        }
    }

    /**
     * Finds the fragment currently in the container. Only an audio list fragment gets clickFinish;
     * any other fragment, or none at all, leads to no action.
     */
    public void clickFragmentFinish() {
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.replace_fragment);
        if (ObjectUtils.isNotEmpty(fragmentById)) {
            if (fragmentById instanceof BookScanResultAudioListFragment) {
                ((BookScanResultAudioListFragment) fragmentById).clickFinish();
            }
        }
    }

    /**
     * On the back key the fragment is notified first. The event is then still passed to super, so
     * the normal back handling continues, and super's return value is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BookLogger.d("BookScanResultMainActivity onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickFragmentFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts only for "GTEB". It also requires CommonUtil.hasBrowser(this, true) to return true and
     * the PDF fragment to exist, and only then is the PDF URL requested with unionid.
     */
    private void getDataUrl(String type) {
        if (type.equals("GTEB")) {
            if (CommonUtil.hasBrowser(BookScanResultMainActivity.this, true)) {
                if (scanPdfFragment != null) {
                    scanPdfFragment.getPdfUrl(unionid);
                }
            }
        }
    }


    /**
     * Entry point for loading, called from onViewCreate, from retry and from onActivityResult. The
     * scan path shows loading and needs at least one scan string. The RAZ path (fromFlag 2) calls
     * the presenter directly, without showing loading.
     */
    private void getServerData() {
        if (mPresenter != null) {
            if (fromFlag != 2) {//！==RAZ
                showLoading();
                // 先判断是不是有扫描result
                if (!TextUtils.isEmpty(scanStr) || !TextUtils.isEmpty(jump_string)) {
                    mPresenter.getResultData(scanStr, jump_string);
                } else {
                    // With no scan strings the user sees a toast, the same text is logged, and the
                    // status view switches to no-data, so no request is sent.
                    ToastUtils.show(this.getResources().getString(R.string.main_scan_result_error));
                    BookLogger.e(TAG, this.getResources().getString(R.string.main_scan_result_error));
                    showDataNotView();
                }
            } else {
                BookLogger.e(TAG, "RAZ加载数据");
                mPresenter.getResultDataForRaz(mRazListId);
            }
        }
    }

    /**
     * When the server says a plan must be created and a result is stored, the user goes to the AI
     * teacher screen with from "2" and the book's grade id. Any other case, including a null bean,
     * goes straight to realJump.
     */
    @Override
    public void showIsNeedCreatePlan(NeedPlanBean isNeedCreatePlanBean) {
        // resultBean must be non-null because its grade unionid becomes the bookId extra.
        if (isNeedCreatePlanBean != null && isNeedCreatePlanBean.need_create_plan && resultBean != null) {
            ARouter.getInstance().build("/course/AiTeacherActivity")
                    .withString("from", "2")
                    .withString("bookId", resultBean.book_grade_unionid)
                    .navigation();
        } else {
            realJump();
        }
    }

    /**
     * Hands the share data to whichever star dialog exists. If both are null, for example because
     * the response arrives after onDestroy cleared them, nothing happens.
     */
    @Override
    public void showShareInfo(ShareBean beanList) {
        if (commonStarDialog != null) {
            commonStarDialog.setShareData(beanList);
        }
        if (commonNoStarDialog != null) {
            commonNoStarDialog.setShareData(beanList);
        }
    }

    /**
     * Three-way choice on the parent task. Finished and not yet noticed shows the parent popup.
     * Finished and noticed does nothing. Anything else, for example finish_status 0, looks at the
     * first sub task. A null bean returns at once.
     */
    @Override
    public void showTaskInfo(TaskInfoBean taskInfoBean) {
        if (taskInfoBean == null) {
            return;
        }
        if (isShowDialog(taskInfoBean)) {
            // The parent popup needs both popup_detail and its card_detail, because
            // showParentTaskDialog reads popup_type and card_type from them.
            if (taskInfoBean.popup_detail != null && taskInfoBean.popup_detail.card_detail != null) {
                showParentTaskDialog(taskInfoBean, taskInfoBean.popup_detail);
            }

        } else if (isSureShowDialog(taskInfoBean)) {
            //已提示过,不做任何操作

        } else {
            // Only the first sub task is considered; later entries are never checked here.
            if (taskInfoBean.sub_tasks != null && taskInfoBean.sub_tasks.size() > 0) {
                showSubTaskDialog(taskInfoBean, taskInfoBean.sub_tasks.get(0));
            }
        }
    }


    /**
     * True for finish_status 1 with is_noticed 0, that is, finished but not yet notified.
     */
    private boolean isShowDialog(TaskInfoBean taskBean) {
        return taskBean.finish_status == 1 && taskBean.is_noticed == 0;
    }


    /**
     * True for finish_status 1 with is_noticed 1. This case is treated as already shown.
     */
    private boolean isSureShowDialog(TaskInfoBean taskBean) {
        return taskBean.finish_status == 1 && taskBean.is_noticed == 1;
    }

    /**
     * Same finished-but-not-notified test as isShowDialog, applied to a sub task.
     */
    private boolean isShowSubDialog(TaskInfoBean.SubTask taskBean) {
        return taskBean.finish_status == 1 && taskBean.is_noticed == 0;
    }


    /**
     * Sets the view visible again because showTwoBtnDialog hides it with GONE, and a later retry
     * must be able to show loading.
     */
    @Override
    public void showLoading() {
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    /**
     * Default no-data state with the generic scan text. A RAZ failure uses the message overload
     * below instead.
     */
    @Override
    public void showDataNotView() {
        if (statusView != null) {
            statusView.showDataNot(R.drawable.common_data_data_not_icon, this.getResources().getString(R.string.common_data_scan_txt));
        }
    }

    public void showDataNotView(String msg) {
        if (statusView != null) {
            statusView.showDataNot(R.drawable.common_data_data_not_icon, msg);
        }
    }


    /**
     * Only switches the status view to content; the bean argument is not read.
     */
    @Override
    public void showOnlyWeb(BookScanResultBean bookScanResultBean) {
        showContentView();
    }

    @Override
    public void showOnlyVideo(BookScanResultBean bookScanResultBean) {
        showContentView();
    }

    /**
     * Stores the result first, because realJump and later AiTeacherJumpBean events both read the
     * field.
     */
    @Override
    public void serverDataSuccess(BookScanResultBean resultBean) {
        this.resultBean = resultBean;
        realJump();
    }

    /**
     * An empty result shows the RAZ-specific no-data text. Otherwise the result is logged as JSON
     * and a new audio list fragment is hosted with the target id so it can pick an item. With
     * fromFlag 2 the default audio title is shown even when the result has a title.
     */
    @Override
    public void serverRazDataSuccess(RazNativeAudioListBean resultBean) {
        if (ObjectUtils.isEmpty(resultBean)) {
            showDataNotView(this.getResources().getString(R.string.common_data_raz_txt));
            return;
        }
        BookLogger.e(TAG, "获取到的raz音频列表数据:" + GsonUtil.getInstance().objToJson(resultBean));
        audioListFragment = new BookScanResultAudioListFragment();
        audioListFragment.setRAZData(resultBean, mRazTargetId);
        replace(audioListFragment);
        if (ObjectUtils.isNotEmpty(resultBean.getTitle()) && fromFlag != 2) {
            titleNameTv.setText(resultBean.getTitle());
        } else {
            titleNameTv.setText(this.getResources().getString(R.string.main_scan_audio_title));
        }
    }


    /**
     * Routes by the stored result. An empty bean or type gives no-data. A chapter landing page
     * with flag "1" and a URL takes priority over every type. After that, type and page_style
     * choose a target. Most branches call finish; the GTAD fallback hosts an audio list and keeps
     * the screen open.
     */
    private void realJump() {
        if (ObjectUtils.isEmpty(resultBean) || TextUtils.isEmpty(resultBean.type)) {
            showDataNotView();
            return;
        }
        showContentView();
        // Saved for the download button, which later calls getDataUrl(type).
        type = resultBean.type;

        String page_style = resultBean.page_style;

        // Used only by the GTVD video branch, to close video players that are already open.
        List<Activity> activityList = ContextManager.getActivityList();

        // The landing page needs all three conditions: a non-empty flag equal to "1" and a
        // non-empty URL. Otherwise the type routing below runs.
        if (ObjectUtils.isNotEmpty(resultBean.chapter_landingpage)
                && resultBean.chapter_landingpage.equals("1")
                && ObjectUtils.isNotEmpty(resultBean.chapter_landingpage_url)) {
            BookLogger.d(TAG, "扫码跳转H5页面,跳转地址：" + resultBean.chapter_landingpage_url);
            ARouter.getInstance().build("/mk/ClassroomRazActivity")
                    .withString("web_url_load_key", resultBean.chapter_landingpage_url)
                    .withString("web_raz_column_info_key_id", resultBean.chapter_landingpage_resource)
                    .withString("key_level_id", resultBean.book_grade_unionid)
                    .withString("key_lecture_id", resultBean.book_lecture_unionid)
                    .withBoolean("hide_actionbar", true)
                    .withString("key_from", "bookshelf")
                    .navigation();
            // The return skips showOrHideDownLoadButton, because this screen is closing.
            finish();
            return;
        }
        // Course routing to the classroom. key_is_leap is true for page_style "4", "5" or "6".
        // Because && binds before ||, key_is_leap_picture is true for style "4" with unit content
        // type 3, or for style "5" alone. Style "4" with content type 2 gives false. Style "9"
        // marks read-tree mode.
        if ("GTCW".equals(type)) {
            boolean isLeap = "4".equals(page_style) ||
                    "5".equals(page_style) ||
                    "6".equals(page_style);

            ARouter.getInstance().build("/mk/ClassroomActivity")
                    .withBoolean("mk_key_is_read_tree", "9".equals(resultBean.page_style))
                    .withString("key_level_id", resultBean.book_grade_unionid)
                    .withString("key_lecture_id", resultBean.book_lecture_unionid)
                    .withString("key_unit_id", resultBean.book_unit_unionid)
                    .withString("key_chapter_id", resultBean.book_chapter_unionid)
                    .withString("key_resource_id", resultBean.unionid)
                    .withBoolean("key_is_show_tab", true)
                    .withBoolean("key_is_leap_picture", "4".equals(page_style) && resultBean.book_unit_content_type == 3 || "5".equals(page_style))
                    .withString("cocos_view_mode", resultBean.cocos_view_mode)
                    .withBoolean("key_is_leap", isLeap)
                    .withString("key_from", "scan")
                    .navigation();

            finish();
        } else if (resultBean.type.equals("GTVD")) {//两种跳转
            if (ObjectUtils.isNotEmpty(page_style) && "3".equals(page_style)) {//课堂
                ARouter.getInstance().build("/mk/ClassroomActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .withString("key_unit_id", resultBean.book_unit_unionid)
                        .withString("key_chapter_id", resultBean.book_chapter_unionid)
                        .withString("key_resource_id", resultBean.unionid)
                        .withBoolean("key_is_show_tab", true)
                        .withString("cocos_view_mode", resultBean.cocos_view_mode)
                        .withString("key_from", "scan")
                        .navigation();
                finish();

            } else {//视频
                // Finishes every open BookVideoPlayActivity before the new video starts, so older
                // player screens are closed.
                for (Activity activity : activityList) {
                    if (activity.getClass().equals(BookVideoPlayActivity.class)) {
                        activity.finish();
                    }
                }
                // A JSON round trip copies the fields whose JSON names match from the result into
                // a WebCallbackBean. If the conversion gives null, this returns without finishing,
                // and the screen stays in the content state.
                WebCallbackBean webCallbackBean = GsonUtil.getInstance().fromJson(GsonUtil.getInstance().objToJson(resultBean), WebCallbackBean.class);
                if (webCallbackBean == null) {
                    return;
                }
                // Falls back to content_id when the converted bean has no source number id.
                if (webCallbackBean.getSource_number_id() == null) {
                    webCallbackBean.source_number_id = resultBean.content_id;
                }

                // The lecture unionid is always written into min_column_unionid, overriding
                // whatever the conversion produced.
                webCallbackBean.min_column_unionid = resultBean.book_lecture_unionid;
                VideoPlayEnterUtil.getInstance.enterVideoActivity(webCallbackBean, this, false);
                finish();
            }

        } else if (resultBean.type.equals("GTAD")) {
            // Audio type. Style "3" opens the classroom, style "10" opens the player screen, and
            // any other style hosts the audio list fragment here without finishing.
            if (ObjectUtils.isNotEmpty(page_style) && "3".equals(page_style)) {//课堂
                ARouter.getInstance().build("/mk/ClassroomActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .withString("key_unit_id", resultBean.book_unit_unionid)
                        .withString("key_chapter_id", resultBean.book_chapter_unionid)
                        .withString("key_resource_id", resultBean.unionid)
                        .withBoolean("key_is_show_tab", true)
                        .withString("cocos_view_mode", resultBean.cocos_view_mode)
                        .withString("key_from", "scan")
                        .navigation();
                finish();
            } else if ("10".equals(page_style)) {
                // The resource unionid, not book_unit_unionid, is sent as key_unit_id for this
                // player route.
                ARouter.getInstance().build("/exo/PlayerServiceActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .withString("key_title", resultBean.title)
                        .withString("key_unit_id", resultBean.unionid)
                        .withInt("xt_player_view_type", 1)
                        .withBoolean("mk_is_child_book", false)
                        .withString("studycontent_intent_from_key", "cameraShowNotice")
                        .navigation();
                finish();
            } else {
                // The fallback keeps this activity open, so the back key and the close button
                // reach the fragment through clickFragmentFinish.
                audioListFragment = new BookScanResultAudioListFragment();
                audioListFragment.setData(resultBean, scanStr, pageFrom);
                replace(audioListFragment);
                titleNameTv.setText(this.getResources().getString(R.string.main_scan_audio_title));
                CommonAioTrackUtil.scanResultAudio(source);
            }
        } else if (resultBean.type.equals("GTEB")) {
            // Tracking is sent before validation, so a result with an empty unionid is still
            // counted before it shows no-data.
            CommonAioTrackUtil.scanResultPdf(source, "pdfscan_result_pdf_page");
            if (TextUtils.isEmpty(resultBean.unionid)) {
                showDataNotView();
                return;
            }
            //EBooK跳转
            EBookBean toBean = new EBookBean();
            // Copies six fields into an EBookBean, which is passed to the PDF screen as a
            // Serializable extra.
            toBean.column_id = resultBean.column_id;
            toBean.min_column_id = resultBean.min_column_id;
            toBean.download = resultBean.download;
            toBean.unionid = resultBean.unionid;
            toBean.content_id = resultBean.content_id;
            toBean.title = resultBean.title;
            ARouter.getInstance().build("/course/PdfScanActivity")
                    .withSerializable("unionid_bean", toBean)
                    .navigation();
            finish();
        } else if (resultBean.type.equals("GTRV")) {
            // The review web type needs a jump_url; without one it shows no-data and stays open.
            if (ObjectUtils.isEmpty(resultBean.jump_url)) {
                showDataNotView();
                return;
            }
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", resultBean.jump_url).navigation();
            finish();
        } else if (type.equals("GTBC")) {//章的跳转
            // Style "0" opens the study content detail with study mode on; only the grade id is
            // passed.
            if ("0".equals(page_style)) {//分学段
                ARouter.getInstance().build("/bookstudy/StudyContentDetailActivity")
                        .withBoolean("study", true)
                        .withString("studycontent_intent_from_key", "cameraShowNotice")
                        .withString("bookId", resultBean.book_grade_unionid)
                        .navigation();
            } else if ("3".equals(page_style)) {//课堂
                ARouter.getInstance().build("/mk/BookListActivity")
                        .withString("key_title", resultBean.title)
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .navigation();
            } else if ("1".equals(page_style)) {//点读
                ARouter.getInstance().build("/mk/BookReadListActivity")
                        .withString("key_title", resultBean.title)
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .navigation();
            } else if ("2".equals(page_style)) {
                ARouter.getInstance().build("/mk/MobiReadListActivity")
                        .withString("key_title", resultBean.title)
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .navigation();
            } else if ("4".equals(page_style)) {
                // Styles "4", "5" and "6" open the same leap screens as in the GTSC branch, but
                // without a lecture id.
                ARouter.getInstance().build("/mk/LeapBookChapterListActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .navigation();
            } else if ("5".equals(page_style)) {
                ARouter.getInstance().build("/mk/BookLeapGiftActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .navigation();
            } else if ("6".equals(page_style)) {
                ARouter.getInstance().build("/mk/BookLeapAnimActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .navigation();
            } else if ("8".equals(page_style)) {
                ARouter.getInstance().build("/mk/RazChapterListActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .navigation();
            } else if ("7".equals(page_style)) {
                ARouter.getInstance().build("/mk/DisneyMapActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .withString("key_unit_id", resultBean.book_unit_unionid)
                        .withString("key_title", resultBean.title)
                        .withBoolean("key_is_disney", true).navigation();
            } else if ("9".equals(page_style)) {
                ARouter.getInstance().build("/mk/ReadingTreeListActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_title", resultBean.title)
                        .withString("studycontent_intent_from_key", "homepage")
                        .navigation();
            } else if ("10".equals(page_style)) {
                ARouter.getInstance().build("/mk/XtBookActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_title", resultBean.title)
                        .withString("studycontent_intent_from_key", "homepage")
                        .navigation();
            }
            finish();
        } else if (type.equals("GTSC")) {//小节的跳转
            if ("0".equals(page_style)) {
                ARouter.getInstance().build("/bookstudy/StudyContentDetailActivity")
                        .withString("studycontent_intent_from_key", "cameraShowNotice")
                        .withString("chapter_id", resultBean.book_lecture_unionid)
                        .withString("bookId", resultBean.book_grade_unionid)
                        .navigation();
            } else if ("3".equals(page_style)) {
                ARouter.getInstance().build("/mk/MobiAidsDetailActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .withString("key_from", "scan")
                        .navigation();
            } else if ("1".equals(page_style)) {
                ARouter.getInstance().build("/mk/LikeReadDetailActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .withString("key_from", "scan")
                        .navigation();
            } else if ("2".equals(page_style)) {
                ARouter.getInstance().build("/mk/MobiReadDetailActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .withString("key_from", "scan")
                        .navigation();
            } else if ("4".equals(page_style)) {
                ARouter.getInstance().build("/mk/LeapLectureDetailActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .navigation();
            } else if ("5".equals(page_style)) {
                ARouter.getInstance().build("/mk/BookLeapGiftActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .navigation();
            } else if ("6".equals(page_style)) {
                ARouter.getInstance().build("/mk/BookLeapAnimActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .navigation();
            } else if ("8".equals(page_style)) {
                ARouter.getInstance().build("/mk/RazChapterDetailActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .navigation();
            } else if ("7".equals(page_style)) {
                ARouter.getInstance().build("/mk/DisneyMapActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .withString("key_unit_id", resultBean.book_unit_unionid)
                        .withString("key_title", resultBean.title)
                        .withBoolean("key_is_disney", true).navigation();
            } else if ("9".equals(page_style)) {
                // The reading-tree details screen needs a unit id. Without one it falls back to
                // the list screen for the same grade and lecture.
                if (ObjectUtils.isNotEmpty(resultBean.book_unit_unionid)) {
                    ARouter.getInstance().build("/mk/ReadingTreeDetailsActivity")
                            .withString("key_level_id", resultBean.book_grade_unionid)
                            .withString("key_lecture_id", resultBean.book_lecture_unionid)
                            .withString("key_unit_id", resultBean.book_unit_unionid)
                            .withString("key_title", resultBean.title)
                            .withString("studycontent_intent_from_key", "homepage")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/mk/ReadingTreeListActivity")
                            .withString("key_level_id", resultBean.book_grade_unionid)
                            .withString("key_lecture_id", resultBean.book_lecture_unionid)
                            .withString("key_title", resultBean.title)
                            .withString("studycontent_intent_from_key", "homepage")
                            .navigation();
                }
            } else if ("10".equals(page_style)) {
                ARouter.getInstance().build("/mk/XtBookActivity")
                        .withString("key_level_id", resultBean.book_grade_unionid)
                        .withString("key_lecture_id", resultBean.book_lecture_unionid)
                        .withString("key_title", resultBean.title)
                        .withBoolean("mk_is_child_book", false)
                        .withString("studycontent_intent_from_key", "cameraShowNotice")
                        .navigation();
            }
            // As in the chapter branch, this runs for every page_style.
            finish();
        }

        // Reached after every type branch that does not return early, even after finish() has been
        // called. It is the only place the download button's visibility is set.
        showOrHideDownLoadButton(resultBean);

    }

    /**
     * The button is visible only for "GTEB" results whose isShowDownload is true, and that case
     * also sends a display tracking event. Every other type hides it, and a null bean leaves it
     * unchanged.
     */
    private void showOrHideDownLoadButton(BookScanResultBean resultBean) {
        if (resultBean != null) {
            if ("GTEB".equals(resultBean.type)) {
                if (resultBean.isShowDownload()) {
                    scanDownLoad.setVisibility(View.VISIBLE);
                    //打点--HMK 图片PDF下载 入口展示
                    PdfTrackUtil.hmkShowPdfDownload();
                } else {
                    scanDownLoad.setVisibility(View.GONE);
                }
            } else {
                scanDownLoad.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A network-level failure shows the no-network state. Its retry goes back through
     * OnRetryClick. The error code is logged only when it is present.
     */
    @Override
    public void serverHttpFailure(String msg, String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            BookLogger.e(TAG, "errorCode== " + errorCode);
        }
        if (statusView != null) {
            statusView.showNoNetwork();
        }
    }

    @Override
    public void serverDataFailure() {
        showDataNotView();
    }

    /**
     * A server error with code "100210", compared as a string, opens the two-button activation
     * dialog. Any other code shows the one-button dialog, which closes this screen when dismissed.
     */
    @Override
    public void serverErrorFailure(String msg, String errorCode) {
        BookLogger.e(TAG, "serverHttpFailure");
        if (!TextUtils.isEmpty(errorCode)) {
            BookLogger.e(TAG, "errorCode== " + errorCode);
        }
        if (TextUtils.equals(String.valueOf(100210), errorCode)) {
            //显示二按钮dialog
            showTwoBtnDialog(msg);
        } else {
            showDialog(msg);
        }
    }

    /**
     * Hides the status view and shows a dialog that cannot be cancelled. Left closes the screen.
     * Right asks for camera permission and, when it is granted, opens the camera with the code
     * 10001 in an extra. The display tracking fires only when the dialog is first built.
     */
    private void showTwoBtnDialog(String errormsg) {
        statusView.setVisibility(View.GONE);
        if (noPowerErrorDialog == null) {
            noPowerErrorDialog = new CommonMsgTwoBtnDialog(this, errormsg, "取消", "去激活",
                    new BaseCommonActionListener() {
                        @Override
                        public void onClickLeft(Dialog dialog) {
                            dialog.dismiss();
                            BookScanResultMainActivity.this.finish();
                        }

                        @Override
                        public void onClickRight(Dialog dialog) {
                            dialog.dismiss();
                            // Both permission failure callbacks go to
                            // PermissionUtils.permissionFailure. Only the never-ask-again variant
                            // passes its second list; the other passes null.
                            PermissionUtils.requestPermission(BookScanResultMainActivity.this,
                                    new PermissionUtils.RequestPermission() {
                                        @Override
                                        public void onRequestPermissionSuccess() {
                                            //跳转相机
                                            ARouter.getInstance().build("/course/BookCameraActivity")
                                                    .withInt("wake_request_code_watch_key", 10001)
                                                    .withString("key_camera_name", "激活商品")
                                                    .navigation();
                                        }

                                        @Override
                                        public void onRequestPermissionFailure(List<String> permissions) {
                                            PermissionUtils.permissionFailure(
                                                    permissions,
                                                    null,
                                                    BookScanResultMainActivity.this);
                                        }

                                        @Override
                                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissionsWithAskNeverAgain) {
                                            PermissionUtils.permissionFailure(
                                                    permissions,
                                                    permissionsWithAskNeverAgain,
                                                    BookScanResultMainActivity.this);
                                        }
                                    },
                                    false,
                                    false,
                                    new String[]{PermissionStr.CAMERA}
                            );
                            CommonAioTrackUtil.activateDialogClick("scan_page");
                        }
                    });
            CommonAioTrackUtil.activateDialog("scan_page");
        }
        // Applied again before every show, so back and outside taps never close the dialog.
        noPowerErrorDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        noPowerErrorDialog.show();
    }

    /**
     * Built once with a confirm action that dismisses and finishes. Each call updates the text,
     * and show is skipped while the activity is finishing or the dialog is already visible, so
     * repeated errors do not stack dialogs.
     */
    private void showDialog(String errorTxt) {
        if (errorDialog == null) {
            errorDialog = new CommonMsgOneBtnDialog(this, errorTxt, this.getResources().getString(R.string.common_i_konw), dialog -> {
                dialog.dismiss();
                finish();
            });
            errorDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        }
        errorDialog.setMsgTVStr(errorTxt);
        if (!isFinishing() && !errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    /**
     * Handles only RESULT_OK. Code 10001 with extras reloads the data and returns; super runs
     * before that return, so it is called once on every path. Code 10001 without extras, and code
     * 10003, refresh the video list fragment if it exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                // 扫码页面启动摄像头
                if (data != null && data.getExtras() != null) {
                    data.getExtras().getString("result");
                    getServerData();
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                if (bookScanResultVideoListFragment != null) {
                    bookScanResultVideoListFragment.refreshVideoStatus();
                }
            } else if (requestCode == 10003) {
                if (bookScanResultVideoListFragment != null) {
                    bookScanResultVideoListFragment.refreshVideoStatus();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Retry from the status view repeats the initial load with the same stored intent values.
     */
    @Override
    public void OnRetryClick() {
        getServerData();
    }

    /**
     * Dismisses and clears every dialog before super.onDestroy, since a dialog still showing after
     * its activity is destroyed leaks its window. It also unregisters from EventBus and asks
     * ThirdInit to upload files with false.
     */
    @Override
    protected void onDestroy() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        if (noPowerErrorDialog != null) {
            noPowerErrorDialog.dismiss();
            noPowerErrorDialog = null;
        }
        if (commonStarDialog != null) {
            commonStarDialog.disMissDialog();
            commonStarDialog = null;
        }
        if (commonNoStarDialog != null) {
            commonNoStarDialog.disMissDialog();
            commonNoStarDialog = null;
        }
        if (comStudyDialog != null) {
            comStudyDialog.closeDialog();
            comStudyDialog = null;
        }

        if( commonAioShareDialog != null){
            commonAioShareDialog.disMissDialog();
            commonAioShareDialog = null;
        }
        EventBus.getDefault().unregister(this);
        ThirdInit.uploadAllFiles(false);
        super.onDestroy();
    }

    /**
     * Returns true so this activity takes part in EventBus delivery; the matching unregister is in
     * onDestroy.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Runs on the main thread when a video finishes. It asks the presenter for task info using the
     * event's parent and child uuids; showTaskInfo is the view callback that handles task info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoPlayFinishEvent event) {
        //获取任务信息,请求服务端
        mPresenter.getTaskInfo(event.parent_uuid, event.child_uuid);
    }

    /**
     * Re-runs routing with the stored resultBean. If no result has arrived yet, this shows the
     * no-data state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AiTeacherJumpBean event) {
        realJump();
    }

    /**
     * 展示1，7天少弹层
     *
     * @param taskInfoBean
     */
    public void showCommonStarDialog(TaskInfoBean taskInfoBean) {
        // A new dialog replaces any earlier reference. Its share callback builds a fresh share
        // dialog. Share data is then requested by carrier_id so showShareInfo can fill it, and
        // popupSuccess reports the popup with the task's user_task_uuid.
        commonStarDialog = new CommonAioStarDialog(this);
        commonStarDialog.initDialog(taskInfoBean, "ocr_result", shareBean -> {
            commonAioShareDialog = new CommonAioShareDialog(this, this,
                    com.garrora.publish.common.R.style.DialogTheme, "pop_up_1star");
            commonAioShareDialog.setShareBean(shareBean);
            commonAioShareDialog.initDialog();
        });
        //获取分享图数据
        ShareBean ShareBean = new ShareBean();
        ShareBean.unionid = taskInfoBean.carrier_id;
        mPresenter.getShareInfo(ShareBean);

        PopupSucPostBean popupSucPostBean = new PopupSucPostBean();
        popupSucPostBean.user_task_uuid = taskInfoBean.user_task_uuid;
        mPresenter.popupSuccess(popupSucPostBean);
    }

    /**
     * 展示1，7天多弹层
     *
     * @param taskInfoBean
     * @param cardDetailBean
     */
    public void showCommonNoStarDialog(TaskInfoBean taskInfoBean, CardDetailBean cardDetailBean) {
        // Same sequence as the star dialog. It reads popup_detail.title, which is non-null when
        // this is reached through showTaskInfo, because that path checks popup_detail first.
        commonNoStarDialog = new CommonAioNoStarDialog(this);
        commonNoStarDialog.initDialog(taskInfoBean, taskInfoBean.popup_detail.title, "ocr_result", shareBean -> {
            commonAioShareDialog = new CommonAioShareDialog(this, this,
                    com.garrora.publish.common.R.style.DialogTheme, "pop_up_1star");
            commonAioShareDialog.setShareBean(shareBean);
            commonAioShareDialog.initDialog();
        });
        //获取分享图数据
        ShareBean ShareBean = new ShareBean();
        ShareBean.unionid = taskInfoBean.carrier_id;
        mPresenter.getShareInfo(ShareBean);

        PopupSucPostBean popupSucPostBean = new PopupSucPostBean();
        popupSucPostBean.user_task_uuid = taskInfoBean.user_task_uuid;
        mPresenter.popupSuccess(popupSucPostBean);
    }

    /**
     * Reads the sub task's popup_detail, which showSubTaskDialog has already checked for null. The
     * dialog cannot be cancelled, and the popup is reported with the sub task's own
     * user_task_uuid.
     */
    public void showCompliteStudyDialog(TaskInfoBean taskBean, TaskInfoBean.SubTask subTaskDetail) {
        comStudyDialog = new CommonAccomplishStudyTaskDiaog(this);
        comStudyDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        comStudyDialog.setData(subTaskDetail.popup_detail.title, subTaskDetail.popup_detail.detail, subTaskDetail.popup_detail.jump_url);
        comStudyDialog.show();
        PopupSucPostBean popupSucPostBean = new PopupSucPostBean();
        popupSucPostBean.user_task_uuid = subTaskDetail.user_task_uuid;
        mPresenter.popupSuccess(popupSucPostBean);
    }

    /**
     * Only a finished, not-yet-notified sub task with popup details is considered. Popup type 2
     * shows the completion dialog; type 1 and any other value show nothing.
     */
    public void showSubTaskDialog(TaskInfoBean bean, TaskInfoBean.SubTask subBean) {
        if (subBean != null) {
            if (isShowSubDialog(subBean) && subBean.popup_detail != null) {
                int popup_type = subBean.popup_detail.popup_type;
                if (popup_type == 1) {//1，7天,此处不展示
                } else if (popup_type == 2) {//解锁课堂
                    showCompliteStudyDialog(bean, subBean);
                }

            }
        }
    }

    /**
     * Only popup_type 1 with a card is handled. Card type "2" gives the star dialog and "1" the
     * no-star dialog; any other card type shows nothing.
     */
    public void showParentTaskDialog(TaskInfoBean bean, TaskInfoBean.PopupDetail popup_detail) {
        if (popup_detail.popup_type == 1 && popup_detail.card_detail != null) {
            String card_type = popup_detail.card_detail.card_type;
            if ("2".equals(card_type)) {//多弹层星星
                showCommonStarDialog(bean);
            } else if ("1".equals(card_type)) {
                showCommonNoStarDialog(bean, popup_detail.card_detail);
            }
        }
    }

    /**
     * These three contract callbacks take no action on this screen.
     */
    @Override
    public void showRetryConfig(BookComConfigBean bookComConfigBean) {

    }

    @Override
    public void showRetryConfigFail() {

    }

    @Override
    public void showIsLike(BookScanLikeBean bookScanResultLike) {

    }
}
