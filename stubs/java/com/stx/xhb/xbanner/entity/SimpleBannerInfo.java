// Stand-in for com.xhb:xbanner's SimpleBannerInfo (no registry serves it): a banner item's model,
// which names the image it shows.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
