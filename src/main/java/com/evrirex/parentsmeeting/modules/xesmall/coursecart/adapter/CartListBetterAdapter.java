/*
 * Backs the cart list: each CartItemUIEntity row goes to whichever registered delegate accepts it.
 * Every delegate holds this adapter, so while binding it can read the shared mode, the two checked
 * sets and the action listener. Selections made while mode is 1 live in their own set and leave
 * the normal selection untouched.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.adapter;

import android.content.Context;

import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.HashSet;
import java.util.List;

public class CartListBetterAdapter extends RCommonAdapter<CartItemUIEntity> {

    private int mode = 0;
    private HashSet<CartCourseEntity> checkedList = new HashSet<>();
    private HashSet<CartCourseEntity> editCheckedList = new HashSet<>();

    private OnActionListener onActionListener;

    public CartListBetterAdapter(Context context, List<CartItemUIEntity> datas) {
        super(context, datas);
        // Each delegate gets this adapter at construction; the promotion delegate accepts only
        // rows whose item type equals the number passed here.
        addItemViewDelegate(new CartPromotionItemViewDelegate(1, this));
        addItemViewDelegate(new CartPromotionItemViewDelegate(2, this));
        addItemViewDelegate(new CartCourseItemViewDelegate(11, this));
        addItemViewDelegate(new CartCourseItemViewDelegate(12, this));
        addItemViewDelegate(new CartExpireTitleViewDelegate(this));
    }

    public int getMode() {
        return mode;
    }

    /**
     * Delegates read the mode only while binding, so rows show a new mode only after they are
     * bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    // mode 1 使用编辑态的选中集合
    public HashSet<CartCourseEntity> getCheckedList(int mode) {
        return mode == 1 ? editCheckedList : checkedList;
    }

    /**
     * Replaces rather than merges the set chosen by mode. A null list leaves that set empty, and
     * entries that are equal by equals and hashCode collapse into one.
     */
    public void setCheckedList(int mode, List<CartCourseEntity> list) {
        final HashSet<CartCourseEntity> set = mode == 1 ? editCheckedList : checkedList;
        set.clear();
        if (list != null) {
            set.addAll(list);
        }
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public interface OnActionListener {
        void onAction(BaseEvent event);
    }

}
