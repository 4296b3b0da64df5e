// Small stand-in for DBFlow 4's From (com.raizlabs.android.dbflow): the table of a query, named by its
// model class.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

public class From<T> {

    final Select select;

    final ModelAdapter<T> adapter;

    From(Select select, Class<T> table) {
        this.select = select;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    /**
     * Every condition must hold (AND).
     */
    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    String getQuery() {
        return select.getQuery() + " FROM " + adapter.getTableName();
    }
}
