/*
 * Narrows concrete repositories and storage classes to the interfaces the rest of the app depends
 * on. Every method returns its argument unchanged, only with a wider declared type, and adds no
 * wrapping, caching or null check. Factories such as DataStorageHandlerFactory,
 * KeyRepositoryFactory, SessionStoreFactory and TlsCertificateRepositoryFactory call these methods
 * and do the null check themselves. The methods are package-private, so only code in this package
 * can call them.
 */
package app.di4;

import app.eula.EulaFileStorage;
import app.eula.EulaStorage;
import app.history.HistoryDataRepository;
import app.history.slice.SliceMetricRepository;
import app.history.transfer.TransferBlockReadRepository;
import app.testing.HardcodedCertificateRepository;
import app.testing.TlsCertificateLookup;
import app.testing.TlsCertificateStore;
import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.data.repository.KeyedReader;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler;
import com.pririrex.minimed.data.repository.dbflow.certificate.SecuredTlsCertificateRepository;
import com.pririrex.minimed.data.repository.dbflow.history.HistoryDataDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.slicerecord.SliceRecordDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.snapshotqueue.SnapshotQueueDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.transferblock.TransferBlockDataDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation.TransferBlockCreationMetricDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read.TransferBlockReadMetricDBFlowRepository;
import data.query.QueueRepository;
import history.transfer.TransferBlockRepository;
import instructions.UserInstructionsRepository;
import instructions.UserInstructionsRepositoryImpl;
import com.pririrex.minimed.data.repository.SeriesRepository;
import pump.history.SliceRecordRepository;

public class RepositoryBindingsModule {

    /**
     * The secured repository becomes a TlsCertificateStore, which
     * SyvaDorModule.createMasInitializer takes as a separate parameter from the
     * TlsCertificateLookup.
     */
    static TlsCertificateStore asCertificateRepository(SecuredTlsCertificateRepository repository) {
        return repository;
    }

    static DataStorageHandler asStorageHandler(DBFlowStorageHandler handler) {
        return handler;
    }

    static EulaStorage asSessionStore(EulaFileStorage storage) {
        return storage;
    }

    /**
     * The hardcoded repository is bound to TlsCertificateLookup, a different interface from the
     * one the secured repository gets above, so the two reach the MAS initializer through
     * different parameters.
     */
    static TlsCertificateLookup asKeyRepository(HardcodedCertificateRepository repository) {
        return repository;
    }

    static HistoryDataRepository asHistoryRepository(HistoryDataDBFlowRepository repository) {
        return repository;
    }

    /**
     * Together with asAccountRepository, this binds IdentityDBFlowRepository under two interfaces,
     * TypedRepository and KeyedReader. Whether both resolve to the same object depends on how that
     * implementation is scoped.
     */
    static TypedRepository asIdentityRepository(IdentityDBFlowRepository repository) {
        return repository;
    }

    /**
     * KeyedRepository is the type that SyvaDorModule passes to both the MAS initializer and the
     * public API endpoint builder.
     */
    static KeyedRepository asKeyValueRepository(KeyValueDBFlowRepository repository) {
        return repository;
    }

    static KeyedReader asAccountRepository(IdentityDBFlowRepository repository) {
        return repository;
    }

    static SliceMetricRepository asSliceMetricRepository(SliceMetricDBFlowRepository repository) {
        return repository;
    }

    static SliceRecordRepository asSliceRecordRepository(SliceRecordDBFlowRepository repository) {
        return repository;
    }

    static QueueRepository asSnapshotQueueRepository(SnapshotQueueDBFlowRepository repository) {
        return repository;
    }

    /**
     * The creation-metric repository is exposed as SeriesRepository, while the read-metric
     * repository below is exposed as TransferBlockReadRepository, so the two metric stores are not
     * interchangeable at injection points.
     */
    static SeriesRepository asTransferBlockCreationMetricRepository(TransferBlockCreationMetricDBFlowRepository repository) {
        return repository;
    }

    static TransferBlockRepository asTransferBlockDataRepository(TransferBlockDataDBFlowRepository repository) {
        return repository;
    }

    static TransferBlockReadRepository asTransferBlockReadMetricRepository(TransferBlockReadMetricDBFlowRepository repository) {
        return repository;
    }

    static UserInstructionsRepository asMetricsPort(UserInstructionsRepositoryImpl repository) {
        return repository;
    }
}
