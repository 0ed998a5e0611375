/*
 * Feeds the cart list and holds the state its row delegates read while binding. The constructor
 * registers one delegate per row kind: a banner, promotion rows of types 1 and 2, course rows of
 * types 11 and 12, and the expired-section title. Each delegate is handed this adapter so it can
 * read the mode, the item count and the action listener. The mode also picks which of two
 * checked-course sets getCheckedList and setCheckedList work on, which keeps browsing and editing
 * selections apart.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.adapter;

import android.content.Context;

import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.HashSet;
import java.util.List;

/**
 * 购物车课程适配器，使用最新的适配器基类，设计思路为单个item创建一个类，包括样式设置及功能设置
 */
public class CartListBetterAdapter extends RCommonAdapter<CartItemUIEntity> {
    private String cartPreaction;//埋点类型
    private OnActionListener onActionListener;//点击事件监听器
    private int mode = 0; //功能模式，0--查看模式 1--编辑模式
    private HashSet<CartCourseEntity> checkedList = new HashSet<>();//选择列表
    /**
     * Selection set used when the mode is 1, kept separate from checkedList so that edit choices
     * leave the browsing selection unchanged.
     */
    private HashSet<CartCourseEntity> editCheckedList = new HashSet<>();

    public CartListBetterAdapter(Context context, List<CartItemUIEntity> data, String preaction) {
        super(context, data);
        cartPreaction = preaction;
        addItemViewDelegate(new CartBannerViewItem());
        // The promotion delegates receive the tracking type here, at construction.
        CartPromotionItemViewDelegate cartPromotionItemViewDelegate1 = new CartPromotionItemViewDelegate(1, this);
        cartPromotionItemViewDelegate1.setCartPreaction(preaction);
        addItemViewDelegate(cartPromotionItemViewDelegate1);
        CartPromotionItemViewDelegate cartPromotionItemViewDelegate2 = new CartPromotionItemViewDelegate(2, this);
        cartPromotionItemViewDelegate2.setCartPreaction(preaction);
        addItemViewDelegate(cartPromotionItemViewDelegate2);
        CartCourseItemViewDelegate cartCourseItemViewDelegate1 = new CartCourseItemViewDelegate(11, this);
        CartCourseItemViewDelegate cartCourseItemViewDelegate2 = new CartCourseItemViewDelegate(12, this);
        cartCourseItemViewDelegate1.setCartPreaction(preaction);
        cartCourseItemViewDelegate2.setCartPreaction(preaction);
        addItemViewDelegate(cartCourseItemViewDelegate1);
        addItemViewDelegate(cartCourseItemViewDelegate2);
        addItemViewDelegate(new CartExpireTitleViewDelegate(this));
    }

    /**
     * Changes only this adapter's field; the promotion delegates keep the value that was set on
     * them in the constructor.
     */
    public void setCartPreaction(String cartPreaction) {
        this.cartPreaction = cartPreaction;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Any mode other than 1 maps to checkedList, so 0 and unknown values share one set.
     */
    public HashSet<CartCourseEntity> getCheckedList(int mode) {
        if (mode == 1) {
            return editCheckedList;
        }
        return checkedList;
    }

    public void setCheckedList(int mode, List<CartCourseEntity> cartCourseEntityList) {
        HashSet<CartCourseEntity> checkedList = this.checkedList;
        if (mode == 1) {
            checkedList = editCheckedList;
        }
        // Replaces the chosen set's contents in place. A null list leaves the set empty, and
        // duplicate entries collapse by the entities' equals and hashCode.
        checkedList.clear();
        if (cartCourseEntityList != null) {
            checkedList.addAll(cartCourseEntityList);
        }
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    /**
     * Single callback for row actions; delegates wrap what happened in a BaseEvent subtype, such
     * as the clean-expired event.
     */
    public interface OnActionListener {
        void onAction(BaseEvent event);
    }
}
