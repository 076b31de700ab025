/*
 * Wraps a 104-byte native parameter block and reads or writes its fields in place through OSBase,
 * at the inherited pointer plus a fixed byte offset. The offsets form seven overlapping layouts
 * that all start at byte 0: interface info, interface stats, IP, ICMP, UDP and TCP statistics, and
 * trace-event lookup. Only one layout can hold meaningful data at a time, and writing through one
 * changes bytes that the others read. Blocks come from the no-argument constructor or newArray,
 * which call alloc, or from the pointer constructors, which wrap existing memory. getElementAt
 * steps through a newArray block in 104-byte strides, and fixed-size text and byte fields are
 * handed out as CharPtr or Int8Ptr objects built on this block, with no setters.
 */
package com.ibm.oti.palmos;

/**
 * Each instance holds an address in the inherited pointer field, and every accessor adds a
 * constant offset to it, so the same instance can be read through any of the layouts below. One
 * block is 104 bytes, which is also where the largest layout ends: the ICMP group's last four-byte
 * field starts at 100.
 */
public class NetMasterPBType extends MemPtr {
	// The following are simple fields
	public static final int sizeof = 104;
	/**
	 * Interface-info layout: a UShort index at 0, a four-byte creator at 2 to 5, a UShort instance
	 * at 6, and a four-byte pointer at 8 to 11, followed by two fixed character buffers. Each
	 * offset is the previous field's offset plus that field's width, so inserting or widening a
	 * field means shifting every later constant in this group.
	 */
	public static final int paramInterfaceInfoIndex = 0;
	public static final int paramInterfaceInfoCreator = 2;
	public static final int paramInterfaceInfoInstance = 6;
	public static final int paramInterfaceInfoNetIFP = 8;
	public static final int paramInterfaceInfoDrvrName = 12;
	/**
	 * Byte capacities of the in-place buffers. The getters return a view that carries no length,
	 * so callers writing through it must stay within these counts: for example, the driver name
	 * may use bytes 12 to 19 before reaching the hardware name at 20.
	 */
	public static final int paramInterfaceInfoDrvrNameLength = 8;
	public static final int paramInterfaceInfoHwName = 20;
	public static final int paramInterfaceInfoHwNameLength = 16;
	/**
	 * The two one-byte fields at 36 and 37 are followed by a UShort at 38. This packs them without
	 * gaps after the 16-byte hardware name, which ends at byte 35.
	 */
	public static final int paramInterfaceInfoLocalNetHdrLen = 36;
	public static final int paramInterfaceInfoLocalNetTrailerLen = 37;
	public static final int paramInterfaceInfoLocalNetMaxFrame = 38;
	public static final int paramInterfaceInfoIfName = 40;
	public static final int paramInterfaceInfoIfNameLength = 10;
	public static final int paramInterfaceInfoDriverUp = 50;
	public static final int paramInterfaceInfoIfUp = 51;
	public static final int paramInterfaceInfoHwAddrLen = 52;
	/**
	 * The hardware address occupies bytes 54 to 67, and the number of bytes in use is held
	 * separately in the UShort at 52.
	 */
	public static final int paramInterfaceInfoHwAddr = 54;
	public static final int paramInterfaceInfoHwAddrLength = 14;
	/**
	 * After the UShort MTU at bytes 68 to 69, the last five fields are four bytes each. The
	 * broadcast field at 86 therefore ends this layout at byte 89, 14 bytes short of the block
	 * size.
	 */
	public static final int paramInterfaceInfoMtu = 68;
	public static final int paramInterfaceInfoSpeed = 70;
	public static final int paramInterfaceInfoLastStateChange = 74;
	public static final int paramInterfaceInfoIpAddr = 78;
	public static final int paramInterfaceInfoSubnetMask = 82;
	public static final int paramInterfaceInfoBroadcast = 86;
	/**
	 * Interface-stats layout restarts at offset 0, on top of the interface-info fields. The UShort
	 * index shares bytes 0 and 1 with the interface-info index, and the ten four-byte counters run
	 * from 2 to 45; for example, the in-octets counter at 2 covers the same bytes as the
	 * interface-info creator.
	 */
	public static final int paramInterfaceStatsIndex = 0;
	public static final int paramInterfaceStatsInOctets = 2;
	public static final int paramInterfaceStatsInUcastPkts = 6;
	public static final int paramInterfaceStatsInNUcastPkts = 10;
	public static final int paramInterfaceStatsInDiscards = 14;
	public static final int paramInterfaceStatsInErrors = 18;
	public static final int paramInterfaceStatsInUnknownProtos = 22;
	public static final int paramInterfaceStatsOutOctets = 26;
	public static final int paramInterfaceStatsOutUcastPkts = 30;
	public static final int paramInterfaceStatsOutNUcastPkts = 34;
	public static final int paramInterfaceStatsOutDiscards = 38;
	public static final int paramInterfaceStatsOutErrors = 42;
	/**
	 * IP statistics layout, again from offset 0, with nineteen four-byte fields in a row. The
	 * field at zero-based position n lives at 4 times n, so position 18, the reassembly timeout,
	 * sits at 72 and the layout ends at byte 75.
	 */
	public static final int paramIpStatsIpInReceives = 0;
	public static final int paramIpStatsIpInHdrErrors = 4;
	public static final int paramIpStatsIpInAddrErrors = 8;
	public static final int paramIpStatsIpForwDatagrams = 12;
	public static final int paramIpStatsIpInUnknownProtos = 16;
	public static final int paramIpStatsIpInDiscards = 20;
	public static final int paramIpStatsIpInDelivers = 24;
	public static final int paramIpStatsIpOutRequests = 28;
	public static final int paramIpStatsIpOutDiscards = 32;
	public static final int paramIpStatsIpOutNoRoutes = 36;
	public static final int paramIpStatsIpReasmReqds = 40;
	public static final int paramIpStatsIpReasmOKs = 44;
	public static final int paramIpStatsIpReasmFails = 48;
	public static final int paramIpStatsIpFragOKs = 52;
	public static final int paramIpStatsIpFragFails = 56;
	public static final int paramIpStatsIpFragCreates = 60;
	public static final int paramIpStatsIpRoutingDiscards = 64;
	public static final int paramIpStatsIpDefaultTTL = 68;
	public static final int paramIpStatsIpReasmTimeout = 72;
	/**
	 * ICMP statistics layout from offset 0: 26 four-byte counters, thirteen inbound followed by
	 * thirteen outbound. The outbound set begins at 52, and the last counter at 100 ends exactly
	 * at byte 103, matching the 104-byte block size.
	 */
	public static final int paramIcmpStatsIcmpInMsgs = 0;
	public static final int paramIcmpStatsIcmpInErrors = 4;
	public static final int paramIcmpStatsIcmpInDestUnreachs = 8;
	public static final int paramIcmpStatsIcmpInTimeExcds = 12;
	public static final int paramIcmpStatsIcmpInParmProbs = 16;
	public static final int paramIcmpStatsIcmpInSrcQuenchs = 20;
	public static final int paramIcmpStatsIcmpInRedirects = 24;
	public static final int paramIcmpStatsIcmpInEchos = 28;
	public static final int paramIcmpStatsIcmpInEchoReps = 32;
	public static final int paramIcmpStatsIcmpInTimestamps = 36;
	public static final int paramIcmpStatsIcmpInTimestampReps = 40;
	public static final int paramIcmpStatsIcmpInAddrMasks = 44;
	public static final int paramIcmpStatsIcmpInAddrMaskReps = 48;
	public static final int paramIcmpStatsIcmpOutMsgs = 52;
	public static final int paramIcmpStatsIcmpOutErrors = 56;
	public static final int paramIcmpStatsIcmpOutDestUnreachs = 60;
	public static final int paramIcmpStatsIcmpOutTimeExcds = 64;
	public static final int paramIcmpStatsIcmpOutParmProbs = 68;
	public static final int paramIcmpStatsIcmpOutSrcQuenchs = 72;
	public static final int paramIcmpStatsIcmpOutRedirects = 76;
	public static final int paramIcmpStatsIcmpOutEchos = 80;
	public static final int paramIcmpStatsIcmpOutEchoReps = 84;
	public static final int paramIcmpStatsIcmpOutTimestamps = 88;
	public static final int paramIcmpStatsIcmpOutTimestampReps = 92;
	public static final int paramIcmpStatsIcmpOutAddrMasks = 96;
	public static final int paramIcmpStatsIcmpOutAddrMaskReps = 100;
	/**
	 * UDP statistics layout: four four-byte counters at 0, 4, 8 and 12.
	 */
	public static final int paramUdpStatsUdpInDatagrams = 0;
	public static final int paramUdpStatsUdpNoPorts = 4;
	public static final int paramUdpStatsUdpInErrors = 8;
	public static final int paramUdpStatsUdpOutDatagrams = 12;
	/**
	 * TCP statistics layout: fourteen four-byte fields from 0 to 52, ending at byte 55.
	 */
	public static final int paramTcpStatsTcpRtoAlgorithm = 0;
	public static final int paramTcpStatsTcpRtoMin = 4;
	public static final int paramTcpStatsTcpRtoMax = 8;
	public static final int paramTcpStatsTcpMaxConn = 12;
	public static final int paramTcpStatsTcpActiveOpens = 16;
	public static final int paramTcpStatsTcpPassiveOpens = 20;
	public static final int paramTcpStatsTcpAttemptFails = 24;
	public static final int paramTcpStatsTcpEstabResets = 28;
	public static final int paramTcpStatsTcpCurrEstab = 32;
	public static final int paramTcpStatsTcpInSegs = 36;
	public static final int paramTcpStatsTcpOutSegs = 40;
	public static final int paramTcpStatsTcpRetransSegs = 44;
	public static final int paramTcpStatsTcpInErrs = 48;
	public static final int paramTcpStatsTcpOutRsts = 52;
	/**
	 * Trace-event layout: a UShort index at 0 and a four-byte text pointer at 2 to 5. These occupy
	 * the same bytes as the interface-info index and creator.
	 */
	public static final int paramTraceEventGetIndex = 0;
	public static final int paramTraceEventGetTextP = 2;

