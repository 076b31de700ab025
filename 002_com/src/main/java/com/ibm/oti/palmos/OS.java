package com.ibm.oti.palmos;

/**
 * Java entry points for system calls. Most methods pass their arguments and a packed trap constant
 * to OSBase.trap and narrow the result with a cast. Pointer-typed parameters are read through
 * .pointer, so a null wrapper throws before the trap runs.
 */
public class OS extends OSBase {
    public static void AppLaunchWithCommand(int creator, int command, CharPtr paramPtr) {
        Int16Ptr cardNoPtr = new Int16Ptr();
        Int32Ptr dbIDPtr = new Int32Ptr();
        // Native wrappers allocated here are released by the dispose calls at the end on both the
        // found and the not-found paths.
        DmSearchStateType stateInfo = new DmSearchStateType();

        /* Find the application database ('appl') with the given creator. */
        DmGetNextDatabaseByTypeCreator(1, stateInfo, 1634758764,
                creator, 1, cardNoPtr, dbIDPtr);

        /* Report an error if the application wasn't found. */
        if (dbIDPtr.getLongAt(0) == 0) {
            CharPtr s1 = new CharPtr("AppLaunchWithCommand");
            CharPtr s2 = new CharPtr("Could not find app");
            // The line number passed is always 0; the method name stands in for the file name.
            ErrDisplayFileLineMsg(s1, 0, s2);
            s1.dispose();
            s2.dispose();
        } else {
            // Any nonzero result from the switch is treated as failure and reported.
            if (SysUIAppSwitch(cardNoPtr.getShortAt(0), dbIDPtr.getLongAt(0), command,
                    paramPtr) != 0) {
                CharPtr s1 = new CharPtr("AppLaunchWithCommand");
                CharPtr s2 = new CharPtr("Could not launch app");
                ErrDisplayFileLineMsg(s1, 0, s2);
                s1.dispose();
                s2.dispose();
            }
        }
        stateInfo.dispose();
        cardNoPtr.dispose();
        dbIDPtr.dispose();
    }

    public static void AppCallWithCommand(int creator, int command, CharPtr paramPtr) {
        Int16Ptr cardNoPtr = new Int16Ptr();
        Int32Ptr dbIDPtr = new Int32Ptr();
        DmSearchStateType stateInfo = new DmSearchStateType();
        // Receives the launched app's result from SysAppLaunch. It is disposed without being read.
        Int32Ptr returnValue = new Int32Ptr();

        /* Find the application database ('appl') with the given creator. */
        DmGetNextDatabaseByTypeCreator(1, stateInfo, 1634758764,
                creator, 1, cardNoPtr, dbIDPtr);

        /* Report an error if the application wasn't found. */
        if (dbIDPtr.getLongAt(0) == 0) {
            CharPtr s1 = new CharPtr("AppCallWithCommand");
            CharPtr s2 = new CharPtr("Could not find app");
            ErrDisplayFileLineMsg(s1, 0, s2);
            s1.dispose();
            s2.dispose();
        } else {
            // The launch flags argument is always 0 here.
            if (SysAppLaunch(cardNoPtr.getShortAt(0), dbIDPtr.getLongAt(0), 0, command,
                    paramPtr, returnValue) != 0) {
                CharPtr s1 = new CharPtr("AppCallWithCommand");
                CharPtr s2 = new CharPtr("Could not launch app");
                ErrDisplayFileLineMsg(s1, 0, s2);
                s1.dispose();
                s2.dispose();
            }
        }
        stateInfo.dispose();
        cardNoPtr.dispose();
        dbIDPtr.dispose();
        returnValue.dispose();
    }

    public static int FileClearerr(MemHand stream) {
        // Like the other stream helpers below, this is a FileControl call differing only in its
        // first argument, with null buffer and size pointers.
        return FileControl(4, stream, MemPtr.NULL, Int32Ptr.NULL);
    }

    public static int FileDmRead(MemHand stream, MemPtr bufP, int destOffset, int objSize, int numObj,
            Int16Ptr errP) {
        // Shares FileReadLow with FileRead. This variant passes 1 in the fourth position and
        // honours destOffset; FileRead always passes offset 0 and 0.
        return FileReadLow(stream, bufP, destOffset, 1, objSize, numObj, errP);
    }

