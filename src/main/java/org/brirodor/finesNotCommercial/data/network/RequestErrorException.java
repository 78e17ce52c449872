package org.brirodor.finesNotCommercial.network;

import org.brirodor.finesNotCommercial.network.responses.BaseResponse;

/**
 * Carries the server's BaseResponse so callers can read its error fields.
 */
public class RequestErrorException extends Exception {
	private BaseResponse response;


	public RequestErrorException(BaseResponse response) {
		this.response = response;
	}

	public BaseResponse getResponse() {
		return response;
	}

}
