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
 * The secure snapshot control answer: the repositories to read.
 */
public class BleNgpSecureSnapshotControlResponse {
  @SerializedName("repositories")
  private List<SecureRepositoryToken> repositories = new ArrayList<>();

  public BleNgpSecureSnapshotControlResponse repositories(List<SecureRepositoryToken> repositories) {
    this.repositories = repositories;
    return this;
  }

  public List<SecureRepositoryToken> getRepositories() {
    return repositories;
  }

  public void setRepositories(List<SecureRepositoryToken> repositories) {
    this.repositories = repositories;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BleNgpSecureSnapshotControlResponse other = (BleNgpSecureSnapshotControlResponse) o;
    return Objects.equals(this.repositories, other.repositories);
  }

  @Override
  public int hashCode() {
    return Objects.hash(repositories);
  }

  @Override
  public String toString() {
    return "class BleNgpSecureSnapshotControlResponse {" +
        "\n    repositories: " + repositories +
        "\n}";
  }
}
