/*
 * Html tag handler that renders <ul> lists: each <li> starts a new bulleted line and a closing
 * </ul> ends the list with a line break.
 */
package com.galnoro.services.utility;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class UlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("ul") && !opening) {
            output.append("\n");
        }
        if (tag.equals("li") && opening) {
            output.append("\n\t• ");
        }
    }
}
