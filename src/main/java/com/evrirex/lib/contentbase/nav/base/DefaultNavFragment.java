package com.evrirex.lib.contentbase.nav.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The page shown for a navigation item whose fragment class cannot be created: a blank page, so
 * the tab still has something to show.
 */
public class DefaultNavFragment extends Fragment implements IBottomNavigation {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onRechecked() {
        // A blank page has nothing to refresh.
    }
}
