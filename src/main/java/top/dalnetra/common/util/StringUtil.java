package top.dalnetra.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers for parsing pages; a null input gives null (match) or an empty result.
 */
public class StringUtil {

  /** Group 1 of the first match, or null. */
  public static String match(String regex, String input) {
    if (input == null) {
      return null;
    }
    // Compiled on each call; the regex must have a group 1, or group(1) throws.
    Matcher matcher = Pattern.compile(regex).matcher(input);
    return matcher.find() ? matcher.group(1) : null;
  }

  /** Group 1 of every match in order. */
  public static String[] matchArray(String regex, String input) {
    List<String> list = new ArrayList<>();
    if (input != null) {
      Matcher matcher = Pattern.compile(regex).matcher(input);
      while (matcher.find()) {
        list.add(matcher.group(1));
      }
    }
    return list.toArray(new String[0]);
  }

  /** As String.split; null gives an array holding null. */
  public static String[] split(String input, String regex) {
    return split(input, regex, 0);
  }

  public static String[] split(String input, String regex, int limit) {
    // Null gives a one-item array, so reading [0] gives null instead of throwing; limit 0 drops
    // trailing empty parts, so "a,b,," on "," gives [a, b].
    return input == null ? new String[]{null} : input.split(regex, limit);
  }

  /** Removes every occurrence of each literal target. */
  public static String remove(String input, String... targets) {
    if (input == null) {
      return null;
    }
    for (String target : targets) {
      // Targets apply in order, so removals can join text a later target matches: "abbc" with "b"
      // then "ac" gives "".
      input = input.replace(target, "");
    }
    return input;
  }

  /** Replaces every occurrence of the literal target. */
  public static String replace(String input, String target, String replacement) {
    return input == null ? null : input.replace(target, replacement);
  }

  /** Reverses the list in place. */
  public static void swapList(List<?> list) {
    Collections.reverse(list);
  }

  /** How many times c occurs in s. */
  public static int containsNum(String s, char c) {
    int num = 0;
    // Null counts as zero.
    for (int i = 0; s != null && i < s.length(); i++) {
      if (s.charAt(i) == c) {
        num++;
      }
    }
    return num;
  }
}
