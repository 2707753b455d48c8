package net.ralrivel.aedu.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Signature of a router request: the parameter names, less the ignored ones, sorted; the text
 * secret + name1 + value1 + name2 + value2 + ... + secret; its SHA-1 as upper-case hex.
 * E.g. {v=1.0, appKey=k, t=x} ignoring t with secret s signs "sappKeykv1.0s".
 */
public class AeduSignUtils {
	private AeduSignUtils() {
	}
	
	public static String sign(Map<String, String> params, List<String> ignoreParamNames, String secret) {
		List<String> names = new ArrayList<>(params.keySet());
		if (ignoreParamNames != null) {
			names.removeAll(ignoreParamNames);
		}
		Collections.sort(names);
		StringBuilder sb = new StringBuilder().append(secret);
		for (String name : names) {
			sb.append(name).append(params.get(name));
		}
		sb.append(secret);
		return sha1Hex(sb.toString());
	}
	
	private static String sha1Hex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				hex.append(String.format(Locale.US, "%02X", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
