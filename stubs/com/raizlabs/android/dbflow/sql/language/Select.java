// Small stand-in for DBFlow 4's Select (com.raizlabs.android.dbflow): the SELECT part of a query.
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    private final String columns;

    private final boolean count;

    Select(String columns, boolean count) {
        this.columns = columns;
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    String getQuery() {
        return "SELECT " + columns;
    }

    boolean isCount() {
        return count;
    }
}
