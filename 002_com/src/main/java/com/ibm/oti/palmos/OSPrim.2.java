package com.ibm.oti.palmos;

/**
 * Static wrappers around trap from OSBase. Every method passes its int arguments in declared order
 * and ends with a long constant of its own. The only Java-side work is narrowing the result: a
 * 16-bit or 8-bit mask, a short cast, or nothing. Keep each method's constant paired with its
 * argument list; moving or copying one without the other sends the arguments to a different call.
 */
public class OSPrim extends OSBase {

    //Data Manager
    public static int DmNewHandle(int dbP, int size) {
        // Unmasked: the result comes back as a full int, so values above 0xFFFF are kept. Handle-
        // and offset-returning wrappers in this class follow this pattern.
        return (int) trap(dbP, size, 21474877529L);
    }

    public static int DmRemoveSecretRecords(int db) {
        // Masking to 0x0000FFFF keeps only the low 16 bits, so the result is always in 0..65535
        // and never negative. For example, a trap value of 0x0001FFFE yields 0xFFFE (65534), not
        // -2. Callers comparing against negative codes will never match.
        return (int) (trap(db, 6442491994L) & 0x0000FFFF);
    }

    public static int DmFindRecordByID(int db, int uniqueId, int indexP) {
        return (int) (trap(db, uniqueId, indexP, 92341837947L) & 0x0000FFFF);
    }

    public static int DmQueryRecord(int db, int index) {
        // No mask here, unlike the 16-bit wrappers around it. The caller gets the full int and
        // must not assume it fits in 16 bits.
        return (int) trap(db, index, 25769844827L);
    }

    public static int DmGetRecord(int db, int index) {
        return (int) trap(db, index, 25769844828L);
    }

    public static int DmQueryNextInCategory(int db, int indexP, int category) {
        return (int) trap(db, indexP, category, 94489321584L);
    }

    public static int DmPositionInCategory(int db, int index, int category) {
        return (int) (trap(db, index, category, 113816674418L) & 0x0000FFFF);
    }

    public static int DmSeekRecordInCategory(int db, int offset, int recIndex, int direction, int category) {
        return (int) (trap(db, offset, recIndex, direction, category, 1556925685875L) & 0x0000FFFF);
    }

    public static int DmResizeRecord(int db, int index, int size) {
        return (int) (trap(db, index, size, 107374223453L) & 0xFFFFFFFF);
    }

    public static int DmReleaseRecord(int db, int index, int dirty) {
        return (int) (trap(db, index, dirty, 118111641694L) & 0x0000FFFF);
    }

    public static int DmSearchRecord(int db, int indexP) {
        return (int) (trap(db, indexP, 23622361778L) & 0x0000FFFF);
    }

    public static int DmMoveCategory(int db, int toCategory, int fromCategory, int dirty) {
        return (int) (trap(db, toCategory, fromCategory, dirty, 461709025396L) & 0x0000FFFF);
    }

    public static int DmDeleteCategory(int db, int category) {
        return (int) (trap(db, category, 27917329095L) & 0x0000FFFF);
    }

    public static int DmWriteCheck(int dstP, int offset, int size) {
        return (int) (trap(dstP, offset, size, 92341837945L) & 0x0000FFFF);
    }

    public static int DmWrite(int dstP, int dstOffset, int src, int bytes) {
        return (int) (trap(dstP, dstOffset, src, bytes, 367219744886L) & 0x0000FFFF);
    }

    public static int DmStrCopy(int dstP, int dstOffset, int src) {
        return (int) (trap(dstP, dstOffset, src, 92341837943L) & 0x0000FFFF);
    }

    public static int DmSet(int dstP, int dstOffset, int bytes, int value) {
        return (int) (trap(dstP, dstOffset, bytes, value, 375809679486L) & 0x0000FFFF);
    }

    public static int DmGetResource(int type, int resID) {
        return (int) trap(type, resID, 25769844831L);
    }

    public static int DmGet1Resource(int type, int resID) {
        return (int) trap(type, resID, 25769844832L);
    }

    public static int DmReleaseResource(int resHandle) {
        return (int) (trap(resHandle, 6442492001L) & 0x0000FFFF);
    }

    public static int DmResizeResource(int resHandle, int newSize) {
        return (int) (trap(resHandle, newSize, 21474877538L));
    }

    public static int DmNextOpenResDatabase(int dbP) {
        return (int) trap(dbP, 4295008355L);
    }

