import java.io.File;
import java.io.FilenameFilter;

// to test if file exist using any files with part of text
class FilenameExistFilter implements FilenameFilter
{
    private String namePart = "";

    public FilenameExistFilter(String part)
    {
        namePart = part.toLowerCase();
    }

    public boolean accept(File dir, String name)
    {
        // Case-insensitive match anywhere in the name, not just the start; empty text matches
        // every file.
        if ((name != null) && (name.toLowerCase().contains(namePart)))
            return true;
        else
            return false;
    }
}
