package com.airbnb.lottie;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Lottie's internal composition task (its fields are private in the served library): listeners a, result d; only what app/tasks/BackgroundTask uses. */
public class C {
    public final Set<Object> a = new LinkedHashSet<>();
    public Result d;

    /** Tells the failure listeners of the task. */
    public static void a(C task, Throwable error) {
    }

    public static class Result {
        public Object a;
        public Throwable b;
    }
}
