package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * One row of the ranking list: either a single book or the three books of the head row.
 */
public class ZCubeItem {
    public ZCube book;
    public List<ZCube> books;
}
