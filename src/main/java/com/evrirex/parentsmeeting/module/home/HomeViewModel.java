/*
 * Passes red-point updates from DigitRedPointMsgManager to the home screen through LiveData. The
 * constructor registers two observers under fixed keys, and onCleared removes them by the same
 * keys. The tool observer republishes its list unchanged. The message observer picks three entries
 * out of its list and publishes them as an array.
 */
package com.evrirex.parentsmeeting.module.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.redpoint.RedPointObserver;
import com.evrirex.common.redpoint.entity.ObserverData;
import com.evrirex.parentsmeeting.module.entity.TaskCenterAdvertEntity;

import java.util.List;

public class HomeViewModel extends ViewModel {

    /**
     * Posted as three slots in a fixed order: the entries selected with types 3, 4 and 7 from the
     * same update.
     */
    private MutableLiveData<ObserverData[]> _msgRedPoint = new MutableLiveData();
    public LiveData<ObserverData[]> onMsgRedPoint = _msgRedPoint;

    private MutableLiveData<List<ObserverData>> _toolRedPoint = new MutableLiveData();
    public LiveData<List<ObserverData>> toolRedPoint = _toolRedPoint;
    public MutableLiveData<TaskCenterAdvertEntity> taskCenterPendant = new MutableLiveData<>();

    //上一次登录的状态
    private boolean loginStatusChange = AppBll.getInstance().isAlreadyLogin();


    public HomeViewModel(){
        // Safe to call here because field initializers, including the two observers declared
        // below, run before the constructor body.
        register();
    }

    private void register() {
        DigitRedPointMsgManager.getInstance().addRedPointObserver("-1004", mToolRedPointObserver);
        DigitRedPointMsgManager.getInstance().addRedPointObserver("119", mMsgRedPointObserver);
    }


    private RedPointObserver mToolRedPointObserver = new RedPointObserver() {
        @Override
        public void onRedPointUpdate(final List<ObserverData> redList) {
            super.onRedPointUpdate(redList);
            // postValue lets this callback run on any thread; updates that arrive close together
            // can collapse into the latest list.
            _toolRedPoint.postValue(redList);
        }
    };


    private RedPointObserver mMsgRedPointObserver = new RedPointObserver() {
        @Override
        public void onRedPointUpdate(final List<ObserverData> redList) {
            super.onRedPointUpdate(redList);
            try {
                // If any of the three lookups throws, nothing is posted for that update and
                // observers keep the previous array.
                ObserverData msgData = DigitRedPointMsgManager.getInstance().getShowMsgData(redList, 3);
                ObserverData consultData = DigitRedPointMsgManager.getInstance().getShowMsgData(redList, 4);
                ObserverData discussData = DigitRedPointMsgManager.getInstance().getShowMsgData(redList, 7);
                _msgRedPoint.postValue(new ObserverData[]{msgData, consultData, discussData});

            } catch (Exception e) {

            }

        }
    };

    @Override
    protected void onCleared() {
        // The keys must match those in register, because removal takes only the key.
        DigitRedPointMsgManager.getInstance().removeRedPointObserver("-1004");
        DigitRedPointMsgManager.getInstance().removeRedPointObserver("119");
        super.onCleared();
    }

    private void unitHandleType(ObserverData... observerDatas) {
        for (ObserverData observerData : observerDatas) {
            if (observerData != null) {
                observerData.showType = 4;
            }
        }
    }

}
