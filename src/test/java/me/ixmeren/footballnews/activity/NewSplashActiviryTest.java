/*
 * Robolectric tests run NewSplashActiviry against the local AppServer stub. Each test writes one
 * config line, starts the splash and waits for the activity it opens. The proxy system properties
 * route the app's plain-http requests to the stub, whatever host they name. The stub rereads the
 * file on every request, so one server serves all the tests.
 */
package me.ixmeren.footballnews.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class NewSplashActiviryTest {

    private static Path data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempFile("apps", ".tsv");
        System.setProperty("http.proxyHost", "127.0.0.1");
        // If a proxy port is already set, no server starts here and requests go to whatever
        // listens on that port. Otherwise port 0 lets the system pick a free port.
        if (System.getProperty("http.proxyPort") == null) {
            System.setProperty("http.proxyPort", "" + AppServer.start(0, data).getAddress().getPort());
        }
    }

    private Intent launch(String entry) throws Exception {
        // Overwrites the whole file, so only this entry can match a request.
        Files.writeString(data, entry);
        NewSplashActiviry splash = Robolectric.buildActivity(NewSplashActiviry.class).setup().get();
        Intent next = null;
        // Each round sleeps 20 ms of real time so OkHttp's thread can answer, then runs 100 ms of
        // main-looper time for posted callbacks and delays. After 200 rounds, about 4 s, it
        // returns null, and the caller's getComponent throws.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void normalEntryOpensMain() throws Exception {
        assertEquals(NewMainActivity.class.getName(), launch("4005\t火狐体育\t正常\t").getComponent().getClassName());
        // The splash's first log under tag "tag" must contain the AppID the stub sent.
        assertTrue(ShadowLog.getLogsForTag("tag").get(0).msg.contains("正常"));
    }

    @Test
    public void h5EntryOpensItsPage() throws Exception {
        String url = "http://m.appserver.example/h5";
        Intent web = launch("4005\t火狐体育\tH5\t" + url);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView view = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric's WebView records the requested URL, which shows that the "url" extra
        // reached loadUrl.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void unknownAppOrCodeOpensMain() throws Exception {
        // With another app name the stub finds no entry and answers 404, so the callback's onError
        // runs. With an unhandled AppID an answer does arrive. Both cases must still lead to the
        // main screen.
        assertEquals(NewMainActivity.class.getName(), launch("4005\t其他应用\t正常\t").getComponent().getClassName());
        assertEquals(NewMainActivity.class.getName(), launch("4005\t火狐体育\t停用\t").getComponent().getClassName());
    }
}
