/*
 * Builds a dialog with an optional title, a message and two buttons, plus setters that restyle its
 * window and views after construction. Each constructor stores the four strings through setData,
 * inflates the layout and caches the views in initView, then copies the strings into the views in
 * setViewData. Calling setData later changes only the fields, not what is shown. Button clicks
 * reach onClick, which forwards the left or right button to the BaseCommonActionListener, if one
 * is set, passing this dialog. Many setters return early on negative sizes or empty color strings
 * and skip views that were not found.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.ShadowClipConstraintLayout;
import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.framework.utils.ScreenUtil;

/**
 * 标题，内容文字，两个按钮 可以设置style和动画
 */
public class CommonTitleMsgTwoBtnOtherDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView msgTv;
    private LinearLayout buttonContainer;
    private TextView btnLeftTv;
    private TextView btnRightTv;
    /**
     * These four strings are read only by setViewData, which runs only from the constructors.
     */
    private String titleNameStr;
    private String msgNameStr;
    private String leftBtnNameStr;
    private String rightBtnNameStr;
    /**
     * The container whose shadow radius, padding and size are changed by the setters below.
     */
    private ShadowClipConstraintLayout rootContainer;

    /**
     * May stay null, in which case onClick does nothing for either button.
     */
    private BaseCommonActionListener actionListener;


    /**
     * The listener stays null until setBaseCommonActionListener is called, so clicks before then
     * are ignored.
     */
    public CommonTitleMsgTwoBtnOtherDialog(Context context, String titleNameStr, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr) {
        super(context);
        setData(titleNameStr,msgNameStr,leftBtnNameStr,rightBtnNameStr);
        initView();
        setViewData();
    }

    /**
     * The listener is assigned here but read only when a button is clicked, so its position before
     * initView is not required.
     */
    public CommonTitleMsgTwoBtnOtherDialog(Context context, String titleNameStr, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr, BaseCommonActionListener actionListener) {
        super(context);
        setData(titleNameStr,msgNameStr,leftBtnNameStr,rightBtnNameStr);
        this.actionListener = actionListener;
        initView();
        setViewData();
    }

    public CommonTitleMsgTwoBtnOtherDialog(Context context, String titleNameStr, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr, int themeResId, BaseCommonActionListener actionListener) {
        // super(context, themeResId) applies the given theme to this dialog.
        super(context, themeResId);
        setData(titleNameStr,msgNameStr,leftBtnNameStr,rightBtnNameStr);
        this.actionListener = actionListener;
        initView();
        setViewData();
    }

    /**
     * Same as the themed constructor above, but with the theme id before the strings and no
     * listener.
     */
    public CommonTitleMsgTwoBtnOtherDialog(Context context, int themeResId, String titleNameStr, String msgNameStr, String leftBtnNameStr, String rightBtnNameStr) {
        super(context, themeResId);
        setData(titleNameStr,msgNameStr,leftBtnNameStr,rightBtnNameStr);
        initView();
        setViewData();
    }

    private void initView(){
        // Views can only be looked up after setContentView. Every later setter depends on these
        // cached references.
        setContentView(R.layout.common_dialog_title_msg_two_other_btn);
        rootContainer = findViewById(R.id.shadow_clip_dialog_container);
        titleTv = findViewById(R.id.comm_dialog_title_tv);
        msgTv = findViewById(R.id.comm_dialog_msg_tv);
        btnLeftTv = findViewById(R.id.comm_dialog_btn_left_tv);
        btnRightTv = findViewById(R.id.comm_dialog_btn_right_tv);
        buttonContainer = findViewById(R.id.button_container);

        // The title and right button use the bold face, and the message and left button use the
        // default face.
        titleTv.setTypeface(FontUtils.getTypefaceForBold());
        msgTv.setTypeface(FontUtils.getTypefaceForDefault());
        btnLeftTv.setTypeface(FontUtils.getTypefaceForDefault());
        btnRightTv.setTypeface(FontUtils.getTypefaceForBold());

        btnLeftTv.setOnClickListener(this);
        btnRightTv.setOnClickListener(this);
    }

    /**
     * Replaces the message with styled text but does not change visibility, so a message hidden at
     * construction because it was empty stays hidden.
     */
    public void setMsgTVStr(SpannableStringBuilder stringBuilder){
        if (msgTv != null){
            msgTv.setText(stringBuilder);
        }
    }

    private void setViewData(){

        if (titleTv != null){
            // An empty or null title sets the view to GONE, so it takes no space in the layout.
            if (!TextUtils.isEmpty(titleNameStr)){
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(titleNameStr);
            }else {
                titleTv.setVisibility(View.GONE);
            }
        }

        if (msgTv != null){
            if (!TextUtils.isEmpty(msgNameStr)){
                msgTv.setVisibility(View.VISIBLE);
                msgTv.setText(msgNameStr);
                //无标题时重设内容的边距
                if (TextUtils.isEmpty(titleNameStr)) {
                    // The cast assumes msgTv's parent is a ConstraintLayout. The margins become 31
                    // left and 30 right, each passed through ScreenUtil.dip2px, with zero top and
                    // bottom.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) msgTv.getLayoutParams();
                    layoutParams.setMargins(ScreenUtil.dip2px(context,31),0,ScreenUtil.dip2px(context,30),0);
                }
            }else {
                // An empty message is likewise removed with GONE.
                msgTv.setVisibility(View.GONE);
            }
        }

        // Button texts are always applied, even when null, and the buttons stay visible.
        btnLeftTv.setText(leftBtnNameStr);
        btnRightTv.setText(rightBtnNameStr);
    }

    public void setBaseCommonActionListener(BaseCommonActionListener actionListener){
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog dispatches by view id, and a click on any other view is ignored.
        if (v.getId() == R.id.comm_dialog_btn_left_tv){
            if (actionListener != null){
                actionListener.onClickLeft(this);
            }
        }else if (v.getId() == R.id.comm_dialog_btn_right_tv){
            if (actionListener != null){
                actionListener.onClickRight(this);
            }
        }
    }

    /**
     * 设置dialog要显示的数据
     * @param t_t 标题
     * @param t_m 内容
     * @param t_l 左边按钮内容
     * @param t_r 右边按钮内容
     */
    public void setData(String t_t,String t_m,String t_l,String t_r){
        // This method only stores the strings. The views pick them up in setViewData, which is not
        // called from here.
        titleNameStr = t_t;
        msgNameStr = t_m;
        leftBtnNameStr = t_l;
        rightBtnNameStr = t_r;
    }

    /**
     * 设置弹窗宽度，并居中显示
     * @param wid 大于0时使用所给值 dp，否则保持原宽度
     */
    public void setWidth(float wid){
        // For wid <= 0 the current attributes are written back unchanged, and only the gravity
        // becomes CENTER.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (wid > 0){
            layoutParams.width = ScreenUtil.dip2px(context,wid);
        }
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 设置左边按钮的背景色
     * @param color
     */
    public void setLeftButtonBackGround(String color){
        if (TextUtils.isEmpty(color)){
            return;
        }
        if (btnLeftTv != null){
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot parse. For example, "#FF0000" gives
            // opaque red.
            btnLeftTv.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * 设置右边按钮的背景色
     * @param color
     */
    public void setRightButtonBackGround(String color){
        if (TextUtils.isEmpty(color)){
            return;
        }
        if (btnRightTv != null){
            btnRightTv.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * 弹窗容器圆角和阴影
     * @param round
     */
    public void setBackGrounRound(float round,float shadowAlpha){
        // A radius of 0 passes this check, and only negative radii are ignored. The radius goes
        // through dip2px, while shadowAlpha is passed unchanged.
        if (round < 0){
            return;
        }
        if (rootContainer != null){
            rootContainer.setShadow(ScreenUtil.dip2px(context, round), shadowAlpha);
        }
    }

    /**
     * 设置容器background的padding
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    public void setBackGroundPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        // If any one of the four values is negative, all four are rejected. The values are applied
        // as raw pixels, without dip2px.
        if (paddingLeft < 0||paddingTop < 0||paddingRight < 0||paddingBottom < 0){
            return;
        }
        if (rootContainer != null){
            rootContainer.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        }
    }

    /**
     * 设置自定义view的background的padding
     * @param view
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    public void setViewPadding(View view,int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
        if (view == null){
            return;
        }
        if (paddingLeft < 0||paddingTop < 0||paddingRight < 0||paddingBottom < 0){
            return;
        }
        view.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
    }

    /**
     * 设置整个容器的宽高
     * @param width
     * @param height
     */
    public void setRootHeight(int width,int height){
        // Only the height is checked. The width is applied as given, so -1 or -2 act as the
        // ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT values.
        if (height <= 0){
            return;
        }
        if (rootContainer != null){
            ViewGroup.LayoutParams layoutParams = rootContainer.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            // Setting the params back makes the change take effect in the next layout pass.
            rootContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 配置标题的padding
     * @param t_pl
     * @param t_pt
     * @param t_pr
     * @param t_pb
     */
    public void setTitlePadding(int t_pl,int t_pt,int t_pr,int t_pb){
        if (t_pl < 0||t_pt < 0||t_pr < 0|| t_pb < 0){
            return;
        }
        if (titleTv != null){
            titleTv.setPadding(t_pl,t_pt,t_pr,t_pb);
        }
    }

    public void setContentPadding(int m_pl,int m_pt,int m_pr,int m_pb){
        if (m_pl < 0||m_pt < 0||m_pr < 0|| m_pb < 0){
            return;
        }
        if (msgTv != null){
            msgTv.setPadding(m_pl,m_pt,m_pr,m_pb);
        }
    }

    /**
     * 配置按钮的padding
     * @param b_pl
     * @param b_pt
     * @param b_pr
     * @param b_pb
     */
    public void setButtonContainerPadding(int b_pl,int b_pt,int b_pr,int b_pb){
        if (b_pl < 0||b_pt < 0||b_pr < 0|| b_pb < 0){
            return;
        }
        if (buttonContainer != null){
            buttonContainer.setPadding(b_pl,b_pt,b_pr,b_pb);
        }
    }

    /**
     * 配置内容的margin
     * @param m_pl
     * @param m_pt
     * @param m_pr
     * @param m_pb
     */
    public void setContentMargin(int m_pl,int m_pt,int m_pr,int m_pb){

        if (msgTv != null){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) msgTv.getLayoutParams();
            // Unlike the padding setters, there is no negative check here. Each value goes through
            // the one-argument ScreenUtil.dip2px rather than the form that takes a context.
            layoutParams.setMargins(ScreenUtil.dip2px(m_pl),ScreenUtil.dip2px(m_pt),ScreenUtil.dip2px(m_pr),ScreenUtil.dip2px(m_pb));
            msgTv.setLayoutParams(layoutParams);
        }
    }

    /**
     * 配置按钮的margin
     * @param b_ml
     * @param b_mt
     * @param b_mr
     * @param b_mb
     */
    public void setButtonContainerMargin(int b_ml,int b_mt,int b_mr,int b_mb){
        if (buttonContainer != null){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) buttonContainer.getLayoutParams();
            // Same conversion as setContentMargin, applied to the button row.
            layoutParams.setMargins(ScreenUtil.dip2px(b_ml),ScreenUtil.dip2px(b_mt),ScreenUtil.dip2px(b_mr),ScreenUtil.dip2px(b_mb));
            buttonContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     *
     * @param width -1-match-parent,-2-wrap-content,其他就是使用所给值
     * @param height -1-match-parent,-2-wrap-content,其他就是使用所给值
     * @param gravity center
     * @param b_c     点false 不消失，true消失
     * @param Style   0不设置动画，其他值可以是执行style,比如
     *                 android.R.style.Animation_Toast隐藏和进入的效果
     * @param isAnimation false 不使用 true使用
     */
    public void initDialog(int width,int height,int gravity , boolean b_c ,int Style,boolean isAnimation){
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        // For example, width 300 becomes dip2px(context, 300), while -1 and -2 map to the
        // WindowManager MATCH_PARENT and WRAP_CONTENT constants.
        switch (width){
            case -2:
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                break;
            case -1:
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                break;
            default:
                layoutParams.width = ScreenUtil.dip2px(context,width);
                break;
        }

        switch (height){
            case -2:
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                break;
            case -1:
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                break;
            default:
                layoutParams.height = ScreenUtil.dip2px(context,height);
                break;
        }

        // The gravity is replaced entirely. For example, Gravity.BOTTOM places the dialog at the
        // bottom of the screen.
        layoutParams.gravity = gravity;

        // With false, neither the back key nor a touch outside cancels the dialog.
        setCancelable(b_c);
        // The animation is set only when isAnimation is true and Style is non-zero. Otherwise the
        // window keeps its current animation.
        if (isAnimation){
            if (Style != 0){
                layoutParams.windowAnimations = Style;
            }
        }
        // None of the changes above take effect until the attributes are written back here.
        getWindow().setAttributes(layoutParams);
    }

    /**
     * These getters expose the views so callers can style them beyond what the setters offer.
     */
    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getMsgTv() {
        return msgTv;
    }

    public LinearLayout getButtonContainer() {
        return buttonContainer;
    }

    /**
     * 后部背景
     * @param alpha 0-1 透明 ，不透明
     */
    public void setWindowBackGround(float alpha){
        // The dim amount runs from 0, meaning no dimming, to 1, meaning the background behind the
        // dialog is fully darkened.
        Window window = getWindow();
        if (window != null){
            window.setDimAmount(alpha);
        }
    }

    /**
     * 设置标题和内容的颜色
     * @param contentStr
     * @param titleStr
     */
    public void setContentAndTitleColor(String contentStr,String titleStr){
        // Each color is applied only if its string is non-empty, so either one can be left null.
        // The content color is the first argument.
        if (titleTv != null && !TextUtils.isEmpty(titleStr)){
            titleTv.setTextColor(Color.parseColor(titleStr));
        }
        if (msgTv != null && !TextUtils.isEmpty(contentStr)){
            msgTv.setTextColor(Color.parseColor(contentStr));
        }
    }

}
