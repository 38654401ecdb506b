// Stand-in for the social sign-in service (not rebuilt): friends listener.
package com.sromku.simple.fb.listeners;

import java.util.List;

import com.sromku.simple.fb.entities.Profile;

public class OnFriendsListener extends OnActionListener<List<Profile>> {
}
