/*
 * Keeps server-supplied settings in the private Score shared preferences and reads them back with
 * built-in defaults. applyServerConfig takes the server JSON and writes each known key through
 * putConfig, which XOR-masks and Base64-encodes the value. It also fills two static maps of in-app
 * product points. The typed getters call getConfig, which reverses that encoding, falls back to
 * the supplied default and passes the string through ServerHost.map. They then parse the string as
 * an int or a boolean, and the int getters use the default again when parsing fails.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.norlezo.worldjscore.android.network.ServerHost;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LinkUtils {
   /**
    * Maps product id to point amount for the store-specific in-app list, in the order each id was
    * first put. It is held only in memory, starts empty and is filled by applyServerConfig.
    */
   private static LinkedHashMap inAppPoints = new LinkedHashMap();
   /**
    * Has the same shape as inAppPoints but is filled from the inapplist-external array.
    */
   private static LinkedHashMap externalInAppPoints = new LinkedHashMap();

   /**
    * A stored value that is not an integer, such as "90px", makes parseInt throw, and the method
    * then returns 90.
    */
   public static int getImgThumbnailSize(Context context) {
      String value = getConfig(context, "imgThumbnailSize", "90");

      int size;
      try {
         size = Integer.parseInt(value);
      } catch (Exception e) {
         size = Integer.parseInt("90");
      }

      return size;
   }

   public static boolean isPredictLeagueMenuVisible(Context context) {
      // Boolean.parseBoolean gives true only for "true" in any letter case, so a stored "yes" or
      // "1" reads as false.
      String value = getConfig(context, "predictLeagueMenuVisible", "false");
      return Boolean.parseBoolean(value);
   }

   /**
    * Looks up the key for the current display language, for example predictLeagueMenuUrl-ko when
    * getDisplayLanguage returns ko. A blank result falls back to the predictLeagueMenuUrl-en key,
    * whose own default is empty.
    */
   public static String getPredictLeagueMenuUrl(Context context) {
      StringBuilder keyBuilder = (new StringBuilder("predictLeagueMenuUrl-")).append(ScoreUtils.getDisplayLanguage());
      String url = getConfig(context, keyBuilder.toString(), "");
      String result = url;
      if(StringUtils.isBlank(url)) {
         String fallbackUrl = getConfig(context, "predictLeagueMenuUrl-en", "");
         result = fallbackUrl;
      }

      return result;
   }

   public static String getChattingUrl(Context context) {
      return getConfig(context, "chattingUrl", "https://chat.example:28054/");
   }

   /**
    * Parsed like the other int settings, so a non-numeric cost gives 5.
    */
   public static int getCostOpenPick(Context context) {
      String value = getConfig(context, "costOpenPick", "5");

      int cost;
      try {
         cost = Integer.parseInt(value);
      } catch (Exception e) {
         cost = Integer.parseInt("5");
      }

      return cost;
   }

   /**
    * A non-numeric value gives 15.
    */
   public static int getCostOpenAnalysis(Context context) {
      String value = getConfig(context, "costOpenAnalysis", "15");

      int cost;
      try {
         cost = Integer.parseInt(value);
      } catch (Exception e) {
         cost = Integer.parseInt("15");
      }

      return cost;
   }

   public static String getExternalUrl(Context context) {
      return getConfig(context, "externalUrl", "https://api.example/payExternal.score");
   }

   public static boolean isExternalPurchase(Context context) {
      String value = getConfig(context, "externalPurchase", "false");
      return Boolean.parseBoolean(value);
   }

   /**
    * topboardVisible is the only boolean setting in this class whose default is true.
    */
   public static boolean isTopboardVisible(Context context) {
      String value = getConfig(context, "topboardVisible", "true");
      return Boolean.parseBoolean(value);
   }

   /**
    * Read separately from analysisMax, so each of the two falls back to its own default on its
    * own.
    */
   public static int getAnalysisMin(Context context) {
      String value = getConfig(context, "analysisMin", "50");

      int min;
      try {
         min = Integer.parseInt(value);
      } catch (Exception e) {
         min = Integer.parseInt("50");
      }

      return min;
   }

   public static int getAnalysisMax(Context context) {
      String value = getConfig(context, "analysisMax", "1024");

      int max;
      try {
         max = Integer.parseInt(value);
      } catch (Exception e) {
         max = Integer.parseInt("1024");
      }

      return max;
   }

   /**
    * A non-numeric count gives 3.
    */
   public static int getCountAnalysisPick(Context context) {
      String value = getConfig(context, "countAnalysisPick", "3");

      int count;
      try {
         count = Integer.parseInt(value);
      } catch (Exception e) {
         count = Integer.parseInt("3");
      }

      return count;
   }

   // Stored values are XOR-masked with 13 and Base64-encoded; the default is returned when decoding fails.
   private static String getConfig(Context context, String key, String defaultValue) {
      // Starts at the default so that a blank stored value, or a decode that throws, returns the
      // default, still passed through ServerHost.map.
      String result = defaultValue;
      // Mode 0 is MODE_PRIVATE. The Score file is shared with putConfig and with the landscapeYn
      // flag that ScreenRotationListener writes.
      SharedPreferences prefs = context.getSharedPreferences("Score", 0);
      String stored = prefs.getString(key, defaultValue);
      if(!StringUtils.isBlank(stored)) {
         String decoded;
         try {
            byte[] storedBytes = stored.getBytes("UTF-8");
            // Flag 2 is Base64.NO_WRAP, which matches putConfig. Malformed Base64 makes decode
            // throw IllegalArgumentException, which the catch turns into a null result so the
            // default is kept.
            byte[] decodedBytes = Base64.decode(storedBytes, 2);
            stored = new String(decodedBytes, "UTF-8");
            char[] chars = stored.toCharArray();

            // A second XOR with 13 reverses the mask that putConfig applied, so the plain text
            // comes back.
            for(int i = 0; i < chars.length; ++i) {
               chars[i] ^= 13;
            }

            decoded = new String(chars);
         } catch (Exception e) {
            StringBuilder message = new StringBuilder("ServerConfig.getConfig ");
            String error = e.getMessage();
            message.append(error);
            decoded = null;
         }

         if(decoded != null) {
            result = decoded;
         }
      }

      return ServerHost.map(result);
   }

   /**
    * Returns the live static map rather than a copy, so any change a caller makes is seen by every
    * later reader.
    */
   public static LinkedHashMap getInAppPoints() {
      return inAppPoints;
   }

   public static List getItems(Context context) {
      // With the default this yields eight sport names in that order. String.split drops trailing
      // empty pieces, so "soccer,tennis," gives two items, and Arrays.asList returns a fixed-size
      // list.
      String items = getConfig(context, "items", "soccer,basketball,baseball,amfootball,volleyball,hockey,handball,tennis");
      return Arrays.asList(items.split(","));
   }

   // Stores the value XOR-masked with 13 and Base64-encoded, or the plain default when there is none.
   private static void putConfig(Context context, String key, String value, String defaultValue) {
      // The plain default is also used when encoding throws, because encoded is then reset to
      // null.
      String stored = defaultValue;
      String encoded = value;
      SharedPreferences prefs = context.getSharedPreferences("Score", 0);
      SharedPreferences.Editor editor = prefs.edit();
      if(encoded != null) {
         try {
            byte[] bytes = encoded.getBytes("UTF-8");

            // Masks each UTF-8 byte with 13 before encoding: 'a' (97) becomes 108, and getConfig's
            // XOR turns 108 back into 97.
            for(int i = 0; i < bytes.length; ++i) {
               bytes[i] ^= 13;
            }

            encoded = new String(Base64.encode(bytes, 2), "UTF-8");
         } catch (Exception e) {
            StringBuilder message = new StringBuilder("ServerConfig.putConfig ");
            String error = e.getMessage();
            message.append(error);
            encoded = null;
         }
      }

      if(encoded != null) {
         stored = encoded;
      }

      editor.putString(key, stored);
      // commit writes to storage synchronously on the calling thread.
      editor.commit();
   }

   /**
    * Writes each known key from the server JSON to preferences and then fills the in-app point
    * maps. Whenever getObject yields null, putConfig stores that key's built-in default instead.
    * Values are cast to String, so each key is expected to hold a JSON string.
    */
   public static void applyServerConfig(Context context, JSONObject json) {
      JSONArray itemArray = JsonUtils.getJSONArray(json, "items");
      String items = "";
      if(itemArray != null) {
         // Joins the items with commas and adds none after the last one, so ["soccer","tennis"]
         // becomes "soccer,tennis". A missing array leaves items empty; putConfig stores an empty
         // string, which getConfig treats as blank, so the full default list is read back.
         for(int i = 0; i < itemArray.length(); ++i) {
            String item = JsonUtils.getStringAt(itemArray, i);
            StringBuilder itemsBuilder = (new StringBuilder(String.valueOf(items))).append(item);
            String separator;
            if(itemArray.length() - 1 != i) {
               separator = ",";
            } else {
               separator = "";
            }

            String joined = itemsBuilder.append(separator).toString();
            items = joined;
         }
      }

      putConfig(context, "items", items, "soccer,basketball,baseball,amfootball,volleyball,hockey,handball,tennis");
      String cdnPath = (String)JsonUtils.getObject(json, "cdnPath");
      putConfig(context, "cdnPath", cdnPath, "http://cdn.example");
      String cdnPathImageCircle = (String)JsonUtils.getObject(json, "cdnPathImageCircle");
      putConfig(context, "cdnPathImageCircle", cdnPathImageCircle, "http://cdn.example/code-circle");
      String cdnImageSubPath = (String)JsonUtils.getObject(json, "cdnImageSubPath");
      putConfig(context, "cdnImageSubPath", cdnImageSubPath, "/images");
      String playUrl = (String)JsonUtils.getObject(json, "playUrl");
      putConfig(context, "playUrl", playUrl, "https://play.google.com/store/apps/details?id=com.norlezo.worldjscore.android");
      String fbPageEn = (String)JsonUtils.getObject(json, "fbPageEn");
      putConfig(context, "fbPageEn", fbPageEn, "fb://page/100000000000001");
      String fbPageKo = (String)JsonUtils.getObject(json, "fbPageKo");
      putConfig(context, "fbPageKo", fbPageKo, "fb://page/100000000000002");
      String fbHttpEn = (String)JsonUtils.getObject(json, "fbHttpEn");
      putConfig(context, "fbHttpEn", fbHttpEn, "https://www.facebook.com/ExamplePageEn");
      String fbHttpKo = (String)JsonUtils.getObject(json, "fbHttpKo");
      putConfig(context, "fbHttpKo", fbHttpKo, "https://www.facebook.com/ExamplePageKo");
      String liveboardEnabled = (String)JsonUtils.getObject(json, "liveboardEnabled");
      putConfig(context, "liveboardEnabled", liveboardEnabled, "false");
      String showFbPageButton = (String)JsonUtils.getObject(json, "showFbPageButton");
      putConfig(context, "showFbPageButton", showFbPageButton, "false");
      String htmlHelp = (String)JsonUtils.getObject(json, "htmlHelp");
      putConfig(context, "htmlHelp", htmlHelp, "/help.score");
      String htmlPrivacy = (String)JsonUtils.getObject(json, "htmlPrivacy");
      putConfig(context, "htmlPrivacy", htmlPrivacy, "/privacy.score");
      String htmlTerms = (String)JsonUtils.getObject(json, "htmlTerms");
      putConfig(context, "htmlTerms", htmlTerms, "/terms.score");
      String htmlSales = (String)JsonUtils.getObject(json, "htmlSales");
      putConfig(context, "htmlSales", htmlSales, "/sales.score");
      String shareUrl = (String)JsonUtils.getObject(json, "shareUrl");
      putConfig(context, "shareUrl", shareUrl, "http://share.example:8084/html/share.html");
      String predictionBeta = (String)JsonUtils.getObject(json, "predictionBeta");
      putConfig(context, "predictionBeta", predictionBeta, "false");
      String chatSize = (String)JsonUtils.getObject(json, "chatSize");
      putConfig(context, "chatSize", chatSize, "1000");
      String predictCardLimit = (String)JsonUtils.getObject(json, "predictCardLimit");
      putConfig(context, "predictCardLimit", predictCardLimit, "100");
      // The language suffix comes from getDisplayLanguage at the time of this call. A later read
      // under a different display language looks up a key that this call did not write.
      StringBuilder bannerKeyBuilder = new StringBuilder("predictBannerUrl-");
      String bannerLanguage = ScoreUtils.getDisplayLanguage();
      String bannerKey = bannerKeyBuilder.append(bannerLanguage).toString();
      String bannerUrl = (String)JsonUtils.getObject(json, bannerKey);
      putConfig(context, bannerKey, bannerUrl, "");
      String bannerUrlEn = (String)JsonUtils.getObject(json, "predictBannerUrl-en");
      putConfig(context, "predictBannerUrl-en", bannerUrlEn, "");
      StringBuilder bannerAKeyBuilder = new StringBuilder("predictBannerUrlA-");
      String bannerALanguage = ScoreUtils.getDisplayLanguage();
      String bannerAKey = bannerAKeyBuilder.append(bannerALanguage).toString();
      String bannerAUrl = (String)JsonUtils.getObject(json, bannerAKey);
      putConfig(context, bannerAKey, bannerAUrl, "");
      String bannerAUrlEn = (String)JsonUtils.getObject(json, "predictBannerUrlA-en");
      putConfig(context, "predictBannerUrlA-en", bannerAUrlEn, "");
      StringBuilder bannerBKeyBuilder = new StringBuilder("predictBannerUrlB-");
      String bannerBLanguage = ScoreUtils.getDisplayLanguage();
      String bannerBKey = bannerBKeyBuilder.append(bannerBLanguage).toString();
      String bannerBUrl = (String)JsonUtils.getObject(json, bannerBKey);
      putConfig(context, bannerBKey, bannerBUrl, "");
      String bannerBUrlEn = (String)JsonUtils.getObject(json, "predictBannerUrlB-en");
      putConfig(context, "predictBannerUrlB-en", bannerBUrlEn, "");
      String predictBannerUrlVisible = (String)JsonUtils.getObject(json, "predictBannerUrlVisible");
      putConfig(context, "predictBannerUrlVisible", predictBannerUrlVisible, "false");
      String predictCardAd = (String)JsonUtils.getObject(json, "predictCardAd");
      putConfig(context, "predictCardAd", predictCardAd, "false");
      String predictCardAdInterval = (String)JsonUtils.getObject(json, "predictCardAdInterval");
      putConfig(context, "predictCardAdInterval", predictCardAdInterval, "10");
      String predictBannerOperation = (String)JsonUtils.getObject(json, "predictBannerOperation");
      putConfig(context, "predictBannerOperation", predictBannerOperation, "prediction");
      String imgProfileSize = (String)JsonUtils.getObject(json, "imgProfileSize");
      putConfig(context, "imgProfileSize", imgProfileSize, "800");
      String imgThumbnailSize = (String)JsonUtils.getObject(json, "imgThumbnailSize");
      putConfig(context, "imgThumbnailSize", imgThumbnailSize, "90");
      String predictLeagueMenuVisible = (String)JsonUtils.getObject(json, "predictLeagueMenuVisible");
      putConfig(context, "predictLeagueMenuVisible", predictLeagueMenuVisible, "false");
      StringBuilder leagueMenuKeyBuilder = new StringBuilder("predictLeagueMenuUrl-");
      String leagueMenuLanguage = ScoreUtils.getDisplayLanguage();
      String leagueMenuKey = leagueMenuKeyBuilder.append(leagueMenuLanguage).toString();
      String leagueMenuUrl = (String)JsonUtils.getObject(json, leagueMenuKey);
      putConfig(context, leagueMenuKey, leagueMenuUrl, "");
      String leagueMenuUrlEn = (String)JsonUtils.getObject(json, "predictLeagueMenuUrl-en");
      putConfig(context, "predictLeagueMenuUrl-en", leagueMenuUrlEn, "");
      String chattingUrl = (String)JsonUtils.getObject(json, "chattingUrl");
      putConfig(context, "chattingUrl", chattingUrl, "https://chat.example:28054/");
      String costOpenPick = (String)JsonUtils.getObject(json, "costOpenPick");
      putConfig(context, "costOpenPick", costOpenPick, "5");
      String costOpenAnalysis = (String)JsonUtils.getObject(json, "costOpenAnalysis");
      putConfig(context, "costOpenAnalysis", costOpenAnalysis, "15");
      String externalPurchase = (String)JsonUtils.getObject(json, "externalPurchase");
      putConfig(context, "externalPurchase", externalPurchase, "false");
      String externalUrl = (String)JsonUtils.getObject(json, "externalUrl");
      putConfig(context, "externalUrl", externalUrl, "https://api.example/payExternal.score");
      String topboardVisible = (String)JsonUtils.getObject(json, "topboardVisible");
      putConfig(context, "topboardVisible", topboardVisible, "true");
      String analysisMin = (String)JsonUtils.getObject(json, "analysisMin");
      putConfig(context, "analysisMin", analysisMin, "50");
      String analysisMax = (String)JsonUtils.getObject(json, "analysisMax");
      putConfig(context, "analysisMax", analysisMax, "1024");
      String countAnalysisPick = (String)JsonUtils.getObject(json, "countAnalysisPick");
      putConfig(context, "countAnalysisPick", countAnalysisPick, "3");
      LinkedHashMap pointMap;
      String listKey;
      String[] parts;
      String productId;
      // The store list is inapplist-android when ScoreUtils.isPlayMarketStore is true, and
      // inapplist-onestore otherwise.
      if(ScoreUtils.isPlayMarketStore()) {
         listKey = "inapplist-android";
      } else {
         listKey = "inapplist-onestore";
      }

      // Entries look like "<productId>-<point>"; a missing or invalid point counts as 0.
      JSONArray inAppList = JsonUtils.getJSONArray(json, listKey);
      if(inAppList != null) {
         for(int i = 0; i < inAppList.length(); ++i) {
            String entry = JsonUtils.getStringAt(inAppList, i);
            // For example, "coin100-120" gives id coin100 with 120 points, while "coin100" or
            // "coin100-x" gives 0. Only parts[1] is read, so an id that contains its own dash is
            // cut at that dash.
            parts = entry.split("-");
            productId = parts[0];
            int point;
            if(1 < parts.length) {
               int parsed;
               try {
                  // trim allows a point written with spaces, such as "coin100- 120".
                  parsed = Integer.parseInt(parts[1].trim());
               } catch (Exception e) {
                  parsed = 0;
               }

               point = parsed;
            } else {
               point = 0;
            }

            // A repeated id overwrites its points but keeps its first position in the
            // LinkedHashMap. This method only adds or overwrites entries, so ids from earlier
            // calls stay in the map.
            pointMap = inAppPoints;
            Integer pointValue = Integer.valueOf(point);
            pointMap.put(productId, pointValue);
         }
      }

      // Parsed the same way as the store list, whichever store list was chosen above.
      JSONArray externalList = JsonUtils.getJSONArray(json, "inapplist-external");
      if(externalList != null) {
         for(int i = 0; i < externalList.length(); ++i) {
            String entry = JsonUtils.getStringAt(externalList, i);
            parts = entry.split("-");
            productId = parts[0];
            int point;
            if(1 < parts.length) {
               int parsed;
               try {
                  parsed = Integer.parseInt(parts[1].trim());
               } catch (Exception e) {
                  parsed = 0;
               }

               point = parsed;
            } else {
               point = 0;
            }

            pointMap = externalInAppPoints;
            Integer pointValue = Integer.valueOf(point);
            pointMap.put(productId, pointValue);
         }
      }

   }

   public static String getCdnPathImageCircle(Context context) {
      return getConfig(context, "cdnPathImageCircle", "http://cdn.example/code-circle");
   }

   public static LinkedHashMap getExternalInAppPoints() {
      return externalInAppPoints;
   }

   public static String getCdnImageSubPath(Context context) {
      return getConfig(context, "cdnImageSubPath", "/images");
   }

   public static String getPlayUrl(Context context) {
      return getConfig(context, "playUrl", "https://play.google.com/store/apps/details?id=com.norlezo.worldjscore.android");
   }

   public static String getFbPageEn(Context context) {
      return getConfig(context, "fbPageEn", "fb://page/100000000000001");
   }

   public static String getFbPageKo(Context context) {
      return getConfig(context, "fbPageKo", "fb://page/100000000000002");
   }

   public static String getFbHttpEn(Context context) {
      return getConfig(context, "fbHttpEn", "https://www.facebook.com/ExamplePageEn");
   }

   public static String getFbHttpKo(Context context) {
      return getConfig(context, "fbHttpKo", "https://www.facebook.com/ExamplePageKo");
   }

   /**
    * Backed by the liveboardEnabled key, which applyServerConfig stores under that same name.
    */
   public static boolean isQuickViewEnabled(Context context) {
      String value = getConfig(context, "liveboardEnabled", "false");
      return Boolean.parseBoolean(value);
   }

   /**
    * Backed by the showFbPageButton key.
    */
   public static boolean isFooterEnabled(Context context) {
      String value = getConfig(context, "showFbPageButton", "false");
      return Boolean.parseBoolean(value);
   }

   public static boolean isPredictionBetaShown(Context context) {
      String value = getConfig(context, "predictionBeta", "false");
      return Boolean.parseBoolean(value);
   }

   /**
    * Backed by the predictCardAd key; its interval is read by getPredictInterstitialInterval.
    */
   public static boolean isPredictInterstitialEnabled(Context context) {
      String value = getConfig(context, "predictCardAd", "false");
      return Boolean.parseBoolean(value);
   }

   /**
    * A non-numeric value gives 10. Zero or negative numbers are returned as they are.
    */
   public static int getPredictInterstitialInterval(Context context) {
      String value = getConfig(context, "predictCardAdInterval", "10");

      int interval;
      try {
         interval = Integer.parseInt(value);
      } catch (Exception e) {
         interval = Integer.parseInt("10");
      }

      return interval;
   }

   /**
    * A non-numeric chatSize gives 1000.
    */
   public static int getChatSize(Context context) {
      String value = getConfig(context, "chatSize", "1000");

      int size;
      try {
         size = Integer.parseInt(value);
      } catch (Exception e) {
         size = Integer.parseInt("1000");
      }

      return size;
   }

   /**
    * Backed by the predictCardLimit key; a non-numeric value gives 100.
    */
   public static int getPredictLimit(Context context) {
      String value = getConfig(context, "predictCardLimit", "100");

      int limit;
      try {
         limit = Integer.parseInt(value);
      } catch (Exception e) {
         limit = Integer.parseInt("100");
      }

      return limit;
   }

   public static String getHtmlHelp(Context context) {
      return getConfig(context, "htmlHelp", "/help.score");
   }

   public static String getHtmlPrivacy(Context context) {
      return getConfig(context, "htmlPrivacy", "/privacy.score");
   }

   public static String getHtmlSales(Context context) {
      return getConfig(context, "htmlSales", "/sales.score");
   }

   public static String getHtmlTerms(Context context) {
      return getConfig(context, "htmlTerms", "/terms.score");
   }

   public static String getShareUrl(Context context) {
      return getConfig(context, "shareUrl", "http://share.example:8084/html/share.html");
   }

   public static boolean isPredictBannerUrlVisible(Context context) {
      String value = getConfig(context, "predictBannerUrlVisible", "false");
      return Boolean.parseBoolean(value);
   }

   public static String getPredictBannerOperation(Context context) {
      return getConfig(context, "predictBannerOperation", "prediction");
   }

   /**
    * Uses the same language lookup and en fallback as getPredictLeagueMenuUrl.
    */
   public static String getPredictBannerUrl(Context context) {
      StringBuilder keyBuilder = (new StringBuilder("predictBannerUrl-")).append(ScoreUtils.getDisplayLanguage());
      String url = getConfig(context, keyBuilder.toString(), "");
      String result = url;
      if(StringUtils.isBlank(url)) {
         String fallbackUrl = getConfig(context, "predictBannerUrl-en", "");
         result = fallbackUrl;
      }

      return result;
   }

   /**
    * Like getPredictBannerUrl, but under the predictBannerUrlA- prefix.
    */
   public static String getPredictBannerUrlA(Context context) {
      StringBuilder keyBuilder = (new StringBuilder("predictBannerUrlA-")).append(ScoreUtils.getDisplayLanguage());
      String url = getConfig(context, keyBuilder.toString(), "");
      String result = url;
      if(StringUtils.isBlank(url)) {
         String fallbackUrl = getConfig(context, "predictBannerUrlA-en", "");
         result = fallbackUrl;
      }

      return result;
   }

   /**
    * Like getPredictBannerUrl, but under the predictBannerUrlB- prefix.
    */
   public static String getPredictBannerUrlB(Context context) {
      StringBuilder keyBuilder = (new StringBuilder("predictBannerUrlB-")).append(ScoreUtils.getDisplayLanguage());
      String url = getConfig(context, keyBuilder.toString(), "");
      String result = url;
      if(StringUtils.isBlank(url)) {
         String fallbackUrl = getConfig(context, "predictBannerUrlB-en", "");
         result = fallbackUrl;
      }

      return result;
   }

   /**
    * Parsed like the thumbnail size, so text that is not an integer gives 800.
    */
   public static int getImgProfileSize(Context context) {
      String value = getConfig(context, "imgProfileSize", "800");

      int size;
      try {
         size = Integer.parseInt(value);
      } catch (Exception e) {
         size = Integer.parseInt("800");
      }

      return size;
   }
}
