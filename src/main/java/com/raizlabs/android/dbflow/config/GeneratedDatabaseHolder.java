package com.raizlabs.android.dbflow.config;

/**
 * This is generated code. Please do not modify
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // FlowManager.init loads this class by name; the definition registers its tables with it.
    new MyDatabasecountriesfr_Database(this);
  }
}
