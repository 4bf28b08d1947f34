package top.dalnetra.common.starter;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * A page, or a node of it, to read values from. Text that starts with '{' or '[' and parses is
 * JSON; anything else is HTML read with jsoup CSS selectors, which also match the node itself. A
 * blank selector means the node itself, and a selector that matches nothing gives null.
 */
public class ElementNode {
  private String html;
  private Element element;
  private Object json;

  public ElementNode(String html) {
    // Null is read as an empty page, so getHtml never gives null for a node made from text.
    this.html = html == null ? "" : html;
    String text = this.html.trim();
    // Only a leading brace or bracket tries JSON; a failed parse falls back to HTML.
    if (text.startsWith("{") || text.startsWith("[")) {
      try {
        json = JSON.parse(text);
        // JSON nodes keep element null, so the selector methods give null on them.
        return;
      } catch (RuntimeException e) {
        // not JSON: read as HTML
      }
    }
    Document document = Jsoup.parse(this.html);
    // Keeps html() output as written, without added line breaks or indenting.
    document.outputSettings().prettyPrint(false);
    element = document;
  }

  private ElementNode(Element element, Object json, String html) {
    this.element = element;
    this.json = json;
    this.html = html;
  }

  /** Narrows the node to element. */
  public void init(Element element) {
    // Leaves json and html as they are; only the selector root changes.
    this.element = element;
  }

  /** The text the node was made from. */
  public String getHtml() {
    return html;
  }

  public Element getElement() {
    return element;
  }

  public Element getElement(String css) {
    if (element == null) {
      return null;
    }
    return css == null || css.trim().isEmpty() ? element : element.selectFirst(css);
  }

  /**
   * Every match in document order. On JSON the query is a key: an array value gives its items, any
   * other value one node; blank gives the items of an array or the object itself.
   */
  public List<ElementNode> getNodeList(String css) {
    List<ElementNode> list = new ArrayList<>();
    boolean blank = css == null || css.trim().isEmpty();
    if (json != null) {
      // A key on a JSON array finds nothing, giving an empty list.
      Object value = blank ? json : json instanceof JSONObject ? ((JSONObject) json).get(css) : null;
      if (value instanceof JSONArray) {
        for (Object item : (JSONArray) value) {
          // Items become JSON nodes, so getString reads the fields of object items.
          list.add(new ElementNode(null, item, JSON.toJSONString(item)));
        }
      } else if (value != null) {
        list.add(new ElementNode(null, value, JSON.toJSONString(value)));
      }
    } else if (blank) {
      // The node itself, not a copy.
      list.add(this);
    } else {
      for (Element e : element.select(css)) {
        // Each match becomes its own node, with its outer HTML as getHtml.
        list.add(new ElementNode(e, null, e.outerHtml()));
      }
    }
    return list;
  }

  /** The first match's own text, trimmed. */
  public String ownText(String css) {
    Element e = getElement(css);
    return e == null ? null : e.ownText().trim();
  }

  /** The first match's text with its descendants'. */
  public String text(String css) {
    Element e = getElement(css);
    return e == null ? null : e.text();
  }

  /** The first match's inner HTML. */
  public String html(String css) {
    Element e = getElement(css);
    return e == null ? null : e.html();
  }

  /** The first match's attribute as written (entities decoded), null when it has none. */
  public String attr(String css, String name) {
    Element e = getElement(css);
    // An attribute present but empty gives "", not null.
    return e == null || !e.hasAttr(name) ? null : e.attr(name);
  }

  public String href(String css) {
    return attr(css, "href");
  }

  public String src(String css) {
    return attr(css, "src");
  }

  public String title(String css) {
    return attr(css, "title");
  }

  /** A JSON field as text, numbers included. */
  public String getString(String key) {
    return json instanceof JSONObject ? ((JSONObject) json).getString(key) : null;
  }
}
