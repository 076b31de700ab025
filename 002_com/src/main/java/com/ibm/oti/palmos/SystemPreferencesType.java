/*
 * Maps an 86-byte preferences record onto one getter and setter pair per field. Each pair computes
 * its address as the inherited pointer plus a fixed offset from the constant table, and picks a
 * one-, two- or four-byte accessor to match the field's width. Related fields such as
 * autoOffDuration and autoOffDurationSecs, or the V20 sound levels and the sound volumes, have
 * their own offsets, so the caller keeps them consistent. Instances come from the allocating
 * constructors or wrap existing memory, and getElementAt walks arrays in 86-byte steps.
 */
package com.ibm.oti.palmos;

public class SystemPreferencesType extends MemPtr {
  /**
   * The last field, autoOffDurationSecs, starts at 84 and is two bytes wide, so 84 + 2 = 86;
   * newArray and getElementAt multiply by this value, so it must follow any layout change.
   */
  public static final int sizeof = 86; //sizeof(SystemPreferencesType)
  public static final int version = 0; //baseclass offset
  /**
   * version fills bytes 0 and 1, so country starts at 2, and each single-byte field after it moves
   * the offset on by one.
   */
  public static final int country = 2; //baseclass offset
  public static final int dateFormat = 3; //baseclass offset
  public static final int longDateFormat = 4; //baseclass offset
  public static final int weekStartDay = 5; //baseclass offset
  public static final int timeFormat = 6; //baseclass offset
  public static final int numberFormat = 7; //baseclass offset
  public static final int autoOffDuration = 8; //baseclass offset
  public static final int sysSoundLevelV20 = 9; //baseclass offset
  public static final int gameSoundLevelV20 = 10; //baseclass offset
  public static final int alarmSoundLevelV20 = 11; //baseclass offset
  public static final int hideSecretRecords = 12; //baseclass offset
  public static final int deviceLocked = 13; //baseclass offset
  public static final int localSyncRequiresPassword = 14; //baseclass offset
  public static final int remoteSyncRequiresPassword = 15; //baseclass offset
  /**
   * sysPrefFlags takes bytes 16 and 17, and sysBatteryKind and reserved1 take 18 and 19, which
   * brings minutesWestOfGMT to 20.
   */
  public static final int sysPrefFlags = 16; //baseclass offset
  public static final int sysBatteryKind = 18; //baseclass offset
  public static final int reserved1 = 19; //baseclass offset
  public static final int minutesWestOfGMT = 20; //baseclass offset
  public static final int daylightSavings = 24; //baseclass offset
  public static final int reserved2 = 25; //baseclass offset
  public static final int ronamaticChar = 26; //baseclass offset
  /**
   * Eight four-byte fields run back to back from 28 to 59, so each creator offset is 4 more than
   * the one before, ending with hardCradle2CharAppCreator at 56.
   */
  public static final int hard1CharAppCreator = 28; //baseclass offset
  public static final int hard2CharAppCreator = 32; //baseclass offset
  public static final int hard3CharAppCreator = 36; //baseclass offset
  public static final int hard4CharAppCreator = 40; //baseclass offset
  public static final int calcCharAppCreator = 44; //baseclass offset
  public static final int hardCradleCharAppCreator = 48; //baseclass offset
  public static final int launcherCharAppCreator = 52; //baseclass offset
  public static final int hardCradle2CharAppCreator = 56; //baseclass offset
  public static final int animationLevel = 60; //baseclass offset
  public static final int maskPrivateRecords = 61; //baseclass offset
  /**
   * The three sound volumes are two bytes each, at 62, 64 and 66, apart from the one-byte V20
   * levels at 9 to 11.
   */
  public static final int sysSoundVolume = 62; //baseclass offset
  public static final int gameSoundVolume = 64; //baseclass offset
  public static final int alarmSoundVolume = 66; //baseclass offset
  public static final int beamReceive = 68; //baseclass offset
  public static final int calibrateDigitizerAtReset = 69; //baseclass offset
  public static final int systemKeyboardID = 70; //baseclass offset
  /**
   * defSerialPlugIn spans 72 to 75, after the two-byte systemKeyboardID at 70;
   * antennaCharAppCreator spans 78 to 81, after the two single-byte plug-in flags.
   */
  public static final int defSerialPlugIn = 72; //baseclass offset
  public static final int stayOnWhenPluggedIn = 76; //baseclass offset
  public static final int stayLitWhenPluggedIn = 77; //baseclass offset
  public static final int antennaCharAppCreator = 78; //baseclass offset
  public static final int measurementSystem = 82; //baseclass offset
  public static final int reserved3 = 83; //baseclass offset
  public static final int autoOffDurationSecs = 84; //baseclass offset
  /**
   * Shared instance built through the int constructor with 0, without the alloc call that the
   * no-argument constructor makes.
   */
  public static final SystemPreferencesType NULL = new SystemPreferencesType(0); //null object
  
