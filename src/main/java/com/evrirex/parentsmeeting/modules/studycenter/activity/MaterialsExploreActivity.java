/*
 * Opens one downloaded study material in place, choosing a viewer from the lowercase extension of
 * its local path. initData parses the "data" extra into a MaterialsFileEntity, builds the matching
 * view through initView, adds it to the root layout, then calls loadFile once storage permission
 * is granted. loadFile and the pause, resume and destroy hooks all branch on the runtime type of
 * contentView, so each viewer gets only the calls it supports. dataLoadEntity shows loading,
 * failure and retry states over the root, and its refresh action calls loadFile again. The
 * title-bar icon opens the share sheet for the same file.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;
import com.evrirex.parentsmeeting.modules.studycenter.widget.MaterialAudioView;
import com.evrirex.parentsmeeting.modules.studycenter.widget.MaterialsAudioView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.File;

import org.xutils.common.util.LogUtil;

public class MaterialsExploreActivity extends XesBaseActivity implements TbsReaderView.ReaderCallback, XesShareListener {


    private static final String TAG = "MaterialsExploreActivit";
    private RelativeLayout rootView;
    private View contentView;
    /**
     * Parsed once in initData and read by loadFile, share and openWithTbsReader; it must be set
     * before any of them runs.
     */
    private MaterialsFileEntity fileEntity;
    private String jsonParam;
    private ImageView ivBack;
    private DataLoadEntity dataLoadEntity;
    private String jsonData;
    private ViewGroup vgTitleMain;

    /**
     * The JSON in data must describe a MaterialsFileEntity, because initData parses it from the
     * "data" key.
     */
    public static void start(Context context, String param, String data) {
        Intent intent = new Intent(context, MaterialsExploreActivity.class);
        intent.putExtra("extrakey_jsonparam", param);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
        XesBarUtils.setLightStatusBar(this, true);
        setContentView(R.layout.activity_material_exprole);
        findView();
        initData();
    }

    /**
     * The reader reports back through this activity as its ReaderCallback; match_parent makes it
     * fill the root layout.
     */
    private TbsReaderView createTbsReaderView() {
        TbsReaderView view = new TbsReaderView(this, this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private WebView createWebView() {
        XesWebView webView = new XesWebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new XesWebViewClient());
        webView.setWebChromeClient(new XesWebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        return webView;
    }

    private void initData() {
        jsonParam = getIntent().getStringExtra(FILE_PATH);
        jsonData = getIntent().getStringExtra(KYE_DATA);
        // The parsed entity is used at once for the title and the view, so the "data" extra must
        // hold valid JSON for this class.
        fileEntity = JsonUtil.jsonToObject(jsonData, MaterialsFileEntity.class);
        mTitleBar.setTitle(fileEntity.getName());
        // The view is chosen and attached before the permission check, so the right viewer is
        // already on screen when loading starts.
        contentView = initView(fileEntity.getLocalPath());
        // This centers smaller children, such as the unsupported-file layout.
        rootView.setGravity(Gravity.CENTER);
        rootView.addView(contentView);
        // When the check returns false, only the toast is shown here. Loading is left to
        // onGuarantee, and onDeny closes the screen. When it returns true, the file loads directly
        // below.
        if (!XesPermission.checkPermissionNoAlert(mContext, new PermissionCallback() {
            @Override
            public void onGuarantee(String permission, int position) {
                loadFile();
            }

            @Override
            public void onDeny(String permission, int position) {
                finish();
            }

            @Override
            public void onFinish() {

            }
        }, new int[]{205})) {
            XesToastUtils.showToast("请开启存储权限");
            return;
        }
        loadFile();
    }

    private void loadFile() {
        // The branch follows the view that initView created, so the file is opened the way its
        // extension asked for.
        if (contentView instanceof TbsReaderView) {
            openWithTbsReader();
        } else if (contentView instanceof WebView) {
            Uri fileUri = Uri.fromFile(new File(fileEntity.getLocalPath()));
            String url = fileUri.toString();
            ((WebView) contentView).loadUrl(url);
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        } else if (contentView instanceof VideoView) {
            VideoView videoView = (VideoView) contentView;
            Uri uri = Uri.fromFile(new File(fileEntity.getLocalPath()));
            videoView.setVideoURI(uri);
            ((VideoView) contentView).start();
        } else if (contentView instanceof MaterialsAudioView) {
            ((MaterialsAudioView) contentView).setData(fileEntity.getLocalPath(), fileEntity.getName());
        }

    }

    private void openWithTbsReader() {
        Bundle bundle = new Bundle();
        // The bundle uses the keys the TBS reader reads: a writable temp folder in external cache,
        // and the file path.
        bundle.putString(KEY_TEMP_PATH, getExternalCacheDir().getAbsolutePath());
        bundle.putString(FILE_PATH, fileEntity.getLocalPath());
        QbSdk.setDownloadWithoutWifi(true);
        // The loading state is posted first. Each outcome below replaces it with either the
        // success state or an empty state with a tip.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        if (!QbSdk.isTbsCoreInited()) {
            dataLoadEntity.setDataIsEmptyTip(R.string.materials_desc_of_x5_inited_fail);
            postDataLoadEvent(dataLoadEntity.dataIsEmpty());

        }
        // preOpen receives the same extension that chose this view, such as "pdf". A false result
        // means the reader cannot open that type, so the open-failure tip is shown instead of
        // calling openFile.
        boolean preOpenSuccess = ((TbsReaderView) contentView).preOpen(getFileType(fileEntity.getLocalPath()), false);
        if (!preOpenSuccess) {
            dataLoadEntity.setDataIsEmptyTip(R.string.materials_desc_of_open_file_fail);
            postDataLoadEvent(dataLoadEntity.dataIsEmpty());
        } else {
            postDataLoadEvent(dataLoadEntity.webDataSuccess());
            ((TbsReaderView) contentView).openFile(bundle);
        }
    }

    private View initView(String localPath) {

        // The switch compares strings, so it relies on getFileType returning lowercase. Extensions
        // not listed, such as jpeg or the empty string, reach default.
        switch (getFileType(localPath)) {

            case FileType.PPT:
            case FileType.PPTX:
            case FileType.DOC:
            case FileType.DOCX:
            case FileType.XLS:
            case FileType.XLSX:
            case FileType.TXT:
            case FileType.PDF:
            case FileType.EPUB:
            case FileType.MP4:
                return createTbsReaderView();
            case FileType.JPG:
            case FileType.PNG:
            case FileType.HTML:
                return createWebView();
            case FileType.MP3:
                return createAudioView();
            case FileType.RAR:
            case FileType.ZIP:
                return createUnSupportView();
            default:
                return createUnSupportView();
        }
    }

    /**
     * Built as MaterialAudioView but stored as MaterialsAudioView, which is the type loadFile,
     * onResume and onDestroy test for.
     */
    private MaterialsAudioView createAudioView() {
        MaterialsAudioView view = new MaterialAudioView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private View createUnSupportView() {
        // Inflating with a null parent drops the XML root's layout params, so the root layout
        // applies its own defaults when it adds this view.
        return LayoutInflater.from(this).inflate(R.layout.view_materials_unsupported_file, null);
    }


    /**
     * The values must stay lowercase to match getFileType's output in the switch.
     */
    static class FileType {
        public static final String DOC = "doc";
        public static final String DOCX = "docx";
        public static final String PPT = "ppt";
        public static final String PPTX = "pptx";
        public static final String XLS = "xls";
        public static final String XLSX = "xlsx";
        public static final String TXT = "txt";
        public static final String PDF = "pdf";
        public static final String EPUB = "epub";
        public static final String ZIP = "zip";
        public static final String RAR = "rar";
        public static final String MP4 = "mp4";

        public static final String JPG = "jpg";
        public static final String JPEG = "jpeg";
        public static final String PNG = "png";
        public static final String HTML = "html";

        public static final String MP3 = "mp3";

    }

    /**
     * The extension is everything after the last dot, lowercased: "/a/Notes.PDF" gives "pdf". With
     * no dot, lastIndexOf returns -1, so the whole path comes back lowercased and matches no case.
     * Null or empty input gives "".
     */
    private String getFileType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        try {
            return filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();
        }catch (StringIndexOutOfBoundsException e){
            e.printStackTrace();
            return "";
        }

    }

    private static final String KEY_TBS_CACHE = "TbsCache";
    private static final String KYE_DATA = "data";

    private static final String KEY_TEMP_PATH = "tempPath";
    /**
     * Used both as an Intent extra key in initData and as the file-path key in the TBS bundle.
     */
    private static final String FILE_PATH = "filePath";

    /**
     * An empty override, so this screen does not run the inherited orientation logic.
     */
    @Override
    public void setPadOrientationIfNeed() {
    }

    private void findView() {
        rootView = (RelativeLayout) findViewById(R.id.materials_explore_root);
        mTitleBar = new AppTitleBar(this);
        ivBack = (ImageView) findViewById(R.id.materials_explore_share_iv);
        vgTitleMain = (ViewGroup) findViewById(R.id.rl_app_title_main);
        vgTitleMain.setBackgroundColor(Color.WHITE);
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // 分享
                share();
            }
        });
        // Bound to the same root as contentView, so its loading and empty states cover the viewer
        // area.
        dataLoadEntity = new DataLoadEntity(R.id.materials_explore_root, 4);
        dataLoadEntity.setShowLoadingBackground(false);
        dataLoadEntity.setOverrideBackgroundColor(R.color.COLOR_FFFFFF);
        // Retry only reloads once a viewer exists, because loadFile branches on contentView.
        dataLoadEntity.setRunableRefresh(new Runnable() {
            @Override
            public void run() {
                if (contentView != null) {
                    loadFile();
                }
            }
        });
    }


    private void share() {
        ShareEntity shareEntity = new ShareEntity();
        // Title, agent key and local image path all come from fileEntity, so share needs initData
        // to have run.
        shareEntity.setTitle(fileEntity.getName());
        shareEntity.setDescription("更多学习工具、精品课程尽在" + SDKInfo.appName + "！");
        shareEntity.setTip(SDKInfo.appName);
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("datumDownload" + fileEntity.getName());
        shareEntity.setUrl(fileEntity.getShareUrl());
        shareEntity.setImageLocalPath(fileEntity.getLocalPath());
        shareEntity.setShareScene(287);
        shareEntity.setShareType(1);
        ShareFragment.openXesShare(this, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), this);
    }


    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
        Log.e(TAG, "onCallBackAction() called with: integer = [" + integer + "], o = [" + o + "], o1 = [" + o1 + "]");
    }


    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        // Each viewer type gets its own teardown before super.onDestroy. This stops the reader,
        // destroys the web view and releases the audio player while the activity is still valid.
        if (contentView != null) {
            if (contentView instanceof TbsReaderView) {
                ((TbsReaderView) contentView).onStop();
            } else if (contentView instanceof WebView) {
                ((WebView) contentView).destroy();
            } else if (contentView instanceof VideoView) {
                ((VideoView) contentView).stopPlayback();
            } else if (contentView instanceof MaterialsAudioView) {
                ((MaterialsAudioView) contentView).release();
            }
        }
        super.onDestroy();
    }


    @Override
    public void onSuccess(int success) {
        LogUtil.d("type : " + success);
    }

    @Override
    public void onCancel(int cancel) {

    }

    @Override
    public void onFailed(int failed) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the web view and the video view are paused here; the audio view is left playing on
        // pause and only gets onResume.
        if (contentView instanceof WebView) {
            ((WebView) contentView).onPause();
        } else if (contentView instanceof VideoView) {
            ((VideoView) contentView).pause();
        } else if (contentView instanceof MaterialsAudioView) {
        } else {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The TBS reader gets no resume call; only the web and audio views are resumed.
        if (contentView instanceof TbsReaderView) {
        } else if (contentView instanceof WebView) {
            ((WebView) contentView).onResume();
        } else if (contentView instanceof MaterialsAudioView) {
            ((MaterialsAudioView) contentView).onResume();
        } else {
        }
    }
}
