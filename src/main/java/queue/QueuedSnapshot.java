/*
 * Pairs a BleNgpSnapshot with its secure session ID and a numeric ID, which getId exposes as
 * SeriesRepository.Identifiable requires. All fields are final. The two-argument constructor sets
 * the ID to 0, while the three-argument one accepts any value.
 */
package queue;

import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.repository.SeriesRepository;

import java.util.Objects;

public class QueuedSnapshot implements SeriesRepository.Identifiable {
    private final long id;
    private final String secureSessionId;
    private final BleNgpSnapshot snapshot;

    public QueuedSnapshot(long id, String secureSessionId, BleNgpSnapshot snapshot) {
        this.id = id;
        this.secureSessionId = secureSessionId;
        this.snapshot = snapshot;
    }

    public QueuedSnapshot(String secureSessionId, BleNgpSnapshot snapshot) {
        this.id = 0L;
        this.secureSessionId = secureSessionId;
        this.snapshot = snapshot;
    }

    public String getSecureSessionId() {
        return secureSessionId;
    }

    public BleNgpSnapshot getSnapshot() {
        return snapshot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QueuedSnapshot that = (QueuedSnapshot) o;
        // All three fields take part in the comparison, and nulls are allowed through
        // Objects.equals. The same session and snapshot with ID 0 and with ID 5 are therefore
        // unequal. hashCode hashes the same three fields, so equal objects share a hash.
        return id == that.id && Objects.equals(secureSessionId, that.secureSessionId) && Objects.equals(snapshot, that.snapshot);
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, secureSessionId, snapshot);
    }

    @Override
    public String toString() {
        return "QueuedSnapshot{" +
                "id=" + id +
                ", secureSessionId='" + secureSessionId + '\'' +
                ", snapshot=" + snapshot +
                '}';
    }
}
