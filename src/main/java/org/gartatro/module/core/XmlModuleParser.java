/*
 * Reads a module description from the reader into a ProfileModule: root attributes give name,
 * version and both jars, each depend element adds a dependency, and each rubric element becomes a
 * ProfileModuleRubric with its depends list, properties and listeners. Call parse before
 * getModuletoload, which returns null until then.
 */
package org.gartatro.module.core;

import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.gartatro.module.profiles.terminal.ProfileRubricSynchroListener;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Reads a module's description. */
public class XmlModuleParser
{
	private Reader reader;
	private ProfileModule moduletoload;

	public XmlModuleParser(Reader reader)
	{
		this.reader = reader;
	}

	public void parse() throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
		moduletoload = new ProfileModule(attribute(root, "name"), attribute(root, "version"));
		moduletoload.serverjar = attribute(root, "serverjar");
		moduletoload.terminaljar = attribute(root, "terminaljar");
		// Collects depend elements at any depth of the document, in document order.
		NodeList nodes = root.getElementsByTagName("depend");
		for(int i = 0; i < nodes.getLength(); i++)
		{
			Element depend = (Element)nodes.item(i);
			moduletoload.dependModuleList.add(new DependProfileModule(attribute(depend, "name"), attribute(depend, "version")));
		}
		nodes = root.getElementsByTagName("rubric");
		for(int i = 0; i < nodes.getLength(); i++)
		{
			Element element = (Element)nodes.item(i);
			ProfileModuleRubric rubric = new ProfileModuleRubric();
			rubric.name = attribute(element, "name");
			rubric.loaderClass = attribute(element, "loader");
			String depends = attribute(element, "depends");
			// A missing depends attribute gives an empty array; "a,b" splits to {"a","b"} with no
			// trimming, so "a, b" gives {"a"," b"}.
			rubric.dependsList = depends == null ? new String[0] : depends.split(",");
			NodeList children = element.getElementsByTagName("property");
			for(int j = 0; j < children.getLength(); j++)
			{
				Element property = (Element)children.item(j);
				// A repeated property name keeps the value of the last one in the file.
				rubric.properties.put(property.getAttribute("name"), property.getAttribute("value"));
			}
			children = element.getElementsByTagName("listener");
			for(int j = 0; j < children.getLength(); j++)
			{
				ProfileRubricSynchroListener listener = new ProfileRubricSynchroListener();
				listener.name = attribute((Element)children.item(j), "name");
				depends = attribute((Element)children.item(j), "depends");
				// Unlike a rubric's list, a listener without depends gets null, not an empty
				// array.
				listener.dependsList = depends == null ? null : depends.split(",");
				rubric.synchroListenerList.add(listener);
			}
			moduletoload.moduleRubrics.add(rubric);
		}
	}

	public ProfileModule getModuletoload()
	{
		return moduletoload;
	}

	/**
	 * Gives null for an absent attribute, so unset module fields stay null.
	 */
	private static String attribute(Element element, String name)
	{
		Attr attribute = element.getAttributeNode(name);
		return attribute == null ? null : attribute.getValue();
	}
}
