/*
 * Holds immutable timeouts built by the nested Builder, which AeduHttpServiceBuilder reads when it
 * configures the okhttp client. All three timeouts share one TimeUnit.
 */
package net.ralrivel.aedu.network.http;

import java.util.concurrent.TimeUnit;

/**
 * Timeouts of a service; a timeout left unset keeps the HTTP client's default.
 */
public class AeduHttpServiceParameter {
	final long connectTimeout;
	final long readTimeout;
	final long writeTimeout;
	final TimeUnit timeUnit;
	
	private AeduHttpServiceParameter(Builder builder) {
		connectTimeout = builder.connectTimeout;
		readTimeout = builder.readTimeout;
		writeTimeout = builder.writeTimeout;
		timeUnit = builder.timeUnit;
	}
	
	public static class Builder {
		/**
		 * -1 marks unset, and AeduHttpServiceBuilder applies only values >= 0. A 0 is applied, and
		 * okhttp treats it as no timeout.
		 */
		private long connectTimeout = -1;
		private long readTimeout = -1;
		private long writeTimeout = -1;
		/**
		 * The unit applies to every timeout, e.g. connectTimeout(500) with timeUnit(MILLISECONDS)
		 * gives 500 ms.
		 */
		private TimeUnit timeUnit = TimeUnit.SECONDS;
		
		public Builder connectTimeout(long timeout) {
			connectTimeout = timeout;
			return this;
		}
		
		public Builder readTimeout(long timeout) {
			readTimeout = timeout;
			return this;
		}
		
		public Builder writeTimeout(long timeout) {
			writeTimeout = timeout;
			return this;
		}
		
		public Builder timeUnit(TimeUnit unit) {
			timeUnit = unit;
			return this;
		}
		
		public AeduHttpServiceParameter build() {
			return new AeduHttpServiceParameter(this);
		}
	}
}
