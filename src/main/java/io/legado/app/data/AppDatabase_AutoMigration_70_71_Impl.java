/*
 * Version 70 to 71 adds syncTime and reportTime to books as NOT NULL integers. Their required
 * defaults set both to 0 on existing rows.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_70_71_Impl extends Migration {
  public AppDatabase_AutoMigration_70_71_Impl() {
    super(70, 71);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `books` ADD COLUMN `syncTime` INTEGER NOT NULL DEFAULT 0");
    database.execSQL("ALTER TABLE `books` ADD COLUMN `reportTime` INTEGER NOT NULL DEFAULT 0");
  }
}
