/*
 * Reads device facts from the Android platform: the model and OS release from Build, the
 * ANDROID_ID from secure settings, and a fixed platform name. It also joins the version and model
 * into one labelled text block.
 */
package com.drarevo.becool.function;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {
	 
     public String getModel() {
        return Build.MODEL.toString();
    }
     
     public String getAndroidId(Context applicationContext) {
    	return Settings.Secure.getString(
    		    applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
 
     public String getPlatform() {
        return "android";
    }
     
     public String getVersion() {
       return Build.VERSION.RELEASE.toString();
   }
     
     public String getDeviceInfo() {
           return "\n\n Versiyon: "
                       + this.getVersion() + "\nCihaz Modeli: "
                       + this.getModel();
     }
     
     
 
}
