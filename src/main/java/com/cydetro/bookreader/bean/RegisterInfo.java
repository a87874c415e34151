package com.cydetro.bookreader.bean;

/**
 * Response of the device registration.
 */
public class RegisterInfo {
    public int code;
    public String msg;
}
