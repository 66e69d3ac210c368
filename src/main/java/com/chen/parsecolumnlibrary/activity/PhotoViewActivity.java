/*
 * Shows a swipeable gallery of image paths passed in the launching Intent under "data", opening at
 * the index passed under "position". onCreate runs initView, initData, initEvent and initAdapter
 * in that order: the views must be found before initData writes the page counter, and the list
 * must be filtered before the adapter receives it. Blank and "null" entries are dropped and the
 * start index is shifted to match, so the counter, the page listener and the adapter all work on
 * the same filtered list. The adapter calls back through onClose, which toggles the visibility of
 * rl_root.
 */
package com.chen.parsecolumnlibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.adapter.PhotoPagerAdapter;
import com.chen.parsecolumnlibrary.view.PhotoViewPager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoViewActivity extends Activity implements PhotoPagerAdapter.CloseLinsener {
    private PhotoViewPager mPV_photoView;
    private PhotoPagerAdapter photoPagerAdapter;
    private ArrayList<String> mImageData;
    private int mImagePosition;
    /**
     * Static, so the instance created on the first launch is reused by later launches instead of
     * being built again.
     */
    private static Picasso picasso;
    private ArrayList<String> mTemp;
    private RelativeLayout rl_root;
    private TextView tv_pager;
    private ImageView iv_left;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_photo_view2);
        initView();
        initData();
        initEvent();
        initAdapter();
    }

    private void initEvent() {
        mPV_photoView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first page reads 1/n; the size is that of the
                // filtered list, because initData replaced mImageData with it.
                tv_pager.setText((position + 1) + "/" + mImageData.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoViewActivity.this.finish();
            }
        });
    }

    private void initAdapter() {
        photoPagerAdapter = new PhotoPagerAdapter(this);
        photoPagerAdapter.setCloseLinsener(this);
        // mTemp, and so the adapter's data, stays null when the Intent carries no "data" list; the
        // counter is then left unset.
        photoPagerAdapter.setData(mTemp);
        mPV_photoView.setAdapter(photoPagerAdapter);
        // mImagePosition was moved onto the filtered mTemp in initData.
        mPV_photoView.setCurrentItem(mImagePosition);
    }

    private void initData() {
        if (picasso == null) {
            picasso = Picasso.with(this);
        }
        mImageData = getIntent().getStringArrayListExtra("data");
        mImagePosition = getIntent().getIntExtra("position", 0);
        if (mImageData != null) {
            mTemp = new ArrayList<>();
            for (int i = 0; i < mImageData.size(); i++) {
                String s = mImageData.get(i);
                // Example: data [a, "", b, "null", c] with position 4 keeps [a, b, c]; both
                // dropped indices are below 4, so the start index becomes 2, still pointing at c,
                // and the counter reads 3/3.
                if (!TextUtils.isEmpty(s) && !(s.equals("null"))) {
                    mTemp.add(mImageData.get(i));
                } else if (i < getIntent().getIntExtra("position", 0)) {
                    // the start position counts only the pictures kept
                    mImagePosition--;
                }
            }
            mImageData = mTemp;
            tv_pager.setText((mImagePosition + 1) + "/" + mTemp.size());
        }
    }

    private void initView() {
        mPV_photoView = (PhotoViewPager) findViewById(R.id.mPV_photo2);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        tv_pager = (TextView) findViewById(R.id.tv_pager);
        iv_left = (ImageView) findViewById(R.id.iv_left);
    }

    @Override
    public void onClose() {
        if (rl_root.isShown()) {
            rl_root.setVisibility(View.GONE);
        } else {
            rl_root.setVisibility(View.VISIBLE);
        }
    }
}
