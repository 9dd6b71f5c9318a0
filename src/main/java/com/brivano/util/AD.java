package com.brivano.util;

/** 广告后台 AD 表的一行：一个推广的应用 */
public class AD {
    public String pic;//图片地址
    public String url;//下载地址
    public String pk;//包名
    public int point;//奖励积分
    public int claim;//奖励条件，见 CommonM.initClaim
}
