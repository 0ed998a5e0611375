/*
 * Bottom action sheet for a single comment that offers reply, pin and delete, and forwards each
 * choice to a CommentCallback that must be set before any button is tapped. Callers open it
 * through one of the two show methods. Each of them calls show() first, so onCreate has added the
 * buttons before their visibility or labels are changed. Delete goes through a confirmation dialog
 * built once in the constructor, and only its verify button hides the sheet and triggers the
 * deletion.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.CommentCallback;
import com.evrirex.ui.dialog.BottomSelectionDialog;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

public class CommentDialog extends BottomSelectionDialog {

    private CommentCallback commentCallback;
    private Context context;
    private ConfirmAlertDialog alertDialog;

    public CommentDialog(Context context) {
        super(context);
        this.context = context;
        // Confirmation for delete: cancel closes only this alert and leaves the sheet open, while
        // verify hides the sheet and then calls deleteComment.
        alertDialog = new ConfirmAlertDialog(context, null, false, 6);
        alertDialog.initInfo(null, "确定删除评论？");
        alertDialog.setContentTextColor(Color.parseColor("#333333"));
        alertDialog.setCancelShowText("取消");
        alertDialog.setVerifyShowText("删除");
        alertDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                alertDialog.cancelDialog();
            }
        });
        alertDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
                commentCallback.deleteComment();
            }
        });
    }

    public void setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addButton("回复评论", new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
                commentCallback.showCommentEditDialog(true);
            }
        });
        addButton("置顶评论", new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hide();
                commentCallback.topComment();
            }
        });
        addButton("删除评论", new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                alertDialog.showDialog();
            }
        });
    }

    /**
     * Tracks which label the pin button carries now, so later calls can name that button by its
     * present text.
     */
    private boolean isTop;

    /**
     * 显示回复和删除，隐藏置顶
     */
    public void showReplyAndDeleteButton() {
        super.show();
        showAllButton();
        hideButton(isTop ? "取消置顶" : "置顶评论");
    }

    /**
     * 显示置顶、回复和删除，并按置顶状态切换置顶按钮文字
     */
    public void showTopReplyDeleteButton(boolean commentIsTop) {
        super.show();
        showAllButton();

        // Example: with isTop false and commentIsTop true, the label 置顶评论 becomes 取消置顶 and isTop
        // becomes true. The pin button still calls topComment whatever its label.
        changeButtonText(isTop ? "取消置顶" : "置顶评论", commentIsTop ? "取消置顶" : "置顶评论");
        isTop = commentIsTop;
    }
}
