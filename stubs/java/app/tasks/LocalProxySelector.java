package app.tasks;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Pangle ad SDK's proxy selector (an ad SDK, not rebuilt here): only the members the bundled SDK code in app/tasks/BackgroundTask uses. */
public class LocalProxySelector extends ProxySelector {
    private final Proxy proxy;

    public LocalProxySelector(String host, int port) {
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
    }

    @Override
    public List<Proxy> select(URI uri) {
        return Collections.singletonList(proxy);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
    }
}
