/*
 * Converts between a queued snapshot object and the flat row object stored in the snapshot queue
 * table. fromBo copies the ids and each header and payload field into the row. It stores the kind
 * as its value text and the type as its toString text, and turns client metrics and pump info into
 * JSON with the shared Gson. fromDto rebuilds the header and payload from those fields and parses
 * the JSON back. A field added in one direction must also be added in the other, or it is lost on
 * the round trip.
 */
package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import com.google.gson.Gson;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.syvador.model.ClientSnapshotMetrics;
import com.pririrex.minimed.data.syvador.model.MedicalDeviceInformation;
import com.pririrex.minimed.data.syvador.model.SnapshotHeader;
import com.pririrex.minimed.data.syvador.model.SnapshotPayload;
import com.pririrex.minimed.data.repository.EntityConverter;
import queue.QueuedSnapshot;

public class QueuedSnapshotConverter implements EntityConverter<QueuedSnapshot, QueuedSnapshotDto> {
    /**
     * The same Gson writes and reads both JSON fields, so its settings decide their stored form.
     */
    private final Gson gson;

    public QueuedSnapshotConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public QueuedSnapshotDto fromBo(QueuedSnapshot queuedSnapshot) {
        QueuedSnapshotDto queuedSnapshotDto = new QueuedSnapshotDto();

        // The snapshot, header and payload must be non-null, as must the header's kind and type,
        // since each is dereferenced below; otherwise a NullPointerException is thrown.
        BleNgpSnapshot snapshot = queuedSnapshot.getSnapshot();
        SnapshotHeader header = snapshot.getHeader();
        SnapshotPayload payload = snapshot.getPayload();

        queuedSnapshotDto.id = queuedSnapshot.getId();
        queuedSnapshotDto.secureSessionId = queuedSnapshot.getSecureSessionId();

        // Stored as value text and read back with KindEnum.fromValue, so both must agree.
        queuedSnapshotDto.kind = header.getKind().getValue();
        queuedSnapshotDto.version = header.getVersion();
        queuedSnapshotDto.clientDateTime = header.getClientDateTime();
        queuedSnapshotDto.pumpSerialNumber = header.getDeviceSerialNumber();
        queuedSnapshotDto.userId = header.getUserId();
        queuedSnapshotDto.clientUID = header.getClientUID();
        // Written with toString but read back with TypeEnum.fromValue, so a round trip holds only
        // while that text is a value fromValue accepts.
        queuedSnapshotDto.snapshotType = header.getType().toString();
        queuedSnapshotDto.data = payload.getData();
        queuedSnapshotDto.repositoryType = header.getRepositoryType();
        queuedSnapshotDto.recacheResult = header.isRecacheResult();
        queuedSnapshotDto.digest = header.getDigest();

        queuedSnapshotDto.clientSnapshotMetrics = gson.toJson(payload.getClientSnapshotMetrics());
        queuedSnapshotDto.pumpInfo = gson.toJson(payload.getPumpInfo());

        return queuedSnapshotDto;
    }

    @Override
    public QueuedSnapshot fromDto(QueuedSnapshotDto queuedSnapshotDto) {
        SnapshotHeader header = new SnapshotHeader();
        SnapshotPayload payload = new SnapshotPayload();

        BleNgpSnapshot snapshot;
        // Property class has no field in the row, so every rebuilt header gets SNAPSHOT whatever
        // the original held.
        header.setPropertyClass(SnapshotHeader.PropertyClassEnum.SNAPSHOT);
        header.setKind(SnapshotHeader.KindEnum.fromValue(queuedSnapshotDto.kind));
        header.setDeviceSerialNumber(queuedSnapshotDto.pumpSerialNumber);
        header.setVersion(queuedSnapshotDto.version);
        header.setClientDateTime(queuedSnapshotDto.clientDateTime);
        header.type(SnapshotHeader.TypeEnum.fromValue(queuedSnapshotDto.snapshotType));
        header.setUserId(queuedSnapshotDto.userId);
        header.setClientUID(queuedSnapshotDto.clientUID);

        header.setRepositoryType(queuedSnapshotDto.repositoryType);
        header.setRecacheResult(queuedSnapshotDto.recacheResult);
        header.setDigest(queuedSnapshotDto.digest);

        // Payload:
        payload.setData(queuedSnapshotDto.data);
        ClientSnapshotMetrics metrics = gson.fromJson(queuedSnapshotDto.clientSnapshotMetrics, ClientSnapshotMetrics.class);
        payload.setClientSnapshotMetrics(metrics);
        MedicalDeviceInformation information = gson.fromJson(queuedSnapshotDto.pumpInfo, MedicalDeviceInformation.class);
        payload.setPumpInfo(information);

        snapshot = new BleNgpSnapshot().header(header).payload(payload);
        // The row id is carried over, so the rebuilt object still refers to its database row.
        return new QueuedSnapshot(queuedSnapshotDto.id, queuedSnapshotDto.secureSessionId, snapshot);
    }
}
