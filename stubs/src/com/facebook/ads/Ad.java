package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad (the SDK's implementation loads at run time from a dex file,
 * which no JVM here runs, and needs its servers): what a listener is told about.
 */
public interface Ad {
}
