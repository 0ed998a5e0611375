/*
 * Draws a top-three rank tag: a crown icon sitting over the top-left of a gradient text pill, with
 * a right arrow inside the pill's end. The constructor reads text, rank, color and size from XML
 * attributes and builds the child views and their layout params, but nothing is attached until
 * setText runs. setText rebuilds the child tree and applies the current rank. It then posts a task
 * that sets the inner container's width to the text's measured width plus the left margin and
 * reports that width to the listener. setRank swaps the crown and background drawables for ranks 1
 * to 3.
 */
package com.evrirex.ui.widget.ranktag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.component.R;

/**
 * 前3名荣耀
 */
public class RankTagView extends RelativeLayout {

    private RelativeLayout relativeLayout;
    private RelativeLayout.LayoutParams crownParam;
    private RelativeLayout.LayoutParams textParam;
    private RelativeLayout.LayoutParams arrParam;

    /**
     * 1-based rank; only values from 1 to crownArr.length are accepted, default 1.
     */
    private int rank = 1;
    /**
     * Indexed by rank minus one and parallel to bgArr, so both arrays must keep the same length,
     * because setRank checks bounds against crownArr only.
     */
    private int[] crownArr = {
            R.drawable.ic_uicomponent_rank_first,
            R.drawable.ic_uicomponent_rank_second,
            R.drawable.ic_uicomponent_rank_third};
    private int[] bgArr = {
            R.drawable.shape_uicomponent_gradient_rank_first,
            R.drawable.shape_uicomponent_gradient_rank_second,
            R.drawable.shape_uicomponent_gradient_rank_third};

    /**
     * Text read from XML; setText shows its own argument without storing it here.
     */
    private String text;
    private int textColor;
    private float textSize;

    private int crownHeight = XesDensityUtils.dp2px(19);
    private int crownWidth = XesDensityUtils.dp2px(19);
    private int textHeight = XesDensityUtils.dp2px(17);

    private TextView textView;
    private ImageView ivCrown;
    private ImageView rightArr;

    public RankTagView(Context context) {
        this(context, null);
    }

    public RankTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RankTagView);
        try {
            text = typedArray.getString(R.styleable.RankTagView_android_text);
            // Falls back to the field's current value 1 when rank_num is absent.
            rank = typedArray.getInt(R.styleable.RankTagView_rank_num, rank);
            textColor = typedArray.getColor(R.styleable.RankTagView_android_textColor, context.getResources().getColor(R.color.white));
            // Default is 11sp converted to pixels, which is why initView applies the size in pixel
            // units.
            textSize = typedArray.getDimension(R.styleable.RankTagView_android_textSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));
        } finally {
            typedArray.recycle();
        }
        initView(context);
    }


    private void initView(Context context) {
        relativeLayout = new RelativeLayout(context);
        ivCrown = new ImageView(context);
        crownParam = new RelativeLayout.LayoutParams(crownWidth, crownHeight);

        textView = new TextView(context);
        // The generated id lets the arrow's ALIGN_RIGHT rule reference the text view.
        int viewId = generateViewId();
        textView.setId(viewId);
        textView.setText(text);
        textView.setMaxLines(1);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setPadding(XesDensityUtils.dp2px(13), 0, XesDensityUtils.dp2px(16), 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setIncludeFontPadding(false);
        textView.setElegantTextHeight(true);

        // Fixed height from dp2px(17); the width follows the text.
        textParam = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, textHeight);
        // The same 10dp is added to the measured text width when setText sizes the container, so
        // the container covers the margin plus the pill.
        textParam.leftMargin = XesDensityUtils.dp2px(10);
        textParam.addRule(RelativeLayout.CENTER_VERTICAL);

        rightArr = new ImageView(context);
        rightArr.setImageResource(R.drawable.ic_uicomponent_white_right_arr);

        arrParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The arrow's right edge lines up with the pill's right edge, then the right margin pulls
        // it inward.
        arrParam.addRule(RelativeLayout.ALIGN_RIGHT, viewId);
        arrParam.addRule(RelativeLayout.CENTER_VERTICAL);
        arrParam.rightMargin = XesDensityUtils.dp2px(6);
    }

    public void setText(String text) {
        if (textView != null) {
            // Clearing both levels first lets repeated calls re-add the same children, since
            // adding a view that still has a parent throws.
            removeAllViews();
            relativeLayout.removeAllViews();
            addView(relativeLayout, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            // The text is added before the crown so the crown is drawn on top of the pill.
            relativeLayout.addView(textView, textParam);
            relativeLayout.addView(ivCrown, crownParam);
            relativeLayout.addView(rightArr, arrParam);

            // Reapplies the drawables for the stored rank; for example, rank 3 picks index 2.
            setRank(rank);
            textView.setText(text);
            // Size the container to the measured text width once layout has run
            textView.post(new Runnable() {
                @Override
                public void run() {
                    // Posting waits until after layout so getMeasuredWidth has a value; for
                    // example, 80px of text plus a 30px margin gives a 110px-wide container.
                    LayoutParams params = new RelativeLayout.LayoutParams(
                            XesDensityUtils.dp2px(10) + textView.getMeasuredWidth(), LayoutParams.WRAP_CONTENT);
                    relativeLayout.setLayoutParams(params);
                    // The listener receives the new container width in pixels.
                    if (onDrawCopletedListener != null) {
                        onDrawCopletedListener.onDrawCompleted(params.width);
                    }
                }
            });
        }
    }


    public void setRank(int rank) {

        // Out-of-range ranks such as 0 or 4 are ignored and leave the previous rank and drawables
        // in place.
        if (rank > 0 && rank <= crownArr.length) {
            this.rank = rank;
            if (ivCrown != null && textView != null) {
                int index = rank - 1;
                int crown = crownArr[index];
                int bg = bgArr[index];
                ivCrown.setImageResource(crown);
                textView.setBackgroundResource(bg);
            }
        }
    }

    /**
     * Called from the posted task in setText once the container width has been set.
     */
    public interface OnDrawCopletedListener {
        void onDrawCompleted(int dw);
    }

    private OnDrawCopletedListener onDrawCopletedListener;

    public void setOnDrawCopletedListener(OnDrawCopletedListener onDrawCopletedListener) {
        this.onDrawCopletedListener = onDrawCopletedListener;
    }
}
