/* Stand-in for the outside web services the music lookups call (Last.fm 2.0 album.getinfo and
   artist.getinfo, and the iTunes track search): a small HTTP server on this machine that answers
   them from a catalogue folder and serves its images. The folder holds catalogue.tsv, one entry a
   line, its fields split by tabs:
     album   artist  album  image
     artist  artist  image
     track   title   artist  album  genre  release date  track no  disc no  disc count
   and the image files it names. Start it with  java server.MusicInfoServer <folder> [port];  it
   prints the two settings that point the app at it (lastfm.base.url, itunes.search.url). */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MusicInfoServer {
    private static final String[] SIZES = {"small", "medium", "large", "extralarge", "mega"};

    private final File folder;
    private final List<String[]> entries = new ArrayList<>();
    private final HttpServer http;

    public MusicInfoServer(File folder, int port) throws IOException {
        this.folder = folder;
        for (String line : Files.readAllLines(new File(folder, "catalogue.tsv").toPath())) {
            if (!line.isEmpty()) {
                entries.add(line.split("\t"));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/2.0/", this::lastFm);
        http.createContext("/search", this::search);
        http.createContext("/images/", this::image);
        http.start();
    }

    public String lastFmUrl() {
        return base() + "2.0/";
    }

    public String searchUrl() {
        return base() + "search?";
    }

    private String base() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MusicInfoServer server = new MusicInfoServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("-Dlastfm.base.url=" + server.lastFmUrl() + " -Ditunes.search.url=" + server.searchUrl());
    }

    // album.getinfo (album, artist) and artist.getinfo (artist): the entry with its image in every size
    private void lastFm(HttpExchange exchange) throws IOException {
        // No api_key or format parameter is checked; Last.fm rejects a request without a valid
        // key.
        Map<String, String> query = query(exchange);
        String method = query.getOrDefault("method", "");
        String kind = method.equals("album.getinfo") ? "album" : method.equals("artist.getinfo") ? "artist" : null;
        for (String[] entry : entries) {
            if (entry[0].equals(kind) && entry[1].equalsIgnoreCase(query.get("artist"))
                    && (kind.equals("artist") || entry[2].equalsIgnoreCase(query.get("album")))) {
                List<Map<String, String>> images = new ArrayList<>();
                for (String size : SIZES) {
                    Map<String, String> image = new LinkedHashMap<>();
                    // Every size gets the same image URL, where Last.fm gives a separately sized
                    // image for each.
                    image.put("#text", base() + "images/" + entry[entry.length - 1]);
                    image.put("size", size);
                    images.add(image);
                }
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("name", kind.equals("album") ? entry[2] : entry[1]);
                if (kind.equals("album")) {
                    found.put("artist", entry[1]);
                }
                found.put("image", images);
                Map<String, Object> body = new HashMap<>();
                body.put(kind, found);
                send(exchange, 200, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String error = kind == null ? "{\"error\":3,\"message\":\"Invalid Method\"}"
                : "{\"error\":6,\"message\":\"The " + kind + " you supplied could not be found\"}";
        send(exchange, kind == null ? 400 : 404, "application/json", error.getBytes(StandardCharsets.UTF_8));
    }

    // term: the tracks whose title holds it
    private void search(HttpExchange exchange) throws IOException {
        String term = query(exchange).getOrDefault("term", "").toLowerCase();
        // All matches are returned; the iTunes search caps results at 50 unless a limit is given.
        List<Map<String, Object>> results = new ArrayList<>();
        for (String[] entry : entries) {
            // Only track titles are searched here; the iTunes search also matches artist and album
            // names.
            if (entry[0].equals("track") && entry[1].toLowerCase().contains(term)) {
                // Each result has just these eight fields; iTunes results carry many more, such as
                // ids and artwork URLs.
                Map<String, Object> track = new LinkedHashMap<>();
                track.put("trackName", entry[1]);
                track.put("artistName", entry[2]);
                track.put("collectionName", entry[3]);
                track.put("primaryGenreName", entry[4]);
                track.put("releaseDate", entry[5]);
                track.put("trackNumber", Integer.parseInt(entry[6]));
                track.put("discNumber", Integer.parseInt(entry[7]));
                track.put("discCount", Integer.parseInt(entry[8]));
                results.add(track);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("resultCount", results.size());
        body.put("results", results);
        send(exchange, 200, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, file.getName().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file.toPath()));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
