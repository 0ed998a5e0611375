/*
 * Builds one bottom navigation tab inside the ConstraintLayout-style base item: a Lottie icon and
 * a PAG view stacked in the same spot, a title chained below them, and a red tip badge. After
 * init() creates these children, updateViews() redraws them from the current BottomItemEntity. It
 * takes the online branch, which uses server image URLs, or the local branch, which uses bundled
 * Lottie asset folders and resource ids. Either branch first picks the login or unlogin entity and
 * shows the badge by comparing the entity version with a stored per-key flag. The entity setters
 * and the infinity-icon setters change entity state and then cause a redraw.
 */
package com.evrirex.common.widget.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.BottomItemEntity;
import com.evrirex.common.entity.HomeTabLoadEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;

import java.io.File;

public class AnimTitleBottomItem extends BaseBottomItem {

    /**
     * Must be set before init() runs, because icon size and bottom margin are chosen from it only
     * once, when the children are built.
     */
    public boolean online = false;

    protected HomeLottieView icon;
    protected XesPAGView pagIcon;
    protected TextView title;
    protected TextView redTip;

    /**
     * Ids come from generateViewId() and are all made before any child is built, so the icon can
     * constrain to titleId before the title exists.
     */
    protected int iconId;
    protected int pagIconId;
    protected int titleId;
    protected int redTipId;

    /**
     * Resolved per instance from resources while the object is built; the local branch falls back
     * to these when an entity gives no usable title color.
     */
    protected final int defaultTitleCheckedColor = getResources().getColor(R.color.COLOR_F93834);
    protected final int defaultTitleUncheckedColor = getResources().getColor(R.color.COLOR_999999);
    /**
     * Sizes and margins are in dp and go through dp2px where used; the online bottom margin of 0
     * is assigned directly without conversion.
     */
    protected final int defaultIconSizeDp = 24;
    protected final int onlineDefaultIconSizeDp = 60;
    protected final int defaultTitleSizeDp = 11;
    protected final int defaultRedTipSizeDp = 11;
    protected final int defaultItemHeightSizeDp = 49;
    protected final int defaultIconTitleBottomMarginDp = 6;
    protected final int defaultIconBottomMarginDp = 2;
    protected final int defaultOnlineIconBottomMarginDp = 0;

    /**
     * Lets the first checked render of a style-1 tab jump to the last frame; every later check
     * plays the animation from the start.
     */
    private boolean isFirstClick = true;
    private boolean operationIconLoaded;// 运营图标
    public final int LOAD_SOURCE = HomeTabLoadEntity.SOURCE_NUM;

    public AnimTitleBottomItem(Context context) {
        super(context);
        init();
    }

    /**
     * Stores online before init() so the larger 60dp icon box and zero bottom margin are used; the
     * one-argument constructor keeps the 24dp box.
     */
    public AnimTitleBottomItem(Context context, boolean online) {
        super(context);
        this.online = online;
        init();
    }

    @Override
    protected void init() {
        // The generated ids are needed for the constraints between icon, title and badge, so they
        // must exist before the init methods below run.
        iconId = generateViewId();
        pagIconId = generateViewId();
        titleId = generateViewId();
        redTipId = generateViewId();
        initIcon();
        initPagIcon();
        initTitle();
        initRedPoint();
    }

    private void initIcon() {
        icon = new HomeLottieView(getContext());
        icon.setId(iconId);
        icon.setImageResource(R.color.transparent);
        // The icon box is 60dp square in online mode and 24dp otherwise; both icon and title are
        // in a packed vertical chain so they stay grouped and centered as one block.
        LayoutParams layoutParams = new LayoutParams(XesDensityUtils.dp2px(online ? onlineDefaultIconSizeDp : defaultIconSizeDp),
                XesDensityUtils.dp2px(online ? onlineDefaultIconSizeDp : defaultIconSizeDp));
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutParams.rightToRight = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToTop = titleId;
        layoutParams.verticalChainStyle = LayoutParams.CHAIN_PACKED;
        layoutParams.bottomMargin = online ? defaultOnlineIconBottomMarginDp : XesDensityUtils.dp2px(defaultIconBottomMarginDp);
        icon.setLayoutParams(layoutParams);
        addView(icon);
    }

