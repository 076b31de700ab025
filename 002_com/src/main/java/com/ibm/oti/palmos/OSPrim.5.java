package com.ibm.oti.palmos;

/**
 * Static wrapper methods, each of which forwards its arguments together with a
 * fixed trap code to OSBase.trap.
 */
public class OSPrim extends OSBase {

    public static int SysKernelInfo(int infoP) {
        // Masking with 0xFFFF keeps the low 16 bits unsigned. The result is always 0 to 65535, and
        // a raw -1 comes back as 65535.
        return OSBase.trap(infoP, 6442492093L) & 0xFFFF;
    }

    public static int SysCreateDataBaseList(int creator, int type, int dbNameP, int dbIDP, int ignoreSeeds) {
        // Masking with 0xff keeps only the low 8 bits, so a raw 0x1FF comes back as 255.
        return (OSBase.trap(creator, type, dbNameP, dbIDP, ignoreSeeds, 1475321307867L) & 0xff);
    }

    public static int SysCreatePanelList(int dbNameP, int dbIDP) {
        return OSBase.trap(dbNameP, dbIDP, 23622361820L) & 0xff;
    }

    public static int SysBatteryInfo(int set, int warnThreshP, int criticalThreshP, int maxTicksP, int kindP,
            int pluggedInP, int powerOnP) {
        // The arguments keep this order with the trap code last. Swapping two int arguments would
        // still compile.
        return OSBase.trap(set, warnThreshP, criticalThreshP, maxTicksP, kindP, pluggedInP, powerOnP, 58641336017700L) & 0xFFFF;
    }

    public static int SysBatteryInfoV20(int set, int tempWarnThreshP, int tempCriticalThreshP, int kindP,
            int pluggedInP, int maxTicksP) {
        return OSBase.trap(set, tempWarnThreshP, tempCriticalThreshP, kindP, pluggedInP, maxTicksP, 14660870906038L) & 0xFFFF;
    }

    public static int SysGetStackInfo(int startPP, int endPP) {
        return OSBase.trap(startPP, endPP, 23622361917L) & 0xff;
    }

    public static int SysMailboxCreate(int creator, int queueID, int requeue) {
        return OSBase.trap(creator, queueID, requeue, 92341838521L) & 0xFFFF;
    }

    public static int SysMailboxDelete(int queueID) {
        return OSBase.trap(queueID, 6442492602L) & 0xFFFF;
    }

    public static int SysMailboxFlush(int queueID) {
        return OSBase.trap(queueID, 6442492603L) & 0xFFFF;
    }

    public static int SysMailboxSend(int queueID, int item, int priority) {
        return OSBase.trap(queueID, item, priority, 92341838524L) & 0xFFFF;
    }

    public static int SysMailboxWait(int queueID, int creatorP, int itemP, int timeout) {
        return OSBase.trap(queueID, creatorP, itemP, timeout, 367219745469L) & 0xFFFF;
    }

    public static int SysEvGroupCreate(int handle, int masksP, int reclist) {
        return OSBase.trap(handle, masksP, reclist, 92341838536L) & 0xFFFF;
    }

    public static int SysEvGroupSignal(int handle, int eventFlags, int sigmask, int useror) {
        return OSBase.trap(handle, eventFlags, sigmask, useror, 367219745481L) & 0xFFFF;
    }

    public static int SysEvGroupRead(int handle, int eventFlagsP) {
        return OSBase.trap(handle, eventFlagsP, 23622361802L) & 0xFFFF;
    }

    public static int SysEvGroupWait(int handle, int mask, int matchAny, int eventsP, int timeout) {
        return OSBase.trap(handle, mask, matchAny, eventsP, timeout, 1466731373259L) & 0xFFFF;
    }

    public static int PrefOpenPreferenceDBV10() {
        // This is the only wrapper here that passes the trap code with no other arguments. Its
        // result is unmasked.
        return OSBase.trap(41515L);
    }

