/*
 * Renders a replay card using the live card layout, with a replay icon as the type badge and the
 * wave animation hidden. Creation, binding, click handling and reports follow the same path as the
 * live card: onBindData stores canPlay and playerConfig, and onLiveStatus uses them to start or
 * stop a short video preview. For an item without an item message, bind clears canPlay and the
 * click action but leaves playerConfig as it was; with canPlay false, onLiveStatus never plays it.
 * Detach and pause tear playback down; resume adds no behavior of its own.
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

/**
 * 回放卡片模板
 */
public class ReplayCardController extends TemplateController<NormalItemList> {

    /**
     * Each get call returns a new controller for the given context, so every card owns its own
     * player and preview state.
     */
    public static TemplateController.Factory FACTORY = new Factory<ReplayCardController>() {
        @Override
        public ReplayCardController get(Context context) {
            return new ReplayCardController(context);
        }
    };

    /**
     * Built in onCreateView and never cleared, so teardown and later previews reuse the same
     * object.
     */
    private VideoPlayBll videoPlayBll;
    /**
     * Only while this is true does onLiveStatus start a preview; bind sets it from the item and
     * clears it for items without an item message.
     */
    private boolean canPlay;
    /**
     * Rebuilt on each bind with an item message; a bind without one leaves the previous config in
     * place.
     */
    private PlayerConfig playerConfig;
    ConstraintLayout clContent;
    ImageView ivImg;
    private SimplePlayerView contentcenterPlayView;
    ImageView ivCardType;
    ImageView ivRedbag;
    ConstraintLayout llLookCount;
    TextView tvLookCount;
    TextView tvAuthorName;
    TagTextView tvTitle;
    TextView tvTag;
    private LottieAnimationView lottieViewLive;

    public ReplayCardController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Same layout as the live card, so the view ids below are shared with LiveCardController.
        View view = LayoutInflater.from(context).inflate(R.layout.template_home_live_card, parent, false);
        clContent = view.findViewById(R.id.cl_content);
        ivImg = view.findViewById(R.id.iv_img);
        ivCardType = view.findViewById(R.id.iv_card_type);
        llLookCount = view.findViewById(R.id.cl_look_count);
        tvLookCount = view.findViewById(R.id.tv_look_count);
        tvAuthorName = view.findViewById(R.id.tv_author_name);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTag = view.findViewById(R.id.tv_tag);
        contentcenterPlayView = view.findViewById(R.id.contentcenter_play_view);
        lottieViewLive = view.findViewById(R.id.lottie_view_live);
        // Clears the badge background and shows the replay icon in its place.
        ivCardType.setBackground(null);
        ivCardType.setImageResource(R.drawable.icon_contentcenter_home_card_replay);
        // GONE rather than INVISIBLE, so the hidden animation takes no layout space, and no
        // lifecycle method here starts it.
        lottieViewLive.setVisibility(View.GONE);
        // Hidden until the player reports a successful open, so the cover image shows while a
        // stream loads or fails.
        contentcenterPlayView.disable(true);
        contentcenterPlayView.setVisibility(View.INVISIBLE);
        // Outline clipping exists only from API 21; older devices show the video with square
        // corners. The 4dp radius matches the cover's rectRoundCorner(4).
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
            clContent.setOnClickListener(null);
            return;
        }
        // The cast requires a direct RecyclerView child. Location 1 gets 12dp left and 3dp right;
        // anything else is mirrored. Both margins are set on every bind because recycled views
        // keep old values.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clContent.getLayoutParams();
        if (normalEntity.getLocation() == 1) {
            layoutParams.leftMargin = DensityUtil.dp2px(12);
            layoutParams.rightMargin = DensityUtil.dp2px(3);
        } else {
            layoutParams.leftMargin = DensityUtil.dp2px(3);
            layoutParams.rightMargin = DensityUtil.dp2px(12);
        }

        NormalEntity.ContentMsg contentMsg = normalEntity.getContentMsg();
        // A null contentMsg leaves tag, title, cover and look count as the previous bind set them.
        if (contentMsg != null) {
            if (TextUtils.isEmpty(contentMsg.getTagInfo())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(contentMsg.getTagInfo());
            }
            // The subject is drawn as a single tag of size 11 white text on a rounded background
            // ahead of the title.
            tvTitle.setTagTextSize(11);
            tvTitle.setTagTextColor("#FFFFFFFF");
            tvTitle.setTagsBackgroundStyle(R.drawable.shape_corners_2dp_726c86);
            tvTitle.setSingleTagAndContent(contentMsg.getSubject(), contentMsg.getTitle());
            tvTitle.setGravity(Gravity.NO_GRAVITY);
            // Only the first image is used; a null or empty list shows the placeholder.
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
        // The author name is kept from the previous bind when there is no author message.
        if (normalEntity.getAuthorMsg() != null) {
            tvAuthorName.setText(normalEntity.getAuthorMsg().getCreatorName());
        }
        // Captured at bind; with a null jump message a click neither navigates nor sends the click
        // report.
        JumpMsgBean jumpMsg = listBean.getJumpMsg();
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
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
                    // Column is "left" for location 1, else "right"; contentId is the jump URL, or
                    // empty without a jump message.
                    HomeListBuryHelper.click0808001(3, listBean.getItemMsg().getLocation() == 1 ? "left" : "right", listBean, listBean.getItemMsg().getLiveId(), contentId, imgUrl);
                }
                // Runs on every click, with or without navigation.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // True for a live-now or replay item; the config below is rebuilt regardless, so it
        // matches the bound item.
        canPlay = normalEntity.isPlaying() || normalEntity.isCallReplay();
        createPlayerConfig(normalEntity);
    }

    /**
     * Creates a new PlayerConfig from the item's URL and protocol, fixed play time and start
     * position values, and a VideoRect parsed from the live area.
     */
    private void createPlayerConfig(NormalEntity normalEntity) {
        playerConfig = new PlayerConfig();
        playerConfig.setUrl(normalEntity.getLiveUrl());
        playerConfig.setProtocol(normalEntity.getLiveProtocol());
        playerConfig.setPlayTime(10000);
        playerConfig.setStartPosition(120000L);
        PlayerConfig.VideoRect videoRect = new PlayerConfig.VideoRect();
        NormalEntity.LiveArea liveArea = normalEntity.getLiveArea();
        // Parsing stops at the first null or unparsable field, or at once for a null liveArea;
        // fields already parsed keep their values, the rest keep defaults, and the rect is still
        // applied.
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
     * Starts a preview only when idle, canPlay and not already playing, so repeated idle calls
     * leave a running stream alone; otherwise it tears playback down. Exceptions from playVideo
     * are printed and swallowed.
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
        Log.e("LiveOneController_onScrollStatus", "idle=" + idle + " position=" + position);
    }

    /**
     * Shared by onLiveStatus, detach and pause; it also hides the player view so the cover shows
     * again.
     */
    private void destroyPlay() {
        if (videoPlayBll != null) {
            videoPlayBll.destroy();
        }

        if (contentcenterPlayView != null) {
            contentcenterPlayView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reports an exposure on every attach of an item with an item message, including when a card
     * scrolls back into view.
     */
    @Override
    public void onViewAttachedToWindow(NormalItemList listBean, int position) {
        super.onViewAttachedToWindow(listBean, position);
        if (listBean.getItemMsg() == null) {
            return;
        }
        //曝光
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

    /**
     * Detaching stops the preview; it restarts only after the card is attached again and
     * onLiveStatus is called with idle true.
     */
    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        destroyPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause stops the preview, and nothing here restarts it on resume; only a later idle
        // onLiveStatus call does.
        destroyPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
