/*
 * Part of the replacement of the shop's servers (stubs/backend) used for runs and tests: the synchronisation
 * server of the older version's catalogue databases (com.lanlevio.patchclient). It serves
 *   <base>Synchro/flux_nat_cd_summary.txt and <base>Synchro/flux_mag_cd_<shop>_summary.txt, the summaries
 *   ("key=value" lines: filename, size, crc32, num_version) of the current national and shop databases,
 *   and the database files they name, beside them.
 * The databases are built from the data set by tools/build-catalogue-dbs.py (resources legacy/nat.db, mag.db);
 * size and CRC32 are computed here from the files served.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

final class LegacySyncHandler implements HttpHandler {
    /** Versions served: one above those the application bundles (R.raw.base_nat 4680, base_mag 1676). */
    static final long NAT_VERSION = 4681;
    static final long MAG_VERSION = 1677;

    private final State state;
    private final byte[] nat;
    private final byte[] mag;

    LegacySyncHandler(State state) {
        this.state = state;
        this.nat = resource("/legacy/nat.db");
        this.mag = resource("/legacy/mag.db");
    }

    private static byte[] resource(String name) {
        try (InputStream in = LegacySyncHandler.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException(name + " is not on the class path");
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String natFile() {
        return String.format("flux_nat_cd_%010d.db", NAT_VERSION);
    }

    static String magFile(String shop) {
        return String.format("flux_mag_cd_%s_%010d.db", shop, MAG_VERSION);
    }

    private static String summary(String filename, byte[] data, long version) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return "filename=" + filename + "\nsize=" + data.length + "\ncrc32=" + Long.toHexString(crc.getValue()).toUpperCase()
                + "\nnum_version=" + version + "\n";
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceFirst("^/Synchro/", "");
        int status = 200;
        String type = "text/plain; charset=utf-8";
        byte[] body;
        java.util.regex.Matcher mag = java.util.regex.Pattern.compile("flux_mag_cd_(\\w+)_summary\\.txt").matcher(name);
        if (name.equals("flux_nat_cd_summary.txt")) {
            body = summary(natFile(), nat, NAT_VERSION).getBytes(StandardCharsets.UTF_8);
        } else if (mag.matches() && state.site(mag.group(1)) != null) {
            body = summary(magFile(mag.group(1)), this.mag, MAG_VERSION).getBytes(StandardCharsets.UTF_8);
        } else if (name.equals(natFile())) {
            body = nat;
            type = "application/octet-stream";
        } else if (name.startsWith("flux_mag_cd_") && state.site(name.split("_")[3]) != null
                && name.equals(magFile(name.split("_")[3]))) {
            body = this.mag;
            type = "application/octet-stream";
        } else {
            status = 404;
            body = ("Nothing is served on /Synchro/" + name).getBytes(StandardCharsets.UTF_8);
        }
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
