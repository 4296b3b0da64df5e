/*
 * Maps City objects to the citiesTable SQLite table for DBFlow, with one static Property per
 * column and seven columns in a fixed order. getCreationQuery creates the table keyed on _id.
 * getCompiledStatementQuery supplies the insert with seven placeholders, which
 * bindToInsertStatement fills in that same order. loadFromCursor copies a query row back into a
 * City made by newInstance. exists and getPrimaryConditionClause identify a row by the model's id
 * alone, so the id the caller sets is the key.
 */
package com.teldalio.moazen.database;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class City_Table extends ModelAdapter<City> {
  /**
   * Creates table definition for database
   * {@link City}
   * @param databaseDefinition
   */
  public City_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * This is public due to a requirement in Java to create an instance of an innerclass
   * (these generated classes) it must be accessed statically
   */
  public final Class<City> getModelClass() {
    return City.class;
  }

  public final City newInstance() {
    return new City();
  }

  /**
   * {@inheritDoc}
   */
  public final Property getProperty(String name) {
    // The name is wrapped in backticks when needed, so both cityName and `cityName` reach the same
    // case; any name that is not one of the seven columns throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`_id`":  {
        return _id;
      }
      case "`cityName`":  {
        return cityName;
      }
      case "`cityNameAr`":  {
        return cityNameAr;
      }
      case "`latitude`":  {
        return latitude;
      }
      case "`longitude`":  {
        return longitude;
      }
      case "`timeZone`":  {
        return timeZone;
      }
      case "`country_id`":  {
        return country_id;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public final IProperty[] getAllColumnProperties() {
    return this.ALL_COLUMN_PROPERTIES;
  }

  public final void bindToInsertValues(ContentValues values, City model) {
    // Keys carry the same backticks as the table's column names; the country strings and the
    // Country reference on City are not written.
    values.put("`_id`", model.id);
    values.put("`cityName`", model.cityName != null ? model.cityName : null);
    values.put("`cityNameAr`", model.cityNameAr != null ? model.cityNameAr : null);
    values.put("`latitude`", model.latitude);
    values.put("`longitude`", model.longitude);
    values.put("`timeZone`", model.timeZone);
    values.put("`country_id`", model.country_id);
  }

  public final void bindToInsertStatement(DatabaseStatement databaseStatement, City model,
      int start) {
    // Indexes run from 1 + start to 7 + start in the column order of getCompiledStatementQuery;
    // with start 0, _id binds to 1 and country_id to 7. Reordering either side would put values in
    // the wrong columns.
    databaseStatement.bindLong(1 + start, model.id);
    databaseStatement.bindStringOrNull(2 + start, model.cityName != null ? model.cityName : null);
    databaseStatement.bindStringOrNull(3 + start, model.cityNameAr != null ? model.cityNameAr : null);
    // The float coordinates are widened to double to fit the REAL columns.
    databaseStatement.bindDouble(4 + start, model.latitude);
    databaseStatement.bindDouble(5 + start, model.longitude);
    databaseStatement.bindLong(6 + start, model.timeZone);
    databaseStatement.bindLong(7 + start, model.country_id);
  }

  public final void loadFromCursor(FlowCursor cursor, City model) {
    // Columns are found by name rather than by position, so the select need not follow the table's
    // order; the OrDefault getters give a default value when a column is missing or null.
    model.id = cursor.getIntOrDefault("_id");
    model.cityName = cursor.getStringOrDefault("cityName");
    model.cityNameAr = cursor.getStringOrDefault("cityNameAr");
    model.latitude = cursor.getFloatOrDefault("latitude");
    model.longitude = cursor.getFloatOrDefault("longitude");
    model.timeZone = cursor.getIntOrDefault("timeZone");
    model.country_id = cursor.getIntOrDefault("country_id");
  }

  /**
   * {@inheritDoc}
   */
  public final boolean exists(City model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(City.class).where(getPrimaryConditionClause(model)).hasData(wrapper );
  }

  /**
   * {@inheritDoc}
   */
  public final OperatorGroup getPrimaryConditionClause(City model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only _id is matched, so two City objects with the same id refer to the same row even if
    // their coordinates differ.
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `citiesTable`(`_id`,`cityName`,`cityNameAr`,`latitude`,`longitude`,`timeZone`,`country_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `citiesTable`(`_id` INTEGER, `cityName` TEXT, `cityNameAr` TEXT, `latitude` REAL, `longitude` REAL, `timeZone` INTEGER, `country_id` INTEGER, PRIMARY KEY(`_id`))";
  }

  @Override
  public final String getTableName() {
    return "`citiesTable`";
  }

  public static final Property<Integer> _id = new Property<Integer>(City.class, "_id");

  public static final Property<String> cityName = new Property<String>(City.class, "cityName");

  public static final Property<String> cityNameAr = new Property<String>(City.class, "cityNameAr");

  public static final Property<Float> latitude = new Property<Float>(City.class, "latitude");

  public static final Property<Float> longitude = new Property<Float>(City.class, "longitude");

  public static final Property<Integer> timeZone = new Property<Integer>(City.class, "timeZone");

  public static final Property<Integer> country_id = new Property<Integer>(City.class, "country_id");

  /**
   * Lists the columns in table order; getAllColumnProperties returns this same array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,cityName,cityNameAr,latitude,longitude,timeZone,country_id};

}
