package app.tasks;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.concurrent.Callable;

/** Stand-in for the Pangle ad SDK's proxy ping (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class ProxyCallable implements Callable<Boolean> {
    private final int port;
    private final String host;

    public ProxyCallable(int port, int kind, String host) {
        this.port = port;
        this.host = host;
    }

    /** Sends "Ping" to the proxy and is true when it answers "OK". */
    @Override
    public Boolean call() throws Exception {
        try (Socket socket = new Socket(host, port)) {
            socket.getOutputStream().write("Ping\n".getBytes("UTF-8"));
            return "OK".equals(new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine());
        }
    }
}
