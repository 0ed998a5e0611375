/*
 * Shows one study-material file described by JSON extras and lets the user download, open or share
 * it. onCreate parses the extras into a parameter object and a file entity, derives the save
 * folder and an MD5-based file name, then picks a FileStatus by checking whether that file exists
 * and is at least the expected size; HTML entries skip the check. setFileStatus rewires the action
 * button's label, style and click listener for each state, and the download listener's callbacks
 * move the screen through DOWNLOAD, FAIL and EXIST. A finished download is renamed from its
 * temporary name to the final one and, for supported types, opened at once before the activity
 * finishes with RESULT_OK.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.check.XesRegexUtils;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.MaterialsFileUtil;
import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.widget.imagepreview.ImagePreviewActivity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Button handlers read fileEntity, folder, name and fileStatus, so initParam and initData must
 * have filled them before the user can tap anything.
 */
public class MaterialsDownloadActivity extends XrsBaseFragmentActivity {

    /**
     * Request code used when the HTML entry is opened through htmlExploreListener.
     */
    public static final int REQUEST_DOWNLOAD_CODE = 1;

    /**
     * Launches without expecting a result; initParam reads both extras back under the same keys
     * and parses jsonparam as JsonParamAction and jsonMaterialFile as MaterialsFileEntity.
     */
    public static void start(Activity activity, String jsonparam, String jsonMaterialFile) {
        Intent intent = new Intent(activity, MaterialsDownloadActivity.class);
        intent.putExtra("extrakey_jsonparam", jsonparam);
        intent.putExtra(KEY_DATA, jsonMaterialFile);
        activity.startActivity(intent);
    }

