/*
 * Parses ad keys made of name_value parameters joined by &&, with an optional ad: prefix and ##
 * comment. Lookups strip the prefix, split on && where needed and take the value through
 * extractAfterKey, which returns everything after the name up to the end of the string it is
 * given. buildFeedKey composes feed_<type>_<value> keys.
 */
package ad.lib.util;

import android.text.TextUtils;
import android.util.Pair;

import com.talnero.ads.base.KeySeparator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析广告 key 参数值的方法
 *
 * key 可带 "ad:" 前缀，多个参数之间以 "&&" 分隔。
 */
public final class FeedKeyParser {

  private FeedKeyParser() {
  }

  public static String buildFeedKey(String cardValue, String cardType) {
    if (TextUtils.isEmpty(cardValue)) {
      return "feed_" + cardType + "_unknown";
    }
    return "feed_" + cardType + "_" + cardValue;
  }

  /**
   * 注：如果传进来的 key 格式不标准，原样返回
   */
  public static String getFeedValue(String key) {
    String rawKey = key;
    // key must be non-null, since stripComment runs before any emptiness check.
    key = stripComment(key);

    if (TextUtils.isEmpty(key)) return rawKey;

    key = stripAdPrefix(key);
    if (TextUtils.isEmpty(key)) return rawKey;

    assert key != null;
    int indexFirstUnderLine = key.indexOf("_");
    if (indexFirstUnderLine == -1 || indexFirstUnderLine + 1 >= key.length()) {
      return rawKey;
    }
    String firstKey = key.substring(0, indexFirstUnderLine);

    // The whole key is searched, so later && parameters stay in the value: with no separator
    // match, feed_x&&y_z yields x&&y_z.
    String feedValue = extractAfterKey(key, firstKey);
    if (TextUtils.isEmpty(feedValue)) {
      return rawKey;
    }
    return feedValue;
  }

  public static Pair<String, String> parseFirstParam(String key) {
    key = stripAdPrefix(key);
    if (TextUtils.isEmpty(key)) return null;

    // A parameter counts only if its name and value are both non-empty: ad:_x&&sz_3 skips _x and
    // returns (sz, 3) when no separator follows sz.
    String[] params = key.split("&&");
    for (String param : params) {
      int indexFirstUnderLine = param.indexOf("_");
      if (indexFirstUnderLine != -1 && indexFirstUnderLine + 1 < param.length()) {
        String name = param.substring(0, indexFirstUnderLine);
        String value = extractAfterKey(param, name);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
          continue;
        }
        return new Pair<>(name, value);
      }
    }
    return null;
  }

  /**
   * 删除 key 中从 ## 开始到下一个 && 之前的注释部分
   */
  public static String stripComment(String key) {
    if (key.contains("##")) {
      int commentStart = key.indexOf("##");
      int commentEnd = key.indexOf("&&", commentStart);
      String comment = key.substring(commentStart, commentEnd != -1 ? commentEnd : key.length());
      // Only the segment from the first ## is located, but replace removes every copy of it:
      // a##n&&b_1 becomes a&&b_1.
      return key.replace(comment, "");
    }
    return key;
  }

  public static String getParamValue(String key, String paramName) {
    String valueKey = stripAdPrefix(key);
    if (TextUtils.isEmpty(valueKey)) return null;

    String[] params = valueKey.split("&&");
    for (String param : params) {
      // startsWith is a prefix test, so lay also matches layer_5; results are null for an empty
      // key, empty for no match, and null for an empty value.
      if (param.startsWith(paramName)) {
        return extractAfterKey(param, paramName);
      }
    }
    return "";
  }

  public static String getParamType(String key, String paramName) {
    String valueKey = stripAdPrefix(key);
    if (TextUtils.isEmpty(valueKey)) return null;

    String[] params = valueKey.split("&&");
    for (String param : params) {
      if (param.startsWith(paramName)) {
        return parseTypeSuffix(param, paramName);
      }
    }
    return "";
  }

  private static String extractAfterKey(String key, String separatedKey) {
    String pattern = separatedKey + KeySeparator.getSeparator();
    // The name is compiled as a regular expression, so regex metacharacters in it change what
    // matches.
    Pattern p = Pattern.compile(pattern);
    Matcher m = p.matcher(key);
    int paramStartPos = -1;
    if (m.find()) {
      paramStartPos = m.start();
    }

    // 匹配到分隔符时偏移 3，否则偏移 1
    int keyLength = paramStartPos == -1 ? 1 : 3;
    // Fallback example: layer_abc with name layer is found at 0, and 0+5+1=6 gives abc.
    if (paramStartPos == -1) {
      // 未匹配到分隔符，直接查找 key
      paramStartPos = key.indexOf(separatedKey);
    }

    if (paramStartPos == -1) {
      return null;
    }

    if (paramStartPos + separatedKey.length() + keyLength >= key.length()) {
      return null;
    }

    return key.substring(paramStartPos + separatedKey.length() + keyLength, key.length());
  }

  private static String parseTypeSuffix(String key, String separatedKey) {
    // Only the letter right after name_ is checked, in the order i, b, t, p; any other letter
    // gives the empty string.
    if (key.startsWith(separatedKey + "_i")) {
      return "i";
    }
    if (key.startsWith(separatedKey + "_b")) {
      return "b";
    }
    if (key.startsWith(separatedKey + "_t")) {
      return "t";
    }
    if (key.startsWith(separatedKey + "_p")) {
      return "p";
    }
    return "";
  }

  private static String stripAdPrefix(String key) {
    if (TextUtils.isEmpty(key)) return null;
    return key.startsWith("ad:")
        ? key.substring(3, key.length())
        : key;
  }
}
