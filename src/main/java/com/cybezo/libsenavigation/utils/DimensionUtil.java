/*
 * Converts dp to whole pixels using the display density.
 */
package com.cybezo.libsenavigation.utils;

import android.content.Context;

/**
 * 尺寸转换工具
 */
public class DimensionUtil {

    /**
     * dp 转 px，按屏幕密度换算并四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
