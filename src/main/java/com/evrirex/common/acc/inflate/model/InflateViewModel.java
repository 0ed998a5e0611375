/*
 * Holds the state of one background-inflated layout: its layout id, the resulting view, the class
 * and activity instance it belongs to, and a listener to tell when the view is ready. The status
 * starts at INFLATE, moves to INFLATED once a view arrives, and moves to INJECT once the view is
 * given to an activity. The three is* checks each compare against one of these values.
 * setInflateView and setView write the same field.
 */
package com.evrirex.common.acc.inflate.model;

import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;

public class InflateViewModel {

    private static final int INFLATE = 1;
    private static final int INFLATED = 2;
    private static final int INJECT = 3;

    private Class<?> inflateClz;
    // 存谁
    private int hashCode;

    /**
     * New models count as inflating until setInflated or setInjected is called.
     */
    private int inflateStatus = INFLATE;
    private int layoutId;
    private View inflateView;
    private AsyncLayoutInflater.OnInflateFinishedListener onInflateFinishedListener;

    public InflateViewModel() {
    }

    public InflateViewModel(int layoutId) {
        this.layoutId = layoutId;
    }

    public static InflateViewModel obtain() {
        return new InflateViewModel();
    }

    public int getHashCode() {
        return hashCode;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    public AsyncLayoutInflater.OnInflateFinishedListener getOnInflateFinishedListener() {
        return onInflateFinishedListener;
    }

    public void setOnInflateFinishedListener(AsyncLayoutInflater.OnInflateFinishedListener onInflateFinishedListener) {
        this.onInflateFinishedListener = onInflateFinishedListener;
    }

    /**
     * Passes the current view, which may still be null, with a null parent; nothing happens when
     * no listener is set.
     */
    public void fireInflateFinished() {
        if (this.onInflateFinishedListener != null) {
            this.onInflateFinishedListener.onInflateFinished(inflateView, layoutId, null);
        }
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getInflateStatus() {
        return inflateStatus;
    }

    public void setInflateStatus(int inflateStatus) {
        this.inflateStatus = inflateStatus;
    }

    public View getInflateView() {
        return inflateView;
    }

    public void setInflateView(View inflateView) {
        this.inflateView = inflateView;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setView(View inflateView) {
        this.inflateView = inflateView;
    }

    public boolean isInflating() {
        return inflateStatus == INFLATE;
    }

    public boolean isInflated() {
        return inflateStatus == INFLATED;
    }

    public boolean isInjected() {
        return inflateStatus == INJECT;
    }

    public void setInflated() {
        this.inflateStatus = INFLATED;
    }

    public void setInjected() {
        this.inflateStatus = INJECT;
    }

    public Class<?> getInflateClz() {
        return inflateClz;
    }

    public void setInflateClz(Class<?> inflateClz) {
        this.inflateClz = inflateClz;
    }
}
