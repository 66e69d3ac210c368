/*
 * Shows one or more web pages as swipeable tabs. The intent's URLS list gives one WebViewFrag per
 * URL, and POSITION picks the page shown first. Each tab starts with a placeholder title that its
 * fragment later replaces through setTitle. The selected tab's text is enlarged on every page
 * change. The back key and the toolbar's left icon both step back in the current page's history
 * first, and only then leave the screen.
 */
package com.lordator.sickbed.bases;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.App;
import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.ViewPagerAdapter;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.ToolBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class WebActivity extends BaseActivity {
    public static final String URLS = "URLS";
    public static final String POSITION = "POSITION";
    @BindView(com.lordator.rws_helper.R.id.toolbar)
    ToolBar toolBar;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    private WebViewFrag[] frags;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这里传入带有对应URL的List，每个URL对应一个页面
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        // With a missing or empty URL list the screen closes at once. Returning here leaves frags
        // null and skips all further setup.
        if (urls == null || urls.size() == 0) {
            Utils.showToast("缺少url");
            finish();
            return;
        }
        // Defaults to the first page when absent.
        int position = getIntent().getIntExtra(POSITION, 0);
        toolBar.getLeftIm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        Logger.json(App.getGson().toJson(urls));
        frags = new WebViewFrag[urls.size()];
        String[] titles = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            // a recreated screen keeps the pages the pager restored, so back and titles reach them
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i);
            frags[i] = restored instanceof WebViewFrag ? (WebViewFrag) restored : WebViewFrag.getInstance(urls.get(i));
            titles[i] = "加载中";
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), frags);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTab(position);
            }
        });
        tabLayout.setViewPager(viewPager, titles);
        // An index past the last page falls back to 0; for example, POSITION 4 with three URLs
        // opens the first page.
        if (position > frags.length - 1) {
            position = 0;
        }
        viewPager.setCurrentItem(position);
        // onPageSelected does not fire when the pager is already on the starting page, so tab
        // sizes are applied here directly.
        updateTab(position);
    }

    /**
     * frag must be one of frags, because its index in the array picks the tab. The title is set
     * and colored black.
     */
    public void setTitle(WebViewFrag frag, String title) {
        TextView titleView = tabLayout.getTitleView(Arrays.asList(frags).indexOf(frag));
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
    }

    private void updateTab(int position) {
        //选中的tab字号放大，其余恢复
        for (int i = 0; i < frags.length; i++) {
            if (position == i) {
                // Sizes 27 and 20 are in sp, the unit TextView.setTextSize(float) uses.
                tabLayout.getTitleView(i).setTextSize(27);
            } else {
                tabLayout.getTitleView(i).setTextSize(20);
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // A page's back returns false when its WebView has no history; only then does the default
        // back close the screen.
        if (frags.length == 1) {
            if (!frags[0].back()) super.onBackPressed();
        } else {
            if (!frags[viewPager.getCurrentItem()].back()) super.onBackPressed();
        }
    }
}
