/*
 * Shows a bottom sheet that shares the bean's page to WeChat, either to a chat or to the timeline,
 * or copies its URL, and logs a tracking event for each action. The constructor only stores the
 * context and the bean. initDialog builds, shows and wires the dialog, so dismissDialog does
 * nothing until it has run. Each WeChat button logs its click, checks that WeChat is installed,
 * and then calls makeWXEntry. makeWXEntry builds a webpage message and sends it either at once or
 * after Glide loads the thumbnail. The tracking methods add fixed page and module keys to the JSON
 * that the bean's shareTrack returns.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.CommonShareBean;
import com.garrora.publish.common.track.CommonTrackUtil;
import com.garrora.publish.common.utils.BitmapUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog {

    /**
     * Null until initDialog runs; each call to initDialog replaces it with a new dialog.
     */
    private BaseDialog dialog;
    private CommonShareBean wxShareBean;
    private Context context;
    /**
     * Reassigned on every send, so it holds the API instance that makeWXEntry used most recently.
     */
    private IWXAPI api;

    public ShareDialog(Context context, CommonShareBean beans) {
        this.context = context;
        wxShareBean = beans;
    }

    /**
     * Inflates the layout and shows it pinned to the bottom at full width, then wires four
     * buttons; the WeChat buttons dismiss the dialog only after a send has been started.
     */
    public void initDialog() {
        dialog = new BaseDialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.common_share_dialog, null);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView copy = view.findViewById(R.id.copy);
        TextView title = view.findViewById(R.id.title);
        // A null or empty dialog title falls back to the fixed default text.
        if (TextUtils.isEmpty(wxShareBean.getDialogTitle())) {
            title.setText("分享");
        } else {
            title.setText(wxShareBean.getDialogTitle());
        }
        TextView wxshare = view.findViewById(R.id.wx_share);
        TextView wxShareGroup = view.findViewById(R.id.wx_share_group);
        // Timeline button: the click is tracked before the install check, so it is logged even
        // when WeChat is missing; in that case a toast appears and the dialog stays open.
        wxShareGroup.setOnClickListener(v -> {
            shareTrackFriendSen();
            if (!isWXAppInstalledAndSupported(context)) {
                ToastUtils.show("微信未安装");
                return;
            }
            makeWXEntry(context, SendMessageToWX.Req.WXSceneTimeline);
            dialog.dismiss();
        });
        copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has no label; only the bean URL is copied, as plain text.
            ClipData clip = ClipData.newPlainText(null, wxShareBean.getUrl());
            clipboard.setPrimaryClip(clip);
            ToastUtils.show("已复制到剪切板");
            shareTrackCopy();
            dialog.dismiss();
        });
        // Chat button: same order of steps as the timeline button, but it sends with the session
        // scene and logs the wexin click.
        wxshare.setOnClickListener(v -> {
            shareTrackFriend();
            if (!isWXAppInstalledAndSupported(context)) {
                ToastUtils.show("微信未安装");
                return;
            }
            makeWXEntry(context, SendMessageToWX.Req.WXSceneSession);
            dialog.dismiss();
        });
        TextView cancel = view.findViewById(R.id.cancel);
        // Calls cancel rather than dismiss, so any cancel listener on the dialog runs before it
        // closes.
        cancel.setOnClickListener(v -> dialog.cancel());
        // The show event is logged once per initDialog call, after all listeners are attached.
        shareTrackShow();
    }

    /**
     * Creates and registers a new API object on every call, and returns only whether WeChat is
     * installed.
     */
    private boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.isWXAppInstalled();
    }

    /**
     * Does nothing if initDialog has never run.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /*
     * @param scene SendMessageToWX.Req.WXSceneTimeline 表示发送朋友圈SendMessageToWX.Req.WXSceneSession 表示发送给微信好友
     */
    private void makeWXEntry(Context context, int scene) {
        // Sends a webpage message for the given scene. With an image URL the send waits for Glide.
        // The dialog is already dismissed by then, and if the load fails the launcher icon is
        // used as the thumbnail instead.
        WXWebpageObject webpageObject = new WXWebpageObject();
        // URL, title and description come straight from the bean; the thumbnail and scene are set
        // later, in whichever branch does the send.
        webpageObject.webpageUrl = wxShareBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = wxShareBean.getTitle();
        msg.description = wxShareBean.getDesc();

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds becomes the transaction id, for example 1700000000000
        // becomes the string "1700000000000".
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用于唯一标识一个请求
        // A null or empty image URL skips Glide and sends synchronously, with the launcher icon as
        // the thumbnail.
        if (!TextUtils.isEmpty(wxShareBean.getImg())) {
            Glide.with(context)
                    .asBitmap().load(wxShareBean.getImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            msg.thumbData = BitmapUtils.bitmap2Bytes(resource, Bitmap.CompressFormat.PNG, 80);
                            // The message and scene are attached only once the thumbnail bytes
                            // exist, because the request is sent on the next lines.
                            req.message = msg;
                            req.scene = scene;
                            // A new API instance with signature checking is created and stored for
                            // each send.
                            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                            api.sendReq(req);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launch);
                            msg.thumbData = BitmapUtils.bitmap2Bytes(bmp, Bitmap.CompressFormat.PNG, 80);
                            req.message = msg;
                            req.scene = scene;
                            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                            api.sendReq(req);
                        }
                    });
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launch);
            msg.thumbData = BitmapUtils.bitmap2Bytes(bmp, Bitmap.CompressFormat.PNG, 80);
            req.message = msg;
            req.scene = scene;
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            api.sendReq(req);
        }
    }

    //============================================track============================================//
    private void shareTrackShow() {
        // Each tracking method returns early when the bean or its data is null; otherwise it
        // extends the object from shareTrack with fixed keys and a fixed event name.
        if (wxShareBean == null || wxShareBean.getData() == null) return;
        JSONObject obj;
        try {
            obj = wxShareBean.shareTrack();
            obj.put("page_name", "bookdetail");
            obj.put("event_type", "show");
            obj.put("module_name", "sharefloat");
            CommonTrackUtil.trackShare("show_bookdetail_sharefloat_blank", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the chat (session) button; it logs button_name wexin.
     */
    private void shareTrackFriend() {
        if (wxShareBean == null || wxShareBean.getData() == null) return;
        JSONObject obj;
        try {
            obj = wxShareBean.shareTrack();
            obj.put("page_name", "bookdetail");
            obj.put("button_name", "wexin");
            obj.put("event_type", "click");
            obj.put("module_name", "sharefloat");
            CommonTrackUtil.trackShare("click_bookdetail_sharefloat_wexin", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the timeline button; it logs button_name friend.
     */
    private void shareTrackFriendSen() {
        if (wxShareBean == null || wxShareBean.getData() == null) return;
        JSONObject obj;
        try {
            obj = wxShareBean.shareTrack();
            obj.put("page_name", "bookdetail");
            obj.put("button_name", "friend");
            obj.put("event_type", "click");
            obj.put("module_name", "sharefloat");
            CommonTrackUtil.trackShare("click_bookdetail_sharefloat_friend", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the copy button, after the clip has been set.
     */
    private void shareTrackCopy() {
        if (wxShareBean == null || wxShareBean.getData() == null) return;
        JSONObject obj;
        try {
            obj = wxShareBean.shareTrack();
            obj.put("page_name", "bookdetail");
            obj.put("button_name", "copy");
            obj.put("event_type", "click");
            obj.put("module_name", "sharefloat");
            CommonTrackUtil.trackShare("click_bookdetail_sharefloat_copy", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
