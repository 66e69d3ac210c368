/*
 * Displays an OCR field as a title, a placeholder result text and a more icon, and opens
 * OcrResultActivity with the stored recognition text when the content row is tapped. setContent
 * keeps the text in the inherited contentStr and switches the view between a result state and an
 * empty state. The empty state restores the title last passed to setTitle or setOcrTitle. The
 * click path casts the construction context to Activity, so the view must be built with an
 * Activity context.
 */
package com.chen.parsecolumnlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.activity.OcrResultActivity;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.interfaces.OcrUI;

public class OcrTextView extends BaseView implements OcrUI {
    private View mRootView = null;

    private ImageView iv_more;
    private TextView ocrResult;
    private Context mContext;
    private int imgStatus;

    /**
     * Kept so that an empty setContent can restore the caller's title after a non-empty result has
     * replaced it with the fixed recognition string.
     */
    String title;

    public OcrTextView(Context context) {
        this(context, null);
    }

    public OcrTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OcrTextView(Context context, AttributeSet attrs, int styleResId){
        super(context, attrs, styleResId);
        mContext = context;
        // Inflating with this as the root attaches the layout under this view; ll_item and
        // tv_ocr_title are inherited fields filled in here.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_ocr_text, this);
        ll_item = (LinearLayout)mRootView.findViewById(R.id.ll_ocr_content);
        tv_ocr_title = (TextView)mRootView.findViewById(R.id.tv_ocr_title);
        ocrResult = (TextView)mRootView.findViewById(R.id.tv_result_ocr);
        iv_more = (ImageView)mRootView.findViewById(R.id.iv_more);

        ll_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onOcrResultClick();
            }
        });
    }

    @Override
    public void setContent(String content){
        contentStr = content;
        Log.e("contentResouce", "setContent--content: "+content);
        // Null and "" both count as empty: "abc" shows the icon and the fixed title, while null
        // shows the placeholder and restores the saved title.
        if (!TextUtils.isEmpty(content)) {
            // INVISIBLE keeps the result text's space in the layout, unlike GONE, which is used
            // for the icon.
            ocrResult.setVisibility(INVISIBLE);
            iv_more.setVisibility(VISIBLE);
            tv_ocr_title.setText(R.string.ocr_recognition_reslut);
        }else {
            ocrResult.setVisibility(VISIBLE);
            iv_more.setVisibility(GONE);
            tv_ocr_title.setText(title);
        }
    }

    private void onOcrResultClick(){
        Log.e(TAG, "contentStr_Value: "+ contentStr);
        // Null content does nothing and empty content only shows a toast; a launched result comes
        // back to the Activity's onActivityResult with request code 2012.
        if (contentStr!=null){
            if (!TextUtils.isEmpty(contentStr)) {
                Intent intent = new Intent(mContext, OcrResultActivity.class);
                intent.putExtra(OcrResultActivity.OCR_RESULT, contentStr);
                intent.putExtra("POTIONTYPE", "2");
                ((Activity)mContext).startActivityForResult(intent, 2012);
            } else {
                Toast.makeText(mContext, R.string.no_recognition_result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setTitle(String string){
        title = string;
        tv_ocr_title.setText(string);
    }

    public ColumnValue getValue() {
        return super.getValue();
    }

    @Override
    public void setOcrTitle(String string) {
        title = string;
        tv_ocr_title.setText(string);

    }
}
