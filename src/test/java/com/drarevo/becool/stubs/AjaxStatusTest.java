package com.drarevo.becool.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.a.a_2;
import com.a.b.c_2;
import com.a.b.d;
import com.drarevo.becool.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The ajax helper against the running web API: a reply with an HTTP error reaches the callback on
 * the main thread with no result and the error's status (ProfileStatusResponseHandler relies on a
 * null reply for a failed request).
 */
@RunWith(RobolectricTestRunner.class)
public class AjaxStatusTest {

	static class Reply extends c_2<JSONObject> {
		JSONObject json;
		d status;
		Thread thread;

		@Override
		public void a(String url, JSONObject json, d status) {
			this.json = json;
			this.status = status;
			this.thread = Thread.currentThread();
		}
	}

	@Test
	public void httpErrorReachesCallbackWithStatusAndNoResult() {
		String base = RuntimeEnvironment.getApplication().getString(com.drarevo.becool.R.string.webservice_url_v3);
		Map<String, String> form = new HashMap<String, String>();
		form.put("photo_id", "0");
		Reply reply = new Reply();
		reply.a("X-API-KEY", "key").a(base + "photos/missing.jpg").a(new com.a.a.b_2("user", "pass"))
				.a(JSONObject.class).a(form);
		new a_2(RuntimeEnvironment.getApplication()).a(reply);

		TestSupport.idleUntil(() -> reply.status != null, 20000);
		assertEquals(404, reply.status.getCode());
		assertNull(reply.json);
		assertSame(Looper.getMainLooper().getThread(), reply.thread);
	}
}
