/*
 * Promotional dialog with top and bottom text lines. Both the close image and the start image just
 * cancel it, and each showDialog call reports a show event keyed by a string resource. Views are
 * bound in the constructor, so setContentText can be called any time after construction.
 */
package com.evrirex.parentsmeeting.modules.diandu.view.widget;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.parentsmeeting.modules.diandu.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class FreeDialog extends BaseAlertDialog {

    private ImageView ivStart, ivClose;
    private TextView tvTop, tvBottom;

    public FreeDialog(final Context context, Application mApplication, boolean needSha, int low_back) {
        super(context, mApplication, needSha, low_back);
        View contentView = initDialogLayout(0);
        // The layout is built here with argument 0, independent of the low_back given to the
        // superclass.
        createDialog(contentView, false);
    }


    @Override
    protected View initDialogLayout(int low_back) {
        View view = mInflater.inflate(R.layout.dialog_free, null);
        ivClose = view.findViewById(R.id.ivClose);
        tvTop = view.findViewById(R.id.tvTop);
        tvBottom = view.findViewById(R.id.tvBottom);
        ivStart = view.findViewById(R.id.ivStart);
        ivClose.setOnClickListener(view1 -> cancelDialog());
        ivStart.setOnClickListener(view1 -> {
            //点击马上开始
            cancelDialog();
        });
        return view;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        XrsBury.showBury(mContext.getString(com.evrirex.parentsmeeting.base.R.string.show_08_48_001));
    }

    public void setContentText(String top, String bottom) {
        tvTop.setText(top);
        tvBottom.setText(bottom);
    }
}
