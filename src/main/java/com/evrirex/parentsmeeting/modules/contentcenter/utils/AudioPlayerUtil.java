/*
 * Static helpers used around the audio player and sharing. They format play time as minutes and
 * seconds, copy an audio card entity into the player's info bean, draw a string as a QR code
 * bitmap with ZXing, and save a view's drawing cache as a JPEG. saveQrCode checks a permission
 * through XesPermission first and returns without telling the observer when the check fails. The
 * file write then runs on an IO thread, and its results are delivered on the main thread.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.share.XesShareConfig;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class AudioPlayerUtil {

    /**
     * @param milliseconds 毫秒数
     */
    public static String formatTime(long milliseconds, boolean round) {
        // With round set the value goes to the nearest second, otherwise it is truncated: 59,600
        // ms gives "01:00" rounded and "00:59" truncated. Minutes are not wrapped into hours, so
        // 3,725,000 ms gives "62:05".
        long seconds;
        if (round) {
            seconds = Math.round(milliseconds / 1000f);
        } else {
            seconds = milliseconds / 1000;
        }
        long minutes = seconds / 60;
        long second = seconds % 60;
        return String.format("%02d:%02d", minutes, second);
    }

    /**
     * Returns null for a null entity. The album id is turned into text by string concatenation;
     * the other fields are copied as they are.
     */
    public static AudioPlayerAudioInfoBean convertToAudioInfo(AudioZoneCardEntity.AudioEntity audioEntity) {
        if (audioEntity != null) {
            AudioPlayerAudioInfoBean mAudioInfo = new AudioPlayerAudioInfoBean();
            mAudioInfo.setUrl(audioEntity.getUrl());
            mAudioInfo.setTitle(audioEntity.getTitle());
            mAudioInfo.setId(audioEntity.getId());
            mAudioInfo.setCover(audioEntity.getCover());
            mAudioInfo.setColumnId(audioEntity.getColumnId());
            mAudioInfo.setChannelId(audioEntity.getChannelId());
            mAudioInfo.setAlbumId("" + audioEntity.getAlbumId());
            return mAudioInfo;
        } else {
            return null;
        }
    }


    /**
     * Returns null for a null or empty string, and also when encoding or bitmap creation throws
     * for any reason.
     */
    public static Bitmap createQrCode(String qrCodeUrl, int width, int height) {
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return null;
        } else {
            Bitmap qrCodeBitmap;
            try {
                ArrayMap<EncodeHintType, Object> hints = new ArrayMap<EncodeHintType, Object>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  //设置字符编码
                // Level H is ZXing's highest error correction, and margin 0 leaves no quiet zone,
                // so the code fills the whole bitmap; UTF-8 lets non-ASCII text encode.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);  //容错级别
                hints.put(EncodeHintType.MARGIN, 0);  //设置空白边距的宽度
                //生成二维码
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix bitMatrix = writer.encode(qrCodeUrl, BarcodeFormat.QR_CODE, width, height, hints);
                //二维码数据转为一维数组
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            // The pixels are row-major, so module (3, 2) in a 100-wide code lands
                            // at index 203. Set modules become 0, which shows as black because
                            // RGB_565 keeps no alpha; unset modules become opaque white.
                            pixels[y * width + x] = 0;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                qrCodeBitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return qrCodeBitmap;
        }
    }

    /**
     * targetView must already have a drawing cache; getDrawingCache can return null when the cache
     * was not enabled, and the resulting exception takes the failure path below.
     */
    public static void saveQrCode(final View targetView, Observer<Boolean> observer) {
        if (!XesPermission.checkPermission(BaseApplication.getContext(), new PermissionCallback() {
            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {

            }

            @Override
            public void onFinish() {

            }
        }, new int[]{205})) {
            // Without the permission the observable is never subscribed, so the observer receives
            // no events at all.
            return;
        }
        // subscribeOn moves this block to an IO thread, and observeOn delivers onNext, onError and
        // onComplete on the main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                File storeFilePath = XesFileUtils.createOrExistsSDCardDirForFile(XesShareConfig.IMAGE_SAVE_DIR);
                // If the directory cannot be created, the observer gets false but neither
                // onComplete nor onError.
                if (storeFilePath == null) {
                    e.onNext(false);
                    return;
                }
                FileOutputStream output = null;
                // Files are named by the current time in milliseconds.
                final File file = new File(storeFilePath, System.currentTimeMillis() + ".jpg");
                try {
                    output = new FileOutputStream(file);
                    // The cache bitmap is compressed as JPEG at quality 75.
                    targetView.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 75, output);
                    output.flush();
                    output.close();
                    e.onNext(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    XesFileUtils.closeIO(output);
                    // On a write failure the observer first receives false, then the error, and
                    // the media steps are skipped.
                    e.onNext(false);
                    e.onError(ex);
                    return;
                }
                final ContentResolver contentResolver = BaseApplication.getContext().getContentResolver();
                try {
                    // Media-store failures, out-of-memory included, are only logged; the file is
                    // already saved, so the flow still goes on to complete.
                    MediaStore.Images.Media.insertImage(contentResolver, file.getPath(), file.getName(), "");
                } catch (Exception | OutOfMemoryError error) {
                    error.printStackTrace();
                }
                // The broadcast asks the media scanner to index the new file so that gallery apps
                // can list it.
                BaseApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, AndroidFileUtils.fromFile(file.getPath())));
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }
}
