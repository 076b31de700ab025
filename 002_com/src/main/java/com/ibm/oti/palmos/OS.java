/*
 * Palm OS system calls exposed to Java as static methods of OS. Nearly every method passes its
 * arguments to the inherited OSBase.trap, adds one long descriptor literal at the end, and then
 * narrows the int result with (char), (short) or 0xff &. Object arguments travel as their pointer
 * field. Several byte-sized arguments are shifted left eight bits before the call. A few helpers
 * near the top are built from these wrappers: the two app-launch helpers search for an application
 * database and then start it, the File helpers turn into FileControl opcodes or FileReadLow calls,
 * and the IrIAS readers decode a query's result buffer at the query's current offset. The class
 * declares no fields, so a call's state lives in the structures its arguments point to.
 */
package com.ibm.oti.palmos;

/**
 * Adds only static methods to OSBase, from which it inherits trap and the byte readers getUChar
 * and getPointer. Because OS declares no trap of its own, an unqualified trap call and OSBase.trap
 * reach the same method.
 */
public class OS extends OSBase {
    /**
     * Searches for the latest application database with the given creator, then switches to it
     * with command and paramPtr. A search miss or a nonzero switch result shows a message through
     * ErrDisplayFileLineMsg instead of throwing, so the caller gets no signal of failure. The
     * three out-structures are freed on every path that returns normally.
     */
    public static void AppLaunchWithCommand(int creator, int command, CharPtr paramPtr) {
        // Out-slot for the card number of the match. The else branch reads it back with
        // getShortAt(0) before anything is freed.
        Int16Ptr cardNoPtr = new Int16Ptr();
        // Out-slot for the database ID. The code treats a stored 0 as not found; it does not look
        // at the return value of the search call.
        Int32Ptr dbIDPtr = new Int32Ptr();
        // Search state for DmGetNextDatabaseByTypeCreator. Each call starts a new search with
        // newSearch 1, so a fresh state per call is enough and nothing carries over between
        // launches.
        DmSearchStateType stateInfo = new DmSearchStateType();

        /* Find the application database ('appl') with the given creator. */
        DmGetNextDatabaseByTypeCreator(1, stateInfo, OSConsts.sysFileTApplication,
                creator, 1, cardNoPtr, dbIDPtr);

        /* Report an error if the application wasn't found. */
        if (dbIDPtr.getLongAt(0) == 0) {
            // Each failure path builds its own pair of CharPtr messages and disposes both right
            // after the alert. The method name goes in the file-name slot and 0 in the line-number
            // slot.
            CharPtr s1 = new CharPtr("AppLaunchWithCommand");
            CharPtr s2 = new CharPtr("Could not find app");
            ErrDisplayFileLineMsg(s1, 0, s2);
            s1.dispose();
            s2.dispose();
        } else {
            // Runs only when the search stored a nonzero ID. The card number is read as a short
            // and the ID as a long from the out-slots, and any nonzero result from SysUIAppSwitch
            // counts as a failed launch.
            if (SysUIAppSwitch(cardNoPtr.getShortAt(0), dbIDPtr.getLongAt(0), command,
                    paramPtr) != 0) {
                // Same message pair as the not-found case, differing only in the text, and
                // disposed the same way so neither path leaves a CharPtr allocated.
                CharPtr s1 = new CharPtr("AppLaunchWithCommand");
                CharPtr s2 = new CharPtr("Could not launch app");
                ErrDisplayFileLineMsg(s1, 0, s2);
                s1.dispose();
                s2.dispose();
            }
        }
        // Cleanup comes after both branches. The out-slots are therefore still allocated when the
        // else branch reads them, and they are released whichever branch ran.
        stateInfo.dispose();
        cardNoPtr.dispose();
        dbIDPtr.dispose();
    }

    /**
     * Same search as AppLaunchWithCommand, but a match is started through SysAppLaunch with launch
     * flags 0 and a result slot rather than through SysUIAppSwitch. Failures are reported the same
     * way, and four structures are freed at the end instead of three.
     */
    public static void AppCallWithCommand(int creator, int command, CharPtr paramPtr) {
        Int16Ptr cardNoPtr = new Int16Ptr();
        Int32Ptr dbIDPtr = new Int32Ptr();
        DmSearchStateType stateInfo = new DmSearchStateType();
        // Extra out-slot that SysAppLaunch receives for the launched code's result. The method
        // returns void, so the slot is only freed at the end, never returned to the caller.
        Int32Ptr returnValue = new Int32Ptr();

        /* Find the application database ('appl') with the given creator. */
        DmGetNextDatabaseByTypeCreator(1, stateInfo, OSConsts.sysFileTApplication,
                creator, 1, cardNoPtr, dbIDPtr);

        /* Report an error if the application wasn't found. */
        if (dbIDPtr.getLongAt(0) == 0) {
            // Same not-found reporting as the launch helper, with this method's own name passed as
            // the first message.
            CharPtr s1 = new CharPtr("AppCallWithCommand");
            CharPtr s2 = new CharPtr("Could not find app");
            ErrDisplayFileLineMsg(s1, 0, s2);
            s1.dispose();
            s2.dispose();
        } else {
            // Launch flags are fixed at 0. Failure is judged from the return value of
            // SysAppLaunch, not from whatever the result slot receives.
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
        // Freed together with the other three structures, so all four allocations made at the top
        // are released before return.
        returnValue.dispose();
    }

    /**
     * FileControl opcode 4. Like the other opcode helpers below, it fills the value and size slots
     * with the NULL constants and passes no data of its own. It returns FileControl's narrowed
     * status, 0 to 65535.
     */
    public static int FileClearerr(MemHand stream) {
        return FileControl(4, stream, MemPtr.NULL, Int32Ptr.NULL);
    }

    /**
     * Uses the same back end as FileRead, but forwards destOffset and a 1 where FileRead passes 0
     * and 0. Like FileReadLow, it returns the trap's full int with no narrowing, so the error code
     * arrives only through errP.
     */
    public static int FileDmRead(MemHand stream, MemPtr bufP, int destOffset, int objSize, int numObj,
            Int16Ptr errP) {
        return FileReadLow(stream, bufP, destOffset, 1, objSize, numObj, errP);
    }

    /**
     * Turns the status from opcode 2 into a 0/1 flag. Only a result exactly equal to 5648 yields
     * 1; a result of 0 and every other code, other errors included, yield 0.
     */
    public static int FileEOF(MemHand stream) {
        /* 5648 is the end-of-file error code. */
        return FileControl(2, stream, MemPtr.NULL, Int32Ptr.NULL) == 5648 ? 1 : 0;
    }

    /**
     * FileControl opcode 5, which FileControl shifts to 1280 before the trap. The result is the
     * 16-bit unsigned value FileControl returns, 0 to 65535.
     */
    public static int FileError(MemHand stream) {
        return FileControl(5, stream, MemPtr.NULL, Int32Ptr.NULL);
    }

    /**
     * FileControl opcode 8, which reaches the trap as 2048 after FileControl's shift by eight
     * bits.
     */
    public static int FileFlush(MemHand stream) {
        return FileControl(8, stream, MemPtr.NULL, Int32Ptr.NULL);
    }

    /**
     * FileControl opcode 3. Together with opcode 2 in FileEOF, 4 in FileClearerr, 5 in FileError
     * and 8 in FileFlush, these are the only opcodes the helpers here send.
     */
    public static int FileGetLastError(MemHand stream) {
        return FileControl(3, stream, MemPtr.NULL, Int32Ptr.NULL);
    }

    /**
     * Calls FileReadLow with destination offset 0 and 0 in its fourth slot. The count comes back
     * unnarrowed as a full int, and the error code is written through errP.
     */
    public static int FileRead(MemHand stream, MemPtr bufP, int objSize, int numObj, Int16Ptr errP) {
        return FileReadLow(stream, bufP, 0, 0, objSize, numObj, errP);
    }

    /**
     * Two steps in a fixed order: first the stream's error state is cleared, then it seeks to
     * offset 0 with origin 1. Only the seek's result is returned; the status from FileClearerr is
     * discarded.
     */
    public static int FileRewind(MemHand stream) {
        FileClearerr(stream);
        // FileSeek shifts the origin left eight bits, so origin 1 reaches the trap as 256, while
        // the offset 0 passes unshifted.
        return FileSeek(stream, 0, 1);
    }

    /**
     * Decided in Java with no trap call. IDs of 128 and above give 1, so 127 gives 0, 128 gives 1,
     * 255 gives 1, and any negative ID gives 0.
     */
    public static int FntIsAppDefined(int fontID) {
        return fontID >= 128 ? 1 : 0;
    }

    /**
     * Restores with save flag 0. FrmSaveActiveState passes 1 to the same FrmActiveState call, so
     * the pair differ only in that flag and share one trap descriptor.
     */
    public static int FrmRestoreActiveState(FormActiveStateType stateP) {
        return FrmActiveState(stateP, 0);
    }

    public static int FrmSaveActiveState(FormActiveStateType stateP) {
        // Save flag 1. The result is FrmActiveState's status narrowed with (char), so 0 to 65535.
        return FrmActiveState(stateP, 1);
    }

    /* Reads a big-endian 16-bit value. */
    public static int IasGetU16(int address) {
        // The first byte becomes the high byte whatever the host's byte order. With unsigned bytes
        // 0x12 then 0x34, the result is (0x12 << 8) | 0x34 = 0x1234 = 4660.
        return OSBase.getUChar(address) << 8 | OSBase.getUChar(address + 1);
    }

    /* Reads a big-endian 32-bit value. */
    public static int IasGetU32(int address) {
        // Joins two big-endian halves: bytes 12 34 56 78 give 0x1234 << 16 | 0x5678 = 0x12345678.
        // The high half reaches the sign bit of the int, so bytes 80 00 00 00 give -2147483648 and
        // FF FF FF FF give -1.
        return IasGetU16(address) << 16 | IasGetU16(address + 2);
    }

    /**
     * Adds amount to the connection's available credit through its getter and setter, with the sum
     * formed in Java rather than by a trap. A negative amount lowers the credit.
     */
    public static void IrAdvanceCredit(IrConnect connect, int amount) {
        connect.setAvailCredit(connect.getAvailCredit() + amount);
    }

    /* The query's result buffer pointer is stored at offset 16. */
    public static int IrIAS_GetInteger(IrIasQuery query) {
        // Reads the result buffer address stored at query.pointer + 16, adds the current offset,
        // and reads 32 bits big-endian from 3 bytes in. With the offset at 0 and the buffer at
        // address A, the object ID is at A and A+1, the type at A+2, and this integer at A+3
        // through A+6.
        return IasGetU32(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 3);
    }

    public static int IrIAS_GetIntLsap(IrIasQuery query) {
        // Reads the low byte, at +6, of the 4-byte integer that IrIAS_GetInteger reads from +3.
        // The entry's type decides which reading applies.
        return OSBase.getUChar(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 6);
    }

    /**
     * The object ID is the 16-bit big-endian value at +0 of the current entry, just ahead of the
     * type byte at +2. Like every reader here, it uses the offset without changing it.
     */
    public static int IrIAS_GetObjectID(IrIasQuery query) {
        return IasGetU16(OSBase.getPointer(query.pointer + 16) + query.getOffset());
    }

    /**
     * Returns a wrapper around the address five bytes into the entry, not a copy of the bytes. The
     * byte count is the 16-bit value IrIAS_GetOctetStringLen reads at +3, which ends right where
     * this data starts.
     */
    public static Int8Ptr IrIAS_GetOctetString(IrIasQuery query) {
        return new Int8Ptr(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 5);
    }

    /**
     * Reads the same +3 position as IrIAS_GetInteger but only 16 bits, taking the two bytes that
     * sit just before the data at +5.
     */
    public static int IrIAS_GetOctetStringLen(IrIasQuery query) {
        return IasGetU16(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 3);
    }

    /**
     * One byte at +2. Since the +3 readers overlap, this value is what tells a caller whether the
     * integer, octet-string or user-string readers apply to the current entry.
     */
    public static int IrIAS_GetType(IrIasQuery query) {
        return OSBase.getUChar(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 2);
    }

    /**
     * Same +5 start as the octet string, wrapped as a CharPtr. Its length is the single byte at +4
     * and its character set the byte at +3, so the header before the text is one byte shorter than
     * the octet string's.
     */
    public static CharPtr IrIAS_GetUserString(IrIasQuery query) {
        return new CharPtr(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 5);
    }

    /**
     * Character-set byte at +3, immediately before the length byte at +4 in a user-string entry.
     */
    public static int IrIAS_GetUserStringCharSet(IrIasQuery query) {
        return OSBase.getUChar(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 3);
    }

    /**
     * A single byte at +4, so the length it reports fits in one byte. The text that
     * IrIAS_GetUserString wraps starts right after it at +5.
     */
    public static int IrIAS_GetUserStringLen(IrIasQuery query) {
        return OSBase.getUChar(OSBase.getPointer(query.pointer + 16) + query.getOffset() + 4);
    }

    public static void IrIAS_StartResult(IrIasQuery query) {
        // Resets the offset that every reader above adds to the buffer address. None of the
        // readers moves the offset, so any step to another entry happens outside them.
        query.setOffset(0);
    }

    public static void IrSetConTypeLMP(IrConnect connect) {
        // Clears the bit with value 2 and keeps the rest: flags 7 (binary 111) become 5 (binary
        // 101), and flags that already lack the bit are unchanged.
        connect.setFlags(connect.getFlags() & ~2);
    }

    public static void IrSetConTypeTTP(IrConnect connect) {
        // Sets the bit with value 2 and keeps the rest: flags 5 become 7, and calling it again
        // leaves 7.
        connect.setFlags(connect.getFlags() | 2);
    }

    /* The last trap argument packs the system trap number with its call signature. */
    public static int ErrSetJump(PtrPtr buf) {
        // The (short) cast sign-extends the low 16 bits of the trap result, so 0xFFFF comes back
        // as -1, 0x0001 as 1 and 0x12345 as 0x2345.
        return (short) OSBase.trap(buf.pointer, 6442492037L);
    }

    public static void ErrLongJump(PtrPtr buf, int result) {
        // Hands the buffer address and the result value to the trap unchanged and returns nothing
        // to Java.
        OSBase.trap(buf.pointer, result, 25769844870L);
    }

    public static PtrPtr ErrExceptionList() {
        // Wraps whatever address the trap returns in a new PtrPtr. No zero check is made, so
        // testing the address is left to the caller.
        return new PtrPtr(OSBase.trap(41096L));
    }

    public static void ErrThrow(int err) {
        OSBase.trap(err, 4295008391L);
    }

    public static void ErrDisplayFileLineMsg(CharPtr filename, int lineNo, CharPtr msg) {
        // The app-launch helpers call this with their own method name as filename and 0 as lineNo.
        // Both CharPtr arguments are read only for their addresses, so the strings must stay
        // allocated until this returns.
        OSBase.trap(filename.pointer, lineNo, msg.pointer, 107374223492L);
    }

    public static int ErrAlertCustom(int errCode, CharPtr errMsgP, CharPtr preMsgP, CharPtr postMsgP) {
        // (char) keeps the low 16 bits as an unsigned value: a trap result of -1 comes back as
        // 65535 and 0x10001 as 1. The three message strings pass as addresses.
        return (char) OSBase.trap(errCode, errMsgP.pointer, preMsgP.pointer, postMsgP.pointer, 642097652581L);
    }

    public static int AlmInit() {
        // No arguments, so the descriptor is the only value handed to trap. The status is narrowed
        // to 0 to 65535.
        return (char) OSBase.trap(2147525173L);
    }

    public static int AlmSetAlarm(int cardNo, int dbID, int ref, int alarmSeconds, int quiet) {
        // Five int arguments pass straight through in order, with no range checks in Java. The
        // result is narrowed with (char) to 0 to 65535.
        return (char) OSBase.trap(cardNo, dbID, ref, alarmSeconds, quiet, 2574832935480L);
    }

    public static int AlmGetAlarm(int cardNo, int dbID, Int32Ptr refP) {
        // Returns the trap's full int with no narrowing, unlike its neighbours. A 32-bit value
        // above 0x7FFFFFFF therefore reads as negative; for example, 0x80000000 comes back as
        // -2147483648.
        return OSBase.trap(cardNo, dbID, refP.pointer, 161061315129L);
    }

    public static void AlmEnableNotification(int enable) {
        // Void wrapper. The enable flag passes as the given int, with no conversion to 0 or 1 in
        // Java.
        OSBase.trap(enable, 12884943419L);
    }

    public static int AlmDisplayAlarm(int okToDisplay) {
        // 0xff & keeps only the low byte: a trap result of 0x101 comes back as 1 and -1 as 255.
        return 0xff & OSBase.trap(okToDisplay, 15032427066L);
    }

    public static void AlmCancelAll() {
        // Argument-free void trap, the same shape as AlmAlarmCallback and AlmTimeChange below.
        // Each differs only in its descriptor.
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
        // Both colortableP and errorP are read for their addresses, so a wrapper is needed for
        // each. The returned address becomes a new BitmapType without a zero check.
        return new BitmapType(OSBase.trap(width, height, depth, colortableP.pointer, errorP.pointer,
                2976412378077L));
    }

    public static int BmpDelete(BitmapType bitmapP) {
        // (char) narrowing, so the status reads 0 to 65535; a -1 from the trap would show as
        // 65535.
        return (char) OSBase.trap(bitmapP.pointer, 6442492894L);
    }

    public static int BmpCompress(BitmapType bitmapP, int compType) {
        // compType is shifted left eight bits before the call, so 1 reaches the trap as 256 and 2
        // as 512.
        return (char) OSBase.trap(bitmapP.pointer, compType << 8, 27917329375L);
    }

    public static MemPtr BmpGetBits(BitmapType bitmapP) {
        // Returns a new MemPtr around the address from the trap, a separate Java object from the
        // BitmapType passed in.
        return new MemPtr(OSBase.trap(bitmapP.pointer, 4295009142L));
    }

    public static ColorTableType BmpGetColortable(BitmapType bitmapP) {
        // Wraps the returned address as a new ColorTableType; the trap receives only the bitmap's
        // address.
        return new ColorTableType(OSBase.trap(bitmapP.pointer, 4295009248L));
    }

    public static int BmpSize(BitmapType bitmapP) {
        // BmpSize, BmpBitsSize and BmpColortableSize share one argument shape and differ only in
        // descriptor. All three narrow with (char), so a size over 65535 would wrap; for example,
        // 65536 reads as 0.
        return (char) OSBase.trap(bitmapP.pointer, 6442492897L);
    }

    public static int BmpBitsSize(BitmapType bitmapP) {
        return (char) OSBase.trap(bitmapP.pointer, 6442492898L);
    }

    public static int BmpColortableSize(BitmapType bitmapP) {
        return (char) OSBase.trap(bitmapP.pointer, 6442492899L);
    }

    public static int CncGetProfileList(PtrPtr nameListP, Int16Ptr countP) {
        // Both arguments are passed by address so the trap can write through them. The narrowed
        // result is the status, 0 to 65535.
        return (char) OSBase.trap(nameListP.pointer, countP.pointer, 23622361962L);
    }

    public static int CncGetProfileInfo(CharPtr name, Int32Ptr portP, Int32Ptr baudP, Int16Ptr volumeP,
            Int16Ptr handShakeP, CharPtr initString, CharPtr resetString, CharPtr isModemP, CharPtr isPulseP) {
        // Nine arguments, eight of them addresses. Adding, removing or reordering a parameter
        // means editing the descriptor literal too, since that literal covers the argument layout.
        return (char) OSBase.trap(name.pointer, portP.pointer, baudP.pointer, volumeP.pointer, handShakeP.pointer,
                initString.pointer, resetString.pointer, isModemP.pointer, isPulseP.pointer, 375300684817259L);
    }

    public static int CncAddProfile(CharPtr name, int port, int baud, int volume, int handShake,
            CharPtr initString, CharPtr resetString, int isModem, int isPulse) {
        // Follows CncGetProfileInfo's order but passes the settings as plain ints. Only name,
        // initString and resetString go by address.
        return (char) OSBase.trap(name.pointer, port, baud, volume, handShake, initString.pointer,
                resetString.pointer, isModem, isPulse, 380841192629100L);
    }

    public static int CncDeleteProfile(CharPtr name) {
        // One address argument. The status comes back narrowed with (char).
        return (char) OSBase.trap(name.pointer, 6442492781L);
    }

    public static int ConPutS(CharPtr message) {
        // Passes only the message's address, so the text is read where it lies and is not copied
        // by this method.
        return (char) OSBase.trap(message.pointer, 6442492125L);
    }

    public static int ConGetS(CharPtr message, int timeout) {
        // message is passed as an address for the trap to use, and timeout as a plain int. The
        // status is narrowed to 16 bits unsigned.
        return (char) OSBase.trap(message.pointer, timeout, 23622361310L);
    }

    public static int Crc16CalcBlock(MemPtr bufP, int count, int crc) {
        // The incoming crc goes in as the third argument. The result keeps only the low 16 bits
        // unsigned, 0 to 65535, for example 0x1ABCD reads as 0xABCD.
        return (char) OSBase.trap(bufP.pointer, count, crc, 113816674905L);
    }

    /**
     * Declared native rather than routed through trap, so no descriptor applies. Its behaviour is
     * defined by the native library, not by anything in this class.
     */
    public static native int Crc16CalcBigBlock(MemPtr bufP, int count, int crc);

    public static int MemInit() {
        // MemInit and MemKernelInit take no arguments and narrow their status to 0 to 65535.
        return (char) OSBase.trap(2147524608L);
    }

    public static int MemKernelInit() {
        return (char) OSBase.trap(2147524650L);
    }

    public static int MemInitHeapTable(int cardNo) {
        // cardNo passes as a plain int; no range check is made in Java.
        return (char) OSBase.trap(cardNo, 10737459201L);
    }

    public static int MemNumCards() {
        return (char) OSBase.trap(2147524666L);
    }

    public static int MemCardFormat(int cardNo, CharPtr cardNameP, CharPtr manufNameP, CharPtr ramStoreNameP) {
        // The three names pass as addresses and cardNo passes unchanged; the status is narrowed
        // with (char).
        return (char) OSBase.trap(cardNo, cardNameP.pointer, manufNameP.pointer, ramStoreNameP.pointer,
                642097651715L);
    }

    public static int MemCardInfo(int cardNo, CharPtr cardNameP, CharPtr manufNameP, Int16Ptr versionP,
            Int32Ptr crDateP, Int32Ptr romSizeP, Int32Ptr ramSizeP, Int32Ptr freeBytesP) {
        // Seven out-pointers, each read for its address, so the caller supplies a wrapper for
        // every field, even one it does not need.
        return (char) OSBase.trap(cardNo, cardNameP.pointer, manufNameP.pointer, versionP.pointer,
                crDateP.pointer, romSizeP.pointer, ramSizeP.pointer, freeBytesP.pointer, 164194452283396L);
    }

    public static int MemStoreInfo(int cardNo, int storeNumber, Int16Ptr versionP, Int16Ptr flagsP,
            CharPtr nameP, Int32Ptr crDateP, Int32Ptr bckUpDateP, Int32Ptr heapListOffsetP,
            Int32Ptr initCodeOffset1P, Int32Ptr initCodeOffset2P, Int32Ptr databaseDirIDP) {
        // Eleven arguments. MemStoreSetInfo below takes the identical list in the same order, and
        // its descriptor differs from this one only in the last digit.
        return (char) OSBase.trap(cardNo, storeNumber, versionP.pointer, flagsP.pointer, nameP.pointer,
                crDateP.pointer, bckUpDateP.pointer, heapListOffsetP.pointer, initCodeOffset1P.pointer,
                initCodeOffset2P.pointer, databaseDirIDP.pointer, 11634299753242629L);
    }

    public static int MemStoreSetInfo(int cardNo, int storeNumber, Int16Ptr versionP, Int16Ptr flagsP,
            CharPtr nameP, Int32Ptr crDateP, Int32Ptr bckUpDateP, Int32Ptr heapListOffsetP,
            Int32Ptr initCodeOffset1P, Int32Ptr initCodeOffset2P, Int32Ptr databaseDirIDP) {
        // Argument list and order identical to MemStoreInfo. Only the final descriptor digit tells
        // the two calls apart.
        return (char) OSBase.trap(cardNo, storeNumber, versionP.pointer, flagsP.pointer, nameP.pointer,
                crDateP.pointer, bckUpDateP.pointer, heapListOffsetP.pointer, initCodeOffset1P.pointer,
                initCodeOffset2P.pointer, databaseDirIDP.pointer, 11634299753242630L);
    }

    public static int MemNumHeaps(int cardNo) {
        // Narrowed with (char) to 0 to 65535, like the other per-card counters here.
        return (char) OSBase.trap(cardNo, 10737459207L);
    }

    public static int MemNumRAMHeaps(int cardNo) {
        return (char) OSBase.trap(cardNo, 10737459208L);
    }

    public static int MemHeapID(int cardNo, int heapIndex) {
        // Passes cardNo and heapIndex together in one call; the heap ID comes back as 16 bits
        // unsigned.
        return (char) OSBase.trap(cardNo, heapIndex, 45097197577L);
    }

    public static int MemHeapDynamic(int heapID) {
        // 0xff & reduces the result to one byte, 0 to 255, instead of the 16-bit narrowing most
        // Mem wrappers use.
        return 0xff & OSBase.trap(heapID, 10737459262L);
    }

    public static int MemHeapFreeBytes(int heapID, Int32Ptr freeP, Int32Ptr maxP) {
        // freeP and maxP are addresses the trap writes through; only the status comes back as the
        // return value.
        return (char) OSBase.trap(heapID, freeP.pointer, maxP.pointer, 161061314571L);
    }

    public static int MemHeapSize(int heapID) {
        // Returns the full 32-bit result with no narrowing, so sizes above 65535 survive. Values
        // of 2^31 and more read as negative.
        return OSBase.trap(heapID, 10737459212L);
    }

    public static int MemHeapFlags(int heapID) {
        return (char) OSBase.trap(heapID, 10737459213L);
    }

    public static int MemHeapCompact(int heapID) {
        return (char) OSBase.trap(heapID, 10737459214L);
    }

    public static int MemHeapInit(int heapID, int numHandles, int initContents) {
        // Three plain ints pass through in order, with no validation in Java.
        return (char) OSBase.trap(heapID, numHandles, initContents, 186831118351L);
    }

    public static int MemHeapFreeByOwnerID(int heapID, int ownerID) {
        return (char) OSBase.trap(heapID, ownerID, 45097197584L);
    }

    public static MemPtr MemChunkNew(int heapID, int size, int attr) {
        // The returned address is wrapped in a new MemPtr with no zero check, so detecting a
        // failed allocation is left to the caller.
        return new MemPtr(OSBase.trap(heapID, size, attr, 163208798225L));
    }

    public static int MemPtrFree(MemPtr chunkP) {
        // Only the address is handed to the trap; the Java MemPtr object itself is left unchanged
        // by this call.
        return (char) OSBase.trap(chunkP.pointer, 6442491922L);
    }

    public static MemPtr MemPtrNew(int size) {
        // Wraps the trap's returned address in a new MemPtr; as with MemChunkNew, no zero check is
        // made here.
        return new MemPtr(OSBase.trap(size, 4295008275L));
    }

    public static MemHand MemPtrRecoverHandle(MemPtr chunkP) {
        // Maps a chunk pointer to its handle. The result is a new MemHand, not the MemPtr passed
        // in.
        return new MemHand(OSBase.trap(chunkP.pointer, 4295008276L));
    }

    public static int MemPtrFlags(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491925L);
    }