    public static int DmFindResourceType(int dbP, int resType, int typeIndex) {
        return (int) (trap(dbP, resType, typeIndex, 96636805220L) & 0x0000FFFF);
    }

    public static int DmFindResource(int dbP, int resType, int resID, int resHandleP) {
        return (int) (trap(dbP, resType, resID, resHandleP, 384399614053L) & 0x0000FFFF);
    }

    public static int DmSearchResource(int resType, int resID, int resourceHandle, int dbP) {
        return (int) (trap(resType, resID, resourceHandle, dbP, 435939221606L) & 0x0000FFFF);
    }

    public static int DmNumResources(int dbP) {
        return (int) (trap(dbP, 6442492007L) & 0x0000FFFF);
    }

    public static int DmResourceInfo(int dbP, int index, int resTypeP, int resIdP, int localChunkIDP) {
        return (int) (trap(dbP, index, resTypeP, resIdP, localChunkIDP, 1741609279592L) & 0x0000FFFF);
    }

    public static int DmSetResourceInfo(int dbP, int index, int resTypeP, int resIdP) {
        return (int) (trap(dbP, index, resTypeP, resIdP, 435939221609L) & 0x0000FFFF);
    }

    public static int DmAttachResource(int dbP, int resHandle, int resType, int resID) {
        return (int) (trap(dbP, resHandle, resType, resID, 371514712170L) & 0x0000FFFF);
    }

    public static int DmDetachResource(int dbP, int index, int oldHandleP) {
        return (int) (trap(dbP, index, oldHandleP, 109521707115L) & 0x0000FFFF);
    }

    public static int DmNewResource(int dbP, int resType, int resID, int size) {
        return (int) (trap(dbP, resType, resID, size, 382252130412L));
    }

    public static int DmRemoveResource(int dbP, int index) {
        return (int) (trap(dbP, index, 27917328493L) & 0x0000FFFF);
    }

    public static int DmGetResourceIndex(int resHandle, int dbP) {
        return (int) trap(resHandle, dbP, 25769844846L);
    }

    public static int DmQuickSort(int dbP, int compar, int other) {
        return (int) (trap(dbP, compar, other, 96636805231L) & 0x0000FFFF);
    }

    public static int DmInsertionSort(int dbP, int compar, int other) {
        return (int) (trap(dbP, compar, other, 96636805812L) & 0x0000FFFF);
    }

    public static int DmFindSortPosition(int dbP, int newRecord, int sortHook, int other, int newPosition) {
        return (int) (trap(dbP, newRecord, sortHook, other, newPosition, 1471026340594L) & 0x0000FFFF);
    }

    public static int DmFindSortPositionV10(int dbP, int newRecord, int sortInfoP, int newPosition) {
        return (int) (trap(dbP, newRecord, sortInfoP, newPosition, 371514712189L) & 0x0000FFFF);
    }

    //Time and Date
    public static void TimSecondsToDateTime(int seconds, int dateTimeP) {
        trap(seconds, dateTimeP, 21474877692L);
    }

    public static int TimDateTimeToSeconds(int dateTimeP) {
        return (int) trap(dateTimeP, 6442492157L);
    }

    public static void TimAdjust(int dateTimeP, int adjustment) {
        trap(dateTimeP, adjustment, 21474877694L);
    }

    public static void TimeToAscii(int hours, int minutes, int padchar, int stringP) {
        // padchar is passed shifted left by 8, so 0x2D goes as 0x2D00. Callers pass the plain
        // value, and anything above 0xFFFFFF is lost in the int shift.
        trap(hours, minutes, (padchar << 8), stringP, 1069446898280L);
    }

    public static int DaysInMonth(int month, int year) {
        // The short cast sign-extends the low 16 bits: 0xFFFE becomes -2 and 0x001F becomes 31.
        // Results range from -32768 to 32767, unlike the masked wrappers.
        return (short) (trap(month, year, 45097198176L));
    }

    public static int DayOfWeek(int dayOfMonth, int month, int year) {
        return (short) trap(dayOfMonth, month, year, 182536151647L);
    }

    public static int DayOfMonth(int month, int day, int year) {
        return (short) trap(month, day, year, 182536151649L);
    }

    public static void DateSecondsToDate(int seconds, int dateP) {
        trap(seconds, dateP, 21474878053L);
    }

