/*
 * Binds one content card inside a section grid: onCreateView inflates the card and caches its
 * child views, then onBindData fills the author row, role tag, media area, title, topic and a
 * bottom line held in a TextSwitcher. The media area depends on whether a main image exists and on
 * the business type, which picks live, video or picture decorations. The bottom line steps through
 * the item's interactions; scrollText, reached through timerEventListener, advances it one step
 * per timer event, and setTailerContent must run first so interactions and index are set. Images
 * load at a reduced size first and can fall back to the original URL on failure.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.widget.textView.TagTextView;
import com.evrirex.lib.frameutils.image.configfile.LowDeviceImageParse;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentItemMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.UserInfoView;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块内景卡片controller
 *
 */
public class ContentInSectionCardController implements TeacherCardAdapter.TeacherController {

    /**
     * Marks the placeholder interaction built from the item's time and attention count, so
     * setSwitchText shows it as plain text instead of colouring its first part.
     */
    private static final int TYPE_TIME_DEFAULT_TEXT = 1;//用于首次显示时间
    private Context mContext;
    private View rootView;
    private UserInfoView userInfoView;
    private TextView tvTitle;
    private TextView tvNoPicTitle;
    private TextView tvTime;
    private TextSwitcher mTextSwitcher;
    private View llTag;
    private RichDrawableTextView tvTopic;
    private ImageView ivImg;
    private TagTextView ttvTag;
    private ImageView ivPlay;
    private View shaderView;
    private ImageView ivLive;
    /**
     * Corner radius passed to the image loader; read from an integer resource in onCreateView.
     */
    private int roundCorner;
    /**
     * Start margin of the topic label when a picture is shown; the no-picture layout sets it to
     * zero instead.
     */
    private int topicMarginStart;
    /**
     * Position in interactions of the line currently shown; setSwitcher resets it to 0 on each
     * bind and scrollText advances it.
     */
    private int index;
    /**
     * Lines for the bottom switcher; never empty after setTailerContent, because a one-element
     * placeholder replaces a null or empty list.
     */
    private List<ContentItemMsg.InteractionBean> interactions;

    /**
     * Each event received here calls scrollText, which does nothing while there is at most one
     * interaction.
     */
    public ContentSectionControler.OnContentTimerEventListener timerEventListener = new ContentSectionControler.OnContentTimerEventListener() {
        @Override
        public void onEvent() {
            scrollText();
        }
    };


    /**
     * The context is kept for resources, animations, image loading and the Activity cast in the
     * click handler.
     */
    public ContentInSectionCardController(Context context) {
        mContext = context;
    }

    public View onCreateView(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.template_home_content_basecard_in_section, parent, false);
        userInfoView = rootView.findViewById(R.id.uiv_author);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvNoPicTitle = rootView.findViewById(R.id.tv_no_pic_title);
        tvTime = rootView.findViewById(R.id.tv_time);
        mTextSwitcher = rootView.findViewById(R.id.text_switcher);
        llTag = rootView.findViewById(R.id.ll_tag);
        tvTopic = rootView.findViewById(R.id.cc_tv_video_play_topic);
        ivImg = rootView.findViewById(R.id.iv_img);
        ttvTag = rootView.findViewById(R.id.ttv_tag);
        ivPlay = rootView.findViewById(R.id.iv_play);
        shaderView = rootView.findViewById(R.id.shader);
        ivLive = rootView.findViewById(R.id.iv_common_moments_live_icon);
        // Corner and margin sizes are read once here and reused by every later bind.
        roundCorner = context.getResources().getInteger(R.integer.home_corner_8);
        topicMarginStart = context.getResources().getDimensionPixelOffset(R.dimen.xes_dp_value_4);

