/*
 * Binds the lecture card layout of the reading game to typed view fields, with no variables or
 * expressions. The static table gives each view with an id a slot number. mapBindings fills a
 * 33-entry array from that table, and the private constructor casts each slot to the type the
 * superclass expects. After construction, invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings then only clears mDirtyFlags, so a binding pass changes no views.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemReadGameLectureBindingImpl extends ItemReadGameLectureBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slots run from 1 to 32, and
     * slot 0 is left for the root view, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_read_game_lecture_all_bg, 1);
        sViewsWithIds.put(R.id.tv_read_game_last_lecture_title, 2);
        sViewsWithIds.put(R.id.tv_read_game_last_lecture_title_name, 3);
        sViewsWithIds.put(R.id.tv_read_game_last_lecture_time, 4);
        sViewsWithIds.put(R.id.tv_read_game_lecture_learning_preview, 5);
        sViewsWithIds.put(R.id.tv_read_game_lecture_learning_preview_progress, 6);
        sViewsWithIds.put(R.id.pb_read_game_lecture_learning_preview_progress, 7);
        sViewsWithIds.put(R.id.ll_lecture_reading_partner, 8);
        sViewsWithIds.put(R.id.rv_lecture_reading_partner, 9);
        sViewsWithIds.put(R.id.rl_lecture_reading_partner, 10);
        sViewsWithIds.put(R.id.iv_read_game_lecture_learning_preview_dotted_line, 11);
        sViewsWithIds.put(R.id.tv_read_game_lecture_learning_tasks_title, 12);
        sViewsWithIds.put(R.id.cl_pre_class_game_icon_root, 13);
        sViewsWithIds.put(R.id.iv_pre_game_icon, 14);
        sViewsWithIds.put(R.id.iv_pre_game_icon_status, 15);
        sViewsWithIds.put(R.id.ll_read_game_lecture_learning_tasks_report_profile, 16);
        sViewsWithIds.put(R.id.cv_lecture_course_learning, 17);
        sViewsWithIds.put(R.id.cl_lecture_course_learning, 18);
        sViewsWithIds.put(R.id.tv_lecture_course_learning_title, 19);
        sViewsWithIds.put(R.id.tv_lecture_course_learning_time, 20);
        sViewsWithIds.put(R.id.ll_lecture_learning_rewards, 21);
        sViewsWithIds.put(R.id.ll_lecture_course_learning_go_class, 22);
        sViewsWithIds.put(R.id.pag_lecture_course_learning_go_class, 23);
        sViewsWithIds.put(R.id.tv_lecture_course_learning_status, 24);
        sViewsWithIds.put(R.id.iv_lecture_course_learning_status, 25);
        sViewsWithIds.put(R.id.cl_pre_class_games, 26);
        sViewsWithIds.put(R.id.iv_pre_class_game_bg, 27);
        sViewsWithIds.put(R.id.tv_pre_class_game_time, 28);
        sViewsWithIds.put(R.id.iv_pre_class_game_status, 29);
        sViewsWithIds.put(R.id.pag_pre_class_game_status, 30);
        sViewsWithIds.put(R.id.ll_lecture_study_model_type, 31);
        sViewsWithIds.put(R.id.space_lecture_view, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Asks mapBindings for 33 slots, one more than the highest index in sViewsWithIds, so index 32
     * (the space view) still fits.
     */
    public ItemReadGameLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ItemReadGameLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the superclass constructor's parameters, not slot order,
        // which is why bindings[18] comes first. Reordering either side would put a view in the
        // wrong field or throw ClassCastException. The 0 passed first is the count of observed
        // local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[16]
            , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[23]
            , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[30]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.Space) bindings[32]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // The root ConstraintLayout is kept here rather than passed to the superclass, which has
        // no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view after the root's tag has been cleared.
        setRootTag(root);
        // Leaves the binding dirty so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    /**
     * Sets only bit 0, the single flag this binding uses, and then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        // Locked because hasPendingBindings and executeBindings read or write the same flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, including the all-ones starting value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so any id is accepted, nothing is stored and the result is true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, so a change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * With no expressions to evaluate, a pass only marks the binding clean.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
