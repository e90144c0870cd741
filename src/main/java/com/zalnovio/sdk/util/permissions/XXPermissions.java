/*
 * Builds a permission request for one Activity. permission() collects names, and request() either
 * answers the callback at once or adds a RequestFragment that carries only the missing names. The
 * fragment calls requestPermissions in onCreate, sorts the system's answer into granted and
 * denied, removes itself and then calls the callback. When both lists are non-empty, hasPermission
 * comes before noPermission. The callback is cleared before it is called, so a repeated result
 * reaches it only once.
 */
package com.zalnovio.sdk.util.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request through the Activity: XXPermissions.with(activity).permission(..)
 * .request(callback). When all are already granted the callback answers at once; otherwise a
 * headless fragment asks the system and answers with the user's choice.
 */
public class XXPermissions {

    private final Activity activity;
    /**
     * Names are kept in the order added; duplicates are kept and checked twice.
     */
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only names not yet granted go to the fragment, so the fragment's hasPermission lists
            // just the newly granted names, not those granted before.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // A copy is passed, so the callback may keep or change the list without touching this
            // builder.
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.callback = callback;
        // commitAllowingStateLoss lets the request go ahead even after the activity saved its
        // state. The commit runs later, and onCreate fires then.
        activity.getFragmentManager().beginTransaction().add(fragment, "aw_permission").commitAllowingStateLoss();
    }

    /**
     * Asks for the permissions once added, reports the answer and removes itself.
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5a;
        /**
         * Both fields are set by request() before the fragment is added. A fragment recreated by
         * the system does not get them back, so onCreate removes it without asking.
         */
        String[] permissions;
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null && callback != null) {
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            // Ignores other request codes, and any delivery after the callback was already taken.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            OnPermission answer = callback;
            callback = null;
            permissions = null;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            for (int i = 0; i < names.length; i++) {
                // A name with no matching result entry counts as denied.
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // Once any denied name has no rationale to show, quick stays true for the
                    // whole answer. Example: A denied with a rationale and B denied without one
                    // gives quick = true.
                    quick |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            // The fragment is removed before the answer is given.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                // isAll is true only when nothing was denied.
                answer.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                answer.noPermission(denied, quick);
            }
        }
    }
}
