/*
 * Home tab screen: initViews sizes a status-bar spacer, styles the toolbar's right text as a
 * dropdown label, and fills a two-page ViewPager of web views linked to a sliding tab strip.
 * Tapping that label opens RegisterSaleCountActivity without extras, so that activity falls back
 * to sale type 1.
 */
package com.lordator.sickbed.ui.home.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.ViewPagerAdapter;
import com.lordator.sickbed.bases.BaseFragment;
import com.lordator.sickbed.bases.WebViewFrag;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.ToolBar;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.Calendar;

public class HomeFragment extends BaseFragment{


    @BindView(R.id.v_status_bar)
    View statusBar;

    @BindView(com.lordator.rws_helper.R.id.toolbar)
    ToolBar toolBar;

    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;

    @BindView(R.id.vp)
    ViewPager vp;

    private ViewPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_task_district_manager;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setStatusBar();

        TextView tvRight = toolBar.getTvRight();
        tvRight.setCompoundDrawablePadding(Utils.dp2px(getContext(), 4));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, Utils.getDrawableWithIntrinsicBounds(R.mipmap.arrow_down), null);
        // The label names the previous month, the month the register opens on, with the arrow
        // drawable placed at its right end 4dp from the text.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        tvRight.setText((month == 0 ? 12 : month) + "月");
        tvRight.setTextColor(Color.parseColor("#333333"));
        tvRight.setTextSize(15);

        // Page i loads Common.getUrl(i + 1), and the title array below must stay in the same order
        // and length as these fragments.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), new Fragment[]{
                WebViewFrag.getInstance(Common.getUrl(1)),
                WebViewFrag.getInstance(Common.getUrl(2))
        });
        vp.setAdapter(pagerAdapter);
        vp.setOffscreenPageLimit(3);
        tabLayout.setViewPager(vp, new String[]{"数字化报告", "行为管理"});

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),RegisterSaleCountActivity.class));
            }
        });
    }

    private void setStatusBar() {
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // Only the height changes; setting the params back makes the view lay out again with the
        // new value.
        params.height = Utils.calculateStatusBarHeight();
        statusBar.setLayoutParams(params);
    }

}
