// Stand-in for the PiracyChecker licence library: an app found on the device that is known for
// piracy; this stand-in never finds one.
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {}
