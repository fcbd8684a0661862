/*
 * Gates NavigationFragment.getImg behind the storage and camera runtime permissions.
 * getImgWithCheck runs the call at once when all three are held. Otherwise it stores the arguments
 * in a pending request and asks the fragment to request permissions with code 3.
 * onRequestPermissionsResult later replays the stored call only when every permission was granted,
 * and the same code must appear in both places.
 */
package com.example.administrator.picturetransliteration2.Home.Fragment;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NavigationFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_GETIMG = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final int REQUEST_GETIMG = 3;

  /**
   * Static and single-slot: there is one pending call for all fragment instances, and a second
   * request made before the answer arrives replaces the first.
   */
  private static GrantableRequest PENDING_GETIMG;

  private NavigationFragmentPermissionsDispatcher() { }

  static void getImgWithCheck(@NonNull NavigationFragment target, int max_image, boolean translate, String type) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETIMG)) {
      target.getImg(max_image, translate, type);
    } else {
      PENDING_GETIMG = new GetImgPermissionRequest(target, max_image, translate, type);
      target.requestPermissions(PERMISSION_GETIMG, REQUEST_GETIMG);
    }
  }

  static void onRequestPermissionsResult(@NonNull NavigationFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETIMG:
      // When the target SDK is below 23, the grant results are not relied on. If the permissions
      // are still missing, the method returns at once and leaves the pending request as it is.
      if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETIMG))) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_GETIMG != null) {
         PENDING_GETIMG.grant();
        }
      }
      // Cleared whether the permissions were granted or denied, so a denied pick is dropped rather
      // than retried.
      PENDING_GETIMG = null;
      break;
      default:
      break;
    }
  }

  private static final class GetImgPermissionRequest implements GrantableRequest {
    /**
     * Weak, so a waiting request does not keep a destroyed fragment alive. Once the fragment is
     * collected, grant and proceed simply return.
     */
    private final WeakReference<NavigationFragment> weakTarget;

    private final int max_image;
    private final boolean translate;
    private final String type;
    private GetImgPermissionRequest(@NonNull NavigationFragment target, int max_image, boolean translate, String type) {
      this.weakTarget = new WeakReference<>(target);
      this.max_image = max_image;
      this.translate = translate;
      this.type=type;
    }

    @Override
    public void proceed() {
      NavigationFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETIMG, REQUEST_GETIMG);
    }

    @Override
    public void grant() {
      NavigationFragment target = weakTarget.get();
      if (target == null) return;
      target.getImg(max_image, translate, type);
    }

    @Override
    public void cancel() {
    }
  }
}
