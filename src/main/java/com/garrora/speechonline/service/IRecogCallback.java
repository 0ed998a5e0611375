package com.garrora.speechonline.service;

import android.os.RemoteException;

import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;

/**
 * 评测服务（SpeechRecogBinder）向调用方回调评测过程
 */
public interface IRecogCallback {

    void onBeginOfSpeech() throws RemoteException;

    void onResult(ResultOnlineEntity result) throws RemoteException;

    void onVolumeUpdate(int volume) throws RemoteException;

    /**
     * 录音的PCM数据（16位采样放在int里）
     */
    void onRecordPCMData(int[] pcm, int size) throws RemoteException;
}
