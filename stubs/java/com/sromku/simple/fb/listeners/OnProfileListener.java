// Stand-in for the social sign-in service (not rebuilt): profile listener.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public class OnProfileListener extends OnActionListener<Profile> {
}
