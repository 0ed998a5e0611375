/*
 * Builds the module's preset dialogs through static calls: each public method constructs a dialog,
 * chains setters for title, subtitle, content and buttons, and returns it without showing it. Most
 * tip dialogs go through the three createTipsDialog overloads, which pair a confirm button
 * carrying the caller's listener with a cancel button. Button and title texts come from string
 * resources through the private getString helper, which reads them from the application context
 * rather than the context passed in. Every dialog also gets ContextManager's application as a
 * second constructor argument.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorLoadResourceDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorRecordTipDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorSingleBtTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorTipAlertDialog;

/**
 * Holds no state, so each call builds a fresh, independent dialog.
 */
public class OratorDialogFactory {

    /**
     * @param title         主标题
     * @param subtitle      子标题
     * @param gravity       子标题对齐方式
     * @param clickListener 确认回调
     * @return 弹框
     */
    public static OratorTipAlertDialog createTipsDialog(Context context,
                                                        String title,
                                                        String subtitle,
                                                        int gravity,
                                                        View.OnClickListener clickListener) {
        // Gravity affects only the subtitle; the cancel button gets its text but no listener here,
        // so the caller's listener runs only on confirm.
        return new OratorTipAlertDialog(context, ContextManager
                .getApplication())
                .setTitle(title)
                .setSubtitle(subtitle, gravity)
                .setPositive(getString(R.string.orator_tip_sure), clickListener).
                        setNegative(getString(R.string.orator_tip_cancel));

    }

    /**
     * @param title         主标题
     * @param subtitle      子标题
     * @param clickListener 确认回调
     * @return 弹框
     */
    public static OratorTipAlertDialog createTipsDialog(Context context,
                                                        String title,
                                                        String subtitle,
                                                        View.OnClickListener clickListener) {
        // Identical to the gravity overload except setSubtitle gets no alignment, leaving the
        // dialog's own default.
        return new OratorTipAlertDialog(context, ContextManager
                .getApplication())
                .setTitle(title)
                .setSubtitle(subtitle)
                .setPositive(getString(R.string.orator_tip_sure), clickListener)
                .setNegative(getString(R.string.orator_tip_cancel));

    }

    /**
     * @param title         主标题
     * @param clickListener 确认回调
     * @return 弹框
     */
    public static OratorTipAlertDialog createTipsDialog(Context context,
                                                        String title,
                                                        View.OnClickListener clickListener) {
        // Passes a null subtitle with centered gravity, giving a title-only confirm/cancel dialog;
        // what a null subtitle looks like is decided by setSubtitle.
        return createTipsDialog(context, title, null, Gravity.CENTER, clickListener);

    }


    /**
     * 录制视频提示弹框
     *
     * @param context 上下文
     * @return 弹框
     */
    public static OratorTipAlertDialog createRedoAlertDialog(Context context,
                                                             View.OnClickListener clickListener) {
        // Confirm means the user accepts losing the current take; the listener is the caller's.
        return createTipsDialog(context, getString(R.string.orator_alert_record),
                getString(R.string.orator_alert_video_not_save),
                clickListener);
    }

    /**
     * 退出页面提示弹框
     *
     * @param context 上下文
     * @return 返回和录制视频时提示语一样
     */
    public static OratorTipAlertDialog createBackAlertDialog(Context context,
                                                             View.OnClickListener clickListener) {

        // Shares the "not saved" subtitle with the redo and cancel-upload dialogs, so editing that
        // one string resource changes all three.
        return createTipsDialog(context, getString(R.string.orator_alert_back),
                getString(R.string.orator_alert_video_not_save),
                clickListener);
    }

    /**
     * 视频上传失败提示弹框
     *
     * @param context 上下文
     */
    public static OratorTipAlertDialog createUploadVideoFailDialog(Context context,
                                                                   View.OnClickListener clickListener) {
        // Title only, through the three-argument overload, so the subtitle is null.
        return createTipsDialog(context, getString(R.string.orator_alert_video_not_upload), clickListener);
    }


    /**
     * 取消视频上传提示弹框
     *
     * @param context 上下文
     */
    public static OratorTipAlertDialog createCancelUploadVideoDialog(Context context,
                                                                     View.OnClickListener clickListener) {
        // Reuses the same "not saved" subtitle as the redo and back dialogs.
        return createTipsDialog(context, getString(R.string.orator_alert_video_cancel_upload),
                getString(R.string.orator_alert_video_not_save),
                clickListener);
    }


