/*
 * Builds an upload snapshot for a pump from transferred repository blocks. downloadSnapshot starts
 * from an eight-byte big-endian header and rejects a therapy snapshot that has no user settings.
 * It then appends the firmware revision, the paired serial number, the pump date and time, a
 * device model block and one block per known non-empty repository, in that order. A CRC is written
 * into the header, and the bytes are MD5-digested, gzipped unless the snapshot is metadata,
 * Base64-encoded and wrapped with header fields, client metrics and pump device information.
 * Device information is fetched three times and the paired pump id twice, and an absent required
 * value fails with DataNotReadyException.
 */
package app.syvador.periodic;

import com.pririrex.minimed.bl.backend.model.DataNotReadyException;
import com.pririrex.minimed.bl.backend.model.TransferBlocks;
import com.pririrex.minimed.bl.dataprovider.model.PairedPumpId;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.syvador.model.CgmInfo;
import com.pririrex.minimed.data.syvador.model.ClientSnapshotMetrics;
import com.pririrex.minimed.data.syvador.model.MedicalDeviceInformation;
import com.pririrex.minimed.data.syvador.model.RepositoryType;
import com.pririrex.minimed.data.syvador.model.SensorType;
import com.pririrex.minimed.data.syvador.model.SnapshotHeader;
import com.pririrex.minimed.data.syvador.model.SnapshotPayload;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.IsDisposable;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;
import com.pririrex.minimed.data.utilities.parsing.CrcCalculator;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.functional.ValueSupplier;
import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;
import app.platform.Optional2;
import app.platform.ZipUtils;

import bytes.builder.ByteBuilder;
import bytes.builder.ByteBuilders;

import device.info.MedicalDeviceInfoMapper;

import enrollment.HatsMetrics;

public class BleNgpSnapshotBuilder implements SnapshotSource {
    private static final Charset ascii = StandardCharsets.US_ASCII;

    /**
     * Maps repository types to the two-byte block ids written before each repository. A type
     * missing from this map gets null from repositoryId, and its blocks are left out of the byte
     * payload. The map is unmodifiable, so the ids are fixed once the class loads.
     */
    static final Map<RepositoryType, Integer> repositoryIds;
    static {
        Map<RepositoryType, Integer> ids = new EnumMap<>(RepositoryType.class);
        ids.put(RepositoryType.REPO_LIST, 10_000);
        ids.put(RepositoryType.USER_SETTINGS, 10_007);
        ids.put(RepositoryType.PUMP_HISTORY, 10_001);
        ids.put(RepositoryType.PUMP_SENSOR_HISTORY, 10_004);
        ids.put(RepositoryType.PUMP_DIAGNOSTIC_TRACE, 10_002);
        ids.put(RepositoryType.PUMP_DETAILED_TRACE, 10_003);
        ids.put(RepositoryType.GST_TRACE, 10_005);
        ids.put(RepositoryType.BGM_LOGBOOK_TRACE, 10_006);
        ids.put(RepositoryType.BGM_LOGBOOK_COMPOSITE_TRACE, 10_009);
        repositoryIds = Collections.unmodifiableMap(ids);
    }

    private final PumpDataSource dataProvider;
    private final Clock clock;
    private final EnvironmentInfoProvider uidProvider;
    /**
     * Encodes both the MD5 digest placed in the header and the final payload bytes.
     */
    private final Base64.Encoder encoder;

    BleNgpSnapshotBuilder(PumpDataSource dataProvider, Clock clock, EnvironmentInfoProvider uidProvider, Base64.Encoder encoder) {
        this.dataProvider = dataProvider;
        this.clock = clock;
        this.uidProvider = uidProvider;
        this.encoder = encoder;
    }

    /**
     * Filter predicate for the pipeline: the builder argument is not consulted, and the result
     * comes only from the therapy check, which returns true or throws.
     */
    private static boolean checkRequiredBlocks(TransferBlocks blocks, ByteBuilder ignored) throws Exception {
        return checkTherapySettings(blocks);
    }

    /**
     * Supplies the error used by switchIfEmpty when the filter leaves the pipeline empty.
     */
    private static Throwable dataNotReadyError() throws Exception {
        return new DataNotReadyException("Snapshot cannot be created.");
    }