    public static void DateDaysToDate(int days, int dateP) {
        trap(days, dateP, 21474878050L);
    }

    public static int DateToDays(int dateP) {
        return (int) (trap(dateP, 10737459811L));
    }

    public static void DateAdjust(int dateP, int adjustment) {
        trap(dateP, adjustment, 21474878052L);
    }

    public static void DateToAscii(int month, int day, int year, int dateFormat, int stringP) {
        // dateFormat is shifted left by 8 before the call, as in TimeToAscii. A format of 3 is
        // sent as 0x0300. The other arguments are passed unchanged.
        trap(month, day, year, (dateFormat << 8), stringP, 4299262304870L);
    }

    public static void DateToDOWDMFormat(int month, int day, int year, int dateFormat, int stringP) {
        // Same argument layout as DateToAscii, with dateFormat shifted by 8; only the constant
        // differs.
        trap(month, day, year, (dateFormat << 8), stringP, 4299262304871L);
    }

    public static int DateTemplateToAscii(int datestr, int separator, int hour, int minute, int pm, int outstr) {
        return (int) (trap(datestr, separator, hour, minute, pm, outstr, 8686571398093L) & 0x0000FFFF);
    }

    //Encryption
    public static int EncDES(int desDPP, int operation, int cipherBlock, int clearBlock) {
        return (int) (trap(desDPP, operation, cipherBlock, clearBlock, 375809680126L) & 0x0000FFFF);
    }

    public static int EncDigestMD4(int inputP, int dataLen, int resultP) {
        return (int) (trap(inputP, dataLen, resultP, 109521707773L) & 0x0000FFFF);
    }

    public static int EncDigestMD5(int inputP, int dataLen, int resultP) {
        return (int) (trap(inputP, dataLen, resultP, 109521707761L) & 0x0000FFFF);
    }

    //Exchange
    public static int ExgInit() {
        return (int) (trap(2147525383L) & 0x0000FFFF);
    }

    public static int ExgConnect(int socketPB) {
        return (int) (trap(socketPB, 6442492680L) & 0x0000FFFF);
    }

    public static int ExgPut(int socketPB) {
        return (int) (trap(socketPB, 6442492681L) & 0x0000FFFF);
    }

    public static int ExgGet(int socketPB) {
        return (int) (trap(socketPB, 6442492682L) & 0x0000FFFF);
    }

    public static int ExgAccept(int socketPB) {
        return (int) (trap(socketPB, 6442492683L) & 0x0000FFFF);
    }

    public static int ExgDisconnect(int socketPB, int error) {
        return (int) (trap(socketPB, error, 27917329164L) & 0x0000FFFF);
    }

    public static int ExgSend(int extLibRef, int bufP, int bufLen, int errP) {
        // No mask: the full int result is returned. errP is passed through as a plain argument,
        // and nothing here reads it.
        return (int) (trap(extLibRef, bufP, bufLen, errP, 367219745549L));
    }

    public static int ExgReceive(int extLibRef, int bufP, int bufLen, int errP) {
        return (int) (trap(extLibRef, bufP, bufLen, errP, 367219745550L));
    }

    public static int ExgRegisterData(int creatorID, int dataTypesP, int dataTypesTable) {
        return (int) (trap(creatorID, dataTypesP, dataTypesTable, 109521707791L) & 0x0000FFFF);
    }

    public static int ExgNotifyReceive(int socketPB) {
        return (int) (trap(socketPB, 6442492688L) & 0x0000FFFF);
    }

    public static int ExgDBRead(int readProcP, int writeProcP, int dataP, int sizeP, int noErrDialogs, int socketRefP, int skipSave) {
        return (int) (trap(readProcP, writeProcP, dataP, sizeP, noErrDialogs, socketRefP, skipSave, 23534273340226L) & 0x0000FFFF);
    }

    public static int ExgDBWrite(int readProc, int writeProc, int userDataP, int dbIDP, int socketRef) {
        return (int) (trap(readProc, writeProc, userDataP, dbIDP, socketRef, 1471026340675L) & 0x0000FFFF);
    }

    public static int ExgDoDialog(int sockRef, int action, int result) {
        // Only the low 8 bits survive, so the result is 0..255. A trap value of 0x0101 reads as 1.
        return (0x000000FF & (int) trap(sockRef, action, result, 92341838822L));
    }

