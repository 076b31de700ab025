/*
 * Stand-in for the device's native library db2ejdbc, the database engine behind the jdbc:db2e:
 * driver (009_jdbc). It binds the driver's natives (DB2eUtil's engine calls and
 * DB2eError.SQLGetDiagRec) and forwards each to the same-named static method of the Java
 * stand-in stub.db2e.Engine, which runs the SQL on embedded Apache Derby.
 */
#include <jni.h>

/* The engine's static method; NULL with a Java error pending when it can't be found. */
static jmethodID find(JNIEnv *env, jclass *engine, const char *name, const char *sig)
{
    static jclass cls;
    if (cls == NULL) {
        jclass c = (*env)->FindClass(env, "stub/db2e/Engine");
        if (c == NULL)
            return NULL;
        cls = (*env)->NewGlobalRef(env, c);
    }
    *engine = cls;
    return (*env)->GetStaticMethodID(env, cls, name, sig);
}

/* Forwards a native returning int; a Java exception from the engine stays pending. */
#define FORWARD(name, sig, ...) \
    { jclass engine; jmethodID m = find(env, &engine, name, sig); \
      return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, engine, m, __VA_ARGS__); }

#define UTIL(name) JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eUtil_##name

UTIL(SQLAllocHandle)(JNIEnv *env, jclass c, jint type, jint parent, jintArray handle)
FORWARD("SQLAllocHandle", "(II[I)I", type, parent, handle)

UTIL(SQLFreeHandle)(JNIEnv *env, jclass c, jint type, jint handle)
FORWARD("SQLFreeHandle", "(II)I", type, handle)

UTIL(SQLConnect)(JNIEnv *env, jclass c, jint hdbc, jbyteArray database, jbyteArray user,
                 jbyteArray password, jint loginTimeout)
FORWARD("SQLConnect", "(I[B[B[BI)I", hdbc, database, user, password, loginTimeout)

UTIL(SQLDisconnect)(JNIEnv *env, jclass c, jint hdbc)
FORWARD("SQLDisconnect", "(I)I", hdbc)

UTIL(SQLExecDirect)(JNIEnv *env, jclass c, jint hstmt, jbyteArray sql)
FORWARD("SQLExecDirect", "(I[B)I", hstmt, sql)

UTIL(SQLRowCount)(JNIEnv *env, jclass c, jint hstmt, jintArray count)
FORWARD("SQLRowCount", "(I[I)I", hstmt, count)

UTIL(SQLNumResultCols)(JNIEnv *env, jclass c, jint hstmt, jintArray count)
FORWARD("SQLNumResultCols", "(I[I)I", hstmt, count)

UTIL(SQLFetch)(JNIEnv *env, jclass c, jint hstmt)
FORWARD("SQLFetch", "(I)I", hstmt)

UTIL(SQLGetData)(JNIEnv *env, jclass c, jint hstmt, jint column, jobjectArray value)
FORWARD("SQLGetData", "(II[[B)I", hstmt, column, value)

UTIL(SQLDescribeCol)(JNIEnv *env, jclass c, jint hstmt, jint column, jobjectArray name)
FORWARD("SQLDescribeCol", "(II[[B)I", hstmt, column, name)

UTIL(SQLColAttribute)(JNIEnv *env, jclass c, jint hstmt, jint column, jint field,
                      jintArray value)
FORWARD("SQLColAttribute", "(III[I)I", hstmt, column, field, value)

UTIL(SQLFreeStmt)(JNIEnv *env, jclass c, jint hstmt, jint option)
FORWARD("SQLFreeStmt", "(II)I", hstmt, option)

/* Fills the DB2eError's SQLSTATE, message and SQLCODE from the handle's diagnostics. */
JNIEXPORT jint JNICALL Java_com_ibm_db2e_jdbc_DB2eError_SQLGetDiagRec(JNIEnv *env,
    jobject error, jint rc, jint option, jint handle, jstring msgDirContactRep)
FORWARD("SQLGetDiagRec", "(Ljava/lang/Object;IIILjava/lang/String;)I", error, rc, option,
        handle, msgDirContactRep)
