/*
 * Decodes a binary multimedia message held in a byte array into a Hashtable of named header values
 * and, for send-request and retrieve-confirmation messages, a list of body parts. Every read
 * helper starts at the shared cursor index and advances it, so the helpers must be called in the
 * order the bytes appear. decodeHeader walks field codes until it reaches the Content-Type field.
 * decodeBody then picks the related or mixed part reader from that content type, and each part
 * becomes a seven-element Vector stored under X-Mms-Body. Setting a message resets all state and
 * decodes at once, printing rather than throwing any failure, so getDecodedMessage returns null
 * when decoding did not finish.
 */
package com.ibm.oti.connection.mms.x86RI.agent;

import java.util.Hashtable;
import java.util.Vector;

public class MultipartMessageDecoder extends AgentConstants
{
	/**
	 * Output table shared by every decode step; getDecodedMessage hands out this same instance.
	 */
	protected Hashtable mHash = null;
	protected byte[] bMsg = null;

	protected boolean isMessageDecoded = false;

	/**
	 * Read cursor into bMsg shared by all read helpers; reset puts it back to 0.
	 */
	protected int index = 0;
	protected boolean isMultipartRelated = false;

	/**
	 * Holds the value of parameter 10 from the last multipart-related content type that carried it
	 * first.
	 */
	String sId = null;

	public MultipartMessageDecoder()
	{
		reset();
	}

	/**
	 * Decodes immediately; errors are only printed, so callers must check getDecodedMessage for
	 * null.
	 */
	public MultipartMessageDecoder(byte[] msg)
	{
		setMultipartMessage(msg);
	}

	public void decodeMessage() throws Exception
	{
		if (bMsg != null)
		{
			// The header must be read first because it leaves index at the start of the body and
			// stores the Content-Type that decodeBody needs.
			decodeHeader();
			String recordType =  (String) mHash.get("X-Mms-Message-Type");

			if ((recordType.equalsIgnoreCase("m-send-req"))
				|| (recordType.equalsIgnoreCase("m-retrieve-conf")))
			{
				decodeBody();
			}
			// Set only after header and optional body finished without throwing, which is what
			// getDecodedMessage checks.
			isMessageDecoded = true;
		}
		else
			throw new Exception("Decoder Exception" + ":" + "No Binary Multimedia Messages set in the encoder");
	}

