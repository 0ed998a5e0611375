package com.garrora.publish.videoepisode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.garrora.publish.video.player.databinding.AuiVideoListViewBinding;
import com.garrora.publish.videoepisode.bean.VideoInfo;
import com.garrora.publish.videoepisode.listener.OnVideoStateChangeListener;
import com.garrora.publish.videoepisode.player.AliPlayerTimeCalculator;
import com.garrora.publish.videoepisode.player.AliyunRenderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen vertical pager of videos: one page per VideoInfo, one AliyunRenderView that moves to
 * the page that settles and plays it in a loop. Progress, looping and page changes are fed to
 * AliPlayerTimeCalculator; the playing item and its video size go to the OnVideoStateChangeListener.
 * Subclasses make the page views.
 */
public abstract class AUIVideoListView extends FrameLayout {

    protected final List<VideoInfo> mVideoList = new ArrayList<>();
    protected final RecyclerView mRecyclerView;
    protected final SwipeRefreshLayout mRefreshLayout;
    protected final AliyunRenderView mRenderView;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final VideoAdapter mAdapter = new VideoAdapter();
    private OnVideoStateChangeListener mStateChangeListener;
    /** Page whose video is in mRenderView, -1 before the first one. */
    protected int mCurrentPosition = -1;
    /** Page to play once its view is laid out, -1 for none. */
    private int mPendingPosition = -1;
    private boolean mOnBackground;
    private boolean mPaused;

    public AUIVideoListView(@NonNull Context context) {
        this(context, null);
    }

