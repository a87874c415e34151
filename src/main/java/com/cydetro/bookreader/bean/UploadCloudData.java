package com.cydetro.bookreader.bean;

import java.util.List;

/**
 * Body of the cloud upload: the shelf changes.
 */
public class UploadCloudData {
    public List<UploadCloud> data;

    public UploadCloudData(List<UploadCloud> data) {
        this.data = data;
    }
}
