// Stand-in for the Polyv video SDK class of this name (the SDK cannot be had).
package com.easefun.polyvsdk.vo;

/** An advertisement shown by the player; its click address. */
public class PolyvADMatterVO {
    private final String addrUrl;

    public PolyvADMatterVO(String addrUrl) {
        this.addrUrl = addrUrl;
    }

    public String getAddrUrl() {
        return addrUrl;
    }
}
