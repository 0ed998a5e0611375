package com.garrora.tiku.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;

/**
 * Switches a MultiStateView between content, loading and error, and wires its error page: a tap
 * on the error page runs the retry callback, and the error title is the first TextView in it.
 */
public class MultiStateUtils {

    private MultiStateUtils() {
    }

    public static void toContent(MultiStateView view) {
        if (view != null) {
            view.setViewState(MultiStateView.ViewState.CONTENT);
        }
    }

    public static void toLoading(MultiStateView view) {
        if (view != null) {
            view.setViewState(MultiStateView.ViewState.LOADING);
        }
    }

    public static void toError(MultiStateView view) {
        if (view != null) {
            view.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    public static void setErrorClick(MultiStateView view, final Runnable onRetry) {
        if (view == null) {
            return;
        }
        View errorView = view.getView(MultiStateView.ViewState.ERROR);
        if (errorView != null) {
            errorView.setOnClickListener(v -> {
                if (onRetry != null) {
                    onRetry.run();
                }
            });
        }
    }

    public static void setErrorTitle(MultiStateView view, CharSequence title) {
        if (view == null) {
            return;
        }
        TextView titleView = findTextView(view.getView(MultiStateView.ViewState.ERROR));
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
