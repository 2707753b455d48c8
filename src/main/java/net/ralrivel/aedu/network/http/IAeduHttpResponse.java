package net.ralrivel.aedu.network.http;

/**
 * A successful response, its body converted to T.
 */
public interface IAeduHttpResponse<T> {
	T body();
}
