/*
 * Version 51 to 52 adds a nullable text column example to txtTocRules; existing rows get NULL
 * there.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_51_52_Impl extends Migration {
  public AppDatabase_AutoMigration_51_52_Impl() {
    super(51, 52);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `txtTocRules` ADD COLUMN `example` TEXT DEFAULT NULL");
  }
}
