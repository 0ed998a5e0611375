/*
 * Binds one feed item to a medium card inside a RecyclerView-style list. setData takes the item
 * from top to bottom: play overlay, author row, title and preview image, toolbar counts, click
 * wiring, then the first outside comment. The author avatar URL and the first preview image URL
 * are kept in fields while binding. onDetachRV clears both images and onAttachRV reloads them from
 * those URLs, so images are released while the card is off screen. Click handlers read the current
 * mBusiness and mItemMsgBean fields when they fire, so they always act on the item bound last.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.util.HandleHtmlTagUtil;
import com.evrirex.common.util.ImageLoaderExtUtil;
import com.evrirex.common.widget.moments.CommentTextUtil;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.common.widget.textView.CommentTagTextView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.RecommendFollowButton;

import java.util.List;

/**
 * description：中等卡片
 */
class IntimateMiddingCard extends ConstraintLayout implements IRecycleItemView {
    /**
     * 作者头像
     */
    public ImageView ivAuthorHead;
    /**
     * 用户名称
     */
    public TextView tvAuthorName;
    /**
     * 不喜欢图标
     */
    public ImageView ivNotLike;
    /**
     * 标题
     */
    public TextView tvTitle;
    public ImageView iv_mantle;
    public RecommendFollowButton btnFollow;
    /**
     * 预览图
     */
    public ImageView ivVideoPreview;
    /**
     * 查看数
     */
    public TextView tvLookCount;

    /**
     * 时长
     */
    public TextView tv_duration;
    /**
     * 内容布局
     */
    public ConstraintLayout contentLayout;
    /**
     * 点赞按钮
     */
    public VideoCollectLayout vcLike;
    public TextView tvIntimateTag;
    public ImageView ivPlay;
    /**
     * 评论按钮
     */
    public LinearLayout llCommentBtn;
    public TextView tvComment;
    private CommentTagTextView tvOutsideComment;

    /**
     * This logger is set by a field initializer, which runs before the constructor body, so
     * initAttributes can already log a failure through it.
     */
    private Logger logger = LoggerFactory.getLogger("FollowRecommendArticleCard");

    private MomentsBusiness mBusiness;
    private FollowContentCardEntity.ItemMsgBean mItemMsgBean;
    /**
     * Set by setAuth and used again by loadImgData after a detach/attach cycle. It keeps its last
     * value when a later item has no author.
     */
    private String authImgUrl = null;
    /**
     * Set by loadContentImg to the first image URL, or null when the item has no images.
     * loadImgData reloads it on attach.
     */
    private String previewImg = null;

    public IntimateMiddingCard(Context context) {
        this(context, null);
    }

