/*
 * Binds the item_my_card_view_solving_problems layout, exposing its RelativeLayout root twice, as
 * rootView and as itemSolveProblems, plus an image and two text views. inflate creates the tree
 * and passes its root to bind, which casts the root first and then resolves the three children by
 * ID. A missing child produces a NullPointerException naming it.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

public final class ItemMyCardViewSolvingProblemsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView, because bind takes it from the root itself rather than
     * from a child lookup.
     */
    @NonNull
    public final RelativeLayout itemSolveProblems;

    @NonNull
    public final ImageView ivSolveProblems;

    @NonNull
    public final TextView solveProblemsTvBasics;

    @NonNull
    public final TextView solveProblemsTvGoOpen;

    private ItemMyCardViewSolvingProblemsBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull RelativeLayout itemSolveProblems,
                                                 @NonNull ImageView ivSolveProblems,
                                                 @NonNull TextView solveProblemsTvBasics,
                                                 @NonNull TextView solveProblemsTvGoOpen) {
        this.rootView = rootView;
        this.itemSolveProblems = itemSolveProblems;
        this.ivSolveProblems = ivSolveProblems;
        this.solveProblemsTvBasics = solveProblemsTvBasics;
        this.solveProblemsTvGoOpen = solveProblemsTvGoOpen;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyCardViewSolvingProblemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyCardViewSolvingProblemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns this layout's root; a true attachToParent needs a non-null
        // parent for the manual addView.
        View root = inflater.inflate(R.layout.item_my_card_view_solving_problems, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyCardViewSolvingProblemsBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException before any missing-child check.
        RelativeLayout itemSolveProblems = ((RelativeLayout) rootView);

        // Set ahead of each lookup, so a break leaves it naming the first absent child.
        int id;
        missingId:
        {
            id = R.id.iv_solve_problems;
            ImageView ivSolveProblems = rootView.findViewById(id);
            if (ivSolveProblems == null) {
                break missingId;
            }

            id = R.id.solve_problems_tv_basics;
            TextView solveProblemsTvBasics = rootView.findViewById(id);
            if (solveProblemsTvBasics == null) {
                break missingId;
            }

            id = R.id.solve_problems_tv_go_open;
            TextView solveProblemsTvGoOpen = rootView.findViewById(id);
            if (solveProblemsTvGoOpen == null) {
                break missingId;
            }

            // Both the first and second arguments are the root; the second cast cannot fail once
            // the first has succeeded.
            return new ItemMyCardViewSolvingProblemsBinding((RelativeLayout) rootView, itemSolveProblems,
                    ivSolveProblems, solveProblemsTvBasics, solveProblemsTvGoOpen);
        }
        // The resource name of the failed ID makes the error message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
