import java.io.File;
import java.io.FilenameFilter;

// to test if file exist using any files with part of text
class FilenameExistFilter implements FilenameFilter
{
    private String nameBegin = "";

    public FilenameExistFilter(String begin)
    {
        nameBegin = begin.toLowerCase();
    }

    public boolean accept(File dir, String name)
    {
        // Case-insensitive match anywhere in the name, not just the start; empty text matches
        // every file.
        if ((name != null) && (name.toLowerCase().contains(nameBegin)))
            return true;
        else
            return false;
    }
}
