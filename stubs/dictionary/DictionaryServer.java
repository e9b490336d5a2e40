package dictionary;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the online dictionary service behind the word definitions (TranslationScreen):
 * a local HTTP server answering GET /api/v2/entries/en/{word} with
 * [{"word":..,"meanings":[{"partOfSpeech":..,"definitions":[{"definition":..}]}]}], built from
 * Debian's WordNet (`wn {word} -over`), or 404 with a JSON error when WordNet has no entry.
 * Run: java dictionary.DictionaryServer PORT; the app reads its base URL from the system
 * property dictionary.base.url (e.g. http://127.0.0.1:PORT/).
 */
public final class DictionaryServer {

    private static final String PATH = "/api/v2/entries/en/";
    private static final Pattern OVERVIEW = Pattern.compile("^Overview of (noun|verb|adj|adv) ");
    // "1. (157) house -- (a dwelling ...; "an example")": the gloss up to its first example.
    private static final Pattern SENSE = Pattern.compile("^\\d+\\. (?:\\(\\d+\\) )?.*? -- \\((.*?)(?:; \".*)?\\)$");
    private static final Map<String, String> PART_OF_SPEECH =
            Map.of("noun", "noun", "verb", "verb", "adj", "adjective", "adv", "adverb");

    private DictionaryServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = start(Integer.parseInt(args[0]));
        System.out.println("Dictionary server on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server on the port (0: any free port) and returns the port it listens on. */
    public static int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, DictionaryServer::answer);
        server.start();
        return server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String word = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(PATH.length()),
                StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT);
        String meanings = "GET".equals(exchange.getRequestMethod()) ? meanings(word) : "";
        String body = meanings.isEmpty()
                ? "{\"title\":\"No Definitions Found\",\"message\":\"No definitions were found for "
                        + json(word) + ".\"}"
                : "[{\"word\":\"" + json(word) + "\",\"meanings\":[" + meanings + "]}]";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(meanings.isEmpty() ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The meanings as JSON objects joined by commas; empty when WordNet has no entry.
    private static String meanings(String word) throws IOException {
        // A leading '-' would be read by wn as an option.
        if (word.isEmpty() || word.startsWith("-")) return "";
        StringBuilder meanings = new StringBuilder();
        StringBuilder definitions = null;
        String partOfSpeech = null;
        for (String line : wn(word.replace(' ', '_')).split("\n")) {
            Matcher overview = OVERVIEW.matcher(line);
            Matcher sense = SENSE.matcher(line.trim());
            if (overview.find()) {
                appendMeaning(meanings, partOfSpeech, definitions);
                partOfSpeech = PART_OF_SPEECH.get(overview.group(1));
                definitions = new StringBuilder();
            } else if (definitions != null && sense.matches()) {
                if (definitions.length() > 0) definitions.append(',');
                definitions.append("{\"definition\":\"").append(json(sense.group(1))).append("\"}");
            }
        }
        appendMeaning(meanings, partOfSpeech, definitions);
        return meanings.toString();
    }

    private static void appendMeaning(StringBuilder meanings, String partOfSpeech, StringBuilder definitions) {
        if (definitions == null || definitions.length() == 0) return;
        if (meanings.length() > 0) meanings.append(',');
        meanings.append("{\"partOfSpeech\":\"").append(partOfSpeech)
                .append("\",\"definitions\":[").append(definitions).append("]}");
    }

    private static String wn(String word) throws IOException {
        Process process = new ProcessBuilder("wn", word, "-over")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        process.getOutputStream().close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        // wn's exit status is its count of senses, not a failure.
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String json(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.toString();
    }
}
