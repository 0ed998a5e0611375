/*
 * Version 66 to 67 adds three columns to searchBooks: respondTime and chapterWordCount as NOT NULL
 * integers defaulting to -1, and chapterWordCountText as nullable text. Existing rows get -1, -1
 * and NULL.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_66_67_Impl extends Migration {
  public AppDatabase_AutoMigration_66_67_Impl() {
    super(66, 67);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `searchBooks` ADD COLUMN `respondTime` INTEGER NOT NULL DEFAULT -1");
    database.execSQL("ALTER TABLE `searchBooks` ADD COLUMN `chapterWordCountText` TEXT DEFAULT NULL");
    database.execSQL("ALTER TABLE `searchBooks` ADD COLUMN `chapterWordCount` INTEGER NOT NULL DEFAULT -1");
  }
}
