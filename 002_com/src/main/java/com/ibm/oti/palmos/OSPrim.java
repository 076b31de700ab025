package com.ibm.oti.palmos;

/**
 * Each wrapper hands its arguments to trap together with a fixed constant. The cast on the result
 * sets its range: (char) keeps the low 16 bits as 0..65535, (short) keeps them sign-extended, and
 * 0xFF & keeps the low 8 bits as 0..255. Uncast results such as pointers, handles, sizes and IDs
 * come back as the full int.
 */
public class OSPrim extends OSBase
{
	/**
	 * This finds the latest 'appl' database whose creator is dbType and sub-launches it with cmd
	 * and cmdParam. It starts a new search each call and takes only the first match.
	 */
	static public void AppCallWithCommand(int dbType, int cmd, int cmdParam)
	{
		Int16Ptr card = new Int16Ptr();
		Int32Ptr dbID = new Int32Ptr();
		MemPtr state0 = new DmSearchStateType();
		int err;
		MemPtr result = new Int32Ptr();

		// 0x6170706C is the 'appl' database type
		err = DmGetNextDatabaseByTypeCreator(1, state0.pointer, 0x6170706C, dbType, 1, card.pointer, dbID.pointer);
		// Whether the app was found is decided by dbID being nonzero, not by the err that the
		// search returned.
		if (dbID.getLongAt(0) == 0) {
			MemPtr p1 = new CharPtr("AppCallWithCommand");
			MemPtr p2 = new CharPtr("Could not find app");
			ErrDisplayFileLineMsg(p1.pointer,0,p2.pointer);
			p1.dispose();
			p2.dispose();
			}
		else {
			// The launch writes its result through result.pointer. The returned err decides
			// whether the failure message is shown.
			err = SysAppLaunch(card.getShortAt(0),dbID.getLongAt(0),0,cmd,cmdParam,result.pointer);
			if (err != 0)  {
				MemPtr p1 = new CharPtr("AppCallWithCommand");
				MemPtr p2 = new CharPtr("Could not launch app");
				ErrDisplayFileLineMsg(p1.pointer,0,p2.pointer);
				p1.dispose();
				p2.dispose();
				}
			}
		// All four buffers are disposed on every path. The message strings are disposed right
		// after ErrDisplayFileLineMsg returns.
		state0.dispose();
		card.dispose();
		dbID.dispose();
		result.dispose();
		}

	/**
	 * The lookup is the same as in AppCallWithCommand, but this switches to the app through
	 * SysUIAppSwitch, so no result buffer is allocated.
	 */
	static public void AppLaunchWithCommand(int dbType, int cmd, int cmdParam)
	{
		Int16Ptr card = new Int16Ptr();
		Int32Ptr dbID = new Int32Ptr();
		MemPtr state0 = new DmSearchStateType();
		int err;

		// 0x6170706C is the 'appl' database type
		err = DmGetNextDatabaseByTypeCreator(1, state0.pointer, 0x6170706C, dbType, 1, card.pointer, dbID.pointer);
		if (dbID.getLongAt(0) == 0) {
			MemPtr p1 = new CharPtr("AppLaunchWithCommand");
			MemPtr p2 = new CharPtr("Could not find app");
			ErrDisplayFileLineMsg(p1.pointer,0,p2.pointer);
			p1.dispose();
			p2.dispose();
			}
		else {
			err = SysUIAppSwitch(card.getShortAt(0),dbID.getLongAt(0),cmd,cmdParam);
			if (err != 0)  {
				MemPtr p1 = new CharPtr("AppLaunchWithCommand");
				MemPtr p2 = new CharPtr("Could not launch app");
				ErrDisplayFileLineMsg(p1.pointer,0,p2.pointer);
				p1.dispose();
				p2.dispose();
				}
			}
		state0.dispose();
		card.dispose();
		dbID.dispose();
		}


	static public int FileClearerr(int file) {
		return FileControl(4,file,0,0);
		}

