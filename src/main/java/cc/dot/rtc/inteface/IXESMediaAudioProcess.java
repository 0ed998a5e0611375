package cc.dot.rtc.inteface;

/**
 * 实时音频数据回调
 */
public interface IXESMediaAudioProcess {
    //didCaptureAudioData 本地音频流回调
    //audioData pcm数据
    //size 大小
    //sampleRate  采样率
    // numChannels 声道 1单声道 2双声道
    void didCaptureAudio( byte[] audioData, int size, int sampleRate, int numChannels);

    //didRenderAudioData 远端音频流回调
    //userId 对方用户id
    //audioData pcm数据
    //size 大小
    //sampleRate  采样率
    // numChannels 声道 1单声道 2双声道
    void didRenderAudioData(long userId, byte[] audioData, int size, int sampleRate, int numChannels);
}
