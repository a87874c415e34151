/*
 * Plain holder of client configuration, share info, sound resources and reader ad settings;
 * ad_reader_inter is 50 unless set.
 */
package com.cydetro.bookreader.bean;

public class CloudData {
    public NewAppParam app_info;// 客户端配置
    public Share share_info;// 分享
    public boolean praise_tips;
    public String sound_res;
    public SoundRes sound_res_v2;
    public int ad_reader_pages;// 广告的页数
    public int ad_reader_inter = 50;// 广告页的插屏间隔
}
