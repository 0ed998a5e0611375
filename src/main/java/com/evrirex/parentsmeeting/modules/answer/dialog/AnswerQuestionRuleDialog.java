/*
 * Shows a service-rule dialog with a title, a scrollable body and one confirm button.
 * initDialogLayout builds and assigns the views, and the constructor writes to them straight after
 * super, so it relies on the base constructor having built the layout by then. By default the
 * confirm button cancels the dialog; setOnConfirmClick swaps in a caller's listener.
 */
package com.evrirex.parentsmeeting.modules.answer.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 *答疑服务规则Dialog
 *
 */
public class AnswerQuestionRuleDialog extends BaseAlertDialog {

    private View root;
    /**
     * 规则内容控件
     */
    private TextView tvContent;
    /**
     * 规则标题控件
     */
    private TextView tvTitle;
    /**
     * 确认按钮
     */
    private View tvOk;

    public AnswerQuestionRuleDialog(Context context, String title, String content) {
        super(context, ContextManager.getApplication(), false);
        // Runs after super returns, so tvTitle and tvContent must already have been assigned by
        // initDialogLayout at this point.
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @Override
    protected View initDialogLayout(int resId) {
            this.mDialogWidth = 0.77f;
            root = View.inflate(mContext, R.layout.dialog_answer_question_rules,
                    null);
            tvContent = (TextView) root.findViewById(R.id.tv_answer_rule_content);
            tvTitle= (TextView) root.findViewById(R.id.tv_answer_rule_dialog_title);
            tvOk = root.findViewById(R.id.tv_answer_rule_ok);
            // Lets a long rule text scroll inside the TextView instead of being cut off.
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Default confirm action: it cancels the dialog.
            tvOk.setOnClickListener(new OnUnDoubleClickListener(){
                @Override
                public void onUnDoubleClick(View v) {
                    super.onUnDoubleClick(v);
                    AnswerQuestionRuleDialog.this.cancelDialog();
                }
            });

        return root;
    }
    /**
     * Replaces the default listener, so confirm no longer closes the dialog unless the new
     * listener does so itself. Call it only after construction, once tvOk exists.
     */
    public void setOnConfirmClick(View.OnClickListener onClickListener) {
        tvOk.setOnClickListener(onClickListener);
    }

}