	public void decodeHeader() throws Exception
	{
		String hdr = null;
		boolean bContType = true;

		while (bContType && (index < bMsg.length))
		{
			// Masking the high bit means a known field code matches with or without it; only
			// unknown codes are rejected when their high bit is clear.
			byte ch = (byte) (bMsg[index++] & 0x7F);

			switch(ch)
			{
				case 1: // Bcc
				{
					Vector v = new Vector();
					// The To, Cc and Bcc cases all read one null-terminated string, split it on
					// ';' and store the addresses as a String array.
					v = parseAddress(v, readTextString2());

					String[] sAddress = new String[v.size()];
					v.copyInto(sAddress);
					mHash.put("X-Mms-BCC", sAddress);
					break;
				}
				case 2: // Cc
				{
					Vector v = new Vector();
					v = parseAddress(v, readTextString2());

					String[] sAddress = new String[v.size()];
					v.copyInto(sAddress);
					mHash.put("X-Mms-CC", sAddress);
					break;
				}
				case 4: // Content-Type, always the last header field
				{
					// Reading Content-Type ends the loop, leaving index at the first byte of the
					// body.
					mHash.put("Content-Type", readContentTypeValue() );
					bContType = false;
					break;
				}
				case 5: // Date
				{
					// The next byte is the length of a big-endian integer; for example a length of
					// 2 followed by 0x01 0x2C gives 300, stored as "300000".
					long lDate =  readMultipleByteInt(bMsg[index++]) * 1000;
					mHash.put("X-Mms-Date", String.valueOf(lDate));
					break;
				}

				case 6: // Delivery-Report
				{
					// The get helpers read bMsg[index] without moving the cursor, so each such
					// case advances index itself afterwards.
					String value = getYesNo();
					mHash.put("X-Mms-Delivery-Report", value);
					index++;
					break;
				}
				case 7: // Delivery-Time
				{
					long aLong = 0;
					int aInt = 0;
					// Layout is value-length, a token byte, then the time; a token other than 128
					// or 129 stores nothing and consumes only the token.
					int temp = readValueLength();
					int pos = unsignedByte(bMsg[index++]);

					if(pos == 128)
					{
						aLong  =readMultipleByteInt(bMsg[index++]) * 1000;
						mHash.put("X-Mms-Delivery-Time", String.valueOf(aLong));
						mHash.put("isDeliveryTimeAbsolute",new Boolean(true));
					}
					if(pos == 129)
					{
						// A short relative value is one byte with its high bit masked, so 0x8A
						// gives 10 and stores "10000".
						if(temp > 3)
							aLong  =readMultipleByteInt(bMsg[index++]) * 1000;
						else
						{
							aInt = (bMsg[index] & 0x7f);
							aLong = aInt * 1000;
							index++;
						}

						mHash.put("X-Mms-Delivery-Time", String.valueOf(aLong));
						mHash.put("isDeliveryTimeAbsolute",new Boolean(false));
					}

					break;
				}
				case 8: // Expiry
				{
					long aLong = 0;
					int aInt = 0;
					int temp = readValueLength();
					int pos = unsignedByte(bMsg[index++]);

					if(pos == 128)
					{
						aLong  =readMultipleByteInt(bMsg[index++]) * 1000;
						mHash.put("X-Mms-Expiry", String.valueOf(aLong));
						mHash.put("isExpiryAbsolute",new Boolean(true));
					}
					if(pos == 129)
					{
						if(temp > 3)
						{
							aLong  =readMultipleByteInt(bMsg[index++]) * 1000;
						}
						else
						{
							aInt = (bMsg[index] & 0x7f);
							aLong = aInt * 1000;
							index++;
						}
						mHash.put("X-Mms-Expiry", String.valueOf(aLong));
						mHash.put("isExpiryAbsolute",new Boolean(false));
					}
					break;
				}
				case 9: // From
				{
					// The first byte is read signed; when above 30 one more byte is consumed
					// before the address-type byte.
					int Reason = (int)bMsg[index++];
					if(Reason > 30)
						Reason = (int)bMsg[index++];

					int Type = unsignedByte(bMsg[index++]);
					if(Type == 128)
					{
						String from = readTextString();
						// Only the text before "/TYPE" is kept, so "abc/TYPE=PLMN" is stored as
						// "abc".
						String Address = stripType(from);
						mHash.put("X-Mms-From", Address);
					}
					else		// ins data
						mHash.put("X-Mms-From", "000000000000/TYPE=PLMN");
					break;
				}
				case 10: //m-class
				{
					String value = getMessageClass();
					mHash.put("X-Mms-Message-Class", value);
					index++;
					break;
				}
				case 12: // Message-Type
				{
					String value = getMessageType();
					mHash.put("X-Mms-Message-Type", value);
					index++;
					break;
				}
				case 13: // MMS-Version
				{
					String value = getMMSVersion();
					mHash.put("X-Mms-MMS-Version", value);
					index++;
					break;
				}
				case 15: // Priority
				{
					String value = getPriority();
					mHash.put("X-Mms-Priority", value);
					index++;
					break;
				}
				case 16: // Read-Reply
				{
					String value = getYesNo();
					mHash.put("X-Mms-Read-Reply", value);
					index++;
					break;
				}
				case 20: // Sender-Visibility
				{
					String value = getSenderVisibility();
					mHash.put("X-Mms-Sender-Visibility", value);
					index++;
					break;
				}
				case 22: // Subject
				{
					String charSet = "";
					int tempPos = unsignedByte(bMsg[index]);
					// A leading byte from 1 to 0x1F is a value-length, meaning a charset precedes
					// the text; otherwise the text starts here.
					if (tempPos > 0 && tempPos < 0x20)	// value-length, then charset, then the text
					{
						readValueLength();
						charSet = readCharset();
					}
					byte[] text = readTextByte();
					// With no charset the platform default decoding is used; an unsupported
					// charset name throws out of decodeHeader.
					String st = charSet.equals("") ? new String(text) : new String(text, charSet);
					mHash.put("X-Mms-Subject", st);
					break;
				}
				case 23: // To
				{
					Vector v = new Vector();
					v = parseAddress(v, readTextString2());

					String[] sAddress = new String[v.size()];
					v.copyInto(sAddress);
					mHash.put("X-Mms-To", sAddress);
					break;
				}
				case 24: // Transaction-ID
				{
					String transactionId = readTextString();
					mHash.put("X-Mms-Transaction-ID", transactionId);

					break;
				}
				default:
					// index was already advanced, so index - 1 is the raw field byte before
					// masking.
					if ((bMsg[index - 1] & 0x80) == 0)
						throw new Exception("Decoder Exception" + ":" + "Invalid field name of the Multimedia Message");
					skipFieldValue();
					break;
			}
		}
	}

