/*
 * Turns the location result into a registration. A non-null location has its latitude and
 * longitude converted with String.valueOf and passed to register. A null location is dropped
 * without calling register.
 */
package com.drarevo.becool.fragment;

import android.location.Location;

import com.drarevo.becool.function.LocationCallback;

class SignUpLocationCallback extends LocationCallback{
		final SignUpFragment owner;
		  
		SignUpLocationCallback(SignUpFragment owner){
			 this.owner = owner;
		}
		@Override
		public void onLocation(Location location) {
			if (location != null) {
				owner.register(String.valueOf(location.getLatitude()),
						String.valueOf(location.getLongitude()));
			}
		}
	}
