/*
 * Contract for the photo-search screen to receive a captured bitmap, album selections and release
 * events, to supply record-button settings, a count and an item, and to take raw frame bytes for
 * QR capture.
 */
package com.garrora.ssw.lib.search.take.proxy;

import android.graphics.Bitmap;

import com.garrora.ssw.lib.search.take.bean.PsItemEntity;

import java.util.ArrayList;

public interface IPhotoSearchTake {

    //拍照的回调
    void takePhoto(Bitmap bitmap);

    //选择相册的回调
    void selectAlbum(ArrayList<String> arrayList);

    //释放的事件的回调
    void onRelease();

    boolean isShowRecord();

    String getRecordTitle();

    int getCount();

    PsItemEntity getItem();

    void captureQRCode(byte[] data, int maxWidth, int maxHeight, int angle);
}
