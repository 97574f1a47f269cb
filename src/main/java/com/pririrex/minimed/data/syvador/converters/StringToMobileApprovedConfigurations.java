/*
 * Parses a JSON array of app version configurations and wraps the list, with the current date, as
 * a MobileApprovedConfigurations. Empty input and malformed JSON both yield an empty list instead
 * of an exception, and malformed input is also logged as a warning.
 */
package com.pririrex.minimed.data.syvador.converters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pririrex.minimed.data.syvador.model.AppVersionConfigurations;
import com.pririrex.minimed.data.syvador.model.MobileApprovedConfigurations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import io.reactivex.functions.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts {@link String} JSON to {@link MobileApprovedConfigurations}
 */
public class StringToMobileApprovedConfigurations implements Function<String, MobileApprovedConfigurations> {
	private static final Logger LOGGER = LoggerFactory.getLogger("StringToMobileApprovedConfigurations");
	@Override
	public MobileApprovedConfigurations apply(String json) {
		Gson gson = new Gson();
		try {
			// Gson returns null for null or empty input, and the ternary below turns that null
			// into an empty list.
			AppVersionConfigurations[] responseBodyJson = gson.fromJson(json, AppVersionConfigurations[].class);
			// Arrays.asList gives a fixed-size list, so a parsed list can't grow, while the empty
			// fallback can.
			return new MobileApprovedConfigurations(responseBodyJson != null
					? Arrays.asList(responseBodyJson)
					: new ArrayList<AppVersionConfigurations>(), new Date());
		} catch (JsonSyntaxException ex) {
			LOGGER.warn("Failed to parse response to MobileApprovedConfigurations", ex);
			return new MobileApprovedConfigurations(new ArrayList<AppVersionConfigurations>(), new Date());
		}
	}
}
