package com.ibm.oti.palmos;

/**
 * Class providing the Palm OS API to Java programs.
 *
 * The quickest way to learn about the API is to review the Palm OS documentation.
 * In general, the names and meanings are the same.
 */
public class OS extends OSBase {

// int SysTaskDelay (IN unsigned long delay)
public static int SysTaskDelay(int delay){
	// Results cast with (char) keep only the low 16 bits as an unsigned value, so they range from
	// 0 to 65535 and are never negative; a raw -1 comes back as 65535. Compare error codes in that
	// unsigned form. The same cast is used by most wrappers that return Err or Word.
	return (char)trap(delay, 6442492064L);
}

// Err SysTaskSetTermProc(IN TaskID task, IN SysTaskTermPtr proc)
public static int SysTaskSetTermProc(int task, Callback proc) {
	// proc must be non-null. Its pointer field is read before the trap, so a null argument throws
	// NullPointerException and the call is never made. This holds for every wrapper argument in
	// this class.
	return (char)trap(task, proc.pointer, 23622361249L);
}

// Err SysTaskSwitching (IN TaskID oldTask, IN TaskID newTask)
public static int SysTaskSwitching(int newTask) {
	return (char)trap(newTask, 15032426691L);
}


// Err SysTaskWait (IN unsigned long timeout)
public static int SysTaskWait(int timeout) {
	return (char)trap(timeout, 6442492606L);
}

// Err SysTaskWake (IN TaskID task)
public static int SysTaskWake(int task){
	return (char)trap(task, 6442492607L);
}

// void SysTaskWaitClr()
public static void SysTaskWaitClr(){
	// The trap takes no arguments, so only the selector value is passed and nothing is returned.
	trap(41664L);
}

// Err SysTaskSuspend(IN TaskID Task)
public static int SysTaskSuspend(int task){
	return (char)trap(task, 6442492609L);
}

// Err SysTaskResume(IN TaskID Task)
public static int SysTaskResume(int task){
	return (char)trap(task, 6442492610L);
}

// Err SysSemaphoreCreate(uint32 *ID, uint32 *Value, int Max)
public static int SysSemaphoreCreate(Int32Ptr semephorePtr, Int32Ptr valuePtr, int max){
	// Both Int32Ptr arguments are passed by address, so the created ID and value are written back
	// through them.
	return (char)trap(semephorePtr.pointer, valuePtr.pointer, max, 92341837973L);
}

// Err SysSemaphoreDelete(int ID)
public static int SysSemaphoreDelete(int ID){
	return (char)trap(ID, 6442492054L);
}

// Err SysSemaphoreWait(int ID, int Flags, long Timeout)
public static int SysSemaphoreWait(int ID, int Flags, int timeout){
	return (char)trap(ID, Flags, timeout, 92341837975L);
}

// Err SysSemaphoreSignal(int ID)
public static int SysSemaphoreSignal(int ID){
	return (char)trap(ID, 6442492056L);
}

// Err SysSemaphoreSet(int ID, uint32 Value)
public static int SysSemaphoreSet(int ID){
	return (char)trap(ID, 6442492068L);
}

// Err SysResSemaphoreCreate(uint32 *ID, uint32 *Value)
public static int SysResSemaphoreCreate(Int32Ptr semephorePtr, Int32Ptr valuePtr){
	return (char)trap(semephorePtr.pointer, valuePtr.pointer, 23622361262L);
}

// Err SysResSemaphoreDelete(int ID)
public static int SysResSemaphoreDelete(int ID){
	return (char)trap(ID, 6442492079L);
}

// Err SysResSemaphoreReserve(int ID, int Flags, long Timeout)
public static int SysResSemaphoreReserve(int ID, int Flags, int timeout){
	return (char)trap(ID, Flags, timeout, 92341838000L);
}

// Err SysResSemaphoreRelease(int ID)
public static int SysResSemaphoreRelease(int ID){
	return (char)trap(ID, 6442492081L);
}

// Err SysTimerCreate(uint32 *ID, uint32 *UserRef, void (*ProcPtr)(void) ProcPtr, int Time, int Flags)
public static int SysTimerCreate(Int32Ptr IDPtr, Int32Ptr userRefPtr, Callback procPtr, int time, int flags){
	// Three addresses and two plain ints are passed in the C parameter order. IDPtr receives the
	// timer ID that SysTimerWrite, SysTimerRead and SysTimerDelete take.
	return (char)trap(IDPtr.pointer, userRefPtr.pointer, procPtr.pointer, time, flags, 1466731372697L);
}

// Err SysTimerDelete(int ID)
public static int SysTimerDelete(int ID){
	return (char)trap(ID, 6442492095L);
}

// Err SysTimerWrite(int ID, int Time)
public static int SysTimerWrite(int ID, int time){
	return (char)trap(ID, time, 23622361242L);
}

// Err SysTimerRead(int ID, uint32 *Time)
public static int SysTimerRead(int ID, Int32Ptr timePtr){
	return (char)trap(ID, timePtr.pointer, 23622361284L);
}


//Err SysKernelInfo(SysKernelInfoType(kernelinfotype.Structure) *KernelInfo)
public static int SysKernelInfo(MemPtr kernelInfo){
	return (char)trap(kernelInfo.pointer,6442492093L);
}




// ** Beginning of Panel API


//Err SysCreateDataBaseList(long Type, long Creator, int *DbCount, LocalID **IDs, Int16 WithCounts)
public static int SysCreateDataBaseList(int type, int creator, Int16Ptr dbCount, PtrPtr IDs, int withCounts){
	// Masking with 0xff keeps only the low 8 bits, so the result ranges from 0 to 255; a raw
	// 0x0105 would read as 5. SysCreatePanelList, SysGetStackInfo, SndCreateMidiList and
	// SysBinarySearch use the same mask.
	return 0xff & trap(type, creator, dbCount.pointer, IDs.pointer, withCounts, 1475321307867L);
}

//Err SysCreatePanelList(int *PanelCount, LocalID **PanelIDs)
public static int SysCreatePanelList(Int16Ptr PanelCount, PtrPtr PanelIDs){
	return 0xff & trap(PanelCount.pointer, PanelIDs.pointer, 23622361820L);
}

// Err SysBatteryInfo(Boolean Refresh, Word *MaxTicks, SWord *CurTicks, SWord *Volts, Byte *State, char *Hours, Byte *Minutes)
public static int SysBatteryInfo(int Refresh, Int16Ptr MaxTicks, Int16Ptr CurTicks, Int16Ptr Volts, Int8Ptr State, CharPtr Hours, Int8Ptr Minutes){
	// Six output addresses follow Refresh, which is passed as a plain int Boolean where 0 means
	// false.
	return (char)trap(Refresh, MaxTicks.pointer, CurTicks.pointer, Volts.pointer, State.pointer, Hours.pointer, Minutes.pointer, 58641336017700L);
}

//Err SysBatteryInfoV20(Boolean Refresh, Word *MaxTicks, SWord *CurTicks, SWord *Volts, Byte *State, char *Percent)
public static int SysBatteryInfoV20(int Refresh, Int16Ptr MaxTicks, Int16Ptr CurTicks, Int16Ptr Volts, Int8Ptr State, CharPtr Percent){
	return (char)trap(Refresh, MaxTicks.pointer, CurTicks.pointer, Volts.pointer, State.pointer, Percent.pointer, 14660870906038L);
}



// ** End of Panel API


//Err SysGetStackInfo(void **startPP, void **endPP)
public static int SysGetStackInfo(PtrPtr startPP, PtrPtr endPP){
	return 0xff & trap(startPP.pointer, endPP.pointer, 23622361917L);
}

//Err SysMailboxCreate(uint32 *ID, uint32 *MboxData, int MaxMsgs)
public static int SysMailboxCreate(Int32Ptr IDPtr, Int32Ptr mboxDataPtr, int maxMsgs){
	return (char)trap(IDPtr.pointer, mboxDataPtr.pointer, maxMsgs, 92341838521L);
}

//Err SysMailboxDelete(int ID)
public static int SysMailboxDelete(int ID){
	return (char)trap(ID, 6442492602L);
}

//Err SysMailboxFlush(int ID)
public static int SysMailboxFlush(int ID){
	return (char)trap(ID, 6442492603L);
}

//Err SysMailboxSend (int ID, char *Message, int Size, int MessageType)
public static int SysMailboxSend(int ID, MemPtr message, int size){
	// message is passed by address along with size; size should not exceed the buffer behind
	// message.pointer.
	return (char)trap(ID, message.pointer, size, 92341838524L);
}

//Err SysMailboxWait (int ID, char *Message, int Size, int MessageType, long Timeout)
public static int SysMailboxWait(int ID, MemPtr message, int size, int timeout){
	return (char)trap(ID, message.pointer, size, timeout, 367219745469L);
}

//Err SysEvGroupCreate(uint32 *ID, uint32 *EvGroup, int CreatorID)
public static int SysEvGroupCreate(Int32Ptr IDPtr, Int32Ptr evGroup, int creatorID){
	return (char)trap(IDPtr.pointer, evGroup.pointer, creatorID, 92341838536L);
}

//Err SysEvGroupSignal(int ID, uint32 TrueBits, uint32 FalseBits, int AutoClear)
public static int SysEvGroupSignal(int ID, int trueBits, int falseBits, int autoClear){
	return (char)trap(ID, trueBits, falseBits, autoClear, 367219745481L);

}

//Err SysEvGroupRead(int ID, uint32 *CurEvents)
public static int SysEvGroupRead(int ID, Int32Ptr curEvents){
	return (char)trap(ID, curEvents.pointer, 23622361802L);
}

//Err SysEvGroupWait(int ID, uint32 Bits4OR, uint32 Bits4AND, uint32 TrueBits, long Timeout)
public static int SysEvGroupWait(int ID, int bits4OR, int bits4AND, int trueBits, int timeout){
	return (char)trap(ID, bits4OR, bits4AND, trueBits, timeout, 1466731373259L);
}


// Preferences

public static MemPtr PrefOpenPreferenceDBV10()
{
	// The returned address is always wrapped in a new MemPtr, even when it is zero, so test the
	// pointer field rather than comparing the result with null.
	return new MemPtr((int)trap(41515L));
}

// DmOpenRef PrefOpenPreferenceDB(DWord creator)
public static MemPtr PrefOpenPreferenceDB(int creator){
	// A zero address from the trap still yields a MemPtr object; check its pointer field before
	// using it.
	return new MemPtr((int)trap(creator, 12884943584L));
}

//void PrefGetPreferences(SystemPreferencesType *systemPrefsP)
public static void PrefGetPreferences(SystemPreferencesType systemPrefsP){
	trap(systemPrefsP.pointer, 4295008812L);
}

//void PrefSetPreferences(SystemPreferencesType *systemPrefsP) 
public static void PrefSetPreferences(SystemPreferencesType systemPrefsP){
	trap(systemPrefsP.pointer, 4295008813L);
}

//DWord PrefGetPreference(SystemPreferencesChoice choice)
public static int PrefGetPreference(int choice){
	// choice is shifted into bits 8 to 15 before the trap, so choice 3 is passed as 768 (0x300).
	// Callers pass the plain choice number; shifting it first as well would send 3 << 16.
	return (int)trap(choice << 8, 10737459921L);
}

//void PrefSetPreference(SystemPreferencesChoice choice, DWord value)
public static void PrefSetPreference(int choice, int value){
	// choice gets the same 8-bit shift as in PrefGetPreference, so 3 is passed as 768; value is
	// passed unchanged.
	trap(choice << 8, value, 38654747346L);
}

// Err PrefGetAppPreferences(DWord creator, Word id, void *prefs, Word *size, Boolean saved)
public static int PrefGetAppPreferences(int creator, int id, MemPtr prefs, Int16Ptr size, int saved){
	// (short) sign-extends the low 16 bits, so a result of 0xFFFF comes back as -1 rather than
	// 65535.
	return (short)trap(creator, id, prefs.pointer, size.pointer, saved, 1750199214803L);
}

// DWord PrefGetAppPreferencesV10(DWord Creator, int ID, int *PrefsP, int *PrefsSize)
public static int PrefGetAppPreferencesV10(int creator, int id, MemPtr PrefsP, int PrefsSize){
	return 0xff & trap(creator, id, PrefsP.pointer, PrefsSize, 440234189358L);
}                                      

//void PrefSetAppPreferences(DWord creator, Word id, Word version, const void * prefs, Word size, Boolean saved)
public static void PrefSetAppPreferences(int creator, int id, int version, MemPtr prefs, int size, int saved){
	trap(creator, id, version, prefs.pointer, size, saved, 7262789739220L);
}

//void PrefSetAppPreferencesV10(DWord Creator, int ID, int *PrefsP, int PrefsSize)
public static void PrefSetAppPreferencesV10(int creator, int id, MemPtr prefsP, int prefsSize){
	trap(creator, id, prefsP.pointer, prefsSize, 438086705711L);
}



// Err SerialMgrInstall(void)
public static int SerialMgrInstall(){
	return (char)trap(2147525479L);
}

// Err SrmOpen(SrmDeviceType(uint32)SrmDevice, uint32 Baud, int *SrmP)
public static int SrmOpen (int SrmDevice, int Baud, Int16Ptr srmP){
	// srmP is passed by address and receives the port value. SrmClose and the other Srm wrappers
	// take that value as a plain int.
	return (char)trap(SrmDevice, Baud, srmP.pointer, 92341904231L);
}

// Err SrmOpenBackground(SrmDeviceType(uint32)SrmDevice, uint32 Baud, int *SrmP)
public static int SrmOpenBackground (int SrmDevice, int Baud, Int16Ptr srmP){
	return (char)trap(SrmDevice, Baud, srmP.pointer, 92341969767L);
}

//Err SrmClose(Word SrmP)
public static int SrmClose(int SrmP){
	return (char)trap(SrmP, 10737656679L);
}

//Err SrmSleep(void)
public static int SrmSleep(){
	return (char)trap(2147787623L);
}

//Err SrmWake(void)
public static int SrmWake(){
	return (char)trap(2147853159L);
}

//Err SrmGetDeviceCount(int * countP)
public static int SrmGetDeviceCount(Int16Ptr count){
	return (char)trap(count.pointer, 6442885991L);
}

//Err SrmGetDeviceInfo(Word deviceIndex, DeviceInfoType *infoP)
public static int SrmGetDeviceInfo(int deviceIndex, DeviceInfoType devInfo){
	return (char)trap(deviceIndex, devInfo.pointer, 23622820711L);
}

//Err SrmGetStatus(int SrmP, uint32 *statusFlagsP, int *errorP)
public static int SrmGetStatus(int num, Int32Ptr statusFlagsP, Int16Ptr errorP){
	return (char)trap(num, statusFlagsP.pointer, errorP.pointer, 161061839719L);
}

//Err SrmClearErr(Word SrmP)
public static int SrmClearErr(int SrmP){
	return (char)trap(SrmP, 10738049895L);
}

//Err SrmControl(Word SrmP, SrmControlEnum(Enum) OP, void * valueP, Word * valueLenP)
public static int SrmControl(int SrmP, int op, MemPtr valueP, Int16Ptr valueLenP){
	return (char)trap(SrmP, op, valueP.pointer, valueLenP.pointer, 710817784679L);
}

//Long SrmSend(Word srmP, void *bufP,  Long count, Err *errP)
public static int SrmSend(int srmP, MemPtr bufP, int count, Int16Ptr errP){
	// There is no narrowing cast because the result is a byte count (Long in the C signature), so
	// the full int is returned. The error code arrives through errP instead.
	return trap(srmP, bufP.pointer, count, errP.pointer, 642098373479L);
}

//wait for send
//Err SrmSendWait(Word srmP)
public static int SrmSendWait(int srmP){
	return (char)trap(srmP, 10738246503L);
}

//Err SrmSendCheck(Word srmP, Long *numBytesP)
public static int SrmSendCheck(int srmP, Int32Ptr numBytesP){
	return (char)trap(srmP, numBytesP.pointer, 40803083111L);
}

//Err SrmSendFlush(Word srmP)
public static int SrmSendFlush(int srmP){
	return (char)trap(srmP, 10738377575L);
}

// SrmReceive(Word srmP, void *bufP, Long count, Long timeout, Err *errP)
public static int SrmReceive(int srmP, MemPtr bufP, int count, int timeout, Int16Ptr errP){
	// The received byte count is returned as a full int; any error code is written through errP.
	return trap(srmP, bufP.pointer, count, timeout, errP.pointer, 2566243984231L);
}

//SrmReceiveWait(Word srmP, Long numBytes, Long timeout)
public static int SrmReceiveWait(int srmP, int numBytes, int timeout){
	return (char)trap(srmP, numBytes, timeout, 161062364007L);
}

//SrmReceiveCheck(Word srmP, Long *numBytesP)
public static int SrmReceiveCheck(int srmP, Int32Ptr numBytesP){
	return (char)trap(srmP, numBytesP.pointer, 40803345255L);
}

//SrmReceiveFlush(Word srmP, Long timeout)
public static int SrmReceiveFlush(int srmP, int timeout){
	return (char)trap(srmP, timeout, 40803410791L);
}

//SrmSetReceiveBuffer(Word srmP, void *bufP, Long bufSize)
public static int SrmSetReceiveBuffer(int srmP, MemPtr bufP, int bufSize){
	// bufP is passed by address together with bufSize; bufSize should match the buffer behind it.
	return (char)trap(srmP, bufP.pointer, bufSize, 165357527911L);
}

//SrmReceiveWindowOpen(Word srmP, void **bufPP, Long *numBytesP)
public static int SrmReceiveWindowOpen(int srmP, PtrPtr bufPP, Int32Ptr numBytesP){
	// bufPP receives a buffer address and numBytesP receives its length. The number of bytes
	// actually consumed is then passed to SrmReceiveWindowClose.
	return (char)trap(srmP, bufPP.pointer, numBytesP.pointer, 161062626151L);
}

//SrmReceiveWindowClose(Word srmP, Long bytesPeeked)
public static int SrmReceiveWindowClose(int srmP, int bytesPeeked){
	return (char)trap(srmP, bytesPeeked, 40803607399L);
}

//SrmSetWakeupHandler(Word srmP, SrmWakeupHandlerProcPtr(Procptr) procP, Long refCon)
public static int SrmSetWakeupHandler(int srmP, Callback procP, int refCon){
	return (char)trap(srmP, procP.pointer, refCon, 161062757223L);
}

// SerialPrimeWakeupHandler
// _SrmPrimeWakeupHandler
public static int SrmPrimeWakeupHandler(int minBytes, int minMS){
	return (char)trap(minBytes, minMS, 45098705767L);
}


// SLK(PalmConnect) functions
public static int SlkOpen(){
	return (char)trap(2147524817L);
}

//static Err (*SlkClose)(void) 1
public static int SlkClose(){
	return (char)trap(2147524818L);
}

//static Err (*SlkOpenSocket)(Word refNum, Word *socketP, Word tmoSecs) 2
public static int SlkOpenSocket(int refNum, Int16Ptr socketP, int tmoSecs){
	return (char)trap(refNum, socketP.pointer, tmoSecs, 169651249363L);
}

//static Err (*SlkCloseSocket)(Word socket) 3
public static int SlkCloseSocket(int socket){
	return (char)trap(socket, 10737459412L);
}

//static Err (*SlkSocketRefNum)(Word socket, Word *refNumP) 4
public static int SlkSocketRefNum(int socket, Int16Ptr refNumP){
	return (char)trap(socket, refNumP.pointer, 40802230485L);
}

//static Err (*SlkSocketSetTimeout)(Word socket, Long timeout) 5
public static int SlkSocketSetTimeout(int socket, int timeout){
	return (char)trap(socket, timeout, 40802230486L);
}

//static Err (*SlkFlushSocket)(Word socket, Byte direction) 6
public static int SlkFlushSocket(int socket, int direction){
	return (char)trap(socket, direction, 40802230487L);
}

//static Err (*SlkSetSocketListener)(Word socket, SlkSocketListenPtr listenP) 7
public static int SlkSetSocketListener(int socket, SlkSocketListenType listenP){
	return (char)trap(socket, listenP.pointer, 40802230488L);
}

//static Long (*SlkSendPacket)(SlkPktHeaderType *headerP, SlkWriteDataPtr writeP, Long headerTimeout) 8
public static int SlkSendPacket(SlkPktHeaderType headerP, SlkWriteDataType writeP){
	// Only the header and write-data addresses are passed, and the result is narrowed with (char)
	// to the range 0 to 65535.
	return (char)trap(headerP.pointer, writeP.pointer, 23622361305L);
}

//static Long (*SlkReceivePacket)(Word refNum, Word socket, SlkPktHeaderType *headerP, void *bodyP, Long bodySize, Long timeout) 9
public static int SlkReceivePacket(int refNum, int socket, SlkPktHeaderType headerP, MemPtr bodyP, int bodySize, int timeout){
	// Six arguments are passed in C order; the result is narrowed with (char), so it ranges from 0
	// to 65535.
	return (char)trap(refNum, socket, headerP.pointer, bodyP.pointer, bodySize, timeout, 12479027519706L);
}

//static Err (*SlkSysPktDefaultResponse)(SlkPktHeaderType *inHeaderP, void *bodyP) 10
public static int SlkSysPktDefaultResponse(SlkPktHeaderType inHeaderP, MemPtr bodyP){
	return (char)trap(inHeaderP.pointer, bodyP.pointer, 23622361307L);
}

//static Err (*SlkProcessRPC)(SlkPktHeaderType *inHeaderP, void *bodyP) 11
public static int SlkProcessRPC(SlkPktHeaderType inHeaderP, MemPtr bodyP){
	return (char)trap(inHeaderP.pointer, bodyP.pointer, 23622361308L);
}


// Sound manager api
//Err 	SndInit(void)
public static int SndInit(){
	return (char)trap(2147525168L);
}

//void 	SndSetDefaultVolume(UInt16 *alarmAmpP, UInt16 *sysAmpP, UInt16 *masterAmpP)
public static void SndSetDefaultVolume(Int16Ptr alarmAmpP, Int16Ptr sysAmpP, Int16Ptr masterAmpP){
	trap(alarmAmpP.pointer, sysAmpP.pointer, masterAmpP.pointer, 90194354737L);
}

//void 	SndGetDefaultVolume(UInt16 *alarmAmpP, UInt16 *sysAmpP, UInt16 *masterAmpP)
public static void SndGetDefaultVolume(Int16Ptr alarmAmpP, Int16Ptr sysAmpP, Int16Ptr masterAmpP){
	trap(alarmAmpP.pointer, sysAmpP.pointer, masterAmpP.pointer, 90194354738L);
}

//UInt32 	SndDoCmd(MemPtr channelP, SndCommandPtr cmdP, Boolean goAsync)
public static int SndDoCmd(MemPtr channelP, SndCommandType cmdP, int goAsync){
	return (char)trap(channelP.pointer, cmdP.pointer, goAsync, 100931772979L);
}

//SndPlaySystemSound(SndSysBeepType beepID)
public static void SndPlaySystemSound(int beepID){
	// beepID is shifted into bits 8 to 15, so beep 1 is passed as 256. Pass the plain beep number.
	trap(beepID << 8, 8589976116L);
}

//Err 	SndPlaySmf(MemPtr channelP, SndSmfCmdEnum cmdEnum, UInt8 *smfP, SndSmfOptionsType *selectOptionsP, SndSmfChanRangeType *chanRangeP, SndSmfCallbacksType *callbacksP, Boolean setAmp)
public static int SndPlaySmf(MemPtr channelP, int cmdEnum, Int8Ptr smfP, SndSmfOptionsType selectOptionsP, SndSmfChanRangeType chanRangeP, SndSmfCallbacksType callbacksP, int setAmp){
	// Only cmdEnum is shifted (2 becomes 512); setAmp and the pointer arguments are passed
	// unchanged.
	return (char)trap(channelP.pointer, cmdEnum << 8, smfP.pointer, selectOptionsP.pointer, chanRangeP.pointer, callbacksP.pointer, setAmp, 27863600374445L);
}

//Err 	SndCreateMidiList(UInt32 creator, Boolean checkBeamCats, UInt16 *wCountP, MemHandle **xmidPHP)
public static int SndCreateMidiList(int creator, int checkBeamCats, Int16Ptr wCountP, PtrPtr xmidPHP){
	return 0xff & trap(creator, checkBeamCats, wCountP.pointer, xmidPHP.pointer, 504658698926L);
}

//Err 	SndPlaySmfResource(UInt32 resType, UInt16 resID, Boolean sysAmp)
public static int SndPlaySmfResource(int resType, int resID, int sysAmp){
	// Here the shifted argument is sysAmp, so true (1) is passed as 256; resType and resID are
	// passed unchanged.
	return (char)trap(resType, resID, sysAmp << 8, 113816675182L);
}



//Char *	StrCopy(Char *dstP, const Char *srcP)
public static CharPtr StrCopy(CharPtr dstP, CharPtr srcP){
	// The returned address is wrapped in a new CharPtr, so the result is never the same object as
	// dstP, even when it holds the same address. Compare the pointer fields instead. The other
	// string wrappers that return CharPtr behave the same way.
	return new CharPtr((int)trap(dstP.pointer, srcP.pointer, 21474877637L));
}

//Char *	StrNCopy(Char *dstP, const Char *srcP, Int16 len)
public static CharPtr StrNCopy(CharPtr dstP, CharPtr srcP, int len){
	return new CharPtr((int)trap(dstP.pointer, srcP.pointer, len, 94489322190L));
}

//Char *	StrCat(Char *dstP, const Char *srcP)
public static CharPtr StrCat(CharPtr dstP, CharPtr srcP){
	return new CharPtr((int)trap(dstP.pointer, srcP.pointer, 21474877638L));
}

//Char *	StrNCat(Char *dstP, const Char *srcP, Int16 len) 
public static CharPtr StrNCat(CharPtr dstP, CharPtr srcP, int len){
	return new CharPtr((int)trap(dstP.pointer, srcP.pointer, len, 94489322198L));
}

// Int16 	StrLen(const Char *src)
public static int StrLen(CharPtr src){
	return (short)trap(src.pointer, 6442492103L);
}

// Int16 	StrCompare(const Char *s1, const Char *s2)
public static int StrCompare(CharPtr s1, CharPtr s2){
	// (short) keeps the low 16 bits and sign-extends them, so a negative comparison result stays
	// negative: 0xFFFF reads as -1. A (char) cast would return 65535 and invert the sign test.
	return (short)trap(s1.pointer, s2.pointer, 23622361288L);
}

// Int16 	StrNCompare(const Char *s1, const Char *s2, Int16 len)
public static int StrNCompare(CharPtr s1, CharPtr s2, int len){
	return (short)trap(s1.pointer, s2.pointer, len, 92341838573L);
}

// Int16 	StrCaselessCompare(const Char * s1, const Char * s2)
public static int StrCaselessCompare(CharPtr s1, CharPtr s2){
	return (short)trap(s1.pointer, s2.pointer, 23622361290L);
}

// Int16 	StrNCaselessCompare(const Char * s1, const Char * s2, Int16 len)
public static int StrNCaselessCompare(CharPtr s1, CharPtr s2, int len){
	return (short)trap(s1.pointer, s2.pointer, len, 92341838574L);
}

// Char *	StrToLower(Char *dstP, const Char *srcP)
public static CharPtr StrToLower(CharPtr dstP, CharPtr srcP){
	return new CharPtr((int)trap(dstP.pointer, srcP.pointer, 21474877647L));
}

// Char *	StrIToA(Char *s, Int32 i)
public static CharPtr StrIToA(CharPtr s, int i){
	return new CharPtr((int)trap(s.pointer, i, 21474877641L));
}

// Char *	StrIToH(Char *s, UInt32 i)
public static CharPtr StrIToH(CharPtr s, int i){
	return new CharPtr((int)trap(s.pointer, i, 21474877643L));
}

// Char * StrLocalizeNumber(Char * s, Char decimalSeparator, Char thousandSeparator)
public static CharPtr StrLocalizeNumber(CharPtr s, int decimalSeparator, int thousandSeparator){
	// The separators are passed as plain ints in the C parameter order.
	return new CharPtr((int)trap(s.pointer, decimalSeparator, thousandSeparator, 133144027895L));
}

// Char * StrDelocalizeNumber (Char * s, Int32 i, Char thousandSeparator)
public static CharPtr StrDelocalizeNumber(CharPtr s, int i, int thousandSeparator){
	return new CharPtr((int)trap(s.pointer, i, thousandSeparator, 133144027896L));
}


// Char * StrChr(const Char * str, WChar chr)
public static CharPtr StrChr(CharPtr str, int chr){
	// chr is passed as an int, unshifted.
	return new CharPtr((int)trap(str.pointer, chr, 25769844940L));
}

// Char *	StrStr(const Char *str, const Char *token)
public static CharPtr StrStr(CharPtr str, CharPtr token){
	return new CharPtr((int)trap(str.pointer, token.pointer, 21474877645L));
}

//Int32 	StrAToI(const Char *s)
public static int StrAToI(CharPtr s){
	// The full 32-bit value is returned, so negative numbers parsed from s keep their sign.
	return (int)trap(s.pointer, 6442492110L);
}

//Int16 	StrVPrintF(Char *s, const Char *formatStr, _Palm_va_list args) 
public static int StrVPrintF(CharPtr s, CharPtr formatStr, CharPtr args){
	// args is passed as a single address.
	return (short)trap(s.pointer, formatStr.pointer, args.pointer, 92341838559L);
}

public static int EvtSysInit(){
	return (char)trap(2147524895L);
}

public static void EvtGetSysEvent(SysEventType eventP, int timeout){
	// eventP is passed by address; there is no return value, so the event is read from that
	// structure after the call.
	trap(eventP.pointer, timeout, 21474877728L);
}

public static int EvtSysEventAvail(int ignoreNullEvent){
	return 0xff & trap(ignoreNullEvent, 15032427213L);
}

//EvtProcessSoftKeyStroke
public static int EvtProcessSoftKeyStroke(PointType startPt, PointType endPt){
	// Both points are passed by address.
	return (char)trap(startPt.pointer, endPt.pointer, 23622361377L);
}

// Err EvtSetPenQueuePtr(DWord *penQptr, long len) 
public static int EvtSetPenQueuePtr(MemPtr penQptr, int len){
	// penQptr is passed by address with its length len; the pointer must be non-null for the
	// reason given at SysTaskSetTermProc.
	return (char)trap(penQptr.pointer, len, 23622361379L);
}

// DWord EvtPenQueueSize(void) 
public static int EvtPenQueueSize(){
	// The queue size is a 32-bit value, so it is returned without narrowing.
	return (int)trap(2147524900L);
}

// Word EvtFlushPenQueue(void) 
public static int EvtFlushPenQueue(){
	return (char)trap(2147524901L);
}

// Word EvtEnqueuePenPoint(PointType *ptP) 
public static int EvtEnqueuePenPoint(PointType ptP)
{
	return (char)trap(ptP.pointer, 6442492198L);
}

// Boolean EvtDequeuePenStrokeInfo(PointType *lastPenUpPtP, PointType *currPenDownPtP) 
public static int EvtDequeuePenStrokeInfo(PointType lastPenUpPtP, PointType currPenDownPtP){
	// Both PointType arguments are passed by address; the Boolean result is returned through
	// (char).
	return (char)trap(lastPenUpPtP.pointer, currPenDownPtP.pointer, 23622361383L);
}

// Boolean EvtDequeuePenPoint(PointType *ptP)
public static int EvtDequeuePenPoint(PointType ptP){
	// The Boolean result passes through (char), so test it for nonzero rather than for equality
	// with 1.
	return (char)trap(ptP.pointer, 6442492200L);
}

// Word EvtFlushNextPenStroke(void) 
public static int EvtFlushNextPenStroke(){
	return (char)trap(2147524905L);
}

// Word EvtSetKeyQueuePtr(DWord *keyQptr, long len)
public static int EvtSetKeyQueuePtr(MemPtr keyQptr, int len){
	// keyQptr is passed by address with its length len.
	return (char)trap(keyQptr.pointer, len, 23622361386L);
}

// DWord EvtKeyQueueSize(void) 
public static int EvtKeyQueueSize(){
	// The queue size is returned as a full int, with no narrowing.
	return (int)trap(2147524907L);
}

// Word EvtFlushKeyQueue(void) 
public static int EvtFlushKeyQueue(){
	return (char)trap(2147524908L);
}

// Word EvtEnqueueKey(WChar ascii, Word keycode, Word modifiers)
public static int EvtEnqueueKey(int ascii, int keycode, int modifiers){
	// ascii, keycode and modifiers are passed unshifted, in the order of the C signature.
	return (char)trap(ascii, keycode, modifiers, 182536151341L);
}

// Boolean EvtKeyQueueEmpty(void)
public static int EvtKeyQueueEmpty(){
	// The Boolean result is masked to its low byte: 0 means false, and any value from 1 to 255
	// means true.
	return 0xff & trap(2147524913L);
}

// Word EvtDequeueKeyEvent(SysEventType *eventP, Long timeout)
public static int EvtDequeueKeyEvent(SysEventType eventP, int timeout){
	// The event is written through eventP; the (char) result is unsigned, from 0 to 65535.
	return (char)trap(eventP.pointer, timeout, 27917328686L);
}

//PenBtnInfoType * 	EvtGetPenBtnList(UInt16 *numBtnsP)
public static PenBtnInfoType EvtGetPenBtnList(Int16Ptr numBtnsP){
	// The button count is written through numBtnsP. The returned address is wrapped in a new
	// PenBtnInfoType even when it is zero.
	return new PenBtnInfoType((int)trap(numBtnsP.pointer, 4295008546L));
}

//SilkscreenAreaType * 	EvtGetSilkscreenAreaList(UInt16 *numAreasP)
public static SilkscreenAreaType EvtGetSilkscreenAreaList(Int16Ptr numAreasP){
	// The area count is written through numAreasP. The result is always a new wrapper object, so
	// test its pointer field.
	return new SilkscreenAreaType((int)trap(numAreasP.pointer, 4295009227L));
}

// Err EvtWakeup(void) 
public static int EvtWakeup(){
	return (char)trap(2147524911L);
}

//Err EvtResetAutoOffTimer(void)
public static int EvtResetAutoOffTimer(){
	return (char)trap(2147524912L);
}

//Err EvtSetAutoOffTimer(UInt16 timeout, UInt16 flags)
// EvtSetAutoOffTimer
public static int EvtSetAutoOffTimer(int timeout, int flags){
	// Only timeout is shifted, so a timeout of 1 is passed as 256; flags is passed unchanged.
	return (char)trap(timeout << 8, flags, 45097198509L);
}

// void EvtEnableGraffiti(Boolean enable) 
public static void EvtEnableGraffiti(int enable){
	// enable is passed unshifted as an int Boolean, where 0 means false.
	trap(enable, 12884943154L);
}

//UInt32 EvtSetNullEventTick(UInt32 tick)
public static int EvtSetNullEventTick(int tick){
	// The result is masked to its low 8 bits, so it ranges from 0 to 255.
	return 0xff & trap(tick, 6442492901L);
}

// Err SysBinarySearch(void *base, unsigned long recSize, long numRecs, long sortHint, void *keyValue, int keyLen, int (*comparF)(void *record, void *key, long size), void *getRecordF(void *base, unsigned long recSize, long thisIndex, long findHint), int *foundAtP, int *thisElementP, int *nextElementHintP, int otherProcsToo
public static int SysBinarySearch(MemPtr base, int numRecs, int sortHint, Callback comparF, MemPtr keyValue, int keyLen, Int32Ptr foundAtP, int otherProcsToo){
	// The result is masked to 0 to 255; the matching index is written through foundAtP.
	return 0xff & trap(base.pointer, numRecs, sortHint, comparF.pointer, keyValue.pointer, keyLen, foundAtP.pointer, otherProcsToo, 115824530596595L);
}

}
