/*
 * Renders an image-and-text feed card from FollowContentCardEntity data: author row, title,
 * preview image, view count, like and comment buttons, and a featured comment. setData fills these
 * in a fixed order, storing the item in mItemMsgBean before setMomentsBusiness wires follow, like,
 * comment, head and card clicks to a MomentsBusiness. The author and preview image URLs are cached
 * in fields so the IRecycleItemView callbacks can clear the images on detach and reload them on
 * attach. Padding and background come from layout attributes, with defaults of 12dp and white.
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
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.RecommendFollowButton;

import java.util.List;

/**
 * 图文卡片
 */
class FollowRecommendArticleCard extends ConstraintLayout implements IRecycleItemView {

    public ImageView ivAuthorHead;
    public TextView tvAuthorName;
    public ImageView ivNotLike; // 不喜欢入口
    public TextView tvTitle;
    public RecommendFollowButton btnFollow;
    public ImageView ivVideoPreview;
    public TextView tvLookCount;
    public VideoCollectLayout vcLike;
    public LinearLayout llCommentBtn;
    public TextView tvComment;
    public ConstraintLayout contentLayout;

    /**
     * Current item; the click listeners read this field when a tap happens, so they always act on
     * the most recently bound item.
     */
    private FollowContentCardEntity.ItemMsgBean mItemMsgBean;
    /**
     * Held so the listeners call the business object of the latest non-null setMomentsBusiness
     * call.
     */
    private MomentsBusiness mBusiness;

    private CommentTagTextView tvOutsideComment;

    private Logger logger = LoggerFactory.getLogger("FollowRecommendArticleCard");


    public FollowRecommendArticleCard(Context context) {
        this(context, null);
    }

