/*
 * Assembles, with Dagger, the object graph for pump data: BLE characteristic wrappers and service
 * APIs for battery, current time, insulin delivery, CGM and history-and-trace data, DBFlow-backed
 * repositories with a secure key store, and the MAS request stack behind PublicApi and SyvaDorApi.
 * The builder checks its required inputs and creates the five service modules itself. The
 * component constructor fills the Provider fields in two init methods, whose order matters because
 * later providers take earlier fields. Accessors mostly call get(): DoubleCheck and SingleCheck
 * providers build once and cache, bare factories build on each get(), and a few accessors build a
 * fresh result on every call.
 */
package app.di.component;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.pririrex.applogs.api.AppLogs;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.SyvaDorApiImpl;
import com.pririrex.minimed.data.syvador.SyvaDorApiImpl_Factory;
import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilder;
import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilderImpl;
import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilderImpl_Factory;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.syvador.api.PublicApiEndpointBuilder;
import com.pririrex.minimed.data.syvador.api.PublicApiImpl;
import com.pririrex.minimed.data.syvador.api.PublicApiImpl_Factory;
import com.pririrex.minimed.data.syvador.converters.AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer;
import com.pririrex.minimed.data.syvador.converters.AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory;
import com.pririrex.minimed.data.syvador.converters.BleNgpDiagnosticRemoteLogTransformer;
import com.pririrex.minimed.data.syvador.converters.BleNgpDiagnosticRemoteLogTransformer_Factory;
import com.pririrex.minimed.data.syvador.converters.DiscoverySignatureValidationTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStreamTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.converters.MasUserToSyvaDorUserTransformer;
import com.pririrex.minimed.data.syvador.converters.MasUserToSyvaDorUserTransformer_Factory;
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticator;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticatorImpl;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticatorImpl_Factory;
import com.pririrex.minimed.data.syvador.mas.MasInitializer;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl_Factory;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilderImpl;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilderImpl_Factory;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutorImpl_Factory;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.PumpTherapyDataApiImpl;
import com.pririrex.minimed.data.pump.ble.PumpTherapyDataApiImpl_Factory;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.battery.BatteryServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.battery.BatteryServiceApiImpl;
import com.pririrex.minimed.data.pump.ble.exchange.battery.BatteryServiceApiImpl_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmRecordAccessControlPoint;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmRecordAccessControlPointResponseTransformer_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmSpecificOperationControlPoint;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmSpecificOperationControlPointResponseTransformer_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.ContinuousGlucoseMonitoringServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.ContinuousGlucoseMonitoringServiceApiImpl;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.ContinuousGlucoseMonitoringServiceApiImpl_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorImpl_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorSimulation_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloaderImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloaderImpl_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.PumpConnectionRssiProvider;
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddCommandControlPoint;
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddCommandControlPointResponseTransformer_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddRecordAccessControlPoint;
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddRecordAccessControlPointResponseTransformer_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddStatusReaderControlPoint;
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddStatusReaderControlPointResponseTransformer_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApiImpl;
import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApiImpl_Factory;
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApiImpl;
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApiImpl_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.BatteryLevelChar;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.BatteryServiceModule;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.BatteryServiceModule_ProvideBatteryLevelCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.converters.BatteryLevelConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmFeatureChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmMeasurementChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmRacpChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmSessionRunTimeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmSessionStartTimeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmSocpChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmTimeOfNextCalibrationRecommendedChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.CgmTimeOfSensorExpirationChar;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule_ProvideCgmFeatureCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule_ProvideCgmMeasurementCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule_ProvideCgmRecordAccessControlPointFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionRunTimeCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionStartTimeCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule_ProvideCgmSpecificOperationControlPointFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfNextCalibrationRecommendedCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfSensorExpirationCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule_ProvideRacpCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.ContinuousGlucoseMonitoringServiceModule_ProvideSocpCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmFeatureConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmMeasurementsConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmRacpRequestConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmRacpResponseConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSessionRunTimeConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSessionStartTimeConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSessionStartTimeConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSocpRequestConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSocpResponseConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSocpResponseConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmTimeOfNextCalibrationRecommendedConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmTimeOfSensorExpirationConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.CurrentTimeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.CurrentTimeServiceModule;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.CurrentTimeServiceModule_ProvideCurrentTimeCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.CurrentTimeConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.CurrentTimeConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.HistoryAndTraceServiceModule;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.HistoryAndTraceServiceModule_ProvideRepositoryAndTransferManagementControlPointCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.HistoryAndTraceServiceModule_ProvideRepositoryManagementControlPointSeCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.HistoryAndTraceServiceModule_ProvideSliceRecordAccessControlPointCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.HistoryAndTraceServiceModule_ProvideSliceRecordCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.RepositoryAndTransferManagementControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.RepositoryManagementControlPointSeChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.SliceRecordAccessControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.SliceRecordChar;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RmcpSecureRepositoryRequestConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RtmcpCommandConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RtmcpResponseConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.SliceRacpCommandConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.SliceRacpResponseConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.SliceRecordConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.TransferBlockDataConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.GstBatteryLevelChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddAnnunciationStatusChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddCommandControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddCommandDataChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddFeaturesChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddHistoryDataChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddRecordAccessControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddStatusChangedChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddStatusChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddStatusReaderControlPointChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideGstBatteryLevelCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddAnnunciationStatusCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddCommandControlPointCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddCommandControlPointFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddCommandDataCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddFeaturesCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddHistoryDataCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddStatusChangedCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddStatusCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointCharFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.PumpAnnunciationConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.PumpAnnunciationConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandDataConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandResponseConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandResponseConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddFeaturesConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddHistoryRecordConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddHistoryRecordConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddRacpRequestConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddRacpResponseConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddRacpResponseConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusChangeConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusChangeConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusReaderCommandConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusReaderCommandConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusReaderResponseConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusReaderResponseConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BgReadingDataConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.HistoryEventDataConvertersFactory_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MealDataConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.SgMeasurementDataConverter_Factory;
import com.pririrex.minimed.data.pump.simulation.HistoryManager_Factory;
import com.pririrex.minimed.data.pump.simulation.SimulatedPumpTherapyDataApi;
import com.pririrex.minimed.data.pump.simulation.SimulatedPumpTherapyDataApi_Factory;
import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.data.repository.KeyedReader;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler;
import com.pririrex.minimed.data.repository.dbflow.DBFlowStorageHandler_Factory;
import com.pririrex.minimed.data.repository.dbflow.certificate.SecuredTlsCertificateRepository;
import com.pririrex.minimed.data.repository.dbflow.certificate.SecuredTlsCertificateRepository_Factory;
import com.pririrex.minimed.data.repository.dbflow.certificate.TlsCertificateQueryFactory_Factory;
import com.pririrex.minimed.data.repository.dbflow.history.HistoryDataConverter;
import com.pririrex.minimed.data.repository.dbflow.history.HistoryDataConverter_Factory;
import com.pririrex.minimed.data.repository.dbflow.history.HistoryDataDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.history.HistoryDataDBFlowQueryFactory_Factory;
import com.pririrex.minimed.data.repository.dbflow.history.HistoryDataDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.history.HistoryDataDBFlowRepository_Factory;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityDBFlowRepository_Factory;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository_Factory;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricConverter_Factory;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricDBFlowQueryFactory_Factory;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricDBFlowRepository_Factory;
import com.pririrex.minimed.data.repository.dbflow.slicerecord.SliceRecordConverter;
import com.pririrex.minimed.data.repository.dbflow.slicerecord.SliceRecordDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.slicerecord.SliceRecordDBFlowQueryFactory_Factory;
import com.pririrex.minimed.data.repository.dbflow.slicerecord.SliceRecordDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.slicerecord.SliceRecordDBFlowRepository_Factory;
import com.pririrex.minimed.data.repository.dbflow.snapshotqueue.QueuedSnapshotConverter;
import com.pririrex.minimed.data.repository.dbflow.snapshotqueue.QueuedSnapshotConverter_Factory;
import com.pririrex.minimed.data.repository.dbflow.snapshotqueue.SnapshotQueueDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.snapshotqueue.SnapshotQueueDBFlowQueryFactory_Factory;
import com.pririrex.minimed.data.repository.dbflow.snapshotqueue.SnapshotQueueDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.snapshotqueue.SnapshotQueueDBFlowRepository_Factory;
import com.pririrex.minimed.data.repository.dbflow.transferblock.TransferBlockDataConverter;
import com.pririrex.minimed.data.repository.dbflow.transferblock.TransferBlockDataDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.transferblock.TransferBlockDataDBFlowQueryFactory_Factory;
import com.pririrex.minimed.data.repository.dbflow.transferblock.TransferBlockDataDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.transferblock.TransferBlockDataDBFlowRepository_Factory;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation.TransferBlockCreationMetricConverter_Factory;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation.TransferBlockCreationMetricDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation.TransferBlockCreationMetricDBFlowQueryFactory_Factory;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation.TransferBlockCreationMetricDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation.TransferBlockCreationMetricDBFlowRepository_Factory;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read.TransferBlockReadMetricConverter_Factory;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read.TransferBlockReadMetricDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read.TransferBlockReadMetricDBFlowQueryFactory_Factory;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read.TransferBlockReadMetricDBFlowRepository;
import com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read.TransferBlockReadMetricDBFlowRepository_Factory;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.securerepositories.SecureRepositoryFactory;
import com.pririrex.securerepositories.StorageSecureRepository;

