// Stand-in for the social sign-in service (not rebuilt): albums listener.
package com.sromku.simple.fb.listeners;

import java.util.List;

import com.sromku.simple.fb.entities.Album;

public class OnAlbumsListener extends OnActionListener<List<Album>> {
}