    /**
     * Uses exactly the same box and constraints as the Lottie icon, so the two views overlap and
     * the update code swaps them by visibility.
     */
    private void initPagIcon() {
        pagIcon = new XesPAGView(getContext());
        pagIcon.setId(pagIconId);
        LayoutParams layoutParams = new LayoutParams(XesDensityUtils.dp2px(online ? onlineDefaultIconSizeDp : defaultIconSizeDp),
                XesDensityUtils.dp2px(online ? onlineDefaultIconSizeDp : defaultIconSizeDp));
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutParams.rightToRight = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.bottomToTop = titleId;
        layoutParams.verticalChainStyle = LayoutParams.CHAIN_PACKED;
        layoutParams.bottomMargin = online ? defaultOnlineIconBottomMarginDp : XesDensityUtils.dp2px(defaultIconBottomMarginDp);
        pagIcon.setLayoutParams(layoutParams);
        addView(pagIcon);
    }

    private void initTitle() {
        title = new TextView(getContext());
        title.setId(titleId);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setIncludeFontPadding(false);
        title.setElegantTextHeight(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTitleSizeDp);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutParams.rightToRight = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.topToBottom = iconId;
        // constrainedWidth keeps a wrap_content title inside the parent's bounds, so long titles
        // get the end ellipsis instead of overflowing.
        layoutParams.constrainedWidth = true;
        title.setLayoutParams(layoutParams);
        addView(title);
    }

