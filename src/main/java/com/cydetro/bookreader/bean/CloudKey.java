package com.cydetro.bookreader.bean;

/**
 * Response of the global-config call.
 */
public class CloudKey {
    public int code;
    public String msg;
    public CloudData data;
}
