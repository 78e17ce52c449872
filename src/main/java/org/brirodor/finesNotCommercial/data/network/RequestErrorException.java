/*
 * Exception that keeps a failed BaseResponse with an optional url and error code, and uses the
 * error code as its message.
 */
package org.brirodor.finesNotCommercial.data.network;

/**
 * Carries the server's BaseResponse so callers can read its error fields.
 */
public class RequestErrorException extends Exception {
	private BaseResponse response;
	private String url;
	private String errorCode;


	public RequestErrorException(BaseResponse response) {
		// Leaves url null and takes the error code from response.error, so response must not be
		// null.
		this(null, response.error, response);
	}

	public RequestErrorException(String url, String errorCode, BaseResponse<? extends Object> response) {
		super(errorCode);
		this.url = url;
		this.errorCode = errorCode;
		this.response = response;
	}

	public BaseResponse getResponse() {
		return response;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getUrl() {
		return url;
	}

}
