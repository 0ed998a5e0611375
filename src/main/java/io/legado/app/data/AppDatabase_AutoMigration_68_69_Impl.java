/*
 * Empty migration from 68 to 69: no SQL runs, so every table carries over as it is.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_68_69_Impl extends Migration {
  public AppDatabase_AutoMigration_68_69_Impl() {
    super(68, 69);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
  }
}