    private static ByteBuilder appendPumpDateTime(TransferBlocks blocks, ByteBuilder builder) throws Exception {
        return appendPumpDateTimeBlock(builder, blocks);
    }

    private static ByteBuilder appendRepositories(TransferBlocks blocks, ByteBuilder builder) throws Exception {
        return appendRepositoryBlocks(builder, blocks);
    }

    private SingleSource<BleNgpSnapshot> buildSnapshotForData(TransferBlocks blocks, HatsMetrics hatsMetrics, byte[] data) throws Exception {
        return buildSnapshotSingle(data, blocks, hatsMetrics);
    }

    private BleNgpSnapshot createSnapshot(byte[] data, TransferBlocks blocks, HatsMetrics hatsMetrics, Optional2<PairedPumpId> pairedPumpId) throws Exception {
        return assembleSnapshot(pairedPumpId, data, blocks, hatsMetrics);
    }

    private static ByteBuilder appendFirmwareVersion(ByteBuilder builder, Optional2<DeviceInfo> info) throws Exception {
        // Fails with DataNotReadyException naming DeviceFirmwareVersion when no device info is
        // present. Otherwise the revision's ASCII bytes go through ByteBuilders.padded with width
        // 64.
        builder.putByteArray(ByteBuilders.padded(
                info.orElseThrow(missingProperty("DeviceFirmwareVersion")).firmwareRevision.getBytes(ascii),
                64));
        return builder;
    }

    private static BleNgpSnapshot attachDeviceInfo(BleNgpSnapshot snapshot, Optional2<DeviceInfo> info) throws Exception {
        // Maps the device info to MedicalDeviceInformation and sets it as the payload's pump info,
        // mutating and returning the same snapshot. Absent info fails this last step, so no
        // snapshot is emitted.
        MedicalDeviceInformation deviceInfo = info
                .map(MedicalDeviceInfoMapper::toMedicalDeviceInformation)
                .orElseThrow(missingProperty("DeviceInfo"));
        snapshot.getPayload().setPumpInfo(deviceInfo);
        return snapshot;
    }

    private static ByteBuilder appendDeviceModel(ByteBuilder builder, Optional2<DeviceInfo> info) throws Exception {
        builder.putLong(11_001, 2); // block ID
        builder.putInt(128); // block size

        // The label and the model number each go through padded with width 64, which together
        // match the 128 written as the block size.
        builder.putByteArray(ByteBuilders.padded("Device Model Info".getBytes(ascii), 64));
        builder.putByteArray(ByteBuilders.padded(
                info.orElseThrow(missingProperty("DeviceInfo")).modelNumber.getBytes(ascii),
                64));
        return builder;
    }

    private static ByteBuilder appendSerialNumber(ByteBuilder builder, Optional2<PairedPumpId> pairedPumpId) throws Exception {
        // The serial comes from the paired pump id. An empty optional fails the step with an error
        // naming SerialNumber.
        builder.putByteArray(ByteBuilders.padded(
                pairedPumpId.orElseThrow(missingProperty("SerialNumber")).getSerialNumber().getBytes(ascii),
                64));
        return builder;
    }

    private static DataNotReadyException missingPropertyError(String property) {
        return new DataNotReadyException(String.format(
                "Can't create snapshot message, missing one of the required properties: %s",
                property));
    }

    /**
     * Writes value big-endian into size bytes, then copies them in reverse. For example, 0x0102
     * with size 2 gives 01 02, which becomes 02 01. j starts at size and is pre-decremented, so
     * dst is filled from its last index down to 0.
     */
    private static byte[] toLittleEndian(long value, int size) {
        ByteBuilder builder = ByteBuilders.create(ByteOrder.BIG_ENDIAN);
        builder.putLong(value, size);
        byte[] src = builder.build();
        byte[] dst = new byte[size];
        for (int i = 0, j = dst.length; i < size; ) {
            dst[--j] = src[i++];
        }
        return dst;
    }