    public static int MemPtrSize(MemPtr chunkP) {
        // Full 32-bit size with no narrowing, unlike MemPtrFlags and MemPtrOwner, which narrow
        // with (char).
        return OSBase.trap(chunkP.pointer, 6442491926L);
    }

    public static int MemPtrOwner(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491927L);
    }

    public static int MemPtrHeapID(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491928L);
    }

    public static int MemPtrDataStorage(MemPtr chunkP) {
        // Low byte only via 0xff &, so 0 to 255.
        return 0xff & OSBase.trap(chunkP.pointer, 6442492783L);
    }

    public static int MemPtrCardNo(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491929L);
    }

    public static int MemPtrToLocalID(MemPtr chunkP) {
        // Full int result, so a local ID keeps all 32 bits.
        return OSBase.trap(chunkP.pointer, 6442491930L);
    }

    public static int MemPtrSetOwner(MemPtr chunkP, int owner) {
        // owner passes as a plain int; the status is narrowed to 16 bits.
        return (char) OSBase.trap(chunkP.pointer, owner, 27917328411L);
    }

    public static int MemPtrResize(MemPtr chunkP, int newSize) {
        // newSize passes unchanged as an int; the status comes back narrowed with (char).
        return (char) OSBase.trap(chunkP.pointer, newSize, 23622361116L);
    }

    public static int MemPtrResetLock(MemPtr chunkP) {
        return (char) OSBase.trap(chunkP.pointer, 6442491933L);
    }

    public static int MemPtrUnlock(MemPtr chunkP) {
        // Takes a pointer, while MemHandleUnlock below takes the handle; both narrow the status
        // with (char).
        return (char) OSBase.trap(chunkP.pointer, 6442491957L);
    }

    public static MemHand MemHandleNew(int size) {
        // Wraps the returned handle as a new MemHand with no zero check.
        return new MemHand(OSBase.trap(size, 4295008286L));
    }

    public static int MemHandleFree(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491947L);
    }

    public static int MemHandleFlags(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491948L);
    }

    public static int MemHandleSize(MemHand handle) {
        // Full 32-bit size with no narrowing, the same treatment as MemPtrSize.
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
        // Low byte via 0xff &, matching MemPtrDataStorage.
        return 0xff & OSBase.trap(handle.pointer, 6442491952L);
    }

    public static int MemHandleCardNo(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491953L);
    }

    public static int MemHandleToLocalID(MemHand handle) {
        // Full int result, as in MemPtrToLocalID.
        return OSBase.trap(handle.pointer, 6442491936L);
    }

    public static int MemHandleSetOwner(MemHand handle, int owner) {
        return (char) OSBase.trap(handle.pointer, owner, 27917328434L);
    }

    public static int MemHandleResize(MemHand handle, int newSize) {
        return (char) OSBase.trap(handle.pointer, newSize, 23622361139L);
    }

    public static MemPtr MemHandleLock(MemHand handle) {
        // Each call returns a fresh MemPtr wrapper, even when it is locking the same handle again.
        return new MemPtr(OSBase.trap(handle.pointer, 4295008289L));
    }

    public static int MemHandleUnlock(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491938L);
    }

    public static int MemHandleResetLock(MemHand handle) {
        return (char) OSBase.trap(handle.pointer, 6442491956L);
    }

    public static MemPtr MemLocalIDToGlobal(int localID, int cardNo) {
        // localID comes before cardNo here, the reverse of the many Mem calls that start with
        // cardNo.
        return new MemPtr(OSBase.trap(localID, cardNo, 25769844771L));
    }

    public static int MemLocalIDKind(int localID) {
        // 0xff & keeps the low byte, so the kind reads 0 to 255.
        return 0xff & OSBase.trap(localID, 6442491940L);
    }

    public static MemPtr MemLocalIDToPtr(int localID, int cardNo) {
        // Same arguments as MemLocalIDToGlobal; only the descriptor differs.
        return new MemPtr(OSBase.trap(localID, cardNo, 25769844773L));
    }

    public static MemPtr MemLocalIDToLockedPtr(int localID, int cardNo) {
        return new MemPtr(OSBase.trap(localID, cardNo, 25769844790L));
    }

    public static int MemMove(MemPtr dstP, MemPtr srcP, int numBytes) {
        // Destination first, then source, then byte count, the same order as the C library's
        // memmove.
        return (char) OSBase.trap(dstP.pointer, srcP.pointer, numBytes, 92341837862L);
    }

    public static int MemSet(MemPtr dstP, int numBytes, int value) {
        // The byte count comes before the fill value, the reverse of the C library's memset order
        // of value then count.
        return (char) OSBase.trap(dstP.pointer, numBytes, value, 100931772455L);
    }

    public static int MemCmp(MemPtr s1, MemPtr s2, int numBytes) {
        // (short) keeps the sign of the comparison: a trap result of 0xFFFF reads as -1 and 0x0001
        // as 1.
        return (short) OSBase.trap(s1.pointer, s2.pointer, numBytes, 92341838551L);
    }

    public static int MemSemaphoreReserve(int writeAccess) {
        // writeAccess passes as an int flag; MemSemaphoreRelease takes the same flag with a
        // neighbouring descriptor.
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
        // No arguments; the status is narrowed to 0 to 65535.
        return (char) OSBase.trap(2147524672L);
    }

    public static int DmCreateDatabase(int cardNo, CharPtr nameP, int creator, int type, int resDB) {
        // Order is cardNo, name address, creator, type, resDB. The status is narrowed with (char).
        return (char) OSBase.trap(cardNo, nameP.pointer, creator, type, resDB, 2574832934977L);
    }

    public static int DmCreateDatabaseFromImage(MemPtr bufferP) {
        return (char) OSBase.trap(bufferP.pointer, 6442492031L);
    }

    public static int DmDeleteDatabase(int cardNo, int dbID) {
        return (char) OSBase.trap(cardNo, dbID, 40802230338L);
    }

    public static int DmNumDatabases(int cardNo) {
        // Database count narrowed with (char), so 0 to 65535.
        return (char) OSBase.trap(cardNo, 10737459267L);
    }

