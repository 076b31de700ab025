/*
 * Exposes Palm OS system calls to Java as static methods, each of which hands its arguments to the
 * inherited trap method, followed by one long constant per call. Object arguments such as MemPtr,
 * CharPtr, Int16Ptr and the record types are passed as their pointer field, so out-parameters
 * reach trap by address. A result that names memory is wrapped in a new MemPtr, MemHand, CharPtr
 * or NetHostInfoType. Integer results are narrowed per call with a char, short or byte-mask
 * conversion. The class holds no fields, and its only internal call is FileRead delegating to
 * FileReadLow.
 */
package com.ibm.oti.palmos;

public class OSJcl extends OSBase {

  // Files
  public static int FileRead(MemHand file, MemPtr buf, int size, int numObj, Int16Ptr err) {
    // Passes zero for both offsetHi and offsetLo, so this is FileReadLow with those two fixed and
    // the other arguments kept in the same order.
    return FileReadLow(file, buf, 0, 0, size, numObj, err);
  }

  // MemPtr
  public static MemPtr MemPtrNew(int size) {
    // The int returned by trap is wrapped as is in a new MemPtr, so the caller must test that
    // result before using it.
    return new MemPtr(trap(size,0x000000010000a013L));
  }

  // DataMgr
  public static int DmDeleteDatabase(int cardNo, int dbID) {
	  // The (char) cast keeps the low 16 bits of trap's int as an unsigned value from 0 to 65535;
	  // for example 0x12345 becomes 0x2345. Every other char-returning wrapper below narrows the
	  // same way.
	  return (char)trap(cardNo, dbID, 0x000000098000a042L);
  }
  public static int DmNumDatabases(int cardNo) {
	  return (char)trap(cardNo, 0x000000028000a043L);
  }
  public static int DmGetDatabase(int cardNo, int index) {
	  // Unlike the two calls above, the full 32-bit result is returned without narrowing.
	  return trap(cardNo, index, 0x0000000a8000a044L);
  }
  public static int DmFindDatabase(int cardNo, CharPtr name) {
	  // name must not be Java null, because reading name.pointer would throw NullPointerException
	  // before trap runs. The same holds for every object argument in this class, so callers pass
	  // an object such as a NULL constant instead.
	  return trap(cardNo, name.pointer, 0x000000098000a045L);
  }
  public static int DmDatabaseInfo(int cardNo, int dbRef, CharPtr nameP, Int16Ptr attributesP,
		  Int16Ptr versionP, Int32Ptr crDateP, Int32Ptr modDateP, Int32Ptr bckUpDateP, Int32Ptr modNumP,
		  Int32Ptr appInfoIDP, Int32Ptr sortInfoIDP, Int32Ptr typeP, Int32Ptr creatorP) {
	  // All thirteen arguments go to trap in declaration order, each out-parameter by its pointer,
	  // so every object must be non-null even when its value is not wanted.
	  return (char)trap(cardNo, dbRef, nameP.pointer, attributesP.pointer,
			  versionP.pointer, crDateP.pointer, modDateP.pointer, bckUpDateP.pointer, modNumP.pointer,
			  appInfoIDP.pointer, sortInfoIDP.pointer, typeP.pointer, creatorP.pointer,
			  0x025555558000a046L);
  }
  public static int DmSetDatabaseInfo(int cardNo, int dbRef, CharPtr nameP, Int16Ptr attributesP,
		  Int16Ptr versionP, Int32Ptr crDateP, Int32Ptr modDateP, Int32Ptr bckUpDateP, Int32Ptr modNumP,
		  Int32Ptr appInfoIDP, Int32Ptr sortInfoIDP, Int32Ptr typeP, Int32Ptr creatorP) {
	  // Takes the same thirteen arguments in the same order as DmDatabaseInfo; only the final
	  // constant differs.
	  return (char)trap(cardNo, dbRef, nameP.pointer, attributesP.pointer,
			  versionP.pointer, crDateP.pointer, modDateP.pointer, bckUpDateP.pointer, modNumP.pointer,
			  appInfoIDP.pointer, sortInfoIDP.pointer, typeP.pointer, creatorP.pointer,
			  0x025555558000a047L);
  }

