package com.lordator.sickbed.ui.home.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseActivity;

import java.util.Calendar;
import java.util.Locale;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        PackageManager manager = getPackageManager();
        try {
            // Flags 0 asks for the base package info only. If the lookup fails, the stack trace is
            // printed and the version view keeps the text from its layout.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            tvVersion.setText("v" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvRight.setText(String.format(Locale.CHINA, "Copyright 2014-%d Examplesoft.All Rights Reserved.", Calendar.getInstance().get(Calendar.YEAR)));
    }
}