        // Role tag styling is fixed here; onBindData only changes its text.
        ttvTag.setTagTextSizePX((int) context.getResources().getDimension(R.dimen.xes_dp_value_11));
        ttvTag.setTagTextColor(context.getColor(R.color.COLOR_BE8243));
        ttvTag.setTagsBackgroundStyle(R.drawable.shape_corners_2dp_faf5ef);
        ttvTag.setGravity(Gravity.NO_GRAVITY);
        // The factory must be set before any setText call, since the TextSwitcher builds its two
        // child TextViews from it; viewFactory is a field initializer, so it already exists when
        // this runs.
        mTextSwitcher.setFactory(viewFactory);
        return rootView;
    }

    @Override
    public void onBindData(View view, final TeacherSectionEntity.ItemListBean entity, int position) {
        // Returns without touching any view when the item has no message, so a reused card keeps
        // its previous content.
        final ContentItemMsg itemMsg = entity.getItemMsg();
        if (itemMsg == null) {
            return;
        }
        userInfoView.initData(itemMsg.getCreatorName(), itemMsg.getCreatorAvatar());
        // Shows the creator role as a single tag with empty content.
        ttvTag.setSingleTagAndContent(itemMsg.getCreatorRole(), "");
        // Hidden up front; setCardContent shows it again only for items without a picture.
        tvNoPicTitle.setVisibility(View.GONE);
        setCardContent(itemMsg);
        setTailerContent(itemMsg);
        final JumpMsgBean jumpMsg = entity.getJumpMsg();
        // A new listener replaces the old one on every bind so a click always uses this entity's
        // jump data; OnUnDoubleClickListener takes the configured click delay to filter repeated
        // taps.
        rootView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    // mContext is cast to Activity here, so the card must be created with an
                    // Activity context.
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    // 板块埋点
                    SectionBuryHelper.click(entity);
                }
            }
        });
        // Reports an exposure for this entity on every bind.
        SectionBuryHelper.show(entity);
    }

    /**
     * Falls back to a single placeholder line when the item has no interactions: the item's time
     * goes in the user-name slot and the attention count in the text slot, so a time "2h" and
     * count "15" show as "2h 15" in plain grey.
     */
    private void setTailerContent(ContentItemMsg contentMsg) {
        interactions = contentMsg.getInteraction();
        if (interactions == null || interactions.size() == 0) {
            interactions = new ArrayList<>();
            ContentItemMsg.InteractionBean interactionBean = new ContentItemMsg.InteractionBean();
            interactionBean.setUserName(contentMsg.getTime());
            interactionBean.setText(contentMsg.getAttentionNum());
            interactionBean.local_type = TYPE_TIME_DEFAULT_TEXT;
            interactions.add(interactionBean);
        }
        setSwitcher();
    }

    /**
     * 循环播放切换文案
     */
    public void scrollText() {
        // Only cycles with two or more lines. With three lines it shows item 1, then item 2; then
        // index reaches 3, shows 3 % 3 = 0 and resets index to 0, so the next step shows item 1
        // again.
        if (interactions != null && interactions.size() > 1) {
            index++;
            setSwitchText(interactions.get(index % interactions.size()));
            if (index == interactions.size()) {
                index = 0;
            }
        }
    }

    //默认显示第一个
    private void setSwitcher() {
        // Animations are cleared before showing the first line so it appears without sliding, then
        // set so later scrollText calls slide the new line in from the bottom and the old one out
        // at the top.
        index = 0;
        mTextSwitcher.setInAnimation(null);
        mTextSwitcher.setOutAnimation(null);
        setSwitchText(interactions.get(index));
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.contentcenter_slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.contentcenter_slide_out_top));
    }

    /**
     * When both name and text are present the line reads "name text"; for real interactions the
     * name part, from 0 to its length, takes the tag colour, so a 4-character name colours
     * characters 0 to 3. If either part is empty only the text is shown.
     */
    private void setSwitchText(ContentItemMsg.InteractionBean interactionBean) {
        if (!TextUtils.isEmpty(interactionBean.getUserName()) && !TextUtils.isEmpty(interactionBean.getText())) {
            String content = interactionBean.getUserName() + " " + interactionBean.getText();
            if (interactionBean.local_type == TYPE_TIME_DEFAULT_TEXT) {
                mTextSwitcher.setText(content);
            } else {
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_BE8243)), 0,
                        interactionBean.getUserName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTextSwitcher.setText(spannableString);
            }
        } else {
            mTextSwitcher.setText(interactionBean.getText());
        }
    }

    /**
     * Each branch sets the visibility of the time, play and tag views so a reused card does not
     * keep them from the previous item.
     */
    private void setCardContent(ContentItemMsg contentMsg) {
        boolean hasPic = !TextUtils.isEmpty(contentMsg.getMainImg());
        // The shade overlay is shown only when getIsMantle() returns exactly 1.
        if (contentMsg.getIsMantle() == 1) {//表示有蒙层
            shaderView.setVisibility(View.VISIBLE);
        } else {
            shaderView.setVisibility(View.GONE);
        }
        if (hasPic) {//有图片
            tvTitle.setLines(2);
            tvTitle.setVisibility(View.VISIBLE);
            // Business type "1" is treated as video and "3" as live; any other type with a picture
            // is shown as a picture post.
            boolean isVideo = TextUtils.equals(contentMsg.getBusinessType(), "1");
            boolean isLive = TextUtils.equals(contentMsg.getBusinessType(), "3");
            // Cleared on every bind with a picture so only live items show the live icon.
            ivLive.setImageDrawable(null);
            ((ConstraintLayout.LayoutParams) tvTopic.getLayoutParams()).setMarginStart(topicMarginStart);
            if (isLive) {
                tvTime.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                llTag.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext)
                        .load(R.drawable.ic_common_moments_live_palying)
                        .into(ivLive);
            } else if (isVideo) {//带时间视频
                ivPlay.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(contentMsg.getDuration())) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(contentMsg.getDuration());
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            } else {//图片
                tvTime.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                llTag.setVisibility(View.INVISIBLE);
                // A count label such as "3图" appears only for more than one image; a null count or
                // 1 hides it.
                if (contentMsg.getImgCount() != null && contentMsg.getImgCount() > 1) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(contentMsg.getImgCount() + "图");
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
        } else {//无图
            // Without a picture the title moves to tvNoPicTitle; tvTitle is only made INVISIBLE so
            // it still takes its layout space, and the topic loses its start margin.
            tvTime.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            llTag.setVisibility(View.INVISIBLE);
            ivImg.setImageDrawable(null);
            tvNoPicTitle.setVisibility(View.VISIBLE);
            tvNoPicTitle.setText(contentMsg.getTitle());
            tvTitle.setVisibility(View.INVISIBLE);
            ((ConstraintLayout.LayoutParams) tvTopic.getLayoutParams()).setMarginStart(0);
        }
        // Set in both branches; in the no-picture case the text sits in the invisible tvTitle.
        tvTitle.setText(contentMsg.getTitle());
        // An empty topic hides the label and also clears its text.
        if (TextUtils.isEmpty(contentMsg.getTopicText())) {
            tvTopic.setVisibility(View.GONE);
            tvTopic.setText("");
        } else {
            tvTopic.setVisibility(View.VISIBLE);
            tvTopic.setText(contentMsg.getTopicText());
        }
        if (!TextUtils.isEmpty(contentMsg.getMainImg())) {
            loadContentImg(ivImg, contentMsg.getMainImg());
        } else {
            ivImg.setImageDrawable(null);
        }
    }


    ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            TextView textView = new TextView(mContext);
            textView.setSingleLine();
            textView.setTextSize(11);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setElegantTextHeight(true);
            textView.setIncludeFontPadding(false);
            textView.setGravity(Gravity.LEFT);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT;
            textView.setLayoutParams(layoutParams);
            return textView;
        }
    };


    /**
     * Loads the reduced-size URL from LowDeviceImageParse first, centre-cropped with rounded
     * corners and a grey placeholder and error drawable; if that load fails and the URL was marked
     * for downsizing, the same builder reloads the original URL. For other URLs a failure leaves
     * the error drawable.
     */
    protected void loadContentImg(final ImageView imageView, final String imgUri) {
        final boolean needDowSize = LowDeviceImageParse.getInstance().needDownSizeImg(imgUri);
        final SingleConfig.ConfigBuilder builder = ImageLoader.with(mContext)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(roundCorner)
                .placeHolder(R.drawable.shape_corners_full_e7e8eb)
                .error(R.drawable.shape_corners_full_e7e8eb);

        builder.load(LowDeviceImageParse.getInstance().parse2LowSizeUrl(imgUri));
        builder.into(imageView, new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
            }

            @Override
            public void onFail() {
                if (needDowSize) {
                    builder.load(imgUri).into(imageView);
                }
            }
        });
    }
}
