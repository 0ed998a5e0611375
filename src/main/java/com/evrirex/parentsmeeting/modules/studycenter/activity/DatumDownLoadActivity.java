/*
 * Shows one file for download: reads its URL, title, size and flags from the launching intent,
 * derives a local path under the download directory, and offers download, open, share and
 * collection buttons. A DownLoader writes into a ".tmp" file that is renamed to the final path on
 * success; the existence of that final path is what marks the file as downloaded on later visits.
 * The isDownloading state (0 idle, 1 running, 2 done) decides the button label and what a tap on
 * it does, and initDownloadBt rebuilds the views from it. onCreate must run getIntentInfo before
 * setUpView, because the views need the derived path, suffix, title and size. The loader's success
 * and failure callbacks post their work onto the UI thread.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.entity.CollectionEntity;
import com.evrirex.common.entity.DatumEntity;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 资料下载
 */
public class DatumDownLoadActivity extends XesBaseActivity implements View.OnClickListener {
    /**
     * 从资料页面
     */
    private static final int DATUMA_CTIVITY = 1;
    /**
     * 从资料收藏页面
     */
    private static final int DATUMCOLLECTIONA_CTIVITY = 2;
    /**
     * 资料失效时返回的结果码
     */
    public static final int RESULT_MATERIAL = 1;
    private ImageView btnShare;
    private ScrollView svContent;
    private ImageView btnCollection;
    private boolean mIsCollect;
    private String mTitle, mUsername;
    private RelativeLayout rlDownload;
    private CollectionEntity mCollectionEntity;
    private DatumEntity mDatumEntity;
    private String mDatumId, mNickName;
    private ProgressBar probarDownloading;
    private TextView tvDownload;
    private boolean mIsSaveSuccess;
    private DataLoadEntity mDataLoadEntityMain;
    private TextView tvSize;
    private String mStrSize;
    private TextView tvDatumTitle;
    /**
     * 文件下载路径
     */
    private String mPath;
    private int mType;
    private int mWhichActvity;
    private int mPosition;
    private VerifyCancelAlertDialog mCancelDialog;
    private TextView tvCancel;
    private TextView tvProgress;
    private Call mCall;
    /**
     * Re-created from mDatumFilePath each time initDownloadBt runs.
     */
    private File mDatumDownloadfile;
    /**
     * Created fresh for each download started from state 0, so it stays null until the first
     * download; the cancel handler and onDestroy both check for null before stopping it, and
     * onFail reads its error message.
     */
    private DownLoader mDownLoader;
    /**
     * 本地文件保存路径
     */
    private String mDatumFilePath;
    private TextView tvState;
    /**
     * 下载状态：0 - 未下载，1 - 下载中，2 - 已下载
     */
    private int isDownloading = 0;
    private ImageView ivIcon;
    /**
     * 加载文件后缀名
     */
    private String mSuffix;
    /**
     * true - 资料页文件
     */
    boolean isMaterial;
    /**
     * false - 隐藏收藏按钮
     */
    private boolean isShowCollect;


