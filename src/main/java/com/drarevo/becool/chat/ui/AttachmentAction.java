package com.drarevo.becool.chat.ui;

/**
 * One attachment choice of the conversation screen.
 */
public interface AttachmentAction {
	void onSelected();
}