	// The following are cast objects
	public static final NetMasterPBType NULL;
	static {
		// Shared instance built through the raw-address constructor with address 0, without any
		// alloc call.
		NULL = new NetMasterPBType(0);
	}

/**
 * Allocates one block through the inherited alloc. The literal 104 must stay equal to sizeof, as
 * must the same literal in newArray and getElementAt.
 */
public NetMasterPBType() {
	super();
	this.alloc(104);
}
/**
 * Allocates number blocks back to back in a single alloc of 104 times number bytes, starting from
 * an instance that wraps address 0. The product is an int, so a number above 20,648,881 overflows.
 * For example, number 3 requests 312 bytes, and the elements are then reached with getElementAt.
 */
public static NetMasterPBType newArray(int number) {
	NetMasterPBType array = new NetMasterPBType(0);
	array.alloc(104 * number);
	return array;
}
/**
 * Wraps memory offset bytes past p's address by passing both to the MemPtr constructor; no alloc
 * call is made here.
 */
public NetMasterPBType(MemPtr p, int offset) {
	super(p, offset);
}
/**
 * Wraps an existing raw address without calling alloc; NULL and newArray use this constructor with
 * 0.
 */
public NetMasterPBType(int rawPointer) {
	super(rawPointer);
}
/**
 * Wraps the memory given by p through MemPtr(MemPtr), with no alloc call here.
 */
public NetMasterPBType(MemPtr p) {
	super(p);
}
/**
 * Returns a new wrapper based on this instance through baseOn, at 104 times index bytes; for
 * example, index 2 views bytes 208 to 311 of a newArray block. No check against the count given to
 * newArray is made here, so index must lie between 0 and that count minus 1. The result gets no
 * allocation of its own.
 */
public NetMasterPBType getElementAt(int index) {
	NetMasterPBType result = new NetMasterPBType(0);
	result.baseOn(this, 104 * index);
	return result;
}
/**
 * Interface-info accessors start here. Each one reads or writes a single field at pointer plus its
 * offset, using the OSBase call that matches the field's width: UShort for two bytes, ULong for
 * four and UChar for one. Nothing is cached between calls.
 */
public void setParamInterfaceInfoIndex(int value) {
	OSBase.setUShort(pointer + paramInterfaceInfoIndex, value);
}
public int getParamInterfaceInfoIndex() {
	return OSBase.getUShort(pointer + paramInterfaceInfoIndex);
}
public void setParamInterfaceInfoCreator(int value) {
	OSBase.setULong(pointer + paramInterfaceInfoCreator, value);
}
/**
 * Four-byte unsigned fields come back in a Java int, so a stored value of 2^31 or more reads back
 * negative. To get the unsigned count, mask it with 0xFFFFFFFFL into a long.
 */
public int getParamInterfaceInfoCreator() {
	return OSBase.getULong(pointer + paramInterfaceInfoCreator);
}
public void setParamInterfaceInfoInstance(int value) {
	OSBase.setUShort(pointer + paramInterfaceInfoInstance, value);
}
public int getParamInterfaceInfoInstance() {
	return OSBase.getUShort(pointer + paramInterfaceInfoInstance);
}
/**
 * Stores value's address into the four-byte pointer slot at 8. Passing a Java null throws
 * NullPointerException when value.pointer is read, before anything is written.
 */
public void setParamInterfaceInfoNetIFP(MemPtr value) {
	OSBase.setPointer(pointer + paramInterfaceInfoNetIFP, value.pointer);
}
/**
 * Reads the stored address and wraps it in a new MemPtr on every call, so two calls give distinct
 * objects for the same address.
 */
public MemPtr getParamInterfaceInfoNetIFP() {
	return new MemPtr(OSBase.getPointer(pointer + paramInterfaceInfoNetIFP));
}
/**
 * The in-place text fields have no setter. Fill the CharPtr built on this block at offset 12
 * instead, keeping within the 8 bytes given by paramInterfaceInfoDrvrNameLength.
 */
public CharPtr getParamInterfaceInfoDrvrName() {
	return new CharPtr(this, paramInterfaceInfoDrvrName);
}
/**
 * Same pattern for the hardware name at 20, which has room for 16 bytes.
 */
public CharPtr getParamInterfaceInfoHwName() {
	return new CharPtr(this, paramInterfaceInfoHwName);
}
/**
 * One-byte field written through setUChar; the header and trailer lengths sit side by side at 36
 * and 37.
 */
public void setParamInterfaceInfoLocalNetHdrLen(int value) {
	OSBase.setUChar(pointer + paramInterfaceInfoLocalNetHdrLen, value);
}
public int getParamInterfaceInfoLocalNetHdrLen() {
	return OSBase.getUChar(pointer + paramInterfaceInfoLocalNetHdrLen);
}
public void setParamInterfaceInfoLocalNetTrailerLen(int value) {
	OSBase.setUChar(pointer + paramInterfaceInfoLocalNetTrailerLen, value);
}
public int getParamInterfaceInfoLocalNetTrailerLen() {
	return OSBase.getUChar(pointer + paramInterfaceInfoLocalNetTrailerLen);
}
/**
 * Two-byte field at 38. Its getter returns an int, so the full UShort range of 0 to 65535 fits
 * without sign trouble.
 */
public void setParamInterfaceInfoLocalNetMaxFrame(int value) {
	OSBase.setUShort(pointer + paramInterfaceInfoLocalNetMaxFrame, value);
}
public int getParamInterfaceInfoLocalNetMaxFrame() {
	return OSBase.getUShort(pointer + paramInterfaceInfoLocalNetMaxFrame);
}
/**
 * CharPtr built on the 10-byte interface name at bytes 40 to 49, which sits just before the
 * one-byte fields at 50 and 51.
 */
public CharPtr getParamInterfaceInfoIfName() {
	return new CharPtr(this, paramInterfaceInfoIfName);
}
public void setParamInterfaceInfoDriverUp(int value) {
	OSBase.setUChar(pointer + paramInterfaceInfoDriverUp, value);
}
public int getParamInterfaceInfoDriverUp() {
	return OSBase.getUChar(pointer + paramInterfaceInfoDriverUp);
}
public void setParamInterfaceInfoIfUp(int value) {
	OSBase.setUChar(pointer + paramInterfaceInfoIfUp, value);
}
public int getParamInterfaceInfoIfUp() {
	return OSBase.getUChar(pointer + paramInterfaceInfoIfUp);
}
/**
 * Holds how many of the 14 hardware-address bytes at 54 are in use. Writing more than 14 bytes
 * through the Int8Ptr would run into the MTU at 68.
 */
public void setParamInterfaceInfoHwAddrLen(int value) {
	OSBase.setUShort(pointer + paramInterfaceInfoHwAddrLen, value);
}
public int getParamInterfaceInfoHwAddrLen() {
	return OSBase.getUShort(pointer + paramInterfaceInfoHwAddrLen);
}
/**
 * Returns an Int8Ptr built on this block at 54 for the raw hardware-address bytes; like the name
 * buffers, this field has no setter.
 */
public Int8Ptr getParamInterfaceInfoHwAddr() {
	return new Int8Ptr(this, paramInterfaceInfoHwAddr);
}
public void setParamInterfaceInfoMtu(int value) {
	OSBase.setUShort(pointer + paramInterfaceInfoMtu, value);
}
public int getParamInterfaceInfoMtu() {
	return OSBase.getUShort(pointer + paramInterfaceInfoMtu);
}
/**
 * Speed and the four fields after it are four-byte ULong values at 70, 74, 78, 82 and 86. Each is
 * passed as a single int with no conversion in this class.
 */
public void setParamInterfaceInfoSpeed(int value) {
	OSBase.setULong(pointer + paramInterfaceInfoSpeed, value);
}
public int getParamInterfaceInfoSpeed() {
	return OSBase.getULong(pointer + paramInterfaceInfoSpeed);
}
public void setParamInterfaceInfoLastStateChange(int value) {
	OSBase.setULong(pointer + paramInterfaceInfoLastStateChange, value);
}
public int getParamInterfaceInfoLastStateChange() {
	return OSBase.getULong(pointer + paramInterfaceInfoLastStateChange);
}
public void setParamInterfaceInfoIpAddr(int value) {
	OSBase.setULong(pointer + paramInterfaceInfoIpAddr, value);
}
public int getParamInterfaceInfoIpAddr() {
	return OSBase.getULong(pointer + paramInterfaceInfoIpAddr);
}
public void setParamInterfaceInfoSubnetMask(int value) {
	OSBase.setULong(pointer + paramInterfaceInfoSubnetMask, value);
}
public int getParamInterfaceInfoSubnetMask() {
	return OSBase.getULong(pointer + paramInterfaceInfoSubnetMask);
}
public void setParamInterfaceInfoBroadcast(int value) {
	OSBase.setULong(pointer + paramInterfaceInfoBroadcast, value);
}
public int getParamInterfaceInfoBroadcast() {
	return OSBase.getULong(pointer + paramInterfaceInfoBroadcast);
}
/**
 * Interface-stats accessors start here and reuse offset 0. Setting this index also changes what
 * getParamInterfaceInfoIndex and getParamTraceEventGetIndex return, because all three read the
 * same two bytes.
 */
public void setParamInterfaceStatsIndex(int value) {
	OSBase.setUShort(pointer + paramInterfaceStatsIndex, value);
}
public int getParamInterfaceStatsIndex() {
	return OSBase.getUShort(pointer + paramInterfaceStatsIndex);
}
/**
 * The in-octets counter at bytes 2 to 5 overlaps the interface-info creator and the trace-event
 * text pointer. Set the index and counters only while the block is being used for interface stats.
 */
public void setParamInterfaceStatsInOctets(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsInOctets, value);
}
public int getParamInterfaceStatsInOctets() {
	return OSBase.getULong(pointer + paramInterfaceStatsInOctets);
}
public void setParamInterfaceStatsInUcastPkts(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsInUcastPkts, value);
}
public int getParamInterfaceStatsInUcastPkts() {
	return OSBase.getULong(pointer + paramInterfaceStatsInUcastPkts);
}
public void setParamInterfaceStatsInNUcastPkts(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsInNUcastPkts, value);
}
public int getParamInterfaceStatsInNUcastPkts() {
	return OSBase.getULong(pointer + paramInterfaceStatsInNUcastPkts);
}
public void setParamInterfaceStatsInDiscards(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsInDiscards, value);
}
public int getParamInterfaceStatsInDiscards() {
	return OSBase.getULong(pointer + paramInterfaceStatsInDiscards);
}
public void setParamInterfaceStatsInErrors(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsInErrors, value);
}
public int getParamInterfaceStatsInErrors() {
	return OSBase.getULong(pointer + paramInterfaceStatsInErrors);
}
public void setParamInterfaceStatsInUnknownProtos(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsInUnknownProtos, value);
}
public int getParamInterfaceStatsInUnknownProtos() {
	return OSBase.getULong(pointer + paramInterfaceStatsInUnknownProtos);
}
public void setParamInterfaceStatsOutOctets(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsOutOctets, value);
}
public int getParamInterfaceStatsOutOctets() {
	return OSBase.getULong(pointer + paramInterfaceStatsOutOctets);
}
public void setParamInterfaceStatsOutUcastPkts(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsOutUcastPkts, value);
}
public int getParamInterfaceStatsOutUcastPkts() {
	return OSBase.getULong(pointer + paramInterfaceStatsOutUcastPkts);
}
public void setParamInterfaceStatsOutNUcastPkts(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsOutNUcastPkts, value);
}
public int getParamInterfaceStatsOutNUcastPkts() {
	return OSBase.getULong(pointer + paramInterfaceStatsOutNUcastPkts);
}
public void setParamInterfaceStatsOutDiscards(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsOutDiscards, value);
}
public int getParamInterfaceStatsOutDiscards() {
	return OSBase.getULong(pointer + paramInterfaceStatsOutDiscards);
}
public void setParamInterfaceStatsOutErrors(int value) {
	OSBase.setULong(pointer + paramInterfaceStatsOutErrors, value);
}
public int getParamInterfaceStatsOutErrors() {
	return OSBase.getULong(pointer + paramInterfaceStatsOutErrors);
}
/**
 * IP statistics accessors start here. This counter at bytes 0 to 3 covers the interface-stats
 * index at 0 and the first two bytes of the in-octets counter at 2, so writing it overwrites both.
 */
