/*
 * Renders a question stem as a vertical stack: a rich text line on top and an optional image below
 * it. The constructor builds both child views and then reads XML attributes for text style, image
 * size and margin. setQuestionData turns the stem entries into text segments for the text view and
 * loads the first stem image URL, resizing the image view once the picture arrives so that neither
 * side exceeds a 300dp cap. Clicking the image hands the current stem list to a registered
 * callback.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.optionquestionview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicValue;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目题干view
 */
public class QuestionView extends LinearLayout {
    /**
     * Receives the converted stem segments through setMutuallyText, so its content follows the
     * stem list rather than a single string.
     */
    private MTextView textView;
    private ImageView imageView;
    private int questionTextColor;

    private int questionTextSize;
    private String questionText;

    private int questionImageWidth;
    private int questionImageHeight;
    private String questionImageSrc;
    private int questionImageMargin;
    /**
     * Pixel cap on either side of a loaded image; initAttr sets it to the pixel value of 300dp,
     * and onSuccess scales images down to it.
     */
    private int maxImageSize;

    private ImageClickCallback imageClickCallback;

    /**
     * Stem list from the latest setQuestionData call, passed as-is to the image click callback; it
     * is null until that method runs.
     */
    private List<TopicValue> questionData;

    public QuestionView(Context context) {
        this(context, null);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        textView = new MTextView(context);
        setGravity(Gravity.CENTER);
        // The text view is added first, so in this vertical layout it always sits above the image.
        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setMaxWidth(maxImageSize);
        // The listener reads imageClickCallback at click time, so a callback set after
        // construction still takes effect.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickCallback != null) {
                    imageClickCallback.onClicked(questionData);
                }
            }
        });
        addView(imageView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Must run after addView, because initAttr casts the image view's layout params, which
        // exist only once the view is attached to this layout.
        initAttr(context, attrs);
    }

    private void initAttr(final Context context, AttributeSet attrs) {
        // The typed array is recycled at the end of this method, so every attribute is read before
        // that call.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QuestionView);
        Drawable imageSrc = a.getDrawable(R.styleable.QuestionView_questionImageSrc);
        if (imageSrc != null) {
            imageView.setImageDrawable(imageSrc);
        }
        maxImageSize = XesDensityUtils.dp2px(300);
        // With no questionTextSize attribute the value falls back to 18, which is passed unchanged
        // to setTextSize.
        questionTextSize = a.getDimensionPixelSize(R.styleable.QuestionView_questionTextSize, 18);
        textView.setTextSize(questionTextSize);
        questionTextColor = a.getColor(R.styleable.QuestionView_questionTextColor, Color.BLACK);
        textView.setTextColor(questionTextColor);
        questionText = a.getString(R.styleable.QuestionView_questionText);
        if (questionText != null) {
            textView.setText(questionText);
        }
        // Absent size attributes fall back to WRAP_CONTENT, so the image keeps its natural size
        // until a load resizes it.
        questionImageHeight = a.getDimensionPixelSize(R.styleable.QuestionView_questionImageHeight, LayoutParams
                .WRAP_CONTENT);
        questionImageWidth = a.getDimensionPixelSize(R.styleable.QuestionView_questionImageWidth, LayoutParams
                .WRAP_CONTENT);
        questionImageMargin = a.getDimensionPixelSize(R.styleable.QuestionView_questionImageMargin, XesDensityUtils
                .dp2px(14));
        // The cast holds because addView with a width and height attaches
        // LinearLayout.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.width = questionImageWidth;
        layoutParams.height = questionImageHeight;
        // The margin goes on the left, top and right only, so there is no bottom gap below the
        // image.
        layoutParams.setMargins(questionImageMargin, questionImageMargin, questionImageMargin, 0);
        imageView.setLayoutParams(layoutParams);
        a.recycle();
    }

    /**
     * 设置数据。
     */
    public void setQuestionData(TopicContent data) {
        // The stem list must be non-null, since convertData iterates it directly.
        questionData = data.getTopicStems();
        List<MutuallyTextEntity> convertData = convertData(questionData);
        textView.setMutuallyText(convertData);
        // The image is hidden when the stem image list is null or empty; otherwise only its first
        // entry is used.
        if (!(data.getStemImg() != null && data.getStemImg().size() != 0)) {
            imageView.setVisibility(GONE);
        } else {
            questionImageSrc = data.getStemImg().get(0).getImgUrl();
            // A present but empty URL also hides the image, so no load is started.
            if (TextUtils.isEmpty(questionImageSrc)) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
                ImageLoader.with(getContext()).placeHolder(R.drawable.bg_image_default).load(questionImageSrc).into
                        (imageView, new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable res) {
                                // Example with a 600px cap: an 1800x1200 image has height not
                                // above width, so height becomes 600*1200/1800 = 400 and width
                                // 600; a 450x900 portrait becomes width 600*450/900 = 300, height
                                // 600. Integer division rounds down.
                                int height = res.getIntrinsicHeight();
                                int width = res.getIntrinsicWidth();
                                if (height > maxImageSize || width > maxImageSize) {
                                    if (height > width) { // 竖图
                                        width = (maxImageSize * width) / height;
                                        height = maxImageSize;
                                    } else {
                                        height = (maxImageSize * height) / width;
                                        width = maxImageSize;
                                    }
                                }
                                // These pixel sizes replace the width and height taken from XML in
                                // initAttr.
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.height = height;
                                params.width = width;
                                imageView.setLayoutParams(params);
                            }

                            // On failure the layout size is left as it was.
                            @Override
                            public void onFail() {

                            }
                        });
            }
        }
    }

    /**
     * Builds one segment per stem entry and keeps their order.
     */
    private List<MutuallyTextEntity> convertData(List<TopicValue> list) {
        List<MutuallyTextEntity> result = new ArrayList<>();
        for (TopicValue value : list) {
            MutuallyTextEntity entity = new MutuallyTextEntity();
            // Entries of type "$$" carry a URL and their own dimensions and become type 9 segments
            // with zoom off; every other entry becomes a type 1 segment holding its text content.
            if ("$$".equals(value.getType())) {
                entity.setText(value.getUrl());
                entity.setType(9);
                entity.setEnableZoom(false);
                int numHeight = 0;
                int numWidth = 0;
                // If getNumHeight throws, both sizes stay 0; if only getNumWidth throws, the
                // height is kept and the width stays 0.
                try {
                    numHeight = value.getNumHeight();
                    numWidth = value.getNumWidth();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                entity.setHeight(numHeight);
                entity.setWidth(numWidth);
            } else {
                entity.setText(value.getContent());
                entity.setType(1);
            }
            result.add(entity);
        }
        return result;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public int getQuestionTextColor() {
        return questionTextColor;
    }

    public void setQuestionTextColor(int questionTextColor) {
        this.questionTextColor = questionTextColor;
    }

    public int getQuestionTextSize() {
        return questionTextSize;
    }

    public void setQuestionTextSize(int questionTextSize) {
        this.questionTextSize = questionTextSize;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public int getQuestionImageWidth() {
        return questionImageWidth;
    }

    public void setQuestionImageWidth(int questionImageWidth) {
        this.questionImageWidth = questionImageWidth;
    }

    public int getQuestionImageHeight() {
        return questionImageHeight;
    }

    public void setQuestionImageHeight(int questionImageHeight) {
        this.questionImageHeight = questionImageHeight;
    }

    public String getQuestionImageSrc() {
        return questionImageSrc;
    }

    public void setQuestionImageSrc(String questionImageSrc) {
        this.questionImageSrc = questionImageSrc;
    }

    public int getQuestionImageMargin() {
        return questionImageMargin;
    }

    public void setQuestionImageMargin(int questionImageMargin) {
        this.questionImageMargin = questionImageMargin;
    }

    /**
     * 获取题目图片被点击的回调
     */
    public ImageClickCallback getImageClickCallback() {
        return imageClickCallback;
    }

    public void setImageClickCallback(ImageClickCallback imageClickCallback) {
        this.imageClickCallback = imageClickCallback;
    }

    /**
     * onClicked receives the stem list as a plain Object, which is null if no data has been set.
     */
    public interface ImageClickCallback {
        void onClicked(Object data);
    }
}
