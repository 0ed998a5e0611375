/*
 * Shows a bottom-panel fragment whose layout comes from a subclass. On view creation its
 * "container" and "dim" views animate in; before removal they animate out. The back key and clicks
 * on the root both call finish. finish runs the exit animation, then removes the fragment through
 * the activity's fragment manager. If the root view or either animated view is missing, the
 * fragment is removed at once without animating.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment;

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
import androidx.fragment.app.FragmentTransaction;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public abstract class BaseBottomFragment extends Fragment {

    /**
     * Root view inflated in onCreateView. It is null before then, which makes findViewById return
     * null and finish skip the animation.
     */
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(provideLayout(), container, false);
        //处理返回键盘事件
        view.setFocusableInTouchMode(true);
        // The root must hold focus for its key listener to receive back-key presses.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is matched, so one back press calls finish once instead of on
                // both down and up. Returning true consumes the press.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
        });
        view.setClickable(true); //消耗点击事件，需要点击的空白区域添加点击事件
        // Taps on root areas not handled by child views close the fragment.
        view.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than earlier because it looks up dim and container inside the inflated
        // view.
        enterAnim(); //展示进入动画
    }

    /**
     * 提供View
     */
    protected abstract int provideLayout();

    public <T extends View> T findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public void finish() {
        if (view == null) {
            realFinish();
            return;
        }
        // realFinish is hooked to cancel, end and pause, so removal happens however the exit
        // animation stops.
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
        if (!isAdded() && getActivity()==null) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(this);
        // Allowing state loss lets the removal go through even if the animation ends after the
        // activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    private void enterAnim() {
        View dim = findViewById(R.id.dim); //背景
        View container = findViewById(R.id.container); // 内容父View
        if (container == null || dim == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // For 150 ms, the container slides from 200 px below up to its place while fading in, and
        // the dim background fades in alongside it.
        set.play(ObjectAnimator.ofFloat(container, "translationY", 200, 0))
                .with(ObjectAnimator.ofFloat(container, "alpha", 0, 1))
                .with(ObjectAnimator.ofFloat(dim, "alpha", 0, 1));
        set.setDuration(150).start();
    }

    private void exitAnim(AnimatorListenerAdapter l) {
        View dim = findViewById(R.id.dim); //背景
        View container = findViewById(R.id.container); // 内容父View
        // Without these views no animator exists to call the listener, so removal happens here
        // directly.
        if (container == null || dim == null) {
            realFinish();
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Mirrors enterAnim, sliding the container down 200 px and fading both views out.
        set.play(ObjectAnimator.ofFloat(container, "translationY", 0, 200))
                .with(ObjectAnimator.ofFloat(container, "alpha", 1, 0))
                .with(ObjectAnimator.ofFloat(dim, "alpha", 1, 0));
        set.addListener(l);
        set.setDuration(150).start();
    }
}
