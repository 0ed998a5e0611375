/*
 * A texture view whose measurement shapes the view to the current video's aspect ratio within the
 * parent's constraints, with scaleMode choosing how that ratio is applied or whether it is
 * ignored. setVideoSize and setRotation request a new layout only when their value actually
 * changes. onMeasure reads the stored video size, the rotation and scaleMode on each pass. At a
 * rotation of 90 or 270 degrees, the parent's width and height specs are swapped before measuring.
 */
package com.garrora.publish.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.publish.framework.logger.BookLogger;

public class BookPlayerTextureViewNew extends BookPlayerTextureView {
    private final String TAG = this.getClass().getSimpleName();
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;
    /**
     * Read by onMeasure on each pass; assigning it directly does not request a layout.
     */
    public int scaleMode = 0;

    public BookPlayerTextureViewNew(Context context) {
        super(context);
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    public BookPlayerTextureViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    public BookPlayerTextureViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    public BookPlayerTextureViewNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    public void setVideoSize(int width, int height) {
        BookLogger.e("内容视频", "isClassRoom_sourse_currentVideoWidth== " + width);
        BookLogger.e("内容视频", "isClassRoom_sourse_currentVideoHeight== " + height);
        // Equal sizes skip the layout pass, though both values are logged either way.
        if (currentVideoWidth != width || currentVideoHeight != height) {
            currentVideoWidth = width;
            currentVideoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        float oldDegree = getRotation();
        // Rotation decides which spec is treated as the width in onMeasure, so a change needs a
        // fresh measure.
        if (rotation != oldDegree) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int iw, int ih) {
        int degree = (int) getRotation();
        if (degree == 90 || degree == 270) {
            // XOR swap without a temporary: from iw = a and ih = b, the three steps leave iw = b
            // and ih = a, mode bits included. Only exactly 90 or 270 after truncation matches, so
            // -90 does not.
            iw = iw ^ ih;
            ih = iw ^ ih;
            iw = iw ^ ih;
        }

        // The video size under UNSPECIFIED, otherwise the spec size; these values stand while no
        // video size is known.
        int width = View.getDefaultSize(currentVideoWidth, iw);
        int height = View.getDefaultSize(currentVideoHeight, ih);

        // scaleMode 为 2 时不按视频宽高比调整尺寸
        if (scaleMode != 2) {
            if (currentVideoWidth > 0 && currentVideoHeight > 0) {
                int widthSpecMode = MeasureSpec.getMode(iw);
                int widthSpecSize = MeasureSpec.getSize(iw);
                int heightSpecMode = MeasureSpec.getMode(ih);
                int heightSpecSize = MeasureSpec.getSize(ih);
                // Both sides bounded: the video ratio is compared with the box ratio. For a
                // 400x300 box (1.333) and a 1920x1080 video (1.778), mode 0 keeps width 400 and
                // sets height to (int)(400 / 1.778) = 225. Mode 1 keeps height 300 and sets width
                // to (int)(300 * 1.778) = 533, past the box.
                if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
                    float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                    float displayAspectRatio = 0.0F;
                    if (scaleMode == 0 || scaleMode == 1) {
                        displayAspectRatio = (float) currentVideoWidth / (float) currentVideoHeight;
                    }
                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                    if (scaleMode == 0) {
                        if (shouldBeWider) {
                            height = (int) ((float) widthSpecSize / displayAspectRatio);
                        } else {
                            width = (int) ((float) heightSpecSize * displayAspectRatio);
                        }
                    } else {
                        if (scaleMode == 1) {
                            if (shouldBeWider) {
                                width = (int) ((float) heightSpecSize * displayAspectRatio);
                            } else {
                                height = (int) ((float) widthSpecSize / displayAspectRatio);
                            }
                        } else {
                            if (shouldBeWider) {
                                width = Math.min(currentVideoWidth, widthSpecSize);
                                height = (int) ((float) width / displayAspectRatio);
                            } else {
                                height = Math.min(currentVideoHeight, heightSpecSize);
                                width = (int) ((float) height * displayAspectRatio);
                            }
                        }
                    }
                } else {
                    if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                        // Compares the raw spec values and picks the threshold that selects which
                        // mode-1 branch runs.
                        boolean lowResolution = ih > iw;
                        float aspectRatioThreshold = lowResolution ? 0.48f : 2.0f;
                        float widthHeightRatio = (float) widthSpecSize / (float) heightSpecSize;
                        if (scaleMode == 1) {
                            if (widthHeightRatio >= aspectRatioThreshold) {
                                // Cross-multiplying compares ratios without float division. For a
                                // 1920x1080 video in an exact 800x360 box (ratio 2.22, not below
                                // 2.0), 691200 < 864000, so height becomes 1080 * 800 / 1920 =
                                // 450, which grows past the box.
                                if (currentVideoWidth * heightSpecSize > currentVideoHeight * widthSpecSize) {
                                    width = currentVideoWidth * heightSpecSize / currentVideoHeight;
                                } else if (currentVideoWidth * heightSpecSize < currentVideoHeight * widthSpecSize) {
                                    height = currentVideoHeight * widthSpecSize / currentVideoWidth;
                                }
                            } else {
                                // Below the threshold, the comparisons are reversed, so the
                                // mismatched side shrinks to fit inside the box instead.
                                if (currentVideoWidth * heightSpecSize < currentVideoHeight * widthSpecSize) {
                                    width = currentVideoWidth * heightSpecSize / currentVideoHeight;
                                } else if (currentVideoWidth * heightSpecSize > currentVideoHeight * widthSpecSize) {
                                    height = currentVideoHeight * widthSpecSize / currentVideoWidth;
                                }
                            }
                        } else if (scaleMode == 0) {
                            // Mode 0 shrinks whichever side is too long for the video's ratio,
                            // keeping the whole frame inside the box.
                            if (currentVideoWidth * heightSpecSize < currentVideoHeight * widthSpecSize) {
                                width = currentVideoWidth * heightSpecSize / currentVideoHeight;
                            } else if (currentVideoWidth * heightSpecSize > currentVideoHeight * widthSpecSize) {
                                height = currentVideoHeight * widthSpecSize / currentVideoWidth;
                            }
                        }

                    } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                        // Exact width: height follows the video ratio, for example 720 * 1080 /
                        // 1280 = 607 for a 1280x720 video. An AT_MOST height cap can then cut it,
                        // which breaks the ratio.
                        height = currentVideoHeight * widthSpecSize / currentVideoWidth;
                        if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                            height = heightSpecSize;
                        }
                        width = widthSpecSize;
                    } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                        width = currentVideoWidth * heightSpecSize / currentVideoHeight;
                        if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                            width = widthSpecSize;
                        }
                        height = heightSpecSize;
                    } else {
                        // Neither side exact: start from the video's own size, scale down to an
                        // AT_MOST height, then to an AT_MOST width; the width check runs second,
                        // so it wins when both limits apply.
                        width = currentVideoWidth;
                        height = currentVideoHeight;
                        if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                            height = heightSpecSize;
                            width = currentVideoWidth * height / currentVideoHeight;
                        }

                        // 宽度超出限制时，等比例缩小
                        if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                            // 以宽为基准等比例缩放高度
                            width = widthSpecSize;
                            height = currentVideoHeight * width / currentVideoWidth;
                        }
                    }
                }
            }
        } else {
            // Spec sizes taken as given, ignoring the video ratio and the spec modes.
            width = MeasureSpec.getSize(iw);
            height = MeasureSpec.getSize(ih);
        }

        setMeasuredDimension(width, height);
    }
}