  // FtrGet
  public static int FtrGet(int creator, int featureNum, Int32Ptr valueP) {
    // valueP is passed by address, and the returned int is narrowed to unsigned 16 bits.
    return (char)trap(creator,featureNum,valueP.pointer,0x000000198000a27bL);
  }

  // Native Files

  public static MemHand	FileOpen(int cardNo, CharPtr name, int openMode, int type,
		  					int creator, Int16Ptr err) {
    // The arguments go to trap in declaration order, with name and err by address. Trap's int
    // becomes the pointer of a new MemHand, which FileClose, FileReadLow, FileWrite and FileTell
    // later pass back as file.pointer.
    return new MemHand(trap(cardNo, name.pointer, openMode, type, creator, err.pointer,
    				0x000009550000a332L));
  }

  public static int	FileClose(MemHand file) {
    // Only the handle's pointer is passed, and the status is narrowed to unsigned 16 bits.
    return (char)trap(file.pointer,0x000000018000a333L);
  }

  /**
   * offsetHi and offsetLo are passed as two separate ints between buf and size. Unlike FileClose,
   * the result is returned without narrowing.
   */
  public static int FileReadLow(MemHand file, MemPtr buf, int offsetHi, int offsetLo,
                            int size, int numObj, Int16Ptr err) {
    return trap(file.pointer,buf.pointer,offsetHi,offsetLo,size,numObj,err.pointer,
                0x000015d58000a335L);
  }

  public static int	FileWrite(MemHand file, MemPtr buf, int size, int numObj, Int16Ptr err) {
    // Takes the same arguments as FileRead but has no offset pair, and it returns trap's full int.
    return trap(file.pointer,buf.pointer,size,numObj,err.pointer,0x000001558000a336L);
  }

 public static int FileTell(MemHand file, Int32Ptr posP, Int16Ptr err) {
    // posP and err are both passed by address, and the result is not narrowed.
    return trap(file.pointer,posP.pointer,err.pointer,0x000000158000a338L);
 }

  // Native Font
  public static int FntCharHeight() {
    // The (short) cast sign-extends the low 16 bits, so 0xFFFF comes back as -1, not 65535.
    return (short)trap(0x000000008000a167L);
  }

  public static int FntCharsWidth(CharPtr chars, int len) {
    return (short)trap(chars.pointer, len, 0x000000068000a16bL);
  }

  // Native Window
  public static void WinEraseWindow() {
    // Passes only the constant to trap and discards the result.
    trap(0x0000a206L);
  }

  public static void WinDrawChars(CharPtr chars, int len, int x, int y) {
    // x and y are passed as plain ints after chars and len, and trap's result is ignored.
    trap(chars.pointer, len, x, y,  0x0000006a0000a220L);
  }

  // PalmOS Net Library API

