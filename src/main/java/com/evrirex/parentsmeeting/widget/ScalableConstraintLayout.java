/*
 * A ConstraintLayout that multiplies the pixel values of its children by a scale factor, recursing
 * into nested ViewGroups. It scales positive fixed widths and heights, margins and padding, and
 * for TextViews also the text size and the min and max width and height. The factor comes from
 * ScaleFactorUtil in init and can be overridden by the scl_scaleFactor XML attribute. Children
 * from inflation and from later addView calls are scaled on posted runnables. mScaledViews records
 * each scaled direct child, so the addView pass and the one-time pass after onFinishInflate don't
 * scale the same child twice. Scaling multiplies current values, so each extra pass compounds.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.util.ScaleFactorUtil;
import com.evrirex.parentsmeeting.base.R;

import java.util.WeakHashMap;

public class ScalableConstraintLayout extends ConstraintLayout {

    private float mScaleFactor = 1.0f;
    private boolean mUseResourcesScaling = true;
    private boolean mApplyToExistingChildren = true;
    private boolean mApplyToNewChildren = true;
    /**
     * Set only after the one-time pass or a reapply; onFinishInflate skips scheduling that pass
     * when it is already true.
     */
    private boolean mHasScaled = false;

    // 用于跟踪已经缩放过的View，避免重复缩放
    private final WeakHashMap<View, Boolean> mScaledViews = new WeakHashMap<>();

    public ScalableConstraintLayout(Context context) {
        super(context);
        init();
    }

    public ScalableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Attributes are read after init, so their default factor is the one init just took from
        // ScaleFactorUtil.
        initAttributes(context, attrs);
    }

    public ScalableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttributes(context, attrs);
    }

    private void init() {
        mScaleFactor = ScaleFactorUtil.getScaleFactorBasePad(getContext());
        updateScaledResources();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 在布局加载完成后一次性缩放
        if (mScaleFactor != 1.0f && !mHasScaled && mApplyToExistingChildren) {
            // 使用post确保在布局完成后执行
            post(() -> {
                // During inflation, addView already posted one runnable per child, and those run
                // before this one, so here each inflated child is normally found in mScaledViews
                // and skipped.
                Log.d("ScalableViewGroup", "onFinishInflate: 执行一次性缩放，子View数量: " + getChildCount());
                applyScaleToAllChildrenOnce();
                mHasScaled = true;
                Log.d("ScalableViewGroup", "缩放完成，标记为已缩放");
            });
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScalableConstraintLayout);
        try {
            float scaleFactor = a.getFloat(R.styleable.ScalableConstraintLayout_scl_scaleFactor,
                    mScaleFactor);
            boolean useResourcesScaling = a.getBoolean(
                    R.styleable.ScalableConstraintLayout_scl_useResourcesScaling, true);
            boolean applyToExistingChildren = a.getBoolean(
                    R.styleable.ScalableConstraintLayout_scl_applyToExistingChildren, true);
            boolean applyToNewChildren = a.getBoolean(
                    R.styleable.ScalableConstraintLayout_scl_applyToNewChildren, true);

            mUseResourcesScaling = useResourcesScaling;
            mApplyToExistingChildren = applyToExistingChildren;
            mApplyToNewChildren = applyToNewChildren;
            mScaleFactor = scaleFactor;

            // Inside a constructor there are no children yet, so this call only requests a layout;
            // children are scaled later through addView and onFinishInflate.
            if (scaleFactor != 1.0f) {
                updateScaling();
            }
        } finally {
            a.recycle();
        }
    }

    public void setScaleFactor(float scaleFactor) {
        // Children already carry the old factor, so only the ratio is applied: a 100px width at
        // 1.5 becomes 150, and setScaleFactor(2) then makes it 200.
        if (mScaleFactor != scaleFactor) {
            float oldFactor = mScaleFactor;
            mScaleFactor = scaleFactor / oldFactor;
            // updateScaling reads mScaleFactor, so it runs while the field holds the ratio. It
            // rescales children only when applyToExistingChildren is true, and the real factor is
            // restored right after.
            updateScaling();
            mScaleFactor = scaleFactor;
        }
    }

    /**
     * A change refreshes the scaled resources and context; children keep their current sizes.
     */
    public void setUseResourcesScaling(boolean use) {
        if (mUseResourcesScaling != use) {
            mUseResourcesScaling = use;
            updateScaledResources();
            updateScaledContext();
        }
    }

    /**
     * Unlike the one-time pass, this scales every direct child without consulting or updating
     * mScaledViews.
     */
    private void updateScaling() {
        updateScaledResources();
        updateScaledContext();

        if (mApplyToExistingChildren) {
            applyScaleToAllChildren();
        }

        requestLayout();
        invalidate();
    }

    private void updateScaledResources() {
    }

    private void updateScaledContext() {
    }

    public Context getScaledContext() {
        return getContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // A factor of 1 needs no work. A child already in mScaledViews, for example one removed
        // and added back while still alive, keeps its current sizes and is not scaled again.
        if (mApplyToNewChildren && mScaleFactor != 1.0f && !mScaledViews.containsKey(child)) {
            post(() -> {
                applyScaleToView(child);
                // The child is marked only when the runnable runs, which is why the one-time pass
                // queued after it during inflation sees the mark.
                mScaledViews.put(child, true);
                Log.d("ScalableViewGroup", "新添加View已缩放: " + child.getClass().getSimpleName());
            });
        }
    }
    /**
     * Scales and marks only direct children not yet in mScaledViews; nested views are reached
     * through recursion but never recorded themselves.
     */
    private void applyScaleToAllChildrenOnce() {
        Log.d("ScalableViewGroup", "开始一次性缩放，缩放因子: " + mScaleFactor);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!mScaledViews.containsKey(child)) {
                applyScaleToView(child);
                mScaledViews.put(child, true);
            } else {
                Log.d("ScalableViewGroup", "跳过已缩放的View: " + child.getClass().getSimpleName());
            }
        }

        requestLayout();
    }

    private void applyScaleToAllChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            applyScaleToView(getChildAt(i));
        }
    }

    private void applyScaleToView(View view) {
        Log.d("ScalableViewGroup", "应用缩放到View: " + view.getClass().getSimpleName() +
                ", 缩放因子: " + mScaleFactor);
            applyManualScaling(view);
    }

    /**
     * Each step multiplies the current value and truncates with an int cast. At factor 1.5, a 15px
     * margin becomes 22 (22.5 cut down), and 42px text becomes 63px.
     */
    private void applyManualScaling(View view) {
        Log.d("ScalableViewGroup", "手动缩放: " + view.getClass().getSimpleName());
        scaleLayoutParams(view);
        scaleMargins(view);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            float originalSize = textView.getTextSize();
            float newSize = originalSize * mScaleFactor;
            // getTextSize is already in pixels, so setting it back in COMPLEX_UNIT_PX keeps sp or
            // dp density from being applied a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
            Log.d("ScalableViewGroup", "缩放文字: " + originalSize + " -> " + newSize);
            scaleTextViewDimensions((TextView) view);
        }
        scalePadding(view);
        // The recursion covers the whole subtree, so a nested view gets its params, margins and
        // padding scaled once per pass over its top-level ancestor.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyScaleToView(viewGroup.getChildAt(i));
            }
        }
    }

    private void scalePadding(View view) {
        int left = (int) (view.getPaddingLeft() * mScaleFactor);
        int top = (int) (view.getPaddingTop() * mScaleFactor);
        int right = (int) (view.getPaddingRight() * mScaleFactor);
        int bottom = (int) (view.getPaddingBottom() * mScaleFactor);
        view.setPadding(left, top, right, bottom);
    }

    private void scaleLayoutParams(View view) {
        // Only positive sizes are fixed pixels; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0, which
        // ConstraintLayout treats as match-constraint, are left unchanged.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;

        // 缩放宽度
        if (params.width > 0) {
            params.width = (int) (params.width * mScaleFactor);
            // The logged original is recomputed by dividing the truncated result, so it can differ
            // slightly from the true old width.
            Log.d("ScalableViewGroup", "缩放宽度: " + (params.width/mScaleFactor) + " -> " + params.width);
        }

        // 缩放高度
        if (params.height > 0) {
            params.height = (int) (params.height * mScaleFactor);
            Log.d("ScalableViewGroup", "缩放高度: " + (params.height/mScaleFactor) + " -> " + params.height);
        }

        view.setLayoutParams(params);
    }

    private void scaleMargins(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Direct children normally pass, since ConstraintLayout.LayoutParams extends
        // MarginLayoutParams; children of nested plain ViewGroups may not, and then keep their
        // margins.
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams marginParams =
                (ViewGroup.MarginLayoutParams) params;

        // 保存原始值
        int originalLeft = marginParams.leftMargin;
        int originalTop = marginParams.topMargin;
        int originalRight = marginParams.rightMargin;
        int originalBottom = marginParams.bottomMargin;

        // 计算缩放后的值
        int newLeft = (int) (originalLeft * mScaleFactor);
        int newTop = (int) (originalTop * mScaleFactor);
        int newRight = (int) (originalRight * mScaleFactor);
        int newBottom = (int) (originalBottom * mScaleFactor);

        Log.d("ScalableViewGroup", "缩放边距: " + originalLeft + "," + originalTop + "," +
                originalRight + "," + originalBottom + " -> " + newLeft + "," + newTop + "," +
                newRight + "," + newBottom);

        marginParams.leftMargin = newLeft;
        marginParams.topMargin = newTop;
        marginParams.rightMargin = newRight;
        marginParams.bottomMargin = newBottom;
        view.setLayoutParams(marginParams);
    }

    private void scaleTextViewDimensions(TextView textView) {
        // 缩放最大宽度高度
        int maxWidth = textView.getMaxWidth();
        // TextView reports Integer.MAX_VALUE when no pixel maximum is set and -1 when the limit is
        // in ems, so both are left alone and only a real pixel maximum is scaled.
        if (maxWidth > 0 && maxWidth != Integer.MAX_VALUE) {
            int originalMaxWidth = maxWidth;
            maxWidth = (int) (originalMaxWidth * mScaleFactor);
            textView.setMaxWidth(maxWidth);
            Log.d("ScalableViewGroup", "缩放最大宽度: " + originalMaxWidth + " -> " + maxWidth);
        }

        int maxHeight = textView.getMaxHeight();
        if (maxHeight > 0 && maxHeight != Integer.MAX_VALUE) {
            int originalMaxHeight = maxHeight;
            maxHeight = (int) (originalMaxHeight * mScaleFactor);
            textView.setMaxHeight(maxHeight);
            Log.d("ScalableViewGroup", "缩放最大高度: " + originalMaxHeight + " -> " + maxHeight);
        }

        // 缩放最小宽度高度
        int minWidth = textView.getMinWidth();
        // A minimum of 0 is the unset default and -1 means an ems limit, so only positive pixel
        // minimums are scaled.
        if (minWidth > 0) {
            minWidth = (int) (minWidth * mScaleFactor);
            textView.setMinWidth(minWidth);
        }

        int minHeight = textView.getMinHeight();
        if (minHeight > 0) {
            minHeight = (int) (minHeight * mScaleFactor);
            textView.setMinHeight(minHeight);
        }
    }

    public View addScaledLayout(int layoutResId) {
        return addScaledLayout(layoutResId, null);
    }

    /**
     * Inflating with this layout as root but not attached gives the child layout params generated
     * from its XML. addView then attaches it, so the usual posted scaling applies.
     */
    public View addScaledLayout(int layoutResId, ViewGroup.LayoutParams params) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View childView = inflater.inflate(layoutResId, this, false);

        if (params != null) {
            addView(childView, params);
        } else {
            addView(childView);
        }

        return childView;
    }

    /**
     * Clears the record and scales every direct child again on the spot. Values multiply once
     * more, so at 1.5 a 100px width that is already 150 becomes 225.
     */
    public void reapplyScaleToAllChildren() {
        if (mScaleFactor != 1.0f) {
            Log.d("ScalableViewGroup", "重置缩放状态并重新应用");
            // 重置所有状态
            mHasScaled = false;
            mScaledViews.clear();

            // 重新应用一次
            applyScaleToAllChildrenOnce();

            // 标记已缩放
            mHasScaled = true;
        }
    }

    public void removeScaleFromView(View view) {
        view.requestLayout();
    }

    /**
     * 重置缩放状态
     */
    public void resetScaleState() {
        Log.d("ScalableViewGroup", "重置缩放状态");
        // Only forgets which views were scaled; sizes stay as they are, so a later reapply or a
        // re-added child is scaled on top of them.
        mHasScaled = false;
        mScaledViews.clear();
    }

    /**
     * 获取是否已经缩放
     */
    public boolean hasScaled() {
        return mHasScaled;
    }

    /**
     * 获取已缩放View的数量
     */
    public int getScaledViewCount() {
        return mScaledViews.size();
    }

    public float getScaleFactor() {
        return mScaleFactor;
    }

    public boolean isUseResourcesScaling() {
        return mUseResourcesScaling;
    }

    public boolean isApplyToExistingChildren() {
        return mApplyToExistingChildren;
    }

    public boolean isApplyToNewChildren() {
        return mApplyToNewChildren;
    }
}
