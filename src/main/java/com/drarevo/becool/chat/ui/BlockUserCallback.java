/*
 * Receives the response to the block-user request and only writes it to the debug log through the
 * listener's activity context; the URL and status are not examined.
 */
package com.drarevo.becool.chat.ui;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.drarevo.becool.function.DebugLogger;

class BlockUserCallback extends AjaxCallback<String> {
	final BlockUserListener parent;
	
	BlockUserCallback(BlockUserListener parent) {
		this.parent = parent;
	}
	@Override
	public void callback(String url, String response, AjaxStatus status) {
		DebugLogger log = new DebugLogger(parent.activity.getApplicationContext());
		log.debug("asdasd", String.valueOf(response));
	}
}