    public static int PrefOpenPreferenceDB(int save) {
        // Unlike PrefOpenPreferenceDBV10, this form takes the save argument. The int result is
        // returned whole.
        return OSBase.trap(save, 12884943584L);
    }

    public static void PrefGetPreferences(int systemPreferencesP) {
        // Any result of trap is discarded, as in every void wrapper in this class.
        OSBase.trap(systemPreferencesP, 4295008812L);
    }

    public static void PrefSetPreferences(int systemPreferencesP) {
        OSBase.trap(systemPreferencesP, 4295008813L);
    }

    public static int PrefGetPreference(int choice) {
        // The choice is passed shifted left by 8 bits, so choice 3 reaches trap as 768. Callers
        // pass the plain value and must not shift it themselves. Bits above the lowest 24 are lost
        // in the shift. The int result is returned without a mask.
        return OSBase.trap((choice << 8), 10737459921L);
    }

    /**
     * Choice gets the same 8-bit left shift as in PrefGetPreference, while value is passed
     * unshifted. Any result of trap is discarded.
     */
    public static void PrefSetPreference(int choice, int value) {
        OSBase.trap((choice << 8), value, 38654747346L);
    }

    public static int PrefGetAppPreferences(int creatorID, int id, int prefsP, int prefsSize, int saved) {
        // The (short) cast keeps the low 16 bits and sign-extends them. A raw 0xFFFF comes back as
        // -1 and 0x7FFF as 32767. The V10 form below masks to 8 bits instead, so its result is
        // never negative.
        return (short) OSBase.trap(creatorID, id, prefsP, prefsSize, saved, 1750199214803L);
    }

    public static int PrefGetAppPreferencesV10(int creatorID, int id, int prefsP, int prefsSize) {
        // Only the low 8 bits are kept, so the result is always 0 to 255.
        return OSBase.trap(creatorID, id, prefsP, prefsSize, 440234189358L) & 0xFF;
    }

    public static void PrefSetAppPreferences(int creatorID, int id, int version, int prefsP, int prefsSize,
            int saved) {
        OSBase.trap(creatorID, id, version, prefsP, prefsSize, saved, 7262789739220L);
    }

    public static void PrefSetAppPreferencesV10(int creatorID, int id, int version, int prefsP) {
        OSBase.trap(creatorID, id, version, prefsP, 438086705711L);
    }

    public static int SerialMgrInstall() {
        // Each Srm wrapper returning a status keeps only the low 16 bits, in the range 0 to 65535.
        return OSBase.trap(2147525479L) & 0xffff;
    }

    public static int SrmOpen(int serPortId, int baud, int portIdP) {
        return OSBase.trap(serPortId, baud, portIdP, 92341904231L) & 0xffff;
    }

    public static int SrmOpenBackground(int serPortId, int baud, int portIdP) {
        return OSBase.trap(serPortId, baud, portIdP, 92341969767L) & 0xffff;
    }

    public static int SrmClose(int portId) {
        return OSBase.trap(portId, 10737656679L) & 0xffff;
    }

    public static int SrmSleep() {
        return OSBase.trap(2147787623L) & 0xffff;
    }

    public static int SrmWake() {
        return OSBase.trap(2147853159L) & 0xffff;
    }

    public static int SrmGetDeviceCount(int countP) {
        return OSBase.trap(countP, 6442885991L) & 0xffff;
    }

    public static int SrmGetDeviceInfo(int item, int deviceInfoP) {
        return OSBase.trap(item, deviceInfoP, 23622820711L) & 0xffff;
    }

    public static int SrmGetStatus(int portId, int statusFlagsP, int errFlagsP) {
        return OSBase.trap(portId, statusFlagsP, errFlagsP, 161061839719L) & 0xffff;
    }

    public static int SrmClearErr(int portId) {
        return OSBase.trap(portId, 10738049895L) & 0xffff;
    }

