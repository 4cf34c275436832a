package com.kotlin.core.huotui.navy.my;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.base.core.ui.BaseFragmentActivity;

/**
 * Another user's page: MyFragment without the slide menu, whose back button finishes this screen.
 */
public class UserDetailActivity extends BaseFragmentActivity {

    public static void toUserDetailActivity(Context context, int userId) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return MyFragment.getInstance(false, getIntent().getIntExtra("userId", -1), false);
    }
}
