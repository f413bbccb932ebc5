/*
 * Stand-in for the native DMS engine libDmsJni.so (its face and driver-state models and its
 * licence guard can't be had here). It exports DmsJni's native methods so that the SDK loads and
 * runs; the licence check always refuses, so the engine never starts.
 */
#include <jni.h>

/* ErrorCode.LICENSE_FILE_NOT_EXIST: SECURE_FIRST_CODE + 3. */
#define LICENSE_FILE_NOT_EXIST 1000003

JNIEXPORT jint JNICALL Java_com_eltador_dms_sdk_jni_DmsJni_nativeInitSecurity(
        JNIEnv *env, jobject thiz, jobject context) {
    return LICENSE_FILE_NOT_EXIST;
}

JNIEXPORT jint JNICALL Java_com_eltador_dms_sdk_jni_DmsJni_nativeInit(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_eltador_dms_sdk_jni_DmsJni_nativeStart(
        JNIEnv *env, jobject thiz, jstring configJson) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_eltador_dms_sdk_jni_DmsJni_nativeStop(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_eltador_dms_sdk_jni_DmsJni_nativeRelease(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_eltador_dms_sdk_jni_DmsJni_nativeSetCallback(
        JNIEnv *env, jobject thiz, jint mode, jobject callback, jobject cache) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_eltador_dms_sdk_jni_DmsJni_nativeFeedImage(
        JNIEnv *env, jobject thiz, jobject image) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_eltador_dms_sdk_jni_DmsJni_nativeFeedCANInfo(
        JNIEnv *env, jobject thiz, jobject info) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_eltador_dms_sdk_jni_DmsJni_nativeFeedControl(
        JNIEnv *env, jobject thiz, jint key) {
    return 0;
}
