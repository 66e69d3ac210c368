/*
 * Screen that shows a text for editing and hands the edited text back to the caller. The text
 * arrives in the launching intent and fills the box. The title bar's right action returns
 * RESULT_OK with the new text, and its left icon closes the screen without a result.
 */
package com.chen.parsecolumnlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.chen.parsecolumnlibrary.R;

/**
 * Shows the recognised text of an OCR field ("OCRResult") for checking and correcting; saving
 * returns the text under the same extra, back leaves the field as it was.
 */
public class OcrResultActivity extends Activity {
    public static final String OCR_RESULT = "OCRResult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_result);
        final EditText etContent = (EditText) findViewById(R.id.et_content);
        // A missing extra gives null, and setting null leaves the box empty.
        etContent.setText(getIntent().getStringExtra(OCR_RESULT));
        HeadView headView = (HeadView) findViewById(R.id.mHeadView);
        headView.setTitle(getString(R.string.ocr_recognition_reslut));
        headView.setmTvRightText(getString(R.string.save));
        headView.setOnHeadViewClickListener(new HeadView.OnHeadViewClickListener() {
            @Override
            public void onLeft(ImageView mImageView) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
            }

            @Override
            public void onRight(ImageView mImageView) {
                // The POTIONTYPE extra of the launching intent is sent back unchanged beside the
                // edited text. When that extra is absent, null is put in its place.
                setResult(RESULT_OK, new Intent().putExtra(OCR_RESULT, etContent.getText().toString())
                        .putExtra("POTIONTYPE", getIntent().getStringExtra("POTIONTYPE")));
                finish();
            }
        });
    }
}
