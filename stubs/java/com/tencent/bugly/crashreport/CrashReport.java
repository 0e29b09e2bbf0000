// Small working replacement for Tencent Bugly's CrashReport: only the member the app calls.
// (The served crashreport-2.6.6.aar holds an empty classes.jar, so the class is not on the class path.)
package com.tencent.bugly.crashreport;

public class CrashReport {

    /** Throws a Java crash on purpose, to try out crash reporting. */
    public static void testJavaCrash() {
        throw new RuntimeException("test crash from CrashReport.testJavaCrash()");
    }
}
