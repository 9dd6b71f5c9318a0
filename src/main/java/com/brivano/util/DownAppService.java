/*
 * Receives url and pk extras and starts a FileManagement download for each url not already present
 * in the static FileManagement.list, adding the new entry to that list before downloading.
 */
package com.brivano.util;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

public class DownAppService extends Service{

    private static Boolean flag = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent is ignored.
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        String url = bundle.getString("url");
        String pk = bundle.getString("pk");
        // Without a url, only a toast is shown.
        if (url == null) {
        	Toast.makeText(this, "获取不到地址,可以上市场瞧瞧哦！", Toast.LENGTH_SHORT).show();
            return;
        }
        // skip urls that are already being downloaded
        flag = true;
        for (int i = 0;i < FileManagement.list.size(); i++) {
            if (FileManagement.list.get(i).url.equals(url))
                flag = false;
        }
        if (flag) {
            FileManagement fileM = new FileManagement(this);
            fileM.url = url;
            fileM.pk = pk;
            FileManagement.list.add(fileM);
            fileM.toDownload();
            // Points CommonM.context at this service so handler message 2 can award points through
            // it.
            CommonM.context = this;
        }
    }
}
