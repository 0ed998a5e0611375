/*
 * Draws, swaps and removes a loading overlay over a target view group according to the status held
 * in a PageDataLoadEntity. loadDataStyle reads the status and routes to one of four handlers:
 * beginning a load lays an inflated loading view over the target, success removes it, and a web
 * error or empty result replaces it with a view built by DataErrorManager. A RelativeLayout target
 * takes the overlay directly. Any other target is moved into a new RelativeLayout inserted at its
 * old index, and the wrapper id and index are stored in the entity so later handlers can find and
 * undo it. Error and empty handling change nothing unless a loading overlay is present, so
 * beginLoading must come first in each cycle.
 */
package com.evrirex.ui.dataload;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.component.R;

import java.util.Random;

/**
 * 页面数据状态加载管理控制
 * 
 */
public class PageDataLoadManager {

    private Logger logger = LoggerFactory.getLogger("rlCourseContent");

    /**
     * Single shared instance, so the isWrap field below is shared by every page that uses the
     * manager.
     */
    public static PageDataLoadManager mDataLoadManager;

    /**
     * Smallest overlay or error-view height, compared against View.getHeight, which is in pixels.
     */
    private static final int LOADING_MIN_HEIGHT = 220;

    /**
     * Copied from the entity at the start of each loadDataStyle call and read by the handlers
     * during that call, so it always reflects the last entity passed in.
     */
    private boolean isWrap;
    /**
     * 向内存获取了PageDataLoadManager的对象掉用
     * 
     * @return
     */
    public static PageDataLoadManager newInstance() {
        // Creates the instance on the first call and returns that same one on every later call.
        if (mDataLoadManager == null) {
            mDataLoadManager = new PageDataLoadManager();
        }
        return mDataLoadManager;
    }

    /**
     * 锁屏页面ProgressDialog
     */
    private Dialog mProgressDialog;

    /**
     * Private so that newInstance is the only way to obtain an instance.
     */
    private PageDataLoadManager() {
    }

    /**
     * 页面数据状态加载呈现样式
     * 
     * @param
     */
    public void loadDataStyle(PageDataLoadEntity dataLoadEntity) {
        // Throws if the entity has no root view, since findViewById is called on it directly.
        View view=dataLoadEntity.getView();
                int type = dataLoadEntity.getCurrentLoadingStatus();
                
                // The target is logged before the handlers' null checks, so an id that does not
                // resolve is logged as null.
                View viewGroup=view.findViewById(dataLoadEntity.getViewGroupResourceID());
                logger.d("view_hashcode="+(null==viewGroup?"null":viewGroup.hashCode()));
                //保存isWrap
                isWrap=dataLoadEntity.isWrap();
                
                // Status 0, the entity's initial value, and any unknown status match no case, so
                // nothing changes.
                switch (type) {
                    case PageDataLoadEntity.BEGIN_DATA_LOADING:
                        showViewGroupLoading(view,dataLoadEntity);
                        break;
                    case PageDataLoadEntity.DATA_SUCCESS_CLOSED:
                        logger.d("close="+(null==viewGroup?"null":viewGroup.hashCode()));
                        hideViewGroupLoading(view,dataLoadEntity);
                        break;
                    case PageDataLoadEntity.DATA_WEB_ERROR:
                        showDataWebError(view,dataLoadEntity);
                        break;
                    case PageDataLoadEntity.DATA_IS_EMPTY:
                        showDataIsEmpty(view,dataLoadEntity);
                        break;
                }
    }

