// Stand-in for uCrop (com.yalantis:ucrop, not served here): the request/result codes and extras
// the app passes to and reads from UCropActivity.
package com.yalantis.ucrop;

/**
 * Holds only constants, whereas the real UCrop also offers of, start, getOutput and getError.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";

    public static class Options {
        public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";
    }
}
