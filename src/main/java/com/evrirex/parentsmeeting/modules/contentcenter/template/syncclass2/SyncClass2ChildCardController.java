/*
 * Binds one sync-class item card: a rounded icon, title and subtitle, then either a difficulty
 * line with star images or a row of one or two tags, then up to three teacher avatars and a price.
 * onViewCreated must run before onBindData, because it caches every child view and records the
 * baseline price text size that onBindData later restores. isSubject and is605 are fixed at
 * construction: together they choose the layout, and separately they change the price styling,
 * icon corners and which middle row is shown. A tap on the card opens the item's jump scheme.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity.ItemListBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClassCard2Entity.ItemMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;

import java.util.List;

/**
 * Both flags stay false when the one-argument constructor is used, which gives the regular layout,
 * 8-corner icon and the difficulty row.
 */
public class SyncClass2ChildCardController extends BaseChildCardController<ItemListBean<ItemMsg>> {

    private LinearLayout starImgLayout = null;

    private ImageView ivIcon = null;

    private TextView tvTitle = null;

    private TextView tvDifficulty = null;

    private TextView tvSubTitle = null;

    private TextView tvLeftMark = null;

    private LinearLayout llAvatarContainer = null;

    private TextView tvPrice = null;
    /**
     * Pixel size read in onViewCreated after any subject styling; it is stored in pixels because
     * getTextSize returns pixels, not sp.
     */
    private float defaultPriceTextSize;

    private LinearLayout llTag;

    private TextView tvTagLeft;

    private TextView tvTagRight;

    private boolean isSubject;

    private boolean is605;

    public SyncClass2ChildCardController(Context context) {
        super(context);
    }

    public SyncClass2ChildCardController(Context context, boolean isSubject, boolean is605) {
        super(context);
        this.isSubject = isSubject;
        this.is605 = is605;
    }


    @Override
    public void onItemClick(ItemListBean<ItemMsg> mEntityItemList) {
        // The cast needs mContext to be an Activity, otherwise the tap throws ClassCastException.
        TemplateUtil.jumpScheme((Activity) mContext, mEntityItemList.getJumpMsg());
    }

    @Override
    public int getCardLayout() {
        // The subject layout needs both flags; for example isSubject true with is605 false still
        // uses the regular layout.
        return isSubject && is605 ? R.layout.content_template_section_card_sync_class_item_for_subject :
                R.layout.content_template_section_card_sync_class_item;
    }

