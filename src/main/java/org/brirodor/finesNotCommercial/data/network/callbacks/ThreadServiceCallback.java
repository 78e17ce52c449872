package org.brirodor.finesNotCommercial.network.services;

import org.brirodor.finesNotCommercial.network.ServiceCallback;

public abstract class ThreadServiceCallback<T> implements ServiceCallback<T> {

    /**
     * Returns true unconditionally, so this callback never reports itself inactive.
     */
    @Override
    public boolean isActive() {
        return true;
    }
}