    /**
     * The badge gets no layout params here; they are created on each update only when the badge is
     * shown.
     */
    private void initRedPoint() {
        redTip = new TextView(getContext());
        redTip.setId(redTipId);
        redTip.setSingleLine(true);
        redTip.setEllipsize(TextUtils.TruncateAt.END);
        redTip.setElegantTextHeight(true);
        redTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultRedTipSizeDp);
        addView(redTip);
    }

    /**
     * Only entities of type 0 are drawn; any other type, or a null entity, leaves the views as
     * they are.
     */
    @Override
    public void updateViews() {
        if (entity == null) {
            return;
        }
        if (entity.getType() == 0) {
            if (online) {
                updateViewOnLine();
            } else {
                updateViewsLocal();
            }
        }
    }

    // 更新线上
    private void updateViewOnLine() {
        if (unLoginEntity != null && !AppBll.getInstance().isAlreadyLogin() && !online) {
            entity = unLoginEntity;
        } else {
            entity = loginEntity;
        }
        // Overwrites the entity's icon size with its height, so the size check below uses the
        // height value; e.g. height 30 gives a 30dp square icon.
        entity.setIconSize(entity.getHeight());// 强制设置
        // The server's icon carries the tab's name, so the title is hidden; a tab the server gives
        // no icon keeps its title, as an operation icon that is not loaded does.
        title.setText(entity.getTitle());
        title.setVisibility(TextUtils.isEmpty(isChecked ? entity.getSelectedIcon() : entity.getUnSelectedIcon()) ? VISIBLE : GONE);
        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        if (iconParams != null) {
            // A size of 0 or less leaves the previous icon dimensions in place.
            if (entity.getIconSize() > 0) {
                iconParams.height = iconParams.width = XesDensityUtils.dp2px(entity.getIconSize());
            }
        }
        if (isChecked) {
            // The PAG path is read as a local file path: the animation only plays when showPag is
            // set and that file exists, otherwise the selected image URL is loaded.
            if (entity.isShowPag() && !TextUtils.isEmpty(entity.getPagUrl()) && new File(entity.getPagUrl()).exists()) {
                icon.setVisibility(GONE);
                pagIcon.setVisibility(VISIBLE);
                pagIcon.setComposition(XesPAGFile.Load(entity.getPagUrl()));
                pagIcon.setProgress(0);
                pagIcon.play();
            } else {
                pagIcon.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                // When the URL load fails, the entity's online error drawable for the checked
                // state is shown instead.
                ImageLoader.with(icon.getContext()).load(entity.getSelectedIcon()).
                        error(entity.getOnlineErrSelected()).into(icon);
            }
        } else {
            pagIcon.setVisibility(GONE);
            icon.setVisibility(VISIBLE);
            ImageLoader.with(icon.getContext()).load(entity.getUnSelectedIcon()).
                    error(entity.getOnlineErrUnSelected()).into(icon);
        }

        // The stored flag defaults to 0. The badge shows only while the entity version is newer;
        // e.g. version 3 against stored 2 shows it, and stored 3 hides it.
        int taskId = ShareDataManager.getInstance().getInt("sp_home_tab_flag_" + entity.getKey(), 0, 2);
        if ((entity.getShowRed() == 1) && entity.getVersion() > taskId) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = iconId;
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.constrainedWidth = true;
            // With no text the badge is a 12dp dot offset 15dp from the icon's start; with text it
            // becomes a white-text pill offset 5dp.
            if (TextUtils.isEmpty(entity.getRedText())) {
                redTip.setText("");
                redTip.setWidth(XesDensityUtils.dp2px(12));
                redTip.setHeight(XesDensityUtils.dp2px(12));
                redTip.setBackgroundResource(R.drawable.shape_common_redpoint);
                layoutParams.setMarginStart(XesDensityUtils.dp2px(15));
            } else {
                // Resetting min/max size undoes the fixed 12dp width and height set by the dot
                // branch, so a tab that switches from dot to text can wrap its content; the 12 and
                // 1 padding values are raw pixels.
                redTip.setMinWidth(0);
                redTip.setMaxWidth(Integer.MAX_VALUE);
                redTip.setMinHeight(0);
                redTip.setMaxHeight(Integer.MAX_VALUE);
                redTip.setText(entity.getRedText());
                redTip.setPadding(12, 1, 12, 1);
                redTip.setTextColor(Color.WHITE);
                redTip.setBackgroundResource(R.drawable.shape_bottom_item_tip);
                layoutParams.setMarginStart(XesDensityUtils.dp2px(5));
            }
            redTip.setLayoutParams(layoutParams);
            redTip.setVisibility(VISIBLE);
        } else {
            redTip.setVisibility(GONE);
        }
    }

    /**
     * Local branch: draws bundled Lottie asset folders or resource ids, and applies
     * entity-supplied colors, sizes and margins over the defaults.
     */
    private void updateViewsLocal() {
        // Here online is false, so a non-null unlogin entity is used while the user is not logged
        // in; otherwise the login entity is used.
        if (unLoginEntity != null && !AppBll.getInstance().isAlreadyLogin() && !online) {
            entity = unLoginEntity;
        } else {
            entity = loginEntity;
        }
        title.setText(entity.getTitle());

        // Same badge rule as the online branch: the badge is shown when showRed is 1 and the
        // entity version is above the stored flag for its key.
        int taskId = ShareDataManager.getInstance().getInt("sp_home_tab_flag_" + entity.getKey(), 0, 2);

        if ((entity.getShowRed() == 1) && entity.getVersion() > taskId) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = iconId;
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.constrainedWidth = true;
            if (TextUtils.isEmpty(entity.getRedText())) {
                redTip.setText("");
                redTip.setWidth(XesDensityUtils.dp2px(12));
                redTip.setHeight(XesDensityUtils.dp2px(12));
                redTip.setBackgroundResource(R.drawable.shape_common_redpoint);
                layoutParams.setMarginStart(XesDensityUtils.dp2px(15));
            } else {
                redTip.setMinWidth(0);
                redTip.setMaxWidth(Integer.MAX_VALUE);
                redTip.setMinHeight(0);
                redTip.setMaxHeight(Integer.MAX_VALUE);
                redTip.setText(entity.getRedText());
                redTip.setPadding(12, 1, 12, 1);
                redTip.setTextColor(Color.WHITE);
                redTip.setBackgroundResource(R.drawable.shape_bottom_item_tip);
                layoutParams.setMarginStart(XesDensityUtils.dp2px(5));
            }
            redTip.setLayoutParams(layoutParams);
            redTip.setVisibility(VISIBLE);
        } else {
            redTip.setVisibility(GONE);
        }

        int textColor;
        String assertDir = null;
        int imageResourceId = -1;
        if (isChecked) {
            title.setText(entity.getTitle());
            // A color counts as set only when its int is negative, i.e. its alpha byte is 0x80 or
            // higher; e.g. opaque red 0xFFFF0000 is -65536 and is used, while 0 falls back to the
            // default.
            if (entity.getCheckedTitleColor() <= -1) {
                textColor = entity.getCheckedTitleColor();
            } else {
                textColor = defaultTitleCheckedColor;
            }
            imageResourceId = entity.getCheckedIconResId();
            // Drops the looping listener that the unchecked branch may have added, so the checked
            // animation is not restarted into the infinity loop when it ends.
            icon.removeAllAnimatorListeners();
            // The clock section folder replaces the checked folder only when all three hold:
            // hide-when-checked, show-infinity, and a non-empty clock section folder.
            if (entity.isHideInfinityIconWhenChecked() && entity.isShowInfinityIcon() && !TextUtils.isEmpty(entity.getClockSectionIconAssertDir())) {
                assertDir = entity.getClockSectionIconAssertDir();
            } else {
                assertDir = entity.getCheckedIconAssertDir();
            }
            // Style 1: the first checked render pins progress to 1, showing the final frame
            // without playing; later ones play 0 to 1 from a cleared transparent image.
            if (entity.getStyle() == 1) {
                if (isFirstClick) {
                    isFirstClick = false;
                    icon.setMinAndMaxProgress(1f, 1f);
                } else {
                    icon.setMinAndMaxProgress(0f, 1f);
                    icon.setImageResource(R.color.transparent);
                }
            }
            // Style 0 tabs keep a 24dp icon with a visible title; any other style grows the icon
            // to 40dp and hides the title.
            entity.setIconSize(entity.getStyle() == 0 ? defaultIconSizeDp : 40);
            title.setVisibility(entity.getStyle() == 0 ? VISIBLE : GONE);
        } else {
            entity.setIconSize(defaultIconSizeDp);
            title.setVisibility(VISIBLE);
            if (entity.getUncheckedTitleColor() <= -1) {
                textColor = entity.getUncheckedTitleColor();
            } else {
                textColor = defaultTitleUncheckedColor;
            }
            imageResourceId = entity.getUncheckedIconResId();
            // When the infinity icon is on, the unchecked clock folder plays once, and the
            // listener then loops it forever from progress 0.163 to the end.
            if (entity.isShowInfinityIcon() && !TextUtils.isEmpty(entity.getInfinityIconAssertDir())) {
                assertDir = entity.getClockUnSectionIconAssertDir();
                icon.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        icon.removeAllAnimatorListeners();
                        icon.setMinAndMaxProgress(0.163f, 1f);
                        icon.setRepeatCount(ValueAnimator.INFINITE);
                        icon.playAnimation();
                    }
                });
            } else {
                assertDir = entity.getUncheckedIconAssertDir();
            }
        }

        // An asset folder takes priority: its images subfolder and data.json are loaded and played
        // once (repeat 0). Otherwise a resource id above -1 is shown as a static image.
        if (!TextUtils.isEmpty(assertDir)) {
            icon.setImageAssetsFolder(assertDir + "/images");
            icon.setAnimation(assertDir + "/data.json");
            icon.setRepeatCount(0);
            icon.playAnimation();
        } else if (imageResourceId > -1) {
            icon.setImageResource(imageResourceId);
        }
        if (textColor <= -1) {
            title.setTextColor(textColor);
        }

        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        if (iconParams != null) {
            if (entity.getIconSize() > 0) {
                iconParams.height = iconParams.width = XesDensityUtils.dp2px(entity.getIconSize());
            }
            // A margin of 0 is accepted because the check is above -1; only negative values keep
            // the existing margin.
            if (entity.getIconBottomMarginDp() > -1) {
                iconParams.bottomMargin = XesDensityUtils.dp2px(entity.getIconBottomMarginDp());
            }

        }
        if (entity.getTitleSize() > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, entity.getTitleSize());
        }
    }

    // 更新运营位
    private void updateViewOperation() {
        // Icon size falls back to 24dp when the entity gives 0 or less; e.g. 24dp at density 3 is
        // 72px.
        int iconSize = XesDensityUtils.dp2px(entity.getIconSize() > 0 ? entity.getIconSize() : 24.0F);
        // 首次加载图片 || operationIcon更改
        if (!operationIconLoaded) {
            int width;
            int height;
            // Non-zero styles request the whole item's pixel size when both layout dimensions are
            // positive; otherwise they use 49dp high and twice that wide, e.g. 147px by 294px at
            // density 3.
            if (entity.getStyle() != 0) {
                // 非普通样式，使用整个条目的尺寸
                if (getLayoutParams() != null && getLayoutParams().height > 0 && getLayoutParams().width > 0) {
                    width = getLayoutParams().width;
                    height = getLayoutParams().height;
                } else {
                    height = XesDensityUtils.dp2px(defaultItemHeightSizeDp);
                    width = height * 2;
                }
            } else {
                // 普通图标
                width = iconSize;
                height = iconSize;
            }
            // 加载图片
            ImageLoader.with(getContext())
                    .load(entity.getOperationIconUrl())
                    .scaleType(ImageView.ScaleType.FIT_CENTER)
                    .override(width, height)
                    .placeHolder(R.drawable.ic_common_home_tab_placeholder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            operationIconLoaded = false;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            operationIconLoaded = true;
                            updateViews();
                            return false;
                        }
                    })
                    .into(icon);
        }
        // 文字设置
        title.setText(entity.getTitle());
        // title 图标 布局设置
        if (entity.getStyle() != 0 && operationIconLoaded) {
            // 非普通样式且图片已加载
            title.setVisibility(GONE);
            ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
            // Zero width and height mean match-constraints in ConstraintLayout, so the loaded
            // image stretches across the item, with equal top and bottom margins (default 6dp).
            iconParams.width = 0;
            iconParams.height = 0;
            iconParams.bottomMargin = entity.getIconBottomMarginDp() > -1 ? XesDensityUtils.dp2px(entity.getIconBottomMarginDp()) : XesDensityUtils.dp2px(defaultIconTitleBottomMarginDp);
            iconParams.topMargin = iconParams.bottomMargin;
        } else {
            // 普通图标的情况
            title.setVisibility(VISIBLE);
            ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
            iconParams.width = iconSize;
            iconParams.height = iconSize;
            iconParams.bottomMargin = entity.getIconBottomMarginDp() > -1 ? XesDensityUtils.dp2px(entity.getIconBottomMarginDp()) : XesDensityUtils.dp2px(defaultIconBottomMarginDp);
            iconParams.topMargin = 0;
            // title TextSize
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, entity.getTitleSize() > 0 ? entity.getTitleSize() : defaultTitleSizeDp);
            // title textColor 默认色值
            int textColor;
            // This path always uses the unchecked title color, even for a checked tab, with the
            // same negative-int rule as the local branch.
            if (entity.getUncheckedTitleColor() <= -1) {
                textColor = entity.getUncheckedTitleColor();
            } else {
                textColor = defaultTitleUncheckedColor;
            }
            title.setTextColor(textColor);
        }
        // pag 动画
        if (isChecked && entity.isShowPag() && !TextUtils.isEmpty(entity.getPagUrl())) {
            pagIcon.setVisibility(VISIBLE);
            icon.setVisibility(GONE);
            pagIcon.setComposition(XesPAGFile.Load(entity.getPagUrl()));
            pagIcon.setProgress(0);
            pagIcon.play();
        } else {
            pagIcon.setVisibility(GONE);
            icon.setVisibility(VISIBLE);
        }
    }

    /**
     * Fills in the entity's current infinity asset folder; with no entity nothing happens.
     */
    public void setInfinityIconState(boolean showInfinityIcon) {
        if (entity != null) {
            setInfinityIconState(showInfinityIcon, entity.getInfinityIconAssertDir());
        }
    }

    public void setInfinityIconState(boolean showInfinityIcon, String assertDir) {
        if (entity != null) {
            setInfinityIconState(showInfinityIcon, assertDir, entity.isHideInfinityIconWhenChecked());
        }
    }

    /**
     * Writes the three infinity settings into whichever entity is current, then redraws; the local
     * branch may then switch to the login or unlogin entity before drawing.
     */
    public void setInfinityIconState(boolean showInfinityIcon, String assertDir, boolean hideWhenChecked) {
        if (entity == null) {
            return;
        }
        entity.setInfinityIconAssertDir(assertDir);
        entity.setShowInfinityIcon(showInfinityIcon);
        entity.setHideInfinityIconWhenChecked(hideWhenChecked);
        updateViews();
    }

    @Override
    public void setEntity(BottomItemEntity bottomItemEntity) {
        // Clearing the flag makes the next operation-icon render load the new entity's image
        // instead of reusing the previous one.
        operationIconLoaded = false;
        super.setEntity(bottomItemEntity);
    }

    /**
     * Keeps both variants so each update can choose by login state; the login entity is what gets
     * passed to the base setEntity.
     */
    public void setMultiEntity(BottomItemEntity mLoginEntity, BottomItemEntity mUnLoginEntity) {
        operationIconLoaded = false;
        loginEntity=mLoginEntity;
        unLoginEntity=mUnLoginEntity;
        super.setEntity(mLoginEntity);
    }

    @Override
    public AnimTitleBottomItem getBaseBottomItemView() {
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the icon's animation before the base detach runs.
        if (icon != null) {
            icon.clearAnimation();
        }
        super.onDetachedFromWindow();
    }
}
