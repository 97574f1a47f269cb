/*
 * Contract for filling one message object with a specific data group.
 */
package app.packager;

public interface Packager<T> {

    void pack(T data);
}
