/*
 * Holds one service object, given at construction or replaced later through setService.
 */
package org.brirodor.finesNotCommercial.network;

public class ServiceWrapper<T1> {
	protected T1 service;
	public void setService(T1 service) {
		this.service = service;
	}
	public ServiceWrapper(T1 service) {
		super();
		this.service = service;
	}
}
