/*
 * Turns a profile XML document into one Profile when constructed and serves that same instance for
 * every user id; writeProfil goes the other way, building a root that carries the profile name,
 * one rubric element per rubric and one property element per property, and serializing it to the
 * writer. Null fields are written as absent attributes and absent attributes read back as null, so
 * a written profile reads back equal.
 */
package org.gartatro.common.user.profile.impl;

import java.io.Reader;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.gartatro.common.user.profile.ProfilDataFactory;
import org.gartatro.common.user.profile.Profile;
import org.gartatro.common.user.profile.ProfileProperty;
import org.gartatro.common.user.profile.ProfileRubric;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** A profile read from an XML file. */
public class TerminalXmlFileProfilDataFactory implements ProfilDataFactory
{
	/**
	 * Built once by the constructor; getParsedProfil and getProfil both hand out this same
	 * instance.
	 */
	private Profile profil = new Profile();

	public TerminalXmlFileProfilDataFactory(Reader reader) throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
		profil.profilName = attribute(root, "name");
		// Matches rubric elements at any depth below the root, in document order, so the array
		// keeps the file's order.
		NodeList nodes = root.getElementsByTagName("rubric");
		// Sized from the match count, so a file without rubrics gives an empty array, not null.
		profil.profilRubric = new ProfileRubric[nodes.getLength()];
		for(int i = 0; i < nodes.getLength(); i++)
		{
			Element rubric = (Element)nodes.item(i);
			profil.profilRubric[i] = new ProfileRubric(attribute(rubric, "module"), attribute(rubric, "name"), attribute(rubric, "version"), attribute(rubric, "description"));
		}
		nodes = root.getElementsByTagName("property");
		profil.profilProperties = new ProfileProperty[nodes.getLength()];
		for(int i = 0; i < nodes.getLength(); i++)
		{
			Element property = (Element)nodes.item(i);
			profil.profilProperties[i] = new ProfileProperty(attribute(property, "key"), attribute(property, "value"), attribute(property, "module"));
		}
	}

	public Profile getParsedProfil()
	{
		return profil;
	}

	public Profile getProfil(String userId)
	{
		return profil;
	}

	/** Writes the profile in the format that the constructor reads. */
	public static void writeProfil(Profile profil, Writer writer) throws Exception
	{
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = element(document, document, "profil", new String[] {"name", profil.profilName});
		for(int i = 0; i < profil.profilRubric.length; i++)
		{
			ProfileRubric rubric = profil.profilRubric[i];
			element(document, root, "rubric", new String[] {"module", rubric.moduleName, "name", rubric.rubricName, "version", rubric.version, "description", rubric.description});
		}
		for(int i = 0; i < profil.profilProperties.length; i++)
		{
			ProfileProperty property = profil.profilProperties[i];
			element(document, root, "property", new String[] {"key", property.key, "value", property.value, "module", property.moduleName});
		}
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(writer));
	}

	/**
	 * The attributes array alternates names and values; a pair whose value is null is skipped, so
	 * {"module", null, "name", "r1"} sets only name="r1".
	 */
	private static Element element(Document document, Node parent, String name, String[] attributes)
	{
		Element element = document.createElement(name);
		for(int i = 0; i < attributes.length; i += 2)
		{
			if(attributes[i + 1] != null)
			{
				element.setAttribute(attributes[i], attributes[i + 1]);
			}
		}
		parent.appendChild(element);
		return element;
	}

	/**
	 * Gives null for an absent attribute where getAttribute would give an empty value, so missing
	 * and empty stay distinct.
	 */
	private static String attribute(Element element, String name)
	{
		Attr attribute = element.getAttributeNode(name);
		return attribute == null ? null : attribute.getValue();
	}
}