////////////////////////////// !TRAP! IMPLEMENTATION OF PALMOS ////////////////////////////////
// The last argument of each trap call encodes the system trap together with its argument layout.
	
	////////////////////////////////////////////  DATA MANAGER   /////////////////////////////////////////////////
	
	public static int DmGetDatabase( int cardNo, int index ) {
		// Returns the full int with no narrowing, so the database ID keeps all 32 bits.
		return OSBase.trap(cardNo, index, 45097197636L);
	}
	public static int DmFindDatabase( int cardNo, CharPtr nameP ) {
		// Full 32-bit result, like DmGetDatabase. nameP is passed only as an address.
		return OSBase.trap(cardNo, nameP.pointer, 40802230341L);	
	}

	public static int DmGetNextDatabaseByTypeCreator( int newSearch, DmSearchStateType stateInfoP, int type, int creator, int onlyLatest, Int16Ptr cardNoP, Int32Ptr dbIDP ) {
		// The app-launch helpers call this with newSearch 1 and onlyLatest 1 and then read cardNoP
		// and dbIDP. The status returned here is narrowed to 16 bits.
		return (char)OSBase.trap(newSearch, stateInfoP.pointer, type, creator, onlyLatest, cardNoP.pointer, dbIDP.pointer, 58778774970488L);
	}
	public static int DmDatabaseInfo( int cardNo, int dbID, CharPtr nameP, Int16Ptr attributesP, Int16Ptr versionP, Int32Ptr crDateP, Int32Ptr modDateP, Int32Ptr bckUpDateP, Int32Ptr modNumberP, Int32Ptr appInfoIDP, Int32Ptr sortInfoIDP, Int32Ptr typeP, Int32Ptr creatorP ) {
		// Eleven out-pointers follow cardNo and dbID. Every wrapper is read for its address, so
		// the caller passes one for each field.
		return (char)OSBase.trap(cardNo, dbID, nameP.pointer, attributesP.pointer, versionP.pointer, crDateP.pointer, modDateP.pointer, bckUpDateP.pointer, modNumberP.pointer, appInfoIDP.pointer, sortInfoIDP.pointer, typeP.pointer, creatorP.pointer, 168134386804367430L);
	}
	public static int DmSetDatabaseInfo( int cardNo, int dbID, CharPtr nameP, Int16Ptr attributesP, Int16Ptr versionP, Int32Ptr crDateP, Int32Ptr modDateP, Int32Ptr bckUpDateP, Int32Ptr modNumberP, Int32Ptr appInfoIDP, Int32Ptr sortInfoIDP, Int32Ptr typeP, Int32Ptr creatorP ) {
		// Same argument list as DmDatabaseInfo; the two descriptors differ by one in their last
		// digit.
		return (char)OSBase.trap(cardNo, dbID, nameP.pointer, attributesP.pointer, versionP.pointer, crDateP.pointer, modDateP.pointer, bckUpDateP.pointer, modNumberP.pointer, appInfoIDP.pointer, sortInfoIDP.pointer, typeP.pointer, creatorP.pointer, 168134386804367431L);
	}
	public static int DmDatabaseSize( int cardNo, int dbID, Int32Ptr numRecordsP, Int32Ptr totalBytesP, Int32Ptr dataBytesP ) {
		// Three out-pointers receive the record count and the two byte totals.
		return (char)OSBase.trap(cardNo, dbID, numRecordsP.pointer, totalBytesP.pointer, dataBytesP.pointer, 2566243000392L);
	}
	public static int DmDatabaseProtect( int cardNo, int dbID, int protect ) {
		return (char)OSBase.trap(cardNo, dbID, protect, 169651249899L);
	}
	public static MemPtr DmOpenDatabase( int cardNo, int dbID, int mode ) {
		// Returns the open-database reference as a new MemPtr. The later Dm calls in this class
		// take that reference as dbP.
		return new MemPtr(OSBase.trap(cardNo, dbID, mode, 163208798281L));
	}
	public static MemPtr DmOpenDatabaseByTypeCreator( int type, int creator, int mode ) {
		// Opens by type and creator in one call, with no card number, and wraps the reference like
		// DmOpenDatabase does.
		return new MemPtr(OSBase.trap(type, creator, mode, 94489321589L));
	}
	public static MemPtr DmOpenDBNoOverlay( int cardNo, int dbID, int mode ) {
		// Same argument shape as DmOpenDatabase; only the descriptor differs.
		return new MemPtr(OSBase.trap(cardNo, dbID, mode, 163208799152L));
	}
	public static int DmCloseDatabase( MemPtr dbP ) {
		// Takes the reference an open call returned. The Java wrapper is not changed by the call.
		return (char)OSBase.trap(dbP.pointer, 6442491978L);
	}
	public static MemPtr DmNextOpenDatabase( MemPtr currentP ) {
		// Returns the following open reference as a new MemPtr; where a walk starts is up to the
		// caller.
		return new MemPtr(OSBase.trap(currentP.pointer, 4295008331L));
	}
	public static int DmOpenDatabaseInfo( MemPtr dbP, Int32Ptr dbIDP, Int16Ptr openCountP, Int16Ptr modeP, Int16Ptr cardNoP, CharPtr nameP ) {
		// Five out-pointers describe the open database, read back after the call.
		return (char)OSBase.trap(dbP.pointer, dbIDP.pointer, openCountP.pointer, modeP.pointer, cardNoP.pointer, nameP.pointer, 5864777883724L);
	}
	public static int DmGetAppInfoID( MemPtr dbP ) {
		// Full 32-bit result, so the ID keeps all its bits.
		return OSBase.trap(dbP.pointer, 6442492028L);
	}
	public static void DmGetDatabaseLockState( MemPtr dbP, Int8Ptr lockedP, Int32Ptr openCountP, Int32Ptr exclusiveP ) {
		// Void. The three out-pointers receive the lock state.
		OSBase.trap(dbP.pointer, lockedP.pointer, openCountP.pointer, exclusiveP.pointer, 365072261993L);
	}
       
	public static int DmResetRecordStates( MemPtr dbP ) {
		return (char)OSBase.trap(dbP.pointer, 6442491981L);
	}

	public static int DmGetLastErr(){
		return (char)OSBase.trap(2147524686L);
	}
	
	public static int DmNumRecords( MemPtr dbP ) {
		// Record count narrowed with (char), so 0 to 65535.
		return (char)OSBase.trap(dbP.pointer, 6442491983L);
	}
	public static int DmNumRecordsInCategory( MemPtr dbP, int category ) {
		return (char)OSBase.trap(dbP.pointer, category, 27917328497L);
	}
	public static int DmRecordInfo( MemPtr dbP, int index, Int16Ptr attrP, Int32Ptr uniqueIDP, Int32Ptr chunkIDP ) {
		// index passes by value; attrP, uniqueIDP and chunkIDP are addresses the trap writes
		// through.
		return (char)OSBase.trap(dbP.pointer, index, attrP.pointer, uniqueIDP.pointer, chunkIDP.pointer, 1741609279568L);
	}
	public static int DmSetRecordInfo( MemPtr dbP, int index, Int16Ptr attrP, Int32Ptr uniqueIDP ) {
		// Same first four arguments as DmRecordInfo, without chunkIDP.
		return (char)OSBase.trap(dbP.pointer, index, attrP.pointer, uniqueIDP.pointer, 435939221585L);
	}
	public static int DmAttachRecord( MemPtr dbP, Int16Ptr atP, MemHand newH, PtrPtr oldHP ) {
		// atP is passed by address, so the trap can read and update the index; oldHP receives a
		// handle.
		return (char)OSBase.trap(dbP.pointer, atP.pointer, newH.pointer, oldHP.pointer, 367219744850L);
	}
	public static int DmDetachRecord( MemPtr dbP, int index, PtrPtr oldHP ) {
		return (char)OSBase.trap(dbP.pointer, index, oldHP.pointer, 109521707091L);
	}
	public static int DmMoveRecord( MemPtr dbP, int from, int to ) {
		return (char)OSBase.trap(dbP.pointer, from, to, 113816674388L);
	}
	public static MemHand DmNewRecord( MemPtr dbP, Int16Ptr atP, int size ) {
		// atP is passed by address as in DmAttachRecord. The returned handle is wrapped without a
		// zero check.
		return new MemHand(OSBase.trap(dbP.pointer, atP.pointer, size, 90194354261L));
	}
	public static int DmRemoveRecord( MemPtr dbP, int index ) {
		// DmRemoveRecord, DmDeleteRecord and DmArchiveRecord share the (dbP, index) shape and have
		// consecutive descriptors.
		return (char)OSBase.trap(dbP.pointer, index, 27917328470L);
	}
	public static int DmDeleteRecord( MemPtr dbP, int index ) {
		return (char)OSBase.trap(dbP.pointer, index, 27917328471L);
	}
	public static int DmArchiveRecord( MemPtr dbP, int index ) {
		return (char)OSBase.trap(dbP.pointer, index, 27917328472L);
	}
	public static MemHand DmNewHandle( MemPtr dbP, int size ) {
		return new MemHand(OSBase.trap(dbP.pointer, size, 21474877529L));
	}
	public static int DmRemoveSecretRecords( MemPtr dbP ) {
		return (char)OSBase.trap(dbP.pointer, 6442491994L);
	}
	public static int DmFindRecordByID( MemPtr dbP, int uniqueID, Int16Ptr indexP ) {
		// indexP receives the index of the record found.
		return (char)OSBase.trap(dbP.pointer, uniqueID, indexP.pointer, 92341837947L);
	}
	public static MemHand DmQueryRecord( MemPtr dbP, int index ) {
		// Returns a new MemHand around the address from the trap.
		return new MemHand(OSBase.trap(dbP.pointer, index, 25769844827L));
	}
	public static MemHand DmGetRecord( MemPtr dbP, int index ) {
		// Same arguments as DmQueryRecord; only the descriptor differs.
		return new MemHand(OSBase.trap(dbP.pointer, index, 25769844828L));
	}
	public static MemHand DmQueryNextInCategory( MemPtr dbP, Int16Ptr indexP, int category ) {
		// indexP is read and written through its address; category passes by value.
		return new MemHand(OSBase.trap(dbP.pointer, indexP.pointer, category, 94489321584L));
	}
	public static int DmPositionInCategory( MemPtr dbP, int index, int category ) {
		return (char)OSBase.trap(dbP.pointer, index, category, 113816674418L);
	}
	public static int DmSeekRecordInCategory( MemPtr dbP, Int16Ptr indexP, int offset, int direction, int category ) {
		// indexP is passed by address; offset, direction and category pass by value.
		return (char)OSBase.trap(dbP.pointer, indexP.pointer, offset, direction, category, 1556925685875L);
	}
	public static MemHand DmResizeRecord( MemPtr dbP, int index, int newSize ) {
		return new MemHand(OSBase.trap(dbP.pointer, index, newSize, 107374223453L));
	}
	public static int DmReleaseRecord( MemPtr dbP, int index, int dirty ) {
		// dirty passes as an int flag with no conversion in Java.
		return (char)OSBase.trap(dbP.pointer, index, dirty, 118111641694L);
	}
	
	public static int DmSearchRecord( MemHand recH, PtrPtr dbPP ) {
		// dbPP receives the database reference that holds recH.
		return (char)OSBase.trap(recH.pointer, dbPP.pointer, 23622361778L);
	}
	public static int DmMoveCategory( MemPtr dbP, int toCategory, int fromCategory, int dirty ) {
		return (char)OSBase.trap(dbP.pointer, toCategory, fromCategory, dirty, 461709025396L);
	}
	public static int DmDeleteCategory( MemPtr dbP, int category ) {
		return (char)OSBase.trap(dbP.pointer, category, 27917329095L);
	}
	public static int DmWriteCheck( MemPtr recP, int offset, int bytes ) {
		// Takes the same record pointer, offset and byte count as DmWrite, without a source.
		return (char)OSBase.trap(recP.pointer, offset, bytes, 92341837945L);
	}
	public static int DmWrite( MemPtr recP, int offset, MemPtr srcP, int bytes ) {
		// Order is record pointer, offset into it, source, byte count.
		return (char)OSBase.trap(recP.pointer, offset, srcP.pointer, bytes, 367219744886L);
	}
	public static int DmStrCopy( MemPtr recP, int offset, CharPtr srcP ) {
		// Copies from srcP's address; no length is passed alongside it.
		return (char)OSBase.trap(recP.pointer, offset, srcP.pointer, 92341837943L);
	}
	public static int DmSet( MemPtr recP, int offset, int bytes, int value ) {
		// The byte count comes before the fill value, as in MemSet.
		return (char)OSBase.trap(recP.pointer, offset, bytes, value, 375809679486L);
	}
	public static MemHand DmGetResource( int type, int resID ) {
		return new MemHand(OSBase.trap(type, resID, 25769844831L));
	}
	public static MemHand DmGet1Resource( int type, int resID ) {
		// Same arguments as DmGetResource; only the descriptor differs.
		return new MemHand(OSBase.trap(type, resID, 25769844832L));
	}
	public static int DmReleaseResource( MemHand resourceH ) {
		return (char)OSBase.trap(resourceH.pointer, 6442492001L);
	}
	public static MemHand DmResizeResource( MemHand resourceH, int newSize ) {
		// Returns a new MemHand for the resized resource, separate from the wrapper passed in.
		return new MemHand(OSBase.trap(resourceH.pointer, newSize, 21474877538L));
	}

	public static MemPtr DmNextOpenResDatabase( MemPtr currentP ) {
		return new MemPtr(OSBase.trap(currentP.pointer, 4295008355L));
	}
	public static int DmFindResourceType( MemPtr dbP, int resType, int typeIndex ) {
		return (char)OSBase.trap(dbP.pointer, resType, typeIndex, 96636805220L);
	}
	public static int DmFindResource( MemPtr dbP, int resType, int resID, MemHand resH ) {
		// resH is read for its address like the other object arguments.
		return (char)OSBase.trap(dbP.pointer, resType, resID, resH.pointer, 384399614053L);
	}
	public static int DmSearchResource(  int resType, int resID, MemHand resH, PtrPtr dbPP ) {
		// dbPP receives the database reference.
		return (char)OSBase.trap(resType, resID, resH.pointer, dbPP.pointer, 435939221606L);
	}
	public static int DmNumResources( MemPtr dbP ) {
		return (char)OSBase.trap(dbP.pointer, 6442492007L);
	}
	public static int DmResourceInfo( MemPtr dbP, int index, Int32Ptr resTypeP, Int16Ptr resIDP, Int32Ptr chunkIDP ) {
		// index passes by value; three out-pointers receive the resource's type, ID and chunk.
		return (char)OSBase.trap(dbP.pointer, index, resTypeP.pointer, resIDP.pointer, chunkIDP.pointer, 1741609279592L);
	}
	public static int DmSetResourceInfo( MemPtr dbP, int index, Int32Ptr resTypeP, Int16Ptr resIDP ) {
		return (char)OSBase.trap(dbP.pointer, index, resTypeP.pointer, resIDP.pointer, 435939221609L);
	}
	public static int DmAttachResource( MemPtr dbP, MemHand newH, int resType, int resID ) {
		return (char)OSBase.trap(dbP.pointer, newH.pointer, resType, resID, 371514712170L);
	}
	public static int DmDetachResource( MemPtr dbP, int index, PtrPtr oldHP ) {
		return (char)OSBase.trap(dbP.pointer, index, oldHP.pointer, 109521707115L);
	}
	public static MemHand DmNewResource( MemPtr dbP, int resType, int resID, int size ) {
		// Returns a new MemHand with no zero check.
		return new MemHand(OSBase.trap(dbP.pointer, resType, resID, size, 382252130412L));
	}
	public static int DmRemoveResource( MemPtr dbP, int index ) {
		return (char)OSBase.trap(dbP.pointer, index, 27917328493L);
	}
	public static MemHand DmGetResourceIndex( MemPtr dbP, int index ) {
		return new MemHand(OSBase.trap(dbP.pointer, index, 25769844846L));
	}

	public static int DmQuickSort( MemPtr dbP, Callback compar, int other ) {
		// compar passes as the callback's address and other as a plain int. DmInsertionSort takes
		// the same three arguments.
		return (char)OSBase.trap(dbP.pointer, compar.pointer, other, 96636805231L);
	}
    public static int DmInsertionSort( MemPtr dbP, Callback compar, int other ){
    	// Same arguments as DmQuickSort, with a different descriptor.
    	return (char)OSBase.trap(dbP.pointer, compar.pointer, other, 96636805812L);
    }

	public static int DmFindSortPosition( MemPtr dbP, MemPtr newRecord, SortRecordInfoType newRecordInfoP, Callback compar, int other ) {
		// newRecordInfoP is the extra argument compared with DmFindSortPositionV10 below.
		return (char)OSBase.trap(dbP.pointer, newRecord.pointer, newRecordInfoP.pointer, compar.pointer, other, 1471026340594L);
	}

	public static int DmFindSortPositionV10( MemPtr dbP, MemPtr newRecord, Callback compar, int other ) {
		// V10 form, without the SortRecordInfoType argument.
		return (char)OSBase.trap(dbP.pointer, newRecord.pointer, compar.pointer, other, 371514712189L);
	}

	///////////////////////////////////////////   Time & Date	      //////////////////////////////////////////
	
	public static void TimSecondsToDateTime( int seconds, DateTimeType dateTime ) {
		// dateTime receives the broken-down result through its address.
		OSBase.trap(seconds, dateTime.pointer, 21474877692L);
	}

	public static int TimDateTimeToSeconds( DateTimeType dateTime ) {
		// Full int result, so seconds counts above 2^31 - 1 read as negative.
		return OSBase.trap(dateTime.pointer, 6442492157L);
	}

	public static void TimAdjust( DateTimeType dateTime, int adjustment ) {
		OSBase.trap(dateTime.pointer, adjustment, 21474877694L);
	}

	public static void TimeToAscii( int hours, int minutes, int formatP, CharPtr pString ) {
		// formatP is shifted left eight bits, so 1 reaches the trap as 256; pString receives the
		// text.
		OSBase.trap(hours, minutes, formatP << 8, pString.pointer, 1069446898280L);
	}
	public static int DaysInMonth( int month, int year ) {
		// (short) keeps the sign of the result.
		return (short)OSBase.trap (month, year, 45097198176L);
	}
	public static int DayOfWeek( int month, int day, int year ) {
		// (short) narrowing, the same as DayOfMonth below.
		return (short)OSBase.trap (month, day, year, 182536151647L);
	}
	
	public static int DayOfMonth( int month, int day, int year ) {
		return (short)OSBase.trap (month, day, year, 182536151649L);
	}

	public static void DateSecondsToDate( int seconds, DateType date ) {
		OSBase.trap(seconds, date.pointer, 21474878053L);
	}
	public static void DateDaysToDate( int days, DateType date ) {
		OSBase.trap(days, date.pointer, 21474878050L);
	}
	public static int DateToDays( int date) {
		// The date arrives as a plain int and the day count returns unnarrowed.
		return OSBase.trap(date, 10737459811L);
	}
	public static void DateAdjust( DateType date, int days ) {
		OSBase.trap(date.pointer, days, 21474878052L);
	}
	public static void DateToAscii( int month, int day, int year, int formatP, CharPtr pString ) {
		// formatP is shifted left eight bits, as in TimeToAscii. DateToDOWDMFormat below takes the
		// identical list, and its descriptor is one higher.
		OSBase.trap(month, day, year, formatP << 8, pString.pointer, 4299262304870L);
	}
	public static void DateToDOWDMFormat( int month, int day, int year, int formatP, CharPtr pString ) {
		OSBase.trap(month, day, year, formatP << 8, pString.pointer, 4299262304871L);
	}
	public static int DateTemplateToAscii( CharPtr templateP, int months, int days, int years, CharPtr stringP, int stringLen ) {
		// stringLen passes by value right after stringP's address; the status is narrowed with
		// (char).
		return (char)OSBase.trap(templateP.pointer, months, days, years, stringP.pointer, stringLen, 8686571398093L);
	}
	///////////////////////////////////////// Encryption /////////////////////////////////////////////
	
	public static int EncDES( Int8Ptr key, Int8Ptr dataIn, Int8Ptr dataOut, int decrypt ) {
		// Passes the key, input and output addresses and the decrypt flag; the status is narrowed
		// to 16 bits.
		return (char)OSBase.trap(key.pointer, dataIn.pointer, dataOut.pointer, decrypt, 375809680126L);
	}
	public static int EncDigestMD4( Int8Ptr data, int dataSize, Int8Ptr digest ) {
		// digest is an output address. EncDigestMD5 below has the identical shape.
		return (char)OSBase.trap(data.pointer, dataSize, digest.pointer, 109521707773L);
	}
	public static int EncDigestMD5(Int8Ptr data, int dataSize, Int8Ptr digest) {
		return (char)OSBase.trap(data.pointer, dataSize, digest.pointer, 109521707761L);
	}
	
	//////////////////////////////////////////// Exchange Manager /////////////////////////////////////////////
	
	public static int ExgInit() {
		return (char)OSBase.trap( 2147525383L);
	}

	public static int ExgConnect( ExgSocketType socketP ) {
		// ExgConnect, ExgPut, ExgGet and ExgAccept share the one-socket shape and have consecutive
		// descriptors.
		return (char)OSBase.trap(socketP.pointer, 6442492680L);
	}

	public static int ExgPut( ExgSocketType socketP ) {
		return (char)OSBase.trap(socketP.pointer, 6442492681L);
	}

	public static int ExgGet( ExgSocketType socketP ) {
		return (char)OSBase.trap(socketP.pointer, 6442492682L);
	}

	public static int ExgAccept( ExgSocketType socketP ) {
		return (char)OSBase.trap(socketP.pointer, 6442492683L);
	}

	public static int ExgDisconnect( ExgSocketType socketP, int error ) {
		return (char)OSBase.trap(socketP.pointer, error, 27917329164L);
	}

	public static int ExgSend (ExgSocketType socketP, MemPtr bufP, int bufLen, Int16Ptr errP) { 
		// Returns the trap's full int, like ExgReceive, while the error code goes through errP.
		return OSBase.trap(socketP.pointer, bufP.pointer, bufLen, errP.pointer, 367219745549L);
	}

	public static int ExgReceive (ExgSocketType socketP, MemPtr bufP, int bufLen, Int16Ptr errP) {
       return OSBase.trap(socketP.pointer, bufP.pointer, bufLen, errP.pointer, 367219745550L);
	}
	
	public static int ExgRegisterData( int creatorID, int dataTypeID, CharPtr descriptionsP) {
		return (char)OSBase.trap(creatorID, dataTypeID, descriptionsP.pointer, 109521707791L);
	}
	
	public static int ExgNotifyReceive (ExgSocketType socketP) {
		return (char)OSBase.trap(socketP.pointer, 6442492688L);
	}
	
	public static int ExgDBRead(Callback readProc, Callback deleteProc, MemPtr userDataP, Int32Ptr numRecsP, int allData, CharPtr nameNoPathP,int socketID) {
		// Two callbacks pass by address, numRecsP is an out-pointer, and socketID is the last
		// argument before the descriptor.
		return (char)OSBase.trap(readProc.pointer, deleteProc.pointer, userDataP.pointer, numRecsP.pointer, allData, nameNoPathP.pointer, socketID,  23534273340226L);
	}
	
	public static int ExgDBWrite ( Callback writeProc, MemPtr userDataP, CharPtr nameNoPathP, int socketID, int nRecs ) {
		return (char)OSBase.trap(writeProc.pointer, userDataP.pointer, nameNoPathP.pointer, socketID, nRecs, 1471026340675L);
	}
	public static int ExgDoDialog (ExgSocketType socketP, ExgDialogInfoType infoP, Int16Ptr  resultP) {
		// 0xff & reduces the result to one byte, 0 to 255.
		return 0xff & OSBase.trap(socketP.pointer, infoP.pointer, resultP.pointer, 92341838822L);
	}

	////////////////////////////////////////////// Exchange manager libraries ///////////////////////////////////////
	
	public static int ExgLibOpen ( int libRefNum ){
		// Its descriptor equals SysLibOpen's further down. Each is its own literal, so editing one
		// leaves the other unchanged.
		return (char)OSBase.trap( libRefNum, 10737461249L);
	}
	public static int ExgLibClose ( int libRefNum ){
		// Same descriptor as SysLibClose, IrClose and SerClose.
		return (char)OSBase.trap( libRefNum, 10737461250L);
	}
	public static int ExgLibSleep ( int libRefNum ){
		return (char)OSBase.trap( libRefNum, 10737461251L);
	}
	public static int ExgLibWake ( int libRefNum ){
		return (char)OSBase.trap( libRefNum, 10737461252L);
	}
	public static int  ExgLibHandleEvent ( int libRefNum, MemPtr eventP ) {
		// Same descriptor as SerGetSettings further down.
		return (char)OSBase.trap( libRefNum, eventP.pointer, 40802232325L);
	}
	public static int ExgLibConnect (int libRefNum, ExgSocketType socketP) {
		// Same descriptor as NetLibAddrAToIN and SerSetSettings.
		return (char)OSBase.trap( libRefNum, socketP.pointer, 40802232326L);
	}
	public static int ExgLibAccept (int libRefNum, ExgSocketType socketP) {
		return (char)OSBase.trap( libRefNum, socketP.pointer, 40802232327L);
	}
	public static int ExgLibDisconnect (int libRefNum, ExgSocketType socketP, int error) {
		return (char)OSBase.trap( libRefNum, socketP.pointer, error, 165356283912L);
	}
	public static int ExgLibPut (int libRefNum, ExgSocketType socketP) {
		return (char)OSBase.trap( libRefNum, socketP.pointer, 40802232329L);
	}
	public static int ExgLibGet (int libRefNum, ExgSocketType socketP) {
		// Same descriptor as SerSendWait.
		return (char)OSBase.trap( libRefNum, socketP.pointer, 40802232330L);
	}
	public static int ExgLibSend (int libRefNum, ExgSocketType socketP, MemPtr bufP, int bufLen, Int16Ptr errP) {
		// Full int result; errP receives the error code. ExgLibReceive mirrors this shape.
		return OSBase.trap( libRefNum, socketP.pointer, bufP.pointer, bufLen, errP.pointer, 2566243002379L);
	}
	public static int ExgLibReceive (int libRefNum, ExgSocketType socketP, MemPtr bufP, int bufLen, Int16Ptr errP) {
		return OSBase.trap( libRefNum, socketP.pointer, bufP.pointer, bufLen, errP.pointer, 2566243002380L);
	}
	public static int ExgLibControl (int libRefNum, int op, MemPtr valueP, Int16Ptr valueLenP) {
		return (char)OSBase.trap( libRefNum, op, valueP.pointer, valueLenP.pointer, 710817130509L);
	}
	
	//////////////////////////////////// Feature Manager ////////////////////////////////////
	
	public static int FtrInit() { 
		return (char)OSBase.trap( 2147525241L);
	}
	public static int FtrGet (int creator, int featureNum, Int32Ptr valueP) {
		// valueP receives the feature value; the status is narrowed to 16 bits.
		return (char)OSBase.trap( creator, featureNum, valueP.pointer, 109521707643L);
	}
	public static int FtrSet (int creator, int featureNum, int newValue) {
		return (char)OSBase.trap( creator, featureNum, newValue, 109521707644L);
	}
	public static int FtrUnregister(int creator, int featureNum ) {
		return (char)OSBase.trap( creator, featureNum, 27917329018L);
	}

	public static int FtrGetByIndex (int creator, int featureNum, Int32Ptr numFeaturesP, Int16Ptr stepP, Int32Ptr valueP) {
		// creator and featureNum arrive as ints; numFeaturesP, stepP and valueP are out-pointers.
		return (char)OSBase.trap( creator, featureNum, numFeaturesP.pointer, stepP.pointer, valueP.pointer, 3115998814845L);
	}

	public static int FtrPtrNew(int a0, int a1, int a2, PtrPtr a3) {
		// Calls the inherited trap without the OSBase prefix. It is the same method, since OS
		// declares no trap of its own.
		return (char) trap(a0, a1, a2, a3.pointer, 435939222362L);
	}

	public static int FtrPtrFree(int a0, int a1) {
		return (char) trap(a0, a1, 27917329243L);
	}

	public static int FtrPtrResize(int a0, int a1, int a2, PtrPtr a3) {
		return (char) trap(a0, a1, a2, a3.pointer, 435939222364L);
	}

	public static MemHand FileOpen(int a0, CharPtr a1, int a2, int a3, int a4, Int16Ptr a5) {
		// The returned stream handle is wrapped as a MemHand without a zero check; a5 receives the
		// error code.
		return new MemHand(trap(a0, a1.pointer, a2, a3, a4, a5.pointer, 10260676911922L));
	}

	public static int FileClose(MemHand a0) {
		return (char) trap(a0.pointer, 6442492723L);
	}

	public static int FileDelete(int a0, CharPtr a1) {
		return (char) trap(a0, a1.pointer, 40802231092L);
	}

	public static int FileReadLow(MemHand a0, MemPtr a1, int a2, int a3, int a4, int a5, Int16Ptr a6) {
		// Back end of FileRead and FileDmRead: a2 receives their destination offset, and a3 the 0
		// or 1 they pass. Returns the full int unnarrowed.
		return trap(a0.pointer, a1.pointer, a2, a3, a4, a5, a6.pointer, 24006719742773L);
	}

	public static int FileWrite(MemHand a0, MemPtr a1, int a2, int a3, Int16Ptr a4) {
		// Full int result, like FileReadLow; a4 receives the error code.
		return trap(a0.pointer, a1.pointer, a2, a3, a4.pointer, 1466731373366L);
	}

	public static int FileSeek(MemHand a0, int a1, int a2) {
		// a2 is shifted left eight bits, so FileRewind's 1 reaches the trap as 256; a1 passes
		// unshifted.
		return (char) trap(a0.pointer, a1, a2 << 8, 96636805943L);
	}

	public static int FileTell(MemHand a0, Int32Ptr a1, Int16Ptr a2) {
		// Returns the full int; a1 and a2 are out-pointers.
		return trap(a0.pointer, a1.pointer, a2.pointer, 92341838648L);
	}

	public static int FileTruncate(MemHand a0, int a1) {
		return (char) trap(a0.pointer, a1, 23622361913L);
	}

	public static int FileControl(int a0, MemHand a1, MemPtr a2, Int32Ptr a3) {
		// Shared by the five opcode helpers near the top. The opcode is shifted left eight bits,
		// so 2 reaches the trap as 512 and 4 as 1024.
		return (char) trap(a0 << 8, a1.pointer, a2.pointer, a3.pointer, 642097652538L);
	}

	public static int FlpBase10Info(int a0, int a1, Int32Ptr a2, Int16Ptr a3, Int16Ptr a4) {
		return (char) trap(a0, a1, a2.pointer, a3.pointer, a4.pointer, 1466731373317L);
	}

	public static int FlpFToA(int a0, int a1, CharPtr a2) {
		// a2 receives the text; a0 and a1 pass unchanged.
		return (char) trap(a0, a1, a2.pointer, 92341904133L);
	}

	public static int FlpVersion() {
		// Argument-free; returns the full int.
		return trap(2147853061L);
	}

	public static int _fp_round(int a0) {
		// The _fp_, _f_ and _d_ wrappers below pass their ints through unchanged and return the
		// trap's full int with no narrowing.
		return trap(a0, 6442492678L);
	}

	public static int _fp_get_fpscr() {
		return trap(2147590918L);
	}

	public static void _fp_set_fpscr(int a0) {
		trap(a0, 4295140102L);
	}

	public static int _f_utof(int a0) {
		return trap(a0, 6442689286L);
	}

	public static int _f_itof(int a0) {
		return trap(a0, 6442754822L);
	}

	public static int _f_ulltof(int a0, int a1) {
		return trap(a0, a1, 23622689542L);
	}

	public static int _f_lltof(int a0, int a1) {
		return trap(a0, a1, 23622755078L);
	}

	public static int _d_dtof(int a0, int a1) {
		return trap(a0, a1, 23623148294L);
	}

	public static int _f_qtof(FlpLongDouble a0) {
		// The only one in this group that takes an object, passed as its address.
		return trap(a0.pointer, 6443410182L);
	}

	public static int _f_ftou(int a0) {
		return trap(a0, 6443606790L);
	}

	public static int _f_ftoi(int a0) {
		return trap(a0, 6443672326L);
	}

	public static int _d_dtou(int a0, int a1) {
		return trap(a0, a1, 23623738118L);
	}

	public static int _d_dtoi(int a0, int a1) {
		return trap(a0, a1, 23623803654L);
	}

	public static int _f_cmp(int a0, int a1) {
		// _f_cmp through _f_for share the two-int shape, and each returns the full int from the
		// trap.
		return trap(a0, a1, 23624000262L);
	}

	public static int _f_cmpe(int a0, int a1) {
		return trap(a0, a1, 23624065798L);
	}

	public static int _f_feq(int a0, int a1) {
		return trap(a0, a1, 23624131334L);
	}

	public static int _f_fne(int a0, int a1) {
		return trap(a0, a1, 23624196870L);
	}

	public static int _f_flt(int a0, int a1) {
		return trap(a0, a1, 23624262406L);
	}

	public static int _f_fle(int a0, int a1) {
		return trap(a0, a1, 23624327942L);
	}

	public static int _f_fgt(int a0, int a1) {
		return trap(a0, a1, 23624393478L);
	}

	public static int _f_fge(int a0, int a1) {
		return trap(a0, a1, 23624459014L);
	}

	public static int _f_fun(int a0, int a1) {
		return trap(a0, a1, 23624524550L);
	}

	public static int _f_for(int a0, int a1) {
		return trap(a0, a1, 23624590086L);
	}

	public static int _d_cmp(int a0, int a1, int a2, int a3) {
		// The _d_ comparisons take four ints each and likewise return the full int.
		return trap(a0, a1, a2, a3, 367222039302L);
	}

	public static int _d_cmpe(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222104838L);
	}

	public static int _d_feq(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222170374L);
	}

	public static int _d_fne(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222235910L);
	}

	public static int _d_flt(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222301446L);
	}

	public static int _d_fle(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222366982L);
	}

	public static int _d_fgt(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222432518L);
	}

	public static int _d_fge(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222498054L);
	}

	public static int _d_fun(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222563590L);
	}

	public static int _d_for(int a0, int a1, int a2, int a3) {
		return trap(a0, a1, a2, a3, 367222629126L);
	}

	public static int _f_neg(int a0) {
		return trap(a0, 6445441798L);
	}

	public static int _f_add(int a0, int a1) {
		return trap(a0, a1, 23625376518L);
	}

	public static int _f_mul(int a0, int a1) {
		return trap(a0, a1, 23625442054L);
	}

	public static int _f_sub(int a0, int a1) {
		return trap(a0, a1, 23625507590L);
	}

	public static int _f_div(int a0, int a1) {
		return trap(a0, a1, 23625573126L);
	}

	public static int FntGetFont() {
		// 0xff & keeps the low byte, 0 to 255.
		return 0xff & trap(2147524963L);
	}

	public static int FntSetFont(int a0) {
		// a0 is shifted left eight bits before the call, so 1 reaches the trap as 256; the result
		// keeps only the low byte.
		return 0xff & trap(a0 << 8, 10737459556L);
	}

	public static FontType FntGetFontPtr() {
		// Wraps the address as a new FontType with no check.
		return new FontType(trap(41317L));
	}

	public static int FntBaseLine() {
		// FntBaseLine through FntAverageCharWidth take no arguments and narrow with (short), so a
		// 0xFFFF result reads as -1.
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

	public static int FntCharWidth(int a0) {
		return (short) trap(a0, 15032426858L);
	}

	public static int FntCharsWidth(CharPtr a0, int a1) {
		return (short) trap(a0.pointer, a1, 27917328747L);
	}

	public static int FntWidthToOffset(CharPtr a0, int a1, int a2, CharPtr a3, Int16Ptr a4) {
		// Five arguments, the last two addresses; the result is signed 16-bit.
		return (short) trap(a0.pointer, a1, a2, a3.pointer, a4.pointer, 1810328757070L);
	}

	public static void FntCharsInWidth(CharPtr a0, Int16Ptr a1, Int16Ptr a2, CharPtr a3) {
		// Void; all four arguments pass by address.
		trap(a0.pointer, a1.pointer, a2.pointer, a3.pointer, 365072261485L);
	}

	public static int FntDescenderHeight() {
		return (short) trap(2147524972L);
	}

	public static int FntLineWidth(CharPtr a0, int a1) {
		return (short) trap(a0.pointer, a1, 27917328750L);
	}

	public static int FntWordWrap(CharPtr a0, int a1) {
		// Narrowed with (char), not (short), so the result is unsigned 0 to 65535.
		return (char) trap(a0.pointer, a1, 27917329113L);
	}

	public static void FntWordWrapReverseNLines(CharPtr a0, int a1, Int16Ptr a2, Int16Ptr a3) {
		trap(a0.pointer, a1, a2.pointer, a3.pointer, 433791738595L);
	}

	public static void FntGetScrollValues(CharPtr a0, int a1, int a2, Int16Ptr a3, Int16Ptr a4) {
		trap(a0.pointer, a1, a2, a3.pointer, a4.pointer, 1808181273316L);
	}

	public static int FntDefineFont(int a0, FontType a1) {
		// a0 is shifted left eight bits, as in FntSetFont.
		return (char) trap(a0 << 8, a1.pointer, 40802231073L);
	}

	public static void RctSetRectangle(RectangleType a0, int a1, int a2, int a3, int a4) {
		// Void; a1 through a4 pass unchanged after the rectangle's address.
		trap(a0.pointer, a1, a2, a3, a4, 1829656109508L);
	}

	public static void RctCopyRectangle(RectangleType a0, RectangleType a1) {
		trap(a0.pointer, a1.pointer, 21474877893L);
	}

	public static void RctInsetRectangle(RectangleType a0, int a1) {
		trap(a0.pointer, a1, 25769845190L);
	}

	public static void RctOffsetRectangle(RectangleType a0, int a1, int a2) {
		trap(a0.pointer, a1, a2, 111669191111L);
	}

	public static int RctPtInRectangle(int a0, int a1, RectangleType a2) {
		// 0xff & reduces the answer to 0 to 255.
		return 0xff & trap(a0, a1, a2.pointer, 178241184200L);
	}

	public static void RctGetIntersection(RectangleType a0, RectangleType a1,
			RectangleType a2) {
		// Three rectangle addresses, passed to the trap in the given order.
		trap(a0.pointer, a1.pointer, a2.pointer, 90194354633L);
	}

	public static int GrfInit() {
		return (char) trap(2147525246L);
	}

	public static int GrfFree() {
		return (char) trap(2147525247L);
	}

	public static int GrfProcessStroke(PointType a0, PointType a1, int a2) {
		return (char) trap(a0.pointer, a1.pointer, a2, 100931773074L);
	}

	public static int GrfFieldChange(int a0, Int16Ptr a1) {
		return (char) trap(a0, a1.pointer, 57982100115L);
	}

	public static int GrfGetState(CharPtr a0, CharPtr a1, Int16Ptr a2, CharPtr a3) {
		return (char) trap(a0.pointer, a1.pointer, a2.pointer, a3.pointer, 367219745408L);
	}

	public static int GrfSetState(int a0, int a1, int a2) {
		return (char) trap(a0, a1, a2, 272730464897L);
	}

	public static int GrfFlushPoints() {
		return (char) trap(2147525250L);
	}

	public static int GrfAddPoint(PointType a0) {
		return (char) trap(a0.pointer, 6442492547L);
	}

	public static int GrfInitState() {
		return (char) trap(2147525252L);
	}

	public static int GrfCleanState() {
		return (char) trap(2147525253L);
	}

	public static int GrfMatch(Int16Ptr a0, MemPtr a1, Int16Ptr a2, Int16Ptr a3,
			GrfMatchInfoType a4) {
		// Five address arguments; the status is narrowed to 16 bits.
		return (char) trap(a0.pointer, a1.pointer, a2.pointer, a3.pointer, a4.pointer, 1466731373190L);
	}

	public static int GrfGetMacro(CharPtr a0, Int8Ptr a1, Int16Ptr a2) {
		return (char) trap(a0.pointer, a1.pointer, a2.pointer, 92341838471L);
	}

	public static int GrfGetAndExpandMacro(CharPtr a0, Int8Ptr a1, Int16Ptr a2) {
		return (char) trap(a0.pointer, a1.pointer, a2.pointer, 92341838481L);
	}

	public static int GrfFilterPoints() {
		return (char) trap(2147525256L);
	}

	public static int GrfGetNumPoints(Int16Ptr a0) {
		return (char) trap(a0.pointer, 6442492553L);
	}

	public static int GrfGetPoint(int a0, PointType a1) {
		return (char) trap(a0, a1.pointer, 40802230922L);
	}

	public static int GrfFindBranch(int a0) {
		return (char) trap(a0, 10737459851L);
	}

	public static int GrfMatchGlyph(GrfMatchInfoType a0, int a1, int a2) {
		return (char) trap(a0.pointer, a1, a2, 113816674956L);
	}

	public static int GrfGetGlyphMapping(int a0, Int16Ptr a1, MemPtr a2, Int16Ptr a3, Int16Ptr a4) {
		return (char) trap(a0, a1.pointer, a2.pointer, a3.pointer, a4.pointer, 2566243000973L);
	}

	public static int GrfGetMacroName(int a0, CharPtr a1) {
		return (char) trap(a0, a1.pointer, 40802230926L);
	}

	public static int GrfDeleteMacro(int a0) {
		return (char) trap(a0, 10737459855L);
	}

	public static int GrfAddMacro(CharPtr a0, Int8Ptr a1, int a2) {
		return (char) trap(a0.pointer, a1.pointer, a2, 96636805776L);
	}

	public static int HostGetHostVersion() {
		// The Host wrappers return the full int, with none of the narrowing most of the class
		// applies.
		return trap(2164302660L);
	}

	public static int HostGetHostID() {
		return trap(2164368196L);
	}

	public static int HostGetHostPlatform() {
		return trap(2164433732L);
	}

	public static int HostIsSelectorImplemented(int a0) {
		return trap(a0, 6459466564L);
	}

	public static int HostGestalt(int a0, Int32Ptr a1) {
		return trap(a0, a1.pointer, 23639401284L);
	}

	public static int HostIsCallingTrap() {
		return trap(2164630340L);
	}

	public static int HostProfileInit(int a0, int a1) {
		return trap(a0, a1, 23655916356L);
	}

	public static int HostProfileStart() {
		return trap(2181145412L);
	}

	public static int HostProfileStop() {
		return trap(2181210948L);
	}

	public static int HostProfileDump(CharPtr a0) {
		return trap(a0.pointer, 6476243780L);
	}

	public static int HostProfileCleanup() {
		return trap(2181342020L);
	}

	public static int HostErrNo() {
		return trap(2197857092L);
	}

	public static int HostFClose(HostFILE a0) {
		return trap(a0.pointer, 6492889924L);
	}

	public static int HostFEOF(HostFILE a0) {
		return trap(a0.pointer, 6492955460L);
	}

	public static int HostFError(HostFILE a0) {
		return trap(a0.pointer, 6493020996L);
	}

	public static int HostFFlush(HostFILE a0) {
		return trap(a0.pointer, 6493086532L);
	}

	public static int HostFGetC(HostFILE a0) {
		return trap(a0.pointer, 6493152068L);
	}

	public static int HostFGetPos(HostFILE a0, Int32Ptr a1) {
		return trap(a0.pointer, a1.pointer, 23673086788L);
	}

	public static CharPtr HostFGetS(CharPtr a0, int a1, HostFILE a2) {
		// Returns a new CharPtr around the address from the trap, separate from a0's wrapper.
		return new CharPtr(trap(a0.pointer, a1, a2.pointer, 90245145412L));
	}

	public static HostFILE HostFOpen(CharPtr a0, CharPtr a1) {
		// Returns a new HostFILE wrapping the address, with no zero check.
		return new HostFILE(trap(a0.pointer, a1.pointer, 21525734212L));
	}

	public static int HostFPutC(int a0, HostFILE a1) {
		return trap(a0, a1.pointer, 23673348932L);
	}

	public static int HostFPutS(CharPtr a0, HostFILE a1) {
		return trap(a0.pointer, a1.pointer, 23673414468L);
	}

	public static int HostFRead(MemPtr a0, int a1, int a2, HostFILE a3) {
		// Full int result; a0 passes as an address and a3 as the file's.
		return trap(a0.pointer, a1, a2, a3.pointer, 367270863684L);
	}

	public static int HostRemove(CharPtr a0) {
		return trap(a0.pointer, 6493676356L);
	}

	public static int HostRename(CharPtr a0, CharPtr a1) {
		return trap(a0.pointer, a1.pointer, 23673611076L);
	}

	public static HostFILE HostFReopen(CharPtr a0, CharPtr a1, HostFILE a2) {
		return new HostFILE(trap(a0.pointer, a1.pointer, a2.pointer, 90245669700L));
	}

	public static int HostFSeek(HostFILE a0, int a1, int a2) {
		return trap(a0.pointer, a1, a2, 92393284420L);
	}

	public static int HostFSetPos(HostFILE a0, Int32Ptr a1) {
		return trap(a0.pointer, a1.pointer, 23673873220L);
	}

	public static int HostFTell(HostFILE a0) {
		return trap(a0.pointer, 6494069572L);
	}

	public static int HostFWrite(MemPtr a0, int a1, int a2, HostFILE a3) {
		return trap(a0.pointer, a1, a2, a3.pointer, 367271387972L);
	}

	public static HostFILE HostTmpFile() {
		// No arguments; the address comes back wrapped as a HostFILE.
		return new HostFILE(trap(51749700L));
	}

	public static CharPtr HostTmpNam(CharPtr a0) {
		return new CharPtr(trap(a0.pointer, 4346782532L));
	}

	public static CharPtr HostGetEnv(CharPtr a0) {
		return new CharPtr(trap(a0.pointer, 4346848068L));
	}

	public static MemPtr HostMalloc(int a0) {
		// HostMalloc, HostRealloc and HostFree deal only in addresses; no size is kept on the Java
		// side.
		return new MemPtr(trap(a0, 4346913604L));
	}

	public static MemPtr HostRealloc(MemPtr a0, int a1) {
		return new MemPtr(trap(a0.pointer, a1, 21526848324L));
	}

	public static void HostFree(MemPtr a0) {
		trap(a0.pointer, 4347044676L);
	}

	public static int HostGremlinIsRunning() {
		return trap(2214634308L);
	}

	public static int HostGremlinNumber() {
		return trap(2214699844L);
	}

	public static int HostGremlinCounter() {
		return trap(2214765380L);
	}

	public static int HostGremlinLimit() {
		return trap(2214830916L);
	}

	public static int HostImportFile(CharPtr a0, int a1) {
		return trap(a0.pointer, a1, 23706248004L);
	}

	public static int HostExportFile(CharPtr a0, int a1, CharPtr a2) {
		return trap(a0.pointer, a1, a2.pointer, 92425790276L);
	}

	public static int HostSetDebugOption(int a0) {
		return trap(a0, 6543156036L);
	}

	public static int HostSetWindowScale(int a0) {
		return trap(a0, 6543221572L);
	}

	public static int HostSetWindowBackground(int a0) {
		return trap(a0, 6543287108L);
	}

	public static HostFILE HostLogFile() {
		return new HostFILE(trap(117482308L));
	}

	public static void HostSetLogFileSize(int a0) {
		trap(a0, 4412515140L);
	}

	public static CharPtr ImcReadFieldNoSemicolon(MemPtr a0, Callback a1, Int16Ptr a2, int a3) {
		// a1 passes as the callback's address.
		return new CharPtr(trap(a0.pointer, a1.pointer, a2.pointer, a3, 369367229206L));
	}

	public static CharPtr ImcReadFieldQuotablePrintable(MemPtr a0, Callback a1,
			Int16Ptr a2, int a3, int a4, int a5) {
		// Six arguments; the result is wrapped as a CharPtr.
		return new CharPtr(trap(a0.pointer, a1.pointer, a2.pointer, a3, a4, a5,
				6038724059927L));
	}

	public static void ImcReadPropertyParameter(MemPtr a0, Callback a1, Int16Ptr a2,
			CharPtr a3, CharPtr a4) {
		trap(a0.pointer, a1.pointer, a2.pointer, a3.pointer, a4.pointer, 1464583889688L);
	}

/**
 * Static entry points that forward to OSBase.trap. Object arguments are passed as their pointer
 * field, so a null argument throws NullPointerException before the trap runs. The long literal at
 * the end of each call is always passed last; keep each one exactly as it stands, because nothing
 * in this class checks it.
 */
   // import mcl
   public static void ImcSkipAllPropertyParameters(MemPtr inP, Callback inGetC, Int16Ptr ioBytesToSkipP, CharPtr ioSemicolonP, CharPtr ioColonOrPeriodP) { OSBase.trap(inP.pointer, inGetC.pointer, ioBytesToSkipP.pointer, ioSemicolonP.pointer, ioColonOrPeriodP.pointer, 1464583889689L); }
   /**
    * Void; all four arguments pass as addresses.
    */
   public static void ImcReadWhiteSpace(MemPtr inP, Callback inGetCP, Int16Ptr ioBytesToSkipP, Int16Ptr ioCharsRead) { OSBase.trap(inP.pointer, inGetCP.pointer, ioBytesToSkipP.pointer, ioCharsRead.pointer, 365072261914L); }
   public static void ImcWriteQuotedPrintable(MemPtr inP, Callback inPutC, CharPtr value, int len) { OSBase.trap(inP.pointer, inPutC.pointer, value.pointer, len, 373662196507L); }
   public static void ImcWriteNoSemicolon(MemPtr inP, Callback inPutC, CharPtr inStr) { OSBase.trap(inP.pointer, inPutC.pointer, inStr.pointer, 90194354972L); }
   /**
    * 0xff & reduces the flag to 0 to 255.
    */
   public static int ImcStringIsAscii(CharPtr s) { return 0xff & OSBase.trap(s.pointer, 6442492701L); }

   // import locale
   public static MemPtr IntlGetRoutineAddress(int routineID) { return new MemPtr(OSBase.trap(routineID, 8591549099L)); }

   // import infrared
   public static int IrOpen(int libRefnum, int port) { return (char) OSBase.trap(libRefnum, port, 40802232356L); }
   /**
    * Same descriptor as SysLibClose, ExgLibClose and SerClose.
    */
   public static int IrClose(int libRefnum) { return (char) OSBase.trap(libRefnum, 10737461250L); }
   /**
    * Only the low byte is kept via 0xff &, as in most Ir calls here.
    */
   public static int IrBind(int libRefnum, IrConnect connect, Callback notifyP) { return 0xff & OSBase.trap(libRefnum, connect.pointer, notifyP.pointer, 161061316623L); }
   public static int IrUnbind(int libRefnum, IrConnect connect) { return 0xff & OSBase.trap(libRefnum, connect.pointer, 40802232336L); }
   public static int IrDiscoverReq(int libRefnum, IrConnect connect) { return 0xff & OSBase.trap(libRefnum, connect.pointer, 40802232337L); }
   public static int IrConnectIrLap(int libRefnum, int dstAddr) { return 0xff & OSBase.trap(libRefnum, dstAddr, 40802232338L); }
   public static int IrDisconnectIrLap(int libRefnum) { return 0xff & OSBase.trap(libRefnum, 10737461267L); }
   /**
    * timeOut passes as an int after the two addresses.
    */
   public static int IrConnectReq(int libRefnum, IrConnect connect, IrPacket req, int timeOut) { return 0xff & OSBase.trap(libRefnum, connect.pointer, req.pointer, timeOut, 650687588372L); }
   public static int IrConnectRsp(int libRefnum, IrConnect connect, IrPacket rsp, int maxS) { return 0xff & OSBase.trap(libRefnum, connect.pointer, rsp.pointer, maxS, 650687588373L); }
   public static int IrDataReq(int libRefnum, IrConnect connect, IrPacket req) { return 0xff & OSBase.trap(libRefnum, connect.pointer, req.pointer, 161061316630L); }
   /**
    * Void; on passes as given.
    */
   public static void IrLocalBusy(int libRefnum, int on) { OSBase.trap(libRefnum, on, 42949715991L); }
   /**
    * IrMaxTxSize and IrMaxRxSize narrow with (char), not 0xff &.
    */
   public static int IrMaxTxSize(int libRefnum, IrConnect connect) { return (char) OSBase.trap(libRefnum, connect.pointer, 40802232344L); }
   public static int IrMaxRxSize(int libRefnum, IrConnect connect) { return (char) OSBase.trap(libRefnum, connect.pointer, 40802232345L); }
   public static int IrSetDeviceInfo(int libRefnum, Int8Ptr devInfoP, int len) { return 0xff & OSBase.trap(libRefnum, devInfoP.pointer, len, 169651251226L); }
   /**
    * IrIsNoProgress through IrIsIrLapConnected narrow with (short), so a 0xFFFF result reads as
    * -1.
    */
   public static int IrIsNoProgress(int libRefnum) { return (short) OSBase.trap(libRefnum, 10737461275L); }
   public static int IrIsRemoteBusy(int libRefnum) { return (short) OSBase.trap(libRefnum, 10737461276L); }
   public static int IrIsMediaBusy(int libRefnum) { return (short) OSBase.trap(libRefnum, 10737461277L); }
   public static int IrIsIrLapConnected(int libRefnum) { return (short) OSBase.trap(libRefnum, 10737461278L); }
   public static int IrTestReq(int libRefnum, int iTimeout, IrConnect connect, IrPacket req) { return 0xff & OSBase.trap(libRefnum, iTimeout, connect.pointer, req.pointer, 642097653791L); }
   public static int IrIAS_Add(int libRefnum, IrIasObject object) { return 0xff & OSBase.trap(libRefnum, object.pointer, 40802232352L); }
   /**
    * The IrIAS readers near the top read the result buffer whose address is stored at
    * query.pointer + 16.
    */
   public static int IrIAS_Query(int libRefnum, IrIasQuery query) { return 0xff & OSBase.trap(libRefnum, query.pointer, 40802232353L); }
   public static int IrIAS_SetDeviceName(int libRefnum, Int8Ptr devName, int len) { return 0xff & OSBase.trap(libRefnum, devName.pointer, len, 169651251234L); }
   /**
    * Goes through a trap, unlike IrIAS_StartResult, which sets the offset in Java; the result is
    * an Int8Ptr around the returned address.
    */
   public static Int8Ptr IrIAS_Next(int libRefnum, IrIasQuery query) { return new Int8Ptr(OSBase.trap(libRefnum, query.pointer, 38654748707L)); }
   public static int IrHandleEvent(int libRefnum) { return 0xff & OSBase.trap(libRefnum, 10737461285L); }
   public static int IrWaitForEvent(int libRefnum, int timeout) { return (char) OSBase.trap(libRefnum, timeout, 40802232358L); }

   // import keyboard
   public static int KeyRates(int firstCall, Int16Ptr initDelayP, Int16Ptr periodInSecondsP, Int16Ptr doubleTapDelayP, CharPtr queueAheadP) { return (char) OSBase.trap(firstCall, initDelayP.pointer, periodInSecondsP.pointer, doubleTapDelayP.pointer, queueAheadP.pointer, 3665754628772L); }
   /**
    * KeyCurrentState and KeySetMask return the full int.
    */
   public static int KeyCurrentState() { return OSBase.trap(2147525282L); }
   public static int KeySetMask(int mask) { return OSBase.trap(mask, 6442492623L); }

   // import localization
   public static void LocGetNumberSeparators(int lid, CharPtr thousandSeparatorP, CharPtr decimalPointP) { OSBase.trap(lid << 8, thousandSeparatorP.pointer, decimalPointP.pointer, 158913831673L); }

   // import modem
   public static int MdmDial(MdmInfoType info, CharPtr number, CharPtr cardNameP, CharPtr extraAtCmdP) { return (char) OSBase.trap(info.pointer, number.pointer, cardNameP.pointer, extraAtCmdP.pointer, 367219745456L); }
   public static int MdmHangUp(MdmInfoType info) { return (char) OSBase.trap(info.pointer, 6442492593L); }

   // import window
   public static int WinValidateHandle(WindowType window) { return 0xff & OSBase.trap(window.pointer, 6442492710L); }
   /**
    * error is an out-pointer; the window address is wrapped with no zero check.
    */
   public static WindowType WinCreateWindow(RectangleType bounds, int frame, int modal, int focusable, Int16Ptr error) { return new WindowType(OSBase.trap(bounds.pointer, frame, modal, focusable, error.pointer, 1911260488182L)); }
   /**
    * format is shifted left eight bits, so 1 reaches the trap as 256.
    */
   public static WindowType WinCreateOffscreenWindow(int width, int height, int format, Int16Ptr error) { return new WindowType(OSBase.trap(width, height, format << 8, error.pointer, 725849514487L)); }
   public static WindowType WinCreateBitmapWindow(BitmapType bitmapP, Int16Ptr error) { return new WindowType(OSBase.trap(bitmapP.pointer, error.pointer, 21474878436L)); }
   public static void WinDeleteWindow(WindowType window, int eraseIt) { OSBase.trap(window.pointer, eraseIt, 30064812536L); }
   public static void WinInitializeWindow(WindowType window) { OSBase.trap(window.pointer, 4295008761L); }
   public static void WinAddWindow(WindowType window) { OSBase.trap(window.pointer, 4295008762L); }
   public static void WinRemoveWindow(WindowType window) { OSBase.trap(window.pointer, 4295008763L); }
   public static void WinMoveWindowAddr(WindowType from, WindowType to) { OSBase.trap(from.pointer, to.pointer, 21474878249L); }
   public static void WinSetActiveWindow(WindowType window) { OSBase.trap(window.pointer, 4295008764L); }
   /**
    * Returns a new WindowType wrapping the address the trap returns.
    */
   public static WindowType WinSetDrawWindow(WindowType newWindow) { return new WindowType(OSBase.trap(newWindow.pointer, 4295008765L)); }
   public static WindowType WinGetDrawWindow() { return new WindowType(OSBase.trap(41470L)); }
   public static WindowType WinGetActiveWindow() { return new WindowType(OSBase.trap(41471L)); }
   public static WindowType WinGetDisplayWindow() { return new WindowType(OSBase.trap(41472L)); }
   public static WindowType WinGetFirstWindow() { return new WindowType(OSBase.trap(41473L)); }
   public static void WinEnableWindow(WindowType window) { OSBase.trap(window.pointer, 4295008770L); }
   public static void WinDisableWindow(WindowType window) { OSBase.trap(window.pointer, 4295008771L); }
   public static void WinGetWindowFrameRect(WindowType window, RectangleType r) { OSBase.trap(window.pointer, r.pointer, 21474877956L); }
   public static void WinDrawWindowFrame() { OSBase.trap(41477L); }
   public static void WinEraseWindow() { OSBase.trap(41478L); }
   public static WindowType WinSaveBits(RectangleType source, Int16Ptr error) { return new WindowType(OSBase.trap(source.pointer, error.pointer, 21474877959L)); }
   public static void WinRestoreBits(WindowType window, int destX, int destY) { OSBase.trap(window.pointer, destX, destY, 111669191176L); }
   /**
    * mode is shifted left eight bits before the call; the other five arguments pass unchanged.
    */
   public static void WinCopyRectangle(WindowType srcWin, WindowType dstWin, RectangleType srcRect, int destX, int destY, int mode) { OSBase.trap(srcWin.pointer, dstWin.pointer, srcRect.pointer, destX, destY, mode << 8, 5952824713737L); }
   /**
    * direction is shifted left eight bits; vacated passes as an output rectangle's address.
    */
   public static void WinScrollRectangle(RectangleType rect, int direction, int distance, RectangleType vacated) { OSBase.trap(rect.pointer, direction << 8, distance, vacated.pointer, 450971607562L); }
   public static void WinGetDisplayExtent(Int16Ptr extentX, Int16Ptr extentY) { OSBase.trap(extentX.pointer, extentY.pointer, 21474877963L); }
   public static void WinGetWindowBounds(RectangleType r) { OSBase.trap(r.pointer, 4295008808L); }
   public static void WinSetWindowBounds(WindowType window, RectangleType r) { OSBase.trap(window.pointer, r.pointer, 21474878208L); }
   public static void WinGetWindowExtent(Int16Ptr extentX, Int16Ptr extentY) { OSBase.trap(extentX.pointer, extentY.pointer, 21474877964L); }
   public static void WinDisplayToWindowPt(Int16Ptr extentX, Int16Ptr extentY) { OSBase.trap(extentX.pointer, extentY.pointer, 21474877965L); }
   public static void WinWindowToDisplayPt(Int16Ptr extentX, Int16Ptr extentY) { OSBase.trap(extentX.pointer, extentY.pointer, 21474877966L); }
   public static BitmapType WinGetBitmap(WindowType window) { return new BitmapType(OSBase.trap(window.pointer, 4295009186L)); }
   public static void WinGetClip(RectangleType r) { OSBase.trap(r.pointer, 4295008783L); }
   public static void WinSetClip(RectangleType r) { OSBase.trap(r.pointer, 4295008784L); }
   public static void WinResetClip() { OSBase.trap(41489L); }
   public static void WinClipRectangle(RectangleType inoutR) { OSBase.trap(inoutR.pointer, 4295008786L); }
   public static int WinModal(WindowType window) { return 0xff & OSBase.trap(window.pointer, 6442492455L); }
   /**
    * 0xff & reduces the pixel value to 0 to 255.
    */
   public static int WinGetPixel(int x, int y) { return 0xff & OSBase.trap(x, y, 45097198465L); }
   public static void WinPaintPixel(int x, int y) { OSBase.trap(x, y, 42949714818L); }
   public static void WinDrawPixel(int x, int y) { OSBase.trap(x, y, 42949714819L); }
   public static void WinErasePixel(int x, int y) { OSBase.trap(x, y, 42949714820L); }
   public static void WinInvertPixel(int x, int y) { OSBase.trap(x, y, 42949714821L); }
   public static void WinPaintPixels(int numPoints, PointType pts) { OSBase.trap(numPoints, pts.pointer, 38654747526L); }
   public static void WinPaintLines(int numLines, WinLineType lines) { OSBase.trap(numLines, lines.pointer, 38654747527L); }
   public static void WinPaintLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144482184L); }
   public static void WinDrawLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144481811L); }
   public static void WinDrawGrayLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144481812L); }
   public static void WinEraseLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144481813L); }
   public static void WinInvertLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144481814L); }
   public static void WinFillLine(int x1, int y1, int x2, int y2) { OSBase.trap(x1, y1, x2, y2, 730144481815L); }
   public static void WinPaintRectangle(RectangleType rP, int cornerDiam) { OSBase.trap(rP.pointer, cornerDiam, 25769845641L); }
   public static void WinDrawRectangle(RectangleType rP, int cornerDiam) { OSBase.trap(rP.pointer, cornerDiam, 25769845272L); }
   public static void WinEraseRectangle(RectangleType rP, int cornerDiam) { OSBase.trap(rP.pointer, cornerDiam, 25769845273L); }
   public static void WinInvertRectangle(RectangleType rP, int cornerDiam) { OSBase.trap(rP.pointer, cornerDiam, 25769845274L); }
   public static void WinFillRectangle(RectangleType rP, int cornerDiam) { OSBase.trap(rP.pointer, cornerDiam, 25769845289L); }
   public static void WinPaintRectangleFrame(int frame, RectangleType rP) { OSBase.trap(frame, rP.pointer, 38654747530L); }
   public static void WinDrawRectangleFrame(int frame, RectangleType rP) { OSBase.trap(frame, rP.pointer, 38654747163L); }
   public static void WinDrawGrayRectangleFrame(int frame, RectangleType rP) { OSBase.trap(frame, rP.pointer, 38654747164L); }
   public static void WinEraseRectangleFrame(int frame, RectangleType rP) { OSBase.trap(frame, rP.pointer, 38654747165L); }
   public static void WinInvertRectangleFrame(int frame, RectangleType rP) { OSBase.trap(frame, rP.pointer, 38654747166L); }
   public static void WinGetFramesRectangle(int frame, RectangleType rect, RectangleType r) { OSBase.trap(frame, rect.pointer, r.pointer, 158913831455L); }
   public static void WinDrawBitmap(BitmapType bitmapP, int x, int y) { OSBase.trap(bitmapP.pointer, x, y, 111669191206L); }
   public static void WinPaintBitmap(BitmapType bitmapP, int x, int y) { OSBase.trap(bitmapP.pointer, x, y, 111669191552L); }
   public static void WinDrawChar(int chr, int x, int y) { OSBase.trap(chr, x, y, 180388668240L); }
   public static void WinDrawChars(CharPtr chars, int len, int x, int y) { OSBase.trap(chars.pointer, len, x, y, 455266574880L); }
   public static void WinPaintChar(int chr, int x, int y) { OSBase.trap(chr, x, y, 180388668286L); }
   public static void WinPaintChars(CharPtr chars, int len, int x, int y) { OSBase.trap(chars.pointer, len, x, y, 455266575231L); }
   public static void WinDrawInvertedChars(CharPtr chars, int len, int x, int y) { OSBase.trap(chars.pointer, len, x, y, 455266574890L); }
   public static void WinDrawTruncChars(CharPtr chars, int len, int x, int y, int maxWidth) { OSBase.trap(chars.pointer, len, x, y, maxWidth, 1829656109905L); }
   public static void WinEraseChars(CharPtr chars, int len, int x, int y) { OSBase.trap(chars.pointer, len, x, y, 455266574881L); }
   public static void WinInvertChars(CharPtr chars, int len, int x, int y) { OSBase.trap(chars.pointer, len, x, y, 455266574882L); }
   /**
    * mode is shifted left eight bits; the result keeps only the low byte.
    */
   public static int WinSetUnderlineMode(int mode) { return 0xff & OSBase.trap(mode  << 8, 10737459749L); }
   /**
    * No depth is tracked in Java; pushes are balanced only by the caller's own WinPopDrawState
    * calls.
    */
   public static void WinPushDrawState() { OSBase.trap(41877L); }
   public static void WinPopDrawState() { OSBase.trap(41878L); }

   /**
    * newMode is shifted left eight bits; the low byte is returned.
    */
   public static int WinSetDrawMode(int newMode) { return 0xff & OSBase.trap(newMode << 8, 10737460119L); }
   /**
    * foreColor passes unshifted, unlike newMode in WinSetDrawMode; the result keeps the low byte.
    */
   public static int WinSetForeColor(int foreColor) { return 0xff & OSBase.trap(foreColor, 15032427416L); }
   public static int WinSetBackColor(int backColor) { return 0xff & OSBase.trap(backColor, 15032427417L); }
   public static int WinSetTextColor(int backColor) { return 0xff & OSBase.trap(backColor, 15032427418L); }
   /**
    * Four RGBColorType addresses, in new-fore, new-back, old-fore, old-back order.
    */
   public static void WinSetColors(RGBColorType newForeColorP, RGBColorType newBackColorP, RGBColorType oldForeColorP, RGBColorType oldBackColorP) { OSBase.trap(newForeColorP.pointer, newBackColorP.pointer, oldForeColorP.pointer, oldBackColorP.pointer, 365072261892L); }
   public static void WinGetPattern(PtrPtr afterPatternP) { OSBase.trap(afterPatternP.pointer, 4295008803L); }
   public static int WinGetPatternType() { return 0xff & OSBase.trap(2147525531L); }
   public static void WinSetPattern(PtrPtr beforePatternP) { OSBase.trap(beforePatternP.pointer, 4295008804L); }
   /**
    * patternType is shifted left eight bits.
    */
   public static void WinSetPatternType(int patternType) { OSBase.trap(patternType << 8, 8589976476L); }
   public static int WinPalette(int operation, int startIndex, int paletteEntries, RGBColorType tableP) { return (char) OSBase.trap(operation, startIndex, paletteEntries, tableP.pointer, 1002874905501L); }
   public static int WinRGBToIndex(RGBColorType rgbP) { return 0xff & OSBase.trap(rgbP.pointer, 6442492830L); }
   public static void WinIndexToRGB(int index, RGBColorType rgbP) { OSBase.trap(index, rgbP.pointer, 55834616735L); }
   public static void WinScreenInit() { OSBase.trap(41195L); }
   /**
    * operation is shifted left eight bits; four out-pointers follow.
    */
   public static int WinScreenMode(int operation, Int32Ptr widthP, Int32Ptr heightP, Int32Ptr depthP, CharPtr enableColorP) { return (char) OSBase.trap(operation << 8, widthP.pointer, heightP.pointer, depthP.pointer, enableColorP.pointer, 2566243001150L); }
   /**
    * initMode is shifted left eight bits; the result is wrapped as an Int8Ptr.
    */
   public static Int8Ptr WinScreenLock(int initMode) { return new Int8Ptr(OSBase.trap(initMode << 8, 8589976480L)); }
   public static void WinScreenUnlock() { OSBase.trap(41889L); }

   // net library
   public static int NetLibOpen(int libRefnum, Int16Ptr ifErrsP) { return (char) OSBase.trap(libRefnum, ifErrsP.pointer, 40802232321L); }
   /**
    * immediate passes as an int.
    */
   public static int NetLibClose(int libRefnum, int immediate) { return (char) OSBase.trap(libRefnum, immediate, 45097199618L); }
   /**
    * Same descriptor as SysLibSleep, ExgLibSleep, SerSleep and INetLibSleep.
    */
   public static int NetLibSleep(int libRefnum) { return (char) OSBase.trap(libRefnum, 10737461251L); }
   public static int NetLibWake(int libRefnum) { return (char) OSBase.trap(libRefnum, 10737461252L); }
   public static int NetLibFinishCloseWait(int libRefnum) { return (char) OSBase.trap(libRefnum, 10737461290L); }
   public static int NetLibOpenIfCloseWait(int libRefnum) { return (char) OSBase.trap(libRefnum, 10737461297L); }
   public static int NetLibOpenCount(int refNum, Int16Ptr countP) { return (char) OSBase.trap(refNum, countP.pointer, 40802232366L); }
   public static int NetLibHandlePowerOff(int libRefnum, SysEventType eventP) { return (char) OSBase.trap(libRefnum, eventP.pointer, 40802232370L); }
   public static int NetLibConnectionRefresh(int libRefnum, int mayClose, Int8Ptr roleP, Int16Ptr netIFErrs) { return (char) OSBase.trap(libRefnum, mayClose, roleP.pointer, netIFErrs.pointer, 779536607283L); }
   /**
    * Returns a new CharPtr wrapping the address from the trap, not asciiAddr itself.
    */
   public static CharPtr NetLibAddrINToA(int libRefnum, int inet, CharPtr asciiAddr) { return new CharPtr(OSBase.trap(libRefnum, inet, asciiAddr.pointer, 158913832965L)); }
   /**
    * Returns the full int, so all 32 bits survive; its descriptor equals ExgLibConnect's.
    */
   public static int NetLibAddrAToIN(int libRefnum, CharPtr IPAddress) { return OSBase.trap(libRefnum, IPAddress.pointer, 40802232326L); }
   /**
    * af and type are shifted left eight bits but protocol is not; (short) keeps a -1 result as -1.
    */
   public static int NetLibSocketOpen(int libRefnum, int af, int type, int protocol, int timeout, Int16Ptr errP) { return (short) OSBase.trap(libRefnum, af << 8, type << 8, protocol, timeout, errP.pointer, 11705933408263L); }
   public static int NetLibSocketClose(int libRefnum, int socket, int timeout, Int16Ptr errP) { return (short) OSBase.trap(libRefnum, socket, timeout, errP.pointer, 710817130504L); }
   /**
    * Eight arguments; optValueLen passes by value here, while the Get variant below passes it by
    * address.
    */
   public static int NetLibSocketOptionSet(int libRefnum, int socket, int level, int option, MemPtr optValueP, int optValueLen, int timeout, Int16Ptr errP) { return (short) OSBase.trap(libRefnum, socket, level, option, optValueP.pointer, optValueLen, timeout, errP.pointer, 187352915945481L); }
   public static int NetLibSocketOptionGet(int libRefnum, int socket, int level, int option, MemPtr optValueP, Int16Ptr optValueLenP, int timeout, Int16Ptr errP) { return (short) OSBase.trap(libRefnum, socket, level, option, optValueP.pointer, optValueLenP.pointer, timeout, errP.pointer, 187284196468746L); }

