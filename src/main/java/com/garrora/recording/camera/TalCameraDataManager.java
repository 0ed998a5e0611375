/*
 * Fans camera output out to any number of consumers, kept apart for texture, RGB and YUV data. For
 * each kind it keeps one map from consumer to a provider that owns a delivery thread. It registers
 * a single internal listener with the camera display only while that map is non-empty. Frames and
 * errors from the camera reach the internal listener, which hands them to every provider in the
 * map, and each provider then calls its own consumer on its own thread. Add, remove and dispatch
 * all hold the map's lock, so a frame is never handed to a provider that has been removed and
 * released.
 */
package com.garrora.recording.camera;

import android.content.Context;

import com.garrora.recording.data.IRGBDataListener;
import com.garrora.recording.data.ITextureDataListener;
import com.garrora.recording.data.IYUVDataListener;
import com.garrora.recording.data.TalRGBDataProvider;
import com.garrora.recording.data.TalYUVDataProvider;
import com.garrora.recording.data.TextureDataProvider;
import com.garrora.recording.data.YUVFrame;
import com.garrora.recording.demo.AgoraVideoFrame;
import com.garrora.recording.display.TalCameraDisplay;

import java.util.concurrent.ConcurrentHashMap;

public class TalCameraDataManager {
    private Context mContext;
    private final TalCameraDisplay mCameraInput;


    /**
     * Keyed by the caller's listener so removeDataListener can find and release the provider made
     * for it; locking the map itself also serializes dispatch with add and remove.
     */
    private ConcurrentHashMap<ITextureDataListener, TextureDataProvider> mTextureListeners = new ConcurrentHashMap<>();
    private ConcurrentHashMap<IRGBDataListener, TalRGBDataProvider> mRGBListeners = new ConcurrentHashMap<>();
    private ConcurrentHashMap<IYUVDataListener, TalYUVDataProvider> mYUVListeners = new ConcurrentHashMap<>();

    public TalCameraDataManager(Context context, TalCameraDisplay cameraInput) {
        mContext = context;
        mCameraInput = cameraInput;
    }

    /**
     * The one texture listener handed to the camera display; it only fans out, passing the same
     * frame object to every registered provider without copying it.
     */
    private ITextureDataListener mTextureDataListener = new ITextureDataListener() {
        @Override
        public void onReceiveData(AgoraVideoFrame data) {
            synchronized (mTextureListeners) {
                for (TextureDataProvider provider : mTextureListeners.values()) {
                    provider.onReceiveData(data);
                }
            }
        }

        @Override
        public void onError(int error, String msg) {
            synchronized (mTextureListeners) {
                for (TextureDataProvider provider : mTextureListeners.values()) {
                    provider.onError(error, msg);
                }
            }
        }
    };


    /**
     * Same fan-out for RGB frames; the array, width, height and timestamp go unchanged to each
     * provider, which queues them for its own consumer.
     */
    private IRGBDataListener mRGBDataListener = new IRGBDataListener() {
        @Override
        public void onReceiveData(byte[] data, int width, int height, long timestamp) {
            synchronized (mRGBListeners) {
                for (TalRGBDataProvider provider : mRGBListeners.values()) {
                    provider.onReceiveData(data, width, height, timestamp);
                }
            }
        }

        @Override
        public void onError(int error, String msg) {
            synchronized (mRGBListeners) {
                for (TalRGBDataProvider provider : mRGBListeners.values()) {
                    provider.onError(error, msg);
                }
            }
        }
    };

    /**
     * Same fan-out for YUV frames; one YUVFrame object is shared by all providers.
     */
    private IYUVDataListener mYUVDataListener = new IYUVDataListener() {
        @Override
        public void onReceiveData(YUVFrame yuvFrame) {
            synchronized (mYUVListeners) {
                for (TalYUVDataProvider provider : mYUVListeners.values()) {
                    provider.onReceiveData(yuvFrame);
                }
            }
        }

        @Override
        public void onError(int error, String msg) {
            synchronized (mYUVListeners) {
                for (TalYUVDataProvider provider : mYUVListeners.values()) {
                    provider.onError(error, msg);
                }
            }
        }
    };


    /**
     * The map is checked before the put, so the camera display gets the internal RGB listener only
     * on the change from zero to one consumer; later adds just extend the map.
     */
    public void addDataListener(IRGBDataListener rgbDataListener) {
        synchronized (mRGBListeners) {
            TalRGBDataProvider provider = new TalRGBDataProvider(rgbDataListener);
            if (mRGBListeners.isEmpty()) {
                mCameraInput.setCameraRGBDataListener(mRGBDataListener);
            }
            mRGBListeners.put(rgbDataListener, provider);
        }
    }

    /**
     * Removing a listener that was never added finds no provider and releases nothing; whenever
     * the map ends up empty, including that case, the camera display's RGB listener is cleared so
     * it stops delivering.
     */
    public void removeDataListener(IRGBDataListener rgbDataListener) {
        synchronized (mRGBListeners) {
            TalRGBDataProvider provider = mRGBListeners.remove(rgbDataListener);
            if (provider != null) {
                provider.release();
            }
            if (mRGBListeners.isEmpty()) {
                mCameraInput.setCameraRGBDataListener(null);
            }
        }
    }
    /**
     * Texture counterpart of the RGB add: the first consumer installs the internal texture
     * listener on the camera display.
     */
    public void addDataListener(ITextureDataListener textureDataListener) {
        synchronized (mTextureListeners) {
            TextureDataProvider provider = new TextureDataProvider(textureDataListener);
            if (mTextureListeners.isEmpty()) {
                mCameraInput.setCameraTextureDataListener(mTextureDataListener);
            }
            mTextureListeners.put(textureDataListener, provider);
        }
    }

    /**
     * The removed provider is released while the lock is still held, so no dispatch can reach it
     * afterwards.
     */
    public void removeDataListener(ITextureDataListener textureDataListener) {
        synchronized (mTextureListeners) {
            TextureDataProvider provider = mTextureListeners.remove(textureDataListener);
            if (provider != null) {
                provider.release();
            }
            if (mTextureListeners.isEmpty()) {
                mCameraInput.setCameraTextureDataListener(null);
            }
        }
    }
    /**
     * YUV counterpart; each consumer gets a fresh provider and so its own delivery thread.
     */
    public void addDataListener(IYUVDataListener yuvDataListener) {
        synchronized (mYUVListeners) {
            TalYUVDataProvider provider = new TalYUVDataProvider(yuvDataListener);
            if (mYUVListeners.isEmpty()) {
                mCameraInput.setCameraYUVDataListener(mYUVDataListener);
            }
            mYUVListeners.put(yuvDataListener, provider);
        }
    }

    /**
     * Clears the camera display's YUV listener once the last consumer is gone.
     */
    public void removeDataListener(IYUVDataListener yuvDataListener) {
        synchronized (mYUVListeners) {
            TalYUVDataProvider provider = mYUVListeners.remove(yuvDataListener);
            if (provider != null) {
                provider.release();
            }
            if (mYUVListeners.isEmpty()) {
                mCameraInput.setCameraYUVDataListener(null);
            }
        }
    }


}