	protected void decodeBody() throws Exception
	{
		// Element 0 of the Content-Type vector is always the media type, whichever layout
		// readContentTypeValue used.
		String value = (String) ((Vector) mHash.get("Content-Type")).elementAt(0);

		if ( value.compareTo("application/vnd.wap.multipart.related") == 0)
			readMMBodyMultiPartRelated();
		else
			readMMBodyMultiPartMixed();
	}

	protected byte decodeByte(byte aByte)
	{
		// Clears the high bit, so 0x84 becomes 4.
		return (byte)(aByte & 0x7F);
	}

	public Hashtable getDecodedMessage()
	{
		if (isMessageDecoded)
			return mHash;

		return null;
	}
	protected String getMessageClass() throws Exception
	{
		String messageClass= null;
		// Reads without advancing index; the caller moves past the byte.
		switch(bMsg[index])
		{
			case -128: //0x80
			{
				messageClass = "Personal";
				break;
			}
			case -127: //0x81
			{
				messageClass = "Advertisement";
				break;
			}
			case -126: //0x82
			{
				messageClass = "Informational";
				break;
			}
			case -125: //0x83
			{
				messageClass = "Auto";
				break;
			}
			default:
				throw new Exception("Decoder Exception" + ":" + "Unknown Message Class.");
		}

		return messageClass;
	}
	protected String getMessageType() throws Exception
	{
		String messageType = null;
		switch(bMsg[index])
		{
			case -128: //0x80
			{
				messageType = "m-send-req";
				break;
			}
			case -127: //0x81
			{
				messageType = "m-send-conf";
				break;
			}
			case -126://0x82
			{
				messageType = "m-notification-ind";
				break;
			}
			case -125://0x83
			{
				messageType = "m-notifyresp-ind";
				break;
			}
			case -124: //0x84
			{
				messageType = "m-retrieve-conf";
				break;
			}
			case -123://0x85
			{
				messageType = "m-acknowledge-ind";
				break;
			}
			case -122://0x86
			{
				messageType = "m-delivery-ind";
				break;
			}
			default:
				throw new Exception("Decoder Exception" + ":" + "Unsupported Message Type.");

		}
		return messageType;
	}

	protected String getMMSVersion()
	{
		int major, minor;
		String version;
		// Shifting left one and casting to byte drops the top bit, then >>5 keeps bits 6 to 4 of
		// the original; 0x92 gives major 1 and minor 2, so "1.2".
		major = (byte)(bMsg[index] << 1)>>5;
		minor = bMsg[index] & 0x0F;
		// A minor of 0x0F means only the major number is reported, so 0x9F gives "1".
		if (minor == 0x0F)
		{
			version = "" + major;
		}
		else
		{
			version = "" + major + "." + minor;
		}

		return version;
	}