/**
 * Palm OS system calls, each forwarded to {@code OSBase.trap} with its arguments
 * followed by the call's trap descriptor.
 */
    
    public static int NetLibSocketBind(int refNum, int socket, NetSocketAddrType socketAddrP, int socketAddrLen, int timeout, Int16Ptr errP) {
        // The NetLib socket wrappers narrow with (short), so negative results stay negative.
        return (short)trap(refNum, socket, socketAddrP.pointer, socketAddrLen, timeout, errP.pointer, 11431055501323L);
    }
    
    public static int NetLibSocketConnect(int refNum, int socket, NetSocketAddrType socketAddrP, int socketAddrLen, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, socketAddrP.pointer, socketAddrLen, timeout, errP.pointer, 11431055501324L);
    }

    public static int NetLibSocketListen(int refNum, int socket, int queueLen, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, queueLen, timeout, errP.pointer, 2909840386061L);
    }
    
    public static int NetLibSocketAccept(int refNum, int socket, NetSocketAddrType socketAddrP, Int16Ptr socketAddrLenP, int timeout, Int16Ptr errP) {
        // socketAddrLenP passes by address so it can be read and updated.
        return (short)trap(refNum, socket, socketAddrP.pointer, socketAddrLenP.pointer, timeout, errP.pointer, 11362336024590L);
    }
    
    public static int NetLibSocketShutdown(int refNum, int socket, int direction, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, direction, timeout, errP.pointer, 2909840386063L);
    }
    
    public static int NetLibSocketAddr(int refNum, int socket, NetSocketAddrType socketAddrP, Int16Ptr socketAddrLenP, NetSocketAddrType peerAddrP, Int16Ptr peerAddrLenP, int timeout, Int16Ptr errP) {
        // Eight arguments: two address and length-pointer pairs, then timeout and errP.
        return (short)trap(refNum, socket, socketAddrP.pointer, socketAddrLenP.pointer, peerAddrP.pointer, peerAddrLenP.pointer, timeout, errP.pointer, 181786638329897L);
    }
    
    public static int NetLibSendPB(int refNum, int socket, NetIOParamType pbP, int flags, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, pbP.pointer, flags, timeout, errP.pointer, 11431055501328L);
    }

    public static int NetLibSend(int refNum, int socket, MemPtr bufP, int bufLen, int flags, MemPtr toAddrP, int toLen, int timeout, Int16Ptr errP) {
        // Nine arguments; toLen passes by value.
        return (short)trap(refNum, socket, bufP.pointer, bufLen, flags, toAddrP.pointer, toLen, timeout, errP.pointer, 732710683322385L);
    }

    public static int NetLibReceivePB(int refNum, int socket, NetIOParamType pbP, int flags, int timeout, Int16Ptr errP) {
        return (short)trap(refNum, socket, pbP.pointer, flags, timeout, errP.pointer, 11431055501330L);
    }
    
    public static int NetLibReceive(int refNum, int socket, MemPtr bufP, int bufLen, int flags, MemPtr fromAddrP, Int16Ptr fromLenP, int timeout, Int16Ptr errP) {
        // fromLenP passes by address, unlike toLen in NetLibSend.
        return (short)trap(refNum, socket, bufP.pointer, bufLen, flags, fromAddrP.pointer, fromLenP.pointer, timeout, errP.pointer, 732641963845651L);
    }

    public static int NetLibDmReceive(int refNum, int socket, MemPtr recordP, int recordOffset, int rcvLen, int flags, MemPtr fromAddrP, Int16Ptr fromLenP, int timeout, Int16Ptr errP) {
        // Ten arguments, the most of the NetLib calls here.
        return (short)trap(refNum, socket, recordP.pointer, recordOffset, rcvLen, flags, fromAddrP.pointer, fromLenP.pointer, timeout, errP.pointer, 2914073033353236L);
    }

    public static NetHostInfoType NetLibGetHostByName(int refNum, CharPtr nameP, NetHostInfoBufType buf, int timeout, Int16Ptr errP) {
        // buf passes by address; the returned address is wrapped as a new NetHostInfoType.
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
        // Narrowed with (char), unlike the (short) socket calls above.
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
        // Three descriptor-set addresses; (short) narrowing.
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
        // Void; the two bit-offset pointers pass by address.
        trap(refNum, srcP.pointer, srcBitOffsetP.pointer, destP.pointer, destBitOffsetP.pointer, numBits, 10260676913204L);
    }
    
    public static void NetLibBitPutFixed(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP, int value, int width) {
        trap(refNum, dataP.pointer, bitOffsetP.pointer, value, width, 2568390486069L);
    }
    
    public static int NetLibBitGetFixed(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP, int width) {
        // Full int result.
        return trap(refNum, dataP.pointer, bitOffsetP.pointer, width, 646392621110L);
    }
    
    public static void NetLibBitPutUIntV(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP, int value) {
        trap(refNum, dataP.pointer, bitOffsetP.pointer, value, 639950170167L);
    }
    
    public static int NetLibBitGetUIntV(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP) {
        return trap(refNum, dataP.pointer, bitOffsetP.pointer, 161061316664L);
    }
    
    public static void NetLibBitPutIntV(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP, int value) {
        trap(refNum, dataP.pointer, bitOffsetP.pointer, value, 639950170169L);
    }
    
    public static int NetLibBitGetIntV(int refNum, Int8Ptr dataP, Int32Ptr bitOffsetP) {
        return trap(refNum, dataP.pointer, bitOffsetP.pointer, 161061316666L);
    }

    public static int SysNotifyRegister(int cardNo, int dbID, int notifyType, Callback callbackP, int priority, MemPtr userDataP) {
        // Six arguments; callbackP and userDataP pass by address.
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
        return new MemPtr(trap(id, 8590500783L));
    }

    public static int PwdExists() {
        // 0xFF & reduces the flag to 0 to 255.
        return 0xFF&trap(2147525271L);
    }

    public static int PwdVerify(CharPtr passwordP) {
        return 0xFF&trap(passwordP.pointer, 6442492568L);
    }

    public static void PwdSet(CharPtr oldPasswordP, CharPtr newPasswordP) {
        // Void; both password strings pass by address.
        trap(oldPasswordP.pointer, newPasswordP.pointer, 21474878105L);
    }

    public static void PwdRemove() {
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
        // Four point addresses.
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
        // (short) keeps the height signed.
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
        // timeout passes as an int.
        trap(eventP.pointer, timeout, 21474877725L);
    }
    
    public static int EvtEventAvail() {
        // Only the low byte is kept.
        return 0xFF&trap(2147525324L);
    }

    public static void EvtGetPen(Int16Ptr pScreenXP, Int16Ptr pScreenYP, CharPtr pPenDownP) {
        // Three out-pointers.
        trap(pScreenXP.pointer, pScreenYP.pointer, pPenDownP.pointer, 90194354462L);
    }

    public static void SysUnimplemented() {
        trap(41098L);
    }

    public static void SysColdBoot(MemPtr cardHeaderP, int launchFlags, MemPtr globalsP, int globalLen, int stackUsedP) {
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
        // Both arguments pass by address.
        return (char)trap(nextTimeoutP.pointer, clockSpeedP.pointer, 23622361269L);
    }

    public static void SysSleep(int deep, int sleepType) {
        trap(deep, sleepType, 64424550578L);
    }

    public static int SysSetAutoOffTime(int seconds) {
        return (char)trap(seconds, 10737459392L);
    }

    public static int SysTicksPerSecond() {
        // Narrowed with (char) to 0 to 65535.
        return (char)trap(2147525353L);
    }

    public static int SysLaunchConsole() {
        return (char)trap(2147524798L);
    }

    public static int SysHandleEvent(EventType eventP) {
        // Only the low byte is kept.
        return 0xFF&trap(eventP.pointer, 6442492073L);
    }

    public static void SysUILaunch() {
        trap(41122L);
    }

    public static int SysUIAppSwitch(int cardNo, int dbID, int cmd, MemPtr cmdPBP) {
        // AppLaunchWithCommand calls this with the card and ID it found and a CharPtr for cmdPBP.
        return (char)trap(cardNo, dbID, cmd, cmdPBP.pointer, 659277521063L);
    }

    public static int SysCurAppDatabase(Int16Ptr cardNoP, Int32Ptr dbIDP) {
        return (char)trap(cardNoP.pointer, dbIDP.pointer, 23622361260L);
    }

    public static int SysBroadcastActionCode(int action, MemPtr dataP) {
        return (char)trap(action, dataP.pointer, 40802230409L);
    }

    public static int SysAppLaunch(int cardNo, int dbID, int launchFlags, int cmd, MemPtr cmdPBP, Int32Ptr resultP) {
        // AppCallWithCommand calls this with launchFlags 0 and its own result slot.
        return (char)trap(cardNo, dbID, launchFlags, cmd, cmdPBP.pointer, resultP.pointer, 10606421778574L);
    }

    public static int SysNewOwnerID() {
        return (char)trap(2147524771L);
    }

    public static int SysSetA5(int newA5) {
        // Full int result.
        return trap(newA5, 6442492049L);
    }

    public static int SysAppStartup(PtrPtr appInfoPP, PtrPtr prevGlobalsP, PtrPtr globalSizeP) {
        // Three out-pointers.
        return (char)trap(appInfoPP.pointer, prevGlobalsP.pointer, globalSizeP.pointer, 92341837967L);
    }

    public static int SysAppExit(SysAppInfoType appInfoP, MemPtr prevGlobalsP, MemPtr globalSizeP) {
        return (char)trap(appInfoP.pointer, prevGlobalsP.pointer, globalSizeP.pointer, 92341837968L);
    }

    public static int SysUIBusy(int cardNo, int dbID) {
        return (char)trap(cardNo, dbID, 66572034853L);
    }

    public static int SysLCDContrast(int newContrast, int askOnly) {
        // 0xFF & keeps the low byte; SysLCDBrightness below has the same shape.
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
        // Wrapped as a MemPtr.
        return new MemPtr(trap(trapNum, 8589975699L));
    }

    public static int SysDisableInts() {
        return (char)trap(2147524773L);
    }

    public static void SysRestoreStatus(int oldStatus) {
        trap(oldStatus, 8589975718L);
    }

    public static CharPtr SysGetOSVersionString() {
        // Returns a new CharPtr around the address.
        return new CharPtr(trap(41763L));
    }

    public static int SysGetROMToken(int cardNo, int token, PtrPtr dataPP, Int16Ptr sizeP) {
        return (char)trap(cardNo, token, dataPP.pointer, sizeP.pointer, 642097652544L);
    }

    public static int SysLibInstall(Callback installFuncP, Int16Ptr refNumP) {
        return (char)trap(installFuncP.pointer, refNumP.pointer, 23622361271L);
    }

    public static int SysLibLoad(int libType, int libCreator, Int16Ptr refNumP) {
        // refNumP receives the library reference.
        return (char)trap(libType, libCreator, refNumP.pointer, 92341838508L);
    }

    public static int SysLibRemove(int refNum) {
        return (char)trap(refNum, 10737459384L);
    }

    public static int SysLibFind(CharPtr libNameP, Int16Ptr refNumP) {
        return (char)trap(libNameP.pointer, refNumP.pointer, 23622361274L);
    }

    public static SysLibTblEntryType SysLibTblEntry(int refNum) {
        return new SysLibTblEntryType(trap(refNum, 8589975737L));
    }

    public static int SysLibOpen(int refNum) {
        // Same descriptor as ExgLibOpen.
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
        // Eight arguments; taskIDP, creator, codeP and stackP pass by address.
        return (char)trap(taskIDP.pointer, creator.pointer, codeP.pointer, stackP.pointer, stackSize, priority, attributes, tParam, 93825708105883L);
    }

    public static int SysTaskDelete(int taskID, int msgWait) {
        return (char)trap(taskID, msgWait, 23622361244L);
    }

    public static int SysTaskTrigger(int taskID) {
        return (char)trap(taskID, 6442492061L);
    }

    public static int SysTaskID() {
        // Full int result.
        return trap(2147524766L);
    }

