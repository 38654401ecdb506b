// Stand-in for the social sign-in service (not rebuilt): sign-out listener, under a second name.
package com.image.loader.core.callback;

import com.sromku.simple.fb.listeners.OnLogoutListener;

public interface ApiCallback extends OnLogoutListener {
}
