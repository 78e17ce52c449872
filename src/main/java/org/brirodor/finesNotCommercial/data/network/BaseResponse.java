package org.brirodor.finesNotCommercial.data.network;

import retrofit.RetrofitError;

public class BaseResponse<T> {
	public boolean success;

    public BaseResponse() {
    }

    /**
     * Wraps a transport failure: error holds the Retrofit message and success stays false.
     */
    public BaseResponse(RetrofitError e) {
        error = e.getMessage();
    }

    public BaseResponse(T data) {
        this.data = data;
    }

    public String error;
    public T data;
    
    public String error_message;

    /**
     * Set instead of thrown by the calls that hand failures back in the response.
     */
    public transient Exception exception;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData() {
        return (D) data;
    }

}
