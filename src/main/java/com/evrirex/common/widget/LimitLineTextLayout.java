/*
 * Custom RelativeLayout that inflates two text views: one shows the given text capped at seven
 * lines, and the other is revealed only when the text runs past that cap. The line check runs
 * once, in a pre-draw callback after the new text has been laid out. Clicks on the capped text are
 * forwarded to an optional OnTextClick listener.
 */
package com.evrirex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.listener.LinkMovementClickMethod;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.base.R;

public class LimitLineTextLayout extends RelativeLayout {
    private final static String TAG = LimitLineTextLayout.class.getSimpleName();
    private Logger logger = LoggerFactory.getLogger(TAG);
    private TextView moreTV = null;
    private TextView fullTV = null;
    private final int MAX_LINE_COUNT = 7;
    private OnTextClick onTextClick;

    public interface OnTextClick {
        void onClick(View view);
    }

    public LimitLineTextLayout(Context context) {
        super(context);
        init(null);
    }

    public LimitLineTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LimitLineTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        LayoutInflater.from(this.getContext()).inflate(R.layout.widget_textlayout_limitlines, this);
        moreTV = (TextView) findViewById(R.id.tv_moretext);
        fullTV = (TextView) findViewById(R.id.tv_fulltext);
        TextPaint fullPaint = fullTV.getPaint();
        if (fullPaint != null) {
            // 消除锯齿
            fullPaint.setAntiAlias(true);
        }
        fullTV.setClickable(false);
        float textSize = 0;
        try {
            // The LimitLineText textSize attribute is read in pixels and truncated to an int, so
            // 15.7px becomes 15px applied to both views. A missing or zero value leaves both views
            // at the layout's own size.
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.LimitLineText);
            if (null != a) {
                textSize = (int) a.getDimension(R.styleable.LimitLineText_textSize, 0);
                a.recycle();
                if (textSize > 0) {
                    moreTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    fullTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        } catch (Exception e) {
            logger.e(e);
        }

        moreTV.setMovementMethod(LinkMovementClickMethod.getInstance());
        // The listener field is read at click time, so setOnTextClick may be called before or
        // after text is set; with none set, clicks do nothing.
        moreTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTextClick != null) {
                    onTextClick.onClick(v);
                }
            }
        });
    }

    public void setOnTextClick(OnTextClick onTextClick) {
        this.onTextClick = onTextClick;
    }

    public void setShowText(CharSequence text) {
        moreTV.setVisibility(View.VISIBLE);
        moreTV.setMaxLines(MAX_LINE_COUNT);
        // The line count is only known after layout, so the check waits for the next pre-draw
        // pass. The listener removes itself first, so each setShowText call runs it once, and
        // returning true lets that draw continue.
        moreTV.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                moreTV.getViewTreeObserver().removeOnPreDrawListener(this);
                if (moreTV.getLineCount() > MAX_LINE_COUNT) {
                    moreTV.setMaxLines(MAX_LINE_COUNT);
                    fullTV.setVisibility(View.VISIBLE);
                } else {
                    moreTV.setMaxLines(MAX_LINE_COUNT);
                    // INVISIBLE keeps the second view's space in the layout, unlike GONE.
                    fullTV.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        moreTV.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
