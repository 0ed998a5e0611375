/*
 * Extends ImageView with delayed asynchronous loading that can show a loading overlay while a
 * request runs and a tap-to-retry overlay when it fails. To add an overlay, showLoading takes this
 * view out of its parent and inserts a new RelativeLayout at the same child index. That layout
 * holds this view with the overlay centred on top, and hideLoading reverses the swap.
 * mImgLoadRunable keeps the last load so the retry overlay can run it again, and
 * mCurrentLoadStatus decides whether showLoading builds a new overlay. Both overlays depend on the
 * isShowLoading and isShowRefresh attributes, which only the attribute-taking constructors read.
 */
package com.evrirex.parentsmeeting.widget.loadingrefreshimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.base.R;

/**
 * 带加载和加载失败点击再次加载的图片显示view
 */
public class LoadingRefreshImageView extends ImageView {

    private static Logger logger = LoggerFactory.getLogger(LoadingRefreshImageView.class.getSimpleName());
    /**
     * 是否显示加载的过程
     */
    private boolean mIsShowLoading = false;

    /**
     * 是否显示加载失败的刷新
     */
    private boolean mIsShowRefresh = false;

    private Context mContext;

    /**
     * 加载图片runnable
     */
    private Runnable mImgLoadRunable;

    /**
     * 加载时显示的view
     */
    private View mLoadingView;

    /**
     * 加载失败显示的view
     */
    private View mRefreshView;

    /**
     * imageview原来在父布局的位置
     */
    private int mViewIndex;

    /**
     * Wrapper layout that stands in for this view in its parent while an overlay is shown; it is
     * null whenever no wrapper is installed.
     */
    private ViewGroup mRelativeViewGroup;

    /**
     * 默认图片资源
     */
    private int mDefaultImageResource = R.drawable.bg_image_default;

    /**
     * 图片加载状态
     */
    private static final int NO_IMG_LOAD = 1;
    private static final int IMG_LOADING = 2;
    private static final int IMG_LOAD_FAILED = 3;
    private static final int IMG_LOAD_SUCCESS = 4;

    /**
     * 当前加载状态
     */
    private int mCurrentLoadStatus = NO_IMG_LOAD;


    /**
     * Reads no attributes, so both overlay flags stay false and images load without any overlay.
     */
    public LoadingRefreshImageView(Context context) {
        super(context);
        mContext = context;
    }

