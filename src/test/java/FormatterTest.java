/*
 * Pairs Formatter's sanitizing methods with their checks: characters outside each allowed set are
 * replaced, the result is expected to pass the matching check, and empty input stays empty.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormatterTest
{
    @Test
    public void formatKeepsUrlCharacters()
    {
        assertFalse(Formatter.isOk("a/b c?"));
        // "/" and "?" become "-" while the space is kept.
        assertEquals("a-b c-", Formatter.format("a/b c?"));
        assertTrue(Formatter.isOk("a-b c-"));
        assertEquals("", Formatter.format(""));
        assertTrue(Formatter.isOk(""));
    }

    @Test
    public void formatAscii2KeepsLatin1()
    {
        assertFalse(Formatter.isAscii2("a\tb\u00e9\u007f\u20ac"));
        // Tab, DEL and the euro sign become "-", while the Latin-1 "é" is kept.
        assertEquals("a-b\u00e9--", Formatter.formatAscii2("a\tb\u00e9\u007f\u20ac"));
        assertTrue(Formatter.isAscii2("a-b\u00e9--"));
        assertEquals("", Formatter.formatAscii2(""));
    }

    @Test
    public void formatCommandKeepsLineBreaks()
    {
        // CR and LF survive; tab and U+0100 are replaced.
        assertEquals("a\r\nb-c-", Formatter.formatCommand("a\r\nb\tc\u0100"));
        assertEquals("", Formatter.formatCommand(""));
    }

    @Test
    public void filenameAndDirectoryReplaceWindowsCharacters()
    {
        // The surrounding spaces are trimmed, and each reserved character gets its own
        // replacement. The directory form keeps "\", "/" and ":" so path separators and drive
        // letters remain.
        assertEquals("a-b-c-d#e#f'g-h-i!j", Formatter.formatFilename(" a\\b/c:d*e?f\"g<h>i|j "));
        assertEquals("C:\\x/y##'--!", Formatter.formatDirectory(" C:\\x/y*?\"<>| "));
        assertEquals("", Formatter.formatFilename(""));
        assertEquals("", Formatter.formatDirectory(""));
    }

    @Test
    public void encodeUrlWritesSpacesAsPercent20()
    {
        // A space becomes %20, not "+", and "é" becomes its two UTF-8 bytes %C3%A9.
        assertEquals("a%20b%2B%C3%A9%26", Formatter.encodeURL_UTF8("a b+\u00e9&"));
        assertEquals("", Formatter.encodeURL_UTF8(""));
    }
}