    public static int SrmControl(int portId, int op, int valueP, int valueLenP) {
        return OSBase.trap(portId, op, valueP, valueLenP, 710817784679L) & 0xffff;
    }

    public static int SrmSend(int portId, int bufP, int bufLen, int errP) {
        // The result is returned unmasked, so all 32 bits reach the caller, unlike the 16-bit
        // status that SrmSendWait and its neighbours return.
        return OSBase.trap(portId, bufP, bufLen, errP, 642098373479L);
    }

    public static int SrmSendWait(int portId) {
        return OSBase.trap(portId, 10738246503L) & 0xffff;
    }

    public static int SrmSendCheck(int portId, int numBytesP) {
        return OSBase.trap(portId, numBytesP, 40803083111L) & 0xffff;
    }

    public static int SrmSendFlush(int portId) {
        return OSBase.trap(portId, 10738377575L) & 0xffff;
    }

    public static int SrmReceive(int portId, int rcvBufP, int numBytes, int timeOut, int errP) {
        // As with SrmSend, the full int result is returned with no mask.
        return OSBase.trap(portId, rcvBufP, numBytes, timeOut, errP, 2566243984231L);
    }

    public static int SrmReceiveWait(int portId, int count, int timeout) {
        return OSBase.trap(portId, count, timeout, 161062364007L) & 0xffff;
    }

    public static int SrmReceiveCheck(int portId, int numBytesP) {
        return OSBase.trap(portId, numBytesP, 40803345255L) & 0xffff;
    }

    public static int SrmReceiveFlush(int portId, int timeout) {
        return OSBase.trap(portId, timeout, 40803410791L) & 0xffff;
    }

    public static int SrmSetReceiveBuffer(int portId, int bufP, int bufLen) {
        return OSBase.trap(portId, bufP, bufLen, 165357527911L) & 0xffff;
    }

    public static int SrmReceiveWindowOpen(int portId, int bufPP, int bufSizeP) {
        return OSBase.trap(portId, bufPP, bufSizeP, 161062626151L) & 0xffff;
    }

    public static int SrmReceiveWindowClose(int portId, int bytesPulled) {
        return OSBase.trap(portId, bytesPulled, 40803607399L) & 0xffff;
    }

    public static int SrmSetWakeupHandler(int portId, int wakeupProcP, int refCon) {
        return OSBase.trap(portId, wakeupProcP, refCon, 161062757223L) & 0xffff;
    }

    public static int SrmPrimeWakeupHandler(int portId, int minBytes) {
        return OSBase.trap(portId, minBytes, 45098705767L) & 0xffff;
    }

    public static int SlkOpen() {
        return OSBase.trap(2147524817L) & 0xffff;
    }

    public static int SlkClose() {
        return OSBase.trap(2147524818L) & 0xffff;
    }

    public static int SlkOpenSocket(int portId, int lockedPort, int pktRcvQSize) {
        return OSBase.trap(portId, lockedPort, pktRcvQSize, 169651249363L) & 0xffff;
    }

    public static int SlkCloseSocket(int refNum) {
        return OSBase.trap(refNum, 10737459412L) & 0xffff;
    }

    public static int SlkSocketRefNum(int socketId, int refNumP) {
        return OSBase.trap(socketId, refNumP, 40802230485L) & 0xffff;
    }

    public static int SlkSocketSetTimeout(int refNum, int timeout) {
        return OSBase.trap(refNum, timeout, 40802230486L) & 0xffff;
    }

    public static int SlkFlushSocket(int refNum, int discardedBytes) {
        return OSBase.trap(refNum, discardedBytes, 40802230487L) & 0xffff;
    }

    public static int SlkSetSocketListener(int refNum, int socketListenerP) {
        return OSBase.trap(refNum, socketListenerP, 40802230488L) & 0xffff;
    }

    public static int SlkSendPacket(int refNum, int txDataChunksP) {
        return OSBase.trap(refNum, txDataChunksP, 23622361305L) & 0xffff;
    }