    public FollowRecommendArticleCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowRecommendArticleCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initView();
    }

    /**
     * 获取布局中配置的属性
     */
    private void initAttributes(AttributeSet attrs) {
        try {
            // The index of each attribute here is the index passed to ta.get* below: 0 is the
            // background, 1 the left padding, 2 the top, 3 the right and 4 the bottom.
            int[] ATTRS = new int[]{
                    android.R.attr.background,
                    android.R.attr.paddingLeft,
                    android.R.attr.paddingTop,
                    android.R.attr.paddingRight,
                    android.R.attr.paddingBottom
            };
            TypedArray ta = getContext().obtainStyledAttributes(attrs, ATTRS);
            // Any padding that is not set in XML falls back to 12dp, and a missing background
            // falls back to R.color.white.
            int defDp = XesDensityUtils.dp2px(12);
            int paddingLeft = ta.getDimensionPixelSize(1, defDp);
            int paddingTop = ta.getDimensionPixelSize(2, defDp);
            int paddingBottom = ta.getDimensionPixelSize(4, defDp);
            int paddingRight = ta.getDimensionPixelSize(3, defDp);

            int background = ta.getResourceId(0, R.color.white);
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            setBackgroundResource(background);
            ta.recycle();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams lp = super.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
        }
        return lp;
    }


    private void initView() {
        inflate(getContext(), R.layout.layout_follow_recommend_article_card, this);
        ivAuthorHead = findViewById(R.id.iv_common_moments_author_head);
        tvAuthorName = findViewById(R.id.tv_common_moments_author_name);
        ivNotLike = findViewById(R.id.iv_recommend_article_unlike);
        tvTitle = findViewById(R.id.tv_common_moments_title);
        btnFollow = findViewById(R.id.btn_common_moments_author_follow);
        ivVideoPreview = findViewById(R.id.iv_common_moments_video_preview);
        tvLookCount = findViewById(R.id.tv_common_moments_look_count);
        contentLayout = findViewById(R.id.cl_common_moments_content);

        vcLike = findViewById(R.id.vs_common_moments_like);
        llCommentBtn = findViewById(R.id.ll_common_moments_comment_btn);
        tvComment = findViewById(R.id.tv_common_moments_comment);

        tvOutsideComment = findViewById(R.id.tv_comment);
        // Like text is re-anchored to the vertical centre and allowed two lines; the cast requires
        // the collect text view to sit inside a RelativeLayout.
        vcLike.setLikeIcon(R.drawable.selector_follow_like);
        TextView tvLike = vcLike.getCollectTextView();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLike.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvLike.setMaxLines(2);
        vcLike.setDefaultText("喜欢");
    }

    /**
     * Frees both images on detach; the URLs stay in authImgUrl and previewImg so loadImgData can
     * restore them.
     */
    public void clearImgData() {
        ImageLoaderExtUtil.clear(getContext(), ivVideoPreview);
        ImageLoaderExtUtil.clear(getContext(), ivAuthorHead);
    }

    /**
     * Last author and preview URLs bound by setData; previewImg is null when the item has no
     * images.
     */
    private String authImgUrl = null;
    private String previewImg = null;

    public void loadImgData() {
        loadAuthImg(authImgUrl);
        loadPreviewImg(previewImg);
    }


    /**
     * 设置卡片数据
     */
    public void setData(FollowContentCardEntity.ItemMsgBean itemMsgBean, MomentsBusiness momentsBusiness) {
        // A null bean or item hides the whole card; any other item makes it visible again, so
        // recycled cards recover.
        if (itemMsgBean == null || itemMsgBean.getItemMsg() == null) {
            setVisibility(GONE);
            return;
        }
        // Assigned before setMomentsBusiness, because registerFollow and onClikLike receive this
        // field.
        mItemMsgBean = itemMsgBean;
        MomentEntity data = itemMsgBean.getItemMsg();
        setVisibility(VISIBLE);

        // 作者信息
        setAuth(data.getAuthorMsg());

        // 内容信息
        setContent(data.getContentMsg(), data.getCardType());

        // 工具栏信息
        setCommentAndLike(data);

        // 设置事件
        setMomentsBusiness(momentsBusiness);

        // 设置神评
        setOutsideComment(data.getCommentMsg());

    }

    /**
     * Only the first comment in the list is shown; a null or empty list hides the view.
     */
    private void setOutsideComment(List<MomentEntity.CommentMsg> commentMsg) {
        if (XesEmptyUtils.isEmpty(commentMsg)) {
            tvOutsideComment.setVisibility(GONE);
        } else {
            tvOutsideComment.setVisibility(VISIBLE);
            tvOutsideComment.setCommentMsg(commentMsg.get(0));
        }
    }

    /**
     * 设置业务
     */
    public void setMomentsBusiness(MomentsBusiness momentsBusiness) {
        // With a null business the call returns before touching any listener, so listeners and
        // mBusiness from an earlier bind stay in place.
        if (momentsBusiness == null) {
            return;
        }
        mBusiness = momentsBusiness;
        mBusiness.registerFollow(btnFollow, mItemMsgBean);
        mBusiness.onClikLike(vcLike, mItemMsgBean);

        // Each listener is debounced by AppConfig.getClickDelay() and reads mBusiness and
        // mItemMsgBean at click time instead of capturing them.
        llCommentBtn.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClikComment(mItemMsgBean);
            }
        });

        tvOutsideComment.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickOutsideComment(mItemMsgBean);
            }
        });

        // The head and the author name both route to onClickHeadBury.
        ivAuthorHead.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickHeadBury(mItemMsgBean);
            }
        });

        tvAuthorName.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickHeadBury(mItemMsgBean);
            }
        });

        // A tap anywhere else on the card goes to onClickCardBury.
        setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickCardBury(mItemMsgBean);
            }
        });
    }

    /**
     * The circular avatar gets an oval background only after a successful load; setAuth clears the
     * background before each new load.
     */
    private void loadAuthImg(String image) {
        ImageLoader.with(getContext()).load(image)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .asCircle()
                .placeHolder(R.drawable.shape_oval_33878e9a)
                .error(R.drawable.shape_oval_33878e9a)
                .into(ivAuthorHead, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        ivAuthorHead.setBackgroundResource(R.drawable.shape_oval_e0e1ef);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    /**
     * 设置作者信息
     */
    private void setAuth(MomentEntity.AuthorMsg data) {

        if (data == null) {
            return;
        }
        ivAuthorHead.setBackground(null);
        authImgUrl = data.getImage();
        loadAuthImg(authImgUrl);
        tvAuthorName.setText(data.getName());
        // Each flag counts as true only when it is the string "1"; any other value, null included,
        // counts as false.
        if ("1".equals(data.getNotLike())) {
            ivNotLike.setVisibility(VISIBLE);
        } else {
            ivNotLike.setVisibility(GONE);
        }

        if ("1".equals(data.getShowFollow())) {
            btnFollow.setVisibility(VISIBLE);
        } else {
            btnFollow.setVisibility(GONE);
        }
        // The follow state comes from isLike; cancelling a follow from this button is turned off.
        btnFollow.setFollowed("1".equals(data.getIsLike()), data.getCreatorId(), "1");
        btnFollow.setAllowCancelFollow(false);
    }

    /**
     * 加载内容图片
     */
    private void loadContentImg(MomentEntity.ContentMsg data, int cardType) {
        // A non-empty list shows the preview, sizes it for the card type and loads the first URL;
        // an empty or null list hides it and clears previewImg, so the next attach loads nothing.
        List<String> imgList = data.getImageList();
        // With an empty list the preview is hidden and previewImg is cleared.
        if (XesEmptyUtils.isNotEmpty(imgList)) {
            ivVideoPreview.setVisibility(VISIBLE);
            // 不同的内容卡片样式
            resizeVideoPreview(cardType);
            previewImg = imgList.get(0);
            loadPreviewImg(previewImg);
        } else {
            ivVideoPreview.setVisibility(GONE);
            previewImg = null;
        }
    }

    private void loadPreviewImg(String imgUrl) {
        ImageLoader.with(getContext()).load(imgUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(ivVideoPreview.getResources().getInteger(R.integer.home_corner_8))
                .placeHolder(R.drawable.shape_corners_4dp_33878e9a)
                .error(R.drawable.shape_corners_4dp_33878e9a)
                .into(ivVideoPreview);
    }


    /**
     * 设置内容信息
     */
    private void setContent(MomentEntity.ContentMsg data, int cardType) {
        // A null content message leaves the title, preview and view count from any earlier bind
        // unchanged.
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            // The title is run through HandleHtmlTagUtil before Html.fromHtml, so it is shown with
            // its HTML formatting applied.
            tvTitle.setText(Html.fromHtml(HandleHtmlTagUtil.handle(data.getTitle())));
        } else {
            tvTitle.setText("");
        }

        loadContentImg(data, cardType);

        // 浏览量
        if (!TextUtils.isEmpty(data.getLookCount())) {
            tvLookCount.setText(data.getLookCount());
        }
    }

    /**
     * 根据不同的卡片样式重新设置
     *
     * @param cardType
     */
    private void resizeVideoPreview(int cardType) {
        // 动态设置比例大小
        ConstraintLayout.LayoutParams params = (LayoutParams) ivVideoPreview.getLayoutParams();

        // 默认比例 1:1，宽度占 2/3
        float dimensionRatio = 1f;
        float matchConstraintPercentWidth = 2f / 3f;

        if (cardType == 1) {
            dimensionRatio = 1.7908163f;
            matchConstraintPercentWidth = 1f;
        } else if (cardType == 2) {
            // 3:4
            dimensionRatio = 3f / 4f;
        }

        // When the stored ratio text already matches, both fields are left as they are and no
        // layout request is made; the width percent changes only together with the ratio.
        if (params != null && !TextUtils.equals(params.dimensionRatio, String.valueOf(dimensionRatio))) {
            params.dimensionRatio = String.valueOf(dimensionRatio);
            params.matchConstraintPercentWidth = matchConstraintPercentWidth;
            ivVideoPreview.setLayoutParams(params);
        }
    }

    /**
     * 设置评论及点赞信息
     */
    private void setCommentAndLike(MomentEntity data) {
        MomentEntity.ToolBarMsg toolBarMsg = data.getToolBarMsg();
        // With no toolbar, or with business type 3 or 4, the view count, like and comment controls
        // are all hidden.
        if (toolBarMsg == null || data.getBusinessType() == 3 || data.getBusinessType() == 4) {
            tvLookCount.setVisibility(GONE);
            vcLike.setVisibility(GONE);
            llCommentBtn.setVisibility(GONE);
            return;
        }
        // 评论信息
        setCommentView(toolBarMsg);

        // 点赞功能
        setLikeView(toolBarMsg);

    }

    /**
     * 评论相关的UI设置
     */
    private void setCommentView(MomentEntity.ToolBarMsg toolBarMsg) {
        // 浏览量
        if (!TextUtils.isEmpty(toolBarMsg.getLookCount())) {
            tvLookCount.setVisibility(VISIBLE);
            tvLookCount.setText(toolBarMsg.getLookCount());
        } else {
            tvLookCount.setVisibility(GONE);
        }
        // 评论数
        if (TextUtils.isEmpty(toolBarMsg.getCommentNum())) {
            llCommentBtn.setVisibility(GONE);
        } else {
            llCommentBtn.setVisibility(VISIBLE);
            tvComment.setText(CommentTextUtil.getCommmentNumStr(toolBarMsg.getCommentNum()));
        }
    }

    /**
     * 点赞按钮设置
     *
     * @param toolBarMsg
     */
    private void setLikeView(MomentEntity.ToolBarMsg toolBarMsg) {
        // Only the like button's visibility depends on likeNum; its text and click handling are
        // left to VideoCollectLayout and onClikLike.
        if (TextUtils.isEmpty(toolBarMsg.getLikeNum())) {
            vcLike.setVisibility(GONE);
        } else {
            vcLike.setVisibility(VISIBLE);
        }
    }


    @Override
    public void onAttachRV() {
        // Both callbacks act only when isSupportFastRecycleImg is true, and it always is, so
        // images are always reloaded on attach and cleared on detach.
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
