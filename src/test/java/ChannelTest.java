/*
 * Checks Channel by saving it through getXML, reading it back, and exercising its getters, keyword
 * replacement, selection checks, setting comparisons and label lookups. The helpers build an empty
 * DOM document, parse a string to its root element, and serialize a saved channel to text so two
 * saves can be compared directly. satellite() returns a new, fully populated channel on every
 * call, so a test that changes one cannot affect another.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ChannelTest
{
    private static Document newDocument() throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }

    private static Element parse(String xml) throws Exception
    {
        // The string is turned into UTF-8 bytes, which the parser reads as UTF-8 by default when
        // no encoding is declared.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
    }

    private static String serialize(Channel channel) throws Exception
    {
        Document doc = newDocument();
        // The saved element must become the document root; otherwise the transformer writes out an
        // empty document.
        doc.appendChild(channel.getXML(doc));
        StringWriter out = new StringWriter();
        // A transformer created without a stylesheet copies the tree unchanged, so the string
        // shows exactly what getXML built.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    private static Vector<Integer> pids(Integer... values)
    {
        // The varargs list is copied into a Vector, the collection type setOtherPid takes in these
        // tests.
        return new Vector<Integer>(Arrays.asList(values));
    }

    // DVB-S channel: video 101, audio 102 (AC3), other PIDs 200 and 201, selection 2
    private static Channel satellite()
    {
        Channel channel = new Channel(Channel.ACCESS_CA, "DVB-S", 11778000, "QPSK", 27500, 5, 8, "V", 10600, 9750, 11700, 19.2, 0,
            170.5, 30.25, "A", " Das Erste ", 28106, 101, 102, 2, pids(200, 201), 2, "Capture.ts", "line one\r\nline two");
        // The number is set after construction; the round-trip test expects 7 to survive a reload.
        channel.setNumber(7);
        return channel;
    }

    @Test
    public void savedChannelLoadsWithTheSameValues() throws Exception
    {
        // Comparing the second save against the first shows that loading and saving again loses
        // nothing; the padded name " Das Erste " comes back trimmed.
        String xml = serialize(satellite());
        Channel loaded = new Channel(parse(xml));

        assertEquals("Das Erste", loaded.getName());
        assertEquals(7, loaded.getNumber());
        assertEquals(11778000, loaded.getFrequency());
        assertEquals(19.2, loaded.getLongitude(), 0.0);
        assertEquals(2, loaded.getAudioType());
        assertEquals("200,201", loaded.getOtherPidString(false));
        assertEquals("Capture.ts", loaded.getCapType());
        assertEquals("line one\r\nline two", loaded.getUserData());
        assertEquals(xml, serialize(loaded));
    }

    @Test
    public void handWrittenElementIsReadByName() throws Exception
    {
        // The unknown child element is expected to be ignored, networktype 2 to read as "DVB-S",
        // the spaces and trailing comma in other_id to be dropped, and a missing number to default
        // to -1.
        Channel channel = new Channel(parse("<channel name=\" Arte \"><networktype>2</networktype><unknown>9</unknown>"
            + "<other_id>200, 201,</other_id></channel>"));

        assertEquals("Arte", channel.getName());
        assertEquals("DVB-S", channel.getNetworkType());
        assertEquals("200,201", channel.getOtherPidString(false));
        assertEquals(-1, channel.getNumber());
    }

    @Test
    public void programDataConstructorSavesDefaults() throws Exception
    {
        // With these arguments, the saved element is expected to carry the trimmed name, frequency
        // -1 and capture type "Capture.deftype".
        Channel channel = new Channel(" BBC One ", 0, 8, 4165, -1, -1, -1, null, 0, "*UNDEFINED*", null);
        Element item = channel.getXML(newDocument());

        assertEquals("BBC One", item.getAttribute("name"));
        assertEquals("-1", item.getElementsByTagName("frequency").item(0).getTextContent());
        assertEquals("Capture.deftype", item.getElementsByTagName("capturetype").item(0).getTextContent());
    }

    @Test(expected = NullPointerException.class)
    public void channelWithoutNameFails() throws Exception
    {
        // A channel element without a name attribute is expected to throw rather than yield an
        // unnamed channel.
        new Channel(parse("<channel number=\"1\"/>"));
    }

    @Test(expected = NullPointerException.class)
    public void audioWithoutTypeFails() throws Exception
    {
        // An audio_id on its own, with no other audio element, is expected to throw while loading.
        new Channel(parse("<channel name=\"a\"><audio_id>102</audio_id></channel>"));
    }

    @Test
    public void replaceKeywordsFillsEachSelection()
    {
        // Placeholders without a value, such as $userdata03 and $otherpid03, are expected to stay
        // literally in the output. The two CRLF-separated lines of user data fill $userdata01 and
        // $userdata02.
        String template = "$networktypeS1 $frequency $progid $channelname $channelnumber $userdata01/$userdata02/$userdata03 "
            + "$otherpid01,$otherpid02,$otherpid03 [$pid]";
        String filled = "DVB-S 11778000 28106 Das Erste 7 line one/line two/$userdata03 200,201,$otherpid03 ";
        Channel channel = satellite();

        // With selection 2, [$pid] lists video 101, audio 102 and then the other PIDs 200 and 201.
        // Selection 0 gives progid(28106) instead, and selection 1 leaves it empty.
        assertEquals(filled + "[pid(101,102,200,201)]", channel.replaceKeywords(template));
        channel.setSelection(0);
        assertEquals(filled + "[progid(28106)]", channel.replaceKeywords(template));
        channel.setSelection(1);
        assertEquals(filled + "[]", channel.replaceKeywords(template));
    }

    @Test
    public void selectionIsChecked()
    {
        // Selection 0 is valid here with program ID 5 and invalid with -1, while selection 1 is
        // expected to pass even with -1.
        Channel channel = new Channel("A", 1, 1, 5, -1, 102, 1, null, 0, null, null);
        assertTrue(channel.isDataValid());
        assertEquals("Program ID: 5", channel.getSelectionDescription());
        channel.setProgramID(-1);
        assertFalse(channel.isDataValid());

        channel.setSelection(1);
        assertTrue(channel.isDataValid());
        assertEquals("All", channel.getSelectionDescription());

        // Selection 2 is expected to fail with no other PIDs or with a -1 among them. Once both
        // are set, the custom PID string lists audio 102 first and then 200 and 201. Selections 3
        // and -1 are both expected to be invalid.
        channel.setSelection(2);
        assertFalse(channel.isDataValid());
        channel.setOtherPid(pids(200, -1));
        assertFalse(channel.isDataValid());
        channel.setOtherPid(pids(200, 201));
        assertTrue(channel.isDataValid());
        assertEquals("PIDs: 102, 200, 201", channel.getSelectionDescription());
        assertEquals("102,200,201", channel.getCustomPidString(false));

        channel.setSelection(3);
        assertFalse(channel.isDataValid());
        assertEquals("Unknown", channel.getSelectionDescription());
        channel.setSelection(-1);
        assertFalse(channel.isDataValid());
    }

    @Test
    public void settingsCompareTuningAndHardware()
    {
        Channel first = satellite();
        Channel sameDish = satellite();
        sameDish.setFrequency(12188000);
        Channel terrestrial = new Channel("T", 474000, 8, 1, -1, -1, -1, null, 0, null, null);

        // Changing only the frequency keeps the hardware setting "DVB-S,9750,10600" equal but
        // makes the full setting differ. The terrestrial channel is expected to differ in both.
        assertEquals("DVB-S,19.2,0,11778000,5,V", first.getSetting());
        assertEquals("DVB-S,9750,10600", first.getHardSetting());
        assertTrue(first.equalsHardSetting(sameDish));
        assertFalse(first.equalsSetting(sameDish));
        assertFalse(first.equalsHardSetting(terrestrial));
        assertFalse(first.equalsSetting(terrestrial));
    }

    @Test
    public void labelsAndStreams()
    {
        Channel channel = satellite();
        assertEquals("PCR", Channel.getPacketType(Channel.TYPE_PRC));
        assertEquals("Unknown", Channel.getPacketType(7));
        assertEquals("CA", channel.getAccessStr());
        assertEquals("Unknown", Channel.getAccessStr(2));
        assertEquals("AC3", channel.getAudioTypeStr());
        assertEquals("EAST", channel.getDirLongitude());
        // A channel built with no arguments is expected to have neither an audio type label nor a
        // longitude direction.
        channel = new Channel();
        assertEquals("Unknown", channel.getAudioTypeStr());
        assertEquals("Unknown", channel.getDirLongitude());

        int[] video = { 101, Channel.TYPE_VIDEO };
        int[] audio = { 102, Channel.TYPE_AUDIO_AC3 };
        channel.addStream(video);
        channel.addStream(audio);
        // List equality compares int[] elements by identity, so this passes only if getStreams
        // returns the very arrays that were added, in the order they were added.
        assertEquals(Arrays.asList(video, audio), channel.getStreams());
    }
}
