// Stand-in for the PiracyChecker licence library: the error callback; doing nothing is its default.
package com.github.javiersantos.piracychecker.callbacks;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

public interface OnErrorCallback {
    default void onError(PiracyCheckerError error) {}
}
