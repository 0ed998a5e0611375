package com.evrirex.parentsmeeting.modules.contentcenter.template.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.IMultCallBack;

/**
 * Controller of one template view. MultiTemplateAdapter creates one per view holder through the
 * template's Factory, and calls it to create and bind the view, on attach and detach, and for
 * the page's pause and resume while the view is visible.
 *
 * @param <T> entity type of the template
 */
public abstract class TemplateController<T extends TemplateEntity> {

    /**
     * Makes the controller of a template; registered per template id in TemplateRegister. A
     * factory overrides one of the two forms: one that needs no lifecycle owner overrides
     * get(Context), and the other form hands on to it.
     */
    public abstract static class Factory<C extends TemplateController> {
        public C get(Context context) {
            return get(context, null);
        }

        public C get(Context context, LifecycleOwner lifecycleOwner) {
            return get(context);
        }
    }

    protected Context mContext;

    /** Item click and show callback set by the adapter; may be null. */
    protected IMultCallBack multCallBack;

    private boolean enableAutoPlay = false;

    public TemplateController(Context context) {
        this.mContext = context;
    }

    public abstract View onCreateView(Context context, ViewGroup parent);

    public abstract void onBindData(View itemView, T data, int position);

    /**
     * @param pageState page status of the adapter's lifecycle owner (XesViewUtils.getPageStatus)
     */
    public void onViewAttachedToWindow(T data, int position, int pageState) {
        onViewAttachedToWindow(data, position);
    }

    public void onViewAttachedToWindow(T data, int position) {
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewRecycled() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Whether the adapter resumes this controller when the page resumes. */
    public boolean isSupportAutoPlay() {
        return false;
    }

    /**
     * Auto play kind: the adapter keeps only one visible controller of type 3 playing at a time.
     */
    public int getAutoPlayType() {
        return 0;
    }

    public boolean isEnableAutoPlay() {
        return enableAutoPlay;
    }

    public void setEnableAutoPlay(boolean enableAutoPlay) {
        this.enableAutoPlay = enableAutoPlay;
    }

    /**
     * Whether the card has a live picture that can play now; HomeListAdapter plays at most one.
     */
    public boolean isLiveCanPlay() {
        return false;
    }

    /**
     * Starts (true) or stops the card's live picture; position is the adapter position of the
     * card chosen to play.
     */
    public void onLiveStatus(boolean play, int position) {
    }

    /**
     * Vertical bounds of the live picture on screen; empty for a card without one.
     */
    public Rect getLiveViewLocationOnScreenY() {
        return new Rect();
    }

    public IMultCallBack getMultCallBack() {
        return multCallBack;
    }

    public void setMultCallBack(IMultCallBack multCallBack) {
        this.multCallBack = multCallBack;
    }
}
