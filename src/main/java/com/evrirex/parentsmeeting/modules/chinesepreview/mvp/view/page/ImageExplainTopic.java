/*
 * Plays a narrated slideshow: each entry of the topic's resource list shows its image full-size in
 * the main content and plays its audio. The audio's completion moves to the next entry. After the
 * last entry's audio, or at once when the list is empty, endStudy submits and advances through the
 * controller. onShow always restarts at the first entry, and pause, resume and destroy drive the
 * shared audio player.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

public class ImageExplainTopic extends BaseTopicPage {
    public ImageExplainTopic(Context context, ChiPreviewContainer viewContainer, TopicContent dataInfo, UnityControlerPreview unityController, TopicController topicController) {
        super(context, viewContainer, dataInfo, unityController, topicController);
    }

    @Override
    View initView() {
        // Runs from the base constructor; assigning mView here and returning it leaves the same
        // view in the base field.
        mView = new ImageView(mContext);
        ((ImageView) mView).setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mView;
    }

    @Override
    public void onShow() {
        super.onShow();
        show(0);
    }

    private void show(final int index) {
        // Example with three resources: show(0), show(1) and show(2) run in turn, then the
        // completion of entry 2 calls endStudy; with no resources, show(0) calls endStudy
        // immediately.
        if (index > mDataInfo.getTopicResource().size() - 1) {
            endStudy();
            return;
        }
        String mediaUrl = "";
        String imgUrl = "";
        if (mDataInfo.getTopicResource().size() > index) {
            // A null entry leaves both URLs at their initial values, and the slide still goes
            // through the image load and the audio start.
            if (mDataInfo.getTopicResource().get(index) != null) {
                imgUrl = mDataInfo.getTopicResource().get(index).getImgUrl();
                mediaUrl = mDataInfo.getTopicResource().get(index).getAudioUrl();
            }
        }
        mUnityController.playAction("onTheMouth",true);
        // Added only when detached, so later slides reuse the attached view; if enlargeView or
        // shrinkView moved it, it stays where it is.
        if (mView.getParent() == null) {
            mViewContainer.getFlMainContent().addView(mView, new FrameLayout.LayoutParams(-1, -1));
        }
        LoggerFactory.getLogger(TAG).i("play audio:" + mediaUrl);
        LoggerFactory.getLogger(TAG).i("show image:" + imgUrl);
        ImageLoader.with(ContextManager.getApplication()).load(imgUrl).error(R.drawable.bg_default_image)
                .into((ImageView) mView, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable resource) {
                        LoggerFactory.getLogger(TAG).i("image success");
                    }

                    @Override
                    public void onFail() {
                    }
                });

        // Progress depends only on audio completion; the image load result does not gate it, and
        // onFail adds nothing beyond the error drawable.
        mAudioPlayerManager.start(mediaUrl, new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager playerManager) {
                if (index < mDataInfo.getTopicResource().size() - 1) {
                    show(index + 1);
                } else {
                    endStudy();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mAudioPlayerManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAudioPlayerManager.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release follows super.onDestroy, which has already stopped playback.
        mAudioPlayerManager.release();
    }
}
