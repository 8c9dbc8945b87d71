/*
 * Holds an AccessChecker that is initialized with the given activity during construction, for the
 * check items.
 */
package app.debug;

import android.app.Activity;

import checker.AccessChecker;

public class ActivityAware {

    public final AccessChecker checker = new AccessChecker();

    public ActivityAware(Activity activity) {
        checker.init(activity);
    }

}
