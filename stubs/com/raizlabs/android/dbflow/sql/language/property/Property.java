// Small stand-in for DBFlow 4's Property (com.raizlabs.android.dbflow): a typed column of a table, from
// which conditions and orderings are made.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

public class Property<T> implements IProperty {

    private final String columnName;

    /**
     * The table is named again by each query's from(), so only the column name is kept.
     */
    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    public Operator<T> is(T value) {
        return new Operator<>(getQuery(), "=", value);
    }

    public Operator<T> eq(T value) {
        return is(value);
    }

    public Operator<T> lessThan(T value) {
        return new Operator<>(getQuery(), "<", value);
    }

    public Operator<T> greaterThan(T value) {
        return new Operator<>(getQuery(), ">", value);
    }

    public OrderBy asc() {
        return new OrderBy(this, true);
    }
}