    public static int FileEOF(MemHand stream) {
        /* 5648 is the end-of-file error code. */
        return FileControl(2, stream, MemPtr.NULL, Int32Ptr.NULL) == 5648 ? 1 : 0;
    }

    public static int FileError(MemHand stream) {
        return FileControl(5, stream, MemPtr.NULL, Int32Ptr.NULL);
    }

    public static int FileFlush(MemHand stream) {
        return FileControl(8, stream, MemPtr.NULL, Int32Ptr.NULL);
    }

    public static int FileGetLastError(MemHand stream) {
        return FileControl(3, stream, MemPtr.NULL, Int32Ptr.NULL);
    }

    public static int FileRead(MemHand stream, MemPtr bufP, int objSize, int numObj, Int16Ptr errP) {
        return FileReadLow(stream, bufP, 0, 0, objSize, numObj, errP);
    }

    public static int FileRewind(MemHand stream) {
        // Error and end-of-file indicators are cleared first. Clearerr's result is ignored, so the
        // caller sees only the seek result.
        FileClearerr(stream);
        return FileSeek(stream, 0, 1);
    }

    public static int FntIsAppDefined(int fontID) {
        // The boundary is 128: ID 127 gives 0 and ID 128 gives 1.
        return fontID >= 128 ? 1 : 0;
    }

    public static int FrmRestoreActiveState(FormActiveStateType stateP) {
        // Uses the same helper as FrmSaveActiveState; the second argument picks the direction, 0
        // to restore and 1 to save.
        return FrmActiveState(stateP, 0);
    }

    public static int FrmSaveActiveState(FormActiveStateType stateP) {
        return FrmActiveState(stateP, 1);
    }

    /* Reads a big-endian 16-bit value. */
    public static int IasGetU16(int address) {
        // Each byte is read unsigned and the first goes in the high position, so bytes 0x12, 0x34
        // give 0x1234, always in the range 0 to 65535.
        return OSBase.getUChar(address) << 8 | OSBase.getUChar(address + 1);
    }

    /* Reads a big-endian 32-bit value. */
    public static int IasGetU32(int address) {
        // The result is a signed int, so a top bit set comes out negative: bytes 0x80, 0x00, 0x00,
        // 0x01 give -2147483647. Callers needing an unsigned value must widen it themselves.
        return IasGetU16(address) << 16 | IasGetU16(address + 2);
    }

    public static void IrAdvanceCredit(IrConnect connect, int amount) {
        // No range check: a negative amount lowers the credit, and a sum past Integer.MAX_VALUE
        // wraps as Java int arithmetic does.
        connect.setAvailCredit(connect.getAvailCredit() + amount);
    }

    /* The query's result buffer pointer is stored at offset 16. */
    public static int IrIAS_GetInteger(IrIasQuery query) {
        // All the IrIAS_Get accessors read fields of the entry at query.getOffset() inside the
        // result buffer: object ID at +0 (2 bytes), type at +2, payload from +3. None of them move
        // the offset. This one reads 4 bytes at +3.
        return IasGetU32(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 3);
    }

    public static int IrIAS_GetIntLsap(IrIasQuery query) {
        // Reads the same byte at +3 that IrIAS_GetUserStringCharSet reads. The entry's type
        // decides which reading applies.
        return OSBase.getUChar(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 3);
    }

    public static int IrIAS_GetObjectID(IrIasQuery query) {
        return IasGetU16(OSBase.getPointer(query.pointer + 16) + query.getOffset());
    }

    public static Int8Ptr IrIAS_GetOctetString(IrIasQuery query) {
        // Wraps the address of the octet data at +5 in the result buffer. Take its length from
        // IrIAS_GetOctetStringLen, the 16-bit value at +3.
        return new Int8Ptr(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 5);
    }

    public static int IrIAS_GetOctetStringLen(IrIasQuery query) {
        return IasGetU16(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 3);
    }

    public static int IrIAS_GetType(IrIasQuery query) {
        return OSBase.getUChar(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 2);
    }

