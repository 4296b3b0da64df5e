// Small stand-in for DBFlow 4's IProperty (com.raizlabs.android.dbflow): a column usable in a query.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The backtick-quoted column name.
     */
    String getQuery();
}
