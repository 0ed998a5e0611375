/*
 * Hosts a bottom panel whose layout comes from provideLayout and closes it with a short
 * slide-and-fade. onCreateView stores the root, which then treats the back key and root taps as
 * requests to close, and onViewCreated runs the enter animation. finish plays the reverse
 * animation and removes the fragment only when it stops, or removes it at once when there is no
 * root or the layout lacks views with ids dim and container.
 */
package com.evrirex.parentsmeeting.modules.reader.weight.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.reader.R;

public abstract class BaseBottomFragment extends Fragment {
    /**
     * Root from onCreateView; null until then, which findViewById and finish both check.
     */
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(provideLayout(), container, false);
        view.setFocusableInTouchMode(true);
        // The root must be focusable in touch mode and hold focus, or its key listener would not
        // receive the back key.
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            // Only the down event closes, so one back press calls finish once rather than again on
            // key up; other keys return false and pass on.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        });
        //拦截点击事件
        view.setClickable(true);
        // Taps that reach the root rather than a clickable child close the panel.
        view.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                BaseBottomFragment.this.finish();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here, after onCreateView has stored the root, because enterAnim finds dim and
        // container through findViewById.
        enterAnim();
    }

    protected abstract int provideLayout();

    /**
     * Searches only the stored root; returns null before onCreateView or when the id is absent.
     */
    public <T extends View> T findViewById(int id) {
        if (view != null) {
            return view.findViewById(id);
        }
        return null;
    }

    /**
     * With no view there is nothing to animate, so the fragment is removed at once. Otherwise
     * removal waits for the exit animation, when the layout has dim and container.
     */
    public void finish() {
        if (view == null) {
            realFinish();
            return;
        }
        // Cancel, end and pause each remove the fragment, so an interrupted animation still closes
        // the panel.
        exitAnim(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                realFinish();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                realFinish();
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
                realFinish();
            }
        });
    }

    private void realFinish() {
        // Returns only when the fragment is both not added and has no activity.
        if (!isAdded() && getActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        // Allowing state loss lets removal go through after the activity has saved its state,
        // where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private void enterAnim() {
        View dim = findViewById(R.id.dim);
        View container = findViewById(R.id.container);
        if (container == null || dim == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Container rises from 200 px below its place while it and the dim fade from 0 to 1, all
        // over 150 ms.
        set.play(ObjectAnimator.ofFloat(container, "translationY", 200, 0))
                .with(ObjectAnimator.ofFloat(container, "alpha", 0, 1))
                .with(ObjectAnimator.ofFloat(dim, "alpha", 0, 1));
        set.setDuration(150).start();
    }

    private void exitAnim(AnimatorListenerAdapter listenerAdapter) {
        View dim = findViewById(R.id.dim);
        View container = findViewById(R.id.container);
        if (container == null || dim == null) {
            // With nothing to animate no listener would ever fire, so removal happens here
            // directly.
            realFinish();
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(container, "translationY", 0, 200))
                .with(ObjectAnimator.ofFloat(container, "alpha", 1, 0))
                .with(ObjectAnimator.ofFloat(dim, "alpha", 1, 0));
        set.addListener(listenerAdapter);
        set.setDuration(150).start();
    }
}
