/*
 * Holds process-wide configuration: a singleton created once, a test-mode flag, a lazily built
 * device info collector and a per-instance session. initialize must run first, since getInstance
 * returns null before it and the collector is built from the context it stores. The string getters
 * build their results by calling decode with arguments read from the static byte table, and some
 * pick different arguments when test mode is on.
 */
package com.skplanet.payplanet.config;

import android.content.Context;

import com.skplanet.payplanet.device.info.DeviceInfoCollector;
import com.skplanet.payplanet.device.session.PayPlanetSession;

public final class AppEnvironment
{
  private static final byte[] encodedBytes = {
      13, -6, -92, 114, 14, 2, -2, 5, -55, -9, 
      2, 60, -6, 17, -64, 72, 1, 3, -3, 5, 
      -11, -53, 55, 14, -63, 63, 9, -65, 67, -13, 
      26, -10, -6, 11, 8, -68, 61, -6, 17, 14, 
      2, -2, 5, -55, -9, 2, 60, -6, 17, -10, 
      3, 19, -70, 72, 1, 3, -3, 5, -11, -53, 
      55, 14, -63, 63, 9, -65, 68, 6, -14, 15, 
      9, -73, 61, -6, 17, 6, -5, 4, 3, -1, 
      4, 2, 14, 2, -2, 5, -55, -9, 2, 60, 
      -6, 17, -10, 3, 19, -70, 72, 1, 3, -3, 
      5, -11, -53, 55, 14, -63, 63, 9, -65, 67, 
      -13, 26, -10, -6, 11, 8, -68, 61, -6, 17, 
      14, 2, -2, 5, -55, -9, 2, 60, -6, 17, 
      -64, 72, 1, 3, -3, 5, -11, -53, 55, 14, 
      -63, 63, 9, -65, 68, 6, -14, 15, 9, -73, 
      61, -6, 17};
  
  private static int KEY = 172;
  private final String firstText;
  private final String secondText;
  private static Context appContext;
  private static DeviceInfoCollector client = null;
  private static AppEnvironment instance = null;
  private static boolean testMode = false;
  private PayPlanetSession session;
  
  // Builds length + 1 characters; each one differs from the previous by a table entry minus 2.
  private static String decode(int length, int start, int offset) {
    byte[] table = encodedBytes;
    byte[] chars = new byte[length + 1];
    // The first character is start + 49 and the table is read from index 153 - offset onward, so
    // offset must keep every index read for length steps inside the table.
    int value = start + 49;
    int index = 153 - offset;
    int pos = 0;
    while (true) {
      chars[pos] = (byte) value;
      if (pos == length) {
        // The check comes before the increment, so exactly length + 1 bytes are written;
        // String(byte[], int) takes each byte as a character's low eight bits with zero high bits,
        // and intern returns the pooled copy.
        return new String(chars, 0).intern();
      }
      pos++;
      byte step = table[index];
      index++;
      // value is an int, and the cast on the next write keeps only its low eight bits, so values
      // wrap around.
      value = value + step - 2;
    }
  }

  public static void initialize(Context context, boolean testModeEnabled)
  {
    // The context is replaced on every call, but the instance and test mode are set only on the
    // first, so later calls cannot change test mode.
    appContext = context;
    if (instance == null)
    {
      instance = new AppEnvironment();
      testMode = testModeEnabled;
    }
  }

  private AppEnvironment() {
	// The arguments are computed exactly as in getFirstText and getSecondText, so these fields
	// hold the same strings those methods return.
	byte base = (byte) (encodedBytes[34] - 1);
	byte temp = (byte) (encodedBytes[16] - 1);
	firstText = decode(base, temp, (short)(0x4e | temp));
	base = (byte) (encodedBytes[16] - 1);
	temp = (byte) encodedBytes[5];
	secondText = decode(base, temp, (short)(temp - 2));
    
    session = null;
  }

  public static AppEnvironment getInstance()
  {
    // Returns null until initialize has run.
    return instance == null ? null : instance;
  }

  public static DeviceInfoCollector getClient()
  {
    // Created on first use from the context initialize stored; before initialize that context is
    // null.
    if (client == null)
      client = new DeviceInfoCollector(appContext);
    return client;
  }

  public static boolean isTestMode()
  {
    return testMode;
  }

  public static String getClientId()
  {
    // Creates the collector on first use like getClient, then returns its device summary.
    if (client == null)
      client = new DeviceInfoCollector(appContext);
    return client.getDeviceSummary();
  }

  public static String getPrimaryKey() {
	  // Test mode picks a different length and table offset, so the two modes yield different
	  // strings.
	  return testMode ? decode((byte) (KEY & 0x77), encodedBytes[22], (short)encodedBytes[3]) : decode(33, encodedBytes[22], (short)(0xe9 & encodedBytes[22]));
  }

  public static String getSecondModeText() {
	  return testMode ? decode(38, encodedBytes[22], (short)(encodedBytes[15] - 1)) : decode(35, encodedBytes[22], 0x95);
  }

  public static String getFirstText() {
	byte base = (byte) (encodedBytes[34] - 1);
	byte temp = (byte) (encodedBytes[16] - 1);
	return decode(base, temp, (short)(0x4e | temp));
  }
  
  public static String getSecondText() {
	byte base = (byte) (encodedBytes[16] - 1);
	byte temp = (byte) encodedBytes[5];
	return decode(base, temp, (short)(temp - 2));
  }
  
  public final PayPlanetSession getSession()
  {
    // Each instance creates its session on the first request and returns the same one afterwards.
    if (this.session == null)
      this.session = new PayPlanetSession();
    return this.session;
  }
}
