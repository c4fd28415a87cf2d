/*
 * Singleton for the social calls. share, invite and parise only log through
 * DYBUserComponent.notOffered, so no share, invite or parise callback is fired from here.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.util.LogUtil;

/**
 * Share, invite and praise are not offered by this channel; launchMarket opens the app's page in
 * the store.
 */
public class DYBShareComponent {
    private static DYBShareComponent mInstance;

    public static DYBShareComponent getInstance() {
        if (mInstance == null) {
            mInstance = new DYBShareComponent();
        }
        return mInstance;
    }

    public void init() {
        LogUtil.i("DYBShareComponent init");
    }

    public void share(Activity activity, ShareParams params) {
        DYBUserComponent.notOffered("share");
    }

    public void invite(Activity activity, InviteParams params) {
        DYBUserComponent.notOffered("invite");
    }

    public void parise(Activity activity, PariseParams params) {
        DYBUserComponent.notOffered("parise");
    }

    public void launchMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
