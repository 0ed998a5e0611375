/*
 * Abstract base for home-feed card controllers. onCreateView wraps the subclass layout in a
 * LinearLayout, looks up the shared child views and then calls onViewCreated. onBindData turns the
 * long-press "unlike" layer on or off and adjusts the title margin, and initBackground sets card
 * margins from grouping, column and span count. The unlike layer is inflated lazily from a
 * ViewStub, and its state lives in the item's CustomBean: 1 hidden, 2 shown by long press, 3 after
 * unlike. Its buttons send unlike or recall requests through HomeHttpManager and record click
 * events. loadContentImg remembers the last image view and URL, so that after a detach clears the
 * image, the next attach reloads it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.util.ImageLoaderExtUtil;
import com.evrirex.common.widget.textView.TagTextView;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.LowDeviceImageParse;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.utils.NormalItemListUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.widget.IUnlikeLayerHandler;
import com.evrirex.parentsmeeting.modules.contentcenter.home.widget.LeastUnlikeLayerController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.UnlikeLayer;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.UserInfoView;
import com.evrirex.common.util.BuryUtil;

import java.util.Map;

@Deprecated
public abstract class BaseCardController<T extends TemplateEntity> extends TemplateController<T> implements IUnlikeLayerHandler<T> {
    public static final String SPLIT_STR = ",";
    private static final String TAG = "BaseCardController";
    protected ConstraintLayout clContent;
    protected UnlikeLayer unlikeLayer;
    protected ImageView ivImg;
    protected TagTextView tvTitle;
    protected UserInfoView userInfoView;
    protected Space contentSizeSpace;
    /**
     * Outer container returned from onCreateView; getHttpManager takes its context, so
     * onCreateView must run before any unlike request is sent.
     */
    private LinearLayout wrapLayout = null;
    private HomeHttpManager httpManager = null;
    /**
     * Read once in onCreateView and applied to wrapLayout only for grouped cards in
     * initBackground.
     */
    private int defaultBg;
    private String itemId;
    private boolean isAdCard;

    public BaseCardController(Context context) {
        super(context);
    }

    /**
     * isAdv is stored as isAdCard and forwarded to every unlike and recall request sent by the
     * unlike layer.
     */
    public void setItemId(String itemId, boolean isAdv) {
        this.itemId = itemId;
        this.isAdCard = isAdv;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        defaultBg = context.getColor(R.color.HOME_CART_BG);
        wrapLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapLayout.setLayoutParams(layoutParams);
        // Passing wrapLayout as parent with attachToRoot false gives the inflated root
        // LinearLayout.LayoutParams built from its XML attributes. initBackground casts
        // clContent's params to that type, which relies on cl_content being this root.
        View view = LayoutInflater.from(context).inflate(getLayoutID(), wrapLayout, false);
        wrapLayout.addView(view);
        // The layout must contain cl_content, since it is dereferenced without checks in
        // initBackground and the unlike code. tvTitle is the only view null-checked in onBindData.
        clContent = view.findViewById(R.id.cl_content);
        ivImg = view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        userInfoView = view.findViewById(R.id.uiv_author);
        contentSizeSpace = view.findViewById(R.id.space_content);
        // Runs after the shared fields are set, so subclasses can use clContent, ivImg and the
        // others inside onViewCreated.
        onViewCreated(view);
        return wrapLayout;
    }

    public abstract void onViewCreated(View view);

    public abstract int getLayoutID();

    private HomeHttpManager getHttpManager() {
        // Created on first use with wrapLayout's context and reused for all later requests from
        // this controller.
        if (httpManager == null) {
            httpManager = new HomeHttpManager(wrapLayout.getContext());
        }
        return httpManager;
    }

    @Override
    public void onBindData(View view, final T listBean, int position) {
        // Runs on every bind because views are recycled: a card that no longer supports unlike
        // must lose the long-click listener a previous item installed.
        boolean isSupportUnlike = isSupportUnlike(listBean);
        if (isSupportUnlike) {
            initUnlike(listBean);
        } else {
            removeUnlike();
        }

        if (tvTitle != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
            // For example, a card inside a column group with span size 1 gets 0 left margin on its
            // title; any other card gets 8dp.
            params.leftMargin = (NormalItemListUtils.isInColumns(listBean) && listBean.getSpanSize() == 1) ? 0 : XesDensityUtils.dp2px(8);
        }
    }


    /**
     * 设置内容区域的背景color
     */
    public void initBackground(boolean isInGroup, int location, int spanCount) {
        // Sets the content margins for grouped versus standalone cards. For example, grouped on a
        // phone with spanCount 1 and location 1: left 12dp, right 3.5dp, top 4dp, bottom 0.
        // Grouped with spanCount 2: 12dp on both sides and 8dp at the bottom.
        if (isInGroup) {
            // Tablets use an 18dp outer margin and phones 12dp.
            int marginDp = XesDeviceInfoUtils.isTablet(clContent.getContext()) ? 18 : 12;
            int leftMargin;
            int rightMargin;
            if (spanCount == 2) {
                leftMargin = marginDp;
                rightMargin = marginDp;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) clContent.getLayoutParams();
                params.leftMargin = XesDensityUtils.dp2px(leftMargin);
                params.rightMargin = XesDensityUtils.dp2px(rightMargin);
                params.topMargin = 0;
                params.bottomMargin = XesDensityUtils.dp2px(8f);
            } else {
                // Location 1 puts the outer margin on the left and 3.5dp on the right; any other
                // location mirrors this, so two neighbouring cards end up 3.5 + 3.5 = 7dp apart.
                if (location == 1) {
                    leftMargin = XesDensityUtils.dp2px(marginDp);
                    rightMargin = XesDensityUtils.dp2px(3.5f);
                } else {
                    leftMargin = XesDensityUtils.dp2px(3.5f);
                    rightMargin = XesDensityUtils.dp2px(marginDp);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) clContent.getLayoutParams();
                params.leftMargin = leftMargin;
                params.rightMargin = rightMargin;
                params.topMargin = XesDensityUtils.dp2px(4f);
                params.bottomMargin = 0;
                clContent.setLayoutParams(params);
            }
            // Grouped cards show the card background colour on the wrapper; the standalone branch
            // clears it with setBackground(null), so a recycled view does not keep the old colour.
            wrapLayout.setBackgroundColor(defaultBg);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) clContent.getLayoutParams();
            wrapLayout.setBackground(null);
            if (spanCount == 2) {
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = 0;
                params.topMargin = 0;
            } else {
                // Standalone one-span cards keep 4dp only on the side toward their neighbour (an
                // 8dp gap between the pair) and 8dp at the bottom.
                if (location == 1) {
                    params.leftMargin = 0;
                    params.rightMargin = XesDensityUtils.dp2px(4f);
                } else {
                    params.leftMargin = XesDensityUtils.dp2px(4f);
                    params.rightMargin = 0;
                }
                params.bottomMargin = XesDensityUtils.dp2px(8f);
                params.topMargin = 0;
            }
        }
    }

    @Override
    public boolean isSupportUnlike(T t) {
        // Default is true; subclasses return false to drop the long-press unlike behaviour, as
        // BaseFullImgCardController does.
        return true;
    }

    /**
     * Set in onViewDetachedFromWindow and cleared on attach and in loadContentImg, so reattaching
     * reloads the image only after a real detach.
     */
    private boolean hasDoDetached = false;
    //图片缓存
    private ImageView mCacheImgView = null;
    private String mCacheImgUrl = null;

    @Override
    public void onViewAttachedToWindow(T t, int position, int pageStatus) {
        super.onViewAttachedToWindow(t, position, pageStatus);
        // The listener must be re-added here because onViewDetachedFromWindow clears it. The call
        // does nothing if the layer has not been inflated yet.
        addUnlikeListener(t, t.getCustomBean());
        // Reload is needed because detach cleared the cached view's image; this runs only if an
        // image was loaded earlier with a non-empty URL.
        if (hasDoDetached && null != mCacheImgView && !TextUtils.isEmpty(mCacheImgUrl)) {
            loadContentImg(mCacheImgView, mCacheImgUrl);
        }
        hasDoDetached = false;
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (null != mCacheImgView) {
            // Clears the cached view's image through ImageLoaderExtUtil while the card is off
            // screen. The attach path restores it from mCacheImgUrl.
            ImageLoaderExtUtil.clear(mContext, mCacheImgView);
        }
        if (unlikeLayer != null) {
            unlikeLayer.setOnUnlikeClickListener(null);
        }
        hasDoDetached = true;
    }

    private void initUnlike(final T listBean) {
        // Status 2 or 3 stored on the item shows the layer in that state. Otherwise an
        // already-inflated layer is made INVISIBLE and reset to 1, so a recycled view does not
        // show the previous item's state.
        if (listBean.getCustomBean().getUnlikeStatus() > 1) {
            if (unlikeLayer == null) {
                // A ViewStub can be inflated only once, so the returned layer is kept in
                // unlikeLayer and reused by later binds and by the long-click path.
                unlikeLayer = (UnlikeLayer) ((ViewStub) clContent.findViewById(R.id.vs_unlike)).inflate();
            }
            unlikeLayer.setVisibility(View.VISIBLE);
            unlikeLayer.setStatus(listBean.getCustomBean().getUnlikeStatus());

        } else {
            if (unlikeLayer != null) {
                unlikeLayer.setVisibility(View.INVISIBLE);
                unlikeLayer.setStatus(1);
            }
        }

        clContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (unlikeLayer == null) {
                    // Looks the stub up from v, which is clContent. The listener is attached right
                    // away because the attach-time addUnlikeListener call did nothing while the
                    // layer was still null.
                    unlikeLayer = (UnlikeLayer) ((ViewStub) v.findViewById(R.id.vs_unlike)).inflate();
                    addUnlikeListener(listBean, listBean.getCustomBean());
                }

                // Hands this controller, as an IUnlikeLayerHandler, to LeastUnlikeLayerController
                // before showing the layer.
                LeastUnlikeLayerController.putUnlikeLayer(BaseCardController.this);
                // Status 2 is set only on the layer, not written to the CustomBean, so a later
                // rebind reading status 1 hides the layer again.
                unlikeLayer.setStatus(2);
                unlikeLayer.setVisibility(View.VISIBLE);
                if (listBean instanceof NormalItemList) {
                    NormalItemList itemList = (NormalItemList) listBean;
                    if (itemList != null && itemList.getPublicParameter() != null) {
                        String styleType = itemList.getItemMsg().getStyleType();
                        Map<String, Object> publicParameter = itemList.getPublicParameter();

                        String conType = (String) publicParameter.get("con_type");
                        String recommendWord = (String) publicParameter.get("recommend_word");
                        Object rowO = publicParameter.get("card_row");
                        Object columO = publicParameter.get("card_colu");
                        Object hpGradeO = publicParameter.get("hp_grade");

                        // Records the exposure of the unlike layer with the item id, style and the
                        // public parameters read above; the row, column and grade values are
                        // passed as raw Objects.
                        BuryUtil.show(R.string.show_08_08_007, itemList.getItemMsg().getItemId(), styleType, conType, recommendWord, rowO, columO, hpGradeO);
                    }
                }

                // Returning true consumes the long press, so no ordinary click fires when the
                // finger lifts.
                return true;
            }
        });
    }

    private void removeUnlike() {
        // Only the listener is removed; an already-inflated layer keeps whatever visibility it
        // had.
        clContent.setOnLongClickListener(null);
    }

    private void addUnlikeListener(final T listBean, final TemplateEntity.CustomBean customBean) {
        // Does nothing until the layer is inflated. All values are captured as finals now, so each
        // newly bound item needs a fresh registration; attach and the first long press provide it.
        if (unlikeLayer != null) {
            // For items that are not NormalItemList, the URL, id, style, word and type all stay
            // null and go into the request and events as null.
            String itemId = null;
            String feedBackUrl = null;
            String cardStyle = null, recommendWord = null;
            String conType = null;
            if (listBean instanceof NormalItemList) {
                NormalItemList itemList = (NormalItemList) listBean;
                itemId = itemList.getItemMsg().getItemId();
                feedBackUrl = itemList.getItemMsg().getFeedBackUrl();

                if (itemList != null && itemList.getPublicParameter() != null) {
                    cardStyle = itemList.getItemMsg().getStyleType();
                    recommendWord = (String) itemList.getPublicParameter().get("recommend_word");
                    conType = (String) itemList.getPublicParameter().get("con_type");
                }
            }
            // Start as "" but become null when the map lacks a key. The values under these keys
            // must be Strings or null, or the casts below throw ClassCastException.
            String rowO = "", columO = "", hpGradeO = "";
            if (listBean instanceof NormalItemList) {
                NormalItemList itemList = (NormalItemList) listBean;
                if (itemList.getPublicParameter() != null) {
                    Map<String, Object> publicParameter = itemList.getPublicParameter();
                    rowO = (String) publicParameter.get("card_row");
                    columO = (String) publicParameter.get("card_colu");
                    hpGradeO = (String) publicParameter.get("hp_grade");
                }
            }

            final String finalFeedBackUrl = feedBackUrl;
            final String finalItemId = itemId;
            final String finalCardStyle = cardStyle;
            final String finalRecommendWord = recommendWord;
            final String finalConType = conType;
            final String finalRowO = rowO;
            final String finalColumO = columO;
            final String finalHpGradeO = hpGradeO;

            unlikeLayer.setOnUnlikeClickListener(new UnlikeLayer.OnUnlikeClickListener() {
                @Override
                public void onUnlikeClick() {
                    // Status 3 is kept on the item, so a rebind shows the layer in its unliked
                    // state. The request is sent with the recall flag false.
                    customBean.setUnlikeStatus(3);
                    getHttpManager().unlikeHomeContent(finalFeedBackUrl,
                            XesProvinceUtils.getSelectProvinceId(),
                            XesGradeUtils.getSelectGradeId(),
                            finalItemId,
                            isAdCard,
                            false,
                            null);

                    BuryUtil.click(R.string.click_08_08_004,
                            finalItemId,
                            finalConType,
                            finalCardStyle,
                            finalRecommendWord,
                            finalRowO, finalColumO, finalHpGradeO);
                }

                @Override
                public void onCancleClick() {
                    // Cancel only resets the item to status 1 and records an event; no request is
                    // sent.
                    customBean.setUnlikeStatus(1);

                    BuryUtil.click(R.string.click_08_08_005,
                            finalConType,
                            finalItemId,
                            finalCardStyle,
                            finalRecommendWord,
                            finalRowO, finalColumO, finalHpGradeO);
                }

                @Override
                public void onRecallClick() {
                    // Recall resets the item to status 1 and sends the same request as unlike, but
                    // with the recall flag true.
                    customBean.setUnlikeStatus(1);
                    getHttpManager().unlikeHomeContent(finalFeedBackUrl,
                            XesProvinceUtils.getSelectProvinceId(),
                            XesGradeUtils.getSelectGradeId(),
                            finalItemId,
                            isAdCard,
                            true,
                            null);

                    BuryUtil.click(R.string.click_08_08_006,
                            finalItemId,
                            finalConType,
                            finalCardStyle,
                            finalRecommendWord,
                            finalRowO, finalColumO, finalHpGradeO);
                }
            });


        }
    }

    protected void loadContentImg(final ImageView imageView, final String url) {
        // Records the view and URL for the detach and reattach handling, and clears the flag so
        // this load counts as current.
        hasDoDetached = false;
        mCacheImgView = imageView;
        mCacheImgUrl = url;
        // Computed from the original URL before loading, to decide later whether a failed load is
        // worth retrying at full size.
        final boolean isDownSizeImg = LowDeviceImageParse.getInstance().needDownSizeImg(url);
        final SingleConfig.ConfigBuilder builder = ImageLoader.with(mContext)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(imageView.getResources().getInteger(R.integer.home_corner_8), RoundedCornersTransformation.CornerType.TOP)
                .placeHolder(R.drawable.shape_corners_top8dp_e7e8eb)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource dataSource) {
                        // Logs only network loads of at least 400000 bytes; images from cache
                        // never trigger the warning.
                        if (dataSource == DataSource.REMOTE && dataLength >= 400000) {
                            UmsAgentManager.bigImgWarningLog("home_big_img", url, dataLength, mContext);
                        }
                    }
                })
                .error(R.drawable.shape_corners_top8dp_e7e8eb);
        // Loads the low-size variant of the URL first, with the same rounding, placeholder and
        // error drawables.
        builder.load(LowDeviceImageParse.getInstance().parse2LowSizeUrl(url));
        builder.into(imageView, new SingleConfig.BitmapListener() {

            @Override
            public void onSuccess(Drawable resource) {

            }

            @Override
            public void onFail() {
                // If the low-size variant failed, retries once with the original URL on the same
                // builder and its options. Otherwise the error drawable stays.
                if (isDownSizeImg) {
                    builder.load(url).into(imageView);
                }
            }
        });
    }

    @Override
    public void setUnlikeLayerVisibility(int visibility) {
        // No-op until the layer has been inflated. hideUnlike passes GONE here, while initUnlike
        // hides with INVISIBLE.
        if (unlikeLayer != null) {
            unlikeLayer.setVisibility(visibility);
        }
    }

    @Override
    public void hideUnlike() {
        setUnlikeLayerVisibility(View.GONE);
    }

    @Override
    public void hideUnliking() {
        // Like setUnlikeLayerVisibility, this is a no-op when the layer was never inflated.
        if (unlikeLayer != null) {
            unlikeLayer.hideLayout(2);
        }
    }

    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getSetProviceId() {
        return UserBll.getInstance().getMyUserInfoEntity().getCityCode();
    }

    @Override
    public Rect getLayoutRect() {
        // Returns the on-screen visible part of the content. It returns null before onCreateView
        // or when no part of the card is visible.
        if (clContent != null) {
            Rect rect = new Rect();
            boolean visibility = clContent.getGlobalVisibleRect(rect);
            if (visibility) {
                return rect;
            }
        }
        return null;
    }

}
