// Small stand-in for DBFlow 4's SQLOperator (com.raizlabs.android.dbflow): a condition that writes its
// SQL with "?" placeholders and hands its values on as parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
