package com.cybezo.earthmap3d;

import static org.junit.Assert.*;

import android.content.Context;

import com.cybezo.earthmap3d.wxpay.utils.oCPXutil;
import com.hhw.da.Const;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import orderserver.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class OcpxTest {

    @Test
    public void reportsAreSignedAndReachTheAdHost() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The socket comes from OrderServer's SSL context, so the client must accept that
        // context's certificate before any request bytes arrive.
        try (ServerSocket adHost = OrderServer.sslContext().getServerSocketFactory().createServerSocket()) {
            // Set before bind so that a rerun soon after the last one can bind 443 while the old
            // port is still lingering.
            adHost.setReuseAddress(true);
            adHost.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443));
            // Each accept() below gives up after 5 s with SocketTimeoutException, so the test
            // fails when no report connects instead of hanging.
            adHost.setSoTimeout(5000);

            // before and after bracket the start call, so a timestamp stored by start must fall
            // between them.
            long before = System.currentTimeMillis();
            oCPXutil.start(context, "post");
            long after = System.currentTimeMillis();
            adHost.accept().close();
            // The ad host answers nothing: the failure is caught and logged on the request thread.
            waitForLog("oCPXutil", "(?s)httpPost exception, e = (?![0-9a-f]{32}$).*");

            // getPostData is called after start returned, yet its timestamp must lie within the
            // start call, so the body reuses the timestamp stored by start.
            JSONObject body = new JSONObject(oCPXutil.getPostData(context));
            long timestamp = body.getLong("timestamp");
            assertTrue(timestamp >= before && timestamp <= after);
            assertEquals(context.getPackageName(), body.getString("pkg"));
            assertEquals(7, body.getInt("dataType"));
            assertEquals(2, body.getInt("channel"));
            assertEquals(2, body.getInt("type"));
            assertEquals(1, body.getInt("ascribeType"));
            assertEquals(101097648, body.getInt("adId"));
            // Several bodies, so that digests with bytes below 0x10 (a leading zero) are among them.
            for (int i = 0; i < 20; i++) {
                // Appending i gives 20 different inputs, so some digests begin with a byte below
                // 0x10.
                String data = body.toString() + i;
                byte[] digest = MessageDigest.getInstance("MD5")
                        .digest((data + timestamp + "YOUR_SIGN_SECRET").getBytes(StandardCharsets.UTF_8));
                // BigInteger with signum 1 reads the digest as unsigned, and %032x pads with
                // zeros, so a digest starting 0x0a gives "0a…" and not "a…"; md5Java must use the
                // same stored timestamp and suffix.
                assertEquals(String.format("%032x", new BigInteger(1, digest)), oCPXutil.md5Java(data));
            }

            oCPXutil.start(context, "get");
            adHost.accept().close();
            // A dropped GET connection is logged under the tag httpGet, not oCPXutil.
            waitForLog("httpGet", "(?s)httpGet exception, e = .*");

            // The GET carries the values built for it.
            oCPXutil.start(context, "get");
            try (Socket report = adHost.accept()) {
                // Only the first line is read, which is the HTTP request line.
                String request = new BufferedReader(new InputStreamReader(report.getInputStream())).readLine();
                // The smallest valid reply: status 200 and a 2-byte body, which the client logs as
                // "feedback:ok".
                report.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes(StandardCharsets.UTF_8));
                waitForLog("httpGet", "feedback:ok");
                // Takes the digits between "&time=" and the next "&"; for
                // "...&time=1700&androidid..." it yields 1700.
                long time = Long.parseLong(request.replaceAll(".*&time=([0-9]+)&.*", "$1"));
                // The GET time is taken when this third report is built, so it cannot be earlier
                // than the end of the first start call.
                assertTrue(time >= after);
                // The whole request line is compared, with time taken from the request itself, so
                // only the other parameters and their order are fixed here.
                assertEquals("GET /api/uploadActiveData?channel=yyb&adid=101097648&oaid=" + Const.oaid_num
                        + "&time=" + time + "&androidid=9774d56d682e549c&pkg=" + context.getPackageName() + " HTTP/1.1", request);
            }
        }
    }

    /**
     * Polls up to 100 times at 50 ms (about 5 s) and asserts once more at the end, so a missing
     * log fails here.
     */
    private static void waitForLog(String tag, String regex) throws InterruptedException {
        for (int i = 0; i < 100 && !logged(tag, regex); i++) {
            Thread.sleep(50);
        }
        assertTrue(logged(tag, regex));
    }

    private static boolean logged(String tag, String regex) {
        // ShadowLog keeps every entry logged under the tag during the test, so any earlier match
        // also counts; matches() needs the whole message to fit the regex.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.matches(regex));
    }
}
