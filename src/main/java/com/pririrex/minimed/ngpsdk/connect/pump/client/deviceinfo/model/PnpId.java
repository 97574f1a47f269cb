package com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model;

import java.util.Objects;

/**
 * The PnP ID characteristic (0x2A50): vendor id source, vendor id, product id and product version.
 * The pump reports its interface version as the product version.
 */
public class PnpId {

    public static final PnpId EMPTY = new PnpId(0, 0, 0, 0);

    public final Integer vidSource;
    public final Integer vid;
    public final Integer pid;
    public final Integer productVersion;

    public PnpId(Integer vidSource, Integer vid, Integer pid, Integer productVersion) {
        this.vidSource = vidSource;
        this.vid = vid;
        this.pid = pid;
        this.productVersion = productVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PnpId)) return false;
        PnpId that = (PnpId) o;
        return Objects.equals(vidSource, that.vidSource) && Objects.equals(vid, that.vid)
                && Objects.equals(pid, that.pid) && Objects.equals(productVersion, that.productVersion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vidSource, vid, pid, productVersion);
    }

    @Override
    public String toString() {
        return "PnpId{vidSource=" + vidSource + ", vid=" + vid + ", pid=" + pid
                + ", productVersion=" + productVersion + '}';
    }
}
