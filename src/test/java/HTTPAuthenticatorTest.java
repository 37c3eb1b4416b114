/*
 * Starts a loopback HttpServer guarded by Basic authentication that accepts only one user and
 * password. It installs HTTPAuthenticator as the JVM's default Authenticator, which
 * HttpURLConnection asks for credentials when it is challenged. The right credentials are expected
 * to give 200, while empty ones are expected to end at 401.
 */
import static org.junit.Assert.assertEquals;

import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

public class HTTPAuthenticatorTest
{
    @After
    public void resetAuthenticator()
    {
        // Authenticator.setDefault is JVM-wide, so it is cleared after each test to stop it from
        // affecting later ones.
        Authenticator.setDefault(null);
    }

    // A new server on a new port for each request, since the JDK caches credentials per server
    private static int requestWith(String username, String password) throws Exception
    {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpContext context = server.createContext("/", exchange ->
        {
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        context.setAuthenticator(new BasicAuthenticator("recorder")
        {
            public boolean checkCredentials(String user, String pass)
            {
                return user.equals("admin") && pass.equals("secret");
            }
        });
        server.start();
        try
        {
            Authenticator.setDefault(new HTTPAuthenticator(username, password));
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // NO_PROXY keeps any configured system proxy out of the loopback request.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            // Reading the code runs the request, and after a 401 challenge the connection asks the
            // default Authenticator and retries before returning the final status.
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        }
        finally
        {
            // Stopping in finally frees the port even when the request throws.
            server.stop(0);
        }
    }

    @Test
    public void answersWithTheSetCredentials() throws Exception
    {
        assertEquals(200, requestWith("admin", "secret"));
    }

    @Test
    public void sendsNothingWhenBothAreEmpty() throws Exception
    {
        assertEquals(401, requestWith("", ""));
    }
}
