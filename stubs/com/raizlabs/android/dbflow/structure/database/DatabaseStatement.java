// Small stand-in for DBFlow 4's DatabaseStatement (com.raizlabs.android.dbflow): the binding calls that
// the generated adapters' bindToInsertStatement makes.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindLong(int index, long value);

    void bindStringOrNull(int index, String value);

    void bindDouble(int index, double value);
}
