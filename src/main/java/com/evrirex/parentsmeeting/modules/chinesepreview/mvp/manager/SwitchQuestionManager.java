/*
 * Drives a previous/next bar for moving between questions. The host calls onPageSelected whenever
 * the visible page changes; it stores the position and total and restyles both buttons. The two
 * click listeners read those stored values to choose which Callback method to call and whether the
 * move is allowed. In answer mode the last page's next button becomes a submit button, while any
 * other type keeps the next label and reports that no further question exists.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.manager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;

/**
 * 切题管理类
 */
public class SwitchQuestionManager {
    /** 提交 */
    public static final int TYPE_ANSWER = 1;
    public static final int TYPE_REVIEW = 3;
    /**
     * Only TYPE_ANSWER is checked anywhere, so TYPE_REVIEW and any other value take the same
     * non-answer paths.
     */
    private int type;

    private LinearLayout root;
    private TextView pre;
    private TextView next;

    private int currentIndex;
    private int totalIndex;
    private boolean finished;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The view must contain the switch layout and both button ids. The listeners attached here
     * read currentIndex and totalIndex, which stay 0 until onPageSelected is first called.
     */
    public SwitchQuestionManager(View view, int type) {
        this.type = type;
        this.root = view.findViewById(R.id.layout_preparation_switch_question);
        this.pre = view.findViewById(R.id.tv_pre);
        this.next = view.findViewById(R.id.tv_next);
        this.pre.setOnClickListener(preClicked);
        this.next.setOnClickListener(nextClicked);
    }

    /**
     * Returns a new manager on every call rather than a shared one.
     */
    public static SwitchQuestionManager getInstance(View view, int type) {
        return new SwitchQuestionManager(view, type);
    }

    public void show(boolean show) {
        root.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * position is zero-based and totalIndex is the page count. Both pre branches set the same
     * background and differ only in text colour, with COLOR_66878E9A on the first page. For
     * example, with totalIndex 5, position 4 is last: answer mode shows the submit text, and other
     * types show the next text in COLOR_66878E9A.
     */
    public void onPageSelected(int position, int totalIndex) {
        this.currentIndex = position;
        this.totalIndex = totalIndex;
        finished = true;
        if (position == 0) {
            pre.setBackgroundResource(R.drawable.bg_junior_switch_question_btn_enable);
            pre.setTextColor(pre.getResources().getColor(R.color.COLOR_66878E9A));
        } else {
            pre.setBackgroundResource(R.drawable.bg_junior_switch_question_btn_enable);
            pre.setTextColor(pre.getResources().getColor(R.color.COLOR_333333));
        }
        if (position == totalIndex - 1) {
            if (type == TYPE_ANSWER) {
                next.setText(next.getResources().getString(R.string.junior_submit));
                if (finished) {
                    next.setBackgroundResource(R.drawable.bg_junior_switch_question_btn_enable);
                    next.setTextColor(pre.getResources().getColor(R.color.COLOR_333333));
                } else {
                    next.setBackgroundResource(R.drawable.bg_junior_switch_question_btn_enable);
                    next.setTextColor(pre.getResources().getColor(R.color.COLOR_66878E9A));
                }
            } else {
                next.setBackgroundResource(R.drawable.bg_junior_switch_question_btn_enable);
                next.setTextColor(pre.getResources().getColor(R.color.COLOR_66878E9A));
                next.setText(next.getResources().getString(R.string.preparation_next_question));
            }
        } else {
            next.setTextColor(pre.getResources().getColor(R.color.COLOR_333333));
            next.setText(next.getResources().getString(R.string.preparation_next_question));
            next.setBackgroundResource(R.drawable.bg_junior_switch_question_btn_enable);
        }
    }

    OnUnDoubleClickListener preClicked = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            if (callback == null) {
                return;
            }
            // At index 0 the callback still runs, with position -1, operation false and a
            // first-question message, so the host decides how to show the refusal.
            if (currentIndex > 0) {
                callback.onPre(currentIndex - 1, true, "");
            } else {
                callback.onPre(currentIndex - 1, false, "已经是第一题了");
            }
        }
    };
    OnUnDoubleClickListener nextClicked = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            if (callback == null) {
                return;
            }
            // Before any onPageSelected call both indexes are 0, so this test is 0 == -1 and a
            // click reports onNext(1, true, ""). On the last of 5 pages in a non-answer mode it
            // reports onNext(5, false) with a last-question message.
            if (currentIndex == totalIndex - 1) {
                if (type == TYPE_ANSWER) {
                    next.setText(next.getResources().getString(R.string.junior_submit));
                    if (finished) {
                        callback.onSubmit(true, "");
                    } else {
                        callback.onSubmit(false, "还有题目未完成");
                    }
                } else {
                    callback.onNext(currentIndex + 1, false, "已经是最后一题了");
                }
            } else {
                callback.onNext(currentIndex + 1, true, "");
            }
        }
    };

    public interface Callback {

        void onPre(int position, boolean operation, String msg);

        void onNext(int position, boolean operation, String msg);

        void onSubmit(boolean operation, String msg);
    }
}