	protected String getPriority() throws Exception
	{
		String priority = null;
		switch(bMsg[index])
		{
			case -128: //0x80
			{
				priority = "Low";
				break;
			}
			case -127: //0x81
			{
				priority = "Normal";
				break;
			}
			case -126: //0x82
			{
				priority = "High";
				break;
			}
			default:
				throw new Exception("Decoder Exception" + ":" + "Unknown Priority.");
		}
		return priority;
	}

	protected  String getSenderVisibility() throws Exception
	{
		String senderVisibility = null;
		switch(bMsg[index])
		{
			case -128: //0x80
			{
				senderVisibility = "Hide";
				break;
			}
			case -127: //0x81
			{
				senderVisibility = "Show";
				break;
			}
			default:
				throw new Exception("Decoder Exception" + ":" + "Unknown Sender Visibility.");

		}
		return senderVisibility;
	}

	protected String getYesNo() throws Exception
	{
		String yesNo = null;
		switch(bMsg[index])
		{
			case -128: //0x80
			{
				yesNo = "Yes";
				break;
			}
			case -127: //0x81
			{
				yesNo = "No";
				break;
			}
			default:
				throw new Exception("Decoder Exception" + ":" + "Unknown Delvery Report.");

		}
		return yesNo;
	}

	/**
	 * Returns a Vector whose element 0 is the media type; most paths add four more elements, but a
	 * value-length form with a well-known type other than multipart.related yields just one.
	 */
	protected Vector readContentTypeValue()
	{
		Vector v = new Vector();
		int tempPos = unsignedByte(bMsg[index]);
		String value = "";

		if (tempPos >= 0x80)                // contenttype value is well known text string
		{
			v.addElement(b2str2(decodeByte(bMsg[index++])));
			v.addElement(null);
			v.addElement(null);
			v.addElement(null);
			v.addElement(null);
		}
		else if( (tempPos >= 0x20) && (tempPos < 0x80) ) //contenttype value is text string
		{
			v.addElement(readTextString());
			v.addElement(null);
			v.addElement(null);
			v.addElement(null);
			v.addElement(null);
		}
		else if (tempPos < 0x20)            // contenttype value is value-length
		{
			int ValueLength = 0;
			ValueLength = readValueLength();
			tempPos = unsignedByte(bMsg[index]);
			if (tempPos >= 0x80)            // first octet of the multipart is well known text string
			{
				int tempIndex = index;
				String value0 = b2str2(decodeByte(bMsg[index++]));
				v.addElement(value0);

				// For multipart.related, slots 1 to 4 hold the values of parameters 9, 10, 11 and
				// 12 in that order, null where absent.
				if(value0.equals("application/vnd.wap.multipart.related"))
				{
					byte parameter = decodeByte(bMsg[index]);
					if( parameter == 9 )
					{
						index++;
						v.addElement(readTextString());
						if( decodeByte(bMsg[index]) == 10)
						{
							index++;
							v.addElement(readTextString());
						}
						else
							v.addElement(null);

						if( decodeByte(bMsg[index]) == 11)
						{
							index++;
							v.addElement(readTextString());
						}
						else
							v.addElement(null);

						if( decodeByte(bMsg[index]) == 12 )
						{
							index++;
							v.addElement(readTextString());
						}
						else
							v.addElement(null);

					}
					else if( parameter == 10 )
					{
						index++;
						// When parameter 10 comes first its value is held in sId so parameter 9
						// can still land in slot 1 and 10 in slot 2.
						sId = readTextString();
						if( decodeByte(bMsg[index]) == 9)
						{
							index++;
							v.addElement(readTextString());
						}
						else
							v.addElement(null);

						v.addElement(sId);

						if( decodeByte(bMsg[index]) == 11)
						{
							index++;
							v.addElement(readTextString());
						}
						else
							v.addElement(null);

						if( decodeByte(bMsg[index]) == 12 )
						{
							index++;
							v.addElement(readTextString());
						}
						else
							v.addElement(null);
					}
					else
					{
						v.addElement(null);
						v.addElement(null);
						v.addElement(null);
						v.addElement(null);
					}

				}

				// Jumping to the end of the value-length span skips any parameters not parsed
				// above; tempIndex is taken after the length bytes, matching what the length
				// counts.
				index = tempIndex + ValueLength;
			}
			else                            // first octet of the multipart is text string
			{
				int tempIndex = index;
				value = readTextString();
				index = tempIndex + ValueLength;
				v.addElement(value);
				v.addElement(null);
				v.addElement(null);
				v.addElement(null);
				v.addElement(null);
			}
		}

		return v;
	}

