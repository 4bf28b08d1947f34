package top.dalnetra.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.parser.Parser;

import top.dalnetra.common.model.Content;

/**
 * Helpers for the novel sources' chapter text.
 */
public class SourceHelper {

  /**
   * Plain chapter text from markup in which lineSep ends each line: other tags are dropped,
   * entities decoded, lines trimmed and blank ones left out, then joined with '\n'.
   */
  public static String getCommonContent(String text, String lineSep) {
    if (text == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    // lineSep is taken literally, not as a regex.
    for (String line : text.split(Pattern.quote(lineSep))) {
      // Tags go before entities are decoded, so an escaped "&lt;p&gt;" stays as visible text;
      // trimming also strips no-break and full-width spaces, which \s misses.
      line = Parser.unescapeEntities(line.replaceAll("<[^>]*>", ""), false)
          .replaceAll("^[\\s\\u00a0\\u3000]+|[\\s\\u00a0\\u3000]+$", "");
      if (!line.isEmpty()) {
        // No separator before the first line, so the result has no leading or trailing newline.
        sb.append(sb.length() == 0 ? "" : "\n").append(line);
      }
    }
    return sb.toString();
  }

  /** The whole chapter as one Content. */
  public static List<Content> getContentList(Content content) {
    List<Content> list = new ArrayList<>();
    list.add(content);
    return list;
  }
}
