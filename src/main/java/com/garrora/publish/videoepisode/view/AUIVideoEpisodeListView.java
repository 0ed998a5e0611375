package com.garrora.publish.videoepisode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.publish.video.player.databinding.IlrViewEpisodeItemBinding;
import com.garrora.publish.videoepisode.bean.VideoInfo;
import com.garrora.publish.videoepisode.data.AUIEpisodeData;

/**
 * Vertical video list of one episode set (ilr_view_episode_item pages): each page shows the
 * video's title, the like button and a bar with the set's title and the episode number; the bar
 * opens a panel of all episodes, from which one can be picked.
 */
public class AUIVideoEpisodeListView extends AUIVideoListView {

    private AUIEpisodeData mEpisodeData;
    private boolean mShowTitleContent = true;

    public AUIVideoEpisodeListView(@NonNull Context context) {
        super(context);
    }

    public AUIVideoEpisodeListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows or hides the title over the pages.
     */
    public void showPlayTitleContent(boolean show) {
        mShowTitleContent = show;
        mRecyclerView.getAdapter().notifyItemRangeChanged(0, mVideoList.size(), show);
    }

    @Nullable
    public AUIEpisodeData getEpisodeData() {
        return mEpisodeData;
    }

    /**
     * With isReload the list starts again at the first episode; otherwise the episodes the data
     * has beyond the ones shown are added and the playing one goes on.
     */
    public void updateEpisodeData(AUIEpisodeData data, boolean isReload) {
        int shown = mVideoList.size();
        mEpisodeData = data;
        if (isReload || data == null || data.list == null || data.list.size() < shown) {
            loadSources(data == null ? null : data.list);
        } else {
            addSources(data.list.subList(shown, data.list.size()));
            mRecyclerView.getAdapter().notifyItemRangeChanged(0, shown, data);
        }
    }

    @Override
    protected VideoHolder createVideoHolder(@NonNull ViewGroup parent) {
        return new EpisodeHolder(IlrViewEpisodeItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    private class EpisodeHolder extends VideoHolder {
        private final IlrViewEpisodeItemBinding binding;
        private final FrameLayout videoContainer;

        EpisodeHolder(IlrViewEpisodeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            FrameLayout root = binding.getRoot();
            videoContainer = new FrameLayout(root.getContext());
            root.addView(videoContainer, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.vBar.setOnExpandListener(v -> binding.vPanel.show());
            binding.vPanel.setOnEpisodeSelectListener(AUIVideoEpisodeListView.this::setSelectedIndex);
        }

        @Override
        public ViewGroup getVideoContainer() {
            return videoContainer;
        }

        @Override
        public void bind(int position, VideoInfo info) {
            binding.vDetail.bind(info);
            binding.vDetail.setVisibility(mShowTitleContent ? View.VISIBLE : View.GONE);
            binding.vBar.bind(mEpisodeData, position);
            binding.vPanel.bind(mEpisodeData, position);
            binding.vPanel.hide();
        }
    }
}