/**
 * Class providing the Palm OS API to Java programs.
 *
 * The quickest way to learn about the API is to review the Palm OS documentation.
 * In general, the names and meanings are the same.
 */
// int SysTaskDelay (IN unsigned long delay)
public static int SysTaskDelay(int delay){
	// (char) narrows the status to 0 to 65535.
	return (char)trap(delay, 6442492064L);
}

// Err SysTaskSetTermProc(IN TaskID task, IN SysTaskTermPtr proc)
public static int SysTaskSetTermProc(int task, Callback proc) {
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
	// Two out-pointers, then max by value.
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
	// Five arguments; procPtr passes by address.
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
	// 0xff & keeps the low byte of the status.
	return 0xff & trap(type, creator, dbCount.pointer, IDs.pointer, withCounts, 1475321307867L);
}

//Err SysCreatePanelList(int *PanelCount, LocalID **PanelIDs)
public static int SysCreatePanelList(Int16Ptr PanelCount, PtrPtr PanelIDs){
	return 0xff & trap(PanelCount.pointer, PanelIDs.pointer, 23622361820L);
}

// Err SysBatteryInfo(Boolean Refresh, Word *MaxTicks, SWord *CurTicks, SWord *Volts, Byte *State, char *Hours, Byte *Minutes)
public static int SysBatteryInfo(int Refresh, Int16Ptr MaxTicks, Int16Ptr CurTicks, Int16Ptr Volts, Int8Ptr State, CharPtr Hours, Int8Ptr Minutes){
	// Seven arguments: Refresh by value, then six out-pointers.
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
	// No arguments; the reference comes back wrapped as a MemPtr.
	return new MemPtr(trap(41515L));
}

// DmOpenRef PrefOpenPreferenceDB(DWord creator)
public static MemPtr PrefOpenPreferenceDB(int creator){
	return new MemPtr(trap(creator, 12884943584L));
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
	// choice is shifted left eight bits; the value returns as a full int.
	return trap(choice << 8, 10737459921L);
}

//void PrefSetPreference(SystemPreferencesChoice choice, DWord value)
public static void PrefSetPreference(int choice, int value){
	// choice is shifted left eight bits; value is not.
	trap(choice << 8, value, 38654747346L);
}

// Err PrefGetAppPreferences(DWord creator, Word id, void *prefs, Word *size, Boolean saved)
public static int PrefGetAppPreferences(int creator, int id, MemPtr prefs, Int16Ptr size, int saved){
	// (short) narrowing keeps negative results negative; size passes by address.
	return (short)trap(creator, id, prefs.pointer, size.pointer, saved, 1750199214803L);
}

// DWord PrefGetAppPreferencesV10(DWord Creator, int ID, int *PrefsP, int *PrefsSize)
public static int PrefGetAppPreferencesV10(int creator, int id, MemPtr PrefsP, int PrefsSize){
	// 0xff & keeps only the low byte.
	return 0xff & trap(creator, id, PrefsP.pointer, PrefsSize, 440234189358L);
}                                      

//void PrefSetAppPreferences(DWord creator, Word id, Word version, const void * prefs, Word size, Boolean saved)
public static void PrefSetAppPreferences(int creator, int id, int version, MemPtr prefs, int size, int saved){
	// Six arguments, with prefs passed by address.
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
	// srmP receives the port reference.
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
	// Full int result; errP receives the error.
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
	// Full int result, like SrmSend.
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
	return (char)trap(srmP, bufP.pointer, bufSize, 165357527911L);
}

//SrmReceiveWindowOpen(Word srmP, void **bufPP, Long *numBytesP)
public static int SrmReceiveWindowOpen(int srmP, PtrPtr bufPP, Int32Ptr numBytesP){
	// bufPP and numBytesP are out-pointers.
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
	return (char)trap(headerP.pointer, writeP.pointer, 23622361305L);
}

//static Long (*SlkReceivePacket)(Word refNum, Word socket, SlkPktHeaderType *headerP, void *bodyP, Long bodySize, Long timeout) 9
public static int SlkReceivePacket(int refNum, int socket, SlkPktHeaderType headerP, MemPtr bodyP, int bodySize, int timeout){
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
	// beepID is shifted left eight bits.
	trap(beepID << 8, 8589976116L);
}

//Err 	SndPlaySmf(MemPtr channelP, SndSmfCmdEnum cmdEnum, UInt8 *smfP, SndSmfOptionsType *selectOptionsP, SndSmfChanRangeType *chanRangeP, SndSmfCallbacksType *callbacksP, Boolean setAmp)
public static int SndPlaySmf(MemPtr channelP, int cmdEnum, Int8Ptr smfP, SndSmfOptionsType selectOptionsP, SndSmfChanRangeType chanRangeP, SndSmfCallbacksType callbacksP, int setAmp){
	// cmdEnum is shifted left eight bits; setAmp is not.
	return (char)trap(channelP.pointer, cmdEnum << 8, smfP.pointer, selectOptionsP.pointer, chanRangeP.pointer, callbacksP.pointer, setAmp, 27863600374445L);
}

//Err 	SndCreateMidiList(UInt32 creator, Boolean checkBeamCats, UInt16 *wCountP, MemHandle **xmidPHP)
public static int SndCreateMidiList(int creator, int checkBeamCats, Int16Ptr wCountP, PtrPtr xmidPHP){
	// Only the low byte is kept.
	return 0xff & trap(creator, checkBeamCats, wCountP.pointer, xmidPHP.pointer, 504658698926L);
}

//Err 	SndPlaySmfResource(UInt32 resType, UInt16 resID, Boolean sysAmp)
public static int SndPlaySmfResource(int resType, int resID, int sysAmp){
	// sysAmp is shifted left eight bits; resType and resID are not.
	return (char)trap(resType, resID, sysAmp << 8, 113816675182L);
}



//Char *	StrCopy(Char *dstP, const Char *srcP)
public static CharPtr StrCopy(CharPtr dstP, CharPtr srcP){
	// Returns a new CharPtr around the address from the trap, a separate Java object from dstP.
	return new CharPtr(trap(dstP.pointer, srcP.pointer, 21474877637L));
}

//Char *	StrNCopy(Char *dstP, const Char *srcP, Int16 len)
public static CharPtr StrNCopy(CharPtr dstP, CharPtr srcP, int len){
	return new CharPtr(trap(dstP.pointer, srcP.pointer, len, 94489322190L));
}

//Char *	StrCat(Char *dstP, const Char *srcP)
public static CharPtr StrCat(CharPtr dstP, CharPtr srcP){
	return new CharPtr(trap(dstP.pointer, srcP.pointer, 21474877638L));
}

//Char *	StrNCat(Char *dstP, const Char *srcP, Int16 len) 
public static CharPtr StrNCat(CharPtr dstP, CharPtr srcP, int len){
	return new CharPtr(trap(dstP.pointer, srcP.pointer, len, 94489322198L));
}

// Int16 	StrLen(const Char *src)
public static int StrLen(CharPtr src){
	// (short) narrowing, so a length of 32768 or more would read as negative.
	return (short)trap(src.pointer, 6442492103L);
}

// Int16 	StrCompare(const Char *s1, const Char *s2)
public static int StrCompare(CharPtr s1, CharPtr s2){
	// (short) keeps the sign of the comparison.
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
	return new CharPtr(trap(dstP.pointer, srcP.pointer, 21474877647L));
}

// Char *	StrIToA(Char *s, Int32 i)
public static CharPtr StrIToA(CharPtr s, int i){
	return new CharPtr(trap(s.pointer, i, 21474877641L));
}

// Char *	StrIToH(Char *s, UInt32 i)
public static CharPtr StrIToH(CharPtr s, int i){
	return new CharPtr(trap(s.pointer, i, 21474877643L));
}

// Char * StrLocalizeNumber(Char * s, Char decimalSeparator, Char thousandSeparator)
public static CharPtr StrLocalizeNumber(CharPtr s, int decimalSeparator, int thousandSeparator){
	return new CharPtr(trap(s.pointer, decimalSeparator, thousandSeparator, 133144027895L));
}

// Char * StrDelocalizeNumber (Char * s, Int32 i, Char thousandSeparator)
public static CharPtr StrDelocalizeNumber(CharPtr s, int i, int thousandSeparator){
	return new CharPtr(trap(s.pointer, i, thousandSeparator, 133144027896L));
}


// Char * StrChr(const Char * str, WChar chr)
public static CharPtr StrChr(CharPtr str, int chr){
	// chr passes as an int.
	return new CharPtr(trap(str.pointer, chr, 25769844940L));
}

// Char *	StrStr(const Char *str, const Char *token)
public static CharPtr StrStr(CharPtr str, CharPtr token){
	return new CharPtr(trap(str.pointer, token.pointer, 21474877645L));
}

//Int32 	StrAToI(const Char *s)
public static int StrAToI(CharPtr s){
	// Full int result.
	return trap(s.pointer, 6442492110L);
}

//Int16 	StrVPrintF(Char *s, const Char *formatStr, _Palm_va_list args) 
public static int StrVPrintF(CharPtr s, CharPtr formatStr, CharPtr args){
	return (short)trap(s.pointer, formatStr.pointer, args.pointer, 92341838559L);
}

public static int EvtSysInit(){
	return (char)trap(2147524895L);
}

public static void EvtGetSysEvent(SysEventType eventP, int timeout){
	trap(eventP.pointer, timeout, 21474877728L);
}

public static int EvtSysEventAvail(int ignoreNullEvent){
	// Only the low byte is kept.
	return 0xff & trap(ignoreNullEvent, 15032427213L);
}

//EvtProcessSoftKeyStroke
public static int EvtProcessSoftKeyStroke(PointType startPt, PointType endPt){
	return (char)trap(startPt.pointer, endPt.pointer, 23622361377L);
}

// Err EvtSetPenQueuePtr(DWord *penQptr, long len) 
public static int EvtSetPenQueuePtr(MemPtr penQptr, int len){
	return (char)trap(penQptr.pointer, len, 23622361379L);
}

// DWord EvtPenQueueSize(void) 
public static int EvtPenQueueSize(){
	// Full int result.
	return trap(2147524900L);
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
	return (char)trap(lastPenUpPtP.pointer, currPenDownPtP.pointer, 23622361383L);
}