    public static CharPtr IrIAS_GetUserString(IrIasQuery query) {
        // Wraps the address of the string bytes at +5. Its length comes from the byte at +4, not
        // from a terminator.
        return new CharPtr(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 5);
    }

    public static int IrIAS_GetUserStringCharSet(IrIasQuery query) {
        return OSBase.getUChar(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 3);
    }

    public static int IrIAS_GetUserStringLen(IrIasQuery query) {
        return OSBase.getUChar(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 4);
    }

    public static void IrIAS_StartResult(IrIasQuery query) {
        // Resetting the offset to 0 points every accessor at the first entry in the result buffer.
        query.setOffset(0);
    }

    public static void IrSetConTypeLMP(IrConnect connect) {
        // Clears only the bit with value 2, which IrSetConTypeTTP sets; all other flag bits are
        // kept.
        connect.setFlags(connect.getFlags() & ~2);
    }

    public static void IrSetConTypeTTP(IrConnect connect) {
        connect.setFlags(connect.getFlags() | 2);
    }

    /* The last trap argument packs the system trap number with its call signature. */
    public static int ErrSetJump(PtrPtr buf) {
        // The cast sign-extends the low 16 bits, so 0xFFFF comes back as -1. The (char) casts
        // elsewhere zero-extend instead, so 0xFFFF gives 65535.
        return (short) OSBase.trap(buf.pointer, 6442492037L);
    }

    public static void ErrLongJump(PtrPtr buf, int result) {
        OSBase.trap(buf.pointer, result, 25769844870L);
    }

    public static PtrPtr ErrExceptionList() {
        return new PtrPtr(OSBase.trap(41096L));
    }

    public static void ErrThrow(int err) {
        OSBase.trap(err, 4295008391L);
    }

    public static void ErrDisplayFileLineMsg(CharPtr filename, int lineNo, CharPtr msg) {
        OSBase.trap(filename.pointer, lineNo, msg.pointer, 107374223492L);
    }

    public static int ErrAlertCustom(int errCode, CharPtr errMsgP, CharPtr preMsgP, CharPtr postMsgP) {
        return (char) OSBase.trap(errCode, errMsgP.pointer, preMsgP.pointer, postMsgP.pointer, 642097652581L);
    }

    public static int AlmInit() {
        return (char) OSBase.trap(2147525173L);
    }

    public static int AlmSetAlarm(int cardNo, int dbID, int ref, int alarmSeconds, int quiet) {
        return (char) OSBase.trap(cardNo, dbID, ref, alarmSeconds, quiet, 2574832935480L);
    }

    public static int AlmGetAlarm(int cardNo, int dbID, Int32Ptr refP) {
        return OSBase.trap(cardNo, dbID, refP.pointer, 161061315129L);
    }

    public static void AlmEnableNotification(int enable) {
        OSBase.trap(enable, 12884943419L);
    }

    public static int AlmDisplayAlarm(int okToDisplay) {
        // Keeps only the low byte, unsigned: a raw 0x1FF gives 255.
        return 0xff & OSBase.trap(okToDisplay, 15032427066L);
    }

    public static void AlmCancelAll() {
        OSBase.trap(41526L);
    }

    public static void AlmAlarmCallback() {
        OSBase.trap(41527L);
    }

    public static void AlmTimeChange() {
        OSBase.trap(41828L);
    }

    public static BitmapType BmpCreate(int width, int height, int depth, ColorTableType colortableP,
            Int16Ptr errorP) {
        return new BitmapType(OSBase.trap(width, height, depth, colortableP.pointer, errorP.pointer,
                2976412378077L));
    }

    public static int BmpDelete(BitmapType bitmapP) {
        return (char) OSBase.trap(bitmapP.pointer, 6442492894L);
    }

    public static int BmpCompress(BitmapType bitmapP, int compType) {
        // The shift places compType in the upper byte of the argument, so 1 is passed as 0x100.
        return (char) OSBase.trap(bitmapP.pointer, compType << 8, 27917329375L);
    }

    public static MemPtr BmpGetBits(BitmapType bitmapP) {
        return new MemPtr(OSBase.trap(bitmapP.pointer, 4295009142L));
    }

    public static ColorTableType BmpGetColortable(BitmapType bitmapP) {
        return new ColorTableType(OSBase.trap(bitmapP.pointer, 4295009248L));
    }

