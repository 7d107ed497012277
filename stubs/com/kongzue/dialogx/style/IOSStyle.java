// Replacement for DialogX's iOS style module (its artifact is not served; DialogX itself is):
// DialogX's own MaterialStyle with the iOS button arrangement: OK before cancel in a column, cancel
// left of OK in a row, a hairline between the two.
package com.kongzue.dialogx.style;

import com.kongzue.dialogx.R;

public class IOSStyle extends MaterialStyle {

    public static IOSStyle style() {
        return new IOSStyle();
    }

    @Override
    public int[] verticalButtonOrder() {
        return new int[]{BUTTON_OK, SPLIT, BUTTON_CANCEL, BUTTON_OTHER};
    }

    @Override
    public int[] horizontalButtonOrder() {
        return new int[]{BUTTON_OTHER, SPACE, BUTTON_CANCEL, SPLIT, BUTTON_OK};
    }

    @Override
    public int splitColorRes(boolean light) {
        return light ? R.color.black10 : R.color.white10;
    }
}
