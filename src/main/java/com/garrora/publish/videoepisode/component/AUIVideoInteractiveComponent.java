package com.garrora.publish.videoepisode.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.publish.video.player.databinding.IlrViewVideoInteractiveBinding;

/**
 * Buttons at the side of an episode page. A tap on like toggles its selected state; comment and
 * share stay hidden, the app has nothing to comment on or share a single episode with.
 */
public class AUIVideoInteractiveComponent extends FrameLayout {

    private final IlrViewVideoInteractiveBinding mBinding;

    public AUIVideoInteractiveComponent(@NonNull Context context) {
        this(context, null);
    }

    public AUIVideoInteractiveComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = IlrViewVideoInteractiveBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.layoutComment.setVisibility(View.GONE);
        mBinding.layoutShare.setVisibility(View.GONE);
        mBinding.layoutLike.setOnClickListener(v -> {
            boolean liked = !mBinding.ivLike.isSelected();
            mBinding.ivLike.setSelected(liked);
            mBinding.tvLike.setSelected(liked);
        });
    }
}
