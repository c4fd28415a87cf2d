/*
 * Requests Android runtime permissions through a fragment with no view and reports the outcome to
 * an OnPermission callback. getInstance stores the activity, permission list and callback in
 * static fields, and prepare attaches the fragment. onActivityCreated then finds the missing
 * permissions, drops those asked within the last two days or refused by the SDKDYB gate, and
 * requests the rest. The system result goes to SDKDYB and then to the callback. Separately, a
 * static queue holds PermissionBean results until noticedPermission replays them through DYBSDK.
 */
package com.dorrivan.integrate.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PermissionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionFragment extends Fragment {
    private static final String TAG = "DYB_SDK";
    public static final int DYB_REQUEST_PERMISSION_CODE = 0x0b; // request permission code
    /**
     * Static, so every instance reads the values from the latest getInstance call; a second call
     * before the first fragment reaches onActivityCreated replaces them.
     */
    private static Activity mActivity; // activity
    private static String[] mPermissions; // need request permission
    private static OnPermission mCall; // callback
    /**
     * Results waiting for noticedPermission; stays null until the first addUnnoticedPermission
     * call.
     */
    public static ArrayList<PermissionBean> mUnnoticedPermissions;

    /**
     * Reads the last attempt time for one permission from permission_record_file, in epoch
     * seconds. It defaults to 0, so a permission never asked passes the time test. Both the
     * interval and the SDKDYB gate must allow the request.
     */
    private boolean canRequest(String permission) {
        SharedPreferences preferences = mActivity.getSharedPreferences("permission_record_file", Context.MODE_PRIVATE);
        long last_time = preferences.getLong(permission, 0);

        Log.i(TAG, permission + " last request time: " + last_time);

        // request interval: 2 days
        long REQUEST_INTERVAL = 2 * 24 * 60 * 60;
        // Whole seconds, the unit savePermissionRequest stores. With a last attempt at 1000, the
        // check needs current_time - 1000 > 172800, so requests resume from 173801.
        long current_time = System.currentTimeMillis() / 1000;

        return current_time - last_time > REQUEST_INTERVAL && SDKDYB.getInstance().canRequest();
    }

    /**
     * when permission request result return and don't notice to game , save request permission info
     *
     * @param bean permission info
     */
    public static void addUnnoticedPermission(PermissionBean bean) {
        if (mUnnoticedPermissions == null) {
            mUnnoticedPermissions = new ArrayList<>();
        }
        if (bean != null) {
            Log.i(TAG, "callback is null , save Permission info: " + bean.toString());
            mUnnoticedPermissions.add(bean);
        }
    }

    /**
     * request permissions
     *
     * @param activity activity
     * @param call     callback
     * @return class instance
     */
    public static PermissionFragment getInstance(Activity activity, OnPermission call) {
        return getInstance(activity, null, call);
    }

    /**
     * request permissions
     *
     * @param activity    activity
     * @param permissions request permissions
     * @param call        callback
     * @return class instance
     */
    public static PermissionFragment getInstance(Activity activity, String[] permissions, OnPermission call) {
        // A null callback leaves the earlier one in place, so a callback persists across later
        // requests.
        if (null != call) {
            mCall = call;
        }

        mActivity = activity;
        mPermissions = permissions;

        // A fresh fragment each time; nothing is requested until prepare attaches it.
        return new PermissionFragment();
    }

    /**
     * get manifest permissions
     *
     * @return permissions string array
     */
    private String[] getManifestPermissions() {
        if (mActivity == null)
            return null;

        try {
            PackageManager manager = mActivity.getPackageManager();
            PackageInfo permissionInfo = manager.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_PERMISSIONS);

            // Every permission the manifest declares, granted or not; onActivityCreated filters
            // out the granted ones.
            List<String> permissionArray = Arrays.asList(permissionInfo.requestedPermissions);
            return permissionArray.toArray(new String[permissionArray.size() - 1]);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * when init sdk and add OnPermission callback ,notice request permission info result
     */
    public static void noticedPermission() {
        // Queued results go to DYBSDK in the order they were added, then the queue is emptied so
        // none is delivered twice.
        if (mUnnoticedPermissions != null && mUnnoticedPermissions.size() > 0) {
            Log.i(TAG, "notice Permission info size： " + mUnnoticedPermissions.size());
            for (PermissionBean permissionBean : mUnnoticedPermissions) {
                DYBSDK.onRequestPermissionsResult(permissionBean.requestCode, permissionBean.permissions, permissionBean.grantResults);
            }
            mUnnoticedPermissions.clear();
        }
    }

    /**
     * notify request permissions result
     *
     * @param code        request code
     * @param permissions request permissions
     * @param result      request permissions result
     */
    private void notifyFinish(int code, String[] permissions, int[] result) {
        // Common end point for the empty result when nothing is requested and for the system
        // result after a request.
        mCall.onPermissionResult(code, permissions, result);
        Log.i(TAG, "result:  " + Arrays.toString(result));
        Log.i(TAG, "------- requestPermissions end -------");
    }

    /**
     * save last request permission time
     *
     * @param permission request permission
     */
    private void savePermissionRequest(String permission) {
        SharedPreferences preferences = mActivity.getSharedPreferences("permission_record_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        long current = System.currentTimeMillis() / 1000;
        editor.putLong(permission, current);
        editor.apply();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.i(TAG, "------- requestPermissions start -------");

        // With no explicit list, it falls back to the manifest; a null from that lookup ends the
        // run with an empty result.
        if (null == mPermissions) {
            mPermissions = getManifestPermissions();
        }

        if (null == mPermissions) {
            notifyFinish(DYB_REQUEST_PERMISSION_CODE, new String[0], new int[0]);
            return;
        }

        List<String> hasNoPermissions = new ArrayList<>();
        List<String> requestTimePermissions = new ArrayList<>();

        for (String permission : mPermissions) {
            int state = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (state != PackageManager.PERMISSION_GRANTED) {
                hasNoPermissions.add(permission);
            }
        }

        // The time check reads the previous attempt before savePermissionRequest overwrites it.
        // The stamp is refreshed for every missing permission, including those skipped now, so a
        // skipped one waits two more days from this run.
        for (String permission : hasNoPermissions) {
            if (!canRequest(permission)) {
                requestTimePermissions.add(permission);
            }

            savePermissionRequest(permission);
        }

        Log.i(TAG, "can not request permissions :  " + requestTimePermissions.toString());

        // For example, if CAMERA and STORAGE are missing and CAMERA was asked yesterday, only
        // STORAGE is left to request.
        hasNoPermissions.removeAll(requestTimePermissions);

        // When nothing is left, the callback gets an empty result at once instead of waiting for
        // the system.
        if (hasNoPermissions.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.i(TAG, "request permissions :  " + hasNoPermissions.toString());
                requestPermissions(hasNoPermissions.toArray(new String[hasNoPermissions.size() - 1]), DYB_REQUEST_PERMISSION_CODE);
            }
        } else {
            Log.i(TAG, "no permissions can request");

            notifyFinish(DYB_REQUEST_PERMISSION_CODE, new String[0], new int[0]);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // SDKDYB sees the result before the game's callback does.
        SDKDYB.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

        notifyFinish(requestCode, permissions, grantResults);
    }

    public void prepare() {
        FragmentManager fm = mActivity.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is added with no container and an empty tag. commitAllowingStateLoss lets
        // the commit proceed even after the activity has saved its state.
        transaction.add(this, "").commitAllowingStateLoss();
    }
}
