/*
 * Builds and shows an activation dialog from values captured at construction. initDialog inflates
 * the layout into a new BaseDialog, fills the title and cover image, and wires each button to a
 * BtnClick callback followed by dismissal. The wrapper is not itself a dialog; disMissDialog
 * closes whatever initDialog last created. The isWatchBook flag decides which button carries the
 * caller's text and whether the description is shown.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.RoundRect;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class CommonActivateDialog {
    private boolean hasCard;
    private String title;
    private String desc;
    private String bottomBtnText;
    private BaseDialog dialog;
    private Context context;
    private BtnClick btnClick;
    private String imgUrl;
    private boolean isWatchBook;

    public CommonActivateDialog(Context context, String title, String desc, String imgUrl, boolean hasCard, boolean isWatchBook, String bottomBtnText, BtnClick btnClick) {
        this.context = context;
        this.title = title;
        this.desc = desc;
        this.hasCard = hasCard;
        this.bottomBtnText = bottomBtnText;
        this.btnClick = btnClick;
        this.imgUrl = imgUrl;
        this.isWatchBook = isWatchBook;
    }


    public void disMissDialog() {
        // Does nothing before initDialog has run, since the dialog is only created there.
        if (dialog == null) return;
        dialog.dismiss();
    }

    public void initDialog() {
        TextView title;
        TextView desc;
        TextView bottomBtn;
        TextView lightCard;
        ImageView close;
        RoundRect imageView;
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        View view = View.inflate(context, R.layout.common_aio_activate_dialog, null);
        dialog.setContentView(view);
        // -2 is WRAP_CONTENT, so the window sizes to its content.
        dialog.getWindow().setLayout(-2, -2);
        dialog.show();
        // Touches outside the window do not cancel it; only the buttons and the close icon dismiss
        // it.
        dialog.setCanceledOnTouchOutside(false);
        title = view.findViewById(R.id.rewake_course_title);
        title.setText(this.title);
        desc = view.findViewById(R.id.success_tv);
        bottomBtn = view.findViewById(R.id.back_to_video);
        close = view.findViewById(R.id.icon_close_dialog);
        imageView = view.findViewById(R.id.rewake_course_photo);
        lightCard = view.findViewById(R.id.activate);
        ImageLoadingUtil.loadImg(context, imgUrl, R.drawable.icon_defaultwebview, imageView);
        // The close icon dismisses without calling any BtnClick method.
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Watch-book mode: the light-card button takes bottomBtnText and the description is
        // hidden, while the bottom button keeps its layout text.
        if (isWatchBook) {
            lightCard.setText(bottomBtnText);
            lightCard.setCompoundDrawables(null, null, null, null);
            desc.setVisibility(View.GONE);
            lightCard.setOnClickListener(v -> {
                btnClick.lightCard();
                dialog.dismiss();
            });
            bottomBtn.setOnClickListener(v -> {
                btnClick.bottomBtn();
                dialog.dismiss();
            });
        } else {
            // Otherwise the description and the light-card label come from string resources and
            // bottomBtnText goes on the bottom button. In both branches a button runs its callback
            // before dismissing.
            desc.setText(context.getResources().getString(R.string.common_rewake_nocard_desc));
            lightCard.setText(context.getResources().getString(R.string.common_main_watch_books));
            lightCard.setCompoundDrawables(null, null, null, null);
            bottomBtn.setText(bottomBtnText);
            bottomBtn.setOnClickListener(v -> {
                btnClick.bottomBtn();
                dialog.dismiss();
            });
            lightCard.setOnClickListener(v -> {
                btnClick.lightCard();
                dialog.dismiss();
            });
        }
    }

    public interface BtnClick {
        void lightCard();

        void bottomBtn();

        void close();
    }
}
