package com.ibm.oti.palmos;

/**
 * Palm OS system calls, each forwarded to {@code OSBase.trap} with its arguments
 * followed by the call's trap descriptor.
 */
public class OS extends OSBase {
    
    /**
     * Like every wrapper in this class, this reads the pointer field of each pointer-typed
     * argument before trapping. Passing null for socketAddrP or errP therefore throws
     * NullPointerException, and no system call is made.
     */
    public static int NetLibSocketBind(int refNum, int socket, NetSocketAddrType socketAddrP, int socketAddrLen, int timeout, Int16Ptr errP) {
        // The short cast keeps the low 16 bits and sign-extends them, so a trap result of 0xFFFF
        // comes back as -1, not 65535. Every call here that also takes errP narrows its int result
        // this way.
        return (short)trap(refNum, socket, socketAddrP.pointer, socketAddrLen, timeout, errP.pointer, 11431055501323L);
    }
    
    public static int NetLibSocketConnect(int refNum, int socket, NetSocketAddrType socketAddrP, int socketAddrLen, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, socketAddrP.pointer, socketAddrLen, timeout, errP.pointer, 11431055501324L);
    }

    public static int NetLibSocketListen(int refNum, int socket, int queueLen, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, queueLen, timeout, errP.pointer, 2909840386061L);
    }
    
    public static int NetLibSocketAccept(int refNum, int socket, NetSocketAddrType socketAddrP, Int16Ptr socketAddrLenP, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, socketAddrP.pointer, socketAddrLenP.pointer, timeout, errP.pointer, 11362336024590L);
    }
    
    public static int NetLibSocketShutdown(int refNum, int socket, int direction, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, direction, timeout, errP.pointer, 2909840386063L);
    }
    
    public static int NetLibSocketAddr(int refNum, int socket, NetSocketAddrType socketAddrP, Int16Ptr socketAddrLenP, NetSocketAddrType peerAddrP, Int16Ptr peerAddrLenP, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, socketAddrP.pointer, socketAddrLenP.pointer, peerAddrP.pointer, peerAddrLenP.pointer, timeout, errP.pointer, 181786638329897L);
    }
    
    public static int NetLibSendPB(int refNum, int socket, NetIOParamType pbP, int flags, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, pbP.pointer, flags, timeout, errP.pointer, 11431055501328L);
    }

    public static int NetLibSend(int refNum, int socket, MemPtr bufP, int bufLen, int flags, MemPtr toAddrP, int toLen, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, bufP.pointer, bufLen, flags, toAddrP.pointer, toLen, timeout, errP.pointer, 732710683322385L);
    }

    public static int NetLibReceivePB(int refNum, int socket, NetIOParamType pbP, int flags, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, pbP.pointer, flags, timeout, errP.pointer, 11431055501330L);
    }
    
    public static int NetLibReceive(int refNum, int socket, MemPtr bufP, int bufLen, int flags, MemPtr fromAddrP, Int16Ptr fromLenP, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, bufP.pointer, bufLen, flags, fromAddrP.pointer, fromLenP.pointer, timeout, errP.pointer, 732641963845651L);
    }

    public static int NetLibDmReceive(int refNum, int socket, MemPtr recordP, int recordOffset, int rcvLen, int flags, MemPtr fromAddrP, Int16Ptr fromLenP, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, recordP.pointer, recordOffset, rcvLen, flags, fromAddrP.pointer, fromLenP.pointer, timeout, errP.pointer, 2914073033353236L);
    }

    public static NetHostInfoType NetLibGetHostByName(int refNum, CharPtr nameP, NetHostInfoBufType buf, int timeout, Int16Ptr errP) {
        // The NetHostInfoType is always built from the raw trap result, even when that result is
        // zero. Callers must check errP or the wrapped value before reading through it. The same
        // holds for NetLibGetHostByAddr and NetLibGetServByName.
        return new NetHostInfoType(trap(refNum, nameP.pointer, buf.pointer, timeout, errP.pointer, 2564095518747L));
    }
    
    public static NetHostInfoType NetLibGetHostByAddr(int refNum, Int8Ptr addrP, int len, int type, NetHostInfoBufType buf, int timeout, Int16Ptr errP) {
        return new NetHostInfoType(trap(refNum, addrP.pointer, len, type, buf.pointer, timeout, errP.pointer, 42421392025639L));
    }

    public static NetServInfoType NetLibGetServByName(int refNum, CharPtr servNameP, CharPtr protoNameP, NetServInfoBufType buf, int timeout, Int16Ptr errP) {
        return new NetServInfoType(trap(refNum, servNameP.pointer, protoNameP.pointer, buf.pointer, timeout, errP.pointer, 10260676913192L));
    }
    
    public static int NetLibGetMailExchangeByName(int refNum, CharPtr hostNameP, int maxEntries, PtrPtr mailExchP, Int16Ptr priorityP, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, hostNameP.pointer, maxEntries, mailExchP.pointer, priorityP.pointer, timeout, errP.pointer, 42148661602347L);
    }
    
    public static int NetLibIFGet(int refNum, int index, Int32Ptr ifCreatorP, Int16Ptr ifInstanceP) {
        // The char cast keeps the low 16 bits as an unsigned value in 0..65535. A trap result of
        // 0xFFFF stays 65535, and a result of -1 also becomes 65535. The status-returning calls
        // below that have no errP narrow their result this way.
        return (char)trap(refNum, index, ifCreatorP.pointer, ifInstanceP.pointer, 710817130528L);
    }
    
    public static int NetLibIFAttach(int refNum, int ifCreator, int ifInstance, int timeout) {
        return (char)trap(refNum, ifCreator, ifInstance, timeout, 659277522974L);
    }
    
    public static int NetLibIFDetach(int refNum, int ifCreator, int ifInstance, int timeout) {
        return (char)trap(refNum, ifCreator, ifInstance, timeout, 659277522975L);
    }
    
    public static int NetLibIFUp(int refNum, int ifCreator, int ifInstance) {
        return (char)trap(refNum, ifCreator, ifInstance, 165356283939L);
    }
    
    public static int NetLibIFDown(int refNum, int ifCreator, int ifInstance, int timeout) {
        return (char)trap(refNum, ifCreator, ifInstance, timeout, 659277522980L);
    }
    
    public static int NetLibSettingGet(int refNum, int propId, MemPtr valueP, Int16Ptr valueLenP) {
        return (char)trap(refNum, propId, valueP.pointer, valueLenP.pointer, 710817130524L);
    }
    
    public static int NetLibSettingSet(int refNum, int propId, MemPtr valueP, int valueLen) {
        return (char)trap(refNum, propId, valueP.pointer, valueLen, 715112097821L);
    }
    
    public static int NetLibIFSettingGet(int refNum, int creator, int instance, int propId, MemPtr valueP, Int16Ptr valueLenP) {
        return (char)trap(refNum, creator, instance, propId, valueP.pointer, valueLenP.pointer, 10606421780513L);
    }
    
    public static int NetLibIFSettingSet(int refNum, int creator, int instance, int propId, MemPtr valueP, int valueLen) {
        return (char)trap(refNum, creator, instance, propId, valueP.pointer, valueLen, 10610716747810L);
    }

    public static int NetLibSelect(int refNum, int width, Int32Ptr readFDs, Int32Ptr writeFDs, Int32Ptr errorFDs, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, width, readFDs.pointer, writeFDs.pointer, errorFDs.pointer, timeout, errP.pointer, 45447196485653L);
    }
    
    public static int NetLibMaster(int refNum, int cmd, NetMasterPBType cmdPBP, int timeout) {
        return (char)trap(refNum, cmd, cmdPBP.pointer, timeout, 710817130522L);
    }
    
    public static int NetLibTracePutS(int refNum, CharPtr stringP) {
        return (char)trap(refNum, stringP.pointer, 40802232368L);
    }
    
    public static int NetLibOpenConfig(int refNum, int configIndex, int openFlags, Int16Ptr configTokenP) {
        return (char)trap(refNum, configIndex, openFlags, configTokenP.pointer, 710817130555L);
    }

    public static int NetLibConfigMakeActive(int refNum, int configIndex) {
        return (char)trap(refNum, configIndex, 45097199676L);
    }
    
    public static int NetLibConfigList(int refNum, NetConfigNameType nameArrayP, Int16Ptr arrayEntriesP) {
        return (char)trap(refNum, nameArrayP.pointer, arrayEntriesP.pointer, 161061316669L);
    }

    public static int NetLibConfigIndexFromName(int refNum, NetConfigNameType configNameP, Int16Ptr configIndexP) {
        return (char)trap(refNum, configNameP.pointer, configIndexP.pointer, 161061316670L);
    }
    
    public static int NetLibConfigDelete(int refNum, int configIndex) {
        return (char)trap(refNum, configIndex, 45097199679L);
    }

    public static int NetLibConfigSaveAs(int refNum, NetConfigNameType pathStrP) {
        return (char)trap(refNum, pathStrP.pointer, 40802232384L);
    }

    public static int NetLibConfigRename(int refNum, int configuratoinId, NetConfigNameType pathStrP) {
        return (char)trap(refNum, configuratoinId, pathStrP.pointer, 178241185857L);
    }
    
    public static int NetLibConfigAliasSet(int refNum, int configuratoinIndex, int alias) {
        return (char)trap(refNum, configuratoinIndex, alias, 182536153154L);
    }
    
    public static int NetLibConfigAliasGet(int refNum, int configuratoinIndex, Int16Ptr aliasBufLenP, CharPtr aliasBufP) {
        return (char)trap(refNum, configuratoinIndex, aliasBufLenP.pointer, aliasBufP.pointer, 710817130563L);
    }
    
    public static void NetLibBitMove(int refNum, Int8Ptr srcP, Int32Ptr srcBitOffsetP, Int8Ptr destP, Int32Ptr destBitOffsetP, int numBits) {
        // The trap result is discarded. Both bit offsets are passed as the addresses held by their
        // Int32Ptr arguments, not as values.
        trap(refNum, srcP.pointer, srcBitOffsetP.pointer, destP.pointer, destBitOffsetP.pointer, numBits, 10260676913204L);
    }
    
    public static void NetLibBitPutFixed(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP, int value, int width) {
        trap(refNum, dataP.pointer, bitOffsetP.pointer, value, width, 2568390486069L);
    }
    
    public static int NetLibBitGetFixed(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP, int width) {
        // Unlike the status calls, this result is returned without narrowing, so all 32 bits of
        // trap's int reach the caller.
        return trap(refNum, dataP.pointer, bitOffsetP.pointer, width, 646392621110L);
    }
    
    public static void NetLibBitPutUIntV(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP, int value) {
        trap(refNum, dataP.pointer, bitOffsetP.pointer, value, 639950170167L);
    }
    
    public static int NetLibBitGetUIntV(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP) {
        // Not narrowed; the full 32-bit trap result is returned.
        return trap(refNum, dataP.pointer, bitOffsetP.pointer, 161061316664L);
    }
    
    public static void NetLibBitPutIntV(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP, int value) {
        trap(refNum, dataP.pointer, bitOffsetP.pointer, value, 639950170169L);
    }
    
    public static int NetLibBitGetIntV(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP) {
        // Not narrowed; the full 32-bit trap result is returned.
        return trap(refNum, dataP.pointer, bitOffsetP.pointer, 161061316666L);
    }

    public static int SysNotifyRegister(int cardNo, int dbID, int notifyType, Callback callbackP, int priority, MemPtr userDataP) {
        // The callback is passed through its pointer field, so callbackP must not be null; the
        // same applies to userDataP.
        return (char)trap(cardNo, dbID, notifyType, callbackP.pointer, priority, userDataP.pointer, 10297184133971L);
    }
    
    public static int SysNotifyUnregister(int cardNo, int dbID, int notifyType, int priority) {
        return (char)trap(cardNo, dbID, notifyType, priority, 650687587156L);
    }

    public static int SysNotifyBroadcast(SysNotifyParamType notifyParamP) {
        return (char)trap(notifyParamP.pointer, 6442492757L);
    }
    
    public static int SysNotifyBroadcastDeferred(SysNotifyParamType notifyParamP, int paramSize) {
        return (char)trap(notifyParamP.pointer, paramSize, 27917329238L);
    }

    public static int OmLocaleToOverlayDBName(CharPtr locale, OmLocaleType omLocaleP, CharPtr overlayDbName) {
        return (char)trap(locale.pointer, omLocaleP.pointer, overlayDbName.pointer, 92341969839L);
    }

    public static int OmOverlayDBNameToLocale(CharPtr overlayDbName, OmLocaleType omLocaleP) {
        return (char)trap(overlayDbName.pointer, omLocaleP.pointer, 23622558639L);
    }

    public static void OmGetCurrentLocale(OmLocaleType omLocaleP) {
        // The trap result is discarded. Any locale data travels through the OmLocaleType passed by
        // address.
        trap(omLocaleP.pointer, 4295271343L);
    }    

    public static int OmGetIndexedLocale(int index, OmLocaleType omLocaleP) {
        return (char)trap(index, omLocaleP.pointer, 40802558895L);
    }

    public static void OmGetSystemLocale(OmLocaleType omLocaleP) {
        trap(omLocaleP.pointer, 4295402415L);
    }

    public static int OmSetSystemLocale(OmLocaleType omLocaleP) {
        return (char)trap(omLocaleP.pointer, 6442951599L);
    }
    
    public static MemPtr OmGetRoutineAddress(int id) {
        // The MemPtr wraps the raw trap result without any check, including a zero result.
        return new MemPtr(trap(id, 8590500783L));
    }

    public static int PwdExists() {
        // Masking with 0xFF keeps only the low byte as 0..255, so a trap result of 0x1FF yields
        // 255 and -1 yields 255. The result is never negative. PwdVerify, InsPtEnabled,
        // EvtEventAvail, SysHandleEvent, SysLCDContrast and SysLCDBrightness use the same mask.
        return 0xFF&trap(2147525271L);
    }

    public static int PwdVerify(CharPtr passwordP) {
        return 0xFF&trap(passwordP.pointer, 6442492568L);
    }

    public static void PwdSet(CharPtr oldPasswordP, CharPtr newPasswordP) {
        trap(oldPasswordP.pointer, newPasswordP.pointer, 21474878105L);
    }

    public static void PwdRemove() {
        // With no arguments, only the descriptor is passed. The descriptor always comes last,
        // after the call's own arguments in their declared order, as the class comment states.
        trap(41626L);
    }

    public static int PenOpen() {
        return (char)trap(2147525230L);
    }

    public static int PenClose() {
        return (char)trap(2147525231L);
    }

    public static int PenSleep() {
        return (char)trap(2147525237L);
    }

    public static int PenWake() {
        return (char)trap(2147525238L);
    }

    public static int PenGetRawPen(PointType pointP) {
        return (char)trap(pointP.pointer, 6442492528L);
    }

    public static int PenResetCalibration() {
        return (char)trap(2147525236L);
    }

    public static int PenCalibrate(PointType pointDigAskedP, PointType pointDigRawP, PointType pointScrAskedP, PointType pointScrRawP) {
        return (char)trap(pointDigAskedP.pointer, pointDigRawP.pointer, pointScrAskedP.pointer, pointScrRawP.pointer, 367219745393L);
    }

    public static int PenRawToScreen(PointType pointRawP) {
        return (char)trap(pointRawP.pointer, 6442492530L);
    }

    public static int PenScreenToRaw(PointType pointRawP) {
        return (char)trap(pointRawP.pointer, 6442492531L);
    }

    public static void InsPtInitialize() {
        trap(41384L);
    }

    public static void InsPtSetLocation(int x, int y) {
        trap(x, y, 42949714345L);
    }

    public static void InsPtGetLocation(Int16Ptr xP, Int16Ptr yP) {
        trap(xP.pointer, yP.pointer, 21474877866L);
    }

    public static void InsPtEnable(int enableIt) {
        trap(enableIt, 12884943275L);
    }

    public static int InsPtEnabled() {
        return 0xFF&trap(2147525036L);
    }

    public static void InsPtSetHeight(int height) {
        trap(height, 8589975981L);
    }

    public static int InsPtGetHeight() {
        // This getter uses a short cast, so its result is signed, unlike the char-cast getters
        // such as SysTicksPerSecond.
        return (short)trap(2147525038L);
    }

    public static void InsPtCheckBlink() {
        trap(41391L);
    }

    public static void EvtAddEventToQueue(EventType eventP) {
        trap(eventP.pointer, 4295008539L);
    }

    public static void EvtAddUniqueEventToQueue(EventType eventP, int id, int inPopQueue) {
        trap(eventP.pointer, id, inPopQueue, 98784289526L);
    }

    public static void EvtCopyEvent(EventType destP, EventType sourceP) {
        trap(destP.pointer, sourceP.pointer, 21474877724L);
    }

    public static void EvtGetEvent(EventType eventP, int timeout) {
        // The event is passed by address, so eventP must not be null.
        trap(eventP.pointer, timeout, 21474877725L);
    }
    
    public static int EvtEventAvail() {
        return 0xFF&trap(2147525324L);
    }

    public static void EvtGetPen(Int16Ptr pScreenXP, Int16Ptr pScreenYP, CharPtr pPenDownP) {
        // All three outputs are passed by address, and each must be non-null.
        trap(pScreenXP.pointer, pScreenYP.pointer, pPenDownP.pointer, 90194354462L);
    }

    public static void SysUnimplemented() {
        trap(41098L);
    }

    public static void SysColdBoot(MemPtr cardHeaderP, int launchFlags, MemPtr globalsP, int globalLen, int stackUsedP) {
        // stackUsedP is passed as a plain int, while cardHeaderP and globalsP are passed through
        // their pointer fields.
        trap(cardHeaderP.pointer, launchFlags, globalsP.pointer, globalLen, stackUsedP, 1464583889035L);
    }

    public static void SysInit() {
        trap(41130L);
    }

    public static void SysReset() {
        trap(41100L);
    }

    public static void SysDoze(int zzz) {
        trap(zzz, 12884942989L);
    }

    public static int SysSetPerformance(Int32Ptr nextTimeoutP, Int16Ptr clockSpeedP) {
        return (char)trap(nextTimeoutP.pointer, clockSpeedP.pointer, 23622361269L);
    }

    public static void SysSleep(int deep, int sleepType) {
        trap(deep, sleepType, 64424550578L);
    }

    public static int SysSetAutoOffTime(int seconds) {
        return (char)trap(seconds, 10737459392L);
    }

    public static int SysTicksPerSecond() {
        return (char)trap(2147525353L);
    }

    public static int SysLaunchConsole() {
        return (char)trap(2147524798L);
    }

    public static int SysHandleEvent(EventType eventP) {
        return 0xFF&trap(eventP.pointer, 6442492073L);
    }

    public static void SysUILaunch() {
        trap(41122L);
    }

    public static int SysUIAppSwitch(int cardNo, int dbID, int cmd, MemPtr cmdPBP) {
        return (char)trap(cardNo, dbID, cmd, cmdPBP.pointer, 659277521063L);
    }

    public static int SysCurAppDatabase(Int16Ptr cardNoP, Int32Ptr dbIDP) {
        return (char)trap(cardNoP.pointer, dbIDP.pointer, 23622361260L);
    }

    public static int SysBroadcastActionCode(int action, MemPtr dataP) {
        return (char)trap(action, dataP.pointer, 40802230409L);
    }

    public static int SysAppLaunch(int cardNo, int dbID, int launchFlags, int cmd, MemPtr cmdPBP, Int32Ptr resultP) {
        return (char)trap(cardNo, dbID, launchFlags, cmd, cmdPBP.pointer, resultP.pointer, 10606421778574L);
    }

    public static int SysNewOwnerID() {
        return (char)trap(2147524771L);
    }

    public static int SysSetA5(int newA5) {
        // Not narrowed; the full 32-bit trap result is returned.
        return trap(newA5, 6442492049L);
    }

    public static int SysAppStartup(PtrPtr appInfoPP, PtrPtr prevGlobalsP, PtrPtr globalSizeP) {
        return (char)trap(appInfoPP.pointer, prevGlobalsP.pointer, globalSizeP.pointer, 92341837967L);
    }

    public static int SysAppExit(SysAppInfoType appInfoP, MemPtr prevGlobalsP, MemPtr globalSizeP) {
        return (char)trap(appInfoP.pointer, prevGlobalsP.pointer, globalSizeP.pointer, 92341837968L);
    }

    public static int SysUIBusy(int cardNo, int dbID) {
        return (char)trap(cardNo, dbID, 66572034853L);
    }

    public static int SysLCDContrast(int newContrast, int askOnly) {
        return 0xFF&trap(newContrast, askOnly, 66572034891L);
    }

    public static int SysLCDBrightness(int newContrast, int askOnly) {
        return 0xFF&trap(newContrast, askOnly, 66572034941L);
    }

    public static void SysBatteryDialog() {
        trap(41147L);
    }

    public static int SysSetTrapAddress(int trapNum, MemPtr procP) {
        return (char)trap(trapNum, procP.pointer, 40802230418L);
    }

    public static MemPtr SysGetTrapAddress(int trapNum) {
        // The MemPtr wraps the raw trap result as is.
        return new MemPtr(trap(trapNum, 8589975699L));
    }

    public static int SysDisableInts() {
        return (char)trap(2147524773L);
    }

    public static void SysRestoreStatus(int oldStatus) {
        trap(oldStatus, 8589975718L);
    }

    public static CharPtr SysGetOSVersionString() {
        // The CharPtr wraps the raw trap result as is. No null or zero check is made before it is
        // returned.
        return new CharPtr(trap(41763L));
    }

    public static int SysGetROMToken(int cardNo, int token, PtrPtr dataPP, Int16Ptr sizeP) {
        return (char)trap(cardNo, token, dataPP.pointer, sizeP.pointer, 642097652544L);
    }

    public static int SysLibInstall(Callback installFuncP, Int16Ptr refNumP) {
        // installFuncP and refNumP are both read through their pointer fields, so neither may be
        // null.
        return (char)trap(installFuncP.pointer, refNumP.pointer, 23622361271L);
    }

    public static int SysLibLoad(int libType, int libCreator, Int16Ptr refNumP) {
        return (char)trap(libType, libCreator, refNumP.pointer, 92341838508L);
    }

    public static int SysLibRemove(int refNum) {
        return (char)trap(refNum, 10737459384L);
    }

    public static int SysLibFind(CharPtr libNameP, Int16Ptr refNumP) {
        return (char)trap(libNameP.pointer, refNumP.pointer, 23622361274L);
    }

    public static SysLibTblEntryType SysLibTblEntry(int refNum) {
        // The SysLibTblEntryType wraps the raw trap result without any check.
        return new SysLibTblEntryType(trap(refNum, 8589975737L));
    }

    public static int SysLibOpen(int refNum) {
        return (char)trap(refNum, 10737461249L);
    }

    public static int SysLibClose(int refNum) {
        return (char)trap(refNum, 10737461250L);
    }

    public static int SysLibSleep(int refNum) {
        return (char)trap(refNum, 10737461251L);
    }

    public static int SysLibWake(int refNum) {
        return (char)trap(refNum, 10737461252L);
    }

    public static int SysTranslateKernelErr(int kernelErr) {
        return (char)trap(kernelErr, 10737459348L);
    }

    public static int SysTaskCreate(Int32Ptr taskIDP, Int32Ptr creator, Callback codeP, MemPtr stackP, int stackSize, int priority, int attributes, int tParam) {
        // Eight arguments precede the descriptor. taskIDP, creator, codeP and stackP are passed by
        // address, and the rest by value.
        return (char)trap(taskIDP.pointer, creator.pointer, codeP.pointer, stackP.pointer, stackSize, priority, attributes, tParam, 93825708105883L);
    }

    public static int SysTaskDelete(int taskID, int msgWait) {
        return (char)trap(taskID, msgWait, 23622361244L);
    }

    public static int SysTaskTrigger(int taskID) {
        return (char)trap(taskID, 6442492061L);
    }

    public static int SysTaskID() {
        // Not narrowed; the full 32-bit trap result is returned.
        return trap(2147524766L);
    }
    
}
