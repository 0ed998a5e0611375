/*
 * Writes MP3 output, and optionally raw PCM, to files through streams opened in the constructor.
 * saveMp3File either writes its bytes as they are or first encodes PCM with LameUtil. On the eof
 * chunk it flushes the encoder's remaining output, closes the encoder and closes the MP3 stream,
 * so eof must be set on the last call only. A failed open is printed and leaves that stream null,
 * which turns its later writes into no-ops. release closes whichever streams exist.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.rtc;

import com.czt.mp3recorder.util.LameUtil;
import com.evrirex.lib.log.Loger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 文件工具类
 */
public class FileUtils {

    /** 保存的MP3文件输出流 */
    private FileOutputStream mMp3FileOutputStream;

    /** 保存的PCM文件输出流 */
    private FileOutputStream mPcmFileOutputStream;

    public FileUtils(String mp3FileName) {
        try {
            mMp3FileOutputStream = new FileOutputStream(mp3FileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both files are opened in one try, so if the MP3 file fails to open, the PCM stream is never
     * created.
     */
    public FileUtils(String mp3FileName, String pcmFileName) {
        try {
            mMp3FileOutputStream = new FileOutputStream(mp3FileName);
            mPcmFileOutputStream = new FileOutputStream(pcmFileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * With isCaptureRecorder true, rawData goes into the MP3 file unchanged. Otherwise it is
     * treated as little-endian 16-bit PCM and encoded first.
     */
    public void saveMp3File(byte[] rawData, int readSize, boolean eof, boolean isCaptureRecorder) {
        if (isCaptureRecorder) {
            try {
                if (mMp3FileOutputStream != null) {
                    mMp3FileOutputStream.write(rawData, 0, readSize);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Because this sits in finally, the encoder flush and the stream close still run
                // when the write above fails.
                if (eof) { //释放编码资源
                    Loger.d("Speech WebSocketManager", "保存mp3释放资源");
                    try {
                        byte[] flushData = new byte[8000];
                        int flushSize = LameUtil.flush(flushData);
                        LameUtil.close();
                        if (mMp3FileOutputStream != null) {
                            if (flushSize > 0) {
                                mMp3FileOutputStream.write(flushData, 0, flushSize);
                            }
                            mMp3FileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {// 未编码的PCM数据，先编码为mp3
            try {
                short[] buffer = bytesToShort(rawData);
                byte[] encodeData = new byte[8000];
                if (buffer == null) {
                    return;
                }
                // readSize is a byte count, so half of it is the sample count. For example, 3200
                // bytes give 1600 samples. The same array is passed for both channel arguments.
                int encodeDataSize = LameUtil.encode(buffer, buffer, readSize / 2, encodeData);
                // 保存到mp3文件
                try {
                    if (mMp3FileOutputStream != null && encodeDataSize > 0) {
                        mMp3FileOutputStream.write(encodeData, 0, encodeDataSize);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (eof) { // 释放资源
                        if (mMp3FileOutputStream != null) {
                            try {
                                // The flush reuses encodeData, which is safe because its encoded
                                // bytes were already written above.
                                int flushSize = LameUtil.flush(encodeData);
                                LameUtil.close();
                                if (flushSize > 0) {
                                    mMp3FileOutputStream.write(encodeData, 0, flushSize);
                                }
                                mMp3FileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * As in the byte path, readSize / 2 samples are encoded. For example, readSize 3200 encodes
     * the first 1600 entries of rawData.
     */
    public void saveMp3File(short[] rawData, int readSize, boolean eof) {
        try {
            byte[] encodeData = new byte[8000];

            if (rawData == null) {
                return;
            }
            int encodeDataSize = LameUtil.encode(rawData, rawData, readSize / 2, encodeData);

            // 保存到mp3文件
            try {
                if (mMp3FileOutputStream != null && encodeDataSize > 0) {
                    mMp3FileOutputStream.write(encodeData, 0, encodeDataSize);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (eof) { // 释放资源
                    if (mMp3FileOutputStream != null) {
                        try {
                            int flushSize = LameUtil.flush(encodeData);
                            LameUtil.close();
                            if (flushSize > 0) {
                                mMp3FileOutputStream.write(encodeData, 0, flushSize);
                            }
                            mMp3FileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PCM bytes are copied unchanged. The stream is closed on eof, even if that last write failed.
     */
    public void savePcmFile(byte[] rawData, int readSize, boolean eof) {
        try {
            if (mPcmFileOutputStream != null) {
                mPcmFileOutputStream.write(rawData, 0, readSize);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (eof) {
                try {
                    if (mPcmFileOutputStream != null) {
                        mPcmFileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * byte[] --> short[]
     */
    public static short[] bytesToShort(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // An odd trailing byte is dropped. For example, 5 bytes yield 2 shorts.
        short[] shorts = new short[bytes.length / 2];
        // Little-endian order puts the first byte of each pair in the low half. For example, bytes
        // 0x01 then 0x02 become 0x0201.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);

        return shorts;
    }

    /**
     * Only the file streams are closed here. The LameUtil encoder is closed only by the eof path
     * of saveMp3File.
     */
    public void release() {
        if (null != mMp3FileOutputStream) {
            try {
                Loger.d("Speech WebSocketManager", "mp3释放资源");
                mMp3FileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (null != mPcmFileOutputStream) {
            try {
                mPcmFileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
