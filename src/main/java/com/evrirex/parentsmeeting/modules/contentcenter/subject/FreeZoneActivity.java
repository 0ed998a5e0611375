/*
 * Shows a tabbed content zone for one channel, with a floating audio player bar. The channel id
 * comes from a JSON intent extra. The presenter's reply supplies the tab list, and each tab gets a
 * FreeZoneFragment in a ViewPager2 linked to a TabLayout. Tab text colours, the back icon and the
 * status bar style all follow one shared flag, set by the selected fragment whenever the page
 * changes. Audio playback goes through a bound AudioPlayerService and EventBus events; video card
 * callbacks are forwarded to whichever fragment is current. Tab-dependent methods only work after
 * onLoadDataSucceed has filled the tabs list.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.ContextInstance;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment.AudioPlayerPlayListDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment.FreeAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment.FreeZoneFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioZenoEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioZenoItemEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter.FreeHomePresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter.FreeTabEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter.IFreeZoneView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.videocard.LiteracyVideoCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CardPlayVideoView;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FreeZoneActivity extends XesBaseActivity implements FreeZoneFragment.IFreeZoneController, LiteracyVideoCardController.OnVideoCardControlListener, IFreeZoneView {

    private TabLayout tab_layout;
    private ViewPager2 viewPager;
    private boolean isStatusBarDark;
    private int color_fff;
    private int color_trans;
    private DataLoadView dataLoadView;
    FreeHomePresenter presenter;
    private String channelId;
    private List<FreeTabEntity.ConfigDTO> tabs;
    private FreeZoneFragment currentFragment;
    private int[] scrollTopColors;                          //滚动顶部tab 选中/未选中颜色
    /**
     * Two state rows for the tab ColorStateList: row 0 is the selected state, and row 1 is the
     * empty set that matches any view.
     */
    private int[][] states = new int[2][];
    private ImageView iv_back;
    private View view_top_bg;
    private SubjectHomePlayerController mPlayerController;
    private String click_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_zone);
        color_fff = getResources().getColor(R.color.COLOR_FFFFFF, getTheme());
        color_trans = getResources().getColor(R.color.transparent, getTheme());
        // Index 0 is the selected tab colour and index 1 the unselected colour, matching the order
        // of the rows in states.
        scrollTopColors = new int[]{getResources().getColor(R.color.COLOR_333333), getResources().getColor(R.color.COLOR_999999)};
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{};
        // The view is attached before initData runs, so the presenter can call back showLoading
        // and onLoadDataSucceed on this activity.
        presenter = new FreeHomePresenter(this);
        presenter.attachView(this);
        // channelId must be parsed before initData, because the request is keyed by it.
        parseH5Param();
        initView2();
        initData();
        EventBus.getDefault().register(this);
        Intent audioPlayService = new Intent(this, AudioPlayerService.class);
        // The returned flag records whether the bind was accepted; onDestroy reads it to decide
        // whether to unbind.
        isAudioPlayerServiceBound = bindService(audioPlayService, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bar shows the play icon while the activity is paused, and the small play-status
        // indicator is hidden.
        if (mPlayerController.getVisibility() == View.VISIBLE) {
            mPlayerController.setPlayIcon(R.drawable.audio_controller_play);
            mPlayerController.getIvSmallPlayStatus().setVisibility(View.GONE);
        }
        // Index -1 is broadcast on every pause.
        EventBus.getDefault().post(new AudioZenoItemEvent(-1));
    }

    private void parseH5Param() {
        // With no extra at all, channelId stays null and the activity keeps running. Only a JSON
        // value without channelId, or one that fails to parse, closes the screen.
        String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonParam)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonParam);
                channelId = jsonObject.optString("channelId");
                if (TextUtils.isEmpty(channelId)) finish();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    public void initView2() {
        dataLoadView = (DataLoadView) findViewById(R.id.dlv_subject_home);
        dataLoadView.setShowLoadingBackground(false);
        iv_back = findViewById(R.id.iv_back);
        view_top_bg = findViewById(R.id.view_top_bg);
        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // Swiping is disabled, so pages change only through the tab strip.
        viewPager.setUserInputEnabled(false);
        mPlayerController = findViewById(R.id.player_controller);
        iv_back.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                FreeZoneActivity.this.finish();
            }
        });
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                // Tapping the load view retries the same request that initData made.
                presenter.requestData(true, channelId);
            }
        });
        mPlayerController.setOnPlayListClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The dialog opens only once the service has connected and holds both a current
                // audio item and a manager. The last argument is a boolean taken from the
                // manager's state.
                if (audioPlayerService != null) {
                    if (audioPlayerService.getAudioPlayerInfo() != null && audioPlayerService.getAudioPlayerManager() != null) {
                        // The dialog is kept in a field so that playerCallback can update its
                        // highlighted item as playback moves on.
                        playerPlayListDialog = AudioPlayerPlayListDialog.open(FreeZoneActivity.this,
                                (ArrayList) audioPlayerService.getPlayList(),
                                audioPlayerService.getAudioPlayerInfo().getId(),
                                FreeZoneActivity.this.getClass().getSimpleName(), audioPlayerService.getCurrentAudioIndex(), audioPlayerService.getAudioPlayerManager().getState() == 4);
                    }
                }
            }
        });
    }

    /**
     * tab 配置
     */
    private void initTab() {
        List<Fragment> fragments = new ArrayList<>();
        // There is one fragment per tab, in config order, so a page position is also the index
        // into tabs and into fragments.
        for (int i = 0; i < tabs.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("channelId", tabs.get(i).getId());
            bundle.putSerializable("channelName", tabs.get(i).getName());
            FreeZoneFragment lvFragment = FreeZoneFragment.newInstance(bundle);
            // Each fragment gets this activity as its controller, so it can drive the status bar
            // and the top background.
            lvFragment.setFreeController(FreeZoneActivity.this);
            fragments.add(lvFragment);
        }
        // Page 0 is current before any onPageSelected call. onLoadDataSucceed guarantees at least
        // one tab, so get(0) is always valid here.
        currentFragment = (FreeZoneFragment) fragments.get(0);
        FreeAdapter vpAdapter = new FreeAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(vpAdapter);
        // Up to two pages on each side of the current one stay alive off screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentFragment = (FreeZoneFragment) fragments.get(position);
                // The newly selected fragment decides whether the header is dark or light.
                // setStatusBarStyle then recolours every tab to match.
                isStatusBarDark = ((FreeZoneFragment) fragments.get(position)).getSubBarStyle();
                setStatusBarStyle(isStatusBarDark);
                int count = tab_layout.getTabCount();
                for (int i = 0; i < count; i++) {
                    TabLayout.Tab tab = tab_layout.getTabAt(i);
                    // The cast works because onConfigureTab gives every tab a TextView as its
                    // custom view.
                    TextView tv = (TextView) tab.getCustomView();
                    if (tab.getPosition() == position) {
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        tv.setTypeface(Typeface.DEFAULT);
                    }
                }
                // A click event is sent only when the server supplied a click_id. Its parameters
                // are the id and name of the selected tab.
                if (!TextUtils.isEmpty(click_id) && tabs != null && tabs.size() > 0) {
                    FreeTabEntity.ConfigDTO configDTO = tabs.get(position);
                    if (configDTO != null) {
                        HashMap<String, String> m = new HashMap<>();
                        m.put("channelid", configDTO.getId());
                        m.put("channelname", configDTO.getName());
                        XrsBury.clickBury4id(click_id, m);
                    }
                }
            }
        });
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tab_layout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Every tab starts bold. onPageSelected later makes only the selected tab bold and
                // resets the others to normal.
                TextView textView = new TextView(mContext);  //设置tab上 字体
                textView.setText(tabs.get(position).getName());
                textView.setTextSize(19f);
                textView.setMaxLines(1);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                tab.setCustomView(textView);
                // The colour comes from the current isStatusBarDark value at the moment the tab is
                // created.
                setTabColorStyle(tab);
            }
        });
        tabLayoutMediator.attach();
        // This must run after attach. setStatusBarStyle, called inside it, walks tabs.size() tabs
        // and casts their custom views, so the tabs must already exist.
        initStatusBar();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 设置状态栏
     *
     * @param isDark
     */
    @Override
    public void setStatusBarStyle(boolean isDark) {
        // The flag is stored first, because setTabColorStyle reads the field rather than a
        // parameter.
        this.isStatusBarDark = isDark;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            setTabColorStyle(tab);
        }
        // A dark style means a dark back icon and dark status bar icons on a light header.
        // Otherwise the white icon is used with light status bar icons.
        if (isDark) {
            iv_back.setImageResource(R.drawable.cy_bars_bock_icon_normal);
            XesBarUtils.setLightStatusBar(this, true);
        } else {
            iv_back.setImageResource(R.drawable.cy_bars_bockwite_icon_normal);
            XesBarUtils.setLightStatusBar(this, false);
        }
    }

    private void setTabColorStyle(TabLayout.Tab tab) {
        // In dark mode the selected tab uses the first colour and all other tabs the second. In
        // light mode every tab is white, whatever its state.
        if (isStatusBarDark) {
            ColorStateList colorStateList = new ColorStateList(states, scrollTopColors);
            ((TextView) tab.getCustomView()).setTextColor(colorStateList);
        } else {
            ((TextView) tab.getCustomView()).setTextColor(color_fff);
        }
    }

    /**
     * 状态栏 是否是黑色模式
     *
     * @return
     */
    @Override
    public boolean getStatusState() {
        return isStatusBarDark;
    }

    /**
     * 设置顶部背景透明度
     */
    @Override
    public void setTopBgAlpha(float alpha) {
        if (view_top_bg != null) {
            view_top_bg.setAlpha(alpha);
        }
    }


    /**
     * 获取标题栏高度（状态栏高度 + 44dp）
     */
    @Override
    public int getTitleBarHeight() {
        // For example, with a 24px status bar at density 3, the result is 24 + 132 = 156px.
        return XesBarUtils.getStatusBarHeight(mContext) + XesDensityUtils.dp2px(44f);
    }


    private void initStatusBar() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iv_back.getLayoutParams();
        // The back button is pushed below the status bar because the status bar is made
        // transparent, so content is drawn underneath it.
        params.topMargin = XesBarUtils.getStatusBarHeight(mContext);  //设置返回按钮距离状态栏高度
        ViewGroup.LayoutParams params1 = view_top_bg.getLayoutParams();
        // The top background covers both the status bar and the 44dp title area, so setTopBgAlpha
        // fades the whole header.
        params1.height = getTitleBarHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            XesBarUtils.setTransparentForImageView(this, null); //设置透明
            XesBarUtils.setLightStatusBar(this, false);
            // The page starts in dark style. This overrides the light setting made two lines
            // above.
            setStatusBarStyle(true);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelid", channelId);
        // The page-view event carries the channel id as a JSON object string.
        return GSONUtil.GsonString(map);
    }

    @Override
    public void onLoadDataSucceed(FreeTabEntity freeTabEntity) {
        // If the reply is null, has no config, or has an empty config, the screen closes. This is
        // also what keeps initTab from reading index 0 of an empty list.
        if (freeTabEntity == null || freeTabEntity.getConfig() == null || freeTabEntity.getConfig().size() <= 0) {
            finish();
            return;
        }
        // click_id is set before initTab, so the tab click events in onPageSelected can use it.
        click_id = freeTabEntity.getClick_id();
        tabs = freeTabEntity.getConfig();
        initTab();
    }

    @Override
    public void onLoadDataFailure(String error) {

    }

    private void initData() {
        presenter.requestData(true, channelId);
    }

    @Override
    protected void onDestroy() {
        if (uiHandler != null) {
            // The handler is cleared before super.onDestroy.
            uiHandler.removeCallbacks(null);
        }
        super.onDestroy();
        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // The context is released on a later main-thread turn, after destruction has
                // finished.
                ContextInstance.getInstance().clear(FreeZoneActivity.this);
            }
        });
        EventBus.getDefault().unregister(this);
        if (audioPlayerService != null) {
            // The callback is removed before unbinding, so the service no longer calls into this
            // destroyed activity.
            audioPlayerService.removePlayerCallBack(playerCallback);
        }
        mPlayerController.destroy();
        // Unbinding happens whenever the bind in onCreate was accepted, connected or not. The try
        // block absorbs the exception thrown when the connection is not registered.
        if (isAudioPlayerServiceBound) {
            try {
                unbindService(serviceConnection);
                // The reference is dropped only when unbindService returns normally.
                audioPlayerService = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /******************************横竖屏切换*********************************/
    private boolean mIsLand;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // The orientation is read from the activity's resources after super has applied the new
        // configuration.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsLand = true;
        } else {
            mIsLand = false;
        }
        if (mIsLand) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Passing 0 as the value with the fullscreen mask clears only that flag, so the status
            // bar returns in portrait.
            getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onBackPressed() {
        // On a device the pad rules do not support, Back in landscape first rotates to portrait
        // instead of leaving. A second press then closes the screen.
        if (mIsLand && !WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


    /*******************************卡片视频播放**********************************/
    @Override
    public void onBindVideoCard(LiteracyVideoCardController control) {
        // Video card events go to the fragment selected last. They are dropped while no tabs have
        // loaded.
        if (currentFragment != null) {
            currentFragment.onBindVideoCard(control);
        }
    }

    @Override
    public void onSwitchScreen(boolean isFullScreen, LiteracyVideoCardController control, CardPlayVideoView videoView) {
        if (currentFragment != null) {
            currentFragment.onSwitchScreen(isFullScreen, control, videoView);
        }
    }

    @Override
    public void onPlayComplete() {
        if (currentFragment != null) {
            currentFragment.onPlayComplete();
        }
    }

    @Override
    public void showLoading(boolean reLoading) {
        if (dataLoadView != null) {
            // A first load shows a white opaque background. A reload keeps the background setting
            // it already has, so existing content stays visible behind the spinner.
            if (!reLoading) {
                dataLoadView.setBackGroundColor(Color.WHITE);
                dataLoadView.setShowLoadingBackground(true);
            }
            // The view is raised above the pager and the header so the spinner is not hidden.
            dataLoadView.bringToFront();
            dataLoadView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
            // The background flag is reset so the next reload starts without an opaque background.
            dataLoadView.setShowLoadingBackground(false);
        }
    }


    private AudioPlayerService audioPlayerService;
    private AudioPlayerPlayListDialog playerPlayListDialog;
    private boolean isAudioPlayerServiceBound = false;
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // If the binder is of another type, audioPlayerService stays null.
            if (service instanceof AudioPlayerService.AudioPlayerBinder) {
                AudioPlayerService.AudioPlayerBinder binder = (AudioPlayerService.AudioPlayerBinder) service;
                audioPlayerService = binder.getService(FreeZoneActivity.this);
                audioPlayerService.addPlayerCallBack(playerCallback);
                if (mPlayerController != null) {
                    mPlayerController.setAudioPlayerService(audioPlayerService);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Later play-list clicks become no-ops until the service connects again.
            audioPlayerService = null;
        }
    };
    private final AudioPlayerService.PlayerCallbackEx playerCallback = new AudioPlayerService.PlayerCallbackEx() {
        @Override
        public void onCompletion(Object o, AudioPlayerManager audioPlayerManager) {

        }

        @Override
        public void onAudioInfoUpdate(AudioPlayerAudioInfoBean currentBean) {
            super.onAudioInfoUpdate(currentBean);
            // Each new track moves the dialog's highlight to that track, but only while a dialog
            // has been opened.
            if (playerPlayListDialog != null && currentBean != null) {
                playerPlayListDialog.updatePlayingId(currentBean.getId());
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncAudioClass(final AudioZenoEvent event) {
        // The first event after the bar was hidden expands it to the large panel and sends one
        // show event. Later events only refresh the playback.
        if (mPlayerController.getVisibility() == View.GONE || mPlayerController.getVisibility() == View.GONE) {
            mPlayerController.setVisibility(View.VISIBLE);
            mPlayerController.getCslBig().setVisibility(View.VISIBLE);
            XrsBury.showBury4id("show_pTg3syO8", new HashMap<>());
        }
        mPlayerController.setVisibility(View.VISIBLE);
        // The play list must be set before setDataAndPlayAudio, so the index refers to the new
        // list.
        mPlayerController.setPlayListData(event.getList(), event.getIndex());
        mPlayerController.setDataAndPlayAudio(event.getAudioEntity(), event.getIndex(), false,event.isFromButton());
        if (event.isOpenDetail()) {
            // When the event asks for the detail view, the full audio player screen opens on top
            // after playback starts.
            EvriRexRouter.startModule(FreeZoneActivity.this, "/contentcenter/freeAudioPlayer/xrsmodule");
        }
    }

    /**
     * The handler is created with the activity, on the thread that constructs it.
     */
    private Handler uiHandler = new Handler();


}
