/*
 * Holds one captured page: its index, the image file path, an optional thumbnail bitmap and the
 * rectangle to crop for OCR. allocate creates a numbered set of pages. setImgPath and setOcrBounds
 * must both be called before newOcrBitmap. recycle releases the thumbnail on a background thread.
 */
package com.evrirex.parentsmeeting.modules.iwriter.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.evrirex.parentsmeeting.modules.iwriter.helper.RecycleThread;

import java.io.FileInputStream;

public class CorrectPaper {
    protected int number;

    protected String imgPath;

    protected Bitmap imgIcon;

    protected Rect ocrBounds;

    /**
     * Papers are numbered by array index, from 0 through length - 1; a length of 0 gives an empty
     * array.
     */
    public static CorrectPaper[] allocate(int length) {
        CorrectPaper[] papers = new CorrectPaper[length];
        for (int i = 0; i < length; i++) {
            papers[i] = new CorrectPaper(i);
        }
        return papers;
    }

    public CorrectPaper(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public Bitmap getImgIcon() {
        return imgIcon;
    }

    public void setImgIcon(Bitmap imgIcon) {
        this.imgIcon = imgIcon;
    }

    /**
     * The field is cleared at once, so later getImgIcon calls return null while the old bitmap is
     * recycled on its own thread.
     */
    public void recycle() {
        if (imgIcon != null) {
            RecycleThread recycleThread = new RecycleThread(imgIcon);
            recycleThread.start();
            imgIcon = null;
        }
    }

    public void setOcrBounds(Rect ocrBounds) {
        this.ocrBounds = ocrBounds;
    }

    /**
     * Decodes the whole file at imgPath, then copies the ocrBounds region into a new ARGB_8888
     * bitmap of the same size. For example, bounds (100, 200, 900, 1400) give an 800 x 1200
     * result. Returns null if decoding fails or any exception is thrown, such as bounds that were
     * never set. The caller owns the returned bitmap.
     */
    public Bitmap newOcrBitmap() {
        Bitmap src = null;
        Bitmap ocr = null;
        try {
            FileInputStream fisCorrect = new FileInputStream(imgPath);
            src = BitmapFactory.decodeStream(fisCorrect);
            fisCorrect.close();
            if (src == null) {
                return null;
            }
            int width = ocrBounds.right - ocrBounds.left;
            int height = ocrBounds.bottom - ocrBounds.top;
            Rect dst = new Rect(0, 0, width, height);
            ocr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas srcCanvas = new Canvas(ocr);
            srcCanvas.drawBitmap(src, ocrBounds, dst, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The full decoded source is recycled before returning, so only the cropped copy remains.
        if (src != null) {
            src.recycle();
        }
        return ocr;
    }
}
