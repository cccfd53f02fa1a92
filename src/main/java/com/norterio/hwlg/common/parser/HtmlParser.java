/*
 * Parses HTML into Spanned text, offering each element to a caller's handler first.
 * buildSpannedText puts an empty marker element before the HTML. When Html reports that unknown
 * tag to handleTag, this object keeps the parser's content handler as wrapped and installs itself
 * in its place. From then on, startElement and endElement ask the handler and pass the element on
 * to Html only when it returns false, while every other SAX event goes straight through, so Html
 * still builds the text.
 */
package com.norterio.hwlg.common.parser;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml whose TagHandler sees every tag, standard ones too, with its attributes, before
 * Html does. A leading marker tag lets this class put itself between the parser and Html's own
 * content handler; a tag the handler takes (returns true for) is not passed on to Html.
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {

    private static final String MARKER = "html_parser_marker";

    public interface TagHandler {
        /**
         * @return true if the tag is fully handled and Html should not apply its own handling
         */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    private final TagHandler handler;
    /**
     * Html's own content handler; null until the marker arrives, and every pass-through call needs
     * it.
     */
    private ContentHandler wrapped;
    /**
     * The Editable that Html is building, captured at the swap so the handler writes into the same
     * output.
     */
    private Editable text;

    /**
     * One instance per parse: the swap state is set once and never reset.
     */
    private HtmlParser(TagHandler handler) {
        this.handler = handler;
    }

    public static Spanned buildSpannedText(String html, Html.ImageGetter imageGetter, TagHandler handler) {
        // The marker must come first so the swap happens before any of the caller's tags;
        // "<b>x</b>" becomes "<html_parser_marker/><b>x</b>".
        return Html.fromHtml("<" + MARKER + "/>" + html, imageGetter, new HtmlParser(handler));
    }

    /**
     * The attribute's value, or null if it is absent or there are no attributes (closing tags).
     */
    public static String getValue(Attributes attributes, String name) {
        return attributes == null ? null : attributes.getValue(name);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the marker arrives here before the swap; after it, unknown tags come back from
        // Html and have already been offered to the handler.
        if (wrapped == null && opening && MARKER.equalsIgnoreCase(tag)) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // For <b>, the handler gets (true, "b", text, atts); if it returns false, Html makes the
        // text bold as usual.
        if (!handler.handleTag(true, localName, text, atts)) wrapped.startElement(uri, localName, qName, atts);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Closing tags carry no attributes, so the handler gets null. The marker's own end also
        // passes through here and, unless the handler takes it, returns to handleTag as a closing
        // tag, which is ignored.
        if (!handler.handleTag(false, localName, text, null)) wrapped.endElement(uri, localName, qName);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text goes straight to Html; the handler sees only tag boundaries and cannot change the
        // characters here.
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
