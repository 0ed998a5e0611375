/*
 * Sizes a GLTextureView to the video so the picture keeps its aspect ratio under the global
 * BookVpConfigure.scaleMode. setVideoSize and setRotation store their value and request a new
 * layout only when it changes, and onMeasure reads both. For 90 or 270 degree rotation the two
 * measure specs are swapped before use. SCALE_TO_FILL takes the spec sizes as given. The other
 * modes, once the video size is known, branch on whether each spec is AT_MOST or EXACTLY and
 * resize one side to match the video ratio.
 */
package com.garrora.publish.video.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.config.BookVpConfigure;
import com.garrora.publish.video.player.mode.BookVpScaleMode;

/**
 * 自定义TextureView
 *  用来处理播放器如下三个需求
 *      1、媒体的播放的角度，旋转90或270度时交换宽高测度
 *      2、播放视频的大小，根据视频尺寸计算显示的宽高
 *      3、处理视频渲染模式
 *          1)、AspectFit
 *          2)、AspectFill
 *          3)、ToFill
 */
public class BookVpTextureViewNew extends GLTextureView {

    private final String TAG = getClass().getSimpleName();

    //当前视频的宽度
    public int currentVideoWidth = 0;

    //当前视频的高度
    public int currentVideoHeight = 0;

    public BookVpTextureViewNew(Context context) {
        super(context);
    }

    public BookVpTextureViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookVpTextureViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BookVpTextureViewNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置显示视频的宽度和高度
     *
     * @param _currentVideoWidth  播放时实际的宽度
     * @param _currentVideoHeight 播放时实际的高度
     */
    public void setVideoSize(int _currentVideoWidth, int _currentVideoHeight)
    {
        // Logs every call, including calls with unchanged sizes.
        BookLogger.d("内容视频","isClassRoom_sourse_currentVideoWidth== " + _currentVideoWidth + "  _currentVideoHeight== " + _currentVideoHeight);
        // Skips layout when nothing changed, because a layout request re-runs onMeasure.
        if (currentVideoWidth != _currentVideoWidth || currentVideoHeight != _currentVideoHeight)
        {
            currentVideoWidth = _currentVideoWidth;
            currentVideoHeight = _currentVideoHeight;
            requestLayout();
        }
    }