    public static int SlkReceivePacket(int refNum, int dataRequiredP, int timeout, int rcvDataChunkListP,
            int rcvDataChunkCnt, int rcvDataLen) {
        return OSBase.trap(refNum, dataRequiredP, timeout, rcvDataChunkListP, rcvDataChunkCnt, rcvDataLen, 12479027519706L) & 0xffff;
    }

    public static int SlkSysPktDefaultResponse(int refNum, int rxHeaderP) {
        return OSBase.trap(refNum, rxHeaderP, 23622361307L) & 0xffff;
    }

    public static int SlkProcessRPC(int funcID, int fragment) {
        return OSBase.trap(funcID, fragment, 23622361308L) & 0xffff;
    }

    public static int SndInit() {
        return OSBase.trap(2147525168L) & 0xffff;
    }

    public static void SndSetDefaultVolume(int alarmAmpP, int sysAmpP, int masterAmpP) {
        OSBase.trap(alarmAmpP, sysAmpP, masterAmpP, 90194354737L);
    }

    public static void SndGetDefaultVolume(int alarmAmpP, int sysAmpP, int masterAmpP) {
        OSBase.trap(alarmAmpP, sysAmpP, masterAmpP, 90194354738L);
    }

    public static int SndDoCmd(int chanP, int cmdP, int noWait) {
        return OSBase.trap(chanP, cmdP, noWait, 100931772979L) & 0xffff;
    }

    public static void SndPlaySystemSound(int sound) {
        // Sound is shifted left by 8 bits, so sound 1 reaches trap as 256.
        OSBase.trap((sound << 8), 8589976116L);
    }

    /**
     * Only type is shifted left by 8 bits, so type 1 is passed as 256. Every other argument goes
     * through unchanged, and the result keeps its low 16 bits.
     */
    public static int SndPlaySmf(int chanP, int type, int bufferP, int length, int amp, int interruptP, int params) {
        return OSBase.trap(chanP, (type << 8), bufferP, length, amp, interruptP, params, 27863600374445L) & 0xffff;
    }

    public static int SndCreateMidiList(int creator, int multipleP, int thCountP, int titlesP) {
        return OSBase.trap(creator, multipleP, thCountP, titlesP, 504658698926L) & 0xFF;
    }

    /**
     * Here the third argument, length, is the one shifted left by 8 bits, not the first. A length
     * of 2 reaches trap as 512, and a length of 16777216 becomes 0 because its high bits are
     * shifted out.
     */
    public static int SndPlaySmfResource(int resTypeOrChunk, int bufferP, int length) {
        return OSBase.trap(resTypeOrChunk, bufferP, (length << 8), 113816675182L) & 0xffff;
    }

    public static int StrCopy(int dst, int src) {
        // The Str copy, concat, search and conversion wrappers return the full int result with no
        // mask or cast.
        return OSBase.trap(dst, src, 21474877637L);
    }

    public static int StrNCopy(int dst, int src, int n) {
        return OSBase.trap(dst, src, n, 94489322190L);
    }

    public static int StrCat(int dst, int src) {
        return OSBase.trap(dst, src, 21474877638L);
    }

    public static int StrNCat(int dst, int src, int n) {
        return OSBase.trap(dst, src, n, 94489322198L);
    }

    public static int StrLen(int str) {
        // The result is sign-extended from 16 bits, so a raw 40000 would come back as -25536.
        return (short) OSBase.trap(str, 6442492103L);
    }

    public static int StrCompare(int str1P, int str2P) {
        // The (short) cast keeps negative results negative. Masking with 0xFFFF instead would turn
        // -1 into 65535 and break sign checks on the comparison.
        return (short) OSBase.trap(str1P, str2P, 23622361288L);
    }

    public static int StrNCompare(int str1P, int str2P, int len) {
        return (short) OSBase.trap(str1P, str2P, len, 92341838573L);
    }

