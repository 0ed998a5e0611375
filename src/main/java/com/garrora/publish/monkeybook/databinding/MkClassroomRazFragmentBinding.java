/*
 * Binds the views of the mk_classroom_raz_fragment layout to typed final fields. Either inflate
 * overload creates the layout and hands its root to bind. bind resolves the two child views by id
 * and builds the instance through the private constructor, so a binding exists only once both have
 * been found.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;
import com.garrora.publish.monkeybook.R;

public final class MkClassroomRazFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView. The layout's own root is the classroom root, so no
     * lookup is made for it.
     */
    @NonNull
    public final ConstraintLayout classroomRoot;

    @NonNull
    public final MultipleStatusView commonWebStatusView;

    @NonNull
    public final BookWebView razWebView;

    private MkClassroomRazFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout classroomRoot,
            @NonNull MultipleStatusView commonWebStatusView, @NonNull BookWebView razWebView) {
        this.rootView = rootView;
        this.classroomRoot = classroomRoot;
        this.commonWebStatusView = commonWebStatusView;
        this.razWebView = razWebView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MkClassroomRazFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MkClassroomRazFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This passes false even when attaching, so inflate returns the layout's own root rather
        // than the parent, while the parent still supplies layout params. The root is then added
        // by hand. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.mk_classroom_raz_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MkClassroomRazFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required view; a missing one breaks out to report its id.
        int id;
        missingId: {
            // The cast runs before any id check, so a root of another type throws
            // ClassCastException first.
            ConstraintLayout classroomRoot = (ConstraintLayout) rootView;

            id = R.id.common_web_status_view;
            MultipleStatusView commonWebStatusView = rootView.findViewById(id);
            if (commonWebStatusView == null) {
                break missingId;
            }

            id = R.id.razWebView;
            BookWebView razWebView = rootView.findViewById(id);
            if (razWebView == null) {
                break missingId;
            }

            return new MkClassroomRazFragmentBinding((ConstraintLayout) rootView, classroomRoot,
                    commonWebStatusView, razWebView);
        }
        // This is reached only through a break. id holds the last id tried, which is the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
