/* Stand-in for the app's native library "wddoajjtaq": the app's logic lives in Java now, so the
 * library only has to load. Loader.l hides strings: its C function does nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_asset_stream_Loader_l(JNIEnv *env, jclass cls, jint count) {
    (void) env; (void) cls; (void) count;
}
