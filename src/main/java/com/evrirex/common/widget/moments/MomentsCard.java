/*
 * Shows one feed item (MomentEntity) as a card with an author row, a title with clickable topics,
 * a preview image or a nine-grid of images, a type badge, toolbar counts, and either an exposed
 * comment or an extra message. The constructor reads the padding and background attributes, then
 * inflates and wires the child views. setData then calls setAuth, setContent, setContentType,
 * setCommentAndLike and setGridImages in that order, and later steps override visibility set by
 * earlier ones. The last author and preview URLs are kept so clearImgData and loadImgData can
 * release and reload those two images. curPageType, set through setCurPageType, changes topic
 * click logging and whether the topic label is bound.
 */
package com.evrirex.common.widget.moments;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.util.HandleHtmlTagUtil;
import com.evrirex.common.util.ImageLoaderExtUtil;
import com.evrirex.common.util.MomentLog;
import com.evrirex.common.util.NineGridViewUtils;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.common.widget.textView.CommentTagTextView;
import com.evrirex.common.widget.textView.EllipsizeTextView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.widget.NineGridView;
import com.evrirex.ui.widget.button.follow.FollowButton;

import java.util.List;

import javax.annotation.Nullable;

public class MomentsCard extends ConstraintLayout {
    /**
     * Per-instance logger, used only when reading the XML attributes throws.
     */
    private Logger logger = LoggerFactory.getLogger("MomentsCard");

    /**
     * Values for curPageType. PAGE_TYPE_CREATOR changes which click event a topic tap logs, and
     * PAGE_TYPE_MY_TEACHER turns on the topic label under the content.
     */
    public static final int PAGE_TYPE_FOLLOW = 0;
    public static final int PAGE_TYPE_RECOMMEND = 1;
    public static final int PAGE_TYPE_CREATOR = 2;
    public static final int PAGE_TYPE_MY_TEACHER = 3;
    /**
     * Stays 0, which is PAGE_TYPE_FOLLOW, until setCurPageType is called.
     */
    private int curPageType;
    /**
     * Last URLs handed to the image loader by setAuth and setContent, kept so loadImgData can
     * reload them after clearImgData.
     */
    private String mAuthImgUrl = null;
    private String mPreviewImg = null;
    /**
     * Bit masks over the eight entries of a GradientDrawable radii array, which holds x/y pairs
     * for top-left (bits 0-1), top-right (2-3), bottom-right (4-5) and bottom-left (6-7). FLAG_TOP
     * 15 sets bits 0-3, FLAG_RIGHT 60 sets bits 2-5, FLAG_BOTTOM 240 sets bits 4-7 and FLAG_LEFT
     * 195 sets bits 0, 1, 6 and 7. ANDing two sides leaves one corner, e.g. 15 & 195 = 3 is
     * top-left.
     */
    private static final int FLAG_TOP = 15;
    private static final int FLAG_RIGHT = 60;
    private static final int FLAG_BOTTOM = 240;
    private static final int FLAG_LEFT = 195;

    public ConstraintLayout authorLayout;
    public ConstraintLayout contentLayout;

    public ImageView ivAuthorHead;
    public TextView tvAuthorName;
    public TextView tvAuthorDescription;
    public ImageView ivNotLike;
    public TextView tvTeacherTag;
    public FollowButton btnFollow;

    public ImageView ivCardType;
    private View cardTypeLL;
    public ImageView ivVideoPreview;
    public ImageView ivVideoPlay;
    public ImageView ivLiveIcon;
    public EllipsizeTextView tvTitle;
    public TextView tvLookCount;
    public TextView tvToolbarLookCount;

    public VideoCollectLayout vcLike;
    public LinearLayout llCommentBtn;
    public TextView tvComment;
    public NineGridView gridImages;

    public TextView tvCardType;
    public CommentTagTextView tvOutsideComment;
    private TextView tvTopic;
    public CommentTagTextView tvExtra;

    //作者标签
    private String label;

