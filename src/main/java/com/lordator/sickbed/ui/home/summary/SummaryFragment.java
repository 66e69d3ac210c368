/*
 * Summary tab: a status-bar spacer sized at runtime sits above a SlidingTabLayout whose ViewPager
 * holds three WebViewFrag pages built from Common.getUrl(5), (6) and (7). A page-change listener
 * enlarges the selected tab's title and shrinks the others.
 */
package com.lordator.sickbed.ui.home.summary;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.ViewPagerAdapter;
import com.lordator.sickbed.bases.BaseFragment;
import com.lordator.sickbed.bases.WebViewFrag;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.utils.Utils;
import com.flyco.tablayout.SlidingTabLayout;

public class SummaryFragment extends BaseFragment {
    @BindView(R.id.v_status_bar)
    View statusBar;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    /**
     * Page order must match the three titles given to tabLayout, because updateTab indexes title
     * views up to this array's length.
     */
    private Fragment[] frags;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_summary;
    }

    @Override
    protected void initViews() {
        setStatusBar();
        frags = new Fragment[]{
                WebViewFrag.getInstance(Common.getUrl(5)),
                WebViewFrag.getInstance(Common.getUrl(6)),
                WebViewFrag.getInstance(Common.getUrl(7))
        };
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), frags);
        // A limit of 3 keeps all three web pages alive while swiping, so none is rebuilt and
        // reloaded.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTab(position);
            }
        });
        tabLayout.setViewPager(viewPager, new String[]{"每日销量", "周报", "月报"});
        // onPageSelected does not fire for the initial page, so the first tab is styled by hand.
        updateTab(0);
    }

    private void updateTab(int index) {
        for (int i = 0; i < frags.length; i++) {
            if (index == i) {
                // The selected title gets size 27 and the others get 20, in setTextSize's default
                // sp unit.
                tabLayout.getTitleView(i).setTextSize(27);
            } else {
                tabLayout.getTitleView(i).setTextSize(20);
            }
        }
    }

    private void setStatusBar() {
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // The placeholder's height matches the status bar so the tabs sit below it.
        params.height = Utils.calculateStatusBarHeight();
        statusBar.setLayoutParams(params);
    }
}
