/*
 * Stand-in for the sync engine's configuration library (System.loadLibrary("libisyncconf"),
 * liblibisyncconf.so), which the device supplies. It holds only the entry point of
 * com.ibm.mobileservices.isync.db2e.jni.DB2eISyncProviderImpl that reads the device's character
 * encoding: here the code set of the host's locale.
 */
#include <jni.h>
#include <langinfo.h>
#include <locale.h>

JNIEXPORT jstring JNICALL
Java_com_ibm_mobileservices_isync_db2e_jni_DB2eISyncProviderImpl_nvGetCharEncoding(JNIEnv *env, jclass cls)
{
    setlocale(LC_CTYPE, "");
    return (*env)->NewStringUTF(env, nl_langinfo(CODESET));
}
