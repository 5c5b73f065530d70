/*
 * Displays the DTD generated from the current object model as read-only, syntax-colored text. It
 * regenerates the DTD with line length 70 whenever tree nodes are inserted or deleted, and
 * reapplies its base font and colors on look-and-feel changes. setText splits the DTD with a
 * StringTokenizer whose delimiter set is swapped after each token. A set of flags records how far
 * the scan has got into the current "<!...>" declaration and picks a Style for each token.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.OM2Dtd;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.ide.event.LnFEvent;
import com.borland.xml.toolkit.ide.event.LnFListener;
import com.borland.xml.toolkit.ide.event.LnFListenerSupport;
import com.borland.xml.toolkit.ide.event.TreeNodeChangedEvent;
import com.borland.xml.toolkit.ide.event.TreeNodeChangedListenerAdapter;
import com.borland.xml.toolkit.ide.event.TreeNodeChangedListenerSupport;

import java.awt.Color;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class DtdPane extends JTextPane
{

  // styles for the parts of a Document Type Definition

  private Style stylePlainText;
  private Style styleElement;
  private Style styleElementDefined;
  private Style styleElementUsed;
  private Style styleAttList;
  private Style styleExclamation;
  private Style styleAttributeName;
  private Style styleArrow;
  private Style styleSymbol;
  private Style styleRoundBracket;
  private Style styleQuote;
  private Style styleComment;

  /**
   * Field initializers run in textual order: initStyles assigns the style fields declared above,
   * which have no initializers of their own to overwrite them, and it must run before xmlStyledDoc
   * is built on this context.
   */
  private StyleContext styleContext = initStyles();
  private DefaultStyledDocument xmlStyledDoc = new DefaultStyledDocument(styleContext);

  // constructor

  public DtdPane()
  {
    super();

    setDocument(xmlStyledDoc);
    // Read-only; the content changes only through setText and showDtd.
    setEditable(false);

    refreshFontColor();

    LnFListenerSupport ls = LnFListenerSupport.getInstance();
    if (ls != null)
      ls.addLnFListener(new LnFListener()
      {
        public void lookAndFeelChanged(LnFEvent evt)
        {
          refreshFontColor();
        }
      });

    // listen to tree changes

    TreeNodeChangedListenerSupport.getInstance().addTreeNodeChangedListener(new TreeNodeChangedListenerAdapter()
    {
      // Regenerates only when the event lists at least one class node, while child insertions and
      // deletions below always regenerate the whole DTD.
      public void classDeleted(TreeNodeChangedEvent evt)
      {
        // refresh only if classes were deleted
        List node_list = evt.getClassNodeList();
        if (node_list.size() > 0)
          showDtd(70);
      }

      public void childInserted(TreeNodeChangedEvent evt)
      {
        showDtd(70);
      }

      public void childDeleted(TreeNodeChangedEvent evt)
      {
        showDtd(70);
      }
    });
  }

  // override

  public void setText(String dtd)
  {
    // The document is cleared first, so null or empty input leaves an empty pane.
    super.setText("");
    if (dtd == null || dtd.length() == 0)
      return;

    try
    {
      // initialize

      String dilimiters = "<";
      // With returnDelims true each delimiter comes back as its own one-character token, and
      // nextToken(dilimiters) below switches the set for each read. The set starts as "<", so text
      // between declarations passes through in large tokens.
      StringTokenizer tk = new StringTokenizer(dtd, dilimiters, true);
      boolean metLeftArrow = false;
      boolean metBackSlash = false;
      boolean metElement = false;
      boolean metAttList = false;
      boolean metElementDefined = false;
      boolean metElementUsed = false;
      boolean metAttributeName = false;
      boolean metQuote = false;
      char c;
      char quote = 0;
      while (tk.hasMoreTokens())
      {
        AttributeSet attr = null;
        String s = tk.nextToken(dilimiters);
        // A token whose first character is in the current delimiter set is a delimiter token;
        // anything else is a word handled by the state flags.
        c = s.charAt(0);

        // get color according to stage
        if (dilimiters.indexOf(c) == -1) // characters without delimiters
        {
          metBackSlash = false; // reset status
          if (metLeftArrow)
          {
            // Worked example for "<!ELEMENT foo (bar)>": "<" gets the arrow style and switches to
            // "!", and "!" switches to blanks. "ELEMENT" gets styleElement and "foo" gets
            // styleElementDefined. The next space widens the set to the symbol characters, "(bar)"
            // gets no style, and ">" restores "<".
            if (!metElement) // ELEMENT, ATTLIST
            {
              // The assignment always sets metElement; only the exact word "ATTLIST" gets
              // styleAttList, and any other keyword gets styleElement.
              attr = ((metElement = true) && (metAttList = s.equals("ATTLIST"))) ? styleAttList : styleElement;
            }
            else if (metAttList) // inside ATTLIST node
            {
              // Inside ATTLIST the first word is the element and the second the attribute name;
              // each assignment sets its flag and, being true, always selects the first style.
              // After both, the rest up to ">" is one plain token, e.g. "CDATA #IMPLIED" in
              // "<!ATTLIST foo id CDATA #IMPLIED>".
              if (!metElementUsed) // element
                attr = ((metElementUsed = true) ? styleElementUsed : stylePlainText);
              else if (!metAttributeName) // attribute name
                attr = ((metAttributeName = true) ? styleAttributeName : stylePlainText);
              else
              {
                attr = stylePlainText;
                dilimiters = ">";
              }
            }
            else if (!metElementDefined) // element
            {
              attr = ((metElementDefined = true) ? styleElementDefined : stylePlainText);
            }
          }
        }
        else
        {
          switch (c)
          {
            // Every "<" starts a new declaration, so all per-declaration flags are cleared and the
            // next read looks only for "!".
            case '<':
              dilimiters = "!";
              metLeftArrow = true;
              attr = styleArrow;

              // reset status
              metBackSlash = false;
              metQuote = false;
              metAttributeName = false;
              metElementUsed = false;
              metElementDefined = false;
              metAttList = false;
              metElement = false;
              break;
            case '>':
              dilimiters = "<";
              metLeftArrow = false;
              attr = styleArrow;
              break;
            case '!':
              // Switches to blank and tab delimiters, so the keyword after "!" ends at the next
              // blank.
              dilimiters = "  \t";
              attr = styleExclamation;
              break;
            case ' ':
            case '\t':
              // Once the declared element or the attribute name has been seen, whitespace switches
              // to the symbol set, so content models split at ?|*+=/> and quotes; earlier
              // whitespace gets no style and changes nothing.
              if (metElementDefined || metAttributeName)
                dilimiters = "?|*+=/>'\"";
              break;
            case '?':
            case '*':
            case '+':
            case '|':
            case '/':
              attr = styleSymbol;
              break;
            case '"':
            case '\'':
              attr = styleQuote;
              // An opening quote narrows the delimiters to that same character so the quoted text
              // comes back as one token. The matching close restores the symbol set, this time
              // without quotes, and clears metAttributeName.
              if (c == quote && quote != 0) // matches quote
              {
                quote = 0;
                dilimiters = "?|*+=/>";
                metAttributeName = false;
              }
              else // new quote
              {
                quote = c;
                dilimiters = "" + c;
              }
              break;
            default:
              attr = null;
              break;
          }
        }

        // Each token is appended at the end of the document; a null attr adds it with no style of
        // its own.
        xmlStyledDoc.insertString(xmlStyledDoc.getLength(), s, attr);
      }
    }
    catch (BadLocationException e)
    {
    }
  }

  // initialize

  private StyleContext initStyles()
  {
    StyleContext sc = new StyleContext();
    stylePlainText = sc.addStyle("Bx.PlainText", null);
    StyleConstants.setForeground(stylePlainText, Color.black);
    styleElement = sc.addStyle("Bx.ELEMENT", null);
    StyleConstants.setForeground(styleElement, Color.green.darker());
    styleAttList = sc.addStyle("Bx.ATTLIST", null);
    StyleConstants.setForeground(styleAttList, Color.green.darker());
    styleExclamation = sc.addStyle("Bx.Exclamation", null);
    StyleConstants.setForeground(styleExclamation, Color.green.darker());
    styleElementDefined = sc.addStyle("Bx.ElementDefined", null);
    StyleConstants.setForeground(styleElementDefined, Color.red.darker().darker());
    styleElementUsed = sc.addStyle("Bx.ElementUsed", null);
    StyleConstants.setForeground(styleElementUsed, Color.black);
    styleAttributeName = sc.addStyle("Bx.AttributeName", null);
    StyleConstants.setForeground(styleAttributeName, Color.yellow.darker());
    styleRoundBracket = sc.addStyle("Bx.RoundBracket", null);
    StyleConstants.setForeground(styleRoundBracket, Color.green.darker().darker());
    styleComment = sc.addStyle("Bx.Comment", null);
    StyleConstants.setForeground(styleComment, Color.gray);
    styleArrow = sc.addStyle("Bx.Arrow", null);
    StyleConstants.setForeground(styleArrow, Color.blue.darker());
    styleSymbol = sc.addStyle("Bx.Symbol", null);
    StyleConstants.setForeground(styleSymbol, Color.blue.darker());
    styleQuote = sc.addStyle("Bx.Quote", null);
    StyleConstants.setForeground(styleQuote, Color.magenta.darker().darker());

    return sc;
  }

  public void refreshFontColor()
  {
    // Only the pane's base font and colors follow the look and feel, taken from the Button keys;
    // token styles keep the fixed foregrounds set in initStyles.
    setFont(UIManager.getFont("Button.font"));
    setBackground(UIManager.getColor("Button.background"));
    setForeground(UIManager.getColor("Button.foreground"));
  }

  public void showDtd(int lineLength)
  {
    // Does nothing while the model has no generator.
    Generator gen = BxModelManager.getBxModel().getGenerator();
    if (gen != null)
      showDtd(gen.getObjectModel(), lineLength);
  }

  public void showDtd(ObjectModel om, int lineLength)
  {
    try
    {
      // If traversal throws, the exception goes to popupException and setText is never reached, so
      // the previous DTD stays visible.
      setText(OM2Dtd.traverseOM(om, lineLength).toString());
    }
    catch(Exception e)
    {
      BxModelManager.popupException(e);
    }
  }
}
