/*
 * Analytics event carrying an optional login payload on top of the fields of BaseAnalyticsEvent.
 * The payload is set through the fluent data method or the setter; equality and hash include both
 * this payload and the superclass result, and toString nests the superclass text and the payload
 * with each inner line indented by four spaces.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserLoginEvent extends BaseAnalyticsEvent {
    @SerializedName("data")
    private UserLoginEventData data = null;

    /**
     * Returns the text "null" for a null value, so toString works before data is set.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public UserLoginEvent data(UserLoginEventData data) {
        this.data = data;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserLoginEvent userLoginEvent = (UserLoginEvent) o;
        return Objects.equals(this.data, userLoginEvent.data) &&
                super.equals(o);
    }

    public UserLoginEventData getData() {
        return data;
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, super.hashCode());
    }

    public void setData(UserLoginEventData data) {
        this.data = data;
    }

    @Override
    public java.lang.String toString() {
        return "class UserLoginEvent {\n" +
               "    " + toIndentedString(super.toString()) + "\n" +
                "    data: " + toIndentedString(data) +
               "\n}";
    }
}
