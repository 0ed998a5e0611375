package com.evrirex.parentsmeeting.modules.contentcenter.follow.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.dialog.BaseDialog;

public class BeginnerGuideDialog extends BaseDialog {

    /**
     * 标题部分
     */
    private ImageView ivTitle;

    /**
     * “我知道了”按钮
     */
    private ImageView ivIKnow;

    /**
     * 关注按钮的纵坐标
     */
    private int translationY;
    private onClickImageListener clickImageListener;
    public void setClickImageListener(onClickImageListener clickImageListener){
        this.clickImageListener=clickImageListener;
    }

    public BeginnerGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BeginnerGuideDialog(@NonNull Context context) {
        this(context,R.style.Translucent_NoTitle_FullScreen);
    }

    /**
     * Returns this so the value can be chained right after the constructor. It must be set before
     * show(), since initView reads it during onCreate.
     */
    public BeginnerGuideDialog setTranslationY(int translationY) {
        this.translationY = translationY;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content_follow_beginnerguide);

        // Makes the window cover the whole screen in both directions, so the margins set in
        // initView are measured from the top of the screen.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // setLightStatusBar clears the translucent-status flag added just above. Instead,
            // content is drawn under a transparent status bar.
            setLightStatusBar(window);
        }

        initView();
        // Must run after initView, because it uses ivIKnow, which initView looks up.
        cancelDialog();
    }

    /**
     * 设置全透明效果
     */
    public static void setLightStatusBar(Window mWindow){
        // The window no longer uses translucent status. The flags below turn on full-screen layout
        // and a transparent bar background.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int mUIFlag;
        int systemui = mWindow.getDecorView().getSystemUiVisibility();
        mUIFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // ORs in the layout-fullscreen flag, so any system UI flags already set on the decor view
        // are kept.
        systemui |= mUIFlag;
        mWindow.getDecorView().setSystemUiVisibility(systemui);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(Color.TRANSPARENT);
    }

    private void initView(){
        ivTitle = findViewById(R.id.iv_title);
        ivIKnow = findViewById(R.id.iv_IKnow);

        ImageView ivFollowBtn = findViewById(R.id.iv_follow_btn);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivFollowBtn.getLayoutParams();
        // Centres the follow image on translationY. For example, translationY 400 and height 60
        // give topMargin 370. This assumes the layout gives the image a fixed pixel height.
        layoutParams.topMargin = translationY - layoutParams.height /2;

        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) ivTitle.getLayoutParams();
        // ivTitle和ivFollowBtn距离8dp
        titleLayoutParams.topMargin = translationY + layoutParams.height/2 + XesDensityUtils.dp2px(8);
    }

    public void cancelDialog(){
        // The listener ignores repeated taps within AppConfig's click delay.
        ivIKnow.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                clickImageListener.dismiss();
            }
        });
    }


    public interface onClickImageListener{
         void dismiss();
    }
}
