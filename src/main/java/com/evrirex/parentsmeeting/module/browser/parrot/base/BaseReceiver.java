/*
 * Defines the callbacks that a consumer of recorder output receives: lifecycle events, errors,
 * duration updates, raw PCM chunks and encoded chunks, plus destroy to release its resources.
 * Adapter gives every method an empty body, so a subclass overrides only the callbacks it needs.
 */
package com.evrirex.parentsmeeting.module.browser.parrot.base;

/**
 * 抽象的数据管理接口
 */
public interface BaseReceiver {

    void onStart();
    void onPause();
    void onStop();
    void onResume();
    void onError(int error, String msg);
    void onDurationUpdate(long timeUs);
    void onReceivePCMData(byte[] pcmData);
    void onReceiveEncodeData(byte[] encodeData);
    void destroy();


    abstract class Adapter implements BaseReceiver {

        @Override
        public void onStart() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onError(int error, String msg) {

        }

        @Override
        public void onDurationUpdate(long duration) {
        }

        @Override
        public void onReceivePCMData(byte[] pcmData) {

        }

        @Override
        public void onReceiveEncodeData(byte[] encodeData) {
        }

        @Override
        public void destroy() {
        }
    }
}
