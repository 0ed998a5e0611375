// Stand-in for the app's policy pages on its own host (XesHostRule.BASE_HOST + /privacy/NAME.html, named in
// com.evrirex.lib.framework.config.base.PrivacyConfig), which the privacy screens' document titles open: each page is
// served from the folder privacy beside the data file (stubs/local-server/privacy/NAME.html).
package localserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

final class Policies {

    private final File files;

    Policies(File data) {
        files = new File(data.getAbsoluteFile().getParentFile(), "privacy");
    }

    /** The page of a GET of /privacy/NAME.html, or null. */
    byte[] file(String path) throws IOException {
        String name = path.startsWith("/privacy/") ? path.substring(9) : "";
        File file = new File(files, name);
        return name.endsWith(".html") && !name.contains("/") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }
}
