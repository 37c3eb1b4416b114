/*
 * Checks or rewrites strings one character at a time for several targets: a URL-safe set of
 * letters, digits, '.', '-', '_' and space; a displayable range of 0x20 to 0xFF without 0x7F;
 * command text that also keeps CR and LF; and file or directory names where Windows-rejected
 * characters get substitutes. isAscii2 and isURL use the same tests as formatAscii2 and formatURL,
 * so text that passes a check comes back unchanged from its rewrite. format and isOk pick the URL
 * pair as the default. All methods are static and keep no state, and a null argument throws
 * NullPointerException.
 */
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class Formatter
{
    // Formatter by default will use URL for server use
    public static String format(String text)
    {
        return Formatter.formatURL(text);
    }

    public static boolean isOk(String text)
    {
        return Formatter.isURL(text);
    }

    public static boolean isAscii2(String text)
    {
        for (int x = 0; x < text.length(); x++)
        {
            char charAt = text.charAt(x);

            // Only 0x20 to 0xFF minus DEL passes, so tab, newline and any character above Latin-1
            // fail, while an empty string passes.
            if (charAt < 0x20 || charAt == 0x7F || charAt > 0xFF)
                return false;
        }

        return true;
    }

    // replace non-ascii character (but still displayable)
    public static String formatAscii2(String text)
    {
        StringBuffer finalName = new StringBuffer(256);

        for (int x = 0; x < text.length(); x++)
        {
            char charAt = text.charAt(x);

            // Example: "café€" becomes "café-", since é is 0xE9 but € is 0x20AC.
            if (charAt < 0x20 || charAt == 0x7F || charAt > 0xFF)
                finalName.append('-');
            else
                finalName.append(charAt);
        }

        return new String(finalName);
    }

    public static boolean isURL(String text)
    {
        for (int x = 0; x < text.length(); x++)
        {
            char charAt = text.charAt(x);
            if ((charAt < 'a' || charAt > 'z') && (charAt < 'A' || charAt > 'Z') && (charAt < '0' || charAt > '9') && charAt != '.' && charAt != '-' && charAt != '_' && charAt != ' ')
            {
                return false;
            }
        }

        return true;
    }

    // replace anything to '-' leaving only [a-zA-Z][0-9], '.', '-', '_' and space
    public static String formatURL(String text)
    {
        StringBuffer finalName = new StringBuffer(256);

        for (int x = 0; x < text.length(); x++)
        {
            char charAt = text.charAt(x);
            // Each character maps to exactly one output character, so the length is kept; e.g.
            // "a/b c.txt" becomes "a-b c.txt".
            if ((charAt >= 'a' && charAt <= 'z') || (charAt >= 'A' && charAt <= 'Z') || (charAt >= '0' && charAt <= '9') || charAt == '.' || charAt == '-' || charAt == '_' || charAt == ' ')
                finalName.append(charAt);
            else
                finalName.append('-');
        }

        return new String(finalName);
    }

    // URL-encode the text as UTF-8, with spaces written as %20
    public static String encodeURL_UTF8(String text)
    {
        try
        {
            text = URLEncoder.encode(text, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // URLEncoder writes a space as '+' and a literal '+' as %2B, so this replace only turns
        // encoded spaces into %20; e.g. "a b+c" gives "a+b%2Bc", then "a%20b%2Bc".
        return text.replace("+", "%20");
    }

    public static String formatCommand(String text)
    {
        StringBuffer finalName = new StringBuffer(256);

        for (int x = 0; x < text.length(); x++)
        {
            char charAt = text.charAt(x);

            // Same range as formatAscii2, except that carriage return and line feed pass through,
            // so multi-line command text keeps its line breaks.
            if ((charAt < 0x20 || charAt == 0x7F || charAt > 0xFF) && charAt != 0x0D && charAt != 0x0A)
                finalName.append('-');
            else
                finalName.append(charAt);
        }

        return new String(finalName);
    }

    public static String formatFilename(String text)
    {
        text = text.trim();

        char notAllowed[] = new char[]
        { '\\', '/', ':', '*', '?', '"', '<', '>', '|' }; // this is not Java native at all as some UNIX system allow all these characters, this is WINDOWS native
        // Matched to notAllowed by index, so both arrays must keep the same length and order; e.g.
        // "a:b?.txt" becomes "a-b#.txt".
        char replaceWith[] = new char[]
        { '-', '-', '-', '#', '#', '\'', '-', '-', '!' };

        for (int x = 0; x < notAllowed.length; x++)
        {
            text = text.replace(notAllowed[x], replaceWith[x]);
        }

        return text;
    }

    public static String formatDirectory(String text)
    {
        text = text.trim();

        // Unlike formatFilename, '\', '/' and ':' are kept, so a full path with its separators and
        // drive letter survives.
        char notAllowed[] = new char[]
        { '*', '?', '"', '<', '>', '|' }; // this is not Java native at all as some UNIX system allow all these characters, this is WINDOWS native
        char replaceWith[] = new char[]
        { '#', '#', '\'', '-', '-', '!' };

        for (int x = 0; x < notAllowed.length; x++)
        {
            text = text.replace(notAllowed[x], replaceWith[x]);
        }

        return text;
    }
}
