/*
 * Manages the selection in a secondary course list, allowing either a single choice or multiple
 * choices. performCheck works on a copy and only reports the proposed selection to the listener's
 * onPerformCheck. The stored set changes only when setCheckedResult is called, which then reports
 * onCheckedResult. reset is the exception: it clears the stored set at once and reports an empty
 * proposal.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.business;

import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CartSecondListChecker {

    /**
     * 只能选中一个
     */
    public static final int CHECK_MODE_SINGLE = 1;
    /**
     * 可以选中多个
     */
    public static final int CHECK_MODE_MULTI = 2;

    /**
     * An unordered set, so entities match by equals and hashCode.
     */
    private HashSet<CartCourseEntity> mCheckedList = new HashSet<>();

    private OnCheckChangedListener mOnCheckChangedListener;
    private int mCheckMode;

    public CartSecondListChecker(int checkMode) {
        mCheckMode = checkMode;
    }

    public void reset() {
        mCheckedList.clear();
        if (mOnCheckChangedListener != null) {
            mOnCheckChangedListener.onPerformCheck(new ArrayList<>(mCheckedList));
        }
    }

    public List<CartCourseEntity> getCheckedList() {
        return new ArrayList<>(mCheckedList);
    }

    /**
     * 执行选中或者非选中
     *
     * @param isCheck 是否选中
     * @param entity  课程实体
     */
    public void performCheck(boolean isCheck, CartCourseEntity entity) {
        List<CartCourseEntity> cartCourseEntityList = new ArrayList<>(mCheckedList);
        if (isCheck) {
            // In single mode a new check replaces everything, so the proposal holds only this
            // entity.
            if (mCheckMode == CHECK_MODE_SINGLE) {
                cartCourseEntityList.clear();
            }
            // In multi mode an entity that is already checked is added again, giving a duplicate
            // that the set conversion in setCheckedResult removes.
            cartCourseEntityList.add(entity);
        } else {
            // Removes only the first equal entry; unchecking an entity that is not selected leaves
            // the proposal unchanged.
            cartCourseEntityList.remove(entity);
        }
        if (mOnCheckChangedListener != null) {
            mOnCheckChangedListener.onPerformCheck(cartCourseEntityList);
        }
    }

    /**
     * 设置选中结果
     *
     * @param cartCourseEntityList 选中产品列表
     */
    public void setCheckedResult(List<CartCourseEntity> cartCourseEntityList) {
        // Replaces the stored set with a copy, while the listener gets the caller's list as given.
        mCheckedList = new HashSet<>(cartCourseEntityList);
        if (mOnCheckChangedListener != null) {
            mOnCheckChangedListener.onCheckedResult(cartCourseEntityList);
        }
    }

    public void setOnCheckChangedListener(OnCheckChangedListener onCheckChangedListener) {
        this.mOnCheckChangedListener = onCheckChangedListener;
    }

    public interface OnCheckChangedListener {

        void onPerformCheck(List<CartCourseEntity> cartCourseEntityList);

        void onCheckedResult(List<CartCourseEntity> cartCourseEntityList);
    }

}
