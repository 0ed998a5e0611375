/*
 * Copies one asset file into the app-private "saveLottie" directory, keeping the asset's relative
 * path, and returns the absolute path of the copy. It returns null when any step throws.
 */
package com.evrirex.ui.widget.lottie;

import android.content.Context;
import android.util.Log;

import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class LocalConfig {


    public final static String LOCAL_LOTTIE_DIR = "saveLottie";

    public static String copyAssetDirs(Context context, String src) {

        String result=null;
        // 拷贝新的文件到相应的目录
        InputStream in = null;
        OutputStream out = null;
        // getDir resolves this app-private directory, so every copy lands under the same root.
        File parent=context.getDir(LOCAL_LOTTIE_DIR, Context.MODE_PRIVATE);

        String saveRootPath=parent.getAbsolutePath();
        try {
            // 目标文件路径
            String savePath = saveRootPath + File.separator + src;

            // An asset path with subfolders needs its parent directories created before the output
            // stream can open.
            File mkdir = new File(savePath).getParentFile();
            if (!mkdir.exists()) {
                mkdir.mkdirs();
            }
            // 开始复制
            in = context.getAssets().open(src);
            out = new FileOutputStream(savePath);
            byte[] buff = new byte[1024 * 10];
            int read = 0;
            // Copies in 10 KB chunks until read returns no more bytes.
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }

            out.flush();

            in.close();
            in = null;
            out.close();
            out = null;
            // This is set only after the whole copy succeeds, so a partial copy returns null.
            result=savePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(in, out);
        }
        Log.d("zipFile_lottie", "CloseUtils1");
        if(result!=null){
            Log.d("zipFile_lottie", "findPath2");
        }

        return result;
    }

}
