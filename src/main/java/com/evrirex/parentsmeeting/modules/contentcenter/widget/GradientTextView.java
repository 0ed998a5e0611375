/*
 * A text view that fills its glyphs with a two-colour linear gradient and can add an outline and a
 * drop shadow, each switched by XML attributes. initAttrs reads the attributes first. init then
 * builds a companion TextView for the outline case, which layout params, measure and layout keep
 * in step with this view. Each onDraw sets the shadow, strokes the text with strokePaint, then
 * installs a freshly sized gradient shader before the superclass paints the fill on top.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

/**
 * 渐变色字体
 */

public class GradientTextView extends androidx.appcompat.widget.AppCompatTextView {
    private Context context;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Rebuilt on every draw from the current size, so the instance created in init is replaced
     * before it is ever used to paint.
     */
    LinearGradient mLinearGradient;//文字的渐变器

    boolean isStroke;
    boolean isGradient;
    boolean isVertical;

    int startColor;
    int endColor;
    int strokeColor;
    float strokeWidth;

    /**
     * Outline paint, created on the first stroked draw and reconfigured from the text paint on
     * every draw.
     */
    private TextPaint strokePaint;
    /**渐变描边*/
    TextView backGroundText;

    /**渐变阴影*/
    boolean isShadow;
    /**
     * Shadow offsets and radius are read as plain integers rather than dimensions, so they reach
     * setShadowLayer as unscaled pixel values.
     */
    int shadowX;
    int shadowY;
    int shadowRadius;
    int shadowColor;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Attributes must be read before init, because init branches on isStroke and isGradient.
        initAttrs(context, attrs);
        init(attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without attributes every field keeps its Java default, so the stroke, gradient and
        // shadow are all off.
        if (context == null || attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        startColor = a.getColor(R.styleable.GradientTextView_startColor, 0xB3FFFFFF);
        endColor = a.getColor(R.styleable.GradientTextView_endColor, 0xB3FFFFFF);
        strokeColor = a.getColor(R.styleable.GradientTextView_strokeColor, 0xFFFFFF);
        strokeWidth = a.getDimension(R.styleable.GradientTextView_strokeWidth, 0.0f);
        isStroke = a.getBoolean(R.styleable.GradientTextView_isStroke, false);
        isGradient = a.getBoolean(R.styleable.GradientTextView_isGradient, true);
        isVertical = a.getBoolean(R.styleable.GradientTextView_isVertical, true);

        isShadow = a.getBoolean(R.styleable.GradientTextView_isShadow, false);
        shadowX = a.getInt(R.styleable.GradientTextView_shadowX, 1);
        shadowY = a.getInt(R.styleable.GradientTextView_shadowY, 1);
        shadowRadius = a.getInt(R.styleable.GradientTextView_gtvShadowRadius, 1);
        shadowColor = a.getColor(R.styleable.GradientTextView_shadowColor, Color.TRANSPARENT);
        a.recycle();
    }

    private void init(AttributeSet attrs) {
        if (isStroke) {
            // The companion is built from the same attributes, so it starts with the same
            // XML-defined text and size as this view. It exists only when attributes were given.
            backGroundText = attrs != null ? new TextView(context, attrs) : null;
            if (backGroundText != null) {
                try {
                    Typeface typeFace =Typeface.createFromAsset(context.getAssets(),"font/MFYuanHei_non_regular.ttf");
                    backGroundText.setTypeface(typeFace);
                }catch (Exception e){
                    e.printStackTrace();
                }

                TextPaint tp = backGroundText.getPaint();
                tp.setStrokeWidth(strokeWidth);
                tp.setStyle(Paint.Style.STROKE);
                backGroundText.setTextColor(strokeColor);
                backGroundText.setGravity(getGravity());
            }
        }
        if (isGradient) {
            if (isVertical) {
                mLinearGradient = new LinearGradient(0, 0, 0, this.getPaint().getTextSize(), startColor, endColor, Shader.TileMode.CLAMP);
            } else {
                mLinearGradient = new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (backGroundText != null) {
            backGroundText.setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (backGroundText != null) {
            Typeface typeFace =Typeface.createFromAsset(context.getAssets(),"font/MFYuanHei_non_regular.ttf");

            CharSequence text = backGroundText.getText();
            // The text and font are copied to the companion only when the text has changed. The
            // font is also applied to this view, which can change glyph widths, so a redraw is
            // posted.
            if(text == null || !text.equals(this.getText())){
                backGroundText.setText(getText());
                backGroundText.setTypeface(typeFace);
                setTypeface(typeFace);
                postInvalidate();
            }
            // The companion is measured with the same specs so that its size matches this view.
            backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (backGroundText != null) {
            // The companion gets this view's own bounds, so both views occupy the same box.
            backGroundText.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(isShadow){
            // The shadow layer goes on the fill paint, so super.onDraw draws it together with the
            // gradient fill.
            getPaint().setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
        }
        // The outline is drawn before the fill, so the fill covers the inner half of the stroke
        // and only the outer part shows as a border.
        if (isStroke && backGroundText != null) {
            Typeface typeFace =Typeface.createFromAsset(context.getAssets(),"font/MFYuanHei_non_regular.ttf");
            if (strokePaint == null) {
                strokePaint = new TextPaint();
            }
            TextPaint textPaint = getPaint();
            strokePaint.setTextSize(textPaint.getTextSize());
            strokePaint.setTypeface(typeFace);
            strokePaint.setFlags(textPaint.getFlags());
            strokePaint.setAlpha(textPaint.getAlpha());
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);

            String text = getText().toString();
            float textWidth = strokePaint.measureText(text);
            // The outline is centred in the full view width using the measured text width and
            // drawn on this view's baseline.
            canvas.drawText(text, (getWidth() - textWidth) / 2, getBaseline(), strokePaint);
        }

        if (isGradient) {
            if (isVertical) {
                // Colour stops 0 and 0.5 make the gradient reach endColor at mid-height, and CLAMP
                // holds that colour below. In a 40 px tall view the blend spans y 0 to 20, and the
                // lower half is solid endColor.
                mLinearGradient = new LinearGradient(0, 0, 0, mViewHeight, new int[]{startColor, endColor},
                        new float[]{0, 0.5f}, Shader.TileMode.CLAMP);
            } else {
                mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, startColor, endColor, Shader.TileMode.CLAMP);
            }
            getPaint().setShader(mLinearGradient);
        }
        super.onDraw(canvas);
    }

    /**
     * Only stores the values. They take effect at the next onDraw, which rebuilds the shader from
     * them.
     */
    public void setGradient(boolean isGradient, boolean isVertical, int startColor, int endColor) {
        this.isGradient = isGradient;
        this.isVertical = isVertical;
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
