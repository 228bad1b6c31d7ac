// Stand-in for Google sign-in: the Drive scopes the app asks for.
package com.google.android.gms.common;

public final class Scopes {
    public static final String DRIVE_FILE = "https://www.googleapis.com/auth/drive.file";
    public static final String DRIVE_APPFOLDER = "https://www.googleapis.com/auth/drive.appdata";

    private Scopes() {}
}