    /**
     * Computes the CRC over the whole buffer while bytes 4 and 5 still hold the zero field from
     * buildHeaderBytes, then overwrites them with the CRC as two big-endian bytes. A header layout
     * change must keep that zeroed slot at offset 4, and bytes appended after this step are not
     * covered by the CRC.
     */
    private static byte[] applyChecksum(ByteBuilder builder) {
        byte[] data = builder.build();
        int checksum = CrcCalculator.calculate(data);

        byte[] checksumBytes = ByteBuilders.create(ByteOrder.BIG_ENDIAN)
                .putLong(checksum, 2)
                .build();

        // the checksum goes into the header at offset 4
        System.arraycopy(checksumBytes, 0, data, 4, checksumBytes.length);
        return data;
    }

    /**
     * Each of the three device-info steps calls fetchDeviceInfoOnce separately and passes the same
     * builder through, so fields land in the order the pipeline chains them.
     */
    private Single<ByteBuilder> appendFirmwareStep(ByteBuilder builder) {
        return dataProvider.fetchDeviceInfoOnce()
                .map(deviceInfo -> appendFirmwareVersion(builder, deviceInfo));
    }

    private Single<BleNgpSnapshot> attachPumpInfoStep(BleNgpSnapshot snapshot) {
        return dataProvider.fetchDeviceInfoOnce()
                .map(deviceInfo -> attachDeviceInfo(snapshot, deviceInfo));
    }

    private Single<ByteBuilder> appendDeviceModelStep(ByteBuilder builder) {
        return dataProvider.fetchDeviceInfoOnce()
                .map(deviceInfo -> appendDeviceModel(builder, deviceInfo));
    }

    /**
     * The date-time field is the year as two little-endian bytes, then month, day, hours, minutes
     * and seconds as one byte each. Those seven bytes go through padded with width 64. A null
     * year, month or day is written as 0.
     */
    private static ByteBuilder appendPumpDateTimeBlock(ByteBuilder builder, TransferBlocks blocks) {
        ByteBuilder dateTimeBuilder = ByteBuilders.create(ByteOrder.BIG_ENDIAN);
        DateTime pumpDateTime = blocks.getPumpDateTime();

        Integer year = pumpDateTime.getYear();
        dateTimeBuilder.putByteArray(toLittleEndian(year == null ? 0 : year, 2));

        Integer month = pumpDateTime.getMonth();
        dateTimeBuilder.putLong(month == null ? 0 : month, 1);

        Integer day = pumpDateTime.getDay();
        dateTimeBuilder.putLong(day == null ? 0 : day, 1);

        dateTimeBuilder
                .putLong(pumpDateTime.getHours(), 1)
                .putLong(pumpDateTime.getMinutes(), 1)
                .putLong(pumpDateTime.getSeconds(), 1);

        builder.putByteArray(ByteBuilders.padded(dateTimeBuilder.build(), 64));
        return builder;
    }

    /**
     * For each type in typesSet, writes a two-byte id and the repository block only when the type
     * has an id in repositoryIds and at least one transfer block. Block order follows typesSet's
     * iteration order.
     */
    private static ByteBuilder appendRepositoryBlocks(ByteBuilder builder, TransferBlocks blocks) {
        for (RepositoryType repot : blocks.typesSet()) {
            Integer id = repositoryId(repot);
            if (id != null && !blocks.getTransferBlocks(repot).isEmpty()) {
                builder.putLong(id, 2);
                appendRepositoryData(repot, blocks.getTransferBlocks(repot), builder);
            }
        }
        return builder;
    }

    private Single<ByteBuilder> appendSerialNumberStep(ByteBuilder builder) {
        return dataProvider.getPairedPumpIds()
                .map(serial -> appendSerialNumber(builder, serial));
    }

    /**
     * Builds the repository bytes in a separate builder so that their total length can be written
     * before them. The content is a label padded with width 64 that carries repot.getValue(),
     * followed by each block's historyData, concatenated in list order.
     */
    private static void appendRepositoryData(RepositoryType repot, List<TransferBlockData> data, ByteBuilder builder) {
        ByteBuilder repositoryBuilder = ByteBuilders.create(ByteOrder.BIG_ENDIAN);

        String label = data.isEmpty() ? "Empty repository." : String.format("Repository type %s", repot.getValue());
        repositoryBuilder.putByteArray(ByteBuilders.padded(label.getBytes(ascii), 64));

        for (TransferBlockData block : data) {
            repositoryBuilder.putByteArray(block.historyData);
        }

        byte[] repositoryData = repositoryBuilder.build();
        builder.putInt(repositoryData.length);
        builder.putByteArray(repositoryData);
    }