	/**
	 * This differs from FileRead only in passing offset through and 1 in the fourth argument,
	 * where FileRead passes 0 for both.
	 */
	static public int FileDmRead(int file, int buf, int offset, int size, int numSize, int err) {
		return FileReadLow(file,buf,offset,1,size,numSize,err);
		}

	static public int FileEOF(int file) {
		// This gives 1 only when FileControl returns exactly 0x1610. Any other status, including
		// other errors, gives 0.
		return FileControl(2,file,0,0) == 0x1610 ? 1 : 0;	// 0x1610 == fileErrEOF
		}

	static public int FileError(int file) {
		return FileControl(5,file,0,0);
		}

	static public int FileFlush(int file) {
		return FileControl(8,file,0,0);
		}

	static public int FileGetLastError(int file) {
		return FileControl(3,file,0,0);
		}

	static public int FileRead(int file, int buf, int size, int numSize, int err) {
		return FileReadLow(file,buf,0,0,size,numSize,err);
		}

	static public int FileRewind(int file) {
		// The error state is cleared before the seek. Only the seek's result is returned, and the
		// result of FileClearerr is dropped.
		FileClearerr(file);
		return FileSeek(file, 0, 1);
		}

	static public int FntIsAppDefined(int f) {
		// Font IDs from 128 up count as app-defined. For example, 127 gives 0 and 128 gives 1.
		return (f >= 128) ? 1 : 0;
		}

	static public int FrmRestoreActiveState(int state) {
		// The last argument chooses the direction: 0 here restores and 1 in FrmSaveActiveState
		// saves. The same state buffer has to be passed to both calls.
		return FrmActiveState(state,0);
		}

	static public int FrmSaveActiveState(int state) {
		return FrmActiveState(state,1);
		}

	// p is a unsigned char *, big-endian
	static public int IasGetU16(int p) {
		// Example: bytes 0x12 0x34 give 0x1234. The result is always in 0..65535.
		int u;
		u = getUChar(p);
		u = u << 8;
		u |= getUChar(p+1);
		return u;
		}

	// p is a unsigned char *, big-endian
	static public int IasGetU32(int p) {
		int u;
		u = IasGetU16(p);
		// Example: bytes 0x12 0x34 0x56 0x78 give 0x12345678. When the first byte is 0x80 or more,
		// the Java int comes out negative, for instance 0xFFFFFFFF is -1.
		u = u << 16;
		u |= IasGetU16(p+2);
		return u;
		}

	static public void IrAdvanceCredit(int cb, int credit) {
		// The new value is the byte at cb+52 plus credit, written back with setUChar.
		setUChar(cb+52, getUChar(cb+52) + credit);
		}

	/**
	 * Every IrIAS getter reads at p, which is the buffer pointer at result+16 plus the 16-bit read
	 * offset at result+12. The layout read at p is: bytes 0-1 object ID, byte 2 type, then the
	 * value from byte 3. None of the getters move the offset, so repeated calls read the same
	 * entry.
	 */
	static public int IrIAS_GetInteger(int result) {
		int p, u;
		p = getPointer(result+16) + getUShort(result + 12);
		// The integer value is the four big-endian bytes at p+3 to p+6.
		u = IasGetU32(p + 3);
		return u;
		}

	static public int IrIAS_GetIntLsap(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		u = getUChar(p + 3);
		return u;
		}

	static public int IrIAS_GetObjectID(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		u = IasGetU16(p);
		return u;
		}

	static public int IrIAS_GetOctetString(int result) {
		int u;
		int p;
		// Octet string data starts at p+5, after the two length bytes at p+3 and p+4 that
		// IrIAS_GetOctetStringLen reads.
		p = getPointer(result+16) + getUShort(result + 12);
		u = p + 5;
		return u;
		}

	static public int IrIAS_GetOctetStringLen(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		u = IasGetU16(p + 3);
		return u;
		}

	static public int IrIAS_GetType(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		u = getUChar(p + 2);
		return u;
		}

