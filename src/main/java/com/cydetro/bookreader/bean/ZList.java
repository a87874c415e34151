package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Response of the newbie-books and restore-by-code calls: the books, with cpRead as the chapter reached.
 */
public class ZList {
    public int code;
    public String msg;
    public List<ZBook> data;
}
