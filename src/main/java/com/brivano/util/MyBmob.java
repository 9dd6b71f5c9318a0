/*
 * Reads the App and AD tables from the ad server over HTTP, each a JSON object whose "results"
 * array holds the rows. isShow and initAD each start a background thread that calls query and then
 * replaces a static field, isShowAd or adlist, for other code to read. Neither method waits for
 * its thread, so the fields keep their previous values until the thread ends. Errors are printed,
 * and the fields then get false or the rows parsed so far.
 */
package com.brivano.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 广告后台的客户端：从 server 读取 App 表和 AD 表，格式为 {"results":[...]}
 */
public class MyBmob {
    public static String server = "http://localhost:8000/";//广告后台地址
    public static Boolean isShowAd = false;
    public static List<AD> adlist = new ArrayList<AD>();
    public static String btnText = "";

    public MyBmob(Context context) {
    }

    /**
     * 读取 App 表，设定该应用是否显示广告
     */
    public void isShow(Context context, final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays false on any failure or when no row matches name; if several rows match,
                // the last one wins.
                Boolean show = false;
                try {
                    JSONArray rows = query("App");
                    for (int i = 0; i < rows.length(); i++) {
                        if (name.equals(rows.getJSONObject(i).optString("name"))) {
                            show = rows.getJSONObject(i).optBoolean("isShow");
                        }
                    }
                } catch (Exception e) {
                    System.out.println("MyBmob App: " + e);
                }
                isShowAd = show;
            }
        }).start();
    }

    /**
     * 读取 AD 表，有广告则显示广告对话框
     */
    public void initAD(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AD> list = new ArrayList<AD>();
                try {
                    JSONArray rows = query("AD");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        AD ad = new AD();
                        ad.pic = row.optString("pic");
                        ad.point = row.optInt("point");
                        // Unlike pic and pk, which default to an empty string, a missing url
                        // becomes null.
                        ad.url = row.optString("url", null);
                        ad.pk = row.optString("pk");
                        ad.claim = row.optInt("claim");
                        list.add(ad);
                    }
                } catch (Exception e) {
                    System.out.println("MyBmob AD: " + e);
                }
                // Rows parsed before an exception are still published.
                adlist = list;
                // CommonM.handler gets message 4 only when at least one row was parsed.
                if (list.size() > 0) {
                    CommonM.handler.sendEmptyMessage(4);
                }
            }
        }).start();
    }

    private static JSONArray query(String table) throws Exception {
        InputStream is = new URL(server + table).openStream();
        // The "\\A" delimiter makes next() return the whole body as one token; an empty body gives
        // "", which JSONObject rejects with an exception that the caller catches.
        Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
        String json = scanner.hasNext() ? scanner.next() : "";
        is.close();
        return new JSONObject(json).getJSONArray("results");
    }
}
