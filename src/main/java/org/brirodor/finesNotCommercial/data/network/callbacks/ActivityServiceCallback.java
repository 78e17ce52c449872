package org.brirodor.finesNotCommercial.data.network.callbacks;

import org.brirodor.finesNotCommercial.data.network.ServiceCallback;
import android.app.Activity;

import org.brirodor.finesNotCommercial.ui.StatedActivity;

public abstract class ActivityServiceCallback<T> implements ServiceCallback<T> {

    private Activity activity;

    public ActivityServiceCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Active only while the activity is present and in the Active state (for an activity that
     * keeps no state: while it is not finishing).
     */
    @Override
    public boolean isActive() {
        if (activity instanceof StatedActivity) {
            return ((StatedActivity) activity).getState() == StatedActivity.ActivityState.Active;
        }
        return activity != null && !activity.isFinishing();
    }
}
