/*
 * Returns fixed endpoint URLs on one host: the first three share a path and differ only in the m
 * query value, while the last two name their action as path segments instead.
 */
package com.syladex.taobao.tool;

public class CommonUtil {
    public static String getIP() {
        return "http://shop-api.example/lx/Api?m=Taobao";
    }

    public static String getIP_stat() {
        return "http://shop-api.example/lx/Api?m=Statis";
    }

    public static String getIP_banner() {
        return "http://shop-api.example/lx/Api?m=Shop";
    }
    public static String getIP_individuation() {
        return "http://shop-api.example/lx/Api/Shop/getAppIndex";
    }
    public static String getIP_push() {
        return "http://shop-api.example/lx/Api/Shop/getMessagePush";
    }
}
