package com.norvavik.bsdh.util;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * A banner item: the address of the image it shows.
 */
public class CustomViewsInfo extends SimpleBannerInfo {

    private String info;

    public CustomViewsInfo(String info) {
        this.info = info;
    }

    @Override
    public String getXBannerUrl() {
        return info;
    }
}
