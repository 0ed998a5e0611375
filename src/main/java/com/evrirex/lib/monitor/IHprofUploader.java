package com.evrirex.lib.monitor;

import java.io.File;

/**
 * Sends a heap dump file that the heap monitor wrote.
 */
public interface IHprofUploader {
    void upload(File file);
}
