/*
 * Hosts a function list view in a fragment, set up from fields that can be filled before the view
 * exists. Callers set title and content visibility, the data loader and the refresh flag first.
 * initViews copies these onto the view during onCreateView. In onViewCreated the activity is asked
 * for data if it implements the update interface. Playback follows the fragment lifecycle,
 * starting on resume and pausing on pause, and both state changes and size changes go to the
 * registered listener.
 */
package com.garrora.publish.videoepisode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garrora.publish.video.player.R;
import com.garrora.publish.videoepisode.bean.VideoInfo;
import com.garrora.publish.videoepisode.listener.OnVideoStateChangeListener;
import com.garrora.publish.videoepisode.listener.VerticalVideoStateChangeListener;
import com.garrora.publish.videoepisode.listener.VerticalVideoUpdateDataListener;
import com.garrora.publish.videoepisode.player.AliyunRenderView;
import com.garrora.publish.videoepisode.view.AUIVideoFunctionListView;
import com.garrora.publish.videoepisode.view.AUIVideoListView;

import java.util.List;

public class VerticalVideoFunctionFragment extends Fragment implements OnVideoStateChangeListener {

    private AUIVideoFunctionListView mVideoListView;
    private VerticalVideoStateChangeListener stateChangeListener;
    private View mView;
    private boolean showTitle;
    private boolean showContent;
    private VerticalVideoUpdateDataListener updateDataListener;
    private IVideoInfoDataLoader loader;
    private boolean isRefreshEnable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getActivity() instanceof VerticalVideoUpdateDataListener) {
            updateDataListener = (VerticalVideoUpdateDataListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_short_video_function_layout, container, false);
        initViews();
        return mView;
    }

    /**
     * Reads showTitle, showContent, loader and isRefreshEnable as they stand at this moment. A
     * later showTitleAndContent call therefore does not reach the view, and a loader set later
     * reaches only the static field on AliyunRenderView. setRefreshLayoutEnable is the only setter
     * that also updates the view after creation.
     */
    private void initViews() {
        mVideoListView = mView.findViewById(R.id.aui_episode_view);
        mVideoListView.showPlayTitleContent(showTitle, showContent);
        mVideoListView.setOnVideoStateChangeListener(this);
        mVideoListView.setVideoInfoDataLoader(loader);
        mVideoListView.setRefreshLayoutEnable(isRefreshEnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(updateDataListener != null) {
            updateDataListener.updateData();
        }
    }

    public void showTitleAndContent(boolean showTitle, boolean showContent) {
        this.showTitle = showTitle;
        this.showContent = showContent;
    }

    /**
     * This touches the view, so it works only after onCreateView, and the same holds for
     * setVideoSource, pause and start.
     */
    public void setSelectedIndex(int index) {
        mVideoListView.setSelectedIndex(index);
    }

    public void setVideoSource(final List<VideoInfo> list, boolean isReload) {
        mVideoListView.loadSources(list);
    }
    public void pause() {
        mVideoListView.pause();
    }

    public void start() {
        mVideoListView.start();
    }

    public void setShortVideoStateChangeListener(VerticalVideoStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setVideoInfoDataLoader(IVideoInfoDataLoader loader) {
        this.loader = loader;
        // The loader is also written to a static field on AliyunRenderView, so it is shared
        // through that class and not held only by this fragment.
        AliyunRenderView.videoInfoDataLoader = loader;
    }

    @Override
    public void onStateChanged(int position, VideoInfo info) {
        if(stateChangeListener != null) {
            stateChangeListener.onStateChanged(position, info);
        }
    }

    @Override
    public void onSizeChanged(int position, int width, int height) {
        if(stateChangeListener != null) {
            stateChangeListener.onSizeChanged(position, width, height);
        }
    }

    public AUIVideoListView getAUIVideoListView() {
        return mVideoListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback follows visibility: the view starts on every resume and pauses on every pause.
        mVideoListView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoListView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setRefreshLayoutEnable(boolean enable) {
        isRefreshEnable = enable;
        // Before onCreateView the view is null, so only the field is stored and initViews applies
        // it later.
        if(mVideoListView != null) {
            mVideoListView.setRefreshLayoutEnable(enable);
        }
    }

    public boolean isPlayerAliyun() {
        return true;
    }
}
