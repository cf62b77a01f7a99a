/*
 * Stores app settings in the private "Score" SharedPreferences file (mode 0 is MODE_PRIVATE)
 * through static helpers, where every write builds an editor and commits synchronously. A lazily
 * created shared instance also holds in-memory state that is never written to the file. Boolean
 * flags read false when absent, and getStringPref returns "" for a missing key. Login, social
 * account, credential and predict-count values pass through CryptoUtils AES, and readers must use
 * the same key their writer used. Video view marks are timestamped under "vd:" keys and pruned
 * after 14 days by clearExpiredVideoViews.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.norlezo.worldjscore.display.MessageType;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class RateDialogPrefs {

    /**
     * Checks only that the stored ciphertexts for sns-pname and sns-id are non-blank; no
     * decryption runs, so a true result says nothing about what loadSnsAccount will decode.
     */
    public static boolean hasSnsAccount(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("Score", 0);
        final String snsProfile = preferences.getString("sns-pname", (String)null);
        final String snsId = preferences.getString("sns-id", (String)null);
        return !StringUtils.isBlank(snsProfile) && !StringUtils.isBlank(snsId);
    }

    /**
     * Absent keys read as "" and are still passed to aesDecrypt; profile name and id share one key
     * and name and token the other, so each value must have been encrypted with its matching key.
     */
    public static SnsAccount loadSnsAccount(final Context context) {
        final SnsAccount account = new SnsAccount();
        final SharedPreferences preferences = context.getSharedPreferences("Score", 0);
        account.profileName = CryptoUtils.aesDecrypt(preferences.getString("sns-pname", ""), "PLACEHOLDER_KEY1");
        account.snsName = CryptoUtils.aesDecrypt(preferences.getString("sns-name", ""), "PLACEHOLDER_KEY2");
        account.snsId = CryptoUtils.aesDecrypt(preferences.getString("sns-id", ""), "PLACEHOLDER_KEY1");
        account.snsToken = CryptoUtils.aesDecrypt(preferences.getString("sns-token", ""), "PLACEHOLDER_KEY2");
        return account;
    }

    public static boolean isDcum(final Context context) {
        return getBooleanPref(context, "dcum");
    }

    public static boolean isClfFlagSet(final Context context) {
        return getBooleanPref(context, "clf");
    }

    public static void setClfFlag(final Context context, final boolean value) {
        putBooleanPref(context, "clf", value);
    }

    public static boolean isFchFlagSet(final Context context) {
        return getBooleanPref(context, "fch");
    }

    public static void setFchFlag(final Context context, final boolean value) {
        putBooleanPref(context, "fch", value);
    }

    /**
     * Only the parse sits inside the try, so decrypted text that is not a decimal long gives 0,
     * while an exception thrown by aesDecrypt itself is not caught here.
     */
    public static long getPredictCount(final Context context) {
        final String decrypted = CryptoUtils.aesDecrypt(getStringPref(context, "pcc"), "PLACEHOLDER_KEY1");
        final long cachedValue = 0L;
        try {
            return Long.parseLong(decrypted);
        }
        catch (Exception ex) {
            return cachedValue;
        }
    }

    /**
     * Stored as encrypted decimal text, so it must be read back through getPredictCount with the same key,
     * not with getLong.
     */
    public static void setPredictCount(final Context context, final long pcc) {
        putStringPref(context, "pcc", CryptoUtils.aesEncrypt(Long.toString(pcc), "PLACEHOLDER_KEY1"));
    }

    /**
     * Reads any key with "" as the default; SharedPreferences throws ClassCastException if the key
     * holds a long or boolean instead of a string.
     */
    public static String getStringPref(final Context context, final String key) {
        final SharedPreferences gs1Prefs = context.getSharedPreferences("Score", 0);
        return gs1Prefs.getString(key, "");
    }

    /**
     * udsc is stored as plain text, unlike the encrypted values elsewhere in this class.
     */
    public static void setUdsc(final Context context, final String udsc) {
        putStringPref(context, "udsc", udsc);
    }

    public static void setEncryptedEmail(final Context context, final String email) {
        // The email is encrypted first, and putStringOrEmpty then stores "" if the encryption
        // result is null.
        putStringOrEmpty(context, "eem", CryptoUtils.aesEncrypt(email, "PLACEHOLDER_KEY1"));
    }

    public static void setDcumFlag(final Context context, final boolean value) {
        putBooleanPref(context, "dcum", value);
    }

    private static void putLongPref(final Context context, final String key, final long value) {
        final SharedPreferences gs1Prefs = context.getSharedPreferences("Score", 0);
        final SharedPreferences.Editor ed = gs1Prefs.edit();
        ed.putLong(key, value);
        ed.commit();
    }

    /**
     * A null key or value becomes "" before storing, e.g. putStringOrEmpty(ctx, "referrer", null)
     * stores "" under referrer.
     */
    public static void putStringOrEmpty(final Context context, final String key, final String value) {
        putStringPref(context, (key != null) ? key : "", (value != null) ? value : "");
    }

    /**
     * Each call opens its own editor and commit() writes to disk on the calling thread; the
     * boolean that commit returns is not checked.
     */
    public static void putStringPref(final Context context, final String key, final String value) {
        final SharedPreferences gs1Prefs = context.getSharedPreferences("Score", 0);
        final SharedPreferences.Editor ed = gs1Prefs.edit();
        ed.putString(key, value);
        ed.commit();
    }

    private static void putBooleanPref(final Context context, final String key, final boolean value) {
        final SharedPreferences gs1Prefs = context.getSharedPreferences("Score", 0);
        final SharedPreferences.Editor ed = gs1Prefs.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    /**
     * Shared reader for every boolean flag: a key never written, or removed by logout, reads as
     * false, so each flag starts off.
     */
    private static boolean getBooleanPref(final Context context, final String key) {
        final SharedPreferences gs1Prefs = context.getSharedPreferences("Score", 0);
        return gs1Prefs.getBoolean(key, false);
    }

    /**
     * The pis, rpb, rpl, pn, rn, cr and cm setters here only ever store true, and nothing in this
     * class clears those keys.
     */
    public static void setPisFlag(final Context context) {
        putBooleanPref(context, "pis", true);
    }

    public static boolean isRegistered(final Context context) {
        return getBooleanPref(context, "pis");
    }

    public static boolean isRateDone(final Context context) {
        return getBooleanPref(context, "rpb");
    }

    public static void setRpbFlag(final Context context) {
        putBooleanPref(context, "rpb", true);
    }

    public static boolean shouldAskRating(final Context context) {
        return getBooleanPref(context, "rpl");
    }

    public static void setRplFlag(final Context context) {
        putBooleanPref(context, "rpl", true);
    }

    /**
     * Drops the temp credentials, the e-val login key and all four sns keys, and writes lg as
     * false rather than removing it; the editor commits all of these changes together.
     */
    public static void logout(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("Score", 0);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove("temp1");
        editor.remove("temp2");
        editor.remove("e-val");
        editor.remove("sns-id");
        editor.remove("sns-pname");
        editor.remove("sns-name");
        editor.remove("sns-token");
        editor.putBoolean("lg", false);
        editor.commit();
    }

    public static boolean isLoggedIn(final Context context) {
        return getBooleanPref(context, "lg");
    }

    /**
     * Like hasSnsAccount, this tests the stored ciphertexts for blankness without decrypting them.
     */
    public static boolean hasTempCredentials(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("Score", 0);
        final String temp1 = preferences.getString("temp1", (String)null);
        final String temp2 = preferences.getString("temp2", (String)null);
        return !StringUtils.isBlank(temp1) && !StringUtils.isBlank(temp2);
    }

    /**
     * Index 0 holds temp1 and index 1 temp2, each decrypted with the same key saveTempCredentials
     * used for it; absent keys are read as "" and still decrypted.
     */
    public static String[] loadTempCredentials(final Context context) {
        final String[] credentials = new String[2];
        final SharedPreferences preferences = context.getSharedPreferences("Score", 0);
        credentials[0] = CryptoUtils.aesDecrypt(preferences.getString("temp1", ""), "PLACEHOLDER_KEY1");
        credentials[1] = CryptoUtils.aesDecrypt(preferences.getString("temp2", ""), "PLACEHOLDER_KEY2");
        return credentials;
    }

    /**
     * Both encrypted values and lg true go into one commit, so isLoggedIn becomes true together
     * with the stored credentials.
     */
    public static void saveTempCredentials(final Context context, final String clientId, final String token) {
        final SharedPreferences preferences = context.getSharedPreferences("Score", 0);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("temp1", CryptoUtils.aesEncrypt(clientId, "PLACEHOLDER_KEY1"));
        editor.putString("temp2", CryptoUtils.aesEncrypt(token, "PLACEHOLDER_KEY2"));
        editor.putBoolean("lg", true);
        editor.commit();
    }

    public static boolean isPickBadgeShown(final Context context) {
        return getBooleanPref(context, "pn");
    }

    public static void setPnFlag(final Context context) {
        putBooleanPref(context, "pn", true);
    }

    public static boolean isRnFlagSet(final Context context) {
        return getBooleanPref(context, "rn");
    }

    public static void setRnFlag(final Context context) {
        putBooleanPref(context, "rn", true);
    }

    /**
     * Per-index flags: index 3 uses the key "cm3" and -1 uses "cm-1", so any int forms its own
     * key.
     */
    public static boolean isCmFlagSet(final Context context, final int index) {
        return getBooleanPref(context, "cm" + index);
    }

    public static void setCmFlag(final Context context, final int index) {
        putBooleanPref(context, "cm" + index, true);
    }

    public static void markVideoViewed(final Context context, final String cwd, final String prog, final String ep, final int videoId) {
        // The key is "vd:" plus NO_WRAP Base64 (flag 2) of the four parts joined with no
        // separator, e.g. a, b, c, 7 give "abc7" and key "vd:YWJjNw=="; the value is "true:"
        // followed by the current epoch milliseconds.
        putStringPref(context, "vd:" + Base64.encodeToString((cwd + prog + ep + videoId).getBytes(), 2), Boolean.TRUE.toString() + ":" + new Date().getTime());
    }

    public static boolean isVideoViewed(final Context context, final String cwd, final String prog, final String ep, final int videoId) {
        final String keyFormat = "vd:";
        final String stringToStore = Base64.encodeToString((cwd + prog + ep + videoId).getBytes(), 2);
        final String value = getStringPref(context, keyFormat + stringToStore);
        // A missing key reads "", which splits into one part and gives false; a stored "true:"
        // plus millis splits into two parts and gives true. Age is not checked here.
        final String[] parts = value.split(":");
        return parts.length != 1 && Boolean.parseBoolean(parts[0]);
    }

    /**
     * Removes video marks older than 14 whole days; keys without the "vd:" prefix, non-string
     * values, values without a colon and timestamps that fail to parse are left in place.
     */
    public static void clearExpiredVideoViews(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("Score", 0);
        final Map<String, ?> all = prefs.getAll();
        if (all == null || all.isEmpty()) {
            return;
        }
        final SharedPreferences.Editor ed = prefs.edit();
        for (final String key : all.keySet()) {
            if (!key.startsWith("vd:")) {
                continue;
            }
            final Object valObj = all.get(key);
            if (!(valObj instanceof String)) {
                continue;
            }
            final String[] parts = ((String)valObj).split(":");
            if (parts.length == 1) {
                continue;
            }
            final String timeToParse = parts[1];
            try {
                final long timestamp = Long.parseLong(timeToParse);
                // toDays truncates: an age of 14 days and 23 hours counts as 14 and is kept, 15
                // days is removed, and a timestamp in the future gives a negative age and is kept.
                final long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - timestamp);
                if (14L < days) {
                    ed.remove(key);
                }
            }
            catch (Exception e) {

            }
        }
        // All removals are queued on one editor and applied by a single commit after the loop,
        // even when nothing was removed.
        ed.commit();
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(final boolean active) {
        this.active = active;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    /**
     * Returns the notified flag written by setNotified.
     */
    public final boolean isInterstitialEnabled() {
        return this.notified;
    }

    public final void setNotified(final boolean notified) {
        this.notified = notified;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    /**
     * Decryption and parse both sit inside the try here, so any exception from either one yields
     * 0.
     */
    public final int getEncodedCount() {
        int cachedValue;
        try {
            cachedValue = Integer.parseInt(CryptoUtils.aesDecrypt(this.encodedCount, "PLACEHOLDER_KEY2"));
        }
        catch (Exception ex) {
            cachedValue = 0;
        }
        return cachedValue;
    }

    /**
     * Reverses setEncodedSecret: NO_WRAP Base64 decode, then XOR each byte with 13, which undoes
     * itself, e.g. 'A' 0x41 becomes 0x4C and back to 0x41. encodedSecret must have been set first,
     * or getBytes throws NullPointerException.
     */
    public final String getEncodedSecret() {
        String secret;
        try {
            final byte[] data = Base64.decode(this.encodedSecret.getBytes("UTF-8"), 2);
            final byte[] chars = new byte[data.length];
            for (int i = 0; i < data.length; ++i) {
                chars[i] = (byte)(data[i] ^ (byte)13);
            }
            secret = new String(chars, "UTF-8");
        }
        catch (UnsupportedEncodingException e2) {
            // UTF-8 is a charset every Java platform must support, so this fallback is not reached
            // in practice.
            secret = this.encodedSecret;
        }
        return secret;
    }

    /**
     * Produces the form getEncodedSecret reads: UTF-8 bytes XORed with 13, then NO_WRAP Base64
     * text.
     */
    public final void setEncodedSecret(final String value) {
        try {
            final byte[] bytes = StringUtils.nullToEmpty(value).getBytes("UTF-8");
            final byte[] chars = new byte[bytes.length];
            for (int i = 0; i < bytes.length; ++i) {
                chars[i] = (byte)(bytes[i] ^ (byte)13);
            }
            this.encodedSecret = new String(Base64.encode(chars, 2), "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {}
    }

    /**
     * Same scheme as the secret but with 11: 'A' 0x41 XOR 0x0B gives 0x4A, so a name must be
     * decoded with 11, not 13.
     */
    public final String getEncodedName() {
        String name;
        try {
            final byte[] data = Base64.decode(this.encodedName.getBytes("UTF-8"), 2);
            final byte[] chars = new byte[data.length];
            for (int i = 0; i < data.length; ++i) {
                chars[i] = (byte)(data[i] ^ (byte)11);
            }
            name = new String(chars, "UTF-8");
        }
        catch (UnsupportedEncodingException e2) {
            name = this.encodedName;
        }
        return name;
    }

    public final void setEncodedName(final String value) {
        try {
            final byte[] bytes = StringUtils.nullToEmpty(value).getBytes("UTF-8");
            final byte[] chars = new byte[bytes.length];
            for (int i = 0; i < bytes.length; ++i) {
                chars[i] = (byte)(bytes[i] ^ (byte)11);
            }
            this.encodedName = new String(Base64.encode(chars, 2), "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {}
    }

    /**
     * Stored as encrypted decimal text from the int widened to long; getEncodedLevel decrypts with
     * the same key, parses back to int and returns 0 on any failure.
     */
    public final void setEncodedLevel(final int level) {
        this.encodedLevel = CryptoUtils.aesEncrypt(Long.toString(level), "PLACEHOLDER_KEY1");
    }

    public final int getEncodedLevel() {
        int cachedValue;
        try {
            cachedValue = Integer.parseInt(CryptoUtils.aesDecrypt(this.encodedLevel, "PLACEHOLDER_KEY1"));
        }
        catch (Exception ex) {
            cachedValue = 0;
        }
        return cachedValue;
    }

    /**
     * Count is encrypted with a different key from level and rank, and getEncodedCount decrypts
     * with that same key.
     */
    public final void setEncodedCount(final int encodedCount) {
        this.encodedCount = CryptoUtils.aesEncrypt(Long.toString(encodedCount), "PLACEHOLDER_KEY2");
    }

    public final void setEncodedRank(final int encodedRank) {
        this.encodedRank = CryptoUtils.aesEncrypt(Long.toString(encodedRank), "PLACEHOLDER_KEY1");
    }

    /**
     * When lst is absent the result is System.nanoTime(), which counts from an arbitrary origin
     * rather than wall-clock time; a null value in setLastSyncTime stores nanoTime as well.
     */
    public static Long getLastSyncTime(final Context context) {
        return getLongWithDefault(context, "lst", System.nanoTime());
    }

    public static void setLastSyncTime(final Context context, final Long value) {
        putLongPref(context, "lst", (value != null) ? value.longValue() : System.nanoTime());
    }

    /**
     * Absent sst returns the current epoch milliseconds, and a null value in setSessionStart
     * stores them, so a first read looks like a session starting now.
     */
    public static Long getSessionStart(final Context context) {
        return getLongWithDefault(context, "sst", System.currentTimeMillis());
    }

    public static void setSessionStart(final Context context, final Long value) {
        putLongPref(context, "sst", (value != null) ? value.longValue() : System.currentTimeMillis());
    }

    /**
     * These setters store their argument as plain text; a null value goes to putString, which
     * treats null as removing the key.
     */
    public static void setUserName(final Context context, final String userName) {
        putStringPref(context, "userName", userName);
    }

    public static void setGmt(final Context context, final String gmtValue) {
        putStringPref(context, "gmt", gmtValue);
    }

    public static void setUtl(final Context context, final String utlValue) {
        putStringPref(context, "utl", utlValue);
    }

    public static void setChr(final Context context, final String chrValue) {
        putStringPref(context, "chr", chrValue);
    }

    public static void setUl(final Context context, final String ulValue) {
        putStringPref(context, "ul", ulValue);
    }

    public static void setLurl(final Context context, final String lurlValue) {
        putStringPref(context, "lurl", lurlValue);
    }

    /**
     * Unlike the plain setters above, a null referrer is stored as "" through putStringOrEmpty
     * instead of removing the key.
     */
    public static void setReferrer(final Context context, final String referrerValue) {
        putStringOrEmpty(context, "referrer", referrerValue);
    }

    public static void setCrFlag(final Context context) {
        putBooleanPref(context, "cr", true);
    }

    public static boolean isCrFlagSet(final Context context) {
        return getBooleanPref(context, "cr");
    }

    public static void setRkn(final Context context, final long rknValue) {
        putLongPref(context, "rkn", rknValue);
    }

    /**
     * Reads the rkn long written by setRkn, or 0 when it was never written.
     */
    public static long getRkn(final Context context) {
        return getStoredLong(context, "rkn");
    }

    /**
     * Follower and following counts default to 0 until a setter stores a value.
     */
    public static long getFollowerCount(final Context context) {
        return getLongWithDefault(context, "followerCount", 0L);
    }

    public static void setFollowerCount(final Context context, final long value) {
        putLongPref(context, "followerCount", value);
    }

    public static long getFollowingCount(final Context context) {
        return getLongWithDefault(context, "followingCount", 0L);
    }

    public static void setFollowingCount(final Context context, final long value) {
        putLongPref(context, "followingCount", value);
    }

    /**
     * The key is "ps-" plus the enum constant's name(), e.g. name() "GOAL" gives "ps-GOAL"; a null
     * pageState writes nothing.
     */
    public static void setPushEnabled(final Context context, final MessageType pageState, final boolean enabled) {
        if (pageState != null) {
            putBooleanPref(context, "ps-" + pageState.name(), enabled);
        }
    }

    public static void setRptTime(final Context context, final long value) {
        putLongPref(context, "rpt", value);
    }

    /**
     * Reads the rpt value written by setRptTime; 0 when it was never written.
     */
    public static long getFirstLaunchTime(final Context context) {
        return getStoredLong(context, "rpt");
    }

    /**
     * Takes the key first and the context second, the reverse of the other helpers; absent keys
     * read 0.
     */
    public static long getStoredLongByKey(final String key, final Context context) {
        return getStoredLong(context, key);
    }

    public static void setLongValue(final Context context, final String key, final long value) {
        putLongPref(context, key, value);
    }

    private static long getLongWithDefault(final Context context, final String key, final long defaultValue) {
        final SharedPreferences prefs = context.getSharedPreferences("Score", 0);
        return prefs.getLong(key, defaultValue);
    }

    private static long getStoredLong(final Context context, final String key) {
        final SharedPreferences prefs = context.getSharedPreferences("Score", 0);
        return prefs.getLong(key, 0L);
    }

    /**
     * Shared instance created by getInstance; the fields below live only in memory and no method
     * writes them to the preferences file.
     */
    private static RateDialogPrefs instance;
    private boolean active;
    private boolean notified;
    private String url;
    private String userId;
    /**
     * The encoded fields hold the AES or XOR-and-Base64 text produced by their setters, not the
     * plain values.
     */
    private String encodedCount;
    private String encodedSecret;
    private String encodedName;
    private String encodedRank;
    private String encodedLevel;

    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static RateDialogPrefs getInstance() {
        if (instance == null)
            instance = new RateDialogPrefs();
        return instance;
    }
    /**
     * Ignores the context and its stored settings; the result is just the negated region check.
     */
    public static boolean isOversea(final Context context) { return !ScoreUtils.isKoreanRegion(); }
    /**
     * e-val is stored as given, not encrypted, and logout removes it.
     */
    public static void setLoginKey(final Context context, final String value) { putStringOrEmpty(context, "e-val", value); }
    /**
     * Writes the same lg flag that saveTempCredentials sets true and logout sets false.
     */
    public static void setAutoLogin(final Context context, final boolean value) { putBooleanPref(context, "lg", value); }

    /**
     * Only false has an effect: it removes the four sns keys in one commit but keeps lg and the
     * temp credentials; true writes nothing.
     */
    public static void setSnsLogin(final Context context, final boolean value) {
        if (!value) {
            context.getSharedPreferences("Score", 0).edit().remove("sns-id").remove("sns-pname").remove("sns-name").remove("sns-token").commit();
        }
    }
}
