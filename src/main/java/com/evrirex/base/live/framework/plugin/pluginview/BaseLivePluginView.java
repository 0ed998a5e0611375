/*
 * Base FrameLayout for plugin views. Every constructor ends in inits, which inflates the layout
 * into this view and then calls initViews, initData and the optional auto-size step, in that
 * order. Subclasses either pass a layout id or return one from getLayoutId. Because inits runs
 * inside the superclass constructor, overrides of initViews and initData run before the subclass's
 * own field initializers and constructor body.
 */
package com.evrirex.base.live.framework.plugin.pluginview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evrirex.base.live.framework.utils.LiveSizeUtil;

public abstract class BaseLivePluginView extends FrameLayout {
    protected int layoutId = 0;
    private View RootView;
    public Context mContext;
    private boolean autoSize=false;
    public int viewLevelTag;//视窗等级

    public BaseLivePluginView(Context context, int layoutId) {
        this(context, layoutId, false);
    }

    public BaseLivePluginView(Context context, int layoutId, boolean autoSize) {
        super(context);
        this.mContext = context;
        this.layoutId=layoutId;
        this.autoSize=autoSize;
        inits();
    }

    public BaseLivePluginView(Context context) {
        // Constructors without a layout id leave layoutId at 0, so getLayoutId must return a
        // nonzero id without relying on subclass fields.
        this(context, null);
    }

    public BaseLivePluginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLivePluginView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, false);
    }

    public BaseLivePluginView(Context context, AttributeSet attrs, int defStyleAttr, boolean autoSize) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.autoSize=autoSize;
        inits();
    }

    protected void inits() {
        if(layoutId == 0){
            // A nonzero id from the constructor takes precedence; getLayoutId is consulted only
            // when none was given.
            layoutId = getLayoutId();
        }

        if(layoutId != 0){
            // Attaching to this makes the inflated content a child of this view, and inflate then
            // returns this view itself, not the layout's root.
            RootView = LayoutInflater.from(getContext()).inflate(layoutId, this);
        }else{
            throw new IllegalArgumentException("LayoutId must not be '0' !");
        }
        initViews();
        initData();
        onRootViewAutoSize();
    }

    public abstract int getLayoutId();

    public void initViews() {

    }

    public void initData() {

    }

    private void onRootViewAutoSize(){
        if (autoSize&&RootView!=null){
            LiveSizeUtil.adjust(RootView);
        }
    }

    public View getInflateView() {
        return RootView;
    }

    public boolean isAdded() {
        return (getParent() != null);
    }

    /**
     * 设置close回调
     *
     * @param onPagerViewClose
     */
    public void setPagerClose(OnPagerViewClose onPagerViewClose) {
        this.pagerViewClose = onPagerViewClose;
    }

    public OnPagerViewClose pagerViewClose;

    public interface OnPagerViewClose {
        void onClose(BaseLivePluginView baseLivePluginView);
    }
}
