package net.ralrivel.aedu.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AeduSignUtilsTest {
	/**
	 * The common fields as VolcanoHttpUtil.getRequestParams sets them, with the token "t" that it
	 * always leaves out of the signature. Worked by hand: the names sorted, less "t", give
	 * "secanonymousIda1appKeyk1deviceIdd1formatjsonservicevolcano.login.logintenantCodeT1timestamp1700000000v1.0sec",
	 * whose SHA-1 (sha1sum) is 651FE4117CDDC3BCD9B7BAB991985A71DDB268B6.
	 */
	@Test
	public void signsSortedParamsWithoutIgnoredOnes() {
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "k1");
		params.put("service", "volcano.login.login");
		params.put("format", "json");
		params.put("v", "1.0");
		params.put("timestamp", "1700000000");
		params.put("tenantCode", "T1");
		params.put("deviceId", "d1");
		params.put("anonymousId", "a1");
		params.put("t", "token-not-signed");
		List<String> ignore = new ArrayList<>();
		ignore.add("t");
		
		assertEquals("651FE4117CDDC3BCD9B7BAB991985A71DDB268B6", AeduSignUtils.sign(params, ignore, "sec"));
	}
}
