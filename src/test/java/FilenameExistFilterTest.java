/*
 * Creates files in a temporary folder and lists them through FilenameExistFilter to see which
 * names it accepts. The names are sorted because File.list guarantees no order.
 */
import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilenameExistFilterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String[] list(String text)
    {
        String[] names = folder.getRoot().list(new FilenameExistFilter(text));
        Arrays.sort(names);
        return names;
    }

    @Test
    public void findsNamesContainingTheText() throws Exception
    {
        folder.newFile("News_Arte.ts");
        folder.newFile("arte-doc.mpg");
        folder.newFile("Other.ts");

        // Matching is expected to ignore case ("ARTE" finds "Arte" and "arte"), and empty text to
        // accept every file. Sorting puts uppercase names before lowercase ones.
        assertArrayEquals(new String[] { "News_Arte.ts", "arte-doc.mpg" }, list("ARTE"));
        assertArrayEquals(new String[0], list("missing"));
        assertArrayEquals(new String[] { "News_Arte.ts", "Other.ts", "arte-doc.mpg" }, list(""));
    }
}
