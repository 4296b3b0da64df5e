// Small stand-in for DBFlow 4's Where (com.raizlabs.android.dbflow): conditions and order of a query,
// run on android.database.sqlite with the values bound as parameters; rows are loaded through the
// table's model adapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Where<T> {

    private final From<T> from;

    private final List<SQLOperator> conditions;

    private final List<OrderBy> orderBys = new ArrayList<>();

    Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = Arrays.asList(conditions);
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        FlowCursor cursor = query(database(), "");
        try {
            while (cursor.moveToNext()) {
                models.add(load(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * The first matching row, or null when none matches.
     */
    public T querySingle() {
        FlowCursor cursor = query(database(), " LIMIT 1");
        try {
            return cursor.moveToFirst() ? load(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Whether any row matches: for selectCountOf() the count is above zero.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper, "");
        try {
            return cursor.moveToFirst() && (!from.select.isCount() || cursor.getLong(0) > 0);
        } finally {
            cursor.close();
        }
    }

    private DatabaseWrapper database() {
        return from.adapter.getDatabaseDefinition().getWritableDatabase();
    }

    private T load(FlowCursor cursor) {
        T model = from.adapter.newInstance();
        from.adapter.loadFromCursor(cursor, model);
        return model;
    }

    private FlowCursor query(DatabaseWrapper wrapper, String suffix) {
        StringBuilder query = new StringBuilder(from.getQuery());
        List<String> args = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(query, args);
        }
        for (int i = 0; i < orderBys.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i).getQuery());
        }
        query.append(suffix);
        // Condition values reach SQLite as bound "?" arguments here, whereas DBFlow 4 writes them
        // into the SQL text itself and runs the query with no arguments, so quoting and escaping
        // of values differ.
        return wrapper.rawQuery(query.toString(), args.toArray(new String[0]));
    }
}