public void setParamIpStatsIpInReceives(int value) {
	OSBase.setULong(pointer + paramIpStatsIpInReceives, value);
}
public int getParamIpStatsIpInReceives() {
	return OSBase.getULong(pointer + paramIpStatsIpInReceives);
}
public void setParamIpStatsIpInHdrErrors(int value) {
	OSBase.setULong(pointer + paramIpStatsIpInHdrErrors, value);
}
public int getParamIpStatsIpInHdrErrors() {
	return OSBase.getULong(pointer + paramIpStatsIpInHdrErrors);
}
public void setParamIpStatsIpInAddrErrors(int value) {
	OSBase.setULong(pointer + paramIpStatsIpInAddrErrors, value);
}
public int getParamIpStatsIpInAddrErrors() {
	return OSBase.getULong(pointer + paramIpStatsIpInAddrErrors);
}
public void setParamIpStatsIpForwDatagrams(int value) {
	OSBase.setULong(pointer + paramIpStatsIpForwDatagrams, value);
}
public int getParamIpStatsIpForwDatagrams() {
	return OSBase.getULong(pointer + paramIpStatsIpForwDatagrams);
}
public void setParamIpStatsIpInUnknownProtos(int value) {
	OSBase.setULong(pointer + paramIpStatsIpInUnknownProtos, value);
}
public int getParamIpStatsIpInUnknownProtos() {
	return OSBase.getULong(pointer + paramIpStatsIpInUnknownProtos);
}
public void setParamIpStatsIpInDiscards(int value) {
	OSBase.setULong(pointer + paramIpStatsIpInDiscards, value);
}
public int getParamIpStatsIpInDiscards() {
	return OSBase.getULong(pointer + paramIpStatsIpInDiscards);
}
public void setParamIpStatsIpInDelivers(int value) {
	OSBase.setULong(pointer + paramIpStatsIpInDelivers, value);
}
public int getParamIpStatsIpInDelivers() {
	return OSBase.getULong(pointer + paramIpStatsIpInDelivers);
}
public void setParamIpStatsIpOutRequests(int value) {
	OSBase.setULong(pointer + paramIpStatsIpOutRequests, value);
}
public int getParamIpStatsIpOutRequests() {
	return OSBase.getULong(pointer + paramIpStatsIpOutRequests);
}
public void setParamIpStatsIpOutDiscards(int value) {
	OSBase.setULong(pointer + paramIpStatsIpOutDiscards, value);
}
public int getParamIpStatsIpOutDiscards() {
	return OSBase.getULong(pointer + paramIpStatsIpOutDiscards);
}
public void setParamIpStatsIpOutNoRoutes(int value) {
	OSBase.setULong(pointer + paramIpStatsIpOutNoRoutes, value);
}
public int getParamIpStatsIpOutNoRoutes() {
	return OSBase.getULong(pointer + paramIpStatsIpOutNoRoutes);
}
public void setParamIpStatsIpReasmReqds(int value) {
	OSBase.setULong(pointer + paramIpStatsIpReasmReqds, value);
}
public int getParamIpStatsIpReasmReqds() {
	return OSBase.getULong(pointer + paramIpStatsIpReasmReqds);
}
public void setParamIpStatsIpReasmOKs(int value) {
	OSBase.setULong(pointer + paramIpStatsIpReasmOKs, value);
}
public int getParamIpStatsIpReasmOKs() {
	return OSBase.getULong(pointer + paramIpStatsIpReasmOKs);
}
public void setParamIpStatsIpReasmFails(int value) {
	OSBase.setULong(pointer + paramIpStatsIpReasmFails, value);
}
public int getParamIpStatsIpReasmFails() {
	return OSBase.getULong(pointer + paramIpStatsIpReasmFails);
}
public void setParamIpStatsIpFragOKs(int value) {
	OSBase.setULong(pointer + paramIpStatsIpFragOKs, value);
}
public int getParamIpStatsIpFragOKs() {
	return OSBase.getULong(pointer + paramIpStatsIpFragOKs);
}
public void setParamIpStatsIpFragFails(int value) {
	OSBase.setULong(pointer + paramIpStatsIpFragFails, value);
}
public int getParamIpStatsIpFragFails() {
	return OSBase.getULong(pointer + paramIpStatsIpFragFails);
}
public void setParamIpStatsIpFragCreates(int value) {
	OSBase.setULong(pointer + paramIpStatsIpFragCreates, value);
}
public int getParamIpStatsIpFragCreates() {
	return OSBase.getULong(pointer + paramIpStatsIpFragCreates);
}
public void setParamIpStatsIpRoutingDiscards(int value) {
	OSBase.setULong(pointer + paramIpStatsIpRoutingDiscards, value);
}
public int getParamIpStatsIpRoutingDiscards() {
	return OSBase.getULong(pointer + paramIpStatsIpRoutingDiscards);
}
/**
 * Default TTL is moved as a full four-byte ULong at 68, like every other field in this group.
 */
