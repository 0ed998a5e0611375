/*
 * Opens a comment input dialog for a BrowserActivity from a JSON message and passes its results
 * back to that activity. It reads commentId, placeHolder, canRecord and type, and builds the
 * dialog. Its callbacks forward a written comment, voice start and voice quit to
 * getKeyboardCallBack. If the dialog is dismissed with nothing sent, they report code 100 instead.
 * A static isSend flag links the send and dismiss callbacks. A lifecycle observer forwards the
 * activity's resume, pause and destroy to the dialog, and it is removed when the dialog is
 * dismissed.
 */
package com.evrirex.contentcommon.Utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evrirex.contentcommon.entity.CommentMessage;
import com.evrirex.contentcommon.fragment.BrowserCommentCallBack;
import com.evrirex.contentcommon.fragment.WriteCommentDialog;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.module.browser.fragment.WriteVoiceListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WriteCommentUtils {


    /**
     * Shared by all calls: each openComment resets it to false, a forwarded comment sets it, and
     * the dismiss callback reads it to choose whether to report code 100.
     */
    private static boolean isSend;

    public static void openComment(Context context, org.json.JSONObject message) {
        try {
            isSend = false;
            // The callbacks call BrowserActivity methods, so any other context returns without
            // showing a dialog.
            if (!(context instanceof BrowserActivity)) {
                return;
            }
            WeakReference<Context> contextWeakReference = new WeakReference<>(context);
            if (contextWeakReference.get() == null) return;
            BrowserActivity activity = ((BrowserActivity) contextWeakReference.get());
            // optString yields an empty string and optInt yields 0 for missing keys, so a bare
            // message opens text input with recording flag 0.
            String commentId = message.optString("commentId");
            String placeHolder = message.optString("placeHolder");
            int canRecord = message.optInt("canRecord");
            int type = message.optInt("type");
            // A one-element array lets the dismiss listener, created first, see and clear the
            // observer that is assigned later.
            final LifecycleObserver[] observerHolder = new LifecycleObserver[1];
            WriteCommentDialog writeCommentDialog =
                    new WriteCommentDialog(context).setCommentCallBack(new BrowserCommentCallBack(activity.areaWebView.getWvBrowser()) {

                        @Override
                        public void onWriteMessage(CommentMessage commentMessage) {
                            // Forwards only when there is a recorded file path, some text, or a
                            // non-zero emoji faceId; an empty message leaves isSend false.
                            if (activity != null && commentMessage != null && (!TextUtils.isEmpty(commentMessage.filePath) || !TextUtils.isEmpty(commentMessage.send_comment)
                                    || commentMessage.emojiBean.faceId != 0)) {
                                isSend = true;
                                // The final argument 0 matches the flag passed on voice quit.
                                activity.getKeyboardCallBack(commentMessage.filePath, commentId, commentMessage.send_comment, String.valueOf(commentMessage.emojiBean.faceId), 0);
                            }
                        }

                        @Override
                        public void onWriteMessageTooLength(CommentMessage commentMessage) {
                            super.onWriteMessageTooLength(commentMessage);

                        }

                        @Override
                        public void onDissmissCacheMessage(String cacheMessage) {
                            super.onDissmissCacheMessage(cacheMessage);
                            // Reports error code 100 only if nothing was forwarded since this
                            // dialog was opened.
                            if (activity != null && !isSend) {
                                activity.getKeyboardErrorCallBack(100);
                            }
                        }
                    }).showEmoji();
            // JSONObject.quote escapes and wraps the placeholder, so Say "hi" becomes
            // {"used":{"from":"","placeholder":"Say \"hi\""}}.
            String json = "{\"used\":{\"from\":\"\",\"placeholder\":" + JSONObject.quote(placeHolder) + "}}";
            writeCommentDialog.setJson(json);
            // canRecord goes in as a bare number, for example 1 gives {"isShow":1}.
            String jsonData = "{\"isShow\":" + canRecord + "}";
            writeCommentDialog.setInitResult(new JSONObject(jsonData));
            writeCommentDialog.setVoiceListener(new WriteVoiceListener() {
                @Override
                public void onVoiceStart() {
                    if (activity != null) {
                        // Flag 1 marks that voice input started, and the flag 0 in onVoiceQuite
                        // marks that it ended.
                        activity.getKeyboardCallBack("", "", "", "", 1);
                    }


                }

                @Override
                public void onVoiceQuite() {
                    if (activity != null) {
                        activity.getKeyboardCallBack("", "", "", "", 0);
                    }
                }

                @Override
                public void onDismiss() {
                    // A dismissed dialog is not shown again, so its observer and its bus
                    // registration are released here.
                    if (observerHolder[0] != null && context instanceof FragmentActivity) {
                        ((FragmentActivity) context).getLifecycle().removeObserver(observerHolder[0]);
                        observerHolder[0] = null;
                        writeCommentDialog.activityDestroy();
                    }
                }
            });
            // Only type 1 opens in voice mode; any other value, including a missing 0, opens text
            // input.
            boolean isShowByVoice = type == 1 ? true : false;
            if (isShowByVoice) {
                writeCommentDialog.showByVoice();
            } else {
                writeCommentDialog.showByInput();
            }
            if (context instanceof FragmentActivity) {
                FragmentActivity mContext = (FragmentActivity) context;
                // Each call adds its own observer, which passes resume and pause to this dialog
                // and dismisses it on destroy; it is removed when the dialog is dismissed.
                observerHolder[0] = new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    public void onResume() {
                        if (writeCommentDialog != null) {
                            writeCommentDialog.onResume(mContext);
                        }
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    public void onPause() {
                        if (writeCommentDialog != null) {
                            writeCommentDialog.activityPause();
                        }

                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public void onDestroy() {
                        if (writeCommentDialog != null) {
                            // On activity destroy the dialog is dismissed and then told the
                            // activity is gone.
                            writeCommentDialog.dismiss();
                            writeCommentDialog.activityDestroy();
                        }

                    }
                };
                mContext.getLifecycle().addObserver(observerHolder[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