    public LoadingRefreshImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both flags come from the LoadingRefreshImageView styleable and default to false; recycle
     * must come after the reads.
     */
    public LoadingRefreshImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingRefreshImageView, defStyle, 0);
        mIsShowLoading = array.getBoolean(R.styleable.LoadingRefreshImageView_isShowLoading, false);
        mIsShowRefresh = array.getBoolean(R.styleable.LoadingRefreshImageView_isShowRefresh, false);
        array.recycle();


    }

    /**
     * Receives the result of a showImage call; in the two-path variant only the target image
     * reports success, while a failure at either stage reports failed.
     */
    public interface ILoadImageCallback {
        void success(Drawable bitmap);

        void failed();
    }

    /**
     * 延迟异步加载图片
     */
    public void showImage(final String imgPath, final ILoadImageCallback callback) {

        // Stored so the retry overlay can repeat exactly the same load; each run first resets the
        // view to mDefaultImageResource, which is read at run time.
        mImgLoadRunable = new Runnable() {
            @Override
            public void run() {
                setImageResource(mDefaultImageResource);
                if (mIsShowLoading)
                    showLoading();
                // The status is set to loading only after showLoading, because showLoading builds
                // an overlay only from the not-loaded or failed states. That ordering lets a retry
                // after failure swap the refresh view for a new loading view.
                mCurrentLoadStatus = IMG_LOADING;


                // Placeholder and error images both use mDefaultImageResource, so a failed load
                // leaves the default image showing beneath any refresh overlay.
                ImageLoader.with(mContext.getApplicationContext()).load(imgPath).placeHolder
                        (mDefaultImageResource).error(mDefaultImageResource).into
                        (LoadingRefreshImageView.this, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        if (mIsShowLoading)
                            hideLoading();
                        mCurrentLoadStatus = IMG_LOAD_SUCCESS;
                        if (callback != null) {
                            callback.success(drawable);
                        }


                    }

                    @Override
                    public void onFail() {
                        XesToastUtils.showToast(mContext, "图片加载失败");
                        // With retry enabled, the refresh overlay replaces the loading view inside
                        // the wrapper; otherwise the wrapper is removed and this view is put back
                        // into its parent.
                        if (mIsShowRefresh) {
                            showRefresh();
                        } else {
                            hideLoading();
                        }
                        mCurrentLoadStatus = IMG_LOAD_FAILED;
                        if (callback != null) {
                            callback.failed();
                        }
                    }
                });


            }
        };
        // A Handler built with no arguments binds to the calling thread's Looper, so showImage
        // needs a thread with a Looper; the load starts 200 ms later.
        new Handler().postDelayed(mImgLoadRunable, 200);

    }

    /**
     * 先加载默认图，成功后再加载目标图片
     */
    public void showImage(final String plackHolderPath, final String
            imgPath, final ILoadImageCallback callback) {

        // Unlike the single-path variant, this run does not reset the image first, and both stages
        // use bg_image_default as the error image whatever mDefaultImageResource holds.
        mImgLoadRunable = new Runnable() {
            @Override
            public void run() {
                if (mIsShowLoading)
                    showLoading();
                mCurrentLoadStatus = IMG_LOADING;


                // The placeholder image loads first, and the target image is requested only after that
                // succeeds. If the placeholder image fails, the callback reports failure and imgPath
                // is never loaded.
                ImageLoader.with(mContext.getApplicationContext()).load
                        (plackHolderPath).error(R
                        .drawable.bg_image_default).into(LoadingRefreshImageView.this, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable placeholderDrawable) {
                        ImageLoader.with(mContext.getApplicationContext()).load(imgPath).error(R
                                .drawable.bg_image_default).into(LoadingRefreshImageView.this, new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                if (mIsShowLoading)
                                    hideLoading();
                                mCurrentLoadStatus = IMG_LOAD_SUCCESS;
                                if (callback != null) {
                                    callback.success(drawable);
                                }
                            }

                            @Override
                            public void onFail() {
                                XesToastUtils.showToast(mContext, "图片加载失败");
                                if (mIsShowRefresh) {
                                    showRefresh();
                                } else {
                                    hideLoading();
                                }
                                mCurrentLoadStatus = IMG_LOAD_FAILED;
                                if (callback != null) {
                                    callback.failed();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        XesToastUtils.showToast(mContext, "图片加载失败");
                        if (mIsShowRefresh) {
                            showRefresh();
                        } else {
                            hideLoading();
                        }
                        mCurrentLoadStatus = IMG_LOAD_FAILED;
                        if (callback != null) {
                            callback.failed();
                        }
                    }
                });

            }
        };
        new Handler().postDelayed(mImgLoadRunable, 200);

    }

    /**
     * 显示加载的过程
     */
    private void showLoading() {

        // A second call while loading, or after success, does nothing. On a retry the wrapper and
        // refresh view already exist, so the refresh view is swapped for a new loading view.
        if (mCurrentLoadStatus == NO_IMG_LOAD || mCurrentLoadStatus == IMG_LOAD_FAILED) {
            mLoadingView = View.inflate(mContext, R.layout.widget_lr_imageview_loading, null);
            // The overlay is a square whose side equals this view's height, or MATCH_PARENT when
            // that height is 0, as it is before layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (getLoadingHeight(this.getHeight()), getLoadingHeight(this.getHeight()));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Consuming every touch stops taps from reaching this image or the views beneath it
            // while loading.
            mLoadingView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            if (mRelativeViewGroup != null && mRefreshView != null) {
                mRelativeViewGroup.removeView(mRefreshView);
                mRelativeViewGroup.addView(mLoadingView, layoutParams);

            } else if (this.getParent() != null) {
                mRelativeViewGroup = new RelativeLayout(mContext);
                RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup parent = (ViewGroup) this.getParent();
                // Finds this view's index among its siblings. For example, as the third of four
                // children the loop stops at i=2, so the wrapper goes in at index 2 and sibling
                // order is kept.
                mViewIndex = 0;
                int n = parent.getChildCount();
                for (int i = 0; i < n; i++) {
                    mViewIndex = i;
                    if (parent.getChildAt(i).equals(this)) {
                        break;
                    }
                }
                // A view can have only one parent, so it has to leave the old parent before it can
                // be added to the wrapper.
                parent.removeView(this);
                mRelativeViewGroup.addView(this);
                parent.addView(mRelativeViewGroup, mViewIndex, viewParams);
                mRelativeViewGroup.addView(mLoadingView, layoutParams);

            }

        }
    }

    /**
     * 隐藏加载的过程显示的view
     */
    private void hideLoading() {

        // Acts only while a wrapper and a loading view exist. It removes the overlay, puts this
        // view back at mViewIndex in the wrapper's parent, and clears the wrapper state so the
        // next showLoading builds a fresh wrapper.
        if (mRelativeViewGroup != null && mLoadingView != null) {
            mRelativeViewGroup.removeView(mLoadingView);
            ViewGroup parent = (ViewGroup) mRelativeViewGroup.getParent();
            mRelativeViewGroup.removeView(this);
            parent.removeView(mRelativeViewGroup);
            parent.addView(this, mViewIndex);
            mLoadingView = null;
            mRelativeViewGroup = null;
            mViewIndex = 0;

        }

    }

    /**
     * 加入重新加载的view
     */
    private void showRefresh() {
        // Needs an installed wrapper and loading view, so when isShowLoading is off no refresh
        // overlay appears, even if isShowRefresh is on.
        if (mRelativeViewGroup != null && mLoadingView != null) {
            mRefreshView = View.inflate(mContext, R.layout.widget_lr_imageview_refresh, null);
            ImageView ivRefresh = (ImageView) mRefreshView.findViewById(R.id.iv_lr_refresh);
            // The icon size comes from the wrapper's current size; for example, a 300×120 wrapper
            // gives the smaller side 120, halved to 60.
            int refreshSize = getRefreshSize(mRelativeViewGroup.getWidth(), mRelativeViewGroup
                    .getHeight());
            RelativeLayout.LayoutParams mRefreshParams = new RelativeLayout.LayoutParams
                    (refreshSize, refreshSize);
            mRefreshParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivRefresh.setLayoutParams(mRefreshParams);
            logger.i("LoadingTest" + mRelativeViewGroup.getWidth() + "/" +
                    mRelativeViewGroup.getHeight());


            // Tapping reruns the stored load at once, without the 200 ms delay. Because the status
            // is then IMG_LOAD_FAILED, the load's showLoading call swaps this refresh view back
            // for a loading view.
            mRefreshView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mImgLoadRunable != null) {
                        mImgLoadRunable.run();
                    }
                }
            });
            //需要在该状态中销毁加载中的状态
            mRelativeViewGroup.removeView(mLoadingView);
            RelativeLayout.LayoutParams mLoadingParams = new RelativeLayout.LayoutParams
                    (mRelativeViewGroup.getWidth(), getLoadingHeight(mRelativeViewGroup.getHeight
                            ()));
            mLoadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mRelativeViewGroup.addView(mRefreshView, mLoadingParams);

        }
    }


    /**
     * 刷新图标尺寸：宽高中较小值的一半，最大为90
     */
    private int getRefreshSize(int width, int height) {
        // For example, 400×240 gives 240/2 = 120, which is capped to 90, while 100×60 gives 30.
        int rate = width > height ? height : width;
        int refresh = rate / 2;
        return refresh > 90 ? 90 : refresh;
    }

    public int getmDefaultImageResource() {
        return mDefaultImageResource;
    }

    /**
     * Takes effect on the next run of the single-path load, which reads this value when it
     * executes.
     */
    public void setmDefaultImageResource(int mDefaultImageResource) {
        this.mDefaultImageResource = mDefaultImageResource;
    }


    private int getLoadingHeight(int height) {
        // A height of 0 maps to MATCH_PARENT, so an overlay built before layout is not given a
        // zero size; any other height is used as it is.
        return height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height;
    }

}
