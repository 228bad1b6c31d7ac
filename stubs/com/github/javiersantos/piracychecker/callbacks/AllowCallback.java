// Stand-in for the PiracyChecker licence library: b() is "allow".
package com.github.javiersantos.piracychecker.callbacks;

public interface AllowCallback {
    void b();
}
