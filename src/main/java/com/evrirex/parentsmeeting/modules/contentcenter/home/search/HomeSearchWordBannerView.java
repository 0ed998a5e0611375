/*
 * Drives the home page's top search bar as the view half of a presenter contract. The constructor
 * finds its widgets inside a caller-supplied content view, registers itself with the presenter,
 * and wires tap handlers that forward to the presenter. Rotating hint words are handed to an
 * IHomeSearchViewCategory built over the TextSwitcher, so showView, onPause, onResume and
 * onDestroy start, stop, resume and tear down that rotation. A second mirror copy of the bar
 * shares the grade text and visibility with the main one. Two style methods swap drawables and
 * colours between a white normal look and a white-on-image second-floor look, and setVipEntrance
 * lays out and loads an optional VIP badge with a red-dot marker.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.RedDotHelper;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.advertmanager.entity.SecondFloorEntity;
import com.evrirex.parentsmeeting.module.entity.VipEntranceEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class HomeSearchWordBannerView implements HomeSearchWordContract.BaseView<HomeSearchWordViewModel> {
    /**
     * Colour used for the hint TextViews. The switcher factory reads it when it creates views. The
     * style methods overwrite it and then repaint both existing switcher children, because views
     * already made do not pick up a new value.
     */
    private int tsColor = 0xFFABB1B9;
    private HomeSearchWordContract.BasePresenter basePresenter;
    private TextSwitcher textSwitcher;
    private TextView gradeView;
    private View searchLayout;
    private ImageView ivSearchBarBg, ivSearchLeftIcon;
    private ImageView ivVoiceSearch,ivVipEntrance;
    private ConstraintLayout clVip;

    /**
     * Rotates the hint words. It is built in the constructor from the switcher and the presenter,
     * and is asked for the word on screen when the bar is tapped.
     */
    HomeSearchWordContract.IHomeSearchViewCategory iHomeSearchViewCategory;

    private TextView tvMirrorGradeView;

    private ConstraintLayout clMirrorRootView;
    private ConstraintLayout clMirrorSearchView;
    private ImageView ivMirrorSearchBg;

    /**
     * Last model passed to setEntity. It stays null until then and is handed to clickWord as it
     * is.
     */
    HomeSearchWordViewModel viewModel;

    private Context mContext;
    private ConstraintLayout clRootView;
    /**
     * Right padding for both grade labels: 16dp on pads, 8dp on phones.
     */
    private int paddingGeneral;
    /**
     * Left padding of the main grade label and horizontal padding of the mirror body: 24dp on
     * pads, 12dp on phones.
     */
    private int paddingHorizontalGeneral;
    /**
     * Kept from the last setVipEntrance so that onResume can repeat the show report and the click
     * handler can read the latest scheme and click ids.
     */
    private VipEntranceEntity vipEntranceEntity;
    private ImageView ivVipNew;

    /**
     * Order matters here. iHomeSearchViewCategory needs textSwitcher to be found first, and
     * initMirrorView must run before setGradeViewVisibility, which touches tvMirrorGradeView.
     */
    public HomeSearchWordBannerView(Activity activity, View contentView, HomeSearchWordContract.BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
        basePresenter.setView(this);
        mContext = activity;
        clRootView = contentView.findViewById(R.id.cl_home_top_search);
        searchLayout = contentView.findViewById(R.id.constraint_home_search_word);
        gradeView = contentView.findViewById(R.id.tv_home_grade_text);
        textSwitcher = (TextSwitcher) contentView.findViewById(R.id.ts_home_search_banner);
        ivSearchBarBg = contentView.findViewById(R.id.iv_home_search_word_background);
        ivSearchLeftIcon = contentView.findViewById(R.id.iv_home_search_word_left_icon);
        iHomeSearchViewCategory = HomeSearchBannerViewCategory.getInstance(textSwitcher,basePresenter);
        ivVoiceSearch = contentView.findViewById(R.id.iv_content_center_title_search);
        ivVipEntrance = contentView.findViewById(R.id.iv_vip_entrance);
        clVip = contentView.findViewById(R.id.cl_vip);
        ivVipNew = contentView.findViewById(R.id.iv_vip_new);

        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(activity);
                textView.setGravity(GravityCompat.START|Gravity.CENTER_VERTICAL);
                textView.setTextColor(tsColor);
                textView.setMaxLines(1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                return textView;
            }
        });

        paddingGeneral = XesDeviceInfoUtils.isPad(contentView.getContext()) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(8);
        paddingHorizontalGeneral = XesDeviceInfoUtils.isPad(contentView.getContext()) ? XesDensityUtils.dp2px(24) : XesDensityUtils.dp2px(12);

        gradeView.setPadding(paddingHorizontalGeneral,0,paddingGeneral,0);
        // The search bar background gets a right margin of 16dp on pads and 12dp on phones. The
        // cast assumes the image sits directly in a ConstraintLayout, and the null check covers a
        // view that has no layout params yet.
        int searchBarPadding = XesDeviceInfoUtils.isPad(contentView.getContext()) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivSearchBarBg.getLayoutParams();
        if(null != layoutParams){
            layoutParams.setMargins(0,0,searchBarPadding,0);
            ivSearchBarBg.setLayoutParams(layoutParams);
        }
        // Listeners are attached only after all the lookups, because each one is guarded only by a
        // null check on its view.
        onClick(activity);
        initMirrorView(contentView);
        setGradeViewVisibility(true);
    }

    /**
     * Each listener extends OnUnDoubleClickListener with AppConfig's click delay to drop repeated
     * taps. Each checks basePresenter at tap time, since setPresenter can replace it later.
     */
    public void onClick(Activity activity) {
        if (null != ivSearchBarBg) {
            ivSearchBarBg.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (null != basePresenter) {
                        // The word the rotator is showing and the last model are both read when
                        // the tap happens, not when the listener is created.
                        basePresenter.clickWord(activity, iHomeSearchViewCategory.getNowViewModelContent(), viewModel);
                    }
                }
            });
        }
        if (null != gradeView) {
            gradeView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (null != basePresenter) {
                        basePresenter.clickGrade();
                    }
                }
            });
        }
        if (null != ivVoiceSearch) {
            ivVoiceSearch.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (null != basePresenter) {
                        basePresenter.clickVoice(ivVoiceSearch);
                    }
                }
            });
        }
    }

    /**
     * Only swaps the reference. Unlike the constructor, it does not call setView on the new
     * presenter.
     */
    @Override
    public void setPresenter(HomeSearchWordContract.BasePresenter presenter) {
        this.basePresenter = presenter;
    }

    @Override
    public void showView() {
        if (null != iHomeSearchViewCategory) {
            iHomeSearchViewCategory.startBannerView();
        }
    }


    @Override
    public void updateGradeText(String text) {
        if (null != gradeView) {
            gradeView.setText(text);
        }

        if (null != tvMirrorGradeView) {
            tvMirrorGradeView.setText(text);
        }
    }

    @Override
    public void setVoiceShow(boolean isShow) {
        if (null != ivVoiceSearch) {
            ivVoiceSearch.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the model for later taps and passes it on to the rotator, which decides which words
     * to cycle.
     */
    @Override
    public void setEntity(HomeSearchWordViewModel entity) {
        this.viewModel = entity;
        if (null != iHomeSearchViewCategory) {
            iHomeSearchViewCategory.setEntity(entity);
        }

    }

    /**
     * A null or empty word is ignored, so an existing hint is not blanked out.
     */
    @Override
    public void setDefaultSearchWord(String word) {
        if (!TextUtils.isEmpty(word)) {
            textSwitcher.setText(word);
        }
    }

    /**
     * Returns early after onDestroy, which clears mContext. The root is made transparent only when
     * isBgTransparent is true. Otherwise it keeps its current colour, for example the white set by
     * showNormalSearchStyle.
     */
    @Override
    public void showSecondFloorSearchStyle(boolean isBgTransparent) {
        if (mContext == null) {
            return;
        }
        ivSearchBarBg.setBackground(ContextCompat.getDrawable(mContext,
                R.drawable.icon_contentcenter_home_search_bar_bg));
        ivSearchLeftIcon.setImageDrawable(ContextCompat.getDrawable(mContext,
                R.drawable.icon_content_icon_home_search_white));
        ivVoiceSearch.setImageDrawable(ContextCompat.getDrawable(mContext,
                R.drawable.content_icon_home_voice_microphone_white));
        searchLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        gradeView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        setDrawableRight(R.drawable.icon_centercontent_home_grade_switch_arrow_new_white, gradeView);
        tsColor = ContextCompat.getColor(mContext, R.color.white);

        // Both switcher children are repainted: the current one is on screen now, and the next one
        // slides in on the next rotation.
        if (textSwitcher.getCurrentView() instanceof TextView) {
            ((TextView) textSwitcher.getCurrentView()).setTextColor(tsColor);
        }
        if (textSwitcher.getNextView() instanceof TextView) {
            ((TextView) textSwitcher.getNextView()).setTextColor(tsColor);
        }
        if(isBgTransparent){
            if(null != clRootView){
                clRootView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
            }
        }
    }

    /**
     * Restores the normal look. It always paints the root white, which undoes a transparent root
     * left by showSecondFloorSearchStyle.
     */
    @Override
    public void showNormalSearchStyle() {
        if (mContext == null) {
            return;
        }
        ivSearchBarBg.setBackground(ContextCompat.getDrawable(mContext,
                R.drawable.shape_content_corners_18_1a999999_solid));
        ivSearchLeftIcon.setImageDrawable(ContextCompat.getDrawable(mContext,
                R.drawable.ic_xes_resource_common_search));
        ivVoiceSearch.setImageDrawable(ContextCompat.getDrawable(mContext,
                R.drawable.ic_xes_resource_common_voice_microphone));
        searchLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        gradeView.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_000000));
        setDrawableRight(R.drawable.icon_centercontent_home_grade_switch_arrow_new, gradeView);
        tsColor = ContextCompat.getColor(mContext, R.color.COLOR_CC999999);

        if (textSwitcher.getCurrentView() instanceof TextView) {
            ((TextView) textSwitcher.getCurrentView()).setTextColor(tsColor);
        }
        if (textSwitcher.getNextView() instanceof TextView) {
            ((TextView) textSwitcher.getNextView()).setTextColor(tsColor);
        }
        clRootView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
    }

    /**
     * Compound drawables need explicit bounds. Using the minimum size shows the arrow at its
     * natural size to the right of the label, and it replaces any other compound drawables on that
     * view.
     */
    private void setDrawableRight(int resID, TextView textView) {
        if (textView == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(mContext, resID);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null,null,drawable,null);
    }

    /**
     * The mirror grade label gets only right padding, while the main label also gets left padding.
     * This is because the mirror body itself carries the horizontal padding.
     */
    private void initMirrorView(View contentView) {
        clMirrorRootView = contentView.findViewById(R.id.cl_mirror_top_home_search_view);
        clMirrorSearchView = contentView.findViewById(R.id.cl_contentcenter_home_search_body);
        tvMirrorGradeView = contentView.findViewById(R.id.tv_mirror_home_grade_text);
        ivMirrorSearchBg = contentView.findViewById(R.id.iv_mirror_home_search_bg);
        tvMirrorGradeView.setPadding(0,0,paddingGeneral,0);
        clMirrorSearchView.setPadding(paddingHorizontalGeneral,0,paddingHorizontalGeneral,0);
    }

    /**
     * Loads the second-floor image URL into the mirror background. It does nothing for a null
     * entity or after onDestroy.
     */
    public void setMirrorSecondFloorView(SecondFloorEntity secondFloorEntity) {
        if(secondFloorEntity == null || mContext == null){
            return;
        }
        ImageLoader.with(mContext).load(secondFloorEntity.imgUrl).into(ivMirrorSearchBg);
    }

    /**
     * Only raises alpha to full opacity and never lowers it. A partly faded bar is restored, and
     * an opaque one is left alone.
     */
    public void setSearchLayoutAlpha() {
        if (searchLayout == null) {
            return;
        }
        if(searchLayout.getAlpha() < 1f) {
            searchLayout.setAlpha(1f);
        }
    }

    /**
     * Toggles the whole mirror bar between VISIBLE and GONE, so a hidden mirror takes no layout
     * space.
     */
    public void showMirrorView(boolean isShow) {
        clMirrorRootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPosView(int pos) {

    }

    @Override
    public void showNextView() {
    }

    /**
     * Tears down the rotator and drops the context. After this, both style methods and
     * setMirrorSecondFloorView return without doing any work.
     */
    @Override
    public void onDestroy() {
        if (null != iHomeSearchViewCategory) {
            iHomeSearchViewCategory.destory();
        }
        mContext = null;
    }

    /**
     * Stops the word rotation while the page is paused. onResume picks it up again.
     */
    public void onPause() {
        if (null != iHomeSearchViewCategory) {
            iHomeSearchViewCategory.endBannerView();
        }
    }

    /**
     * Resumes rotation. When a VIP entrance has been set, it also repeats the show report through
     * showBury4id, so each resume reports again. The report is skipped if either the id or the
     * info is empty.
     */
    public void onResume() {
        if (null != iHomeSearchViewCategory) {
            iHomeSearchViewCategory.resumeBannerView();
        }
        if (null != vipEntranceEntity) {
            String showId = vipEntranceEntity.getShowId();
            String showBusinessInfo = vipEntranceEntity.getShowBusinessInfo();
            if (!TextUtils.isEmpty(showId) && !TextUtils.isEmpty(showBusinessInfo)) {
                XrsBury.showBury4id(showId, showBusinessInfo);
            }
        }
    }

    /**
     * The main and mirror grade labels are always shown or hidden together.
     */
    public void setGradeViewVisibility(boolean isShow) {
        if(isShow) {
            gradeView.setVisibility(View.VISIBLE);
            tvMirrorGradeView.setVisibility(View.VISIBLE);
        }else {
            gradeView.setVisibility(View.GONE);
            tvMirrorGradeView.setVisibility(View.GONE);
        }
    }

    /**
     * The entrance is hidden when the entity, its image URL or its scheme is missing, or when the
     * image view was not found in the layout.
     */
    public void setVipEntrance(VipEntranceEntity vipEntranceEntity, FragmentActivity activity) {
        this.vipEntranceEntity = vipEntranceEntity;
        String imgUrl = this.vipEntranceEntity != null ? this.vipEntranceEntity.getImgUrl() : null;
        String scheme = this.vipEntranceEntity != null ? this.vipEntranceEntity.getScheme() : null;
        if (vipEntranceEntity == null || TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(scheme) || ivVipEntrance == null) {
            clVip.setVisibility(View.GONE);
        } else {
            clVip.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams vipLayoutParams = (ConstraintLayout.LayoutParams) clVip.getLayoutParams();
            ConstraintLayout.LayoutParams vipNewLayoutParams = (ConstraintLayout.LayoutParams) ivVipNew.getLayoutParams();
            // The image type is judged only by a .gif suffix on the URL. This also sets the red
            // dot's bottom margin: 8dp for GIFs and 2dp for static images.
            boolean isGif = imgUrl.endsWith(".gif");
            // 设置newIv的底部距离
            vipNewLayoutParams.setMargins(0, 0, 0, isGif ? XesDensityUtils.dp2px(8) : XesDensityUtils.dp2px(2));
            ivVipNew.setLayoutParams(vipNewLayoutParams);
            // pad和phone大小和位置是有差别的
            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                vipLayoutParams.leftMargin = XesDensityUtils.dp2px(isGif ? 10 : 16);
                vipLayoutParams.rightMargin = isGif ? XesDensityUtils.dp2px(6) : XesDensityUtils.dp2px(12);
            } else {
                vipLayoutParams.leftMargin = isGif ? XesDensityUtils.dp2px(6) : XesDensityUtils.dp2px(12);
                vipLayoutParams.rightMargin = isGif ? XesDensityUtils.dp2px(2) : XesDensityUtils.dp2px(8);
            }
            vipLayoutParams.width = vipLayoutParams.height = XesDensityUtils.dp2px(isGif ? 40 : 28);
            clVip.setLayoutParams(vipLayoutParams);
            // GIFs load as animated GIFs in ARGB_8888 at their original size instead of being
            // scaled to the view. Static images use Glide's defaults.
            if (isGif) { // gif图
                Glide.with(activity)
                        .asGif()
                        .load(imgUrl)
                        .apply(new RequestOptions()
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .override(Target.SIZE_ORIGINAL))
                        .into(ivVipEntrance);
            } else {
                Glide.with(activity)
                        .load(imgUrl)
                        .into(ivVipEntrance);
            }

            // The red dot shows only when redNew is exactly "1" and RedDotHelper reports that the
            // dot is needed for this id with type 2. Any other redNew value hides it.
            String redNew = this.vipEntranceEntity.getRedNew();
            boolean needShowRedDot = false;
            // 是否需要显示红点
            if ("1".equals(redNew)) {
                needShowRedDot = RedDotHelper.getInstance().needShowRedDot(vipEntranceEntity.getRedNewId(), 2);
            }
            // 显示红点
            if (needShowRedDot) {
                ivVipNew.setVisibility(View.VISIBLE);
            } else {
                ivVipNew.setVisibility(View.GONE);
            }

            // This listener is given no explicit click delay, unlike the ones in onClick. The
            // scheme and the click report come from the field at tap time, while the red-dot id
            // comes from the entity this listener was made for.
            ivVipEntrance.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (HomeSearchWordBannerView.this.vipEntranceEntity != null) {
                        if (!TextUtils.isEmpty(HomeSearchWordBannerView.this.vipEntranceEntity.getScheme())) {
                            // The scheme string is parsed as a Uri and passed to JumpBll's
                            // startMoudle.
                            JumpBll.getInstance(activity)
                                    .startMoudle(Uri.parse(
                                            HomeSearchWordBannerView.this.vipEntranceEntity.getScheme()));
                        }
                        // 点击事件上报
                        String clickId = HomeSearchWordBannerView.this.vipEntranceEntity.getClickId();
                        String clickBusinessInfo = HomeSearchWordBannerView.this.vipEntranceEntity.getClickBusinessInfo();
                        if (!TextUtils.isEmpty(clickId) && !TextUtils.isEmpty(clickBusinessInfo)) {
                            XrsBury.clickBury4id(clickId, clickBusinessInfo);
                        }
                    }
                    // 已点击后隐藏
                    ivVipNew.setVisibility(View.GONE);
                    // 记住点击红点
                    RedDotHelper.getInstance().put(vipEntranceEntity.getRedNewId(), 2);
                }
            });
        }
    }
}
