/*
 * Renders a small recommendation card from a NormalItemList and sends taps to the item's jump
 * target. The constructor inflates the layout and caches the child views, and setData then fills
 * them from the item and content messages. The title style, the play icon and the duration depend
 * on the business type, and the cover image is loaded from a low-size URL with a fallback to the
 * full URL. The bottom-right area shows one of recommendation text or a live count, and a topic
 * badge appears only when there is no recommendation text.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.widget.textView.TagTextView;
import com.evrirex.lib.frameutils.image.configfile.LowDeviceImageParse;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.UnlikeLayer;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.UserInfoView;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.util.List;

public class FollowRecommend2SmallCard extends ConstraintLayout {

    protected ImageView ivImg;
    protected TagTextView tvTitle;
    protected UserInfoView userInfoView;
    protected UnlikeLayer unlikeLayer;
    View ivPlay;
    RichDrawableTextView tvComment;
    RichDrawableTextView tvReaded;
    TextView tvRecommend;
    TextView tvTag;

    private Logger logger = LoggerFactory.getLogger("FollowRecommend2SmallCard");
    /**
     * Set only after initView, so view setup must use getContext(); image loading and the click
     * jump use this field, and the jump casts it to Activity.
     */
    private Context mContext;
    private LinearLayout wrapLayout = null;
    /**
     * Extra listener run after the jump has started, set through setOnExtClickListener.
     */
    private OnClickListener mOnClickListener = null;
    TextView tvTime;

    /**
     * Container of the topic badge; it is shown only when there is no recommendation text and the
     * topic list has at least one entry.
     */
    View cc_rl_video_play_topic;
    TextView cc_tv_video_play_topic;

    public FollowRecommend2SmallCard(Context context) {
        this(context, null);
    }

    public FollowRecommend2SmallCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowRecommend2SmallCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        mContext = context;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams layoutParams = super.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);
        }
        return layoutParams;
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_follow_recommend_small_card, this);
        ivImg = findViewById(R.id.iv_img);
        tvTitle = findViewById(R.id.tv_title);
        userInfoView = findViewById(R.id.uiv_author);
        tvTime = findViewById(R.id.tv_time);
        ivPlay = findViewById(R.id.iv_play);
        tvComment = findViewById(R.id.tv_comment);
        tvReaded = findViewById(R.id.tv_readed);
        tvRecommend = findViewById(R.id.tv_recommend);

        tvTag = findViewById(R.id.tv_tag);
        cc_rl_video_play_topic = findViewById(R.id.cc_rl_video_play_topic);
        cc_tv_video_play_topic = findViewById(R.id.cc_tv_video_play_topic);
    }

    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getSetProviceId() {
        return UserBll.getInstance().getMyUserInfoEntity().getCityCode();
    }

    protected void loadContentImg(final ImageView ivImg, final String imageUrl) {
        // The first attempt uses the low-size URL with top-only rounded corners; failure triggers
        // one retry with the original URL.
        ImageLoader.with(mContext).load(LowDeviceImageParse.getInstance().parse2LowSizeUrl(imageUrl))
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(ivImg.getResources().getInteger(R.integer.home_corner_8),
                        RoundedCornersTransformation.CornerType.TOP)
                .placeHolder(R.drawable.shape_corners_top8dp_e7e8eb)
                .error(R.drawable.shape_corners_top8dp_e7e8eb)
                .into(ivImg, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {

                    }

                    @Override
                    public void onFail() {
                        // The fallback load repeats the same options without a listener, so a
                        // second failure ends at the error drawable with no further retries.
                        ImageLoader.with(mContext).load(imageUrl)
                                .scaleType(ImageView.ScaleType.CENTER_CROP)
                                .rectRoundCorner(ivImg.getResources().getInteger(R.integer.home_corner_8),
                                        RoundedCornersTransformation.CornerType.TOP)
                                .placeHolder(R.drawable.shape_corners_top8dp_e7e8eb)
                                .error(R.drawable.shape_corners_top8dp_e7e8eb)
                                .into(ivImg);
                    }
                });
    }

    /**
     * A missing item message or content message returns before any view is touched, so the card
     * keeps whatever an earlier bind showed.
     */
    public void setData(final NormalItemList listBean) {
        final NormalEntity itemMsg = listBean.getItemMsg();
        if (itemMsg == null) {
            return;
        }
        final NormalEntity.ContentMsg contentMsg = itemMsg.getContentMsg();
        if (contentMsg == null) {
            return;
        }

        if (itemMsg.getAuthorMsg() != null) {
            userInfoView.initData(itemMsg.getAuthorMsg().getCreatorName(), itemMsg.getAuthorMsg().getCreatorAvatar());
        }
        if (!TextUtils.isEmpty(contentMsg.getTagInfo())) {
            tvTag.setVisibility(VISIBLE);
            tvTag.setText(contentMsg.getTagInfo());
        } else {
            tvTag.setVisibility(GONE);
        }

        // Business type "2" hides the duration and the play icon and prefixes the title with the
        // subject tag; other types show the play icon and an untagged title.
        if (TextUtils.equals(itemMsg.getBusinessType(), "2")) {
            tvTime.setVisibility(INVISIBLE);
            tvTitle.setSingleTagAndContent(contentMsg.getSubject(), contentMsg.getTitle());
            ivPlay.setVisibility(GONE);
        } else {
            tvTime.setVisibility(VISIBLE);

            // An empty duration hides the time view, overriding the VISIBLE set just above.
            if (!TextUtils.isEmpty(contentMsg.getDuration())) {
                tvTime.setVisibility(VISIBLE);
                tvTime.setText(contentMsg.getDuration());
            } else {
                tvTime.setVisibility(GONE);
            }
            ivPlay.setVisibility(VISIBLE);
            tvTitle.setSingleTagAndContent("", contentMsg.getTitle());
        }
        tvTitle.setVisibility(VISIBLE);
        // Gravity.NO_GRAVITY, which TextView treats as top|start, resets any gravity left from
        // an earlier bind.
        tvTitle.setGravity(Gravity.NO_GRAVITY);
        // Only the first image of the list is loaded into the cover.
        if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
            loadContentImg(ivImg, contentMsg.getImageList()[0]);
        }

        // INVISIBLE rather than GONE keeps the comment slot's space, so neighbouring views stay in
        // place.
        if (!TextUtils.isEmpty(contentMsg.getCommentCount())) {
            tvComment.setVisibility(VISIBLE);
            tvComment.setText(contentMsg.getCommentCount());
        } else {
            tvComment.setVisibility(INVISIBLE);
        }

        // Recommendation text takes precedence: when present, tvReaded is hidden even if a live
        // count exists; without it, a non-empty live count is shown in tvReaded.
        boolean isRecommend = false;
        if (!TextUtils.isEmpty(contentMsg.getRecText())) {
            isRecommend = true;
            tvRecommend.setVisibility(VISIBLE);
            tvRecommend.setText(contentMsg.getRecText());
            tvReaded.setVisibility(GONE);
        } else {
            if (TextUtils.isEmpty(contentMsg.getLiveNum())) {
                tvRecommend.setVisibility(GONE);
                tvReaded.setVisibility(GONE);
            } else {
                tvRecommend.setVisibility(GONE);
                tvReaded.setVisibility(VISIBLE);
                tvReaded.setText(contentMsg.getLiveNum());
            }
        }


        // 卡片右下角样式添加
        if (isRecommend) {
            cc_rl_video_play_topic.setVisibility(GONE);
        } else {
            List<MomentEntity.Topic> topicList = contentMsg.getTopicList();
            if (topicList == null || topicList.isEmpty()) {
                cc_rl_video_play_topic.setVisibility(GONE);
            } else {
                MomentEntity.Topic topic = topicList.get(0);
                cc_rl_video_play_topic.setVisibility(VISIBLE);
                cc_tv_video_play_topic.setText(topic.title); //话题
            }
        }


        final JumpMsgBean jumpMsg = listBean.getJumpMsg();
        // A new debounced listener replaces the old one on every bind; with a null jumpMsg a tap
        // does nothing and the extra listener is not called.
        setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    // The cast requires the card to have been created with an Activity context.
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            }
        });

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnExtClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
