/*
 * Row model for the SnapshotQueue table, holding one queued snapshot in flat public fields that
 * the converter fills and the table adapter binds and loads. As a BaseRXModel it can also be saved
 * or deleted through DBFlow's reactive model methods.
 */
package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import com.pririrex.minimed.data.syvador.model.RepositoryType;
import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import java.util.Objects;

public class QueuedSnapshotDto extends BaseRXModel {

    /**
     * Row key; 0 until the first insert, when the table adapter writes the generated value back.
     */
    public long id;

    public String secureSessionId;

    public String kind;

    public Integer version;

    public String pumpSerialNumber;

    public String clientDateTime;

    public String snapshotType;

    public String data;

    /**
     * Stored by constant name, so a renamed constant makes older rows load with null here.
     */
    public RepositoryType repositoryType;

    public Boolean recacheResult;

    public String digest;

    public String clientSnapshotMetrics;

    public String userId;

    public String clientUID;

    public String pumpInfo;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueuedSnapshotDto that = (QueuedSnapshotDto) o;
        // Includes id, so equal content with different ids is unequal, and an unsaved copy with id
        // 0 differs from the same snapshot after insert; the enum is compared with ==.
        return id == that.id && Objects.equals(secureSessionId, that.secureSessionId) && Objects.equals(kind, that.kind) && Objects.equals(version, that.version) && Objects.equals(pumpSerialNumber, that.pumpSerialNumber) && Objects.equals(clientDateTime, that.clientDateTime) && Objects.equals(snapshotType, that.snapshotType) && Objects.equals(data, that.data) && repositoryType == that.repositoryType && Objects.equals(recacheResult, that.recacheResult) && Objects.equals(digest, that.digest) && Objects.equals(clientSnapshotMetrics, that.clientSnapshotMetrics) && Objects.equals(userId, that.userId) && Objects.equals(clientUID, that.clientUID) && Objects.equals(pumpInfo, that.pumpInfo);
    }

    @Override
    public int hashCode() {
        // The public mutable fields feed the hash, so changing one after adding the object to a
        // hash-based set or map makes it unfindable there.
        return Objects.hash(id, secureSessionId, kind, version, pumpSerialNumber, clientDateTime, snapshotType, data, repositoryType, recacheResult, digest, clientSnapshotMetrics, userId, clientUID, pumpInfo);
    }

    @Override
    public String toString() {
        return "QueuedSnapshotDto{" + "id=" + id + ", secureSessionId='" + secureSessionId + '\'' + ", kind='" + kind + '\'' + ", version=" + version + ", pumpSerialNumber='"
                + pumpSerialNumber + '\'' + ", clientDateTime='" + clientDateTime + '\'' + ", snapshotType='" + snapshotType + '\'' + ", data='" + data + '\'' + ", repositoryType="
                + repositoryType + ", recacheResult=" + recacheResult + ", digest='" + digest + '\'' + ", clientSnapshotMetrics='" + clientSnapshotMetrics + '\'' + ", userId='" + userId
                + '\'' + ", clientUID='" + clientUID + '\'' + ", pumpInfo='" + pumpInfo + '\'' + '}';
    }
}
