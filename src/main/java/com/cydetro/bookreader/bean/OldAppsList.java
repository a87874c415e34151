package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Response of the control-list call: packages of older apps the user may remove.
 */
public class OldAppsList {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public List<String> list;
    }
}