    public static int StrCaselessCompare(int str1P, int str2P) {
        return (short) OSBase.trap(str1P, str2P, 23622361290L);
    }

    public static int StrNCaselessCompare(int s1P, int s2P, int len) {
        return (short) OSBase.trap(s1P, s2P, len, 92341838574L);
    }

    public static int StrToLower(int dst, int src) {
        return OSBase.trap(dst, src, 21474877647L);
    }

    public static int StrIToA(int s, int i) {
        return OSBase.trap(s, i, 21474877641L);
    }

    public static int StrIToH(int s, int i) {
        return OSBase.trap(s, i, 21474877643L);
    }

    public static int StrLocalizeNumber(int s, int dstP, int thouSep) {
        return OSBase.trap(s, dstP, thouSep, 133144027895L);
    }

    public static int StrDelocalizeNumber(int s, int dstP, int thouSep) {
        return OSBase.trap(s, dstP, thouSep, 133144027896L);
    }

    public static int StrChr(int str, int chr) {
        return OSBase.trap(str, chr, 25769844940L);
    }

    public static int StrStr(int str, int token) {
        return OSBase.trap(str, token, 21474877645L);
    }

    public static int StrAToI(int str) {
        return OSBase.trap(str, 6442492110L);
    }

    /**
     * The result is sign-extended from 16 bits like the other comparison and length wrappers.
     */
    public static int StrVPrintF(int formatStr, int formatArgs, int listP) {
        return (short) OSBase.trap(formatStr, formatArgs, listP, 92341838559L);
    }

    public static int EvtSysInit() {
        return OSBase.trap(2147524895L) & 0xffff;
    }

    public static void EvtGetSysEvent(int eventP, int timeout) {
        OSBase.trap(eventP, timeout, 21474877728L);
    }

    public static int EvtSysEventAvail(int ignorePenDownsP) {
        // Only the low 8 bits of the result are kept.
        return OSBase.trap(ignorePenDownsP, 15032427213L) & 0xFF;
    }

    public static int EvtProcessSoftKeyStroke(int keyDown, int modifiers) {
        return OSBase.trap(keyDown, modifiers, 23622361377L) & 0xffff;
    }

    public static int EvtSetPenQueuePtr(int penQueueP, int penQSize) {
        return OSBase.trap(penQueueP, penQSize, 23622361379L) & 0xffff;
    }

    public static int EvtPenQueueSize() {
        // The queue size is returned as the full int, without the 16-bit mask used by
        // EvtFlushPenQueue.
        return OSBase.trap(2147524900L);
    }

    public static int EvtFlushPenQueue() {
        return OSBase.trap(2147524901L) & 0xffff;
    }

    public static int EvtEnqueuePenPoint(int ptP) {
        return OSBase.trap(ptP, 6442492198L) & 0xffff;
    }

    public static int EvtDequeuePenStrokeInfo(int slenP, int clenP) {
        return OSBase.trap(slenP, clenP, 23622361383L) & 0xffff;
    }

    public static int EvtDequeuePenPoint(int retP) {
        return OSBase.trap(retP, 6442492200L) & 0xffff;
    }

    public static int EvtFlushNextPenStroke() {
        return OSBase.trap(2147524905L) & 0xffff;
    }

    public static int EvtSetKeyQueuePtr(int keyQueueP, int keyQSize) {
        return OSBase.trap(keyQueueP, keyQSize, 23622361386L) & 0xffff;
    }

    public static int EvtKeyQueueSize() {
        // The size is returned unmasked, matching EvtPenQueueSize.
        return OSBase.trap(2147524907L);
    }

    public static int EvtFlushKeyQueue() {
        return OSBase.trap(2147524908L) & 0xffff;
    }

    public static int EvtEnqueueKey(int ascii, int keycode, int modifiers) {
        return OSBase.trap(ascii, keycode, modifiers, 182536151341L) & 0xffff;
    }

