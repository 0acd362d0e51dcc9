// Stand-in for Firebase JobDispatcher's job description (not served by any registry): the app reads none of it.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