    @Override
    public void onViewCreated(View itemView) {
            starImgLayout = itemView.findViewById(R.id.ll_syncclass_difficulty_imgs);
            ivIcon = itemView.findViewById(R.id.iv_syncclass_icon);
            tvTitle = itemView.findViewById(R.id.tv_syncclass_title);
            tvDifficulty = itemView.findViewById(R.id.tv_syncclass_difficulty);
            tvSubTitle = itemView.findViewById(R.id.tv_syncclass_sub_title);
            tvLeftMark = itemView.findViewById(R.id.tv_syncclass_left_mark);
            llAvatarContainer = itemView.findViewById(R.id.ll_syncclass_avatar_container);
            tvPrice = itemView.findViewById(R.id.tv_syncclass_price);
            llTag = itemView.findViewById(R.id.ll_tags);
            tvTagLeft = itemView.findViewById(R.id.tv_tag_left);
            tvTagRight = itemView.findViewById(R.id.tv_tag_right);
            // setTextSize(19f) is in sp, so for subject cards the baseline captured next is 19sp
            // in pixels (57px at a scale of 3).
            if (isSubject) {
                tvPrice.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "DIN-Medium.otf"));
                tvPrice.setTextSize(19f);
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.COLOR_F93834));
            }
            defaultPriceTextSize = tvPrice.getTextSize();

    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        return super.onCreateView(context, parent);
    }

    @Override
    public void onBindData(ItemListBean<ItemMsg> entityItemList, int position) {
        // The base bind runs before the null check, so a null ItemMsg leaves the rest of the views
        // showing whatever they held before.
        super.onBindData(entityItemList, position);
        ItemMsg itemMsg = entityItemList.getItemMsg();
        if (itemMsg == null) {
            return;
        }
        // Subject cards use a 12 corner radius with matching 12dp placeholder and error shapes;
        // others use 8.
        ImageLoader.with(mContext).load(itemMsg.getIcon()).scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(isSubject ? 12 : 8)
                .placeHolder(isSubject ? R.drawable.shape_corners_12dp_dcdee2 : R.drawable.shape_corners_8dp_dcdee2)
                .error(isSubject ? R.drawable.shape_corners_12dp_dcdee2 : R.drawable.shape_corners_8dp_dcdee2)
                .into(ivIcon);
        TemplateUtil.setTextInfo(tvTitle, itemMsg.getTitle());
        TemplateUtil.setTextInfo(tvSubTitle, itemMsg.getSubTitle());
        // The left mark is hidden on every bind and never shown here.
        tvLeftMark.setVisibility(View.GONE);
        if (!is605) {
            tvDifficulty.setVisibility(View.VISIBLE);
            starImgLayout.setVisibility(View.VISIBLE);
            llTag.setVisibility(View.GONE);
            ItemMsg.Difficulty difficulty = itemMsg.getDifficulty();
            // Old stars and text are cleared first so a reused view does not stack stars from an
            // earlier item.
            starImgLayout.removeAllViews();
            tvDifficulty.setText("");
            if (difficulty != null) {
                // With a description the line reads text, a full-width colon, then desc; for text
                // "A" and desc "B" it shows "A：B".
                if (TextUtils.isEmpty(difficulty.getDesc())) {
                    tvDifficulty.setText(difficulty.getText());
                } else {
                    tvDifficulty.setText(difficulty.getText() + "：" + difficulty.getDesc());
                }
                int count = difficulty.getCount();
                // One 12dp star per count with a 3dp right margin, so a count of 3 takes 45dp;
                // zero or negative adds none.
                for (int i = 0; i < count; i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.icon_contentcenter_difficulty_star);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(12));
                    layoutParams.rightMargin = XesDensityUtils.dp2px(3);
                    imageView.setLayoutParams(layoutParams);
                    starImgLayout.addView(imageView);
                }
            }
        } else {
            // All three rows start hidden, so with no tag text this branch shows neither
            // difficulty nor tags.
            tvDifficulty.setVisibility(View.GONE);
            starImgLayout.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);
            TextBean tagLeftBean = itemMsg.getTagLeft();
            TextBean tagRightBean = itemMsg.getTagRight();
            // Both tags need non-null beans and non-empty text to appear side by side.
            if (tagLeftBean != null && tagRightBean != null && !TextUtils.isEmpty(tagLeftBean.getText()) && !TextUtils.isEmpty(tagRightBean.getText())) {
                llTag.setVisibility(View.VISIBLE);
                tvTagLeft.setVisibility(View.VISIBLE);
                tvTagRight.setVisibility(View.VISIBLE);
                tvTagLeft.setText(tagLeftBean.getText());
                tvTagRight.setText(tagRightBean.getText());
            } else if (tagLeftBean != null && !TextUtils.isEmpty(tagLeftBean.getText())) {
                setSingleTag(tagLeftBean.getText());
            } else if (tagRightBean != null && !TextUtils.isEmpty(tagRightBean.getText())) {
                setSingleTag(tagRightBean.getText());
            }
        }
        List<ItemMsg.Teacher> teachers = itemMsg.getTeachers();
        // Cleared each bind so avatars from a previous item never remain.
        llAvatarContainer.removeAllViews();
        if (XesEmptyUtils.isNotEmpty(teachers)) {
            llAvatarContainer.setVisibility(View.VISIBLE);
            // The index counts null entries too, so for [null, A, B, C] only A and B are shown.
            for (int i = 0; i < teachers.size() && i < 3; i++) {
                ItemMsg.Teacher teacher = teachers.get(i);
                if (teacher != null) {
                    // A spacer goes only between avatars, so n avatars give n-1 spacers.
                    if (llAvatarContainer.getChildCount() > 0) {
                        llAvatarContainer.addView(getAvatarSpace(llAvatarContainer.getContext()));
                    }
                    llAvatarContainer.addView(getAvatarView(llAvatarContainer.getContext(), teacher));
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the avatar row's space reserved when there are no
            // teachers.
            llAvatarContainer.setVisibility(View.INVISIBLE);
        }
        if (itemMsg.getPrice() != null) {
            // The literal "免费" is shown as plain text at 15sp; any other price takes back the
            // view's own size and goes through PriceUtil with its prefix.
            if ("免费".equals(itemMsg.getPrice().getText())) {
                tvPrice.setTextSize(15f);
                tvPrice.setText(itemMsg.getPrice().getText());
            } else {
                // Set in pixels to match the stored baseline, undoing the 15sp that an earlier
                // free-price bind may have left on this reused view.
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultPriceTextSize);
                PriceUtil.setPrice(tvPrice, itemMsg.getPrice().getPrefix(), itemMsg.getPrice().getText(), 0);
            }
        } else {
            // With no price the text is emptied so a reused view does not keep an old price.
            tvPrice.setText("");
        }
        super.onBuryShow();
    }

    /**
     * Shows one tag in the right view only, hides the left one, and gives the right view its own
     * rounded background.
     */
    private void setSingleTag(String text) {
        llTag.setVisibility(View.VISIBLE);
        tvTagRight.setVisibility(View.VISIBLE);
        tvTagLeft.setVisibility(View.GONE);
        tvTagRight.setText(text);
        tvTagRight.setBackgroundResource(R.drawable.shape_rec_corner_4_fff3e5);
    }

    /**
     * Builds a 28dp square avatar whose circle background also serves as placeholder and error
     * image; the loader is asked for a corner radius of 100 and center-crop.
     */
    private View getAvatarView(Context context, ItemMsg.Teacher teacher) {
        ImageView imageView = new ImageView(context);
        int d = XesDensityUtils.dp2px(28);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(d, d));
        imageView.setBackgroundResource(R.drawable.bg_teach_avatar_e0e1ef_circle);
        ImageLoader.with(context).placeHolder(R.drawable.bg_teach_avatar_e0e1ef_circle)
                .error(R.drawable.bg_teach_avatar_e0e1ef_circle)
                .load(teacher.getAvatar())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(100)
                .into(imageView);
        return imageView;
    }

    /**
     * An 8dp-wide, zero-height Space used only as a gap between avatars.
     */
    private Space getAvatarSpace(Context context) {
        int d = XesDensityUtils.dp2px(8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(d, 0);
        Space space = new Space(context);
        space.setLayoutParams(params);
        return space;
    }

    /**
     * These overrides only delegate to the base class and add no behavior.
     */
    @Override
    public void onPositionChanged(Rect rootRect) {
        super.onPositionChanged(rootRect);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public boolean intersect(Rect card, Rect rect) {
        return super.intersect(card, rect);
    }
}
