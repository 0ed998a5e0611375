/*
 * Persists a boolean flag under KEY_EXPIRE_POP through ShareDataManager. The set and clear methods
 * write true and false, and the reader defaults to false when nothing has been stored yet.
 */
package com.evrirex.parentsmeeting.modules.diandu.utils;

import com.evrirex.common.sharedata.ShareDataManager;

public class DdUtils {
   public static void setExpireAwardDialogShowed() {
      ShareDataManager.getInstance().put(KEY_EXPIRE_POP, true, 2);
   }

   public static boolean isExpireAwardDialogShowed() {
      return ShareDataManager.getInstance().getBoolean(KEY_EXPIRE_POP, false, 2);
   }

   public static void clearExpireAwardDialogShowed() {
      ShareDataManager.getInstance().put(KEY_EXPIRE_POP, false, 2);
   }

   public static final String KEY_EXPIRE_POP = "key_expire_pop";
}
