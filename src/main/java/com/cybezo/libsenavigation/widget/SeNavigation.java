/*
 * Builds a bottom tab bar of up to five tabs above a pager of fragments. Construction inflates the
 * layout and caches its five icon, label and button slots. Callers then chain the setters to
 * supply parallel arrays of labels, selected icons and normal icons, plus the fragments and a
 * FragmentManager, and must call build last. build checks the inputs, applies the mode and colors,
 * fills the first tabs and attaches the pager adapter. Each tab click then restyles the tabs,
 * switches the page and notifies the listener.
 */
package com.cybezo.libsenavigation.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lihang.ShadowLayout;
import com.cybezo.libsenavigation.R;
import com.cybezo.libsenavigation.adapter.ViewPagerAdapter;
import com.cybezo.libsenavigation.bean.NavigationMode;
import com.cybezo.libsenavigation.listener.NavigEventListener;
import com.cybezo.libsenavigation.utils.DimensionUtil;

import java.util.List;

public class SeNavigation extends FrameLayout implements View.OnClickListener {

    /**
     * Root of the inflated layout, holding the pager, tab group and divider lines; it is the only
     * child added to this frame.
     */
    private RelativeLayout contentView;
    /**
     * initView turns off swiping and page animation, so the page changes only through tab clicks
     * and switches at once.
     */
    private ExtViewPager viewPager;
    private ShadowLayout tabGroup;
    private View bottomLine;
    private View topLine;

    /**
     * Five fixed slots, where index i is tab i, filled in initView from the layout ids; they cap
     * the tab count at five.
     */
    private ImageView[] icons;
    /**
     * Stays null until setIconPadding is called; build applies it only when it is set.
     */
    private int[] iconPaddings;
    private TextView[] labels;
    private LinearLayout[] buttons;

    /**
     * The tab inputs are indexed by tab position, and build requires fragments, labels, selected
     * icons and normal icons to have the same length.
     */
    private List<Fragment> fragments;
    private String[] navigLabels;
    private int[] selNavigIcons;
    private int[] norNavigIcons;
    /**
     * Default ARGB colors, used unless a setter replaces them before build.
     */
    private int norTextColor = 0xFF8A8A8A;
    private int selTextColor = 0xFFFFFFFF;

    private int navigationBgColor = 0xFFFFFFFF;

    private ViewPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * If this is never set, build changes no layout positions and the XML placement stays.
     */
    private NavigationMode navigationMode;
    /**
     * Optional; onClick checks it for null before calling it.
     */
    private NavigEventListener navigEventListener;

    private Context context;


    /**
     * Loaded once in initAnimation and reused by every animated show or hide.
     */
    private Animation animationShow;
    private Animation animationHide;

