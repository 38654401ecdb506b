package com.drarevo.becool.chat.ui;

import com.drarevo.becool.function.DebugLogger;

/**
 * Logs the reply to a block request; no screen state changes from it.
 */
class BlockUserCallback extends com.a.b.c_2<String> {
	final BlockUserListener parent;
	
	BlockUserCallback(BlockUserListener parent) {
		this.parent = parent;
	}
	@Override
	public void a(String url, String response, com.a.b.d status) {
		DebugLogger log = new DebugLogger(parent.activity.getApplicationContext());
		log.debug("asdasd", String.valueOf(response));
	}
}
