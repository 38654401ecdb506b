// Stand-in for the social sign-in service (not rebuilt): listener for the photos of an album.
package com.sromku.simple.fb.listeners;

import java.util.List;

import com.sromku.simple.fb.entities.Photo;

public class OnPhotosListener extends OnActionListener<List<Photo>> {
}
