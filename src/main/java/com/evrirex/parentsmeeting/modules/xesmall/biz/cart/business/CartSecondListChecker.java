/*
 * Keeps a set of checked cart courses for a secondary list, in single-choice or multi-choice mode,
 * and reports changes to one listener. performCheck only proposes a new list to the listener
 * without storing it. The set changes only when setCheckedResult commits a list or reset clears
 * it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business;

import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CartSecondListChecker {


    public static final int CHECK_MODE_SINGLE = 1;
    public static final int CHECK_MODE_MULTI = 2;

    /**
     * A HashSet, so duplicate courses collapse into one and getCheckedList returns courses in no
     * fixed order.
     */
    private HashSet<CartCourseEntity> mCheckedList = new HashSet<>();
    private int mCheckMode;

    public CartSecondListChecker(int mode) {
        this.mCheckMode = mode;
    }

    /**
     * Clears the stored set and reports the empty list through onPerformCheck, not
     * onCheckedResult.
     */
    public void reset() {
        mCheckedList.clear();
        if (mOnCheckChangedListener != null) {
            mOnCheckChangedListener.onPerformCheck(new ArrayList<>(mCheckedList));
        }
    }

    public List<CartCourseEntity> getCheckedList() {
        return new ArrayList<>(mCheckedList);
    }

    public void performCheck(boolean checked, CartCourseEntity parent) {
        // Edits a copy of the set. In single mode, checking replaces everything with the one
        // course, so checking B with A checked gives [B]; in multi mode B is appended to the list.
        List<CartCourseEntity> checkedList = new ArrayList<>(mCheckedList);
        if (checked) {
            if (mCheckMode == CHECK_MODE_SINGLE) {
                checkedList.clear();
            }
            checkedList.add(parent);
        } else {
            checkedList.remove(parent);
        }
        if (mOnCheckChangedListener != null) {
            mOnCheckChangedListener.onPerformCheck(checkedList);
        }
    }


    public void setCheckedResult(List<CartCourseEntity> checkedList) {
        // Replaces the set with the given list, dropping duplicates; the listener receives the
        // list exactly as passed.
        mCheckedList = new HashSet<>(checkedList);

        if (mOnCheckChangedListener != null) {
            mOnCheckChangedListener.onCheckedResult(checkedList);
        }
    }

    /**
     * Optional; every notification is skipped while it is null.
     */
    private OnCheckChangedListener mOnCheckChangedListener;

    public void setOnCheckChangedListener(OnCheckChangedListener mOnCheckChangedListener) {
        this.mOnCheckChangedListener = mOnCheckChangedListener;
    }

    public interface OnCheckChangedListener {
        void onPerformCheck(List<CartCourseEntity> checkedList);

        void onCheckedResult(List<CartCourseEntity> checkedList);
    }
}