    /**
     * 原有视频丢失的提示弹框
     *
     * @param context       上下文
     * @param clickListener 确定按钮响应事件处理器
     */
    public static OratorTipAlertDialog createVideoLossDialog(Context context,
                                                             View.OnClickListener clickListener) {
        // Both title and subtitle come from the video-loss strings, unlike the dialogs above that
        // share a subtitle.
        return createTipsDialog(context, getString(R.string.orator_alert_video_loss_title),
                getString(R.string.orator_alert_video_loss_subtitle),
                clickListener);
    }


    /**
     * 删除视频时的提示弹框
     *
     * @param context       上下文
     * @param clickListener 确定按钮响应事件处理器
     */
    public static OratorTipAlertDialog createDeleteVideoDialog(Context context,
                                                               View.OnClickListener clickListener) {

        // Title-only confirm/cancel dialog, like the upload-failure one.
        return createTipsDialog(context, getString(R.string.orator_alert_video_delete),
                clickListener);

    }


    /**
     * 创建解题提示弹框
     *
     * @param context 上下文
     * @param content 中心内容文本
     */
    public static OratorTipAlertDialog createSolveTipsDialog(Context context, String content) {
        // Only a positive button with no listener, so there is nothing to cancel; the content is
        // aligned top and centered horizontally rather than fully centered.
        return new OratorTipAlertDialog(context, ContextManager
                .getApplication())
                .setTitle(getString(R.string.orator_record_solve_tips))
                .setSubtitle(content, Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .setPositive(getString(R.string.orator_know));
    }

    /**
     * 录制提示弹框
     *
     * @param context  上下文
     * @param subtitle 子标题
     * @param source   扩展提示语
     */
    public static OratorRecordTipDialog createRecordTipsDialog(Context context, String title,
                                                               String subtitle, String source) {

        // Adds the source text as an extra subtitle line below the centered subtitle; the single
        // positive button has no listener.
        return new OratorRecordTipDialog(context, ContextManager
                .getApplication())
                .setTitle(title)
                .setSubtitle(subtitle, Gravity.CENTER)
                .setExtendSubtitle(source)
                .setPositive(getString(R.string.orator_ok));

    }

    /**
     * 规则弹框
     */
    public static OratorSingleBtTipAlertDialog createGoldRuleDialog(Context context, String content) {

        // The setters return the dialog itself, so the chain yields the instance that is then
        // adjusted below.
        OratorSingleBtTipAlertDialog dialog = new OratorSingleBtTipAlertDialog(context, ContextManager
                .getApplication())
                .setContent(content).setPositive(getString(R.string.orator_tip_sure));

        // The size is passed as pixels, converted from 4.5 dp by XesDensityUtils.
        dialog.setTvContentSize(XesDensityUtils.dp2px(4.5f));

        return dialog;
    }

    /**
     * 智能识别 规则弹框
     */
    public static OratorSingleBtTipAlertDialog createAiRuleDialog(Context context, String content) {
        OratorSingleBtTipAlertDialog dialog = new OratorSingleBtTipAlertDialog(context, ContextManager
                .getApplication())
                .setContent(content).setPositive(getString(R.string.orator_know));
        // Unlike the gold rule dialog, this one hides the title and styles the content with line
        // spacing and a colour given as a hex string.
        dialog.setTitleGone();
        dialog.setContentLineSpace(8);
        dialog.setContentColor("#333333");
        return dialog;
    }

    public static OratorLoadResourceDialog createX5LoadingDialog(Activity activity) {
        OratorLoadResourceDialog loadResourceDialog = new OratorLoadResourceDialog(activity, ContextManager
                .getApplication());
        // The loading text is a literal rather than a resource, so getString is not involved.
        loadResourceDialog.setText("正在下载x5内核");
        return loadResourceDialog;
    }

    public static OratorTipAlertDialog createX5ErrorDialog(Context context,
                                                           String content,
                                                           View.OnClickListener clickListener){
        // The caller's text is shown as the title; there is one positive button with the listener
        // and no cancel button.
        return new OratorTipAlertDialog(context, ContextManager
                .getApplication())
                .setTitle(content)
                .setPositive(getString(R.string.orator_know),clickListener);
    }

    /**
     * Resolves through BaseApplication's context, so it works no matter which context the caller
     * holds, but needs that application context to exist.
     */
    private static String getString(int resId) {
        return BaseApplication.getContext().getResources().getString(resId);
    }
}
