/*
 * Inflates the teacher detail header and fills it from a TeacherDetailInfoEntity.BaseInfo: name
 * and title text, an avatar, a background image and a wrap of tag labels. fillData stores the
 * entity and fillUi pushes it into the views. Both images load asynchronously through ImageLoader,
 * so they can appear after the text. The avatar is scaled to the width of the
 * TeacherDetailTeacherPhotoView and waits for that view's layout when it has no width yet.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;

import java.util.List;

public class TeacherDetailHeaderLayout extends RelativeLayout {

    private Context mContext;
    private TextView mTeacherNameTv;
    private TextView mTeacherPositonTv;
    private FlexboxLayout mFlexBoxLayout;
    private TeacherDetailTeacherPhotoView mHeadIv;
    private ImageView mHeaderBackgroud;
    private TeacherDetailInfoEntity.BaseInfo mData;

    public TeacherDetailHeaderLayout(Context context) {
        super(context);

        init(context);
    }

    public TeacherDetailHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TeacherDetailHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Runs from every constructor. Inflating with attachToRoot true makes the layout this
     * RelativeLayout's children, so findViewById works straight afterwards.
     */
    private void init(Context context) {
        mContext = context;
        //加载View布局
        LayoutInflater.from(context).inflate(R.layout.layout_teacher_detail_header, this, true);
        mTeacherNameTv = findViewById(R.id.mall_teacher_detail_header_name);
        mTeacherPositonTv = findViewById(R.id.mall_teacher_detail_header_position);
        mFlexBoxLayout = findViewById(R.id.mall_teacher_detail_flbox);
        mHeadIv = findViewById(R.id.mall_teacher_detail_head_teacher_touxiang);
        mHeaderBackgroud = findViewById(R.id.mall_teacher_detail_header_bg);
    }

    /**
     * A null list leaves the current labels in place; any other list, even an empty one, clears
     * them and adds one label per string.
     */
    private void fillBoxLayout(List<String> strings) {
        if (strings == null) {
            return;
        }
        if (mFlexBoxLayout.getChildCount() > 0) {
            mFlexBoxLayout.removeAllViews();
        }
        for (int i = 0; i < strings.size(); i++) {
            String s = strings.get(i);
            TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_teacher_detail_header_lable, null);
            view.setText(s);
            mFlexBoxLayout.addView(view);
            // The inflate call passes a null root, so the label has no params until addView
            // assigns the FlexboxLayout ones; this cast depends on that order.
            FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) view.getLayoutParams();
            // Right and bottom margins of 8dp separate neighbouring labels and rows.
            lp.setMargins(0, 0, XesDensityUtils.dp2px(8), XesDensityUtils.dp2px(8));
            view.setLayoutParams(lp);
        }
    }

    /**
     * Null input is ignored, and the previously shown data stays.
     */
    public void fillData(TeacherDetailInfoEntity.BaseInfo data) {
        if (data != null) {
            mData = data;
            fillUi();
        }
    }

    private void fillUi() {
        if (mData != null) {
            mTeacherNameTv.setText(mData.name);
            mTeacherPositonTv.setText(mData.teacherTitle);

            //加载头像
            ImageLoader.with(mContext).load(mData.avatar).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        // The avatar is scaled to mHeadIv's width, waiting for layout if it has no width yet.
                        // Drawables that are not a BitmapDrawable are ignored.
                        final Bitmap source = bitmapDrawable.getBitmap();
                        if (mHeadIv.getWidth() > 0) {
                            Bitmap scaleBitmap = scaleMatrix(source, mHeadIv.getWidth());
                            mHeadIv.setBitmap(scaleBitmap);
                        } else {
                            mHeadIv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                    // The listener removes itself on the first layout with a
                                    // nonzero width, so the avatar is scaled and set once.
                                    if (v.getWidth() > 0) {
                                        v.removeOnLayoutChangeListener(this);
                                        mHeadIv.setBitmap(scaleMatrix(source, v.getWidth()));
                                    }
                                }
                            });
                        }
                    }

                }

                @Override
                public void onFail() {

                }

            });
            // The background is shown unscaled. A null drawable or a failed load keeps whatever
            // image was there before.
            ImageLoader.with(mContext).load(mData.backgroundUrl).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    if (drawable != null) {
                        mHeaderBackgroud.setImageDrawable(drawable);
                    }
                }

                @Override
                public void onFail() {

                }
            });
            //FlexBoxLayout填充数据
            fillBoxLayout(mData.tags);
        }
    }

    /**
     * Applies a uniform scale so the result is exactly width pixels wide and keeps the aspect
     * ratio, with filtering. Example: a 200x300 source with width 100 gives a scale of 0.5 and a
     * 100x150 bitmap.
     */
    public static Bitmap scaleMatrix(Bitmap bitmap, int width) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        float scale = width * 1.0f / w;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

}
