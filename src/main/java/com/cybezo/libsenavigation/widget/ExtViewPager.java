/*
 * A ViewPager whose swiping and page-change animation can each be switched off. With noScroll set,
 * both touch handlers return false, so the pager ignores drags and passes touches on to its
 * children. The noAnimation flag alone decides whether every setCurrentItem call scrolls smoothly
 * or jumps.
 */
package com.cybezo.libsenavigation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 扩展ViewPager
 */

public class ExtViewPager extends ViewPager {

    /**
     * Both flags default to false, so the pager behaves like a plain ViewPager until a setter is
     * called.
     */
    private boolean noScroll = false;
    private boolean noAnimation = false;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setNoAnimation(boolean noAnimation) {
        this.noAnimation = noAnimation;
    }

    public ExtViewPager(Context context) {
        super(context);
    }

    public ExtViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager neither handles nor claims the gesture, so a swipe never
        // changes the page.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // smoothScroll is ignored here; as below, noAnimation decides.
        super.setCurrentItem(item, !noAnimation);
    }

    /**
     * Like the two-argument form, this scrolls smoothly only when noAnimation is false.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, !noAnimation);
    }
}
