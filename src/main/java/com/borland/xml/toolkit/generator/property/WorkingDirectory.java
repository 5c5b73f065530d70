/*
 * Text element naming the working directory of a project, where its relative paths start.
 */
package com.borland.xml.toolkit.generator.property;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class WorkingDirectory extends TextElement {

  public static String _tagName = "working-directory";

  public WorkingDirectory () {
  }

  public WorkingDirectory (String text) {
    super(text);
  }

  public static WorkingDirectory unmarshal(Element elem) {
    return (WorkingDirectory)TextElement.unmarshal(elem, new WorkingDirectory());
  }

  public String get_TagName() {
    return  _tagName;
  }
}
