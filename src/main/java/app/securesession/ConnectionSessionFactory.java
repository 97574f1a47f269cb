/*
 * Assembles an AckModule for Dagger from the secure session control point transaction, the stream
 * transaction and an MTU size, in that argument order.
 */
package app.securesession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionSessionFactory implements Factory<AckModule> {
  private final Provider<SecureSessionControlPointTransaction> connection;

  private final Provider<SecureSessionStreamTransaction> transaction;

  /**
   * Yields a boxed Integer that is passed to AckModule unchanged.
   */
  private final Provider<Integer> mtuSize;

  public ConnectionSessionFactory(
      Provider<SecureSessionControlPointTransaction> connection,
      Provider<SecureSessionStreamTransaction> transaction, Provider<Integer> mtuSize) {
    this.connection = connection;
    this.transaction = transaction;
    this.mtuSize = mtuSize;
  }

  @Override
  public AckModule get() {
    // Each provider is resolved once per call, so every get builds a new AckModule from whatever
    // those providers currently return.
    return provide(connection.get(), transaction.get(), mtuSize.get());
  }

  public static ConnectionSessionFactory create(
      Provider<SecureSessionControlPointTransaction> connection,
      Provider<SecureSessionStreamTransaction> transaction, Provider<Integer> mtuSize) {
    return new ConnectionSessionFactory(connection, transaction, mtuSize);
  }

  public static AckModule provide(SecureSessionControlPointTransaction connection,
      SecureSessionStreamTransaction transaction, Integer mtuSize) {
    return new AckModule(connection, transaction, mtuSize);
  }
}
