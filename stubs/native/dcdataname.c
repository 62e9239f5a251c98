/* Stand-in for the native library behind DcDataName.xxx(): the real one hides the preset
 * images' AES key, which is not part of this project; this one answers NULL. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_zenrono_knock_lock_AvStudio_DcDataName_xxx(JNIEnv *env, jobject self) {
    return NULL;
}
