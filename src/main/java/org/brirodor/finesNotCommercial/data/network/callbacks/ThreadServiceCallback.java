/*
 * Base for ServiceCallback implementations that report themselves active at all times, leaving
 * result handling to subclasses.
 */
package org.brirodor.finesNotCommercial.data.network.callbacks;

import org.brirodor.finesNotCommercial.data.network.ServiceCallback;

public abstract class ThreadServiceCallback<T> implements ServiceCallback<T> {

    @Override
    public boolean isActive() {
        return true;
    }
}
