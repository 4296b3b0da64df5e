// Small stand-in for DBFlow 4's DatabaseDefinition (com.raizlabs.android.dbflow): holds the model
// adapters of one database and opens its file, on android.database.sqlite, at the first query.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();

    private DatabaseWrapper database;

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    /**
     * Opens getDatabaseName() + ".db" in the context's database folder on the first call and creates
     * any missing table. Opening is left until a query needs it, so a prepared file can be copied
     * into place before then.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            File file = FlowManager.getContext().getDatabasePath(getDatabaseName() + ".db");
            file.getParentFile().mkdirs();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            for (ModelAdapter<?> adapter : modelAdapters.values()) {
                db.execSQL(adapter.getCreationQuery());
            }
            database = new DatabaseWrapper(db);
        }
        return database;
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isInMemory();
}
