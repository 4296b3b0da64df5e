// Small stand-in for DBFlow 4's SQLite (com.raizlabs.android.dbflow): where the app's queries start.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    /**
     * Selects whole rows, to be loaded into models.
     */
    public static Select select() {
        return new Select("*", false);
    }

    /**
     * Selects the number of matching rows.
     */
    public static Select selectCountOf() {
        return new Select("COUNT(*)", true);
    }
}
