/*
 * Version 52 to 53 adds two nullable columns to book_sources, an integer enabledReview and a text
 * ruleReview; both are NULL on existing rows.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_52_53_Impl extends Migration {
  public AppDatabase_AutoMigration_52_53_Impl() {
    super(52, 53);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `book_sources` ADD COLUMN `enabledReview` INTEGER DEFAULT NULL");
    database.execSQL("ALTER TABLE `book_sources` ADD COLUMN `ruleReview` TEXT DEFAULT NULL");
  }
}