    //Exchange Manager Library (This is for libraries only)
    public static int ExgLibOpen(int extLibRefNum) {
        return (int) (trap(extLibRefNum, 10737461249L) & 0x0000FFFF);
    }

    public static int ExgLibClose(int extLibRefNum) {
        return (int) (trap(extLibRefNum, 10737461250L) & 0x0000FFFF);
    }

    public static int ExgLibSleep(int extLibRefNum) {
        return (int) (trap(extLibRefNum, 10737461251L) & 0x0000FFFF);
    }

    public static int ExgLibWake(int extLibRefNum) {
        return (int) (trap(extLibRefNum, 10737461252L) & 0x0000FFFF);
    }

    public static int ExgLibHandleEvent(int extLibRefNum, int socketPBP) {
        return (int) (trap(extLibRefNum, socketPBP, 40802232325L) & 0x0000FFFF);
    }

    public static int ExgLibConnect(int extLibRefNum, int socketPBP) {
        return (int) (trap(extLibRefNum, socketPBP, 40802232326L) & 0x0000FFFF);
    }

    public static int ExgLibAccept(int extLibRefNum, int socketPBP) {
        return (int) (trap(extLibRefNum, socketPBP, 40802232327L) & 0x0000FFFF);
    }

    public static int ExgLibDisconnect(int extLibRefNum, int socketPBP, int socketError) {
        return (int) (trap(extLibRefNum, socketPBP, socketError, 165356283912L) & 0x0000FFFF);
    }

    public static int ExgLibPut(int extLibRefNum, int socketPBP) {
        return (int) (trap(extLibRefNum, socketPBP, 40802232329L) & 0x0000FFFF);
    }

    public static int ExgLibGet(int extLibRefNum, int socketPBP) {
        return (int) (trap(extLibRefNum, socketPBP, 40802232330L) & 0x0000FFFF);
    }

    public static int ExgLibSend(int extLibRefNum, int clientDataP, int dataLenP, int fixed, int err) {
        return (int) (trap(extLibRefNum, clientDataP, dataLenP, fixed, err, 2566243002379L));
    }

    public static int ExgLibReceive(int extLibRefNum, int clientDataP, int dataLenP, int fixed, int err) {
        return (int) (trap(extLibRefNum, clientDataP, dataLenP, fixed, err, 2566243002380L));
    }

    public static int ExgLibControl(int extLibRefNum, int op, int valueP, int valueLenP) {
        return (int) (trap(extLibRefNum, op, valueP, valueLenP, 710817130509L) & 0x0000FFFF);
    }

    //Feature Manager
    public static int FtrInit() {
        return (int) (trap(2147525241L) & 0x0000FFFF);
    }

    public static int FtrGet(int creator, int featureNum, int valueP) {
        return (int) (trap(creator, featureNum, valueP, 109521707643L) & 0x0000FFFF);
    }

    public static int FtrSet(int procHandle, int creator, int featureNum) {
        return (int) (trap(procHandle, creator, featureNum, 109521707644L) & 0x0000FFFF);
    }

    public static int FtrUnregister(int creator, int featureNum) {
        return (int) (trap(creator, featureNum, 27917329018L) & 0x0000FFFF);
    }

    public static int FtrGetByIndex(int creator, int featureNumP, int index, int valueP, int cookieP) {
        return (int) (trap(creator, featureNumP, index, valueP, cookieP, 3115998814845L) & 0x0000FFFF);
    }

    public static int FtrPtrNew(int creator, int featureNum, int size, int newPtrP) {
        return (int) (trap(creator, featureNum, size, newPtrP, 435939222362L) & 0x0000FFFF);
    }

    public static int FtrPtrFree(int creator, int featureNum) {
        return (int) (trap(creator, featureNum, 27917329243L) & 0x0000FFFF);
    }

    public static int FtrPtrResize(int creator, int featureNum, int newSize, int newPtrP) {
        return (int) (trap(creator, featureNum, newSize, newPtrP, 435939222364L) & 0x0000FFFF);
    }

    //File Stream Manager
    public static int FileOpen(int corID, int nameP, int type, int creator, int openMode, int errP) {
        // Unmasked full int result, unlike FileClose and FileDelete below. errP is forwarded
        // unchanged.
        return (int) (trap(corID, nameP, type, creator, openMode, errP, 10260676911922L));
    }

    public static int FileClose(int ref) {
        return (int) (trap(ref, 6442492723L) & 0x0000FFFF);
    }