    public static int BmpSize(BitmapType bitmapP) {
        return (char) OSBase.trap(bitmapP.pointer, 6442492897L);
    }

    public static int BmpBitsSize(BitmapType bitmapP) {
        return (char) OSBase.trap(bitmapP.pointer, 6442492898L);
    }

    public static int BmpColortableSize(BitmapType bitmapP) {
        return (char) OSBase.trap(bitmapP.pointer, 6442492899L);
    }

    public static int CncGetProfileList(PtrPtr nameListP, Int16Ptr countP) {
        return (char) OSBase.trap(nameListP.pointer, countP.pointer, 23622361962L);
    }

    public static int CncGetProfileInfo(CharPtr name, Int32Ptr portP, Int32Ptr baudP, Int16Ptr volumeP,
            Int16Ptr handShakeP, CharPtr initString, CharPtr resetString, CharPtr isModemP, CharPtr isPulseP) {
        return (char) OSBase.trap(name.pointer, portP.pointer, baudP.pointer, volumeP.pointer, handShakeP.pointer,
                initString.pointer, resetString.pointer, isModemP.pointer, isPulseP.pointer, 375300684817259L);
    }

    public static int CncAddProfile(CharPtr name, int port, int baud, int volume, int handShake,
            CharPtr initString, CharPtr resetString, int isModem, int isPulse) {
        return (char) OSBase.trap(name.pointer, port, baud, volume, handShake, initString.pointer,
                resetString.pointer, isModem, isPulse, 380841192629100L);
    }

    public static int CncDeleteProfile(CharPtr name) {
        return (char) OSBase.trap(name.pointer, 6442492781L);
    }

    public static int ConPutS(CharPtr message) {
        return (char) OSBase.trap(message.pointer, 6442492125L);
    }

    public static int ConGetS(CharPtr message, int timeout) {
        return (char) OSBase.trap(message.pointer, timeout, 23622361310L);
    }

    public static int Crc16CalcBlock(MemPtr bufP, int count, int crc) {
        return (char) OSBase.trap(bufP.pointer, count, crc, 113816674905L);
    }

    /**
     * Declared native rather than routed through OSBase.trap, though its parameters match
     * Crc16CalcBlock.
     */
    public static native int Crc16CalcBigBlock(MemPtr bufP, int count, int crc);

    public static int MemInit() {
        return (char) OSBase.trap(2147524608L);
    }

    public static int MemKernelInit() {
        return (char) OSBase.trap(2147524650L);
    }

    public static int MemInitHeapTable(int cardNo) {
        return (char) OSBase.trap(cardNo, 10737459201L);
    }

    public static int MemNumCards() {
        return (char) OSBase.trap(2147524666L);
    }

    public static int MemCardFormat(int cardNo, CharPtr cardNameP, CharPtr manufNameP, CharPtr ramStoreNameP) {
        return (char) OSBase.trap(cardNo, cardNameP.pointer, manufNameP.pointer, ramStoreNameP.pointer,
                642097651715L);
    }

    public static int MemCardInfo(int cardNo, CharPtr cardNameP, CharPtr manufNameP, Int16Ptr versionP,
            Int32Ptr crDateP, Int32Ptr romSizeP, Int32Ptr ramSizeP, Int32Ptr freeBytesP) {
        return (char) OSBase.trap(cardNo, cardNameP.pointer, manufNameP.pointer, versionP.pointer,
                crDateP.pointer, romSizeP.pointer, ramSizeP.pointer, freeBytesP.pointer, 164194452283396L);
    }

    public static int MemStoreInfo(int cardNo, int storeNumber, Int16Ptr versionP, Int16Ptr flagsP,
            CharPtr nameP, Int32Ptr crDateP, Int32Ptr bckUpDateP, Int32Ptr heapListOffsetP,
            Int32Ptr initCodeOffset1P, Int32Ptr initCodeOffset2P, Int32Ptr databaseDirIDP) {
        return (char) OSBase.trap(cardNo, storeNumber, versionP.pointer, flagsP.pointer, nameP.pointer,
                crDateP.pointer, bckUpDateP.pointer, heapListOffsetP.pointer, initCodeOffset1P.pointer,
                initCodeOffset2P.pointer, databaseDirIDP.pointer, 11634299753242629L);
    }

