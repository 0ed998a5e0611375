/*
 * Carries out requests that come from the web page's JS bridge. It saves an image to a public
 * folder and the gallery or to the app's cache, opens a WeChat mini program, reports bar sizes,
 * lists WebView history, opens the share panel and shows one- or two-button dialogs. Results go
 * back through AbstractBusinessDataCallBack, the TalJsNativeParam callback or returned maps. share
 * keeps the opened ShareFragment so onActivityResult can pass one result on to it.
 */
package com.evrirex.lib.share.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WxJsBridgeApiLogic {
    /**
     * 保存图片到文件路径
     */
    String savePathImageDir = "parentsmeeting" + File.separator + "save_images" + File.separator;
    /**
     * share opens its panel only when this is a FragmentActivity.
     */
    private Context mContext;


    public WxJsBridgeApiLogic(Context context) {
        mContext = context;
    }

    /**
     * Builds a single-entry map; the dialog buttons use it to return {"index": n}.
     */
    public Map<String, Object> buildSimpleMap(String key, Object value) {
        HashMap<String, Object> simpleData1 = new HashMap<>();
        simpleData1.put(key, value);
        return simpleData1;
    }

    public void saveImage(final JSONObject data, final AbstractBusinessDataCallBack callBack) {

        // A URL takes priority and base64 is the fallback. If both are empty the call fails with
        // "no url" and nothing is loaded.
        String url = data.optString("url");
        if (TextUtils.isEmpty(url)) {
            url = data.optString("base64");
        }
        if (TextUtils.isEmpty(url)) {
            callBack.onDataFail(0, "no url");
            return;
        }
        // The load is asynchronous, so callBack is always called later from one of the listener
        // methods below.
        ImageLoader.with(ContextManager.getContext()).load(url).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable resource) {
                Bitmap bitmap = XesImageUtils.drawable2Bitmap(resource);
                // "mode" 0, or a missing mode since optInt defaults to 0, saves to the public
                // folder and the gallery; any other value saves to the external cache folder
                // "webSaveImg".
                boolean save2Dir = data.optInt("mode") == 0;
                File imageFile = null;
                File path = null;
                boolean isSuccess = false;

                if (save2Dir) {
                    path = XesFileUtils.createOrExistsSDCardDirForFile(savePathImageDir);
                } else {
                    path = XesFileUtils.createOrExistsSDCardDirForFile(ContextManager.getApplication().getExternalCacheDir() + "/webSaveImg");
                }
                if (path != null && path.exists()) {
                    // The name comes from the current time in milliseconds, "<millis>.jpg". Two
                    // saves in the same millisecond get the same name, and the older file is
                    // deleted below.
                    String name = System.currentTimeMillis() + ".jpg";
                    imageFile = XesFileUtils.getFileByPath(path.getPath() + File.separator + name);
                    if (imageFile != null) {
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                        try {
                            // 先保存到 系统相册
                            if (save2Dir) {
                                isSuccess = saveToGallery(ContextManager.getContext(), bitmap, imageFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG, name, name);
                            } else {
                                isSuccess = XesImageUtils.save(bitmap, imageFile, Bitmap.CompressFormat.JPEG, true);
                            }
                        } catch (Exception e) {
                            // Returns right after reporting, so the check below cannot send a
                            // second failure.
                            callBack.onDataFail(0, "save fail");
                            XesCrashReport.postCatchedException(e);
                            return;
                        }
                    }
                }
                // Covers a missing folder, no file, a failed write or a file gone after writing.
                // Exactly one of failure or success is reported.
                if ((imageFile == null) || (!isSuccess) || (!imageFile.exists())) {
                    callBack.onDataFail(0, "save fail");
                } else {
                    callBack.onDataSucess(imageFile.getPath());
                }
            }

            @Override
            public void onFail() {
                callBack.onDataFail(0, "load img fail");
            }
        });
    }


    /**
     * 保存系统相册
     */
    public static boolean saveToGallery(final Context context, Bitmap bmp, final String path, Bitmap.CompressFormat format, final String title, final String description) {
        // Only this synchronous write decides the return value. The gallery insert and scan run
        // later on a pool thread, and their errors are only logged.
        boolean result = XesImageUtils.save(bmp, path, format, true);
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Puts the saved file into the MediaStore image collection with the given
                    // title and description.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), path, title, description);
                    Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    // On API 24 and up this is a FileProvider content URI, which is then sent
                    // again below with a plain file URI, so those versions broadcast twice. Older
                    // versions send one file URI.
                    intent2.setData(fromFile(new File(path)));
                    context.sendBroadcast(intent2);

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent2.setData(Uri.fromFile(new File(path)));
                            context.sendBroadcast(intent2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Loger.e("图片插入图库出错.", e);
                }
            }
        });// 启动一个线程去扫描文件
        return result;
    }

    private static Uri fromFile(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", and it must match a
            // FileProvider the app declares. If it throws, the outer catch skips every broadcast.
            return FileProvider.getUriForFile(ContextManager.getContext(), ContextManager.getApplication().getPackageName() + ".fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 跳转小程序
     */
    public void openWxMiniProgram(JSONObject jsonObject, Activity activity) {
        ShareEntity shareEntity = new ShareEntity();
        // Keys here are "appletId" and "path", unlike share, which reads "appletsId" and
        // "appletsPath".
        shareEntity.setWxMiniId(jsonObject.optString("appletId"));
        shareEntity.setWxMiniPath(jsonObject.optString("path"));
        shareEntity.setWxMiniProgramType(jsonObject.optInt("programType"));
        XesShare.openWXLaunchMiniProgram(activity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
    }


    /**
     * 返回bar信息
     */
    public Map<String, Integer> getBarInfo() {
        int stautsBarHeight = 0;
        try {
            // The status bar height is returned in dp. A lookup that throws or gives 0 falls back
            // to 20.
            stautsBarHeight = XesDensityUtils.px2dp(XesBarUtils.getStatusBarHeight(ContextManager.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stautsBarHeight == 0) {
            stautsBarHeight = 20;
        }
        HashMap<String, Integer> simpleData1 = new HashMap<>();
        simpleData1.put("stautsBarHeight", stautsBarHeight);
        // Unlike stautsBarHeight, this is 50 dp converted to pixels, for example 150 at density 3.
        simpleData1.put("height", XesDensityUtils.dp2px(50));
        return simpleData1;
    }


    public List<String> getHistory(WebView webView) {
        // Reads from a copy of the history, so later navigation does not change the list being
        // walked; URLs come back in the copy's index order.
        WebBackForwardList backForwardList1 = webView.copyBackForwardList();
        int size1 = backForwardList1.getSize();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < size1; i++) {
            WebHistoryItem itemAtIndex1 = backForwardList1.getItemAtIndex(i);
            String sss = itemAtIndex1.getUrl();
            urls.add(sss);
        }
        return urls;
    }


    /**
     * Holds the fragment from share until onActivityResult passes it one result.
     */
    private ShareFragment shareFragment;


    /**
     * 分享
     */
    public void share(Activity activity, JSONObject shareObj, XesShareListener shareListener) {
        ShareEntity shareEntity = new ShareEntity();
        try {
            // Defaults: type 1, needPreView 1, scence 31. A scence of 0 also becomes 31, while for
            // example 5 stays 5. Missing string keys become "" through optString.
            int type = shareObj.optInt("type", 1);
            shareEntity.setShareType(type);
            String title = shareObj.optString("title");
            shareEntity.setTitle(title);
            String describe = shareObj.optString("describe");
            shareEntity.setDescription(describe);
            String shareURL = shareObj.optString("shareURL");
            shareEntity.setUrl(shareURL);
            String imageURL = shareObj.optString("imageURL");
            shareEntity.setImgUrl(imageURL);
            int needPreView = shareObj.optInt("needPreView", 1);
            shareEntity.setIsNeedPreView(needPreView);
            //支持小程序已经微信的相关字段
            String imageLocalPath = shareObj.optString("imageLocalPath");
            shareEntity.setImageLocalPath(imageLocalPath);
            String iconUrl = shareObj.optString("iconUrl");
            shareEntity.setIconUrl(iconUrl);
            int scence = shareObj.optInt("scence", 31);
            shareEntity.setShareScene(scence == 0 ? 31 : scence);
            int businessId = shareObj.optInt("businessId");
            shareEntity.setBusinessId(businessId);
            String saveImageTitle = shareObj.optString("saveImageTitle", "");
            shareEntity.setSaveImageTitle(saveImageTitle);
            boolean imageScroll = shareObj.optBoolean("imageScroll");
            shareEntity.setImageScroll(imageScroll);
            boolean isOneKeyShare = shareObj.optBoolean("isOneKeyShare");
            shareEntity.setOneKeyShare(isOneKeyShare);

            String wxMiniId = shareObj.optString("appletsId");
            shareEntity.setWxMiniId(wxMiniId);
            String wxMiniPath = shareObj.optString("appletsPath");
            shareEntity.setWxMiniPath(wxMiniPath);
            String agentKey = shareObj.optString("agentKey");
            shareEntity.setAgentKey(agentKey);

            int appletsType = shareObj.optInt("appletsType", 0);
            shareEntity.setWxMiniProgramType(appletsType);
            String thumbImageURL = shareObj.optString("thumbImageURL");
            shareEntity.setWxMiniPageThumbImageUrl(thumbImageURL);

        } catch (Exception e) {
            // After reporting failure, the method still goes on to open the panel with whatever
            // fields were already set.
            shareListener.onFailed(3);
            e.printStackTrace();
        }
        // When mContext is not a FragmentActivity, nothing opens and the listener is not called.
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }
        shareFragment = ShareFragment.openXesShare((FragmentActivity) mContext, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), shareListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on once and then clears the fragment, so later results do not reach a
        // panel that is already done.
        if (null != shareFragment) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
            shareFragment = null;
        }
    }


    /**
     * 显示弹框
     */
    public void showDialog(Activity activity, final TalJsNativeParam param) {
        String title = param.data.optString("title");
        String message = param.data.optString("message");

        JSONArray items = param.data.optJSONArray("items");
        String buttonText1 = "";
        String buttonText2 = "";
        int verifyIndex = 0;
        int cancelIndex = 0;
        int style = 2;
        // Two items: item 1 is the confirm button and item 0 is cancel. Style is 2 when title and
        // message are both set, otherwise 1. For example,
        // [{"title":"No","index":0},{"title":"Yes","index":1}] with both set gives style 2, and
        // pressing "Yes" returns index 1.
        if (items != null && items.length() == 2 && items.optJSONObject(0) != null && items.optJSONObject(1) != null) {

            JSONObject jsonObject1 = items.optJSONObject(1);
            buttonText1 = jsonObject1.optString("title");
            verifyIndex = jsonObject1.optInt("index");

            JSONObject jsonObject2 = items.optJSONObject(0);
            buttonText2 = jsonObject2.optString("title");
            cancelIndex = jsonObject2.optInt("index");

            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) { //有一个为空 按钮类型1
                style = 1;
            }


        } else if (items != null && items.length() == 1 && items.optJSONObject(0) != null) {
            //只有确认
            JSONObject jsonObject1 = items.optJSONObject(0);
            // One item gives a confirm-only dialog: style 3 if title or message is empty,
            // otherwise 4.
            buttonText1 = jsonObject1.optString("title");
            verifyIndex = jsonObject1.optInt("index");

            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {  //有一个为空 按钮类型 3
                style = 3;
            } else {
                style = 4;
            }

        } else {
            // Any other count, null items or a non-object entry ends with this error, and no
            // dialog is shown.
            param.callBack.error(0, "param error");
            return;
        }
        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(activity, activity.getApplication(), false, style);
        verifyCancelAlertDialog.initInfo(title, message);
        verifyCancelAlertDialog.setVerifyShowText(buttonText1);
        // Final copies let the click listeners capture the indexes; a missing "index" gives 0.
        final int vIndex = verifyIndex;
        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                param.callBack.complete(buildSimpleMap("index", vIndex));
            }
        });
        // In the one-button case this text is "" and cancelIndex stays 0.
        verifyCancelAlertDialog.setCancelShowText(buttonText2);
        final int cIndex = cancelIndex;
        verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                param.callBack.complete(buildSimpleMap("index", cIndex));
            }
        });
        verifyCancelAlertDialog.showDialog();

    }


}