public void setParamIpStatsIpDefaultTTL(int value) {
	OSBase.setULong(pointer + paramIpStatsIpDefaultTTL, value);
}
public int getParamIpStatsIpDefaultTTL() {
	return OSBase.getULong(pointer + paramIpStatsIpDefaultTTL);
}
public void setParamIpStatsIpReasmTimeout(int value) {
	OSBase.setULong(pointer + paramIpStatsIpReasmTimeout, value);
}
public int getParamIpStatsIpReasmTimeout() {
	return OSBase.getULong(pointer + paramIpStatsIpReasmTimeout);
}
/**
 * ICMP accessors start here: inbound counters sit at 0 to 48 and outbound counters at 52 to 100.
 * Each outbound offset equals the matching inbound offset plus 52; for example, echoes in are at
 * 28 and echoes out at 80.
 */
public void setParamIcmpStatsIcmpInMsgs(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInMsgs, value);
}
public int getParamIcmpStatsIcmpInMsgs() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInMsgs);
}
public void setParamIcmpStatsIcmpInErrors(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInErrors, value);
}
public int getParamIcmpStatsIcmpInErrors() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInErrors);
}
public void setParamIcmpStatsIcmpInDestUnreachs(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInDestUnreachs, value);
}
public int getParamIcmpStatsIcmpInDestUnreachs() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInDestUnreachs);
}
public void setParamIcmpStatsIcmpInTimeExcds(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInTimeExcds, value);
}
public int getParamIcmpStatsIcmpInTimeExcds() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInTimeExcds);
}
public void setParamIcmpStatsIcmpInParmProbs(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInParmProbs, value);
}
public int getParamIcmpStatsIcmpInParmProbs() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInParmProbs);
}
public void setParamIcmpStatsIcmpInSrcQuenchs(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInSrcQuenchs, value);
}
public int getParamIcmpStatsIcmpInSrcQuenchs() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInSrcQuenchs);
}
public void setParamIcmpStatsIcmpInRedirects(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInRedirects, value);
}
public int getParamIcmpStatsIcmpInRedirects() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInRedirects);
}
public void setParamIcmpStatsIcmpInEchos(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInEchos, value);
}
public int getParamIcmpStatsIcmpInEchos() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInEchos);
}
public void setParamIcmpStatsIcmpInEchoReps(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInEchoReps, value);
}
public int getParamIcmpStatsIcmpInEchoReps() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInEchoReps);
}
public void setParamIcmpStatsIcmpInTimestamps(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInTimestamps, value);
}
public int getParamIcmpStatsIcmpInTimestamps() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInTimestamps);
}
public void setParamIcmpStatsIcmpInTimestampReps(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInTimestampReps, value);
}
public int getParamIcmpStatsIcmpInTimestampReps() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInTimestampReps);
}
public void setParamIcmpStatsIcmpInAddrMasks(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInAddrMasks, value);
}
public int getParamIcmpStatsIcmpInAddrMasks() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInAddrMasks);
}
public void setParamIcmpStatsIcmpInAddrMaskReps(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpInAddrMaskReps, value);
}
public int getParamIcmpStatsIcmpInAddrMaskReps() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpInAddrMaskReps);
}
public void setParamIcmpStatsIcmpOutMsgs(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutMsgs, value);
}
public int getParamIcmpStatsIcmpOutMsgs() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutMsgs);
}
public void setParamIcmpStatsIcmpOutErrors(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutErrors, value);
}
public int getParamIcmpStatsIcmpOutErrors() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutErrors);
}
public void setParamIcmpStatsIcmpOutDestUnreachs(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutDestUnreachs, value);
}
public int getParamIcmpStatsIcmpOutDestUnreachs() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutDestUnreachs);
}
public void setParamIcmpStatsIcmpOutTimeExcds(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutTimeExcds, value);
}
public int getParamIcmpStatsIcmpOutTimeExcds() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutTimeExcds);
}
public void setParamIcmpStatsIcmpOutParmProbs(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutParmProbs, value);
}
public int getParamIcmpStatsIcmpOutParmProbs() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutParmProbs);
}
public void setParamIcmpStatsIcmpOutSrcQuenchs(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutSrcQuenchs, value);
}
public int getParamIcmpStatsIcmpOutSrcQuenchs() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutSrcQuenchs);
}
public void setParamIcmpStatsIcmpOutRedirects(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutRedirects, value);
}
public int getParamIcmpStatsIcmpOutRedirects() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutRedirects);
}
public void setParamIcmpStatsIcmpOutEchos(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutEchos, value);
}
public int getParamIcmpStatsIcmpOutEchos() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutEchos);
}
public void setParamIcmpStatsIcmpOutEchoReps(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutEchoReps, value);
}
public int getParamIcmpStatsIcmpOutEchoReps() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutEchoReps);
}
public void setParamIcmpStatsIcmpOutTimestamps(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutTimestamps, value);
}
public int getParamIcmpStatsIcmpOutTimestamps() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutTimestamps);
}
public void setParamIcmpStatsIcmpOutTimestampReps(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutTimestampReps, value);
}
public int getParamIcmpStatsIcmpOutTimestampReps() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutTimestampReps);
}
public void setParamIcmpStatsIcmpOutAddrMasks(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutAddrMasks, value);
}
public int getParamIcmpStatsIcmpOutAddrMasks() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutAddrMasks);
}
/**
 * This last counter, at bytes 100 to 103, is the only field in any layout that touches the final
 * four bytes of the 104-byte block.
 */
