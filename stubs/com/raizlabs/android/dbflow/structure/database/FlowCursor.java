// Small stand-in for DBFlow 4's FlowCursor (com.raizlabs.android.dbflow): a cursor whose getters by
// column name give 0 or null for a missing or NULL column.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public static FlowCursor from(Cursor cursor) {
        return new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean has(int index) {
        return index != -1 && !isNull(index);
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getInt(index) : 0;
    }

    public float getFloatOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getFloat(index) : 0f;
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getString(index) : null;
    }
}
