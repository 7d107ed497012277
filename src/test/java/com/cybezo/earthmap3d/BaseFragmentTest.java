/*
 * Drives a BaseFragment subclass hosted in a bare FragmentActivity under Robolectric. It checks
 * the fragment's permission prompts, its four HTTP helpers and its loading dialog by what reaches
 * the overridden callbacks. Probe appends every dialogClick and permissionsResult to one list and
 * every networkResult to another, and the tests assert on those lists in arrival order. Permission
 * flows are walked step by step: show a prompt, tap its warrant button, read the explanation
 * dialog, then answer the system request by replaying its result intent. setUp clears the MainApp
 * permission statics before the host activity starts, and tearDown restores the values captured
 * when the test object was built.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cybezo.earthmap3d.bean.DialogType;
import com.cybezo.earthmap3d.bean.PermissionsResult;
import com.cybezo.earthmap3d.fragment.BaseFragment;
import com.cybezo.icondialog.DefaultIcon;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** BaseFragment's permission prompts, network helpers and loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    /**
     * WARRANT is the prompt button that accepts; TITLE is the title text of the explanation dialog
     * that follows it.
     */
    private static final int WARRANT = com.cybezo.icondialog.R.id.tdi_btn_warrant;
    private static final int TITLE = com.cybezo.permissiondialog.R.id.pdl_txt_title;
    /**
     * The platform's extra key for the asked permission names. answer reads it from the started
     * request intent and echoes it back in the result together with the grant codes.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** Records what the callbacks receive. */
    public static class Probe extends BaseFragment {
        /**
         * Holds strings of the form "isOk type" from dialogClick and PermissionsResult values. A
         * full grant therefore shows up as the pair "true TYPE_X" followed by X_RESULT_OK.
         */
        final List<Object> calls = new ArrayList<>();
        /**
         * Holds "code|status|data" strings. networkHelpers expects status 0 with the echoed body
         * on success, and status -1 with null data when the connection fails; sendAll polls its
         * size.
         */
        final List<String> net = new ArrayList<>();

        /**
         * No layout is needed; the probe only records callbacks.
         */
        @Override public View createView(LayoutInflater inflater, ViewGroup container) { return null; }
        @Override public void dialogClick(boolean isOk, DialogType type) { calls.add(isOk + " " + type); }
        @Override public void networkResult(int code, int status, String data) { net.add(code + "|" + status + "|" + data); }
        @Override public void permissionsResult(PermissionsResult result) { calls.add(result); }
    }

    /**
     * Captured at construction, before setUp clears the statics. JUnit builds a new test instance
     * for each test, so every test restores the values it found.
     */
    private final boolean[] flags = {MainApp.permission_file, MainApp.permission_contact, MainApp.permission_location,
            MainApp.permission_record, MainApp.permission_camera};
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private final Probe probe = new Probe();

    @Before
    public void setUp() {
        // Five falses, in the order setFlags assigns them, so each permission starts as not
        // granted.
        setFlags(new boolean[5]);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // commitNow attaches the probe synchronously, so it is added to the running activity
        // before the test body runs.
        activity.getSupportFragmentManager().beginTransaction().add(probe, "probe").commitNow();
    }

    @After
    public void tearDown() {
        // The activity is torn down first; only then are the global statics put back.
        controller.pause().stop().destroy();
        setFlags(flags);
    }

    /**
     * The index order is file, contact, location, record, camera, the same order as the flags
     * array.
     */
    private static void setFlags(boolean[] f) {
        MainApp.permission_file = f[0];
        MainApp.permission_contact = f[1];
        MainApp.permission_location = f[2];
        MainApp.permission_record = f[3];
        MainApp.permission_camera = f[4];
    }

    private static void idle(long ms) {
        // idleFor advances the paused main looper's clock and runs every task due within that
        // window. idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a button of the latest dialog; returns the latest after the tap. */
    private static Dialog tap(int id) {
        // Running the looper after the click lets any dialog posted by the click appear. If the
        // tap opens nothing new, the same dialog comes back, which closeDenialAndPermanentDenial
        // checks with assertSame.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(0);
        return ShadowDialog.getLatestDialog();
    }

    /** The user's answer to the pending request, delivered as the system does. */
    private void answer(boolean grant) {
        // Precondition: the fragment must have started a permission request for result, or .intent
        // throws on the null record.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(NAMES);
        int[] grants = new int[names.length];
        for (int i = 0; i < grants.length; i++) {
            // A grant only adds the permission to the shadow's granted set. grants[i] is read back
            // through checkSelfPermission, so a refusal yields PERMISSION_DENIED (-1) and a grant
            // PERMISSION_GRANTED (0).
            if (grant) shadowOf(activity.getApplication()).grantPermissions(names[i]);
            grants[i] = activity.checkSelfPermission(names[i]);
        }
        // The result goes through the activity's result path as the system would send it. The
        // following idle(0) lets the fragment's result callback run.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants));
        idle(0);
    }

    /** Prompt, warrant tap, explanation, system request, grant, result. */
    private void grantThrough(Runnable show, int icon, DialogType type, String title, PermissionsResult result, String... asked) {
        // The prompt icon is compared by the resource id its drawable was created from, so each
        // prompt must use the DefaultIcon matching its type.
        show.run();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(icon, shadowOf(((ImageView) prompt.findViewById(com.cybezo.icondialog.R.id.tdi_pme_img1))
                .getDrawable()).getCreatedFromResId());
        Dialog explain = tap(WARRANT);
        assertTrue(explain.isShowing());
        assertEquals(title, text(explain, TITLE));
        // The request is already on record while the explanation is still showing; it is checked
        // before the user answers.
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answer(true);
        assertFalse(explain.isShowing());
        // Only the last two entries are compared, because calls accumulates across the four
        // grantThrough runs in one test.
        assertEquals(Arrays.asList("true " + type, result), probe.calls.subList(probe.calls.size() - 2, probe.calls.size()));
    }

    @Test
    public void promptsAskTheSystemAndReportTheGrant() {
        grantThrough(probe::showContactDialog, DefaultIcon.ICON_CONTACT, DialogType.TYPE_CONTACT, "通讯录权限使用说明",
                PermissionsResult.CONTACT_RESULT_OK, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        grantThrough(probe::showLocationDialog, DefaultIcon.ICON_LOCATION, DialogType.TYPE_LOCATION, "位置权限使用说明",
                PermissionsResult.LOCATION_RESULT_OK, Manifest.permission.ACCESS_FINE_LOCATION);
        grantThrough(probe::showMicDialog, DefaultIcon.ICON_MIC, DialogType.TYPE_MIC, "录音权限使用说明",
                PermissionsResult.MIC_RESULT_OK, Manifest.permission.RECORD_AUDIO);
        grantThrough(probe::showCameraDialog, DefaultIcon.ICON_CAMERA, DialogType.TYPE_CAMERA, "相机权限使用说明",
                PermissionsResult.CAMERA_RESULT_OK, Manifest.permission.CAMERA);

        // The other location form: title is the body, msg the explanation's hint.
        MainApp.permission_location = false;
        // Location was granted in the run above, so the static is cleared and the rationale flag
        // set before the prompt is shown a second time.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        probe.showLocationDialog("需要位置", "用于定位到您所在的城市");
        assertEquals("需要位置", text(ShadowDialog.getLatestDialog(), com.cybezo.icondialog.R.id.tdi_note_content));
        assertEquals("用于定位到您所在的城市", text(tap(WARRANT), com.cybezo.permissiondialog.R.id.pdl_txt_hint));
    }

    @Test
    public void storageGoesThroughTheSettingsScreen() {
        // With the app op at MODE_DEFAULT, the all-files check falls back to whether
        // MANAGE_EXTERNAL_STORAGE is granted, and the loop toggles that permission.
        ShadowEnvironment.addExternalDir("external");
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                activity.getApplicationInfo().uid, activity.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // The first round refuses and the second grants.
        for (boolean grant : new boolean[]{false, true}) {
            probe.showStorageDialog();
            Dialog explain = tap(WARRANT);
            assertEquals("存储权限使用说明", text(explain, TITLE));
            // Storage opens the all-files-access settings screen for this package instead of
            // making a runtime request.
            Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
            assertEquals("package:" + activity.getPackageName(), settings.getDataString());
            if (grant) shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            // Settings returns RESULT_CANCELED with no data, so the fragment must judge by the
            // current grant state. That gives STORAGE_RESULT_FAIL, then STORAGE_RESULT_OK.
            shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
            idle(0);
            assertFalse(explain.isShowing());
        }
        assertEquals(Arrays.asList("true TYPE_STORAGE", PermissionsResult.STORAGE_RESULT_FAIL,
                "true TYPE_STORAGE", PermissionsResult.STORAGE_RESULT_OK), probe.calls);
    }

    @Test
    public void closeDenialAndPermanentDenial() {
        probe.showMicDialog();
        // Closing the prompt reports "false TYPE_MIC" and starts no request.
        tap(com.cybezo.icondialog.R.id.tdi_btn_close);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Refused; with a rationale, asked again.
        probe.showCameraDialog();
        tap(WARRANT);
        // The first refusal, without a rationale, still reports CAMERA_RESULT_FAIL. The rationale
        // is then set so the next prompt asks the system again.
        answer(false);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        probe.showCameraDialog();
        tap(WARRANT);
        answer(false);
        assertEquals(Arrays.asList("false TYPE_MIC", "true TYPE_CAMERA", PermissionsResult.CAMERA_RESULT_FAIL,
                "true TYPE_CAMERA", PermissionsResult.CAMERA_RESULT_FAIL), probe.calls);

        // Refused for good (state false, no rationale): a toast only.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // Here the warrant tap shows only a toast: no new dialog, no callback (calls stays at 5)
        // and no request started.
        probe.showCameraDialog();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertSame(prompt, tap(WARRANT));
        assertEquals("您已永久拒绝相机权限。请到系统设置手动授予！", ShadowToast.getTextOfLatestToast());
        assertEquals(5, probe.calls.size());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void networkHelpers() throws Exception {
        // Port 0 binds a free port. The handler echoes the method, query and body so each helper's
        // request shape appears in the data.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes())).getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // After sorting by code: 1 is a GET with the params in the query, 2 a POST with the
            // params as the body, 3 a POST with the params spliced into the URL and an empty body,
            // 4 a POST of the raw JSON string. "null" is the query when there is none.
            assertEquals(Arrays.asList("1|0|GET city=xian ", "2|0|POST null city=xian", "3|0|POST city=xian ",
                    "4|0|POST null {\"id\":7}"), sendAll("http://127.0.0.1:" + server.getAddress().getPort() + "/api", 1));
        } finally {
            server.stop(0);
        }
        int port; // a closed port
        // The socket closes on leaving the try, so the port is free and connections to it are
        // refused; every helper then reports -1 with null data.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        assertEquals(Arrays.asList("5|-1|null", "6|-1|null", "7|-1|null", "8|-1|null"), sendAll("http://127.0.0.1:" + port, 5));
    }

    /** The four helpers; waits up to 5 s for their replies. */
    private List<String> sendAll(String url, int code) throws InterruptedException {
        Map<String, String> params = Collections.singletonMap("city", "xian");
        probe.networkGetRequest(url, params, code);
        probe.networkPostRequest(url, params, code + 1);
        probe.networkPostSpliceRequest(url, params, code + 2);
        probe.networkPostRequest(url, "{\"id\":7}", code + 3);
        // Waits at most 5000 ms. Each pass sleeps, then runs the main looper so replies posted
        // there are delivered. It stops early once four replies are in; with fewer, the caller's
        // equality check fails.
        for (long end = System.currentTimeMillis() + 5000; probe.net.size() < 4 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle(0);
        }
        List<String> replies = new ArrayList<>(probe.net);
        probe.net.clear();
        // Sorting removes the dependence on which request finishes first. The codes run 1 to 8,
        // single digits, so string order equals numeric order.
        Collections.sort(replies);
        return replies;
    }

    @Test
    public void loadingDialog() {
        int text = com.cybezo.loadingdialog.R.id.ldl_loading_text;
        // Timeout notice, then an error; closes 1 s later.
        probe.showLoadingDialog("加载中", "加载超时，请稍后重试", 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(2900);
        assertEquals("加载中", text(dialog, text));
        idle(200);
        assertEquals("加载超时，请稍后重试", text(dialog, text));
        assertTrue(dialog.isShowing());
        // An error shows "加载失败(code)：message", here with 404. The close is scheduled for 1 s
        // later, not done at once.
        probe.steLoadingState(false, 404, "未找到");
        assertEquals("加载失败(404)：未找到", text(dialog, text));
        idle(1000);
        assertFalse(dialog.isShowing());

        // No timeout; success; close.
        probe.showLoadingDialog("加载中", "加载超时", 0);
        dialog = ShadowDialog.getLatestDialog();
        idle(30000);
        assertEquals("加载中", text(dialog, text));
        probe.steLoadingState(true, 0, null);
        assertEquals("加载成功", text(dialog, text));
        // Closing dismisses immediately, with no looper run needed.
        probe.closeLoadingDialog();
        assertFalse(dialog.isShowing());
    }
}
