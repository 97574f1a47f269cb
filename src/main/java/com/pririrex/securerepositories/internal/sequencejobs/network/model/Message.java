package com.pririrex.securerepositories.internal.sequencejobs.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One web socket message: its type (see {@link MessageType}) and its data.
 */
public class Message {
    @SerializedName("type")
    private final String type;

    @SerializedName("data")
    private final String data;

    public Message(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
