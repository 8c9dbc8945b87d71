// Stand-in for com.kwad.sdk.api.core.fragment.KsFragment (Kuaishou ad SDK's fragment wrapper, no registry serves it): the page's host activity, whether it is added and shown to the user.
package com.kwad.sdk.api.core.fragment;

import android.app.Activity;
import android.content.Context;

public class KsFragment {
    private final Activity activity;
    public boolean added = true;
    public boolean userVisible = true;

    public KsFragment(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public boolean isAdded() {
        return added;
    }

    public boolean getUserVisibleHint() {
        return userVisible;
    }
}
