// Stand-in for the AdMob SDK: the status handed to the initialisation listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {}
