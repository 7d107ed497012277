/*
 * Sends an activation report for this app to a remote ad endpoint, either as a signed JSON POST or
 * as a GET with query parameters. start refreshes the shared static timestamp on the calling
 * thread, then runs postParam or getCheck on a new background thread. The POST path builds the
 * body with getPostData, signs it with md5Java and sends body, signature and timestamp together.
 * Both paths get a fresh client from getNewHttpClient and shut its connection manager down when
 * done. The request methods read timestamp, which stays 0 until start has run once.
 */
package com.cybezo.earthmap3d.wxpay.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.hhw.da.Const;
import com.cybezo.earthmap3d.privacyview.AppUtil;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class oCPXutil {


    /**
     * Only the tags "post" and "get" start a request; a null, empty or other tag still refreshes
     * the timestamp but sends nothing. The thread is never joined and its result is dropped.
     */
    public static void start(final Context context, String tag) {

        gettimes();
        if (tag != null && !tag.equals("")) {
            switch (tag) {
                case "post":
                    new Thread() {
                        public void run() {
                            postParam(context);
                        }
                    }.start();
                    break;

                case "get":
                    new Thread() {
                        public void run() {
                            getCheck(context);
                        }
                    }.start();
                    break;
            }
        }
    }

    /**
     * Milliseconds since the epoch, shared by every request method. It is written only by gettimes
     * under the class lock and read by getPostData, md5Java and getCheck.
     */
    private static long timestamp;

    private static synchronized void gettimes() {
        timestamp = System.currentTimeMillis();
        Log.e("oCPXutil", "timestamp = " + timestamp);
    }

    /**
     * 激活上报 post 的 JSON 数据，失败时返回 null
     */
    public static String getPostData(Context context) {
        JSONObject jsonObject = null;

        try {
            // encrypt returns null on failure, and org.json's put with a null value removes the
            // key, so the body then has no ouId instead of failing.
            String oaid = encrypt(Const.oaid_num);
            String pkg = context.getPackageName();
            jsonObject = new JSONObject();
            jsonObject.put("ouId", oaid);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("pkg", pkg);
            jsonObject.put("dataType", 7);
            jsonObject.put("channel", 2);
            jsonObject.put("type", 2);
            jsonObject.put("ascribeType", 1);
            jsonObject.put("adId", 101097648);
            Log.e("oCPXutil", "postParam = " + jsonObject);
            return jsonObject.toString();
        } catch (Exception e) {
            Log.e("Exception", "fail, ex = " + e.getMessage());
            return null;
        }
    }


    public static void postParam(Context context) {

        // postData can be null when building fails. The signature below is computed over exactly
        // this string, so the body must not change after signing. Body, signature and header are
        // built under the lock of gettimes, so a second start cannot change the timestamp between
        // them.
        String postData;
        String signature;
        long time;
        synchronized (oCPXutil.class) {
            postData = getPostData(context);
            signature = md5Java(postData);
            time = timestamp;
        }
        // Each call builds its own client, and the finally block shuts its connection manager down
        // even when execute throws.
        HttpClient client = getNewHttpClient();

        HttpPost post = new HttpPost("https://api.ads.heytapmobi.com/api/uploadActiveData");
        try {
            post.setHeader("signature", signature);
            post.setHeader("timestamp", String.valueOf(time));
            post.setHeader("Content-type", "application/json");
            StringEntity stringEntity = new StringEntity(postData);
            post.setEntity(stringEntity);

            HttpResponse response = client.execute(post);
            // A non-200 status is only logged; the body is still read and logged, and nothing is
            // retried or returned.
            if (response.getStatusLine().getStatusCode() != 200) {
                Log.e("oCPXutil", "httpPost status = " + response.getStatusLine().getStatusCode());
            }
            final String responseStr = new String(EntityUtils.toByteArray(response.getEntity()), "UTF-8");
            Log.e("oCPXutil", "httpPost status = " + responseStr);


        } catch (Exception e) {
            Log.e("oCPXutil", "httpPost exception, e = " + e.getMessage());
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
    }


    /**
     * Builds a client with HTTP/1.1, UTF-8 content charset, plain http on port 80 and https on 443
     * through SSLSocketFactoryEx. If any step throws, it falls back to a plain DefaultHttpClient,
     * so callers never get null.
     */
    private static HttpClient getNewHttpClient() {

        try {

            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

            // Loading with null input creates an empty keystore. It only goes to the parent
            // constructor, while the sockets come from the default-initialized TLS context inside
            // SSLSocketFactoryEx.
            trustStore.load(null, null);


            SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);

            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);


            HttpParams params = new BasicHttpParams();

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);


            SchemeRegistry registry = new SchemeRegistry();

            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

            registry.register(new Scheme("https", sf, 443));


            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);


            return new DefaultHttpClient(ccm, params);

        } catch (Exception e) {

            return new DefaultHttpClient();

        }

    }


    /**
     * 对 数据 + 时间戳 + 密钥 做 MD5 签名，返回小写十六进制
     */
    public static String md5Java(String str) {
        // The signed text is the input, then the decimal timestamp, then the secret. For input
        // "{}" and timestamp 1234567890123 the digest covers "{}1234567890123" followed by the
        // secret; a null input becomes the text "null".
        str += timestamp;
        str += "YOUR_SIGN_SECRET";

        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking turns the signed byte into 0 to 255, so byte -1 gives 255 and prints "ff".
            // Values under 16 get a leading zero, so byte 5 prints "05", and the 16-byte MD5
            // digest always yields 32 hex characters.
            int code = b & 0xff;
            if (code < 16) {
                sb.append(0);
            }
            sb.append(Integer.toHexString(code));
        }
        String returnStr = sb.toString();
        Log.e("oCPXutil", "httpPost exception, e = " + returnStr);
        return returnStr;
    }


    /**
     * AES in ECB mode with PKCS5 padding under the Base64-decoded key, returned as Base64. DEFAULT
     * encoding inserts line breaks, which the replaceAll calls strip into one line. Failures throw
     * instead of returning null as encrypt does.
     */
    public static String encode(byte[] input) throws GeneralSecurityException {
        byte[] raw = Base64.decode("YOUR_AES_KEY_BASE64", Base64.DEFAULT);
        SecretKeySpec key = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(input), Base64.DEFAULT).replaceAll("\r", "").replaceAll("\n", "");
    }


    // AES/ECB 加密后 Base64 编码，失败时返回 null
    public static String encrypt(String sSrc) {
        String key = "YOUR_AES_KEY_BASE64";
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // Padding rounds up to the next 16-byte block and always adds at least one byte. A
            // 20-byte input becomes 32 bytes of ciphertext, then 44 Base64 characters.
            byte[] encrypted = cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));//编码为utf-8格式
            return Base64.encodeToString(encrypted, Base64.NO_WRAP).replaceAll("\r", "").replaceAll("\n", "");
        } catch (Exception e) {
            Log.i("oCPXutil", "result:" + e);
            return null;
        }
    }


    // 提交http的get请求，底层get请求

    /**
     * 激活上报 get 请求，返回响应内容，失败时返回 null
     */
    public static byte[] getCheck(Context context) {

        HttpClient client = getNewHttpClient();
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        // 将表单的值放入nameValuePairList中

        String channel = AppUtil.getMetaDataFromApp(context);

        String pkg = context.getPackageName();

        nameValuePairList.add(new BasicNameValuePair("channel", channel));
        nameValuePairList.add(new BasicNameValuePair("adid", "101097648"));
        nameValuePairList.add(new BasicNameValuePair("oaid", Const.oaid_num));
        nameValuePairList.add(new BasicNameValuePair("time", String.valueOf(timestamp)));
        nameValuePairList.add(new BasicNameValuePair("androidid", "9774d56d682e549c"));
        nameValuePairList.add(new BasicNameValuePair("pkg", pkg));


        try {
            // 对表单数据进行编码
            UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
            // 使用EntityUtils的toString()方法获取表单内容
            String query = EntityUtils.toString(urlEncodedFormEntity);

            // 定义 get 请求
            HttpGet httpGet = new HttpGet("https" +
                    "://api.ads" +
                    ".heytapmobi" +
                    ".com/api" +
                    "/uploadActiveData" +
                    "?" + query);

            // 发送get请求
            HttpResponse response = client.execute(httpGet);
            // Returns the raw body bytes; the UTF-8 string is built only for the log. Any
            // exception from encoding through execute returns null.
            byte[] bytes = EntityUtils.toByteArray(response.getEntity());
            String result = new String(bytes, "UTF-8");
            Log.e("httpGet", "feedback:" + result);
            return bytes;
        } catch (Exception e) {
            Log.e("httpGet", "httpGet exception, e = " + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Creates every socket from its own TLS context, set up with the platform's default key
     * managers, trust managers and random source, instead of the parent's.
     */
    private static class SSLSocketFactoryEx extends SSLSocketFactory {



        /**
         * Field initializers run after super(truststore) returns and before the constructor body,
         * so the context exists when init is called.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,

                KeyStoreException, UnrecoverableKeyException {

            super(truststore);


            // 使用系统默认的证书校验
            sslContext.init(null, null, null);

        }


        @Override

        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {

            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            // A host name mismatch throws an IOException here, so the socket is not handed back to
            // the caller.
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;

        }


        @Override

        public Socket createSocket() throws IOException {

            return sslContext.getSocketFactory().createSocket();

        }


    }


}
