/*
 * Gates showCameraAction behind the storage and camera permissions. showCameraActionWithCheck runs
 * it at once when all three are held. Otherwise it stores the activity and callback in a static
 * pending request and asks the system under code 0. onRequestPermissionsResult, fed from
 * AppActivity, grants the pending request only when every result is granted. It clears the request
 * in every case except the early return for old target SDKs.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class AppActivityPermissionsDispatcher {
    /**
     * Code 0 keeps these results apart from the activity's own storage request, which uses 2.
     */
    private static final int REQUEST_SHOWCAMERAACTION = 0;
    private static GrantableRequest PENDING_SHOWCAMERAACTION;

    private static final String[] PERMISSION_SHOWCAMERAACTION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private AppActivityPermissionsDispatcher() {
    }

    static void showCameraActionWithCheck(AppActivity target, AppActivity.Camera camera) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERAACTION)) {
            target.showCameraAction(camera);
        } else {
            PENDING_SHOWCAMERAACTION = new AppActivityPermissionsDispatcher.ShowCameraActionPermissionRequest(target, camera);
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERAACTION, REQUEST_SHOWCAMERAACTION);
        }
    }

    static void onRequestPermissionsResult(AppActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERAACTION:
                // Below target SDK 23 the actual permission state is checked instead of
                // grantResults. If a permission is missing, it returns before clearing the pending
                // request.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERAACTION)) {
                    return;
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHOWCAMERAACTION != null) {
                        PENDING_SHOWCAMERAACTION.grant();
                    }
                }

                // Cleared after a denial too, so a later result can't grant a stale request.
                PENDING_SHOWCAMERAACTION = null;
                break;
            default:
                break;
        }
    }

    private static final class ShowCameraActionPermissionRequest implements GrantableRequest {
        /**
         * A weak reference, so the static pending request does not keep a destroyed activity
         * alive; grant and proceed do nothing once it is gone.
         */
        private final WeakReference<AppActivity> weakTarget;
        private final AppActivity.Camera mCamera;

        private ShowCameraActionPermissionRequest(AppActivity target, AppActivity.Camera camera) {
            this.weakTarget = new WeakReference(target);
            this.mCamera = camera;
        }

        /**
         * Asks again for the same three permissions under the same code.
         */
        public void proceed() {
            AppActivity target = (AppActivity) this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, AppActivityPermissionsDispatcher.PERMISSION_SHOWCAMERAACTION, REQUEST_SHOWCAMERAACTION);
            }
        }

        public void grant() {
            AppActivity target = (AppActivity) this.weakTarget.get();
            if (target != null) {
                target.showCameraAction(mCamera);
            }
        }

        public void cancel() {

        }
    }
}
