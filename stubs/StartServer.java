// Stand-in for the app's API server, which can't be had here: serves service Tools.start on
// 127.0.0.1:8081. Each app's start value comes from the command line, e.g.
//   java stubs/StartServer.java zarl=0
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StartServer {

    public static void main(String[] args) throws IOException {
        Map<String, String> starts = new HashMap<>();
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            starts.put(pair[0], Integer.valueOf(pair[1]).toString());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
        server.createContext("/", exchange -> answer(exchange, starts));
        server.start();
        System.out.println("serving Tools.start on 127.0.0.1:8081 with " + starts);
    }

    private static void answer(HttpExchange exchange, Map<String, String> starts) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String name = body.get("name");
        String json;
        if (!"Tools.start".equals(query.get("service"))) {
            json = "{\"ret\":400,\"data\":{},\"msg\":\"unknown service\"}";
        } else if (name == null) {
            json = "{\"ret\":400,\"data\":{},\"msg\":\"name is missing\"}";
        } else if (!starts.containsKey(name)) {
            json = "{\"ret\":404,\"data\":{},\"msg\":\"unknown name\"}";
        } else {
            json = "{\"ret\":200,\"data\":{\"start\":" + starts.get(name) + "},\"msg\":\"\"}";
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads a=1&b=2 into a map; null or empty gives an empty map. */
    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
