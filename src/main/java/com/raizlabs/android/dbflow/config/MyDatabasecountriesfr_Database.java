/*
 * Describes to DBFlow a file-backed SQLite database named countriesfr at version 1, registering
 * the City and Country table adapters with the shared holder and turning off foreign keys,
 * consistency checks and backups.
 */
package com.raizlabs.android.dbflow.config;

import com.teldalio.moazen.database.City_Table;
import com.teldalio.moazen.database.Country_Table;
import com.teldalio.moazen.database.MyDatabase;

public final class MyDatabasecountriesfr_Database extends DatabaseDefinition {
  public MyDatabasecountriesfr_Database(DatabaseHolder holder) {
    addModelAdapter(new City_Table(this), holder);
    addModelAdapter(new Country_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return MyDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "countriesfr";
  }

  @Override
  public final int getDatabaseVersion() {
    // Existing installs see a schema change only when this number is raised above the one stored
    // on the device.
    return 1;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