    public static int MemStoreSetInfo(int cardNo, int storeNumber, Int16Ptr versionP, Int16Ptr flagsP,
            CharPtr nameP, Int32Ptr crDateP, Int32Ptr bckUpDateP, Int32Ptr heapListOffsetP,
            Int32Ptr initCodeOffset1P, Int32Ptr initCodeOffset2P, Int32Ptr databaseDirIDP) {
        return (char) OSBase.trap(cardNo, storeNumber, versionP.pointer, flagsP.pointer, nameP.pointer,
                crDateP.pointer, bckUpDateP.pointer, heapListOffsetP.pointer, initCodeOffset1P.pointer,
                initCodeOffset2P.pointer, databaseDirIDP.pointer, 11634299753242630L);
    }

    public static int MemNumHeaps(int cardNo) {
        return (char) OSBase.trap(cardNo, 10737459207L);
    }

    public static int MemNumRAMHeaps(int cardNo) {
        return (char) OSBase.trap(cardNo, 10737459208L);
    }

    public static int MemHeapID(int cardNo, int heapIndex) {
        return (char) OSBase.trap(cardNo, heapIndex, 45097197577L);
    }

    public static int MemHeapDynamic(int heapID) {
        return 0xff & OSBase.trap(heapID, 10737459262L);
    }

    public static int MemHeapFreeBytes(int heapID, Int32Ptr freeP, Int32Ptr maxP) {
        return (char) OSBase.trap(heapID, freeP.pointer, maxP.pointer, 161061314571L);
    }

    public static int MemHeapSize(int heapID) {
        // Returns the full 32-bit value with no narrowing cast. The same holds for the pointer and
        // handle size and local ID calls below.
        return OSBase.trap(heapID, 10737459212L);
    }

    public static int MemHeapFlags(int heapID) {
        return (char) OSBase.trap(heapID, 10737459213L);
    }

    public static int MemHeapCompact(int heapID) {
        return (char) OSBase.trap(heapID, 10737459214L);
    }

    public static int MemHeapInit(int heapID, int numHandles, int initContents) {
        return (char) OSBase.trap(heapID, numHandles, initContents, 186831118351L);
    }

    public static int MemHeapFreeByOwnerID(int heapID, int ownerID) {
        return (char) OSBase.trap(heapID, ownerID, 45097197584L);
    }

    public static MemPtr MemChunkNew(int heapID, int size, int attr) {
        return new MemPtr(OSBase.trap(heapID, size, attr, 163208798225L));
    }

