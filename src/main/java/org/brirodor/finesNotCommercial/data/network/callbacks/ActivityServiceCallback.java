package org.brirodor.finesNotCommercial.data.network.callbacks;

import org.brirodor.finesNotCommercial.data.network.ServiceCallback;
import org.brirodor.finesNotCommercial.ui.StatedActivity;

public abstract class ActivityServiceCallback<T> implements ServiceCallback<T> {

    private StatedActivity activity;

    public ActivityServiceCallback(StatedActivity activity) {
        this.activity = activity;
    }

    /**
     * Active only while the activity is present and in the Active state.
     */
    @Override
    public boolean isActive() {
        return activity != null && activity.getState() == StatedActivity.ActivityState.Active;
    }
}
