// Stand-in for youth Banner (com.youth.banner): the banner styles the app picks.
package com.youth.banner;

public class BannerConfig {
    /** No page indicator. */
    public static final int NOT_INDICATOR = 0;
}
