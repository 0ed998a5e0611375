package com.garrora.speech.delegate;

/**
 * 评测回调，另外带上结果的状态：SpeechManagerDelegate 对这种监听调用 onSpeechResult(status, json)
 * 而不是 onResult。状态 0 为最终结果，1 为中间结果，-100 为出错。
 */
public abstract class SimpleEvaluatorDelegateListener implements EvaluatorDelegateListener {

    public abstract void onSpeechResult(int status, String result);
}
