package com.garrora.publish.videoepisode.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.publish.video.player.databinding.IlrViewEpisodeBarBinding;
import com.garrora.publish.videoepisode.data.AUIEpisodeData;

/**
 * Bar at the bottom of an episode page: the set's title with the place of the page in it
 * ("title 3/12"). A tap on the bar or its expand area opens the episode panel.
 */
public class AUIEpisodeBarComponent extends FrameLayout {

    private final IlrViewEpisodeBarBinding mBinding;
    private OnClickListener mExpandListener;

    public AUIEpisodeBarComponent(@NonNull Context context) {
        this(context, null);
    }

    public AUIEpisodeBarComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = IlrViewEpisodeBarBinding.inflate(LayoutInflater.from(context), this, true);
        OnClickListener expand = v -> {
            if (mExpandListener != null) {
                mExpandListener.onClick(this);
            }
        };
        mBinding.getRoot().setOnClickListener(expand);
        mBinding.vExpand.setOnClickListener(expand);
    }

    public void setOnExpandListener(OnClickListener listener) {
        mExpandListener = listener;
    }

    public void bind(AUIEpisodeData data, int position) {
        int size = data == null || data.list == null ? 0 : data.list.size();
        String title = data == null || data.title == null ? "" : data.title;
        mBinding.tvTitle.setText(size > 0 ? title + " " + (position + 1) + "/" + size : title);
    }
}
