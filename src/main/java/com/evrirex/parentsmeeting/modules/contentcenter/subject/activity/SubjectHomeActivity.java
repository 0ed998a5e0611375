/*
 * Loads a subject's content as a list of templates through a presenter and shows it in a
 * pull-to-refresh RecyclerView. It also controls an embedded video card and hosts an audio player
 * backed by a bound service. onCreate reads ids from a JSON intent extra, builds the presenter
 * with them, sets up the views and starts the first load. The presenter then answers through the
 * SubjectHomeView callbacks: loading, data, edition, title, empty and failure. A scroll listener
 * shares scrollY, hasBanner, mIsLand, isStatusBarDark and isPlayCompleted with those callbacks to
 * switch the title-bar style and to pause or resume the video. EventBus events (registered in
 * onCreate, unregistered in onDestroy) drive audio playback and list filtering.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.ContextInstance;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.AudioPlayerService;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.EditionBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.EditionSelectDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.SubjectHomePlayerController;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.SubjectHomePresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.SubjectHomeView;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.SubjectHomeAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment.AudioPlayerPlayListDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioZenoEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioZenoItemEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.MultiTemplateAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClassEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.template.videocard.LiteracyVideoCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CardPlayVideoView;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, as the pull-to-refresh listener and as the video card's listener,
 * so most state changes arrive as callbacks rather than direct calls.
 */
