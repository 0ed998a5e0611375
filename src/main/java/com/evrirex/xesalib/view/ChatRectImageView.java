/*
 * Shows a bitmap sized between bounds taken from the screen and dimension resources, and draws it
 * stretched into a rounded rectangle. setImageBitmap computes the display width and height, sets
 * LinearLayout params with extra margins, and stores the size in fields. onDraw later uses those
 * fields to build the drawing rectangle, so they stay zero until a non-null bitmap is set. The
 * isLeft attribute, read once at construction, shifts both the layout width and the drawn
 * rectangle.
 */
package com.evrirex.xesalib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrirex.xesalib.R;

public class ChatRectImageView extends ImageView {

    private Paint paint;

    private int width;

    private int height;


    /**
     * All four bounds are set in the constructor: the maximums from screen pixels, the minimums
     * from a dimension resource.
     */
    private float maxHeight = 0;

    private float maxWidth = 0;

    private float minHeight = 0;

    private float minWidth = 0;

    /**
     * Corner radius of the drawn rectangle, taken from margin_twinty.
     */
    private float rouadRadio;

    /**
     * These defaults are replaced by dimension resources in the constructor.
     */
    private float marginFive = 5;
    private float marginTen = 10;

    private RectF rect;

    private boolean isLeft = false;