    /**
     * Same extras as start, but launched for a result; onTaskComplete sets RESULT_OK after a
     * supported file has been downloaded and opened.
     */
    public static void start4Result(Activity activity, int requestCode, String jsonparam, String jsonMaterialFile) {
        Intent intent = new Intent(activity, MaterialsDownloadActivity.class);
        intent.putExtra("extrakey_jsonparam", jsonparam);
        intent.putExtra(KEY_DATA, jsonMaterialFile);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * EXIST means the file is complete on disk, MISS absent or shorter than expected, DOWNLOAD in
     * progress, FAIL last attempt failed, HTML a type "9" web entry with nothing to download, and
     * UNKNOWN the value before initData runs.
     */
    private enum FileStatus {
        EXIST, MISS, DOWNLOAD, FAIL, HTML, UNKNOWN
    }

    protected static final String KEY_DATA = "data";
    private ViewGroup vgTitleMain;
    private ImageView ivShare;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvExtractTip;
    private TextView tvSize;
    private TextView tvAction;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private LinearLayout llProgress;
    private LinearLayout llFileInfo;
    private String jsonParam;
    private String jsonData;
    private JsonParamAction paramAction;
    private MaterialsFileEntity fileEntity;
    private DownLoader downLoader;
    /**
     * setFileStatus has no branch for UNKNOWN; onBackPressed and openWithExtractAppFailed read
     * this value to choose between cancelling and a normal exit, and between two toasts.
     */
    private FileStatus fileStatus = FileStatus.UNKNOWN;
    /**
     * Built lazily on the first low-space download attempt and reused afterwards.
     */
    private ConfirmAlertDialog storageAlter;
    private ConfirmAlertDialog cancelAlertDialog;
    // 文件夹
    private String folder;
    // 文件名
    private String name;
    // 文件大小
    private String fileSizeStr = "";

    /**
     * Only a failure of share type 9 reacts, and only while the activity is neither finishing nor
     * destroyed, so a late callback shows no toast on a closing screen.
     */
    private XesShareListener shareListener = new XesShareListener() {
        @Override
        public void onFailed(int type) {
            if (!isFinishing() && !isDestroyed()) {
                if (type == 9) {
                    openWithExtractAppFailed();
                }
            }
        }

        @Override
        public void onCancel(int type) {
        }

        @Override
        public void onSuccess(int type) {
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XesBarUtils.setLightStatusBar(this, true);
        // Checks the storage permission (code 205) up front without a prompt; downloadFile and
        // fileExplore check it again before touching files.
        XesPermission.checkPermissionNoAlert(this, new int[]{205});
        // Order matters: views must exist before initData writes to them, and initParam must fill
        // fileEntity, folder and name before initData reads them.
        setContentView(R.layout.activity_material_download);
        initViews();
        initParam();
        initData();
    }

    private void initViews() {
        ivShare = findViewById(R.id.materials_download_share);
        ivIcon = findViewById(R.id.materials_download_type_icon_iv);
        tvTitle = findViewById(R.id.materials_download_file_title_tv);
        tvExtractTip = findViewById(R.id.materials_download_extract_tip);
        tvSize = findViewById(R.id.materials_download_file_size_tv);
        llProgress = findViewById(R.id.materials_download_progress_ll);
        tvAction = findViewById(R.id.materials_download_action);
        progressBar = findViewById(R.id.materials_download_progress_bar);
        tvProgress = findViewById(R.id.materials_download_progress_tv);
        llFileInfo = findViewById(R.id.materials_download_info_ll);

        mTitleBar = new AppTitleBar(this, UIUtil.getString(R.string.materials_title));
        vgTitleMain = findViewById(R.id.rl_app_title_main);
        vgTitleMain.setBackgroundColor(Color.WHITE);
        // Confirmation whose confirm button cancels the download task by URL and closes the
        // screen.
        cancelAlertDialog = new ConfirmAlertDialog(MaterialsDownloadActivity.this, getApplication(), false, 1);
        cancelAlertDialog.initInfo("正在下载资料，确定要退出吗？", 6);
        cancelAlertDialog.setVerifyShowText("确定");
        cancelAlertDialog.setCancelShowText("取消");
        cancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDownload();
                finish();
            }
        });
        // Back in the title bar goes through onBackPressed, so a running or failed download is
        // cancelled rather than the screen simply closing.
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                onBackPressed();
            }
        });
        ivShare.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                share();
            }
        });
    }


    /**
     * Builds a share entry from the file's name and share URL; the image path falls back to
     * folder/name when no local path is set yet, which is where a finished download ends up.
     */
    private void share() {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(fileEntity.getName());
        shareEntity.setDescription("更多学习工具、精品课程尽在" + SDKInfo.appName + "！");
        shareEntity.setTip(SDKInfo.appName);
        shareEntity.setAgentKey("datumDownload" + fileEntity.getName());
        shareEntity.setUrl(fileEntity.getShareUrl());
        shareEntity.setImageLocalPath(!TextUtils.isEmpty(fileEntity.getLocalPath()) ? fileEntity.getLocalPath() :
                folder + File.separator + name);
        shareEntity.setShareScene(287);
        shareEntity.setShareType(1);
        ShareFragment.openXesShare(this,
                shareEntity,
                AppSDkInfo.getWxAppId(),
                AppSDkInfo.getQQAppId(),
                shareListener);
    }

    /**
     * getSaveName reads the URL from fileEntity, so the entity must be parsed before folder and
     * name are derived.
     */
    private void initParam() {
        Intent intent = getIntent();
        jsonParam = intent.getStringExtra("extrakey_jsonparam");
        jsonData = intent.getStringExtra(KEY_DATA);
        paramAction = JsonUtil.jsonToObject(jsonParam, JsonParamAction.class);
        fileEntity = JsonUtil.jsonToObject(jsonData, MaterialsFileEntity.class);
        folder = getSaveFolder();
        name = getSaveName();
    }

    /**
     * Fills the header from the entity, then picks the initial state from the type and what is on
     * disk.
     */
    private void initData() {
        tvTitle.setText(fileEntity.getName());
        fileSizeStr = MaterialsFileUtil.getSizeString(fileEntity.getFileSize());
        tvSize.setText(fileSizeStr);
        ivIcon.setImageResource(getFileIcon(fileEntity.getType()));
        ivShare.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(fileEntity.getName());
        // Type "9" is a web page with no file on disk, so the existence and size checks below are
        // skipped.
        if ("9".equals(fileEntity.getType())) {
            setFileStatus(FileStatus.HTML);
            return;
        }
        // Type "10" archives show an extraction tip; other types hide it.
        if ("10".equals(fileEntity.getType())) {
            tvExtractTip.setVisibility(View.VISIBLE);
        } else {
            tvExtractTip.setVisibility(View.GONE);
        }
        if (checkFileExist(folder, name)) {
            // The local path is set before getFileSize, which reads the length from that path.
            fileEntity.setLocalPath(folder + File.separator + name);
            // A shorter file counts as incomplete: 300000 bytes on disk against an expected
            // 1048576 gives MISS, while an equal or larger length gives EXIST.
            if (getFileSize() < fileEntity.getFileSize()) {
                setFileStatus(FileStatus.MISS);
                // Missing or partial files start downloading automatically only on Wi-Fi; on other
                // networks the user must tap the action button.
                if ("wifi".equals(NetWorkHelper.getNetworkType(this))) {
                    downloadFile();
                }
            } else {
                setFileStatus(FileStatus.EXIST);
            }
        } else {
            setFileStatus(FileStatus.MISS);
            if ("wifi".equals(NetWorkHelper.getNetworkType(this))) {
                downloadFile();
            }
        }
    }

    /**
     * Stores the state first so onBackPressed and openWithExtractAppFailed see it, then sets the
     * action button's label, colours and listener for that state.
     */
    private void setFileStatus(FileStatus fileStatus) {
        this.fileStatus = fileStatus;
        switch (fileStatus) {
            case MISS:
                llProgress.setVisibility(View.GONE);
                // Supported types are opened right after download, so the label says download and
                // open instead of only download.
                if (supportType()) {
                    tvAction.setText("下载并打开");
                } else {
                    tvAction.setText("下载");
                }
                tvAction.setBackgroundResource(R.drawable.shape_round_20_solid_eb002a);
                tvAction.setTextColor(Color.WHITE);
                tvAction.setOnClickListener(startDownloadListener);
                break;
            case FAIL:
                tvAction.setText("重试");
                // Rewrites the last progress line in place: a line reading 下载中 (a/b) keeps its
                // sizes and only the leading word becomes 下载失败; with no text yet it shows only the
                // failure word.
                CharSequence process = tvProgress.getText();
                String failProgress;
                if (process != null && process.length() > 0) {
                    failProgress = process.toString().replace("下载中", "下载失败");
                    tvProgress.setText(failProgress);
                } else {
                    tvProgress.setText("下载失败");
                }
                tvAction.setTextColor(Color.WHITE);
                tvAction.setBackgroundResource(R.drawable.shape_round_20_solid_eb002a);
                tvAction.setOnClickListener(startDownloadListener);
                XesToastUtils.showToast("下载失败，请重试");
                break;
            case DOWNLOAD:
                tvAction.setText("取消");
                // The current size comes from the file at the entity's local path, 0 when none is
                // set; onTaskRunning overwrites this line as bytes arrive.
                tvProgress.setText(String.format("下载中 %s/%s",
                        MaterialsFileUtil.getSizeString(getFileSize()),
                        fileSizeStr));
                tvAction.setTextColor(getResources().getColor(R.color.studycenter_color_eb002a));
                tvAction.setBackgroundResource(R.drawable.shape_round_28_stroke_eb002a);
                tvAction.setOnClickListener(cancelDownloadListener);
                break;
            case EXIST:
                llProgress.setVisibility(View.GONE);
                tvAction.setTextColor(Color.WHITE);
                tvAction.setBackgroundResource(R.drawable.shape_round_20_solid_eb002a);
                tvAction.setOnClickListener(exploreFileListener);
                // Video and other supported types open in-app through exploreFileListener; types
                // supportType rejects, such as archives, are handed to another app through
                // exploreOtherFileListener.
                if ("8".equals(fileEntity.getType())) {
                    tvAction.setText("打开");
                    tvAction.setOnClickListener(exploreFileListener);
                } else {
                    if (supportType()) {
                        tvAction.setText("打开");
                        tvAction.setOnClickListener(exploreFileListener);
                    } else {
                        tvAction.setText("使用其他应用打开");
                        tvAction.setOnClickListener(exploreOtherFileListener);
                    }
                }
                // Archives hide the size line once the file is on disk.
                if ("10".equals(fileEntity.getType())) {
                    tvSize.setVisibility(View.GONE);
                }
                break;
            // HTML entries open through htmlExploreListener and never show the progress row.
            case HTML:
                llProgress.setVisibility(View.GONE);
                llProgress.setVisibility(View.GONE);
                tvAction.setText("打开");
                tvAction.setTextColor(Color.WHITE);
                tvAction.setBackgroundResource(R.drawable.shape_round_20_solid_eb002a);
                tvAction.setOnClickListener(htmlExploreListener);
                break;
        }
    }

    /**
     * Length in bytes of the file at the entity's local path; returns 0 when XesFileUtils gives no
     * file for that path.
     */
    private long getFileSize() {
        File file = XesFileUtils.getFileByPath(fileEntity.getLocalPath());
        return file == null ? 0 : file.length();
    }

    /**
     * Types "1" to "9" open inside the app; an empty type, "10" and any other code do not, which
     * changes both the action labels and what happens after a download completes.
     */
    private boolean supportType() {
        if (TextUtils.isEmpty(fileEntity.getType())) {
            return false;
        }
        String type = fileEntity.getType();
        switch (type) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                return true;
            default:
                break;
        }
        return false;
    }

    // 获取文件大图标
    private int getFileIcon(String type) {
        int fileType;
        // Maps the type codes listed in getSaveName to a large icon; any other code gets the
        // unknown icon.
        switch (type) {
            case "1":
                fileType = R.drawable.icon_materials_big_pdf;
                break;
            case "2":
                fileType = R.drawable.icon_materials_big_word;
                break;
            case "3":
                fileType = R.drawable.icon_materials_big_xls;
                break;
            case "4":
                fileType = R.drawable.icon_materials_big_jpg;
                break;
            case "5":
                fileType = R.drawable.icon_materials_big_png;
                break;
            case "6":
                fileType = R.drawable.icon_materials_big_ppt;
                break;
            case "7":
                fileType = R.drawable.icon_materials_big_mp3;
                break;
            case "8":
                fileType = R.drawable.icon_materials_big_mp4;
                break;
            case "9":
                fileType = R.drawable.icon_materials_html;
                break;
            case "10":
                fileType = R.drawable.icon_materials_big_zip;
                break;
            default:
                fileType = R.drawable.icon_materials_big_unknow;
                break;
        }
        return fileType;
    }

    /**
     * The final name is the MD5 of the URL plus an extension, so the same URL always maps to the
     * same file and initData can find an earlier download. The extension is the last regex match
     * of a dot-word before "?" or at the end: a URL ending in report.pdf?sign=1 matches ".pdf?",
     * trimmed to ".pdf".
     */
    private String getSaveName() {
        String url = fileEntity.getUrl();
        List<String> matches = XesRegexUtils.getMatches("(\\.(\\w+)\\?)|(\\.(\\w+)$)", url);
        String ext = "";
        if (matches != null && matches.size() > 0) {
            String matcher = matches.get(matches.size() - 1);
            if (matcher.endsWith("?")) {
                matcher = matcher.substring(0, matcher.length() - 1);
            }
            ext = matcher;
        } else {
            // 1-pdf，2-word，3-excel，4-jpg，5-png，6-ppt，7-mp3，8-mp4，9-html，10-压缩包
            String type = fileEntity.getType();
            // With no extension in the URL the type code chooses one; an unknown code leaves ext
            // empty and the name is the bare MD5.
            switch (type) {
                case "1":
                    ext = ".pdf";
                    break;
                case "2":
                    ext = ".doc";
                    break;
                case "3":
                    ext = ".xls";
                    break;
                case "4":
                    ext = ".jpg";
                    break;
                case "5":
                    ext = ".png";
                    break;
                case "6":
                    ext = ".ppt";
                    break;
                case "7":
                    ext = ".mp3";
                    break;
                case "8":
                    ext = ".mp4";
                    break;
                case "9":
                    ext = ".html";
                    break;
                case "10":
                    ext = ".rar";
                    break;
            }
        }
        return MD5Utils.md5(url) + ext;
    }

    /**
     * Temporary download name: the MD5 of the final name without extension, so an in-progress file
     * is not at folder/name where checkFileExist looks; onTaskComplete renames it.
     */
    private String getTmpName(String name) {
        return MD5Utils.md5(name);
    }

    /**
     * Download directory under external storage, created if missing; initParam computes it once.
     */
    private String getSaveFolder() {
        String folder = XesStorageUtils.getExternalStorageDirectory().getAbsolutePath() + File.separator + FileConfig.downDatumDir;
        XesFileUtils.createOrExistsDir(folder);
        return folder;
    }

    private boolean checkFileExist(String folder, String name) {
        return XesFileUtils.isFileExists(folder + File.separator + name);
    }

    /**
     * Opens the file in an external app through AndroidFileUtils; EXIST uses it for types
     * supportType rejects.
     */
    public OnUnDoubleClickListener exploreOtherFileListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            AndroidFileUtils.openFile(MaterialsDownloadActivity.this, fileEntity.getLocalPath());
        }
    };

    /**
     * Opens the local file in-app via fileExplore, which checks the storage permission first.
     */
    private OnUnDoubleClickListener exploreFileListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            fileExplore(fileEntity.getLocalPath());
        }
    };

    private OnUnDoubleClickListener cancelDownloadListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            cancelDownload();
        }
    };

    private OnUnDoubleClickListener startDownloadListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            downloadFile();
        }
    };

    /**
     * Opens the web entry through a custom intent action instead of downloading it. URLs
     * containing "AxhSignup/detail" get the current user's enstuId and "/1" appended as extra path
     * segments.
     */
    private OnUnDoubleClickListener htmlExploreListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            Intent intent1 = new Intent();
            intent1.putExtra("whichActivity", "MaterialsDownload");
            intent1.setAction("android.intent.action.VIEWXUEERSIJZH");
            String url = fileEntity.getUrl();
            if (url.contains("AxhSignup/detail")) {
                intent1.setData(Uri.parse(url + "/" + UserBll.getInstance().getMyUserInfoEntity().getEnstuId() + "/1"));
            } else {
                intent1.setData(Uri.parse(url));
            }
            startActivityForResult(intent1, REQUEST_DOWNLOAD_CODE);
        }
    };

    /**
     * Checks permission, then free space, then starts the task; either failed check returns before
     * any task is created.
     */
    private void downloadFile() {
        if (!XesPermission.checkPermissionNoAlert(mContext, new int[]{205})) {
            XesToastUtils.showToast("请检查储存权限");
            return;
        }
        if (!isEnoughFileSpace()) {
            // The dialog is built once and reused; its confirm button opens the system storage
            // settings.
            if (storageAlter == null) {
                storageAlter = new ConfirmAlertDialog(this, getApplication(), false, 4);
                storageAlter.initInfo("无法下载", "可用存储空间不足，" +
                        "无法下载资料，您可以在系统设置中管理存储空间", 4);
                storageAlter.setVerifyShowText("好的");
                storageAlter.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent2 = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
                        startActivity(intent2);
                    }
                });
            }
            storageAlter.showDialog();
            return;
        }
        // Resets the progress line to zero of the expected size before the first progress
        // callback.
        tvProgress.setText(String.format("下载中 (%s/%s)",
                MaterialsFileUtil.getSizeString(0),
                MaterialsFileUtil.getSizeString(fileEntity.getFileSize())));
        // The task is loaded by URL, the same key cancelDownload cancels by, and written to folder
        // plus the temporary name; callbacks come on the main thread because the listener updates
        // views directly.
        Downloader.creator()
                .load(fileEntity.getUrl())
                .setFilePath(folder + getTmpName(name))
                .setPriority(1)
                .setListenerMainThread(true)
                .setTaskType("StudyMaterials")
                .addListener(simpleTaskListener)
                .start();
    }

    /**
     * True only when external storage is mounted and its free space in MiB exceeds
     * MaterialsFileUtil.minStorageSpace; unmounted storage counts as not enough.
     */
    private boolean isEnoughFileSpace() {
        String state = Environment.getExternalStorageState();
        // 判断SDCard是否存在并且是可用的
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getAbsolutePath());
            // 获取单个数据块的大小（Byte）
            long blockSize = stat.getBlockSizeLong();
            // 获取空闲数据块的数量
            long availableBlocks = stat.getAvailableBlocksLong();
            // 可用的字节数量
            long available = availableBlocks * blockSize;
            // 转换成为兆
            long l = available >> 20;
            // Shifting by 20 divides by 1048576: 262144 free blocks of 4096 bytes is 1073741824
            // bytes, giving 1024.
            double restSpace = l;
            if (restSpace > MaterialsFileUtil.minStorageSpace) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Per-task state lives in the listener: lastProgress throttles view updates, and fileSize with
     * fileSizeStr caches the formatted total the task reports.
     */
    private SimpleTaskListener simpleTaskListener = new SimpleTaskListener() {
        private long lastProgress = 0L;
        private long fileSize = 0L;
        private String fileSizeStr = "";

        // Shows the progress row and enters DOWNLOAD; counters are reset so a retried download
        // starts its throttling from zero.
        @Override
        public void onTaskStart(AbsTask task) {
            super.onTaskStart(task);
            llProgress.setVisibility(View.VISIBLE);
            setFileStatus(FileStatus.DOWNLOAD);
            tvAction.setOnClickListener(cancelDownloadListener);
            lastProgress = 0L;
            this.fileSize = 0L;
            this.fileSizeStr = MaterialsDownloadActivity.this.fileSizeStr;
        }

        @Override
        public void onTaskStop(AbsTask task) {
            super.onTaskStop(task);
        }

        @Override
        public void onTaskCancel(AbsTask task) {
            super.onTaskCancel(task);
        }

        // Failure enters FAIL, which turns the action into a retry; onBackPressed also cancels in
        // this state.
        @Override
        public void onTaskFail(AbsTask task, String error) {
            super.onTaskFail(task, error);
            setFileStatus(FileStatus.FAIL);
        }

        // Logs a click event with subject, course and grade ids from paramAction, blank strings
        // when it is null.
        @Override
        public void onTaskComplete(AbsTask task) {
            super.onTaskComplete(task);
            BuryUtil.click(R.string.click_03_116_002,
                    paramAction == null ? "" : paramAction.getSubjectId(),
                    paramAction == null ? "" : paramAction.getCourseId(),
                    paramAction == null ? "" : paramAction.getGradeId(),
                    fileEntity.getType());
            String filePath = task.getFilePath();
            // Without a path from the task there is nothing to rename, so the screen stays in
            // DOWNLOAD.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            File tmpFile = new File(filePath);
            String fileName = tmpFile.getName();
            String fileFolder = tmpFile.getParent();
            // Renames the temporary file to the final name in the folder the task wrote it to,
            // adding a separator only if the parent path lacks one.
            XesFileUtils.reName(fileFolder + (fileFolder.endsWith(File.separator) ? "" : File.separator) + fileName, name);
            llProgress.setVisibility(View.GONE);
            String localPath = folder + File.separator + name;
            // The entity's local path is set before opening, because explore's image branch reads
            // the path from the entity.
            fileEntity.setLocalPath(localPath);
            // Supported types open at once and the screen closes with RESULT_OK; others stay here
            // in EXIST offering another app.
            if (supportType()) {
                fileExplore(localPath);
                setResult(RESULT_OK);
                finish();
            } else {
                setFileStatus(FileStatus.EXIST);
            }
        }

        @Override
        public void onTaskRunning(AbsTask task, String key, long currentLength) {
            super.onTaskRunning(task, key, currentLength);
            long totalLength = task.getFileSize();
            // Skips updates less than 1024 bytes past the last shown one, unless the current
            // length equals the total.
            if (currentLength - 1024 * 1L < lastProgress && currentLength != totalLength) {
                return;
            }
            // 文件大于1M并且进度间隔小于100K不更新
            if (currentLength > 1024L * 1024L - 9 && currentLength - 1024L * 100L < lastProgress) {
                return;
            }
            lastProgress = currentLength;
            // Re-formats the total only when the task reports a new non-zero size, reusing the
            // cached text otherwise.
            if (totalLength != 0L) {
                if (TextUtils.isEmpty(fileSizeStr) || fileSize != totalLength) {
                    fileSize = totalLength;
                    fileSizeStr = MaterialsFileUtil.getSizeString(fileSize);
                }
            }
            // An unknown total leaves the bar untouched, which also avoids dividing by zero below.
            if (totalLength == 0) {
                return;
            }
            // Multiplies before dividing in long arithmetic: 512000 of 2048000 bytes gives
            // 51200000 / 2048000 = 25.
            progressBar.setProgress((int) (currentLength * 100L / totalLength));
            tvProgress.setText(String.format("下载中 (%s/%s)",
                    MaterialsFileUtil.getSizeString(currentLength), fileSizeStr));
        }
    };

    /**
     * If the permission is already held the check returns true and explore runs immediately;
     * otherwise the callback runs explore on grant or shows a toast on denial.
     */
    private void fileExplore(final String localPath) {
        if (XesPermission.checkPermissionNoAlert(this, new PermissionCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {
                XesToastUtils.showToast("请检查储存权限");
            }

            @Override
            public void onGuarantee(String permission, int position) {
                explore(localPath);
            }
        }, new int[]{205})) {
            explore(localPath);
        }
    }

    private void explore(String localPath) {
        // A missing path or file resets to MISS so the action button offers the download again.
        if (TextUtils.isEmpty(localPath) || !XesFileUtils.isFileExists(localPath)) {
            setFileStatus(FileStatus.MISS);
            XesToastUtils.showToast("资料文件不存在，请重新下载");
            return;
        }
        // Routes by type code or, failing that, by the extension in the path: videos to
        // MaterialsVideoActivity, images to a one-item preview, everything else to
        // MaterialsExploreActivity with the original params and the entity serialized back to
        // JSON.
        if ("8".equals(fileEntity.getType()) || localPath.contains(".mp4")) {
            MaterialsVideoActivity.start(this, fileEntity);
        } else if ("5".equals(fileEntity.getType()) || localPath.contains(".png") || "4".equals(fileEntity.getType()) ||
                localPath.contains(".jpg")) {
            // The preview reads the entity's local path; both shown callers set it to the same
            // value as localPath beforehand.
            ImageGalleryEntity galleryEntity = new ImageGalleryEntity();
            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(fileEntity.getLocalPath());
            galleryEntity.setNormalImgUrls(imgUrls);
            galleryEntity.setOriginalImgUrls(imgUrls);
            galleryEntity.setCurrentPosition(0);
            galleryEntity.setType(ImageGalleryEntity.TYPE_IMAGE);
            galleryEntity.setTitleName(fileEntity.getName());
            galleryEntity.setLocalPath(fileEntity.getLocalPath());
            galleryEntity.setShareUrl(fileEntity.getShareUrl());
            ImagePreviewActivity.startImagePreviewActivity(mContext, galleryEntity, false, true);
        } else {
            MaterialsExploreActivity.start(this, jsonParam, JsonUtil.toJson(fileEntity));
        }
    }

    /**
     * During DOWNLOAD or FAIL, back cancels the task and finishes through cancelDownload instead
     * of the default exit.
     */
    @Override
    public void onBackPressed() {
        if (fileStatus == FileStatus.DOWNLOAD || fileStatus == FileStatus.FAIL) {
            cancelDownload();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Sets ShareFragment's callback to null on teardown, since shareListener calls back into
        // this activity.
        ShareFragment.setCallBack(null);
        super.onDestroy();
    }

    /**
     * Cancels by URL, the key the download was loaded with; the screen finishes even when there is
     * no URL to cancel.
     */
    private void cancelDownload() {
        if (fileEntity != null && !TextUtils.isEmpty(fileEntity.getUrl())) {
            Downloader.creator().cancelTask(fileEntity.getUrl());
        }
        finish();
    }

    /**
     * Runs after a type 9 share failure; DOWNLOAD gets the still-downloading message and every
     * other state the not-downloaded one.
     */
    private void openWithExtractAppFailed() {
        if (fileStatus == FileStatus.DOWNLOAD) {
            XesToastUtils.showToast("文件下载中，暂无法用其他应用打开");
        } else {
            XesToastUtils.showToast("文件未下载，暂无法用其他应用打开");
        }
    }
}
