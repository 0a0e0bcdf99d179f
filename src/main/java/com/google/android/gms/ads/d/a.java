/*
 * Holds seven int constants in a nested static class. Being static final primitives, Java inlines
 * their values into any code that reads them.
 */
package com.google.android.gms.ads.d;

public final class a {

    public static final class a_2 {
        public static final int s1 = 2131427492;
        public static final int s2 = 2131427494;
        public static final int s3 = 2131427495;
        public static final int s4 = 2131427496;
        public static final int s5 = 2131427497;
        public static final int s6 = 2131427498;
        public static final int s7 = 2131427499;
    }
}
