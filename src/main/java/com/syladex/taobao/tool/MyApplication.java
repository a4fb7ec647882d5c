/*
 * Application subclass whose onCreate starts JPush and, when MyLog.DEBUG is false, sets up the
 * CrashHandler singleton and asks it to send previous reports. It also serves as process-wide
 * shared state: any component holding the application object can set and read the shop name, image
 * list, picture url, aid, activity list and picture size settings. That state lives only in
 * memory, so each field is null or 0 again after the process restarts.
 */
package com.syladex.taobao.tool;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.syladex.taobao.model.product.ItemImg;

import java.util.List;

public class MyApplication extends Application {

    private String shop_name;//店铺名字
    private List<ItemImg> itemImgs;//图片集合
    private String pic_url;
    private int aid;//标识
    private String photo_pixel;
    private List<Activity> activities;

    private String pic_gallery_size;

    public String getPic_gallery_size() {
        return pic_gallery_size;
    }

    public void setPic_gallery_size(String pic_gallery_size) {
        this.pic_gallery_size = pic_gallery_size;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void setActivities(List<Activity> activities) {
        this.activities = activities;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPhoto_pixel() {
        return photo_pixel;
    }

    public void setPhoto_pixel(String photo_pixel) {
        this.photo_pixel = photo_pixel;
    }

    @Override
    public void onCreate() {
        // JPush logging follows MyLog.DEBUG and is set before init runs.
        super.onCreate();
        // 设置是否开启日志
        JPushInterface.setDebugMode(MyLog.DEBUG);
        // 初始化 JPush
        JPushInterface.init(this);

        if (!MyLog.DEBUG) {
            //初始化CrashHandler
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(getApplicationContext());
            // Called only after init has given the handler the application context.
            crashHandler.sendPreviousReportsToServer();//上传之前的崩溃信息
        }
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public List<ItemImg> getItemImgs() {
        return itemImgs;
    }

    public void setItemImgs(List<ItemImg> itemImgs) {
        this.itemImgs = itemImgs;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

}