	static public int IrIAS_GetUserString(int result) {
		int u;
		int p;
		// User string data also starts at p+5, after a charset byte at p+3 and a one-byte length
		// at p+4. That limits its length to 0..255, while an octet string length can reach 65535.
		p = getPointer(result+16) + getUShort(result + 12);
		u = p + 5;
		return u;
		}

	static public int IrIAS_GetUserStringCharSet(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		u = getUChar(p + 3);
		return u;
		}

	static public int IrIAS_GetUserStringLen(int result) {
		int u;
		int p;
		p = getPointer(result+16) + getUShort(result + 12);
		u = getUChar(p + 4);
		return u;
		}

	static public void IrIAS_StartResult(int result) {
		// This sets the read offset back to 0, so the getters then read from the start of the
		// buffer at result+16.
		setUShort(result + 12, 0);
		}

	static public void IrSetConTypeLMP(int cb) {
		// clear bit 1 of the connection flags
		setUChar(cb + 2, 0xfffffffd & getUChar(cb+2));
		}

	static public void IrSetConTypeTTP(int cb) {
		// set bit 1 of the connection flags
		setUChar(cb + 2, 2 | getUChar(cb+2));
		}

	// The internal OS interface
	//
	static public int ErrSetJump(int b1) {
		// The result is sign-extended from 16 bits, so a stored 0xFFFF comes back as -1, not
		// 65535.
		return (short) trap(b1,6442492037L);
		}
	static public void ErrLongJump(int b1, int b2) {
		trap(b1, b2, 25769844870L);
		}
	static public int ErrExceptionList() {
		return trap(41096L);
		}
	static public void ErrThrow(int b) {
		trap(b,4295008391L);
		}
	static public void ErrDisplayFileLineMsg(int file, int line, int msg) {
		trap(file, line, msg, 107374223492L);
		}
	static public int ErrAlertCustom(int alertId, int title, int msg, int button) {
		return (char) trap(alertId, title, msg, button, 642097652581L);
		}

	//
	// Alarm Manager
	static public int AlmInit() {
		return (char) trap(2147525173L);
		}
	static public int AlmSetAlarm(int cardNo, int id, int alarmSeconds, int refCon, int quiet) {
		return (char) trap(cardNo, id, alarmSeconds, refCon, quiet, 2574832935480L);
		}
	static public int AlmGetAlarm(int cardNo, int dbIDP, int pAlarmSecs) {
		return trap(cardNo, dbIDP, pAlarmSecs, 161061315129L);
		}
	static public void AlmEnableNotification(int quiet) {
		trap(quiet, 12884943419L);
		}
	static public int AlmDisplayAlarm(int quiet) {
		// Only the low byte of the trap result is returned, in 0..255.
		return 0xFF & trap(quiet, 15032427066L);
		}
	static public void AlmCancelAll() {
		trap(41526L);
		}
	static public void AlmAlarmCallback() {
		trap(41527L);
		}
	static public void AlmTimeChange() {
		trap(41828L);
		}

	//
	// Bitmap Manager
	//
	static public int BmpCreate(int width, int height, int depth, int colortable, int error) {
		return trap(width, height, depth, colortable, error, 2976412378077L);
		}
	static public int BmpDelete(int bitmapP) {
		return (char) trap(bitmapP, 6442492894L);
		}
	static public int BmpCompress(int bitmapP, int compressionType) {
		// compressionType is moved into the high byte of a 16-bit word before the trap. For
		// example, 1 is passed as 0x100.
		return (char) trap(bitmapP, compressionType << 8, 27917329375L);
		}
	static public int BmpGetBits(int bitmapP) {
		return trap(bitmapP, 4295009142L);
		}
	static public int BmpGetColortable(int bitmapP) {
		return trap(bitmapP, 4295009248L);
		}
	static public int BmpSize(int bitmapP) {
		return (char) trap(bitmapP, 6442492897L);
		}
	static public int BmpBitsSize(int bitmapP) {
		return (char) trap(bitmapP, 6442492898L);
		}
	static public int BmpColortableSize(int bitmapP) {
		return (char) trap(bitmapP, 6442492899L);
		}