    public static int EvtKeyQueueEmpty() {
        // Only the low 8 bits survive, so a raw 0x100 would come back as 0.
        return OSBase.trap(2147524913L) & 0xFF;
    }

    public static int EvtDequeueKeyEvent(int eventP, int priorEvent) {
        return OSBase.trap(eventP, priorEvent, 27917328686L) & 0xffff;
    }

    public static int EvtGetPenBtnList(int numButtonsP) {
        return OSBase.trap(numButtonsP, 4295008546L);
    }

    public static int EvtGetSilkscreenAreaList(int numAreasP) {
        return OSBase.trap(numAreasP, 4295009227L);
    }

    public static int EvtWakeup() {
        return OSBase.trap(2147524911L) & 0xffff;
    }

    public static int EvtResetAutoOffTimer() {
        return OSBase.trap(2147524912L) & 0xffff;
    }

    public static int EvtSetAutoOffTimer(int seconds, int count) {
        // Only seconds is shifted left by 8 bits, so 30 is passed as 7680. Count is passed as
        // given.
        return OSBase.trap((seconds << 8), count, 45097198509L) & 0xffff;
    }

    public static void EvtEnableGraffiti(int enableIt) {
        OSBase.trap(enableIt, 12884943154L);
    }

    public static int EvtSetNullEventTick(int tick) {
        return OSBase.trap(tick, 6442492901L) & 0xFF;
    }

    public static int SysBinarySearch(int baseP, int itemSize, int sortItem, int itemP, int comparF, int other,
            int foundPoint, int makeSpaceAt) {
        // Eight arguments are forwarded before the code, and only the low 8 bits of the result are
        // kept.
        return (OSBase.trap(baseP, itemSize, sortItem, itemP, comparF, other, foundPoint, makeSpaceAt, 115824530596595L)) & 0xFF;
    }

    public static void SysInsertionSort(int baseAddr, int numOfElements, int elementSize, int comparF, int other) {
        OSBase.trap(baseAddr, numOfElements, elementSize, comparF, other, 1808181273267L);
    }

    public static void SysQSort(int baseAddr, int numOfElements, int elementSize, int comparF, int other) {
        OSBase.trap(baseAddr, numOfElements, elementSize, comparF, other, 1808181272747L);
    }

    public static void SysCopyStringResource(int string, int resId) {
        OSBase.trap(string, resId, 25769844924L);
    }

    public static int SysFormPointerArrayToStrings(int charPtrsP, int stringsCount) {
        return OSBase.trap(charPtrsP, stringsCount, 25769844929L);
    }

    public static int SysRandom(int seed) {
        // The result is sign-extended from 16 bits, so 0x8000 comes back as -32768, not 32768.
        return (short) OSBase.trap(seed, 6442492098L);
    }

    public static int SysStringByIndex(int resID, int strIndex, int strP, int strLen) {
        return OSBase.trap(resID, strIndex, strP, strLen, 712964612853L);
    }

    public static int SysErrString(int err, int errStrP, int errStrLen) {
        return OSBase.trap(err, errStrP, errStrLen, 163208798964L);
    }

    public static int TxtByteAttr(int theByte) {
        return OSBase.trap(theByte, 15032492715L) & 0xFF;
    }

    public static int TxtCharAttr(int theChar) {
        return OSBase.trap(theChar, 10737590955L) & 0xFFFF;
    }

    public static int TxtCharXAttr(int theChar) {
        return OSBase.trap(theChar, 10737656491L) & 0xFFFF;
    }

    public static int TxtCharSize(int theChar) {
        return OSBase.trap(theChar, 10737722027L) & 0xFFFF;
    }

    public static int TxtCharWidth(int theChar) {
        // Width is sign-extended from 16 bits rather than masked.
        return (short) OSBase.trap(theChar, 10738901675L);
    }

