package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Response of the ranking call: the ranked books in order.
 */
public class ZCubeRoot {
    public int code;
    public String msg;
    public List<ZCube> books;
}
