/*
 * Base fragment that gives subclasses three shared services: one loading dialog, a flow that
 * explains and then requests storage, contacts, location, microphone or camera permission, and
 * OkGo HTTP requests. Subclasses build their view in createView and get outcomes through three
 * callbacks: dialogClick when an explanation dialog is answered, permissionsResult after the
 * system grant step, and networkResult tagged with the caller's request code. A permission flow
 * goes from a show...Dialog method to checkPermissions on consent, then to a get...Permission
 * method that shows a PermissionDialog and issues a request with a code from 1024 to 1028. It ends
 * in onRequestPermissionsResult or onActivityResult, which dismiss that dialog, set the matching
 * MainApp flag on success and report the result.
 */
package com.cybezo.earthmap3d.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cybezo.earthmap3d.MainApp;
import com.cybezo.earthmap3d.bean.DialogType;
import com.cybezo.earthmap3d.bean.PermissionsResult;
import com.cybezo.earthmap3d.utils.UserSettingUtil;
import com.cybezo.icondialog.DefaultIcon;
import com.cybezo.icondialog.IconDialog;
import com.cybezo.icondialog.listener.IconDialogListener;
import com.cybezo.loadingdialog.LoadingDialog;
import com.cybezo.loadingdialog.R;
import com.cybezo.permissiondialog.PermissionDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

