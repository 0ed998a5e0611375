/*
 * Hosts an episode list view in a fragment and connects it to the host activity and to a state
 * listener. On attach it takes the activity as a data-update listener if the activity implements
 * that interface. Once the view is inflated and wired, it calls that listener, so the activity can
 * push videos through setVideoSource while the list view already exists. Playback state changes
 * from the list view go to the listener set through setShortVideoStateChangeListener. Resume and
 * stop switch the view's background flag. Methods that touch the list view need onCreateView to
 * have run first.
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
import com.garrora.publish.videoepisode.data.AUIEpisodeData;
import com.garrora.publish.videoepisode.listener.OnVideoStateChangeListener;
import com.garrora.publish.videoepisode.listener.VerticalVideoStateChangeListener;
import com.garrora.publish.videoepisode.listener.VerticalVideoUpdateDataListener;
import com.garrora.publish.videoepisode.view.AUIVideoEpisodeListView;
import com.garrora.publish.videoepisode.view.AUIVideoListView;

import java.util.ArrayList;
import java.util.List;

public class VerticalVideoFragment extends Fragment implements OnVideoStateChangeListener {

    private AUIVideoEpisodeListView mVideoEpisodeView;
    private VerticalVideoStateChangeListener stateChangeListener;
    private View mView;
    private VerticalVideoUpdateDataListener updateDataListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded, so an activity that does not implement the interface gets no
        // updateData call.
        if(getActivity() instanceof VerticalVideoUpdateDataListener) {
            updateDataListener = (VerticalVideoUpdateDataListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_short_video_layout, container, false);
        initViews();
        return mView;
    }

    private void initViews() {
        mVideoEpisodeView = mView.findViewById(R.id.aui_episode_view);
        mVideoEpisodeView.showPlayTitleContent(true);
        mVideoEpisodeView.setOnVideoStateChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(updateDataListener != null) {
            updateDataListener.updateData();
        }
    }

    public void setVideoSource(final List<? extends VideoInfo> list, boolean isReload) {
        AUIEpisodeData episodeData = mVideoEpisodeView.getEpisodeData();
        // When the view holds no data yet, a new object with a fixed title and an empty list is
        // built, so the addAll below has a list to append to.
        if(episodeData == null) {
            episodeData = new AUIEpisodeData();
            episodeData.title = "AAA";
            episodeData.list = new ArrayList<>();
        }
        // Items are appended to whatever the view already holds, and isReload is only passed on to
        // updateEpisodeData.
        episodeData.list.addAll(list);
        mVideoEpisodeView.updateEpisodeData(episodeData, isReload);
    }

    public void setShortVideoStateChangeListener(VerticalVideoStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    @Override
    public void onStateChanged(int position, VideoInfo info) {
        if(stateChangeListener != null) {
            stateChangeListener.onStateChanged(position, info);
        }
    }

    @Override
    public void onSizeChanged(int position, int width, int height) {

    }

    public AUIVideoListView getAUIVideoListView() {
        return mVideoEpisodeView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the background flag on resume and onStop sets it again, so the flag is true from
        // a stop until the next resume.
        mVideoEpisodeView.setOnBackground(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        mVideoEpisodeView.setOnBackground(true);
    }
}
