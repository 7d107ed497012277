/*
 * Drives the library's three dialogs over a Robolectric activity. Each test builds a dialog with
 * its chained setters, shows it, then reads its views back and taps its buttons. Listener calls go
 * into calls, so their order can be checked at the end. Every view lookup re-fetches the dialog
 * Robolectric saw shown last, so dialog always means the one most recently shown.
 */
package com.cybezo.icondialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybezo.icondialog.bean.DialogListBean;
import com.cybezo.icondialog.listener.IconDialogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The library's three dialogs over an activity, used through their buttons. */
@RunWith(RobolectricTestRunner.class)
public class IconDialogTest {
    /**
     * setup() takes the activity through create, start and resume, so the dialogs have a live
     * window to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<Object> calls = new ArrayList<>();
    private Dialog dialog;

    /**
     * Call only after show(). It stores the dialog it found, so a later dialog.isShowing() checks
     * the same dialog the views came from.
     */
    private <T extends View> T view(int id) {
        dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Robolectric's shadow records the resource id the drawable was loaded from, so icons are
     * compared by id rather than by image.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void iconDialog() {
        IconDialogListener listener = new IconDialogListener() {
            @Override public void onWarrantClick() { calls.add("warrant"); }
            @Override public void onCloseClick() { calls.add("close"); }
        };
        new IconDialog(activity).setWarrantText("去授权").setHeadIcon(DefaultIcon.ICON_STORAGE, DefaultIcon.ICON_CAMERA)
                .setContent("需要存储和相机权限").setContentGravity(Gravity.CENTER).setListener(listener).show();
        // With two head icons the second one lands in the second slot, and the third slot stays
        // hidden.
        assertEquals(DefaultIcon.ICON_CAMERA, icon(R.id.tdi_pme_img2));
        assertFalse(view(R.id.tdi_pme_img3).isShown());
        assertEquals("需要存储和相机权限", text(R.id.tdi_note_content));
        assertEquals(Gravity.CENTER, ((TextView) view(R.id.tdi_note_content)).getGravity());
        assertEquals("去授权", text(R.id.tdi_btn_warrant));
        // One tap both records "warrant" and dismisses the dialog.
        view(R.id.tdi_btn_warrant).performClick();
        assertFalse(dialog.isShowing());

        // Three icons make the third slot show. Without setWarrantText, the button keeps its
        // default text.
        new IconDialog(activity).setHeadIcon(DefaultIcon.ICON_INFO, DefaultIcon.ICON_VIP, DefaultIcon.ICON_MIC).setListener(listener).show();
        assertTrue(view(R.id.tdi_pme_img3).isShown());
        assertEquals("确定", text(R.id.tdi_btn_warrant));
        view(R.id.tdi_btn_close).performClick();
        assertFalse(dialog.isShowing());
        // Both listener methods fired, in tap order, across the two dialogs.
        assertEquals(Arrays.asList("warrant", "close"), calls);
    }

    @Test
    public void doubleEditDialog() {
        // As the asserts show, setOnlyNumber(1) makes the first (title) field numeric, and
        // setOnlyNumber(0) makes the content field numeric.
        new DoubleEditDialog(activity).setEditTitle("账号", "备注")
                .setOnlyNumber(1).setListener((a, b) -> calls.add(a + "|" + b)).show();
        EditText first = view(R.id.ddi_title_edit), second = view(R.id.ddi_content_edit);
        assertEquals("账号备注", text(R.id.ddi_edit_title) + text(R.id.ddi_edit_content));
        assertEquals(InputType.TYPE_CLASS_NUMBER, first.getInputType());
        assertNotEquals(InputType.TYPE_CLASS_NUMBER, second.getInputType());

        // Only the first field is required.
        second.setText("备用");
        // Submitting with only the second field filled shows the error hint and keeps the dialog
        // open.
        view(R.id.ddi_btn_submit).performClick();
        assertEquals("内容不能为空", text(R.id.ddi_edit_hint));
        assertTrue(dialog.isShowing());
        // Typing into the first field clears the hint at once, without another submit.
        first.setText("10086");
        assertEquals("", text(R.id.ddi_edit_hint));
        // An empty second field is accepted. The listener gets "10086" and "", which the lambda
        // joins to "10086|".
        second.setText("");
        view(R.id.ddi_btn_submit).performClick();
        assertEquals(Arrays.asList("10086|"), calls);
        assertFalse(dialog.isShowing());

        // No listener is set here, and the close button still dismisses.
        new DoubleEditDialog(activity).setOnlyNumber(0).show();
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) view(R.id.ddi_content_edit)).getInputType());
        view(R.id.ddi_btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listDialog() {
        new ListDialog(activity).setHeadIcon(DefaultIcon.ICON_EDIT, DefaultIcon.ICON_DELETE)
                .setListData(Arrays.asList(new DialogListBean("编辑"), new DialogListBean("删除"), new DialogListBean("分享")))
                .setListListener(calls::add).show();
        // Running the main looper performs the pending layout that fills the ListView with rows.
        // Without it, the child checks below would find no rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DefaultIcon.ICON_DELETE, icon(R.id.tdl_pme_img2));
        assertTrue(view(R.id.tdl_pme_img2).isShown());
        ListView list = view(R.id.tdl_data_list);
        assertEquals(3, list.getChildCount());
        assertEquals("删除", ((TextView) list.getChildAt(1).findViewById(R.id.dli_item_text)).getText().toString());
        // Rows report their zero-based position in tap order, so tapping the third and then the
        // first row gives [2, 0].
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(2, 0), calls);
        view(R.id.tdl_btn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
