package com.dorvafen.xsanguo.task;

/**
 * Hears the game server's answer to YhtService.submit, on the worker thread.
 */
public interface IYhtResponseListener {

	/** The server answered with its version and download URL. */
	void onYhtResponse(YhtResponse res);

	/** No answer, or not the JSON expected; error says which. */
	void onYhtFailed(String error);
}
