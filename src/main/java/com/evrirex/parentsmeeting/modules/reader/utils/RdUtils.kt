/*
 * Gathers stateless helpers for the reader module in a companion object: intent JSON parsing,
 * remaining-time text, font setting, QR code creation and saving, persisted dialog flags, status
 * colors and list lookups. saveQrCode checks a permission first and may end there. When it goes
 * on, it writes the file on an io thread and reports each RdPicSave result to the caller's
 * Observer on the main thread. The dialog flags hold no state in this class; every getter and
 * setter goes straight to ShareDataManager. getMemberData and the banner card both read typed data
 * by sending itemList through Gson twice.
 */
package com.evrirex.parentsmeeting.modules.reader.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.evrirex.common.base.BaseApplication
import com.evrirex.common.sharedata.ShareDataManager
import com.evrirex.common.util.FontCache
import com.evrirex.common.util.GsonUtils
import com.evrirex.common.widget.member.entity.MemberBannerEntity
import com.evrirex.lib.frameutils.file.AndroidFileUtils
import com.evrirex.lib.frameutils.file.XesFileUtils
import com.evrirex.lib.share.XesShareConfig
import com.evrirex.lib.xespermission.PermissionCallback
import com.evrirex.lib.xespermission.XesPermission
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdBookInfo
import com.evrirex.parentsmeeting.modules.reader.bean.RdHomeTemp706
import com.evrirex.parentsmeeting.modules.reader.bean.RdMainItem

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import com.google.gson.reflect.TypeToken

