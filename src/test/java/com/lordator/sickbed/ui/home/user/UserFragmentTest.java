/*
 * Robolectric tests for the user tab and the profile screens, logged in as the second seeded user
 * in setUp. The first follows a name change from UserFragment through ProfileActivity and
 * ModifyInfoActivity, handing each result back by hand with receiveResult and waiting for the tab
 * to show the new name. The second clears the static UserFragment.userInfoBean, picks a file as
 * the avatar on ProfileActivity, and checks that the bytes served at the stored head picture URL
 * match that file.
 */
package com.lordator.sickbed.ui.home.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.net.RetrofitFac;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    /** The second seeded user (李军): the data changed here is no other test's. */
    private static final String MOBILE = "13800000002";
    /**
     * Set in setUp from the login and used to fetch the user's info after the avatar upload.
     */
    private String userId;

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        userId = AppTestSupport.login(MOBILE).getUserId();
    }

    /**
     * Idles the main looper before clicking, so work posted by earlier steps has run first.
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String value(Activity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void userTabShowsUserAndANameChangedOnTheProfile() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment fragment = new UserFragment();
        // commitNow attaches the fragment at once, so getView() is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView tvName = fragment.getView().findViewById(R.id.tv_name);
        AppTestSupport.waitFor(() -> "李军".equals(tvName.getText().toString()));
        assertEquals(MOBILE, ((TextView) fragment.getView().findViewById(R.id.tv_phone)).getText().toString());

        click(fragment.getView().findViewById(R.id.ll_profile));
        Intent toProfile = shadowOf(host).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, toProfile).setup().get();
        assertEquals("李军", value(profile, R.id.pi_name));
        click(profile.findViewById(R.id.pi_name));
        Intent toModify = shadowOf(profile).getNextStartedActivity();
        ModifyInfoActivity modify = Robolectric.buildActivity(ModifyInfoActivity.class, toModify).setup().get();
        ((ModifyInfoItem) modify.findViewById(R.id.mi_name)).setValue("李俊");
        click(modify.findViewById(R.id.tv_save));
        // Saving sends the new name and the activity finishes once that request answers; the test
        // waits for this before reading its result code.
        AppTestSupport.waitFor(modify::isFinishing);

        // Only the result code is handed back, with null data, so the new name is not carried in
        // the intent.
        shadowOf(profile).receiveResult(toModify, shadowOf(modify).getResultCode(), null);
        assertEquals("李俊", value(profile, R.id.pi_name));
        profile.finish();
        // The profile's own result code is passed on to the host, after which the tab must show
        // the new name.
        shadowOf(host).receiveResult(toProfile, shadowOf(profile).getResultCode(), null);
        AppTestSupport.waitFor(() -> "李俊".equals(tvName.getText().toString()));
    }

    @Test
    public void pickedAvatarIsUploadedAndStoredBeforeTheUserTabLoaded() throws Exception {
        // Clearing the static bean puts ProfileActivity in the state it has before the user tab
        // has loaded.
        UserFragment.userInfoBean = null;
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(profile.findViewById(R.id.pi_avatar));
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A small file in the cache directory is returned as the picked content through a file
        // Uri.
        File file = new File(profile.getCacheDir(), "avatar.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(file.toPath(), bytes);

        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppTestSupport.waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the stored URL back from the server and downloads it; the bytes must match the
        // file exactly.
        String url = RetrofitFac.getIData().getUserInfo(userId).blockingFirst().getData().getHeadPictureUrl();
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
    }
}
