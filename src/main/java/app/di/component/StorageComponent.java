/*
 * Lists the storage accessors that MainComponent inherits. The return type of each getter, not its
 * name, says which repository it hands out.
 */
package app.di.component;

import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.data.repository.KeyedReader;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.eula.EulaStorage;
import app.history.HistoryDataRepository;
import app.history.slice.SliceMetricRepository;
import app.history.transfer.TransferBlockReadRepository;
import data.query.QueueRepository;
import history.transfer.TransferBlockRepository;
import instructions.UserInstructionsRepository;
import com.pririrex.minimed.data.repository.SeriesRepository;
import pump.history.SliceRecordRepository;

public interface StorageComponent {

     /**
      * For example, this returns a KeyedRepository, getTherapyRepository returns a
      * TransferBlockRepository and getSyvadorRepository returns a KeyedReader.
      */
     KeyedRepository getSettingsRepository();
     DataStorageHandler getDataStorageHandler();
     TransferBlockRepository getTherapyRepository();
     TransferBlockReadRepository getSensorRepository();
     QueueRepository getGlucoseRepository();
     SliceRecordRepository getEventRepository();
     SliceMetricRepository getDeviceRepository();
     UserInstructionsRepository getAlarmRepository();
     /**
      * Returns the EulaStorage instance.
      */
     EulaStorage getReminderRepository();
     TypedRepository getUserRepository();
     KeyedReader getSyvadorRepository();
     /**
      * Returns a HistoryDataRepository, and getReportRepository below returns a SeriesRepository.
      */
     HistoryDataRepository getBackupRepository();
     SeriesRepository getReportRepository();
}
