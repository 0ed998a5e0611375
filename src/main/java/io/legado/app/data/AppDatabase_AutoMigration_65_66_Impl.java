/*
 * Version 65 to 66 adds a nullable text column jsLib to httpTTS; existing rows hold NULL there.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_65_66_Impl extends Migration {
  public AppDatabase_AutoMigration_65_66_Impl() {
    super(65, 66);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `httpTTS` ADD COLUMN `jsLib` TEXT DEFAULT NULL");
  }
}
