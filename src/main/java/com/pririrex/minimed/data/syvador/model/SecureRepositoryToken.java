package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A repository of the pump that the cloud asks for, with its access token.
 */
public class SecureRepositoryToken {
  @SerializedName("repositoryType")
  private RepositoryType repositoryType;

  @SerializedName("token")
  private String token;

  public SecureRepositoryToken repositoryType(RepositoryType repositoryType) {
    this.repositoryType = repositoryType;
    return this;
  }

  public RepositoryType getRepositoryType() {
    return repositoryType;
  }

  public void setRepositoryType(RepositoryType repositoryType) {
    this.repositoryType = repositoryType;
  }

  public SecureRepositoryToken token(String token) {
    this.token = token;
    return this;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SecureRepositoryToken other = (SecureRepositoryToken) o;
    return Objects.equals(this.repositoryType, other.repositoryType) &&
        Objects.equals(this.token, other.token);
  }

  @Override
  public int hashCode() {
    return Objects.hash(repositoryType, token);
  }

  @Override
  public String toString() {
    return "class SecureRepositoryToken {" +
        "\n    repositoryType: " + repositoryType +
        "\n    token: " + token +
        "\n}";
  }
}