	protected void readMMBodyMultiPartMixed()
	{
		String msg = null;
		int dataSize = 0;
		int dataTotalSize = 0;
		String contenttypeValue = "";
		String headers = "";
		String data = "";

		// The part count is one signed byte, so a byte with its high bit set gives a negative
		// count and no parts are read.
		int numberOfParts = bMsg[index++];
		byte[] tempStr = null;
		Vector partsVector = new Vector();

		for (int i = 0; i < numberOfParts; i++)
		{
			Vector part = new Vector();
			String contentLocation = "";

			// Each part starts with two uintvars: the length of its headers and the length of its
			// data.
			int headersLength = readUintvar();
			dataSize = readUintvar();

			int partStart = index;
			int tempPos = unsignedByte(bMsg[index]);
			contenttypeValue = "";
			String charSet = "";

			if (tempPos >= 0x80)                    // contenttype value is well known text string
			{
				contenttypeValue = b2str2(decodeByte(bMsg[index++]));
			}
			else if( (tempPos >= 0x20) && (tempPos < 0x80) ) //contenttype value is text string
			{
				contenttypeValue = readTextString();
			}
			else if (tempPos < 0x20)            // contenttype value is value-length
			{
				int hdrsLen = 0;
				hdrsLen = readValueLength();

				tempPos = unsignedByte(bMsg[index]);
				if (tempPos >= 0x80)            // first octet of the multipart is well known text string
				{
					int tempIndex = index;
					contenttypeValue = b2str2(decodeByte(bMsg[index++]));
					// Parameters are parsed only for types containing "text"; tags 9, 10, 5 and 6
					// each read a string into contentLocation and tag 1 reads the charset,
					// repeating until an unknown tag.
					if (contenttypeValue.indexOf("text") != -1)
					{
						boolean bAnother = true;
						while (bAnother == true)
						{
							bAnother = false;
							byte tmp = decodeByte(bMsg[index]);
							if (tmp == 9)
							{
								index++;
								bAnother = true;
								contentLocation = readTextString();
							}
							if (tmp == 10)
							{
								index++;
								bAnother = true;
								contentLocation = readTextString();
							}
							if (tmp == 5)
							{
								index++;
								bAnother = true;
								contentLocation = readTextString();
							}
							if (tmp == 6)
							{
								index++;
								bAnother = true;
								contentLocation = readTextString();
							}
							if (tmp == 1)
							{
								index++;
								bAnother = true;
								charSet = readCharset();
							}
						}
					}

					index = tempIndex + hdrsLen;
				}
				else                            // first octet of the multipart is text string
				{
					int tempIndex = index;
					contenttypeValue = readTextString();
					index = tempIndex + hdrsLen;
				}
			}

			// Whether or not the byte is 0x8E, contentLocation is replaced here, falling back to
			// "A" plus the part number.
			if (unsignedByte(bMsg[index]) == 0x8E)
			{
				index++;
				contentLocation = readTextString();
			}
			else
				contentLocation = "A"+i;

			// Resetting to partStart plus headersLength skips any header bytes not parsed above.
			index = partStart + headersLength;

			// Rejects a data length that would run past the message before copying.
			if (dataSize < 0 || dataSize > bMsg.length - index)
				throw new IndexOutOfBoundsException("Decoder Exception" + ":" + "Invalid data size of the Multimedia Message part");

			if ( ( contenttypeValue.indexOf("text") != -1) && !charSet.equals("") )
			{
				tempStr = new byte[dataSize];

				System.arraycopy(bMsg, index, tempStr, 0, dataSize);

				// Part layout: location, null, content type, charset (empty if none), size as
				// Integer, data bytes, null.
				part.addElement(contentLocation);
				part.addElement(null);
				part.addElement(contenttypeValue);
				part.addElement(charSet);
				part.addElement(new Integer(dataSize));
				part.addElement(tempStr);
				part.addElement(null);
			}
			else
			{
				tempStr = new byte[dataSize];
				System.arraycopy(bMsg, index, tempStr, 0, dataSize);
				part.addElement(contentLocation);
				part.addElement(null);
				part.addElement(contenttypeValue);
				part.addElement(charSet);
				part.addElement(new Integer(dataSize));
				part.addElement(tempStr);
				part.addElement(null);
			}
			partsVector.addElement(part);
			// Leaves index at the next part's header lengths.
			index += dataSize;
		}
		mHash.put("X-Mms-Body", partsVector);
	}

