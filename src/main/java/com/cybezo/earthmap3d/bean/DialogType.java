package com.cybezo.earthmap3d.bean;

/**
 * Which permission a request dialog is about, one constant per permission kind.
 */
public enum DialogType {

    TYPE_STORAGE,   //文件读写
    TYPE_CAMERA,    //相机权限
    TYPE_CONTACT,   //联系人
    TYPE_LOCATION,   //位置
    TYPE_MIC;   //麦克风 / 音频
}
