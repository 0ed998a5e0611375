// Stand-in for the KOOM (Kwai OOM monitor) class of the same name (not served by Maven Central).
package com.kwai.koom.javaoom.report;

import java.io.File;

/** Receives heap dump files for upload. */
public interface HprofUploader {
    void upload(File file);

    boolean deleteWhenUploaded();
}
