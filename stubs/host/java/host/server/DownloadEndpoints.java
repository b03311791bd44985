/*
 * Stand-in for the host of the games' files (down.example: the down_url_remote and cfg_down_url
 * of server/games.json). A game's file is a zip made in memory from its entry, holding one ROM
 * file <crc_sign_id>.gba of 16 KB whose bytes come from the game's id (with the id as the title in
 * the GBA header); its config file is the game's id and config version as text. Both are served
 * whole, or from a "Range: bytes=<from>-" request (206, or 416 past the end).
 */
package host.server;

import org.codehaus.jackson.JsonNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class DownloadEndpoints {

    static final int ROM_SIZE = 16 * 1024;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    DownloadEndpoints(StubServer server) throws IOException {
        for (JsonNode game : StubServer.load("games").path("games")) {
            String id = game.path("crc_sign_id").asText();
            if (game.has("down_url_remote")) {
                route(server, game.path("down_url_remote").asText(), "application/zip", zip(id));
            }
            if (game.has("cfg_down_url")) {
                String cfg = "crc_sign_id=" + id + "\ncfg_ver=" + game.path("cfg_ver").asText() + "\n";
                route(server, game.path("cfg_down_url").asText(), "text/plain;charset=UTF-8", cfg.getBytes("UTF-8"));
            }
        }
    }

    private static void route(StubServer server, String url, final String type, final byte[] file) {
        URI uri = URI.create(url);
        server.route(uri.getHost(), uri.getPath(), new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) {
                return part(request.header("Range"), type, file);
            }
        });
    }

    private static StubServer.Raw part(String range, String type, byte[] file) {
        if (range == null) {
            return new StubServer.Raw(200, type, file).header("Accept-Ranges", "bytes");
        }
        Matcher m = RANGE.matcher(range);
        if (!m.matches()) {
            throw new StubServer.BadRequest("range " + range);
        }
        long from = Long.parseLong(m.group(1));
        if (from >= file.length) {
            return new StubServer.Raw(416, type, new byte[0]).header("Content-Range", "bytes */" + file.length);
        }
        return new StubServer.Raw(206, type, Arrays.copyOfRange(file, (int) from, file.length))
                .header("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
    }

    /** The game's zip: one ROM file of ROM_SIZE bytes drawn from the game's id. */
    static byte[] zip(String id) throws IOException {
        byte[] rom = new byte[ROM_SIZE];
        new Random(id.hashCode()).nextBytes(rom);
        byte[] title = id.getBytes("US-ASCII");
        System.arraycopy(title, 0, rom, 0xA0, Math.min(12, title.length));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(id + ".gba"));
        zip.write(rom);
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }
}
