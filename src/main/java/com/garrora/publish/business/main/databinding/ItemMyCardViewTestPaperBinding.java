/*
 * Binds the item_my_card_view_test_paper layout to typed references for its ConstraintLayout root
 * and five children. inflate builds the tree and passes its root to bind, which casts the root
 * once to serve as itemTestPaper and then resolves the children in a fixed order. Binding either
 * returns a fully filled holder or throws for the first missing child.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class ItemMyCardViewTestPaperBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind takes it from the root itself, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout itemTestPaper;

    @NonNull
    public final ImageView ivTestPaper;

    @NonNull
    public final TextView testPaperTvBasics;

    @NonNull
    public final TextView testPaperTvBasicsHead;

    /**
     * Typed as ImageView, so the view with this ID must be an ImageView or a subclass even though
     * the field name starts with tv.
     */
    @NonNull
    public final ImageView testPaperTvBasicsNext;

    @NonNull
    public final TextView testPaperTvGoOpen;

    private ItemMyCardViewTestPaperBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout itemTestPaper,
                                           @NonNull ImageView ivTestPaper,
                                           @NonNull TextView testPaperTvBasics,
                                           @NonNull TextView testPaperTvBasicsHead,
                                           @NonNull ImageView testPaperTvBasicsNext,
                                           @NonNull TextView testPaperTvGoOpen) {
        this.rootView = rootView;
        this.itemTestPaper = itemTestPaper;
        this.ivTestPaper = ivTestPaper;
        this.testPaperTvBasics = testPaperTvBasics;
        this.testPaperTvBasicsHead = testPaperTvBasicsHead;
        this.testPaperTvBasicsNext = testPaperTvBasicsNext;
        this.testPaperTvGoOpen = testPaperTvGoOpen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyCardViewTestPaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyCardViewTestPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is this layout's root; attaching afterwards needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_my_card_view_test_paper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyCardViewTestPaperBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a non-ConstraintLayout root throws
        // ClassCastException before the children are checked.
        ConstraintLayout itemTestPaper = ((ConstraintLayout) rootView);

        // Records the ID being looked up; after a break it identifies which child the layout
        // lacks.
        int id;
        missingId:
        {
            id = R.id.iv_test_paper;
            ImageView ivTestPaper = rootView.findViewById(id);
            if (ivTestPaper == null) {
                break missingId;
            }

            id = R.id.test_paper_tv_basics;
            TextView testPaperTvBasics = rootView.findViewById(id);
            if (testPaperTvBasics == null) {
                break missingId;
            }

            id = R.id.test_paper_tv_basics_head;
            TextView testPaperTvBasicsHead = rootView.findViewById(id);
            if (testPaperTvBasicsHead == null) {
                break missingId;
            }

            id = R.id.test_paper_tv_basics_next;
            // A view found under this ID that is not an ImageView makes this assignment throw
            // ClassCastException rather than taking the missing-view branch.
            ImageView testPaperTvBasicsNext = rootView.findViewById(id);
            if (testPaperTvBasicsNext == null) {
                break missingId;
            }

            id = R.id.test_paper_tv_go_open;
            TextView testPaperTvGoOpen = rootView.findViewById(id);
            if (testPaperTvGoOpen == null) {
                break missingId;
            }

            // Reached only after all five lookups succeeded; rootView is passed both as the root
            // and as itemTestPaper.
            return new ItemMyCardViewTestPaperBinding((ConstraintLayout) rootView, itemTestPaper,
                    ivTestPaper, testPaperTvBasics, testPaperTvBasicsHead, testPaperTvBasicsNext,
                    testPaperTvGoOpen);
        }
        // getResourceName gives the human-readable name of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