public class SubjectHomeActivity extends XrsBaseFragmentActivity implements SubjectHomeView,
        OnRefreshListener, LiteracyVideoCardController.OnVideoCardControlListener {
    private DataLoadView dataLoadView;
    private SmartRefreshLayout srlRefreshLayout;
    private RecyclerView rvContent;
    private RelativeLayout rlAppTitleRightContent;
    private MultiTemplateAdapter adapter;
    private SubjectHomePlayerController mPlayerController;
    private AudioPlayerService audioPlayerService;

    private LiteracyVideoCardController mVideoCardController;
    private View statusBarPlaceholder;

    private SubjectHomePresenter mPresenter;
    /**
     * Records which style setStatusBarStyle last applied, so the scroll listener restyles only
     * when the wanted style differs from the current one.
     */
    private boolean isStatusBarDark;
    private int color_black;
    private int color_fdfd;
    private int color_fff;
    private int color_trans;
    /**
     * Running sum of scroll deltas, clamped at 0, and set back to 0 every time the list is jumped
     * to the top; it is compared with the title bar height and with video_height.
     */
    private int scrollY;
    /**
     * Set only when the first template id is 102 or 212; while false, the scroll listener ignores
     * all scrolling and the first item gets no negative offset.
     */
    boolean hasBanner = false;
    private boolean isTopVideo;
    /**
     * Height of a 16:9 area as wide as the screen, in integer pixels; for a width of 1080 it is
     * 1080*9/16 = 607.
     */
    private int video_height;
    private SeekBar videoProcess;
    private ImageButton videoClose;
    /**
     * 视频播放完成播放状态
     */
    private boolean isPlayCompleted;
    /**
     * videoStyle starts as VIDEO_STYLE_PAGE and videoComplete sets it back to that value;
     * onPlayComplete acts only when it equals VIDEO_STYLE_FLOAT.
     */
    private int VIDEO_STYLE_FLOAT = 1;
    private int VIDEO_STYLE_PAGE = 2;
    private int videoStyle = VIDEO_STYLE_PAGE;
    /**
     * 横屏幕状态
     */
    private boolean mIsLand;
    private AudioPlayerPlayListDialog playerPlayListDialog;
    /**
     * Holds the result of bindService, so onDestroy calls unbindService only when binding was
     * accepted.
     */
    private boolean isAudioPlayerServiceBound = false;
    /**
     * Once the service connects, the activity takes the service instance, registers playerCallback
     * with it and hands it to the player controller for the progress bar.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The instanceof check keeps the cast from failing if the binder is of another type;
            // in that case audioPlayerService stays null.
            if (service instanceof AudioPlayerService.AudioPlayerBinder) {
                audioPlayerService = ((AudioPlayerService.AudioPlayerBinder) service).getService(SubjectHomeActivity.this);
                audioPlayerService.addPlayerCallBack(playerCallback);
                //设置播放进度条
                if (mPlayerController != null)
                    mPlayerController.setAudioPlayerService(audioPlayerService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Drops only the reference; the callback stays registered on the old service object.
            audioPlayerService = null;
        }
    };

    /**
     * The only work done here is updating the playing id in the open playlist dialog; completion
     * is left empty.
     */
    private final AudioPlayerService.PlayerCallbackEx playerCallback = new AudioPlayerService.PlayerCallbackEx() {

        @Override
        public void onAudioInfoUpdate(AudioPlayerAudioInfoBean audioInfoBean) {
            super.onAudioInfoUpdate(audioInfoBean);
            // playerPlayListDialog is null until the playlist button has opened it once.
            if (playerPlayListDialog!=null && audioInfoBean!=null){
                playerPlayListDialog.updatePlayingId(audioInfoBean.getId());
            }
        }

        @Override
        public void onCompletion( Object dataSource, AudioPlayerManager audioPlayerManager) {
        }
    };

    private String channelId;
    private String gradeId;
    private String provinceId;
    private String legaoSubjectId;
    private String divisionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_home);
        video_height = XesScreenUtils.getScreenWidth() * 9 / 16;
        color_black = getResources().getColor(R.color.COLOR_000000, getTheme());
        color_fdfd = getResources().getColor(R.color.COLOR_FDFDFF, getTheme());
        color_fff = getResources().getColor(R.color.COLOR_FFFFFF, getTheme());
        color_trans = getResources().getColor(R.color.transparent, getTheme());
        // Must run before the presenter is built, because the five ids parsed here go into its
        // constructor.
        parseH5Param();
        mPresenter = new SubjectHomePresenter(mContext, channelId, gradeId, provinceId, legaoSubjectId,divisionId);
        mPresenter.attachView(this);
        // Views are built after the presenter is attached and before refreshData, so the
        // presenter's callbacks find initialized views; initStatusBar needs mTitleBar, which
        // initView2 creates.
        initView2();
        initData();
        initListener();
        initStatusBar();
        mPresenter.refreshData(true);
        EventBus.getDefault().register(this);

        //播放服务绑定
        Intent intent = new Intent(this, AudioPlayerService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the connection result arrives
        // later, so audioPlayerService may still be null during the first callbacks.
        isAudioPlayerServiceBound = bindService(
                intent,//内容
                serviceConnection,//连接
                BIND_AUTO_CREATE//如果没有 这里设置成1 表示自动创建
        );
    }

    /**
     * Reads the ids from the JSON string extra. optString gives an empty string for a missing key,
     * and a missing or empty extra leaves every id null. Malformed JSON calls finish(), but
     * onCreate still continues afterwards.
     */
    private void parseH5Param() {
        String param = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                channelId = jsonObject.optString("channelId");
                gradeId = jsonObject.optString("gradeId");
                provinceId = jsonObject.optString("provinceId");
                legaoSubjectId = jsonObject.optString("legaoSubjectId");
                divisionId = jsonObject.optString("divisionId");

            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * The title bar is created in code, not looked up. The status bar placeholder is a bare view
     * that initStatusBar inserts into the title bar.
     */
    public void initView2() {
        mTitleBar = new AppTitleBar(this, "");
        statusBarPlaceholder = new View(mContext);
        dataLoadView = (DataLoadView) findViewById(R.id.dlv_subject_home);
        srlRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh_layout);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rlAppTitleRightContent = (RelativeLayout) findViewById(R.id.rl_right_content);
        videoProcess = (SeekBar) findViewById(R.id.sbar_detail_video_mediacontroller_controls_seekbar);
        // The seek bar only displays video progress. Disabling touch, click and focus leaves
        // onProcess as the one thing that moves it.
        videoProcess.setClickable(false);
        videoProcess.setEnabled(false);
        videoProcess.setFocusable(false);
        videoClose = (ImageButton) findViewById(R.id.imgbtn_course_detailfloat_video_close_icon);
        mPlayerController = findViewById(R.id.player_controller);
        dataLoadView.setShowLoadingBackground(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //返回或者重新展示的时候清除返回的sourceid
        XesBusinessUtils.clearSubjectSourceId();
    }

    private LinearLayout llEdition;
    private TextView tvEdition;
    private ImageView ivEditionArrow;
    private EditionSelectDialog editionSelectDialog;

    /**
     * Builds the edition chip in the title bar only once; the early return means later edition
     * results keep the first EditionBean captured by the click listener. The default edition is
     * the first checked item, otherwise the item at index 0, so an empty list would throw.
     */
    private void initEditionView(final EditionBean edition) {
        if (llEdition != null) {
            return;
        }
        llEdition = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_subject_home_edition_right, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.height = XesDensityUtils.dp2px(28);
        layoutParams.rightMargin = XesDensityUtils.dp2px(8);
        rlAppTitleRightContent.addView(llEdition, layoutParams);
        tvEdition = llEdition.findViewById(R.id.tv_edition);
        ivEditionArrow = llEdition.findViewById(R.id.iv_edition_arrow);
        // The click is debounced with the app's configured delay. It opens the dialog and reports
        // a click with a copy of the presenter's public params plus version_id.
        llEdition.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                showEditionDialog(edition);
                Map<String, Object> pageParams;
                if (mPresenter.getPublicParam() != null) {
                    // Copying into a new HashMap keeps the added version_id out of the presenter's
                    // own map.
                    pageParams = new HashMap<>(mPresenter.getPublicParam());
                } else {
                    pageParams = new HashMap<>();
                }
                pageParams.put("version_id", mPresenter.getVersion_id());
                XrsBury.clickBury4id(getResources().getString(R.string.click_08_07_016), GSONUtil.GsonString(pageParams));
            }
        });
        //默认教材版本
        EditionBean.ItemListBean defaultEdition = null;

        for (EditionBean.ItemListBean item : edition.getList()) {
            if (item.isChecked()) {
                defaultEdition = item;
                break;
            }
        }
        if (defaultEdition == null) {
            defaultEdition = edition.getList().get(0);
        }

        // On the first visit the dialog opens by itself once and the presenter records that. On
        // later visits the saved edition id is restored, where 0 means none was saved.
        if (mPresenter.isShowedEditions()) {
            mSelectedEditionId = mPresenter.getEditionId();
            if (mSelectedEditionId == 0) {
                mSelectedEditionId = defaultEdition.getEditionId();
                tvEdition.setText(defaultEdition.getText());

            } else {
                // A saved id found in the list keeps its label and returns. A saved id that is no
                // longer listed, such as 5 when the list holds only 3 and 4, falls back to the
                // default edition.
                for (EditionBean.ItemListBean item : edition.getList()) {
                    if (item.getEditionId() == mSelectedEditionId) {
                        tvEdition.setText(item.getText());
                        return;
                    }
                }
                mSelectedEditionId = defaultEdition.getEditionId();
                tvEdition.setText(defaultEdition.getText());
            }

        } else {
            mSelectedEditionId = defaultEdition.getEditionId();
            tvEdition.setText(defaultEdition.getText());
            showEditionDialog(edition);
            mPresenter.saveShowedEditions();
        }
    }

    /**
     * true gives a dark back icon, black title and the light color_fdfd background with dark
     * status bar icons. false gives white icons and text on a transparent background over a
     * banner. The edition chip is restyled only once it exists.
     */
    public void setStatusBarStyle(boolean isBlack) {
        isStatusBarDark = isBlack;
        if (isBlack) {
            mTitleBar.setBtnBackDrawable(R.drawable.cy_bars_bock_icon_normal);
            mTitleBar.setTitleTextColor(color_black);
            mTitleBar.setTitleBackGround(color_fdfd);
            statusBarPlaceholder.setBackgroundColor(color_fdfd);
            XesBarUtils.setLightStatusBar(this, true);
            if (tvEdition != null) {
                tvEdition.setTextColor(color_black);
                ivEditionArrow.setImageResource(R.drawable.icon_centercontent_home_grade_switch_arrow_black);
                llEdition.setBackgroundResource(R.drawable.shape_corners_14dp_66878e9a);
            }
        } else {
            mTitleBar.setBtnBackDrawable(R.drawable.cy_bars_bockwite_icon_normal);
            mTitleBar.setTitleTextColor(color_fff);
            mTitleBar.setTitleBackGround(color_trans);
            statusBarPlaceholder.setBackgroundColor(color_trans);
            XesBarUtils.setLightStatusBar(this, false);
            if (tvEdition != null) {
                tvEdition.setTextColor(color_fff);
                ivEditionArrow.setImageResource(R.drawable.icon_centercontent_home_grade_switch_arrow);
                llEdition.setBackgroundResource(R.drawable.shape_corners_14dp_white);
            }
        }
    }

    /**
     * From KitKat on, the status bar is made transparent and the placeholder, sized to the status
     * bar height, is inserted at index 0 of the title bar root. This pushes the title content
     * below the status bar. The root is assumed to be a LinearLayout.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //俩板块隐藏,第一个 高斯模糊图片,第二个status
            XesBarUtils.setTransparentForImageView(this, null);
            XesBarUtils.setLightStatusBar(this, false);
            ((LinearLayout) mTitleBar.getRootView()).addView(statusBarPlaceholder,
                    0,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesBarUtils.getStatusBarHeight(mContext)));
            setStatusBarStyle(true);
        }
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The early return comes before scrollY is updated, so without a banner the offset
                // is not tracked at all.
                if (!hasBanner) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                if (scrollY < 0)
                    scrollY = 0;
                // In landscape the offset is still tracked, but style and video are left alone.
                if (mIsLand) {
                    return;
                }
                Log.d("yyyyyy", "scrollY===" + scrollY + "==video_height==" + video_height);
                // For a title bar 200 px tall, scrolling to 250 switches to the dark style and
                // scrolling back to 150 switches to the light one.
                if (scrollY > mTitleBar.getRootView().getHeight()) {
                    if (!isStatusBarDark) {
                        setStatusBarStyle(true);
                    }
                } else {
                    if (isStatusBarDark) {
                        setStatusBarStyle(false);
                    }
                }
                // After the video finishes, scrolling no longer restarts it until onStartPlay
                // clears the flag.
                if (isPlayCompleted) {
                    return;
                }
                // With video_height 607, the video pauses once scrollY reaches 607 and plays again
                // when it drops below that.
                if (scrollY >= video_height) {
                    if (mVideoCardController != null && mVideoCardController.isPlaying()) {
                        mVideoCardController.pause();
                        Log.d("yyyyyy", "pause===");
                    }
                } else {
                    if (mVideoCardController != null && !mVideoCardController.isPlaying()) {
                        mVideoCardController.play();
                        Log.d("yyyyyy", "play===");
                    }
                }

            }
        });
    }

    @Override
    public void initView() {
    }

    private void initData() {
        initRecycleView();
        // Orientation is read once here and read again only in onConfigurationChanged when a video
        // card is bound.
        mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void initListener() {
        // Tapping the error or empty view retries with a first-time load, which hides the list
        // while loading.
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                mPresenter.refreshData(true);
            }
        });
        // Pull-to-refresh goes through onRefresh, which loads with isFrist false, so the current
        // list stays visible.
        srlRefreshLayout.setOnRefreshListener(this);
        videoClose.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                videoComplete();
            }
        });
        //播放列表
        mPlayerController.setOnPlayListClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Opens the playlist only when the service is connected and has a current track.
                // It passes the service's play list, current id and index, and a flag taken from
                // the player manager's state.
                if (audioPlayerService != null && audioPlayerService.getAudioPlayerInfo() != null)
                    playerPlayListDialog = AudioPlayerPlayListDialog.open(
                            SubjectHomeActivity.this,
                            (ArrayList) audioPlayerService.getPlayList(),
                            audioPlayerService.getAudioPlayerInfo().getId(),
                            SubjectHomeActivity.this.getClass().getSimpleName(),
                            audioPlayerService.getCurrentAudioIndex(),
                            audioPlayerService.getAudioPlayerManager().getState() == 4
                    );
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        // The adapter is a SubjectHomeAdapter held through its MultiTemplateAdapter type.
        adapter = new SubjectHomeAdapter();
        rvContent.setAdapter(adapter);
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // When there is a banner that is not a top video, the first item gets a bottom
                // offset of minus 32 dp, so the next item overlaps the banner by 32 dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    if (hasBanner && !isTopVideo) {
                        outRect.bottom = -XesDensityUtils.dp2px(32);
                    }
                }
            }
        });
    }

    /**
     * Delayed runnables check this so they do nothing after the activity is destroyed.
     */
    private boolean isAlive() {
        return !isDestroyed();
    }

    /**
     * Resets the style and, after 800 ms, tells the video card to pause as a page video; onDestroy
     * removes the pending task.
     */
    private void videoComplete() {
        videoStyle = VIDEO_STYLE_PAGE;
        if (mVideoCardController == null) {
            return;
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAlive())
                    mVideoCardController.onPageVideoPause();
            }
        }, 800);
    }

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the activity.
     */
    private Handler uiHandler = new Handler();

    /**
     * Edition shown in the chip; 0 means none has been chosen yet.
     */
    private int mSelectedEditionId;

    /**
     * The dialog is built once, with the edition list given on the first call. Choosing a new
     * edition saves it, relabels the chip, reloads fully and reports the choice. Choosing the
     * current one only scrolls back to the top. Every call to show reports an exposure event.
     */
    private void showEditionDialog(EditionBean edition) {
        if (editionSelectDialog == null) {
            editionSelectDialog = new EditionSelectDialog(this, edition);
            editionSelectDialog.setOnSelectEditionListener(new EditionSelectDialog.OnSelectEditionListener() {
                @Override
                public void onSelected(EditionBean.ItemListBean editionBean) {
                    if (mSelectedEditionId != editionBean.getEditionId()) {
                        mSelectedEditionId = editionBean.getEditionId();
                        mPresenter.saveEditionId(editionBean.getEditionId());
                        tvEdition.setText(editionBean.getText());
                        mPresenter.refreshData(true);
                        Map<String, Object> pageParams;
                        if (mPresenter.getPublicParam() != null) {
                            pageParams = new HashMap<>(mPresenter.getPublicParam());
                        } else {
                            pageParams = new HashMap<>();
                        }
                        pageParams.put("version_id", String.valueOf(mSelectedEditionId));
                        XrsBury.clickBury4id(getResources().getString(R.string.click_08_07_017), GSONUtil.GsonString(pageParams));
                    } else {
                        // getRealCount guards against scrolling an empty list.
                        if (adapter != null && adapter.getRealCount() > 0) {
                            rvContent.smoothScrollToPosition(0);
                            scrollY = 0;
                        }
                    }
                }
            });
        }
        editionSelectDialog.setSelectedId(mSelectedEditionId);
        editionSelectDialog.show();

        Map<String, Object> pageParams;
        if (mPresenter.getPublicParam() != null) {
            pageParams = new HashMap<>(mPresenter.getPublicParam());
        } else {
            pageParams = new HashMap<>();
        }
        pageParams.put("version_id", mPresenter.getVersion_id());
        pageParams.put("selectversion_id", String.valueOf(mPresenter.getEditionId()));
        XrsBury.showBury4id(getResources().getString(R.string.show_08_07_016), GSONUtil.GsonString(pageParams));
    }

    /**
     * A first load hides the refresh layout and shows the loader without a background. Later loads
     * put an opaque white background behind the loader over the list instead. bringToFront draws
     * the loader above the list.
     */
    @Override
    public void showLoading(boolean isFrist) {
        if (dataLoadView != null) {
            if (!isFrist) {
                dataLoadView.setBackGroundColor(0xFFFFFFFF);
                dataLoadView.setShowLoadingBackground(true);
            }
            dataLoadView.bringToFront();
            dataLoadView.showLoadingView();
        }
        if (srlRefreshLayout != null && isFrist)
            srlRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
            dataLoadView.setShowLoadingBackground(false);
        }
        if (srlRefreshLayout != null)
            srlRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * result.get(0) assumes the presenter never delivers an empty list here; empty data goes
     * through onDataIsEmpty. The first template's id decides between the banner layouts and the
     * plain layout.
     */
    @Override
    public void onLoadDataSucceed(List<TemplateEntity> result) {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
        if (srlRefreshLayout != null)
            srlRefreshLayout.setVisibility(View.VISIBLE);
        if (result.get(0).getTemplateId() == 102) {
            hasBanner = true;
            setStatusBarStyle(false);
        } else if (result.get(0).getTemplateId() == 212) {
            hasBanner = true;
            isTopVideo = true;
            mTitleBar.hideTitle();
            setStatusBarStyle(false);
        } else {
            //占一行
            if (srlRefreshLayout != null) {
                // Without a banner, the list is pushed below the title bar by 50 dp plus the
                // status bar height; the cast assumes the refresh layout sits in a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) srlRefreshLayout.getLayoutParams();
                layoutParams.topMargin = XesDensityUtils.dp2px(50) + XesBarUtils.getStatusBarHeight(mContext);
                srlRefreshLayout.setLayoutParams(layoutParams);
            }
            setStatusBarStyle(true);
        }
        if (adapter != null)
            adapter.setNewData(result);
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        if (rvContent != null) {
            // New data always starts at the top, so scrollY is reset to keep the scroll listener's
            // thresholds right.
            rvContent.scrollToPosition(0);
            scrollY = 0;
        }

        // The 150 ms delay lets the RecyclerView lay out the new data before it is measured. One
        // extra entity is appended only if the content can scroll or is already scrolled.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAlive() && (rvContent.canScrollVertically(1) || rvContent.computeVerticalScrollOffset() > 0)) {//还要移动才可以
                    TemplateEntity entity = new TemplateEntity();
                    entity.setTemplateId(1);//不合法的templateId
                    SubjectHomeActivity.this.adapter.addData(entity);
                }
            }
        }, 150);

    }

    @Override
    public void onLoadEditionSucceed(EditionBean edition) {
        // Because initEditionView returns early after its first run, later edition results have no
        // effect on the chip.
        initEditionView(edition);
    }

    @Override
    public void onLoadTitleSucceed(String title) {
        mTitleBar.setTitle(title);
    }

    /**
     * Clears the list, shows the empty tip in the load view and hides the list, using the dark
     * style since there is no banner behind the title.
     */
    @Override
    public void onDataIsEmpty() {
        if (adapter != null)
            adapter.setNewData(null);
        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource(getResources().getString(R.string.data_is_empty_tip_default));
            dataLoadView.showErrorView(1, 2);
        }
        if (srlRefreshLayout != null)
            srlRefreshLayout.setVisibility(View.INVISIBLE);
        setStatusBarStyle(true);
    }

    /**
     * The refresh spinner is always stopped. If items are already shown they stay and a network
     * toast appears; otherwise the full-screen error view replaces the list.
     */
    @Override
    public void onLoadDataFailure(String message) {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        if (adapter != null && adapter.getItemCount() > 0) {
            XesToastUtils.showToast(getString(com.evrirex.parentsmeeting.base.R.string.error_net_exception));
            return;
        }
        if (dataLoadView != null) { //全屏错误提示
            dataLoadView.setWebErrorTipResource(message);
            dataLoadView.showErrorView(1, 1);
        }
        if (srlRefreshLayout != null)
            srlRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.refreshData(false);
    }

    /**
     * Keeps the most recently bound controller for the scroll listener, lifecycle calls and
     * orientation changes.
     */
    @Override
    public void onBindVideoCard(LiteracyVideoCardController videoCardController) {
        mVideoCardController = videoCardController;
        videoCardController.setVideoProcessInterface(new LiteracyVideoCardController.VideoProcessInterface() {
            @Override
            public void onProcess(long position, long duration) {
                // Maps position to the seek bar scale; position 30000 of duration 120000 with max
                // 100 gives 25. A position of 0 leaves the bar unchanged.
                if (position > 0) {
                    double l = position * 1.0 / duration;
                    int progressValue = (int) (l * videoProcess.getMax());
                    videoProcess.setProgress(progressValue);
                }
            }

            @Override
            public void onPlayError(int processTime) {
            }

            @Override
            public void onStartPlay() {
                // Clearing the flag lets the scroll listener pause and resume the video again.
                isPlayCompleted = false;
                setStatusBarStyle(false);
            }

            @Override
            public void onPlayComplete() {
                isPlayCompleted = true;
                setStatusBarStyle(false);
            }

            @Override
            public void onScrollToTop() {
                // Keeps scrollY in step with the jump to the top so the style and video thresholds
                // stay right.
                rvContent.scrollToPosition(0);
                scrollY = 0;
            }
        });
    }

    /**
     * Orientation is tracked only while a video card is bound. Landscape sets full screen.
     * Portrait clears full screen, resets scrollY and scrolls to the top after the next layout
     * pass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mVideoCardController != null) {
            mVideoCardController.onConfigurationChanged(newConfig);
            mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (mIsLand) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
            } else {
                scrollY = 0;
                getWindow().setFlags(
                        0,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
                if (rvContent != null) {
                    rvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (rvContent != null) {
                                if (rvContent.getChildCount() > 0) {
                                    rvContent.scrollToPosition(0);
                                }
                            }
                            Log.d("ssssssssss", "rvContent.scrollToPosition");
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape on a device the pad rules do not support, Back rotates to portrait instead
        // of leaving.
        if (mIsLand && !WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSwitchScreen(boolean isSmallScreen, LiteracyVideoCardController pageVideoController, CardPlayVideoView pageVideoView) {

    }

    /**
     * Only a float-style video reacts to completion here; videoStyle is never set to float within
     * this class.
     */
    @Override
    public void onPlayComplete() {
        if (videoStyle == VIDEO_STYLE_FLOAT && mVideoCardController != null) {
            videoComplete();
        }
    }

    @Override
    public void endTimeBury() {
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected XrsUiManagerInterface initUi() {
        // Returns null, as does initUIData, so the base activity gets no UI manager or UI data
        // from this class.
        return null;
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    /**
     * Resumes the video and the adapter and starts an FPS monitor under the page key; onPause ends
     * the same key.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoCardController != null) {
            mVideoCardController.resume();
        }
        if (adapter != null) {
            adapter.onResume();
        }
        XesMonitor.startMonitor("subjectChannelPage", new XesMonitorConfig().addFps(this));
    }

    /**
     * Pauses the video, shows the play icon on a visible audio controller and posts an
     * AudioZenoItemEvent with -1. The adapter pause runs 100 ms later on AppMainHandler, which
     * onDestroy does not clear.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoCardController != null) {
            mVideoCardController.pause();
        }
        if (mPlayerController.getVisibility() == View.VISIBLE) {
            mPlayerController.setPlayIcon(R.drawable.audio_controller_play);
            mPlayerController.getIvSmallPlayStatus().setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new AudioZenoItemEvent(-1));
        if (adapter != null) {
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.onPause();
                }
            }, 100);
        }
        XesMonitor.endMonitor("subjectChannelPage", new XesMonitorConfig().addFps(this));
    }

    /**
     * Cleans up the video controller and the pending uiHandler tasks, then the player controller,
     * and unregisters from EventBus before super.onDestroy. Clearing the context instance is
     * posted to run after that. The service callback is removed and the service unbound; any
     * exception from unbindService is caught and printed.
     */
    @Override
    protected void onDestroy() {
        if (mVideoCardController != null) {
            mVideoCardController.destroy();
            mVideoCardController = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        mPlayerController.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                ContextInstance.getInstance().clear(SubjectHomeActivity.this);
            }
        });

        if (audioPlayerService != null) {
            audioPlayerService.removePlayerCallBack(playerCallback);
        }

        //解除服务绑定
        if (isAudioPlayerServiceBound){
            try {
                unbindService(serviceConnection);
                audioPlayerService=null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Page-view params are the presenter's public params with the PV params laid over them; putAll
     * lets PV values replace any duplicate keys. The result is a JSON string.
     */
    @Override
    protected Object getPvBuryParams() {
        Map<String, Object> pageParams;
        if (mPresenter.getPublicParam() != null) {
            pageParams = new HashMap<>(mPresenter.getPublicParam());
        } else {
            pageParams = new HashMap<>();
        }
        if (mPresenter.getPvParam() != null) {
            pageParams.putAll(mPresenter.getPvParam());
        }
        return GSONUtil.GsonString(pageParams);
    }

    /**
     * Delivered on the main thread; getIs605 picks sifting over refreshing the difficulty list for
     * the given id and position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterSyncClass(SyncClassEvent event) {
        String id = event.getId();
        int position = event.getPosition();
        if (event.getIs605()) {
            mPresenter.siftDifficultyList(id, position);
        } else {
            mPresenter.refreshDifficultyList(id, position);
        }
    }

    /**
     * Shows the audio controller, loads the event's playlist and plays the chosen entry, and opens
     * the full audio player module when the event asks for the detail page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncAudioClass(AudioZenoEvent audioZenoEvent) {
        if (mPlayerController.getVisibility() == View.GONE || mPlayerController.getVisibility() == View.GONE) {
            mPlayerController.setVisibility(View.VISIBLE);
            mPlayerController.getCslBig().setVisibility(View.VISIBLE);
        }
        mPlayerController.setVisibility(View.VISIBLE);
        mPlayerController.setPlayListData(audioZenoEvent.getList(), audioZenoEvent.getIndex());
        mPlayerController.setDataAndPlayAudio(audioZenoEvent.getAudioEntity(), audioZenoEvent.getIndex(), false, audioZenoEvent.isFromButton());
        if (audioZenoEvent.isOpenDetail()) {
            EvriRexRouter.startModule(this, "/contentcenter/freeAudioPlayer/xrsmodule");
        }
    }

    /**
     * Rebinds only the changed item instead of the whole list.
     */
    @Override
    public void onDataUpdate(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Exposes the refresh layout so code holding this activity can reach it.
     */
    public SmartRefreshLayout getSrlRefreshLayout() {
        return srlRefreshLayout;
    }
}
