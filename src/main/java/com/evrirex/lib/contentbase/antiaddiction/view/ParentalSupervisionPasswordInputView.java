/*
 * Draws a row of square boxes over a numeric EditText whose own text and cursor are transparent,
 * so only the digits painted in onDraw are visible. The box count comes from the maxCount
 * attribute (default 6) and also caps the input length. onMeasure fixes the view size to fit the
 * boxes exactly, and onSizeChanged builds the box rectangles that the draw methods read. When the
 * text reaches maxCount digits, onTextChanged tells the listener either the entered password or
 * whether it matches a compare password.
 */
package com.evrirex.lib.contentbase.antiaddiction.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;

/**
 * 密码输入框
 *
 */
public class ParentalSupervisionPasswordInputView extends EditText {
    private final Context mContext;
    /**
     * 密码个数，默认6个
     */
    private int maxCount = 6;
    /**
     * 矩形圆角角度
     */
    private int rectAngle = 0;
    /**
     * 外部设置的需要对比的密码
     */
    private String mComparePassword = null;
    /**
     * 每个密码输入框之间的距离
     */
    int mIntervalPx = XesDensityUtils.dp2px(8);
    /**
     * 每个密码输入框的大小
     */
    int mRectSizePx = XesDensityUtils.dp2px(65);
    /**
     * 密码输入框的背景
     */
    private RectF[] mBackgroundRectFs;

    /**
     * 密码文本
     */
    private Paint mTextPaint;
    /**
     * 边框画笔
     */
    private Paint mBorderPaint;
    /**
     * 背景画笔
     */
    private Paint backgroundPaint;
    /**
     * 输入是否完成监听，如果设置请调用 {@link #setComparePassword(String, onPasswordListener)}
     */
    private onPasswordListener mListener;

    public ParentalSupervisionPasswordInputView(Context context, AttributeSet attrs){
        super(context ,attrs);
        mContext= context;
        // getAtt must run before init so the length filter uses the maxCount read from XML.
        getAtt(attrs);
        init();
    }

    private void init() {
        setPadding(0, 0, 0, 0);
        setTextColor(Color.TRANSPARENT);
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Input is capped at maxCount characters, so the text never has more characters than there
        // are boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        requestFocus();
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        initPaint();
    }

    private void getAtt(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.InputView);
        maxCount = array.getInt(R.styleable.InputView_maxCount, maxCount);
        // Read as a pixel offset and used as both corner radii of every box and of the border.
        rectAngle = array.getDimensionPixelOffset(R.styleable.InputView_rectAngle, rectAngle);
        array.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        //初始化背景画笔
        backgroundPaint = getPaint(0, Paint.Style.FILL, Color.parseColor("#F3F3F4"));

