/* Stand-in for the pump stream library "StreamLibrary": loaded by the code; its transfer logic is
 * in stubs/java, so the library itself holds nothing. */
#include <jni.h>