    public static int FileDelete(int corID, int nameP) {
        return (int) (trap(corID, nameP, 40802231092L) & 0x0000FFFF);
    }

    public static int FileReadLow(int stream, int dataP, int objSize, int numObj, int fastCopy, int errP, int returnNumBytesRead) {
        // Seven arguments are passed in declared order; the result is not masked.
        return (int) (trap(stream, dataP, objSize, numObj, fastCopy, errP, returnNumBytesRead, 24006719742773L));
    }

    public static int FileWrite(int stream, int dataP, int objSize, int numObj, int errP) {
        return (int) (trap(stream, dataP, objSize, numObj, errP, 1466731373366L));
    }

    public static int FileSeek(int stream, int offset, int origin) {
        // origin is shifted left by 8 (1 becomes 0x0100), while offset is passed as is.
        return (int) (trap(stream, offset, (origin << 8), 96636805943L) & 0x0000FFFF);
    }

    public static int FileTell(int stream, int err, int errP) {
        // The full int result is returned unmasked; err and errP are both forwarded as given.
        return (int) trap(stream, err, errP, 92341838648L);
    }

    public static int FileTruncate(int stream, int newSize) {
        return (int) (trap(stream, newSize, 23622361913L) & 0x0000FFFF);
    }

    public static int FileControl(int op, int stream, int valueP, int valueLenP) {
        // Here the shifted value is the first argument: op 2 is sent as 0x0200, ahead of stream.
        return (int) (trap((op << 8), stream, valueP, valueLenP, 642097652538L) & 0x0000FFFF);
    }

    //Floating Point
    public static int FlpBase10Info(int fastValP, int digitsP, int tailStrLenP, int floatStrDataP, int flpPtrTable) {
        return (int) (trap(fastValP, digitsP, tailStrLenP, floatStrDataP, flpPtrTable, 1466731373317L) & 0x0000FFFF);
    }

    public static int FlpFToA(int pFixed, int pFloat, int pString) {
        return (int) (trap(pFixed, pFloat, pString, 92341904133L) & 0x0000FFFF);
    }

    public static int FlpVersion() {
        return (int) (trap(2147853061L) & 0xFFFFFFFF);
    }

    //SystemLibrary3
    public static int _fp_round(int doubleleft) {
        // From here to _f_div no result is masked or cast to short; each call returns the full
        // int.
        return (int) trap(doubleleft, 6442492678L);
    }

    public static int _fp_get_fpscr() {
        return (int) trap(2147590918L);
    }

    public static void _fp_set_fpscr(int value) {
        trap(value, 4295140102L);
    }

    public static int _f_utof(int value) {
        return (int) trap(value, 6442689286L);
    }

    public static int _f_itof(int value) {
        return (int) trap(value, 6442754822L);
    }

    public static int _f_ulltof(int highleft, int lowleft) {
        // Argument order is high half then low half, the reverse of _d_dtou and _d_dtoi below.
        // Callers must follow each method's own parameter order.
        return (int) trap(highleft, lowleft, 23622689542L);
    }

    public static int _f_lltof(int highleft, int lowleft) {
        return (int) trap(highleft, lowleft, 23622755078L);
    }

    public static int _d_dtof(int doubleright, int singleleft) {
        return (int) trap(doubleright, singleleft, 23623148294L);
    }

    public static int _f_qtof(int left) {
        return (int) trap(left, 6443410182L);
    }

    public static int _f_ftou(int left) {
        return (int) trap(left, 6443606790L);
    }

    public static int _f_ftoi(int left) {
        return (int) trap(left, 6443672326L);
    }

    public static int _d_dtou(int lowleft, int highleft) {
        // Low half comes before high half here, unlike _f_ulltof and _f_lltof.
        return (int) trap(lowleft, highleft, 23623738118L);
    }

    public static int _d_dtoi(int lowleft, int highleft) {
        return (int) trap(lowleft, highleft, 23623803654L);
    }

    public static int _f_cmp(int right, int left) {
        // right is passed before left, following the parameter list. Swapping them at a call site
        // swaps the operands.
        return (int) trap(right, left, 23624000262L);
    }

    public static int _f_cmpe(int right, int left) {
        return (int) trap(right, left, 23624065798L);
    }

    public static int _f_feq(int right, int left) {
        return (int) trap(right, left, 23624131334L);
    }

