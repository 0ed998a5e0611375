package com.garrora.speechonline.service;

import android.os.RemoteException;

import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;

/**
 * 评测服务接口：SpeechManager 通过它驱动 SpeechRecogBinder（同进程直接调用）。
 */
public interface ISpeechRecogInterface {

    void initLanguage(int language);

    void startRecog(SpeechOnlineParamEntity param, IRecogCallback listener) throws RemoteException;

    void transferData(byte[] data, int len) throws RemoteException;

    void cancel() throws RemoteException;

    void stop() throws RemoteException;

    void reSubmit() throws RemoteException;
}
