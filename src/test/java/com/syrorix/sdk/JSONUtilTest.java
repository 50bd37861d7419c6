/*
 * Checks that JSONUtil.createJSON with one key and one value builds a JSON object whose text is
 * exactly that single pair.
 */
package com.syrorix.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JSONUtilTest {

	@Test
	public void createJSONHoldsTheOnePair() {
		assertEquals("{\"DATA\":\"STRING\"}", JSONUtil.createJSON("DATA", "STRING").toString());
	}
}