public void setParamIcmpStatsIcmpOutAddrMaskReps(int value) {
	OSBase.setULong(pointer + paramIcmpStatsIcmpOutAddrMaskReps, value);
}
public int getParamIcmpStatsIcmpOutAddrMaskReps() {
	return OSBase.getULong(pointer + paramIcmpStatsIcmpOutAddrMaskReps);
}
/**
 * UDP accessors start here. They read and write four-byte counters in bytes 0 to 15, overlapping
 * the start of every other layout.
 */
public void setParamUdpStatsUdpInDatagrams(int value) {
	OSBase.setULong(pointer + paramUdpStatsUdpInDatagrams, value);
}
public int getParamUdpStatsUdpInDatagrams() {
	return OSBase.getULong(pointer + paramUdpStatsUdpInDatagrams);
}
public void setParamUdpStatsUdpNoPorts(int value) {
	OSBase.setULong(pointer + paramUdpStatsUdpNoPorts, value);
}
public int getParamUdpStatsUdpNoPorts() {
	return OSBase.getULong(pointer + paramUdpStatsUdpNoPorts);
}
public void setParamUdpStatsUdpInErrors(int value) {
	OSBase.setULong(pointer + paramUdpStatsUdpInErrors, value);
}
public int getParamUdpStatsUdpInErrors() {
	return OSBase.getULong(pointer + paramUdpStatsUdpInErrors);
}
public void setParamUdpStatsUdpOutDatagrams(int value) {
	OSBase.setULong(pointer + paramUdpStatsUdpOutDatagrams, value);
}
public int getParamUdpStatsUdpOutDatagrams() {
	return OSBase.getULong(pointer + paramUdpStatsUdpOutDatagrams);
}
/**
 * TCP accessors start here. The zero-based field n sits at offset 4 times n, so the out-resets
 * field, with n equal to 13, lands at 52.
 */
