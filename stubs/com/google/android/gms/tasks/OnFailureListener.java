// Stand-in for the device's location service (com.google.android.gms.tasks): called with a task's failure.
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
