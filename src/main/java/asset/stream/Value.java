/*
 * Plain holder with three public mutable fields: a boolean, an int and a long.
 */
package asset.stream;

public final class Value {
  public boolean z;
  public int i;
  public long j;
}
