package com.evrirex.parentsmeeting.widget.blurpopupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

/**
 * 盖在页面上的弹窗：背景为页面截图的模糊图（或 setAlphaColor 给的颜色），内容按显示方式摆放。
 * 显示方式：0 居中，1 贴底（offset 为离底距离），2 贴顶（offset 为离顶距离），
 * 3 从 offset 处往下铺满（其上方不被遮住，点在上方的触摸 y 为负）。
 * 默认点内容以外不关闭（setOusideEnable(true) 打开）。
 */
public class BlurPopupWindow {

    public static final int SHOW_CENTER = 0;
    public static final int SHOW_BOTTOM = 1;
    public static final int SHOW_TOP = 2;
    public static final int SHOW_BELOW_OFFSET = 3;

    /** 背景模糊前把截图缩小的倍数与模糊半径 */
    private static final int BLUR_SCALE = 8;
    private static final int BLUR_RADIUS = 4;
    private static final int DIM_COLOR = 0x66000000;

    private final PopupWindow mPopupWindow;

    private BlurPopupWindow(PopupWindow popupWindow) {
        mPopupWindow = popupWindow;
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public interface OnPopupDismissListener {
        void onDismiss();
    }

    public interface OnPopupTouchInterceptor {
        boolean onTouchInterceptor(View view, MotionEvent event);
    }

    public static class Builder {
        private final Context mContext;
        private final Activity mActivity;
        private View mContentView;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mShowType = SHOW_CENTER;
        private int mOffset;
        private Integer mAlphaColor;
        private boolean mFocus = true;
        private boolean mOutsideEnable;
        private OnPopupDismissListener mOnPopupDismissListener;
        private OnPopupTouchInterceptor mOnPopupTouchInterceptor;
        private BlurPopupWindow mWindow;

        public Builder(Activity activity) {
            this(activity, activity);
        }

        public Builder(Context context, Activity activity) {
            mContext = context;
            mActivity = activity;
        }

        public Builder setShowAtLocationType(int type) {
            return setShowAtLocationType(type, 0);
        }

        public Builder setShowAtLocationType(int type, int offset) {
            mShowType = type;
            mOffset = offset;
            return this;
        }

        public Builder setContentView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public Builder setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            mLayoutParams = layoutParams;
            return this;
        }

        public Builder setAlphaColor(int color) {
            mAlphaColor = color;
            return this;
        }

        public Builder setFocus(boolean focus) {
            mFocus = focus;
            return this;
        }

        public Builder setOusideEnable(boolean outsideEnable) {
            mOutsideEnable = outsideEnable;
            return this;
        }

        public Builder setOnPopupDismissListener(OnPopupDismissListener listener) {
            mOnPopupDismissListener = listener;
            return this;
        }

        public Builder setOnPopupTouchInterceptor(OnPopupTouchInterceptor interceptor) {
            mOnPopupTouchInterceptor = interceptor;
            return this;
        }

        public boolean isShowing() {
            return mWindow != null && mWindow.isShowing();
        }

        public void dismiss() {
            if (mWindow != null) {
                mWindow.dismiss();
            }
        }

        /** 在 anchor 所在窗口上显示，返回显示中的弹窗 */
        public BlurPopupWindow show(View anchor) {
            dismiss();
            View root = anchor.getRootView();
            int rootHeight = root.getHeight() > 0 ? root.getHeight()
                    : mActivity.getResources().getDisplayMetrics().heightPixels;
            int top = mShowType == SHOW_BELOW_OFFSET ? mOffset : 0;

            RelativeLayout container = new RelativeLayout(mContext);
            container.setBackground(createBackground(root, top));
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            RelativeLayout.LayoutParams lp = mLayoutParams instanceof RelativeLayout.LayoutParams
                    ? (RelativeLayout.LayoutParams) mLayoutParams
                    : new RelativeLayout.LayoutParams(
                    mLayoutParams != null ? mLayoutParams.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    mLayoutParams != null ? mLayoutParams.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (mShowType) {
                case SHOW_BOTTOM:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.bottomMargin = mOffset;
                    break;
                case SHOW_TOP:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.topMargin = mOffset;
                    break;
                case SHOW_BELOW_OFFSET:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                default:
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
            }
            container.addView(mContentView, lp);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOutsideEnable) {
                        dismiss();
                    }
                }
            });
            mContentView.setClickable(true);

            final PopupWindow popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                    rootHeight - top, mFocus);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(mOutsideEnable);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mOnPopupTouchInterceptor != null && mOnPopupTouchInterceptor.onTouchInterceptor(v, event);
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mOnPopupDismissListener != null) {
                        mOnPopupDismissListener.onDismiss();
                    }
                }
            });
            mWindow = new BlurPopupWindow(popupWindow);
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, top);
            return mWindow;
        }

        /** 给定颜色；否则页面 top 以下部分截图后缩小、模糊，再盖一层暗色 */
        private Drawable createBackground(View root, int top) {
            if (mAlphaColor != null) {
                return new ColorDrawable(mAlphaColor);
            }
            int width = root.getWidth() / BLUR_SCALE;
            int height = (root.getHeight() - top) / BLUR_SCALE;
            if (width <= 0 || height <= 0) {
                return new ColorDrawable(DIM_COLOR);
            }
            Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            canvas.scale(1f / BLUR_SCALE, 1f / BLUR_SCALE);
            canvas.translate(0, -top);
            root.draw(canvas);
            Bitmap blurred = FastBlur.fastBlur(shot, BLUR_RADIUS);
            shot.recycle();
            return new LayerDrawable(new Drawable[]{
                    new BitmapDrawable(mActivity.getResources(), blurred), new ColorDrawable(DIM_COLOR)});
        }
    }
}
