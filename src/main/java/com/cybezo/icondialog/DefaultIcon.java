/*
 * Collects ten drawable resource ids as public int constants for use as dialog icons.
 */
package com.cybezo.icondialog;

/** 默认图标配置类 */
public class DefaultIcon {

    /**
     * Each value is an R.drawable id, the kind of int that setHeadIcon and setDialogIcon pass to
     * setImageResource.
     */
    public static final int ICON_STORAGE        = R.drawable.ic_pme_storage;        //存储
    public static final int ICON_CAMERA         = R.drawable.ic_pme_camera;         //相机
    public static final int ICON_MIC            = R.drawable.ic_pme_mic;            //麦克风
    public static final int ICON_LOCATION       = R.drawable.ic_pme_location;       //位置
    public static final int ICON_CONTACT        = R.drawable.ic_pme_contact;        //通讯录
    public static final int ICON_INFO           = R.drawable.ic_pme_info;           //手机信息
    public static final int ICON_VIP            = R.drawable.ic_pme_vip;            //会员
    public static final int ICON_PASSWORD       = R.drawable.ic_pwd_password;       //密码框
    public static final int ICON_EDIT           = R.drawable.ic_fed_edit;           //编辑
    public static final int ICON_DELETE         = R.drawable.ic_fed_delete;         //删除

}
