/*
 * Maps Country objects to the Country SQLite table for DBFlow, with one static Property per column
 * and seven columns in a fixed order. The creation query keys the table on _id.
 * bindToInsertStatement fills the insert query's seven placeholders in that order, and
 * loadFromCursor copies a row back into a Country made by newInstance. getPrimaryConditionClause
 * identifies a row by the model's id alone, and exists uses it to count matching rows.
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
public final class Country_Table extends ModelAdapter<Country> {
  /**
   * Creates table definition for database
   * {@link Country}
   * @param databaseDefinition
   */
  public Country_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * This is public due to a requirement in Java to create an instance of an innerclass
   * (these generated classes) it must be accessed statically
   */
  public final Class<Country> getModelClass() {
    return Country.class;
  }

  public final Country newInstance() {
    return new Country();
  }

  /**
   * {@inheritDoc}
   */
  public final Property getProperty(String name) {
    // Backticks are added when needed so the name matches the quoted case labels; an unknown
    // column throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`_id`":  {
        return _id;
      }
      case "`name`":  {
        // The class name is needed here because the method's String parameter is also called name
        // and would shadow the static Property.
        return Country_Table.name;
      }
      case "`name_Ar`":  {
        return name_Ar;
      }
      case "`max_lat`":  {
        return max_lat;
      }
      case "`min_lat`":  {
        return min_lat;
      }
      case "`max_lon`":  {
        return max_lon;
      }
      case "`min_lon`":  {
        return min_lon;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public final IProperty[] getAllColumnProperties() {
    return this.ALL_COLUMN_PROPERTIES;
  }

  public final void bindToInsertValues(ContentValues values, Country model) {
    // Each key is the backticked column name, and every Country field gets one.
    values.put("`_id`", model.id);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`name_Ar`", model.name_Ar != null ? model.name_Ar : null);
    values.put("`max_lat`", model.max_lat);
    values.put("`min_lat`", model.min_lat);
    values.put("`max_lon`", model.max_lon);
    values.put("`min_lon`", model.min_lon);
  }

  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Country model,
      int start) {
    // Positions 1 + start to 7 + start follow getCompiledStatementQuery's column list, in which
    // max_lat comes before min_lat and max_lon before min_lon; with start 0, min_lon binds to 7.
    databaseStatement.bindLong(1 + start, model.id);
    databaseStatement.bindStringOrNull(2 + start, model.name != null ? model.name : null);
    databaseStatement.bindStringOrNull(3 + start, model.name_Ar != null ? model.name_Ar : null);
    databaseStatement.bindDouble(4 + start, model.max_lat);
    databaseStatement.bindDouble(5 + start, model.min_lat);
    databaseStatement.bindDouble(6 + start, model.max_lon);
    databaseStatement.bindDouble(7 + start, model.min_lon);
  }

  public final void loadFromCursor(FlowCursor cursor, Country model) {
    // Each column is looked up by name, so the row's column order does not matter; a column the
    // cursor lacks or holds as null leaves a default value.
    model.id = cursor.getIntOrDefault("_id");
    model.name = cursor.getStringOrDefault("name");
    model.name_Ar = cursor.getStringOrDefault("name_Ar");
    model.max_lat = cursor.getFloatOrDefault("max_lat");
    model.min_lat = cursor.getFloatOrDefault("min_lat");
    model.max_lon = cursor.getFloatOrDefault("max_lon");
    model.min_lon = cursor.getFloatOrDefault("min_lon");
  }

  /**
   * {@inheritDoc}
   */
  public final boolean exists(Country model, DatabaseWrapper wrapper) {
    // True when the count query finds a row whose _id equals model.id.
    return SQLite.selectCountOf()
    .from(Country.class).where(getPrimaryConditionClause(model)).hasData(wrapper );
  }

  /**
   * {@inheritDoc}
   */
  public final OperatorGroup getPrimaryConditionClause(Country model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the id is compared, so changing the name or coordinates of a saved Country still
    // targets the same row.
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Country`(`_id`,`name`,`name_Ar`,`max_lat`,`min_lat`,`max_lon`,`min_lon`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Country`(`_id` INTEGER, `name` TEXT, `name_Ar` TEXT, `max_lat` REAL, `min_lat` REAL, `max_lon` REAL, `min_lon` REAL, PRIMARY KEY(`_id`))";
  }

  @Override
  public final String getTableName() {
    return "`Country`";
  }

  public static final Property<Integer> _id = new Property<Integer>(Country.class, "_id");

  public static final Property<String> name = new Property<String>(Country.class, "name");

  public static final Property<String> name_Ar = new Property<String>(Country.class, "name_Ar");

  public static final Property<Float> max_lat = new Property<Float>(Country.class, "max_lat");

  public static final Property<Float> min_lat = new Property<Float>(Country.class, "min_lat");

  public static final Property<Float> max_lon = new Property<Float>(Country.class, "max_lon");

  public static final Property<Float> min_lon = new Property<Float>(Country.class, "min_lon");

  /**
   * Same order as the table's columns; getAllColumnProperties returns this array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,name,name_Ar,max_lat,min_lat,max_lon,min_lon};

  }