// Boolean EvtDequeuePenPoint(PointType *ptP)
public static int EvtDequeuePenPoint(PointType ptP){
	return (char)trap(ptP.pointer, 6442492200L);
}

// Word EvtFlushNextPenStroke(void) 
public static int EvtFlushNextPenStroke(){
	return (char)trap(2147524905L);
}

// Word EvtSetKeyQueuePtr(DWord *keyQptr, long len)
public static int EvtSetKeyQueuePtr(MemPtr keyQptr, int len){
	return (char)trap(keyQptr.pointer, len, 23622361386L);
}

// DWord EvtKeyQueueSize(void) 
public static int EvtKeyQueueSize(){
	// Full int result, like EvtPenQueueSize.
	return trap(2147524907L);
}

// Word EvtFlushKeyQueue(void) 
public static int EvtFlushKeyQueue(){
	return (char)trap(2147524908L);
}

// Word EvtEnqueueKey(WChar ascii, Word keycode, Word modifiers)
public static int EvtEnqueueKey(int ascii, int keycode, int modifiers){
	return (char)trap(ascii, keycode, modifiers, 182536151341L);
}

// Boolean EvtKeyQueueEmpty(void)
public static int EvtKeyQueueEmpty(){
	return 0xff & trap(2147524913L);
}

// Word EvtDequeueKeyEvent(SysEventType *eventP, Long timeout)
public static int EvtDequeueKeyEvent(SysEventType eventP, int timeout){
	return (char)trap(eventP.pointer, timeout, 27917328686L);
}

//PenBtnInfoType * 	EvtGetPenBtnList(UInt16 *numBtnsP)
public static PenBtnInfoType EvtGetPenBtnList(Int16Ptr numBtnsP){
	// numBtnsP receives the count; the list address comes back wrapped.
	return new PenBtnInfoType(trap(numBtnsP.pointer, 4295008546L));
}

//SilkscreenAreaType * 	EvtGetSilkscreenAreaList(UInt16 *numAreasP)
public static SilkscreenAreaType EvtGetSilkscreenAreaList(Int16Ptr numAreasP){
	return new SilkscreenAreaType(trap(numAreasP.pointer, 4295009227L));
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
	// timeout is shifted left eight bits; flags is not.
	return (char)trap(timeout << 8, flags, 45097198509L);
}

// void EvtEnableGraffiti(Boolean enable) 
public static void EvtEnableGraffiti(int enable){
	trap(enable, 12884943154L);
}

//UInt32 EvtSetNullEventTick(UInt32 tick)
public static int EvtSetNullEventTick(int tick){
	// 0xff & keeps only the low byte, so a trap result of 300 comes back as 44.
	return 0xff & trap(tick, 6442492901L);
}

// Err SysBinarySearch(void *base, unsigned long recSize, long numRecs, long sortHint, void *keyValue, int keyLen, int (*comparF)(void *record, void *key, long size), void *getRecordF(void *base, unsigned long recSize, long thisIndex, long findHint), int *foundAtP, int *thisElementP, int *nextElementHintP, int otherProcsToo
public static int SysBinarySearch(MemPtr base, int numRecs, int sortHint, Callback comparF, MemPtr keyValue, int keyLen, Int32Ptr foundAtP, int otherProcsToo){
	// Eight arguments, with comparF and keyValue passed by address; the result keeps the low byte.
	return 0xff & trap(base.pointer, numRecs, sortHint, comparF.pointer, keyValue.pointer, keyLen, foundAtP.pointer, otherProcsToo, 115824530596595L);
}

	public static void SysInsertionSort(MemPtr base, int nelem, int width, Callback comparF, int other) {
		// SysInsertionSort and SysQSort take the same five arguments in the same order.
		OSBase.trap(base.pointer, nelem, width, comparF.pointer, other, 1808181273267L);
	}
	public static void SysQSort(MemPtr base, int nelem, int width, Callback comparF, int other) {
		OSBase.trap(base.pointer, nelem, width, comparF.pointer, other, 1808181272747L);
	}

	public static void SysCopyStringResource(CharPtr string, int resID) {
		OSBase.trap(string.pointer, resID, 25769844924L);
	}
	public static MemHand SysFormPointerArrayToStrings(CharPtr charsInP, int stringCount) {
		return new MemHand(OSBase.trap(charsInP.pointer, stringCount, 25769844929L));
	}
	public static int SysRandom(int newSeed) {
		// (short) narrowing.
		return (short) OSBase.trap(newSeed, 6442492098L);
	}

	public static CharPtr SysStringByIndex(int stringListResourceID, int index, CharPtr string, int maxLength) {
		return new CharPtr(OSBase.trap(stringListResourceID, index, string.pointer, maxLength, 712964612853L));
	}
	public static CharPtr SysErrString(int errNum, CharPtr errStrP, int maxLen) {
		return new CharPtr(OSBase.trap(errNum, errStrP.pointer, maxLen, 163208798964L));
	}

	public static int TxtByteAttr(int byte_) {
		return 0xff & OSBase.trap(byte_, 15032492715L);
	}
	public static int TxtCharAttr(int char_) {
		return (char) OSBase.trap(char_, 10737590955L);
	}
	public static int TxtCharXAttr(int char_) {
		return (char) OSBase.trap(char_, 10737656491L);
	}
	public static int TxtCharSize(int char_) {
		return (char) OSBase.trap(char_, 10737722027L);
	}
	public static int TxtCharWidth(int char_) {
		return (short) OSBase.trap(char_,10738901675L);
	}
	public static int TxtGetPreviousChar(CharPtr str, int offset, Int16Ptr charSize) {
		return (char) OSBase.trap(str.pointer, offset, charSize.pointer, 92342166187L);
	}
	public static int TxtGetNextChar(CharPtr str, int offset, Int16Ptr charSize) {
		return (char)OSBase.trap(str.pointer, offset, charSize.pointer, 92342231723L);
	}
	public static int TxtGetChar(CharPtr str, int offset) {
		return (char) OSBase.trap(str.pointer, offset,23622820523L);
	}
	public static int TxtSetNextChar(CharPtr str, int offset, int char_) {
		return (char)OSBase.trap(str.pointer,offset, char_,96637330091L);
	}

	public static int TxtReplaceStr(CharPtr io_strP, int maxReplaceLen, CharPtr replaceStrP, int iInsStart) {
		return (char)OSBase.trap(io_strP.pointer, maxReplaceLen, replaceStrP.pointer, iInsStart,440234975915L);
	}

	public static CharPtr TxtParamString(CharPtr templateStrP, CharPtr param0StrP, CharPtr param1StrP, CharPtr param2StrP,	CharPtr param3StrP) {
		return new CharPtr(OSBase.trap(templateStrP.pointer, param0StrP.pointer, param1StrP.pointer, param2StrP.pointer, param3StrP.pointer, 1464585593515L));
	}
	public static int TxtCharBounds(CharPtr charsP, int iForOffset, Int32Ptr uStartPosition, Int32Ptr uNextPosition) {
		return (char) OSBase.trap(charsP.pointer, iForOffset, uStartPosition.pointer, uNextPosition.pointer, 367220335275L);
	}
	public static int TxtGetTruncationOffset(CharPtr charsP, int width) {
		// Full int result.
		return OSBase.trap(charsP.pointer, width, 23623869099L);
	}
	public static int TxtFindString(CharPtr str, CharPtr strSub,Int32Ptr strOffset,Int16Ptr strSubLength) {
		return 0xff & OSBase.trap(str.pointer,strSub.pointer,strOffset.pointer,strSubLength.pointer,367220466347L);
	}
	public static int TxtWordBounds(CharPtr charsP, int iForOffset, int wordBoundChars, Int32Ptr uStartPosition, Int32Ptr uNextPosition) {
		return 0xff & OSBase.trap(charsP.pointer, iForOffset, wordBoundChars, uStartPosition.pointer, uNextPosition.pointer, 1466732225195L);
	}

	public static int TxtCharEncoding(int iForChar) {
		return 0xff & OSBase.trap(iForChar, 10738377387L);
	}
	public static int TxtStrEncoding(CharPtr pStr) {
		return 0xff & OSBase.trap(pStr.pointer, 6443475627L);
	}
	public static int TxtMaxEncoding(int encoding, int charAttrPtr) {
		// Both arguments are shifted left eight bits.
		return 0xff & OSBase.trap(encoding << 8, charAttrPtr << 8, 45098312363L);
	}
	public static CharPtr TxtEncodingName(int encoding) {
		// encoding is shifted left eight bits; the name comes back as a CharPtr.
		return new CharPtr(OSBase.trap(encoding << 8, 8591024811L));
	}
	public static int TxtTransliterate(CharPtr srcP, int srcLen, CharPtr dstP,	Int16Ptr dstLenP, int encoding) {
		return (char) OSBase.trap(srcP.pointer, srcLen, dstP.pointer, dstLenP.pointer, encoding, 1745905427115L);
	}

	public static int TxtCharIsValid(int char_) {
		return 0xff & OSBase.trap(char_, 10738705067L);
	}
	public static int TxtCaselessCompare(CharPtr s1, int s1Len, Int16Ptr s1MatchLen,CharPtr s2, int s2Len, Int16Ptr s2MatchLen) {
		// (short) keeps the sign.
		return (short) OSBase.trap(s1.pointer, s1Len, s1MatchLen.pointer, s2.pointer, s2Len, s2MatchLen.pointer, 6981470757547L);
	}
	public static int TxtCompare(CharPtr s1, int s1Len, Int16Ptr s1MatchLen, CharPtr s2, int s2Len,Int16Ptr s2MatchLen) {
		return (short) OSBase.trap(s1.pointer, s1Len , s1MatchLen.pointer , s2.pointer , s2Len , s2MatchLen.pointer , 6981470692011L);
	}

	public static int TsmGetFepMode(TsmFepStatusType pStatus) {
		return (char) OSBase.trap(pStatus.pointer, 6442492846L);
	}
	public static int TsmSetFepMode(TsmFepStatusType pStatus, int mode) {
		return (char) OSBase.trap(pStatus.pointer, mode, 27917394862L);
	}

	public static int TimInit() { return (char) OSBase.trap(2147524856L); }
	
	/**
	 * Full int.
	 */
	public static int TimGetSeconds() { return OSBase.trap(2147524853L); }
	
	public static void TimSetSeconds(int seconds) { OSBase.trap(seconds, 4295008502L); }
	
	public static int TimGetTicks() { return OSBase.trap(2147524855L); }
	
	public static void AbtShowAbout(int creator) { OSBase.trap(creator, 4295008943L); }
	
	public static void FldCopy(FieldType field) { OSBase.trap(field.pointer, 4295008563L); }
	public static void FldCut(FieldType field) { OSBase.trap(field.pointer, 4295008564L); }
	public static void FldDrawField(FieldType field) { OSBase.trap(field.pointer, 4295008565L); }
	public static void FldEraseField(FieldType field) { OSBase.trap(field.pointer, 4295008566L); }
	public static void FldFreeMemory(FieldType field) { OSBase.trap(field.pointer, 4295008567L); }
	public static void FldGetBounds(FieldType field, RectangleType rect) { OSBase.trap(field.pointer, rect.pointer, 21474877752L); }
	public static int FldGetFont(FieldType field) { return 0xff & OSBase.trap(field.pointer, 6442492224L); }
	public static void FldGetSelection(FieldType field, Int16Ptr startPosition, Int16Ptr endPosition) { OSBase.trap(field.pointer, startPosition.pointer, endPosition.pointer, 90194354490L); }
	public static MemHand FldGetTextHandle(FieldType field) { return new MemHand(OSBase.trap(field.pointer, 4295008595L)); }
	public static CharPtr FldGetTextPtr(FieldType field) { return new CharPtr(OSBase.trap(field.pointer, 4295008569L)); }
	public static int FldHandleEvent(FieldType field, EventType eventP) { return 0xff & OSBase.trap(field.pointer, eventP.pointer,23622361403L); }
	public static void FldPaste(FieldType field) { OSBase.trap(field.pointer, 4295008572L); }
	public static void FldRecalculateField(FieldType field, int changeHeight) { OSBase.trap(field.pointer, changeHeight,30064812349L); }
	public static void FldSetBounds(FieldType field, RectangleType rect) { OSBase.trap(field.pointer, rect.pointer, 21474877758L);}
	/**
	 * font is shifted left eight bits.
	 */
	public static void FldSetFont(FieldType field, int font) { OSBase.trap(field.pointer, font << 8, 25769845057L); }
	/**
	 * Four arguments: field, handle, offset, size.
	 */
	public static void FldSetText(FieldType field, MemHand textHandle, int offset, int size) {  OSBase.trap(field.pointer,textHandle.pointer,offset,size,386547097919L); }
	public static void FldSetTextHandle(FieldType field, MemHand textHandle) {  OSBase.trap(field.pointer, textHandle.pointer, 21474877784L); }
	public static void FldSetTextPtr(FieldType field, CharPtr text) {  OSBase.trap(field.pointer, text.pointer,21474877785L); }
	public static void FldSetUsable(FieldType field, int usable) { OSBase.trap(field.pointer, usable,30064812380L); }

	public static void FldSetSelection(FieldType field, int startPosition, int endPosition) { OSBase.trap(field.pointer, startPosition, endPosition, 111669190978L); }
	public static void FldGrabFocus(FieldType field) { OSBase.trap(field.pointer, 4295008579L); }
	public static void FldReleaseFocus(FieldType field) { OSBase.trap(field.pointer, 4295008580L); }
	public static int FldGetInsPtPosition(FieldType field) { return (char)OSBase.trap(field.pointer, 6442492229L); }
	public static void FldSetInsPtPosition(FieldType field, int position) { OSBase.trap(field.pointer, position, 25769845062L); }
	public static void FldSetInsertionPoint(FieldType field, int position) { OSBase.trap(field.pointer,position,25769845506L); }
	public static int FldGetScrollPosition(FieldType field) { return (char) OSBase.trap(field.pointer, 6442492232L); }
	public static void FldSetScrollPosition(FieldType field, int position) { OSBase.trap(field.pointer, position, 25769845063L); }
	public static void FldGetScrollValues(FieldType field, Int16Ptr scrollPosition,	Int16Ptr textHeight, Int16Ptr fieldHeight) { OSBase.trap(field.pointer,scrollPosition.pointer,textHeight.pointer,fieldHeight.pointer,365072261850L); } 
	
	public static int FldGetTextLength(FieldType field) { return (char) OSBase.trap(field.pointer, 6442492235L);  }
	/**
	 * direction is shifted left eight bits.
	 */
	public static void FldScrollField(FieldType field, int linesToScroll, int direction) { OSBase.trap(field.pointer, linesToScroll, direction << 8, 111669190988L); }
	public static int FldScrollable(FieldType field, int direction) { return 0xff & OSBase.trap(field.pointer, direction << 8, 27917328717L); }
	public static int FldGetVisibleLines(FieldType field) {  return (char) OSBase.trap(field.pointer, 6442492238L); }
	public static int FldGetTextHeight(FieldType field) { return (char) OSBase.trap(field.pointer, 6442492233L); }  
	public static int FldCalcFieldHeight(CharPtr chars, int maxWidth) {  return (char) OSBase.trap(chars.pointer, maxWidth,27917328722L); }
	public static int FldWordWrap(CharPtr chars, int maxWidth) {  return (char) OSBase.trap(chars.pointer, maxWidth,27917328726L); }
	public static void FldCompactText(FieldType field) { OSBase.trap(field.pointer, 4295008596L); }
	public static int FldDirty(FieldType field) { return 0xff & OSBase.trap(field.pointer, 6442492245L); } 
	public static void FldSetDirty(FieldType field, int dirty) { OSBase.trap(field.pointer, dirty, 30064812384L); }
	public static int FldGetMaxChars(FieldType field) { return (char)OSBase.trap(field.pointer, 6442492250L); }
	public static void FldSetMaxChars(FieldType field, int maxChars) { OSBase.trap(field.pointer, maxChars, 25769845083L); }
	
	public static int FldInsert(FieldType field, CharPtr insertChars, int insertLen) {  return 0xff & OSBase.trap(field.pointer,insertChars.pointer, insertLen,96636805469L); }
	public static void FldDelete(FieldType field, int start, int end) { OSBase.trap(field.pointer, start, end, 111669191006L); }
	public static void FldUndo(FieldType field) {  OSBase.trap(field.pointer, 4295008607L); }
    
	public static int FldGetTextAllocatedSize(FieldType field) {  return (char)OSBase.trap( field.pointer , 6442492234L); }
	public static void FldSetTextAllocatedSize(FieldType field, int allocatedSize) {  OSBase.trap(field.pointer,allocatedSize, 25769845079L); }

	public static void FldGetAttributes(FieldType field,FieldAttrType attrP) {  OSBase.trap(field.pointer,attrP.pointer, 21474877775L); }
	public static void FldSetAttributes(FieldType field, FieldAttrType attrP) {  OSBase.trap(field.pointer,attrP.pointer, 21474877776L); }
	public static void FldSendChangeNotification(FieldType field) {  OSBase.trap(field.pointer,4295008593L);}
	public static void FldSendHeightChangeNotification(FieldType field, int pos, int numLines) {  OSBase.trap(field.pointer, pos, numLines, 111669191009L); }
	public static int FldMakeFullyVisible(FieldType field) {  return 0xff & OSBase.trap(field.pointer, 6442492258L); }
	public static int FldGetNumberOfBlankLines(FieldType field) {  return (char)OSBase.trap(field.pointer, 6442492648L); }  
	public static FieldType FldNewField(PtrPtr formPP, int id, int x, int y, int width, int height, int fontID, int editable, int underlined, int singleLine, int dynamicSize, int left, int rightAnchored, int maxChars, int autoShift, int hasScrollBar) { 
		// fontID and rightAnchored are shifted left eight bits; the other fourteen arguments pass
		// unchanged, sixteen in all before the descriptor.
		return new FieldType(OSBase.trap(formPP.pointer, id, x, y, width, height, fontID << 8, editable, underlined, singleLine, dynamicSize, left, rightAnchored << 8, maxChars, autoShift, hasScrollBar, 7685955434888340269L));
	}
	public static void CtlDrawControl(ControlType controlP) { OSBase.trap(controlP.pointer,4295008525L); }
	public static void CtlEraseControl(ControlType controlP) { OSBase.trap(controlP.pointer,4295008526L); }
	public static void CtlHideControl(ControlType controlP) { OSBase.trap(controlP.pointer,4295008527L); }
	public static void CtlShowControl(ControlType controlP) { OSBase.trap(controlP.pointer,4295008528L); }
	public static int CtlEnabled(ControlType controlP) { return 0xff & OSBase.trap(controlP.pointer,6442492185L); }
	public static void CtlSetEnabled(ControlType controlP, int enabled) { OSBase.trap(controlP.pointer,enabled, 30064812311L); }
	public static void CtlSetUsable(ControlType controlP, int usable) { OSBase.trap(controlP.pointer,usable, 30064812312L); }
	/**
	 * (short) keeps the value signed.
	 */
	public static int CtlGetValue(ControlType controlP) { return (short)OSBase.trap(controlP.pointer,6442492177L); }
	public static void CtlSetValue(ControlType controlP,int value) { OSBase.trap(controlP.pointer,value,25769845010L); }
	public static CharPtr CtlGetLabel(ControlType controlP) { return new CharPtr(OSBase.trap(controlP.pointer, 4295008531L)); }
	public static void CtlSetLabel(ControlType controlP, CharPtr labelP) {  OSBase.trap(controlP.pointer,labelP.pointer,21474877716L); }
	public static void CtlSetGraphics(ControlType controlP, int bitmapID, int selectedBitmapID) {  OSBase.trap(controlP.pointer, bitmapID, selectedBitmapID, 111669191641L); }
	public static void CtlSetSliderValues(ControlType controlP, Int16Ptr minValueP, Int16Ptr maxValueP,	Int16Ptr pageSizeP, Int16Ptr valueP) {  OSBase.trap(controlP.pointer,minValueP.pointer,maxValueP.pointer, pageSizeP.pointer,valueP.pointer,1464583889883L); }
	public static void CtlGetSliderValues(ControlType controlP, Int16Ptr minValueP, Int16Ptr maxValueP,	Int16Ptr pageSizeP, Int16Ptr valueP) {  OSBase.trap(controlP.pointer,minValueP.pointer,maxValueP.pointer, pageSizeP.pointer,valueP.pointer,1464583889882L); }
	public static void CtlHitControl(ControlType controlP) {  OSBase.trap(controlP.pointer,4295008534L); }
	public static int CtlHandleEvent(ControlType controlP, EventType pEvent) {  return 0xff & OSBase.trap(controlP.pointer,pEvent.pointer,23622361365L); }
	public static int CtlValidatePointer(ControlType controlP) {  return 0xff & OSBase.trap(controlP.pointer,6442492712L); }
	public static ControlType CtlNewControl(PtrPtr formPP, int id, int type, CharPtr titleP, int x, int y, int width, int height, int fontID, int group, int leftAnchor) {  
		 // type and fontID are shifted left eight bits.
		 return new ControlType(OSBase.trap(formPP.pointer, id, type << 8, titleP.pointer, x, y, width, height, fontID << 8, group, leftAnchor,7435649246339884L)); 
	}
	
	public static GraphicControlType CtlNewGraphicControl(PtrPtr formPP, int id, int type, int x, int y, int width, int height, int bitmapID, int selectedBitmapID, int group, int leftAnchor) {  
		// type is shifted left eight bits.
		return new GraphicControlType(OSBase.trap(formPP.pointer, id, type << 8, x, y, width, height, bitmapID, selectedBitmapID, group, leftAnchor,7506017990517673L));
	}	
	public static SliderControlType CtlNewSliderControl(PtrPtr formPP, int id, int type, int x, int y, int width, int height, int minValue, int maxValue, int pageSize, int value, int group, int leftAnchor) {  
	   return new SliderControlType(OSBase.trap(formPP.pointer, id, type << 8, x, y, width, height, minValue, maxValue, pageSize, value, group, leftAnchor,120095987199943644L)); 
	}
	public static void LstDrawList(ListType listP) {  OSBase.trap(listP.pointer,4295008689L); }
	public static void LstEraseList(ListType listP) {  OSBase.trap(listP.pointer,4295008690L); }
	/**
	 * (short), so a -1 result stays -1.
	 */
	public static int LstGetSelection(ListType listP) { return (short)OSBase.trap(listP.pointer,6442492339L); }
	public static CharPtr LstGetSelectionText(ListType listP, int itemNum) {  return new CharPtr(OSBase.trap(listP.pointer, itemNum,25769845172L)); }
	public static int LstHandleEvent(ListType listP, EventType pEvent) {  return 0xff & OSBase.trap(listP.pointer, pEvent.pointer,23622361525L); }
	public static void LstSetHeight(ListType listP, int visibleItems) {  OSBase.trap(listP.pointer,visibleItems,25769845174L); }
	public static void LstSetPosition(ListType listP, int x, int y) { OSBase.trap(listP.pointer, x, y, 111669191100L); }
	public static void LstSetSelection(ListType listP, int itemNum) {  OSBase.trap(listP.pointer, itemNum, 25769845175L); }
	/**
	 * itemsText passes by address.
	 */
	public static void LstSetListChoices(ListType listP, PtrPtr itemsText,	int numItems) {  OSBase.trap(listP.pointer, itemsText.pointer,numItems,94489321912L); }
	public static void LstSetDrawFunction(ListType listP, Callback func) {  OSBase.trap(listP.pointer,func.pointer, 21474877872L); }

	public static void LstSetTopItem(ListType listP, int itemNum) {  OSBase.trap(listP.pointer, itemNum, 25769845429L); }
	public static void LstMakeItemVisible(ListType listP, int itemNum) { OSBase.trap(listP.pointer, itemNum, 25769845177L); }
	public static int LstGetNumberOfItems(ListType listP) {  return (short)OSBase.trap(listP.pointer, 6442492346L); }
	
	public static int LstPopupList(ListType listP) {  return (short)OSBase.trap(listP.pointer, 6442492347L); }
	public static int LstScrollList(ListType listP, int direction,	int itemCount) {  return 0xff & OSBase.trap(listP.pointer, direction << 8, itemCount, 113816675067L); }
	public static int LstGetVisibleItems(ListType listP) {  return (short)OSBase.trap(listP.pointer, 6442492671L); }
	
	/**
	 * Returns a (char) status, not a ListType.
	 */
	public static int LstNewList(PtrPtr formPP, int id, int x, int y, int width, int height, int fontID, int numItems, int cursorXOffset) {  return (char)OSBase.trap(formPP.pointer, id, x, y, width, height, fontID << 8, numItems, cursorXOffset, 469124245398318L); }
	public static void SclGetScrollBar(ScrollBarType pScrollBar, Int16Ptr valueP, Int16Ptr minP, Int16Ptr maxP,	Int16Ptr pageSizeP) {  OSBase.trap(pScrollBar.pointer,valueP.pointer,minP.pointer,maxP.pointer,pageSizeP.pointer,1464583889639L); }
	public static void SclSetScrollBar(ScrollBarType pScrollBar, int value, int min, int max,	int pageSize) {  OSBase.trap(pScrollBar.pointer,value,min,max,pageSize,1829656109750L); }
	public static void SclDrawScrollBar(ScrollBarType pScrollBar) {  OSBase.trap(pScrollBar.pointer,4295008951L); }
	public static int SclHandleEvent(ScrollBarType pScrollBar, EventType pEvent) {  return 0xff & OSBase.trap(pScrollBar.pointer,pEvent.pointer, 23622361784L); }

	public static void TblDrawTable(TableType tableP) {  OSBase.trap(tableP.pointer,4295008714L); }
	public static void TblRedrawTable(TableType tableP) {  OSBase.trap(tableP.pointer,4295008741L); }
	public static void TblEraseTable(TableType tableP) {  OSBase.trap(tableP.pointer,4295008715L); }
	public static int TblHandleEvent(TableType tableP, EventType pEvent) {  return 0xff & OSBase.trap(tableP.pointer, pEvent.pointer, 23622361548L); }

