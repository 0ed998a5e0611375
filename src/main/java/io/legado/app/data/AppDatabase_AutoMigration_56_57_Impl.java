/*
 * Version 56 to 57 adds a nullable text column injectJs to rssSources; existing rows hold NULL
 * there.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_56_57_Impl extends Migration {
  public AppDatabase_AutoMigration_56_57_Impl() {
    super(56, 57);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `rssSources` ADD COLUMN `injectJs` TEXT DEFAULT NULL");
  }
}
