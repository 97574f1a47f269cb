package app.pairing2;

import dagger.internal.Factory;

/**
 * Nothing is cached. Every get and create call returns a new PairingDialogController.
 */
public final class DefaultInstanceFactory implements Factory<PairingDialogController> {
  /** A holder class to allow lazy static initialisation. */
  private static final class Holder {
    /** The instance field holds an instance of the factory. */
    private static final DefaultInstanceFactory instance = new DefaultInstanceFactory();
  }

  /**
   * The JVM builds the instance on first access to Holder, and class initialization makes that
   * thread-safe.
   */
  public static DefaultInstanceFactory getInstance() {
    return Holder.instance;
  }

  /** {@inheritDoc} */
  @Override
  public PairingDialogController get() {
    return create();
  }

  /** Return a new instance of the object. */
  public static PairingDialogController create() {
    return new PairingDialogController();
  }
}
