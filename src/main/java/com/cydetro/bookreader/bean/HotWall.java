package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Response of the hot-search call: the hot words.
 */
public class HotWall {
    public int code;
    public String msg;
    public List<String> data;
}