	protected void readMMBodyMultiPartRelated()
	{
		String msg = null;
		int dataSize = 0;
		int dataTotalSize = 0;
		String contenttypeValue = "";
		String headers = "";
		String data = "";

		// Same signed one-byte part count as the mixed reader.
		int numberOfParts = bMsg[index++];
		byte[] tempStr = null;
		Vector partsVector = new Vector();

		for (int i = 0; i < numberOfParts; i++)
		{
			int headerLen = 0;

			Vector part = new Vector();
			String contentLocation = "";

			int headersLength = readUintvar();
			dataSize = readUintvar();

			int tempIndex = index;
			int tempPos = unsignedByte(bMsg[index]);
			contenttypeValue = "";
			String charSet = "";

			if (tempPos >= 0x80)                    // contenttype value is well known text string
			{
				contenttypeValue = b2str2(decodeByte(bMsg[index++]));
			}
			else if( (tempPos >= 0x20) && (tempPos < 0x80) ) //contenttype value is text string
			{
				contenttypeValue = readTextString();
			}
			else if (tempPos < 0x20)            // contenttype value is value-length
			{
				int hdrsLen = 0;
				hdrsLen = readValueLength();

				tempPos = unsignedByte(bMsg[index]);
				if (tempPos >= 0x80)            // first octet of the multipart is well known text string
				{
					int tempIndex1 = index;
					contenttypeValue = b2str2(decodeByte(bMsg[index++]));
					if (contenttypeValue.indexOf("text") != -1)
					{
						boolean bAnother = true;
						while (bAnother == true)
						{
							bAnother = false;
							byte tmp = decodeByte(bMsg[index]);
							if (tmp == 9)
							{
								index++;
								bAnother = true;
								contentLocation = readTextString();
							}
							if (tmp == 10)
							{
								index++;
								bAnother = true;
								contentLocation = readTextString();
							}
							if (tmp == 5)
							{
								index++;
								bAnother = true;
								contentLocation = readTextString();
							}
							if (tmp == 6)
							{
								index++;
								bAnother = true;
								contentLocation = readTextString();
							}
							if (tmp == 1)
							{
								index++;
								bAnother = true;
								charSet = readCharset();
							}
						}
					}

					index = tempIndex1 + hdrsLen;
				}
				else                            // first octet of the multipart is text string
				{
					int tempIndex1 = index;
					contenttypeValue = readTextString();
					index = tempIndex1 + hdrsLen;
				}
			}
			// Bytes used by the content type, compared with headersLength to see whether any
			// headers remain.
			headerLen = index - tempIndex;
			if((headersLength - headerLen) > 0)
			{
				// The location tag is matched after masking, so 0x8E as well as 0x40 or 0xC0
				// qualifies; with no match or no remaining header bytes the name is "A" plus the
				// part number, such as "A2" for the third part.
				if((decodeByte(bMsg[index]) == 0x0E) ||
				   (decodeByte(bMsg[index]) == 0x40))
				{
					index++;
					contentLocation = readTextString();
				}
				else
					contentLocation = "A"+i;
			}
			else
			{
				contentLocation = "A"+i;
			}
			// As in the mixed reader, unparsed headers are skipped by jumping to the end of the
			// header span.
			index = tempIndex + headersLength;

			if (dataSize < 0 || dataSize > bMsg.length - index)
				throw new IndexOutOfBoundsException("Decoder Exception" + ":" + "Invalid data size of the Multimedia Message part");

			if ( ( contenttypeValue.indexOf("text") != -1) && !charSet.equals("") )
			{
				tempStr = new byte[dataSize];
				System.arraycopy(bMsg, index, tempStr, 0, dataSize);

				part.addElement(contentLocation);
				part.addElement(null);
				part.addElement(contenttypeValue);
				part.addElement(charSet);
				part.addElement(new Integer(dataSize));
				part.addElement(tempStr);
				part.addElement(null);
			}
			else
			{
				tempStr = new byte[dataSize];
				System.arraycopy(bMsg, index, tempStr, 0, dataSize);
				part.addElement(contentLocation);
				part.addElement(null);
				part.addElement(contenttypeValue);
				part.addElement(charSet);
				part.addElement(new Integer(dataSize));
				part.addElement(tempStr);
				part.addElement(null);
			}
			partsVector.addElement(part);
			index += dataSize;
		}
		mHash.put("X-Mms-Body", partsVector);
	}

