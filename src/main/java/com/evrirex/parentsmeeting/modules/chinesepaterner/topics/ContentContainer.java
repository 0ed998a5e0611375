/*
 * Places inflated layouts into the Activity's content containers, choosing the container from a
 * ViewLayoutFlag, and removes them again. Containers are looked up by id on every call, so the
 * Activity's layout must be set before any component is added.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.topics;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.chinesepaterner.R;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.ViewContainer;
import com.evrirex.parentsmeeting.modules.chinesepaterner.pager.ViewLayoutFlag;

/**
 * 显示内容的容器，按布局标记把视图放入Activity中对应的父容器
 */
public class ContentContainer implements ViewContainer {
    /** Activity实例 **/
    private Activity target;

    /**
     * 构造函数。
     * @param target Activity目标
     */
    public ContentContainer(Activity target) {
        this.target = target;
    }

    /**
     * 取得父容器
     * @param layoutFlag 布局标记
     * @return ViewGroup实例
     */
    private View getContainer(ViewLayoutFlag layoutFlag) {
        // Six flags map to six container ids. Any other flag, including null, yields null, and
        // addComponent then adds nothing.
        if (layoutFlag == ViewLayoutFlag.FLAG_BOARD_LARGE) {
            return target.findViewById(R.id.frMainLayout);
        }
        else if (layoutFlag == ViewLayoutFlag.FLAG_BOARD_LEFT) {
            return target.findViewById(R.id.frLeftLayout);
        }
        else if (layoutFlag == ViewLayoutFlag.FLAG_BOARD_RIGHT) {
            return target.findViewById(R.id.frBoardRight);
        }
        else if (layoutFlag == ViewLayoutFlag.FLAG_BOTTOM) {
            return target.findViewById(R.id.frMenuLayout);
        }
        else if (layoutFlag == ViewLayoutFlag.FLAG_FULLSCREEN) {
            return target.findViewById(R.id.frFullLayout);
        }
        else if (layoutFlag == ViewLayoutFlag.FLAG_SOUNDWAVE) {
            return target.findViewById(R.id.frWaveLayout);
        }
        else {
            return null;
        }
    }

    /**
     * 取得Activity实例.
     */
    @Override
    public Context getContext() {
        return target;
    }

    /**
     * 取得重试操作容器.
     */
    @Override
    public View getRetryRoot() {
        // The retry overlay shares its container with FLAG_FULLSCREEN components.
        return target.findViewById(R.id.frFullLayout);
    }

    /**
     * 添加新的视图.
     */
    @Override
    public View addComponent(int viewRes, ViewLayoutFlag layoutFlag) {
        ViewGroup container = (ViewGroup)getContainer(layoutFlag);
        View result = null;
        if (container != null) {
            LayoutInflater inflater = LayoutInflater.from(target);
            // Inflating with attachToRoot false lets the container supply layout params while
            // returning the inflated root itself, which addView then attaches; with true, inflate
            // would return the container instead.
            result = inflater.inflate(viewRes, container, false);
            container.addView(result);
        }
        // Null when the flag has no container or the id is absent from the Activity's layout.
        return result;
    }

    /**
     * 删除已经存在视图.
     */
    @Override
    public void delComponent(View view) {
        // Removal goes through the view's current parent, so it works whatever flag added the
        // view; a view without a parent is left as is.
        ViewGroup container = (ViewGroup)view.getParent();
        if (container != null) {
            container.removeView(view);
        }
    }
}
