/*
 * Checks the bottom-tab navigation widget in two settings: inside MainActivity, and built by hand
 * in a plain FragmentActivity. The first test starts MainActivity through MainActivityTest's
 * helper. It restores the static MainApp.permission_file afterwards, so the value MainActivity
 * sets does not leak into later tests. The second test first proves that build() rejects missing
 * or mismatched settings. It then builds a float-mode bar, attaches it and checks its layout,
 * colour, tab clicks, and the pager's animation and touch switches.
 */
package com.cybezo.libsenavigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cybezo.earthmap3d.MainActivityTest;
import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.activity.MainActivity;
import com.cybezo.libsenavigation.bean.NavigationMode;
import com.cybezo.libsenavigation.utils.DimensionUtil;
import com.cybezo.libsenavigation.widget.ExtViewPager;
import com.cybezo.libsenavigation.widget.SeNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/** SeNavigation in MainActivity, and one built here (build checks, float mode). */
@RunWith(RobolectricTestRunner.class)
public class SeNavigationTest {
    /**
     * Compares icons by the resource id Robolectric recorded for the drawable, not by the image
     * itself.
     */
    private static int icon(View nav, int id) {
        return shadowOf(((ImageView) nav.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mainActivityTabs() {
        // Saved before launch, because starting MainActivity overwrites the static.
        boolean file = MainApp.permission_file; // MainActivity sets it
        ActivityController<MainActivity> controller = MainActivityTest.startMain();
        try {
            SeNavigation nav = controller.get().findViewById(com.cybezo.earthmap3d.R.id.ama_nav_view);
            ExtViewPager pager = nav.findViewById(R.id.nav_view_pager);
            // Labels, colours and page switching: MainActivityTest; here the rest of what build() and a tap do.
            assertTrue(nav.findViewById(R.id.nav_btn_tab4).isShown());
            // The fourth tab button shows and the fifth stays hidden, so MainActivity's tabs fill
            // exactly four slots.
            assertFalse(nav.findViewById(R.id.nav_btn_tab5).isShown());
            // Normal mode: both lines, the pager ends above the bar.
            assertTrue(nav.findViewById(R.id.nav_split_line).isShown() && nav.findViewById(R.id.nav_bottom_line).isShown());
            // For a rule such as ABOVE, getRules() holds the anchor view's id, so this checks that
            // the pager is laid out above the tab group.
            assertEquals(R.id.nav_tab_group, ((RelativeLayout.LayoutParams) pager.getLayoutParams()).getRules()[RelativeLayout.ABOVE]);

            // A tap selects tab 3: its icon switches to the selected drawable, and tab 1's icon
            // goes back to its normal drawable.
            nav.findViewById(R.id.nav_btn_tab3).performClick();
            assertEquals(com.cybezo.earthmap3d.R.drawable.ic_scenic_sel, icon(nav, R.id.nav_img_icon3));
            assertEquals(com.cybezo.earthmap3d.R.drawable.ic_home_nor, icon(nav, R.id.nav_img_icon1));

            View bar = nav.findViewById(R.id.nav_tab_group);
            nav.hideNavigation();
            assertFalse(bar.isShown());
            nav.showNavigationAnim();
            assertTrue(bar.isShown() && bar.getAnimation() != null);
            // The animated hide reports the bar hidden right after the call, so visibility changes
            // at once rather than when an animation ends.
            nav.hideNavigationAnim();
            assertFalse(bar.isShown());
            nav.showNavigation();
            assertTrue(bar.isShown());
        } finally {
            // Runs even when an assertion fails, so the activity is torn down and the flag
            // restored in every case.
            controller.pause().stop().destroy();
            MainApp.permission_file = file;
        }
    }

    @Test
    public void buildChecksFloatModeAndPager() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Fragment> pages = Arrays.asList(new Fragment(android.R.layout.simple_list_item_1), new Fragment(android.R.layout.simple_list_item_1));
        // Each get() gives a fresh two-tab navigation with every required setting valid. Each
        // broken case below therefore changes exactly one setting.
        Supplier<SeNavigation> ready = () -> new SeNavigation(activity).setNorNavigIcons(new int[]{1, 2}).setSelNavigIcons(new int[]{3, 4})
                .setNavigLabels(new String[]{"一", "二"}).setFragments(pages).setFragmentManager(activity.getSupportFragmentManager());
        // An empty array or list counts as missing, just like null. Each of these five must make
        // build() throw NullPointerException.
        List<UnaryOperator<SeNavigation>> missing = Arrays.asList(n -> n.setNorNavigIcons(new int[0]), n -> n.setSelNavigIcons(null),
                n -> n.setNavigLabels(null), n -> n.setFragments(new ArrayList<>()), n -> n.setFragmentManager(null));
        // Here the settings are present but hold one entry against two tabs, which must give
        // IllegalArgumentException instead.
        List<UnaryOperator<SeNavigation>> mismatched = Arrays.asList(n -> n.setSelNavigIcons(new int[1]),
                n -> n.setNavigLabels(new String[1]), n -> n.setFragments(pages.subList(0, 1)));
        missing.forEach(broken -> assertThrows(NullPointerException.class, () -> broken.apply(ready.get()).build()));
        mismatched.forEach(broken -> assertThrows(IllegalArgumentException.class, () -> broken.apply(ready.get()).build()));

        // Float mode: no lines; a 60dp bar 10dp off the bottom, in its colour.
        List<Integer> clicks = new ArrayList<>();
        SeNavigation nav = ready.get().setNavigationMode(NavigationMode.SE_NAVIGATION_MODE_FLOAT)
                .setNavigationBgColor("#FF336699").setNavigEventListener(clicks::add);
        // build() must run before the view is attached. Idling the looper afterwards lays it out,
        // so the pager gets a real width.
        nav.build();
        activity.setContentView(nav);
        shadowOf(Looper.getMainLooper()).idle();
        View bar = nav.findViewById(R.id.nav_tab_group);
        assertFalse(nav.findViewById(R.id.nav_split_line).isShown() || nav.findViewById(R.id.nav_bottom_line).isShown());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        // dip2px turns 60dp and 10dp into pixels at the test density. RelativeLayout.TRUE in the
        // ALIGN_PARENT_BOTTOM slot means the bar is pinned to the bottom.
        assertEquals(Arrays.asList(DimensionUtil.dip2px(activity, 60), DimensionUtil.dip2px(activity, 10), RelativeLayout.TRUE),
                Arrays.asList(lp.height, lp.bottomMargin, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]));
        // "#FF336699" is parsed as ARGB and becomes the fill colour of the bar's background shape.
        assertEquals(0xFF336699, ((GradientDrawable) bar.getBackground()).getColor().getDefaultColor());
        nav.findViewById(R.id.nav_btn_tab2).performClick();
        // The listener gets the zero-based index of the tapped tab, so tab 2 reports 1.
        assertEquals(Arrays.asList(1), clicks);

        // ExtViewPager: the tab jumped; with animation it glides; noScroll ignores touches.
        ExtViewPager pager = nav.findViewById(R.id.nav_view_pager);
        assertTrue(pager.getWidth() > 0);
        // Page 1 starts one pager width to the right. scrollX equals the width only if the tab tap
        // jumped straight there without a scroll animation.
        assertEquals(pager.getWidth(), pager.getScrollX());
        pager.setNoAnimation(false);
        // With animation on, this starts a smooth scroll. The looper is not idled, so scrollX is
        // still at page 1.
        pager.setCurrentItem(0);
        assertEquals(pager.getWidth(), pager.getScrollX());
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // By default the pager ignores touches, so onTouchEvent answers false. Once noScroll is
        // off, the same touch is handled and it answers true.
        assertFalse(pager.onTouchEvent(down));
        pager.setNoScroll(false);
        assertTrue(pager.onTouchEvent(down));
    }
}