    public static int _f_fne(int right, int left) {
        return (int) trap(right, left, 23624196870L);
    }

    public static int _f_flt(int right, int left) {
        return (int) trap(right, left, 23624262406L);
    }

    public static int _f_fle(int right, int left) {
        return (int) trap(right, left, 23624327942L);
    }

    public static int _f_fgt(int right, int left) {
        return (int) trap(right, left, 23624393478L);
    }

    public static int _f_fge(int right, int left) {
        return (int) trap(right, left, 23624459014L);
    }

    public static int _f_fun(int right, int left) {
        return (int) trap(right, left, 23624524550L);
    }

    public static int _f_for(int right, int left) {
        return (int) trap(right, left, 23624590086L);
    }

    public static int _d_cmp(int singleleft, int highright, int highleft, int lowright) {
        // The four values reach trap exactly as listed: singleleft, highright, highleft, lowright.
        // That order is not grouped by operand, so callers must match it position by position.
        return (int) trap(singleleft, highright, highleft, lowright, 367222039302L);
    }

    public static int _d_cmpe(int singleleft, int highright, int highleft, int lowright) {
        return (int) trap(singleleft, highright, highleft, lowright, 367222104838L);
    }

    public static int _d_feq(int singleleft, int highright, int highleft, int lowright) {
        return (int) trap(singleleft, highright, highleft, lowright, 367222170374L);
    }

    public static int _d_fne(int singleleft, int highright, int highleft, int lowright) {
        return (int) trap(singleleft, highright, highleft, lowright, 367222235910L);
    }

    public static int _d_flt(int singleleft, int highright, int highleft, int lowright) {
        return (int) trap(singleleft, highright, highleft, lowright, 367222301446L);
    }

    public static int _d_fle(int singleleft, int highright, int highleft, int lowright) {
        return (int) trap(singleleft, highright, highleft, lowright, 367222366982L);
    }

    public static int _d_fgt(int singleleft, int highright, int highleft, int lowright) {
        return (int) trap(singleleft, highright, highleft, lowright, 367222432518L);
    }

    public static int _d_fge(int singleleft, int highright, int highleft, int lowright) {
        return (int) trap(singleleft, highright, highleft, lowright, 367222498054L);
    }

    public static int _d_fun(int singleleft, int highright, int highleft, int lowright) {
        return (int) trap(singleleft, highright, highleft, lowright, 367222563590L);
    }

    public static int _d_for(int singleleft, int highright, int highleft, int lowright) {
        return (int) trap(singleleft, highright, highleft, lowright, 367222629126L);
    }

    public static int _f_neg(int left) {
        return (int) trap(left, 6445441798L);
    }

    public static int _f_add(int right, int left) {
        // right precedes left in the trap call, as in the comparison wrappers.
        return (int) trap(right, left, 23625376518L);
    }

    public static int _f_mul(int right, int left) {
        return (int) trap(right, left, 23625442054L);
    }

    public static int _f_sub(int right, int left) {
        return (int) trap(right, left, 23625507590L);
    }

    public static int _f_div(int right, int left) {
        return (int) trap(right, left, 23625573126L);
    }

    //Font
    public static int FntGetFont() {
        // The result is cut to its low 8 bits, so it is always 0..255.
        return (int) (trap(2147524963L) & 0x000000FF);
    }

    public static int FntSetFont(int font) {
        // font is shifted left by 8 on the way in (1 becomes 0x0100), and the result is masked to
        // 8 bits on the way out.
        return (int) (trap((font << 8), 10737459556L) & 0x000000FF);
    }

    public static int FntGetFontPtr() {
        return (int) trap(41317L);
    }

    public static int FntBaseLine() {
        // The short cast makes metric results signed 16-bit: 0xFFFF reads as -1.
        return (short) trap(2147524966L);
    }

    public static int FntCharHeight() {
        return (short) trap(2147524967L);
    }

    public static int FntLineHeight() {
        return (short) trap(2147524968L);
    }

    public static int FntAverageCharWidth() {
        return (short) trap(2147524969L);
    }

    public static int FntCharWidth(int ch) {
        // Width results are sign-extended from 16 bits, as in the other font metric wrappers.
        return (short) trap(ch, 15032426858L);
    }

    public static int FntCharsWidth(int chars, int len) {
        return (short) trap(chars, len, 27917328747L);
    }

