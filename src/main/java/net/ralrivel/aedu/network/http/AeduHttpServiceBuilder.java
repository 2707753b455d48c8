package net.ralrivel.aedu.network.http;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import net.ralrivel.aedu.network.http.convertor.AeduHttpStringConvertor;

/**
 * Builds an IAeduHttpService for one root address; the convertor defaults to the string one.
 */
public class AeduHttpServiceBuilder {
	/**
	 * Every service's client is derived from this one, so they share connections and threads.
	 */
	private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
	
	private final String mBaseUrl;
	private final AeduHttpServiceParameter mParameter;
	private IAeduHttpConvertor mConvertor = AeduHttpStringConvertor.create();
	
	public static AeduHttpServiceBuilder create(String baseUrl) {
		return new AeduHttpServiceBuilder(baseUrl, null);
	}
	
	public static AeduHttpServiceBuilder create(String baseUrl, AeduHttpServiceParameter parameter) {
		return new AeduHttpServiceBuilder(baseUrl, parameter);
	}
	
	private AeduHttpServiceBuilder(String baseUrl, AeduHttpServiceParameter parameter) {
		mBaseUrl = baseUrl;
		mParameter = parameter;
	}
	
	public AeduHttpServiceBuilder converter(IAeduHttpConvertor convertor) {
		mConvertor = convertor;
		return this;
	}
	
	/**
	 * Throws IllegalArgumentException when the root is not an http or https address.
	 */
	public IAeduHttpService build() {
		OkHttpClient.Builder client = BASE_CLIENT.newBuilder();
		if (mParameter != null) {
			if (mParameter.connectTimeout >= 0) {
				client.connectTimeout(mParameter.connectTimeout, mParameter.timeUnit);
			}
			if (mParameter.readTimeout >= 0) {
				client.readTimeout(mParameter.readTimeout, mParameter.timeUnit);
			}
			if (mParameter.writeTimeout >= 0) {
				client.writeTimeout(mParameter.writeTimeout, mParameter.timeUnit);
			}
		}
		return new AeduHttpService(HttpUrl.get(mBaseUrl), client.build(), mConvertor, new AeduHttpDefaultInterceptor());
	}
}
