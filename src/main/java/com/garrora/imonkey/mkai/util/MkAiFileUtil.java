/*
 * Resolves folders under the app's internal files directory and creates them when missing;
 * getLicensePath gives the License folder there.
 */
package com.garrora.imonkey.mkai.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class MkAiFileUtil {
  private static final String licensePath = "/License";
  
  public static String getLicensePath(Context context) {
    return getInnerFilePath(context, licensePath);
  }
  
  public static String getInnerFilePath(Context context, String folder) {
    File f;
    // A null or empty folder returns the files directory itself.
    if (TextUtils.isEmpty(folder)) {
      f = context.getFilesDir();
    } else {
      f = new File(context.getFilesDir(), folder);
    }
    if (!f.exists()) {
      f.mkdirs();
    }
    return f.getAbsolutePath();
  }
  
}
