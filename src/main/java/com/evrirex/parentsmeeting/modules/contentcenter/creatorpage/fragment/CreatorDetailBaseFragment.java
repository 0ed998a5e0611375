/*
 * Base for creator-detail tab fragments: holds the root view, outer NestedScrollView, loading view
 * and context that subclasses set while building their views, and can resize the loading view to
 * fill the visible area. adaptDataLoadView reads those fields on the next draw pass, so subclasses
 * set them first; onTabSelect is an empty hook subclasses override to react to tab switches.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.dataload.DataLoadView;

public class CreatorDetailBaseFragment extends Fragment {

    protected View rootView;//根布局
    protected NestedScrollView nestedScrollView;//最顶部的NestedScrollView
    /**
     * The tag comes from the runtime class, so each subclass logs under its own name.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Set by subclasses; adaptDataLoadView does nothing while it is null.
     */
    protected DataLoadView mLoadView;

    public void onTabSelect(boolean select){}

    /**
     * 为了适应NestedScrollView，DataLoadView的尺寸需要进行针对NestedScrollView的适配
     */
    public void adaptDataLoadView() {
        if (mLoadView != null) {
            mLoadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (nestedScrollView != null && rootView != null) {
                        int height = nestedScrollView.getHeight();
                        int width = nestedScrollView.getWidth();
                        // The cast requires mLoadView's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLoadView.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        logger.i("CreatorIntroduceFragment height=" + height + " width=" + width +
                                " mLoadingView width="
                                + mLoadView.getWidth() + " mLoadingView height=" + mLoadView.getHeight());

                        // 获取rootView在窗口中的y坐标，用屏幕高度减去该坐标，得到一个合理的fragment高度
                        int viewY = 0;
                        int[] location = new int[2];
                        rootView.getLocationInWindow(location);
                        //view的Y坐标
                        viewY = location[1];
                        DisplayMetrics dm = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenHeight = dm.heightPixels;
                        // For example, a screen of 2340 px with the root view at y 600 gives 1740
                        // px, so the load view reaches from the fragment's top to the screen
                        // bottom.
                        int parentHeight = screenHeight - viewY;
                        layoutParams.height = parentHeight;
                        layoutParams.width = width;
                        mLoadView.setLayoutParams(layoutParams);
                    }
                    // Removing the listener makes the resize happen once; returning false skips
                    // this frame so the next draw uses the new size.
                    mLoadView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
    }
}
