package com.garrora.publish.monkeybook.web.record.filter.softaudiofilter;

/**
 * 软件音频滤镜：编码前对每块 PCM 处理一次。默认原样输出，子类覆盖 onFrame 改写声音。
 */
public class BaseSoftAudioFilter {
    protected int SIZE;
    protected int SIZE_HALF;

    /**
     * @param size 每块 PCM 的字节数
     */
    public void onInit(int size) {
        SIZE = size;
        SIZE_HALF = size / 2;
    }

    /**
     * @param orignBuff  原始 PCM
     * @param targetBuff 处理后的 PCM 写到这里
     * @return 写了 targetBuff 时返回 true，否则用 orignBuff 编码
     */
    public boolean onFrame(byte[] orignBuff, byte[] targetBuff, long presentationTimeMs, int sequenceNum) {
        return false;
    }

    public void onDestroy() {
    }
}
