/*
 * Drives an in-app offer dialog and its helpers. showAD either asks MyBmob to load offers or posts
 * a message. ShowAdDialog builds the dialog for one entry of MyBmob.adlist, and a handler updates
 * the dialog's views, awards points and picks the next offer. State is shared through static
 * fields (context, num, ad_dlg, ad_bg, pb_downing, bitmap), so the dialog must exist before
 * handler messages that touch its views arrive. Background work such as the image download reports
 * back by message instead of touching views directly.
 */
package com.brivano.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brivano.genius.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CommonM {
    public static String Currency = "女神币";
    private static final Random RANDOM = new Random();
    /**
     * Latest decoded offer image, written by the download thread and read by the handler.
     */
    static Bitmap bitmap = null;
    public static AlertDialog ad_dlg = null;
    static ImageView ad_bg;
    public static ProgressBar pb_downing = null;
    /**
     * Context used by handler cases 2, 3 and 4; showAD and DownAppService set it.
     */
    public static Context context = null;
    /**
     * Index of the current offer in MyBmob.adlist, read by handler case 2 and by initClaim.
     */
    public static int num = 0;


    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this class,
     * so that thread needs a looper, such as the main thread; messages posted from worker threads
     * then run here.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 carries the download progress under the "Progress" key in its data
                    // bundle.
                    pb_downing.setProgress(msg.getData().getInt("Progress"));
                    break;
                case 1:
                    if (ad_dlg.isShowing()) {
                        ad_dlg.dismiss();
                    }
                    break;
                case 2:
                    // Awards the current offer's point value, or a fixed 80 when the list is
                    // empty. context is cleared afterwards, so it must be set again before the
                    // next award.
                    if (MyBmob.adlist.size() == 0) CommonD.addPoint(context, 80);
                    else CommonD.addPoint(context, MyBmob.adlist.get(num).point);
                    context = null;
                    break;
                case 3:
                    Toast.makeText(context, "好开心您能支持我们试用该产品！", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    // Picks a random offer; for example, a list of size 4 gives num in 0 to 3.
                    // Case 2 and initClaim then read num.
                    num = nextRandomInt(MyBmob.adlist.size());
                    ShowAdDialog(context,MyBmob.adlist.get(num).pic,
                            MyBmob.adlist.get(num).point,MyBmob.adlist.get(num).url,
                            MyBmob.adlist.get(num).pk);
                    break;
                case 7:
                    // When the download produced no image, the ImageView is left unchanged.
                    if (bitmap != null)
                        ad_bg.setImageBitmap(bitmap);
                default:break;
            }
        }
    };

    public static int nextRandomInt(final int maxRange) {
        // A zero range returns 0 instead of reaching the modulo by zero.
        if (maxRange == 0) {
            return 0;
        }
        int n = RANDOM.nextInt();
        if (n < 0) {
            // Negating keeps the remainder non-negative; for example, -7 becomes 7, and with range
            // 4 the result is 3.
            n = -n;
        }
        return n % maxRange;
    }

    public static Boolean isNet(Context context) {
        ConnectivityManager cwjManager;
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        cwjManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cwjManager.getActiveNetworkInfo();
        // True only when an active network exists and reports available; reachability of any
        // server is not tested.
        if (info != null && info.isAvailable()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Blocks on network I/O, so it runs on the worker thread that ShowAdDialog starts; the decoded
     * image goes into the static bitmap field.
     */
    public static void setBitmapFromUrl(String imgUrl) {
        try {
            URL url = new URL(imgUrl);
            InputStream is = url.openConnection().getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Message 7 is sent whether decoding succeeded or threw, and the handler checks for null.
        handler.sendEmptyMessage(7);
    }


    public static void GoTo_GM(Context context) {
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setClassName("com.android.vending",
                    "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            installIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(installIntent);
        } catch (Exception e1) {
            try {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setClassName("com.android.vending",
                        "com.android.vending.AssetInfoActivity");
                installIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                context.startActivity(installIntent);
            } catch (Exception e2) {
                try {
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                    context.startActivity(installIntent);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    public static void showAD(Context context) {
        // Stored for the handler cases that need a context after this call returns.
        CommonM.context = context;
        System.out.println("MyBmob.isShowAd = " + MyBmob.isShowAd);
        if (MyBmob.isShowAd) {
            MyBmob myBmob = new MyBmob(context);
            myBmob.initAD(context);
        } else {
            handler.sendEmptyMessage(5);
        }
    }
    /**
     * 查看手机是否安装了应用
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Collects every installed package name and checks membership; a null package list gives
        // false.
        List<PackageInfo> pinfo = context.getPackageManager()
                .getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * 显示广告对话框
     *
     * @param context
     * @param pic     图片url
     * @param point   积分数
     * @param url     下载地址
     * @param pk
     */
    public static void ShowAdDialog(final Context context, final String pic, final int point, final String url, final String pk) {
        ad_dlg = new AlertDialog.Builder(context).create();
        // show() runs before getWindow().setContentView, so the window exists and the custom
        // layout replaces the default dialog content.
        ad_dlg.show();
        ad_dlg.setCancelable(false);
        Window window = ad_dlg.getWindow();
        window.setContentView(R.layout.myad_dialog);
        Button btn_ad_dwon = (Button) window.findViewById(R.id.btn_ad_dwon);
        // These views are kept in static fields so handler messages 0 and 7 can update the open
        // dialog.
        ad_bg = (ImageView) window.findViewById(R.id.ad_bg);
        btn_ad_dwon.setText("求求您下载安装试用一下下^^");
        final Button btn_close = (Button) window.findViewById(R.id.btn_close);
        final Button btn_refresh = (Button) window.findViewById(R.id.btn_refresh);
        pb_downing = (ProgressBar) window.findViewById(R.id.pb_downing);
        btn_ad_dwon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a connection, it starts DownAppService with url and pk extras and swaps the
                // close and refresh buttons for the progress bar. Since the dialog is not
                // cancelable, handler message 1 is then the way this class dismisses it.
                if (isNet(context)) {
                    Intent it = new Intent(context, DownAppService.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("pk", pk);
                    it.putExtras(bundle);
                    context.startService(it);
                    pb_downing.setVisibility(View.VISIBLE);
                    btn_close.setVisibility(View.GONE);
                    btn_refresh.setVisibility(View.GONE);
                } else {
                    Toast.makeText(context, "没有联网！！！", 3000).show();
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad_dlg.dismiss();
            }
        });
        // Refresh is hidden when there is no offer list to draw another entry from.
        if (MyBmob.adlist.size() == 0) {
            btn_refresh.setVisibility(View.GONE);
        }
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this dialog and asks the handler, via message 4, to open one for a
                // randomly chosen offer, which may be the same one.
                ad_dlg.dismiss();
                handler.sendEmptyMessage(4);
            }
        });

        // The image loads off the handler's thread, and its result arrives through message 7.
        new Thread(new Runnable() {
            @Override
            public void run() {
                setBitmapFromUrl(pic);
            }
        }).start();
    }

    public static void initClaim(Context c) {
        // Maps the current offer's claim to a trial rule. 0 means 60 s without registration, 1
        // means 60 s with registration, and 2 means 120 s with registration; other values keep the
        // previous settings.
        switch (MyBmob.adlist.get(num).claim) {
            case 0:
                CommonD.Time = 60;
                CommonD.isRegistration = false;
                // btnText gets the matching label with the offer's point value and Currency
                // appended.
                MyBmob.btnText = "试用1分钟以上奖励" + MyBmob.adlist.get(num).point + Currency;
                break;
            case 1:
                CommonD.Time = 60;
                CommonD.isRegistration = true;
                MyBmob.btnText = "注册试玩1分钟以上奖励" + MyBmob.adlist.get(num).point + Currency;
                break;
            case 2:
                CommonD.Time = 120;
                CommonD.isRegistration = true;
                MyBmob.btnText = "注册试玩2分钟以上奖励" + MyBmob.adlist.get(num).point + Currency;
                break;
            default:
                break;
        }
    }

    public static boolean isPackIng(Context context, String pack) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched, and its top activity's package is compared.
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        System.out.println(rti.get(0).topActivity.getPackageName());
        // Tests whether the top package name is a substring of pack; for example, pack "a.b.c"
        // matches the top package "a.b".
        return pack.contains(rti.get(0).topActivity.getPackageName());
    }

    /**
     * Launches activity ac of package p explicitly with ACTION_MAIN; startActivity throws if that
     * component does not exist.
     */
    public static void openApp(Context context, String p, String ac) {
        Intent i = new Intent();
        ComponentName cn= new ComponentName(p, ac);
        i.setComponent(cn);
        i.setAction(Intent.ACTION_MAIN);
        context.startActivity(i);
    }
}