	/**
	 * Reads the given number of bytes as a big-endian unsigned integer and moves index past them;
	 * a count of 0 returns 0 without moving.
	 */
	protected long readMultipleByteInt(int multiByteIntLength)
	{
		long lLong = 0;
		int begin = index;
		int end = index + multiByteIntLength - 1;
		int aInt = 0;
		for (int i = end, mult = 0x01; i >= begin; i--)
		{
			aInt = unsignedByte(bMsg[i]);
			lLong= lLong + (aInt * mult);
			mult = mult << 8;
		}
		index = end + 1;
		return lLong;
	}

	protected String readTextString()
	{
		String s = "";
		byte b;

		// Each byte becomes one char with no charset decoding; a 0x22 byte is dropped and the byte
		// after it appended in its place.
		for (b = bMsg[index]; b != 0x00; b = bMsg[index] )
		{
			if (b == 0x22)
				index++;
			s = s + (char) bMsg[index];
			index++;
		}
		// Steps over the terminating 0x00.
		index++;
		return  s;
	}

	protected String readTextString2()
	{
		String s = "";
		byte b;
		int indexBeg = index;
		for (b = bMsg[index]; b != 0x00; b = bMsg[index] )
		{
			if (b == 0x22)
				index++;
			s = s + (char) bMsg[index];
			index++;
		}

		index++;

		// If either of the first two raw bytes has its high bit set, the first two characters are
		// dropped from the result.
		if(bMsg[indexBeg] >= 0 && bMsg[indexBeg+1] >= 0)
			return s;
		else
			return s.substring(2);

	}
	/**
	 * Returns the raw bytes up to but not including the 0x00 terminator, quote bytes included, and
	 * leaves index after the terminator.
	 */
	protected byte[] readTextByte()
	{
		byte b;
		int begin = index;
		for (b = bMsg[index]; b != 0x00; b = bMsg[index] )
		{
			if (b == 0x22)
				index++;
			index++;
		}

		byte[] tempString = new byte[index - begin];
		System.arraycopy(bMsg, begin, tempString, 0, (index - begin) );
		index++;

		return tempString;
	}

	/**
	 * A byte below 0x80 is the whole value; otherwise bytes with the high bit set continue the
	 * number, seven bits each, most significant first, so 0x81 0x00 gives 128.
	 */
	protected int readUintvar()
	{
		int value = 0;
		int tmpPos = unsignedByte(bMsg[index]);

		if (tmpPos < 0x80)
		{
			value = tmpPos;
			index++;
		}
		else
		{
			boolean bContBit = true;
			short i = 0;
			int pos = 0;
			while (bContBit)
			{
				bContBit = ((bMsg[index + i] & 0x80) == 0x80) ? true : false;
				i++;
			}
			short numBytes = i;
			int iBase_128 = 1;

			// Walks from the last byte back, so the last byte is weighted 1, the one before 128,
			// and so on.
			for (i = (short) (numBytes - 1); i >= 0; i--)
			{
				pos = decodeByte(bMsg[index + i]) * iBase_128;
				iBase_128 *= 0x80;
				value += pos;
			}

			index += numBytes;
		}

		return value;
	}

