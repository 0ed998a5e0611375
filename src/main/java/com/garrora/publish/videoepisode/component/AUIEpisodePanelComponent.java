package com.garrora.publish.videoepisode.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.video.player.databinding.IlrViewEpisodePanelBinding;
import com.garrora.publish.video.player.databinding.IlrViewEpisodePanelItemBinding;
import com.garrora.publish.videoepisode.bean.VideoInfo;
import com.garrora.publish.videoepisode.data.AUIEpisodeData;

/**
 * Panel listing every episode of the set, the playing one marked by its play icon. Hidden until
 * show(); a tap on an episode hands its index to the listener and closes the panel, as does the
 * retract icon.
 */
public class AUIEpisodePanelComponent extends FrameLayout {

    /**
     * Receives the index of the episode tapped in the panel.
     */
    public interface OnEpisodeSelectListener {
        void onEpisodeSelected(int position);
    }

    private final IlrViewEpisodePanelBinding mBinding;
    private final EpisodeAdapter mAdapter = new EpisodeAdapter();
    private AUIEpisodeData mData;
    private int mPlayingPosition = -1;
    private OnEpisodeSelectListener mListener;

    public AUIEpisodePanelComponent(@NonNull Context context) {
        this(context, null);
    }

    public AUIEpisodePanelComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = IlrViewEpisodePanelBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.ivRetract.setOnClickListener(v -> hide());
        setVisibility(GONE);
    }

    public void setOnEpisodeSelectListener(OnEpisodeSelectListener listener) {
        mListener = listener;
    }

    public void bind(AUIEpisodeData data, int playingPosition) {
        mData = data;
        mPlayingPosition = playingPosition;
        mBinding.tvTitle.setText(data == null ? null : data.title);
        mAdapter.notifyDataSetChanged();
    }

    public void show() {
        setVisibility(VISIBLE);
        if (mPlayingPosition >= 0) {
            mBinding.recyclerView.scrollToPosition(mPlayingPosition);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    private class EpisodeAdapter extends RecyclerView.Adapter<EpisodeHolder> {

        @NonNull
        @Override
        public EpisodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EpisodeHolder(IlrViewEpisodePanelItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EpisodeHolder holder, int position) {
            VideoInfo info = mData.list.get(position);
            holder.binding.tvDescription.setText(info.title);
            holder.binding.ivPlayIcon.setVisibility(position == mPlayingPosition ? View.VISIBLE : View.GONE);
            holder.binding.ivSoundIcon.setVisibility(View.GONE);
            holder.binding.tvPlayCount.setVisibility(View.GONE);
            holder.binding.tvVideoDuration.setVisibility(View.GONE);
            holder.binding.vItem.setOnClickListener(v -> {
                hide();
                if (mListener != null) {
                    mListener.onEpisodeSelected(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null || mData.list == null ? 0 : mData.list.size();
        }
    }

    private static class EpisodeHolder extends RecyclerView.ViewHolder {
        final IlrViewEpisodePanelItemBinding binding;

        EpisodeHolder(IlrViewEpisodePanelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