    /**
     * Returns a supplier, so the exception is only constructed when orElseThrow finds the optional
     * empty.
     */
    private static ValueSupplier<DataNotReadyException> missingProperty(String property) {
        return () -> missingPropertyError(property);
    }

    /**
     * An IOException from gzip is rethrown unchecked. Inside the Rx map it surfaces as the error
     * signal of the returned Single.
     */
    private static byte[] compressPayload(byte[] data) {
        try {
            return ZipUtils.gzip(data);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to zip payload data.", e);
        }
    }

    /**
     * Only THERAPY snapshots need USER_SETTINGS: the type must be in typesSet and have at least
     * one block. Any other snapshot type passes.
     */
    private static boolean checkTherapySettings(TransferBlocks blocks) throws DataNotReadyException {
        boolean hasUserSettings = blocks.snapshotType != SnapshotHeader.TypeEnum.THERAPY
                || (blocks.typesSet().contains(RepositoryType.USER_SETTINGS)
                && !blocks.getTransferBlocks(RepositoryType.USER_SETTINGS).isEmpty());

        if (!hasUserSettings) {
            throw new DataNotReadyException("Therapy snapshot cannot be created without User Settings.");
        }
        return true;
    }

    private BleNgpSnapshot assembleSnapshot(Optional2<PairedPumpId> pairedPumpId,
                                            byte[] data,
                                            TransferBlocks blocks,
                                            HatsMetrics hatsMetrics)
            throws DataNotReadyException, NoSuchAlgorithmException {
        // The digest covers the uncompressed bytes, including the CRC, before gzip or Base64 is
        // applied.
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        SnapshotPayload payload = new SnapshotPayload();
        SnapshotHeader header = new SnapshotHeader();

        header.kind(SnapshotHeader.KindEnum.BLENGP)
                .propertyClass(SnapshotHeader.PropertyClassEnum.SNAPSHOT)
                .type(blocks.snapshotType)
                .version(1)
                .deviceSerialNumber(pairedPumpId
                        .orElseThrow(missingProperty("SerialNumber"))
                        .getSerialNumber())
                .digest(encoder.encodeToString(digest));

        // A TRACE snapshot is tagged with the first type from typesSet. iterator().next() throws
        // NoSuchElementException when the set is empty.
        if (blocks.snapshotType == SnapshotHeader.TypeEnum.TRACE) {
            RepositoryType repot = blocks.typesSet().iterator().next();
            header.setRepositoryType(repot);

            if (repot == RepositoryType.GST_TRACE) {
                // blockingGet waits on the data source inside the map, so this step holds its
                // thread until the disposable state arrives. With no state present, cgmInfo is
                // left unset. An absent recache result is recorded as false.
                Optional2<IsDisposable> disposableState = dataProvider.fetchDisposableStates().blockingGet();

                if (disposableState.isPresent()) {
                    if (disposableState.get().isDisposable()) {
                        header.cgmInfo(new CgmInfo().sensorType(SensorType.DISPOSABLE));
                    } else {
                        header.cgmInfo(new CgmInfo().sensorType(SensorType.DURABLE));
                    }
                }
                header.recacheResult(blocks.getReCacheResult(repot).orElse(Boolean.FALSE));
            }
        }

        String isoDateTime = DateTimeUtils.formatIso8601(
                clock.getCurrentTimeMillis(),
                clock.getTimeZone());

        header
                .setClientDateTime(isoDateTime);

        header
                .setClientUID(uidProvider.getClientUid());

        // METADATA payloads are Base64-encoded raw. Every other type is gzipped first.
        byte[] payloadData = (blocks.snapshotType != SnapshotHeader.TypeEnum.METADATA) ? compressPayload(data) : data;

        payload.data(encoder.encodeToString(payloadData))
                .setClientSnapshotMetrics(buildClientMetrics(blocks, hatsMetrics));

        return new BleNgpSnapshot()
                .header(header)
                .payload(payload);
    }

