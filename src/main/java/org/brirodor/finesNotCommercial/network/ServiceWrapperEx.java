/*
 * Holds a main service object and a second "put" service object, and makes subclasses supply one
 * request interceptor for each so a REST adapter builder can attach them.
 */
package org.brirodor.finesNotCommercial.network;

import retrofit.RequestInterceptor;

public abstract class ServiceWrapperEx<T1, T2> {
	protected T1 service;
	protected T2 putService;
	
	public void setService(T1 service) {
		this.service = service;
	}
	public void setPutService(T2 service) {
		this.putService = service;
	}
	
	public ServiceWrapperEx(T1 service, T2 putService) {
		this.service = service;
		this.putService = putService;
	}
	
	public abstract RequestInterceptor getPutServiceInterceptor();
	public abstract RequestInterceptor getServiceInterceptor();
}
