// Stand-in for the PiracyChecker licence library: the builder scope the callbacks are set in.
package com.github.javiersantos.piracychecker.callbacks;

import com.github.javiersantos.piracychecker.PiracyChecker;

public class PiracyCheckerCallbacksDSL {
    public final PiracyChecker checker;

    public PiracyCheckerCallbacksDSL(PiracyChecker checker) {
        this.checker = checker;
    }
}