	protected int readValueLength()
	{
		int valueLength = 0;
		byte tempByte = bMsg[index++];

		// A byte below 0x1F is the length itself and 0x1F means a uintvar follows; any other byte
		// yields 0 but is still consumed.
		if (tempByte < 0x1f)
		{
			valueLength = tempByte;
		}
		else if (tempByte == 0x1f)
		{
			valueLength = readUintvar();
		}

		return valueLength;
	}

	public String readCharset()
	{
		int tempPos = unsignedByte(bMsg[index]);
		String charSet = "";

		// A well-known charset is mapped by b2str from its low seven bits; a text charset is
		// consumed but leaves the result empty.
		if (tempPos >= 0x80)                    // charset value is well known text string
		{
			charSet = b2str( decodeByte(bMsg[index++]) );
		}
		else if( (tempPos >= 0x20) && (tempPos < 0x80) ) //charset value is text string
		{
			readTextString();
		}
		else if (tempPos < 0x20)            // charset value is value-length
		{
			int hdrsLen = readValueLength();

			int tempIndex = index;

			// Only a two-byte value is checked, against the pairs shown; any other value gives an
			// empty charset, and index is moved past the whole value either way.
			if (hdrsLen == 2)
			{
				tempPos = unsignedByte(bMsg[index++]);
				if(tempPos == 3)
				{
					if(unsignedByte(bMsg[index]) == 0xE8)
						charSet = "UTF-16";
				}
				if(tempPos == 7)
				{
					if(unsignedByte(bMsg[index]) == 0xEA)
						charSet = "BIG5";
				}
			}

			index = tempIndex + hdrsLen;
		}

		return charSet;
	}

	/**
	 * Clears the cursor and the output table so a decoder can be reused for a new message.
	 */
	public void reset()
	{
		mHash = new Hashtable();
		bMsg = null;
		isMessageDecoded = false;
		index = 0;
		isMultipartRelated = false;
	}

	public void setMultipartMessage(byte[] msg)
	{
		// Reset must come first so index starts at 0 and no fields from a previous message remain.
		reset();

		bMsg = msg;

		try
		{
			decodeMessage();
		}
		catch (Exception e)
		{
			// Runtime exceptions such as out-of-range reads are caught here as well, leaving
			// isMessageDecoded false.
			e.printStackTrace();
		}
	}

	protected int unsignedByte(byte b)
	{
		// Maps a signed byte to 0..255, so -114 becomes 142 (0x8E).
		if( b < 0 ) return 256 + (int)b;
		else return (int)b;
	}

	private String stripType(String s)
	{
		int pos = s.indexOf("/TYPE");
		return (pos == -1) ? s : s.substring(0, pos);
	}

	/**
	 * Skips a value of an unknown field: one byte for 0x80 and above, a null-terminated string for
	 * 0x20 to 0x7F, else a value-length followed by that many bytes.
	 */
	private void skipFieldValue()
	{
		int tempPos = unsignedByte(bMsg[index]);
		if (tempPos >= 0x80)
			index++;
		else if (tempPos >= 0x20)
			readTextString();
		else
		{
			int len = readValueLength();
			index += len;
		}
	}
	/**
	 * Appends to the given Vector and returns it, splitting recursively on each ';', so
	 * "a/TYPE=PLMN;b" adds "a" then "b"; an input with no ';' adds one element.
	 */
	public Vector parseAddress(Vector v, String sString)
	{
		if (sString.indexOf(";") == -1)
		{
			v.addElement(stripType(sString));
		}
		else
		{
			int After = sString.indexOf(";");
			v.addElement(stripType(sString.substring(0, After)) );
			v = parseAddress(v, sString.substring(After + 1));
		}

		return v;
	}
}
