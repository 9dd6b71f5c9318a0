/*
 * Runs the offer wall, which is the promoted-app dialog, the download and the reward, against an
 * HTTP server on localhost that serves each path from the files map. MyBmob.server is pointed at
 * that server, so the App table turns ads on or off and the AD table lists the promoted apps. The
 * tests wait on the main looper for the dialog, the started service and the installer.
 * DownAppService is started by hand with the intent the dialog started, and FileManagement's
 * background thread then downloads the file, opens the installer and pays points.
 */
package com.brivano.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.brivano.genius.R;
import com.brivano.genius.VSModeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The offer wall, download and reward, against the test's own ad backend on localhost. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    /**
     * These bytes are served as the advertised APK, and the tests compare the downloaded file with
     * them.
     */
    private static final byte[] APK = "the advertised app".getBytes();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Counts requests per path, so a test can show that a file was fetched once or a table was
     * never fetched.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /**
     * With a count of 0 the handler does not wait; a test that swaps in a latch of 1 holds every
     * response until it counts down, or for 5 seconds at most.
     */
    private volatile CountDownLatch release = new CountDownLatch(0);
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;
    private VSModeActivity game;

    @Before
    public void serve() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Port 0 lets the system pick a free port on the loopback address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The path without its leading slash is the key, so "/trial.apk" becomes "trial.apk".
            String name = exchange.getRequestURI().getPath().substring(1);
            hits.merge(name, 1, Integer::sum);
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] body = files.get(name);
            // A missing key gives 404, with a length of -1 meaning no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        // A cached pool serves each request on its own thread, so a response held by the latch
        // does not block the others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        MyBmob.server = base;
        // The dialog is static, so it is cleared to keep one test's dialog from reaching the next.
        CommonM.ad_dlg = null;
        //FileProvider 按授权缓存应用目录，而每个测试的应用目录都是新的
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG, so the ad picture decodes into a drawable, which offer() waits for.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        files.put("pic", png.toByteArray());
        files.put("trial.apk", APK);
        files.put("App", table("{\"name\":\"genius\",\"isShow\":true}"));
        files.put("AD", table(ad("com.example.one"), ad("com.example.two")));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Wraps rows in a results array, for example {"results":[row1,row2]}.
     */
    private static byte[] table(String... rows) {
        return ("{\"results\":[" + String.join(",", rows) + "]}").getBytes();
    }

    private String ad(String pk) {
        // Every ad offers 30 points with claim 3 and points at this server's picture and APK.
        return "{\"pic\":\"" + base + "pic\",\"point\":30,\"url\":\"" + base + "trial.apk\",\"pk\":\"" + pk + "\",\"claim\":3}";
    }

    /**
     * Polls up to 300 times, 25 ms apart, about 7.5 seconds, idling the main looper each time so
     * that messages posted by background threads run; it then fails if the condition still does
     * not hold.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void open(boolean ads) throws InterruptedException {
        // isShowAd starts at the opposite value, so its change proves that the App table was
        // fetched and read.
        MyBmob.isShowAd = !ads;
        game = Robolectric.buildActivity(VSModeActivity.class).setup().get();
        waitFor(() -> MyBmob.isShowAd == ads);
    }

    private void win() {
        for (int id : new int[]{R.id.dialog_boy, R.id.img_mid_2, R.id.img_mid_3, R.id.img_mid_4, R.id.img_mid_5, R.id.btn_yes}) {
            game.findViewById(id).performClick();
        }
    }

    private AlertDialog offer() throws InterruptedException {
        waitFor(() -> CommonM.ad_dlg != null && CommonM.ad_dlg.isShowing() && CommonM.ad_bg.getDrawable() != null);
        return CommonM.ad_dlg;
    }

    /**
     * Clicks download, takes the service intent that the dialog started, and starts DownAppService
     * with it the given number of times with increasing start ids.
     */
    private Intent startDownload(int times) throws InterruptedException {
        offer().findViewById(R.id.btn_ad_dwon).performClick();
        assertEquals(View.VISIBLE, CommonM.pb_downing.getVisibility());
        Intent it = shadowOf(app).getNextStartedService();
        for (int i = 0; i < times; i++) {
            Robolectric.buildService(DownAppService.class, it).create().startCommand(0, i);
        }
        return it;
    }

    private Intent installer() throws InterruptedException {
        // The installer is opened from FileManagement's download thread, so it is waited for
        // rather than read at once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gameWonWithAdsOnShowsAnOfferToRefreshOrClose() throws Exception {
        open(true);
        win();
        AlertDialog first = offer();
        first.findViewById(R.id.btn_refresh).performClick();
        assertFalse(first.isShowing());
        // Refresh dismisses the current dialog and shows a new one.
        assertNotSame(first, offer());
        CommonM.ad_dlg.findViewById(R.id.btn_close).performClick();
        assertFalse(CommonM.ad_dlg.isShowing());
    }

    @Test
    public void adsOffOrNoRowForGeniusShowsNoOffer() throws Exception {
        // The first row turns ads off and the second is not the genius row; in both cases no
        // dialog appears and the AD table is never requested.
        for (String row : new String[]{"{\"name\":\"genius\",\"isShow\":false}", "{\"name\":\"other\",\"isShow\":true}"}) {
            files.put("App", table(row));
            open(false);
            win();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(CommonM.ad_dlg);
            assertEquals(null, hits.get("AD"));
        }
    }

    @Test
    public void downloadWithoutNetworkToasts() throws Exception {
        open(true);
        game.findViewById(R.id.dialog_boy).performClick();
        // 182 seconds runs the game clock out, and the time-out dialog also brings up the offer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(182));//时间到
        AlertDialog dialog = offer();
        // With no active network, the download button shows a toast and starts no service.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.btn_ad_dwon).performClick();
        assertEquals("没有联网！！！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void downloadFetchesTheAppOnceAndHandsItToTheInstaller() throws Exception {
        open(true);
        win();
        offer();
        shadowOf(app).clearNextStartedActivities();
        // The latch holds the APK response, so the second service start happens while the first
        // download is still in flight.
        release = new CountDownLatch(1);
        startDownload(2);
        release.countDown();
        Intent install = installer();
        // CommonM.num indexes the ad that was shown, and its file is pk + ".apk" in the files
        // directory.
        File apk = new File(app.getFilesDir(), MyBmob.adlist.get(CommonM.num).pk + ".apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        //安装器读不了应用私有目录下的文件：只能经 content:// 并授权读取
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(APK, in.readAllBytes());
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A single request for trial.apk shows that the second start did not begin another
        // download.
        assertEquals(1, (int) hits.get("trial.apk"));
        assertEquals(100, CommonM.pb_downing.getProgress());
        assertFalse(CommonM.ad_dlg.isShowing());
        assertTrue(FileManagement.list.isEmpty());
    }

    @Test
    public void serviceWithoutUrlToastsAndDownloadsNothing() {
        Intent it = new Intent(app, DownAppService.class).putExtra("pk", "com.example.one");
        Robolectric.buildService(DownAppService.class, it).create().startCommand(0, 1);
        assertEquals("获取不到地址,可以上市场瞧瞧哦！", ShadowToast.getTextOfLatestToast());
        assertTrue(FileManagement.list.isEmpty());
    }

    @Test
    public void appKeptInFrontForItsTimeIsPaidOnce() throws Exception {
        String pk = "com.example.reward";
        files.put("AD", table(ad(pk)));
        // One counted second in front is enough for the reward.
        CommonD.Time = 1;
        open(true);
        win();
        shadowOf(app).clearNextStartedActivities();
        Intent it = startDownload(1);
        installer();
        PackageInfo info = new PackageInfo();
        info.packageName = pk;
        // Installing the package ends the install wait, and making it the top activity of a
        // running task lets its seconds be counted.
        shadowOf(app.getPackageManager()).installPackage(info);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pk, pk + ".Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        waitFor(() -> CommonD.getPoint(app) == 30);
        assertEquals("好开心您能支持我们试用该产品！", ShadowToast.getTextOfLatestToast());
        // Downloading and installing the same package again must pay nothing more.
        Robolectric.buildService(DownAppService.class, it).create().startCommand(0, 2);
        installer();
        // 2.5 seconds is longer than the one-second poll, so the second reward wait has passed its
        // already-rewarded check before the points are read.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, CommonD.getPoint(app));
    }
}
