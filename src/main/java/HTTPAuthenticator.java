/*
 * Answers java.net authentication challenges with the username and password given at construction,
 * and logs each request's prompt, host and address to standard output.
 */
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.PasswordAuthentication;

// Supplies a fixed username and password to HTTP authentication requests
class HTTPAuthenticator extends Authenticator
{
    private String m_username = "";
    private String m_password = "";

    public HTTPAuthenticator(String username, String password)
    {
        m_username = username;
        m_password = password;
    }

    /**
     * Called by the java.net layer when a server asks for credentials; it returns the same stored
     * pair for every request, or null to supply none.
     */
    protected PasswordAuthentication getPasswordAuthentication()
    {
        String promptString = getRequestingPrompt();
        String hostname = getRequestingHost();
        InetAddress ipaddr = getRequestingSite();
        String ipAddressString = "";

        if (ipaddr != null)
            ipAddressString = ipaddr.toString();

        System.out.println("HTTPAuthenticator : " + promptString + " : " + hostname + " : " + ipAddressString);

        // Both fields must be non-null or length() throws; an empty username with a non-empty
        // password still sends credentials.
        if (m_username.length() == 0 && m_password.length() == 0)
        {
            System.out.println("No Username Password set");
            return null;
        }
        else
        {
            System.out.println("Using Username:" + m_username);
            return new PasswordAuthentication(m_username, m_password.toCharArray());
        }
    }
}
