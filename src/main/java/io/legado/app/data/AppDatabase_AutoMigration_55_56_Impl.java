/*
 * Migration from 55 to 56 with an empty body: no SQL runs, and existing tables carry over
 * unchanged.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_55_56_Impl extends Migration {
  public AppDatabase_AutoMigration_55_56_Impl() {
    super(55, 56);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
  }
}
