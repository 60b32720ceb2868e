// Stand-in for the boarding server, which is outside code that can't be had: a small HTTP server
// on 127.0.0.1 that holds flights, their passengers and who boarded in memory, seeded from
// flights.json beside this file, and answers each request of app.network.RequestSender from that
// state; a request with no flight is a CIP lounge's. The seeded flights are today's. Its licence-key
// answer always refuses.
package boarding.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

public class BoardingServer {
    public static final Path DATA = Paths.get("stubs/boarding/server/flights.json");
    private static final Path LOGO = Paths.get("stubs/boarding/server/logo.png");

    private final Gson gson = new Gson();
    private final JsonArray flights;
    private final String today;
    private HttpServer server;

    public BoardingServer(Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data)) {
            flights = gson.fromJson(reader, JsonObject.class).getAsJsonArray("Flights");
        }
        Calendar date = Calendar.getInstance();
        today = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one) and gives the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        if (path.startsWith("GetAirlineImage/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(LOGO));
            return;
        }
        JsonObject request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = gson.fromJson(reader, JsonObject.class);
        }
        JsonObject answer;
        switch (path) {
            case "GetFlights": answer = flightsOf(request); break;
            case "GetLicenceKey": answer = refuseLicence(); break;
            case "GetRemainingPaxes": answer = paxList(request, -1, 0); break;
            case "GetPaxesByType": answer = paxList(request, integer(request, "Type"), integer(request, "CipType")); break;
            case "GetPaxCount": answer = counts(flight(request)); break;
            case "BoardPaxes": answer = board(request); break;
            case "DeBoardPax": answer = deboard(request); break;
            default:
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int integer(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static JsonObject result(int code, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", code);
        answer.addProperty("ResultText", text);
        return answer;
    }

    private JsonObject flight(JsonObject request) {
        String id = text(request, "FlightSchedule_ID");
        for (JsonElement flight : flights) {
            if (flight.getAsJsonObject().get("FlightSchedule_ID").getAsString().equals(id)) {
                return flight.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject flightsOf(JsonObject request) {
        JsonObject answer = result(1, "");
        JsonArray list = new JsonArray();
        if (today.equals(text(request, "Date"))) {
            for (JsonElement flight : flights) {
                JsonObject copy = flight.getAsJsonObject().deepCopy();
                copy.remove("Passengers");
                list.add(copy);
            }
        }
        answer.add("Flights", list);
        return answer;
    }

    private static JsonObject refuseLicence() {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", 0);
        answer.addProperty("Message", "No licence for this device.");
        return answer;
    }

    /**
     * Type -1: the remaining passengers; 0: the boarded ones; 3: the CIP ones of cipType; else all.
     * Flight "-001" is the lounge: the passengers of any flight who entered it as cipType.
     */
    private JsonObject paxList(JsonObject request, int type, int cipType) {
        boolean lounge = "-001".equals(text(request, "FlightSchedule_ID"));
        JsonObject flight = flight(request);
        if (flight == null && !lounge) return result(0, "Unknown flight");
        JsonObject answer = result(1, "");
        JsonArray list = new JsonArray();
        for (JsonObject pax : lounge ? allPassengers() : passengers(flight)) {
            boolean wanted = lounge ? enteredLounge(pax, cipType)
                    : type == -1 ? !boarded(pax) : type == 0 ? boarded(pax) : type != 3 || integer(pax, "Cip") == cipType;
            if (wanted) {
                JsonObject row = new JsonObject();
                row.addProperty("Name", text(pax, "Name"));
                row.addProperty("Seat", text(pax, "Seat"));
                row.addProperty("SecurityCode", text(pax, "SecurityCode"));
                list.add(row);
            }
        }
        answer.add("Paxes", list);
        return answer;
    }

    private static JsonObject counts(JsonObject flight) {
        if (flight == null) return result(0, "Unknown flight");
        return counts(passengers(flight), BoardingServer::boarded);
    }

    /** Boarded counts the passengers that are in, remaining every other one. */
    private static JsonObject counts(List<JsonObject> passengers, Predicate<JsonObject> in) {
        JsonObject answer = result(1, "");
        int boarded = 0;
        for (JsonObject pax : passengers) if (in.test(pax)) boarded++;
        answer.addProperty("RemaningPax", passengers.size() - boarded);
        answer.addProperty("BoardedPax", boarded);
        return answer;
    }

    /** A passenger by the barcode on the pass, or by the sequence number typed on the keypad. */
    private static JsonObject findPax(JsonObject flight, String code) {
        for (JsonObject pax : passengers(flight)) {
            if (code.equalsIgnoreCase(text(pax, "Barcode")) || sameNumber(code, text(pax, "SecurityCode"))) {
                return pax;
            }
        }
        return null;
    }

    private static boolean sameNumber(String a, String b) {
        try {
            return Integer.parseInt(a.trim()) == Integer.parseInt(b.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static List<JsonObject> passengers(JsonObject flight) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement pax : flight.getAsJsonArray("Passengers")) list.add(pax.getAsJsonObject());
        return list;
    }

    private List<JsonObject> allPassengers() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement flight : flights) list.addAll(passengers(flight.getAsJsonObject()));
        return list;
    }

    private JsonObject findOnAnyFlight(String barcode) {
        for (JsonObject pax : allPassengers()) {
            if (barcode.equalsIgnoreCase(text(pax, "Barcode"))) return pax;
        }
        return null;
    }

    private static boolean boarded(JsonObject pax) {
        return pax.has("Boarded") && pax.get("Boarded").getAsBoolean();
    }

    private static boolean enteredLounge(JsonObject pax, int cipType) {
        return pax.has("CipEntry") && pax.get("CipEntry").getAsInt() == cipType;
    }

    /**
     * Boards each pass on the request's flight. A request with no flight is a lounge's: passes of
     * any flight, found by their barcode, enter it as the CIP type in Reserved.
     */
    private JsonObject board(JsonObject request) {
        boolean lounge = text(request, "FlightSchedule_ID") == null;
        int cipType = integer(request, "Reserved");
        JsonObject flight = flight(request);
        if (flight == null && !lounge) return result(0, "Unknown flight");
        JsonArray boardedBarcodes = new JsonArray();
        JsonArray paxes = request.getAsJsonArray("Paxes");
        for (JsonElement element : paxes == null ? new JsonArray() : paxes) {
            String code = element.getAsString();
            JsonObject pax = lounge ? findOnAnyFlight(code) : findPax(flight, code);
            JsonObject row = new JsonObject();
            row.addProperty("Barcode", code);
            if (pax == null) {
                row.addProperty("Status", -1);
                row.addProperty("Message", lounge ? "Passenger not found on any flight" : "Passenger not found on this flight");
            } else if (lounge ? enteredLounge(pax, cipType) : boarded(pax)) {
                row.addProperty("Status", -2);
                row.addProperty("Message", lounge ? "Passenger already entered" : "Passenger already boarded");
            } else {
                if (lounge) pax.addProperty("CipEntry", cipType);
                else pax.addProperty("Boarded", true);
                row.addProperty("Status", 1);
                row.addProperty("Message", lounge ? "Entered" : "Boarded");
            }
            if (pax != null) {
                row.addProperty("Name", text(pax, "Name"));
                row.addProperty("SecurityCode", text(pax, "SecurityCode"));
            }
            boardedBarcodes.add(row);
        }
        JsonObject answer = lounge ? counts(allPassengers(), pax -> enteredLounge(pax, cipType)) : counts(flight);
        answer.add("BoardedBarcodes", boardedBarcodes);
        return answer;
    }

    private JsonObject deboard(JsonObject request) {
        JsonObject flight = flight(request);
        if (flight == null) return result(0, "Unknown flight");
        String securityCode = text(request, "SecurityCode");
        JsonObject pax = securityCode == null ? null : findPax(flight, securityCode);
        if (pax == null || !boarded(pax)) {
            return result(0, "Passenger " + securityCode + " is not boarded");
        }
        pax.addProperty("Boarded", false);
        JsonObject answer = counts(flight);
        answer.addProperty("SecurityCode", securityCode);
        return answer;
    }

    /** Runs the stand-in: java boarding.server.BoardingServer [port] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("Boarding server stand-in at " + new BoardingServer(DATA).start(port));
    }
}
