/*
 * Plain holder of the app name, download link, version update details and sound service
 * credentials.
 */
package com.cydetro.bookreader.bean;

public class NewAppParam {
    public String app_name;
    public String app_dlink;
    public int ver_type;// 更新类型
    public String ver_info;
    public String ver_vn;
    public int ver_vc;
    public String ver_url;

    public String sound_secret;
    public String sound_appid;
    public String sound_appkey;
}