    private Single<BleNgpSnapshot> buildSnapshotSingle(byte[] data, TransferBlocks blocks, HatsMetrics hatsMetrics) {
        return dataProvider.getPairedPumpIds()
                .map(pairedPumpId -> createSnapshot(data, blocks, hatsMetrics, pairedPumpId));
    }

    /**
     * Copies the pump transfer and enrollment timings into the metrics, narrowing durations to
     * int, and marks the upload method as Android mobile.
     */
    private static ClientSnapshotMetrics buildClientMetrics(TransferBlocks blocks, HatsMetrics hatsMetrics) {
        ClientSnapshotMetrics metrics = new ClientSnapshotMetrics();

        metrics.setEnrollmentDuration((int) hatsMetrics.getEnrollmentDuration());
        metrics.setEnrollmentPerformed(hatsMetrics.getEnrollmentPerformed());
        metrics.setPumpCompressionDuration((int) blocks.getCompressionTime());
        metrics.setPumpEncryptionDuration((int) blocks.getEncryptionTime());
        metrics.setAverageRSSI(blocks.getAverageRssi());
        metrics.setBlePacketErrorRate(blocks.getMissedSlicesPercentage());
        metrics.setSnapshotReadDuration((int) blocks.getReadRepositoryDuration());
        metrics.setUploadMethodDevice(ClientSnapshotMetrics.UploadMethodDeviceEnum.ANDROID_MOBILE);
        return metrics;
    }

    private static Integer repositoryId(RepositoryType repot) {
        return repositoryIds.get(repot);
    }

    /**
     * Gives the two-byte code at header offset 0: THERAPY is 300, TRACE 310 and METADATA 320. Any
     * other type throws IllegalArgumentException, which fails the Single.
     */
    private static int snapshotTypeCode(SnapshotHeader.TypeEnum type) {
        switch (type) {
            case THERAPY:
                return 300;
            case TRACE:
                return 310;
            case METADATA:
                return 320;
            default:
                throw new IllegalArgumentException("Unsupported snapshot type: " + type);
        }
    }

    /**
     * Eight header bytes: the type code, then 1, then two zero fields. The zero field at offset 4
     * is later replaced by applyChecksum.
     */
    private static ByteBuilder buildHeaderBytes(SnapshotHeader.TypeEnum type) {
        ByteBuilder builder = ByteBuilders.create(ByteOrder.BIG_ENDIAN);
        builder.putLong(snapshotTypeCode(type), 2)
                .putLong(1, 2)
                .putLong(0, 2)
                .putLong(0, 2);
        return builder;
    }

    private static ByteBuilder snapshotHeaderBytes(TransferBlocks blocks) throws Exception {
        return buildHeaderBytes(blocks.snapshotType);
    }

    /**
     * Each step runs only after the previous one succeeds. Any thrown exception or empty optional
     * ends the Single with an error, so no partial snapshot is emitted. The checksum step must
     * stay after every append and before the snapshot is built, because both the digest and the
     * payload are taken from its output.
     */
    @Override
    public Single<BleNgpSnapshot> downloadSnapshot(TransferBlocks blocks, HatsMetrics hatsMetrics) {
        return Single.fromCallable(() -> snapshotHeaderBytes(blocks))
                .filter(bytes -> checkRequiredBlocks(blocks, bytes))
                .switchIfEmpty(Single.error(() -> dataNotReadyError()))
                .flatMap(bytes -> appendFirmwareStep(bytes))
                .flatMap(bytes -> appendSerialNumberStep(bytes))
                .map(bytes -> appendPumpDateTime(blocks, bytes))
                .flatMap(bytes -> appendDeviceModelStep(bytes))
                .map(bytes -> appendRepositories(blocks, bytes))
                .map(BleNgpSnapshotBuilder::applyChecksum)
                .flatMap(bytes -> buildSnapshotForData(blocks, hatsMetrics, bytes))
                .flatMap(snapshot -> attachPumpInfoStep(snapshot));
    }

}
