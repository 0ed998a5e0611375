/*
 * Version 67 to 68 adds a nullable text column excludeScope to replace_rules, left NULL on
 * existing rows.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_67_68_Impl extends Migration {
  public AppDatabase_AutoMigration_67_68_Impl() {
    super(67, 68);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `replace_rules` ADD COLUMN `excludeScope` TEXT DEFAULT NULL");
  }
}
