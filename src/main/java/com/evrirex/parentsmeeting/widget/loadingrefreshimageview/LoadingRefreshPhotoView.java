/*
 * Wraps a zoomable photo view with an optional loading overlay and an optional tap-to-retry
 * overlay around an asynchronous image load. A showImage call stores the load as a runnable and
 * posts it 200 ms later. The runnable shows the placeholder, calls showLoading, and hands the
 * request to ImageLoader, whose success or failure listener calls hideLoading or showRefresh and
 * then the caller's callback. To draw an overlay, showLoading moves this view out of its parent
 * into a new RelativeLayout at the same child index, and hideLoading moves it back.
 * mCurrentLoadStatus records the load stage and decides whether showLoading acts.
 */
package com.evrirex.parentsmeeting.widget.loadingrefreshimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageprocessor.photoview.PhotoView;
import com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.base.R;

/**
 * 加载中显示加载UI，调用showLoading()；加载失败显示刷新UI，调用showRefresh()；再次加载调用showImage(String imgPath, ILoadImageCallback callback)。
 * 加载成功则回调success，失败则回调failed。
 **/



public class LoadingRefreshPhotoView extends PhotoView {

    /**
     * Set from the isShowLoading attribute. When false, no wrapper is built, so showRefresh also
     * returns early and a failed load shows no retry overlay either.
     */
    private boolean mIsShowLoading = false;
    //显示刷新按钮与加载失败重新加载
    private boolean mIsShowRefresh = false;

    /**
     * Temporary RelativeLayout holding this view and an overlay. It is non-null only between a
     * showLoading that wrapped the view and the next hideLoading.
     */
    private ViewGroup mRelativeViewGroup;
    //加载图片的容器
    private View mLoadingView;
    //刷新图片的容器
    private View mRefreshView;

    /**
     * Listener read before this view is moved into the wrapper and set again once it is moved
     * back.
     */
    private PhotoViewAttacher.OnViewTapListener mViewTapListener;
    //图片的位置
    private int mViewIndex;

    /**
     * Overridden by the placeHolder attribute; the single-argument constructor keeps this default.
     */
    private int mPlaceHolderId = R.drawable.bg_default_image;

    private Context mContext;

    /**
     * The most recent load request. Each showImage replaces it, and onClickRefreshView reruns it
     * without the 200 ms delay.
     */
    private Runnable mImgLoadRunable;

    private static final int NO_IMG_LOAD = 1;
    private static final int IMG_LOADING = 2;
    private static final int IMG_LOAD_FAILED = 3;
    private static final int IMG_LOAD_SUCCESS = 4;

    private static Logger logger = LoggerFactory.getLogger(LoadingRefreshPhotoView.class
            .getSimpleName());

    /* 1表示没加载，2表示正在加载，3表示加载失败，4表示加载成功 */
    private int mCurrentLoadStatus = NO_IMG_LOAD;

    /**
     * Instances created this way keep both flags false, so neither overlay is shown.
     */
    public LoadingRefreshPhotoView(Context context) {
        super(context);
        mContext = context;
    }

    public LoadingRefreshPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingRefreshPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Reads isShowLoading and isShowRefresh (both default false) and placeHolder. recycle
        // releases the TypedArray, so it must not be read afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingRefreshImageView, defStyleAttr, 0);
        mIsShowLoading = typedArray.getBoolean(
                R.styleable.LoadingRefreshImageView_isShowLoading, false);

