// Helper of the Matrix hook stand-in: writes a hook's settings to its dump file (no native records
// exist, since no native hook runs).
package com.tencent.matrix.hook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class HookDump {
    private HookDump() {
    }

    public static void write(String path, String text) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write(text);
        } catch (IOException e) {
            android.util.Log.w("MatrixHook", "dump to " + path + " failed", e);
        }
    }
}
