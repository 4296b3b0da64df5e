// Small stand-in for DBFlow 4's DatabaseHolder (com.raizlabs.android.dbflow): maps each model class to
// the database definition that owns its table.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {

    protected final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new HashMap<>();

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseDefinitionMap.get(table);
    }

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseDefinitionMap.put(table, databaseDefinition);
    }
}
