/*
 * Moves the schema from 49 to 50 by adding a nullable text column variableComment to rssSources
 * and book_sources; existing rows hold NULL there.
 */
package io.legado.app.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_49_50_Impl extends Migration {
  public AppDatabase_AutoMigration_49_50_Impl() {
    super(49, 50);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `rssSources` ADD COLUMN `variableComment` TEXT DEFAULT NULL");
    database.execSQL("ALTER TABLE `book_sources` ADD COLUMN `variableComment` TEXT DEFAULT NULL");
  }
}
