// Stand-in for the PAG animation library (org.libpag.PAGFile): holds a loaded file's bytes and the texts and
// images put into it. It has no decoder, so the size and duration it reports are those set on it (0 until then).
package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class PAGFile extends PAGComposition {
    private final String path;
    private final byte[] bytes;
    private final Map<Integer, PAGText> texts = new HashMap<>();
    private final Map<Integer, PAGImage> images = new HashMap<>();

    protected PAGFile(String path, byte[] bytes) {
        super(0, 0);
        this.path = path;
        this.bytes = bytes;
    }

    public interface LoadListener {
        void onLoad(PAGFile pagFile);
    }

    /** Loads a local file; answers null when it cannot be read (a remote address is not reachable here). */
    public static PAGFile Load(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return new PAGFile(path, readAll(in));
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) {
            return null;
        }
        try (InputStream in = manager.open(fileName)) {
            return new PAGFile("assets://" + fileName, readAll(in));
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : new PAGFile("", bytes.clone());
    }

    /** Loads off the calling thread and hands the result (null on failure) to the listener. */
    public static void LoadAsync(final String path, final LoadListener listener) {
        new Thread(() -> {
            final PAGFile file = Load(path);
            if (listener != null) {
                listener.onLoad(file);
            }
        }, "PAGFile-LoadAsync").start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public String path() {
        return path;
    }

    /** The file's embedded audio; this stand-in extracts none. */
    public byte[] audioBytes() {
        return null;
    }

    public int numTexts() {
        return texts.size();
    }

    public int numImages() {
        return images.size();
    }

    /** The text of the given text layer: the one last put there, else a fresh one to fill in. */
    public PAGText getTextData(int index) {
        PAGText text = texts.get(index);
        return text != null ? text : new PAGText();
    }

    public void replaceText(int index, PAGText text) {
        if (text == null) {
            texts.remove(index);
        } else {
            texts.put(index, text);
        }
    }

    public void replaceImage(int index, PAGImage image) {
        if (image == null) {
            images.remove(index);
        } else {
            images.put(index, image);
        }
    }
}