    /**
     * 取消下载操作
     */
    private boolean isCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts from the not-downloaded state; getIntentInfo raises it to 2 when the final file
        // already exists.
        isDownloading = 0;
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_studycenter_datum_download);
        // Order matters: setUpView and initDownloadBt read mDatumFilePath, mSuffix, mTitle and
        // mStrSize, which only getIntentInfo fills in.
        getIntentInfo();
        setUpView();
        setListener();
        fillData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the button from isDownloading each time the page comes to the front, e.g. after
        // returning from the file viewer, unless a download is still running.
        if (isDownloading != 1) {
            initDownloadBt();
        }
        // Page-start analytics event, matched by the page-end event in onPause.
        XrsBury.pageStartBury(getString(R.string.study_pv_049), "", "", "", "", "", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(getString(R.string.study_pv_049), "", "", "", "", "", "");
    }

    /**
     * Routes the title bar's back button through the same confirmation as the hardware back key,
     * then reads the intent extras. It finishes and returns early when the URL is empty or the
     * download directory cannot be created, leaving the path fields unset. Otherwise it builds the
     * local file path from the title and decides the starting download state.
     */
    private void getIntentInfo() {
        mTitleBar = new AppTitleBar(this);
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                showMsgByBack();
            }
        });
        Intent intent = this.getIntent();
        mPath = intent.getStringExtra("filePath");
        if (TextUtils.isEmpty(mPath)) {
            XesToastUtils.showToast("下载地址错误");
            finish();
            return;
        }
        //      是否资料资料收藏页面，区分资料页面系统文件与文件管理文件的FILE_PATH
        isMaterial = intent.getBooleanExtra("isMaterial", false);
        mStrSize = intent.getStringExtra("fileSize");
        mTitle = intent.getStringExtra("fileName");
        mTitleBar.setTitle(mTitle);
        File file;
        if ((file = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.downDatumDir)) == null) {
            XesToastUtils.showToast("请检查存储权限");
            finish();
            return;
        }
        // Keeps only the last path segment of the title, e.g. "notes/a.pdf" becomes "a.pdf".
        String fileName = new File(mTitle).getName();
        if (isMaterial == true) {
            String string = fileName;
            // The suffix includes the dot and starts at the last one, e.g. "a.b.pdf" gives ".pdf";
            // material files keep their plain name as the local file name.
            mSuffix = string.contains(".") ? string.substring(string.lastIndexOf(".")) : "";
            mDatumFilePath = file.getAbsolutePath() + File.separator + string;
        } else {
            if (fileName.contains(".")) {
                mSuffix = fileName.substring(fileName.lastIndexOf("."));
            } else if (mPath.contains("/")) {
                String furl = mPath.substring(mPath.lastIndexOf("/") + 1);
                if (furl.contains(".")) {
                    mSuffix = furl.substring(furl.lastIndexOf("."));
                } else {
                    mSuffix = ".unkown";
                }
            } else {
                mSuffix = ".unkown";
            }
            // Builds name + first five hex characters of the URL's MD5 + suffix, e.g. title
            // "report.pdf" becomes "report" plus five hash characters plus ".pdf". Different URLs
            // sharing one title therefore map to different local files. replace removes every
            // occurrence of the suffix text, not only the trailing one.
            mDatumFilePath = file.getAbsolutePath() + File.separator + fileName.replace(mSuffix, "") + MD5Utils.md5(mPath).substring(0, 5) + mSuffix;
        }
        isShowCollect = intent.getBooleanExtra("isShowCollect", true);

        // 判断是否下载完成
        if (new File(mDatumFilePath).exists()) {
            isDownloading = 2;
        } else {
            isDownloading = 0;
        }
    }

    /**
     * Binds the views and fills in size, title, icon and button visibility from the fields that
     * getIntentInfo derived.
     */
    private void setUpView() {
        btnShare = (ImageView) findViewById(R.id.btn_chat_datum_download_share);
        svContent = (ScrollView) findViewById(R.id.sv_chat_datum_download_content);
        btnCollection = (ImageView) findViewById(R.id.btn_chat_datum_download_collection);
        rlDownload = (RelativeLayout) findViewById(R.id.rl_chat_datum_download);
        tvDownload = (TextView) findViewById(R.id.tv_chat_datum_download_text);
        probarDownloading = (ProgressBar) findViewById(R.id.probar_chat_datum_download);
        tvSize = (TextView) findViewById(R.id.tv_chat_datum_download_size);
        tvSize.setText(mStrSize);
        tvDatumTitle = (TextView) findViewById(R.id.tv_chat_datum_download_title);
        // 设置名称
        if (!TextUtils.isEmpty(mTitle) && !mTitle.contains(".")) {
            tvDatumTitle.setText(mTitle + mSuffix);
        } else {
            tvDatumTitle.setText(mTitle);
        }
        // 如果是资料管理文件 隐藏分享按钮
        if (isMaterial) {
            btnShare.setVisibility(View.GONE);
        }
        mDataLoadEntityMain = new DataLoadEntity(mContext);
        tvCancel = (TextView) findViewById(R.id.tv_chat_datum_download_cancel);
        tvProgress = (TextView) findViewById(R.id.tv_chat_datum_download_progress);
        tvState = (TextView) findViewById(R.id.tv_chat_datum_download_state);
        if (isShowCollect == false) {
            btnCollection.setVisibility(View.GONE);
        }

        ivIcon = (ImageView) findViewById(R.id.iv_chat_datum_icon);
        // The icon is picked from the local file path, and so from its suffix.
        BusinessUtils.showFileType(ivIcon,mDatumFilePath,this);
    }

    private void setListener() {
        btnShare.setOnClickListener(this);
        btnCollection.setOnClickListener(this);
        rlDownload.setOnClickListener(this);
        // isCancel is set before stop(true), so if the stop ends in onFail, that callback skips
        // the failure toast. initDownloadBt then turns state 1 back into 0, and the next tap
        // starts a new DownLoader.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDownLoader != null) {
                    isCancel = true;
                    if (isMaterial == false) {
                        //点击取消收藏下载统计
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.studycenter_11050002));
                    } else {
                        //点击取消资料下载统计
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.studycenter_11052002));
                    }
                    mDownLoader.stop(true);
                    initDownloadBt();
                }
            }
        });
    }

    /**
     * Hides collection when mWhichActvity equals DATUMCOLLECTIONA_CTIVITY (2), and reads the child
     * name into mUsername.
     */
    private void fillData() {
        if (2 == mWhichActvity) {
            btnCollection.setVisibility(View.GONE);
        }
        mUsername = AppBll.getInstance().getAppInfoEntity().getChildName();
    }

    /**
     * Receives loader events: progress updates the bar and text, success renames and opens the
     * file, and failure cleans up and may show an expired-page dialog.
     */
    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onStart(String url) {

        }

        @Override
        public void onProgressChange(long process, long max) {
            // Percentage from bytes, e.g. 512000 of 1024000 gives 50. Unlike onSuccess and onFail,
            // this callback touches views directly without posting to the UI thread.
            long baifen = process * 100 / max;
            probarDownloading.setProgress((int) baifen);
            tvProgress.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            // Files under 1,000,000 bytes show in K (512000 bytes shows as 500.0K). Larger ones
            // are divided by 1048575, so 2097150 bytes shows as 2.0M.
            if (max < 1000000) {
                tvProgress.setText(String.format("下载中 (%.1fK/%.1fK)", process / 1024f, max / 1024f));
            } else {
                tvProgress.setText(String.format("下载中 (%.1fM/%.1fM)", process / 1048575f, max / 1048575f));
            }
        }

        @Override
        public void onSuccess(String response, String path) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The loader writes to "<name>.tmp" (see downloadFile); renaming it to the
                    // final name is what lets getIntentInfo later see the file as downloaded.
                    new File(mDatumFilePath + ".tmp").renameTo(new File(mDatumFilePath));
                    isDownloading = 2;
                    rlDownload.setEnabled(true);
                    rlDownload.setAlpha(1.0f);
                    tvDownload.setText("打开");
                    probarDownloading.setVisibility(View.GONE);
                    tvState.setVisibility(View.VISIBLE);
                    tvProgress.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);

                    //下载成功，打开文件
                    AndroidFileUtils.openFile(DatumDownLoadActivity.this, mDatumFilePath);
                }
            });
        }

        @Override
        public void onFail(int erroCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Back to idle with the button re-enabled; the partial ".tmp" file is deleted
                    // below.
                    isDownloading = 0;
                    rlDownload.setEnabled(true);
                    rlDownload.setAlpha(1.0f);
                    probarDownloading.setVisibility(View.GONE);
                    File file = new File(mDatumFilePath + ".tmp");
                    if (file.exists()) {
                        file.delete();
                    }
                    // No network gives the network-error toast; otherwise the failure toast
                    // appears unless the user cancelled. isCancel is cleared on every path, so a
                    // later real failure is reported.
                    if (!NetWorkHelper.isNetworkAvailable(DatumDownLoadActivity.this)) {
                        XesToastUtils.showToast(getResources().getString(R.string.net_request_error));
                        isCancel = false;
                    } else {
                        if (!isCancel) {
                            XesToastUtils.showToast("下载失败，请稍后再试");
                        } else {
                            isCancel = false;
                        }
                    }
                    initDownloadBt();

                    //如果文件下载过期
                    if (mPath.equals(mDownLoader.getDownloadResultErrorMessage())) {
                        VerifyCancelAlertDialog mMsgDialog = new VerifyCancelAlertDialog(mContext,
                                ContextManager.getApplication(), false, 4);
                        mMsgDialog.initInfo("当前页面已失效", "请返回列表页重新下载");
                        mMsgDialog.setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击确定统计
                                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.studycenter_11052004));
                                finish(RESULT_MATERIAL);
                            }
                        });
                        mMsgDialog.showDialog();
                    }

                }
            });
        }

        @Override
        public void onFinish() {

        }


    };

    /**
     * Resets progress, state and cancel views and re-enables the button. State 2 keeps the "open"
     * label; any other value, including 1, becomes 0 with a download label that adds the size in
     * brackets when one is known.
     */
    private void initDownloadBt() {
        tvState.setVisibility(View.GONE);
        probarDownloading.setProgress(0);
        tvProgress.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        try {
            rlDownload.setEnabled(true);
            mDatumDownloadfile = new File(mDatumFilePath);
            rlDownload.setAlpha(1.0f);
            if (isDownloading == 2) {
                tvDownload.setText("打开");
                tvState.setVisibility(View.VISIBLE);
            } else {
                isDownloading = 0;
                tvDownload.setText("下载" + (TextUtils.isEmpty(mStrSize) ? "" : "(" + mStrSize + ")"));
            }
        } catch (RuntimeException e) {
            throw new RuntimeException("mWhichActvity=" + ",", e);
        }
    }

    /**
     * 根据当前状态显示不同返回提示框
     */
    private void showMsgByBack() {
        // A visible progress bar is taken to mean a download is running, so leaving first asks for
        // confirmation; otherwise the page closes at once.
        if (probarDownloading != null && probarDownloading.getVisibility() == View.VISIBLE) {
            mCancelDialog = new VerifyCancelAlertDialog(this, mBaseApplication.getApplication(), false,
                    1);
            mCancelDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentToActivity();
                }
            });
            mCancelDialog.initInfo(getResources().getString(R.string.dialog_download_back)).showDialog();
        } else {
            intentToActivity();
        }
    }

    /**
     * Handles the share and download/open taps; the cancel label has its own listener in
     * setListener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_chat_datum_download_share) {
            XrsBury.clickBury(mContext.getString(R.string.study_click_03_21_003), "", "", "", "", "", "", "", "");
            // 分享统计
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.chat_1407003));
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.studycenter_11050004));
            // Share the file under the current title.
            showShare("http://datum.example/share/datum/" + mDatumId, mTitle);
        } else if (v.getId() == R.id.rl_chat_datum_download) {
            // 下载按钮统计
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.chat_1407001));
            // Being offline blocks only a new download; an already downloaded file can still be
            // opened.
            if (!NetWorkHelper.isNetworkAvailable(this) && isDownloading != 2) {
                XesToastUtils.showToast(getResources().getString(R.string.net_request_error));
                return;
            }
            if (isDownloading == 2) {
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_21_002), "", "", "", "", "", "", "", "");
                // Checks permission 205 without prompting: when it is already granted the file
                // opens at once, otherwise a storage-permission toast is shown. The callback also
                // opens the file when permission is granted.
                if (XesPermission.checkPermissionNoAlert(this, new PermissionCallback() {
                    @Override
                    public void onGuarantee(String permission, int position) {
                        openFile();
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onFinish() {
                    }
                }, new int[]{205})) {
                    openFile();
                } else {
                    XesToastUtils.showToast("请检查存储权限");
                }
            } else {
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_21_001), "", "", "", "", "", "", "", "");
                try {
                    // Off Wi-Fi the user must confirm before downloadFile runs. Any exception from
                    // this branch is printed and swallowed.
                    if (!NetWorkHelper.isWifiDataEnable(this) && isDownloading != 2) {
                        mCancelDialog = new VerifyCancelAlertDialog(this, mBaseApplication.getApplication(), false,
                                1);
                        mCancelDialog.setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downloadFile();
                            }
                        });
                        mCancelDialog.initInfo(getResources().getString(R.string.dialog_download_wifi)).showDialog();
                    } else {
                        downloadFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 打开文件
     */
    private void openFile() {
        // Opens the local copy, then logs either the collection or the material open event
        // depending on isMaterial.
        AndroidFileUtils.openFile(this, mDatumFilePath);
        if (isMaterial == false) {
            //打开收藏统计
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.studycenter_11050003));
        } else {
            //打开资料统计
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.studycenter_11052003));
        }
    }

    /**
     * 下载文件
     */
    private void downloadFile() {
        // Logs the download tap, then refuses with a toast when storage permission 205 is not
        // granted.
        if (isMaterial == false) {
            //点击收藏下载统计
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.studycenter_11050001));
        } else {
            //点击资料下载统计
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.studycenter_11052001));
        }

        if (!XesPermission.checkPermissionNoAlert(mContext, new int[]{205})) {
            XesToastUtils.showToast("请开启存储权限");
            return;
        }
        // Only the idle state creates a loader. The target is the download directory on external
        // storage, and the file name is the last segment of mDatumFilePath plus ".tmp", e.g.
        // "report" plus five hash characters plus ".pdf.tmp".
        if (isDownloading == 0) {
            DownLoadInfo info = DownLoadInfo.createFileInfo(mPath, XesStorageUtils.getExternalStorageDirectory() + File.separator + FileConfig.downDatumDir,
                    mDatumFilePath.substring(mDatumFilePath.lastIndexOf("/") + 1) + ".tmp", "");
            mDownLoader = new DownLoader(info);
            // The state is set and the button disabled and dimmed to 0.7 alpha, so repeated taps
            // cannot start a second loader.
            isDownloading = 1;
            probarDownloading.setVisibility(View.VISIBLE);
            mDownLoader.start(mDownloadListener);
            rlDownload.setEnabled(false);
            rlDownload.setAlpha(0.7f);
        } else {
            // For any other state, the existing loader is restarted only when the label reads the
            // resume text.
            if ("点击继续下载".equals(tvDownload.getText())) {
                tvDownload.setText("下载中,点击暂停");
                probarDownloading.setVisibility(View.VISIBLE);
                String name = mDatumFilePath.substring(mDatumFilePath.lastIndexOf("/"));
                mDownLoader.start(mDownloadListener);
            }
        }
    }

    /**
     * Closes the page; both branches finish the same way.
     */
    private void intentToActivity() {
        if (mWhichActvity == DATUMA_CTIVITY) {
            finish();
        } else {
            finish();
        }
    }

    /**
     * The share URL is the encoded download path, falling back to the raw mPath when encoding
     * returns null. The agent key joins "datumDownload" with mDatumId.
     */
    private void showShare(final String url, final String title) {
        ShareEntity entity = new ShareEntity();
        entity.setTitle(title);
        String path = urlEncodeURL(mPath);
        entity.setUrl(TextUtils.isEmpty(path) ? mPath : path);
        entity.setDescription(SDKInfo.appName);
        entity.setTip(SDKInfo.appName);
        entity.setShareType(1);
        entity.setAgentKey("datumDownload" + mDatumId);
        XesShare.openXesShare(
                (Activity) mContext, entity,
                AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
    }

    /**
     * Stops any loader still running when the page goes away, then drops the event bus
     * registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDownLoader != null) {
            mDownLoader.stop(false);
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * The back key goes through the same confirmation as the title bar's back button and is
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showMsgByBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Form-encodes the whole URL as UTF-8, then restores ":" and "/" and turns "+" into "%20", so
     * "a b/c:d" becomes "a%20b/c:d". Returns null if the charset is unsupported, and showShare
     * handles that case.
     */
    public static String urlEncodeURL(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8").replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