        mTextPaint = getPaint(0, Paint.Style.FILL, Color.parseColor("#333333"));
        //文字大小
        mTextPaint.setTextSize(XesDensityUtils.dp2px(40));
        //对齐方式
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        //初始化边框画笔
        mBorderPaint = getPaint(XesDensityUtils.dp2px(1), Paint.Style.STROKE, Color.parseColor("#F93834"));
    }

    private Paint getPaint(int strokeWidth, Paint.Style style, int color) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(style);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        return mPaint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //初始化边框宽高
        mBackgroundRectFs = new RectF[maxCount];
        // Boxes are inset by half the stroke width so the 1dp border drawn on them is not clipped
        // at the edges.
        float borderHalfWidth = mBorderPaint.getStrokeWidth() / 2;
        for (int i = 0; i < maxCount; i++) {
            // Box i starts at i times (box size plus gap). Roughly in dp with the defaults, box 2
            // starts at 0.5 + 2 × 73 = 146.5 and ends at 146.5 + 65 − 1 = 210.5, and spans 0.5 to
            // 64.5 vertically.
            float start = borderHalfWidth + (i * (mRectSizePx + mIntervalPx));
            RectF rectF = new RectF(start, borderHalfWidth,start + mRectSizePx - borderHalfWidth * 2,mRectSizePx - borderHalfWidth);
            mBackgroundRectFs[i] = rectF;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: backgrounds first, then digits, then the border on top.
        drawPasswordBg(canvas);
        drawPasswordText(canvas);
        drawBorder(canvas);
    }

    /**
     * 绘制焦点框
     * @param canvas 画布
     */
    private void drawBorder(Canvas canvas) {
        Editable text = getText();
        String string = "";
        if (text != null) {
            string = text.toString();
        }
        //当前输入下标
        int inputIndex = string.length();
        // The border marks the last filled box, or the first box when empty. "123" highlights box
        // index 2, and a full six-digit entry highlights index 5; the length cap keeps the index
        // below maxCount.
        inputIndex = inputIndex == 0 ? 0 : inputIndex - 1;
        if (inputIndex < maxCount) {
            RectF currentRectF = mBackgroundRectFs[inputIndex];
            canvas.drawRoundRect(currentRectF, rectAngle, rectAngle, mBorderPaint);
        }
    }

    /**
     * 绘制背景
     * @param canvas 画布
     */
    private void drawPasswordBg(Canvas canvas) {
        //画背景
        if (mBackgroundRectFs != null) {
            for (RectF backgroundRectF : mBackgroundRectFs) {
                canvas.drawRoundRect(backgroundRectF,rectAngle, rectAngle, backgroundPaint);
            }
        }
    }

    /**
     * 绘制密码字符
     * @param canvas 画布
     */
    private void drawPasswordText(Canvas canvas) {
        Editable text = getText();
        // Nothing is drawn while empty. Otherwise every box gets a character, with a space for the
        // unfilled ones.
        if (text != null && text.length() != 0) {
            String textStr = getText().toString();

            for (int i = 0; i < maxCount; i++) {
                char value = ' ';
                if (textStr.length() > i) {
                    value = textStr.charAt(i);
                }
                String password = String.valueOf(value);
                RectF rectF = mBackgroundRectFs[i];
                // Shifts the baseline by half of ascent plus descent so the glyph is centred
                // vertically in the box rather than sitting on its centre line.
                float baseline = rectF.centerY() - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
                canvas.drawText(password, rectF.centerX(), baseline, mTextPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults this is 6 × 65 + 5 × 8 = 430dp wide and 65dp high, forced as EXACTLY
        // whatever the parent's constraints.
        int maxWidth = maxCount * mRectSizePx + (maxCount - 1) * mIntervalPx;
        int maxHeight = mRectSizePx;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text containing any non-digit returns early, skipping both the listener and the redraw.
        if (text.length() > 0) {
            if (!text.toString().matches("\\d+")) {
                return;
            }
        }

        // Fires only when the length equals maxCount and a listener is set. Without a compare
        // password, inputFinished is posted 300 ms later; with one, onEqual or onDifference is
        // called at once.
        if (text.toString().length() == maxCount && mListener != null) {
            if (TextUtils.isEmpty(mComparePassword)) {
                //输入完成
                postDelayed(() -> mListener.inputFinished(getPasswordString()), 300);
            } else {
                if (TextUtils.equals(mComparePassword, getPasswordString())) {
                    mListener.onEqual(getPasswordString());
                } else {
                    mListener.onDifference(mComparePassword, getPasswordString());
                }
            }
        }
        // Redraws so the boxes and border reflect the new text.
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //保证光标始终保持在最后
        if (selStart == selEnd) {
            Editable text = getText();
            if (text != null && text.length() > 0) {
                setSelection(text.length());
            }
        }
    }

    /**
     * 获取输入的密码
     */
    public String getPasswordString() {
        Editable text = getText();
        if (text == null || text.length() == 0) {
            return "";
        }
        // The text is trimmed, so compared and reported values carry no surrounding whitespace.
        return getText().toString().trim();
    }

    /**
     * 设置比较的密码，并设置输入完成回调
     * @param comparePsd 比较的密码
     * @param listener 输入完成回调
     */
    public void setComparePassword(String comparePsd, onPasswordListener listener) {
        // A null or empty compare password puts onTextChanged back in inputFinished mode.
        mComparePassword = comparePsd;
        mListener = listener;
    }

    /**
     * 设置输入完成回调
     * @param listener 输入完成回调
     */
    public void setComparePassword(onPasswordListener listener) {
        mListener = listener;
    }

    /**
     * 设置要比较的密码
     * @param psd 要比较的密码
     */
    public void setComparePassword(String psd){
        mComparePassword = psd;
    }


    public void cleanPsd() {
        // Clearing the text also runs onTextChanged, which redraws the empty boxes with the border
        // on the first one.
        setText("");
    }

    /**
     * 回调
     */
    public interface onPasswordListener {
        /**
         * 如果没有传入要比较的密码，则返回输入的密码
         * @param psw 输入的密码
         */
        void inputFinished(String psw);

        /**
         * 传入的密码和输入的密码相同
         * @param psw 输入的密码
         */
        void onEqual(String psw);

        /**
         * 传入的密码和输入的密码不同
         * @param oldPsw 传入的密码
         * @param newPsw 输入的密码
         */
        void onDifference(String oldPsw, String newPsw);
    }
}