  public SystemPreferencesType() {
    super();
    // Requests exactly one record's 86 bytes; no field is written here, so any starting values
    // come from alloc.
    alloc(sizeof);
  }
  public static SystemPreferencesType newArray(int nElem) {
    SystemPreferencesType a = new SystemPreferencesType(0);
    // Example: nElem 3 requests 3 * 86 = 258 bytes, and the elements then start at offsets 0, 86
    // and 172.
    a.alloc(sizeof * nElem);
    return a;
  }
  public SystemPreferencesType(MemPtr p, int offset) {
    // Passes p and offset to the MemPtr constructor; unlike the no-argument constructor, no memory
    // is requested here.
    super(p, offset);
  }
  public SystemPreferencesType(int i) {
    super(i);
  }
  public SystemPreferencesType(MemPtr p) {
    super(p);
  }
  public SystemPreferencesType getElementAt(int index) {
    SystemPreferencesType p = new SystemPreferencesType(0);
    // Index 2 bases the new view 2 * 86 = 172 bytes past this record; index is not bounded here,
    // so callers keep it below the element count given to newArray.
    p.baseOn(this, index*sizeof);
    return p;
  }  
  public void setVersion(int version) {
    // version covers bytes 0 and 1, so it goes through the two-byte unsigned accessor.
    setUShort(pointer + SystemPreferencesType.version, version);
  }  
  public int getVersion() {
    return getUShort(pointer + SystemPreferencesType.version);
  }  
  public void setCountry(int country) {
    // country and the byte fields after it each use the one-byte UChar accessor at their own
    // offset.
    setUChar(pointer + SystemPreferencesType.country, country);
  }  
  public int getCountry() {
    return getUChar(pointer + SystemPreferencesType.country);
  }  
  public void setDateFormat(int dateFormat) {
    setUChar(pointer + SystemPreferencesType.dateFormat, dateFormat);
  }  
  public int getDateFormat() {
    return getUChar(pointer + SystemPreferencesType.dateFormat);
  }  
  public void setLongDateFormat(int longDateFormat) {
    setUChar(pointer + SystemPreferencesType.longDateFormat, longDateFormat);
  }  
  public int getLongDateFormat() {
    return getUChar(pointer + SystemPreferencesType.longDateFormat);
  }  
  public void setWeekStartDay(int weekStartDay) {
    // weekStartDay is the only byte field here written and read with setChar/getChar rather than
    // the UChar pair its neighbours use; keep the two methods matched if either one changes.
    setChar(pointer + SystemPreferencesType.weekStartDay, weekStartDay);
  }  
  public int getWeekStartDay() {
    return getChar(pointer + SystemPreferencesType.weekStartDay);
  }  
  public void setTimeFormat(int timeFormat) {
    setUChar(pointer + SystemPreferencesType.timeFormat, timeFormat);
  }  
  public int getTimeFormat() {
    return getUChar(pointer + SystemPreferencesType.timeFormat);
  }  
  public void setNumberFormat(int numberFormat) {
    setUChar(pointer + SystemPreferencesType.numberFormat, numberFormat);
  }  
  public int getNumberFormat() {
    return getUChar(pointer + SystemPreferencesType.numberFormat);
  }  
  public void setAutoOffDuration(int autoOffDuration) {
    // autoOffDuration is a single byte at 8; the two-byte autoOffDurationSecs at 84 is stored
    // separately, and this setter does not update it.
    setUChar(pointer + SystemPreferencesType.autoOffDuration, autoOffDuration);
  }  
  public int getAutoOffDuration() {
    return getUChar(pointer + SystemPreferencesType.autoOffDuration);
  }  
  public void setSysSoundLevelV20(int sysSoundLevelV20) {
    // The three V20 sound levels are single bytes at 9, 10 and 11 and do not overlap the two-byte
    // volume fields at 62 to 67.
    setUChar(pointer + SystemPreferencesType.sysSoundLevelV20, sysSoundLevelV20);
  }  
  public int getSysSoundLevelV20() {
    return getUChar(pointer + SystemPreferencesType.sysSoundLevelV20);
  }  
  public void setGameSoundLevelV20(int gameSoundLevelV20) {
    setUChar(pointer + SystemPreferencesType.gameSoundLevelV20, gameSoundLevelV20);
  }  
  public int getGameSoundLevelV20() {
    return getUChar(pointer + SystemPreferencesType.gameSoundLevelV20);
  }  
  public void setAlarmSoundLevelV20(int alarmSoundLevelV20) {
    setUChar(pointer + SystemPreferencesType.alarmSoundLevelV20, alarmSoundLevelV20);
  }  
  public int getAlarmSoundLevelV20() {
    return getUChar(pointer + SystemPreferencesType.alarmSoundLevelV20);
  }  
  public void setHideSecretRecords(int hideSecretRecords) {
    setUChar(pointer + SystemPreferencesType.hideSecretRecords, hideSecretRecords);
  }  
  public int getHideSecretRecords() {
    return getUChar(pointer + SystemPreferencesType.hideSecretRecords);
  }  
  public void setDeviceLocked(int deviceLocked) {
    // This class applies no range check of its own: the setter passes whatever int it gets to
    // setUChar.
    setUChar(pointer + SystemPreferencesType.deviceLocked, deviceLocked);
  }  
  public int getDeviceLocked() {
    return getUChar(pointer + SystemPreferencesType.deviceLocked);
  }  
  public void setLocalSyncRequiresPassword(int localSyncRequiresPassword) {
    setUChar(pointer + SystemPreferencesType.localSyncRequiresPassword, localSyncRequiresPassword);
  }  
  public int getLocalSyncRequiresPassword() {
    return getUChar(pointer + SystemPreferencesType.localSyncRequiresPassword);
  }  
  public void setRemoteSyncRequiresPassword(int remoteSyncRequiresPassword) {
    setUChar(pointer + SystemPreferencesType.remoteSyncRequiresPassword, remoteSyncRequiresPassword);
  }  
  public int getRemoteSyncRequiresPassword() {
    return getUChar(pointer + SystemPreferencesType.remoteSyncRequiresPassword);
  }  
  public void setSysPrefFlags(int sysPrefFlags) {
    // sysPrefFlags covers offsets 16 and 17, so it uses the two-byte accessor rather than the byte
    // accessor used by the fields around it.
    setUShort(pointer + SystemPreferencesType.sysPrefFlags, sysPrefFlags);
  }  
  public int getSysPrefFlags() {
    return getUShort(pointer + SystemPreferencesType.sysPrefFlags);
  }  
  public void setSysBatteryKind(int sysBatteryKind) {
    setUChar(pointer + SystemPreferencesType.sysBatteryKind, sysBatteryKind);
  }  
  public int getSysBatteryKind() {
    return getUChar(pointer + SystemPreferencesType.sysBatteryKind);
  }  
  public void setReserved1(int reserved1) {
    // reserved1, reserved2 and reserved3 get accessors like any other field, with no special
    // handling in this class.
    setUChar(pointer + SystemPreferencesType.reserved1, reserved1);
  }  
  public int getReserved1() {
    return getUChar(pointer + SystemPreferencesType.reserved1);
  }  
  public void setMinutesWestOfGMT(int minutesWestOfGMT) {
    // minutesWestOfGMT is the first four-byte field, spanning 20 to 23, and is passed to and from
    // the ULong accessors as a Java int.
    setULong(pointer + SystemPreferencesType.minutesWestOfGMT, minutesWestOfGMT);
  }  
  public int getMinutesWestOfGMT() {
    return getULong(pointer + SystemPreferencesType.minutesWestOfGMT);
  }  
  public void setDaylightSavings(int daylightSavings) {
    setUChar(pointer + SystemPreferencesType.daylightSavings, daylightSavings);
  }  
  public int getDaylightSavings() {
    return getUChar(pointer + SystemPreferencesType.daylightSavings);
  }  
  public void setReserved2(int reserved2) {
    setUChar(pointer + SystemPreferencesType.reserved2, reserved2);
  }  
  public int getReserved2() {
    return getUChar(pointer + SystemPreferencesType.reserved2);
  }  
  public void setRonamaticChar(int ronamaticChar) {
    // ronamaticChar spans 26 and 27, ending just before the first four-byte creator field at 28.
    setUShort(pointer + SystemPreferencesType.ronamaticChar, ronamaticChar);
  }  
  public int getRonamaticChar() {
    return getUShort(pointer + SystemPreferencesType.ronamaticChar);
  }  
  public void setHard1CharAppCreator(int hard1CharAppCreator) {
    // Each of the eight creator fields is a four-byte value carried as an int through the ULong
    // accessors; the fields differ only in offset.
    setULong(pointer + SystemPreferencesType.hard1CharAppCreator, hard1CharAppCreator);
  }  
  public int getHard1CharAppCreator() {
    return getULong(pointer + SystemPreferencesType.hard1CharAppCreator);
  }  
  public void setHard2CharAppCreator(int hard2CharAppCreator) {
    setULong(pointer + SystemPreferencesType.hard2CharAppCreator, hard2CharAppCreator);
  }  
  public int getHard2CharAppCreator() {
    return getULong(pointer + SystemPreferencesType.hard2CharAppCreator);
  }  
  public void setHard3CharAppCreator(int hard3CharAppCreator) {
    setULong(pointer + SystemPreferencesType.hard3CharAppCreator, hard3CharAppCreator);
  }  
  public int getHard3CharAppCreator() {
    return getULong(pointer + SystemPreferencesType.hard3CharAppCreator);
  }  
  public void setHard4CharAppCreator(int hard4CharAppCreator) {
    setULong(pointer + SystemPreferencesType.hard4CharAppCreator, hard4CharAppCreator);
  }  
  public int getHard4CharAppCreator() {
    return getULong(pointer + SystemPreferencesType.hard4CharAppCreator);
  }  
  public void setCalcCharAppCreator(int calcCharAppCreator) {
    setULong(pointer + SystemPreferencesType.calcCharAppCreator, calcCharAppCreator);
  }  
  public int getCalcCharAppCreator() {
    return getULong(pointer + SystemPreferencesType.calcCharAppCreator);
  }  
  public void setHardCradleCharAppCreator(int hardCradleCharAppCreator) {
    setULong(pointer + SystemPreferencesType.hardCradleCharAppCreator, hardCradleCharAppCreator);
  }  
  public int getHardCradleCharAppCreator() {
    return getULong(pointer + SystemPreferencesType.hardCradleCharAppCreator);
  }  
  public void setLauncherCharAppCreator(int launcherCharAppCreator) {
    setULong(pointer + SystemPreferencesType.launcherCharAppCreator, launcherCharAppCreator);
  }  
  public int getLauncherCharAppCreator() {
    return getULong(pointer + SystemPreferencesType.launcherCharAppCreator);
  }  
  public void setHardCradle2CharAppCreator(int hardCradle2CharAppCreator) {
    setULong(pointer + SystemPreferencesType.hardCradle2CharAppCreator, hardCradle2CharAppCreator);
  }  
  public int getHardCradle2CharAppCreator() {
    return getULong(pointer + SystemPreferencesType.hardCradle2CharAppCreator);
  }  
  public void setAnimationLevel(int animationLevel) {
    // animationLevel at 60 is the first byte after the creator block, which ends at 59.
    setUChar(pointer + SystemPreferencesType.animationLevel, animationLevel);
  }  
  public int getAnimationLevel() {
    return getUChar(pointer + SystemPreferencesType.animationLevel);
  }  
  public void setMaskPrivateRecords(int maskPrivateRecords) {
    setUChar(pointer + SystemPreferencesType.maskPrivateRecords, maskPrivateRecords);
  }  
  public int getMaskPrivateRecords() {
    return getUChar(pointer + SystemPreferencesType.maskPrivateRecords);
  }  
  public void setSysSoundVolume(int sysSoundVolume) {
    // sysSoundVolume is stored apart from sysSoundLevelV20 at offset 9, so setting one through
    // this class does not update the other.
    setUShort(pointer + SystemPreferencesType.sysSoundVolume, sysSoundVolume);
  }  
  public int getSysSoundVolume() {
    return getUShort(pointer + SystemPreferencesType.sysSoundVolume);
  }  
  public void setGameSoundVolume(int gameSoundVolume) {
    setUShort(pointer + SystemPreferencesType.gameSoundVolume, gameSoundVolume);
  }  
  public int getGameSoundVolume() {
    return getUShort(pointer + SystemPreferencesType.gameSoundVolume);
  }  
  public void setAlarmSoundVolume(int alarmSoundVolume) {
    setUShort(pointer + SystemPreferencesType.alarmSoundVolume, alarmSoundVolume);
  }  
  public int getAlarmSoundVolume() {
    return getUShort(pointer + SystemPreferencesType.alarmSoundVolume);
  }  
  public void setBeamReceive(int beamReceive) {
    setUChar(pointer + SystemPreferencesType.beamReceive, beamReceive);
  }  
  public int getBeamReceive() {
    return getUChar(pointer + SystemPreferencesType.beamReceive);
  }  
  public void setCalibrateDigitizerAtReset(int calibrateDigitizerAtReset) {
    setUChar(pointer + SystemPreferencesType.calibrateDigitizerAtReset, calibrateDigitizerAtReset);
  }  
  public int getCalibrateDigitizerAtReset() {
    return getUChar(pointer + SystemPreferencesType.calibrateDigitizerAtReset);
  }  
  public void setSystemKeyboardID(int systemKeyboardID) {
    // systemKeyboardID takes offsets 70 and 71, which lets defSerialPlugIn start at 72.
    setUShort(pointer + SystemPreferencesType.systemKeyboardID, systemKeyboardID);
  }  
  public int getSystemKeyboardID() {
    return getUShort(pointer + SystemPreferencesType.systemKeyboardID);
  }  
  public void setDefSerialPlugIn(int defSerialPlugIn) {
    // defSerialPlugIn is four bytes and goes through the ULong accessors, like the creator fields.
    setULong(pointer + SystemPreferencesType.defSerialPlugIn, defSerialPlugIn);
  }  
  public int getDefSerialPlugIn() {
    return getULong(pointer + SystemPreferencesType.defSerialPlugIn);
  }  
  public void setStayOnWhenPluggedIn(int stayOnWhenPluggedIn) {
    // The two plug-in flags are adjacent single bytes, at 76 and 77.
    setUChar(pointer + SystemPreferencesType.stayOnWhenPluggedIn, stayOnWhenPluggedIn);
  }  
  public int getStayOnWhenPluggedIn() {
    return getUChar(pointer + SystemPreferencesType.stayOnWhenPluggedIn);
  }  
  public void setStayLitWhenPluggedIn(int stayLitWhenPluggedIn) {
    setUChar(pointer + SystemPreferencesType.stayLitWhenPluggedIn, stayLitWhenPluggedIn);
  }  
  public int getStayLitWhenPluggedIn() {
    return getUChar(pointer + SystemPreferencesType.stayLitWhenPluggedIn);
  }  
  public void setAntennaCharAppCreator(int antennaCharAppCreator) {
    // antennaCharAppCreator at 78 is a four-byte field handled the same way as the eight creator
    // fields at 28 to 59.
    setULong(pointer + SystemPreferencesType.antennaCharAppCreator, antennaCharAppCreator);
  }  
  public int getAntennaCharAppCreator() {
    return getULong(pointer + SystemPreferencesType.antennaCharAppCreator);
  }  
  public void setMeasurementSystem(int measurementSystem) {
    // measurementSystem and reserved3 are the last single bytes, at 82 and 83.
    setUChar(pointer + SystemPreferencesType.measurementSystem, measurementSystem);
  }  
  public int getMeasurementSystem() {
    return getUChar(pointer + SystemPreferencesType.measurementSystem);
  }  
  public void setReserved3(int reserved3) {
    setUChar(pointer + SystemPreferencesType.reserved3, reserved3);
  }  
  public int getReserved3() {
    return getUChar(pointer + SystemPreferencesType.reserved3);
  }  
  public void setAutoOffDurationSecs(int autoOffDurationSecs) {
    // autoOffDurationSecs is the final field, two bytes at 84 and 85, which is why sizeof is 86;
    // it is independent of the one-byte autoOffDuration at 8.
    setUShort(pointer + SystemPreferencesType.autoOffDurationSecs, autoOffDurationSecs);
  }  
  public int getAutoOffDurationSecs() {
    return getUShort(pointer + SystemPreferencesType.autoOffDurationSecs);
  }  
}