    public AUIVideoListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AuiVideoListViewBinding binding = AuiVideoListViewBinding.inflate(LayoutInflater.from(context), this, true);
        mRecyclerView = binding.recyclerview;
        mRefreshLayout = binding.refresh;
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = mSnapHelper.findSnapView(mLayoutManager);
                    if (snap != null) {
                        playAt(mRecyclerView.getChildAdapterPosition(snap));
                    }
                }
            }
        });
        // A pull reloads the page being shown.
        mRefreshLayout.setOnRefreshListener(() -> {
            mRefreshLayout.setRefreshing(false);
            replay();
        });
        mRenderView = new AliyunRenderView(context);
        initPlayer(mRenderView.getAliPlayer());
    }

    private void initPlayer(AliPlayer player) {
        player.setOnPreparedListener(() -> {
            VideoHolder holder = currentHolder();
            if (holder != null) {
                holder.showLoading(false);
            }
            AliPlayerTimeCalculator.getInstance().setAliPlayer(player);
            if (!mOnBackground && !mPaused) {
                player.start();
            }
        });
        player.setOnRenderingStartListener(() -> AliPlayerTimeCalculator.getInstance().onFirstFrame());
        player.setOnInfoListener(infoBean -> {
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                AliPlayerTimeCalculator.getInstance().onProgressChanged(mCurrentPosition,
                        infoBean.getExtraValue(), player.getDuration());
            }
        });
        player.setOnSeekCompleteListener(() -> AliPlayerTimeCalculator.getInstance().onSeekComplete());
        // Every page loops: a finished video starts again from the beginning.
        player.setOnCompletionListener(() -> {
            AliPlayerTimeCalculator.getInstance().onLoopingStart();
            player.seekTo(0, IPlayer.SeekMode.Accurate);
            player.start();
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                VideoHolder holder = currentHolder();
                if (holder != null) {
                    holder.showLoading(true);
                }
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
            }

            @Override
            public void onLoadingEnd() {
                VideoHolder holder = currentHolder();
                if (holder != null) {
                    holder.showLoading(false);
                }
            }
        });
        player.setOnErrorListener(errorInfo -> {
            VideoHolder holder = currentHolder();
            if (holder != null) {
                holder.showLoading(false);
                holder.showError(true);
            }
        });
        player.setOnVideoSizeChangedListener((width, height) -> {
            if (mStateChangeListener != null) {
                mStateChangeListener.onSizeChanged(mCurrentPosition, width, height);
            }
        });
    }

    public void setOnVideoStateChangeListener(OnVideoStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    public void setRefreshLayoutEnable(boolean enable) {
        mRefreshLayout.setEnabled(enable);
    }

    /**
     * Replaces the list and plays its first video.
     */
    public void loadSources(List<VideoInfo> list) {
        mVideoList.clear();
        if (list != null) {
            mVideoList.addAll(list);
        }
        mCurrentPosition = -1;
        mAdapter.notifyDataSetChanged();
        setSelectedIndex(0);
    }

    /**
     * Adds videos after the current ones; the playing one keeps playing.
     */
    public void addSources(List<VideoInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mVideoList.size();
        mVideoList.addAll(list);
        mAdapter.notifyItemRangeInserted(start, list.size());
        if (mCurrentPosition < 0) {
            setSelectedIndex(0);
        }
    }

    /**
     * Shows the page at index and plays it once it is laid out. Of several calls before that, the
     * last one wins.
     */
    public void setSelectedIndex(int index) {
        if (index < 0 || index >= mVideoList.size()) {
            return;
        }
        mPendingPosition = index;
        mLayoutManager.scrollToPositionWithOffset(index, 0);
        mRecyclerView.post(this::playPending);
    }

    private void playPending() {
        int position = mPendingPosition;
        if (position >= 0 && mRecyclerView.findViewHolderForAdapterPosition(position) != null) {
            mPendingPosition = -1;
            playAt(position);
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public List<VideoInfo> getVideoList() {
        return mVideoList;
    }

    public void start() {
        mPaused = false;
        if (!mOnBackground) {
            mRenderView.start();
        }
    }

    public void pause() {
        mPaused = true;
        mRenderView.pause();
    }

    /**
     * In the background nothing plays; back in the foreground the video goes on unless pause()
     * was called.
     */
    public void setOnBackground(boolean onBackground) {
        mOnBackground = onBackground;
        if (onBackground) {
            mRenderView.pause();
        } else if (!mPaused) {
            mRenderView.start();
        }
    }

    public void release() {
        mRenderView.release();
    }

    protected void replay() {
        int position = mCurrentPosition;
        mCurrentPosition = -1;
        playAt(position);
    }

    protected void playAt(int position) {
        if (position < 0 || position >= mVideoList.size() || position == mCurrentPosition) {
            return;
        }
        VideoHolder holder = (VideoHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        VideoHolder previous = currentHolder();
        if (previous != null) {
            previous.showLoading(false);
        }
        // Closes the time of the page left before the new page counts.
        AliPlayerTimeCalculator.getInstance().setOnVisibleItem(position);
        mCurrentPosition = position;
        ViewGroup parent = (ViewGroup) mRenderView.getParent();
        if (parent != null) {
            parent.removeView(mRenderView);
        }
        holder.getVideoContainer().addView(mRenderView, 0,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        holder.showError(false);
        holder.showLoading(true);
        VideoInfo info = mVideoList.get(position);
        mRenderView.setVideoInfo(info, !mOnBackground && !mPaused);
        AliPlayerTimeCalculator.getInstance().setAliPlayer(mRenderView.getAliPlayer());
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChanged(position, info);
        }
    }

    @Nullable
    private VideoHolder currentHolder() {
        if (mCurrentPosition < 0) {
            return null;
        }
        return (VideoHolder) mRecyclerView.findViewHolderForAdapterPosition(mCurrentPosition);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRenderView.stop();
    }

    /**
     * Makes the view holder of one page.
     */
    protected abstract VideoHolder createVideoHolder(@NonNull ViewGroup parent);

    /**
     * One page: a container the render view goes into, plus whatever the subclass shows on it.
     */
    public abstract static class VideoHolder extends RecyclerView.ViewHolder {

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract ViewGroup getVideoContainer();

        public abstract void bind(int position, VideoInfo info);

        public void showLoading(boolean show) {
        }

        public void showError(boolean show) {
        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {

        @NonNull
        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VideoHolder holder = createVideoHolder(parent);
            // Every page fills the list.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
            holder.bind(position, mVideoList.get(position));
        }

        @Override
        public void onViewAttachedToWindow(@NonNull VideoHolder holder) {
            if (holder.getAdapterPosition() == mPendingPosition) {
                mRecyclerView.post(AUIVideoListView.this::playPending);
            }
        }

        @Override
        public void onViewRecycled(@NonNull VideoHolder holder) {
            if (mRenderView.getParent() == holder.getVideoContainer()) {
                holder.getVideoContainer().removeView(mRenderView);
                mRenderView.stop();
                mCurrentPosition = -1;
            }
        }

        @Override
        public int getItemCount() {
            return mVideoList.size();
        }
    }
}
