package app.resources2;

import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * Raw resource ids.
 */
public final class RawResources {
    /**
     * The annunciation metadata: a JSON array of fault entries (id, type, title_id, message_id,
     * options).
     */
    public static final int faults = R.raw.faults;

    /**
     * The valid (out-of-range) value descriptors: a JSON array of ValidRanges.
     */
    public static final int oor_descriptors = R.raw.oor_descriptors;

    private RawResources() {
    }
}
