package net.ralrivel.aedu.network.http;

/**
 * A request on its way; once cancelled its callback is not called.
 */
public interface IAeduHttpCall {
	void cancel();
}
