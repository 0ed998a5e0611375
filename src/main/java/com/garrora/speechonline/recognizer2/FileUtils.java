package com.garrora.speechonline.recognizer2;

import com.czt.mp3recorder.util.LameUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes an evaluation's audio: the MP3 produced by the encode thread and, when asked for, the raw
 * PCM beside it. The end-of-stream chunk flushes the encoder and closes the files.
 */
public class FileUtils {

    private FileOutputStream mMp3FileOutputStream;
    private FileOutputStream mPcmFileOutputStream;

    public FileUtils(String mp3FileName) {
        this(mp3FileName, null);
    }

    public FileUtils(String mp3FileName, String pcmFileName) {
        try {
            mMp3FileOutputStream = new FileOutputStream(mp3FileName);
            if (pcmFileName != null) {
                mPcmFileOutputStream = new FileOutputStream(pcmFileName);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param mp3Data encoded MP3 bytes; size of them are valid
     */
    public void saveMp3File(byte[] mp3Data, int size, boolean eof) {
        try {
            if (mMp3FileOutputStream != null && size > 0) {
                mMp3FileOutputStream.write(mp3Data, 0, size);
            }
            if (eof && mMp3FileOutputStream != null) {
                byte[] tail = new byte[7200];
                int tailSize = LameUtil.flush(tail);
                if (tailSize > 0) {
                    mMp3FileOutputStream.write(tail, 0, tailSize);
                }
                LameUtil.close();
                mMp3FileOutputStream.close();
                mMp3FileOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void savePcmFile(byte[] pcmData, int size, boolean eof) {
        try {
            if (mPcmFileOutputStream != null && size > 0) {
                mPcmFileOutputStream.write(pcmData, 0, size);
            }
            if (eof && mPcmFileOutputStream != null) {
                mPcmFileOutputStream.close();
                mPcmFileOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            if (mMp3FileOutputStream != null) {
                mMp3FileOutputStream.close();
                mMp3FileOutputStream = null;
            }
            if (mPcmFileOutputStream != null) {
                mPcmFileOutputStream.close();
                mPcmFileOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
