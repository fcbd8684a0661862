/*
 * Runs FeedbackActivity.getImg only when both storage permissions are held. If they are already
 * granted it calls through at once. Otherwise it saves the call and its max_image as a pending
 * request and asks for the permissions under code 1. onRequestPermissionsResult grants the pending
 * request when every permission was allowed, then clears it.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FeedbackActivityPermissionsDispatcher {

  private static final int REQUEST_GETIMG = 1;

  private static final String[] PERMISSION_GETIMG = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds at most one pending request, shared statically; a new check replaces an earlier one.
   */
  private static GrantableRequest PENDING_GETIMG;

  private FeedbackActivityPermissionsDispatcher() {
  }

  static void getImgWithCheck(FeedbackActivity target, int max_image) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG)) {
      target.getImg(max_image);
    } else {
      PENDING_GETIMG = new GetImgPermissionRequest(target, max_image);
      ActivityCompat.requestPermissions(target,PERMISSION_GETIMG,REQUEST_GETIMG);
    }
  }

  static void onRequestPermissionsResult(FeedbackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETIMG:
        // For apps targeting below API 23 whose permissions are still missing, it returns early
        // and leaves the pending request in place.
        if (PermissionUtils.getTargetSdkVersion(target)<23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)){
          if (PENDING_GETIMG != null) PENDING_GETIMG.grant();
        }
        PENDING_GETIMG = null;
        break;
      default:
        break;
    }
  }

  private static final class GetImgPermissionRequest implements GrantableRequest {

    /**
     * Weak so a pending request does not keep a finished activity alive; proceed and grant do
     * nothing once it is gone.
     */
    private final WeakReference<FeedbackActivity> weakTarget;
    private final int max_image;

    private GetImgPermissionRequest(FeedbackActivity target, int max_image) {
      this.weakTarget = new WeakReference<>(target);
      this.max_image = max_image;
    }

    @Override
    public void proceed() {
      FeedbackActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETIMG,REQUEST_GETIMG);
    }

    @Override
    public void grant() {
      FeedbackActivity target = weakTarget.get();
      if (target == null) return;
      target.getImg(max_image);
    }

    @Override
    public void cancel() {
    }
  }
}
