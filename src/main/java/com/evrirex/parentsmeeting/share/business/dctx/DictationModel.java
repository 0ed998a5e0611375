/*
 * Keeps OCR model files in the app's private "ocr" directory, each named by its MD5 with a .dat
 * extension. backupModel copies a model there unless a file with that MD5 name already exists.
 * getModelPath returns the most recently modified .dat file and deletes every older .dat file as a
 * side effect.
 */
package com.evrirex.parentsmeeting.share.business.dctx;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DictationModel {

    static final String MODEL_DIR = "ocr";
    static final String MODEL_EXT = ".dat";

    private Context context;

    public DictationModel(Context context) {
        // The application context is held so that the activity passed in is not kept alive.
        this.context = context.getApplicationContext();
    }

    private File getModelDir() {
        return context.getDir(MODEL_DIR, Context.MODE_PRIVATE);
    }

    /**
     * The MD5 is used only as the file name and is not checked against the file's content. Copy
     * failures are not reported to the caller.
     */
    public void backupModel(final String modelPath, final String modelMD5) {
        String savePath = getModelDir().getAbsolutePath() + File.separator + modelMD5
                + MODEL_EXT;
        File file = new File(savePath);
        boolean exist = file.exists();
        if (exist) {
            return;
        }
        DictationFunctions.copyFile(modelPath, savePath);
    }

    public String getModelPath() {
        String ret = null;
        File fModelDir = getModelDir();
        File[] files = fModelDir.listFiles();
        if (files == null || files.length == 0) {
            return ret;
        }
        List<File> listModelFile = new ArrayList<File>();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            String name = file.getName();
            if (name.endsWith(MODEL_EXT)) {
                listModelFile.add(file);
            }
        }
        // Sorts in ascending order by modification time, so the newest file ends up last.
        Collections.sort(listModelFile, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                return file1.lastModified() < file2.lastModified() ? -1 : 1;
            }
        });
        // 保留最新的模型文件，删除其余旧文件
        int count = listModelFile.size();
        if (count > 0) {
            ret = listModelFile.get(count - 1).getAbsolutePath();
            // With three model files, index 2 is returned and indexes 1 and 0 are deleted. Files
            // without the .dat extension are left alone.
            for (int i = count - 2; i >= 0; i--) {
                File file = listModelFile.get(i);
                file.delete();
            }
        }
        return ret;
    }
}