public void setParamTcpStatsTcpRtoAlgorithm(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpRtoAlgorithm, value);
}
public int getParamTcpStatsTcpRtoAlgorithm() {
	return OSBase.getULong(pointer + paramTcpStatsTcpRtoAlgorithm);
}
public void setParamTcpStatsTcpRtoMin(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpRtoMin, value);
}
public int getParamTcpStatsTcpRtoMin() {
	return OSBase.getULong(pointer + paramTcpStatsTcpRtoMin);
}
public void setParamTcpStatsTcpRtoMax(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpRtoMax, value);
}
public int getParamTcpStatsTcpRtoMax() {
	return OSBase.getULong(pointer + paramTcpStatsTcpRtoMax);
}
public void setParamTcpStatsTcpMaxConn(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpMaxConn, value);
}
public int getParamTcpStatsTcpMaxConn() {
	return OSBase.getULong(pointer + paramTcpStatsTcpMaxConn);
}
public void setParamTcpStatsTcpActiveOpens(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpActiveOpens, value);
}
public int getParamTcpStatsTcpActiveOpens() {
	return OSBase.getULong(pointer + paramTcpStatsTcpActiveOpens);
}
public void setParamTcpStatsTcpPassiveOpens(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpPassiveOpens, value);
}
public int getParamTcpStatsTcpPassiveOpens() {
	return OSBase.getULong(pointer + paramTcpStatsTcpPassiveOpens);
}
public void setParamTcpStatsTcpAttemptFails(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpAttemptFails, value);
}
public int getParamTcpStatsTcpAttemptFails() {
	return OSBase.getULong(pointer + paramTcpStatsTcpAttemptFails);
}
public void setParamTcpStatsTcpEstabResets(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpEstabResets, value);
}
public int getParamTcpStatsTcpEstabResets() {
	return OSBase.getULong(pointer + paramTcpStatsTcpEstabResets);
}
public void setParamTcpStatsTcpCurrEstab(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpCurrEstab, value);
}
public int getParamTcpStatsTcpCurrEstab() {
	return OSBase.getULong(pointer + paramTcpStatsTcpCurrEstab);
}
public void setParamTcpStatsTcpInSegs(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpInSegs, value);
}
public int getParamTcpStatsTcpInSegs() {
	return OSBase.getULong(pointer + paramTcpStatsTcpInSegs);
}
public void setParamTcpStatsTcpOutSegs(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpOutSegs, value);
}
public int getParamTcpStatsTcpOutSegs() {
	return OSBase.getULong(pointer + paramTcpStatsTcpOutSegs);
}
public void setParamTcpStatsTcpRetransSegs(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpRetransSegs, value);
}
public int getParamTcpStatsTcpRetransSegs() {
	return OSBase.getULong(pointer + paramTcpStatsTcpRetransSegs);
}
public void setParamTcpStatsTcpInErrs(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpInErrs, value);
}
public int getParamTcpStatsTcpInErrs() {
	return OSBase.getULong(pointer + paramTcpStatsTcpInErrs);
}
public void setParamTcpStatsTcpOutRsts(int value) {
	OSBase.setULong(pointer + paramTcpStatsTcpOutRsts, value);
}
public int getParamTcpStatsTcpOutRsts() {
	return OSBase.getULong(pointer + paramTcpStatsTcpOutRsts);
}
/**
 * Trace-event accessors start here. The UShort index at 0 shares its two bytes with the first
 * field of every other layout, so it must be set after any other use of the block.
 */
public void setParamTraceEventGetIndex(int value) {
	OSBase.setUShort(pointer + paramTraceEventGetIndex, value);
}
public int getParamTraceEventGetIndex() {
	return OSBase.getUShort(pointer + paramTraceEventGetIndex);
}
/**
 * Stores the text buffer's address at bytes 2 to 5; a Java null value throws NullPointerException
 * when value.pointer is read. The block holds only the address, so the CharPtr's memory must stay
 * valid for as long as the block refers to it.
 */
public void setParamTraceEventGetTextP(CharPtr value) {
	OSBase.setPointer(pointer + paramTraceEventGetTextP, value.pointer);
}
/**
 * Wraps the stored address in a new CharPtr on each call. A stored 0 gives a CharPtr that wraps
 * address 0, not a Java null.
 */
public CharPtr getParamTraceEventGetTextP() {
	return new CharPtr(OSBase.getPointer(pointer + paramTraceEventGetTextP));
}
}
