/*
 * Shows a bottom sheet for sharing a ShareBean link to WeChat friends or Moments, or for copying
 * its URL, and logs clicks and closes as analytics events. The constructors only store data, and
 * nothing appears until initDialog builds, shows and wires the sheet. Each WeChat button checks
 * that the app is installed, logs the chosen channel, hands off to makeWXEntry and dismisses the
 * sheet. makeWXEntry builds a webpage message and sends it once a PNG thumbnail is ready, taken
 * from the bean's image or from the launcher icon. The cancel button and the cancel listener share
 * the isFromBtn flag, so a button close is not also logged as a blank-area close.
 */
package com.garrora.publish.common.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonShareDialog {

    /**
     * Replaced with a new instance on every send, in whichever branch of makeWXEntry ends up
     * sending.
     */
    private IWXAPI api;

    private Context context;
    private int theme;
    private BaseDialog dialog;
    private ShareBean wxShareBean;
    /**
     * When true, initDialog swaps the sheet's title and hides the copy-link button.
     */
    private boolean formSelectBook = false;
    /**
     * Passed unchanged into every analytics event; when null, JSONObject.put removes the evalue_id
     * key instead of storing a null value.
     */
    private String evalue_id;

    public CommonShareDialog(Context context, int theme, ShareBean wxShareBean) {
        this.context = context;
        this.theme = theme;
        this.wxShareBean = wxShareBean;
    }

    public CommonShareDialog(Context context, int theme, ShareBean wxShareBean, boolean formSelectBook, String evalue_Id) {
        this.context = context;
        this.theme = theme;
        this.wxShareBean = wxShareBean;
        this.formSelectBook = formSelectBook;
        this.evalue_id = evalue_Id;
    }

    /**
     * Sends one share request for wxShareBean to the given scene. With an image URL, the request
     * goes out later from a Glide callback, so it can arrive after the sheet is dismissed; without
     * one, it is sent before this method returns. The Req and the message are built up front and
     * shared by every branch, and each branch sets message and scene just before sendReq.
     */
    private void makeWXEntry(Context context, int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = wxShareBean.webpageUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = wxShareBean.title;
        msg.description = wxShareBean.description;

        //构造一个Req
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        // With img null or "", TextUtils.isEmpty is true and the else branch runs without Glide,
        // leaving the title as the bean's own value.
        if (!TextUtils.isEmpty(wxShareBean.img)) {
            // The nickname prefix is added only on the image path and with no separator: nickname
            // N and title T give the title NT.
            msg.title = BookUserManager.getInstance().getCurrentUserInfo().getNickname() + wxShareBean.title;
            Glide.with(context)
                    .asBitmap()
                    .load(wxShareBean.img)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument 100 has no effect; the
                            // thumbnail bytes depend only on the loaded bitmap.
                            resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            msg.thumbData = baos.toByteArray();
                            req.message = msg;
                            req.scene = scene;
                            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
                            api.sendReq(req);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed download falls back to the launcher icon, so the share is
                            // still sent rather than dropped.
                            Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launch);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            msg.thumbData = baos.toByteArray();
                            req.message = msg;
                            req.scene = scene;
                            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
                            api.sendReq(req);
                        }
                    });
        } else {
            Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launch);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            msg.thumbData = baos.toByteArray();
            req.message = msg;
            req.scene = scene;
            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
            api.sendReq(req);
        }
    }

    /**
     * Shows the dialog first and then looks up views and attaches listeners. A second call creates
     * another BaseDialog and replaces the dialog field, so dismissDialog reaches only the newest
     * one.
     */
    public void initDialog() {
        dialog = new BaseDialog(context, theme);
        View view = View.inflate(context, R.layout.common_share_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView copy = view.findViewById(R.id.copy);

        // Opened from book selection, the sheet gets a plain share title and no copy-link option.
        if (formSelectBook) {
            TextView shareTitle = view.findViewById(R.id.title);
            shareTitle.setText("分享");
            copy.setVisibility(View.GONE);
        }
        TextView wxShare = view.findViewById(R.id.wx_share);
        TextView sharePengyouquan = view.findViewById(R.id.wx_share_group);
        // Moments button. It dismisses right after makeWXEntry returns, which for an image share
        // is before the thumbnail has loaded.
        sharePengyouquan.setOnClickListener(v -> {
            if (!isWXAppInstalledAndSupported(context)) {
                ToastUtils.show("微信未安装");
                return;
            }
            selectBookShareFloatClick(evalue_id, "朋友圈");
            makeWXEntry(context, SendMessageToWX.Req.WXSceneTimeline);
            dialog.dismiss();
        });
        // Copies only the webpage URL, with a null clip label, and leaves the sheet open.
        copy.setOnClickListener(view1 -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, wxShareBean.webpageUrl);
            clipboard.setPrimaryClip(clip);
            ToastUtils.show("已复制到剪切板");
        });
        wxShare.setOnClickListener(v -> {
            if (!isWXAppInstalledAndSupported(context)) {
                ToastUtils.show("微信未安装");
                return;
            }
            selectBookShareFloatClick(evalue_id, "微信好友");
            makeWXEntry(context, SendMessageToWX.Req.WXSceneSession);
            dialog.dismiss();
        });
        TextView cancel = view.findViewById(R.id.cancel);
        // Dialog.cancel() delivers the cancel listener through a posted message, so the flag set
        // on the next line is already true when that listener runs and skips its own close event.
        cancel.setOnClickListener(v -> {
            dialog.cancel();
            isFromBtn = true;
            selectBookShareFloatClose(evalue_id, "按钮关闭");
        });
        // Runs for every cancel, including the back key and taps outside the sheet. Only cancels
        // that did not come from the cancel button are logged as blank-area closes. The share
        // buttons call dismiss, not cancel, so they log no close event.
        dialog.setOnCancelListener(dialog -> {
            if (!isFromBtn) {
                selectBookShareFloatClose(evalue_id, "空白区点击关闭");
            }
        });

    }

    private boolean isFromBtn = false;


    /**
     * 判断微信是否安装
     */
    private boolean isWXAppInstalledAndSupported(Context context) {
        // Uses a throwaway API instance, and the result reflects only whether WeChat is installed.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled();
    }

    /**
     * Does nothing until initDialog has created the dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }


    /**
     * Sends one click event for the choosebook share float under a fixed event key, where content
     * names the chosen channel. On a JSONException the stack trace is printed and the event is
     * dropped, while the caller carries on.
     */
    public static void selectBookShareFloatClick(String evalue_id, String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "choosebook");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "floatshare");
            jsonObject.put("button_name", "option");
            jsonObject.put("event_name", "选择分享方式浮层模块");
            jsonObject.put("evalue_id", evalue_id);
            jsonObject.put("content", content);
            BookTrackUtil.track("click_choosebook_floatshare_option", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same fields as the click event, except that button_name is close and close_type
     * takes the place of content.
     */
    public static void selectBookShareFloatClose(String evalue_id, String close_type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "choosebook");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "floatshare");
            jsonObject.put("button_name", "close");
            jsonObject.put("event_name", "选择分享方式浮层模块");
            jsonObject.put("evalue_id", evalue_id);
            jsonObject.put("close_type", close_type);
            BookTrackUtil.track("click_choosebook_floatshare_close", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
