/*
 * Static file helpers: one writes a bitmap as a JPEG, the other appends a line of text to a log
 * file in external storage.
 */
package com.evrirex.parentsmeeting.modules.iwriter.helper;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class CommenFunction {
    /**
     * Creates any missing parent folders, then writes the image as a JPEG at quality 95. Returns
     * false on any exception, including a path with no parent folder.
     */
    public static boolean saveImageTopFile(Bitmap image, String filepath) {
        boolean bRetcode = true;
        try {
            File fpFile = new File(filepath);
            File parentFpFile = fpFile.getParentFile();
            if (!parentFpFile.exists()) {
                parentFpFile.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(filepath);

            image.compress(Bitmap.CompressFormat.JPEG, 95, fos);
            fos.close();
            bRetcode = true;
        } catch (Exception e) {
            bRetcode = false;
            e.printStackTrace();

        }
        return bRetcode;
    }


    /**
     * Appends info and a newline to bug.txt in the external storage root; failures are swallowed
     * and the result is true either way.
     */
    public static boolean writeBugInfo(String info) {
        try {
            File file = Environment.getExternalStorageDirectory();
            String filepath = file + "/bug.txt";
            FileOutputStream fos = new FileOutputStream(filepath, true);
            fos.write(info.getBytes());
            fos.write("\n".getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
        }
        return true;
    }
}
