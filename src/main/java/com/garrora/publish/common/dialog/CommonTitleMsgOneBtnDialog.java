/*
 * Provides a single-button dialog with a title and a message, whose button reports taps to an
 * optional BaseCommonOneActionListener. Every constructor calls initView before setting any text,
 * because the views exist only after the layout is inflated. The button never dismisses the dialog
 * itself; the listener receives the dialog and decides what happens.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

/**
 * 主要相对于其他通用弹框，此处提供一个通用confirm弹框,CommonTitleMsgTwoBtnDialog弹框也可以使用,但是此弹框比较通用
 */
public class CommonTitleMsgOneBtnDialog  extends BaseDialog implements View.OnClickListener {

    private TextView iKnowTv;
    private TextView msgTv;//消息
    private View iKnowLayout;
    private TextView titleTv;//标题

    /**
     * Stays null with the first constructor, so there the button does nothing when tapped.
     */
    private BaseCommonOneActionListener actionListener;

    public CommonTitleMsgOneBtnDialog(Context context, String msgNameStr,String titleNameStr) {
        super(context);
        initView();
        if(msgTv != null){
            msgTv.setText(msgNameStr);
        }
        if(titleTv != null){
            titleTv.setText(titleNameStr);
        }
    }


    /**
     * @param context
     * @param titleNameStr
     * @param msgNameStr
     * @param centerButtonText 按钮的text
     */
    public CommonTitleMsgOneBtnDialog(Context context, String msgNameStr,String titleNameStr, String centerButtonText, BaseCommonOneActionListener actionListener) {
        // centerButtonText replaces the button label; the other constructors keep the label from
        // the layout.
        super(context);
        this.actionListener = actionListener;
        initView();
        if(msgTv != null){
            msgTv.setText(msgNameStr);
        }
        if(titleTv != null){
            titleTv.setText(titleNameStr);
        }
        if(iKnowTv!=null){
            iKnowTv.setText(centerButtonText);
        }
    }


    public CommonTitleMsgOneBtnDialog(Context context, String msgNameStr,String titleNameStr, BaseCommonOneActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        initView();
        if(msgTv != null){
            msgTv.setText(msgNameStr);
        }
        if(titleTv != null){
            titleTv.setText(titleNameStr);
        }
    }

    /**
     * Inflates the layout and then finds the views. The click listener sits on the layout around
     * the button text, so onClick matches that layout's id rather than the text view's.
     */
    private void initView() {
        setContentView(R.layout.common_dialog_title_msg_onebtn);
        msgTv = (TextView) findViewById(R.id.comm_title_dialog_one_nt_msg_tv);
        msgTv.setTypeface(FontUtils.getTypefaceForDefault());
        titleTv = (TextView) findViewById(R.id.common_dialog_title);
        iKnowTv = findViewById(R.id.comm_dialog_title_one_nt_btn_center_tv);
        iKnowLayout = findViewById(R.id.comm_dialog_title_one_btn_nt_layout);
        titleTv.setTypeface(FontUtils.getTypefaceForBold());
        iKnowTv.setTypeface(FontUtils.getTypefaceForBold());
        iKnowTv.setVisibility(View.VISIBLE);
        iKnowLayout.setOnClickListener(this);
    }

    /**
     * Can be called any time after construction, since every constructor runs initView, which sets
     * msgTv.
     */
    public void setMsgTvGravity(int gravity) {
        msgTv.setGravity(gravity);
    }

    public void hideTitleView(){
        if(titleTv!=null){
            titleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Taps on the button layout go to the listener with this dialog when one is set, and are
     * ignored otherwise.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comm_dialog_title_one_btn_nt_layout) {
            if (actionListener != null) {
                actionListener.onCenterClick(this);
            }
        }
    }

}
