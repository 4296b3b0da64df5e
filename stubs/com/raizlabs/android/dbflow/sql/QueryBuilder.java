// Small stand-in for DBFlow 4's QueryBuilder (com.raizlabs.android.dbflow): only the name quoting.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    private static final String QUOTE = "`";

    /**
     * Wraps the name in backticks unless it already is; null stays null.
     */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith(QUOTE) && name.endsWith(QUOTE) && name.length() > 1)) {
            return QUOTE + name + QUOTE;
        }
        return name;
    }
}
