/*
 * Shows a casting panel that finds TV receivers on the network through the casting SDK, lists
 * them, and starts screen mirroring to the one the user taps. initTvProjectionStart is the entry
 * point: it makes the panel visible and, when no mirror is running, registers this view's
 * listeners with ProjectionDeviceManager, binds the SDK and starts browsing. Device lists arrive
 * through mUIListener and are diffed into BrowseAdapter on the UI thread, while mirror start, stop
 * and error events arrive through mMirrorListener. The selected receiver lives in the adapter and
 * is shared by the item click handler, startMirror, the mirror callbacks and exitTvProjection,
 * which disconnects it, detaches the listeners and hides the panel.
 */
package com.garrora.publish.video.player.control;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.BleState;
import com.hpplay.sdk.source.api.IBleBrowseStateListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.BrowserConfigBean;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.adapter.projection.BrowseAdapter;
import com.garrora.publish.video.player.listener.projection.IUIUpdateListener;
import com.garrora.publish.video.player.manager.projection.ProjectionDeviceManager;
import com.garrora.publish.video.player.ui.projection.BookVpTvDiffCallback;
import com.garrora.publish.video.player.utils.BookVideoTrackUtil;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * Acts as the click listener for every interactive child and as the permission-result callback;
 * the layout inflated at construction decides between the vertical and the standard variant.
 */
