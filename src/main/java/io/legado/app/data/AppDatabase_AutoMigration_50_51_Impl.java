/*
 * Version 50 to 51 rebuilds readRecord. It creates a new table keyed on deviceId plus bookName
 * with an added lastRead column, copies the old rows in, drops the old table and renames the new
 * one into its place.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_50_51_Impl extends Migration {
  public AppDatabase_AutoMigration_50_51_Impl() {
    super(50, 51);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_readRecord` (`deviceId` TEXT NOT NULL, `bookName` TEXT NOT NULL, `readTime` INTEGER NOT NULL DEFAULT 0, `lastRead` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`deviceId`, `bookName`))");
    // lastRead is not copied, so every migrated row takes its default of 0. Two old rows with the
    // same deviceId and bookName would violate the new primary key and abort the insert.
    database.execSQL("INSERT INTO `_new_readRecord` (`readTime`,`deviceId`,`bookName`) SELECT `readTime`,`deviceId`,`bookName` FROM `readRecord`");
    database.execSQL("DROP TABLE `readRecord`");
    database.execSQL("ALTER TABLE `_new_readRecord` RENAME TO `readRecord`");
  }
}
