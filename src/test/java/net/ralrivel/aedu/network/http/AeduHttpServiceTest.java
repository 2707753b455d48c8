/*
 * Exercises the HTTP service end to end against a real JDK HttpServer bound to loopback on a free
 * port. setUp starts the server, then builds the service with its root URL and 5-second timeouts;
 * tearDown stops it. Each test passes a Result callback, waits on its latch for the asynchronous
 * answer, then checks which of body or error was filled.
 */
package net.ralrivel.aedu.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The HTTP layer against a loopback server: "router" answers with the query it got, "broken"
 * answers 500.
 */
public class AeduHttpServiceTest {
	private HttpServer mServer;
	private IAeduHttpService mService;
	
	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, read back below; a backlog of 0 means the
		// system default.
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/app/router", exchange -> {
			// Echoes the raw, still-encoded query string inside the JSON data field, so the test
			// sees exactly what was sent on the wire.
			byte[] body = ("{\"code\":0,\"data\":\"" + exchange.getRequestURI().getRawQuery() + "\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		mServer.createContext("/app/broken", exchange -> {
			// -1 as the length means the 500 answer has no body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		mServer.start();
		// Relative paths such as "router?" and "broken" are resolved against this root, which must
		// end in "/app/" to reach the two contexts.
		String root = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/app/";
		AeduHttpServiceParameter parameter = new AeduHttpServiceParameter.Builder()
				.connectTimeout(5).readTimeout(5).writeTimeout(5).timeUnit(TimeUnit.SECONDS).build();
		mService = AeduHttpServiceBuilder.create(root, parameter).build();
	}
	
	@After
	public void tearDown() {
		// 0 stops the server at once, without waiting for open exchanges.
		mServer.stop(0);
	}
	
	@Test
	public void getSendsParamsAsQueryOfRouterAndHandsBackBody() throws Exception {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("service", "volcano.login.login");
		params.put("v", "1.0");
		Result result = new Result();
		
		// LinkedHashMap keeps insertion order, so the expected query is
		// "service=volcano.login.login&v=1.0" in that order.
		mService.get("router?", null, params, result);
		
		// await returns false after 10 seconds with no callback, which fails the test instead of
		// hanging it.
		assertTrue(result.done.await(10, TimeUnit.SECONDS));
		assertNull(result.error.get());
		assertEquals("{\"code\":0,\"data\":\"service=volcano.login.login&v=1.0\"}", result.body.get());
	}
	
	@Test
	public void serverErrorReachesOnError() throws Exception {
		Result result = new Result();
		
		mService.post("broken", null, new LinkedHashMap<String, String>(), result);
		
		assertTrue(result.done.await(10, TimeUnit.SECONDS));
		assertNull(result.body.get());
		assertNotNull(result.error.get());
		// The error's message must carry the status code for this to pass.
		assertTrue(result.error.get().getMessage().contains("500"));
	}
	
	/**
	 * The latch starts at 1, so whichever of onSuccess or onError fires first releases the waiting
	 * test; AtomicReference makes the value set on the callback thread visible to the test thread.
	 */
	private static class Result implements IAeduHttpService.Callback<String> {
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicReference<String> body = new AtomicReference<>();
		final AtomicReference<Throwable> error = new AtomicReference<>();
		
		@Override
		public void onSuccess(IAeduHttpResponse<String> response) {
			body.set(response.body());
			done.countDown();
		}
		
		@Override
		public void onError(Throwable throwable) {
			error.set(throwable);
			done.countDown();
		}
	}
}
