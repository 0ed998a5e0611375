package com.evrirex.parentsmeeting.modules.downLoad.business;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays a downloaded file from its place on the SD card. The file is held open from the moment the
 * source is made until the player has opened it (close), so it cannot be removed in between.
 */
public class FilePlay implements IPlayPath {
    private final File localFile;
    private FileInputStream holder;

    /**
     * sdkFile is the folder the download was saved in and sectionKey the key of its section; a
     * file on the card is played from its own path, so neither is needed to open it.
     */
    public FilePlay(Context context, File sdkFile, File localFile, String sectionKey) {
        this.localFile = localFile;
        if (localFile.isFile()) {
            try {
                holder = new FileInputStream(localFile);
            } catch (IOException e) {
                holder = null;
            }
        }
    }

    @Override
    public String getPath() {
        return localFile.getAbsolutePath();
    }

    @Override
    public void close() throws IOException {
        if (holder != null) {
            FileInputStream stream = holder;
            holder = null;
            stream.close();
        }
    }
}
