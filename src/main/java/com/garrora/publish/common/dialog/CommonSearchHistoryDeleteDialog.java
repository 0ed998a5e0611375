/*
 * Asks the user to confirm deleting search history with cancel and confirm text buttons whose
 * labels come from the layout. Cancel reports onClickLeft and confirm reports onClickRight to a
 * listener attached with the setter after construction, each passing this dialog.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

public class CommonSearchHistoryDeleteDialog extends BaseDialog implements View.OnClickListener {
    private BaseCommonActionListener actionListener;

    public CommonSearchHistoryDeleteDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * The title uses the medium numeric typeface while both buttons are bold. The views are local
     * because only their click wiring needs them.
     */
    private void initView() {
        setContentView(R.layout.common_dialog_search_history_delete);
        TextView title = findViewById(R.id.dialog_title_searchHistoryDelete);
        TextView cancel = findViewById(R.id.dialog_cancel_searchHistoryDelete);
        TextView sure = findViewById(R.id.dialog_sure_searchHistoryDelete);

        title.setTypeface(FontUtils.getTypefaceForNumMedium());
        cancel.setTypeface(FontUtils.getTypefaceForBold());
        sure.setTypeface(FontUtils.getTypefaceForBold());

        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    public void setBaseCommonActionListener(BaseCommonActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Without a listener, taps change nothing, and neither branch dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_cancel_searchHistoryDelete) {
            if (actionListener != null) {
                actionListener.onClickLeft(this);
            }
        } else if (v.getId() == R.id.dialog_sure_searchHistoryDelete) {
            if (actionListener != null) {
                actionListener.onClickRight(this);
            }
        }
    }
}
