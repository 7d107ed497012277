/*
 * Opens either the search page or the map page in a single frame, picked by the "index" extra.
 * Search results come back through onEarth, which sets the map position on earthFragment and swaps
 * the frame over to it. selectPage runs after setContentView because it replaces the contents of
 * amp_frame_layout.
 */
package com.cybezo.earthmap3d.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaeger.library.StatusBarUtil;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.databinding.ActivityMapsBinding;
import com.cybezo.earthmap3d.fragment.EarthFragment;
import com.cybezo.earthmap3d.fragment.SearchFragment;

public class MapsActivity extends AppCompatActivity implements SearchFragment.SearchEventListener{

    private ActivityMapsBinding mBinding;
    /**
     * Index 0 is the search page and index 1 is the map page, matching pageIndex.
     */
    private Fragment fragments[];
    private int pageIndex;
    private SearchFragment searchFragment = new SearchFragment();
    private EarthFragment earthFragment = new EarthFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        mBinding = ActivityMapsBinding.inflate(getLayoutInflater());
        fragments = new Fragment[]{searchFragment,earthFragment};
        // Values other than 0 or 1 match no case in selectPage, and the frame stays empty.
        pageIndex = getIntent().getIntExtra("index", 0);
        setContentView(mBinding.getRoot());
        selectPage();
    }

    private void initStatusBar() {
        //自定义透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //沉浸式设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);
    }

    private void selectPage(){
        switch (pageIndex){
            case 0:
                // The listener is registered only when the search page is shown. It survives the
                // later switch to the map page.
                searchFragment.setListener(this);
                FragmentTransaction transaction0 = getSupportFragmentManager().beginTransaction();
                Fragment fragment0 = fragments[0];
                // replace removes whatever fragment the frame held before, so only one page is
                // ever attached.
                transaction0.replace(R.id.amp_frame_layout, fragment0).show(fragment0).commit();
                break;
            case 1:
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                Fragment fragment1 = fragments[1];
                transaction1.replace(R.id.amp_frame_layout, fragment1).show(fragment1).commit();
                break;
        }
    }

    @Override
    public void onEarth(double longitude, double latitude) {
        // The location is set on the fragment instance before selectPage attaches it to the frame.
        earthFragment.setMapLocation(longitude,latitude,true);
        // Setting pageIndex to 1 first makes selectPage take its map branch.
        pageIndex = 1;
        selectPage();
    }
}
