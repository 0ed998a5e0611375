/*
 * Runs a group-class live session in a half-body layout and links it to a shared GroupSpeechVideo.
 * createLiveVideoAction builds the loading controller and the GroupSpeechVideo and gives them the
 * same loading action. The half-body top and bottom media controllers receive the live mode at
 * onLiveInit and again on each mode change. The player fragment, a HalfPlayerFragment, gets the
 * GroupSpeechVideo and a link back to this fragment when it is created or restored. Its volume
 * calls go to the GroupSpeechVideo first and fall back to the normal player when that is absent or
 * returns false.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.enter;

import android.util.Log;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.core.GroupSpeechVideo;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller.LiveBusinessHalfBofyTransAnim;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller.LiveVideoHalfbodyLoadingCtr;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveHalfBodyMediaCtrBottom;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveHalfBodyMediaCtrTop;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.LiveFragmentBase;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LivePlayerFragment;
import com.evrirex.parentsmeeting.modules.livevideo.widget.SetVolumeListener;

public class LiveBusinessGroupClassFragment extends LiveBusinessFragment {
    private static final String TAG = "LiveBusinessGroupClassFragment";
    /**
     * Created in createLiveVideoAction and then handed to the player fragment in getFragment,
     * restoreFragment and onLiveInit.
     */
    private GroupSpeechVideo groupSpeechVideo;
    /**
     * Built on the first mode change with the mGetInfo present at that moment, and released in
     * onDestroy.
     */
    private LiveBusinessHalfBofyTransAnim mTransAnim;
    private LiveHalfBodyMediaCtrBottom mHalfBodyMediaControllerBottom;
    private LiveHalfBodyMediaCtrTop mMediaTopCtr;

    public LiveBusinessGroupClassFragment() {
        mLayoutVideo = R.layout.live_business_halfbody_root_layout;
    }

    @Override
    public void createLiveVideoAction() {
        // When no live info has loaded yet, a fixed skin type of 2 is passed instead of the info's
        // own value.
        LiveVideoHalfbodyLoadingCtr loadingCtr = new LiveVideoHalfbodyLoadingCtr(activity, mLiveBll, mContentView, mGetInfo != null ? mGetInfo.getSkinType() : 2, mode);
        liveVideoAction = loadingCtr;
        groupSpeechVideo = new GroupSpeechVideo(activity);
        // The same loading controller is both this fragment's liveVideoAction and the group
        // speech's video action, so both drive one loading view.
        groupSpeechVideo.setLiveVideoAction(loadingCtr);
        groupSpeechVideo.setLiveViewAction(liveViewAction);
    }

    @Override
    protected void createMediaControllerBottom() {
        mHalfBodyMediaControllerBottom = new LiveHalfBodyMediaCtrBottom(activity, mMediaController,
                videoFragment);
        liveMediaControllerBottom = mHalfBodyMediaControllerBottom;
        // The bottom bar starts invisible and is only shown by code outside this method.
        liveMediaControllerBottom.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void createMediaControlerTop() {
        mMediaTopCtr = new LiveHalfBodyMediaCtrTop(activity, mMediaController, videoFragment);
        baseLiveMediaControllerTop = mMediaTopCtr;
    }

    @Override
    public void setMediaControllerBottomParam() {
    }

    @Override
    public void onLiveInit(LiveGetInfo getInfo) {
        super.onLiveInit(getInfo);
        // Both controllers get the initial mode here, before any later onModeChange call updates
        // them.
        mHalfBodyMediaControllerBottom.onModeChange(getInfo.getMode(), getInfo);
        mMediaTopCtr.onModeChange(getInfo.getMode(), getInfo);
        if (mHalfBodyMediaControllerBottom != null) {//动态变化播放器
            mHalfBodyMediaControllerBottom.setmVPlayer(vPlayer);
        }

        // Passes the info on and then sets the shared instance on the player fragment again; the
        // cast on the next line needs videoFragment to be a HalfPlayerFragment, which getFragment
        // creates.
        groupSpeechVideo.setLiveGetInfo(getInfo);
        ((HalfPlayerFragment) videoFragment).setGroupSpeechVideo(groupSpeechVideo);
    }

    @Override
    protected LivePlayerFragment getFragment() {
        final HalfPlayerFragment halfPlayerFragment = new HalfPlayerFragment();
        Log.e("volumeTrace","==============>getFragment:"+halfPlayerFragment);
        // The back reference and the group speech are set before the fragment is returned, so
        // volume calls can use them at once.
        halfPlayerFragment.liveFragmentBase = this;
        halfPlayerFragment.setGroupSpeechVideo(groupSpeechVideo);
        return halfPlayerFragment;
    }

    @Override
    protected void restoreFragment(LivePlayerFragment livePlayerFragment) {
        // Needed after a restore, when the fragment instance was not made by getFragment and has
        // neither link set.
        HalfPlayerFragment halfPlayerFragment = (HalfPlayerFragment)livePlayerFragment;
        halfPlayerFragment.setGroupSpeechVideo(groupSpeechVideo);
        halfPlayerFragment.liveFragmentBase = this;
    }

    @Override
    public void onModeChange(final String mode, final boolean isPresent) {
        super.onModeChange(mode, isPresent);
        // The group speech and controller updates run 1000 ms later on mHandler, and read mGetInfo
        // when they run, not when posted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (groupSpeechVideo != null) {
                    groupSpeechVideo.onMode(mode, isPresent);
                }
                mHalfBodyMediaControllerBottom.onModeChange(mode, mGetInfo);
                mMediaTopCtr.onModeChange(mode, mGetInfo);
            }
        }, 1000);
        // The scene animation starts right away, about a second before the delayed controller
        // updates.
        showSceneTransAnim(mode, isPresent);
    }

    private void showSceneTransAnim(final String mode, final boolean isPresent) {
        if (mTransAnim == null) {
            mTransAnim = new LiveBusinessHalfBofyTransAnim(activity, mGetInfo);
        }
        mTransAnim.onModeChange(mode, isPresent);
    }

    /**
     * 视频初始化完成
     */
    @Override
    protected void onVideoCreateEnd() {
        super.onVideoCreateEnd();
    }

    /**
     * 开始获取信息
     */
    @Override
    protected void startGetInfo() {
        super.startGetInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTransAnim != null) {
            mTransAnim.release();
        }
    }
    /**
     * Player fragment that lets the group speech video take volume changes before the normal
     * player does.
     */
    public static class HalfPlayerFragment extends LiveFragmentBase.LiveLivePlayerPlayFragment{

        private GroupSpeechVideo groupSpeechVideo;

        public HalfPlayerFragment(){
        }

        public GroupSpeechVideo getGroupSpeechVideo() {
            return groupSpeechVideo;
        }

        public void setGroupSpeechVideo(GroupSpeechVideo groupSpeechVideo) {
            this.groupSpeechVideo = groupSpeechVideo;
        }

        @Override
        public void setVolume(float leftVolume,float rightVolume) {
            Log.e("volumeTrace","=====>Fragment_setVolume:"+leftVolume+":"+rightVolume);
            if(groupSpeechVideo != null) {
                if(!groupSpeechVideo.setVolume(leftVolume,rightVolume)) {
                    super.setVolume(leftVolume, rightVolume);
                }
            }else{
                super.setVolume(leftVolume, rightVolume);
            }
        }

        @Override
        public boolean setVolume(float leftVolume,float rightVolume, SetVolumeListener listener) {
            Log.e("volumeTrace","=====>Fragment_setVolume:"+leftVolume+":"+rightVolume);
            if(groupSpeechVideo != null) {
                boolean result = groupSpeechVideo.setVolume(leftVolume,rightVolume);
                if(!result) {
                    return super.setVolume(leftVolume, rightVolume, listener);
                }else{
                    return result;
                }
            }else{
                return super.setVolume(leftVolume, rightVolume, listener);
            }
        }
    }

}
