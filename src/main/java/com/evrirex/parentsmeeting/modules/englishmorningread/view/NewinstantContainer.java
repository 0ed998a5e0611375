/*
 * Holds four frame layouts (full screen, main content, controller and top full screen) and moves
 * views into them. Every add goes through addComponent, which first detaches the view from its
 * current parent, so one view can move between frames. clear empties three of the frames and
 * leaves the top full-screen frame untouched.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class NewinstantContainer {
    private FrameLayout flFullScreen;
    private FrameLayout flMainContent;
    private FrameLayout flController;
    private FrameLayout flTopFullScreen;

    public NewinstantContainer(FrameLayout flFullScreen,
                               FrameLayout flMainContent,
                               FrameLayout flController,
                               FrameLayout flTopFullScreen) {
        this.flFullScreen = flFullScreen;
        this.flMainContent = flMainContent;
        this.flController = flController;
        this.flTopFullScreen = flTopFullScreen;
    }

    public FrameLayout getFlFullScreen() {
        return flFullScreen;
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
     * Frames that are null are skipped, and flTopFullScreen is not cleared here.
     */
    public void clear() {
        if (flFullScreen != null) {
            flFullScreen.removeAllViews();
        }
        if (flMainContent != null) {
            flMainContent.removeAllViews();
        }
        if (flController != null) {
            flController.removeAllViews();
        }
    }

    public void addFullScreenComponent(View view) {
        addComponent(flFullScreen, view);
    }

    public void addMainScreenComponent(View view) {
        addComponent(flMainContent, view);
    }

    public void addControllerComponent(View view) {
        addComponent(flController, view);
    }

    /**
     * 用容器的上下文加载布局,不挂载到容器上
     */
    public View inflateComponent(ViewGroup parent, int viewLayoutId) {
        // A null parent gives null instead of inflating without a container.
        if (null == parent) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false lets the inflater build layout params for
        // that container type while leaving the view unattached. The caller still has to add it,
        // for example through addComponent.
        return inflater.inflate(viewLayoutId, parent, false);
    }

    /**
     * 先把组件从原父容器中移除,再添加到指定容器
     */
    public void addComponent(ViewGroup parent, View component) {
        if (null == parent) {
            return;
        }

        if (null == component) {
            return;
        }

        // Android rejects adding a view that already has a parent, so the view is first removed
        // from its old container. Adding a view to the parent it already has therefore moves it to
        // the end.
        ViewParent vp = component.getParent();
        if (null != vp) {
            ((ViewGroup) vp).removeView(component);
        }
        parent.addView(component);
    }

    public void removeComponent(View component) {
        if (null == component) {
            return;
        }
        ViewParent vp = component.getParent();
        // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
        if (null == vp || !(vp instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) vp).removeView(component);
    }
}