    public IntimateMiddingCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntimateMiddingCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Padding and background come from XML attributes before the layout is inflated. Views
        // built in code with null attrs fall back to the defaults.
        initAttributes(attrs);
        initView();
    }

    private void initAttributes(AttributeSet attrs) {
        try {
            // The index read for each value below is its position in this array: 0 background, 1
            // left, 2 top, 3 right, 4 bottom. Reordering the array means changing every index.
            int[] attributes = new int[]{
                    android.R.attr.background,
                    android.R.attr.paddingLeft,
                    android.R.attr.paddingTop,
                    android.R.attr.paddingRight,
                    android.R.attr.paddingBottom
            };
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attributes);

            // Any padding not given falls back to 12dp converted to pixels. With no attrs at all,
            // all four sides become 12dp and the background becomes white.
            int defaultPadding = XesDensityUtils.dp2px(12f);

            //左边距
            int paddingLeft = typedArray.getDimensionPixelSize(1, defaultPadding);
            //上边距
            int paddingTop = typedArray.getDimensionPixelSize(2, defaultPadding);
            //下边距
            int paddingBottom = typedArray.getDimensionPixelSize(4, defaultPadding);
            //右边距
            final int paddingRight = typedArray.getDimensionPixelSize(3, defaultPadding);
            //背景
            int backgroundResId = typedArray.getResourceId(0, R.color.white);

            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            setBackgroundResource(backgroundResId);
            typedArray.recycle();
        } catch (Exception e) {
            logger.e(e);
        }

    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams lp = super.getLayoutParams();
        // Cards created in code have no layout params. Here full-width, wrap-content params are
        // installed on first access, so callers never get null.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
        }
        return lp;
    }

    private void initView() {
        // The layout is inflated into this card itself, and every findViewById below looks up a
        // child of that inflated layout.
        inflate(getContext(), R.layout.content_intimate_midding_card, this);
        ivAuthorHead = findViewById(R.id.iv_common_moments_author_head);
        tvAuthorName = findViewById(R.id.tv_common_moments_author_name);
        ivNotLike = findViewById(R.id.iv_recommend_article_unlike);
        tvTitle = findViewById(R.id.tv_common_moments_title);
        iv_mantle = findViewById(R.id.iv_mantle);
        btnFollow = findViewById(R.id.btn_common_moments_author_follow);
        ivVideoPreview = findViewById(R.id.iv_common_moments_video_preview);
        tvLookCount = findViewById(R.id.tv_common_moments_look_count);
        tv_duration = findViewById(R.id.tv_duration);
        contentLayout = findViewById(R.id.cl_common_moments_content);
        vcLike = findViewById(R.id.vs_common_moments_like);
        tvIntimateTag = findViewById(R.id.tv_intimate_tag);
        ivPlay = findViewById(R.id.iv_play);
        llCommentBtn = findViewById(R.id.ll_common_moments_comment_btn);
        tvComment = findViewById(R.id.tv_common_moments_comment);
        tvOutsideComment = findViewById(R.id.tv_comment);
        vcLike.setLikeIcon(R.drawable.selector_follow_like);

        // 设置点赞文案位置
        TextView collectTextView = vcLike.getCollectTextView();
        // This cast requires the like label's parent to be a RelativeLayout. Any other parent
        // throws ClassCastException while the card is being built.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) collectTextView.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        //占位设置2行
        collectTextView.setMaxLines(2);
        vcLike.setDefaultText("喜欢");

    }

    /**
     * 清除图片控件数据
     */
    public void clearImgData() {
        // Pairs with onDetachRV. Only the two network images are released; text and visibility
        // stay as bound.
        ImageLoaderExtUtil.clear(getContext(), ivVideoPreview);
        ImageLoaderExtUtil.clear(getContext(), ivAuthorHead);
    }

    /**
     * 加载图片
     */
    public void loadImgData() {
        // Reloads from the URLs cached during the last setData, even when the preview view is
        // currently GONE.
        loadAuthImg(authImgUrl);
        loadPreviewImg(previewImg);
    }

    /**
     * 设置数据
     */
    public void setData(FollowContentCardEntity.ItemMsgBean itemMsgBean, MomentsBusiness business) {
        // A missing item or item body hides the whole card and returns without touching
        // mItemMsgBean or any child view.
        if (itemMsgBean == null || itemMsgBean.getItemMsg() == null) {
            setVisibility(GONE);
            return;
        }
        // This must be assigned before setAuth, which reads the intimacy data from this field, and
        // before the click listeners, which read it when clicked.
        mItemMsgBean = itemMsgBean;
        MomentEntity itemMsg = itemMsgBean.getItemMsg();
        setVisibility(VISIBLE);

        // Only business types 1 and 5 set the play icon and mantle. Any other type keeps their
        // visibility from the previous binding.
        if (itemMsg.getBusinessType() == 1) {
            ivPlay.setVisibility(VISIBLE);
            iv_mantle.setVisibility(VISIBLE);
        } else if (itemMsg.getBusinessType() == 5) {
            ivPlay.setVisibility(View.GONE);
            iv_mantle.setVisibility(View.GONE);
        }
        setAuth(itemMsg.getAuthorMsg());
        // setContent runs before setCommentAndLike because the toolbar look count can overwrite
        // the look count text and visibility set from the content.
        setContent(itemMsg.getContentMsg(), itemMsg.getCardType());
        setCommentAndLike(itemMsg);
        setMomentsBusiness(business);

        setOutsideComment(itemMsg.getCommentMsg());
    }

    /**
     * 设置外层标签式评论
     *
     * @param commentMsgList 评论列表
     */
    private void setOutsideComment(List<MomentEntity.CommentMsg> commentMsgList) {
        // Empty or null lists hide the tag-style comment. Otherwise only the first comment is
        // shown, however many there are.
        if (XesEmptyUtils.isEmpty(commentMsgList)) {
            tvOutsideComment.setVisibility(GONE);
        } else {
            tvOutsideComment.setVisibility(VISIBLE);
            tvOutsideComment.setCommentMsg(commentMsgList.get(0));
        }
    }


    public void setMomentsBusiness(MomentsBusiness momentsBusiness) {
        // With a null business the listeners from an earlier binding stay attached. Since they
        // read fields at click time, they act on the newly bound item.
        if (momentsBusiness == null) {
            return;
        }
        this.mBusiness = momentsBusiness;
        mBusiness.registerFollow(btnFollow, mItemMsgBean);
        mBusiness.onClikLike(vcLike, mItemMsgBean);
        llCommentBtn.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClikComment(mItemMsgBean);
            }
        });
        tvOutsideComment.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickOutsideComment(mItemMsgBean);
            }
        });
        //用户头像点击
        ivAuthorHead.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickHeadBury(mItemMsgBean);
            }
        });
        tvAuthorName.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickHeadBury(mItemMsgBean);
            }
        });
        tvIntimateTag.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickHeadBury(mItemMsgBean);
            }
        });


        //卡片点击
        setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickCardBury(mItemMsgBean);
            }
        });

    }

    /**
     * 加载作者头像
     */
    private void loadAuthImg(String authImgUrl) {
        ImageLoader.with(getContext())
                .load(authImgUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .asCircle()
                .placeHolder(R.drawable.shape_oval_33878e9a)
                .error(R.drawable.shape_oval_33878e9a)
                .into(ivAuthorHead, new SingleConfig.BitmapListener() {
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess(Drawable drawable) {
                        // The background is added only after a successful load. setAuth clears it
                        // first, so a failed load does not keep the previous item's background.
                        ivAuthorHead.setBackgroundResource(R.drawable.shape_oval_e0e1ef);
                    }
                });
    }

    private void setAuth(final MomentEntity.AuthorMsg authorMsg) {
        // A null author leaves the previous author's name, avatar, follow state and cached
        // authImgUrl in place.
        if (authorMsg == null) {
            return;
        }
        ivAuthorHead.setBackground(null);
        // The URL is cached in the field as it is loaded, so a later onAttachRV reloads the same
        // avatar.
        loadAuthImg(authImgUrl = authorMsg.getImage());
        tvAuthorName.setText(authorMsg.getName());
        //是否能显示不喜欢
        if ("1".equals(authorMsg.getNotLike())) {
            ivNotLike.setVisibility(VISIBLE);
        } else {
            ivNotLike.setVisibility(GONE);
        }
        // A non-empty intimacy appellation replaces the follow button with the tag. Only without
        // one does showFollow "1" decide whether the button shows.
        if (mItemMsgBean != null && mItemMsgBean.getItemMsg() != null
                && mItemMsgBean.getItemMsg().getIntimacy() != null
                && !TextUtils.isEmpty(mItemMsgBean.getItemMsg().getIntimacy().getAppellation())) {
            btnFollow.setVisibility(GONE);
            tvIntimateTag.setVisibility(VISIBLE);
            tvIntimateTag.setText(mItemMsgBean.getItemMsg().getIntimacy().getAppellation());
        } else {
            tvIntimateTag.setVisibility(GONE);
            if ("1".equals(authorMsg.getShowFollow())) {
                btnFollow.setVisibility(VISIBLE);
            } else {
                btnFollow.setVisibility(GONE);
            }
        }
        //是否已经关注
        btnFollow.setFollowed("1".equals(authorMsg.getIsLike()), authorMsg.getCreatorId(), "1");
        //不能取消关注
        btnFollow.setAllowCancelFollow(false);
    }

    private void loadContentImg(MomentEntity.ContentMsg contentMsg, int cardType) {
        // Only the first image is used. An item without images hides the preview and clears
        // previewImg, so reattaching does not reload a stale image.
        List<String> imageList = contentMsg.getImageList();
        if (XesEmptyUtils.isNotEmpty(imageList)) {
            ivVideoPreview.setVisibility(VISIBLE);
            // The preview is resized before the load is requested, so the loader works against the
            // new aspect ratio.
            resizeVideoPreview(cardType);
            loadPreviewImg(previewImg = imageList.get(0));
        } else {
            ivVideoPreview.setVisibility(GONE);
            previewImg = null;
        }
    }

    private void loadPreviewImg(String previewImgUrl) {
        ImageLoader.with(getContext())
                .load(previewImgUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(ivVideoPreview.getResources().getInteger(R.integer.home_corner_8))
                .placeHolder(R.drawable.shape_corners_4dp_33878e9a)
                .error(R.drawable.shape_corners_4dp_33878e9a)
                .into(ivVideoPreview);
    }


    private void setContent(MomentEntity.ContentMsg contentMsg, int cardType) {
        if (contentMsg == null) {
            return;
        }
        if (!TextUtils.isEmpty(contentMsg.getTitle())) {
            // Titles are passed through HandleHtmlTagUtil before Html.fromHtml, so markup in the
            // title renders as styled text. An empty title clears any previous text.
            tvTitle.setText(Html.fromHtml(HandleHtmlTagUtil.handle(contentMsg.getTitle())));
        } else {
            tvTitle.setText("");
        }
        loadContentImg(contentMsg, cardType);
        // An empty look count leaves the earlier text. The toolbar step that runs next sets the
        // final text and visibility anyway.
        if (!TextUtils.isEmpty(contentMsg.getLookCount())) {
            tvLookCount.setText(contentMsg.getLookCount());
        }
        tv_duration.setText(contentMsg.getDuration());
    }

    /**
     * 根据数据类型来控制视频预览图尺寸
     *
     * @param cardType 1横向 2竖屏
     */
    private void resizeVideoPreview(int cardType) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivVideoPreview.getLayoutParams();
        // Default 1:1 at two thirds width. For cardType 1 the ratio is 1.7908163 at full width,
        // and for cardType 2 it is 0.75 at two thirds width. For example, cardType 2 gives the
        // string "0.75".
        float ratio = 1.f;
        float matchConstraintPercentWidth = 0.6666667f;
        if (cardType == 1) {
            ratio = 1.7908163f;
            matchConstraintPercentWidth = 1.f;
        } else if (cardType == 2) {
            ratio = 3f / 4f;
        }
        String expectedRatioStr = String.valueOf(ratio);

        // Layout params are rewritten only when the ratio string changes. Rebinding a card of the
        // same type then skips a new layout request.
        if (layoutParams != null && !TextUtils.equals(layoutParams.dimensionRatio, expectedRatioStr)) {
            layoutParams.dimensionRatio = String.valueOf(ratio);
            layoutParams.matchConstraintPercentWidth = matchConstraintPercentWidth;
            ivVideoPreview.setLayoutParams(layoutParams);
        }
    }

    private void setCommentAndLike(MomentEntity data) {
        final MomentEntity.ToolBarMsg toolBarMsg = data.getToolBarMsg();
        // Business types 3 and 4, or a missing toolbar, hide the look count, like and comment
        // controls together.
        if (toolBarMsg == null || data.getBusinessType() == 3 || data.getBusinessType() == 4) {
            tvLookCount.setVisibility(GONE);
            vcLike.setVisibility(GONE);
            llCommentBtn.setVisibility(GONE);
        } else {
            setCommentView(toolBarMsg);
            setLikeView(toolBarMsg);
        }
    }

    private void setCommentView(MomentEntity.ToolBarMsg toolBarMsg) {
        if (!TextUtils.isEmpty(toolBarMsg.getLookCount())) {
            tvLookCount.setVisibility(VISIBLE);
            tvLookCount.setText(toolBarMsg.getLookCount());
        } else {
            tvLookCount.setVisibility(GONE);
        }
        // The raw comment number is formatted by CommentTextUtil for display. An empty number
        // hides the whole comment button.
        if (TextUtils.isEmpty(toolBarMsg.getCommentNum())) {
            llCommentBtn.setVisibility(GONE);
        } else {
            llCommentBtn.setVisibility(VISIBLE);
            tvComment.setText(CommentTextUtil.getCommmentNumStr(toolBarMsg.getCommentNum()));
        }
    }

    private void setLikeView(MomentEntity.ToolBarMsg toolBarMsg) {
        // Only visibility is decided here, from whether likeNum is empty. The like label itself is
        // not set in this method.
        if (TextUtils.isEmpty(toolBarMsg.getLikeNum())) {
            vcLike.setVisibility(GONE);
        } else {
            vcLike.setVisibility(VISIBLE);
        }

    }

    @Override
    public void onAttachRV() {
        // isSupportFastRecycleImg always returns true, so attaching always reloads both images and
        // detaching always clears them.
        if (isSupportFastRecycleImg()) {
            loadImgData();
        }
    }

    @Override
    public void onDetachRV() {
        if (isSupportFastRecycleImg()) {
            clearImgData();
        }
    }

    @Override
    public boolean isSupportFastRecycleImg() {
        return true;
    }
}