    /**
     * 在引用的XML文件中的回调
     *
     * @param context  上下文
     * @param attrs    所有的属性
     * @param defStyle 默认样式
     */
    public ChatRectImageView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChatRectImageView);

        // Index 0 is the first attribute of the ChatRectImageView styleable; with null attrs, as
        // from the one-argument constructor, the default false is kept.
        isLeft = a.getBoolean(0, false);

        a.recycle();

        paint = new Paint();

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Integer division happens before the float assignment; for example, a 1920-pixel-high
        // screen gives 480 and a 1080-pixel-wide one gives 360.
        maxHeight = dm.heightPixels / 4;
        maxWidth = dm.widthPixels / 3;

        minHeight = getResources().getDimension(R.dimen.activity_horizontal_margin) * 3;
        minWidth = getResources().getDimension(R.dimen.activity_horizontal_margin) * 3;

        rouadRadio = getResources().getDimension(R.dimen.margin_twinty);

        marginFive = getResources().getDimension(R.dimen.margin_five);
        marginTen = getResources().getDimension(R.dimen.margin_ten);
    }

    /**
     * @param context 在非XML文件创建该对象的回调
     */
    public ChatRectImageView(Context context) {
        this(context, null);
    }

    /**
     * 在引用的XML文件中的回调
     *
     * @param context
     * @param attrs   所有属性
     */
    public ChatRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap only clears the image. The size must be known before layout params are set below.
        if (bm == null) {
            super.setImageBitmap(bm);
            return;
        }
        // These are fields, so the size computed here is the one drawbitm later uses for its
        // rectangle.
        width = bm.getWidth();
        height = bm.getHeight();
        //图片宽度大于最大宽度
        if (width > maxWidth) {
            //图片高度也大于最大高度，需要缩放
            if (height > maxHeight) {
                //图片宽度大于高度，需要宽度缩放，高度按比例缩放的宽度比例缩放
                if (width >= height) {
                    // Example with maxWidth 360 and maxHeight 480: a 1000 by 800 bitmap becomes
                    // 360 by 288; since width is at least height, the new height cannot exceed
                    // maxWidth.
                    height = (int) (height * (maxWidth / width));
                    width = (int) maxWidth;
                } else {
                    //图片高度大于宽度，需要高度缩放，宽度按比例缩放的宽度比例缩放
                    float scale = Math.min(maxWidth / width, maxHeight / height);
                    // Example: 600 by 1200 gives scale min(0.6, 0.4) = 0.4, so 240 by 480, which
                    // fits both bounds.
                    width = (int) (width * scale);
                    height = (int) (height * scale);
                }
            }
            //图片高度小于最小高度，宽度设为最大宽度，高度按比例缩放
            else if (height < minHeight) {
                // A wide, short bitmap is set to maxWidth and its height shrinks in the same
                // ratio, so it may stay below minHeight.
                height = (int) (height * (maxWidth / width));
                width = (int) maxWidth;
            }
            //图片高度大于最小高度
            else {
                //图片宽高相等的特殊情况
                if (width == height) {
                    width = (int) maxWidth;
                    height = (int) maxWidth;
                }
                //宽高不等，宽度设为最大宽度，高度按比例缩放
                else {
                    height = (int) (height * (maxWidth / width));
                    width = (int) maxWidth;
                }

            }
        }
        //图片宽度不大于最大宽度
        else {
            //图片宽度小于最小宽度
            if (width < minWidth) {
                //图片高度大于最大高度
                if (height > maxHeight) {
                    //图片宽度按比例缩放，高度保持最大高度
                    width = (int) (width * (maxHeight / height));
                    height = (int) maxHeight;
                }
                //图片高度小于最小高度
                else if (height < minHeight) {
                    //保持原尺寸，什么都不做
                } else {
                    //小于最大高度，大于最小高度，重置图片高度
                    height = (int) maxHeight;
                }

            }
            //图片宽度大于最小宽度
            else {
                if (height > maxHeight) {
                    width = (int) (width * (maxHeight / height));
                    height = (int) maxHeight;
                } else if (height < minHeight) {
                    //什么都不做
                } else {
                    // This branch can also enlarge: with the bounds above, 200 by 100 becomes 360
                    // by 180, and 100 by 200 gets scale min(3.6, 2.4) = 2.4, becoming 240 by 480.
                    if (width >= height) {
                        height = (int) (height * (maxWidth / width));
                        width = (int) maxWidth;
                    } else {
                        float scale = Math.min(maxWidth / width, maxHeight / height);
                        width = (int) (width * scale);
                        height = (int) (height * scale);
                    }
                }
            }
        }
        if (isLeft) {
            // The left variant adds marginTen plus marginFive to the width, and the right variant
            // adds marginTen minus twice marginFive, which is zero when margin_ten is exactly
            // twice margin_five. Both add marginFive to the height, and each margin sum is
            // truncated to int.
            setLayoutParams(new LinearLayout.LayoutParams(
                    width + (int) (marginTen + marginFive),
                    height + (int) marginFive));
        } else {
            setLayoutParams(new LinearLayout.LayoutParams(
                    width + (int) (marginTen - marginFive * 2),
                    height + (int) marginFive));
        }
        super.setImageBitmap(bm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap images = null;
        try {
            // For any drawable that is not a BitmapDrawable, the default chat image is decoded
            // from resources on every draw.
            if (getDrawable() instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
                images = bitmapDrawable.getBitmap();
            } else {
                images = BitmapFactory.decodeResource(getResources(), R.drawable.chat_img_default);
            }
            drawbitm(canvas, images);
        } catch (OutOfMemoryError memoryError) {
            // If decoding or drawing runs out of memory, the plain ImageView drawing is used
            // instead.
            super.onDraw(canvas);
        }
    }

    private void drawbitm(Canvas canvas, Bitmap images) {
        // A null bitmap draws nothing, not even the superclass content.
        if (images != null) {
            BitmapShader bitmapShader = new BitmapShader(images, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            // Coordinates come from the width and height fields set in setImageBitmap; the left
            // variant moves the right edge out by marginTen to fill its wider layout width.
            rect = new RectF(marginFive, marginFive, width, height);
            if (isLeft) {
                rect = new RectF(marginTen - marginFive * 2, marginFive, width + marginTen, height);
            }
            RectF dst = new RectF(0, 0, images.getWidth(), images.getHeight());
            // Although it starts as the canvas matrix, setRectToRect below overwrites all its
            // values, so the shader only maps bitmap bounds onto rect.
            Matrix shaderMatrix = canvas.getMatrix();
            // CENTER表示图片在View中居中并保持比例不变
            // FILL表示将图片拉伸到matrix_bitmap_dst的大小，不保持比例
            // START表示将图片的左上角置于bitmap_dst的左上角
            // END表示将图片的右下角置于bitmap_dst的右下角
            shaderMatrix.setRectToRect(dst, rect, Matrix.ScaleToFit.FILL);
            bitmapShader.setLocalMatrix(shaderMatrix);
            // The paint field is reused across draws; its shader is replaced on each call.
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);
            canvas.drawRoundRect(rect, rouadRadio, rouadRadio, paint);
        }
    }
}
