/*
 * Turns the entitlement server's XML answers into a ticket string or a list of Entitlement objects
 * with Android's pull parser. Both methods walk the events from the document's start to its end
 * and act only on start tags with one name, wherever those tags sit in the tree. Parser and read
 * errors become EntitlementException with PARSE_ERROR.
 */
package com.prilano.pharmacy.entitlement;

import android.util.Xml;

import com.prilano.pharmacy.ViewerExceptionCode;
import com.prilano.pharmacy.entitlement.exceptions.EntitlementException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the entitlement server's XML answers: {@code <result><ticket>..</ticket></result>} and
 * {@code <entitlements><entitlement productId= type= subscriberId= subscriberType=/></entitlements>}.
 */
@Singleton
public class EntitlementXmlParser
{
	@Inject
	EntitlementXmlParser()
	{
	}

	/**
	 * @return the text of the first ticket element
	 */
	public String parseTicket(String xml) throws EntitlementException
	{
		try
		{
			XmlPullParser parser = newParser(xml);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			{
				if (event == XmlPullParser.START_TAG && "ticket".equals(parser.getName()))
				{
					// Returns at the first ticket tag, so any later ones are ignored; nextText
					// gives its text, which may be empty.
					return parser.nextText();
				}
			}
		}
		catch (XmlPullParserException | IOException e)
		{
			throw new EntitlementException(ViewerExceptionCode.PARSE_ERROR, "Unreadable ticket answer", e);
		}
		// Reached when the document ends without a ticket tag, for example an empty result
		// element.
		throw new EntitlementException(ViewerExceptionCode.PARSE_ERROR, "No ticket in the answer");
	}

	public List<Entitlement> parseEntitlements(String xml) throws EntitlementException
	{
		List<Entitlement> entitlements = new ArrayList<>();
		try
		{
			XmlPullParser parser = newParser(xml);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			{
				if (event == XmlPullParser.START_TAG && "entitlement".equals(parser.getName()))
				{
					Entitlement entitlement = new Entitlement();
					// Attributes are read with no namespace; a missing attribute leaves its field
					// null instead of failing.
					entitlement.productId = parser.getAttributeValue(null, "productId");
					entitlement.type = parser.getAttributeValue(null, "type");
					entitlement.subscriberId = parser.getAttributeValue(null, "subscriberId");
					entitlement.subscriberType = parser.getAttributeValue(null, "subscriberType");
					entitlements.add(entitlement);
				}
			}
		}
		catch (XmlPullParserException | IOException e)
		{
			throw new EntitlementException(ViewerExceptionCode.PARSE_ERROR, "Unreadable entitlements answer", e);
		}
		// An answer with no entitlement tags gives an empty list, not an error.
		return entitlements;
	}

	private XmlPullParser newParser(String xml) throws XmlPullParserException
	{
		// A fresh parser for each call keeps the singleton free of shared parser state between
		// calls.
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		return parser;
	}
}
