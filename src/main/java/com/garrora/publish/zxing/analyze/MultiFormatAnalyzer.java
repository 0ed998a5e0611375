package com.garrora.publish.zxing.analyze;

import android.graphics.ImageFormat;

import androidx.camera.core.ImageProxy;

import com.garrora.publish.zxing.DecodeConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;

/**
 * 用 ZXing 的 MultiFormatReader 识别一帧 YUV 图像：只取亮度，截取中间区域，
 * 先用 HybridBinarizer，失败再用 GlobalHistogramBinarizer。
 */
public class MultiFormatAnalyzer implements Analyzer {

    private final MultiFormatReader reader = new MultiFormatReader();
    private final DecodeConfig decodeConfig;

    public MultiFormatAnalyzer(DecodeConfig decodeConfig) {
        this.decodeConfig = decodeConfig != null ? decodeConfig : new DecodeConfig();
        reader.setHints(this.decodeConfig.getHints());
    }

    @Override
    public Result analyze(ImageProxy image, int orientation) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
        ByteBuffer buffer = yPlane.getBuffer();
        int rowStride = yPlane.getRowStride();
        byte[] data = new byte[width * height];
        for (int row = 0; row < height; row++) {
            buffer.position(row * rowStride);
            buffer.get(data, row * width, width);
        }
        int size = (int) (Math.min(width, height) * decodeConfig.getAreaRectRatio());
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, size, size, false);
        return decode(source);
    }

    private synchronized Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception ignored) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }
}
