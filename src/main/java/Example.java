/*
 * Parses the channel list XML named by the first argument, rebuilds a Channel from every channel
 * element, and prints each one's name and selection. Channels that fail validation are reported as
 * skipped. Each valid channel also gets the command template from the second argument filled in
 * and formatted. When a folder is given as the third argument, the folder's entries matching the
 * channel's formatted name are listed too.
 */
import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

// Reads channels saved by Channel.getXML and prints the capture command each valid one fills in
public class Example
{
    public static void main(String[] args) throws Exception
    {
        // The channel file and template are required; the folder is optional.
        if (args.length < 2)
        {
            System.err.println("usage: java -cp target/classes Example CHANNELS.xml \"TEMPLATE\" [FOLDER]");
            System.exit(1);
        }

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0]));
        // getElementsByTagName searches the whole tree, so channel elements at any depth are
        // returned in document order.
        NodeList items = doc.getElementsByTagName("channel");

        for (int x = 0; x < items.getLength(); x++)
        {
            Channel channel = new Channel(items.item(x));

            if (!channel.isDataValid())
            {
                System.out.println(channel.getName() + " : " + channel.getSelectionDescription() + " : skipped, invalid selection");
                continue;
            }

            System.out.println(channel.getName() + " : " + channel.getSelectionDescription());
            System.out.println("    " + Formatter.formatCommand(channel.replaceKeywords(args[1])));

            if (args.length > 2)
            {
                // File.list returns null when the path is not a directory or cannot be read, which
                // the loop condition guards against; the filter text is built from the same
                // formatted name used for file names.
                String[] files = new File(args[2]).list(new FilenameExistFilter(Formatter.formatFilename(channel.getName())));
                for (int y = 0; (files != null) && (y < files.length); y++)
                {
                    System.out.println("    file: " + files[y]);
                }
            }
        }
    }
}
