package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Response of the home page call: banners, the popular list and the must-read grid.
 */
public class MainList {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public List<Banner> banner;
        public List<MainBook> pop;
        public List<MainBook> must;
    }
}
