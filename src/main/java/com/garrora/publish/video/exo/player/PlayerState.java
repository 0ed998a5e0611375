/*
 * Holds the playback state as LiveData that the service updates and the UI observes. The defaults
 * describe an empty queue: position 0, paused, first item, not last, no title and zero times.
 */
package com.garrora.publish.video.exo.player;

import androidx.lifecycle.MutableLiveData;

import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;

public class PlayerState {
    public MutableLiveData<Integer> currentPosition = new MutableLiveData<>(0);
    public MutableLiveData<String> title = new MutableLiveData<>("");
    public MutableLiveData<Long> progress = new MutableLiveData<>((long) 0);
    public MutableLiveData<Long> duration = new MutableLiveData<>((long) 0);
    public MutableLiveData<Long> bufferedPosition = new MutableLiveData<>((long) 0);
    public MutableLiveData<Boolean> isPause = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> isFirstItem = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> isLastItem = new MutableLiveData<>(false);
    public MutableLiveData<BookAuSpeedBean> speedMode = new MutableLiveData<>();
    public MutableLiveData<BKRepeatModeBean> repeatMode = new MutableLiveData<>();
    public MutableLiveData<Boolean> getAudioInfoSuccess = new MutableLiveData<>(false);

    /**
     * Restores the queue defaults; speedMode, repeatMode and getAudioInfoSuccess keep their
     * values. setValue requires the main thread.
     */
    public void reset() {
        currentPosition.setValue(0);
        title.setValue("");
        progress.setValue((long) 0);
        duration.setValue((long) 0);
        bufferedPosition.setValue((long) 0);
        progress.setValue((long) 0);
        isPause.setValue(true);
        isFirstItem.setValue(true);
        isLastItem.setValue(false);
    }
}
