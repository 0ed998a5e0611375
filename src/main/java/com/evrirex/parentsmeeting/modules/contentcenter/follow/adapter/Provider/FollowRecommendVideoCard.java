/*
 * Shows one followed or recommended item as a card: an author header, a title, a preview image,
 * type badges, like and comment controls and either an extra line or a comment line. The
 * constructors apply padding and background attributes and inflate the layout, and then setData
 * spreads the item's MomentEntity across private setters and hands click handling to a
 * MomentsBusiness. setAuth and setContent store the author image URL, the preview URL and the card
 * type in fields. The IRecycleItemView callbacks clear both images on detach and reload them from
 * those fields on attach, so a reload only repeats what the last setData stored.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.util.BitmapFillet;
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
import com.evrirex.parentsmeeting.widget.blurpopupwindow.FastBlur;

import java.util.List;

public class FollowRecommendVideoCard extends ConstraintLayout implements IRecycleItemView {
    private Logger logger = LoggerFactory.getLogger("FollowRecommendVideoCard");
    private ImageView ivAuthorHead;
    private TextView tvAuthorName;
    private ImageView ivNotLike;
    private TextView tvTitle;
    private RecommendFollowButton btnFollow;
    private ImageView ivVideoPreview;
    private LinearLayout llCardType;
    private ImageView ivLiveIcon;
    private TextView tvCardType;
    private TextView tvLookCount;
    private TextView tv_duration;
    private ImageView ivVideoPlay;
    private ConstraintLayout contentLayout;
    private LinearLayout llCommentBtn;
    private TextView tvComment;
    private VideoCollectLayout vcLike;
    /**
     * The item last bound by setData. The click listeners read this field when clicked, so they
     * report whichever item is bound at that moment, not the one bound when they were created.
     */
    private FollowContentCardEntity.ItemMsgBean mItemMsgBean;
    /**
     * Static, so all cards share it: -1 means not yet read, and the first setContent that has
     * images reads R.integer.home_corner_8 once for every later card.
     */
    private static int roundCornnerDp = -1;
    private CommentTagTextView tvOutsideComment;
    private CommentTagTextView tvExtra;

    public FollowRecommendVideoCard(Context context) {
        this(context, null);
    }

    public FollowRecommendVideoCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are applied before the layout is inflated, so padding and background are in place
     * before the child views are added.
     */
    public FollowRecommendVideoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initView();
    }

    /**
     * The indices passed to getDimensionPixelSize and getResourceId are positions in themeIds: 0
     * background, 1 left, 2 top, 3 right, 4 bottom. Padding defaults to the home_content_12
     * dimension and the background to R.color.white. An exception is logged and the remaining
     * steps are skipped.
     */
    private void initAttributes(AttributeSet attrs) {
        try {
            int[] themeIds = new int[]{
                    android.R.attr.background,
                    android.R.attr.paddingLeft, android.R.attr.paddingTop,
                    android.R.attr.paddingRight, android.R.attr.paddingBottom};
            TypedArray ta = getContext().obtainStyledAttributes(attrs, themeIds);
            int defaultPadding = (int) getContext().getResources().getDimension(R.dimen.home_content_12);
            int padLeft = ta.getDimensionPixelSize(1, defaultPadding);
            int padTop = ta.getDimensionPixelSize(2, defaultPadding);
            int padBottom = ta.getDimensionPixelSize(4, defaultPadding);
            int padRight = ta.getDimensionPixelSize(3, defaultPadding);
            int background = ta.getResourceId(0, R.color.white);
            setPadding(padLeft, padTop, padRight, padBottom);
            setBackgroundResource(background);
            ta.recycle();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * When the card is built in code and not yet added to a parent, a full-width, wrap-content
     * params object is created and stored, so callers never get null here.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams lp = super.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
        }
        return lp;
    }

    /**
     * Caches every child view once, and later setters only change these references. The like
     * view's text is re-anchored from ALIGN_TOP to CENTER_VERTICAL and allowed two lines. The cast
     * assumes that view sits in a RelativeLayout, and any other params type throws
     * ClassCastException.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_follow_recommend_video_card, this);
        ivAuthorHead = findViewById(R.id.iv_common_moments_author_head);
        tvAuthorName = findViewById(R.id.tv_common_moments_author_name);
        ivNotLike = findViewById(R.id.iv_recommend_video_unlike);
        tvTitle = findViewById(R.id.tv_common_moments_title);
        btnFollow = findViewById(R.id.btn_common_moments_author_follow);
        ivVideoPreview = findViewById(R.id.iv_common_moments_video_preview);
        llCardType = findViewById(R.id.ll_common_moments_card_type);
        ivLiveIcon = findViewById(R.id.iv_common_moments_live_icon);
        tvCardType = findViewById(R.id.tv_common_moments_card_type);
        tvLookCount = findViewById(R.id.tv_common_moments_look_count);
        tv_duration = findViewById(R.id.tv_duration);
        ivVideoPlay = findViewById(R.id.iv_common_moments_video_play);
        contentLayout = findViewById(R.id.cl_common_moments_content);
        vcLike = findViewById(R.id.vs_common_moments_like);
        llCommentBtn = findViewById(R.id.ll_common_moments_comment_btn);
        tvComment = findViewById(R.id.tv_common_moments_comment);
        tvOutsideComment = findViewById(R.id.tv_comment);
        tvExtra = findViewById(R.id.tv_extra);
        //特殊设置like
        vcLike.setLikeIcon(R.drawable.selector_follow_like);

        TextView textView = vcLike.getCollectTextView();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        lp.removeRule(RelativeLayout.ALIGN_TOP);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setMaxLines(2);
        vcLike.setDefaultText("喜欢");
    }

    /**
     * Releases both images through ImageLoaderExtUtil; onDetachRV calls this.
     */
    public void clearImgData() {
        ImageLoaderExtUtil.clear(getContext(), ivVideoPreview);
        ImageLoaderExtUtil.clear(getContext(), ivAuthorHead);
    }

    /**
     * Reloads from mAuthImgUrl, mCardType and mPreviewImg rather than rereading the entity, so it
     * repeats the loads of the latest setAuth and setContent.
     */
    public void loadImgData() {
        loadAuthImg(mAuthImgUrl);
        loadPreviewImg(mCardType, mPreviewImg);
    }

    /**
     * A null item or a null itemMsg hides the card and returns, leaving earlier content in the
     * views. setContentType runs after setCommentAndLike, so for business type 1 it makes the look
     * count visible even when setCommentView hid it. mItemMsgBean is assigned before
     * setMomentsBusiness, so registerFollow and onClikLike receive the new item.
     */
    public void setData(FollowContentCardEntity.ItemMsgBean itemMsgBean, MomentsBusiness business) {
        if (itemMsgBean == null || itemMsgBean.getItemMsg() == null) {
            setVisibility(View.GONE);
            return;
        }
        mItemMsgBean = itemMsgBean;
        MomentEntity data = itemMsgBean.getItemMsg();
        setVisibility(View.VISIBLE);
        setAuth(data.getAuthorMsg());
        setContent(data.getContentMsg(), data.getCardType());
        setCommentAndLike(data);
        setContentType(data.getBusinessType());
        setMomentsBusiness(business);
        setOutsideCommentAndExtra(data);
    }

    /**
     * Only the first element of each list is used. Priority "1" with a non-null first extra
     * message shows the extra line and hides the comment line. Otherwise a non-empty comment list
     * shows its first comment. For example, priority "1" with an empty extra list and one comment
     * shows that comment. With neither, both lines are hidden.
     */
    private void setOutsideCommentAndExtra(MomentEntity data) {
        if ("1".equals(data.getPriorityLevel())) {
            if (XesEmptyUtils.isNotEmpty(data.getExtraMsg())) {
                if (data.getExtraMsg().get(0) != null) {
                    tvExtra.setVisibility(View.VISIBLE);
                    tvOutsideComment.setVisibility(View.GONE);
                    tvExtra.setExtraMsg(data.getExtraMsg().get(0));
                    return;
                }
            }
        }
        if (XesEmptyUtils.isNotEmpty(data.getCommentMsg())) {
            tvExtra.setVisibility(View.GONE);
            tvOutsideComment.setVisibility(View.VISIBLE);
            tvOutsideComment.setCommentMsg(data.getCommentMsg().get(0));
        } else {
            tvExtra.setVisibility(View.GONE);
            tvOutsideComment.setVisibility(View.GONE);
        }
    }

    /**
     * The last non-null business passed in, which every listener calls.
     */
    private MomentsBusiness mBusiness;

    /**
     * A null business returns early, so listeners from an earlier call stay attached. Each call
     * replaces the listeners on every view, each wrapped in an OnUnDoubleClickListener using
     * AppConfig.getClickDelay(). The avatar and the name both route to onClickHeadBury, and a tap
     * elsewhere on the card routes to onClickCardBury.
     */
    public void setMomentsBusiness(MomentsBusiness business) {
        if (business == null) return;
        mBusiness = business;
        mBusiness.registerFollow(btnFollow, mItemMsgBean);
        mBusiness.onClikLike(vcLike, mItemMsgBean);
        llCommentBtn.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClikComment(mItemMsgBean);
            }
        });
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
        tvOutsideComment.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickOutsideComment(mItemMsgBean);
            }
        });
        tvExtra.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickExtra(mItemMsgBean);
            }
        });
        setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                mBusiness.onClickCardBury(mItemMsgBean);
            }
        });
    }

    /**
     * Set by setAuth and reused by loadImgData on reattach.
     */
    private String mAuthImgUrl = null;

    /**
     * Loads a circular, center-cropped avatar, with the same oval drawable as placeholder and
     * error image. setAuth clears the background first, so the shape_oval_e0e1ef background is
     * only present after a successful load for the current bind.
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
                    public void onSuccess(Drawable drawable) {
                        ivAuthorHead.setBackgroundResource(R.drawable.shape_oval_e0e1ef);
                    }
                    @Override
                    public void onFail() {

                    }
                });
    }

    /**
     * A null author leaves the previous header untouched. Each flag counts as set only when it
     * equals the string "1", so null or any other value hides the view or reads as not followed.
     * The follow button gets the followed state from isLike and the creator id, and cancelling a
     * follow is turned off.
     */
    private void setAuth(final MomentEntity.AuthorMsg authorMsg) {
        if (authorMsg == null) return;
        ivAuthorHead.setBackground(null);
        loadAuthImg(mAuthImgUrl = authorMsg.getImage());
        tvAuthorName.setText(authorMsg.getName());
        if ("1".equals(authorMsg.getNotLike())) {
            ivNotLike.setVisibility(View.VISIBLE);
        } else {
            ivNotLike.setVisibility(View.GONE);
        }
        if ("1".equals(authorMsg.getShowFollow())) {
            btnFollow.setVisibility(View.VISIBLE);
        } else {
            btnFollow.setVisibility(View.GONE);
        }
        btnFollow.setFollowed("1".equals(authorMsg.getIsLike()), authorMsg.getCreatorId(), "1");
        btnFollow.setAllowCancelFollow(false);
    }

    /**
     * Both fields are written only when the item has at least one image.
     */
    private String mPreviewImg = null;
    private int mCardType;

    /**
     * Card type 2 shows the whole image with FIT_CENTER and fills the spare space with a blurred
     * copy set as the view's background. Other types clear that background and load the image
     * plainly.
     */
    private void loadPreviewImg(int cardType, String previewImg) {
        if (cardType == 2) {
            ImageLoader.with(getContext())
                    .load(previewImg)
                    .placeHolder(R.drawable.shape_corners_8dp_33878e9a)
                    .error(R.drawable.shape_corners_8dp_33878e9a)
                    .into(ivVideoPreview, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            Bitmap bitmap = BitmapFillet.drawableToBitmap(drawable);
                            int mWidth = bitmap.getWidth();
                            int mHeight = bitmap.getHeight();
                            // Crops to at most a 16:9 strip from the top, with integer division
                            // truncating. A 1080x1920 image gives min(1080*9/16 = 607, 1920) = 607
                            // rows. A 1920x1080 image gives min(1080, 1080), which keeps it whole.
                            mHeight = Math.min(mWidth * 9 / 16, mHeight);
                            Bitmap mBitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight);
                            bitmap.recycle();
                            // The cropped strip is blurred with FastBlur.fastBlur at 5f, and the
                            // result becomes the view's background.
                            Bitmap blur = FastBlur.fastBlur(mBitmap, 5f);
                            mBitmap.recycle();
                            ivVideoPreview.setBackground(new BitmapDrawable(getContext().getResources(), blur));
                        }
                        @Override
                        public void onFail() {
                        }
                    });
        } else {
            ivVideoPreview.setBackground(null);
            ImageLoader.with(getContext())
                    .load(previewImg)
                    .placeHolder(R.drawable.shape_corners_8dp_33878e9a)
                    .error(R.drawable.shape_corners_8dp_33878e9a)
                    .into(ivVideoPreview);
        }
    }

    /**
     * Null content returns early and leaves the previous title, preview and counts in place. The
     * title passes through HandleHtmlTagUtil.handle and then Html.fromHtml, and an empty title
     * clears the text. When the image list is empty, the preview view is not changed.
     */
    private void setContent(MomentEntity.ContentMsg content, final int cardType) {
        if (content == null) return;
        if (!TextUtils.isEmpty(content.getTitle())) {
            String title = HandleHtmlTagUtil.handle(content.getTitle());
            tvTitle.setText(Html.fromHtml(title));
        } else {
            tvTitle.setText("");
        }
        List<String> imgs = content.getImageList();
        if (XesEmptyUtils.isNotEmpty(imgs)) {
            ivVideoPreview.setVisibility(View.VISIBLE);
            ivVideoPreview.setBackground(null);
            resizeVideoPreview(cardType);
            final String previewImg = imgs.get(0);
            // Clipping to the outline rounds the preview's corners. The radius is roundCornnerDp
            // converted to pixels, and the outline uses the view's current width and height each
            // time it is requested.
            ivVideoPreview.setClipToOutline(true);
            if (roundCornnerDp <= 0) {
                roundCornnerDp = ivVideoPreview.getResources().getInteger(R.integer.home_corner_8);
            }
            ivVideoPreview.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), XesDensityUtils.dp2px(roundCornnerDp));
                }
            });
            // Stored before loading so loadImgData can repeat this exact load after a detach.
            mCardType = cardType;
            mPreviewImg = previewImg;
            loadPreviewImg(cardType, previewImg);
        }
        // An empty look count keeps whatever text the view already had, while the duration is
        // always overwritten.
        if (!TextUtils.isEmpty(content.getLookCount())) {
            tvLookCount.setText(content.getLookCount());
        }
        tv_duration.setText(content.getDuration());
    }

    /**
     * Type 2 uses FIT_CENTER so the whole image stays visible over the blurred background from
     * loadPreviewImg. Every other type uses CENTER_CROP to fill the frame.
     */
    private void resizeVideoPreview(int cardType) {
        if (cardType == 2) {
            ivVideoPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ivVideoPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Type 1 shows the play icon and look count and hides the badge. Type 3 shows the badge with
     * the live text, an animated icon and its own background. Type 4 shows the badge with the
     * replay text, keeps the icon's space with INVISIBLE and clears the text's compound drawables.
     * Any other value changes nothing, so those views keep the previous bind's state.
     */
    private void setContentType(int businessType) {
        switch (businessType) {
            case 1:
                contentLayout.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                tvLookCount.setVisibility(View.VISIBLE);
                llCardType.setVisibility(View.GONE);
                break;
            case 3:
                contentLayout.setVisibility(View.VISIBLE);
                tvLookCount.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                llCardType.setVisibility(View.VISIBLE);
                tvCardType.setText("直播");
                ivLiveIcon.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext())
                        .load(R.drawable.ic_common_moments_live_palying)
                        .into(ivLiveIcon);
                llCardType.setBackgroundResource(R.drawable.shape_corners_4dp_eb002a);
                break;
            case 4:
                contentLayout.setVisibility(View.VISIBLE);
                tvCardType.setVisibility(View.VISIBLE);
                tvLookCount.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                ivLiveIcon.setVisibility(View.INVISIBLE);
                llCardType.setVisibility(View.VISIBLE);
                tvCardType.setText("回放");
                tvCardType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                llCardType.setBackgroundResource(R.drawable.shape_corners_4dp_9db2ce);
                break;
        }
    }

    private void setCommentAndLike(MomentEntity data) {
        MomentEntity.ToolBarMsg toolBarMsg = data.getToolBarMsg();
        // Business types 3 and 4 hide the like and comment controls and take the look count from
        // the content message instead of the toolbar message.
        if (data.getBusinessType() == 3 || data.getBusinessType() == 4) {
            vcLike.setVisibility(View.GONE);
            llCommentBtn.setVisibility(View.GONE);
            if (data.getContentMsg() == null) {
                return;
            }
            tvLookCount.setText(data.getContentMsg().getLookCount());
            return;
        }
        // A null toolbar hides both controls. Otherwise the comment and look-count views and the
        // like view are set from the toolbar.
        if (toolBarMsg == null) {
            vcLike.setVisibility(View.GONE);
            llCommentBtn.setVisibility(View.GONE);
        } else {
            setCommentView(toolBarMsg);
            setLikeView(toolBarMsg);
        }
    }

    /**
     * An empty look count hides that text. An empty comment count hides the whole comment button,
     * and otherwise the count is formatted by CommentTextUtil.getCommmentNumStr.
     */
    private void setCommentView(MomentEntity.ToolBarMsg toolBarMsg) {
        if (!TextUtils.isEmpty(toolBarMsg.getLookCount())) {
            tvLookCount.setVisibility(View.VISIBLE);
            tvLookCount.setText(toolBarMsg.getLookCount());
        } else {
            tvLookCount.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(toolBarMsg.getCommentNum())) {
            llCommentBtn.setVisibility(View.GONE);
        } else {
            llCommentBtn.setVisibility(View.VISIBLE);
            String commentStr = CommentTextUtil.getCommmentNumStr(toolBarMsg.getCommentNum());
            tvComment.setText(commentStr);
        }
    }

    /**
     * Only visibility is decided here: the like view shows when likeNum is non-empty, and its
     * count text is not set in this method.
     */
    private void setLikeView(MomentEntity.ToolBarMsg toolBarMsg) {
        if (TextUtils.isEmpty(toolBarMsg.getLikeNum())) {
            vcLike.setVisibility(View.GONE);
        } else {
            vcLike.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 圆角处理
     *
     * @param source
     * @param width
     * @param height
     * @param roundPx 圆角半径
     * @return
     */
    private Bitmap roundCrop(Bitmap source, int width, int height, float roundPx) {
        if (source == null)
            return null;
        // ARGB_8888 gives the output an alpha channel, so the pixels outside the rounded corners
        // stay transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The source is scaled to the exact output size so the CLAMP shader maps it one to one
        // onto the rounded rectangle drawn below.
        Bitmap newBitmap = Bitmap.createScaledBitmap(source, width, height, true);
        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(newBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        //设置抗锯齿
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // The scaled copy is recycled once it has been drawn, because the output bitmap now holds
        // the pixels.
        newBitmap.recycle();
        return output;
    }

    /**
     * isSupportFastRecycleImg returns true, so attaching always reloads both images from the
     * stored URLs.
     */
    @Override
    public void onAttachRV() {
        if (isSupportFastRecycleImg()) {
            loadImgData();
        }
    }

    /**
     * Detaching always releases both images, and onAttachRV restores them.
     */
    @Override
    public void onDetachRV() {
        if (isSupportFastRecycleImg()) {
            clearImgData();
        }
    }

    /**
     * Returning true turns on the image clear and reload done in onDetachRV and onAttachRV.
     */
    @Override
    public boolean isSupportFastRecycleImg() {
        return true;
    }
}
