package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * The player's "more" menu: save the video (action 1), delete it (2, own videos only) or report it (3, others'
 * videos only); cancel closes the menu.
 */
public class OratorPlayMoreDialog extends BaseAlertDialog {
    public static final int ACTION_DOWNLOAD = 1;
    public static final int ACTION_DELETE = 2;
    public static final int ACTION_INFORM = 3;

    private TextView tvDelete;
    private TextView tvInform;
    private OnMoreActionCallback moreActionCallback;

    public interface OnMoreActionCallback {
        void onMoreAction(int action);
    }

    public OratorPlayMoreDialog(Context context, Application application) {
        super(context, application, false);
    }

    @Override
    protected View initDialogLayout(int layerType) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addItem(root, "保存到相册", ACTION_DOWNLOAD);
        tvDelete = addItem(root, "删除", ACTION_DELETE);
        tvInform = addItem(root, "举报", ACTION_INFORM);
        addItem(root, "取消", 0);
        return root;
    }

    private TextView addItem(LinearLayout root, String text, final int action) {
        int pad = XesDensityUtils.dp2px(14f);
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action == 0) {
                    cancelDialog();
                } else if (moreActionCallback != null) {
                    moreActionCallback.onMoreAction(action);
                }
            }
        });
        root.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }

    public void setMoreActionCallback(OnMoreActionCallback moreActionCallback) {
        this.moreActionCallback = moreActionCallback;
    }

    public void showDialog(boolean isMe) {
        tvDelete.setVisibility(isMe ? View.VISIBLE : View.GONE);
        tvInform.setVisibility(isMe ? View.GONE : View.VISIBLE);
        showDialog(true, false);
    }
}
