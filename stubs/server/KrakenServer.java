/*
 * Stand-in for the app's server, which the project does not have. It speaks the protocol that
 * ApiService expects: form POSTs to "api" and "api/device" dispatched on method_name, answers
 * AES-encrypted as AesCipher.decrypt reads them, errors as plain {"code","message"} JSON. It keeps
 * the devices linked by a user code and each user's favorites in memory, reads its catalogue from
 * catalogue.json, and serves the media files that catalogue names under GET /media/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class KrakenServer {
    /** The HomeItem fields that are strings; every answer item carries all of them. */
    private static final String[] ITEM_TEXT =
            {"id", "name", "title", "info", "thumb", "category", "type", "path", "agent", "flag", "link", "options"};

    private final HttpServer http;
    private final String key;
    private final JsonObject catalogue;
    /** Device id (x-device header) to the id of the user it was linked to by add_device. */
    private final Map<String, String> devices = new HashMap<>();
    /** User id to the ids of the user's favorite channels, in the order they were added. */
    private final Map<String, Set<String>> favorites = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The headers of the last API request, as the server received them. */
    private volatile Headers lastHeaders;
    /** Media file name to the headers of its last request. */
    private final Map<String, Headers> mediaHeaders = new ConcurrentHashMap<>();

    /** An error answer: HTTP status and JSON code are the same number. */
    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public KrakenServer(String key) throws IOException {
        this(key, Path.of("stubs/server/catalogue.json"));
    }

    /** key: the AES key shared with the app (16, 24 or 32 characters). */
    public KrakenServer(String key, Path cataloguePath) throws IOException {
        this.key = key;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        catalogue = JsonParser.parseString(Files.readString(cataloguePath).replace("{base}", getBaseUrl()))
                .getAsJsonObject();
        http.createContext("/api", this::api);
        http.createContext("/media/", this::media);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** For example http://127.0.0.1:40123/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Headers getLastHeaders() {
        return lastHeaders;
    }

    public Map<String, Headers> getMediaHeaders() {
        return mediaHeaders;
    }

    private void api(HttpExchange exchange) throws IOException {
        lastHeaders = exchange.getRequestHeaders();
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/api") && !path.equals("/api/device")) {
                throw new Failure(404, "Ruta no encontrada");
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                throw new Failure(405, "Método no permitido");
            }
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            String method = form.getOrDefault("method_name", "");
            boolean deviceMethod = method.equals("add_device") || method.equals("device_validation");
            if (deviceMethod != path.equals("/api/device")) {
                throw new Failure(404, "Método desconocido: " + method);
            }
            JsonElement answer = answer(method, form, exchange.getRequestHeaders().getFirst("x-device"));
            if (method.equals("favorite_action")) {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(UTF_8));
            } else {
                send(exchange, 200, "text/plain; charset=utf-8", encrypt(answer.toString()).getBytes(UTF_8));
            }
        } catch (Failure failure) {
            JsonObject error = new JsonObject();
            error.addProperty("code", failure.code);
            error.addProperty("message", failure.getMessage());
            send(exchange, failure.code, "application/json; charset=utf-8", error.toString().getBytes(UTF_8));
        }
    }

    private JsonElement answer(String method, Map<String, String> form, String device) throws Failure {
        switch (method) {
            case "home":
                return home(user(form));
            case "events":
                return catalogue.get("events");
            case "news":
                return catalogue.get("news");
            case "channel_by_id":
                return channel(required(form, "channel_id"), user(form));
            case "favorites":
                return favoriteItems(user(form));
            case "categories": {
                JsonArray categories = new JsonArray();
                for (JsonElement category : catalogue.getAsJsonArray("categories")) {
                    if (!flag(category.getAsJsonObject(), "hidden")) {
                        categories.add(item(category.getAsJsonObject()));
                    }
                }
                return categories;
            }
            case "channels_category":
                return channelsOf(required(form, "category"));
            case "add_device": {
                String code = required(form, "user_code");
                String deviceId = device(device);
                for (JsonElement user : catalogue.getAsJsonArray("users")) {
                    if (user.getAsJsonObject().get("code").getAsString().equals(code)) {
                        devices.put(deviceId, user.getAsJsonObject().get("id").getAsString());
                        return user;
                    }
                }
                throw new Failure(404, "Código de usuario no válido");
            }
            case "device_validation": {
                String userId = devices.get(device(device));
                if (userId == null) {
                    throw new Failure(404, "Dispositivo no registrado");
                }
                return find("users", userId);
            }
            case "favorite_action": {
                String channelId = required(form, "channel_id");
                Set<String> userFavorites = favoritesOf(user(form));
                find("channels", channelId);
                String action = required(form, "action");
                JsonObject result = new JsonObject();
                result.addProperty("code", 200);
                if (action.equals("add")) {
                    userFavorites.add(channelId);
                    result.addProperty("message", "Canal agregado a favoritos");
                } else if (action.equals("delete")) {
                    userFavorites.remove(channelId);
                    result.addProperty("message", "Canal eliminado de favoritos");
                } else {
                    throw new Failure(400, "Acción no válida: " + action);
                }
                return result;
            }
            default:
                throw new Failure(400, "Método desconocido: " + method);
        }
    }

    private JsonObject home(JsonObject user) throws Failure {
        JsonArray notices = new JsonArray();
        for (JsonElement notice : catalogue.getAsJsonArray("notices")) {
            notices.add(item(notice.getAsJsonObject()));
        }
        JsonArray sections = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("home")) {
            JsonObject section = element.getAsJsonObject().deepCopy();
            String type = section.get("type").getAsString();
            JsonArray items = new JsonArray();
            if (type.equals("favorites")) {
                items = favoriteItems(user);
            } else {
                for (JsonElement id : element.getAsJsonObject().getAsJsonArray("items")) {
                    if (type.equals("news")) {
                        JsonObject news = find("news", id.getAsString()).deepCopy();
                        news.add("name", news.get("title"));
                        items.add(item(news));
                    } else if (type.equals("categories")) {
                        items.add(item(find("categories", id.getAsString())));
                    } else {
                        items.add(channelItem(find("channels", id.getAsString())));
                    }
                }
            }
            section.add("items", items);
            sections.add(section);
        }
        JsonObject home = new JsonObject();
        home.add("notices", notices);
        home.add("home", sections);
        return home;
    }

    /** A Channel with its url encrypted once more, and isFavorite for this user. */
    private JsonObject channel(String channelId, JsonObject user) throws Failure {
        JsonObject channel = find("channels", channelId).deepCopy();
        if (flag(channel, "premium") && !user.get("isPremium").getAsBoolean()) {
            throw new Failure(403, "Activa tu cuenta premium para ver este canal");
        }
        channel.remove("premium");
        channel.addProperty("url", encrypt(channel.get("url").getAsString()));
        channel.addProperty("isFavorite", favoritesOf(user).contains(channelId));
        return channel;
    }

    /** The channels of a category path and of its tabs, with the tabs as options. */
    private JsonObject channelsOf(String path) throws Failure {
        for (JsonElement element : catalogue.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("path").getAsString().equals(path)) {
                Set<String> paths = new LinkedHashSet<>(Set.of(path));
                for (JsonElement tab : category.getAsJsonArray("tabs")) {
                    paths.add(tab.getAsJsonObject().get("category").getAsString());
                }
                JsonArray channels = new JsonArray();
                for (JsonElement channel : catalogue.getAsJsonArray("channels")) {
                    if (paths.contains(channel.getAsJsonObject().get("category").getAsString())) {
                        channels.add(channelItem(channel.getAsJsonObject()));
                    }
                }
                JsonObject result = new JsonObject();
                result.add("options", category.get("tabs"));
                result.add("channels", channels);
                return result;
            }
        }
        throw new Failure(404, "Categoría no encontrada: " + path);
    }

    private JsonArray favoriteItems(JsonObject user) throws Failure {
        JsonArray items = new JsonArray();
        for (String channelId : favoritesOf(user)) {
            items.add(channelItem(find("channels", channelId)));
        }
        return items;
    }

    private Set<String> favoritesOf(JsonObject user) {
        return favorites.computeIfAbsent(user.get("id").getAsString(), id -> new LinkedHashSet<>());
    }

    private JsonObject user(Map<String, String> form) throws Failure {
        String userId = required(form, "user_id");
        for (JsonElement user : catalogue.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(userId)) {
                return user.getAsJsonObject();
            }
        }
        throw new Failure(404, "Usuario no encontrado");
    }

    private JsonObject find(String list, String id) throws Failure {
        for (JsonElement element : catalogue.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure(404, list.equals("channels") ? "Ups!! Canal no disponible" : "No encontrado: " + id);
    }

    /** A channel as a HomeItem. */
    private static JsonObject channelItem(JsonObject channel) {
        JsonObject source = channel.deepCopy();
        source.add("name", channel.get("canal"));
        source.add("title", channel.get("canal"));
        source.add("thumb", channel.get("img"));
        source.add("type", channel.get("typeUrl"));
        return item(source);
    }

    /** A HomeItem with every field set: absent text becomes "", absent date 0, absent pinned false. */
    private static JsonObject item(JsonObject source) {
        JsonObject item = new JsonObject();
        for (String field : ITEM_TEXT) {
            item.addProperty(field, source.has(field) ? source.get(field).getAsString() : "");
        }
        item.addProperty("date", source.has("date") ? source.get("date").getAsLong() : 0);
        item.addProperty("pinned", flag(source, "pinned"));
        return item;
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    private static String required(Map<String, String> form, String name) throws Failure {
        String value = form.get(name);
        if (value == null || value.isEmpty()) {
            throw new Failure(400, "Falta el campo " + name);
        }
        return value;
    }

    private static String device(String device) throws Failure {
        if (device == null || device.isEmpty()) {
            throw new Failure(400, "Falta el dispositivo (x-device)");
        }
        return device;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), UTF_8));
            }
        }
        return form;
    }

    /** Base64 of a random 16-byte IV followed by the AES/CBC/PKCS5Padding cipher text. */
    private String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(UTF_8));
            byte[] body = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, body, 0, iv.length);
            System.arraycopy(sealed, 0, body, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(body);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Files made here: any *.png (a plain colour square), live.mp3 (the channels' stream: two seconds of
     * silent MP3 frames), radio.wav (a two-second tone) and player.html.
     */
    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        mediaHeaders.put(name, exchange.getRequestHeaders());
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, name.hashCode() & 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else if (name.equals("live.mp3")) {
            // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: 417-byte frames whose all-zero side
            // info and data decode to silence; 77 frames of 1152 samples last two seconds.
            byte[] frames = new byte[77 * 417];
            for (int i = 0; i < frames.length; i += 417) {
                frames[i] = (byte) 0xFF;
                frames[i + 1] = (byte) 0xFB;
                frames[i + 2] = (byte) 0x90;
                frames[i + 3] = (byte) 0xC0;
            }
            send(exchange, 200, "audio/mpeg", frames);
        } else if (name.equals("radio.wav")) {
            int rate = 8000;
            byte[] pcm = new byte[rate * 2 * 2];
            for (int i = 0; i < pcm.length / 2; i++) {
                short sample = (short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000);
                pcm[2 * i] = (byte) sample;
                pcm[2 * i + 1] = (byte) (sample >> 8);
            }
            AudioInputStream audio = new AudioInputStream(new ByteArrayInputStream(pcm),
                    new AudioFormat(rate, 16, 1, true, false), pcm.length / 2);
            ByteArrayOutputStream wav = new ByteArrayOutputStream();
            AudioSystem.write(audio, AudioFileFormat.Type.WAVE, wav);
            send(exchange, 200, "audio/wav", wav.toByteArray());
        } else if (name.equals("player.html")) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Kraken TV</title></head>"
                    + "<body style=\"background:#0E1621;color:#fff\"><h1>Kraken TV</h1>"
                    + "<audio src=\"radio.wav\" controls autoplay></audio></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", page.getBytes(UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Starts the server on its own: KrakenServer KEY [catalogue.json], and prints its base URL. */
    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.err.println("usage: KrakenServer KEY [catalogue.json]");
            System.exit(2);
        }
        KrakenServer server = args.length > 1 ? new KrakenServer(args[0], Path.of(args[1])) : new KrakenServer(args[0]);
        server.start();
        System.out.println(server.getBaseUrl());
    }
}
