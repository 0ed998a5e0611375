/*
 * Hosts a MomentDetailExercisesView inside a full-screen translucent dialog and relays the view's
 * web callbacks to one OnH5OperactionListener. The constructor only keeps the exercise data.
 * onCreate inflates the layout, finds the view and then hands it the data, the top offset and the
 * web listener, so the view and its settings exist only after the dialog is first created. Until
 * then topHeight is just stored, and setTopHeight or show(int) push it to the view once it exists.
 * Each relay is skipped while the listener is null, so it should be set before the page starts
 * calling back.
 */
package com.evrirex.contentcommon.view.exercise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.view.exercise.bean.ExercisesEntity;
import com.evrirex.contentcommon.view.exercise.listener.OnH5OperactionListener;
import com.evrirex.contentcommon.view.exercise.listener.OnWebListener;
import com.evrirex.contentcommon.view.exercise.view.MomentDetailExercisesView;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class ExerciseDialogView extends Dialog {
    private ExercisesEntity data;
    private MomentDetailExercisesView momentDetailExercisesView;
    private OnH5OperactionListener onH5OperactionListener;
    /**
     * Top offset given to setHide in initData. The value 256 is used as it stands unless
     * setTopHeight or show(int) changes it before the view exists.
     */
    private int topHeight = 256;


    public ExerciseDialogView( Context context, ExercisesEntity exercisesEntity) {
        // The dialog is bound to the Activity found by unwrapping the given context, not to the
        // context itself.
        super(scanForActivity(context), R.style.Translucent_NoTitle_FullScreen);
        data=exercisesEntity;
    }
    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exerciess);
        // initView must run before initData, because initData dereferences the view that initView
        // finds.
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        momentDetailExercisesView = findViewById(R.id.rl_video_detail_exer_view);
    }

    /**
     * 初始化DIALOG
     */
    private void initData() {
        momentDetailExercisesView.setPlayerControlHelper(data);
        // Applies the stored offset and resets auto-show to off and not landscape before the view
        // is made visible.
        momentDetailExercisesView.setHide(topHeight);
        momentDetailExercisesView.autoShow(false, false);
        momentDetailExercisesView.setVisibility(View.VISIBLE);
        momentDetailExercisesView.setOnWebListenering(new OnWebListener() {

            @Override
            public void close() {
                // Cancels the dialog first, then tells the listener it is hidden, then pauses the
                // view's audio.
                cancel();
                if (onH5OperactionListener!=null){
                    onH5OperactionListener.show(false);
                }
                if (momentDetailExercisesView != null) {
                    momentDetailExercisesView.onAudioPause();
                }
            }

            @Override
            public void answer(String id) {
                if (onH5OperactionListener!=null){
                    onH5OperactionListener.answer(id);
                }
            }


            @Override
            public void showBubble(BubbleInfoBean bubbleInfoBean) {
                if (onH5OperactionListener!=null){
                    onH5OperactionListener.showBubbleView(bubbleInfoBean);
                }
            }

            @Override
            public void exercisesRewardAlert() {
                if (onH5OperactionListener!=null){
                    onH5OperactionListener.exercisesRewardAlert();
                }
            }
        });
    }

    /**
     * 获取 Activity
     *
     * @param cont
     * @return
     */
    private static Activity scanForActivity(Context cont) {
        // Walks the ContextWrapper chain through getBaseContext until it finds an Activity. It
        // returns null for a null context or for a chain that ends without one, such as the
        // application context.
        if (cont == null) {
            return null;
        } else if (cont instanceof Activity) {
            return (Activity) cont;
        } else if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        }
        return null;
    }

    public void setOnH5OperactionListener(OnH5OperactionListener onH5OperactionListener) {
        this.onH5OperactionListener = onH5OperactionListener;
    }

    public void show(int topHeight){
        // Converts the dp value to px, unlike setTopHeight. The stored topHeight field is only
        // updated when the view does not exist yet, so initData applies it.
        if (momentDetailExercisesView == null) {
            this.topHeight = XesDensityUtils.dp2px(topHeight);
            show();
            return;
        }
        momentDetailExercisesView.setHide(XesDensityUtils.dp2px(topHeight));
        momentDetailExercisesView.autoShow(false, false);
        momentDetailExercisesView.setVisibility(View.VISIBLE);
        show();
    }

    public MomentDetailExercisesView getMomentDetailExercisesView() {
        return momentDetailExercisesView;
    }

    public int getTopHeight() {
        return topHeight;
    }

    /**
     * Takes the value as already in pixels, unlike show(int). The view is updated at once if it
     * exists; otherwise initData applies the stored value.
     */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
        if (momentDetailExercisesView == null) return;
        momentDetailExercisesView.setHide(topHeight);
    }

    public boolean isUserClick(){
        // Returns false until onCreate has built the view.
        if (momentDetailExercisesView==null){
            return false;
        }
       return momentDetailExercisesView.isUserClick();
    }

    public void autoShow(boolean auto, boolean isLandSpace){
        momentDetailExercisesView.autoShow(auto, isLandSpace);
    }

    public void reload(){
        // Does nothing before the dialog has been created.
        if (momentDetailExercisesView==null) return;
        momentDetailExercisesView.getWebView().reload();
    }
}
