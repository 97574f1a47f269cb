package app.injection.factories;

import static org.junit.Assert.assertEquals;

import app.association.AssociationEvent;
import app.association.PumpInfo;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;

import config.ConfigHolder;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subscribers.TestSubscriber;

import java.util.Optional;

import org.junit.Test;

/**
 * The pump-association screen waits on the connection state until the pump is connected.
 */
public class ShellPumpConnectionStateTest {

    @Test
    public void stateIsFollowedUntilThePumpConnects() {
        BehaviorSubject<ConnectionState> state = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED);
        ConfigHolder connection = new StateOnlyConnection(state);
        PumpConnectionStateUseCase useCase = new PumpConnectionStateUseCase(
                new WaitForPumpConnectionUseCase(connection), new CheckConnectionWithPumpUseCase(connection));

        TestSubscriber<ConnectionState> states = useCase.observeConnectionState().test();
        states.assertValues(ConnectionState.DISCONNECTED).assertNotComplete();

        state.onNext(ConnectionState.CONNECTED);
        states.assertValues(ConnectionState.DISCONNECTED, ConnectionState.CONNECTED).assertComplete();
        assertEquals(0, states.errorCount());
    }

    private static final class StateOnlyConnection implements ConfigHolder {
        private final Observable<ConnectionState> state;

        StateOnlyConnection(Observable<ConnectionState> state) {
            this.state = state;
        }

        @Override
        public Observable<ConnectionState> observeConnectionState() {
            return state;
        }

        @Override
        public Flowable<AssociationEvent> startAssociation() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Completable cancelAssociation() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Completable continueAssociation(String passkey) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Observable<Optional<PumpInfo>> pumpInfo() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Completable recoverCommunication() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Completable stopCommunication() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Completable disconnect() {
            throw new UnsupportedOperationException();
        }
    }
}
