/*
 * Holds two status codes, 12 and 13, plus ten red color resource ids.
 */
package com.syladex.taobao.tool;

import com.syladex.taobao.R;

public class Fields {
    public static final int DONE = 12;
    public static final int ERROR = 13;
    /**
     * Valid indexes run from 0 to 9.
     */
    public static int[] Colors = new int[]{R.color.red_1, R.color.red_2, R.color.red_3, R.color.red_4, R.color.red_5,
            R.color.red_6, R.color.red_7, R.color.red_8, R.color.red_9, R.color.red_10};
}
