package org.brirodor.finesNotCommercial.network.responses;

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

}
