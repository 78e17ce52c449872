/*
 * Gets a service call's data or error text and says whether it is still active.
 */
package org.brirodor.finesNotCommercial.data.network;

public interface ServiceCallback<T> {
	public abstract void success(T data);

	public abstract boolean isActive();

	public abstract void error(String error);
}
