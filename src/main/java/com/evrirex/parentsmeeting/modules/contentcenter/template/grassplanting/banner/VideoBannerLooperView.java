/*
 * Shows a looping strip of video pages from a GrassPlantingVideoEntity and plays the video of the
 * selected page. updateData builds a fresh ViewPager and VideoLopperPageAdapter and starts near
 * MID_OFFSET, so the user can scroll both ways. getRealPosition turns raw pager positions into
 * list indexes. Each selection stops the current video, reports the list index to the
 * ILooperListener, then calls startPlayVideo. That method sets up the page's player after 100 ms
 * and starts the stream 50 ms later. The delayed steps share the isPlaying flag and playToken, so
 * a later stop or a newer start cancels them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.GrassPlantingVideoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.VideoLopperPageAdapter;

import java.util.HashMap;

public class VideoBannerLooperView extends FrameLayout {
    private ViewPager viewPager;
    private BasePlayVideoView playVideoView;
    private View currentView;
    private ILooperListener looperListener;
    private VideoLopperPageAdapter looperPagerAdapter;
    private GrassPlantingVideoEntity grassPlantingVideoEntity;
    private ImageView ivGrassCourse;

    /**
     * Gate for startPlayVideo. It is false by default, so nothing plays until onLiveStatus(true)
     * is called.
     */
    private boolean livePlayStatus = false;
    /**
     * Set to true as soon as a start is scheduled, not when frames appear. This lets isPlaying()
     * block a second start during the delays. stopPlayVideo clears it, and pending steps then
     * exit.
     */
    private boolean isPlaying = false;
    /**
     * Incremented by every startPlayVideo call that passes its checks. Each delayed step compares
     * its captured copy with this field and returns if a newer start has begun.
     */
    private int playToken = 0;

    /**
     * Raw ViewPager position of the selected page, not the list index. Page views are looked up
     * with this value as their tag.
     */
    private int pageSelectIndex = -1;
    private int playIndex = -1;
    /**
     * Large starting position so that pages also exist to the left of the first one; see
     * updateData.
     */
    public static final int MID_OFFSET =5000;
    int initIndex=-1;

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        // Last state forwarded. It starts at -1 so the first state is always passed on. It
        // persists across updateData calls because the same listener object is reused.
        private int preStatus = -1;

        @Override
        public void onPageSelected(int position) {
            // Stopping first releases the previous page's player and shows its cover again before
            // the references below are replaced.
            stopPlayVideo(true);
            pageSelectIndex = position;
            // Null when no attached view carries this tag. In that case playVideoView becomes null
            // and startPlayVideo takes its delayed lookup path.
            currentView = viewPager.findViewWithTag(position);
            playVideoView = currentView != null ? (BasePlayVideoView) currentView.findViewById(R.id.grass_video_view) : null;
            ivGrassCourse = currentView != null ? (ImageView) currentView.findViewById(R.id.iv_grass_course) : null;
            if (looperListener != null) {
                // Reports the list index, not the raw position. For example, raw 4999 with 3 items
                // gives 4999 % 3 = 2.
                looperListener.onSelected(getRealPosition(position,grassPlantingVideoEntity.getItemList().size()),grassPlantingVideoEntity.getItemList().size());
            }

            looperPagerAdapter.setPageSelectIndex(pageSelectIndex);
            startPlayVideo();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (looperListener != null) {
                // Only changes of state are forwarded, so the same state reported repeatedly
                // reaches the listener once.
                if (preStatus != state) {
                    looperListener.onPageScrollStateChanged(state);
                }
            }
            preStatus = state;
        }
    };

    public VideoBannerLooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoBannerLooperView(Context context) {
        this(context, null);
    }

    public VideoBannerLooperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Replaces all content and should be called whenever the entity changes. Set the listener
     * before this call to receive the initial onSelected.
     */
    public void updateData(GrassPlantingVideoEntity grassPlantingVideoEntity, VideoBannerLooperViewHolder viewHolder) {
        // Stops any running player and drops the references into the old page views, which are
        // discarded below.
        if(playVideoView!=null) {
            stopPlayVideo(true);
            playVideoView = null;
            ivGrassCourse = null;
            currentView = null;
        }
        this.grassPlantingVideoEntity = grassPlantingVideoEntity;
        // A new pager and adapter are made on each call and the old views are removed, so no page
        // state carries over. The shared listener is attached to the new pager.
        viewPager = new ViewPager(getContext());
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        removeAllViews();
        addView(viewPager);
        looperPagerAdapter = new VideoLopperPageAdapter(grassPlantingVideoEntity,viewHolder);
        viewPager.setAdapter(looperPagerAdapter);
        viewPager.addOnPageChangeListener(listener);
        int count = looperPagerAdapter.getCount();

        initIndex =-1;
        if(count>0){    
            // Starts on a multiple of count just below MID_OFFSET so that the first page shown
            // maps to item 0. For count 3: 5000 - 5000 % 3 = 5000 - 2 = 4998, and 4998 % 3 = 0. A
            // single page starts at 0.
            initIndex = count>1?MID_OFFSET -MID_OFFSET %count:0;
            pageSelectIndex = 0;
        }
        // With an empty adapter, initIndex stays -1, the pager is not moved and pageSelectIndex
        // keeps its previous value.
        if(initIndex>-1){
            viewPager.setCurrentItem(initIndex);
            pageSelectIndex = initIndex;
        }

        // Announces the first selection directly, using the list index of initIndex. This is
        // skipped when the item list is empty.
        if (looperListener != null && grassPlantingVideoEntity.getItemList().size() > 0) {
            looperListener.onSelected(getRealPosition(initIndex,grassPlantingVideoEntity.getItemList().size()),grassPlantingVideoEntity.getItemList().size());
        }
    }

    public void setLooperListener(ILooperListener looperListener) {
        this.looperListener = looperListener;
    }

    /**
     * 下一页
     */
    public void nextPager(){
        // Moves one raw position forward with animation. The page listener then stops, reports and
        // plays. Does nothing before updateData.
        if(viewPager!=null){
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
        } 
    }

    /**
     * 获取真正的Position
     * 通过这里来控制数据显示
     */
    public static int getRealPosition(int position, int size) {
        // Plain remainder. size must not be zero, or an ArithmeticException is thrown. A negative
        // position gives a negative result, for example -1 % 3 = -1.
        return position % size;
    }

    public int getRealTotalCount() {
        // Returns 0 before updateData and also when the item list is null.
        if (grassPlantingVideoEntity == null) {
            return 0;
        }
        return grassPlantingVideoEntity.getItemList() == null ? 0 :grassPlantingVideoEntity.getItemList().size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 设置直播状态
     *
     * @param play
     */
    public void onLiveStatus(boolean play) {
        livePlayStatus = play;
    }

    /**
     * 当前是否在播放视频
     *
     * @return
     */
    public boolean isPlaying() {
        // The scheduled flag counts as playing even before a video view is found, so a start
        // queued in the delays is not repeated.
        if (isPlaying) {
            return true;
        }
        if (playVideoView == null) {
            return false;
        } else {
            // An initialized player also counts, so a view that is set up but not yet streaming
            // blocks a new start.
            if (playVideoView.isPlaying() || playVideoView.isInitialized()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 开始播放视频
     */
    public void startPlayVideo() {
        // Nothing starts while a start is pending or running, or while live status is off.
        if (isPlaying() || !livePlayStatus) {
            return;
        }
        // Captured for the delayed steps. Any later call that gets past the check above makes this
        // one stale.
        final int token = ++playToken;

        // No cached page view: wait 100 ms for the pager to attach the selected page, then look it
        // up by its raw-position tag. Nothing is scheduled if no page has been selected.
        if (playVideoView == null && pageSelectIndex > -1) {
            isPlaying = true;
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Exits if stopped or superseded during the wait.
                    if (!isPlaying || token != playToken) {
                        return;
                    }
                    currentView = viewPager.findViewWithTag(pageSelectIndex);
                    if (currentView != null) {
                        playVideoView = (BasePlayVideoView) currentView.findViewById(R.id.grass_video_view);
                        ivGrassCourse = (ImageView) currentView.findViewById(R.id.iv_grass_course);
                        if (playVideoView != null) {
                            //更新播放视图
                            playVideoView.setVisibility(VISIBLE);
                            playVideoView.initMuteState(HomeFragment.homeNoVolume);
                            XesLog.d("home_log_test", "mute statues is " + HomeFragment.homeNoVolume);
                            playVideoView.onCreate();
                            // Listeners from any earlier start are replaced by new instances.
                            playVideoView.setPlayerListener(null);
                            playVideoView.setVPlayerListener(null);
                            playVideoView.setPlayerListener(new VideoPlayerListener());
                            playVideoView.setVPlayerListener(new PlayerCallBack());
                            playVideoView.setIsCanPlay(true);

                            // The stream itself starts a further 50 ms after setup.
                            AppMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A newer start now owns the player, so this step leaves it
                                    // alone.
                                    if (token != playToken) {
                                        return;
                                    }
                                    // Stopped between setup and start: stopPlayVideo undoes the
                                    // setup done in the previous step.
                                    if (!isPlaying) {
                                        stopPlayVideo(true);
                                        return;
                                    }
                                    // Maps the raw page index into the item list. For example, raw
                                    // 4998 with 3 items plays item 0.
                                    int realIndex = getRealPosition(pageSelectIndex, grassPlantingVideoEntity.getItemList().size());
                                    GrassPlantingVideoEntity.ItemMsgBean itemMsgBean = grassPlantingVideoEntity.getItemList().get(realIndex).getItemMsg();
                                    playVideoView.setMute(HomeFragment.homeNoVolume);
                                    playVideoView.playNewVideo(Uri.parse(itemMsgBean.getVideoUrl()), "", new HashMap<String, String>());
                                    if (ivGrassCourse != null) {
                                        // Hides the cover image once playback has been requested.
                                        ivGrassCourse.setVisibility(INVISIBLE);
                                    }
                                }
                            }, 50);
                        }
                    }
                }
            }, 100);
        } else if (playVideoView != null) {
            // A page view is already known from onPageSelected, so the same setup runs after 100
            // ms without a lookup.
            isPlaying = true;
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isPlaying || token != playToken) {
                        return;
                    }
                    //更新播放视图
                    playVideoView.setVisibility(VISIBLE);
                    playVideoView.initMuteState(HomeFragment.homeNoVolume);
                    XesLog.d("home_log_test", "mute statues is " + HomeFragment.homeNoVolume);
                    playVideoView.onCreate();
                    playVideoView.setPlayerListener(null);
                    playVideoView.setVPlayerListener(null);
                    playVideoView.setPlayerListener(new VideoPlayerListener());
                    playVideoView.setVPlayerListener(new PlayerCallBack());
                    playVideoView.setIsCanPlay(true);

                    AppMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (token != playToken) {
                                return;
                            }
                            if (!isPlaying) {
                                stopPlayVideo(true);
                                return;
                            }
                            int realIndex = getRealPosition(pageSelectIndex, grassPlantingVideoEntity.getItemList().size());
                            GrassPlantingVideoEntity.ItemMsgBean itemMsgBean = grassPlantingVideoEntity.getItemList().get(realIndex).getItemMsg();
                            playVideoView.playNewVideo(Uri.parse(itemMsgBean.getVideoUrl()), "", new HashMap<String, String>());
                            if (ivGrassCourse != null) {
                                ivGrassCourse.setVisibility(INVISIBLE);
                            }
                        }
                    }, 50);
                }
            }, 100);
        }
    }

    /**
     * Clearing isPlaying is what makes pending delayed steps exit; playToken is not changed here.
     * References are kept, so a later startPlayVideo reuses the same view.
     */
    public void stopPlayVideo(boolean isDestroy) {
        if (playVideoView != null) {
            playVideoView.stop2();
            playVideoView.onDestroy();
            playVideoView.setVisibility(INVISIBLE);
        }
        if (ivGrassCourse != null) {
            ivGrassCourse.setVisibility(VISIBLE);
        }
        isPlaying = false;
    }

    /**
     * Player callbacks act on whichever playVideoView is current when they fire, which may not be
     * the view they were attached to.
     */
    public class VideoPlayerListener implements PlayerListener {
        @Override
        public void onPlayOpenStart() {

        }

        @Override
        public void onPlayOpenSuccess() {
            // Reapplies the shared HomeFragment.homeNoVolume setting once the stream opens.
            if (playVideoView != null) {
                playVideoView.setMute(HomeFragment.homeNoVolume);
            }
        }

        @Override
        public void onCloseStart() {

        }

        @Override
        public void resultFailed(int what, int extra) {

        }

        @Override
        public void removeLoadingView() {

        }

        @Override
        public void changeLOrP() {

        }

        @Override
        public void onBufferProgress() {

        }

        @Override
        public void onSeekTo(long newPosition) {

        }

        @Override
        public void onUserBackPressed() {

        }

        @Override
        public void onShare() {

        }
    }

    public class PlayerCallBack implements VPlayerCallBack.VPlayerListener {
        @Override
        public void getPSServerList(int currentTime, int timeOut, boolean isCNC) {

        }

        @Override
        public void onHWRenderFailed() {

        }

        @Override
        public void onOpenStart() {

        }

        @Override
        public void onOpenSuccess() {

        }

        @Override
        public void onOpenFailed(int arg1, int arg2) {
            // Open failures and playback errors both retry with startPlayer(true).
            if (playVideoView != null) {
                playVideoView.startPlayer(true);
            }
        }

        @Override
        public void onPlaying(long ptsMills, long pcrMills) {
            // While the home screen is muted, each playing callback forces mute again if the
            // player reports unmuted or any channel volume above 0.
            if (HomeFragment.homeNoVolume && playVideoView != null) {
                if (!playVideoView.isMute() || playVideoView.getLeftVolume() > 0
                        || playVideoView.getRightVolume() > 0) {
                    playVideoView.setMute(true);
                }
            }
        }

        @Override
        public void onPlaybackComplete() {
            if (playVideoView != null) {
                // Restarts on completion, so the video loops.
                playVideoView.startPlayer();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onCloseStart() {

        }

        @Override
        public void onCloseComplete() {

        }

        @Override
        public void onBufferStart() {

        }

        @Override
        public void onBufferComplete() {

        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public void onPlayError() {
            if (playVideoView != null) {
                playVideoView.startPlayer(true);
            }
        }

        @Override
        public void onDownloadRateChanged(int downloadSpeed) {

        }
    }


    /**
     * Callbacks for the host of the banner. onSelected receives the list index and the item count,
     * never the raw pager position. onPageScrollStateChanged receives only changes of state.
     */
    public interface ILooperListener {

        /**
         * 回调滚动时的选中效果
         *
         * @param position
         * @param totalCount
         */
        void onSelected(int position, int totalCount);

        /**
         * onPageScrollStateChanged回调
         *
         * @param state
         */
        void onPageScrollStateChanged(int state);

    }
}