  public static int			NetLibOpen(int netRef, Int16Ptr ifErrP) {
      // ifErrP is passed by address, and the result is narrowed to unsigned 16 bits.
      return (char)trap(netRef,ifErrP.pointer,0x000000098000a801L);
  }
  public static int			NetLibClose(int netRef, int immediate) {
      return (char)trap(netRef,immediate,0x0000000a8000a802L);
  }
  public static CharPtr 	NetLibAddrINToA(int netRef, int inAddr, CharPtr buf) {
      // Returns a new CharPtr wrapping trap's result, which is a distinct object from the buf
      // passed in.
      return new CharPtr(trap(netRef,inAddr,buf.pointer,0x000000250000a805L));
  }
  public static int			NetLibAddrAToIN(int netRef, CharPtr buf) {
      return trap(netRef,buf.pointer,0x000000098000a806L);
  }
  public static int			NetLibSocketOpen(int libRefNum, int domain, int type, int protocol,
                                             int timeout, Int16Ptr errP) {
      // domain and type are shifted left by 8 before the call, so domain 2 reaches trap as 512
      // (0x200) and type 1 as 256. protocol and timeout pass unchanged, and the result is
      // sign-extended from 16 bits.
      return (short)trap(libRefNum,(domain << 8),(type << 8),protocol,timeout,errP.pointer,0x00000aa58000a807L);
  }
  public static int			NetLibSocketClose(int libRefNum, int socket, int timeout, Int16Ptr errP) {
      return (short)trap(libRefNum,socket,timeout,errP.pointer,0x000000a58000a808L);
  }
  public static int			NetLibSocketOptionSet(int libRefNum, int socket, int level, int option,
                         			MemPtr optValueP, int optValueLen, int timeout, Int16Ptr errP) {
      // optValueP and errP are passed by address, while optValueLen is passed as a plain value.
      // NetLibSocketOptionGet below takes the length as an Int16Ptr instead.
      return (short)trap(libRefNum,socket,level,option,optValueP.pointer,optValueLen,
                         timeout,errP.pointer,0x0000aa658000a809L);
  }
  public static int			NetLibSocketOptionGet(int libRefNum, int socket, int level, int option,
                         			MemPtr optValueP, Int16Ptr optValueLenP, int timeout, Int16Ptr errP) {
      return (short)trap(libRefNum,socket,level,option,optValueP.pointer,optValueLenP.pointer,
                         timeout,errP.pointer,0x0000aa558000a80aL);
  }
  public static int			NetLibSocketBind(int libRefNum, int socket, NetSocketAddrType sockAddrP,
                                             int sockAddrLen, int timeout, Int16Ptr errP) {
      return (short)trap(libRefNum,socket,sockAddrP.pointer,sockAddrLen,timeout,errP.pointer,0x00000a658000a80bL);
  }
  public static int			NetLibSocketConnect(int libRefNum, int socket, NetSocketAddrType sockAddrP,
                                          		int sockAddrLen, int timeout, Int16Ptr errP) {
      return (short)trap(libRefNum,socket,sockAddrP.pointer,sockAddrLen,timeout,errP.pointer,0x00000a658000a80cL);
  }
  public static int			NetLibSocketListen(int libRefNum, int socket, int maxQueue,
															int timeout, Int16Ptr errP) {
      return (short)trap(libRefNum,socket,maxQueue,timeout,errP.pointer,0x000002a58000a80dL);
  }
  public static int			NetLibSocketAccept(int libRefNum, int socket, NetSocketAddrType newSockAddrP,
                                      		Int16Ptr newSockAddrLenP, int timeout, Int16Ptr errP) {
      // newSockAddrLenP is passed by address, unlike the plain sockAddrLen int of Bind and
      // Connect.
      return (short)trap(libRefNum,socket,newSockAddrP.pointer,newSockAddrLenP.pointer,timeout,errP.pointer,0x00000a558000a80eL);
  }
  public static int			NetLibSocketAddr(int libRefNum, int socket, NetSocketAddrType localAddrP,
                                      		Int16Ptr localAddrLenP, NetSocketAddrType remoteAddrP,
                                      		Int16Ptr remoteAddrLenP, int timeout, Int16Ptr errP) {
      return (short)trap(libRefNum,socket,localAddrP.pointer,localAddrLenP.pointer,remoteAddrP.pointer,remoteAddrLenP.pointer,timeout,errP.pointer,0x0000a5558000a829L);
  }
  public static int			NetLibSend(int libRefNum, int socket, MemPtr bufP, int bufLen, int flags,
                                 MemPtr toAddrP, int toLen, int timeout, Int16Ptr errP) {
      // toAddrP is a MemPtr here, while Bind and Connect take a NetSocketAddrType; both reach trap
      // as their pointer field.
      return (short)trap(libRefNum,socket,bufP.pointer,bufLen,flags,toAddrP.pointer,toLen,timeout,errP.pointer,0x00029a658000a811L);
  }
  public static int			NetLibReceive(int libRefNum, int socket, MemPtr bufP, int bufLen, int flags,
                                 MemPtr fromAddrP, Int16Ptr fromLenP, int timeout, Int16Ptr errP) {
      return (short)trap(libRefNum,socket,bufP.pointer,bufLen,flags,fromAddrP.pointer,fromLenP.pointer,timeout,errP.pointer,0x00029a558000a813L);
  }
  public static NetHostInfoType	NetLibGetHostByName(int libRefNum, CharPtr hostNameP,
		  NetHostInfoBufType bufP, int timeout, Int16Ptr errP) {
      // bufP is passed by address, and the returned int is wrapped in a new NetHostInfoType.
      return new NetHostInfoType(trap(libRefNum,hostNameP.pointer,bufP.pointer,
		  timeout,errP.pointer,0x000002550000a81bL));
  }
  public static NetHostInfoType	NetLibGetHostByAddr(int libRefNum, Int8Ptr addrP, int addrLen, int type,
		  NetHostInfoBufType bufP, int timeout, Int16Ptr errP) {
      return new NetHostInfoType(trap(libRefNum, addrP.pointer, addrLen, type, bufP.pointer,
		  timeout, errP.pointer, 0x000026950000a827L));
  }
  public static int			NetLibIFGet(int libRefNum, int ifNum, Int32Ptr ifCreatorP, Int16Ptr errP) {
      return (char)trap(libRefNum,ifNum,ifCreatorP.pointer,errP.pointer,0x000000a58000a820L);
  }
  public static int			NetLibSettingGet(int libRefNum, int settingNum, MemPtr voidDataP, Int16Ptr sizeP) {
      return (char)trap(libRefNum,settingNum,voidDataP.pointer,sizeP.pointer,0x000000a58000a81cL);
  }
  public static int			NetLibIFSettingGet(int libRefNum, int ifNum, int settingNum,
                                               int datLen, MemPtr datP, Int16Ptr datLenP) {
      return (char)trap(libRefNum,ifNum,settingNum, datLen, datP.pointer,datLenP.pointer,0x000009a58000a821L);
  }
  /**
   * The three descriptor sets and errP are passed by address, and width and timeout are passed as
   * values.
   */
  public static int			NetLibSelect(int libRefNum, int width, Int32Ptr readFDsP, Int32Ptr writeFDsP,
                                       Int32Ptr exceptFDsP, int timeout, Int16Ptr errP) {
      return (short)trap(libRefNum, width, readFDsP.pointer, writeFDsP.pointer,
		  exceptFDsP.pointer, timeout, errP.pointer, 0x000029558000a815L);
  }

