/*
 * Restyles the like icon and like count of VideoCollectLayout. The white style is used when the
 * video is full screen or count-centred, and the normal style otherwise, with the screen state
 * read from a CtLiteracyCommentViewModel shared across the hosting FragmentActivity.
 * personHeartIv, personHeartNumTv and isFlower come from the base class. Whenever the base class
 * changes the selected or enabled state, the overrides copy that state to the full-screen like
 * icon and then reapply the style.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtLiteracyCommentViewModel;

/**
 * 创造力视频详情  点赞布局定制
 */
public class CtVideoCollectCommentLikeLayout extends VideoCollectLayout {
    public final static boolean isNewFA = false;

    //点赞
    private ImageView personHeartIvFullScreen;
    private TextView personHeartNumTvFullScreen;

    private CtLiteracyCommentViewModel ctLiteracyCommentViewModel;


    public CtVideoCollectCommentLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutRes() {
        return super.getLayoutRes();
    }

    /**
     * 修改点赞等布局
     */
    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        // The base init runs first so that its inflated layout exists before the full-screen views
        // are looked up in it.
        superFindViewById();
    }

    private void superFindViewById() {
        // Each lookup runs only while its field is still null, so repeated calls from the setters
        // keep views that are already bound and retry only the missing ones.
        if (null == personHeartIvFullScreen) {
            personHeartIvFullScreen = (ImageView) findViewById(R.id.person_heart_iv_video_full_screen);
        }
        if (null == personHeartNumTvFullScreen) {
            personHeartNumTvFullScreen = (TextView) findViewById(R.id.person_heart_num_video_full_screen);
        }
    }

    /** 设置在横屏点赞样式**/
    public void showVideoFullScreenLike() {
        if (null == ctLiteracyCommentViewModel) {
            // ViewModelProviders.of with the activity returns the instance held by that activity,
            // so screen state set elsewhere in the same activity is seen here; the context must be
            // a FragmentActivity.
            ctLiteracyCommentViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(CtLiteracyCommentViewModel.class);
        }
        // For example, with isFlower false and the video full screen, the icon gets the white
        // selector; with isFlower true, the normal style applies regardless of screen state.
        if (matchIf()) {
            if (null != personHeartIv) {
                personHeartIv.setImageDrawable(getContext().getDrawable(R.drawable.selector_video_collect_white));
            }

            if (null != personHeartNumTv) {
                // Inside this branch isFlower is always false, so the count text colour resolves
                // to white.
                personHeartNumTv.setTextColor(getContext().getColor(isFlower ? R.color.COLOR_EB002A : R.color.white));
            }
        } else {
            showVideoNotFullScreenLike();
        }

    }

    // 显示点赞数
    private void setPersonHeartNumTv(boolean isShow) {
        if (null != personHeartNumTv) {
            // INVISIBLE keeps the view's space in the layout, unlike the full-screen setters
            // below, which use GONE.
            personHeartNumTv.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // 显示点赞Iv
    private void setPersonHeartIv(boolean isShow) {
        if (null != personHeartIv) {
            personHeartIv.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // 点赞 个数
    private void setPersonHeartTvFullScreenNum(String num) {
        if (null != personHeartNumTvFullScreen) {
            personHeartNumTvFullScreen.setText(num);
        }
    }

    // 显示点赞个数FullScreen
    private void setPersonHeartTvFullScreen(boolean isShow) {
        if (null != personHeartNumTvFullScreen) {
            personHeartNumTvFullScreen.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    // 显示点赞ImageView FullScreen
    private void setPersonHeartIvFullScreen(boolean isShow) {
        if (null != personHeartIvFullScreen) {
            personHeartIvFullScreen.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /** 设置在竖屏点赞样式**/
    public void showVideoNotFullScreenLike() {
        if (null != personHeartNumTv) {
            // The red colour marks the flower state, and grey is used otherwise; this is the same
            // choice the full-screen path makes when matchIf is false.
            personHeartNumTv.setTextColor(getContext().getColor(isFlower ? R.color.COLOR_EB002A : R.color.COLOR_5B6169));
        }
        if (null != personHeartIv) {
            personHeartIv.setImageDrawable(getContext().getDrawable(R.drawable.selector_video_collect));
        }
    }

    @Override
    protected int getClickStarHeartNumTvColor(boolean isHeart) {
        // In full-screen or count-centred mode the count colour after a tap is white, whatever the
        // heart state; otherwise the base class decides.
        if (matchIf()) {
            return getContext().getColor(R.color.COLOR_FFFFFF);
        }
        return super.getClickStarHeartNumTvColor(isHeart);
    }

    private boolean matchIf() {
        // This reads the view model field, so it depends on showVideoFullScreenLike having fetched
        // the view model first.
        return !isFlower && (ctLiteracyCommentViewModel.isVideoFullScreen() || ctLiteracyCommentViewModel.isVideoCountCenterScreen());
    }

    @Override
    protected void setSuperSelected(boolean selected) {
        // The base state is applied first, then the views are bound, the full-screen icon mirrors
        // the state, and finally the style is reapplied for the current screen mode.
        super.setSuperSelected(selected);
        superFindViewById();
        if (null != personHeartIvFullScreen) {
            personHeartIvFullScreen.setSelected(selected);
        }
        showVideoFullScreenLike();
    }

    @Override
    protected void setSuperEnabled(boolean enabled) {
        // Same order as setSuperSelected, applied to the enabled state.
        super.setSuperEnabled(enabled);
        superFindViewById();
        if (null != personHeartIvFullScreen) {
            personHeartIvFullScreen.setEnabled(enabled);
        }

        showVideoFullScreenLike();
    }
}
