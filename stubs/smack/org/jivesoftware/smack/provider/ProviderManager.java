// Stand-in for org.jivesoftware.smack.provider.ProviderManager (Smack XMPP client): keeps the parsers registered for packet extensions by element name and namespace.
package org.jivesoftware.smack.provider;

import java.util.concurrent.ConcurrentHashMap;

public class ProviderManager {

    private static final ProviderManager INSTANCE = new ProviderManager();

    private final ConcurrentHashMap<String, Object> extensionProviders = new ConcurrentHashMap<>();

    public static ProviderManager getInstance() {
        return INSTANCE;
    }

    public void addExtensionProvider(String elementName, String namespace, Object provider) {
        extensionProviders.put(elementName + '#' + namespace, provider);
    }
}
