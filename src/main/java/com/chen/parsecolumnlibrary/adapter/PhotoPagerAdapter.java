/*
 * Feeds a ViewPager with full-screen, zoomable PhotoViews for a list of image paths or URLs.
 * setData supplies the list. instantiateItem inflates a page with a progress bar and loads the
 * image through Picasso, and destroyItem removes the page. The progress bar is hidden whether the
 * load succeeds or fails.
 */
package com.chen.parsecolumnlibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.chen.parsecolumnlibrary.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
        private ArrayList<String> imagelist = null;
        /**
         * Static, so a single Picasso instance is created from the first adapter's context and
         * shared by every later adapter.
         */
        private static Picasso picasso;
        private Context context = null;
        private CloseLinsener closeLinsener = null;

        public PhotoPagerAdapter(final Context ctx) {
            context = ctx;
            if (picasso == null) {
                picasso = Picasso.with(ctx);
            }
        }

        public void setCloseLinsener(CloseLinsener closeLinsener) {
            this.closeLinsener = closeLinsener;
        }

        public void setData(ArrayList<String> imagelist) {
            this.imagelist = imagelist;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return imagelist != null ? imagelist.size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View imageLayout = View.inflate(container.getContext(), R.layout.pic_item_view, null);
            final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.pb);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.pv);
            imageView.setBackgroundColor(Color.parseColor("#000000"));
            String imgurl = imagelist.get(position);
            // A string without "http" is loaded as a local File and anything else as a URL. Both
            // show the error icon on failure and hide the spinner in either callback.
            if (!imgurl.contains("http")) {
                picasso.load(new File(imgurl)).error(R.mipmap.error_icon).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);
                    }
                });

            } else {
                picasso.load(imgurl).error(R.mipmap.error_icon).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

            // The inflated page is both the view added at full size and the key returned to the
            // pager. isViewFromObject compares by identity, and destroyItem casts the key back to
            // a View.
            container.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public interface CloseLinsener {
            void onClose();
        }
    }
