/*
 * A scheduled job that only logs when it starts and keeps no work running.
 */
package kr.lorreren.kstar.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class TheStarJobService extends JobService {

    private static final String TAG = "TheStarJobService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "Performing long running task in scheduled job");
        // False reports that the job has already finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False asks that the stopped job not be rescheduled.
        return false;
    }

}
