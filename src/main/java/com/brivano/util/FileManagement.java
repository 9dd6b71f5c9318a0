package com.brivano.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FileManagement {

    public static List<FileManagement> list = new ArrayList<FileManagement>();//正在下载的任务
    public String url;
    public String pk;
    private Context context;

    public FileManagement(Context context) {
        this.context = context;
    }

    public void toDownload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is named after the package, so a second download of the same package
                // overwrites the same file in the app's files directory.
                File file = new File(context.getFilesDir(), pk + ".apk");
                try {
                    download(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    list.remove(FileManagement.this);
                    return;
                }
                CommonM.handler.sendEmptyMessage(1);
                list.remove(FileManagement.this);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A content URI from the packageName + ".fileprovider" authority, plus the read
                // grant below, lets the installer open a file in private storage; NEW_TASK is
                // needed because context need not be an Activity.
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
                waitReward();
            }
        }).start();
    }

    private void download(File file) throws IOException {
        URLConnection conn = new URL(url).openConnection();
        // This is -1 when the server sends no length, and progress then stays at 0 for the whole
        // download.
        int length = conn.getContentLength();
        InputStream is = conn.getInputStream();
        OutputStream os = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int done = 0, n, last = -1;
        while ((n = is.read(buffer)) != -1) {
            os.write(buffer, 0, n);
            done += n;
            // The multiplication is done in long so it cannot overflow int on files over about 21
            // MB; for example 4096 of 10000 bytes gives 40. A message goes out only when the
            // percentage changes, not once per 4 KB buffer.
            int progress = length > 0 ? (int) (done * 100L / length) : 0;
            if (progress != last) {
                last = progress;
                Message msg = CommonM.handler.obtainMessage(0);
                Bundle bundle = new Bundle();
                bundle.putInt("Progress", progress);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        }
        os.close();
        is.close();
    }

    /**
     * 等待应用安装并在前台试用满 CommonD.Time 秒，然后奖励一次
     */
    private void waitReward() {
        try {
            // Polls once a second, with no limit, until the package is reported installed.
            while (!CommonM.isAvilible(context, pk)) {
                Thread.sleep(1000);
            }
            // A package that was already rewarded returns here, so reinstalling it pays nothing.
            if (CommonD.isADInstalled(context, pk)) {
                return;
            }
            CommonM.initClaim(context);
            int time = 0;
            // Only seconds in which CommonM.isPackIng reports the package are counted, so time
            // spent in other apps does not advance the count.
            while (time < CommonD.Time) {
                Thread.sleep(1000);
                if (CommonM.isPackIng(context, pk)) {
                    time++;
                }
            }
            CommonD.setADInstalled(context, pk);
            CommonM.handler.sendEmptyMessage(3);
            CommonM.handler.sendEmptyMessage(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
