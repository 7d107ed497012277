package com.cybezo.libsenavigation.bean;

/**
 * 导航模式
 */
public enum NavigationMode {

    /**
     * 普通模式
     */
    SE_NAVIGATION_MODE_NORMAL,
    /**
     * 浮层模式
     */
    SE_NAVIGATION_MODE_FLOAT,
}
