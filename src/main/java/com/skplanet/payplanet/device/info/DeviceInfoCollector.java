/*
 * Gathers telephony, connectivity, build and manifest values about the device into a HashMap whose
 * keys are strings built from the bytek table, then renders that map either as one
 * separator-joined key=value string or as a nested JSON object. collectDeviceInfo must run before
 * toQueryString or toJson, because those two only read the map it fills. In one environment mode a
 * content provider row can override the phone number and the carrier. The TelephonyManager is
 * looked up once and cached for every later call.
 */
package com.skplanet.payplanet.device.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.skplanet.payplanet.config.AppEnvironment;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoCollector implements DeviceInfoSource
{
	/**
	 * Table read only by decodeString: each entry is the signed step between two neighbouring
	 * character codes of a built string.
	 */
	private static final byte[] bytek;
	/**
	 * Set to 16 in the static block and combined with constants to form decodeString arguments.
	 */
	private static int seed;

	/**
	 * These key and separator strings are built once per instance; the static block has already
	 * filled bytek and seed, because static initialisation runs before any constructor.
	 */
	private final String metaDataKey = decodeString((byte) (seed | 0xb), (byte) (1 + bytek[69]), (short) 193);
	private final String separator = decodeString((byte) -bytek[200], (byte) bytek[5], (short) 137);
	private final String versionKey = decodeString((byte) (seed | 0xf), (byte) -bytek[2], (short) 38);
	private final String phoneNumberKey = decodeString((byte) -bytek[3], (short) 77, (short) (seed | 0xac));
	private final String simOperatorKey = decodeString((byte) (-1 + bytek[0]), (byte) (-1 + bytek[120]), (short) (0x10 | -1 + bytek[120]));
	private final String networkKey = decodeString((byte) (seed | 0xe), (short) 78, (short) bytek[10]);
	private final String deviceIdKey = decodeString((short) 38, (byte) (1 + bytek[69]), (short) 138);
	private final String modelKey = decodeString((byte) (1 + bytek[0]), (short) 77, (short) bytek[18]);
	private final String simSerialKey = decodeString((byte) -bytek[3], (byte) (seed | 0x43), (short) (seed | 0xa2));
	private final String simStateKey = decodeString((short) 34, (byte) (seed | 0x43), (short) 167);
	private final String testModeKey = decodeString((byte) (seed | 0xf), (byte) (seed | 0x40), (short) (seed | 0xc));
	private final String primaryKeyName = decodeString((byte) (seed | 0xc), (byte) (seed | 0x40), (short) 66);
	private final String secondaryKeyName = decodeString((byte) -bytek[3], (byte) (seed | 0x43), (short) 164);
	private final String sharedCarrierName = decodeString((short) 40, (short) 75, (short) 137);
	private final String carrierAlt = decodeString((short) 38, (short) 76, (short) (seed | 0x2f));
	private final String operatorColumn = decodeString((short) 38, (byte) (seed | 0x43), (short) (seed | 0x4c));

	/**
	 * Used for system services, the package manager and the content resolver.
	 */
	private Context context;
	/**
	 * Filled by collectDeviceInfo; values may be null, which HashMap accepts.
	 */
	private HashMap deviceInfo;
	/**
	 * Cached lazily by getTelephonyManager; stays null until first needed.
	 */
	private TelephonyManager telephonyManager;

	static
	{
		bytek = new byte[] {
				   36,  -19,  -65,  -39,  -10,    6,   -9,   -1,    7,   -4,    9,   -3,   -9,    7,  -17,   -5,    6,   -5,    5,   10,  
				  -23,   -7,    7,    9,   18,   -4,   -3,  -11,   11,   -3,  -12,    5,    2,  -11,   12,   -4,   -7,   13,  -16,   -4,
				    9,   -3,  -17,    5,    8,  -25,   15,  -15,   -3,    8,   -8,   -1,   -2,    2,  -11,   12,   -4,   -7,   15,  -15,
				   -3,    8,   -8,   -1,   -4,    9,   -3,    3,  -16,   72,    2,  -11,   12,   -4,   -7,   13,  -25,  15,   -15,   
				   -3,    8,   -8,   -1,    3,  -13,   -9,   12,    0,  -19,   -2,    7,    2,  -15,   -9,    7,   -2,    6,  -11,    
				    5,  -14,   -1,   -8,   13,  -11,   -8,   56,    9,   -2,  -54,  -14,    0,   61,  -71,    6,   -7,    2,    9,    
				  -15,    7,  -17,   68,  -61,    6,  -17,   64,  -65,    7,  -12,   -7,   12,  -17,   -2,    9,   -7,    5,   54,    
				  -60,   -7,    6,  -11,  -10,  -11,   -6,    6,   -6,  -14,   -1,   -2,    7,    0,  -19,    9,  -15,   11,  -13,    
				   -7,   -6,  -50,   -2,  -17,   20,    6,  -17,   -7,    0,   -5,   14,   -8,    6,  -11,   -4,    8,   -6,    8,    
				   -7,    1,    0,  -10,   12,    1,   -5,   16,    8,   -6,  -14,    9,   -9,    0,   -4,   -8,   -8,    0,    7,    
				  -12,    0,   12,  -15,    6,  -17,   52,  -41,  -17,    5,    8,  -25,   15,  -15,   -3,    8,   -8,   -1,   -4,    
				   11,   -9,   -5,    5,   25
		};
		seed = 16;
	}

	/**
	 * Only stores the context and an empty map; nothing is read from the device until
	 * collectDeviceInfo.
	 */
	public DeviceInfoCollector(Context context)
	{
		this.context = context;
		this.deviceInfo = new HashMap();
	}

	/**
	 * Returns a column of the first row of a content provider, or null when the environment mode
	 * skips the query, the cursor is null or empty, or the row's status column holds another
	 * value.
	 */
	private String readProviderColumn(String columnName)
	{
		String str2 = null;
		AppEnvironment.getInstance();
		// The same two strings are used by collectDeviceInfo for the test-mode entry, so the
		// comparison below passes when isTestMode() returns true.
		String modeValue = AppEnvironment.isTestMode() ? decodeString((byte) -bytek[200], (byte) bytek[0], (short) bytek[175]) : decodeString((byte) -bytek[200], (byte) -bytek[157], (short) 79);
		// the provider is only queried in one of the two environment modes
		if (modeValue.equalsIgnoreCase(decodeString((byte) -bytek[200], (byte) bytek[0], (short) bytek[175])))
		{
			byte uriSeed = (byte) bytek[87];
			byte uriSeed1 = (byte) (uriSeed | 0x43);
			// The URI string is built from a table entry and values derived from it.
			Uri localUri = Uri.parse(decodeString(uriSeed, uriSeed1, (short) (uriSeed1 | 0x1c)));
			Cursor cursor = context.getContentResolver().query(localUri, null, null, null, null);
			// Only the first row is read; later rows are ignored.
			if ((cursor != null) && (cursor.moveToNext()))
			{
				int columnIndex1 = cursor.getColumnIndex(decodeString((byte) bytek[0], (byte) (1 + bytek[120]), (short) -bytek[20]));
				int columnIndex2 = cursor.getColumnIndex(columnName);
				String str3 = cursor.getString(columnIndex1);
				str2 = cursor.getString(columnIndex2);
				// The requested column counts only when the status column matches a fixed string;
				// otherwise the result is dropped to null, so callers fall back to
				// TelephonyManager.
				if (!str3.equalsIgnoreCase(decodeString((short) 38, (byte) (seed | 0x44), (short) 160)))
					str2 = null;
			}
		}
		return str2;
	}

	/**
	 * Builds a string of 42 - paramShort1 characters, so paramShort1 must be below 42: at 42 the
	 * first write is out of bounds, above it the array size is negative. Callers passing bytes get
	 * them widened to short with their sign kept.
	 */
	private static String decodeString(short paramShort1, short paramShort2, short paramShort3)
	{
		int arrayLength = 42 - paramShort1;
		byte[] array1 = bytek;
		byte[] array2 = new byte[arrayLength];
		// First character code is 32 + paramShort2, and table reading starts at index 4 +
		// paramShort3.
		int i = 32 + paramShort2;
		int j = 4 + paramShort3;
		int k = 0;
		while (true)
		{
			// The int is narrowed to a byte, and the String(byte[], int) constructor with high
			// byte 0 turns each byte b into the character (b & 0xff).
			array2[k] = (byte)i;
			k++;
			if (k == arrayLength)
				return new String(array2, 0).intern();
			// Each next code is the previous one minus the table entry minus 2: a first code of 97
			// and an entry of -5 give 97 + 5 - 2 = 100.
			i = i - array1[j] - 2;
			j++;
		}
	}

	/**
	 * Reads an int from the application's manifest meta-data and returns it in decimal.
	 */
	private String getMetaDataValue()
	{
		int value = 0;
		try
		{
			PackageManager packageManager = context.getPackageManager();
			String packageName = context.getPackageName();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			Bundle metaDataBundle = applicationInfo.metaData;
			String metaDataKey = decodeString((byte) (seed | 0xb), (byte) (1 + bytek[69]), (short) 193);
			// Bundle.getInt yields 0 when the key is absent, so a missing entry reads as "0".
			value = metaDataBundle.getInt(metaDataKey); // read value from AndroidManifest
		}
		catch (PackageManager.NameNotFoundException localNameNotFoundException)
		{
			localNameNotFoundException.printStackTrace();
		}
		// If the package lookup fails, value stays 0 and "0" is returned.
		return Integer.toString(value);
	}

	/**
	 * Caches the service on first call, so every method that uses it shares one instance.
	 */
	private TelephonyManager getTelephonyManager()
	{
		if (telephonyManager == null)
		{
			Context context1 = this.context;
			String str = decodeString((byte) (1 + bytek[0]), (byte) (seed | 0x40), (short) bytek[175]);
			telephonyManager = (TelephonyManager) context1.getSystemService(str);
		}
		return telephonyManager;
	}

	/**
	 * Resolves a carrier value: the provider column wins, otherwise the SIM operator code is
	 * mapped to a fixed name, kept raw when unknown, or replaced by a fallback when empty.
	 */
	private String getCarrierName()
	{
		String str1 = getTelephonyManager().getSimOperator();
		String columnName = decodeString((byte) (-1 + bytek[0]), (byte) (-1 + bytek[120]), (short) (0x10 | -1 + bytek[120]));
		// Non-null only in the mode and row state described in readProviderColumn.
		String carrierName = readProviderColumn(columnName);
		if (carrierName != null)
			return carrierName;

		if ((str1 != null) && (str1.length() > 0))
		{
			// Takes the two characters after the first three digits of the operator code, e.g.
			// "12345" gives "45"; a non-empty code shorter than five characters throws
			// StringIndexOutOfBoundsException.
			String str3 = str1.substring(3, 5);
			int j = -1;

			// Switch on hashCode, then equals, selects the string case; j stays -1 when no case
			// matches.
			switch (str3.hashCode())
			{
				default:
					break;
				case 1544:
					if (str3.equals(decodeString((short) 40, (byte) seed, (short) 136)))
						j = 4;
					break;
				case 1540:
					if (str3.equals(decodeString((short) 40, (byte) seed, (short) (seed | 0x88))))
						j = 3;
					break;
				case 1538:
					if (str3.equals(decodeString((short) 40, (byte) seed, (short) 166)))
						j = 2;
					break;
				case 1542:
					if (str3.equals(decodeString((short) 40, (byte) seed, (short) 163)))
						j = 5;
					break;
				case 1541:
					if (str3.equals(decodeString((short) 40, (byte) seed, (short) (seed | 0x8f))))
						j = 0;
					break;
				case 1568:
					if (str3.equals(decodeString((short) 40, (byte) -bytek[14], (short) (seed | 0x20))))
						j = 1;
					break;
			}

			// With j still -1 no case runs, so the raw operator code is returned.
			switch (j)
			{
			default:
				break;
			case 0:
				str1 = decodeString((byte) -bytek[3], (byte) (seed | 0x43), (short) 164);
				break;
			case 1:
				str1 = decodeString((short) 38, (byte) (seed | 0x43), (short) (seed | 0x4c));
				break;
			case 2:
			// Three different codes share one carrier name.
			case 3:
			case 4:
				str1 = decodeString((short) 40, (short) 75, (short) 137);
				break;
			case 5:
				str1 = decodeString((short) 38, (short) 76, (short) (seed | 0x2f));
				break;
			}
		}else {
			// Used when getSimOperator gives null or an empty string.
			str1 = decodeString((short) 33, (byte) -bytek[2], (short) (seed | 0xa4));
		}
		return str1;
	}

	/**
	 * Fills the map in a fixed order and returns false when the stored SIM-state string is the one
	 * chosen for SIM_STATE_ABSENT. Calling it again overwrites the same keys.
	 */
	@Override
	public final boolean collectDeviceInfo()
	{
		HashMap localHashMap = this.deviceInfo;
		String str1 = this.versionKey;
		String str2 = getMetaDataValue();
		localHashMap.put(str1, str2);

		localHashMap = this.deviceInfo;
		str1 = this.phoneNumberKey;
		// The provider value takes precedence over the line number from TelephonyManager.
		str2 = readProviderColumn(str1);
		if (str2 == null)
		{
			str2 = getTelephonyManager().getLine1Number();
			if (str2 != null)
			{
				if (str2.startsWith(decodeString((byte) -bytek[200], (byte) bytek[28], (short) 160)))
				{
					byte bytek0 = (byte) -bytek[200];
					byte seedreg = (byte) seed;
					String str3 = decodeString(bytek0, seedreg, (short) (seedreg | 0xa1));
					// When the number starts with the fixed prefix, its first three characters are
					// dropped and another fixed string is prepended.
					str2 = str3 + str2.substring(3, str2.length());
				}
			}
		}
		localHashMap.put(str1, str2);

		localHashMap = this.deviceInfo;
		str1 = this.simOperatorKey;
		str2 = getCarrierName();
		localHashMap.put(str1, str2);

		String networkType;
		// No active network stores null under the network key.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(decodeString((byte) (seed | 0xe), (byte) (-1 + bytek[120]), (short) 141))).getActiveNetworkInfo();
		if (activeNetworkInfo == null)
		{
			networkType = null;
		}
		else
		{
			int type = activeNetworkInfo.getType();
			// Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI; any other type is
			// stored as its number, e.g. 9 becomes "9".
			switch (type)
			{
			case 0:
				networkType = decodeString((byte) bytek[0], (short) 77, (short) 207);
				break;
			case 1:
			{
				byte typeSeed = (byte) (seed | 0x47);
				networkType = decodeString((short) 38, typeSeed, (short) (typeSeed << 1));
				break;
			}
			default:
				networkType = Integer.toString(type);
				break;
			}
		}
		this.deviceInfo.put(this.networkKey, networkType);

		this.deviceInfo.put(this.deviceIdKey, getTelephonyManager().getDeviceId());
		this.deviceInfo.put(this.modelKey, Build.MODEL);

		// Only SIM_STATE_ABSENT gets the first string; every other state, including unknown, gets
		// the second.
		this.deviceInfo.put(this.simStateKey, getTelephonyManager().getSimState() == TelephonyManager.SIM_STATE_ABSENT
				? decodeString((byte) (1 + bytek[0]), (short) 70, (short) 79)
				: decodeString((short) 38, (byte) (seed | 0x44), (short) 160));
		this.deviceInfo.put(this.simSerialKey, getTelephonyManager().getSimSerialNumber());

		AppEnvironment.getInstance();
		this.deviceInfo.put(this.primaryKeyName, AppEnvironment.getPrimaryKey());

		HashMap localHashMap4 = this.deviceInfo;
		AppEnvironment.getInstance();
		localHashMap4.put(this.testModeKey, AppEnvironment.isTestMode()
				? decodeString((byte) -bytek[200], (byte) bytek[0], (short) bytek[175])
				: decodeString((byte) -bytek[200], (byte) -bytek[157], (short) 79));

		HashMap localHashMap3 = this.deviceInfo;
		String str3 = this.simStateKey;
		Object localObject = localHashMap3.get(str3);
		// Reads back the SIM-state entry stored above, so this cast never sees null.
		return !((String) localObject).equals(decodeString((byte) (1 + bytek[0]), (short) 70, (short) 79));
	}

	/**
	 * Joins entries as key=value with the separator only between pairs; HashMap order is
	 * unspecified, values are not escaped, a null value prints as "null", and an empty map gives
	 * "".
	 */
	@Override
	public final String toQueryString()
	{
		StringBuilder localStringBuilder1 = new StringBuilder();
		Iterator localIterator = this.deviceInfo.keySet().iterator();
		for (;;)
		{
			if (!localIterator.hasNext())
				break;
			StringBuilder localStringBuilder2 = localStringBuilder1;
			String str1 = (String) localIterator.next();
			String str2 = (String) this.deviceInfo.get(str1);
			StringBuilder localStringBuilder3 = localStringBuilder2;
			String str3 = str1;
			StringBuilder localStringBuilder4 = localStringBuilder3.append(str3);
			String str4 = "=";
			localStringBuilder4 = localStringBuilder4.append(str4);
			String str5 = str2;
			localStringBuilder4.append(str5);
			// Checking hasNext here keeps a separator off the end.
			if (localIterator.hasNext())
			{
				String str7 = this.separator;
				localStringBuilder1.append(str7);
			}
		}
		return localStringBuilder1.toString();
	}

	/**
	 * Builds an outer object holding the version value and two nested objects: one with device and
	 * SIM values, one with mode and key values. Names other than the map keys are decoded strings.
	 */
	public final JSONObject toJson()
	{
		JSONObject localJSONObject1 = new JSONObject();
		JSONObject localJSONObject2 = new JSONObject();
		JSONObject localJSONObject3 = new JSONObject();
		try
		{
			String str1 = this.phoneNumberKey;
			HashMap localHashMap = this.deviceInfo;
			String str2 = this.phoneNumberKey;
			Object localObject = localHashMap.get(str2);
			JSONObject localJSONObject4;
			// A missing phone number is written as a fixed default instead of being left out.
			if (localObject == null)
			{
				localObject = decodeString((short) 38, (short) 78, (short) (seed | 0x49));
				localJSONObject4 = localJSONObject2.put(str1, localObject);
			}
			else
			{
				localObject = (String) this.deviceInfo.get(this.phoneNumberKey);
				localJSONObject4 = localJSONObject2.put(str1, localObject);
			}
			str1 = this.simOperatorKey;
			localObject = this.deviceInfo.get(this.simOperatorKey);
			// For the entries without a default, org.json's put with a null value removes the
			// name, so a null map value is omitted.
			localJSONObject4 = localJSONObject2.put(str1, localObject);

			str1 = this.deviceIdKey;
			localObject = this.deviceInfo.get(this.deviceIdKey);
			localJSONObject4 = localJSONObject2.put(str1, localObject);

			str1 = this.modelKey;
			localObject = this.deviceInfo.get(this.modelKey);
			localJSONObject4 = localJSONObject2.put(str1, localObject);

			str1 = this.simSerialKey;
			localHashMap = this.deviceInfo;
			str2 = this.simSerialKey;
			localObject = localHashMap.get(str2);
			if (localObject == null)
			{
				localObject = decodeString((short) 38, (short) 78, (short) (seed | 0x49));
				localJSONObject4 = localJSONObject2.put(str1, localObject);
			}
			else
			{
				localObject = (String) this.deviceInfo.get(this.simSerialKey);
				localJSONObject4 = localJSONObject2.put(str1, localObject);
			}

			str1 = this.simStateKey;
			localObject = this.deviceInfo.get(this.simStateKey);
			localJSONObject4 = localJSONObject2.put(str1, localObject);

			str1 = this.networkKey;
			localObject = this.deviceInfo.get(this.networkKey);
			localJSONObject4 = localJSONObject2.put(str1, localObject);

			// This name always gets the same default string as the missing phone number and SIM
			// serial.
			str1 = decodeString((short) 38, (byte) (seed | 0x45), (short) bytek[160]);
			localObject = decodeString((short) 38, (short) 78, (short) (seed | 0x49));
			localJSONObject4 = localJSONObject2.put(str1, localObject);

			str1 = decodeString((short) 38, (short) 77, (short) -bytek[136]);
			localHashMap = this.deviceInfo;
			str2 = this.testModeKey;
			localObject = localHashMap.get(str2);
			// Mode and key values go to the second nested object under names different from their
			// map keys.
			localJSONObject4 = localJSONObject3.put(str1, localObject);

			str1 = decodeString((byte) (-1 + bytek[0]), (byte) (seed | 0x46), (short) bytek[135]);
			localHashMap = this.deviceInfo;
			str2 = this.primaryKeyName;
			localObject = localHashMap.get(str2);
			localJSONObject4 = localJSONObject3.put(str1, localObject);

			str1 = this.versionKey;
			localObject = this.deviceInfo.get(this.versionKey);
			localJSONObject4 = localJSONObject1.put(str1, localObject);

			str1 = decodeString((short) 38, (byte) (seed | 0x45), (short) (seed | 0xae));
			localJSONObject4 = localJSONObject1.put(str1, localJSONObject2);

			str1 = decodeString((byte) bytek[0], (byte) (seed | 0x40), (short) (seed | 0x21));
			localJSONObject4 = localJSONObject1.put(str1, localJSONObject3);
		}
		catch (JSONException localJSONException)
		{
			localJSONException.printStackTrace();
		}
		return localJSONObject1;
	}

	/**
	 * Concatenates fixed strings around the primary key from AppEnvironment and the manifest
	 * meta-data value; it does not read the map.
	 */
	public final String getDeviceSummary()
	{
		StringBuilder localStringBuilder = new StringBuilder();
		String str1 = decodeString((byte) (-1 + bytek[0]), (byte) bytek[87], (short) (0x99 | bytek[87]));
		String str2 = decodeString((short) 40, (byte) bytek[87], (short) bytek[87]);
		StringBuilder localStringBuilder2 = localStringBuilder.append(str1).append(str2);
		AppEnvironment.getInstance();
		String str3 = AppEnvironment.getPrimaryKey();
		localStringBuilder2.append(str3);
		String str5 = decodeString((short) 40, (byte) (seed | 0xb), (short) (seed | 0xc4));
		localStringBuilder2.append(str5);
		String str6 = getMetaDataValue();
		localStringBuilder2.append(str6);
		String str7 = decodeString((short) 40, (byte) (seed | 0xb), (short) (seed | 0xa1));
		localStringBuilder2.append(str7);

		return localStringBuilder.toString();
	}

	/**
	 * Any state other than SIM_STATE_READY returns false and also notifies the session, so this
	 * call has a side effect.
	 */
	public final boolean isSimReady()
	{
		int simState = getTelephonyManager().getSimState();
		boolean i = true;

		if (simState != TelephonyManager.SIM_STATE_READY)
		{
			AppEnvironment.getInstance().getSession().onSimNotReady();
			i = false;
		}

		return i;
	}

	/**
	 * Public entry to the same lookup collectDeviceInfo stores, read fresh each time.
	 */
	public final String getCarrier()
	{
		return getCarrierName();
	}
}
