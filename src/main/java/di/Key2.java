/*
 * Identifies a bound type together with a qualifier annotation type. Unqualified keys use a
 * private marker annotation in place of null. equals and hashCode combine both parts, so two keys
 * match only when type and qualifier both match.
 */
package di;

import java.lang.annotation.Annotation;

/**
 * A {@code Key2} identifies a type together with a qualifier annotation type.
 */
public final class Key2<T> {
  private final Class<T> type;
  private final Class<? extends Annotation> annotationType;

  public Key2(Class<? extends Annotation> annotationType, Class<T> type) {
    this.annotationType = annotationType;
    this.type = type;
  }

  public static <T> Key2<T> withQualifier(Class<? extends Annotation> annotationType, Class<T> type) {
    return new Key2<>(annotationType, type);
  }

  public static <T> Key2<T> unqualified(Class<T> type) {
    return new Key2<>(NoQualifier.class, type);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || Key2.class != o.getClass()) {
      return false;
    }

    Key2<?> otherKey = (Key2<?>) o;

    if (!this.type.equals(otherKey.type)) {
      return false;
    }
    return this.annotationType.equals(otherKey.annotationType);
  }

  @Override
  public int hashCode() {
    int result = type.hashCode();
    // Mixes both hashes as 31 times the type hash plus the qualifier hash, so the same type under
    // different qualifiers usually hashes apart.
    result = 31 * result + annotationType.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Example: unqualified(String.class) prints java.lang.String, while a key with qualifier Named
    // prints @javax.inject.Named java.lang.String.
    if (annotationType == NoQualifier.class) {
      return type.getName();
    }
    return "@" + annotationType.getName() + " " + type.getName();
  }

  private @interface NoQualifier {}
}