	// Connection Manager
	//
	static public int CncGetProfileList (int profileList, int numProfiles) {
		return (char) trap(profileList, numProfiles, 23622361962L);
		}
	static public int CncGetProfileInfo (int id, int serviceNameAddr, int serviceNameSize,
									int portNameAddr, int portNameSize, int portDescAddr, int portDescSize,
									int idCompressionAddr, int dataLinkAddr) {
		return (char) trap(id, serviceNameAddr, serviceNameSize, portNameAddr, portNameSize,
						portDescAddr, portDescSize, idCompressionAddr, dataLinkAddr,
						375300684817259L);
		}
	static public int CncAddProfile (int serviceNameAddr, int portNameAddr, int portDescAddr,
								int idCompression, int dataLinkLJ1, int commLBJ1, int serviceLDJ0,
								int initStringAddr, int dialStringAddr) {
		return (char) trap(serviceNameAddr, portNameAddr, portDescAddr, idCompression,
								dataLinkLJ1, commLBJ1, serviceLDJ0, initStringAddr, dialStringAddr,
								380841192629100L);
		}
	static public int CncDeleteProfile (int id) {
		return (char) trap(id, 6442492781L);
		}

	// Console Manager
	//
	static public int ConPutS(int addr) {
		return (char) trap(addr, 6442492125L);
		}
	static public int ConGetS(int addr, int len) {
		return (char) trap(addr, len, 23622361310L);
		}

