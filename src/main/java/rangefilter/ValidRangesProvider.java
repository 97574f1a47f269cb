/*
 * Reads the raw range-descriptor resource as a string and parses it with Gson into a list of
 * ValidRanges. A read failure is logged and yields null. ValidRangeFilter's constructor accepts
 * null and treats it as having no descriptors, so every lookup then uses the default data item.
 */
package rangefilter;

import com.google.gson.Gson;
import com.pririrex.minimed.bl.oor.model.ValidRanges;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import app.platform.LocalizedStrings;

import app.resources2.RawResources;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides valid range descriptors
 */
public final class ValidRangesProvider {
    private static final Logger log = LoggerFactory.getLogger(ValidRangesProvider.class.getSimpleName());

    private final LocalizedStrings resourceReader;
    private final Gson gson;

    public ValidRangesProvider(LocalizedStrings resourceReader, Gson gson) {
        this.resourceReader = resourceReader;
        this.gson = gson;
    }

    /**
     * Load valid ranges from resources, or null if they cannot be read.
     */
    public List<ValidRanges> loadValidRanges() {
        List<ValidRanges> validRanges = null;
        try {
            String rawValidRanges = resourceReader.getRawById(RawResources.oor_descriptors);
            // Arrays.asList returns a fixed-size list backed by the parsed array. Only IOException
            // is caught, so Gson's unchecked parse exceptions propagate to the caller.
            validRanges = Arrays.asList(gson.fromJson(rawValidRanges, ValidRanges[].class));
        } catch (IOException e) {
            log.error("Failed to read valid ranges from resources", e);
        }

        return validRanges;
    }
}
