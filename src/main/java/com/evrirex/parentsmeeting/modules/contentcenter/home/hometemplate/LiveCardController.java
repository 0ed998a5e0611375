/*
 * Renders one live card in a two-column home list, with a looping wave animation and a small video
 * preview over the cover image. onCreateView inflates the card once and builds a VideoPlayBll
 * whose callbacks show the player view when opening succeeds and hide it on timeout. onBindData
 * fills margins, text, image and click action from a NormalItemList, then stores in canPlay and
 * playerConfig whether and what to preview. onLiveStatus reads that shared state to start or tear
 * down the preview, so a bind must come before it. Detach and pause stop playback and the
 * animation; attach and resume restart the animation only.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.widget.textView.TagTextView;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.PlayerConfig;
import com.evrirex.parentsmeeting.module.videoplayer.executors.VideoPlayBll;
import com.evrirex.parentsmeeting.module.videoplayer.widget.baseplayer.SimplePlayerView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.CornerVideoViewOutlineProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

public class LiveCardController extends TemplateController<NormalItemList> {

    /**
     * Each get call returns a new controller for the given context, so every card holds its own
     * views, player and preview state.
     */
    public static TemplateController.Factory FACTORY = new Factory<LiveCardController>() {
        @Override
        public LiveCardController get(Context context) {
            return new LiveCardController(context);
        }
    };

    /**
     * Built in onCreateView around contentcenterPlayView and kept for the controller's life; it is
     * null before that, which is why onLiveStatus and destroyPlay check it.
     */
    private VideoPlayBll videoPlayBll;
    /**
     * Set by onBindData from the bound item and cleared for items without an item message;
     * onLiveStatus starts a preview only while this is true.
     */
    private boolean canPlay;
    /**
     * Rebuilt on every bind by createPlayerConfig, and set to null when an item without an item
     * message is bound.
     */
    private PlayerConfig playerConfig;
    private ConstraintLayout clContent;
    private ImageView ivImg;
    private SimplePlayerView contentcenterPlayView;
    private ImageView ivCardType;
    private ImageView ivRedbag;
    private ConstraintLayout clLookCount;
    private TextView tvLookCount;
    private TextView tvAuthorName;
    private TagTextView tvTitle;
    private TextView tvTag;
    private LottieAnimationView lottieViewLive;

    public LiveCardController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params. ReplayCardController inflates the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.template_home_live_card, parent, false);
        clContent = view.findViewById(R.id.cl_content);
        ivImg = view.findViewById(R.id.iv_img);
        contentcenterPlayView = view.findViewById(R.id.contentcenter_play_view);
        ivCardType = view.findViewById(R.id.iv_card_type);
        clLookCount = view.findViewById(R.id.cl_look_count);
        tvLookCount = view.findViewById(R.id.tv_look_count);
        tvAuthorName = view.findViewById(R.id.tv_author_name);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTag = view.findViewById(R.id.tv_tag);
        lottieViewLive = view.findViewById(R.id.lottie_view_live);
        // The type badge here is only a rounded white background with no icon; the wave animation
        // below marks the card as live.
        ivCardType.setImageDrawable(null);
        ivCardType.setBackgroundResource(R.drawable.shape_white_corners_dp8);
        lottieViewLive.setVisibility(View.VISIBLE);
        lottieViewLive.setAnimation("red_liveicon_play/wave.json");
        // INFINITE repeat keeps the wave running until onViewDetachedFromWindow or onPause cancels
        // it.
        lottieViewLive.setRepeatCount(LottieDrawable.INFINITE);
        lottieViewLive.playAnimation();
        // The player view starts invisible and stays so until onOpenSuccess, so the cover image
        // shows while a stream opens or if it never opens.
        contentcenterPlayView.disable(true);
        contentcenterPlayView.setVisibility(View.INVISIBLE);
        // View outlines and setClipToOutline exist only from API 21, so older devices show the
        // video with square corners. The 4dp radius matches rectRoundCorner(4) on the cover image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int radiusP = HomeListAdapter.dp2px(mContext, 4);
            contentcenterPlayView.setOutlineProvider(new CornerVideoViewOutlineProvider(radiusP));
            contentcenterPlayView.setClipToOutline(true);
        }
        // The callbacks only toggle the player view's visibility: visible once the stream opens,
        // invisible again on timeout.
        videoPlayBll = new VideoPlayBll(contentcenterPlayView, new VideoPlayBll.AbsHomeVideoPlayer() {
            @Override
            public void onOpenSuccess() {
                contentcenterPlayView.setVisibility(View.VISIBLE);
            }

            @Override
            public void timeOutLine() {
                contentcenterPlayView.setVisibility(View.INVISIBLE);
            }
        });
        return view;
    }

    @Override
    public void onBindData(View view, NormalItemList listBean, int position) {
        NormalEntity normalEntity = listBean.getItemMsg();
        // An item without an item message clears the previous item's preview state and click
        // action, then returns before any other view is touched.
        if (normalEntity == null) {
            canPlay = false;
            playerConfig = null;
            clContent.setOnClickListener(null);
            return;
        }
        // The cast requires the card to be a direct RecyclerView child. Location 1 is the left
        // column, with 12dp outside and 3dp toward the middle; any other value is treated as the
        // right column and mirrored. Margins are set on every bind because a recycled view keeps
        // the last item's values.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
        if (normalEntity.getLocation() == 1) {
            layoutParams.leftMargin = DensityUtil.dp2px(12);
            layoutParams.rightMargin = DensityUtil.dp2px(3);
        } else {
            layoutParams.leftMargin = DensityUtil.dp2px(3);
            layoutParams.rightMargin = DensityUtil.dp2px(12);
        }
        NormalEntity.ContentMsg contentMsg = normalEntity.getContentMsg();
        // When contentMsg is null, tag, title, cover image and look count keep whatever the
        // previous bind left in them.
        if (contentMsg != null) {
            if (TextUtils.isEmpty(contentMsg.getTagInfo())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(contentMsg.getTagInfo());
            }
            // The subject becomes a single tag of size 11 white text on a rounded background,
            // drawn before the title text.
            tvTitle.setTagTextSize(11);
            tvTitle.setTagTextColor("#FFFFFFFF");
            tvTitle.setTagsBackgroundStyle(R.drawable.shape_corners_2dp_726c86);
            tvTitle.setSingleTagAndContent(contentMsg.getSubject(), contentMsg.getTitle());
            tvTitle.setGravity(Gravity.NO_GRAVITY);
            // Only the first image is shown. A null or empty list shows the placeholder.
            if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
                ImageLoader.with(mContext)
                        .load(contentMsg.getImageList()[0])
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .rectRoundCorner(4)
                        .placeHolder(R.drawable.shape_corners_4dp_33878e9a)
                        .error(R.drawable.shape_corners_4dp_33878e9a)
                        .into(ivImg);

            } else {
                ivImg.setImageResource(R.drawable.shape_corners_4dp_33878e9a);
            }
            tvLookCount.setText(contentMsg.getLiveNum());
        }
        // With no author message the author name is left as the previous bind set it.
        if (normalEntity.getAuthorMsg() != null) {
            tvAuthorName.setText(normalEntity.getAuthorMsg().getCreatorName());
        }
        // jumpMsg is captured at bind time; when it is null a click only reaches the auto-track
        // call and does not navigate or report.
        JumpMsgBean jumpMsg = listBean.getJumpMsg();
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    // The item is read again from listBean at click time, so the report uses the
                    // item bound when this listener was set.
                    NormalEntity.ContentMsg contentMsg = listBean.getItemMsg().getContentMsg();
                    String imgUrl = "";
                    if (contentMsg != null && contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
                        imgUrl = contentMsg.getImageList()[0];
                    }
                    //contentId
                    String contentId = "";
                    if (listBean.getJumpMsg() != null) {
                        contentId = listBean.getJumpMsg().getJumpUrl();
                    }
                    // Column is "left" for location 1 and "right" otherwise; contentId is the jump
                    // URL, or empty without a jump message. Uses the same fields as the exposure
                    // report in onViewAttachedToWindow.
                    HomeListBuryHelper.click0808001(3, listBean.getItemMsg().getLocation() == 1 ? "left" : "right", listBean, listBean.getItemMsg().getLiveId(), contentId, imgUrl);
                }
                // Runs on every click, with or without navigation.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Example: isPlaying false and isCallReplay true gives canPlay true. The config is rebuilt
        // even when canPlay is false, so it always refers to the current item.
        canPlay = normalEntity.isPlaying() || normalEntity.isCallReplay();
        createPlayerConfig(normalEntity);
    }

    /**
     * Builds a fresh PlayerConfig for the bound item from its stream URL and protocol, fixed play
     * time and start position values, and a VideoRect parsed from the item's live area strings.
     */
    private void createPlayerConfig(NormalEntity normalEntity) {
        playerConfig = new PlayerConfig();
        playerConfig.setUrl(normalEntity.getLiveUrl());
        playerConfig.setProtocol(normalEntity.getLiveProtocol());
        playerConfig.setPlayTime(10000);
        playerConfig.setStartPosition(120000L);
        PlayerConfig.VideoRect videoRect = new PlayerConfig.VideoRect();
        NormalEntity.LiveArea liveArea = normalEntity.getLiveArea();
        // A null liveArea, or a null or unparsable field, stops parsing at that field: earlier
        // fields keep their parsed values, later ones keep VideoRect defaults, and the rect is
        // still applied. Example: h "0.5", w "abc" gives h 0.5 with w, x and y at defaults.
        try {
            videoRect.h = Float.parseFloat(liveArea.getH());
            videoRect.w = Float.parseFloat(liveArea.getW());
            videoRect.x = Float.parseFloat(liveArea.getX());
            videoRect.y = Float.parseFloat(liveArea.getY());
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        playerConfig.setVideoRect(videoRect);

    }

    /**
     * Given the list's idle flag, this starts a preview only when idle and canPlay are both true
     * and nothing is already playing, so repeated idle calls do not restart a running stream.
     * Every other case tears playback down and hides the view. Exceptions from playVideo are
     * printed and swallowed.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onLiveStatus(boolean idle, int position) {
        if (idle && canPlay) {
            try {
                if (videoPlayBll != null && !videoPlayBll.isPlaying()) {
                    videoPlayBll.playVideo(playerConfig, 2000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            destroyPlay();
        }
        // Logs every call at error level, whether playback started or not.
        Log.e("LiveOneController_onScrollStatus", "idle=" + idle + " position=" + position);
    }

    /**
     * Shared teardown for onLiveStatus, detach and pause. videoPlayBll is not cleared, so the same
     * object serves the next playVideo call.
     */
    private void destroyPlay() {
        if (videoPlayBll != null) {
            videoPlayBll.destroy();
        }
        if (contentcenterPlayView != null) {
            contentcenterPlayView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewAttachedToWindow(NormalItemList listBean, int position) {
        super.onViewAttachedToWindow(listBean, position);
        //曝光
        if (listBean.getItemMsg() != null) {
            NormalEntity.ContentMsg contentMsg = listBean.getItemMsg().getContentMsg();
            String imgUrl = "";
            if (contentMsg != null && contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
                imgUrl = contentMsg.getImageList()[0];
            }
            //contentId
            String contentId = "";
            if (listBean.getJumpMsg() != null) {
                contentId = listBean.getJumpMsg().getJumpUrl();
            }
            HomeListBuryHelper.show0808001(3, listBean.getItemMsg().getLocation() == 1 ? "left" : "right", listBean, listBean.getItemMsg().getLiveId(), contentId, imgUrl);
        }
        // Restarts the wave that onViewDetachedFromWindow cancelled.
        if (lottieViewLive != null) {
            lottieViewLive.playAnimation();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (lottieViewLive != null) {
            // Stops the wave and the preview; playback comes back only through a later
            // onLiveStatus call.
            lottieViewLive.cancelAnimation();
        }
        destroyPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops on pause, and onResume restores only the animation; the preview waits for
        // the next idle onLiveStatus call.
        destroyPlay();
        if (lottieViewLive != null) {
            lottieViewLive.cancelAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lottieViewLive != null) {
            lottieViewLive.playAnimation();
        }
    }
}
