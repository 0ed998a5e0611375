/*
 * Version 57 to 58 adds bookSort to book_groups as a NOT NULL integer. SQLite requires a default
 * when adding such a column, and the default -1 fills existing rows.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_57_58_Impl extends Migration {
  public AppDatabase_AutoMigration_57_58_Impl() {
    super(57, 58);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `book_groups` ADD COLUMN `bookSort` INTEGER NOT NULL DEFAULT -1");
  }
}
