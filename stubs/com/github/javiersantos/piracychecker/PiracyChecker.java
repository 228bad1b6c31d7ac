// Stand-in for the PiracyChecker licence library: there is no store to ask here, so every check
// refuses. e lists the accepted installers; g, h and i are the allow, do-not-allow and error
// callbacks.
package com.github.javiersantos.piracychecker;

import android.content.Context;

import com.github.javiersantos.piracychecker.callbacks.AllowCallback;
import com.github.javiersantos.piracychecker.callbacks.DoNotAllowCallback;
import com.github.javiersantos.piracychecker.callbacks.OnErrorCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

import java.util.ArrayList;
import java.util.List;

public class PiracyChecker {
    public final Context context;
    public final List<InstallerID> e = new ArrayList<>();
    public AllowCallback g;
    public DoNotAllowCallback h;
    public OnErrorCallback i;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public void start() {
        if (h != null) {
            h.doNotAllow(e.isEmpty() ? PiracyCheckerError.NOT_LICENSED : PiracyCheckerError.INVALID_INSTALLER_ID, null);
        }
    }
}
