package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The four frames of the preview screen that topic pages draw into: the full-screen layer, the main
 * content, the bottom controller and the layer above everything. Pages inflate their views against
 * one of the frames and add or remove them through this container.
 */
public class ChiPreviewContainer {
    private final FrameLayout flFullScreen;
    private final FrameLayout flMainContent;
    private final FrameLayout flController;
    private final FrameLayout flTopFullScreen;

    public ChiPreviewContainer(FrameLayout flFullScreen, FrameLayout flMainContent, FrameLayout flController, FrameLayout flTopFullScreen) {
        this.flFullScreen = flFullScreen;
        this.flMainContent = flMainContent;
        this.flController = flController;
        this.flTopFullScreen = flTopFullScreen;
    }

    public FrameLayout getFlMainContent() {
        return flMainContent;
    }

    public FrameLayout getFlController() {
        return flController;
    }

    public FrameLayout getFlTopFullScreen() {
        return flTopFullScreen;
    }

    /**
     * Inflates the layout with the parent's layout params but does not attach it; the caller adds
     * it when the page is shown.
     */
    public View inflateComponent(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Adds the view to the parent, first taking it out of any parent it is still in.
     */
    public void addComponent(ViewGroup parent, View view) {
        if (view == null || view.getParent() == parent) {
            return;
        }
        removeComponent(view);
        parent.addView(view);
    }

    public void addMainScreenComponent(View view) {
        addComponent(flMainContent, view);
    }

    public void addControllerComponent(View view) {
        addComponent(flController, view);
    }

    public void removeComponent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Empties the main, controller and top frames before a new run of topics starts.
     */
    public void clear() {
        flMainContent.removeAllViews();
        flController.removeAllViews();
        flTopFullScreen.removeAllViews();
    }
}