/**
 * Every wrapper forwards its arguments to trap in declared order, adds one fixed selector constant
 * as the last argument, and then narrows the result to the width the method returns. Reading
 * .pointer on a null wrapper argument throws NullPointerException before trap is reached, so no
 * method here accepts a null object.
 */
	// PalmOS wrapper methods
/**
 * TblGetItemBounds()
 */
static public void TblGetItemBounds(final TableType table, final int row, final int column, final RectangleType bounds) {
	trap(table.pointer, row, column, bounds.pointer, 450971607501L);
}

/**
 * TblSelectItem()
 */
static public void TblSelectItem(final TableType table, final int row, final int column) {
	trap(table.pointer, row, column, 111669191118L);
}

/**
 * TblGetItemInt()
 */
static public int TblGetItemInt(final TableType table, final int row, final int column) {
	return (short)trap(table.pointer, row, column, 113816674767L);
}

/**
 * TblSetItemInt()
 */
static public void TblSetItemInt(final TableType table, final int row, final int column, final int value) {
	trap(table.pointer, row, column, value, 455266574800L);
}

/**
 * TblSetItemPtr()
 */
static public void TblSetItemPtr(final TableType table, final int row, final int column, final MemPtr ptr) {
	trap(table.pointer, row, column, ptr.pointer, 450971607534L);
}

/**
 * TblSetItemStyle()
 */
static public void TblSetItemStyle(final TableType table, final int row, final int column, final int style) {
	// style is shifted left eight bits.
	trap(table.pointer, row, column, style << 8, 455266574801L);
}

/**
 * TblUnhighlightSelection()
 */
static public void TblUnhighlightSelection(final TableType table) {
	trap(table.pointer, 4295008722L);
}

/**
 * TblRowUsable()
 */
static public int TblRowUsable(final TableType table, final int row) {
	return (0x000000FF & trap(table.pointer, row, 27917328870L));
}

/**
 * TblSetRowUsable()
 */
static public void TblSetRowUsable(final TableType table, final int row, final int usable) {
	trap(table.pointer, row, usable, 115964158419L);
}

/**
 * TblGetLastUsableRow()
 */
static public int TblGetLastUsableRow(final TableType table) {
	return (short)trap(table.pointer, 6442492400L);
}

/**
 * TblSetColumnUsable()
 */
static public void TblSetColumnUsable(final TableType table, final int column, final int usable) {
	trap(table.pointer, column, usable, 115964158442L);
}

/**
 * TblSetRowSelectable()
 */
static public void TblSetRowSelectable(final TableType table, final int row, final int selectable) {
	trap(table.pointer, row, selectable, 115964158422L);
}

/**
 * TblRowSelectable()
 */
static public int TblRowSelectable(final TableType table, final int row) {
	return (0x000000FF & trap(table.pointer, row, 27917328855L));
}

/**
 * TblGetNumberOfRows()
 */
static public int TblGetNumberOfRows(final TableType table) {
	return (short)trap(table.pointer, 6442492372L);
}

/**
 * TblSetCustomDrawProcedure()
 */
static public void TblSetCustomDrawProcedure(final TableType table, final int column, final Callback procPtr) {
	trap(table.pointer, column, procPtr.pointer, 107374223829L);
}

/**
 * TblSetLoadDataProcedure()
 */
static public void TblSetLoadDataProcedure(final TableType table, final int column, final Callback procPtr) {
	trap(table.pointer, column, procPtr.pointer, 107374223832L);
}

/**
 * TblSetSaveDataProcedure()
 */
static public void TblSetSaveDataProcedure(final TableType table, final int column, final Callback procPtr) {
	trap(table.pointer, column, procPtr.pointer, 107374223833L);
}

/**
 * TblGetBounds()
 */
static public void TblGetBounds(final TableType table, final RectangleType rect) {
	trap(table.pointer, rect.pointer, 21474877914L);
}

/**
 * TblSetBounds()
 */
static public void TblSetBounds(final TableType table, final RectangleType rect) {
	trap(table.pointer, rect.pointer, 21474878188L);
}

/**
 * TblGetRowHeight()
 */
static public int TblGetRowHeight(final TableType table, final int row) {
	return (short)trap(table.pointer, row, 27917328875L);
}

/**
 * TblSetRowHeight()
 */
static public void TblSetRowHeight(final TableType table, final int row, final int height) {
	trap(table.pointer, row, height, 111669191131L);
}

/**
 * TblGetColumnWidth()
 */
static public int TblGetColumnWidth(final TableType table, final int column) {
	return (short)trap(table.pointer, column, 27917328860L);
}

/**
 * TblSetColumnWidth()
 */
static public void TblSetColumnWidth(final TableType table, final int column, final int width) {
	trap(table.pointer, column, width, 111669191148L);
}

/**
 * TblGetColumnSpacing()
 */
static public int TblGetColumnSpacing(final TableType table, final int column) {
	return (short)trap(table.pointer, column, 27917328881L);
}

/**
 * TblSetColumnSpacing()
 */
static public void TblSetColumnSpacing(final TableType table, final int column, final int spacing) {
	trap(table.pointer, column, spacing, 111669191157L);
}

/**
 * TblFindRowID()
 */
static public int TblFindRowID(final TableType table, final int id, final Int16Ptr rowP) {
	return (0x000000FF & trap(table.pointer, id, rowP.pointer, 109521707503L));
}

/**
 * TblFindRowData()
 */
static public int TblFindRowData(final TableType table, final int data, final Int16Ptr rowP) {
	return (0x000000FF & trap(table.pointer, data, rowP.pointer, 92341838322L));
}

/**
 * TblGetRowID()
 */
static public int TblGetRowID(final TableType table, final int row) {
	return (char)trap(table.pointer, row, 27917328861L);
}

/**
 * TblSetRowID()
 */
static public void TblSetRowID(final TableType table, final int row, final int id) {
	trap(table.pointer, row, id, 111669191134L);
}

/**
 * TblGetRowData()
 */
static public int TblGetRowData(final TableType table, final int row) {
	// Full int.
	return trap(table.pointer, row, 27917328883L);
}

/**
 * TblSetRowData()
 */
static public void TblSetRowData(final TableType table, final int row, final int data) {
	trap(table.pointer, row, data, 107374223860L);
}

/**
 * TblRowInvalid()
 */
static public int TblRowInvalid(final TableType table, final int row) {
	return (0x000000FF & trap(table.pointer, row, 27917328868L));
}

/**
 * TblMarkRowInvalid()
 */
static public void TblMarkRowInvalid(final TableType table, final int row) {
	trap(table.pointer, row, 25769845215L);
}

/**
 * TblMarkTableInvalid()
 */
static public void TblMarkTableInvalid(final TableType table) {
	trap(table.pointer, 4295008736L);
}

/**
 * TblGetSelection()
 */
static public int TblGetSelection(final TableType table, final Int16Ptr rowP, final Int16Ptr columnP) {
	return (0x000000FF & trap(table.pointer, rowP.pointer, columnP.pointer, 92341838305L));
}

/**
 * TblInsertRow()
 */
static public void TblInsertRow(final TableType table, final int row) {
	trap(table.pointer, row, 25769845218L);
}

/**
 * TblRemoveRow()
 */
static public void TblRemoveRow(final TableType table, final int row) {
	trap(table.pointer, row, 25769845219L);
}

/**
 * TblReleaseFocus()
 */
static public void TblReleaseFocus(final TableType table) {
	trap(table.pointer, 4295008743L);
}

/**
 * TblEditing()
 */
static public int TblEditing(final TableType table) {
	return (0x000000FF & trap(table.pointer, 6442492392L));
}

/**
 * TblGetCurrentField()
 */
static public FieldType TblGetCurrentField(final TableType table) {
	return new FieldType(trap(table.pointer, 4295008745L));
}

/**
 * TblGrabFocus()
 */
static public void TblGrabFocus(final TableType table, final int row, final int column) {
	trap(table.pointer, row, column, 111669191149L);
}

/**
 * TblSetColumnEditIndicator()
 */
static public void TblSetColumnEditIndicator(final TableType table, final int column, final int editIndicator) {
	trap(table.pointer, column, editIndicator, 115964158680L);
}

/**
 * TblSetRowStaticHeight()
 */
static public void TblSetRowStaticHeight(final TableType table, final int row, final int height) {
	trap(table.pointer, row, height, 115964158693L);
}

/**
 * TblHasScrollBar()
 */
static public void TblHasScrollBar(final TableType table, final int hasScrollBar) {
	trap(table.pointer, hasScrollBar, 30064812774L);
}

/**
 * TblGetItemFont()
 */
static public int TblGetItemFont(final TableType table, final int row, final int column) {
	return (0x000000FF & trap(table.pointer, row, column, 113816675102L));
}

/**
 * TblSetItemFont()
 */
static public void TblSetItemFont(final TableType table, final int row, final int column, final int fontId) {
	// fontId is shifted left eight bits.
	trap(table.pointer, row, column, fontId << 8, 455266575135L);
}

/**
 * TblGetItemPtr()
 */
static public MemPtr TblGetItemPtr(final TableType table, final int row, final int column) {
	return new MemPtr(trap(table.pointer, row, column, 111669191594L));
}

/**
 * TblRowMasked()
 */
static public int TblRowMasked(final TableType table, final int row) {
	return (0x000000FF & trap(table.pointer, row, 27917329362L));
}

/**
 * TblSetRowMasked()
 */
static public void TblSetRowMasked(final TableType table, final int row, final int masked) {
	trap(table.pointer, row, masked, 115964158929L);
}

/**
 * TblSetColumnMasked()
 */
static public void TblSetColumnMasked(final TableType table, final int column, final int masked) {
	trap(table.pointer, column, masked, 115964158928L);
}

/**
 * FrmInitForm()
 */
static public FormType FrmInitForm(final int rsrcID) {
	return new FormType(trap(rsrcID, 8589975919L));
}

/**
 * FrmDeleteForm()
 */
static public void FrmDeleteForm(final FormType formP) {
	trap(formP.pointer, 4295008624L);
}

/**
 * FrmDrawForm()
 */
static public void FrmDrawForm(final FormType formP) {
	trap(formP.pointer, 4295008625L);
}

/**
 * FrmEraseForm()
 */
static public void FrmEraseForm(final FormType formP) {
	trap(formP.pointer, 4295008626L);
}

/**
 * FrmGetActiveForm()
 */
static public FormType FrmGetActiveForm() {
	return new FormType(trap(41331L));
}

/**
 * FrmSetActiveForm()
 */
static public void FrmSetActiveForm(final FormType formP) {
	trap(formP.pointer, 4295008628L);
}

/**
 * FrmGetActiveFormID()
 */
static public int FrmGetActiveFormID() {
	return (char)trap(2147524981L);
}

/**
 * FrmGetUserModifiedState()
 */
static public int FrmGetUserModifiedState(final FormType formP) {
	return (0x000000FF & trap(formP.pointer, 6442492278L));
}

/**
 * FrmSetNotUserModified()
 */
static public void FrmSetNotUserModified(final FormType formP) {
	trap(formP.pointer, 4295008631L);
}

/**
 * FrmGetFocus()
 */
static public int FrmGetFocus(final FormType formP) {
	return (char)trap(formP.pointer, 6442492280L);
}

/**
 * FrmSetFocus()
 */
static public void FrmSetFocus(final FormType formP, final int fieldIndex) {
	trap(formP.pointer, fieldIndex, 25769845113L);
}

/**
 * FrmHandleEvent()
 */
static public int FrmHandleEvent(final FormType formP, final EventType eventP) {
	return (0x000000FF & trap(formP.pointer, eventP.pointer, 23622361466L));
}

/**
 * FrmGetFormBounds()
 */
static public void FrmGetFormBounds(final FormType formP, final RectangleType rP) {
	trap(formP.pointer, rP.pointer, 21474877819L);
}

/**
 * FrmGetWindowHandle()
 */
static public WindowType FrmGetWindowHandle(final FormType formP) {
	return new WindowType(trap(formP.pointer, 4295008636L));
}

/**
 * FrmGetFormId()
 */
static public int FrmGetFormId(final FormType formP) {
	return (char)trap(formP.pointer, 6442492285L);
}

/**
 * FrmGetFormPtr()
 */
static public FormType FrmGetFormPtr(final int formId) {
	return new FormType(trap(formId, 8589975934L));
}

/**
 * FrmGetFirstForm()
 */
static public FormType FrmGetFirstForm() {
	return new FormType(trap(41367L));
}

/**
 * FrmGetNumberOfObjects()
 */
static public int FrmGetNumberOfObjects(final FormType formP) {
	return (char)trap(formP.pointer, 6442492287L);
}

/**
 * FrmGetObjectIndex()
 */
static public int FrmGetObjectIndex(final FormType formP, final int objId) {
	return (char)trap(formP.pointer, objId, 27917328768L);
}

/**
 * FrmGetObjectId()
 */
static public int FrmGetObjectId(final FormType formP, final int objIndex) {
	return (char)trap(formP.pointer, objIndex, 27917328769L);
}

/**
 * FrmGetObjectType()
 */
static public int FrmGetObjectType(final FormType formP, final int objIndex) {
	return (0x000000FF & trap(formP.pointer, objIndex, 27917328770L));
}

/**
 * FrmGetObjectPtr()
 */
static public MemPtr FrmGetObjectPtr(final FormType formP, final int objIndex) {
	return new MemPtr(trap(formP.pointer, objIndex, 25769845123L));
}

/**
 * FrmGetObjectBounds()
 */
static public void FrmGetObjectBounds(final FormType formP, final int objIndex, final RectangleType rP) {
	trap(formP.pointer, objIndex, rP.pointer, 107374223769L);
}

/**
 * FrmHideObject()
 */
static public void FrmHideObject(final FormType formP, final int objIndex) {
	trap(formP.pointer, objIndex, 25769845124L);
}

/**
 * FrmShowObject()
 */
static public void FrmShowObject(final FormType formP, final int objIndex) {
	trap(formP.pointer, objIndex, 25769845125L);
}

/**
 * FrmGetObjectPosition()
 */
static public void FrmGetObjectPosition(final FormType formP, final int objIndex, final Int16Ptr xP, final Int16Ptr yP) {
	trap(formP.pointer, objIndex, xP.pointer, yP.pointer, 433791738246L);
}

/**
 * FrmSetObjectPosition()
 */
static public void FrmSetObjectPosition(final FormType formP, final int objIndex, final int x, final int y) {
	trap(formP.pointer, objIndex, x, y, 455266574727L);
}

/**
 * FrmSetObjectBounds()
 */
static public void FrmSetObjectBounds(final FormType formP, final int objIndex, final RectangleType rP) {
	trap(formP.pointer, objIndex, rP.pointer, 107374224131L);
}

/**
 * FrmGetControlValue()
 */
static public int FrmGetControlValue(final FormType formP, final int objIndex) {
	// (short) keeps the control value signed.
	return (short)trap(formP.pointer, objIndex, 27917328776L);
}

/**
 * FrmSetControlValue()
 */
static public void FrmSetControlValue(final FormType formP, final int objIndex, final int newValue) {
	trap(formP.pointer, objIndex, newValue, 111669191049L);
}

/**
 * FrmGetControlGroupSelection()
 */
static public int FrmGetControlGroupSelection(final FormType formP, final int groupNum) {
	return (char)trap(formP.pointer, groupNum, 32212296074L);
}

/**
 * FrmSetControlGroupSelection()
 */
static public void FrmSetControlGroupSelection(final FormType formP, final int groupNum, final int controlID) {
	trap(formP.pointer, groupNum, controlID, 128849060235L);
}

/**
 * FrmCopyLabel()
 */
static public void FrmCopyLabel(final FormType formP, final int labelID, final CharPtr newLabel) {
	trap(formP.pointer, labelID, newLabel.pointer, 107374223756L);
}

/**
 * FrmGetLabel()
 */
static public CharPtr FrmGetLabel(final FormType formP, final int labelID) {
	return new CharPtr(trap(formP.pointer, labelID, 25769845134L));
}

/**
 * FrmSetCategoryLabel()
 */
static public void FrmSetCategoryLabel(final FormType formP, final int objIndex, final CharPtr newLabel) {
	trap(formP.pointer, objIndex, newLabel.pointer, 107374223759L);
}

/**
 * FrmGetTitle()
 */
static public CharPtr FrmGetTitle(final FormType formP) {
	return new CharPtr(trap(formP.pointer, 4295008656L));
}

/**
 * FrmSetTitle()
 */
static public void FrmSetTitle(final FormType formP, final CharPtr newTitle) {
	trap(formP.pointer, newTitle.pointer, 21474877841L);
}

/**
 * FrmCopyTitle()
 */
static public void FrmCopyTitle(final FormType formP, final CharPtr newTitle) {
	trap(formP.pointer, newTitle.pointer, 21474877850L);
}

/**
 * FrmGetGadgetData()
 */
static public MemPtr FrmGetGadgetData(final FormType formP, final int objIndex) {
	return new MemPtr(trap(formP.pointer, objIndex, 25769845155L));
}

/**
 * FrmSetGadgetData()
 */
static public void FrmSetGadgetData(final FormType formP, final int objIndex, final MemPtr data) {
	trap(formP.pointer, objIndex, data.pointer, 107374223780L);
}

/**
 * FrmSetGadgetHandler()
 */
static public void FrmSetGadgetHandler(final FormType formP, final int objIndex, final Callback attrP) {
	trap(formP.pointer, objIndex, attrP.pointer, 107374224344L);
}

/**
 * FrmDoDialog()
 */
static public int FrmDoDialog(final FormType formP) {
	return (char)trap(formP.pointer, 6442492307L);
}

/**
 * FrmAlert()
 */
static public int FrmAlert(final int alertId) {
	return (char)trap(alertId, 10737459602L);
}

/**
 * FrmCustomAlert()
 */
static public int FrmCustomAlert(final int alertID, final CharPtr s1P, final CharPtr s2P, final CharPtr s3P) {
	return (char)trap(alertID, s1P.pointer, s2P.pointer, s3P.pointer, 642097652116L);
}

/**
 * FrmHelp()
 */
static public void FrmHelp(final int helpMsgId) {
	trap(helpMsgId, 8589975957L);
}

/**
 * FrmUpdateScrollers()
 */
static public void FrmUpdateScrollers(final FormType formP, final int upIndex, final int downIndex, final int scrollableFlag, final int vScrollable) {
	trap(formP.pointer, upIndex, downIndex, scrollableFlag, vScrollable, 1851130945942L);
}

/**
 * FrmVisible()
 */
static public int FrmVisible(final FormType formP) {
	return (0x000000FF & trap(formP.pointer, 6442492312L));
}

/**
 * FrmSetEventHandler()
 */
static public void FrmSetEventHandler(final FormType formP, final Callback handler) {
	trap(formP.pointer, handler.pointer, 21474877855L);
}

/**
 * FrmDispatchEvent()
 */
static public int FrmDispatchEvent(final EventType eventP) {
	return (0x000000FF & trap(eventP.pointer, 6442492320L));
}

/**
 * FrmPopupForm()
 */
static public void FrmPopupForm(final int formId) {
	trap(formId, 8589975964L);
}

/**
 * FrmGotoForm()
 */
static public void FrmGotoForm(final int formId) {
	trap(formId, 8589975963L);
}

/**
 * FrmUpdateForm()
 */
static public void FrmUpdateForm(final int formId, final int updateCode) {
	trap(formId, updateCode, 42949714333L);
}

/**
 * FrmReturnToForm()
 */
static public void FrmReturnToForm(final int formId) {
	trap(formId, 8589975966L);
}

/**
 * FrmCloseAllForms()
 */
static public void FrmCloseAllForms() {
	trap(41377L);
}

/**
 * FrmSaveAllForms()
 */
static public void FrmSaveAllForms() {
	trap(41378L);
}

/**
 * FrmPointInTitle()
 */
static public int FrmPointInTitle(final FormType formP, final int x, final int y) {
	return (0x000000FF & trap(formP.pointer, x, y, 113816675029L));
}

/**
 * FrmSetMenu()
 */
static public void FrmSetMenu(final FormType formP, final int menuRscID) {
	trap(formP.pointer, menuRscID, 25769845488L);
}

/**
 * FrmValidatePtr()
 */
static public int FrmValidatePtr(final FormType p) {
	return (0x000000FF & trap(p.pointer, 6442492711L));
}

/**
 * FrmAddSpaceForObject()
 */
static public int FrmAddSpaceForObject(PtrPtr formP, PtrPtr objectP, int objectType, int size) {
	// objectType is shifted left eight bits.
	return (char)trap(formP.pointer, objectP.pointer, objectType << 8, size, 388694582058L);
	
	
}

/**
 * FrmRemoveObject()
 */
static public int FrmRemoveObject(PtrPtr formPP, int objIndex) {
	return (char)trap(formPP.pointer, objIndex, 27917329221L);
}

/**
 * FrmNewForm()
 */
static public FormType FrmNewForm(int formID, CharPtr title, int x, int y, int width, int height, int modal, int helpRscID, int menuRscID, int defaultButton) {
	// Ten arguments; only title passes by address.
	return new FormType(trap(formID, title.pointer, x, y, width, height, modal, helpRscID, menuRscID, defaultButton, 2721196789506859L));
}

/**
 * FrmNewLabel()
 */
static public FormLabelType FrmNewLabel(PtrPtr formPP, int ID, CharPtr text, int x, int y, int font) {
	// font is shifted left eight bits.
	return new FormLabelType(trap(formPP.pointer, ID, text.pointer, x, y, font << 8, 7052336341807L));
}

/**
 * FrmNewBitmap()
 */
static public FormBitmapType FrmNewBitmap(PtrPtr formPP, int ID, int x, int y, int bitmap) {
	return new FormBitmapType(trap(formPP.pointer, ID, x, y, bitmap, 1829656109872L));
}

/**
 * FrmNewGadget()
 */
static public FormGadgetType FrmNewGadget(PtrPtr formPP, int ID, int x, int y, int width, int height) {
	return new FormGadgetType(trap(formPP.pointer, ID, x, y, width, height, 7327214248753L));
}

/**
 * FrmActiveState()
 */
static public int FrmActiveState(FormActiveStateType stateP, int save) {
	// Called by FrmSaveActiveState with save 1 and by FrmRestoreActiveState with save 0.
	return (char)trap(stateP.pointer, save, 32212296507L);
}

/**
 * FrmCustomResponseAlert()
 */
static public int FrmCustomResponseAlert(int alertID, CharPtr s1P, CharPtr s2P, CharPtr s3P, CharPtr entryLabel, int numChars, Callback callbackP) {
	return (char)trap(alertID, s1P.pointer, s2P.pointer, s3P.pointer, entryLabel.pointer, numChars, callbackP.pointer, 41066329842643L);
}

/**
 * FrmNewGsi()
 */
static public FrmGraffitiStateType FrmNewGsi(PtrPtr formPP, int x, int y) {
	return new FrmGraffitiStateType(trap(formPP.pointer, x, y, 111669191636L));
}

/**
 * CategoryCreateListV10()
 */
public static void CategoryCreateListV10(MemPtr appInfo, ListType lst, int init, int showAll) {
	trap(appInfo.pointer, lst.pointer, init, showAll, 390842065153L);
}

/**
 * CategoryCreateList()
 */
public static void CategoryCreateList(MemPtr appInfo, ListType lst, int x, int y, int columns, int rows, int init, int selectable) {
	trap(appInfo.pointer, lst.pointer, x, y, columns, rows, init, selectable, 101116415091395L);
}

/**
 * CategoryFreeListV10()
 */
public static void CategoryFreeListV10(MemPtr appInfo, ListType lst) {
	trap(appInfo.pointer, lst.pointer, 21474877698L);
}

/**
 * CategoryFreeList()
 */
public static void CategoryFreeList(MemPtr appInfo, ListType lst, int init, int keepDefault) {
	trap(appInfo.pointer, lst.pointer, init, keepDefault, 399432000196L);
}

/**
 * CategoryFind()
 */
public static int CategoryFind(MemPtr appInfo, CharPtr name) {
	return (char)trap(appInfo.pointer, name.pointer, 23622361347L);
}

/**
 * CategoryGetName()
 */
public static void CategoryGetName(MemPtr appInfo, int id, CharPtr name) {
	trap(appInfo.pointer, id, name.pointer, 107374223620L);
}

/**
 * CategoryEditV10()
 */
public static int CategoryEditV10(MemPtr appInfo, Int16Ptr id) {
	return (0x000000FF & trap(appInfo.pointer, id.pointer, 23622361349L));
}

/**
 * CategoryEditV20()
 */
public static int CategoryEditV20(MemPtr appInfo, Int16Ptr id, int titleTrap) {
	return (0x000000FF & trap(appInfo.pointer, id.pointer, titleTrap, 92341838533L));
}

/**
 * CategoryEdit()
 */
public static int CategoryEdit(MemPtr appInfo, Int16Ptr id, int titleTrap, int groupSelection) {
	return (0x000000FF & trap(appInfo.pointer, id.pointer, titleTrap, groupSelection, 375809680162L));
}

/**
 * CategorySelectV10()
 */
public static int CategorySelectV10(MemPtr appInfo, FormType frm, int list, int trigger, int multipleSelection, Int16Ptr id, CharPtr name) {
	return (0x000000FF & trap(appInfo.pointer, frm.pointer, list, trigger, multipleSelection, id.pointer, name.pointer, 24968792416518L));
}

