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
    /** The arguments an error answer names as invalid, e.g. "reqs passport". */
    public InvalidArguments invalid_arguments;

    /** Not generic, so it keeps its element type where the response is read as a raw BaseResponse. */
    public static class InvalidArguments extends java.util.ArrayList<String> {
    }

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