    public static int FntWidthToOffset(int pChars, int len, int pixelWidth, int leadingEdge, int truncWidth) {
        // Five arguments, same short-cast result as the other width calls.
        return (short) trap(pChars, len, pixelWidth, leadingEdge, truncWidth, 1810328757070L);
    }

    public static void FntCharsInWidth(int stringP, int strWidthP, int len, int fitWithinWidth) {
        // The trap result is discarded. Any output goes through the pointer arguments passed in.
        trap(stringP, strWidthP, len, fitWithinWidth, 365072261485L);
    }

    public static int FntDescenderHeight() {
        return (short) trap(2147524972L);
    }

    public static int FntLineWidth(int pChars, int len) {
        return (short) trap(pChars, len, 27917328750L);
    }

    public static int FntWordWrap(int chars, int maxWidth) {
        // Masked, not cast to short, so this wrap result is 0..65535 while the width wrappers
        // above can be negative.
        return (int) (trap(chars, maxWidth, 27917329113L) & 0x0000FFFF);
    }

    public static void FntWordWrapReverseNLines(int widthToFit, int textP, int numberLines, int textLen) {
        trap(widthToFit, textP, numberLines, textLen, 433791738595L);
    }

    public static void FntGetScrollValues(int textP, int scrollableWidthP, int totalLinesP, int fieldWidth, int fontType) {
        trap(textP, scrollableWidthP, totalLinesP, fieldWidth, fontType, 1808181273316L);
    }

    public static int FntDefineFont(int fontID, int fontPtr) {
        // fontID is shifted left by 8 as the first argument; fontPtr is passed as is.
        return (int) (trap((fontID << 8), fontPtr, 40802231073L) & 0x0000FFFF);
    }

    //Graphic
    //Rectangle Graphics Routines
    public static void RctSetRectangle(int left, int top, int widrh, int height, int rect) {
        trap(left, top, widrh, height, rect, 1829656109508L);
    }

    public static void RctCopyRectangle(int srcRect, int dstRect) {
        trap(srcRect, dstRect, 21474877893L);
    }

    public static void RctInsetRectangle(int rect, int insetAmt) {
        trap(rect, insetAmt, 25769845190L);
    }

    public static void RctOffsetRectangle(int rect, int deltaX, int deltaY) {
        trap(rect, deltaX, deltaY, 111669191111L);
    }

    public static int RctPtInRectangle(int x, int y, int rect) {
        // Low 8 bits only, so the result is 0..255. Test it against 0 rather than against a
        // specific non-zero value.
        return (0x000000FF & (int) trap(x, y, rect, 178241184200L));
    }

    public static void RctGetIntersection(int r1P, int r2P, int r3P) {
        trap(r1P, r2P, r3P, 90194354633L);
    }

    //Graffiti Shift State Manager, Graffiti Serial Manager, and Automatic Translation Services
    public static int GrfInit() {
        // The result is masked to 16 bits and is always non-negative, as in the other Grf
        // wrappers.
        return (int) (trap(2147525246L) & 0x0000FFFF);
    }

    public static int GrfFree() {
        return (int) (trap(2147525247L) & 0x0000FFFF);
    }

    public static int GrfProcessStroke(int points, int state, int pChar) {
        return (int) (trap(points, state, pChar, 100931773074L) & 0x0000FFFF);
    }

    public static int GrfFieldChange(int resetState, int characterToDelete) {
        return (int) (trap(resetState, characterToDelete, 57982100115L) & 0x0000FFFF);
    }

    public static int GrfGetState(int caps, int numLock, int tempShift, int autoShift) {
        // All four pointer-named arguments are forwarded unchanged. Only the 16-bit result is
        // returned.
        return (int) (trap(caps, numLock, tempShift, autoShift, 367219745408L) & 0x0000FFFF);
    }

    public static int GrfSetState(int caps, int numLock, int autoShift) {
        return (int) (trap(caps, numLock, autoShift, 272730464897L) & 0x0000FFFF);
    }

    public static int GrfFlushPoints() {
        return (int) (trap(2147525250L) & 0x0000FFFF);
    }

    public static int GrfAddPoint(int point) {
        return (int) (trap(point, 6442492547L) & 0x0000FFFF);
    }

    public static int GrfInitState() {
        return (int) (trap(2147525252L) & 0x0000FFFF);
    }

    public static int GrfCleanState() {
        return (int) (trap(2147525253L) & 0x0000FFFF);
    }
}
