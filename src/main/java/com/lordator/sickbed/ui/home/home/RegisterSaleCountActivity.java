/*
 * Two-tab screen for entering sales and targets: onCreate derives the current and previous month,
 * reads SALE_TYPE to pick which month each RegisterSaleCountFrag covers, and connects the pager to
 * the tab strip. updateTab keeps the selected tab's title larger.
 */
package com.lordator.sickbed.ui.home.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.ViewPagerAdapter;
import com.lordator.sickbed.bases.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.Calendar;

public class RegisterSaleCountActivity extends BaseActivity {

    public static final String SALE_TYPE = "SALE_TYPE";

    @BindView(R.id.vp)
    ViewPager viewPager;

    private RegisterSaleCountFrag[] frags;

    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_sale_count);
        ButterKnife.bind(this);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; for month 7, preMonth becomes 6
        // in the same year.
        int month = 1 + Calendar.getInstance().get(Calendar.MONTH);
        int preMonth;
        int preYear = year;
        if (month == 1) {
            // the month before January belongs to the previous year
            preMonth = 12;
            preYear = year - 1;
        } else {
            preMonth = month - 1;
        }
        // Defaults to 1 when the extra is absent, as when HomeFragment starts this screen without
        // extras.
        int saleType = getIntent().getIntExtra(SALE_TYPE, 1);
        // Type 1 shows both sales and targets for the previous month, with titles like 6月销量 and
        // 6月指标 when preMonth is 6.
        if (saleType == 1) {
            frags = new RegisterSaleCountFrag[]{
                    RegisterSaleCountFrag.getInstance(preMonth, preYear, 1),
                    RegisterSaleCountFrag.getInstance(preMonth, preYear, 2)
            };
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), frags);
            viewPager.setAdapter(viewPagerAdapter);
            tabLayout.setViewPager(viewPager, new String[]{preMonth + "月销量", preMonth + "月指标"});
        } else if (saleType == 2) {
            frags = new RegisterSaleCountFrag[]{
                    RegisterSaleCountFrag.getInstance(preMonth, preYear, 1),
                    RegisterSaleCountFrag.getInstance(month, year, 2)
            };
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), frags);
            viewPager.setAdapter(viewPagerAdapter);
            tabLayout.setViewPager(viewPager, new String[]{preMonth + "月销量", month + "月指标"});
        }
        // Sized once by hand because the listener below only reacts to later page changes.
        updateTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTab(position);
            }
        });
        // The listener is already attached, so setCurrentItem(1) for type 2 also enlarges the
        // second title.
        if (saleType == 1) {
            viewPager.setCurrentItem(0);
        } else if (saleType == 2) {
            viewPager.setCurrentItem(1);
        }
    }

    private void updateTab(int position) {
        // The loop bound 2 matches the two fragments built above; the selected title gets size 27
        // and the other gets 22.
        for (int i = 0; i < 2; i++) {
            if (position == i) {
                tabLayout.getTitleView(i).setTextSize(27);
            } else {
                tabLayout.getTitleView(i).setTextSize(22);
            }
        }
    }
}
