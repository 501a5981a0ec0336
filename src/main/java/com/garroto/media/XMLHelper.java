/*
 * DOM toolkit for signalling XML. createElement starts a document or appends children, addAttrs
 * and createText fill elements, getFirstChildElement and getNextSibling walk element children
 * only, and node2string and parseXML convert between DOM and text. Each document comes from a new
 * DocumentBuilderFactory.
 */
package com.garroto.media;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 信令 XML 的 DOM 辅助方法。属性以“名称, 值”成对给出，值按 String.valueOf 写入。
 */
public class XMLHelper {

    /**
     * parent 为 null 时新建文档，返回其根元素；否则在 parent 下追加子元素。
     */
    public static Element createElement(Element parent, String tag, Object... attrs) throws ParserConfigurationException {
        Element element;
        if (parent == null) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            element = doc.createElement(tag);
            doc.appendChild(element);
        } else {
            // The child is made by the parent's owner document because DOM nodes can only be
            // appended within the document that created them.
            element = parent.getOwnerDocument().createElement(tag);
            parent.appendChild(element);
        }
        addAttrs(element, attrs);
        return element;
    }

    public static void addAttrs(Element element, Object... attrs) {
        // The i + 1 < length test drops an odd trailing item: ("id", 5, "type") sets only id="5".
        // A null name or value becomes "null", and a repeated name overwrites the earlier value.
        for (int i = 0; i + 1 < attrs.length; i += 2) {
            element.setAttribute(String.valueOf(attrs[i]), String.valueOf(attrs[i + 1]));
        }
    }

    public static void createText(Element element, String text) {
        element.appendChild(element.getOwnerDocument().createTextNode(text));
    }

    public static Element getFirstChildElement(Element element) {
        Node node = element.getFirstChild();
        // Skips text and comment nodes, such as whitespace between tags, and returns null when
        // there is no element child.
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    public static Element getNextSibling(Element element) {
        Node node = element.getNextSibling();
        // Combined with getFirstChildElement, this gives a loop over element children that ignores
        // text nodes and returns null after the last one.
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    public static String node2string(Node node) throws IOException {
        try {
            // Uses the identity transformer, which writes the node unchanged. Dropping the XML
            // declaration lets the output be embedded as a fragment, and wrapping
            // TransformerException in IOException leaves callers one exception type to handle.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException e) {
            throw new IOException(e);
        }
    }

    public static Element parseXML(String xml) throws ParserConfigurationException, SAXException, IOException {
        // Returns the root element; the whole document stays reachable through getOwnerDocument.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        return doc.getDocumentElement();
    }
}
