/*
 * Shows a row of reward boxes above a ScaleView progress ruler, with each box centred over the
 * ruler tick for its plan number. setTreasureInfo first sets the ruler's max, progress and tick
 * list, then rebuilds the box row. Each box is added through post() because its horizontal offset
 * comes from the ruler's measured width. A generation counter makes posted work from an older
 * setTreasureInfo call do nothing. A box's status (0, 1 or 2) picks its image or animation and
 * what a click does; finishing the open animation moves it to 2 and notifies onBoxOpenCallback.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.treasureview;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasure;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasureInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频盲盒控件
 * <p>
 *     包含按钮及控件
 * </p>
 *
 */
public class TreasureView extends RelativeLayout {

    /**
     * Indexed by boxLevel - 1, so levels 1 to 4 map to these entries; boxOpenDrawables below must
     * keep the same order and length.
     */
    private static final int[] boxCloseDrawables = new int[]{R.drawable.xxyjj_baoxiang1, R.drawable.xxyjj_baoxiang2, R.drawable.xxyjj_baoxiang3, R.drawable.xxyjj_baoxiang4};
    private static final int[] boxOpenDrawables = new int[]{R.drawable.xxyjj_baoxiang1_open, R.drawable.xxyjj_baoxiang2_open, R.drawable.xxyjj_baoxiang3_open, R.drawable.xxyjj_baoxiang4_open};

    private FrameLayout scaleBoxLayout;
    private RelativeLayout.LayoutParams scaleBoxContainerLayoutParams;
    private FrameLayout.LayoutParams scaleBoxLayoutParams;
    private ScaleView scaleView;
    private RelativeLayout.LayoutParams scaleViewLayoutParams;

    private OrationTreasureInfo treasureInfo;
    /**
     * Raised on every setScaleBox call; posted runnables that captured an older value do nothing,
     * so a quick second setTreasureInfo cannot mix boxes from two data sets.
     */
    private int scaleBoxGeneration = 0;
    private ClickCallback clickCallback;
    private OnBoxOpenCallback onBoxOpenCallback;

    public OnBoxOpenCallback getOnBoxOpenCallback() {
        return onBoxOpenCallback;
    }

    public void setOnBoxOpenCallback(OnBoxOpenCallback onBoxOpenCallback) {
        this.onBoxOpenCallback = onBoxOpenCallback;
    }

    /**
     * All of these sizes come from the TreasureView XML attributes in pixels and default to 0 when
     * an attribute is absent.
     */
    private int scaleBoxWidth = 0, scaleBoxHeight = 0;
    private int scaleBoxMarginLeft = 0, scaleBoxMarginTop = 0, scaleBoxMarginRight = 0, scaleBoxMarginBottom = 0;
    private int imageMarginLeft = 0, imageMarginTop = 0, imageMarginRight = 0, imageMarginBottom = 0;
    private int imageWidth = 0, imageHeight = 0;

    /**
     * 打开盲盒回调
     */
    public interface OnBoxOpenCallback {

        /**
         *
         * @param box 盲盒控件
         * @param treasure 奖励
         */
        void onOpen(ScaleBox box, OrationTreasure treasure);
    }

    public TreasureView(Context context) {
        this(context, null);
    }

