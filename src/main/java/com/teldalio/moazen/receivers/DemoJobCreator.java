/*
 * Maps job tags to jobs for the android-job JobManager. Only "job_demo_tag" yields a DemoSyncJob;
 * every other tag returns null.
 */
package com.teldalio.moazen.receivers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

public class DemoJobCreator implements JobCreator {

    @Override
    public Job create(@NonNull String tag) {
        // A new DemoSyncJob is built on each matching call. Returning null tells JobManager that
        // this creator does not handle the tag.
        switch (tag) {
            case "job_demo_tag":
                return new DemoSyncJob();
            default:
                return null;
        }
    }

    public static final class AddReceiver extends AddJobCreatorReceiver {

        @Override
        protected void addJobCreator(@NonNull Context context, @NonNull JobManager manager) {
        }
    }
}
