/*
 * Defines an unchecked exception type whose constructors pass their arguments straight to the
 * matching RuntimeException constructors, so callers need not declare it.
 */
package net.ralrivel.aedu.exceptions;

public class AeduException extends RuntimeException {
	public AeduException() {
		super();
	}
	
	public AeduException(String message) {
		super(message);
	}
	
	public AeduException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public AeduException(Throwable cause) {
		super(cause);
	}
	
	public AeduException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
