package fota.di;

/**
 * The firmware update module the UI component's builder takes; it holds no bindings of its own.
 */
public class FotaModule {
}
