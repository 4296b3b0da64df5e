// Small stand-in for DBFlow 4's ModelAdapter (com.raizlabs.android.dbflow): the members of the
// generated table adapters that the query classes use.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    /**
     * The backtick-quoted table name.
     */
    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();
}
