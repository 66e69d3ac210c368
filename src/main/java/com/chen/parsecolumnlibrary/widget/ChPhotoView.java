/*
 * A photo section that shows images in a four-column grid, a tip line, and an upload row whose
 * taps go to the IScfl listener the host registers. The host supplies the grid's adapter through
 * setAdapter and shows or hides the upload row and a second tip through the PhotoType setters.
 * setMouldName builds three asset image paths and three localized test labels, then narrows both
 * to the entry that matches the form name.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.interfaces.PhotoType;

import java.util.ArrayList;

public class ChPhotoView extends LinearLayout implements PhotoType {
    private Context mContext;
    private View mRootView = null;
    private RecyclerView mPhotoRecycler;
    private LinearLayout ll_scfl;
    private TextView tv_phoht_tishi,tv_tishi,tv_tishi3;
    /**
     * Labels matched by index with mImageData: label i belongs to image i.
     */
    private ArrayList<String> ImageName;
    private IScfl iScfl;

    @Override
    public void setiScfl(IScfl iScfl) {
        this.iScfl = iScfl;
    }

    @Override
    public void setScflShow(boolean flags) {
        if (flags){
            ll_scfl.setVisibility(VISIBLE);
        }else {
            ll_scfl.setVisibility(GONE);
        }
    }

    @Override
    public void setShowTiShi3(boolean flags) {
        if (flags){
            tv_tishi3.setVisibility(VISIBLE);
        }else {
            tv_tishi3.setVisibility(GONE);
        }
    }

    private static final int REQUEST_IMAGE = 2;


    public ChPhotoView(Context context) {
        this(context,null);
    }

    public ChPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_layout_photo, this);
        initView(mRootView);
        initEvent();
    }

    private void initView(View rootView) {
        mPhotoRecycler = (RecyclerView) rootView.findViewById(R.id.mPhotoRecycler);
        ll_scfl = (LinearLayout) rootView.findViewById(R.id.ll_scfl);
        tv_phoht_tishi = (TextView) rootView.findViewById(R.id.tv_phoht_tishi);
        tv_tishi = (TextView) rootView.findViewById(R.id.tv_tishi);
        tv_tishi3 = (TextView) rootView.findViewById(R.id.tv_tishi3);
        // Four images per row.
        mPhotoRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
    }
    private void initEvent(){
        ll_scfl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (iScfl != null){
                    iScfl.onScflClick();
                }
            }
        });
    }
    @Override
    public void setAdapter(RecyclerView.Adapter adapter,int size){
        mPhotoRecycler.setAdapter(adapter);
        // Ends with the tip hidden when size is 0 and shown otherwise.
        if (size == 0){
            tv_tishi.setVisibility(GONE);
        }else {
            tv_tishi.setVisibility(GONE);
            tv_tishi.setVisibility(VISIBLE);
        }
    }
    @Override
    public void setTiShi(String text){
        Log.i("jsc", "setTiShi: "+text);
        // The text is set even when empty, so a hidden tip holds no leftover text.
        if (TextUtils.isEmpty(text)){
            tv_tishi.setVisibility(GONE);
        }else {
            tv_tishi.setVisibility(VISIBLE);
        }
        tv_tishi.setText(text);
    }

    private ArrayList<String> mImageData,mSelectPath;
    /**
     * 根据表单名设置图片以及内容
     */
    @Override
    public void setMouldName(String mouldName) {

        initImageName(mouldName);

    }

    private void initImageName(String mouldName) {
        mImageData = new ArrayList<>();
        String path = "";
        for (int i=0;i<3;i++){
            path = "file:///android_asset/"+""+i+".jpg";
            mImageData.add(path);
        }
        ImageName = new ArrayList<>();
        ImageName.add(getContext().getString(R.string.liver_function_detection));
        ImageName.add(getContext().getString(R.string.renal_function_detection));
        ImageName.add(getContext().getString(R.string.routine_blood_test));
        String substring = "";
        // Only names longer than four characters are cut, to their first three: "ABCDEF" gives
        // "ABC". Shorter names leave substring empty, and since every string contains "", the
        // first label then matches.
        if (mouldName.length() > 4){
            substring = mouldName.substring(0, 3);
        }
        for (int i=0;i<ImageName.size();i++){
            Log.i("jsc", "initImageName: "+substring);

            // The first label containing the substring replaces both lists with one entry:
            // mouldName and the image at that index. Both lists then hold one item, so the loop
            // ends.
            if ((ImageName.get(i).toString().contains(substring))){
                ImageName.clear();
                ImageName.add(mouldName);
                path = mImageData.get(i);
                mImageData.clear();
                mImageData.add(path);
            }
        }
        // The upload row is shown whether or not a label matched.
        ll_scfl.setVisibility(VISIBLE);
    }

    /**
     * Set through setiScfl; called when the upload row is tapped.
     */
    public interface IScfl{
        void onScflClick();
    }
}
