// Small stand-in for DBFlow 4's BaseModel (com.raizlabs.android.dbflow): the base class of the app's
// table models. The app only reads rows, so none of the library's save/update/delete calls are kept.
package com.raizlabs.android.dbflow.structure;

public class BaseModel {
}
