/*
 * Drives the previous and next buttons of a question pager and reports clicks through Callback
 * without navigating itself. The owner must call onPageSelected on each page change; that stores
 * the index, total and completion flag which the click handlers read. In answer mode the next
 * button on the last page becomes submit, gated by the completion flag. In review mode it reports
 * that the end was reached.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

/***
 * 切换问题
 *
 */
public class SwitchQuestionManager {

    /**
     * Mode values for type: answering, and the wrong-question review.
     */
    public static final int TYPE_ANSWER = 1;
    public static final int TYPE_REVIEW = 3;

    private LinearLayout root;
    private TextView pre, next;
    private Callback callback;
    private int currentIndex;
    private int totalIndex;
    private int type;// 1-答题，3-错题本
    private boolean finished;// 是否完成：答题过程中是否都答了题以及答题卡检查都没问题才算完成

    /**
     * The root, previous and next views are looked up in rootView, and click handlers are attached
     * immediately.
     */
    public SwitchQuestionManager(View rootView,int type) {
        this.type = type;
        root = (LinearLayout) rootView.findViewById(R.id.layout_homework_switch_question);
        pre = (TextView) rootView.findViewById(R.id.tv_pre);
        next = (TextView) rootView.findViewById(R.id.tv_next);
        pre.setOnClickListener(preClicked);
        next.setOnClickListener(nextClicked);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Builds a new manager on each call; nothing is shared between instances.
     */
    public static SwitchQuestionManager getInstance(View rootView,int type) {
        return new SwitchQuestionManager(rootView,type);
    }

    /**显示、隐藏*/
    public void show(boolean show) {
        root.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     *
     * @param position
     * @param total
     * @param finished 是否所有题目都有输入答案
     */
    public void onPageSelected(int position, int total, boolean finished) {
        // Before the first call the index and total are both 0, so a next click then fires
        // onNext(1, true, "").
        currentIndex = position;
        totalIndex = total;
        this.finished = finished;

        // 第一题时上一题按钮置灰
        if (position == 0) {
            // Both branches use the same background; only the text color marks the first page, and
            // the button stays clickable.
            pre.setBackgroundResource(R.drawable.bg_homework_switch_question_btn_enable);
            pre.setTextColor(this.pre.getResources().getColor(R.color.COLOR_40999999));
        } else {
            pre.setBackgroundResource(R.drawable.bg_homework_switch_question_btn_enable);
            pre.setTextColor(this.pre.getResources().getColor(R.color.COLOR_212831));
        }
        // 最后一题时下一题按钮置灰
        if (position == total - 1) {
            // Answer mode turns the last page's button into submit, with the highlighted
            // background only once every question is answered.
            if (type == TYPE_ANSWER) {
                next.setText(next.getResources().getString(R.string.homework_submit));
                // 答了题时才可以点击提交
                if (this.finished) {
                    next.setBackgroundResource(R.drawable.shape_rc_f93834_20dp);
                    next.setTextColor(pre.getResources().getColor(R.color.COLOR_FFFFFF));
                } else {
                    next.setBackgroundResource(R.drawable.bg_homework_switch_question_btn_enable);
                    next.setTextColor(pre.getResources().getColor(R.color.COLOR_40999999));
                }
            } else {
                next.setBackgroundResource(R.drawable.bg_homework_switch_question_btn_enable);
                next.setTextColor(pre.getResources().getColor(R.color.COLOR_40999999));
                next.setText(next.getResources().getString(R.string.homework_next_question));
            }
        } else {
            next.setTextColor(pre.getResources().getColor(R.color.COLOR_212831));
            next.setText(next.getResources().getString(R.string.homework_next_question));
            next.setBackgroundResource(R.drawable.bg_homework_switch_question_btn_enable);
        }
    }

    OnUnDoubleClickListener preClicked = new OnUnDoubleClickListener() {

        @Override
        public void onUnDoubleClick(View v) {
            if (callback == null) {
                return;
            }
            // On the first page onPre still receives currentIndex - 1, that is -1, with state
            // false, so callbacks must check state before using the index.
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
            // With total 5 and current 4 this is the last page: answer mode calls onSubmit with
            // the completion check, and review mode calls onNext(5, false, ...).
            if (currentIndex == totalIndex - 1) {
                // 最后一题点下一题时为提交
                if (type == TYPE_ANSWER) {
                    // The submit text is set again here, before the completion check decides the
                    // callback.
                    next.setText(next.getResources().getString(R.string.homework_submit));
                    // 在提交之前需要检查题目是否都完成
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

    /**
     * state or submit tells whether the move is allowed; des carries the message to show when it
     * isn't.
     */
    public interface Callback {
        void onPre(int index, boolean state, String des);

        void onNext(int index, boolean state, String des);

        void onSubmit(boolean submit, String des);
    }
}