        mIsShowRefresh = typedArray.getBoolean(
                R.styleable.LoadingRefreshImageView_isShowRefresh, false);
        mPlaceHolderId = typedArray.getResourceId(R.styleable.LoadingRefreshImageView_placeHolder,
                R.drawable.bg_default_image);
        typedArray.recycle();
    }

    /**
     * 设置显示图片
     *
     * @param imgPath  图片路径
     * @param callback 加载回调接口
     */
    public void showImage(final String imgPath, final ILoadImageCallback callback) {

        // Built fresh on each call and kept in a field, so a retry from the refresh overlay
        // repeats exactly this request with the same path and callback. The Handler below is bound
        // to the calling thread's Looper, so that thread needs one.
        mImgLoadRunable = new Runnable() {
            @Override
            public void run() {
                //先显示占位图
                setImageResource(mPlaceHolderId);
                if (mIsShowLoading) {
                    // Called while the status still holds its previous value, because showLoading
                    // only acts from NO_IMG_LOAD or IMG_LOAD_FAILED. The status moves to
                    // IMG_LOADING right after.
                    showLoading();
                }
                mCurrentLoadStatus = IMG_LOADING;

                // ImageLoader draws into this view itself; the listener only adjusts the overlays,
                // the status and the callback.
                ImageLoader.with(mContext.getApplicationContext()).load(imgPath).into(LoadingRefreshPhotoView
                        .this, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        if (mIsShowLoading) {
                            hideLoading();
                        }
                        mCurrentLoadStatus = IMG_LOAD_SUCCESS;
                        if (callback != null) {
                            callback.success(drawable);
                        }
                    }

                    @Override
                    public void onFail() {
                        XesToastUtils.showToast(mContext, "图片加载失败");
                        // With refresh enabled, the wrapper stays in place holding the retry
                        // overlay; otherwise the view is unwrapped.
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
        //延迟200ms后执行加载
        new Handler().postDelayed(mImgLoadRunable, 200);

    }

    /**
     * Two-stage variant: plackHolderPath is loaded into the view first, and only after it succeeds
     * is imgPath fetched and set by hand, replacing it. A failure at either stage runs the same
     * toast, overlay and failed-callback handling, so the caller cannot tell which stage failed.
     */
    public void showImage(final String plackHolderPath, final String imgPath, final ILoadImageCallback callback) {
        mImgLoadRunable = new Runnable() {
            @Override
            public void run() {
                //先显示占位图
                setImageResource(mPlaceHolderId);
                if (mIsShowLoading) {
                    showLoading();
                }
                mCurrentLoadStatus = IMG_LOADING;

                ImageLoader.with(mContext.getApplicationContext()).load(plackHolderPath).placeHolder(mPlaceHolderId).error(mPlaceHolderId).into(LoadingRefreshPhotoView
                        .this, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(final Drawable drawable) {
                        // asBitmap does not bind to a view, so setImageDrawable below is what
                        // shows the final image. The inner drawable parameter shadows the
                        // placeholder one.
                        ImageLoader.with(mContext.getApplicationContext()).load(imgPath).asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                setImageDrawable(drawable);
                                if (mIsShowLoading) {
                                    hideLoading();
                                }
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
        //延迟200ms后执行加载
        new Handler().postDelayed(mImgLoadRunable, 200);
    }

    /**
     * 加载图片的过程中显示加载图片
     */
    private void showLoading() {

        // Returns while a load is running or after a success. Only a first load or a retry after
        // failure builds an overlay, so a later showImage after a success shows no loading view.
        if (mCurrentLoadStatus != NO_IMG_LOAD && mCurrentLoadStatus != IMG_LOAD_FAILED) {
            return;
        }

        mLoadingView = View.inflate(mContext,
                R.layout.widget_lr_imageview_loading, null);

        // A square the size of the view's current height. Before layout getHeight() is 0, and
        // getLoadingHeight turns that into MATCH_PARENT for both sides.
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
                getLoadingHeight(getHeight()), getLoadingHeight(getHeight()));

        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // Retry path: the wrapper is still in place from the failed load, so the refresh overlay
        // is simply swapped for the new loading view.
        if (mRelativeViewGroup != null && mRefreshView != null) {
            //在刷新时切换回加载控件
            mRelativeViewGroup.removeView(mRefreshView);
            mRelativeViewGroup.addView(mLoadingView, loadingParams);
            return;
        }

        // A detached view cannot be wrapped. The inflated loading view is then left unattached and
        // mRelativeViewGroup stays null, so hideLoading and showRefresh do nothing.
        if (getParent() == null) {
            return;
        }
        mViewTapListener = getOnViewTapListener();
        mRelativeViewGroup = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup parent = (ViewGroup) getParent();
        mViewIndex = 0;
        int count = parent.getChildCount();
        // Finds this view's position so the wrapper takes the same slot; with children [A, this,
        // B] the loop breaks at 1.
        for (int i = 0; i < count; ++i) {

            mViewIndex = i;
            View child = parent.getChildAt(i);
            if (child.equals(this)) {
                break;
            }
        }
        // A view can have only one parent, so it leaves the old parent before joining the wrapper.
        // The wrapper then takes the old slot with WRAP_CONTENT size.
        parent.removeView(this);
        mRelativeViewGroup.addView(this);

        parent.addView(mRelativeViewGroup, mViewIndex, relativeLayoutParams);

        // Added after the image, so it is drawn on top of it, centred.
        mRelativeViewGroup.addView(mLoadingView, loadingParams);
    }

    /**
     * 图片加载成功后隐藏加载图片
     */
    private void hideLoading() {

        if (mRelativeViewGroup == null || mLoadingView == null) {
            return;
        }

        mRelativeViewGroup.removeView(mLoadingView);

        ViewGroup parent = (ViewGroup) mRelativeViewGroup.getParent();

        // Unwraps in reverse order. This view leaves the wrapper before it is re-added to the
        // original parent at mViewIndex, since addView rejects a child that still has a parent.
        mRelativeViewGroup.removeView(this);

        parent.removeView(mRelativeViewGroup);

        parent.addView(this, mViewIndex);

        if (mViewTapListener != null) {
            setOnViewTapListener(mViewTapListener);
        }

        // Clearing these makes the next showLoading build a new wrapper. mRefreshView is kept, but
        // the retry swap also needs a wrapper, so it is skipped.
        mLoadingView = null;

        mRelativeViewGroup = null;

        mViewIndex = 0;
    }

    /**
     * 显示加载失败后的刷新图片
     */
    private void showRefresh() {

        // Needs the wrapper from showLoading; if loading was never shown or the view was detached,
        // a failure shows no retry overlay.
        if (mRelativeViewGroup == null || mLoadingView == null) {
            return;
        }

        mRefreshView = View.inflate(mContext,
                R.layout.widget_lr_imageview_refresh, null);

        ImageView ivRefresh = (ImageView) mRefreshView.findViewById(R.id.iv_lr_refresh);

        int refreshSize = getRefreshSize(mRelativeViewGroup.getWidth(), mRelativeViewGroup.getHeight());

        RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(
                refreshSize, refreshSize);
        refreshParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ivRefresh.setLayoutParams(refreshParams);

        logger.i("LoadingTest " + mRelativeViewGroup.getWidth() + "/" + mRelativeViewGroup.getHeight());
        mRefreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               onClickRefreshView();
            }
        });

        // mLoadingView is not cleared here, so it still passes the guard of a later hideLoading.
        mRelativeViewGroup.removeView(mLoadingView);

        // The overlay spans the wrapper's full width and its height, or MATCH_PARENT when that
        // height is 0.
        RelativeLayout.LayoutParams loadingViewParams = new RelativeLayout
                .LayoutParams(mRelativeViewGroup.getWidth(), getLoadingHeight(mRelativeViewGroup.getHeight()));
        loadingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        mRelativeViewGroup.addView(mRefreshView, loadingViewParams);
    }

    /**
     * Runs the stored request on the click thread at once, skipping the 200 ms delay. It does
     * nothing if showImage was never called.
     */
    public void onClickRefreshView() {
        if (mImgLoadRunable != null) {
            mImgLoadRunable.run();
        }
    }

    //返回刷新框的大小
    private int getRefreshSize(int viewGroupWidth, int viewGroupHeight) {
        // Half the shorter side, capped at 90 px. A 300x120 wrapper gives 60; a 400x300 one gives
        // 150, which is cut to 90.
        int size = viewGroupWidth > viewGroupHeight ? viewGroupHeight : viewGroupWidth;
        size = size / 2;
        if (size > 90) {
            size = 90;
        }
        return size;
    }

    //当图片大小是0的时候，加载的高度要给-1
    private int getLoadingHeight(int imageHeight) {
        if (imageHeight == 0) {
            imageHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return imageHeight;
    }

    /**
     * Invoked from the ImageLoader listener once per attempt, so each retry can call it again.
     */
    public interface ILoadImageCallback {

        void success(Drawable drawable);

        void failed();
    }
}
