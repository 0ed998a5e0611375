/*
 * Shows a titled image card with a confirm image and a close icon, and reports the choice to a
 * BaseCommonActionListener. The four-argument constructor stores the listener, inflates the layout
 * and fills in the title and image. Confirm maps to onClickLeft and close maps to onClickRight.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.RoundRect;
import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class CommonWebviewOneMsgOneBtnDialog extends BaseDialog implements View.OnClickListener {

    private TextView rewake_course_title;
    private TextView success_tv;
    private RoundRect rewake_course_photo;
    private ImageView confirm_iv;
    private ImageView icon_close_dialog;
    private BaseCommonActionListener actionListener;

    public CommonWebviewOneMsgOneBtnDialog(Context context, String bind_item_title, String image) {
        super(context);
    }

    public CommonWebviewOneMsgOneBtnDialog(Context context,String bind_item_title, String image, BaseCommonActionListener listen) {
        super(context);
        setBaseCommonActionListen(listen);
        initView();
        setViewData(bind_item_title,image);

    }

    public void setBaseCommonActionListen(BaseCommonActionListener listen){
        this.actionListener = listen;
    };

    @Override
    public void onClick(View view) {
        // Each branch does nothing when no listener has been set.
        if (view.getId() == R.id.confirm_iv){
            if (actionListener != null){
                actionListener.onClickLeft(this);
            }
        }else if(view.getId() == R.id.icon_close_dialog){
            if (actionListener != null){
                actionListener.onClickRight(this);
            }
        }
    }

    private void initView() {
        // All views are looked up right after setContentView, and setViewData relies on them.
        setContentView(R.layout.common_dialog_webview_msg_onebtn);

        rewake_course_title = this.findViewById(R.id.rewake_course_title);
        rewake_course_title.setTypeface(FontUtils.getTypefaceForBold());
        success_tv = this.findViewById(R.id.success_tv);
        success_tv.setTypeface(FontUtils.getTypefaceForBold());
        rewake_course_photo = this.findViewById(R.id.rewake_course_photo);
        confirm_iv = this.findViewById(R.id.confirm_iv);
        confirm_iv.setOnClickListener(this);
        icon_close_dialog = this.findViewById(R.id.icon_close_dialog);
        icon_close_dialog.setOnClickListener(this);
    }

    private void setViewData(String bind_item_title, String image) {
        if (rewake_course_title!=null) {
            // The title is wrapped in 《 》 book-title marks before display.
            rewake_course_title.setText("《" + bind_item_title + "》");
        }
        if (rewake_course_photo!=null) {
            // The image is loaded through ImageLoadingUtil with the inherited activity field,
            // using R.drawable.icon_defaultwebview as the default drawable.
            ImageLoadingUtil.loadImg(activity,image,R.drawable.icon_defaultwebview,rewake_course_photo);
        }
    }
}