  // SysLib

  public static void			EvtGetEvent(EventType event, int timeout) {
      // event is passed by address, and trap's result is discarded.
      trap(event.pointer,timeout,0x000000050000a11dL);
  }
  public static int			SysHandleEvent(EventType event) {
      // Masking with 0xFF keeps only the low 8 bits, so a result of 0x101 yields 1. This is the
      // only wrapper here that narrows to a byte.
      return 0xFF & trap(event.pointer,0x000000018000a0a9L);
  }
  public static CharPtr			SysGetOSVersionString() {
      // The int from trap is wrapped in a new CharPtr without any check.
      return new CharPtr(trap(0x0000a323L));
  }
  public static int			SysGetROMToken(int cardNo, int token,
							   PtrPtr data, Int16Ptr sizeP) {
    return (char)trap(cardNo,token,data.pointer,sizeP.pointer,0x000000958000a340L);
  }
  public static int			SysLibFind(CharPtr name, Int16Ptr refNumP) {
    // name and refNumP are passed by address, and the result is narrowed to unsigned 16 bits.
    return (char)trap(name.pointer,refNumP.pointer,0x000000058000a0baL);
  }
  public static int			SysTaskDelay(int delay) {
    return (char)trap(delay,0x000000018000a0a0L);
  }

  public static int			TimGetTicks() {
    // Returns trap's full int unchanged.
    return trap(0x000000008000a0f7L);
  }

  // DLServerLib

  public static int			DlkGetSyncInfo(Int32Ptr succSyncDateP, Int32Ptr lastSyncDateP,
  								Int8Ptr syncAction, CharPtr userNameP, CharPtr logNameP,
  								Int32Ptr creatorIDP) {
    // The six out-parameters are passed by address in declaration order, and the result is
    // narrowed to unsigned 16 bits.
    return (char)trap(succSyncDateP.pointer,lastSyncDateP.pointer,syncAction.pointer,
    		  userNameP.pointer,logNameP.pointer,creatorIDP.pointer,0x000005558000a2a9L);
  }
}