import ble.di.BleApiComponent;
import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth.state.FeatureFlags;
import app.ble.characteristic.GattConnection;
import characteristic.CharacteristicFactory;
import app.encryption.GattEncryptor;
import app.history.HistoryDataRepository;
import app.history.slice.SliceMetricRepository;
import app.history.transfer.TransferBlockReadRepository;
import app.keystore.DatabaseKeyStore;
import app.keystore.DatabaseKeyStoreFactory;
import app.keystore.SecureStore;
import app.platform.AndroidEnvironmentInfo;
import app.platform.AndroidEnvironmentInfoFactory;
import app.platform.Clock;
import app.platform.ClockProvider;
import app.platform.EnvironmentInfoProvider;
import app.platform.KeyguardForegroundStateFactory;
import app.platform.LocalizedStrings;
import app.platform.SimulationSupportFactory;
import app.platform.StopWatch;
import app.platform.StopWatchFactory;
import app.testing.HardcodedCertificateRepository;
import app.testing.TestingParametersFactory;
import app.testing.TlsCertificateLookup;
import app.testing.TlsCertificateStore;
import app.di4.AppForegroundStateProviderFactory;
import app.di4.AppModule;
import app.di4.ApplicationFactory;
import app.di4.AppLogsFactory;
import app.di4.BatteryServiceApiFactory;
import app.di4.Base64EncoderFactory;
import app.di4.SyvaDorApiFactory;
import app.di4.SyvaDorEndpointBuilderFactory;
import app.di4.ConfigFactory;
import app.di4.ConnectivityManagerFactory;
import app.di4.ContextFactory;
import app.di4.ContinuousGlucoseMonitoringServiceApiFactory;
import app.di4.CurrentTimeServiceApiFactory;
import app.di4.DataSourceFactory;
import app.di4.DataStorageHandlerFactory;
import app.di4.DecoderAdapterFactory;
import app.di4.DecoderBoundFactory;
import app.di4.DiscoverySignatureValidationTransformerFactory;
import app.di4.BindingFactory;
import app.di4.SessionStoreFactory;
import app.di4.GsonFactory;
import app.di4.HatServiceOperatorFactory;
import app.di4.HistoryAndTraceDownloaderFactory;
import app.di4.HistoryDataRepositoryFactory;
import app.di4.IdentityDetailsRepositoryFactory;
import app.di4.IdentityRepositoryFactory;
import app.di4.InsulinDeliveryServiceApiFactory;
import app.di4.Base64DecoderFactory;
import app.di4.KeyguardManagerFactory;
import app.di4.KeyValueRepositoryFactory;
import app.di4.MasAuthenticatorFactory;
import app.di4.MasInitializerFactory;
import app.di4.MasRequestBodyBuilderFactory;
import app.di4.MasRequestBuilderFactory;
import app.di4.MasRequestExecutorFactory;
import app.di4.MasServiceFactory;
import app.di4.MasStreamTransformerFactory;
import app.di4.MasStringTransformerFactory;
import app.di4.NotificationManagerFactory;
import app.di4.ParametersForTestingFactory;
import app.di4.PowerManagerFactory;
import app.di4.PublicApiEndpointBuilderFactory;
import app.di4.PublicApiFactory;
import app.di4.PumpServiceBindingsModule;
import app.di4.PumpTherapyDataApiFactory;
import app.di4.ReactiveFactory;
import app.di4.SecureRepositoryFactoryProvider;
import app.di4.SecureStoreFactory;
import app.di4.SliceMetricStoreFactory;
import app.di4.SliceRecordStoreFactory;
import app.di4.SnapshotQueueStoreFactory;
import app.di4.StorageSecureRepositoryFactory;
import app.di4.KeyRepositoryFactory;
import app.di4.TlsCertificateRepositoryFactory;
import app.di4.TransferBlockCreationMetricStoreFactory;
import app.di4.TransferBlockDataStoreFactory;
import app.di4.TransferBlockReadMetricStoreFactory;
import app.di4.ConfigStoreFactory;
import app.eula.EulaFileStorage;
import app.eula.EulaFileStorageFactory;
import app.eula.EulaStorage;
import app.di6.FileLogExporter;
import app.di6.DiagnosticLogBuilder;
import app.di6.LogExporter;
import app.di6.RepositoryFactory;
import app.di6.StoreFactory;
import converter2.VoidConverterProvider;
import crypto2.CertificateParser;
import crypto2.KeyManager;
import instructions.UserInstructionsRepository;
import instructions.UserInstructionsRepositoryImpl;
import instructions.UserInstructionsRepositoryImplFactory;
import pump.history.SliceRecordRepository;
import pump.parameter.ParameterPredicates;
import network2.NetworkStateProvider;
import network2.NetworkStateProviderFactory;
import history.transfer.TransferBlockRepository;
import com.pririrex.minimed.data.repository.SeriesRepository;
import data.query.QueueRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Holds only the static builder() entry point; all state lives in the builder and in the component
 * it produces, so two builds get separate caches for every DoubleCheck and SingleCheck provider
 * and share only the objects passed to the setters.
 */
public final class DaggerPumpDataComponent {
    /**
     * Each call returns a new, empty builder with nothing carried over from earlier calls, so
     * every required input must be set again on each builder before build().
     */
    public static MainComponent.Builder builder() {
        return new PumpDataComponentBuilder();
    }

    /**
     * Collects the component's external inputs. Six of the seven fields are mandatory and build()
     * throws if one is unset; pumpApiModule alone gets a default. Setter names do not follow field
     * names, so the mapping is: setSyncModule to appModule, setDataModule to gatewayModule,
     * setPersistenceModule to syvadorModule, setNetworkModule to pumpModule, setSchedulerModule to
     * pumpApiModule, and setMtuSizeProvider and setRssiProvider to the two provider fields.
     */
    private static final class PumpDataComponentBuilder implements MainComponent.Builder {
        /**
         * Set by setPersistenceModule. In the component it is wrapped by InstanceFactory as
         * syvadorModuleSource and reaches CurrentTimeServiceApiImpl and PumpAnnunciationConverter.
         */
        private ParameterPredicates syvadorModule;

        /**
         * Set by setSyncModule. The component derives Context, Application, ParametersForTesting,
         * LocalizedStrings, NotificationManager and the foreground-state provider from it, so
         * nearly the whole non-BLE graph depends on it.
         */
        private AppModule appModule;

        /**
         * Set by setSchedulerModule or defaulted in build(). It goes only to
         * PumpTherapyDataApiFactory and HatServiceOperatorFactory, each of which also receives a
         * real and a simulation provider.
         */
        private PumpServiceBindingsModule pumpApiModule;

        /**
         * Set by setDataModule. The component asks it on demand for the GATT connection, the
         * characteristic factory and the objects returned by getPumpDevice and getTherapyStatus;
         * the component caches none of those lookups itself.
         */
        private BleApiComponent gatewayModule;

        /**
         * Set by setNetworkModule. Wrapped as gattEncryptorSource and handed to every
         * characteristic factory that takes an encryptor.
         */
        private GattEncryptor pumpModule;

        /**
         * Set by setMtuSizeProvider; build() refuses to run without it and forwards it to the
         * component constructor.
         */
        private ConnectionMtuSizeProvider connectionMtuSizeProvider;

        /**
         * Set by setRssiProvider; the component wraps it as argument$Provider3 for
         * HistoryAndTraceDownloaderImpl.
         */
        private PumpConnectionRssiProvider rssiProvider;

        /**
         * Validates inputs, then creates the component. Checks run in this order and stop at the
         * first unset value: if both syvadorModule and appModule are missing, the
         * IllegalStateException names only ParameterPredicates, and after that is set the next
         * build() reports AppModule. Each call makes a new component with its own provider caches
         * and new service module instances.
         */
        @Override
        public MainComponent build() {
            Preconditions.checkBuilderRequirement(this.syvadorModule, ParameterPredicates.class);

            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);

            // pumpApiModule is the one optional input. With no setter call, a fresh
            // PumpServiceBindingsModule is stored in the field, so a second build() on the same
            // builder reuses that default instead of making another.
            if (this.pumpApiModule == null) {
                this.pumpApiModule = new PumpServiceBindingsModule();
            }
            Preconditions.checkBuilderRequirement(this.gatewayModule, BleApiComponent.class);

            Preconditions.checkBuilderRequirement(this.pumpModule, GattEncryptor.class);

            Preconditions.checkBuilderRequirement(this.connectionMtuSizeProvider, ConnectionMtuSizeProvider.class);
            Preconditions.checkBuilderRequirement(this.rssiProvider, PumpConnectionRssiProvider.class);

            // The five service modules are created here on every build and cannot be supplied from
            // outside. Arguments are positional, but every constructor parameter has a distinct
            // type, so a misplaced argument fails to compile rather than wiring the wrong object.
            return new PumpDataComponentImpl(this.appModule, this.pumpApiModule, new BatteryServiceModule(), new CurrentTimeServiceModule(), new ContinuousGlucoseMonitoringServiceModule(), new InsulinDeliveryServiceModule(), new HistoryAndTraceServiceModule(), this.gatewayModule, this.syvadorModule, this.pumpModule, this.connectionMtuSizeProvider, this.rssiProvider);
        }

