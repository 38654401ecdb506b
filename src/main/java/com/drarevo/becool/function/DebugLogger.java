/*
 * Writes debug, info and error messages to the Android log only while the project_state string
 * resource reads "development"; in any other state each call does nothing.
 */
package com.drarevo.becool.function;

import android.content.Context;
import android.util.Log;

import com.drarevo.becool.R;

public class DebugLogger {
    private Context context;

    private String projectState = "development";
    public DebugLogger(Context context) {
        this.context = context;
        // Overwrites the "development" default, so the resource alone decides whether anything is
        // logged.
        projectState = context.getResources().getString(R.string.project_state);
    }

    public void debug(String tag, String msg){
        if(projectState.equals("development"))
            Log.d(tag, msg);
    }

    public void info(String tag, String msg){
        if(projectState.equals("development"))
            Log.i(tag, msg);
    }

    public void error(String tag, String msg){
        if(projectState.equals("development"))
            Log.e(tag, msg);
    }
}
