package com.garrora.publish.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 常用的解码参数组合。
 */
public final class DecodeFormatManager {

    /** 二维码类（QR、Data Matrix、Aztec、PDF417） */
    public static final Map<DecodeHintType, Object> TWO_DIMENSIONAL_HINTS = createHints(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417);

    /** 只识别 QR 码 */
    public static final Map<DecodeHintType, Object> QR_CODE_HINTS = createHints(BarcodeFormat.QR_CODE);

    private DecodeFormatManager() {
    }

    public static Map<DecodeHintType, Object> createHints(BarcodeFormat... formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formatList = Arrays.asList(formats);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formatList);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return Collections.unmodifiableMap(hints);
    }
}
