package com.garrora.publish.video.player.core;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;
import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.listener.BookVpCommCallBackListener;
import com.garrora.publish.video.player.mode.BookVpALiSeekMode;
import com.garrora.publish.video.player.mode.BookVpScaleMode;

import java.util.List;

/**
 * Common player contract. The Surface and SurfaceHolder overloads and the no-argument surface
 * callbacks all depend on the display the implementation already holds. Position is a long but
 * duration is an int, and volume is set as an int but read back as a float, so callers must
 * convert before comparing.
 */
public interface IMonKeyVpPlayerInterface {
    /**
     * 设置视频显示器
     * @param surface
     */
    void setDisplay(SurfaceHolder surface);

    /**
     * 设置视频显示的 Surface（GL 渲染时使用）
     * @param surface
     */
    void setSurface(Surface surface);

    /**
     * 是否开启硬解码
     * @param aBoolean
     */
    void HardDecode(boolean aBoolean);

    /**
     * 视频重绘
     */
    void redraw(Surface aSurfaceHolder);
    /**
     * Both overloads exist so a caller holding either a raw Surface or a SurfaceHolder can ask for
     * a redraw without converting between them.
     */
    void redraw(SurfaceHolder aSurfaceHolder);

    /**
     * 显示表面销毁或变化时调用
     */
    void surfaceDestoryed();
    /**
     * Takes no arguments, so it can only act on a display already given through setDisplay or
     * redraw.
     */
    void surfaceChanged();

    /**
     * 播放器播放进度
     */
    long getCurrentPosition();

    /**
     * 获取视频视频长度
     */
    int getDuration();

    /**
     * 获取完整媒体信息
     */
    BookVpMediaInfo getMediaInfo();

    /**
     * 获取文件大小
     */
    long getFileSize();

    /**
     * 设置播放器回调监听
     * @param listener
     */
    void setVideoCommCallBackListener(BookVpCommCallBackListener listener);

    /**
     * 是否打印日志
     * @param enable
     */
    void enableLog(boolean enable);

    /**
     * 设置播放url 及 播放类型
     */
    void setDataSource(BookVpDataSource bookVpDataSource);

    /**
     * 异步准备播放器
     */
    void prepare();

    /**
     * 设置是否自动播放
     * @param autoPlay
     */
    void setAutoPlay(boolean autoPlay);

    /**
     * 异步准备播放器
     * @param progress 异步准备好后跳转的进度
     */
    void prepare(long progress);

    /**
     * 开始播放
     */
    void start();

    /**
     * 停止播放器
     */
    void stop();

    /**
     * 暂停播放器
     */
    void pause();

    /**
     * 销毁播放器
     */
    void release();

    /**
     * 设置音量
     * @param volume
     */
    void setVolume(int volume);

    /**
     * 获取当前音量值
     */
    float getVolume();

    /**
     * 跳转相应位置播放
     * @param progress
     */
    void seekTo(long progress);


    /**
     * 按指定的 seek 模式跳转相应位置播放
     * @param psSeekModeAli 快进到关键帧 或者 精准跳转
     */
    void seekTo(long progress, BookVpALiSeekMode psSeekModeAli);

    /**
     * 获取当前设置的播放速率
     */
    float getSpeed();

    /**
     * 设置播放速率
     * @param speed
     */
    void setSpeed(float speed);

    /**
     * 快照
     */
    void snapShot();

    /**
     * 回调截图结果
     * @param bitmap
     */
    void onGetSnapShot(Bitmap bitmap, int width, int height);

    /**
     * 设置视屏显示模式
     * @param mode
     */
    void setScaleMode(BookVpScaleMode mode);

    /**
     * 获取清晰度列表
     */
    List<BookDefinitionFidBean> getDefinitionList();

    /**
     * 切换清晰度
     */
    void changeAliQuality(int index);

    /**
     * 获取音轨列表
     */
    List<BookAudioTrackFidBean> getAudioTrackList();

    /**
     * 切换音轨
     */
    void changeAudioTrack(BookAudioTrackFidBean track);

    /**
     * 使用默认的音轨
     */
    void setDefaultAudioTrack();
}