    /**
     * One placeholder drawable per corner type, built lazily by getPlaceDrawableByType and shared
     * by every grid cell with that corner type for the card's lifetime.
     */
    private final SimpleArrayMap<RoundedCornersTransformation.CornerType, GradientDrawable> ninePlaceholderCaches =
            new SimpleArrayMap<>();


    public MomentsCard(Context context) {
        this(context, null);
    }

    public MomentsCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so attribute handling and view binding run once per
     * instance however the card is created.
     */
    public MomentsCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
        initView();
    }

    /**
     * topic spans read this value when tapped, but setCommentAndLike reads it while binding. It
     * must therefore be set before setData for the topic label to follow it.
     */
    public void setCurPageType(int curPageType) {
        this.curPageType = curPageType;
    }

    private void initAttributes(AttributeSet attrs) {
        try {
            // TypedArray indices follow this array's order: background 0, left 1, top 2, right 3,
            // bottom 4.
            final int[] padding = new int[]{
                    android.R.attr.background,
                    android.R.attr.paddingLeft, android.R.attr.paddingTop,
                    android.R.attr.paddingRight, android.R.attr.paddingBottom
            };
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, padding);
            int template_padding_left = typedArray.getDimensionPixelSize(1, 0);
            int template_padding_top = typedArray.getDimensionPixelSize(2, 0);
            int template_padding_bottom = typedArray.getDimensionPixelSize(4, 0);
            // Only the right padding has a non-zero default. Without paddingRight in the XML it
            // becomes 12dp, while missing left, top and bottom become 0.
            int template_padding_right = typedArray.getDimensionPixelSize(3, XesDensityUtils.dp2px(12));
            // Without a background resource reference the card falls back to white.
            int template_background = typedArray.getResourceId(0, R.color.white);
            setPadding(template_padding_left, template_padding_top, template_padding_right, template_padding_bottom);
            setBackgroundResource(template_background);
            typedArray.recycle();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Guarantees a non-null result. A card built in code that has no params yet gets MATCH_PARENT
     * width and WRAP_CONTENT height, stored so later calls return the same object.
     */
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
        // Inflates the card layout with this view as parent, so each findViewById below finds a
        // child of this card. The setup calls further down dereference several of these views.
        inflate(getContext(), R.layout.layout_common_moments_card, this);
        ivAuthorHead = findViewById(R.id.iv_common_moments_author_head);
        tvAuthorName = findViewById(R.id.tv_common_moments_author_name);
        tvAuthorDescription = findViewById(R.id.tv_common_moments_author_description);
        ivNotLike = findViewById(R.id.iv_common_moments_unlike);
        tvTitle = findViewById(R.id.tv_common_moments_title);
        btnFollow = findViewById(R.id.btn_common_moments_author_follow);

        ivVideoPreview = findViewById(R.id.iv_common_moments_video_preview);
        ivCardType = findViewById(R.id.iv_common_moments_card_type);
        cardTypeLL = findViewById(R.id.iv_common_moments_type_ll);
        ivLiveIcon = findViewById(R.id.iv_common_moments_live_icon);
        tvCardType = findViewById(R.id.tv_common_moments_card_type);
        tvLookCount = findViewById(R.id.tv_common_moments_look_count);
        ivVideoPlay = findViewById(R.id.iv_common_moments_video_play);
        tvToolbarLookCount = findViewById(R.id.tv_common_moments_toolbar_look_count);

        authorLayout = findViewById(R.id.cl_common_moments_author);
        contentLayout = findViewById(R.id.cl_common_moments_content);
        vcLike = findViewById(R.id.vs_common_moments_like);
        llCommentBtn = findViewById(R.id.ll_common_moments_comment_btn);
        tvComment = findViewById(R.id.tv_common_moments_comment);
        gridImages = findViewById(R.id.grid_common_moments_images);
        tvTeacherTag = findViewById(R.id.tv_comment_teacher_tag);
        tvOutsideComment = findViewById(R.id.tv_comment);
        tvTopic = findViewById(R.id.tv_topic);
        tvExtra = findViewById(R.id.tv_extra);

        // Single-image grid cells default to a 234dp square. Callers can change this through
        // setNineGridSingleImgSize.
        int singleSize = XesDensityUtils.dp2px(234);
        setNineGridSingleImgSize(singleSize, singleSize);
        vcLike.setLikeIcon(R.drawable.selector_follow_like);
        TextView tvCollect = vcLike.getCollectTextView();
        // The cast assumes the collect label's params are RelativeLayout params. Its top alignment
        // is swapped for vertical centering, so the label of up to two lines is centred.
        RelativeLayout.LayoutParams tvCollectLayoutParams = (RelativeLayout.LayoutParams) tvCollect.getLayoutParams();
        tvCollectLayoutParams.removeRule(RelativeLayout.ALIGN_TOP);
        tvCollectLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        tvCollect.setMaxLines(2);
        vcLike.setDefaultText("喜欢");

        // Ellipsis suffix for a title longer than 7 lines. Chars 0-1 take the title's own colour,
        // and "全文" (chars 3-4) is painted COLOR_999999.
        SpannableString spannableString = new SpannableString("...全文");
        spannableString.setSpan(new ForegroundColorSpan(tvTitle.getCurrentTextColor()), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.COLOR_999999)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setEllipsizeText(spannableString, 0);
        tvTitle.setMaxLines(7);
        // LinkMovementMethod makes topic spans in the title clickable. The listener below routes a
        // tap on the title to performClick on the card, so the card's own click listener fires for
        // title taps too.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvTitle.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                performClick();
            }
        });
    }

    /**
     * 清空图片数据
     */
    public void clearImgData() {
        // Releases only the avatar and preview images; grid images are not touched.
        ImageLoaderExtUtil.clear(getContext(), ivVideoPreview);
        ImageLoaderExtUtil.clear(getContext(), ivAuthorHead);
    }

    /**
     * Counterpart of clearImgData: reloads from the URLs stored at the last bind, skipping any
     * that are null or empty.
     */
    public void loadImgData() {
        if (!TextUtils.isEmpty(mAuthImgUrl)) {
            loadAuthImg(mAuthImgUrl);
        }

        if (!TextUtils.isEmpty(mPreviewImg)) {
            loadPreviewImg(mPreviewImg);
        }
    }

    /**
     * Circle-cropped avatar with the same oval shape as placeholder and error drawable.
     */
    private void loadAuthImg(String imageUrl) {
        ImageLoader.with(getContext())
                .load(imageUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .asCircle()
                .placeHolder(R.drawable.shape_oval_33878e9a)
                .error(R.drawable.shape_oval_33878e9a)
                .into(ivAuthorHead, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable resource) {
                        // The ring background is added only after a successful load. setAuth
                        // clears it before each load, so a pending or failed avatar shows no ring.
                        ivAuthorHead.setBackgroundResource(R.drawable.shape_oval_e0e1ef);
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    private void loadPreviewImg(String imageUrl) {
        // Falls back to 8 if the integer resource cannot be read. The value goes to
        // rectRoundCorner unchanged.
        int corner = 8;
        try {
            corner = ivVideoPreview.getResources().getInteger(R.integer.common_corner_8);
        } catch (Exception e) {
        }
        ImageLoader.with(getContext())
                .load(imageUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(corner)
                .placeHolder(R.drawable.shape_corners_8dp_33878e9a)
                .error(R.drawable.shape_corners_8dp_33878e9a)
                .into(ivVideoPreview);
    }

    public void setData(MomentEntity momentEntity) {
        // A null entity hides the whole card and leaves every child as the previous bind left it.
        if (momentEntity == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Order matters. setContentType sets badge and grid visibility from the business type.
        // setCommentAndLike may then hide the toolbar look count again for types 3 and 4.
        // setGridImages runs last, so an empty image list hides the grid even for type 5.
        setAuth(momentEntity.getAuthorMsg());
        setContent(momentEntity, momentEntity.getContentMsg(), momentEntity.getCardType());
        setContentType(momentEntity.getBusinessType());
        setCommentAndLike(momentEntity);
        setGridImages(momentEntity.getContentMsg());
    }

    /**
     * Ignored when the grid view was not found in the layout.
     */
    public void setNineGridSingleImgSize(int width, int height) {
        if (gridImages != null) {
            gridImages.setSingleImageSize(width, height);
        }
    }

    private void setAuth(final MomentEntity.AuthorMsg authorMsg) {
        // Without author data, the whole author row keeps the previous bind's values.
        if (authorMsg == null) {
            return;
        }

        // Clearing the background before the new load keeps an earlier author's ring hidden until
        // this load succeeds.
        ivAuthorHead.setBackground(null);
        mAuthImgUrl = authorMsg.getImage();
        loadAuthImg(mAuthImgUrl);

        tvAuthorName.setText(authorMsg.getName());
        if (!TextUtils.isEmpty(authorMsg.getDescription())) {
            // The description may hold HTML markup and is parsed with Html.fromHtml. A null or
            // empty description clears the text.
            tvAuthorDescription.setText(Html.fromHtml(authorMsg.getDescription()));
        } else {
            tvAuthorDescription.setText("");
        }

        label = authorMsg.getLabel();
        // An empty or null label hides the tag view.
        if (!TextUtils.isEmpty(label)) {
            tvTeacherTag.setText(label);
            tvTeacherTag.setVisibility(View.VISIBLE);
        } else {
            tvTeacherTag.setVisibility(View.GONE);
        }

        //不喜欢账号标识
        if ("1".equals(authorMsg.getNotLike())) {
            ivNotLike.setVisibility(View.VISIBLE);
        } else {
            ivNotLike.setVisibility(View.GONE);
        }
        //关注显示
        if ("1".equals(authorMsg.getShowFollow())) {
            btnFollow.setVisibility(View.VISIBLE);
        } else {
            btnFollow.setVisibility(View.GONE);
        }
        //关注信息，"1":已关注 “0”：未关注
        btnFollow.setFollowed("1".equals(authorMsg.getIsLike()), authorMsg.getCreatorId(), "7");
        // Unfollowing from this button is turned off for every card, whatever its follow state.
        btnFollow.setAllowCancelFollow(false);

    }

    /**
     * momentEntity is used only for topic click logging. A null contentMsg leaves the title,
     * preview and look count from the previous bind.
     */
    private void setContent(MomentEntity momentEntity, final MomentEntity.ContentMsg contentMsg, int cardType) {
        if (contentMsg == null) {
            return;
        }

        List<MomentEntity.Topic> topicList = contentMsg.getTopicList();

        if (!TextUtils.isEmpty(contentMsg.getTitle())) {
            String title = contentMsg.getTitle();
            if (null != topicList && !topicList.isEmpty()) {
                final MomentEntity finalMomentEntity = momentEntity;
                // createBuilder combines the title and topic list into a spannable and calls the
                // callback below on each topic tap. The callback logs a creator-page event when
                // curPageType is PAGE_TYPE_CREATOR at tap time, and a different event otherwise.
                SpannableStringBuilder builder = HandleHtmlTagUtil.createBuilder(title, topicList, new HandleHtmlTagUtil.OnTopicClick() {
                    @Override
                    public void onClick(MomentEntity.Topic topic) {
                        if (curPageType == PAGE_TYPE_CREATOR) {
                            MomentLog.click_04_09_018(finalMomentEntity.getItemId(), finalMomentEntity.getBusinessType() + "",
                                    topic.topicId);
                        } else {
                            MomentLog.click_12_02_013(finalMomentEntity.getItemId(), finalMomentEntity.getBusinessType() + "",
                                    topic.topicId);
                        }
                    }
                });
                // An empty builder falls back to the raw title string, shown without HTML
                // handling.
                if (builder.length() == 0) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText(builder);
                }
            } else {
                // Without topics, the title passes through HandleHtmlTagUtil.handle before HTML
                // parsing.
                Spanned titleSpanned = Html.fromHtml(HandleHtmlTagUtil.handle(contentMsg.getTitle()));
                tvTitle.setText(titleSpanned);
            }
        } else {
            tvTitle.setText("");
        }

        List<String> imageList = contentMsg.getImageList();

        // Only the first image becomes the preview. An empty list leaves the preview view's
        // visibility and mPreviewImg unchanged.
        if (XesEmptyUtils.isNotEmpty(imageList)) {
            ivVideoPreview.setVisibility(View.VISIBLE);
            resizeVideoPreview(cardType);
            mPreviewImg = imageList.get(0);
            loadPreviewImg(mPreviewImg);
        }

        // The look count text is replaced only when the new value is non-empty.
        if (!TextUtils.isEmpty(contentMsg.getLookCount())) {
            tvLookCount.setText(contentMsg.getLookCount());
        }

    }

    /**
     * Chooses a ConstraintLayout dimension ratio and width percent for the preview from cardType.
     * Type 1 gives ratio 1.7908163 at full width, type 2 gives 0.75 at two-thirds width, and 0 or
     * any other value gives 1.0 (square) at two-thirds width.
     */
    private void resizeVideoPreview(int cardType) {
        ConstraintLayout.LayoutParams lp = (LayoutParams) ivVideoPreview.getLayoutParams();
        float ratio = 1.0f;
        float ratio1 = 0.6666667f;
        switch (cardType) {
            case 0:
            default:
                break;
            case 1:
                ratio = 1.7908163f;
                ratio1 = 1f;
                break;
            case 2:
                ratio = 0.75f;
                break;
        }
        // If the stored ratio string already equals the new one, the params are not reassigned, so
        // no relayout is requested. For example, binding cardType 2 twice compares "0.75" with
        // "0.75" and returns. Only the ratio is compared, because each ratio here comes with one
        // fixed width percent.
        if (lp == null || TextUtils.equals(lp.dimensionRatio, String.valueOf(ratio))) {
            return;
        }
        lp.dimensionRatio = String.valueOf(ratio);
        lp.matchConstraintPercentWidth = ratio1;
        ivVideoPreview.setLayoutParams(lp);

    }

    /**
     * A missing or empty image list hides the grid, yet the adapter is still replaced with one
     * that reports zero items.
     */
    private void setGridImages(MomentEntity.ContentMsg contentMsg) {
        final List<String> images = contentMsg == null ? null : contentMsg.getImageList();
        if (XesEmptyUtils.isEmpty(images)) {
            gridImages.setVisibility(GONE);
        }

        gridImages.setAdapter(new NineGridView.NineGridAdapter<ImageView>() {
            @Override
            public int getCount() {
                // The count is 0 for a null or empty list; images is the list captured at bind
                // time.
                return XesEmptyUtils.isEmpty(images) ? 0 : images.size();
            }

            @Override
            public ImageView getView(final int position, ImageView itemView) {
                // Reuses the recycled cell when one is passed in, otherwise creates a plain
                // ImageView.
                if (itemView == null)
                    itemView = new ImageView(getContext());

                // The corner type depends on the cell's position and the total image count. A null
                // result skips rounding of the loaded image.
                RoundedCornersTransformation.CornerType cornerType = NineGridViewUtils.getCornerType(position, images.size());

                SingleConfig.ConfigBuilder builder = ImageLoader.with(getContext())
                        .scaleType(ImageView.ScaleType.CENTER_CROP);

                if (cornerType != null) {
                    //按图片位置设置圆角
                    builder.rectRoundCorner(8, cornerType);
                }
                // The placeholder shape matches the cell's corner type, so the grey block has the
                // same corners as the finished image.
                builder.load(images.get(position))
                        .placeHolder(getPlaceDrawableByType(cornerType))
                        .into(itemView);

                return itemView;
            }
        });
    }

    /**
     * Sets badge, play icon, look count and grid visibility by business type. Values other than
     * 1-5 leave every view as the previous bind left it.
     */
    private void setContentType(int businessType) {
        switch (businessType) {
            // Type 1 shows the content area with a play icon and the toolbar look count, and no
            // badge.
            case 1:
                contentLayout.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                tvToolbarLookCount.setVisibility(View.VISIBLE);
                ivCardType.setVisibility(View.GONE);
                tvCardType.setVisibility(View.GONE);
                tvLookCount.setVisibility(View.GONE);
                ivLiveIcon.setVisibility(View.GONE);
                gridImages.setVisibility(View.GONE);
                break;
            // Type 2 shows the content area with the "文章" badge and no play icon.
            case 2:
                contentLayout.setVisibility(View.VISIBLE);
                ivCardType.setVisibility(View.VISIBLE);
                tvToolbarLookCount.setVisibility(View.VISIBLE);
                tvCardType.setVisibility(View.VISIBLE);
                tvLookCount.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
                ivLiveIcon.setVisibility(View.GONE);
                ivCardType.setBackgroundResource(R.drawable.shape_corners_topstart_bottomend_8_33000000);
                tvCardType.setText("文章");
                gridImages.setVisibility(View.GONE);
                break;
            // Type 3 shows the content area with the "直播" badge, the live icon and the content
            // look count, and hides the toolbar look count.
            case 3:
                contentLayout.setVisibility(View.VISIBLE);
                ivCardType.setVisibility(View.VISIBLE);
                tvCardType.setVisibility(View.VISIBLE);
                tvLookCount.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.GONE);
                tvToolbarLookCount.setVisibility(GONE);
                ivLiveIcon.setVisibility(View.VISIBLE);
                tvCardType.setText("直播");
                // The badge container is measured and drawn again after its child views changed
                // visibility and text.
                cardTypeLL.requestLayout();
                cardTypeLL.invalidate();
                ImageLoader.with(getContext()).load(R.drawable.ic_common_moments_live_palying).into(ivLiveIcon);
                ivCardType.setBackgroundResource(R.drawable.shape_corners_top_start_8_e02727);
                gridImages.setVisibility(View.GONE);
                break;
            // Type 4 is like 3 but labelled "直播回放". The play icon and toolbar look count show, the
            // live icon is hidden, and compound drawables on the badge text are cleared.
            case 4:
                contentLayout.setVisibility(View.VISIBLE);
                ivCardType.setVisibility(View.VISIBLE);
                tvCardType.setVisibility(View.VISIBLE);
                tvLookCount.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                tvToolbarLookCount.setVisibility(View.VISIBLE);
                ivLiveIcon.setVisibility(View.GONE);
                tvCardType.setText("直播回放");
                tvCardType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                ivCardType.setBackgroundResource(R.drawable.shape_corners_top_start_8_e02727);
                gridImages.setVisibility(View.GONE);
                break;
            // Type 5 hides the content area and shows the image grid instead. The badge is hidden,
            // though its text and background are still set.
            case 5:
                contentLayout.setVisibility(View.GONE);
                gridImages.setVisibility(View.VISIBLE);
                ivCardType.setVisibility(View.GONE);
                tvToolbarLookCount.setVisibility(View.VISIBLE);
                tvCardType.setVisibility(View.GONE);
                tvLookCount.setVisibility(GONE);
                ivVideoPlay.setVisibility(View.GONE);
                ivLiveIcon.setVisibility(View.GONE);
                ivCardType.setBackgroundResource(R.drawable.shape_corners_topstart_bottomend_8_33000000);
                tvCardType.setText("文章");
                break;
            default:
                break;
        }
    }

    /**
     * Hides look count, like and comment when there is no toolbar data or businessType is 3 or 4,
     * overriding setContentType. Otherwise each piece is shown from its own field.
     */
    private void setCommentAndLike(MomentEntity momentEntity) {
        MomentEntity.ToolBarMsg toolBarMsg = momentEntity.getToolBarMsg();
        if (toolBarMsg == null || momentEntity.getBusinessType() == 3 || momentEntity.getBusinessType() == 4) {
            tvToolbarLookCount.setVisibility(GONE);
            vcLike.setVisibility(GONE);
            llCommentBtn.setVisibility(GONE);
        } else {
            setCommentView(toolBarMsg);
            setLikeView(toolBarMsg);
        }

        // Must run before the margin step below, which reads the outside comment's visibility.
        setOutsideCommentAndExtra(momentEntity);
        // The topic label is bound only on the my-teacher page. On other pages tvTopic keeps
        // whatever visibility it already has.
        if (curPageType == PAGE_TYPE_MY_TEACHER) {
            final MomentEntity.Topic topic;
            // Uses only the first topic, and only when it is non-null.
            if (momentEntity.getContentMsg() != null && XesEmptyUtils.isNotEmpty(momentEntity.getContentMsg().getTopicList())
                    && momentEntity.getContentMsg().getTopicList().get(0) != null) {
                topic = momentEntity.getContentMsg().getTopicList().get(0);
                tvTopic.setVisibility(VISIBLE);
                tvTopic.setText(topic.getTitle());
                tvTopic.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // The cast requires the view's context to be an Activity.
                        StartPath.start((Activity) v.getContext(), topic.getJumpUrl());
                    }
                });
            } else {
                tvTopic.setVisibility(GONE);
            }
        }

        // Runs last because it reads the final visibility of the toolbar count, outside comment
        // and topic. With neither comment nor topic shown, the top margin is the 15 dimen;
        // otherwise it is the 9 dimen.
        if (tvToolbarLookCount.getVisibility() == VISIBLE) {
            //根据外露评论和话题是否显示调整上边距
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) tvToolbarLookCount.getLayoutParams();
            if (null != layoutParams) {
                layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(tvOutsideComment.getVisibility() != View.VISIBLE && tvTopic.getVisibility() != VISIBLE ? R.dimen.xes_dp_value_15 : R.dimen.xes_dp_value_9);
                tvToolbarLookCount.setLayoutParams(layoutParams);
            }

        }

    }

    /**
     * The look count shows only when its text is non-empty. The comment button shows only when the
     * comment number string is non-empty.
     */
    private void setCommentView(MomentEntity.ToolBarMsg toolBarMsg) {

        if (!TextUtils.isEmpty(toolBarMsg.getLookCount())) {
            tvToolbarLookCount.setVisibility(View.VISIBLE);
            tvToolbarLookCount.setText(toolBarMsg.getLookCount());
        } else {
            tvToolbarLookCount.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(toolBarMsg.getCommentNum())) {
            llCommentBtn.setVisibility(View.GONE);
        } else {
            llCommentBtn.setVisibility(View.VISIBLE);
            try {
                // In the parse step, a positive number shows its digits, while zero, negatives and
                // unparseable strings show "评论".
                int commentNumInt = Integer.parseInt(toolBarMsg.getCommentNum());
                if (commentNumInt > 0) {
                    tvComment.setText(String.valueOf(commentNumInt));
                } else {
                    tvComment.setText("评论");
                }
            } catch (Exception e) {
                tvComment.setText("评论");
            }
            // This call runs last, so the comment label actually displayed is what
            // getCommmentNumStr returns for the raw comment string.
            tvComment.setText(CommentTextUtil.getCommmentNumStr(toolBarMsg.getCommentNum()));
        }
    }


    /**
     * Only visibility is decided here: an empty or null like number hides the like control.
     */
    private void setLikeView(MomentEntity.ToolBarMsg toolBarMsg) {
        if (TextUtils.isEmpty(toolBarMsg.getLikeNum())) {
            vcLike.setVisibility(GONE);
        }else {
            vcLike.setVisibility(VISIBLE);
        }
    }

    /**
     * At most one of the extra message and outside comment is visible. The extra message wins when
     * priority level is "1" and its first entry is non-null. Otherwise the first comment shows,
     * and if there is none, both are hidden.
     */
    private void setOutsideCommentAndExtra(MomentEntity momentEntity) {

        if ("1".equals(momentEntity.getPriorityLevel()) && XesEmptyUtils.isNotEmpty(momentEntity.getExtraMsg()) && momentEntity.getExtraMsg().get(0) != null) {
            tvExtra.setVisibility(View.VISIBLE);
            tvOutsideComment.setVisibility(GONE);
            tvExtra.setExtraMsg(momentEntity.getExtraMsg().get(0));
        } else if (XesEmptyUtils.isNotEmpty(momentEntity.getCommentMsg())) {
            tvExtra.setVisibility(GONE);
            tvOutsideComment.setVisibility(View.VISIBLE);
            tvOutsideComment.setCommentMsg(momentEntity.getCommentMsg().get(0));
        } else {
            tvExtra.setVisibility(GONE);
            tvOutsideComment.setVisibility(GONE);
        }
    }

    /**
     * 根据图片位置 设置九宫格图片的占位图
     */
    private Drawable getPlaceDrawableByType(RoundedCornersTransformation.CornerType cornerType) {
        // Cache lookup keyed by corner type. The first miss builds and stores the drawable, so
        // later cells reuse the same instance.
        GradientDrawable gradientDrawable = ninePlaceholderCaches.get(cornerType);
        if (gradientDrawable == null) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.COLOR_33878E9A));
            gradientDrawable.setCornerRadii(getRadii(cornerType));
            ninePlaceholderCaches.put(cornerType, gradientDrawable);
        }
        return gradientDrawable;
    }

    /**
     * 上下左右 哪个位置，圆角半径
     */
    @Nullable
    private float[] getRadii(RoundedCornersTransformation.CornerType type) {
        // NONE returns null instead of an array.
        if (RoundedCornersTransformation.CornerType.NONE == type)
            return null;

        // The radius falls back to 8 pixels if the dimension cannot be read; the resource value is
        // also in pixels.
        final int CORNERS_DEFAULT = 8;
        int corners = CORNERS_DEFAULT;
        try {
            corners = getResources().getDimensionPixelSize(R.dimen.common_content_8);
        } catch (Exception e) {

        }
        // Eight floats, an x and y radius per corner. Entries the flag does not select stay 0,
        // giving square corners there.
        float[] radii = new float[8];
        switch (type) {
            case TOP_LEFT:
                // Single corner: TOP & LEFT = 15 & 195 = 3, which sets entries 0 and 1 (top-left).
                setRadiiValue(radii, corners, FLAG_TOP & FLAG_LEFT);
                break;
            case TOP_RIGHT:
                setRadiiValue(radii, corners, FLAG_TOP & FLAG_RIGHT);
                break;
            case BOTTOM_LEFT:
                setRadiiValue(radii, corners, FLAG_BOTTOM & FLAG_LEFT);
                break;
            case BOTTOM_RIGHT:
                setRadiiValue(radii, corners, FLAG_BOTTOM & FLAG_RIGHT);
                break;
            // A side keeps both of its corners, e.g. FLAG_TOP 15 sets entries 0-3 (top-left and
            // top-right).
            case TOP:
                setRadiiValue(radii, corners, FLAG_TOP);
                break;
            case BOTTOM:
                setRadiiValue(radii, corners, FLAG_BOTTOM);
                break;
            case LEFT:
                setRadiiValue(radii, corners, FLAG_LEFT);
                break;
            case RIGHT:
                setRadiiValue(radii, corners, FLAG_RIGHT);
                break;
            // Any other type rounds all four corners, because the OR of the four masks is 255,
            // every bit.
            default:
                setRadiiValue(radii, corners, FLAG_LEFT | FLAG_RIGHT | FLAG_TOP | FLAG_BOTTOM);
        }
        return radii;
    }

    /**
     * Writes corners into each index i whose bit is set in flag, since (1 << i | flag) == flag
     * holds only when bit i is already in flag. For example, flag 12 sets indices 2 and 3.
     */
    private void setRadiiValue(float[] radii, float corners, int flag) {
        for (int i = 0; i < radii.length; i++) {
            if ((1 << i | flag) == flag)
                radii[i] = corners;
        }
    }
}
