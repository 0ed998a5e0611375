/*
 * Writes recorded audio to an MP3 file and, with the two-path constructor, raw PCM bytes to a
 * second file. Streams open in the constructor; on failure the exception is printed, the null
 * stream turns its writes into no-ops, and a failed MP3 open also leaves the PCM file unopened.
 * Chunks are fed in order with eof marking the last, which flushes and closes the static LameUtil
 * encoder and closes the stream; this class never sets that encoder up.
 */
package com.evrirex.parentsmeeting.module.browser.Utils.rtc;

import com.czt.mp3recorder.util.LameUtil;
import com.evrirex.lib.log.Loger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileUtils {
    private FileOutputStream mMp3FileOutputStream;
    private FileOutputStream mPcmFileOutputStream;

    public FileUtils(String path) {
        try {
            mMp3FileOutputStream = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public FileUtils(String mp3Path, String pcmPath) {
        try {
            mMp3FileOutputStream = new FileOutputStream(mp3Path);
            mPcmFileOutputStream = new FileOutputStream(pcmPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * @param buffer byte
     */
    public void saveMp3File(byte[] buffer, int bufferSize, boolean eof, boolean isEncode) {
        // isEncode true means buffer already holds MP3 data written as is; false means it holds
        // 16-bit PCM bytes encoded here.
        if (isEncode) {
            try {
                if (mMp3FileOutputStream != null) {
                    mMp3FileOutputStream.write(buffer, 0, bufferSize);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // On eof the encoder's remaining output is flushed into a fresh buffer and
                // appended before the stream closes, even on this already-encoded path.
                if (eof) {
                    Loger.d("Speech WebSocketManager", "保存mp3释放资源");
                    try {
                        byte[] flushBuf = new byte[8000];
                        int flushSize = LameUtil.flush(flushBuf);
                        LameUtil.close();
                        if (mMp3FileOutputStream != null) {
                            if (flushSize > 0) {
                                mMp3FileOutputStream.write(flushBuf, 0, flushSize);
                            }
                            mMp3FileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            try {
                //bytesToShort 将byte数组装换成short数组进行lame编码
                short[] bufferShorts = FileUtils.bytesToShort(buffer);
                byte[] mp3buf = new byte[8000];
                if (bufferShorts == null) {
                    return;
                }
                // bufferSize counts bytes, so halving gives samples: 3200 bytes become 1600
                // samples, passed as both left and right channel input.
                int encodedSize = LameUtil.encode(bufferShorts, bufferShorts, bufferSize / 2, mp3buf);
                try {
                    if (mMp3FileOutputStream != null && encodedSize > 0) {
                        mMp3FileOutputStream.write(mp3buf, 0, encodedSize);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (eof && mMp3FileOutputStream != null) {
                        try {
                            int flushSize = LameUtil.flush(mp3buf);
                            LameUtil.close();
                            if (flushSize > 0) {
                                mMp3FileOutputStream.write(mp3buf, 0, flushSize);
                            }
                            mMp3FileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * @param buffer short
     */
    public void saveMp3File(short[] buffer, int bufferSize, boolean eof) {
        // Same encode, write and eof flush as the PCM-bytes path, with bufferSize / 2 passed
        // unchanged as the sample count.
        try {
            byte[] mp3buf = new byte[8000];
            if (buffer == null) {
                return;
            }
            int encodedSize = LameUtil.encode(buffer, buffer, bufferSize / 2, mp3buf);
            try {
                if (mMp3FileOutputStream != null && encodedSize > 0) {
                    mMp3FileOutputStream.write(mp3buf, 0, encodedSize);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (eof && mMp3FileOutputStream != null) {
                    try {
                        int flushSize = LameUtil.flush(mp3buf);
                        LameUtil.close();
                        if (flushSize > 0) {
                            mMp3FileOutputStream.write(mp3buf, 0, flushSize);
                        }
                        mMp3FileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void savePcmFile(byte[] buffer, int bufferSize, boolean eof) {
        try {
            if (mPcmFileOutputStream != null) {
                mPcmFileOutputStream.write(buffer, 0, bufferSize);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // eof closes only the PCM stream, leaving the MP3 stream to saveMp3File or release.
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
     * @param buffer byte
     */
    public static short[] bytesToShort(byte[] buffer) {
        if (buffer == null) {
            return null;
        }
        // Each byte pair becomes one little-endian short: {0x01, 0x02} gives 0x0201 (513); an odd
        // trailing byte is dropped, so 5 bytes give 2 shorts.
        short[] res = new short[buffer.length / 2];
        ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(res);
        return res;
    }

    /**
     * Closes both streams even after an eof close; FileOutputStream.close returns quietly on an
     * already closed stream.
     */
    public void release() {
        if (mMp3FileOutputStream != null) {
            try {
                Loger.d("Speech WebSocketManager", "mp3释放资源");
                mMp3FileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mPcmFileOutputStream != null) {
            try {
                mPcmFileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