	// Crc
	//
	static public int Crc16CalcBlock (int buf, int bufSize, int inCrc) {
		return (char) trap(buf, bufSize, inCrc, 113816674905L);
		}
	/**
	 * This one is native and does not go through trap, so the cast rules above do not apply to it.
	 */
	static public native int Crc16CalcBigBlock (int buf, int bufSize, int inCrc);

	
	//
	// Memory Manager
	//
	static public int MemInit() {
		return (char) trap(2147524608L);
		}
	static public int MemKernelInit() {
		return (char) trap(2147524650L);
		}
	static public int MemInitHeapTable(int sysCardNo) {
		return (char) trap(sysCardNo, 10737459201L);
		}
	static public int MemNumCards() {
		return (char) trap(2147524666L);
		}
	static public int MemCardFormat(int cardNo, int nameP, int manufNameP, int ramStoreP) {
		return (char) trap(cardNo, nameP, manufNameP, ramStoreP,
					642097651715L);
		}
	static public int MemCardInfo(int cardNo, int cardNameP, int manuf, int version, int crOymDbP,
			int flash, int rom, int ramStoreP) {
		return (char) trap(cardNo, cardNameP, manuf, version, crOymDbP, flash, rom, ramStoreP,
					164194452283396L);
		}
	static public int MemStoreInfo(int cardNo, int ramStoreNum, int flags,
			int numHeaps, int heapListPr, int bootHeapIndexPr, int initHeapIndexPr,
			int ramStartPr, int ramBytesPr,
			int freeBytesRamStandbyPr, int freeBytesBacklightPr) {
		return (char) trap(cardNo, ramStoreNum, flags, numHeaps, heapListPr, bootHeapIndexPr, initHeapIndexPr,
					ramStartPr, ramBytesPr, freeBytesRamStandbyPr, freeBytesBacklightPr,
					11634299753242629L);
		}
	static public int MemStoreSetInfo(int cardNo, int ramStoreNum, int flags,
			int numHeaps, int heapListPr, int bootHeapIndex, int initHeapIndex,
			int ramStart, int ramBytes, int freeBytesRamStandby, int freeBytesBacklight) {
		return (char) trap(cardNo, ramStoreNum, flags, numHeaps, heapListPr, bootHeapIndex, initHeapIndex,
					ramStart, ramBytes, freeBytesRamStandby, freeBytesBacklight,
					11634299753242630L);
		}
	static public int MemNumHeaps(int cardNo) {
		return (char) trap(cardNo, 10737459207L);
		}
	static public int MemNumRAMHeaps(int cardNo) {
		return (char) trap(cardNo, 10737459208L);
		}
	static public int MemHeapID(int cardNo, int heapIndex) {
		return (char) trap(cardNo, heapIndex, 45097197577L);
		}
	static public int MemHeapDynamic(int heapID) {
		return 0xFF & trap(heapID, 10737459262L);
		}
	static public int MemHeapFreeBytes(int heapID, int freeP, int maxP) {
		return (char) trap(heapID, freeP, maxP, 161061314571L);
		}
	static public int MemHeapSize(int heapID) {
		return trap(heapID, 10737459212L);
		}
	static public int MemHeapFlags(int heapID) {
		return (char) trap(heapID, 10737459213L);
		}
	static public int MemHeapCompact(int heapID) {
		return (char) trap(heapID, 10737459214L);
		}
	static public int MemHeapInit(int heapID, int numHandles, int init) {
		return (char) trap(heapID, numHandles, init, 186831118351L);
		}
	static public int MemHeapFreeByOwnerID(int heapID, int ownerID) {
		return (char) trap(heapID, ownerID, 45097197584L);
		}
	static public int MemChunkNew(int heapID, int size, int attr) {
		return trap(heapID, size, attr, 163208798225L);
		}
	static public int MemPtrFree(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491922L);
		}
	static public int MemPtrNew(int size) {
		return trap(size, 4295008275L);
		}
	static public int MemPtrRecoverHandle(int chunkDataP) {
		return trap(chunkDataP, 4295008276L);
		}
	static public int MemPtrFlags(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491925L);
		}
	static public int MemPtrSize(int chunkDataP) {
		return trap(chunkDataP, 6442491926L);
		}
	static public int MemPtrOwner(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491927L);
		}
	static public int MemPtrHeapID(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491928L);
		}
	static public int MemPtrDataStorage(int chunkDataPtr) {
		return 0xFF & trap(chunkDataPtr, 6442492783L);
		}
	static public int MemPtrCardNo(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491929L);
		}
	static public int MemPtrToLocalID(int chunkDataP) {
		return trap(chunkDataP, 6442491930L);
		}
	static public int MemPtrSetOwner(int p, int owner) {
		return (char) trap(p, owner, 27917328411L);
		}
	static public int MemPtrResize(int chunkDataP, int newSize) {
		return (char) trap(chunkDataP, newSize, 23622361116L);
		}
	static public int MemPtrResetLock(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491933L);
		}
	static public int MemPtrUnlock(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491957L);
		}
	static public int MemHandleNew(int size) {
		return trap(size, 4295008286L);
		}
	static public int MemHandleFree(int h) {
		return (char) trap(h, 6442491947L);
		}
	static public int MemHandleFlags(int h) {
		return (char) trap(h, 6442491948L);
		}
	static public int MemHandleSize(int h) {
		return trap(h, 6442491949L);
		}
	static public int MemHandleOwner(int h) {
		return (char) trap(h, 6442491950L);
		}
	static public int MemHandleLockCount(int h) {
		return (char) trap(h, 6442491935L);
		}
	static public int MemHandleHeapID(int h) {
		return (char) trap(h, 6442491951L);
		}
	static public int MemHandleDataStorage(int h) {
		return 0xFF & trap(h, 6442491952L);
		}
	static public int MemHandleCardNo(int h) {
		return (char) trap(h, 6442491953L);
		}
	static public int MemHandleToLocalID(int h) {
		return trap(h, 6442491936L);
		}
	static public int MemHandleSetOwner(int p, int owner) {
		return (char) trap(p, owner, 27917328434L);
		}
	static public int MemHandleResize(int h, int newSize) {
		return (char) trap(h, newSize, 23622361139L);
		}
	static public int MemHandleLock(int h) {
		return trap(h, 4295008289L);
		}
	static public int MemHandleUnlock(int h) {
		return (char) trap(h, 6442491938L);
		}
	static public int MemHandleResetLock(int chunkDataP) {
		return (char) trap(chunkDataP, 6442491956L);
		}
	static public int MemLocalIDToGlobal(int localID, int cardNo) {
		return trap(localID, cardNo, 25769844771L);
		}
	static public int MemLocalIDKind(int localID) {
		return 0xFF & trap(localID, 6442491940L);
		}
	static public int MemLocalIDToPtr(int localID, int cardNo) {
		return trap(localID, cardNo, 25769844773L);
		}
	static public int MemLocalIDToLockedPtr(int localID, int cardNo) {
		return trap(localID, cardNo, 25769844790L);
		}
	static public int MemMove(int dstP, int sP, int numBytes) {
		return (char) trap(dstP, sP, numBytes, 92341837862L);
		}
	static public int MemSet(int dstP, int numBytes, int value) {
		return (char) trap(dstP, numBytes, value, 100931772455L);
		}
	static public int MemCmp(int s1, int s2, int numBytes) {
		// (short) keeps the sign of the comparison result, so callers can test below zero, zero or
		// above zero. With (char), -1 would come back as 65535.
		return (short) trap(s1, s2, numBytes, 92341838551L);
		}
	static public int MemSemaphoreReserve(int writeNotRead) {
		return (char) trap(writeNotRead, 15032426556L);
		}
	static public int MemSemaphoreRelease(int writeNotRead) {
		return (char) trap(writeNotRead, 15032426557L);
		}
	static public int MemDebugMode() {
		return (char) trap(2147524667L);
		}
	static public int MemSetDebugMode(int flags) {
		return (char) trap(flags, 10737459255L);
		}
	static public int MemHeapScramble(int heapID) {
		return (char) trap(heapID, 10737459256L);
		}
	static public int MemHeapCheck(int heapID) {
		return (char) trap(heapID, 10737459257L);
		}


	//
	// Data Manager
	//
	static public int DmInit() {
		return (char) trap(2147524672L);
		}
	static public int DmCreateDatabase(int cardNo, int nameP, int creator, int type,  int resDB) {
		return (char) trap(cardNo, nameP, creator, type, resDB, 2574832934977L);
		}
	static public int DmCreateDatabaseFromImage(int bufP) {
		return (char) trap(bufP, 6442492031L);
		}
	static public int DmDeleteDatabase(int cardNo, int dbid) {
		return (char) trap(cardNo, dbid, 40802230338L);
		}
	static public int DmNumDatabases(int cardNo) {
		return (char) trap(cardNo, 10737459267L);
		}
	static public int DmGetDatabase(int cardNo, int index) {
		return trap(cardNo, index, 45097197636L);
		}
	static public int DmFindDatabase(int cardNo, int nameP) {
		return trap(cardNo, nameP, 40802230341L);
		}
	static public int DmGetNextDatabaseByTypeCreator(int newSearch, int stateInfoPr,
				int type, int creator, int onlyLatest, int cardNoP, int dbIDP) {
		// The result is an error code in 0..65535. The found card and ID are written through
		// cardNoP and dbIDP.
		return (char) trap(newSearch, stateInfoPr, type, creator, onlyLatest, cardNoP, dbIDP,
							58778774970488L);
		}
	static public int DmDatabaseInfo(int cardNo, int dbID, int nameBuf, int attribsP,
							int versionP, int crDateP, int modDateP, int bckUpDateP,
							int modNumP, int appinfoDBP, int sortInfoDBP, int type,
							int creator) {
		return (char) trap(cardNo, dbID, nameBuf, attribsP, versionP, crDateP, modDateP,
									bckUpDateP, modNumP, appinfoDBP, sortInfoDBP, type, creator,
									168134386804367430L);
		}
	static public int DmSetDatabaseInfo(int cardNo, int dbID, int nameP, int attributes,
			 int version, int creationDate, int modDate, int backupDate,
			 int modNum, int appInfo, int sortInfo, int type,
			 int creator) {
		return (char) trap(cardNo, dbID, nameP, attributes, version, creationDate, modDate,
				backupDate, modNum, appInfo, sortInfo, type,
				creator, 168134386804367431L);
		}
	static public int DmDatabaseSize(int cardNo, int dbID, int numRecP, int totalBytesP, int dataBytesP) {
		return (char) trap(cardNo, dbID, numRecP, totalBytesP, dataBytesP, 2566243000392L);
		}
	static public int DmDatabaseProtect(int cardNo, int dbID, int protect) {
		return (char) trap(cardNo, dbID, protect, 169651249899L);
		}
	static public int DmOpenDatabase(int cardNo, int dbID, int mode) {
		// The open reference comes back as a full int. The (char) narrowing used for error codes
		// would cut it down to 16 bits.
		return trap(cardNo, dbID, mode, 163208798281L);
		}
	static public int DmOpenDatabaseByTypeCreator(int type, int creator, int mode) {
		return trap(type, creator, mode, 94489321589L);
		}
	static public int DmOpenDBNoOverlay(int cardNo, int dbID, int mode) {
		return trap(cardNo, dbID, mode, 163208799152L);
		}
	static public int DmCloseDatabase(int dbR) {
		return (char) trap(dbR, 6442491978L);
		}
	static public int DmNextOpenDatabase(int prevOpenDbR) {
		return trap(prevOpenDbR, 4295008331L);
		}
	static public int DmOpenDatabaseInfo(int DbR, int dbIDP, int openCountP, int modeP, int cardNoP, int resDBP) {
		return (char) trap(DbR, dbIDP, openCountP, modeP, cardNoP, resDBP, 5864777883724L);
		}
	static public int DmGetAppInfoID(int dbR) {
		return trap(dbR, 6442492028L);
		}
	/**
	 * Nothing is returned here. The results arrive only through busyP, openersP and writeOpenersP.
	 */
	static public void DmGetDatabaseLockState(int dbR, int busyP, int openersP, int writeOpenersP) {
		trap(dbR, busyP, openersP, writeOpenersP, 365072261993L);
		}
	static public int DmResetRecordStates(int dbR) {
		return (char) trap(dbR, 6442491981L);
		}
	static public int DmGetLastErr() {
		return (char) trap(2147524686L);
		}
	static public int DmNumRecords(int dbR) {
		return (char) trap(dbR, 6442491983L);
		}
	static public int DmNumRecordsInCategory(int dbR, int category) {
		return (char) trap(dbR, category, 27917328497L);
		}
	static public int DmRecordInfo(int dbR, int index, int attrP, int uniqueIDP, int chunkIDP) {
		return (char) trap(dbR, index, attrP, uniqueIDP, chunkIDP, 1741609279568L);
		}
	static public int DmSetRecordInfo(int dbR, int index, int attrP, int uniqueIDP) {
		return (char) trap(dbR, index, attrP, uniqueIDP, 435939221585L);
		}
	static public int DmAttachRecord(int dbR, int atP, int newHP, int oldHP) {
		return (char) trap(dbR, atP, newHP, oldHP, 367219744850L);
		}
	static public int DmDetachRecord(int dbR, int index, int oldHP) {
		return (char) trap(dbR, index, oldHP, 109521707091L);
		}
	static public int DmMoveRecord(int dbR, int from, int to) {
		return (char) trap(dbR, from, to, 113816674388L);
		}
	static public int DmNewRecord(int dbR, int atP, int newSize) {
		return trap(dbR, atP, newSize, 90194354261L);
		}
	static public int DmRemoveRecord(int dbR, int index) {
		return (char) trap(dbR, index, 27917328470L);
		}
	static public int DmDeleteRecord(int dbR, int index) {
		return (char) trap(dbR, index, 27917328471L);
		}
	static public int DmArchiveRecord(int dbR, int index) {
		return (char) trap(dbR, index, 27917328472L);
		}
	
	}