    public static int TxtGetPreviousChar(int text, int offset, int offP) {
        return OSBase.trap(text, offset, offP, 92342166187L) & 0xFFFF;
    }

    public static int TxtGetNextChar(int text, int offset, int offP) {
        return OSBase.trap(text, offset, offP, 92342231723L) & 0xFFFF;
    }

    public static int TxtGetChar(int text, int offset) {
        return OSBase.trap(text, offset, 23622820523L) & 0xFFFF;
    }

    public static int TxtSetNextChar(int text, int offset, int nextChar) {
        return OSBase.trap(text, offset, nextChar, 96637330091L) & 0xFFFF;
    }

    public static int TxtReplaceStr(int intoHTextPP, int intoTextP, int fromTextP, int insPtOffset) {
        return OSBase.trap(intoHTextPP, intoTextP, fromTextP, insPtOffset, 440234975915L) & 0xFFFF;
    }

    public static int TxtParamString(int templateP, int param0P, int param1P, int param2P, int param3P) {
        // The result is returned as the full int.
        return OSBase.trap(templateP, param0P, param1P, param2P, param3P, 1464585593515L);
    }

    public static int TxtCharBounds(int text, int offset, int posP, int heightP) {
        return OSBase.trap(text, offset, posP, heightP, 367220335275L) & 0xFFFF;
    }

    public static int TxtGetTruncationOffset(int text, int width) {
        // The offset is returned as the full int, not masked to 16 bits.
        return OSBase.trap(text, width, 23623869099L);
    }

    public static int TxtFindString(int str, int token, int posP, int lengthP) {
        return OSBase.trap(str, token, posP, lengthP, 367220466347L) & 0xFF;
    }

    public static int TxtWordBounds(int text, int length, int pos, int startP, int endP) {
        return OSBase.trap(text, length, pos, startP, endP, 1466732225195L) & 0xff;
    }

    public static int TxtCharEncoding(int theChar) {
        return OSBase.trap(theChar, 10738377387L) & 0xFF;
    }

    public static int TxtStrEncoding(int text) {
        return OSBase.trap(text, 6443475627L) & 0xFF;
    }

    public static int TxtMaxEncoding(int encoding, int charSize) {
        // Both encoding and charSize are shifted left by 8 bits, so 1 and 2 are passed as 256 and
        // 512. The result keeps only its low 8 bits.
        return OSBase.trap(encoding << 8, charSize << 8, 45098312363L) & 0xFF;
    }

    public static int TxtEncodingName(int encoding) {
        // Encoding is shifted left by 8 bits, but the result is returned as the full int.
        return OSBase.trap(encoding << 8, 8591024811L);
    }

    public static int TxtTransliterate(int text, int len, int mode, int mappingP, int funcID) {
        return OSBase.trap(text, len, mode, mappingP, funcID, 1745905427115L) & 0xFFFF;
    }

    public static int TxtCharIsValid(int theChar) {
        return OSBase.trap(theChar, 10738705067L) & 0xFF;
    }

    public static int TxtCaselessCompare(int str1P, int n1, int str2P, int n2, int enc, int loc) {
        // This and TxtCompare sign-extend the low 16 bits, so callers can test the result against
        // zero.
        return (short) OSBase.trap(str1P, n1, str2P, n2, enc, loc, 6981470757547L);
    }

    public static int TxtCompare(int str1P, int n1, int str2P, int n2, int enc, int loc) {
        return (short) OSBase.trap(str1P, n1, str2P, n2, enc, loc, 6981470692011L);
    }

    public static int TsmGetFepMode(int idP) {
        return OSBase.trap(idP, 6442492846L) & 0xffff;
    }

    public static int TsmSetFepMode(int id, int mode) {
        return OSBase.trap(id, mode, 27917394862L) & 0xffff;
    }

    public static int TimInit() {
        return OSBase.trap(2147524856L) & 0xffff;
    }

