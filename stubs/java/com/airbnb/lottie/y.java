package com.airbnb.lottie;

/** Stand-in for Lottie's internal result listener (private in the served library). */
public interface y<T> {
    void onResult(T result);
}
