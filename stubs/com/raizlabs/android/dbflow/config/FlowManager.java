// Small stand-in for DBFlow 4's FlowManager (com.raizlabs.android.dbflow): keeps the configuration and the
// generated database holder, and finds the database and adapter of a model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    /**
     * The holder that the annotation processor generates for the app, loaded by name as DBFlow does.
     */
    private static final String DEFAULT_DATABASE_HOLDER_CLASSNAME =
            "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;

    private static DatabaseHolder holder;

    /**
     * Keeps the configuration and the database definitions. No database is opened here: each one
     * opens at its first query.
     */
    public static void init(FlowConfig flowConfig) {
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName(DEFAULT_DATABASE_HOLDER_CLASSNAME)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load " + DEFAULT_DATABASE_HOLDER_CLASSNAME, e);
        }
    }

    public static Context getContext() {
        return config.getContext();
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return holder.getDatabaseForTable(table);
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
