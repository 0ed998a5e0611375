package com.garrora.publish.videoepisode.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.publish.video.player.databinding.IlrViewVideoDetailBinding;
import com.garrora.publish.videoepisode.bean.VideoInfo;

/**
 * Text over an episode page: the video's title. The author line stays hidden, the videos carry
 * no author.
 */
public class AUIVideoDetailComponent extends FrameLayout {

    private final IlrViewVideoDetailBinding mBinding;

    public AUIVideoDetailComponent(@NonNull Context context) {
        this(context, null);
    }

    public AUIVideoDetailComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = IlrViewVideoDetailBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.tvUserNick.setVisibility(View.GONE);
    }

    public void bind(VideoInfo info) {
        String title = info == null ? null : info.title;
        mBinding.tvDescription.setText(title);
        mBinding.tvDescription.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