        /**
         * Like every setter here, it rejects null at once with the NullPointerException from
         * checkNotNull, so build() only ever finds a value that was set or left unset. A second
         * call replaces the stored value, and returning this allows chained calls.
         */
        @Override
        public PumpDataComponentBuilder setSyncModule(AppModule module) {
            // The builder's appModule field is the one build() checks second, after the
            // ParameterPredicates.
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public PumpDataComponentBuilder setDataModule(BleApiComponent module) {
            // Stored for the component's two nested providers and its two BLE-delegating
            // accessors.
            gatewayModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public PumpDataComponentBuilder setMtuSizeProvider(ConnectionMtuSizeProvider module) {
            // The value is only checked for presence in build(); the setter itself accepts any
            // non-null provider.
            this.connectionMtuSizeProvider = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public PumpDataComponentBuilder setPersistenceModule(ParameterPredicates module) {
            // This ParameterPredicates is checked first in build(), so leaving it unset hides any
            // later missing input from the error message.
            syvadorModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public PumpDataComponentBuilder setNetworkModule(GattEncryptor module) {
            // The GattEncryptor stored here is the single instance every encrypting characteristic
            // receives.
            pumpModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public PumpDataComponentBuilder setRssiProvider(PumpConnectionRssiProvider module) {
            // The RSSI provider reaches the history-and-trace downloader unchanged through an
            // InstanceFactory wrapper.
            rssiProvider = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Optional: skipping this call lets build() supply a default PumpServiceBindingsModule.
         */
        @Override
        public PumpDataComponentBuilder setSchedulerModule(PumpServiceBindingsModule module) {
            pumpApiModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * The component implementation. Its Provider fields form the graph; the constructor wires each
     * of them once and accessors only read them, so no field is reassigned after construction.
     */
    private static final class PumpDataComponentImpl implements MainComponent {
        private final PumpDataComponentImpl component = this;

        private Provider<LogExporter> logExporter;

        private Provider<FileLogExporter> fileLogExporter;

        private Provider<AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer> appAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer;

        private Provider<Context> context;

        private Provider<MasResponseToStringTransformer> masResponseToStringTransformer;

        private Provider<MasRequestBuilderImpl> masRequestBuilderImpl;

        private Provider<MasRequestExecutor> masRequestExecutor;

        private Provider<MasRequestBuilder> masRequestBuilder;

        private Provider<PublicApiImpl> publicApiImpl;

        private Provider<PublicApi> publicApi;

        private Provider<SyvaDorApiImpl> syvaDorApiImpl;

        private Provider<SyvaDorApi> syvaDorApi;

        private Provider<SecuredTlsCertificateRepository> securedTlsCertificateRepository;

        private Provider<TlsCertificateStore> tlsCertificateStore;

        private Provider<HardcodedCertificateRepository> hardcodedCertificateRepository;

        private Provider<TlsCertificateLookup> tlsCertificateLookup;

        private Provider<KeyguardManager> keyguardManager;

        private Provider<LocalizedStrings> localizedStrings;

        private Provider<PowerManager> powerManager;

        private Provider<IdentityDBFlowRepository> identityDBFlowRepository;

        private Provider<KeyValueDBFlowRepository> keyValueDBFlowRepository;

        private Provider<KeyedRepository> keyedRepository;

        private Provider<HistoryDataConverter> historyDataConverter;

        private Provider<HistoryDataDBFlowQueryFactory> historyDataDBFlowQueryFactory;

        private Provider<HistoryDataDBFlowRepository> historyDataDBFlowRepository;

        private Provider<HistoryDataRepository> historyDataRepository;

        private Provider<ConnectivityManager> connectivityManager;

        private Provider<NetworkStateProvider> networkStateProvider;

        private Provider<DiagnosticLogBuilder> diagnosticLogBuilder;

        private Provider<SyvaDorEndpointBuilderImpl> syvaDorEndpointBuilderImpl;

        private Provider<SyvaDorEndpointBuilder> syvaDorEndpointBuilder;

        private Provider<ParametersForTesting> parametersForTesting;

        private Provider<PublicApiEndpointBuilder> publicApiEndpointBuilder;

        /**
         * Provider of the Application taken from appModule; its only consumer is
         * appForegroundStateProvider.
         */
        private Provider<Application> argument$Provider;

        private Provider<SecureStore> secureStore;

        private Provider<TypedRepository> typedRepository;

        private Provider<NotificationManager> notificationManager;

        private Provider<UserInstructionsRepositoryImpl> userInstructionsRepositoryImpl;

        private Provider<UserInstructionsRepository> userInstructionsRepository;

        private Provider<ScreenLockStateMonitor> screenLockStateMonitor;

        private Provider<EnvironmentInfoProvider> environmentInfoProvider;

        private Provider<BleNgpDiagnosticRemoteLogTransformer> bleNgpDiagnosticRemoteLogTransformer;

        private Provider<DiscoverySignatureValidationTransformer> discoverySignatureValidationTransformer;

        private Provider<KeyManager> keyManager;

        private Provider<EulaFileStorage> eulaFileStorage;

        private Provider<EulaStorage> eulaStorage;

        private Provider<AndroidEnvironmentInfo> androidEnvironmentInfo;

        private Provider<CurrentTimeServiceApiImpl> currentTimeServiceApiImpl;

        private Provider<CurrentTimeChar> currentTimeChar;

        private Provider<CurrentTimeConverter> currentTimeConverter;

        /**
         * Wraps the builder's ParameterPredicates so it can be passed where a Provider is
         * expected; every get() returns that same object.
         */
        private Provider<ParameterPredicates> syvadorModuleSource;

        private Provider<CurrentTimeServiceApi> currentTimeServiceApi;

        private Provider<SecureRepositoryFactory> secureRepositoryFactory;

        private Provider<StorageSecureRepository> storageSecureRepository;

        private Provider<AppForegroundStateProvider> appForegroundStateProvider;

        private Provider<MasRequestBodyBuilderImpl> masRequestBodyBuilderImpl;

        private Provider<MasRequestBodyBuilder> masRequestBodyBuilder;

        private Provider<MasResponseToStreamTransformer> masResponseToStreamTransformer;

        /**
         * Kept as a plain reference rather than a Provider, so getPumpDevice and getTherapyStatus
         * can ask the BLE component afresh on every call.
         */
        private final BleApiComponent bleApiComponent;

        private Provider<IddFeaturesChar> iddFeaturesChar;

        private Provider<IddStatusChar> iddStatusChar;

        private Provider<IddAnnunciationStatusChar> iddAnnunciationStatusChar;

        private Provider<IddStatusChangedChar> iddStatusChangedChar;

        private Provider<GstBatteryLevelChar> gstBatteryLevelChar;

        private Provider<IddStatusReaderControlPointChar> iddStatusReaderControlPointChar;

        private Provider<IddStatusReaderControlPoint> iddStatusReaderControlPoint;

        private Provider<IddRecordAccessControlPointChar> iddRecordAccessControlPointChar;

        private Provider<IddHistoryDataChar> iddHistoryDataChar;

        private Provider<IddRecordAccessControlPoint> iddRecordAccessControlPoint;

        private Provider<IddCommandControlPointChar> iddCommandControlPointChar;

        private Provider<IddCommandDataChar> iddCommandDataChar;

        private Provider<IddCommandControlPoint> iddCommandControlPoint;

        private Provider<InsulinDeliveryServiceApiImpl> insulinDeliveryServiceApiImpl;

        private Provider<InsulinDeliveryServiceApi> insulinDeliveryServiceApi;

        private Provider<CgmFeatureChar> cgmFeatureChar;

        private Provider<CgmSessionStartTimeChar> cgmSessionStartTimeChar;

        private Provider<CgmTimeOfSensorExpirationChar> cgmTimeOfSensorExpirationChar;

        private Provider<CgmSessionRunTimeChar> cgmSessionRunTimeChar;

        private Provider<CgmTimeOfNextCalibrationRecommendedChar> cgmTimeOfNextCalibrationRecommendedChar;

        private Provider<CgmSocpChar> cgmSocpChar;

        private Provider<CgmSpecificOperationControlPoint> cgmSpecificOperationControlPoint;

        private Provider<CgmRacpChar> cgmRacpChar;

        private Provider<CgmMeasurementChar> cgmMeasurementChar;

        private Provider<CgmRecordAccessControlPoint> cgmRecordAccessControlPoint;

        private Provider<ContinuousGlucoseMonitoringServiceApi> continuousGlucoseMonitoringServiceApi;

        private Provider<ContinuousGlucoseMonitoringServiceApiImpl> continuousGlucoseMonitoringServiceApiImpl;

        private Provider<GattConnection> gattConnection;

        private Provider<CharacteristicFactory> characteristicFactory;

        private Provider<BatteryLevelChar> batteryLevelChar;

        private Provider<BatteryServiceApiImpl> batteryServiceApiImpl;

        private Provider<BatteryServiceApi> batteryServiceApi;

        /**
         * One cached instance is shared by ten IDD converters, the CGM service API and
         * PumpTherapyDataApiImpl, so any state it holds is seen by all of them within this
         * component.
         */
        private Provider<SolvaVoAndFeatures> solvaVoAndFeatures;

        private Provider<IddStatusConverter> iddStatusConverter;

        private Provider<PumpAnnunciationConverter> pumpAnnunciationConverter;

        private Provider<IddStatusChangeConverter> iddStatusChangeConverter;

        private Provider<IddStatusReaderCommandConverter> iddStatusReaderCommandConverter;

        private Provider<IddStatusReaderResponseConverter> iddStatusReaderResponseConverter;

        private Provider<IddRacpResponseConverter> iddRacpResponseConverter;

        private Provider<IddHistoryRecordConverter> iddHistoryRecordConverter;

        /**
         * One Scheduler serves the three composite control points: IDD record access, IDD command
         * and CGM record access.
         */
        private Provider<Scheduler> reactiveInstanceReactive;

        private Provider<IddCommandConverter> iddCommandConverter;

        private Provider<IddCommandResponseConverter> iddCommandResponseConverter;

        private Provider<IddCommandDataConverter> iddCommandDataConverter;

        private Provider<CgmSessionStartTimeConverter> cgmSessionStartTimeConverter;

        private Provider<CgmSocpResponseConverter> cgmSocpResponseConverter;

        private Provider<PumpTherapyDataApiImpl> pumpTherapyDataApiImpl;

        /**
         * Wraps the builder's GattEncryptor; every characteristic that takes it receives the same
         * object.
         */
        private Provider<GattEncryptor> gattEncryptorSource;

        private Provider<ReferenceTimeDataConverter> referenceTimeDataConverter;

        /**
         * Unscoped, so each get() builds a new history manager; its only consumer is
         * simulatedPumpTherapyDataApi.
         */
        private Provider historyManager;

        private Provider<SimulatedPumpTherapyDataApi> simulatedPumpTherapyDataApi;

        private Provider<PumpTherapyDataApi> pumpTherapyDataApi;

        private Provider<RepositoryAndTransferManagementControlPointChar> repositoryAndTransferManagementControlPointChar;

        private Provider<RepositoryManagementControlPointSeChar> repositoryManagementControlPointSeChar;

        private Provider<SliceRecordAccessControlPointChar> sliceRecordAccessControlPointChar;

        private Provider<SliceRecordChar> sliceRecordChar;

        private Provider<HatServiceOperatorImpl> hatServiceOperatorImpl;

        private Provider<HatServiceOperator> hatServiceOperator;

        /**
         * Wraps the builder's PumpConnectionRssiProvider so HistoryAndTraceDownloaderImpl can take
         * it as a Provider.
         */
        private Provider<PumpConnectionRssiProvider> argument$Provider3;

        private Provider<StopWatch> stopWatch;

        private Provider<HistoryAndTraceDownloaderImpl> historyAndTraceDownloaderImpl;

        private Provider<HistoryAndTraceDownloader> historyAndTraceDownloader;

        /**
         * Unscoped, but its only consumer is the cached secureStore provider.
         */
        private Provider<DatabaseKeyStore> databaseKeyStore;

        private Provider<DBFlowStorageHandler> dBFlowStorageHandler;

        private Provider<DataStorageHandler> dataStorageHandler;

        private Provider<KeyedReader> keyedReader;

        private Provider<QueuedSnapshotConverter> queuedSnapshotConverter;

        private Provider<SnapshotQueueDBFlowQueryFactory> snapshotQueueDBFlowQueryFactory;

        private Provider<SnapshotQueueDBFlowRepository> snapshotQueueDBFlowRepository;

        private Provider<QueueRepository> queueRepository;

        private Provider<TransferBlockDataConverter> transferBlockDataConverter;

        private Provider<TransferBlockDataDBFlowQueryFactory> transferBlockDataDBFlowQueryFactory;

        private Provider<TransferBlockDataDBFlowRepository> transferBlockDataDBFlowRepository;

        private Provider<TransferBlockRepository> transferBlockRepository;

        private Provider<SliceRecordConverter> sliceRecordConverter;

        private Provider<SliceRecordDBFlowQueryFactory> sliceRecordDBFlowQueryFactory;

        private Provider<SliceRecordDBFlowRepository> sliceRecordDBFlowRepository;

        private Provider<SliceRecordRepository> sliceRecordRepository;

        private Provider<SliceMetricDBFlowQueryFactory> sliceMetricDBFlowQueryFactory;

        private Provider<SliceMetricDBFlowRepository> sliceMetricDBFlowRepository;

        private Provider<SliceMetricRepository> sliceMetricRepository;

        private Provider<TransferBlockReadMetricDBFlowQueryFactory> transferBlockReadMetricDBFlowQueryFactory;

        private Provider<TransferBlockReadMetricDBFlowRepository> transferBlockReadMetricDBFlowRepository;

        private Provider<TransferBlockReadRepository> transferBlockReadRepository;

        private Provider<TransferBlockCreationMetricDBFlowQueryFactory> transferBlockCreationMetricDBFlowQueryFactory;

        private Provider<TransferBlockCreationMetricDBFlowRepository> transferBlockCreationMetricDBFlowRepository;

        private Provider<SeriesRepository> seriesRepository;

        private Provider<AppLogs> appLogs;

        /**
         * Receives the builder's inputs plus the five service modules. Nothing is built here: the
         * init methods only create providers, so objects such as the database handler, the key
         * store or the network stack come into being on the first accessor call that reaches them.
         */
        private PumpDataComponentImpl(AppModule appModule, PumpServiceBindingsModule pumpServiceBindingsModule, BatteryServiceModule batteryServiceModule, CurrentTimeServiceModule currentTimeServiceModule, ContinuousGlucoseMonitoringServiceModule continuousGlucoseMonitoringServiceModule, InsulinDeliveryServiceModule insulinDeliveryServiceModule, HistoryAndTraceServiceModule historyAndTraceServiceModule, BleApiComponent bleApiComponentParam, ParameterPredicates syvadorModuleParam, GattEncryptor pumpModuleParam, ConnectionMtuSizeProvider connectionMtuSizeProvider, PumpConnectionRssiProvider rssiProviderParam) {
            // Stored before the init calls, although those take the parameter directly; only the
            // two BLE-delegating accessors read this field.
            this.bleApiComponent = bleApiComponentParam;

            // Order matters. initSyvaDorProviders reads fields that only initBleProviders
            // assigns, such as context, keyedRepository, typedRepository, keyManager and
            // transferBlockReadMetricDBFlowQueryFactory. Swapping the two calls would hand null
            // providers to the factories, and they would fail only on first get().
            initBleProviders(appModule, pumpServiceBindingsModule, batteryServiceModule, currentTimeServiceModule, continuousGlucoseMonitoringServiceModule, insulinDeliveryServiceModule, historyAndTraceServiceModule, bleApiComponentParam, syvadorModuleParam, pumpModuleParam, connectionMtuSizeProvider, rssiProviderParam);
            initSyvaDorProviders(appModule, pumpServiceBindingsModule, batteryServiceModule, currentTimeServiceModule, continuousGlucoseMonitoringServiceModule, insulinDeliveryServiceModule, historyAndTraceServiceModule, bleApiComponentParam, syvadorModuleParam, pumpModuleParam, connectionMtuSizeProvider, rssiProviderParam);
        }

        /**
         * Builds a new transformer around Gson from GsonFactory.provideGson() on every call; its
         * only caller is createMasAuthenticator, so each authenticator gets its own.
         */
        private MasUserToSyvaDorUserTransformer createMasUserToSyvaDorUserTransformer$module_pump_data_release() {
            return MasUserToSyvaDorUserTransformer_Factory.newInstance(GsonFactory.provideGson());
        }

        // Wires the BLE pump services, the pump data APIs and the local database repositories.
        private void initBleProviders(AppModule appModule, PumpServiceBindingsModule pumpServiceBindingsModule, BatteryServiceModule batteryServiceModule, CurrentTimeServiceModule currentTimeServiceModule, ContinuousGlucoseMonitoringServiceModule continuousGlucoseMonitoringServiceModule, InsulinDeliveryServiceModule insulinDeliveryServiceModule, HistoryAndTraceServiceModule historyAndTraceServiceModule, BleApiComponent bleApiComponentParam, ParameterPredicates syvadorModuleParam, GattEncryptor pumpModuleParam, ConnectionMtuSizeProvider connectionMtuSizeProvider, PumpConnectionRssiProvider rssiProviderParam) {
            // The two BLE-backed providers are not wrapped in DoubleCheck, so each get() goes back
            // to the BLE component. Every characteristic factory below takes both, always
            // connection first, then characteristic factory.
            this.gattConnection = new GattStatusProvider(bleApiComponentParam);
            this.characteristicFactory = new SessionKeyProvider(bleApiComponentParam);
            // Pattern used for each characteristic: the module, the connection, the characteristic
            // factory, then converters and, for some, the encryptor. DoubleCheck keeps one
            // characteristic object per component, so the battery service API built next always
            // wraps the same BatteryLevelChar.
            this.batteryLevelChar = DoubleCheck.provider(BatteryServiceModule_ProvideBatteryLevelCharFactory.create(batteryServiceModule, this.gattConnection, this.characteristicFactory, BatteryLevelConverter_Factory.create(), VoidConverterProvider.getInstance()));
            // Both the impl provider and the interface provider on the next line are cached, so
            // the getter chain and PumpTherapyDataApiImpl see one battery service object.
            this.batteryServiceApiImpl = DoubleCheck.provider(BatteryServiceApiImpl_Factory.create(this.batteryLevelChar));
            this.batteryServiceApi = DoubleCheck.provider(BatteryServiceApiFactory.create(this.batteryServiceApiImpl));
            // Unscoped converter chain. DateTimeConverter_Factory.create() is also called
            // separately for the CGM session start time, the SOCP response and reference time
            // data, each call yielding its own factory object rather than a shared field.
            this.currentTimeConverter = CurrentTimeConverter_Factory.create(DateTimeConverter_Factory.create());
            this.currentTimeChar = DoubleCheck.provider(CurrentTimeServiceModule_ProvideCurrentTimeCharFactory.create(currentTimeServiceModule, this.gattConnection, this.characteristicFactory, this.currentTimeConverter, VoidConverterProvider.getInstance()));
            // Must be assigned before currentTimeServiceApiImpl and pumpAnnunciationConverter, the
            // two providers that take it, since each captures the field's value at the moment it
            // is created.
            this.syvadorModuleSource = InstanceFactory.create(syvadorModuleParam);
            // ClockProvider.create() is called again for each later consumer rather than stored in
            // a field; the current time API gets the clock together with the characteristic and
            // the ParameterPredicates.
            this.currentTimeServiceApiImpl = DoubleCheck.provider(CurrentTimeServiceApiImpl_Factory.create(this.currentTimeChar, ClockProvider.create(), this.syvadorModuleSource));
            // The interface provider is cached on top of the cached impl; getCurrentTimeServiceApi
            // and PumpTherapyDataApiImpl therefore share one object.
            this.currentTimeServiceApi = DoubleCheck.provider(CurrentTimeServiceApiFactory.create(this.currentTimeServiceApiImpl));
            this.gattEncryptorSource = InstanceFactory.create(pumpModuleParam);
            // Eight IDD characteristics take gattEncryptorSource: features, status, annunciation
            // status, status changed, status reader control point, history data, command control
            // point and command data. GstBatteryLevelChar and the IDD record access control point
            // characteristic are the two built without it.
            this.iddFeaturesChar = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddFeaturesCharFactory.create(insulinDeliveryServiceModule, this.gattConnection, this.characteristicFactory, IddFeaturesConverter_Factory.create(), VoidConverterProvider.getInstance(), this.gattEncryptorSource));
            // Has no dependencies and is cached. It must be assigned before the converters below,
            // because each provider captures the field's current value when created and a later
            // assignment would leave them holding null.
            this.solvaVoAndFeatures = DoubleCheck.provider(SolvaVoAndFeatures_Factory.create());
            // Converters stay unscoped; only the characteristics that hold them are cached.
            this.iddStatusConverter = IddStatusConverter_Factory.create(this.solvaVoAndFeatures);
            this.iddStatusChar = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddStatusCharFactory.create(insulinDeliveryServiceModule, this.gattConnection, this.characteristicFactory, this.iddStatusConverter, VoidConverterProvider.getInstance(), this.gattEncryptorSource));
            // Unlike the other IDD converters, this one also takes the builder's
            // ParameterPredicates besides solvaVoAndFeatures.
            this.pumpAnnunciationConverter = PumpAnnunciationConverter_Factory.create(this.syvadorModuleSource, this.solvaVoAndFeatures);
            this.iddAnnunciationStatusChar = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddAnnunciationStatusCharFactory.create(insulinDeliveryServiceModule, this.gattConnection, this.characteristicFactory, this.pumpAnnunciationConverter, VoidConverterProvider.getInstance(), this.gattEncryptorSource));
            this.iddStatusChangeConverter = IddStatusChangeConverter_Factory.create(this.solvaVoAndFeatures);
            this.iddStatusChangedChar = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddStatusChangedCharFactory.create(insulinDeliveryServiceModule, this.gattConnection, this.characteristicFactory, this.iddStatusChangeConverter, VoidConverterProvider.getInstance(), this.gattEncryptorSource));
            // Uses the same battery level converter type as the battery service characteristic
            // above but is a separate cached characteristic, so the two battery readings come from
            // independent objects.
            this.gstBatteryLevelChar = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideGstBatteryLevelCharFactory.create(insulinDeliveryServiceModule, this.gattConnection, this.characteristicFactory, BatteryLevelConverter_Factory.create(), VoidConverterProvider.getInstance()));
            this.iddStatusReaderCommandConverter = IddStatusReaderCommandConverter_Factory.create(this.solvaVoAndFeatures);
            this.iddStatusReaderResponseConverter = IddStatusReaderResponseConverter_Factory.create(this.solvaVoAndFeatures);
            // Argument order differs from the single-converter characteristics above: here
            // VoidConverterProvider comes before the request and response converters, while
            // status, features and similar take their converter before it. Each position must
            // match what the module factory expects.
            this.iddStatusReaderControlPointChar = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointCharFactory.create(insulinDeliveryServiceModule, this.gattConnection, this.characteristicFactory, VoidConverterProvider.getInstance(), this.iddStatusReaderCommandConverter, this.iddStatusReaderResponseConverter, this.gattEncryptorSource));
            // The control point wraps the cached characteristic with a response transformer; both
            // are cached, so every consumer shares one status reader control point.
            this.iddStatusReaderControlPoint = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddStatusReaderControlPointFactory.create(insulinDeliveryServiceModule, this.iddStatusReaderControlPointChar, IddStatusReaderControlPointResponseTransformer_Factory.create()));
            this.iddRacpResponseConverter = IddRacpResponseConverter_Factory.create(this.solvaVoAndFeatures);
            this.iddRecordAccessControlPointChar = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointCharFactory.create(insulinDeliveryServiceModule, this.gattConnection, this.characteristicFactory, VoidConverterProvider.getInstance(), IddRacpRequestConverter_Factory.create(), this.iddRacpResponseConverter));
            // The history record converter is the only IDD converter that also takes
            // HistoryEventDataConvertersFactory.
            this.iddHistoryRecordConverter = IddHistoryRecordConverter_Factory.create(HistoryEventDataConvertersFactory_Factory.create(), this.solvaVoAndFeatures);
            this.iddHistoryDataChar = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddHistoryDataCharFactory.create(insulinDeliveryServiceModule, this.gattConnection, this.characteristicFactory, VoidConverterProvider.getInstance(), this.iddHistoryRecordConverter, this.gattEncryptorSource));
            // Must be assigned before the three control points that take it, the first of which is
            // on the next line.
            this.reactiveInstanceReactive = DoubleCheck.provider(ReactiveFactory.create());
            // Composite control points take a control characteristic, a data characteristic, a
            // response transformer and the scheduler; the IDD command control point and the CGM
            // record access control point follow the same shape.
            this.iddRecordAccessControlPoint = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddRecordAccessControlPointFactory.create(insulinDeliveryServiceModule, this.iddRecordAccessControlPointChar, this.iddHistoryDataChar, IddRecordAccessControlPointResponseTransformer_Factory.create(), this.reactiveInstanceReactive));
            this.iddCommandConverter = IddCommandConverter_Factory.create(this.solvaVoAndFeatures);
            this.iddCommandResponseConverter = IddCommandResponseConverter_Factory.create(this.solvaVoAndFeatures);
            this.iddCommandControlPointChar = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddCommandControlPointCharFactory.create(insulinDeliveryServiceModule, this.gattConnection, this.characteristicFactory, VoidConverterProvider.getInstance(), this.iddCommandConverter, this.iddCommandResponseConverter, this.gattEncryptorSource));
            this.iddCommandDataConverter = IddCommandDataConverter_Factory.create(this.solvaVoAndFeatures);
            this.iddCommandDataChar = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddCommandDataCharFactory.create(insulinDeliveryServiceModule, this.gattConnection, this.characteristicFactory, VoidConverterProvider.getInstance(), this.iddCommandDataConverter, this.gattEncryptorSource));
            this.iddCommandControlPoint = DoubleCheck.provider(InsulinDeliveryServiceModule_ProvideIddCommandControlPointFactory.create(insulinDeliveryServiceModule, this.iddCommandControlPointChar, this.iddCommandDataChar, IddCommandControlPointResponseTransformer_Factory.create(), this.reactiveInstanceReactive));
            // Unscoped; its only reader is the cached provider on the next line, so one insulin
            // delivery API exists per component.
            this.insulinDeliveryServiceApiImpl = InsulinDeliveryServiceApiImpl_Factory.create(this.iddFeaturesChar, this.iddStatusChar, this.iddAnnunciationStatusChar, this.iddStatusChangedChar, this.gstBatteryLevelChar, this.iddStatusReaderControlPoint, this.iddRecordAccessControlPoint, this.iddCommandControlPoint);
            // The cached insulin delivery API is what PumpTherapyDataApiImpl receives together
            // with the battery, time and CGM APIs.
            this.insulinDeliveryServiceApi = DoubleCheck.provider(InsulinDeliveryServiceApiFactory.create(this.insulinDeliveryServiceApiImpl));
            this.cgmFeatureChar = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceModule_ProvideCgmFeatureCharFactory.create(continuousGlucoseMonitoringServiceModule, this.gattConnection, this.characteristicFactory, CgmFeatureConverter_Factory.create(), VoidConverterProvider.getInstance()));
            this.cgmSessionStartTimeConverter = CgmSessionStartTimeConverter_Factory.create(DateTimeConverter_Factory.create());
            this.cgmSessionStartTimeChar = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionStartTimeCharFactory.create(continuousGlucoseMonitoringServiceModule, this.gattConnection, this.characteristicFactory, this.cgmSessionStartTimeConverter, VoidConverterProvider.getInstance(), this.gattEncryptorSource));
            this.cgmTimeOfSensorExpirationChar = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfSensorExpirationCharFactory.create(continuousGlucoseMonitoringServiceModule, this.gattConnection, this.characteristicFactory, CgmTimeOfSensorExpirationConverter_Factory.create(), VoidConverterProvider.getInstance()));
            this.cgmSessionRunTimeChar = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceModule_ProvideCgmSessionRunTimeCharFactory.create(continuousGlucoseMonitoringServiceModule, this.gattConnection, this.characteristicFactory, CgmSessionRunTimeConverter_Factory.create(), VoidConverterProvider.getInstance()));
            this.cgmTimeOfNextCalibrationRecommendedChar = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceModule_ProvideCgmTimeOfNextCalibrationRecommendedCharFactory.create(continuousGlucoseMonitoringServiceModule, this.gattConnection, this.characteristicFactory, CgmTimeOfNextCalibrationRecommendedConverter_Factory.create(), VoidConverterProvider.getInstance()));
            this.cgmSocpResponseConverter = CgmSocpResponseConverter_Factory.create(DateTimeConverter_Factory.create());
            // Unlike the record access characteristics, the SOCP characteristic takes its request
            // and response converters before VoidConverterProvider, and it also takes the
            // encryptor.
            this.cgmSocpChar = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceModule_ProvideSocpCharFactory.create(continuousGlucoseMonitoringServiceModule, this.gattConnection, this.characteristicFactory, CgmSocpRequestConverter_Factory.create(), this.cgmSocpResponseConverter, VoidConverterProvider.getInstance(), this.gattEncryptorSource));
            this.cgmSpecificOperationControlPoint = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceModule_ProvideCgmSpecificOperationControlPointFactory.create(continuousGlucoseMonitoringServiceModule, this.cgmSocpChar, CgmSpecificOperationControlPointResponseTransformer_Factory.create()));
            // The CGM record access characteristic takes VoidConverterProvider first and no
            // encryptor, matching the IDD record access characteristic.
            this.cgmRacpChar = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceModule_ProvideRacpCharFactory.create(continuousGlucoseMonitoringServiceModule, this.gattConnection, this.characteristicFactory, VoidConverterProvider.getInstance(), CgmRacpRequestConverter_Factory.create(), CgmRacpResponseConverter_Factory.create()));
            this.cgmMeasurementChar = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceModule_ProvideCgmMeasurementCharFactory.create(continuousGlucoseMonitoringServiceModule, this.gattConnection, this.characteristicFactory, CgmMeasurementsConverter_Factory.create(), VoidConverterProvider.getInstance(), this.gattEncryptorSource));
            this.cgmRecordAccessControlPoint = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceModule_ProvideCgmRecordAccessControlPointFactory.create(continuousGlucoseMonitoringServiceModule, this.cgmRacpChar, this.cgmMeasurementChar, CgmRecordAccessControlPointResponseTransformer_Factory.create(), this.reactiveInstanceReactive));
            // The CGM API also takes solvaVoAndFeatures, so it reads the same pump type state as
            // the IDD converters.
            this.continuousGlucoseMonitoringServiceApiImpl = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceApiImpl_Factory.create(this.cgmFeatureChar, this.cgmSessionStartTimeChar, this.cgmTimeOfSensorExpirationChar, this.cgmSessionRunTimeChar, this.cgmTimeOfNextCalibrationRecommendedChar, this.cgmSpecificOperationControlPoint, this.cgmRecordAccessControlPoint, this.solvaVoAndFeatures));
            // Cached wrapper over the cached CGM impl; PumpTherapyDataApiImpl takes this one.
            this.continuousGlucoseMonitoringServiceApi = DoubleCheck.provider(ContinuousGlucoseMonitoringServiceApiFactory.create(this.continuousGlucoseMonitoringServiceApiImpl));
            // Unscoped; combines the four cached service APIs and solvaVoAndFeatures, and is read
            // only through PumpTherapyDataApiFactory when pumpTherapyDataApi is built.
            this.pumpTherapyDataApiImpl = PumpTherapyDataApiImpl_Factory.create(this.batteryServiceApi, this.currentTimeServiceApi, this.insulinDeliveryServiceApi, this.continuousGlucoseMonitoringServiceApi, this.solvaVoAndFeatures);
            this.referenceTimeDataConverter = ReferenceTimeDataConverter_Factory.create(DateTimeConverter_Factory.create());
            // Unscoped DBFlow repository using the Gson from GsonFactory.getInstance(); it must be
            // assigned before both typedRepository here and keyedReader further down.
            this.identityDBFlowRepository = IdentityDBFlowRepository_Factory.create(GsonFactory.getInstance());
            // This cached repository is widely shared: the history manager, the HatServiceOperator
            // impl, the history-and-trace downloader, the MAS request body builder and
            // getUserRepository all receive the same instance.
            this.typedRepository = DoubleCheck.provider(IdentityRepositoryFactory.create(this.identityDBFlowRepository));
            // Built from reference time, SgMeasurement, BgReading and meal converters plus
            // simulation support and the typed repository; unscoped, so each simulated API build
            // makes a new one.
            this.historyManager = HistoryManager_Factory.create(this.referenceTimeDataConverter, SgMeasurementDataConverter_Factory.create(), BgReadingDataConverter_Factory.create(), MealDataConverter_Factory.create(), SimulationSupportFactory.create(), this.typedRepository);
            this.simulatedPumpTherapyDataApi = SimulatedPumpTherapyDataApi_Factory.create(this.historyManager, SimulationSupportFactory.create());
            // Receives the module plus both the real and the simulated provider. Whatever the
            // factory returns on the first get() is cached for the component's lifetime, so later
            // calls always return that same object.
            this.pumpTherapyDataApi = DoubleCheck.provider(PumpTherapyDataApiFactory.create(pumpServiceBindingsModule, this.pumpTherapyDataApiImpl, this.simulatedPumpTherapyDataApi));
            // The two repository management characteristics share the RTMCP response converter
            // type but differ in their request converter.
            this.repositoryAndTransferManagementControlPointChar = DoubleCheck.provider(HistoryAndTraceServiceModule_ProvideRepositoryAndTransferManagementControlPointCharFactory.create(historyAndTraceServiceModule, this.gattConnection, this.characteristicFactory, VoidConverterProvider.getInstance(), RtmcpCommandConverter_Factory.create(), RtmcpResponseConverter_Factory.create()));
            this.repositoryManagementControlPointSeChar = DoubleCheck.provider(HistoryAndTraceServiceModule_ProvideRepositoryManagementControlPointSeCharFactory.create(historyAndTraceServiceModule, this.gattConnection, this.characteristicFactory, VoidConverterProvider.getInstance(), RmcpSecureRepositoryRequestConverter_Factory.create(), RtmcpResponseConverter_Factory.create()));
            this.sliceRecordAccessControlPointChar = DoubleCheck.provider(HistoryAndTraceServiceModule_ProvideSliceRecordAccessControlPointCharFactory.create(historyAndTraceServiceModule, this.gattConnection, this.characteristicFactory, VoidConverterProvider.getInstance(), SliceRacpCommandConverter_Factory.create(), SliceRacpResponseConverter_Factory.create()));
            this.sliceRecordChar = DoubleCheck.provider(HistoryAndTraceServiceModule_ProvideSliceRecordCharFactory.create(historyAndTraceServiceModule, this.gattConnection, this.characteristicFactory, VoidConverterProvider.getInstance(), SliceRecordConverter_Factory.create()));
            // Unscoped; combines the four history-and-trace characteristics with the typed
            // repository and is read only through HatServiceOperatorFactory.
            this.hatServiceOperatorImpl = HatServiceOperatorImpl_Factory.create(this.repositoryAndTransferManagementControlPointChar, this.repositoryManagementControlPointSeChar, this.sliceRecordAccessControlPointChar, this.sliceRecordChar, this.typedRepository);
            // Same real-or-simulation shape as pumpTherapyDataApi, with the simulation taken from
            // HatServiceOperatorSimulation_Factory; the first result is cached.
            this.hatServiceOperator = DoubleCheck.provider(HatServiceOperatorFactory.create(pumpServiceBindingsModule, this.hatServiceOperatorImpl, HatServiceOperatorSimulation_Factory.create()));
            this.argument$Provider3 = InstanceFactory.create(rssiProviderParam);
            // Unscoped: each downloader build gets a new stop watch.
            this.stopWatch = StopWatchFactory.create(ClockProvider.create());
            // This TransferBlockDataConverter_Factory is the history-and-trace converter imported
            // above, not the repository-layer class of the same name used for the transfer block
            // store later in this method.
            this.historyAndTraceDownloaderImpl = HistoryAndTraceDownloaderImpl_Factory.create(this.hatServiceOperator, TransferBlockDataConverter_Factory.create(), this.argument$Provider3, this.stopWatch, this.typedRepository);
            this.historyAndTraceDownloader = DoubleCheck.provider(HistoryAndTraceDownloaderFactory.create(this.historyAndTraceDownloaderImpl));
            // Context is first assigned here. Everything later in this method and in
            // initSyvaDorProviders that takes this.context depends on this line running first.
            this.context = DoubleCheck.provider(ContextFactory.create(appModule));
            // Secure storage chain: Context feeds the secure repository factory, then the storage
            // repository, then the database key store with a Base64 encoder and the key manager,
            // then the cached SecureStore, which the DBFlow storage handler uses with Context.
            // Each step takes the field set just before it, so reordering these lines would pass
            // null providers.
            this.secureRepositoryFactory = DoubleCheck.provider(SecureRepositoryFactoryProvider.create(this.context));
            this.storageSecureRepository = DoubleCheck.provider(StorageSecureRepositoryFactory.create(this.secureRepositoryFactory));
            // Unscoped key manager over the Base64 decoder;
            // discoverySignatureValidationTransformer in initSyvaDorProviders takes this same
            // provider.
            this.keyManager = DecoderBoundFactory.create(Base64DecoderFactory.getInstance());
            this.databaseKeyStore = DatabaseKeyStoreFactory.create(this.storageSecureRepository, Base64EncoderFactory.getInstance(), this.keyManager);
            this.secureStore = DoubleCheck.provider(SecureStoreFactory.create(this.databaseKeyStore));
            this.dBFlowStorageHandler = DBFlowStorageHandler_Factory.create(this.context, this.secureStore);
            // The handler itself is unscoped; getDataStorageHandler returns the instance cached by
            // this wrapper.
            this.dataStorageHandler = DoubleCheck.provider(DataStorageHandlerFactory.create(this.dBFlowStorageHandler));
            this.keyValueDBFlowRepository = KeyValueDBFlowRepository_Factory.create(GsonFactory.getInstance());
            // Besides the endpoint builders, getSettingsRepository and getMasInitializer use this
            // same cached instance.
            this.keyedRepository = DoubleCheck.provider(KeyValueRepositoryFactory.create(this.keyValueDBFlowRepository));
            // Backed by the same repository class as typedRepository but a separate instance. It
            // is exposed through getSyvadorRepository.
            this.keyedReader = DoubleCheck.provider(IdentityDetailsRepositoryFactory.create(this.identityDBFlowRepository));
            // The four stores below follow one shape: an unscoped Gson-backed converter provider
            // passed to both the query factory and the repository, then a cached store wrapper.
            // Because the converter provider is unscoped, the query factory and the repository can
            // each get their own converter instance.
            this.historyDataConverter = HistoryDataConverter_Factory.create(GsonFactory.getInstance());
            this.historyDataDBFlowQueryFactory = HistoryDataDBFlowQueryFactory_Factory.create(this.historyDataConverter);
            this.historyDataDBFlowRepository = HistoryDataDBFlowRepository_Factory.create(this.historyDataConverter, this.historyDataDBFlowQueryFactory);
            // The cached history data store is what getBackupRepository returns.
            this.historyDataRepository = DoubleCheck.provider(HistoryDataRepositoryFactory.create(this.historyDataDBFlowRepository));
            this.queuedSnapshotConverter = QueuedSnapshotConverter_Factory.create(GsonFactory.getInstance());
            this.snapshotQueueDBFlowQueryFactory = SnapshotQueueDBFlowQueryFactory_Factory.create(this.queuedSnapshotConverter);
            this.snapshotQueueDBFlowRepository = SnapshotQueueDBFlowRepository_Factory.create(this.queuedSnapshotConverter, this.snapshotQueueDBFlowQueryFactory);
            // Cached as queueRepository and returned by getGlucoseRepository.
            this.queueRepository = DoubleCheck.provider(SnapshotQueueStoreFactory.create(this.snapshotQueueDBFlowRepository));
            // Written with the full package name because the imported
            // TransferBlockDataConverter_Factory is the history-and-trace converter; this one is
            // the repository converter. The cached store is returned by getTherapyRepository.
            this.transferBlockDataConverter = com.pririrex.minimed.data.repository.dbflow.transferblock.TransferBlockDataConverter_Factory.create(GsonFactory.getInstance());
            this.transferBlockDataDBFlowQueryFactory = TransferBlockDataDBFlowQueryFactory_Factory.create(this.transferBlockDataConverter);
            this.transferBlockDataDBFlowRepository = TransferBlockDataDBFlowRepository_Factory.create(this.transferBlockDataConverter, this.transferBlockDataDBFlowQueryFactory);
            this.transferBlockRepository = DoubleCheck.provider(TransferBlockDataStoreFactory.create(this.transferBlockDataDBFlowRepository));
            // Qualified for the same reason: the imported SliceRecordConverter_Factory belongs to
            // the history-and-trace converters. The resulting cached store is returned by
            // getEventRepository.
            this.sliceRecordConverter = com.pririrex.minimed.data.repository.dbflow.slicerecord.SliceRecordConverter_Factory.create(GsonFactory.getInstance());
            this.sliceRecordDBFlowQueryFactory = SliceRecordDBFlowQueryFactory_Factory.create(this.sliceRecordConverter);
            this.sliceRecordDBFlowRepository = SliceRecordDBFlowRepository_Factory.create(this.sliceRecordConverter, this.sliceRecordDBFlowQueryFactory);
            this.sliceRecordRepository = DoubleCheck.provider(SliceRecordStoreFactory.create(this.sliceRecordDBFlowRepository));
            // The slice metric converter takes no Gson, and separate
            // SliceMetricConverter_Factory.create() calls feed the query factory and the
            // repository instead of a shared field; the store is returned by getDeviceRepository.
            this.sliceMetricDBFlowQueryFactory = SliceMetricDBFlowQueryFactory_Factory.create(SliceMetricConverter_Factory.create());
            this.sliceMetricDBFlowRepository = SliceMetricDBFlowRepository_Factory.create(SliceMetricConverter_Factory.create(), this.sliceMetricDBFlowQueryFactory);
            this.sliceMetricRepository = DoubleCheck.provider(SliceMetricStoreFactory.create(this.sliceMetricDBFlowRepository));
            // This is the last assignment in this method. initSyvaDorProviders reads this field
            // on its first line, so the two methods must stay in this order.
            this.transferBlockReadMetricDBFlowQueryFactory = TransferBlockReadMetricDBFlowQueryFactory_Factory.create(TransferBlockReadMetricConverter_Factory.create());
        }

        // Wires the remaining repositories, the SyvaDor/MAS network stack and the platform services.
        private void initSyvaDorProviders(AppModule appModule, PumpServiceBindingsModule pumpServiceBindingsModule, BatteryServiceModule batteryServiceModule, CurrentTimeServiceModule currentTimeServiceModule, ContinuousGlucoseMonitoringServiceModule continuousGlucoseMonitoringServiceModule, InsulinDeliveryServiceModule insulinDeliveryServiceModule, HistoryAndTraceServiceModule historyAndTraceServiceModule, BleApiComponent bleApiComponentParam, ParameterPredicates syvadorModuleParam, GattEncryptor pumpModuleParam, ConnectionMtuSizeProvider connectionMtuSizeProvider, PumpConnectionRssiProvider rssiProviderParam) {
            // Same shape as the slice metric store, with a fresh converter factory for the
            // repository; the cached result is returned by getSensorRepository.
            this.transferBlockReadMetricDBFlowRepository = TransferBlockReadMetricDBFlowRepository_Factory.create(TransferBlockReadMetricConverter_Factory.create(), this.transferBlockReadMetricDBFlowQueryFactory);
            this.transferBlockReadRepository = DoubleCheck.provider(TransferBlockReadMetricStoreFactory.create(this.transferBlockReadMetricDBFlowRepository));
            // Creation metrics follow the same shape; the cached store is typed as
            // SeriesRepository and returned by getReportRepository.
            this.transferBlockCreationMetricDBFlowQueryFactory = TransferBlockCreationMetricDBFlowQueryFactory_Factory.create(TransferBlockCreationMetricConverter_Factory.create());
            this.transferBlockCreationMetricDBFlowRepository = TransferBlockCreationMetricDBFlowRepository_Factory.create(TransferBlockCreationMetricConverter_Factory.create(), this.transferBlockCreationMetricDBFlowQueryFactory);
            this.seriesRepository = DoubleCheck.provider(TransferBlockCreationMetricStoreFactory.create(this.transferBlockCreationMetricDBFlowRepository));
            // Both file-backed stores need this.context, which initBleProviders assigned. EULA
            // storage is returned by getReminderRepository and user instructions by
            // getAlarmRepository.
            this.eulaFileStorage = EulaFileStorageFactory.create(this.context);
            this.eulaStorage = DoubleCheck.provider(SessionStoreFactory.create(this.eulaFileStorage));
            this.userInstructionsRepositoryImpl = UserInstructionsRepositoryImplFactory.create(this.context);
            this.userInstructionsRepository = DoubleCheck.provider(ConfigStoreFactory.create(this.userInstructionsRepositoryImpl));
            // The SyvaDor endpoint builder reads its settings from the scoped key-value
            // repository. The public API endpoint builder reads from the same repository.
            this.syvaDorEndpointBuilderImpl = SyvaDorEndpointBuilderImpl_Factory.create(this.keyedRepository);
            this.syvaDorEndpointBuilder = DoubleCheck.provider(SyvaDorEndpointBuilderFactory.create(this.syvaDorEndpointBuilderImpl));
            // Cached and built from appModule; the public API endpoint builder, the screen lock
            // monitor, the discovery signature validator, the hardcoded certificate repository,
            // getParametersForTesting and getMasInitializer all see this one object.
            this.parametersForTesting = DoubleCheck.provider(ParametersForTestingFactory.create(appModule));
            this.publicApiEndpointBuilder = DoubleCheck.provider(PublicApiEndpointBuilderFactory.create(this.parametersForTesting, this.keyedRepository));
            // Unscoped environment info is wrapped in a cached provider; the two remote log
            // transformers, the MAS request builder, the diagnostic log builder and
            // getSessionStore share that cached instance.
            this.androidEnvironmentInfo = AndroidEnvironmentInfoFactory.create(this.context);
            this.environmentInfoProvider = DoubleCheck.provider(BindingFactory.create(this.androidEnvironmentInfo));
            // Both log transformers are unscoped and each takes its own ClockProvider.create()
            // factory; the MAS request body builder takes them together with the typed repository
            // and Gson.
            this.bleNgpDiagnosticRemoteLogTransformer = BleNgpDiagnosticRemoteLogTransformer_Factory.create(ClockProvider.create(), this.environmentInfoProvider);
            this.appAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer = AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer_Factory.create(ClockProvider.create(), this.environmentInfoProvider);
            this.masRequestBodyBuilderImpl = MasRequestBodyBuilderImpl_Factory.create(this.typedRepository, this.bleNgpDiagnosticRemoteLogTransformer, this.appAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer, GsonFactory.getInstance());
            // The body builder is cached here, so the request builder shares one body builder
            // across both APIs.
            this.masRequestBodyBuilder = DoubleCheck.provider(MasRequestBodyBuilderFactory.create(this.masRequestBodyBuilderImpl));
            // Keyguard and power managers come from Context, the Application from appModule; all
            // three are cached and feed the foreground-state provider, so they must be assigned
            // before it.
            this.keyguardManager = DoubleCheck.provider(KeyguardManagerFactory.create(this.context));
            this.argument$Provider = DoubleCheck.provider(ApplicationFactory.create(appModule));
            this.powerManager = DoubleCheck.provider(PowerManagerFactory.create(this.context));
            // Also takes appModule directly. The result is cached, shared with the screen lock
            // monitor on the next line and returned by getAppForegroundStateProvider.
            this.appForegroundStateProvider = DoubleCheck.provider(AppForegroundStateProviderFactory.create(appModule, this.argument$Provider, this.powerManager, this.keyguardManager));
            // Combines keyguard state, testing parameters and foreground state; the one cached
            // monitor is used by the MAS request builder and returned by getUtilities.
            this.screenLockStateMonitor = DoubleCheck.provider(KeyguardForegroundStateFactory.create(this.keyguardManager, this.parametersForTesting, this.appForegroundStateProvider));
            // Request builder inputs are both endpoint builders, the body builder, the screen lock
            // monitor and environment info; all are cached, so the unscoped builder impl always
            // wraps shared collaborators.
            this.masRequestBuilderImpl = MasRequestBuilderImpl_Factory.create(this.syvaDorEndpointBuilder, this.publicApiEndpointBuilder, this.masRequestBodyBuilder, this.screenLockStateMonitor, this.environmentInfoProvider);
            this.masRequestBuilder = DoubleCheck.provider(MasRequestBuilderFactory.create(this.masRequestBuilderImpl));
            // The executor implementation has no dependencies; the outer provider caches the one
            // built at first get(), and both APIs receive that provider.
            this.masRequestExecutor = DoubleCheck.provider(MasRequestExecutorFactory.create(MasRequestExecutorImpl_Factory.create()));
            // SingleCheck caches without locking. Under a concurrent first get(), the transformer
            // can be created more than once, and one of the copies is kept. The public API and the
            // SyvaDor API share the cached one.
            this.masResponseToStringTransformer = SingleCheck.provider(MasStringTransformerFactory.getInstance());
            this.masResponseToStreamTransformer = SingleCheck.provider(MasStreamTransformerFactory.getInstance());
            // Also cached by SingleCheck, with the same unlocked first-build behaviour as the two
            // transformers above. It takes the Base64 decoder, testing parameters, the key manager
            // and a config from ConfigFactory; only the public API uses it.
            this.discoverySignatureValidationTransformer = SingleCheck.provider(DiscoverySignatureValidationTransformerFactory.create(Base64DecoderFactory.getInstance(), this.parametersForTesting, this.keyManager, ConfigFactory.create()));
            // Unscoped implementation; the cached publicApi on the next line is its only reader,
            // so getPublicApi returns one object per component.
            this.publicApiImpl = PublicApiImpl_Factory.create(GsonFactory.getInstance(), this.masRequestBuilder, this.masRequestExecutor, this.masResponseToStringTransformer, this.masResponseToStreamTransformer, this.discoverySignatureValidationTransformer);
            this.publicApi = DoubleCheck.provider(PublicApiFactory.create(this.publicApiImpl));
            // The SyvaDor API shares the request builder, the executor and the string transformer
            // with the public API. It does not take the stream transformer or the signature
            // validator.
            this.syvaDorApiImpl = SyvaDorApiImpl_Factory.create(GsonFactory.getInstance(), this.masRequestBuilder, this.masRequestExecutor, this.masResponseToStringTransformer);
            // Cached, so getSyvaDorApi and every authenticator built by createMasAuthenticator
            // share one SyvaDor API.
            this.syvaDorApi = DoubleCheck.provider(SyvaDorApiFactory.create(this.syvaDorApiImpl));
            // The secured certificate repository is built from a query factory and wrapped in a
            // cached TlsCertificateStore; getFeatureFlags returns this store and getMasInitializer
            // passes it on.
            this.securedTlsCertificateRepository = SecuredTlsCertificateRepository_Factory.create(TlsCertificateQueryFactory_Factory.create());
            this.tlsCertificateStore = DoubleCheck.provider(TlsCertificateRepositoryFactory.create(this.securedTlsCertificateRepository));
            // Certificate lookup built from testing parameters; only getMasInitializer reads the
            // cached lookup.
            this.hardcodedCertificateRepository = TestingParametersFactory.create(this.parametersForTesting);
            this.tlsCertificateLookup = DoubleCheck.provider(KeyRepositoryFactory.create(this.hardcodedCertificateRepository));
            // Both come straight from appModule and are cached; LocalizedStrings is what
            // getDataStore returns.
            this.localizedStrings = DoubleCheck.provider(MasServiceFactory.create(appModule));
            this.notificationManager = DoubleCheck.provider(NotificationManagerFactory.create(appModule));
            // ConnectivityManager comes from Context and is cached; the network state provider
            // built over it is what getSyvaDorSession returns.
            this.connectivityManager = DoubleCheck.provider(ConnectivityManagerFactory.create(this.context));
            this.networkStateProvider = DoubleCheck.provider(NetworkStateProviderFactory.create(this.connectivityManager));
            // Cached AppLogs from AppLogsFactory.getInstance(); nothing else in this component
            // takes it.
            this.appLogs = DoubleCheck.provider(AppLogsFactory.getInstance());
            // Log export chain: an unscoped diagnostic log builder over a clock and environment
            // info feeds an unscoped file exporter with Context and Gson, and only the outer
            // LogExporter returned by getLogsConfig is cached.
            this.diagnosticLogBuilder = RepositoryFactory.create(ClockProvider.create(), this.environmentInfoProvider);
            this.fileLogExporter = StoreFactory.create(this.context, this.diagnosticLogBuilder, GsonFactory.getInstance());
            this.logExporter = DoubleCheck.provider(DataSourceFactory.create(this.fileLogExporter));
        }

        /**
         * Builds a new authenticator on every call. The context and the SyvaDor API are the
         * shared scoped instances; the user transformer is new each time.
         */
        private MasAuthenticatorImpl createMasAuthenticator() {
            // Calling context.get() and syvaDorApi.get() here can trigger their first build, so
            // the first authenticator request can also build the MAS request stack behind the
            // SyvaDor API: endpoint builders, body builder, screen lock monitor and executor.
            return MasAuthenticatorImpl_Factory.newInstance(this.context.get(), createMasUserToSyvaDorUserTransformer$module_pump_data_release(), this.syvaDorApi.get());
        }

        /**
         * Accessors backed by a cached provider return the same object on every call in this
         * component; the first call to any of them builds that object and whatever it needs. This
         * one returns the snapshot queue store.
         */
        @Override
        public QueueRepository getGlucoseRepository() {
            return this.queueRepository.get();
        }

        @Override
        public AppLogs getAppLogs() {
            return this.appLogs.get();
        }

        @Override
        public PublicApi getPublicApi() {
            // Returns the cached public API, which shares its request builder, executor and string
            // transformer with getSyvaDorApi's object.
            return this.publicApi.get();
        }

        @Override
        public LocalizedStrings getDataStore() {
            // Returns the cached LocalizedStrings made from appModule.
            return this.localizedStrings.get();
        }

        @Override
        public HistoryAndTraceDownloader getHistoryAndTraceDownloader() {
            // Returns the cached downloader; its first call also builds the HatServiceOperator and
            // the four history-and-trace characteristics it wraps.
            return this.historyAndTraceDownloader.get();
        }

        @Override
        public ScreenLockStateMonitor getUtilities() {
            // Returns the shared screen lock monitor, the same instance the MAS request builder
            // holds.
            return this.screenLockStateMonitor.get();
        }

        @Override
        public SliceRecordRepository getEventRepository() {
            return this.sliceRecordRepository.get();
        }

        @Override
        public UserInstructionsRepository getAlarmRepository() {
            return this.userInstructionsRepository.get();
        }

        @Override
        public EulaStorage getReminderRepository() {
            return this.eulaStorage.get();
        }

        @Override
        public CurrentTimeServiceApi getCurrentTimeServiceApi() {
            // The cached current time API, the same one PumpTherapyDataApiImpl receives.
            return this.currentTimeServiceApi.get();
        }

        @Override
        public TransferBlockRepository getTherapyRepository() {
            return this.transferBlockRepository.get();
        }

        @Override
        public TransferBlockReadRepository getSensorRepository() {
            return this.transferBlockReadRepository.get();
        }

        @Override
        public MasAuthenticator getMasAuthenticator() {
            // Not cached: each call builds a new authenticator through createMasAuthenticator
            // before handing it to MasAuthenticatorFactory, so callers that need one authenticator
            // should keep the result.
            return MasAuthenticatorFactory.provideMasAuthenticator(createMasAuthenticator());
        }

        @Override
        public DataStorageHandler getDataStorageHandler() {
            return this.dataStorageHandler.get();
        }

        @Override
        public BluetoothPermissionChecker getPumpDevice() {
            // Asks the BLE component on every call; checkNotNullFromComponent throws
            // NullPointerException if it returns null, so a null never reaches the caller.
            return Preconditions.checkNotNullFromComponent(this.bleApiComponent.getTimeApi());
        }

        @Override
        public Gson getGson() {
            // Calls GsonFactory.provideGson() on each call instead of going through a cached
            // provider in this component.
            return GsonFactory.provideGson();
        }

        @Override
        public SyvaDorApi getSyvaDorApi() {
            return this.syvaDorApi.get();
        }

        @Override
        public KeyedRepository getSettingsRepository() {
            // The same cached key-value repository the endpoint builders and getMasInitializer
            // use, so settings written through it go to the object they read.
            return this.keyedRepository.get();
        }

        @Override
        public SliceMetricRepository getDeviceRepository() {
            return this.sliceMetricRepository.get();
        }

        @Override
        public TypedRepository getUserRepository() {
            // Returns typedRepository; getSyvadorRepository returns a different cached object over
            // the same repository class.
            return this.typedRepository.get();
        }

        @Override
        public TlsCertificateStore getFeatureFlags() {
            // Returns the cached TLS certificate store, the same one getMasInitializer passes to
            // MasInitializerFactory.
            return this.tlsCertificateStore.get();
        }

        @Override
        public Context getContext() {
            // Cached Context from appModule; most platform services in this component are derived
            // from it.
            return this.context.get();
        }

        @Override
        public NotificationManager getNotificationManager() {
            // Taken from appModule rather than from Context, unlike ConnectivityManager,
            // KeyguardManager and PowerManager.
            return this.notificationManager.get();
        }

        /**
         * Delegates to the BLE component on each call, with the same null check as getPumpDevice.
         */
        @Override
        public FeatureFlags getTherapyStatus() {
            return Preconditions.checkNotNullFromComponent(this.bleApiComponent.getBatteryApi());
        }

        @Override
        public ParametersForTesting getParametersForTesting() {
            // The cached testing parameters, shared with the endpoint builder, the validator and
            // the screen lock monitor.
            return this.parametersForTesting.get();
        }

        @Override
        public KeyedReader getSyvadorRepository() {
            return this.keyedReader.get();
        }

        @Override
        public AppForegroundStateProvider getAppForegroundStateProvider() {
            return this.appForegroundStateProvider.get();
        }

        @Override
        public CertificateParser getTokenProvider() {
            // Builds a new decoder adapter over a Base64 decoder on every call; getMasInitializer
            // calls this method, so each initializer gets its own parser.
            return DecoderAdapterFactory.provideDecoderAdapter(Base64DecoderFactory.provideBase64Decoder());
        }

        @Override
        public EnvironmentInfoProvider getSessionStore() {
            // Returns the cached environment info provider shared with the log transformers and
            // the MAS request builder.
            return this.environmentInfoProvider.get();
        }

        @Override
        public SeriesRepository getReportRepository() {
            // The transfer block creation metric store, typed as SeriesRepository.
            return this.seriesRepository.get();
        }

        @Override
        public NetworkStateProvider getSyvaDorSession() {
            // Returns the cached network state provider built over ConnectivityManager.
            return this.networkStateProvider.get();
        }

        @Override
        public MasInitializer getMasInitializer() {
            // Builds a new initializer on each call. The context, key-value repository,
            // certificate store, certificate lookup and testing parameters are the cached
            // instances; the token parser and the UrlToHostTransformer are new each time.
            return MasInitializerFactory.provideMasInitializer(this.context.get(), this.keyedRepository.get(), this.tlsCertificateStore.get(), this.tlsCertificateLookup.get(), getTokenProvider(), this.parametersForTesting.get(), new UrlToHostTransformer());
        }

        @Override
        public HistoryDataRepository getBackupRepository() {
            // Returns the cached history data store.
            return this.historyDataRepository.get();
        }

        @Override
        public ConnectivityManager getConnectivityManager() {
            return this.connectivityManager.get();
        }

        @Override
        public LogExporter getLogsConfig() {
            // Returns the cached LogExporter; its file exporter and diagnostic log builder are
            // built when this is first called.
            return this.logExporter.get();
        }

        @Override
        public PumpTherapyDataApi getPumpTherapyData() {
            // Returns whatever PumpTherapyDataApiFactory produced at the first get(), cached for
            // the component's lifetime.
            return this.pumpTherapyDataApi.get();
        }

        @Override
        public HatServiceOperator getHatServiceOperator() {
            // Returns the cached HatServiceOperator, the same one the history-and-trace downloader
            // wraps.
            return this.hatServiceOperator.get();
        }

        @Override
        public Clock getSettingsStore() {
            // Not cached: ClockProvider.newInstance() runs on each call, so every caller gets the
            // clock from a separate call.
            return ClockProvider.newInstance();
        }

        @Override
        public PowerManager getPowerManager() {
            return this.powerManager.get();
        }

        // Resolves the characteristic factory from the BLE component on each request.
        private static final class SessionKeyProvider implements Provider<CharacteristicFactory> {
            private final BleApiComponent gatewayModule;

            SessionKeyProvider(BleApiComponent bleApiComponent) {
                this.gatewayModule = bleApiComponent;
            }

            @Override
            public CharacteristicFactory get() {
                // Resolved on every get() with no caching; a null from the BLE component fails on
                // that get() with NullPointerException, not during construction, since the init
                // methods only store this provider.
                return Preconditions.checkNotNullFromComponent(this.gatewayModule.getScanFilterApi());
            }
        }

        // Resolves the GATT connection from the BLE component on each request.
        private static final class GattStatusProvider implements Provider<GattConnection> {
            private final BleApiComponent gatewayModule;

            GattStatusProvider(BleApiComponent bleApiComponent) {
                this.gatewayModule = bleApiComponent;
            }

            @Override
            public GattConnection get() {
                // Same behaviour as the characteristic factory provider: no caching, and a null
                // connection throws on get() rather than at construction.
                return Preconditions.checkNotNullFromComponent(this.gatewayModule.getConnectionApi());
            }
        }
    }
}