/**
 * CategorySelect()
 */
public static int CategorySelect(MemPtr appInfo, FormType frm, int list, int trigger, int multipleSelection, Int16Ptr id, CharPtr name, int allowEditForm, int entireLabel) {
	return (0x000000FF & trap(appInfo.pointer, frm.pointer, list, trigger, multipleSelection, id.pointer, name.pointer, allowEditForm, entireLabel, 399524300366534L));
}

/**
 * CategoryGetNext()
 */
public static int CategoryGetNext(MemPtr appInfo, int id) {
	return (char)trap(appInfo.pointer, id, 27917328647L);
}

/**
 * CategorySetTriggerLabel()
 */
public static void CategorySetTriggerLabel(ControlType trigger, CharPtr name) {
	trap(trigger.pointer, name.pointer, 21474877704L);
}

/**
 * CategoryTruncateName()
 */
public static void CategoryTruncateName(CharPtr name, int maxWidth) {
	trap(name.pointer, maxWidth, 25769845001L);
}

/**
 * CategoryInitialize()
 */
public static void CategoryInitialize(AppInfoType appInfoP, int formId) {
	trap(appInfoP.pointer, formId, 25769845500L);
}

/**
 * CategorySetName()
 */
public static void CategorySetName(MemPtr appInfo, int id, CharPtr name) {
	trap(appInfo.pointer, id, name.pointer, 107374224129L);
}

/**
 * ClipboardAddItem()
 */
public static void ClipboardAddItem(int format, MemPtr ptr, int length) {
	// format is shifted left eight bits.
	trap(format << 8, ptr.pointer, length, 163208798474L);
}

/**
 * ClipboardAppendItem()
 */
public static int ClipboardAppendItem(int format, MemPtr ptr, int length) {
	return (char)trap(format << 8, ptr.pointer, length, 165356282736L);
}

/**
 * ClipboardGetItem()
 */
public static MemHand ClipboardGetItem(int format, Int16Ptr length) {
	// format is shifted left eight bits; length receives the size.
	return new MemHand(trap(format << 8, length.pointer, 38654746892L));
}

	public static void DayDrawDaySelector(DaySelectorType chosenDate) {
		trap(chosenDate.pointer, 4295008860L);
	}

	public static int DayHandleEvent(DaySelectorType chosenDate, EventType event) {
		return 0xff & trap(chosenDate.pointer, event.pointer, 23622361693L);
	}
	
	public static void DayDrawDays(DaySelectorType chosenDate) {
		trap(chosenDate.pointer, 4295008862L);
	}

  public static int SysFatalAlert(CharPtr msg) {
    return (char)trap(msg.pointer, 6442492077L);
  }
  
  public static void SysFatalAlertInit() {
	trap(41932L);  
  }

	public static void Find(GoToParamsType findParams) {
		trap(findParams.pointer, 4295008873L);	
	}

	public static int FindStrInStr(CharPtr str, CharPtr findStr, Int16Ptr pos) {
		return (0xff & trap(str.pointer, findStr.pointer, pos.pointer, 92341838442L));	
	}

	public static int FindSaveMatch(FindParamsType findParams, int pos, int textPos, int found, int fieldNum, int fieldStrPos, int totalFields) {
		return (0xff & trap(findParams.pointer, pos, textPos, found, fieldNum, fieldStrPos, totalFields, 29246579843691L));	
	}

	public static void FindGetLineBounds(FindParamsType findParams, RectangleType r) {
		trap(findParams.pointer, r.pointer, 21474878060L);	
	}

	public static int FindDrawHeader(FindParamsType findParams, CharPtr str) {
		return (0xff & trap(findParams.pointer, str.pointer, 23622361709L));
	}

  public static int FontSelect(int font) {
    // font is shifted left eight bits; the result keeps the low byte.
    return (0xff & trap((font << 8), 10737460000L));
  }

  public static void SysGraffitiReferenceDialog(int dialog) {
    // dialog is shifted left eight bits.
    trap((dialog << 8), 8589976289L);
  }

  public static void GsiInitialize() {
    trap(41627L);
  }

  public static void GsiSetLocation(int xX, int yY) {
    trap(xX, yY, 42949714588L);
  }

  public static void GsiEnable(int enable) {
    trap(enable, 12884943517L);
  }

  public static int GsiEnabled() {
    return (0xFF & trap(2147525278L));
  }

  public static void GsiSetShiftState(int lockFlags, int keyUpMask) {
    trap(lockFlags, keyUpMask, 42949714591L);
  }

  public static void SysKeyboardDialogV10() {
    trap(41139L);
  }

  public static void SysKeyboardDialog(int kbd) {
    // kbd is shifted left eight bits.
    trap((kbd << 8), 8589976290L);
  }

  public static void SysAppLauncherDialog() {
    trap(41140L);
  }

  public static MenuBarType MenuInit(int menuRscID) {
    return new MenuBarType(trap(menuRscID, 8589975997L));
  }

  public static MenuBarType MenuGetActiveMenu() {
    return new MenuBarType(trap(41410L));
  }

  public static MenuBarType MenuSetActiveMenu(MenuBarType menuP) {
    return new MenuBarType(trap(menuP.pointer, 4295008707L));
  }

  public static void MenuDispose(MenuBarType menuP) {
    trap(menuP.pointer, 4295008702L);
  }

  public static int MenuHandleEvent(MenuBarType menuP, EventType event, Int16Ptr menuID) {
    return (0xFF & trap(menuP.pointer, event.pointer, menuID.pointer, 92341838271L));
  }

  public static void MenuDrawMenu(MenuBarType menuP) {
    trap(menuP.pointer, 4295008704L);
  }

  public static void MenuEraseStatus(MenuBarType menuP) {
    trap(menuP.pointer, 4295008705L);
  }

  public static void MenuSetActiveMenuRscID(int menuRscID) {
    trap(menuRscID, 8589976314L);
  }

  public static int MenuCmdBarAddButton(int bitmapId, int barMenuPosition, int dynamicResourceBtnId, int image, CharPtr description) {
    // dynamicResourceBtnId is shifted left eight bits; the other arguments pass unchanged.
    return ((char)trap(bitmapId, barMenuPosition, dynamicResourceBtnId << 8, image, description.pointer, 4009352012743L));
  }

  public static int MenuCmdBarGetButtonData(int buttonIndex, Int16Ptr buttonId, Int8Ptr menuPos, Int32Ptr annunciatorId, CharPtr text) {
    return (0xFF & trap(buttonIndex, buttonId.pointer, menuPos.pointer, annunciatorId.pointer, text.pointer, 2566243001288L));
  }

  public static void MenuCmdBarDisplay() {
    trap(41929L);
  }

  public static int MenuShowItem(int id) {
    return (0xFF & trap(id, 10737460181L));
  }

  public static int MenuHideItem(int id) {
    return (0xFF & trap(id, 10737460182L));
  }

  public static int MenuAddItem(int positionId, int id, int propertyKey, CharPtr cmdStr) {
    return ((char)trap(positionId, id, propertyKey, cmdStr.pointer, 745176867799L));
  }

  public static void PhoneNumberLookup(FieldType fld) {
    trap(fld.pointer, 4295009007L);
  }

  public static int SecSelectViewStatus() {
    return (0xFF & trap(2147525583L));
  }

  public static int SecVerifyPW(int promptUserAboutHide) {
    // promptUserAboutHide is shifted left eight bits.
    return (0xFF & trap((promptUserAboutHide << 8), 10737460174L));
  }

  public static ProgressType PrgStartDialogV31(CharPtr titleP, Callback textCallback) {
    return (new ProgressType(trap(titleP.pointer, textCallback.pointer, 21474878226L)));
  }

  public static ProgressType PrgStartDialog(CharPtr titleP, Callback textCallback, MemPtr userData) {
        return (new ProgressType(trap( titleP.pointer, textCallback.pointer, userData.pointer, 90194355046L )));
  }

  public static void PrgStopDialog(ProgressType dialog, int force) {
    trap(dialog.pointer, force, 30064812819L);
  }

  public static void PrgUpdateDialog(ProgressType dialog, int err, int stepCount, CharPtr message, int forceDraw) {
    trap(dialog.pointer, err, stepCount, message.pointer, forceDraw, 1816771207956L);
  }

  public static int PrgHandleEvent(ProgressType dialog, EventType pEvent) {
    return (0xFF & trap(dialog.pointer, pEvent.pointer, 23622361877L));
  }
  
  public static int SelectDayV10(Int16Ptr month, Int16Ptr day, Int16Ptr year, CharPtr title) {
    return (0xFF & trap(month.pointer, day.pointer, year.pointer, title.pointer, 367219745370L));
  }

  public static int SelectDay(int selectDayBy, Int16Ptr month, Int16Ptr day, Int16Ptr year, CharPtr title) {
    // selectDayBy is shifted left eight bits.
    return (0xFF & trap((selectDayBy << 8), month.pointer, day.pointer, year.pointer, title.pointer, 2566243001040L));
  }

  public static int SelectTimeV33(TimeType time, TimeType newP,
                                  int startOfDayP, CharPtr titleP, int altText) {
    return (0xFF & trap(time.pointer, newP.pointer, startOfDayP, titleP.pointer, altText, 1608465293915L));
  }

  public static int SelectTime(TimeType time, TimeType newP,
                               int startOfDayP, CharPtr titleP, int altText,
                               int setTimeAllowed, int setDefaultsAllowed) {
    // Seven arguments.
    return (0xFF & trap(time.pointer, newP.pointer, startOfDayP,
                        titleP.pointer, altText, setTimeAllowed,
                        setDefaultsAllowed, 25746181497798L));
  }

  public static int SelectOneTime(Int16Ptr hour, Int16Ptr minute, CharPtr title) {
          return (0xFF & trap( hour.pointer, minute.pointer, title.pointer, 92341838671L));
  }

  public static int UIColorGetTableEntryIndex(int colorDescription) {
    // colorDescription is shifted left eight bits.
    return (0xFF & trap(colorDescription << 8, 10737460132L));
  }

  public static void UIColorGetTableEntryRGB(int colorDescription, RGBColorType colorP) {
    trap(colorDescription << 8, colorP.pointer, 38654747557L);
  }

  public static int UIColorSetTableEntry(int index, RGBColorType colorP) {
    // index is shifted left eight bits.
    return ((char)trap(index << 8, colorP.pointer, 40802231206L));
  }

  public static int UIColorPushTable() {
    return ((char)trap(2147525543L));
  }

  public static int UIColorPopTable() {
    return ((char)trap(2147525544L));
  }

  public static void UIContrastAdjust() {
    trap(41804L);
  }

  public static void UIBrightnessAdjust() {
    trap(41899L);
  }

  public static int UIPickColor(CharPtr indexP, RGBColorType uiColorP, int csetNotDefined,
						 CharPtr customDefinedP, CharPtr modalMessageP)
	{
		return (0xFF & trap(indexP.pointer, uiColorP.pointer, csetNotDefined, customDefinedP.pointer, modalMessageP.pointer, 1535450850220L));
	}

	public static MemPtr ResLoadForm(int formId) {
		return new MemPtr(trap(formId, 8589976183L));
	}

	public static MemPtr ResLoadMenu(int resourceID) {
		return new MemPtr(trap(resourceID, 8589976184L));
	}
	
	public static int ResLoadConstant(int nameID) {
		// Full int.
		return trap( nameID, 10737460146L );
	}

	public static int SerOpen(int libRefNum, int portId, int baudRate) {
		return (char)trap(libRefNum, portId, baudRate, 178241185793L);
	}
	
	public static int SerClose(int libRefNum) {
		// Same descriptor as SysLibClose.
		return (char)trap(libRefNum, 10737461250L);
	}
	
	public static int SerSleep(int libRefNum) {
		return (char)trap(libRefNum, 10737461251L);
	}
	
	public static int SerWake(int libRefNum) {
		return (char)trap(libRefNum, 10737461252L);
	}

	public static int SerGetSettings(int libRefNum, SerSettingsType serSettingsP) {
		// Same descriptor as ExgLibHandleEvent.
		return (char)trap(libRefNum, serSettingsP.pointer, 40802232325L);
	}

	public static int SerSetSettings(int libRefNum, SerSettingsType serSettingsP) {
		// Same descriptor as ExgLibConnect and NetLibAddrAToIN.
		return (char)trap(libRefNum, serSettingsP.pointer, 40802232326L);
	}

	public static int SerGetStatus(int libRefNum, CharPtr statusFlagsP, CharPtr errFlagsP) {
		return (char)trap(libRefNum, statusFlagsP.pointer, errFlagsP.pointer, 161061316615L);
	}

	public static int SerClearErr(int libRefNum) {
		return (char)trap(libRefNum, 10737461256L);
	}	
	
	public static int SerSend10(int libRefNum, MemPtr bufP, int size) {
		return (char)trap(libRefNum, bufP.pointer, size, 161061316617L);
	}

	public static int SerSendWait(int libRefNum, int timeout) {
		return (char)trap(libRefNum, timeout, 40802232330L);
	}

	public static int SerSendCheck(int libRefNum, Int32Ptr numBytesP) {
		return (char)trap(libRefNum, numBytesP.pointer, 40802232331L);
	}

	public static int SerSendFlush(int libRefNum) {
		return (char)trap(libRefNum, 10737461260L);
	}
	
	public static int SerReceive10(int libRefNum, MemPtr rcvBufP, int bytesReq, int timeout) {
		return (char)trap(libRefNum, rcvBufP.pointer, bytesReq, timeout, 642097653773L);
	}

	public static int SerReceiveWait(int libRefNum, int bytesNeeded, int timeout) {
		return (char)trap(libRefNum, bytesNeeded, timeout, 161061316622L);  
	}
	
	public static int SerReceiveCheck(int libRefNum, Int32Ptr numBytesP) {
		return (char)trap(libRefNum, numBytesP.pointer, 40802232335L);
	}

	public static void SerReceiveFlush(int libRefNum, int timeout) {
		// Void, unlike the other Ser wrappers.
		trap(libRefNum, timeout, 38654748688L); 
	}

	public static int SerSetReceiveBuffer(int libRefNum, MemPtr bufP, int bufSize) {
		return (char)trap(libRefNum, bufP.pointer, bufSize, 165356283921L);
	}

	public static int SerReceiveISP() {
		return (0xFF & trap(2147524816L));
	}

	public static int SerReceiveWindowOpen(int libRefNum, PtrPtr bufPP, Int32Ptr sizeP) {
		return (char)trap(libRefNum, bufPP.pointer, sizeP.pointer, 161061316626L);
	}

	public static int SerReceiveWindowClose(int libRefNum, int bytesPulled) {
		return (char)trap(libRefNum, bytesPulled, 40802232339L);
	}

	public static int SerSetWakeupHandler(int libRefNum, Callback proc, int userData) {
		return (char)trap(libRefNum, proc.pointer, userData, 161061316628L);
	}

	public static int SerPrimeWakeupHandler(int libRefNum, int minBytes) {
		return (char)trap(libRefNum, minBytes, 45097199637L);
	}

	public static int SerControl(int libRefNum, int op, MemPtr valueP, Int16Ptr valueLenP) {
		return (char)trap(libRefNum, op, valueP.pointer, valueLenP.pointer, 710817130518L);
	}

	public static int SerSend(int libRefNum, MemPtr str, int size, Int16Ptr errP) {
		// Full int result; errP receives the error.
		return trap(libRefNum, str.pointer, size, errP.pointer, 642097653783L);
	}
	
	public static int SerReceive(int libRefNum, MemPtr rcvBufP, int bytesReq, int timeout, Int16Ptr errP) {
		return trap(libRefNum, rcvBufP.pointer, bytesReq, timeout, errP.pointer, 2566243002392L);
	}

	public static int INetLibOpen(int refNum, int ifCreator, int ifInstance, MemPtr  timeoutP, int timeoutPSize, PtrPtr moreLibInfoP) {
		return (char) trap(refNum, ifCreator, ifInstance, timeoutP.pointer, timeoutPSize, moreLibInfoP.pointer, 11362336024577L);
	}

	public static int INetLibClose(int refNum, MemHand moreLibInfo) {
		return (char) trap(refNum, moreLibInfo.pointer, 40802232322L);
	}

	public static int INetLibSleep(int refNum) {
		return (char)trap(refNum, 10737461251L);
	}
	
	public static int INetLibWake(int refNum) {
		return (char)trap(refNum, 10737461252L);
	}	

	public static int INetLibSettingGet(int refNum, MemHand moreLibInfo, int setting, MemPtr valueP, Int16Ptr valueLenP) {
		return (char) trap(refNum, moreLibInfo.pointer, setting, valueP.pointer, valueLenP.pointer, 2634962479109L);
	}
	
	public static int INetLibSettingSet(int refNum, MemHand moreLibInfo, int setting, MemPtr valueP, int valueLen) {
		return (char) trap(refNum, moreLibInfo.pointer, setting, valueP.pointer, valueLen, 2639257446406L);
	}
	
	public static void INetLibGetEvent(int refNum, MemHand moreLibInfo, INetEventType netEvent, int timeout) {
		trap(refNum, moreLibInfo.pointer, netEvent.pointer, timeout, 639950170119L);
	}

	public static int INetLibURLOpen(int refNum, MemHand moreLibInfo, Int8Ptr urlP, Int8Ptr postBufP, PtrPtr sockRefP,int postSize,int timeout) {
		return (char) trap(refNum, moreLibInfo.pointer, urlP.pointer, postBufP.pointer, sockRefP.pointer, postSize, timeout, 41053444941832L);
	}
	
	public static int INetLibSockClose(int refNum, MemHand socketRef) {
		return (char) trap(refNum, socketRef.pointer, 40802232332L);
	}

	public static int INetLibSockRead(int refNum, MemHand socketRef, MemPtr bufP, int bytesReq, Int32Ptr bytesActRead, int timeout) {
		// bytesActRead receives the count; the status is narrowed.
		return (char) trap(refNum, socketRef.pointer, bufP.pointer, bytesReq, bytesActRead.pointer, timeout, 10262824396809L);
	}

	public static int INetLibSockWrite(int refNum, MemHand socketRef, MemPtr bufP, int bytesReq, Int32Ptr bytesActWritten, int timeout) {
		return (char) trap(refNum, socketRef.pointer, bufP.pointer, bytesReq, bytesActWritten.pointer, timeout, 10262824396810L);

	}

	public static int INetLibSockOpen(int refNum, MemHand moreLibInfo, int domain, PtrPtr socketRefP) {
		return (char) trap(refNum, moreLibInfo.pointer, domain, socketRefP.pointer, 659277522955L);
	}

	public static int INetLibSockStatus(int refNum, MemHand moreLibInfo, Int16Ptr attached, Int16Ptr established, CharPtr localAddrP, CharPtr remoteAddrP) {
		return (char) trap(refNum, moreLibInfo.pointer, attached.pointer, established.pointer, localAddrP.pointer, remoteAddrP.pointer, 10262824396813L);
	}

	public static int INetLibSockSettingGet(int refNum, MemHand socketRef, int operation, MemPtr optValueP, Int16Ptr optValueLenP) {
		return (char) trap(refNum, socketRef.pointer, operation, optValueP.pointer, optValueLenP.pointer, 2634962479118L);
	}

	public static int INetLibSockSettingSet(int refNum, MemHand socketRef, int operation, MemPtr optValueP, int optValueLen) {
		return (char) trap(refNum, socketRef.pointer, operation, optValueP.pointer, optValueLen, 2639257446415L);
	}

 
	public static int INetLibSockConnect(int refNum, MemHand socketRef, Int8Ptr portNumberP, int portNumberLength, int timeout) {
		return (char) trap(refNum, socketRef.pointer, portNumberP.pointer, portNumberLength, timeout, 2583422871568L);
	}
 

	public static int INetLibSockHTTPReqCreate(int refNum, MemHand socketRef, Int8Ptr URL, Int8Ptr method,Int8Ptr httpVer) {
		return (char) trap(refNum, socketRef.pointer, URL.pointer, method.pointer, httpVer.pointer, 2566243002389L);
	}

	public static int INetLibSockHTTPAttrSet(int refNum, MemHand socketRef, int headerType, int attr, Int8Ptr attrValueP, int attrValueLen, int timeout) {
		return (char) trap(refNum, socketRef.pointer, headerType, attr, attrValueP.pointer, attrValueLen, timeout, 42445014345750L);
	}

	public static int INetLibSockHTTPReqSend(int refNum, MemHand socketRef, MemPtr bodyPBuf, int bodyPSize, int timeout) {
		return (char) trap(refNum, socketRef.pointer, bodyPBuf.pointer, bodyPSize, timeout, 2566243002391L);
	}

	public static int INetLibSockHTTPAttrGet(int refNum, MemHand socketRef, int headerType, int attr, MemPtr attrValueP, Int32Ptr attrValueLenP) {
		return (char) trap(refNum, socketRef.pointer, headerType, attr, attrValueP.pointer, attrValueLenP.pointer, 10606421780504L); 
	}

	public static int INetLibURLCrack(int refNum, Int8Ptr urlP, INetURLType urlPartsP) {
		return (char) trap(refNum, urlP.pointer, urlPartsP.pointer, 161061316625L);
	}

	public static int INetLibURLsAdd(int refNum, CharPtr url, CharPtr urlTitle, CharPtr notes, Int16Ptr matchIndex) {
		return (char) trap(refNum, url.pointer, urlTitle.pointer, notes.pointer, matchIndex.pointer, 2566243002386L);
	}

	public static int INetLibURLsCompare(int refNum, CharPtr url1, CharPtr url2){
		// (short) keeps the sign of the comparison.
		return (short) trap(refNum, url1.pointer, url2.pointer, 161061316627L);
	}

	public static int INetLibURLGetInfo(int refNum, MemHand moreLibInfo, Int8Ptr url, INetURLInfoType urlInfo){
		return (char) trap(refNum, moreLibInfo.pointer, url.pointer, urlInfo.pointer, 642097653780L);
	}
	
	 public static int INetLibWiCmd(int refNum, int wiCmd, int arg1, int arg2) {
		// 0xFF & keeps the low byte.
		return (0xFF & trap(refNum, wiCmd, arg1, arg2, 732291967017L));
	}
	
	 public static int INetLibCheckAntennaState(int refNum) {
		return (char)trap(refNum, 10737461291L);
	}
	
	public static int INetLibCacheList(int refNum, MemHand moreLibInfo, Int8Ptr searchURL, Int16Ptr dataEntryCount, Int32Ptr objStoreSize, INetCacheEntryType cacheEntryP){
		return (char) trap(refNum, moreLibInfo.pointer, searchURL.pointer, dataEntryCount.pointer, objStoreSize.pointer, cacheEntryP.pointer, 10262824396831L);
	}
	
	public static int INetLibCacheGetObject(int refNum, MemHand moreLibInfo, Int8Ptr cacheObjectURLP, int objIndex, INetCacheInfoType cacheInfoStruct){
		return (char) trap(refNum, moreLibInfo.pointer, cacheObjectURLP.pointer, objIndex, cacheInfoStruct.pointer, 2566243002400L);
	}
	
	public static int INetLibConfigMakeActive(int refNum, MemHand moreLibInfo, int configIndex){
		return (char) trap(refNum, moreLibInfo.pointer, configIndex, 165356283937L);
	}
	
	public static int INetLibConfigList(int refNum, INetConfigNameType configNamesP, Int16Ptr buffSize){
		return (char) trap(refNum, configNamesP.pointer, buffSize.pointer, 161061316642L);
	}
	
	public static int INetLibConfigIndexFromName(int refNum, INetConfigNameType configName, Int16Ptr indexP){
		return (char) trap(refNum, configName.pointer, indexP.pointer, 161061316643L);
	}

	public static int INetLibConfigDelete(int refNum, int configIndex){
		return (char) trap(refNum, configIndex, 45097199652L);
	}
	public static int INetLibConfigSaveAs(int refNum, MemHand moreLibInfo,INetConfigNameType newConfigName){
		return (char) trap(refNum, moreLibInfo.pointer, newConfigName.pointer, 161061316645L);
	}	
	
	public static int INetLibConfigRename(int refNum, int configIndex, INetConfigNameType newConfigName){
		return (char) trap(refNum, configIndex, newConfigName.pointer, 178241185830L);
	}
	

	public static int INetLibConfigAliasSet(int refNum, int carrierAppIndex, int configIndex){
		return ( char ) trap( refNum, carrierAppIndex, configIndex, 182536153127L );
	}
	


	public static int INetLibConfigAliasGet(int refNum, int carrierAppIndex, Int16Ptr configIndexP, CharPtr configNameP) 
	{
		return ( char ) trap( refNum, carrierAppIndex, configIndexP.pointer, configNameP.pointer, 710817130536L );
	}
	

	public static int INetLibSockFileGetByIndex(int refNum, MemHand socketRef, int fileIndex, PtrPtr filePData, Int32Ptr dataTypeP, Int32Ptr fileSize){
		return (char) trap(refNum, socketRef.pointer, fileIndex, filePData.pointer, dataTypeP.pointer, fileSize.pointer, 10262824396842L);
	}

	public static int DlkGetSyncInfo(Int32Ptr succSyncDateP, Int32Ptr lastSyncDateP, Int8Ptr syncPCP, CharPtr nameBufP, CharPtr logBufP, Int32Ptr logLenP) {
		// Six out-pointers.
		return (char) trap( succSyncDateP.pointer, lastSyncDateP.pointer, syncPCP.pointer, nameBufP.pointer,  logBufP.pointer, logLenP.pointer, 5864777884329L  );
	}
}