    public static int TimGetSeconds() {
        // The result is the full signed int, so a value of 2^31 or more shows up as negative.
        // TimGetTicks behaves the same way.
        return OSBase.trap(2147524853L);
    }

    public static void TimSetSeconds(int seconds) {
        // Seconds is passed as an int, and any result of trap is discarded.
        OSBase.trap(seconds, 4295008502L);
    }

    public static int TimGetTicks() {
        return OSBase.trap(2147524855L);
    }

    public static void AbtShowAbout(int creator) {
        OSBase.trap(creator, 4295008943L);
    }

    public static void FldCopy(int fldP) {
        OSBase.trap(fldP, 4295008563L);
    }

    public static void FldCut(int fldP) {
        OSBase.trap(fldP, 4295008564L);
    }

    public static void FldDrawField(int fldP) {
        OSBase.trap(fldP, 4295008565L);
    }

    public static void FldEraseField(int fldP) {
        OSBase.trap(fldP, 4295008566L);
    }

    public static void FldFreeMemory(int fldP) {
        OSBase.trap(fldP, 4295008567L);
    }

    public static void FldGetBounds(int fldP, int rectP) {
        OSBase.trap(fldP, rectP, 21474877752L);
    }

    public static int FldGetFont(int fldP) {
        // The font value is reduced to its low 8 bits, from 0 to 255.
        return OSBase.trap(fldP, 6442492224L) & 0xFF;
    }

    public static void FldGetSelection(int fldP, int startPosP, int endPosP) {
        OSBase.trap(fldP, startPosP, endPosP, 90194354490L);
    }

    public static int FldGetTextHandle(int fldP) {
        return OSBase.trap(fldP, 4295008595L);
    }

    public static int FldGetTextPtr(int fldP) {
        return OSBase.trap(fldP, 4295008569L);
    }

    public static int FldHandleEvent(int fldP, int eventP) {
        // The result is masked to 8 bits, so only 0 to 255 comes back.
        return OSBase.trap(fldP, eventP, 23622361403L) & 0xFF;
    }

    public static void FldPaste(int fldP) {
        OSBase.trap(fldP, 4295008572L);
    }

    public static void FldRecalculateField(int fldP, int changed) {
        OSBase.trap(fldP, changed, 30064812349L);
    }

    public static void FldSetBounds(int fldP, int rectP) {
        OSBase.trap(fldP, rectP, 21474877758L);
    }

    public static void FldSetFont(int fldP, int font) {
        // Font is shifted left by 8 bits before the call, so font 2 is passed as 512.
        OSBase.trap(fldP, font << 8, 25769845057L);
    }

    public static void FldSetText(int fldP, int textHandle, int offset, int size) {
        OSBase.trap(fldP, textHandle, offset, size, 386547097919L);
    }

    public static void FldSetTextHandle(int fldP, int textHandle) {
        OSBase.trap(fldP, textHandle, 21474877784L);
    }

    public static void FldSetTextPtr(int fldP, int textP) {
        OSBase.trap(fldP, textP, 21474877785L);
    }

    public static void FldSetUsable(int fldP, int usable) {
        OSBase.trap(fldP, usable, 30064812380L);
    }

    public static void FldSetSelection(int fldP, int startPos, int endPos) {
        OSBase.trap(fldP, startPos, endPos, 111669190978L);
    }

    public static void FldGrabFocus(int fieldId) {
        OSBase.trap(fieldId, 4295008579L);
    }

    public static void FldReleaseFocus(int fieldId) {
        OSBase.trap(fieldId, 4295008580L);
    }

    public static int FldGetInsPtPosition(int fldP) {
        // The position is masked to 16 bits, so it is never negative.
        return OSBase.trap(fldP, 6442492229L) & 0xFFFF;
    }

    public static void FldSetInsPtPosition(int fldP, int pos) {
        // Pos is passed unshifted, unlike the font argument of FldSetFont.
        OSBase.trap(fldP, pos, 25769845062L);
    }

}
