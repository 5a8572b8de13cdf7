/*
 * Stand-in for the Crashlytics kit, which no registry serves: a kit that reports nothing.
 * Only the members that MyApplication calls.
 */
package com.crashlytics.android;

public class Crashlytics {
}