public class BookVpTvProjectionView extends ConstraintLayout implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    private final static String TAG = "BookVpTvProjectionView";
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    /**
     * Same value as the request code passed as a literal in initPermissions.
     */
    private final static int REQUEST_MUST_PERMISSION = 100;

    public ConstraintLayout rlRoot;
    public ImageView tvHelpBack;
    public ImageView tvClose;
    public ConstraintLayout tvTipViewLL;
    public TextView tvTipText;

    private TextView tvProjectionErrorTip;
    private ProjectionDeviceManager connectManager;

    public ConstraintLayout tvProjectionContentCL;
    public ConstraintLayout tvProjectionErrorCL;
    public Button btProjectionOut;
    public Button btSearchAgain;

    public TextView tvHelpText;
    public WebView mWebView;


    private RecyclerView mBrowseRecyclerView;
    private BrowseAdapter mBrowseAdapter;
    private ProgressBar mBrowseProgressBar;
    private ConstraintLayout clTitleTip;
    /**
     * A value of 1 selects the vertical layout and its extra web settings; any other value,
     * including the default 0, selects the standard layout. It is read from the styled attribute
     * before init runs, so the one-argument constructor always leaves it at 0.
     */
    private int mOrientation = 0;
    /**
     * Static, so every panel shares one instance; it only logs, and only when the BLE advertise
     * state reports Bluetooth turned off.
     */
    static private IBleBrowseStateListener mBleBrowseStateListener = new IBleBrowseStateListener() {
        //BLE开启时广告状态回调
        @Override
        public void onBrowseResult(BleState bleState) {
            if (bleState == BleState.BLE_ADVERTISE_BT_TURNED_OFF)
                // 蓝牙未开启，无法广播
                BookLogger.e(TAG, "蓝牙未开启");

        }
    };


    /**
     * Code-only constructor: no attributes are read, so the standard layout is inflated.
     */
    public BookVpTvProjectionView(@NonNull Context context) {
        super(context);
        init();
    }

    public BookVpTvProjectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookVpTvProjectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The orientation must be read before init because init picks the layout from it; the
        // TypedArray is recycled right after the read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BookVpTvProjectionView, defStyleAttr, 0);
        mOrientation = array.getInt(R.styleable.BookVpTvProjectionView_projection_orientation, 0);
        array.recycle();
        BookLogger.e(TAG, "mOrientation = " + mOrientation);
        init();
    }

    /**
     * Inflation and view lookup are wrapped so a failure is logged instead of thrown; after such a
     * failure the view fields can stay null, and the handlers below check them before use.
     */
    private void init() {
        try {
            if (mOrientation == 1) {
                LayoutInflater.from(getContext()).inflate(R.layout.video_vp_tv_projection_vertical_view, this, true);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.video_vp_tv_projection_view, this, true);
            }
            initView();
        } catch (Exception e) {
            BookLogger.e(TAG, "initViewError: " + e.toString());
        }
    }

    /**
     * Binds the child views by id, sends their clicks to onClick and prepares the hidden help
     * page; the listener on the root exists so taps on empty panel space are consumed.
     */
    private void initView() {
        rlRoot = findViewById(R.id.tv_projection_view_root);
        tvHelpBack = findViewById(R.id.tv_help_back);
        clTitleTip = findViewById(R.id.cl_tv_tip);
        tvTipText = findViewById(R.id.tv_tip_text);
        tvHelpText = findViewById(R.id.tv_help_text);
        tvClose = findViewById(R.id.tv_close);
        tvTipViewLL = findViewById(R.id.tv_tip_view_ll);
        tvProjectionContentCL = findViewById(R.id.tv_projection_content_cl);
        tvProjectionErrorCL = findViewById(R.id.tv_projection_error_cl);
        tvProjectionErrorTip = findViewById(R.id.tv_projection_error_text);

        btSearchAgain = findViewById(R.id.tv_projection_search_again);
        btProjectionOut = findViewById(R.id.tb_tv_projection_out_button);
        mBrowseProgressBar = findViewById(R.id.tv_loading);
        mWebView = findViewById(R.id.help_webView);
        // A zero color is fully transparent, so the panel background shows through the help page.
        mWebView.setBackgroundColor(0);
        mWebView.loadUrl("https://static.videohelp.example/h5/static_html/video_help.html");
        // The help page stays hidden until the tip bar is tapped.
        mWebView.setVisibility(GONE);
        rlRoot.setOnClickListener(this);
        tvHelpBack.setOnClickListener(this);
        clTitleTip.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        btSearchAgain.setOnClickListener(this);
        btProjectionOut.setOnClickListener(this);
        initRecyclerView();
        // In the vertical layout the extra empty_view also closes the panel, the back and close
        // icons lose their side margins, and the help page gets zoom and wide-viewport settings
        // plus a client that adds a viewport tag after each page load.
        if (mOrientation == 1) {
            findViewById(R.id.empty_view).setOnClickListener(this);
            ConstraintLayout.LayoutParams backParams = (ConstraintLayout.LayoutParams) tvHelpBack.getLayoutParams();
            backParams.setMarginStart(0);
            tvHelpBack.setLayoutParams(backParams);
            tvHelpBack.invalidate();

            ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) tvClose.getLayoutParams();
            closeParams.setMarginEnd(0);
            tvClose.setLayoutParams(closeParams);
            tvClose.invalidate();
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.setInitialScale(150);
            WebSettings settings = mWebView.getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // The page is loaded again after this client is set, so that load finishes through
            // onPageFinished and gets the viewport tag.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                    super.onPageFinished(view, url);
                    injectViewportFix();
                }
            });
            mWebView.loadUrl("https://static.videohelp.example/h5/static_html/video_help.html");
        }
    }

    /**
     * Appends a viewport meta tag to the page head by script: device width, initial scale 1.5,
     * maximum scale 2.0, user scaling allowed. It runs only from the vertical layout's
     * onPageFinished.
     */
    private void injectViewportFix() {
        String js = "var meta = document.createElement('meta');" + "meta.name = 'viewport';" + "meta.content = 'width=device-width, initial-scale=1.5, " + "maximum-scale=2.0, user-scalable=yes';" + "document.getElementsByTagName('head')[0].appendChild(meta);";
        mWebView.evaluateJavascript(js, null);
    }

    private void initRecyclerView() {
        mBrowseAdapter = new BrowseAdapter(getContext());
        mBrowseAdapter.setOnSelectListener(mOnSelectListener);

        mBrowseRecyclerView = findViewById(R.id.tv_list);
        mBrowseRecyclerView.setAdapter(mBrowseAdapter);
        // A tap on the receiver already being mirrored is ignored; any other tap, including any
        // tap while nothing is mirroring, makes that receiver the selection and starts a new
        // mirror to it.
        mBrowseAdapter.setOnItemClickListener((position, info) -> {
            if (isMirroring() && mBrowseAdapter != null && mBrowseAdapter.getSelectServiceInfo() != null) {
                if (info.equals(mBrowseAdapter.getSelectServiceInfo())) {
                    return;
                }
            }
            mBrowseAdapter.setSelectServiceInfo(info);
            startMirror();
            // The same tracking call is sent with 0 here, 1 in onStart and 2 in onError.
            BookVideoTrackUtil.hmkClickVideoProjectionType(0);
            BookLogger.d(TAG, "startMirror: " + info.getName() + " mBrowseAdapter.setOnItemClickListener");
        });

        // While the adapter holds no devices, the spinner and loading title stay up until
        // updateBrowseAdapter gets a non-empty list.
        if (mBrowseAdapter == null || mBrowseAdapter.getDatas().isEmpty()) {
            mBrowseProgressBar.setVisibility(VISIBLE);
            tvTipText.setText(getResources().getString(R.string.video_tv_projection_load_tip_title));
        } else {
            mBrowseProgressBar.setVisibility(GONE);
            tvTipText.setText(getResources().getString(R.string.video_tv_projection_tip_title));
        }
    }

    /**
     * Posted to the UI thread because SDK callbacks call it. It always stops the spinner, but
     * swaps the list for the error panel only when the adapter has no devices, so a timeout after
     * devices were found keeps them listed.
     */
    private void setBrowseErrorTipViewShow() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBrowseProgressBar.setVisibility(GONE);
                if (mBrowseAdapter != null && mBrowseAdapter.getDatas().isEmpty()) {
                    mBrowseRecyclerView.setVisibility(View.GONE);
                    tvProjectionErrorCL.setVisibility(View.VISIBLE);
                    tvProjectionErrorTip.setText(getResources().getString(R.string.video_tv_projection_tip_error_2));
                }
            }
        });
    }

    /**
     * Used by the search-again button: it brings back the spinner and list and hides the error
     * panel before any result arrives.
     */
    private void setBrowseLoadingViewShow() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBrowseProgressBar.setVisibility(VISIBLE);
                mBrowseRecyclerView.setVisibility(View.VISIBLE);
                tvProjectionErrorCL.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only logs; the selection itself is set by the item click listener.
     */
    private final BrowseAdapter.OnSelectListener mOnSelectListener = serviceInfo -> BookLogger.d(TAG, "BrowseAdapter.OnSelectListener clicked ");

    @Override
    public void onClick(View v) {
        // Back from help restores the device list, the tip bar and the close icon, and hides the
        // help page and its title.
        if (v.getId() == R.id.tv_help_back) {
            if (mWebView == null || tvProjectionContentCL == null || tvHelpBack == null || clTitleTip == null || tvHelpText == null || tvClose == null)
                return;
            tvProjectionContentCL.setVisibility(VISIBLE);
            clTitleTip.setVisibility(VISIBLE);
            tvClose.setVisibility(VISIBLE);
            mWebView.setVisibility(GONE);
            tvHelpText.setVisibility(GONE);
            tvHelpBack.setVisibility(GONE);

        } else if (v.getId() == R.id.cl_tv_tip) {
            // Opening help hides the content as INVISIBLE rather than GONE, so it keeps its space
            // in the layout.
            if (tvHelpBack == null || clTitleTip == null || tvHelpText == null || tvClose == null || mWebView == null || tvProjectionContentCL == null)
                return;
            mWebView.setVisibility(VISIBLE);
            tvHelpBack.setVisibility(VISIBLE);
            tvHelpText.setVisibility(VISIBLE);
            clTitleTip.setVisibility(GONE);
            tvClose.setVisibility(GONE);
            tvProjectionContentCL.setVisibility(INVISIBLE);
        } else if (v.getId() == R.id.tv_close || v.getId() == R.id.empty_view) {
            // Closing while a mirror runs only hides the panel and leaves the cast and its
            // listeners in place; otherwise exitTvProjection tears them down first.
            if (isMirroring() == false) {
                exitTvProjection();
            }
            setVisibility(GONE);
            removeTipView();
        } else if (v.getId() == R.id.tv_projection_search_again) {
            // Starts a fresh browse with the same config as initSDK and shows the loading state at
            // once.
            startBrowseDeviceList();
            setBrowseLoadingViewShow();
        } else if (v.getId() == R.id.tb_tv_projection_out_button) {
            // Ends the running cast and closes the panel.
            exitTvProjection();
        } else if (v.getId() == R.id.tv_projection_view_root) {
            // 点击根布局时只拦截事件，不做处理
        }
    }


    /**
     * Requests storage and both location permissions together if any one is denied; -1 is the
     * value of PackageManager.PERMISSION_DENIED. The cast to Activity throws if the view's context
     * is not an Activity, and the catch logs that.
     */
    private void initPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1 || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == -1 || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == -1) {
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                    return;
                }
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "Tvprojection Permissions Error:" + e.toString());
        }
    }


    /**
     * When a mirror is already running, only the disconnect button is shown and the SDK is not set
     * up again; otherwise the tip is shown and the SDK is bound and starts browsing.
     */
    public void initTvProjectionStart() {
        setVisibility(VISIBLE);
        if (isMirroring()) {
            if (tvTipViewLL == null || btProjectionOut == null) return;
            tvTipViewLL.setVisibility(View.GONE);
            btProjectionOut.setVisibility(View.VISIBLE);
        } else {
            if (tvTipViewLL != null && btProjectionOut != null) {
                tvTipViewLL.setVisibility(View.VISIBLE);
                btProjectionOut.setVisibility(View.GONE);
            }
            initSDK();
        }
    }

    /**
     * 开始镜像
     */
    private void startMirror() {
        // Builds receiver settings for the adapter's current selection and starts mirroring;
        // success or failure arrives later through mMirrorListener. The numeric levels and types
        // are SDK option values passed as they stand.
        LelinkPlayerInfo info = new LelinkPlayerInfo();//接收端信息
        info.setAutoBitrate(true);//自动调整码率
        info.setLelinkServiceInfo(mBrowseAdapter.getSelectServiceInfo());//服务信息
        info.setBitRateLevel(5);
        info.setResolutionLevel(3);
        info.setMirrorSendTimeout(10);
        info.setMirrorAudioType(2);
        info.setFullScreen(0);
        LelinkSourceSDK.getInstance().disableExternalAudio();//屏蔽外接音
        LelinkSourceSDK.getInstance().startMirror(info);//开始镜像
    }

    /**
     * Registers this view's UI and player listeners with the shared ProjectionDeviceManager, then
     * chains the manager's bind, browse, connect and player listeners into the SDK before bindSdk,
     * so the callbacks are in place when binding starts. The auth and BLE listeners are set
     * afterwards and browsing starts last; exitTvProjection removes the two listeners added here.
     */
    private void initSDK() {
        connectManager = ProjectionDeviceManager.getInstance();
        connectManager.setContext(getContext());
        connectManager.addUIListener(mUIListener);
        connectManager.addPlayerListener(mMirrorListener);
        LelinkSourceSDK.getInstance().setBindSdkListener(connectManager.getBindListener()).setBrowseResultListener(connectManager.getBrowseListener()).setConnectListener(connectManager.getConnectListener()).setNewPlayListener(connectManager.getPlayerListener()).setSdkInitInfo(getContext().getApplicationContext(), getResources().getString(R.string.video_lebo_app_id), getResources().getString(R.string.video_lebo_app_secret)).bindSdk();//初始化SDK
        // 设置认证监听
        LelinkSourceSDK.getInstance().setOption(65540, connectManager.getAuthListener());
        LelinkSourceSDK.getInstance().setBleBrowseStateListener(mBleBrowseStateListener);
        startBrowseDeviceList();
    }

    private void startBrowseDeviceList() {
        // A new config is built on every call; both initSDK and the search-again button use it.
        BrowserConfigBean bean = new BrowserConfigBean();
        // 仅使用乐播网络投屏搜索
        bean.useLelink = true;
        bean.useDlna = false;
        bean.useBLE = false;
        // 是否使用历史投屏设备
        bean.useHistory = false;
        LelinkSourceSDK.getInstance().startBrowse(bean);
    }

    /**
     * 更新设备列表
     */
    private void updateBrowseAdapter(List<LelinkServiceInfo> infos) {
        // Device lists come from SDK callbacks, so all view work is posted to the UI thread. An
        // empty list leads to the error-tip logic, and a non-empty one shows the list with the
        // normal title.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBrowseProgressBar == null || mBrowseRecyclerView == null || tvProjectionErrorCL == null || tvTipText == null)
                    return;
                if (infos.isEmpty()) {
                    setBrowseErrorTipViewShow();
                } else {
                    mBrowseProgressBar.setVisibility(GONE);
                    tvTipText.setText(getResources().getString(R.string.video_tv_projection_tip_title));
                    mBrowseRecyclerView.setVisibility(View.VISIBLE);
                    tvProjectionErrorCL.setVisibility(View.GONE);

                }
                List<LelinkServiceInfo> datas = mBrowseAdapter.getDatas();
                // The diff is taken before updateDatas so the callback still sees the old adapter
                // data; dispatching it afterwards redraws only the rows that changed.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new BookVpTvDiffCallback(datas, infos));
                mBrowseAdapter.updateDatas(infos);
                result.dispatchUpdatesTo(mBrowseAdapter);
                // If the selected receiver is still in the new list, the list scrolls to it; for
                // example, with the selection at index 3 of five devices, position 3 is brought
                // into view.
                if (mBrowseRecyclerView != null && !infos.isEmpty() && mBrowseAdapter.getSelectServiceInfo() != null) {
                    if (infos.contains(mBrowseAdapter.getSelectServiceInfo())) {
                        int selectIndex = infos.indexOf(mBrowseAdapter.getSelectServiceInfo());
                        mBrowseRecyclerView.scrollToPosition(selectIndex);
                    }
                }
            }
        });
    }

    /**
     * Browse timeout and browse stop both go to the error-tip logic, which shows the error panel
     * only when no devices are listed; network, connect, disconnect and bind events are ignored
     * here.
     */
    private final IUIUpdateListener mUIListener = new IUIUpdateListener() {
        @Override
        public void onUpdateDevices(final List<LelinkServiceInfo> infos) {
            updateBrowseAdapter(infos);
        }

        @Override
        public void onBrowseTimeout() {
            setBrowseErrorTipViewShow();
        }

        @Override
        public void onBrowseStop() {
            setBrowseErrorTipViewShow();
        }

        @Override
        public void onNetChanged() {

        }

        @Override
        public void onConnect(LelinkServiceInfo info) {

        }

        @Override
        public void onDisconnect(LelinkServiceInfo info) {

        }

        @Override
        public void onBindSuccess() {
        }
    };

    /**
     * 播放状态为 5 或 11 时视为正在镜像
     */
    private boolean isMirroring() {
        // Reads the SDK play state through getOption; a result that is not an Integer counts as
        // not mirroring.
        Object options = LelinkSourceSDK.getInstance().getOption(1048626);
        if (options instanceof Integer) {
            Integer i = (Integer) options;
            if (i == 5 || i == 11) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only start, stop, error and the password info codes are acted on; the other callbacks do
     * nothing.
     */
    private final INewPlayerListener mMirrorListener = new INewPlayerListener() {
        @Override
        public void onStart(CastBean castBean) {
            if (mBrowseAdapter == null) return;
            LelinkServiceInfo serviceInfo = mBrowseAdapter.getSelectServiceInfo();
            if (null != serviceInfo) {
                BookLogger.i(TAG, "onStartMirror-- " + serviceInfo.getName() + " --镜像开始");
                // The selection is read again inside the posted task. The success toast needs a
                // selection, but the tip and button swap runs either way.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBrowseAdapter == null) return;
                        LelinkServiceInfo serviceInfo = mBrowseAdapter.getSelectServiceInfo();
                        if (serviceInfo != null) {
                            ToastUtils.show(serviceInfo.getName() + " 投屏成功");
                        }
                        tvTipViewLL.setVisibility(View.GONE);
                        btProjectionOut.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Tracking is sent even when there is no selection.
            BookVideoTrackUtil.hmkClickVideoProjectionType(1);

        }

        @Override
        public void onPause(CastBean castBean) {
            BookLogger.i(TAG, "onPauseMirror");
        }

        @Override
        public void onStop(CastBean castBean) {
            // Any stop runs the full exit on the UI thread: listeners are detached, the receiver
            // is disconnected and the panel is hidden.
            BookLogger.i(TAG, "onStopMirror");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitTvProjection();
                }
            });
        }

        @Override
        public void onInfo(CastBean castBean, int what, int extra) {

        }

        @Override
        public void onPositionUpdate(CastBean castBean, long position, long duration) {
        }

        @Override
        public void onLoading(CastBean castBean) {
        }

        @Override
        public void onInfo(CastBean castBean, int what, String message) {
            if (what == 46 || what == 47)
                BookLogger.i(TAG, "onInfo - - 需要输入密码");
        }

        @Override
        public void onSeekComplete(CastBean castBean, int position) {

        }

        @Override
        public void onCompletion(CastBean castBean, int what) {
        }

        @Override
        public void onVolumeChanged(CastBean castBean, float percent) {

        }

        @Override
        public void onError(CastBean info, int what, int extra) {
            // Maps the SDK extra code to a toast message; codes 0 and -2 share the authentication
            // failure text, and unlisted codes get the generic unknown text. The panel and the
            // listeners stay as they are after an error.
            String error = "";
            switch (extra) {
                case 211004:
                    error = "此设备不支持镜像";
                    break;
                case 211052:
                    error = "接收端不支持此镜像";
                    break;
                case 210004:
                    error = "接收端不在线";
                    break;
                case 211002:
                    error = "申请录屏权限被拒绝";
                    break;
                case 211001:
                    error = "申请录屏权限发生异常";
                    break;
                case 211050:
                    error = "网络通讯异常";
                    break;
                case 211051:
                    error = "SDK不支持镜像";
                    break;
                case 211054:
                    error = "输入异常";
                    break;
                case 211053:
                    error = "没有云镜像权益";
                    break;
                case 211026:
                    error = "请输入密码";
                    break;

                case 0:
                case -2:
                    error = "SDK认证失败";
                    break;

                default:
                    error = "未知异常";
            }
            if (TextUtils.isEmpty(error)) {
                error = "镜像 onError " + what + "/" + extra;
            }
            ToastUtils.show(error);
            BookVideoTrackUtil.hmkClickVideoProjectionType(2);
        }
    };

    /**
     * Detaches the listeners first, then disconnects the selected receiver and clears the adapter
     * data; with no selection nothing is disconnected and the list is kept. The panel is hidden
     * and reported removed in every case.
     */
    public void exitTvProjection() {
        if (connectManager != null) {
            connectManager.removeListener(mMirrorListener);
            connectManager.removeUIListener(mUIListener);
        }
        if (mBrowseAdapter != null && mBrowseAdapter.getSelectServiceInfo() != null) {
            LelinkSourceSDK.getInstance().disconnect(mBrowseAdapter.getSelectServiceInfo());
            mBrowseAdapter.clearDatas();
        }
        setVisibility(GONE);
        removeTipView();
        BookVideoTrackUtil.hmkClickVideoProjectionExit();
    }

    /**
     * Tells BookVpDialogStatistics this view is gone; both close paths call it.
     */
    private void removeTipView() {
        BookVpDialogStatistics.getInstance().addOrRemoveView(BookVpTvProjectionView.this, false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The SDK is bound only when the first result is granted; an empty result array, as on a
        // cancelled request, is logged and ignored.
        if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            BookLogger.e(TAG, "onRequestPermissionsResult ignore");
        } else {
            initSDK();
        }
    }
}