    /**
     * 设置视频的角度
     *
     * @param rotation 角度
     */
    @Override
    public void setRotation(float rotation) {
        // Measurement depends on rotation, so any change triggers a new layout.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // These hold whole measure specs, mode bits included, not plain sizes.
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        int rotation = (int) getRotation();//视频角度转换
        // The rotation is truncated to int, so 90.5 counts as 90 while -90 matches neither case.
        if (rotation == 90 || rotation == 270) {//旋转90或270度时交换宽高测度
            width = heightMeasureSpec;
            height = widthMeasureSpec;
        }

        // getDefaultSize returns the spec size for AT_MOST and EXACTLY and the video size for
        // UNSPECIFIED. These values are kept only while the video size is unknown.
        int newW = View.getDefaultSize(currentVideoWidth, width);//视频尺寸未知时使用的默认测度
        int newH = View.getDefaultSize(currentVideoHeight, height);
        // Scale modes are compared by ordinal, and every mode except SCALE_TO_FILL goes through
        // the aspect logic.
        if (BookVpConfigure.scaleMode.ordinal() != BookVpScaleMode.SCALE_TO_FILL.ordinal()) {
            // 处理等比拉伸
            if (currentVideoWidth > 0 && currentVideoHeight > 0) {
                int widthSpecMode = MeasureSpec.getMode(width);
                int widthSpecSize = MeasureSpec.getSize(width);
                int heightSpecMode = MeasureSpec.getMode(height);
                int heightSpecSize = MeasureSpec.getSize(height);

                // For AT_MOST on both sides, the box is shrunk (fit) or grown (fill) along one
                // side to match the video ratio.
                if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
                    float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;//首先看下宽高比例
                    // Stays 0 for any mode other than fit and fill, so shouldBeWider is false for
                    // those modes.
                    float displayAspectRatio = 0.0F;
                    //视频的宽高比，只在AspectFit和AspectFill模式下计算
                    if (BookVpConfigure.scaleMode.ordinal() == BookVpScaleMode.SCALE_ASPECT_FIT.ordinal()
                            || BookVpConfigure.scaleMode.ordinal() == BookVpScaleMode.SCALE_ASPECT_FILL.ordinal()) {
                        displayAspectRatio = (float) currentVideoWidth / (float) this.currentVideoHeight;
                    }

                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                    if (BookVpConfigure.scaleMode.ordinal() == BookVpScaleMode.SCALE_ASPECT_FIT.ordinal()) {
                        if (shouldBeWider) {
                            // For example, a 1080x1920 box (ratio 0.5625) with a 1920x1080 video
                            // (ratio 1.78) is wider, so the height becomes 1080/1.78 = 607, giving
                            // 1080x607.
                            heightSpecSize = (int) ((float) widthSpecSize / displayAspectRatio);
                        } else {
                            widthSpecSize = (int) ((float) heightSpecSize * displayAspectRatio);
                        }
                    } else if (BookVpConfigure.scaleMode.ordinal() == BookVpScaleMode.SCALE_ASPECT_FILL.ordinal()) {
                        if (shouldBeWider) {
                            // In the same case fill scales the width up, giving 1920*1.78 = 3413
                            // by 1920, which is larger than the box.
                            widthSpecSize = (int) ((float) heightSpecSize * displayAspectRatio);
                        } else {
                            heightSpecSize = (int) ((float) widthSpecSize / displayAspectRatio);
                        }
                    } else {
                        if (shouldBeWider) {
                            // too wide, fit video within widthSpecSize
                            widthSpecSize = Math.min(currentVideoWidth, widthSpecSize);
                            heightSpecSize = (int) (widthSpecSize / displayAspectRatio);
                        } else {
                            // too tall, fit video within heightSpecSize
                            heightSpecSize = Math.min(currentVideoHeight, heightSpecSize);
                            widthSpecSize = (int) (heightSpecSize * displayAspectRatio);
                        }
                    }

                } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                    // 宽高比阈值：高大于宽时为0.48，否则为2
                    float widthThreshold;
                    // Both specs carry the same EXACTLY mode bits, so comparing the raw ints
                    // orders them the same way as their sizes.
                    if (height > width) {
                        widthThreshold = 0.48f;
                    } else {
                        widthThreshold = 2f;
                    }

                    float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                    if (BookVpConfigure.scaleMode.ordinal() == BookVpScaleMode.SCALE_ASPECT_FILL.ordinal()) {
                        // Fill grows a side only when the box ratio reaches the threshold. For
                        // example, a portrait box of 1080x1920 has ratio 0.5625, which passes
                        // 0.48, and a 1920x1080 video (1920*1920 > 1080*1080) widens it to
                        // 1920*1920/1080 = 3413. Below the threshold it shrinks a side, like fit.
                        if (specAspectRatio >= widthThreshold) {
                            // Cross-multiplication compares the video ratio with the box ratio
                            // without dividing. Equal ratios leave both sides unchanged.
                            if (currentVideoWidth * heightSpecSize >= widthSpecSize * currentVideoHeight) {
                                if (currentVideoWidth * heightSpecSize > widthSpecSize * currentVideoHeight) {
                                    widthSpecSize = (currentVideoWidth * heightSpecSize) / currentVideoHeight;
                                }
                            } else {
                                heightSpecSize = (currentVideoHeight * widthSpecSize) / currentVideoWidth;
                            }
                        } else {
                            if (currentVideoWidth * heightSpecSize < widthSpecSize * currentVideoHeight) {
                                widthSpecSize = (currentVideoWidth * heightSpecSize) / currentVideoHeight;
                            } else if (currentVideoWidth * heightSpecSize > widthSpecSize * currentVideoHeight) {
                                heightSpecSize = (currentVideoHeight * widthSpecSize) / currentVideoWidth;
                            }
                        }

                    } else if (BookVpConfigure.scaleMode.ordinal() == BookVpScaleMode.SCALE_ASPECT_FIT.ordinal()) {
                        // For example, a 1080x1920 box with a 1920x1080 video gives 1920*1920 >
                        // 1080*1080, so the height becomes 1080*1080/1920 = 607.
                        if (currentVideoWidth * heightSpecSize < widthSpecSize * currentVideoHeight) {
                            widthSpecSize = (currentVideoWidth * heightSpecSize) / currentVideoHeight;
                        } else if (currentVideoWidth * heightSpecSize > widthSpecSize * currentVideoHeight) {
                            heightSpecSize = (currentVideoHeight * widthSpecSize) / currentVideoWidth;
                        }
                    }
                } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                    // 宽度确定，高度按视频比例计算，超出AT_MOST上限时保持上限
                    int scaledH = currentVideoHeight * widthSpecSize / currentVideoWidth;
                    // For example, an exact width of 1080, an AT_MOST height of 500 and a
                    // 1920x1080 video give scaledH = 607. That exceeds 500, so the height stays
                    // 500 and the ratio is not kept.
                    if (heightSpecMode != MeasureSpec.AT_MOST || scaledH <= heightSpecSize) {
                        heightSpecSize = scaledH;
                    }
                } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                    // 高度确定，宽度按视频比例计算，超出AT_MOST上限时保持上限
                    int scaledW = currentVideoWidth * heightSpecSize / currentVideoHeight;
                    if (widthSpecMode != MeasureSpec.AT_MOST || scaledW <= widthSpecSize) {
                        widthSpecSize = scaledW;
                    }
                } else {
                    // 宽高都不确定，以视频尺寸为准并受AT_MOST上限约束
                    int scaledW;
                    // For example, AT_MOST 800x400 with a 1920x1080 video: the height is over its
                    // limit, so scaledW = 400*1920/1080 = 711. That fits in 800, so the size is
                    // 711x400.
                    if (heightSpecMode == MeasureSpec.AT_MOST && currentVideoHeight > heightSpecSize) {
                        scaledW = heightSpecSize * currentVideoWidth / currentVideoHeight;
                    } else {
                        scaledW = currentVideoWidth;
                        heightSpecSize = currentVideoHeight;
                    }
                    if (widthSpecMode == MeasureSpec.AT_MOST && scaledW > widthSpecSize) {
                        heightSpecSize = currentVideoHeight * widthSpecSize / currentVideoWidth;
                    } else {
                        widthSpecSize = scaledW;
                    }
                }
                // Overrides the default sizes from getDefaultSize now that a video size is known.
                newW = widthSpecSize;
                newH = heightSpecSize;
            }
        } else {
            // Fills the spec sizes directly and ignores the video ratio, so the picture can
            // stretch.
            newW = MeasureSpec.getSize(width);
            newH = MeasureSpec.getSize(height);
        }

        setMeasuredDimension(newW, newH);

    }
}
