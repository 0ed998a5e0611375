package com.garrora.publish.videoepisode.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.publish.video.player.databinding.IlrViewFunctionListItemBinding;
import com.garrora.publish.videoepisode.IVideoInfoDataLoader;
import com.garrora.publish.videoepisode.bean.VideoInfo;

/**
 * Vertical video list of ilr_view_function_list_item pages: the video, its title at the bottom
 * (when shown), a loading view while the video loads and an error layout whose retry icon loads
 * it again.
 */
public class AUIVideoFunctionListView extends AUIVideoListView {

    private boolean mShowTitle = true;
    private boolean mShowContent = true;

    public AUIVideoFunctionListView(@NonNull Context context) {
        super(context);
    }

    public AUIVideoFunctionListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies to the pages shown now and to those bound from now on.
     */
    public void showPlayTitleContent(boolean showTitle, boolean showContent) {
        mShowTitle = showTitle;
        mShowContent = showContent;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            Object holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
            if (holder instanceof FunctionHolder) {
                ((FunctionHolder) holder).titleView.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setVideoInfoDataLoader(IVideoInfoDataLoader loader) {
        mRenderView.setVideoInfoDataLoader(loader);
    }

    @Override
    protected VideoHolder createVideoHolder(@NonNull ViewGroup parent) {
        IlrViewFunctionListItemBinding binding =
                IlrViewFunctionListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FunctionHolder(binding);
    }

    private class FunctionHolder extends VideoHolder {
        private final IlrViewFunctionListItemBinding binding;
        private final FrameLayout videoContainer;
        private final TextView titleView;

        FunctionHolder(IlrViewFunctionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            FrameLayout root = binding.getRoot();
            videoContainer = new FrameLayout(root.getContext());
            root.addView(videoContainer, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleView = new TextView(root.getContext());
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    root.getResources().getDisplayMetrics());
            titleView.setPadding(pad, pad, pad, pad * 3);
            root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            binding.ivRetry.setOnClickListener(v -> {
                if (getAdapterPosition() == mCurrentPosition) {
                    replay();
                }
            });
        }

        @Override
        public ViewGroup getVideoContainer() {
            return videoContainer;
        }

        @Override
        public void bind(int position, VideoInfo info) {
            titleView.setText(info.title);
            titleView.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
            binding.llErrorLayout.setVisibility(View.GONE);
            binding.videoLoading.setVisibility(View.GONE);
        }

        @Override
        public void showLoading(boolean show) {
            binding.videoLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showError(boolean show) {
            binding.llErrorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
