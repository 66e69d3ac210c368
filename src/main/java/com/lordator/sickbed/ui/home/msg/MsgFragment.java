/*
 * Hosts three message pages in a ViewPager under sliding tabs, and refreshes whichever page is
 * current when onStateChanged runs. frags is filled only by initViews, so onStateChanged needs
 * initViews to have run first.
 */
package com.lordator.sickbed.ui.home.msg;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.ViewPagerAdapter;
import com.lordator.sickbed.bases.BaseFragment;
import com.lordator.sickbed.utils.Utils;
import com.flyco.tablayout.SlidingTabLayout;

public class MsgFragment extends BaseFragment {
    @BindView(R.id.v_status_bar)
    View statusBar;
    @BindView(R.id.tl_msg)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_msg)
    ViewPager viewPager;

    private Fragment[] frags = null;
    private String currType, currProgram;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_msg;
    }

    @Override
    protected void initViews() {
        setStatusBar();
        // The titles (all, unread, read) line up by index with frags and the pager pages. The
        // second tab therefore holds TYPE_UN_READ (3) and the third holds TYPE_READ (2).
        String[] titles = {"全部", "未读", "已读"};
        frags = new Fragment[]{
                ItemMsgFrag.getInstance(ItemMsgFrag.TYPE_ALL),
                ItemMsgFrag.getInstance(ItemMsgFrag.TYPE_UN_READ),
                ItemMsgFrag.getInstance(ItemMsgFrag.TYPE_READ)
        };
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), frags);
        viewPager.setAdapter(adapter);
        // A limit of 3 exceeds the two neighbours any page can have, so ViewPager keeps all three
        // pages alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    protected void onStateChanged() {
        super.onStateChanged();
        // The pager's current index also indexes frags, because both use the same order.
        ItemMsgFrag frag = (ItemMsgFrag) frags[viewPager.getCurrentItem()];
        frag.refresh();
    }

    private void setStatusBar() {
        // Sizes the placeholder view to the status bar height so the tabs start below the status
        // bar.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = Utils.calculateStatusBarHeight();
        statusBar.setLayoutParams(params);
    }
}
