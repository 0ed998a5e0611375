/*
 * Wraps the WeChat Open SDK behind one lazily created IWXAPI handle kept in the companion object,
 * and uses it to start payments, open or share mini programs and send local files to a chat. Each
 * public entry point first creates the handle from ContextManager if it is absent. It then calls
 * judgeCanGo, which shows a toast and stops when WeChat is missing or reports no API support.
 * Payment fills one shared PayReq that init creates together with the handle. Sharing a mini
 * program downloads its thumbnail on an IO coroutine, then builds and sends the message on the
 * main thread.
 */
package com.garrora.publish.lib.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.garrora.publish.framework.base.ContextManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeChatSDKUtil {
    companion object {
        /**
         * Null until init runs; once set it is never replaced, so a context passed to later init
         * calls is ignored.
         */
        internal var iwxapi: IWXAPI? = null
        /**
         * Created only together with iwxapi and reused for every payment, so each call overwrites
         * the fields of the previous request.
         */
        private var req: PayReq? = null

        /**
         * Creates the handle and the PayReq only on the first call and returns the existing handle
         * afterwards; the non-null assertion holds because the branch has just assigned it.
         */
        fun init(context: Context): IWXAPI {
            if (iwxapi == null) {
                iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                req = PayReq()
            }

            return iwxapi!!
        }

        /**
         * A null entity still sends a request whose fields are all null; registerApp runs on every
         * payment with the entity's appId, just before sendReq.
         */
        fun payForWeChat(entity: WeChatPayModel?) {
            if (iwxapi == null) {
                init(ContextManager.getContext())
            }
            if (judgeCanGo()) {
                genPayReq(entity)
                iwxapi?.registerApp(entity?.appId)
                iwxapi?.sendReq(req)
            }
        }

        /**
         * Copies the seven fields one to one; the safe calls turn this into a no-op if req was
         * never created.
         */
        private fun genPayReq(entity: WeChatPayModel?) {
            req?.appId = entity?.appId            //appId
            req?.partnerId = entity?.partnerId    //商户号
            req?.prepayId = entity?.prepayId      //预支付交易会话ID
            req?.packageValue = entity?.packageValue  //扩展字段
            req?.nonceStr = entity?.nonceStr        //随机字符串
            req?.timeStamp = entity?.timeStamp      //时间戳
            req?.sign = entity?.sign          //签名
        }

        /**
         * The install check comes first, and a wxAppSupportAPI of 0 is treated as an outdated app;
         * if iwxapi is still null, both comparisons against null are false and the method returns
         * true.
         */
        fun judgeCanGo(): Boolean {
            if (iwxapi == null) {
                init(ContextManager.getContext())
            }
            when {
                iwxapi?.isWXAppInstalled == false -> {
                    Toast.makeText(ContextManager.getApplication(), "微信未安装", Toast.LENGTH_SHORT).show()
                    return false
                }
                iwxapi?.wxAppSupportAPI == 0 -> {
                    Toast.makeText(ContextManager.getApplication(), "请先更新微信应用", Toast.LENGTH_SHORT).show()
                    return false
                }
                else -> {
                    return true
                }
            }
        }

        /**
         * An mpType outside 0..2, such as 5 or -1, falls back to 0.
         */
        fun openWeMiniProgram(userName: String, path: String, mpType: Int) {
            if (iwxapi == null) {
                init(ContextManager.getContext())
            }
            if (judgeCanGo()) {
                val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                req.userName = userName // 小程序原始id
                req.path = path // 拉起小程序页面的可带参路径
                /*可选打开 开发版，体验版和正式版*/
                req.miniprogramType = if (mpType >= 0 && mpType <= 2) {
                    mpType
                } else {
                    0
                }
                iwxapi?.sendReq(req)
            }
        }

        /**
         * Blocking network read that must run off the main thread, as shareForWeMiniProgram does
         * on Dispatchers.IO. Any failure, including a malformed URL or a stream that cannot be
         * decoded, prints the trace and returns null, and the connection is disconnected on every
         * path.
         */
        internal fun getBitmapFromURL(src: String): Bitmap? {
            var connection: HttpURLConnection? = null
            return try {
                val url = URL(src)
                connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                connection.inputStream.use { input ->
                    BitmapFactory.decodeStream(input)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                connection?.disconnect()
            }
        }

        fun shareForWeMiniProgram(
            userName: String, path: String, mpType: Int, webpageUrl: String, title: String, desc: String, imageUrl: String
        ) {

            if (iwxapi == null) {
                init(ContextManager.getContext())
            }
            if (judgeCanGo()) {
                // If the thumbnail download or decode returns null, nothing is shared and the user
                // sees no message.
                GlobalScope.launch(Dispatchers.IO) {
                    val bitmap = getBitmapFromURL(imageUrl)
                    if (bitmap != null) {
                        val baos = ByteArrayOutputStream()
                        // PNG is lossless, so Android ignores the quality value of 100 here.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        val bs = baos.toByteArray()
                        // The message is built and sent on the main thread; baos is closed only
                        // after sendReq.
                        withContext(Dispatchers.Main) {
                            val miniProgramObj = WXMiniProgramObject()
                            miniProgramObj.webpageUrl = webpageUrl // 兼容低版本的网页链接
                            miniProgramObj.userName = userName // 小程序原始id
                            miniProgramObj.path = path //小程序页面路径
                            /*可选打开 开发版，体验版和正式版*/
                            miniProgramObj.miniprogramType = if (mpType >= 0 && mpType <= 2) {
                                mpType
                            } else {
                                0
                            }
                            val msg = WXMediaMessage(miniProgramObj)
                            msg.title = title // 小程序消息title
                            msg.description = desc // 小程序消息desc
                            msg.thumbData = bs
                            val req = SendMessageToWX.Req()
                            // Produces "miniProgram" followed by the current time in milliseconds.
                            req.transaction = buildTransaction("miniProgram")
                            req.message = msg
                            // WXSceneSession targets a chat session rather than another scene.
                            req.scene = SendMessageToWX.Req.WXSceneSession

                            iwxapi?.sendReq(req)
                            try {
                                baos.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }


        fun shareFileToWechat(activity: FragmentActivity, title: String, localFilePath: String) {
            if (iwxapi == null) {
                init(ContextManager.getContext())
            }
            // Returns silently if init still could not create the handle.
            if (iwxapi == null) return
            if (judgeCanGo()) {
                val msg = WXMediaMessage()
                val fileObj = WXFileObject()
                // The path given to WeChat may be either the plain file path or a content URI
                // string, as decided by getWechatFilepath.
                fileObj.setFilePath(getWechatFilepath(activity, iwxapi!!, localFilePath))
                msg.title = title
                msg.mediaObject = fileObj
                wxSendReq(
                    iwxapi,
                    msg,
                    SendMessageToWX.Req.WXSceneSession,
                    "file"
                )
            }
        }

        private fun wxSendReq(
            api: IWXAPI?,
            msg: WXMediaMessage?,
            wxSceneSession: Int,
            traPre: String?
        ) {
            val req = SendMessageToWX.Req()
            // With traPre "file" and a current time of 12345 ms, the transaction is "file12345"; a
            // null prefix gives just "12345".
            req.transaction = traPre?.let {
                traPre + System.currentTimeMillis()
            } ?: System.currentTimeMillis().toString()
            req.message = msg
            req.scene = wxSceneSession
            api?.sendReq(req)
        }

        /**
         * Returns localFilePath unchanged unless WeChat's support level is at or above the
         * threshold and the device runs Android 7.0 (N) or later.
         */
        private fun getWechatFilepath(activity: Activity, api: IWXAPI, localFilePath: String): String {
            var externalFileUri: Uri
            var wechatFilePath: String = localFilePath
            // Newer WeChat versions need a content URI shared through a FileProvider
            if (api.wxAppSupportAPI >= 0x27000D00) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority is the app package name plus ".wxFileProvider". It must match
                    // a provider declared in the manifest whose paths cover the file, or
                    // getUriForFile throws IllegalArgumentException.
                    externalFileUri = FileProvider.getUriForFile(activity,
                        activity.packageName + ".wxFileProvider",
                        File(localFilePath)
                    )
                    // Grants read access to the WeChat package so that it can open the content
                    // URI.
                    activity.grantUriPermission(
                        "com.tencent.mm",
                        externalFileUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    wechatFilePath = externalFileUri.toString()
                }
            }
            return wechatFilePath
        }

        /**
         * Uses the same prefix-plus-milliseconds scheme as wxSendReq; a null type gives only the
         * timestamp.
         */
        fun buildTransaction(type: String?): String {
            return if (type == null) System.currentTimeMillis()
                .toString() else type + System.currentTimeMillis()
        }


        /**
         * Decodes the bundled logo drawable and returns it as PNG bytes in the form used for a
         * message thumbnail.
         */
        private fun getThumb(): ByteArray {
            val thumb = BitmapFactory.decodeResource(
                ContextManager.getContext().resources,
                R.drawable.lib_pay_icon_about_us_logo
            )
            val baos = ByteArrayOutputStream()
            thumb.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val bs = baos.toByteArray()
            try {
                baos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bs
        }
    }

}
