// Stand-in for the comic site the apps read (blogtruyen.com and m.blogtruyen.com), which can't be reached here:
// an HTTP server on loopback that the apps reach as their HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort).
// It builds every page from a data folder: DIR/<path>.tsv is the chapter list of http://blogtruyen.com/<path>,
// one chapter a line as href<TAB>title<TAB>date<TAB>pages; the chapter at href gets a page of that many images,
// served from DIR/img/<n>.png. Alone: java stubs/site/blogtruyen/ComicSite.java PORT [DIR ...]
package blogtruyen;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ComicSite {
    // a page image the apps leave out of a chapter, as the real site's pages carry one
    static final String FILTERED_IMAGE = "http://storage.fshare.vn/Test-vechai/banner.png";

    private final Path[] roots;
    private final Map<String, Integer> pages = new HashMap<>();

    ComicSite(Path... roots) throws IOException {
        this.roots = roots;
        for (Path root : roots) {
            List<Path> lists;
            try (Stream<Path> s = Files.walk(root)) {
                lists = s.filter(p -> p.toString().endsWith(".tsv")).collect(Collectors.toList());
            }
            for (Path list : lists) {
                for (String[] row : rows(list)) pages.put(path(row[0]), Integer.parseInt(row[3]));
            }
        }
    }

    /** Starts the site on 127.0.0.1:port (0 for any free port). */
    public static HttpServer start(int port, Path... roots) throws IOException {
        ComicSite site = new ComicSite(roots);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", site::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path[] roots = Stream.of(args).skip(1).map(Paths::get).toArray(Path[]::new);
        HttpServer server = start(Integer.parseInt(args[0]), roots.length > 0 ? roots : new Path[]{Paths.get("stubs/site/data")});
        System.out.println("comic site on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** The path of a link. */
    static String path(String href) {
        return href.replaceAll("^https?://[^/]*", "");
    }

    static List<String[]> rows(Path list) throws IOException {
        return Files.readAllLines(list, StandardCharsets.UTF_8).stream().filter(l -> !l.isEmpty())
                .map(l -> l.split("\t", -1)).collect(Collectors.toList());
    }

    void handle(HttpExchange ex) throws IOException {
        // Only the path is used, so requests for blogtruyen.com, m.blogtruyen.com or any other
        // host get the same answer, where a real proxy would fetch from each named host.
        String path = path(ex.getRequestURI().getPath());
        Path list = find(path.substring(1) + ".tsv");
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        if (path.startsWith("/img/")) {
            // Only the file name is kept, so page n of every chapter is the same image:
            // /img/chap-4/2.png and /img/chap-9/2.png both give img/2.png, unlike a real site,
            // whose chapters have their own images.
            Path image = find("img/" + path.substring(path.lastIndexOf('/') + 1));
            if (image != null) {
                body = Files.readAllBytes(image);
                type = "image/png";
            }
        } else if (list != null) {
            StringBuilder html = new StringBuilder("<html><body><div class=\"list-wrap\">\n");
            for (String[] row : rows(list)) {
                html.append("<p><span class=\"title\"><a href=\"").append(escape(row[0])).append("\" title=\"")
                        .append(escape(row[1])).append("\">").append(escape(row[1])).append("</a></span>");
                if (!row[2].isEmpty()) html.append("<span class=\"publishedDate\">").append(escape(row[2])).append("</span>");
                html.append("</p>\n");
            }
            body = html.append("</div></body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
        } else if (pages.containsKey(path)) {
            StringBuilder html = new StringBuilder("<html><body><div class=\"content\">\n");
            for (int n = 1; n <= pages.get(path); n++) {
                html.append("<img src=\"http://blogtruyen.com/img").append(path).append('/').append(n).append(".png\">\n");
                if (n == 4) html.append("<img src=\"").append(FILTERED_IMAGE).append("\">\n");
            }
            body = html.append("</div></body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    Path find(String name) {
        for (Path root : roots) {
            if (Files.isRegularFile(root.resolve(name))) return root.resolve(name);
        }
        return null;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