/**
 * Subclasses must implement the four abstract callbacks; the permission and network helpers
 * deliver all their results through them.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * onCreateView returns this view directly, so it becomes the fragment's root; the saved-state
     * bundle is not passed on.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * Called with isOk true only after a warrant tap passes the flag check and checkPermissions,
     * just before the request starts; it is called with false when the explanation dialog's close
     * button is tapped.
     */
    public abstract void dialogClick(boolean isOk, DialogType type);

    /**
     * code is the requset value given to a network method; status is 0 with the response body on
     * success, or -1 with null data on error.
     */
    public abstract void networkResult(int code, int status, String data);


    /**
     * Null until the first showLoadingDialog with an attached activity; closeLoadingDialog and
     * steLoadingState use it without a check, so a show must come first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds the most recent explanation dialog shown while a system request is pending; both
     * result callbacks dismiss it.
     */
    private PermissionDialog permissionDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }


    /******************************************************************************
     * *                         加载LoadingDialog
     ***************************************************************************/

    /**
     * 显示加载等待LoadingDialog
     *
     * @param text 显示文字
     */
    public void showLoadingDialog(String text, String title, int timeOutSec) {
        // With no attached activity nothing is built and loadingDialog keeps its earlier value.
        if (getActivity() != null) {
            // Each call dismisses and replaces the dialog before, so closeLoadingDialog and
            // steLoadingState act on the only one showing.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(getActivity(), text, R.drawable.ic_areo_loading, true);
            // A timeout of 0 or less shows the dialog with no time limit; for example 10 sets a
            // ten-second timeout that uses title.
            if (timeOutSec > 0) {
                loadingDialog.setTimeOut(timeOutSec, title, null);
            }
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载等待LoadingDialog
     */
    public void closeLoadingDialog() {
        // Acts on the dialog built by the last showLoadingDialog call.
        loadingDialog.dismiss();
    }

    
    /**
     * 设置LoadingDialog加载完成时状态
     * @param isSuccess 加载状态
     * @param errCode 错误码
     * @param errMsg 异常信息
     */
    public void steLoadingState(boolean isSuccess, int errCode, String errMsg) {
        // Hands the success flag, error code and message to the current dialog so it can show how
        // loading ended.
        loadingDialog.setLoadStatu(isSuccess, errCode, errMsg);
    }


    /******************************************************************************
     * *                         权限提示框
     ***************************************************************************/
    /**
     * 显示存储权限提示框
     */
    public void showStorageDialog() {
        // A warrant tap does nothing at all, not even dialogClick, when MainApp.permission_file is
        // already true or checkPermissions(0) refuses.
        new IconDialog(getActivity())
                .setHeadIcon(DefaultIcon.ICON_STORAGE)
                .setContent("应用使用该功能需要获取存储权限，\n" +
                        "存储权限使用说明：\n" +
                        "该功能需要访问您的存储权限，允许后可读取、保存文件，用于存储拍摄和添加水印的照片。\n\n" +
                        "是否授予存储权限?")
                .setListener(new IconDialogListener() {
                    @Override
                    public void onWarrantClick() {
                        // Order matters: consent is reported first, then the saved state is set to
                        // false, then the request starts; checkPermissions can only block while
                        // this state is false, so later taps are judged by the rationale check
                        // alone.
                        if (!MainApp.permission_file && checkPermissions(0)) {
                            dialogClick(true, DialogType.TYPE_STORAGE);
                            //重置权限状态
                            UserSettingUtil.setStorageState(getActivity(), false);
                            getStoragePermission();
                        }
                    }

                    @Override
                    public void onCloseClick() {
                        dialogClick(false, DialogType.TYPE_STORAGE);
                    }
                })
                .show();
    }

    /**
     * 显示通讯录权限弹窗
     */
    public void showContactDialog() {
        // Same flow as the storage dialog, for contacts, using checkPermissions(1) and request
        // code 1025.
        new IconDialog(getActivity())
                .setHeadIcon(DefaultIcon.ICON_CONTACT)
                .setContent("应用使用该功能需要获取通讯录权限\n\n" +
                        "通讯录权限使用说明：\n" +
                        "用于读取和保存接收到的通讯录信息\n\n" +
                        "是否授予通讯录权限?")
                .setListener(new IconDialogListener() {
                    @Override
                    public void onWarrantClick() {
                        if (!MainApp.permission_contact && checkPermissions(1)) {
                            dialogClick(true, DialogType.TYPE_CONTACT);
                            UserSettingUtil.setContactState(getActivity(), false);
                            getContactPermission();
                        }
                    }

                    @Override
                    public void onCloseClick() {
                        dialogClick(false, DialogType.TYPE_CONTACT);
                    }
                })
                .show();
    }

    /**
     * 显示定位权限弹窗
     */
    public void showLocationDialog() {
        // Same flow for location, using checkPermissions(2) and request code 1026.
        new IconDialog(getActivity())
                .setHeadIcon(DefaultIcon.ICON_LOCATION)
                .setContent("应用使用该功能需要获取位置权限\n\n" +
                        "位置权限使用说明：\n" +
                        "用于初始化地图并获取地图当前位置信息功能，请打开该权限，否则无法正常使用。\n\n" +
                        "是否授予位置权限?")
                .setContentGravity(Gravity.CENTER)
                .setListener(new IconDialogListener() {
                    @Override
                    public void onWarrantClick() {
                        if (!MainApp.permission_location && checkPermissions(2)) {
                            dialogClick(true, DialogType.TYPE_LOCATION);
                            UserSettingUtil.setLocationState(getActivity(), false);
                            getLocationPermission();
                        }
                    }

                    @Override
                    public void onCloseClick() {
                        dialogClick(false, DialogType.TYPE_LOCATION);
                    }
                })
                .show();
    }

    /**
     * 显示定位权限弹窗
     */
    public void showLocationDialog(String title, String msg) {
        // The title argument becomes the dialog's content text, and msg becomes the hint of the
        // PermissionDialog through getLocationPermission(msg).
        new IconDialog(getActivity())
                .setHeadIcon(DefaultIcon.ICON_LOCATION)
                .setContent(title)
                .setContentGravity(Gravity.CENTER)
                .setListener(new IconDialogListener() {
                    @Override
                    public void onWarrantClick() {
                        if (!MainApp.permission_location && checkPermissions(2)) {
                            dialogClick(true, DialogType.TYPE_LOCATION);
                            UserSettingUtil.setLocationState(getActivity(), false);
                            getLocationPermission(msg);
                        }
                    }

                    @Override
                    public void onCloseClick() {
                        dialogClick(false, DialogType.TYPE_LOCATION);
                    }
                })
                .show();
    }

    /**
     * 显示录音权限弹窗
     */
    public void showMicDialog() {
        // Same flow for the microphone, using checkPermissions(3) and request code 1027.
        new IconDialog(getActivity())
                .setHeadIcon(DefaultIcon.ICON_MIC)
                .setContent("应用使用该功能需要获取麦克风权限，用于同步录制音频。" +
                        "如您选择不授权视频将以静音方式进行录制\n\n" +
                        "是否授予应用麦克风权限?")
                .setContentGravity(Gravity.CENTER)
                .setListener(new IconDialogListener() {
                    @Override
                    public void onWarrantClick() {
                        if (!MainApp.permission_record && checkPermissions(3)) {
                            dialogClick(true, DialogType.TYPE_MIC);
                            UserSettingUtil.setRecordState(getActivity(), false);
                            getMicPermission();
                        }
                    }

                    @Override
                    public void onCloseClick() {
                        dialogClick(false, DialogType.TYPE_MIC);
                    }
                })
                .show();
    }

    /**
     * 显示相机权限弹窗
     */
    public void showCameraDialog() {
        // Same flow for the camera, using checkPermissions(4) and request code 1028.
        new IconDialog(getActivity())
                .setHeadIcon(DefaultIcon.ICON_CAMERA)
                .setContent("应用使用该功能需要获取相机权限\n\n" +
                        "相机权限使用说明： \n" +
                        "需要访问您的相机权限，允许后可正常进行拍摄工作\n\n" +
                        "是否授予应用相机限?")
                .setContentGravity(Gravity.CENTER)
                .setListener(new IconDialogListener() {
                    @Override
                    public void onWarrantClick() {
                        if (!MainApp.permission_camera && checkPermissions(4)) {
                            dialogClick(true, DialogType.TYPE_CAMERA);
                            UserSettingUtil.setCameraState(getActivity(), false);
                            getCameraPermission();
                        }
                    }

                    @Override
                    public void onCloseClick() {
                        dialogClick(false, DialogType.TYPE_CAMERA);
                    }
                })
                .show();
    }

    /**
     * 显示系统Toast消息提示
     * @param msg 提示信息
     */
    public void showToast(String msg) {
        // Uses the host activity as the context for the short toast.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    /******************************************************************************
     * *                         网络请求方法
     * <p>
     * 发送GET网络请求
     * <p>
     * 发送POST网络请求
     ***************************************************************************/
    /**
     * 发送GET网络请求
     *
     * @param url     网络请求路径
     * @param params  请求参数列表
     * @param requset 请求类型
     */
    public final void networkGetRequest(String url, Map<String, String> params, final int requset) {
        // Params are sent as query parameters; the response arrives through the StringCallback.
        OkGo.<String>get(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // On success the body reaches networkResult on the UI thread only while the
                // fragment is attached; after detach the result is dropped.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkResult(requset, 0, response.body());
                        }
                    });
                }
            }
            @Override
            public void onError(Response<String> response) {
                // Status -1 with null data is the only failure signal; this path calls
                // networkResult straight from the callback, with no activity check or thread
                // switch.
                networkResult(requset, -1, null);
                super.onError(response);
            }
        });
    }

    /**
     * 发送POST网络请求
     * <p>
     * 注意：该函数以键值对形式传递POST参数。如果传递json字符串参数请使用
     * networkPostRequest(String, String, int) 该函数
     *
     * @param url     网络请求路径
     * @param params  请求参数列表
     * @param requset 请求类型
     */
    public final void networkPostRequest(String url, Map<String, String> params, final int requset) {
        // Params go in the request body as key-value form fields; the callbacks follow the same
        // success and error rules as networkGetRequest.
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkResult(requset, 0, response.body());
                        }
                    });
                }
            }
            @Override
            public void onError(Response<String> response) {
                networkResult(requset, -1, null);
                super.onError(response);
            }
        });
    }

    /**
     * 发送POST网络请求
     * <p>
     * 注意：该函数将POST参数拼接在URL上传递。
     *
     * @param url     网络请求路径
     * @param params  请求参数列表
     * @param requset 请求类型
     */
    public final void networkPostSpliceRequest(String url, Map<String, String> params, final int requset) {
        // isSpliceUrl(true) appends the params to the URL while the request stays a POST.
        OkGo.<String>post(url).params(params).isSpliceUrl(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkResult(requset, 0, response.body());
                        }
                    });
                }
            }
            @Override
            public void onError(Response<String> response) {
                networkResult(requset, -1, null);
                super.onError(response);
            }
        });
    }

    /**
     * 发送POST网络请求
     * <p>
     * 注意：该函数以json字符串形式传递POST参数。
     *
     * @param url     网络请求路径
     * @param json    请求参数json
     * @param requset 请求类型
     */
    public final void networkPostRequest(String url, String json, final int requset) {
        // upJson sends the given string as the JSON request body instead of key-value params.
        OkGo.<String>post(url).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkResult(requset, 0, response.body());
                        }
                    });
                }
            }
            @Override
            public void onError(Response<String> response) {
                networkResult(requset, -1, null);
                super.onError(response);
            }
        });
    }


    /******************************************************************************
     * *                         权限功能
     * <p>
     * 动态申请存储权限
     * <p>
     * 动态申请通讯录权限
     * <p>
     * 动态申请位置权限权限
     * <p>
     * 动态申请录音权限权限
     * <p>
     * 动态申请相机权限权限
     ***************************************************************************/
    private void showPermissionDialog(String tite, String hint) {
        // Each call builds a new dialog and overwrites the field, so only the latest one is
        // dismissed by the result callbacks.
        permissionDialog = new PermissionDialog(getActivity());
        permissionDialog.setTitle(tite).setHint(hint).show();
    }


    /**
     * 动态申请存储权限
     */
    private void getStoragePermission() {
        // The explanation dialog is shown before any grant check; only onRequestPermissionsResult
        // or onActivityResult dismiss it.
        showPermissionDialog("存储权限使用说明", "用于读取和写入媒体文件");
        //申请文件读取权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // Up to Android 10 (Q), read and write storage are requested together under code 1024.
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // If either permission is missing, both are requested, and break stops a second
            // request for the other.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 1024);
                    break;
                }
            }
        }//Android 11文件读取权限申请
        else {
            // From Android 11 (R), all-files access is granted in a system settings screen, so it
            // is opened for a result with code 1024 and answered in onActivityResult.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            // The package: URI opens this app's own entry in that settings screen.
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(intent, 1024);
        }
    }

    /**
     * 动态申请通讯录权限
     */
    private void getContactPermission() {
        showPermissionDialog("通讯录权限使用说明", "用于读取和写入传输的联系人信息");
        // Write and read contacts are requested together under code 1025 if either is missing.
        String[] permissions = new String[]{
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS
        };
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 1025);
                break;
            }
        }
    }

    /**
     * 动态申请位置权限
     */
    private void getLocationPermission() {
        showPermissionDialog("位置权限使用说明", "用于初始化地图和获取当前位置信息");
        // Only fine location is requested, under code 1026, and only if it is not already granted.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 1026);
        }
    }

    /**
     * 动态申请位置权限
     */
    private void getLocationPermission(String msg) {
        // Same as the no-argument overload, except that the caller's msg is the dialog hint.
        showPermissionDialog("位置权限使用说明", msg);
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 1026);
        }
    }

    /**
     * 动态申请录音权限
     */
    private void getMicPermission() {
        showPermissionDialog("录音权限使用说明", "用于视频录制音频");
        // Record audio is requested under code 1027 only if not already granted.
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO
        };
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 1027);
        }
    }

    /**
     * 动态申请相机权限
     */
    private void getCameraPermission() {
        showPermissionDialog("相机权限使用说明", "用于调用手机摄像头拍照");
        // Camera is requested under code 1028 only if not already granted.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 1028);
        }
    }

    /**
     * 检查权限是否已被永久拒绝，已被拒绝时提示用户并返回false
     *
     * @param type 0存储 1通讯录 2位置 3录音 4相机
     */
    private boolean checkPermissions(int type) {
        // Returns false and shows a toast only when the saved state for that kind is false and
        // shouldShowRequestPermissionRationale is false. For example, state false with rationale
        // true (denied once before) returns true, and state false with rationale false returns
        // false.
        switch (type) {
            case 0: {
                // The SDK check means storage never blocks on Android 11 and later, where access
                // goes through the settings screen and the rationale does not apply.
                if (!UserSettingUtil.getStorageState(getActivity()) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast("您已永久拒绝文件读写权限。请到系统设置手动授予！");
                    return false;
                }
                return true;
            }
            case 1: {
                // Only WRITE_CONTACTS is checked here, standing for both contact permissions.
                if (!UserSettingUtil.getContactState(getActivity())
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_CONTACTS)) {
                    showToast("您已永久拒绝通讯录读写权限。请到系统设置手动授予！");
                    return false;
                }
                return true;
            }
            case 2: {
                if (!UserSettingUtil.getLocationState(getActivity())
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showToast("您已永久拒绝位置权限。请到系统设置手动授予！");
                    return false;
                }
                return true;
            }
            case 3: {
                if (!UserSettingUtil.getRecordState(getActivity())
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    showToast("您已永久拒绝录音权限。请到系统设置手动授予！");
                    return false;
                }
                return true;
            }
            case 4: {
                if (!UserSettingUtil.getCameraState(getActivity())
                        && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    showToast("您已永久拒绝相机权限。请到系统设置手动授予！");
                    return false;
                }
                return true;
            }
            default:
                // Any type outside 0 to 4 never blocks.
                return true;
        }
    }


    /**
     * 注册监听请求权限回调函数
     *
     * @param requestCode  权限申请代码
     * @param permissions  所有权限
     * @param grantResults 权限类型回调结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is logged before dispatch, at error level, under the tag
        // PermissionsResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("PermissionsResult", String.valueOf(requestCode));

        //关闭PermissionDialog
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }

        // The outcome is read again with checkSelfPermission rather than from grantResults, so the
        // current grant state decides. Codes other than 1024 to 1028 produce no callback.
        switch (requestCode) {
            //文件读取和写入权限
            case 1024: {
                // Storage counts as granted by WRITE_EXTERNAL_STORAGE alone.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("storage permissions", "ok");
                    // The MainApp flag is only ever set to true here, never cleared, and once true
                    // it makes later warrant taps for that kind do nothing.
                    MainApp.permission_file = true;
                    permissionsResult(PermissionsResult.STORAGE_RESULT_OK);
                } else {
                    //存储权限申请失败
                    permissionsResult(PermissionsResult.STORAGE_RESULT_FAIL);
                }
                break;
            }

            //通讯录写入读取权限
            case 1025: {
                // Contacts count as granted by WRITE_CONTACTS alone.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("contact permissions", "ok");
                    MainApp.permission_contact = true;
                    permissionsResult(PermissionsResult.CONTACT_RESULT_OK);
                } else {
                    //通讯录权限申请失败
                    permissionsResult(PermissionsResult.CONTACT_RESULT_FAIL);
                }
                break;
            }

            //位置权限
            case 1026: {
                // Fine location decides both the flag and the reported result.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("location permissions", "ok");
                    MainApp.permission_location = true;
                    permissionsResult(PermissionsResult.LOCATION_RESULT_OK);
                } else {
                    //地图权限申请失败
                    permissionsResult(PermissionsResult.LOCATION_RESULT_FAIL);
                }
                break;
            }

            //录音权限
            case 1027: {
                // A record-audio grant sets MainApp.permission_record and reports MIC_RESULT_OK;
                // otherwise MIC_RESULT_FAIL is reported.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("mic permissions", "ok");
                    MainApp.permission_record = true;
                    permissionsResult(PermissionsResult.MIC_RESULT_OK);
                } else {
                    permissionsResult(PermissionsResult.MIC_RESULT_FAIL);
                }
                break;
            }

            //相机权限
            case 1028: {
                // A camera grant sets MainApp.permission_camera and reports CAMERA_RESULT_OK;
                // otherwise CAMERA_RESULT_FAIL is reported.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Log.e("mic permissions", "ok");
                    MainApp.permission_camera = true;
                    permissionsResult(PermissionsResult.CAMERA_RESULT_OK);
                } else {
                    permissionsResult(PermissionsResult.CAMERA_RESULT_FAIL);
                }
                break;
            }
        }
    }



    /**
     * Receives exactly one OK or FAIL value for each handled request, from either result callback.
     */
    public abstract void permissionsResult(PermissionsResult result);


    /**
     * 权限申请回调函数
     *
     * @param requestCode 权限申请代码
     * @param resultCode  权限申请回调
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode and data are not used; the grant state is read from the system instead.
        super.onActivityResult(requestCode, resultCode, data);
        //关闭PermissionDialog
        if (permissionDialog != null) {
            // Closed first, so it goes away whatever request code arrives.
            permissionDialog.dismiss();
        }
        //Android 11 获取文件管理者权限
        if (requestCode == 1024) {
            // Environment.isExternalStorageManager exists only from API 30 (R); below that, code
            // 1024 gets no callback here because those versions are answered in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A true result means the user enabled all-files access in settings; this sets
                // MainApp.permission_file and reports STORAGE_RESULT_OK, and anything else reports
                // STORAGE_RESULT_FAIL.
                if (Environment.isExternalStorageManager()) {
                    Log.e("storage permissions", "ok");
                    MainApp.permission_file = true;
                    permissionsResult(PermissionsResult.STORAGE_RESULT_OK);
                } else {
                    permissionsResult(PermissionsResult.STORAGE_RESULT_FAIL);
                }
            }
        }
    }


}
