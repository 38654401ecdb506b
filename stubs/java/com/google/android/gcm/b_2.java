// Stand-in for the push service's client registrar (not rebuilt), under its other name: the same
// GCMRegistrar.
package com.google.android.gcm;

public final class b_2 extends GCMRegistrar {
}
