package com.brasafen.plugin.umeng;

/** Resource ids of the library.
  */
public final class R {
    /** string value of the library.
     */
    public static final class string {
        public static final int app_name = 0x7f05006b;
    }
    /** layout resources.
     */
    public static final class layout {
        public static final int splash_full_screen = 0x7f03003b;
        public static final int splash_screen = 0x7f03003c;
    }
    /** id resources.
     */
    public static final class id {
    	public static final int splash = 0x7f0c00a0;
	    public static final int splash_img_full = 0x7f0c00a1;
	    public static final int splash_img_1 = 0x7f0c00a2;
    }
}
