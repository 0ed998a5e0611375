/*
 * Binds the four child views of one layout whose root is a ConstraintLayout. inflate inflates that
 * layout and passes its root to bind. bind looks up each child by ID in order and either builds
 * the binding or throws naming the first missing ID.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;

public final class MainActivityVideolistItemBinding implements ViewBinding {
    public final TypefaceTextView code;
    public final TypefaceTextView itemTitle;
    public final TypefaceTextView statusText;
    private final ConstraintLayout rootView;
    public final View topLine;

    /**
     * The three TypefaceTextView parameters share a type, so the order of arguments in bind's
     * constructor call must match this list or the fields get the wrong views.
     */
    private MainActivityVideolistItemBinding(ConstraintLayout rootView, TypefaceTextView code, TypefaceTextView itemTitle, TypefaceTextView statusText, View topLine) {
        this.rootView = rootView;
        this.code = code;
        this.itemTitle = itemTitle;
        this.statusText = statusText;
        this.topLine = topLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MainActivityVideolistItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MainActivityVideolistItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so bind receives this layout's root, not the parent.
        View inflate = layoutInflater.inflate(R.layout.main_activity_videolist_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MainActivityVideolistItemBinding bind(View view) {
        // id tracks the latest lookup. If code is found but itemTitle is not, id equals
        // R.id.itemTitle and the message names it.
        int id = R.id.code;
        TypefaceTextView code = (TypefaceTextView) view.findViewById(id);
        if (code != null) {
            id = R.id.itemTitle;
            TypefaceTextView itemTitle = (TypefaceTextView) view.findViewById(id);
            if (itemTitle != null) {
                id = R.id.status_text;
                TypefaceTextView statusText = (TypefaceTextView) view.findViewById(id);
                if (statusText != null) {
                    id = R.id.top_line;
                    // topLine is a plain View, so no cast can fail here.
                    View topLine = view.findViewById(id);
                    if (topLine != null) {
                        return new MainActivityVideolistItemBinding((ConstraintLayout) view, code, itemTitle, statusText, topLine);
                    }
                }
            }
        }
        // Reached by any failed lookup; names the ID left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
