/*
 * Opens InventoryActivity and TermActivity through Robolectric and checks each title against a
 * fixed string and each body against the full UTF-8 text of an asset file. assertScreen builds
 * each screen, runs the checks and tears the screen down, and TermActivity is also checked for
 * closing on its back button.
 */
package com.cybezo.earthmap3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cybezo.earthmap3d.activity.InventoryActivity;
import com.cybezo.earthmap3d.privacyview.TermActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** InventoryActivity and TermActivity, opened with the extras the user tab gives them. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyScreensTest {

    @Test
    public void inventoryShowsTheListOfItsIndexUnderItsTitle() throws Exception {
        // index 0 selects the SDK sharing list and index 1 selects the personal information list;
        // each is checked against its own asset.
        assertScreen(InventoryActivity.class, new Intent().putExtra("index", 0),
                R.id.ain_txt_title, "第三方SDK信息共享清单", R.id.ain_privacy_content, "sdk_privacy.txt", false);
        assertScreen(InventoryActivity.class, new Intent().putExtra("index", 1),
                R.id.ain_txt_title, "个人信息收集清单", R.id.ain_privacy_content, "user_privacy.txt", false);
    }

    @Test
    public void termShowsAgreementOrPolicyAndBackCloses() throws Exception {
        assertScreen(TermActivity.class, new Intent().putExtra("type", "Term"),
                R.id.text_privacy_title, "用户协议", R.id.tv_content, "user_agreement.txt", true);
        assertScreen(TermActivity.class, new Intent().putExtra("type", "Privacy"),
                R.id.text_privacy_title, "隐私政策", R.id.tv_content, "privacy_policy.txt", true);
    }

    private static void assertScreen(Class<? extends Activity> screen, Intent extras, int titleId, String title,
                                     int contentId, String asset, boolean back) throws Exception {
        // The bare Intent only carries the extras; they are copied onto one that names the screen.
        Intent intent = new Intent(context(), screen).putExtras(extras);
        // setup() runs create, start and resume and makes the activity visible, so its views and
        // texts are ready to read.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        Activity activity = controller.get();
        assertEquals(title, ((TextView) activity.findViewById(titleId)).getText().toString());
        String expected;
        // The asset is read whole, so the body must match exactly, line breaks included.
        try (InputStream in = context().getAssets().open(asset)) {
            expected = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(expected, ((TextView) activity.findViewById(contentId)).getText().toString());
        // Only the TermActivity cases pass back = true; the inventory screens are not checked for
        // a back button.
        if (back) {
            activity.findViewById(R.id.FL_back).performClick();
            assertTrue(activity.isFinishing());
        }
        // Each screen is destroyed before the next call in the same test builds another one.
        controller.pause().stop().destroy();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
