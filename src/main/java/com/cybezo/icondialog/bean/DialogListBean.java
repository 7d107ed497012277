/*
 * Holds the one text a ListDialog row shows, fixed at construction.
 */
package com.cybezo.icondialog.bean;

/** ListDialog 列表子项 */
public class DialogListBean {

    private String text;    // 显示文字

    public DialogListBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
