/*
 * Holds public AIS and AFD fields and one static synchronized native method.
 */
package asset.stream;

public final class Loader {
  public AIS ais;
  public AFD afd;
  public static native synchronized void l(int count);
}
