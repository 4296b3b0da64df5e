// Small stand-in for DBFlow 4's Operator (com.raizlabs.android.dbflow): one column compared with one
// value, the value bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String column;

    private final String operation;

    private final T value;

    public Operator(String column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column).append(operation).append('?');
        args.add(String.valueOf(value));
    }
}