class RdUtils {
    companion object {

        /**
         * 使用 Gson ，将字符串反序列化成 T 实例
         */
        fun <T> parseIntentParams(intent: Intent, clazz: Class<T>): T? {
            var t: T? = null
            if (intent.hasExtra("extrakey_jsonparam")) {
                val jsonParam = intent.getStringExtra("extrakey_jsonparam")
                if (jsonParam.isNullOrEmpty()) {
                    return null
                }
                // Parse failures are swallowed and leave t null, so a missing extra, an empty
                // string and malformed JSON all return null.
                try {
                    t = GsonUtils.fromJson(jsonParam, clazz)
                } catch (ignored: Exception) {
                }
            }
            return t
        }

        fun getDayBySecond(second: Long): Int {
            // Whole days by integer division plus the seconds past them, e.g. 90000 gives day 1
            // with 3600 left over.
            val day = second / (24 * 60 * 60)
            val hour = second % (24 * 60 * 60)
            var result = day.toInt()
            // Rounds up only once a full day has passed: 90000 becomes ceil(1.04) = 2, while 3600
            // stays 0 and exactly 86400 stays 1.
            if (day >= 1L && hour > 0) {
                result = Math.ceil(second / (24 * 60 * 60.0)).toInt()
            }
            return result
        }

        fun getLeftTimeBySecond(second: Long): String? {
            val day = getDayBySecond(second)
            // Hours, minutes and seconds come from the part below one day, e.g. 3700 gives 1 hour,
            // 1 minute and 40 seconds.
            val hour = second % (24 * 60 * 60) / 3600
            val minute = second % (24 * 60 * 60) % 3600 / 60
            val remainingSecond = second % (24 * 60 * 60) % 3600 % 60
            // Shows only the largest nonzero unit inside <b> tags, and any day count wins: 90000
            // shows 2天, 3700 shows 1小时1分钟 and 45 shows 45秒.
            return (if (day > 0) "剩余<b>${day}天</b>" else
                if (hour > 0) "<b>${hour}小时${minute}分钟</b>" else
                    if (minute > 0) "<b>${minute}分钟</b>" else "<b>${remainingSecond}秒</b>")
        }

        @SuppressLint("SetTextI18n")
        fun setYuanHeiTiFont(textView: TextView, content: String) {
            // Both assignments sit inside the try, so if loading the font throws, the text is not
            // set either.
            try {
                val typeface = FontCache.getTypeface(textView.context, "YuanHeiTi.ttf")
                textView.typeface = typeface
                textView.text = content
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun saveQrCode(
            targetView: View,
            observer: Observer<RdPicSave>?
        ) {
            val requestCodes = intArrayOf(
                205
            )
            // If the check fails, the method returns without saving and without calling the
            // observer; the callback methods are empty.
            if (!XesPermission.checkPermission(BaseApplication.getContext(), object : PermissionCallback() {
                    override fun onGuarantee(permission: String, position: Int) {
                    }

                    override fun onDeny(permission: String, position: Int) {
                    }

                    override fun onFinish() {
                    }
                }, *requestCodes)) {
                return
            }
            val observable = Observable.create<RdPicSave> {
                // Without a save directory it emits a failed RdPicSave with an empty path and
                // returns without calling onComplete.
                val saveDir: File? =
                    XesFileUtils.createOrExistsSDCardDirForFile(XesShareConfig.IMAGE_SAVE_DIR)
                if (saveDir == null) {
                    it.onNext(RdPicSave(false, ""))
                    return@create
                }
                val s: String = System.currentTimeMillis().toString() + ".jpg"
                val file = File(saveDir, s)
                try {
                    FileOutputStream(file).use { outputStream: OutputStream ->
                        val bitmap = targetView.drawingCache
                        // Writes the view's drawing cache as JPEG at quality 75; the success
                        // result with the path is emitted only after the stream closes.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
                        outputStream.flush()
                        outputStream.close()
                    }
                    it.onNext(RdPicSave(true, file.path))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A write error first emits a failed result and then passes the exception to
                    // the observer.
                    it.onNext(RdPicSave(false, ""))
                    it.onError(e)
                }
                try {
                    // Also registers the image with MediaStore; exceptions and OutOfMemoryError
                    // here are printed and do not stop the stream.
                    MediaStore.Images.Media.insertImage(
                        BaseApplication.getContext().contentResolver, file.path,
                        file.name, ""
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } catch (error: OutOfMemoryError) {
                    error.printStackTrace()
                }
                // Asks for a media scan of the new file, then completes the stream.
                BaseApplication.getContext().sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        AndroidFileUtils.fromFile(file.path)
                    )
                )
                it.onComplete()
            }
            // The create block runs on an io thread and results reach the observer on the main
            // thread; observer must not be null.
            observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer!!)
        }

        fun createQrCode(url: String?, width: Int, height: Int): Bitmap? {
            // Null or empty input returns null without encoding.
            if (TextUtils.isEmpty(url)) {
                return null
            }
            // UTF-8 text, error correction level H and zero margin, so the code fills the whole
            // requested size.
            val hints = ArrayMap<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = 0
            val mQrCodeWriter = QRCodeWriter()
            try {
                val encode = mQrCodeWriter.encode(
                    url,
                    BarcodeFormat.QR_CODE,
                    width, height, hints
                )
                // Row-major buffer: module (x, y) goes to index y * width + x, e.g. x 3, y 2 at
                // width 100 is index 203.
                val pix = IntArray(width * height)
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        if (encode[x, y]) {
                            // Set modules become color 0, which is black once stored as RGB_565;
                            // clear modules become -0x1, opaque white.
                            pix[y * width + x] = 0
                        } else {
                            pix[y * width + x] = -0x1
                        }
                    }
                }
                return Bitmap.createBitmap(
                    pix, 0, width, width, height,
                    Bitmap.Config.RGB_565
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Reached only when encoding or bitmap creation throws.
            return null
        }

        // 用户到期弹窗参数
        private const val expireKey = "isExpireAwardDialogShowed"
        // 异常兜底首页弹窗显示参数
        private const val firstKey = "isFirstAwardDialogShowed"

        /**
         * 是否已经显示过用户到期弹窗(只显示一次）
         */
        fun isExpireAwardDialogShowed(): Boolean {
            // Defaults to false until setExpireAwardDialogShowed stores true;
            // clearExpireAwardDialogShowed sets it back to false.
            return ShareDataManager.getInstance().getBoolean(expireKey, false, 2)
        }

        fun setExpireAwardDialogShowed() {
            ShareDataManager.getInstance().put(expireKey, true, 2)
        }

        fun clearExpireAwardDialogShowed() {
            ShareDataManager.getInstance().put(expireKey, false, 2)
        }

        /**
         * 首页位置异常的弹窗是否需要展示，默认不需要
         */
        fun isNeedFirstAwardDialogShowed(): Boolean {
            // Defaults to false when nothing is stored; all five flag methods pass the same third
            // argument, 2, to ShareDataManager.
            return ShareDataManager.getInstance().getBoolean(firstKey, false, 2)
        }

        fun setNeedFirstAwardDialogShowed(isNeed: Boolean) {
            ShareDataManager.getInstance().put(firstKey, isNeed, 2)
        }

        fun getStatusTextColor(context: Context, readStatus: Int?): Int {
            // Null and 0 share the fallback color used for any status other than 1 or 2.
            return when {
                readStatus == null || readStatus == 0 -> {
                    ContextCompat.getColor(context, R.color.COLOR_999999)
                }
                readStatus == 1 -> {
                    ContextCompat.getColor(context, R.color.COLOR_FF8E00)
                }
                readStatus == 2 -> {
                    ContextCompat.getColor(context, R.color.COLOR_00CF82)
                }
                else -> {
                    ContextCompat.getColor(context, R.color.COLOR_999999)
                }
            }
        }

        fun getPositionByItem(list: MutableList<RdBookInfo>, bookId: Int): Int {
            // Returns the first index whose book_id matches, or -1 when none matches or the list
            // is empty.
            for (i in 0 until list.size) {
                if (list[i].book_id == bookId) {
                    return i
                }
            }
            return -1
        }

        fun getMemberData(data: RdMainItem?): MemberBannerEntity? {
            // Turns the untyped itemList into RdHomeTemp706 entries by serializing it back to JSON
            // and parsing that again.
            val list = GsonUtils.fromJson<List<RdHomeTemp706>>(
                GsonUtils.toJson(data?.itemList),
                object : TypeToken<List<RdHomeTemp706>>() {}.type
            )
            var memberData: MemberBannerEntity? = null
            // Only the first entry's itemMsg is used; a null or empty parse result gives null.
            if (list != null && list.isNotEmpty()) {
                memberData = list[0].itemMsg
            }
            return memberData
        }

    }
}