    public static int MemPtrFree(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491922L);
    }

    public static MemPtr MemPtrNew(int size) {
        return new MemPtr(OSBase.trap(size, 4295008275L));
    }

    public static MemHand MemPtrRecoverHandle(MemPtr chunkP) {
        return new MemHand(OSBase.trap(chunkP.pointer, 4295008276L));
    }

    public static int MemPtrFlags(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491925L);
    }

    public static int MemPtrSize(MemPtr chunkP) {
        return OSBase.trap(chunkP.pointer, 6442491926L);
    }

    public static int MemPtrOwner(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491927L);
    }

    public static int MemPtrHeapID(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491928L);
    }

    public static int MemPtrDataStorage(MemPtr chunkP) {
        return 0xff & OSBase.trap(chunkP.pointer, 6442492783L);
    }

    public static int MemPtrCardNo(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491929L);
    }

    public static int MemPtrToLocalID(MemPtr chunkP) {
        return OSBase.trap(chunkP.pointer, 6442491930L);
    }

    public static int MemPtrSetOwner(MemPtr chunkP, int owner) {
        return (char) OSBase.trap(chunkP.pointer, owner, 27917328411L);
    }

    public static int MemPtrResize(MemPtr chunkP, int newSize) {
        return (char) OSBase.trap(chunkP.pointer, newSize, 23622361116L);
    }

    public static int MemPtrResetLock(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491933L);
    }

    public static int MemPtrUnlock(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491957L);
    }

    public static MemHand MemHandleNew(int size) {
        return new MemHand(OSBase.trap(size, 4295008286L));
    }

    public static int MemHandleFree(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491947L);
    }

    public static int MemHandleFlags(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491948L);
    }

    public static int MemHandleSize(MemHand handle) {
        return OSBase.trap(handle.pointer, 6442491949L);
    }

    public static int MemHandleOwner(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491950L);
    }

    public static int MemHandleLockCount(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491935L);
    }

    public static int MemHandleHeapID(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491951L);
    }

    public static int MemHandleDataStorage(MemHand handle) {
        return 0xff & OSBase.trap(handle.pointer, 6442491952L);
    }

    public static int MemHandleCardNo(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491953L);
    }

    public static int MemHandleToLocalID(MemHand handle) {
        return OSBase.trap(handle.pointer, 6442491936L);
    }

    public static int MemHandleSetOwner(MemHand handle, int owner) {
        return (char) OSBase.trap(handle.pointer, owner, 27917328434L);
    }

    public static int MemHandleResize(MemHand handle, int newSize) {
        return (char) OSBase.trap(handle.pointer, newSize, 23622361139L);
    }

    public static MemPtr MemHandleLock(MemHand handle) {
        return new MemPtr(OSBase.trap(handle.pointer, 4295008289L));
    }

    public static int MemHandleUnlock(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491938L);
    }

    public static int MemHandleResetLock(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491956L);
    }

    public static MemPtr MemLocalIDToGlobal(int localID, int cardNo) {
        return new MemPtr(OSBase.trap(localID, cardNo, 25769844771L));
    }

    public static int MemLocalIDKind(int localID) {
        return 0xff & OSBase.trap(localID, 6442491940L);
    }

    public static MemPtr MemLocalIDToPtr(int localID, int cardNo) {
        return new MemPtr(OSBase.trap(localID, cardNo, 25769844773L));
    }

    public static MemPtr MemLocalIDToLockedPtr(int localID, int cardNo) {
        return new MemPtr(OSBase.trap(localID, cardNo, 25769844790L));
    }

    public static int MemMove(MemPtr dstP, MemPtr srcP, int numBytes) {
        return (char) OSBase.trap(dstP.pointer, srcP.pointer, numBytes, 92341837862L);
    }

    public static int MemSet(MemPtr dstP, int numBytes, int value) {
        return (char) OSBase.trap(dstP.pointer, numBytes, value, 100931772455L);
    }

    public static int MemCmp(MemPtr s1, MemPtr s2, int numBytes) {
        // Sign-extended so the comparison sign survives: a low-16-bit result of 0xFFFF is -1,
        // meaning s1 sorts first.
        return (short) OSBase.trap(s1.pointer, s2.pointer, numBytes, 92341838551L);
    }

    public static int MemSemaphoreReserve(int writeAccess) {
        return (char) OSBase.trap(writeAccess, 15032426556L);
    }

    public static int MemSemaphoreRelease(int writeAccess) {
        return (char) OSBase.trap(writeAccess, 15032426557L);
    }

    public static int MemDebugMode() {
        return (char) OSBase.trap(2147524667L);
    }

    public static int MemSetDebugMode(int flags) {
        return (char) OSBase.trap(flags, 10737459255L);
    }

    public static int MemHeapScramble(int heapID) {
        return (char) OSBase.trap(heapID, 10737459256L);
    }

    public static int MemHeapCheck(int heapID) {
        return (char) OSBase.trap(heapID, 10737459257L);
    }

    public static int DmInit() {
        return (char) OSBase.trap(2147524672L);
    }

    public static int DmCreateDatabase(int cardNo, CharPtr nameP, int creator, int type, int resDB) {
        return (char) OSBase.trap(cardNo, nameP.pointer, creator, type, resDB, 2574832934977L);
    }

    public static int DmCreateDatabaseFromImage(MemPtr bufferP) {
        return (char) OSBase.trap(bufferP.pointer, 6442492031L);
    }

    public static int DmDeleteDatabase(int cardNo, int dbID) {
        return (char) OSBase.trap(cardNo, dbID, 40802230338L);
    }

    public static int DmNumDatabases(int cardNo) {
        return (char) OSBase.trap(cardNo, 10737459267L);
    }
}