    /**
     *
     * @param view
     * @param dataLoadEntity
     */
    private void showViewGroupLoading(View view,PageDataLoadEntity dataLoadEntity) {
    	// A target that is not under the root yields null, and the call does nothing.
    	View viewGroup= view.findViewById(dataLoadEntity.getViewGroupResourceID());
        if (null==viewGroup) {
            return;
        }
        if (dataLoadEntity.isViewGroupAutoHide()) { // 如果当前参数是需要自动显示的时候
            viewGroup.setVisibility(View.VISIBLE);
            viewGroup.startAnimation(AnimationUtils.loadAnimation(viewGroup.getContext(), R.anim.anim_alpha_visable));
        }
        // A RelativeLayout can take the overlay as a child with RelativeLayout rules. Any other
        // target is wrapped in a new RelativeLayout first.
        if(!(viewGroup instanceof RelativeLayout)){
            ViewGroup rl_group = (ViewGroup) view.findViewById(dataLoadEntity.getViewRelativeResourceID());
            if (null != rl_group && null != rl_group.findViewById(dataLoadEntity.getViewGroupLoadingID())) { //当前view是否已经存在加载当中的状态
                return;
            }
            // Inflated without a parent so it can be given RelativeLayout params when it is added
            // below.
            View iv_data_loading = View.inflate(viewGroup.getContext(), R.layout.widget_loading, null);
            // 支持设置背景资源
            View mainContainer = iv_data_loading.findViewById(R.id.ll_common_loading_main);
            if (mainContainer != null) {
                if (dataLoadEntity.isShowLoadingBackground()) {
                    mainContainer.setBackgroundResource(R.drawable.ic_common_loading_bg);
                } else {
                    mainContainer.setBackgroundResource(0);
                }
            }

            TextView tv_data_loading_tip = (TextView)iv_data_loading.findViewById(R.id.tv_data_loading_tip);
            if (null != tv_data_loading_tip) {
                if (dataLoadEntity.isShowLoadingTip()) {
                    String loadingTip = dataLoadEntity.getLoadingTipResource();
                    // The entity getter already falls back to a default, so this second fallback
                    // applies only if that default string is itself empty.
                    tv_data_loading_tip.setText(TextUtils.isEmpty(loadingTip) ? viewGroup.getContext()
                            .getString(R.string.header_hint_refresh_loading) : loadingTip);
                    tv_data_loading_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_data_loading_tip.setVisibility(View.GONE);
                }
            }
            View loadingLayout = iv_data_loading.findViewById(R.id.fl_common_data_load_layout);
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            // widget_loading must contain this view, or the next line throws. The animation starts
            // before the overlay is attached.
            XesCommonLoadingView commonLoadingView = (XesCommonLoadingView)iv_data_loading.findViewById(R.id.xes_comm_load_view);
            commonLoadingView.startLoadingView();
            LayoutParams layoutParams=null;
            if(isWrap) {  //如果当前是计算高度
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin= XesDensityUtils.dp2px(10);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }else {
                // Width and height both take the loading height, so the overlay is square. A 150
                // px target gives 220 by 220, a 500 px one 500 by 500, and an unmeasured target
                // (height 0) gives MATCH_PARENT both ways.
                layoutParams = new LayoutParams(getLoadingHeight(viewGroup.getHeight()),getLoadingHeight(viewGroup.getHeight()));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            // Tagging the overlay with the entity's fixed id is what lets the duplicate check, the
            // hide handler and the error handlers find it again.
            iv_data_loading.setId(dataLoadEntity.getViewGroupLoadingID());
            // Returning false lets the overlay's own touch handling run; an event it leaves
            // unconsumed can reach views behind it. The RelativeLayout branch returns true
            // instead.
            iv_data_loading.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // The wrapper is looked up by id under the root. After a success it has been detached,
            // so this returns null and a fresh wrapper is built.
            View v = null != rl_group ? rl_group.findViewById(dataLoadEntity.getViewErrorLayoutResourceID()) : null;
            // An earlier error or empty view in the wrapper means a retry. The wrapper is reused
            // and the error view is swapped for the overlay, so the target is not wrapped twice.
            if (null != v) { //error布局中开始进行加载
                rl_group.removeView(v);  //移除之前的ERROR数据
                rl_group.addView(iv_data_loading,layoutParams);
                if(0!=dataLoadEntity.getOverrideBackgroundColor()){
                    iv_data_loading.setBackgroundColor(viewGroup.getContext().getResources().getColor(dataLoadEntity.getOverrideBackgroundColor()));
                }
            }else {
                // Wrapper id drawn in 10000..99998, the same range as overlay ids.
                RelativeLayout relativeLayout = new RelativeLayout(viewGroup.getContext());
                relativeLayout.setId(new Random().nextInt(89999) + 10000);
                dataLoadEntity.setViewRelativeResourceID(relativeLayout.getId());
                LayoutParams relaLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int index = 0;
                // The target must be attached, because getParent is cast and used without a null
                // check.
                ViewGroup parent = (ViewGroup) viewGroup.getParent();
                //判断当前viewgroup在父类viewgroup中的位置序号,找不到时取最后一个
                for (int i = 0, count = parent.getChildCount(); i < count; i++) {
                    // Assigning before the test leaves index at count minus 1 when no child
                    // matches. With children A, target, B, the loop stops at 1.
                    index = i;
                    if (parent.getChildAt(i).equals(viewGroup)) {
                        break;
                    }
                }
                dataLoadEntity.setRelativeIndex(index);
                if(0!=dataLoadEntity.getOverrideBackgroundColor()){
                    iv_data_loading.setBackgroundColor(viewGroup.getContext().getResources().getColor(dataLoadEntity.getOverrideBackgroundColor()));
                }
                // The target must leave its parent before it joins the wrapper, because addView
                // rejects a child that already has a parent.
                parent.removeView(viewGroup);                    
                relativeLayout.addView(viewGroup);
                // The wrapper takes the target's old slot with WRAP_CONTENT in both directions,
                // whatever size the target had.
                parent.addView(relativeLayout,index,relaLayoutParams);
                // Added after the target, so the overlay is drawn on top of it.
                relativeLayout.addView(iv_data_loading,layoutParams);
            }
        }else{
            ViewGroup rl_group = (ViewGroup) viewGroup;
            // Beginning again while an overlay is shown does nothing, so repeated calls never
            // stack overlays.
            if (null != viewGroup.findViewById(dataLoadEntity.getViewGroupLoadingID())) { //当前view是否已经存在加载当中的状态
                return;
            }
            View iv_data_loading = View.inflate(viewGroup.getContext(), R.layout.widget_loading, null);
            // 支持设置背景资源
            View mainContainer = iv_data_loading.findViewById(R.id.ll_common_loading_main);
            if (mainContainer != null) {
                if (dataLoadEntity.isShowLoadingBackground()) {
                    mainContainer.setBackgroundResource(R.drawable.ic_common_loading_bg);
                } else {
                    mainContainer.setBackgroundResource(0);
                }
            }

            TextView tv_data_loading_tip = (TextView)iv_data_loading.findViewById(R.id.tv_data_loading_tip);
            if (null != tv_data_loading_tip) {
                if (dataLoadEntity.isShowLoadingTip()) {
                    String loadingTip = dataLoadEntity.getLoadingTipResource();
                    tv_data_loading_tip.setText(TextUtils.isEmpty(loadingTip) ? viewGroup.getContext()
                            .getString(R.string.header_hint_refresh_loading) : loadingTip);
                    tv_data_loading_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_data_loading_tip.setVisibility(View.GONE);
                }
            }
            View loadingLayout = iv_data_loading.findViewById(R.id.fl_common_data_load_layout);
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            XesCommonLoadingView commonLoadingView = (XesCommonLoadingView)iv_data_loading.findViewById(R.id.xes_comm_load_view);
            commonLoadingView.startLoadingView();


            iv_data_loading.setId(dataLoadEntity.getViewGroupLoadingID());
            LayoutParams layoutParams=null;
            if(isWrap) {  //如果当前是计算高度
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin= XesDensityUtils.dp2px(10);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }else {
                // Full width here, with height from getLoadingHeight: a 0 px target gives
                // MATCH_PARENT, a 100 px one gives 220.
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, getLoadingHeight(rl_group.getHeight()));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            if(0!=dataLoadEntity.getOverrideBackgroundColor()){
                iv_data_loading.setBackgroundColor(viewGroup.getContext().getResources().getColor(dataLoadEntity.getOverrideBackgroundColor()));
            }
            // Returning true consumes every touch, so the content under the overlay cannot be
            // touched while loading.
            iv_data_loading.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            View v =rl_group.findViewById(dataLoadEntity.getViewErrorLayoutResourceID());
            if(null !=v){
                rl_group.removeView(v);
            }
            // MATCH_PARENT is -1, which addView reads as the index meaning append, so the overlay
            // becomes the last child and is drawn above the target's content.
            rl_group.addView(iv_data_loading,ViewGroup.LayoutParams.MATCH_PARENT,layoutParams);
        }
    }

    /**
     * 隐藏Loading页面开始Load数据
     * @param view
     * @param dataLoadEntity
     */
    private void hideViewGroupLoading(View view, PageDataLoadEntity dataLoadEntity) {
         View viewGroup=view.findViewById(dataLoadEntity.getViewGroupResourceID());
        if (null==viewGroup) {
            return;
        }
        // With auto-hide on, the whole target is hidden on success, before the overlay is removed.
        if(dataLoadEntity.isViewGroupAutoHide()){
            viewGroup.setVisibility(View.GONE);
        }
        if(viewGroup instanceof RelativeLayout){
            ViewGroup rl_group = (ViewGroup) viewGroup;
            // No overlay means none was shown or it was already removed, so the method returns
            // before the animation lookup.
            View iv=rl_group.findViewById(dataLoadEntity.getViewGroupLoadingID());
            if(null==iv){
                return;
            }
            rl_group.removeView(iv);
        }else{
            // The wrapper is found by the id stored at begin loading; if it is gone, the target is
            // left as it is.
            ViewGroup rl_group=(ViewGroup)view.findViewById(dataLoadEntity.getViewRelativeResourceID());
            if(null==rl_group){
                return;
            }
            View iv=rl_group.findViewById(dataLoadEntity.getViewGroupLoadingID());
            if(null==iv){
                return;
            }
            rl_group.removeView(rl_group.findViewById(dataLoadEntity.getViewGroupLoadingID()));

            // The unwrap runs in this order: take the parent, detach the target, drop the wrapper,
            // then re-add the target at the saved index. That slot is free again once the wrapper
            // is removed.
            ViewGroup parent=(ViewGroup)rl_group.getParent();
            rl_group.removeView(viewGroup);
            parent.removeView(rl_group);
            // Ensures the target has no parent, so the addView below cannot reject it.
            if(null!=viewGroup.getParent()){
                ((ViewGroup) viewGroup.getParent()).removeView(viewGroup);
            }
            parent.addView(viewGroup,dataLoadEntity.getRelativeIndex());
        }
        // Looks only in the target's own subtree and stops any animation found there.
        XesCommonLoadingView commonLoadingView = (XesCommonLoadingView)viewGroup.findViewById(R.id.xes_comm_load_view);
        if(null!=commonLoadingView){
            commonLoadingView.stopLoadingView();
        }
    }

    /**
     * 显示有网络错误或者授权失败的错误页面加载
     * @param view
     * @param dataLoadEntity
     */
    private void showDataWebError(View view,PageDataLoadEntity dataLoadEntity) {
        ViewGroup rl_group = (ViewGroup) view.findViewById(dataLoadEntity.getViewGroupResourceID());
        if (null == rl_group) {
            return;
        }
        // 获取ErrorView
        View ll_error_data_layout = DataErrorManager.newInstance()
                .getErrorDataLayout(view.getContext(), dataLoadEntity.getErrorLayoutType(), 1,
                        dataLoadEntity.getWebErrorTipResource(),
                        dataLoadEntity.getDataIsEmptyTipResource(),
                        dataLoadEntity.getOverrideBackgroundColor(),
                        dataLoadEntity.getRunableRefresh(),isWrap,dataLoadEntity.getEmptyBgResId());

        // The error view is already built at this point. Each branch returns and drops it unless a
        // loading overlay is present, so an error view only replaces an overlay added by
        // beginLoading.
        if(rl_group instanceof RelativeLayout) {
            // 当前正在进行的
            View v = rl_group.findViewById(dataLoadEntity.getViewGroupLoadingID());
            logger.i("showDataWebError");
            if (null == v) {
                return;
            }
        	// Returning false lets the error view's own touch handling run.
        	ll_error_data_layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            rl_group.removeView(v);

            // Height from getLoadingHeight: a 0 px target gives MATCH_PARENT, a 300 px one keeps
            // 300.
            LayoutParams layoutParams=
                    new LayoutParams(LayoutParams.MATCH_PARENT, getLoadingHeight(rl_group.getHeight()));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Saving the error view's id lets the next beginLoading find and remove it.
            dataLoadEntity.setViewErrorLayoutResourceID(ll_error_data_layout.getId());

            rl_group.addView(ll_error_data_layout, ViewGroup.LayoutParams.MATCH_PARENT, layoutParams);
        }else{
            // For other targets, the overlay lives in the wrapper, so the error view goes there
            // too.
            ViewGroup viewGroup=(ViewGroup)view.findViewById(dataLoadEntity.getViewRelativeResourceID());
            if(null==viewGroup||null==viewGroup.findViewById(dataLoadEntity.getViewGroupLoadingID())){
                return;
            }

            viewGroup.removeView(viewGroup.findViewById(dataLoadEntity.getViewGroupLoadingID()));

          dataLoadEntity.setViewErrorLayoutResourceID(ll_error_data_layout.getId());
            // Uses the target's current width in pixels, which is 0 if the target has not been
            // laid out.
            LayoutParams layoutParams=
                    new LayoutParams(rl_group.getWidth(), getLoadingHeight(rl_group.getHeight()));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Appended after the target, so it is drawn over it.
            viewGroup.addView(ll_error_data_layout, layoutParams);
        }
    }

    /**
     * 当前页面加载的没有数据
     * @param view
     * @param dataLoadEntity
     */
    private void showDataIsEmpty(View view,PageDataLoadEntity dataLoadEntity) {
        ViewGroup rl_group = (ViewGroup) view.findViewById(dataLoadEntity.getViewGroupResourceID());
        if(rl_group==null){
        	return;
        }
        // 获取ErrorView
        View ll_error_data_layout = DataErrorManager.newInstance()
                .getErrorDataLayout(view.getContext(), dataLoadEntity.getErrorLayoutType(), 2,
                        dataLoadEntity.getWebErrorTipResource(),
                        dataLoadEntity.getDataIsEmptyTipResource(),
                        dataLoadEntity.getOverrideBackgroundColor(),
                        dataLoadEntity.getRunableRefresh(),isWrap,dataLoadEntity.getEmptyBgResId());
        // Same flow as showDataWebError, built with code 2 instead of 1, and no touch listener is
        // set on the empty view.
        if(rl_group instanceof RelativeLayout) {
            // 当前正在进行的
            View v = rl_group.findViewById(dataLoadEntity.getViewGroupLoadingID());
            if (null == v) {
                return;
            }
            rl_group.removeView(v);

            LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, getLoadingHeight(rl_group.getHeight()));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            dataLoadEntity.setViewErrorLayoutResourceID(ll_error_data_layout.getId());
            rl_group.addView(ll_error_data_layout, ViewGroup.LayoutParams.MATCH_PARENT, layoutParams);
        }else{
            ViewGroup viewGroup=(ViewGroup)view.findViewById(dataLoadEntity.getViewRelativeResourceID());
            if(null==viewGroup||null==viewGroup.findViewById(dataLoadEntity.getViewGroupLoadingID())){
                return;
            }

            viewGroup.removeView(viewGroup.findViewById(dataLoadEntity.getViewGroupLoadingID()));

            dataLoadEntity.setViewErrorLayoutResourceID(ll_error_data_layout.getId());
            LayoutParams layoutParams=
                    new LayoutParams(rl_group.getWidth(), getLoadingHeight(rl_group.getHeight()));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(ll_error_data_layout, layoutParams);
        }
    }

    /**
     * Maps a measured height to the overlay height. 0 (not yet measured) becomes MATCH_PARENT so
     * the overlay fills its parent, 1..220 becomes 220, and anything taller is kept: 150 gives
     * 220, 480 gives 480.
     */
    private int getLoadingHeight(int height) {
        if (height == 0) {
            height = LayoutParams.MATCH_PARENT;
        } else if (height <= LOADING_MIN_HEIGHT) {
            height = LOADING_MIN_HEIGHT;
        }
        return height;
    }

}
