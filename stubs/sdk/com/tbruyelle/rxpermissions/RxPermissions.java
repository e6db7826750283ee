// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxJava 1 API), which no registry serves.
// request() asks the system for the permissions through the Activity (a headless fragment receives the answer)
// and emits true when all are granted, false otherwise, then completes.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<String>();
                for (String p : permissions) {
                    if (!isGranted(p)) {
                        missing.add(p);
                    }
                }
                if (missing.isEmpty()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                fragment().ask(missing.toArray(new String[0]), subscriber);
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks and receives the system's answer. */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST = 42;
        private final List<Subscriber<? super Boolean>> waiting = new ArrayList<Subscriber<? super Boolean>>();

        public PermissionsFragment() {
        }

        /**
         * Unlike the library, which keeps one subject per permission, each waiting subscriber here
         * gets the single combined answer of whichever request is answered next, even if it asked
         * for other permissions.
         */
        void ask(String[] permissions, Subscriber<? super Boolean> subscriber) {
            waiting.add(subscriber);
            requestPermissions(permissions, REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST) {
                return;
            }
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            List<Subscriber<? super Boolean>> done = new ArrayList<Subscriber<? super Boolean>>(waiting);
            waiting.clear();
            for (Subscriber<? super Boolean> s : done) {
                if (!s.isUnsubscribed()) {
                    s.onNext(all);
                    s.onCompleted();
                }
            }
        }
    }
}
