/*
 * Stand-in for the sync engine's core library (System.loadLibrary("libisyncore"), liblibisyncore.so),
 * which the device supplies. It holds only the entry points of
 * com.ibm.mobileservices.isync.db2e.jni.DB2eISyncProviderImpl that answer from the library itself:
 * its version and the date it was built. Opening a sync service stays with the device's engine.
 */
#include <jni.h>

/* this stand-in's version */
#define ISYNCORE_VERSION 1

JNIEXPORT jint JNICALL
Java_com_ibm_mobileservices_isync_db2e_jni_DB2eISyncProviderImpl_nvGetVersion(JNIEnv *env, jclass cls)
{
    return ISYNCORE_VERSION;
}

JNIEXPORT jstring JNICALL
Java_com_ibm_mobileservices_isync_db2e_jni_DB2eISyncProviderImpl_nvGetBuildDate(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, __DATE__);
}
