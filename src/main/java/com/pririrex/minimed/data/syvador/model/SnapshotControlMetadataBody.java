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
 * Body of the secure snapshot control metadata request.
 */
public class SnapshotControlMetadataBody {
  @SerializedName("fileHash")
  private String fileHash;

  public SnapshotControlMetadataBody() {
  }

  public SnapshotControlMetadataBody(String fileHash) {
    this.fileHash = fileHash;
  }

  public SnapshotControlMetadataBody fileHash(String fileHash) {
    this.fileHash = fileHash;
    return this;
  }

  public String getFileHash() {
    return fileHash;
  }

  public void setFileHash(String fileHash) {
    this.fileHash = fileHash;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SnapshotControlMetadataBody other = (SnapshotControlMetadataBody) o;
    return Objects.equals(this.fileHash, other.fileHash);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fileHash);
  }

  @Override
  public String toString() {
    return "class SnapshotControlMetadataBody {" +
        "\n    fileHash: " + fileHash +
        "\n}";
  }
}
