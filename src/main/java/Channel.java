/*
 * Holds the tuning parameters and stream selection of one broadcast channel, and turns them into
 * XML and into filled-in text templates. A channel is built from explicit values through one of
 * the value constructors, or from a DOM element whose child tags are the ones getXML writes. A
 * channel written by getXML can therefore be read back by the Node constructor, except for the
 * stream list, which neither of them touches. replaceKeywords substitutes $-placeholders with the
 * current field values, and isDataValid checks that the selection mode has the identifiers it
 * needs. The constructors, setOtherPid and getStreams share vectors with callers rather than
 * copying them.
 */
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class Channel
{
    /**
     * Stream type codes; getPacketType gives their display labels, and getAudioTypeStr reuses the
     * two audio codes for aType.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO_MPG = 1;
    public static final int TYPE_AUDIO_AC3 = 2;
    public static final int TYPE_TELETEXT = 3;
    public static final int TYPE_PRC = 4;
    public static final int TYPE_PGM = 5;
    public static final int TYPE_PRIVATE = 6;

    /**
     * Access codes that getAccessStr renders as labels; any other value shows as "Unknown".
     */
    public static final int ACCESS_FTA = 0;
    public static final int ACCESS_CA = 1;

    private String name = "";
    /**
     * -1 means no number. It stays -1 when the XML number attribute is missing or is not an
     * integer, and getXML then writes "-1".
     */
    private int m_number = -1;
    /**
     * -2 is the value left when no constructor argument or XML tag sets the field; the short
     * constructor instead stores -1 for a frequency or bandwidth that is not positive.
     */
    private int frequency = -2;
    private int bandWidth = -2;
    private int programID = -1;
    private int vPID = -1;
    private int aPID = -1;
    private int aType = -1;
    /**
     * Extra PIDs in insertion order. getOtherPidString lists them, isDataValid requires them to be
     * present and non-negative when selection is 2, and replaceKeywords exposes them as
     * $otherpid01, $otherpid02 and so on.
     */
    private Vector<Integer> oPID = new Vector<Integer>();
    /**
     * 0 selects by program ID, 1 means all, and 2 uses the custom PID list; isDataValid rejects
     * any value outside 0 to 2.
     */
    private int selection = 0;
    /**
     * getXML writes these default strings out unchanged; only a constructor, a setter or a
     * matching XML tag replaces them.
     */
    private String capType = "Capture.deftype";
    private String m_previewType = "Preview.deftype";
    private String m_previewRemoteType = "Preview.remote.deftype";
    private String m_surfType = "Surf.deftype";
    private String m_surfRemoteType = "Surf.remote.deftype";
    /**
     * May hold several lines separated by CRLF, each of which replaceKeywords exposes as its own
     * $userdataNN placeholder.
     */
    private String userData = "";

    private int m_access = ACCESS_FTA;
    /**
     * The network type is kept as text; the XML reader turns the numeric codes 0 to 3 into these
     * names.
     */
    private String m_networkType = "DVB-T";
    private String m_modulation = "";
    private int m_symbolRate = -2;
    private int m_physicalChannel = -2;
    private String m_polarization = "";
    private int m_highOsc = -2;
    private int m_lowOsc = -2;
    private int m_LNBswitch = -2;
    private double m_longitude = -2;
    /**
     * 0 means east and 1 means west, as getDirLongitude renders them; the default -2 renders as
     * "Unknown".
     */
    private int m_westLongitude = -2;
    private double m_azimuth = -2;
    private double m_elevation = -2;
    private String m_inputRange = "";

    /**
     * Each element is an int array passed to addStream; getXML does not write this list and the
     * Node constructor does not read it.
     */
    private Vector<int[]> streams = new Vector<int[]>();

    public Channel()
    {
    }

    /**
     * Builds a channel from stream identifiers, leaving the other tuning fields at their -2 or
     * empty defaults. A null name, PID vector or user data keeps the default value.
     */
    public Channel(String id, int freq, int band, int progID, int vpid, int apid, int atype, Vector<Integer> opid, int select, String capturetype, String userdata)
    {
        if (null != id) name = id.trim();
        // Non-positive input maps to -1, so freq 0 gives -1 and only positive values pass through;
        // bandwidth follows the same rule.
        frequency = (freq > 0 ? freq : -1);
        bandWidth = (band > 0 ? band : -1);
        programID = progID;
        vPID = vpid;
        aPID = apid;
        aType = atype;
        // The vector is stored by reference, so later changes the caller makes to it show up in
        // this channel.
        if (null != opid) oPID = opid;
        selection = select;
        // Null, empty text and the literal "*UNDEFINED*" all fall back to the default capture type
        // string.
        if ((null == capturetype) || capturetype.isEmpty() || capturetype.equals("*UNDEFINED*"))
        {
            capType = "Capture.deftype";
        }
        else
        {
            capType = capturetype;
        }
        if (null != userdata) this.userData = userdata;
    }

    /**
     * Builds a fully specified channel. Unlike the short constructor, it stores frequency and
     * bandwidth as given, even when they are zero or negative. A null modulation, polarization,
     * input range, name, PID vector or user data keeps its default, while networkType is stored
     * exactly as passed.
     */
    public Channel(int access, String networkType, int freq, String modulation, int symbolRate, int physicalChannel, int band,
        String polarization, int highOsc, int lowOsc, int lnbSwitch, double longitude, int westLongitude, double azimuth, double elevation,
        String inputRange, String id, int progID, int vpid, int apid, int atype, Vector<Integer> opid, int select, String capturetype, String userdata)
    {
        m_access = access;
        m_networkType = networkType;
        frequency = freq;
        if (null != modulation) m_modulation = modulation;
        m_symbolRate = symbolRate;
        m_physicalChannel = physicalChannel;
        bandWidth = band;
        if (null != polarization) m_polarization = polarization;
        m_highOsc = highOsc;
        m_lowOsc = lowOsc;
        m_LNBswitch = lnbSwitch;
        m_longitude = longitude;
        m_westLongitude = westLongitude;
        m_azimuth = azimuth;
        m_elevation = elevation;
        if (null != inputRange) m_inputRange = inputRange;
        if (null != id) name = id.trim();
        programID = progID;
        vPID = vpid;
        aPID = apid;
        aType = atype;
        if (null != opid) oPID = opid;
        selection = select;
        if ((null == capturetype) || capturetype.isEmpty() || capturetype.equals("*UNDEFINED*"))
        {
            capType = "Capture.deftype";
        }
        else
        {
            capType = capturetype;
        }
        if (null != userdata) this.userData = userdata;
    }

    /**
     * Maps a TYPE_ code to a display label, so TYPE_PRC gives "PCR" and TYPE_PGM gives "PMT";
     * codes outside 0 to 6 give "Unknown".
     */
    public static String getPacketType(int type)
    {
        switch(type)
        {
            case TYPE_VIDEO: return "Video";
            case TYPE_AUDIO_MPG: return "Audio MPG";
            case TYPE_AUDIO_AC3: return "Audio AC3";
            case TYPE_TELETEXT: return "Teletext";
            case TYPE_PRC: return "PCR";
            case TYPE_PGM: return "PMT";
            case TYPE_PRIVATE: return "Private";
            default: break;
        }

        return "Unknown";
    }

    /**
     * Appends the array itself without copying it; the channel does not interpret its contents.
     */
    public void addStream(int streamData[])
    {
        streams.add(streamData);
    }

    /**
     * Returns the internal vector, so callers can change the channel's stream list through it.
     */
    public Vector<int[]> getStreams()
    {
        return streams;
    }

    /**
     * Reads a channel from a DOM element. The name attribute is required and the number attribute
     * is optional, and each known child tag overwrites its field. Tags may come in any order;
     * unknown children, including whitespace text nodes, are skipped, and a tag that appears twice
     * keeps its last value. A numeric tag with non-numeric text throws NumberFormatException out
     * of the constructor.
     */
    public Channel(Node item)
    {
        NamedNodeMap itemAttribs, audioAttribs;
        Node itemNode;
        NodeList itemNodes;
        String[] others;
        String other;

        itemAttribs = item.getAttributes();
        // If the name attribute is missing, getNamedItem returns null and this line throws;
        // surrounding whitespace is dropped from the name.
        name = itemAttribs.getNamedItem("name").getTextContent().trim();
        // A missing or malformed number attribute is ignored, and m_number stays -1.
        try
        {
            m_number = Integer.parseInt(itemAttribs.getNamedItem("number").getTextContent().trim());
        }
        catch (Exception e)
        {
        }
        itemNodes = item.getChildNodes();
        itemNode = null;
        for (int y=0; y < itemNodes.getLength(); y++)
        {
            itemNode = itemNodes.item(y);
            if (itemNode.getNodeName().equals("access"))
            {
                m_access = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("networktype"))
            {
                // The text is not trimmed, so "0" maps to a name but " 0 " does not and is kept as
                // it is.
                m_networkType = itemNode.getTextContent();
                // numeric network types are mapped to their names
                if (m_networkType.equals("0"))
                {
                    m_networkType = "DVB-T";
                }
                else
                if (m_networkType.equals("1"))
                {
                    m_networkType = "DVB-C";
                }
                else
                if (m_networkType.equals("2"))
                {
                    m_networkType = "DVB-S";
                }
                else
                if (m_networkType.equals("3"))
                {
                    m_networkType = "ATSC";
                }
            }
            else
            if (itemNode.getNodeName().equals("frequency"))
            {
                // Integer.parseInt does not trim, so whitespace around a number in this or any
                // other numeric tag throws.
                frequency = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("modulation"))
            {
                m_modulation = itemNode.getTextContent();
            }
            else
            if (itemNode.getNodeName().equals("symbolrate"))
            {
                m_symbolRate = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("physicalchannel"))
            {
                m_physicalChannel = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("bandwidth"))
            {
                bandWidth = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("polarization"))
            {
                m_polarization = itemNode.getTextContent();
            }
            else
            if (itemNode.getNodeName().equals("highosc"))
            {
                m_highOsc = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("lowosc"))
            {
                m_lowOsc = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("lnbswitch"))
            {
                m_LNBswitch = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("longitude"))
            {
                m_longitude = Double.parseDouble(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("westlongitude"))
            {
                m_westLongitude = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("azimuth"))
            {
                m_azimuth = Double.parseDouble(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("elevation"))
            {
                m_elevation = Double.parseDouble(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("inputrange"))
            {
                m_inputRange = itemNode.getTextContent();
            }
            else
            if (itemNode.getNodeName().equals("program_id"))
            {
                programID = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("video_id"))
            {
                vPID = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("audio_id"))
            {
                aPID = Integer.parseInt(itemNode.getTextContent());
                // The type attribute is required here; without it getNamedItem returns null and
                // the read fails.
                audioAttribs = itemNode.getAttributes();
                aType = Integer.parseInt(audioAttribs.getNamedItem("type").getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("selection"))
            {
                selection = Integer.parseInt(itemNode.getTextContent());
            }
            else
            if (itemNode.getNodeName().equals("other_id"))
            {
                // Clearing first means a repeated other_id tag replaces the list rather than
                // extending it.
                oPID.clear();
                // Splitting "100, ,200" gives three parts, and the blank one is skipped after
                // trimming, so the list becomes 100 and 200. An empty tag yields no PIDs.
                others = itemNode.getTextContent().split(",");
                for (int x=0; x < others.length; x++)
                {
                    other = others[x].trim();
                    if (!other.isEmpty())
                    {
                        oPID.add(Integer.parseInt(other.trim()));
                    }
                }
            }
            else
            if (itemNode.getNodeName().equals("capturetype"))
            {
                capType = itemNode.getTextContent();
            }
            else
            if (itemNode.getNodeName().equals("previewtype"))
            {
                m_previewType = itemNode.getTextContent();
            }
            else
            if (itemNode.getNodeName().equals("previewremotetype"))
            {
                m_previewRemoteType = itemNode.getTextContent();
            }
            else
            if (itemNode.getNodeName().equals("surftype"))
            {
                m_surfType = itemNode.getTextContent();
            }
            else
            if (itemNode.getNodeName().equals("surfremotetype"))
            {
                m_surfRemoteType = itemNode.getTextContent();
            }
            else
            if (itemNode.getNodeName().equals("userdata"))
            {
                userData = itemNode.getTextContent();
            }
        }
    }

    public int getVideoPid()
    {
        return vPID;
    }

    public int getAudioPid()
    {
        return aPID;
    }

    public int getSelection()
    {
        return selection;
    }

    /**
     * Describes the selection mode for display. Selection 0 with program ID 5 gives "Program ID:
     * 5", and selection 2 lists the PIDs separated by comma and space.
     */
    public String getSelectionDescription()
    {
        switch(getSelection())
        {
            case 0: return ("Program ID: " + getProgramID());
            case 1: return "All";
            case 2: return ("PIDs: " + getCustomPidString(true));
            default : break;
        }
        return "Unknown";
    }

    /**
     * Joins the video PID, the audio PID and the other PIDs, skipping video or audio when it is
     * below 0 and adding a separator only between non-empty parts. With video -1, audio 101 and
     * others 200 and 201, bSpace true gives "101, 200, 201"; with every part absent it returns "".
     */
    public String getCustomPidString(boolean bSpace)
    {
        String cps, ops;

        cps = (getVideoPid() > -1 ? new Integer(getVideoPid()).toString() : "");
        if (getAudioPid() > -1)
        {
            if (!cps.isEmpty())
            {
                cps += (bSpace ? ", " : ",");
            }
            cps += getAudioPid();
        }
        ops = getOtherPidString(bSpace);
        if (!ops.isEmpty())
        {
            if (!cps.isEmpty())
            {
                cps += (bSpace ? ", " : ",");
            }
            cps += ops;
        }
        return cps;
    }

    public int getOtherPidSize()
    {
        return oPID.size();
    }

    /**
     * index must be between 0 and getOtherPidSize() - 1, otherwise Vector.get throws.
     */
    public int getOtherPid(int index)
    {
        return oPID.get(index);
    }

    /**
     * Joins the other PIDs in list order, so 5 and 7 give "5, 7" with bSpace and "5,7" without; an
     * empty list gives "".
     */
    public String getOtherPidString(boolean bSpace)
    {
        String others;
        Integer pids[];

        others = "";
        pids = oPID.toArray(new Integer[0]);
        for (int x=0; x < pids.length; x++)
        {
            if (x > 0)
            {
                if (bSpace)
                {
                    others += ", ";
                }
                else
                {
                    others += ",";
                }
            }
            others += pids[x];
        }
        return others;
    }

    public void setVideoPid(int id)
    {
        vPID = id;
    }

    public void setAudioPid(int id)
    {
        aPID = id;
    }

    public void setSelection(int select)
    {
        selection = select;
    }

    /**
     * Stores the given vector itself; if it is null, isDataValid rejects selection 2.
     */
    public void setOtherPid(Vector<Integer> id)
    {
        oPID = id;
    }

    public void setAudioType(int type)
    {
        aType = type;
    }

    public int getAudioType()
    {
        return aType;
    }

    /**
     * Only the two audio codes have labels, so the default -1 gives "Unknown".
     */
    public String getAudioTypeStr()
    {
        switch(aType)
        {
            case TYPE_AUDIO_MPG: return "MP2";
            case TYPE_AUDIO_AC3: return "AC3";
            default: break;
        }
        return "Unknown";
    }

    public int getBandWidth()
    {
        return bandWidth;
    }

    public void setBandWidth(int band)
    {
        bandWidth = band;
    }

    public String getName()
    {
        return name;
    }

    /**
     * id must not be null, because it is trimmed.
     */
    public void setName(String id)
    {
        name = id.trim();
    }

    public int getNumber()
    {
        return m_number;
    }

    public void setNumber(int number)
    {
        m_number = number;
    }

    public int getFrequency()
    {
        return frequency;
    }

    public void setFrequency(int freq)
    {
        frequency = freq;
    }

    public void setProgramID(int id)
    {
        programID = id;
    }

    public int getProgramID()
    {
        return programID;
    }

    public String getCapType()
    {
        return capType;
    }

    public void setCapType(String type) throws Exception
    {
        capType = type;
    }

    public String getPreviewType()
    {
        return m_previewType;
    }

    public void setPreviewType(String type) throws Exception
    {
        m_previewType = type;
    }

    public String getPreviewRemoteType()
    {
        return m_previewRemoteType;
    }

    public void setPreviewRemoteType(String type) throws Exception
    {
        m_previewRemoteType = type;
    }

    public String getSurfType()
    {
        return m_surfType;
    }

    public void setSurfType(String type) throws Exception
    {
        m_surfType = type;
    }

    public String getSurfRemoteType()
    {
        return m_surfRemoteType;
    }

    public void setSurfRemoteType(String type) throws Exception
    {
        m_surfRemoteType = type;
    }

    public String getUserData()
    {
        return userData;
    }

    public void setUserData(String data) throws Exception
    {
        userData = data;
    }

    /**
     * Builds a "channel" element with name and number attributes and one child per field, using
     * the tag names the Node constructor reads back. The element is created by doc but not
     * attached, so the caller must append it. Doubles are written with Double.toString, so the
     * default -2 appears as "-2.0", which parseDouble reads back.
     */
    public Element getXML(Document doc)
    {
        Element elm, item;
        String others;
        Text text;

        text = null;

        item = doc.createElement("channel");
        item.setAttribute("name", name);
        item.setAttribute("number", Integer.toString(m_number));

        elm = doc.createElement("access");
        // Access is written as its number, not as the FTA or CA label.
        text = doc.createTextNode(new Integer(m_access).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("networktype");
        text = doc.createTextNode(m_networkType);
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("frequency");
        text = doc.createTextNode(new Integer(frequency).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("modulation");
        text = doc.createTextNode(m_modulation);
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("symbolrate");
        text = doc.createTextNode(new Integer(m_symbolRate).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("physicalchannel");
        text = doc.createTextNode(new Integer(m_physicalChannel).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("bandwidth");
        text = doc.createTextNode(new Integer(bandWidth).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("polarization");
        text = doc.createTextNode(m_polarization);
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("highosc");
        text = doc.createTextNode(new Integer(m_highOsc).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("lowosc");
        text = doc.createTextNode(new Integer(m_lowOsc).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("lnbswitch");
        text = doc.createTextNode(new Integer(m_LNBswitch).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("longitude");
        text = doc.createTextNode(new Double(m_longitude).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("westlongitude");
        text = doc.createTextNode(new Integer(m_westLongitude).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("azimuth");
        text = doc.createTextNode(new Double(m_azimuth).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("elevation");
        text = doc.createTextNode(new Double(m_elevation).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("inputrange");
        text = doc.createTextNode(m_inputRange);
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("program_id");
        text = doc.createTextNode(new Integer(programID).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("video_id");
        text = doc.createTextNode(new Integer(vPID).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        // The audio type goes into a type attribute, which the reader requires.
        elm = doc.createElement("audio_id");
        elm.setAttribute("type", new Integer(aType).toString());
        text = doc.createTextNode(new Integer(aPID).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("selection");
        text = doc.createTextNode(new Integer(selection).toString());
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("other_id");
        // other PIDs are written comma separated without blanks
        others = getOtherPidString(false);
        // An empty list writes an empty element, which reads back as no PIDs.
        text = doc.createTextNode(others);
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("capturetype");
        text = doc.createTextNode(capType);
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("previewtype");
        text = doc.createTextNode(m_previewType);
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("previewremotetype");
        text = doc.createTextNode(m_previewRemoteType);
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("surftype");
        text = doc.createTextNode(m_surfType);
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("surfremotetype");
        text = doc.createTextNode(m_surfRemoteType);
        elm.appendChild(text);
        item.appendChild(elm);

        elm = doc.createElement("userdata");
        text = doc.createTextNode(userData);
        elm.appendChild(text);
        item.appendChild(elm);

        return item;
    }

    /**
     * Checks only what the selection mode needs. Mode 1 always passes, mode 0 needs a non-negative
     * program ID, and mode 2 needs a non-empty PID list with no negative entry; video and audio
     * PIDs are not checked. For example, selection 2 with PIDs 100 and -1 fails at the second
     * entry.
     */
    public boolean isDataValid()
    {
        Iterator<Integer> iter;

        if ((selection < 0) || (selection > 2))
        {
            return false;
        }
        if ((selection == 0) && (programID < 0))
        {
            return false;
        }
        if (selection == 2)
        {
            if ((null == oPID) || oPID.isEmpty())
            {
                return false;
            }
            iter = oPID.iterator();
            while (iter.hasNext())
            {
                if (iter.next().intValue() < 0)
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Joins the network type and the two oscillator values, so a DVB-S channel with low 1 and high
     * 2 gives "DVB-S,1,2"; channels with equal strings count as sharing this setting.
     */
    public String getHardSetting()
    {
        return (m_networkType + "," + m_lowOsc + "," + m_highOsc);
    }

    /**
     * item must be non-null; the comparison works on the joined text, not on the fields one by
     * one.
     */
    public boolean equalsHardSetting(Channel item)
    {
        return (getHardSetting().equals(item.getHardSetting()));
    }

    /**
     * Joins network type, longitude, west flag, frequency, physical channel and polarization, so a
     * default channel gives "DVB-T,-2.0,-2,-2,-2,". Bandwidth, modulation and symbol rate are not
     * part of it.
     */
    public String getSetting()
    {
        return (m_networkType + "," + m_longitude + "," + m_westLongitude + "," + frequency + "," + 
            m_physicalChannel + "," + m_polarization);
    }

    /**
     * item must be non-null; two channels match when every listed field prints the same.
     */
    public boolean equalsSetting(Channel item)
    {
        return (getSetting().equals(item.getSetting()));
    }

    public void setAccess(int access)
    {
        m_access = access;
    }

    public int getAccess()
    {
        return m_access;
    }

    /**
     * Label for an access code; it is static, so it can also label codes that no channel holds.
     */
    public static String getAccessStr(int access)
    {
        switch(access)
        {
            case ACCESS_FTA: return "FTA";
            case ACCESS_CA: return "CA";
            default: break;
        }
        return "Unknown";
    }

    public String getAccessStr()
    {
        return getAccessStr(m_access);
    }

    public String getNetworkType()
    {
        return m_networkType;
    }

    public String getModulation()
    {
        return m_modulation;
    }

    public int getSymbolRate()
    {
        return m_symbolRate;
    }

    public int getPhysicalChannel()
    {
        return m_physicalChannel;
    }

    public String getPolarization()
    {
        return m_polarization;
    }

    public int getHighOsc()
    {
        return m_highOsc;
    }

    public int getLowOsc()
    {
        return m_lowOsc;
    }

    public int getLNBSwitch()
    {
        return m_LNBswitch;
    }

    public double getLongitude()
    {
        return m_longitude;
    }

    public int getWestLongitude()
    {
        return m_westLongitude;
    }

    public String getDirLongitude()
    {
        switch(m_westLongitude)
        {
            case 0: return "EAST";
            case 1: return "WEST";
            default: break;
        }
        return "Unknown";
    }

    public double getAzimuth()
    {
        return m_azimuth;
    }

    public double getElevation()
    {
        return m_elevation;
    }

    public String getInputRange()
    {
        return m_inputRange;
    }

    /**
     * Replaces each $-placeholder with the current value, one String.replace pass per keyword, and
     * returns the new text; text must not be null. The passes run in order, so a value inserted
     * earlier that itself contains a later placeholder, such as a name holding "$videopid", is
     * expanded as well. Placeholders with no matching data stay in the text unchanged.
     */
    public String replaceKeywords(String text)
    {
        text = text.replace("$accessS1", getAccessStr());
        text = text.replace("$networktypeS1", getNetworkType());
        text = text.replace("$frequency", new Integer(getFrequency()).toString());
        text = text.replace("$modulation", getModulation());
        text = text.replace("$symbolrate", new Integer(getSymbolRate()).toString());
        text = text.replace("$physicalchannel", new Integer(getPhysicalChannel()).toString());
        text = text.replace("$bandwidth", new Integer(getBandWidth()).toString());
        text = text.replace("$polarization", getPolarization());
        text = text.replace("$highosc", new Integer(getHighOsc()).toString());
        text = text.replace("$lowosc", new Integer(getLowOsc()).toString());
        text = text.replace("$lnbswitch", new Integer(getLNBSwitch()).toString());
        text = text.replace("$longitude", new Double(getLongitude()).toString());
        text = text.replace("$westlongitude", new Integer(getWestLongitude()).toString());
        text = text.replace("$dirlongitude", getDirLongitude());
        text = text.replace("$azimuth", new Double(getAzimuth()).toString());
        text = text.replace("$elevation", new Double(getElevation()).toString());
        text = text.replace("$inputrange", getInputRange());
        text = text.replace("$progid", new Integer(getProgramID()).toString());
        text = text.replace("$channelname", getName());
        text = text.replace("$channelnumber", Integer.toString(getNumber()));
        // Lines are numbered from 01 with two digits, so the third line fills "$userdata03" and
        // the tenth fills "$userdata10"; past 99 the index grows to three digits. Empty user data
        // still splits into one empty line, so "$userdata01" becomes "".
        String[] userDatas = getUserData().split("\r\n");
        for (int x=0; x < userDatas.length; x++)
        {
            text = text.replace("$userdata" + (x < 9 ? "0" : "") + (x + 1), userDatas[x]);
        }       
        text = text.replace("$videopid", new Integer(getVideoPid()).toString());
        text = text.replace("$audiopid", new Integer(getAudioPid()).toString());
        text = text.replace("$audiotypen01", new Integer(getAudioType()).toString());
        text = text.replace("$audiotypex01", getAudioTypeStr());
        // Uses the same two-digit numbering from 01, so the twelfth PID fills "$otherpid12".
        for (int x=0; x < getOtherPidSize(); x++)
        {
            text = text.replace("$otherpid" + (x < 9 ? "0" : "") + (x + 1), new Integer(getOtherPid(x)).toString());
        }
        // $pid becomes "progid(5)" for selection 0 with program ID 5, "pid(100,101,200)" without
        // blanks for selection 2, and empty text for selection 1 or any other value.
        String pid = "";
        int sel = getSelection();
        if (sel == 0)
        {
            pid = "progid(" + getProgramID() + ")";
        }
        else if (sel == 2)
        {
            pid = "pid(" + getCustomPidString(false) + ")";
        }
        text = text.replace("$pid", pid);

        return text;
    }
}
