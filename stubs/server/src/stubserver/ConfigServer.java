package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * Stand-in for the app's own config server, which can't be had here. On 127.0.0.1 it serves
 * GET /config.json, the remote config: the ad ids and progress flags of settings.properties in its
 * folder, and "data", one song for each .mp3 file in songs/ (name = file name without ".mp3",
 * link = that file on this server); and GET /songs/FILE, the file itself.
 * Run alone: ConfigServer [port [folder]]; port 0 (the default) takes any free port; the folder
 * defaults to stubs/server. It prints its base URL.
 */
public class ConfigServer {
    private final Path folder;
    private final HttpServer server;

    public ConfigServer(Path folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config.json", this::config);
        server.createContext("/songs/", this::song);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        System.out.println(new ConfigServer(folder, port).url());
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(folder.resolve("settings.properties"))) {
            settings.load(reader);
        }
        Map<String, Object> config = new TreeMap<>();
        for (String key : settings.stringPropertyNames()) {
            String value = settings.getProperty(key);
            config.put(key, key.startsWith("progress_") ? Boolean.valueOf(value) : value);
        }
        List<Map<String, String>> songs = new ArrayList<>();
        try (Stream<Path> files = Files.list(folder.resolve("songs"))) {
            files.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".mp3")).sorted()
                    .forEach(file -> {
                        Map<String, String> song = new LinkedHashMap<>();
                        song.put("name", file.substring(0, file.length() - ".mp3".length()));
                        song.put("link", url() + "songs/" + URLEncoder.encode(file, StandardCharsets.UTF_8).replace("+", "%20"));
                        songs.add(song);
                    });
        }
        config.put("data", songs);
        send(exchange, 200, "application/json", new Gson().toJson(config).getBytes(StandardCharsets.UTF_8));
    }

    private void song(HttpExchange exchange) throws IOException {
        // Only the last part of the path names a file, so nothing outside songs/ is served.
        Path file = folder.resolve("songs").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "audio/mpeg", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
