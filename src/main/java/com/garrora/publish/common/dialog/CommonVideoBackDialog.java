/*
 * Shows a message with two bold buttons and reports which button was pressed to a
 * BaseCommonActionListener. The constructors inflate the layout and wire both buttons to onClick.
 * Text is supplied afterwards through setData, and clicks are dropped until a listener is set.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

public class CommonVideoBackDialog extends BaseDialog implements View.OnClickListener {

    private BaseCommonActionListener actionListener;
    private TextView btnLeftTv;
    private TextView btnRightTv;
    private TextView msgTv;

    public CommonVideoBackDialog(Context context) {
        super(context);
        initView();
    }

    public CommonVideoBackDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView(){
        // The views must be looked up after setContentView, and setData relies on these
        // references.
        setContentView(R.layout.common_dialog_video_back);

        msgTv = findViewById(R.id.comm_dialog_video_back_msg_tv);
        btnLeftTv = findViewById(R.id.comm_dialog_video_back_left_tv);
        btnRightTv = findViewById(R.id.comm_dialog_video_back_right_tv);

        msgTv.setTypeface(FontUtils.getTypefaceForBold());
        btnLeftTv.setTypeface(FontUtils.getTypefaceForBold());
        btnRightTv.setTypeface(FontUtils.getTypefaceForBold());

        btnLeftTv.setOnClickListener(this);
        btnRightTv.setOnClickListener(this);
    }

    /**
     * 设置dialog所显示的数据
     * @param msgTxt 显示的文字
     * @param leftTxt 左侧按钮文字
     * @param rightTxt 右侧按钮文字
     */
    public void setData(String msgTxt,String leftTxt,String rightTxt){
        // All three texts are set only when msgTv was found. The buttons are assumed to be present
        // whenever it is.
        if (msgTv != null){
            msgTv.setText(msgTxt);
            btnLeftTv.setText(leftTxt);
            btnRightTv.setText(rightTxt);
        }
    }

    /**
     * 设置接口
     * @param actionListener
     */
    public void setBaseCommonActionListener(BaseCommonActionListener actionListener){
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        // Left maps to onClickLeft and right to onClickRight, and each receives this dialog so the
        // listener can dismiss it.
        if (v.getId() == R.id.comm_dialog_video_back_left_tv){
            if (actionListener != null){
                actionListener.onClickLeft(this);
            }
        }else if (v.getId() == R.id.comm_dialog_video_back_right_tv){
            if (actionListener != null){
                actionListener.onClickRight(this);
            }
        }
    }
}