    /**
     * All four constructors keep the context for the dp conversions in build and run the same
     * initView.
     */
    public SeNavigation(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public SeNavigation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public SeNavigation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    public SeNavigation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {

        // Inflated without a parent and attached at the end with addView, so it gets this frame's
        // default layout params.
        contentView = (RelativeLayout) View.inflate(context, R.layout.navigation_main_layout, null);

        ImageView img1 = contentView.findViewById(R.id.nav_img_icon1);
        ImageView img2 = contentView.findViewById(R.id.nav_img_icon2);
        ImageView img3 = contentView.findViewById(R.id.nav_img_icon3);
        ImageView img4 = contentView.findViewById(R.id.nav_img_icon4);
        ImageView img5 = contentView.findViewById(R.id.nav_img_icon5);

        TextView txt1 = contentView.findViewById(R.id.nav_txt_label1);
        TextView txt2 = contentView.findViewById(R.id.nav_txt_label2);
        TextView txt3 = contentView.findViewById(R.id.nav_txt_label3);
        TextView txt4 = contentView.findViewById(R.id.nav_txt_label4);
        TextView txt5 = contentView.findViewById(R.id.nav_txt_label5);

        LinearLayout btn1 = contentView.findViewById(R.id.nav_btn_tab1);
        LinearLayout btn2 = contentView.findViewById(R.id.nav_btn_tab2);
        LinearLayout btn3 = contentView.findViewById(R.id.nav_btn_tab3);
        LinearLayout btn4 = contentView.findViewById(R.id.nav_btn_tab4);
        LinearLayout btn5 = contentView.findViewById(R.id.nav_btn_tab5);

        topLine = contentView.findViewById(R.id.nav_split_line);
        bottomLine = contentView.findViewById(R.id.nav_bottom_line);
        tabGroup = contentView.findViewById(R.id.nav_tab_group);

        viewPager = contentView.findViewById(R.id.nav_view_pager);
        // Together these make the pager follow only the setCurrentItem calls from onClick, with no
        // swipe and no smooth scroll.
        viewPager.setNoScroll(true);
        viewPager.setNoAnimation(true);

        // Grouping the views by index lets build and onClick reach tab i through icons[i],
        // labels[i] and buttons[i].
        icons = new ImageView[]{img1, img2, img3, img4, img5};
        labels = new TextView[]{txt1, txt2, txt3, txt4, txt5};
        buttons = new LinearLayout[]{btn1, btn2, btn3, btn4, btn5};

        addView(contentView);

        initAnimation(context);
    }

    private void initAnimation(Context context) {
        animationShow = AnimationUtils.loadAnimation(context, R.anim.main_navig_show);
        animationHide = AnimationUtils.loadAnimation(context, R.anim.main_navig_hide);
    }

    /**
     * 显示导航栏
     */
    public void showNavigationAnim() {
        // Animates the tab group and makes it visible; the pager's layout is not changed.
        tabGroup.startAnimation(animationShow);
        tabGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏导航栏
     */
    public void hideNavigationAnim() {
        // Starts the hide animation and then sets the group to GONE, which frees its layout space.
        tabGroup.startAnimation(animationHide);
        tabGroup.setVisibility(View.GONE);
    }

    /**
     * 显示导航栏
     */
    public void showNavigation(){
        tabGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏导航栏
     */
    public void hideNavigation(){
        tabGroup.setVisibility(View.GONE);
    }

    /**
     * 设置ViewPager页面
     */
    public SeNavigation setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    /**
     * 设置导航标签
     */
    public SeNavigation setNavigLabels(String[] navigLabels) {
        this.navigLabels = navigLabels;
        return this;
    }

    /**
     * 设置选中的导航图标
     */
    public SeNavigation setSelNavigIcons(int[] selNavigIcons) {
        this.selNavigIcons = selNavigIcons;
        return this;
    }

    /**
     * 设置未选中的导航图标
     */
    public SeNavigation setNorNavigIcons(int[] norNavigIcons) {
        this.norNavigIcons = norNavigIcons;
        return this;
    }

    /**
     * 设置未选中的标签色
     */
    public SeNavigation setNorTextColor(String norTextColor) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse, so a bad value fails here rather
        // than in build.
        this.norTextColor = Color.parseColor(norTextColor);
        return this;
    }

    /**
     * 设置选中的标签色
     */
    public SeNavigation setSelTextColor(String selTextColor) {
        this.selTextColor = Color.parseColor(selTextColor);
        return this;
    }

    /**
     * 设置导航栏背景色
     */
    public SeNavigation setNavigationBgColor(String navigationBgColor) {
        this.navigationBgColor = Color.parseColor(navigationBgColor);
        return this;
    }

    /**
     * 设置选中的标签色
     */
    public SeNavigation setSelTextColor(@ColorInt int selTextColor) {
        // The int overloads store the color as given, alpha included, for example 0xFF8A8A8A.
        this.selTextColor = selTextColor;
        return this;
    }

    /**
     * 设置未选中的标签色
     */
    public SeNavigation setNorTextColor(@ColorInt int norTextColor) {
        this.norTextColor = norTextColor;
        return this;
    }

    /**
     * 设置导航栏背景色
     */
    public SeNavigation setNavigationBgColor(@ColorInt int navigationBgColor) {
        this.navigationBgColor = navigationBgColor;
        return this;
    }

    /**
     * 设置 FragmentManager to viewPager adapter
     */
    public SeNavigation setFragmentManager(FragmentManager fragmentManager) {
        // Required by build, which passes it to the pager adapter.
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * 设置图标内边距
     */
    public SeNavigation setIconPadding(int tab1, int tab2, int tab3, int tab4, int tab5) {
        // The values go straight to setPadding, so they are pixels, and each icon gets the same
        // value on all four sides.
        this.iconPaddings = new int[]{tab1, tab2, tab3, tab4, tab5};
        return this;
    }

    /**
     * 设置导航栏模式
     */
    public SeNavigation setNavigationMode(NavigationMode navigationMode) {
        // build is the only place that reads this, so it must be set before build runs.
        this.navigationMode = navigationMode;
        return this;
    }

    /**
     * 设置导航监听器
     */
    public SeNavigation setNavigEventListener(NavigEventListener navigEventListener) {
        this.navigEventListener = navigEventListener;
        return this;
    }

    /**
     * Call this after all required setters; setters called later have no visible effect until
     * build runs again.
     */
    public void build() {
        // An empty array also raises NullPointerException, not only a null one.
        if (null == norNavigIcons || 0 >= norNavigIcons.length)
            throw new NullPointerException("NorIcons array is null or length is 0");

        if (null == selNavigIcons || 0 >= selNavigIcons.length)
            throw new NullPointerException("SelIcons array is null or length is 0");

        if (null == navigLabels || 0 >= navigLabels.length)
            throw new NullPointerException("NavigLabels array is null or length is 0");

        if (null == fragments || 0 >= fragments.size())
            throw new NullPointerException("Fragments list is null or size is 0");

        if (null == fragmentManager)
            throw new NullPointerException("FragmentManager not set");

        // All inputs must match the normal icon count; for example, 4 fragments with 3 labels
        // stops here with IllegalArgumentException.
        if (selNavigIcons.length != norNavigIcons.length)
            throw new IllegalArgumentException("SelNavigIcons have different length than NorIcons");

        if (navigLabels.length != norNavigIcons.length)
            throw new IllegalArgumentException("NavigLabels have different length than NorIcons");

        if (fragments.size() != norNavigIcons.length)
            throw new IllegalArgumentException("Fragments have different size than NorIcons");

        // More than five tabs is only logged; the loop below runs to min(size, 5), so tabs 6 and
        // up are never shown or clickable.
        if (fragments.size() > 5)
            Log.e("SeNavigation", "The maximum number of tabs is 5,Exceeded tabs are hidden");


        // 设置导航栏背景色
        tabGroup.setLayoutBackground(navigationBgColor);

        // 设置导航栏模式
        if (navigationMode==NavigationMode.SE_NAVIGATION_MODE_FLOAT) {
            // Floating mode hides both lines and makes the bar 60dp high, inset 10dp on every
            // side, with 10dp corners and pinned to the bottom.
            topLine.setVisibility(GONE);
            bottomLine.setVisibility(GONE);

            // Copying the current params keeps the other fields from the layout before the width,
            // height, margins and rule are overwritten.
            RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(tabGroup.getLayoutParams());
            flp.width = LayoutParams.MATCH_PARENT;
            flp.height = DimensionUtil.dip2px(context, 60F);

            flp.setMargins(
                    DimensionUtil.dip2px(context, 10F),
                    DimensionUtil.dip2px(context, 10F),
                    DimensionUtil.dip2px(context, 10F),
                    DimensionUtil.dip2px(context, 10F));
            flp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tabGroup.setCornerRadius(DimensionUtil.dip2px(context, 10F));
            tabGroup.setLayoutParams(flp);
        }else if(navigationMode==NavigationMode.SE_NAVIGATION_MODE_NORMAL){
            // Normal mode shows both lines and places the pager above the tab group, so the bar
            // does not cover the pages.
            topLine.setVisibility(VISIBLE);
            bottomLine.setVisibility(VISIBLE);

            //重新布置ViewPager布局，避开导航栏
            RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(viewPager.getLayoutParams());
            flp.width = LayoutParams.MATCH_PARENT;
            flp.addRule(RelativeLayout.ABOVE, R.id.nav_tab_group);
            viewPager.setLayoutParams(flp);

        }

        // 布置导航栏子项
        for (int i = 0; i < Math.min(fragments.size(), 5); i++) {
            // The tag carries the index that onClick reads back with an int cast; for example, 3
            // fragments give tags 0, 1 and 2, and slots 3 and 4 get no tag or listener.
            buttons[i].setTag(i);
            icons[i].setImageResource(norNavigIcons[i]);
            buttons[i].setOnClickListener(this);
            labels[i].setText(navigLabels[i]);
            labels[i].setTextColor(norTextColor);
            // Only the used slots are made visible here; the other slots keep the visibility the
            // layout gives them.
            buttons[i].setVisibility(VISIBLE);
        }

        // 设置内边距
        if (null != iconPaddings)
            for (int i = 0; i < icons.length; i++)
                icons[i].setPadding(iconPaddings[i], iconPaddings[i], iconPaddings[i], iconPaddings[i]);

        // ViewPager页面填充
        pagerAdapter = new ViewPagerAdapter(fragmentManager, this.fragments);
        // A new adapter replaces any earlier one each time build runs.
        viewPager.setAdapter(pagerAdapter);

        // 默认选中第一个导航子项
        icons[0].setImageResource(this.selNavigIcons[0]);
        // Marks tab 0 as selected to match the pager's first page; the listener is not called for
        // this default.
        labels[0].setTextColor(selTextColor);


    }

    @Override
    public void onClick(View v) {
        // Only the buttons registered in build call this, so the tag is an index below
        // min(fragments.size(), 5).
        int position = (int) v.getTag();
        // Resets every used tab to its normal look before marking the clicked one, so only one tab
        // looks selected; for example, clicking tag 2 with 3 tabs resets tabs 0 to 2, then
        // highlights tab 2.
        for (int i = 0; i < Math.min(fragments.size(), icons.length); i++) {
            icons[i].setImageResource(norNavigIcons[i]);
            labels[i].setTextColor(norTextColor);
        }

        icons[position].setImageResource(selNavigIcons[position]);
        labels[position].setTextColor(selTextColor);

        // Because noAnimation is set, the pager jumps straight to the page.
        viewPager.setCurrentItem(position);
        // The listener fires after the page switch on every click, including a click on the tab
        // already selected.
        if (navigEventListener != null)
            navigEventListener.onNavigItemClick(position);
    }
}
