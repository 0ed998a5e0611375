/*
 * Runs a full-screen audio player screen. A RecyclerView's ConcatAdapter stacks a header player
 * above an album list, and a title bar and a mini control bar switch on and off as the header
 * scrolls. The AudioPlayerService is bound only after the header view is created. Once connected,
 * playerCallback feeds playback events back to refresh the play, previous/next and speed icons,
 * and a new track triggers an album reload through AudioZenoHttp. Mini-bar clicks and EventBus
 * events from the header and dialogs all go to the same handlers, which drive the bound service,
 * and onDestroy undoes each registration.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerRecommendPlayEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerSetSpeedEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerSubscribeEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.event.HeaderAudioPlayerEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.AudioPlayerService;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.AudioPlayerAlbumAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.AudioPlayerHeaderPlayerAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment.AudioPlayerPlayListDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment.AudioPlayerPlayShareDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment.AudioPlayerPlaySpeedDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AlbumInfoDataEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAlbumBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.ShareInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZenoHttp;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlayerActivity extends XesBaseActivity {
    private static final String TAG = "AudioPlayerActivity";
    private RecyclerView recyclerView;
    private ConstraintLayout titleBar;
    private Space titleBarSpace;
    private ImageView titleBarBack;
    private TextView titleBarTitle;
    private ImageView titleBarShare;

    private View miniControlBar;
    private View miniPlayList;
    private ImageView miniSpeed;
    private ImageView miniNext;
    private ImageView miniPrevious;
    private ImageView miniPlay;
    private ConcatAdapter concatAdapter;
    private AudioPlayerHeaderPlayerAdapter headerPlayerAdapter;
    private AudioPlayerAlbumAdapter albumAdapter;
    private AudioZenoHttp audioZenoHttp;
    /**
     * Stays null until onServiceConnected and after a disconnect. Every handler checks it first,
     * so while unbound the controls do nothing.
     */
    private AudioPlayerService audioPlayerService;
    /**
     * Holds the result of bindService, so onDestroy only calls unbindService when a bind was
     * actually requested.
     */
    private boolean isServiceBound = false;

    /**
     * Ids of the last album request. getAlbumInfo compares the playing audio's ids with these to
     * skip a refetch. Channel and column keep their old value when the new audio has an empty one.
     * The album id is set only from a successful response. getShareInfo also reads all three.
     */
    private String cachedAlbumId;
    private String cachedChannelId;
    private String cachedColumId;
    /**
     * Kept after opening so updatePlayingAudioInfo can push the new playing id into the open list.
     */
    private AudioPlayerPlayListDialog playListDialog;
    /**
     * hasPrevious and haseNext copy the last values read from the service in updatePreviousNext.
     * The click handlers trust these flags rather than asking the service. Both start false, so
     * until the first update a click only shows the toast.
     */
    private boolean hasPrevious;
    private boolean haseNext;

    /**
     * Keyed by exact Float values. updateSpeedUI looks up the speed by Float equality, so a speed
     * such as 1.75f finds no entry and the icon stays as it was.
     */
    private final HashMap<Float, Integer> speedIcons = new HashMap<>();
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of any other type is ignored, and audioPlayerService stays null.
            if (!(service instanceof AudioPlayerService.AudioPlayerBinder)) {
                return;
            }
            AudioPlayerService.AudioPlayerBinder binder = (AudioPlayerService.AudioPlayerBinder) service;
            // The binder is handed this activity when it returns the service instance.
            audioPlayerService = binder.getService(AudioPlayerActivity.this);
            onServiceBind();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference turns every null-checked handler into a no-op until the
            // service connects again.
            audioPlayerService = null;
        }
    };

    /**
     * Registers playerCallback and, when the header adapter already holds its view, gives that
     * view the service so the header can drive playback too.
     */
    private void onServiceBind() {
        if (audioPlayerService != null) {
            audioPlayerService.addPlayerCallBack(playerCallback);
            if (headerPlayerAdapter != null && headerPlayerAdapter.getHeaderPlayerView() != null) {
                headerPlayerAdapter.getHeaderPlayerView().registerAudioPlayerService(audioPlayerService);
            }
        }
    }


    /**
     * State callbacks don't use their arguments. Each one re-reads the manager state through
     * updatePlayButton, so the icon always reflects getState() at that moment.
     */
    private final AudioPlayerService.PlayerCallbackEx playerCallback = new AudioPlayerService.PlayerCallbackEx() {


        @Override
        public void onCompletion(Object dataSource, AudioPlayerManager manager) {
            updatePlayButton();
        }

        @Override
        public void onAudioInfoUpdate(AudioPlayerAudioInfoBean audioInfo) {
            // A new track updates the title and the album (via getAlbumInfo), and the
            // previous/next flags are then re-read from the service.
            updatePlayingAudioInfo(audioInfo);
            updatePreviousNext();
        }


        @Override
        public void onProgress(int progress, Object dataSource, AudioPlayerManager manager) {
            // Refreshing on every progress report keeps the play/pause icon matched to the manager
            // state while audio runs.
            updatePlayButton();
        }

        @Override
        public void onPause(Object dataSource, AudioPlayerManager manager) {
            updatePlayButton();
        }

        @Override
        public void onStop(Object dataSource, AudioPlayerManager manager) {
            updatePlayButton();
        }

        @Override
        public void onPlaying(Object dataSource, AudioPlayerManager manager) {
            updatePlayButton();
        }

        @Override
        public void onPlayListUpdate(List<AudioZoneCardEntity.AudioEntity> playList) {
            updatePreviousNext();
        }

        @Override
        public void onSpeedUpdate(float speed) {
            // Speed changes also re-read the play state, because the speed icon and play icon sit
            // in the same bar.
            updateSpeedUI(speed);
            updatePlayButton();
        }

    };
    /**
     * The location arrays are allocated once and reused on every scroll callback instead of per
     * event.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        final int[] headerPlayerLocation = new int[2];
        final int[] miniBarLocation = new int[2];
        final int[] titleBarTitleLocation = new int[2];
        final int[] headerPlayerTitleLocation = new int[2];

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Child 0 is the first visible row. The header adapter was added first, so the header
            // is child 0 only while any part of it is on screen.
            View view = recyclerView.getChildAt(0);
            if (view instanceof AudioPlayerHeaderPlayerAdapter.HeaderPlayerView) {
                view.getLocationInWindow(headerPlayerLocation);
                miniControlBar.getLocationInWindow(miniBarLocation);
                // miniTop is the bar's bottom edge in window coordinates: its y plus its layout
                // height. Example: bar at y=1800, height 150 gives 1950. A header at y=-300 with
                // height 1000 ends at 700, and 700 < 1950, so the bar shows.
                int miniHeight = miniControlBar.getLayoutParams().height;
                int miniTop = miniBarLocation[1] + miniHeight;
                int headerPlayerBottom = headerPlayerLocation[1] + view.getHeight();

                // 判断 headerPlayer 和 miniControlBar 是否重叠
                if (headerPlayerBottom < miniTop) {
                    miniControlBar.setVisibility(View.VISIBLE);

                } else {
                    miniControlBar.setVisibility(View.GONE);
                }

                // The title text shows and the bar background goes opaque once the header's title
                // has scrolled up to or past the bar's title. Example: bar title bottom 180,
                // header title bottom 240, so it stays hidden and transparent. After 60px more
                // scroll, 180 <= 180, so it switches on.
                titleBarTitle.getLocationInWindow(titleBarTitleLocation);
                int titleBarTitleBottom = titleBarTitleLocation[1] + titleBarTitle.getHeight();

                View headerTitle = ((AudioPlayerHeaderPlayerAdapter.HeaderPlayerView) view).getTitleView();
                headerTitle.getLocationInWindow(headerPlayerTitleLocation);
                int headerPlayerTitleBottom = headerPlayerTitleLocation[1] + headerTitle.getHeight();
                if (headerPlayerTitleBottom <= titleBarTitleBottom) {
                    titleBarTitle.setVisibility(View.VISIBLE);
                    titleBar.getBackground().setAlpha(255);
                } else {
                    titleBarTitle.setVisibility(View.INVISIBLE);
                    titleBar.getBackground().setAlpha(0);
                }

            } else {
                // With the header fully off screen, the mini bar, title and opaque bar background
                // are all forced on.
                miniControlBar.setVisibility(View.VISIBLE);
                titleBarTitle.setVisibility(View.VISIBLE);
                titleBar.getBackground().setAlpha(255);
            }

        }
    };

    /**
     * getAlbumInfo runs even when audioInfo is null. It reads the service's own current info and
     * returns early when the album ids are unchanged.
     */
    private void updatePlayingAudioInfo(AudioPlayerAudioInfoBean audioInfo) {
        if (audioInfo != null) {
            titleBarTitle.setText(audioInfo.getTitle());
        }
        getAlbumInfo();
        if (playListDialog != null && audioInfo != null) {
            playListDialog.updatePlayingId(audioInfo.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter slides up; finish() pairs this with a slide_down exit.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        setContentView(R.layout.activity_audio_player);
        audioZenoHttp = new AudioZenoHttp(this);
        // The status bar becomes transparent with dark icons. compatView then pads the title bar
        // down by the status bar height.
        XesBarUtils.setTransparentForImageView(this, null);
        XesBarUtils.setLightStatusBar(this, true);
        initView();
        compatView();
        // Registered after the views exist, because the subscribers touch recyclerView and the
        // adapters. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        titleBar = findViewById(R.id.title_bar);
        titleBarSpace = findViewById(R.id.title_bar_space);
        titleBarBack = findViewById(R.id.title_bar_back);
        titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarShare = findViewById(R.id.title_bar_share);
        miniControlBar = findViewById(R.id.mini_control_bar);
        miniPlayList = findViewById(R.id.mini_control_bar_list);
        miniSpeed = findViewById(R.id.mini_control_bar_speed);
        miniNext = findViewById(R.id.mini_control_bar_next);
        miniPrevious = findViewById(R.id.mini_control_bar_previous);
        miniPlay = findViewById(R.id.mini_control_bar_play);

        // Maps each supported playback speed to the icon shown on the mini bar's speed button.
        speedIcons.put(0.5f, R.drawable.ic_contentcenter_audio_player_speed_0_5);
        speedIcons.put(1f, R.drawable.ic_contentcenter_audio_player_speed_1);
        speedIcons.put(1.25f, R.drawable.ic_contentcenter_audio_player_speed_1_25);
        speedIcons.put(1.5f, R.drawable.ic_contentcenter_audio_player_speed_1_5);
        speedIcons.put(2f, R.drawable.ic_contentcenter_audio_player_speed_2);

        concatAdapter = new ConcatAdapter();
        headerPlayerAdapter = new AudioPlayerHeaderPlayerAdapter();
        // Binding waits until the header view is created. By the time onServiceConnected calls
        // onServiceBind, the header view can normally receive the service.
        headerPlayerAdapter.setOnHeaderCreateCallback(new AudioPlayerHeaderPlayerAdapter.OnHeaderCreateCallback() {
            @Override
            public void onCreate() {
                Intent intent = new Intent(AudioPlayerActivity.this, AudioPlayerService.class);
                isServiceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        });

        albumAdapter = new AudioPlayerAlbumAdapter();
        // Header first, album list second. The scroll listener's child-0 check relies on the
        // header being the top row.
        concatAdapter.addAdapter(headerPlayerAdapter);
        concatAdapter.addAdapter(albumAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(concatAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
        miniPlayList.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showPlayListDialog();
            }
        });

        titleBarBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });

        titleBarShare.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The click is reported with an empty map before the login check, so logged-out
                // taps are counted too. A logged-out user is sent to login and no share request is
                // made.
                HashMap<String, String> mutableMapOf = new HashMap<>();
                XrsBury.clickBury4id("click_kDatlVQt", mutableMapOf);
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    LoginEnter.openLogin(v.getContext(), false, null);
                    return;
                }
                getShareInfo();
            }
        });

        miniNext.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onPlayNextClick();
            }
        });

        miniPrevious.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onPlayPreviousClick();
            }
        });

        miniSpeed.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onSpeedClick();
            }
        });

        miniPlay.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onPlayButtonClick();
            }
        });

    }


    // 适配布局
    private void compatView() {
        // Sizes the spacer to the status bar height so the title bar's controls sit below the
        // transparent status bar. Nothing changes if the spacer has no layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBarSpace.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = XesBarUtils.getStatusBarHeight(this);
            titleBarSpace.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens only when a service is bound and has a current audio. It passes the play list, the
     * playing id, this class's name, the current index, and whether the state equals 4. The
     * returned dialog is kept in playListDialog.
     */
    private void showPlayListDialog() {
        if (audioPlayerService != null && audioPlayerService.getAudioPlayerInfo() != null) {
            playListDialog = AudioPlayerPlayListDialog.open(this,
                    (ArrayList<AudioZoneCardEntity.AudioEntity>) audioPlayerService.getPlayList(),
                    audioPlayerService.getAudioPlayerInfo().getId(),
                    AudioPlayerActivity.class.getSimpleName(),
                    audioPlayerService.getCurrentAudioIndex(),
                    getCurrentPlayerState() == 4);

        }
    }

    /**
     * When the current audio is not in the play list, nothing is updated, so the flags and icons
     * keep their previous values.
     */
    private void updatePreviousNext() {
        if (audioPlayerService != null && audioPlayerService.isAudioInPlayList()) {
            boolean hasNext = audioPlayerService.hasNext();
            updateNextButtonUI(hasNext);
            boolean hasPrevious = audioPlayerService.hasPrevious();
            updatePreviousButtonUI(hasPrevious);
        }
    }

    /**
     * Besides swapping the icon, stores the flag that onPlayPreviousClick checks;
     * updateNextButtonUI does the same for next.
     */
    private void updatePreviousButtonUI(boolean hasPrevious) {
        this.hasPrevious = hasPrevious;
        if (hasPrevious) {
            miniPrevious.setImageResource(R.drawable.ic_contentcenter_audio_player_mini_previous_enable);
        } else {
            miniPrevious.setImageResource(R.drawable.ic_contentcenter_audio_player_mini_previous_disbale);
        }
    }

    private void updateNextButtonUI(boolean hasNext) {
        this.haseNext = hasNext;
        if (hasNext) {
            miniNext.setImageResource(R.drawable.ic_contentcenter_audio_player_mini_next_enable);
        } else {
            miniNext.setImageResource(R.drawable.ic_contentcenter_audio_player_mini_next_disbale);
        }
    }

    /**
     * An unmapped speed (null) or a zero resource leaves the current icon in place.
     */
    private void updateSpeedUI(float speed) {
        Integer speedIcon = speedIcons.get(speed);
        if (speedIcon != null && speedIcon != 0) {
            miniSpeed.setImageResource(speedIcon);
        }
    }

    /**
     * Returns 0 when there is no service or no manager. Since 0 is never 4, the play (not pause)
     * icon shows. With a service but no manager, onPlayButtonClick falls through to resumePlay.
     */
    private int getCurrentPlayerState() {
        if (audioPlayerService != null
                && audioPlayerService.getAudioPlayerManager() != null) {
            return audioPlayerService.getAudioPlayerManager().getState();
        }
        return 0;
    }

    private void updatePlayButton() {
        // 状态 4 为正在播放
        if (getCurrentPlayerState() == 4) {
            miniPlay.setImageResource(R.drawable.ic_contentcenter_audio_player_mini_pause);
        } else {
            miniPlay.setImageResource(R.drawable.ic_contentcenter_audio_player_mini_play);
        }
    }

    /**
     * Skips the request when channel, column and album ids all equal the cached ones. Example:
     * cached ("a","b","7") and new audio ("", "b", "9") give a request with ("a","b","9").
     * cachedAlbumId changes only on success, so after a failure the next info update retries, and
     * two updates before a reply send two requests.
     */
    private void getAlbumInfo() {
        if (audioPlayerService == null
                || audioZenoHttp == null
                || audioPlayerService.getAudioPlayerInfo() == null) {
            return;
        }
        AudioPlayerAudioInfoBean audioInfo = audioPlayerService.getAudioPlayerInfo();
        if (Objects.equals(cachedChannelId, audioInfo.getChannelId())
                && Objects.equals(cachedColumId, audioInfo.getColumnId())
                && Objects.equals(cachedAlbumId, audioInfo.getAlbumId())) {
            // 和缓存一样，不做更新
            return;
        }
        cachedChannelId = TextUtils.isEmpty(audioInfo.getChannelId()) ? cachedChannelId : audioInfo.getChannelId();
        cachedColumId = TextUtils.isEmpty(audioInfo.getColumnId()) ? cachedColumId : audioInfo.getColumnId();
        audioZenoHttp.getAlbumDetail(cachedChannelId, cachedColumId, audioInfo.getAlbumId(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Each album track is stamped with the album id, the cached channel/column and the
                // album cover before going to the service as the play list. The list entries then
                // carry the same ids that getAlbumInfo compares later.
                AlbumInfoDataEntity albumInfoEntity = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), AlbumInfoDataEntity.class);
                if (headerPlayerAdapter != null && headerPlayerAdapter.getHeaderPlayerView() != null) {
                    headerPlayerAdapter.getHeaderPlayerView().setAlbumInfo(albumInfoEntity.getAlbumInfo());
                }
                List<AudioPlayerAlbumBean> list = new ArrayList<>();
                if (audioPlayerService != null) {
                    for (AudioZoneCardEntity.AudioEntity audioEntity : albumInfoEntity.getAlbumInfo().getList()) {
                        audioEntity.setAlbumId(albumInfoEntity.getAlbumInfo().getId());
                        audioEntity.setChannelId(cachedChannelId);
                        audioEntity.setColumnId(cachedColumId);
                        audioEntity.setCover(albumInfoEntity.getAlbumInfo().getCover());
                    }
                    audioPlayerService.setPlayList(albumInfoEntity.getAlbumInfo().getList());
                }
                // Rows are built in order: type 0 is the album card (with its subscribed flag
                // copied in), type 1 is the recommend title, and type 2 is one row per
                // recommendation. Three recommendations give five rows.
                AudioPlayerAlbumBean audioPlayerAlbumBean = new AudioPlayerAlbumBean();
                audioPlayerAlbumBean.setItemType(0);
                if (albumInfoEntity.getAlbumInfo() != null) {
                    albumInfoEntity.getAlbumInfo().setSubscribed(albumInfoEntity.getSubscribed());
                }
                audioPlayerAlbumBean.setData(albumInfoEntity.getAlbumInfo());
                list.add(audioPlayerAlbumBean);

                AudioPlayerAlbumBean titlePlayerAlbumBean = new AudioPlayerAlbumBean();
                titlePlayerAlbumBean.setItemType(1);
                titlePlayerAlbumBean.setData(albumInfoEntity.getRecommend().getTitle());
                list.add(titlePlayerAlbumBean);

                for (AlbumInfoDataEntity.RecommendEntity.ListEntity listEntity : albumInfoEntity.getRecommend().getList()) {
                    AudioPlayerAlbumBean bean = new AudioPlayerAlbumBean();
                    bean.setItemType(2);
                    if (listEntity != null) {
                        listEntity.setChannelId(cachedChannelId);
                        listEntity.setColumnId(cachedColumId);
                    }
                    bean.setData(listEntity);
                    list.add(bean);
                }
                if (albumAdapter != null) {
                    albumAdapter.updateData(list);
                }
                // Stored as the string form of the response's id, which is the form
                // audioInfo.getAlbumId() is compared against.
                cachedAlbumId = String.valueOf(albumInfoEntity.getAlbumInfo().getId());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                XesToastUtils.showToast("专辑信息获取失败");
            }
        });
    }

    /**
     * Uses the cached ids, so the album id is the one from the last successful album load and null
     * before any load. The activity may close while the request runs, so the success path checks
     * isFinishing/isDestroyed before opening the dialog.
     */
    public void getShareInfo() {
        if (audioZenoHttp == null || audioPlayerService == null || audioPlayerService.getAudioPlayerInfo() == null) {
            XesToastUtils.showToast("分享信息获取失败");
            return;
        }
        audioZenoHttp.getShareInfo(cachedChannelId, cachedColumId, cachedAlbumId, audioPlayerService.getAudioPlayerInfo().getId(), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ShareInfoEntity shareInfoEntity = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), ShareInfoEntity.class);
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setTitle(shareInfoEntity.getTitle());
                shareEntity.setDescription(shareInfoEntity.getDesc());
                shareEntity.setIconUrl(shareInfoEntity.getCover());
                shareEntity.setUrl(shareInfoEntity.getUrl());
                shareEntity.setShareType(1);
                AudioPlayerPlayShareDialog.open(AudioPlayerActivity.this, shareEntity, audioPlayerService.getAudioPlayerInfo(), shareInfoEntity.getUserName(), shareInfoEntity.getAvatarPath());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                XesToastUtils.showToast("分享信息获取失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeAlbum(AudioPlayerSubscribeEvent event) {
        String albumId = event.getAlbumId();
        boolean isToSubscribe = event.isToSubscribe();
        event.getTitle();
        if (audioPlayerService != null && audioZenoHttp != null && audioPlayerService.getAudioPlayerInfo() != null) {
            audioZenoHttp.requestSub(audioPlayerService.getAudioPlayerInfo().getChannelId(),
                    audioPlayerService.getAudioPlayerInfo().getColumnId(), albumId,
                    isToSubscribe ? 1 : 2, new HttpCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            if (albumAdapter != null) {
                                // Index 0 is the album adapter's own first row, the type 0 album
                                // card, not the header. The card is updated only when its id,
                                // turned into a string, equals the event's album id. The server's
                                // msg field is then shown as a toast.
                                AudioPlayerAlbumBean item = albumAdapter.getData(0);
                                if (item != null && item.getData() instanceof AlbumInfoDataEntity.AlbumInfoEntity) {
                                    AlbumInfoDataEntity.AlbumInfoEntity albumInfoEntity = (AlbumInfoDataEntity.AlbumInfoEntity) item.getData();
                                    if (Objects.equals(albumId, albumInfoEntity.getId() + "")) {
                                        albumInfoEntity.setSubscribed(isToSubscribe ? 1 : 2);
                                        albumAdapter.notifyItemChanged(0);
                                    }
                                }
                                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                                XesToastUtils.showToast(jsonObject.optString("msg"));
                            }
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            super.onPmError(responseEntity);
                            XesToastUtils.showToast("订阅失败");
                        }
                    });
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", isToSubscribe ? "1" : "2");
        XrsBury.clickBury4id("click_A9HT9m1p", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommend(AudioPlayerRecommendPlayEvent event) {
        if (audioPlayerService != null) {
            audioPlayerService.startPlay(event.audioInfo);
        }
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeaderAudioPlayerEvent(HeaderAudioPlayerEvent event) {
        if (event.type == HeaderAudioPlayerEvent.Type.LIST) {
            // 列表
            showPlayListDialog();
        } else if (event.type == HeaderAudioPlayerEvent.Type.PREVIOUS) {
            // 上一首
            onPlayPreviousClick();
        } else if (event.type == HeaderAudioPlayerEvent.Type.NEXT) {
            // 下一首
            onPlayNextClick();
        } else if (event.type == HeaderAudioPlayerEvent.Type.SPEED) {
            // 倍速
            onSpeedClick();
        } else if (event.type == HeaderAudioPlayerEvent.Type.PLAY) {
            // 播放
            onPlayButtonClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetSpeedEvent(AudioPlayerSetSpeedEvent event) {
        if (audioPlayerService != null) {
            audioPlayerService.setSpeed(event.speed);
        }
    }

    /**
     * State 4 pauses and state 6 restarts the current audio through startPlay. Every other state,
     * including 0, resumes.
     */
    private void onPlayButtonClick() {
        if (audioPlayerService == null) {
            return;
        }
        if (getCurrentPlayerState() == 4) {
            audioPlayerService.pausePlay();
        } else if (getCurrentPlayerState() == 6) {
            audioPlayerService.startPlay(audioPlayerService.getAudioPlayerInfo());
        } else {
            audioPlayerService.resumePlay();
        }
    }

    /**
     * Checks the cached flag, not the service. The click is reported with type "1" for previous
     * (and "2" in onPlayNextClick) whether or not anything played.
     */
    private void onPlayPreviousClick() {
        if (hasPrevious) {
            if (audioPlayerService != null) {
                audioPlayerService.playPrevious();
            }
        } else {
            XesToastUtils.showToast("没有上一个了");
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        XrsBury.clickBury4id("click_D2ny5HBF", params);
    }

    private void onPlayNextClick() {
        if (haseNext) {
            if (audioPlayerService != null) {
                audioPlayerService.playNext();
            }
        } else {
            XesToastUtils.showToast("没有下一个了");
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        XrsBury.clickBury4id("click_D2ny5HBF", params);
    }

    /**
     * Opens the dialog preset to the current speed. A new speed takes effect when onSetSpeedEvent
     * receives an AudioPlayerSetSpeedEvent.
     */
    private void onSpeedClick() {
        if (audioPlayerService != null) {
            AudioPlayerPlaySpeedDialog.open(this, audioPlayerService.getSpeed());
        }
    }

    @Override
    protected boolean needAutoPvBury() {
        return true;
    }

    /**
     * Returns the JSON text with the page id. If building the JSON fails, it logs and falls back
     * to the base value.
     */
    @Override
    protected Object getPvBuryParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("id", "show_mEFhspox");
            return params.toString();
        } catch (JSONException e) {
            XrsCrashReport.d(this.getLocalClassName(), e.getMessage());
            return super.getPvBuryParams();
        }
    }

    /**
     * Runs the slide_down exit with no enter animation for the screen beneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {
        // The header view is detached from the service before the base teardown.
        if (headerPlayerAdapter != null && headerPlayerAdapter.getHeaderPlayerView() != null) {
            headerPlayerAdapter.getHeaderPlayerView().unregisterAudioPlayerService(audioPlayerService);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(onScrollListener);
        }
        // Removing the callback stops the service from updating this activity's views after
        // destroy.
        if (audioPlayerService != null) {
            audioPlayerService.removePlayerCallBack(playerCallback);
        }
        // The flag skips unbind when no bind was requested. The try/catch keeps teardown going if
        // unbindService throws, since Android throws IllegalArgumentException for a connection
        // that is not bound.
        try {
            if (isServiceBound) {
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            XesLog.et(TAG, e);
        }
        audioPlayerService = null;
    }
}