    public TreasureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreasureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttr must run before createView, because createView reads scaleBoxHeight for the box
        // row's layout params.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TreasureView, defStyleAttr, 0);
        initAttr(typedArray);
        typedArray.recycle();
        createView();
    }

    /**
     * A null array leaves every size at 0, so boxes get zero width and height.
     */
    private void initAttr(TypedArray typedArray) {
        if (typedArray == null) {
            return;
        }
        scaleBoxWidth = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewWidth, 0);
        scaleBoxHeight = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewHeight, 0);
        scaleBoxMarginLeft = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewMarginLeft, 0);
        scaleBoxMarginTop = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewMarginTop, 0);
        scaleBoxMarginRight = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewMarginRight, 0);
        scaleBoxMarginBottom = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewMarginBottom, 0);
        imageMarginLeft = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewImageMarginLeft, 0);
        imageMarginTop = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewImageMarginTop, 0);
        imageMarginRight = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewImageMarginRight, 0);
        imageMarginBottom = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewImageMarginBottom, 0);
        imageWidth = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewImageWidth, 0);
        imageHeight = typedArray.getDimensionPixelSize(R.styleable.TreasureView_subScaleViewImageHeight, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width RelativeLayout measured, but sets the height to the box row plus its top
        // and bottom margins, the ruler's measured height and this view's padding, limited by the
        // parent's spec through resolveSize.
        setMeasuredDimension(getMeasuredWidth(), resolveSize(scaleBoxHeight + scaleView.getMeasuredHeight() + scaleBoxMarginBottom + scaleBoxMarginTop + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private void createView() {
        scaleBoxLayout = new FrameLayout(getContext());
        scaleBoxLayout.setId(generateViewId());
        // Full width, fixed at scaleBoxHeight tall; each box inside is placed by its left margin.
        scaleBoxContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scaleBoxHeight);
        scaleBoxLayout.setLayoutParams(scaleBoxContainerLayoutParams);
        // Clipping is turned off so box images and animations may draw past the row's bounds.
        scaleBoxLayout.setClipToPadding(false);
        scaleBoxLayout.setClipChildren(false);
        addView(scaleBoxLayout);

        scaleView = new ScaleView(getContext());
        scaleView.setId(generateViewId());
        scaleView.setLineHeight(XesDensityUtils.dp2px(5));
        scaleView.setScaleWidth(XesDensityUtils.dp2px(4));
        scaleView.setScaleHeight(XesDensityUtils.dp2px(7));
        scaleView.setLineEndCornerRadius(XesDensityUtils.dp2px(3));
        scaleView.setScaleEndCornerRadius(XesDensityUtils.dp2px(2));
        scaleView.setLineColor(getResources().getColor(R.color.ORATOR_COLOR_FFFFD787));
        scaleView.setProgressColor(getResources().getColor(R.color.ORATOR_COLOR_FFFFA54D));
        scaleView.setScaleColor(getResources().getColor(R.color.ORATOR_COLOR_FFFFD787));
        scaleView.setScaleColorReach(getResources().getColor(R.color.ORATOR_COLOR_FFFFA54D));
        scaleView.setTextColorReach(getResources().getColor(R.color.ORATOR_COLOR_FFFF8B4C));
        scaleView.setTextColor(getResources().getColor(R.color.ORATOR_COLOR_FFBD9366));
        scaleViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the ruler directly under the box row, so the box row and the ruler form the
        // stacked layout that onMeasure sizes.
        scaleViewLayoutParams.addRule(RelativeLayout.BELOW, scaleBoxLayout.getId());
        addView(scaleView, scaleViewLayoutParams);
    }

    /**
     * Clears old boxes at once, then adds one box per eligible treasure on a later UI-thread pass.
     */
    private void setScaleBox(final OrationTreasureInfo treasureInfo) {
        this.treasureInfo = treasureInfo;
        scaleBoxLayout.removeAllViews();
        final int generation = ++scaleBoxGeneration;

        for (final OrationTreasure orationTreasure : treasureInfo.getBoxDetails()) {
            // Uses the same filter as setScales, so every box drawn has a matching tick on the
            // ruler.
            if (orationTreasure.getPlanNum() > treasureInfo.getPlanVideoNum()) {
                continue;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    // Drops this runnable if setScaleBox has run again since it was posted.
                    if (generation == scaleBoxGeneration) {
                        addScaleBox(orationTreasure);
                    }
                }
            });
        }
    }

    /**
     * 给控件添加一个盲盒
     * @param treasure 奖励
     */
    private void addScaleBox(OrationTreasure treasure) {
        // Builds one box, sets its image or animation and click handling from the treasure's
        // status, sizes it from the XML attributes, and positions it over its tick.
        ScaleBox tempTreasureView = new ScaleBox(getContext());
        tempTreasureView.setClipToPadding(false);
        // The scaleBoxLayoutParams field is replaced on each call, so it only ever refers to the
        // most recently added box.
        scaleBoxLayoutParams = new FrameLayout.LayoutParams(scaleBoxWidth, scaleBoxHeight);
        // Centres the box on its tick. Example: ruler width 300, no padding, max 6, planNum 3
        // gives a tick at 150; with scaleBoxWidth 40 the left margin is 130. If the ruler is still
        // unmeasured its width is 0, and every box starts at the ruler's left padding.
        int margin = getScalePosition(treasure.getPlanNum()) - scaleBoxWidth / 2;
        setScaleBoxStatus(treasure, tempTreasureView);
        scaleBoxLayoutParams.setMargins(margin + scaleBoxMarginLeft, scaleBoxMarginTop, scaleBoxMarginRight, scaleBoxMarginBottom);
        tempTreasureView.setImageSize(imageWidth, imageHeight);
        tempTreasureView.setImageMargin(imageMarginLeft, imageMarginTop, imageMarginRight, imageMarginBottom);
        tempTreasureView.setLayoutParams(scaleBoxLayoutParams);
        tempTreasureView.setClipToPadding(false);
        tempTreasureView.setClipChildren(false);
        scaleBoxLayout.addView(tempTreasureView, scaleBoxLayoutParams);
        // A status-1 box starts its animation as soon as it is added.
        if (treasure.getBoxStatus() == 1) {
            tempTreasureView.playAnimation();
        }
    }

    /**
     * 设置盲盒
     * @param treasure 奖励
     * @param scaleBox 盲盒控件
     */
    private void setScaleBoxStatus(final OrationTreasure treasure, final ScaleBox scaleBox) {
        switch (treasure.getBoxStatus()) {
            case 0:
                scaleBox.setImageVisible(true);
                scaleBox.setAnimationVisible(false);
                scaleBox.setImageResource(boxCloseDrawables[treasure.getBoxLevel() - 1]);
                break;
            case 1:
                scaleBox.setImageVisible(false);
                scaleBox.setAnimationVisible(true);
                scaleBox.setAnimation(Constants.TreasureItemOpenAnim[treasure.getBoxLevel() - 1]);
                scaleBox.setAnimation(Constants.TreasureItemShakyAnim[treasure.getBoxLevel() - 1]);
                scaleBox.repeat(true);
                break;
            case 2:
                scaleBox.setImageVisible(true);
                scaleBox.setAnimationVisible(false);
                scaleBox.setImageResource(boxOpenDrawables[treasure.getBoxLevel() - 1]);
                break;
        }
        scaleBox.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // clickCallback hears every click before the status-specific handling, whatever
                // the status.
                if (clickCallback != null) {
                    clickCallback.onClick(v, treasure);
                }
                switch (treasure.getBoxStatus()) {
                    case 0:
                        // Falls back to 0 recorded videos when no info is stored. Example: planNum
                        // 5 and 3 recorded gives the toast "再录制2讲即可开启此宝箱", i.e. record 2 more
                        // lessons to open this box.
                        int recordVideoNum = 0;
                        if(treasureInfo != null){
                            recordVideoNum = treasureInfo.getRecordVideoNum();
                        }
                        XesToastUtils.showToast("再录制" + (treasure.getPlanNum() - recordVideoNum) + "讲即可开启此宝箱");
                        break;
                    case 1:
                        // Stops the looping animation, switches to the one-shot open animation
                        // with repeat off, and hooks BoxOpenAnimationListener so the box is
                        // finalised when it ends.
                        scaleBox.cancelAnimation();
                        scaleBox.setAnimation(Constants.TreasureItemOpenAnim[treasure.getBoxLevel() - 1]);
                        scaleBox.setAnimationListener(new BoxOpenAnimationListener(treasure, scaleBox));
                        scaleBox.repeat(false);
                        scaleBox.playAnimation();
                        break;
                    case 2:
                        // Status 2 only shows the toast saying the reward has already been
                        // claimed.
                        XesToastUtils.showToast("奖励已领取");
                        break;
                }
            }
        });
    }

    /**
     * Maps a plan number to an x pixel inside the ruler: progress / max of the padded content
     * width, plus the left padding.
     */
    private int getScalePosition(int progress) {
        return (int) (progress * (scaleView.getMeasuredWidth() - scaleView.getPaddingLeft() - scaleView.getPaddingRight()) / scaleView.getMax() + scaleView.getPaddingLeft());
    }

    public void setLineColor(int lineColor) {
        scaleView.setLineColor(lineColor);
    }

    public void setProgressColor(int progressColor) {
        scaleView.setProgressColor(progressColor);
    }

    public void setScaleTextColor(int textColor) {
        scaleView.setTextColor(textColor);
    }

    public void setScaleColor(int scaleColor) {
        scaleView.setScaleColor(scaleColor);
    }

    public void setScaleReachColor(int scaleColor) {
        scaleView.setScaleColorReach(scaleColor);
    }

    public void setScaleTextSize(int size) {
        scaleView.setTextSize(size);
    }

    public void setScaleHeight(int height) {
        scaleView.setScaleHeight(height);
    }

    public void setScaleWidth(int width) {
        scaleView.setScaleWidth(width);
    }

    public void setLineHeight(int height) {
        scaleView.setLineHeight(height);
    }

    public void setLineEndCornerRadius(int lineEndCornerRadius) {
        scaleView.setLineEndCornerRadius(lineEndCornerRadius);
    }

    public void setScaleEndCornerRadius(int scaleEndCornerRadius) {
        scaleView.setScaleEndCornerRadius(scaleEndCornerRadius);
    }

    public void setProgress(float progress) {
        scaleView.setProgress(progress);
    }

    public void setMax(float max) {
        scaleView.setMax(max);
    }

    private void setScales(OrationTreasureInfo treasureInfo) {
        // Max is planVideoNum + 1, so the last planned tick sits one step short of the right end.
        // Example: plan 10 and recorded 4 gives max 11 and curProgress 0.4, so progress is 4.4,
        // just past tick 4.
        float maxPlanVideoNum = treasureInfo.getPlanVideoNum() + 1;
        float curProgress = 1.0f * treasureInfo.getRecordVideoNum() / treasureInfo.getPlanVideoNum();
        float recordVideoNum = treasureInfo.getRecordVideoNum() + curProgress;
        setMax(maxPlanVideoNum);
        setProgress(recordVideoNum);
        List<ScaleView.Scale> scales = new ArrayList<>();
        for (OrationTreasure orationTreasure : treasureInfo.getBoxDetails()) {
            if (orationTreasure.getPlanNum() > treasureInfo.getPlanVideoNum()) {
                continue;
            }
            // Each tick sits at the box's planNum and is labelled with that number followed by
            // "讲".
            scales.add(new ScaleView.Scale(orationTreasure.getPlanNum(), orationTreasure.getPlanNum() + "讲"));
        }
        scaleView.setScales(scales);
    }

    /**
     * Ignores null info or a null box list. The ruler is set up before the boxes, because box
     * positions read the ruler's max.
     */
    public void setTreasureInfo(OrationTreasureInfo treasureInfo) {
        if (treasureInfo == null) {
            return;
        }
        if (treasureInfo.getBoxDetails() == null) {
            return;
        }
        setScales(treasureInfo);
        setScaleBox(treasureInfo);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Finishes a box once its one-shot open animation ends; only the end callback does anything.
     */
    public class BoxOpenAnimationListener implements Animator.AnimatorListener {

        private OrationTreasure treasure;
        private ScaleBox box;

        public BoxOpenAnimationListener(OrationTreasure treasure, ScaleBox box) {
            this.treasure = treasure;
            this.box = box;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Changes the shared treasure object itself, so later clicks on this box take the
            // status-2 branch without any new data.
            treasure.setBoxStatus(2);
            box.setImageResource(boxOpenDrawables[treasure.getBoxLevel() - 1]);
            box.setAnimationVisible(false);
            box.setImageVisible(true);
            // Keeps the box clickable after opening, so a later click can show the "already
            // claimed" toast.
            box.setClickable(true);
            // Fires only after the animation ends, and only if a callback has been set.
            if (onBoxOpenCallback != null) {
                onBoxOpenCallback.onOpen(box, treasure);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
