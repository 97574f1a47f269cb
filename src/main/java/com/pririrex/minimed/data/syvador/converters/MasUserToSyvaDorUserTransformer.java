/*
 * Maps a MAS user to the app's User by turning the user's source object into text and parsing that
 * text as User JSON with the injected Gson.
 */
package com.pririrex.minimed.data.syvador.converters;

import com.ca.mas.foundation.MASUser;
import com.google.gson.Gson;
import com.pririrex.minimed.data.syvador.model.User;

import io.reactivex.functions.Function;

public class MasUserToSyvaDorUserTransformer implements Function<MASUser, User> {

	private final Gson gson;

	MasUserToSyvaDorUserTransformer(Gson gson) {
		this.gson = gson;
	}

	@Override
	public User apply(MASUser masUser) {
		return gson.fromJson(masUser.getSource().toString(), User.class);
	}
}
