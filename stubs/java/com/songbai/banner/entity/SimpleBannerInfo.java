/* Replacement written for this project: base of the models shown by XBanner. */
package com.songbai.banner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
