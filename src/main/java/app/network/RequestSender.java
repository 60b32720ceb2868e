/*
 * Turns each request object into a JSON POST, runs it on one background thread and routes the
 * outcome back to the main thread. The request's class picks the endpoint name. In deliver() it
 * also picks the response type to parse and the presenter or listener that is told. post() reduces
 * each exchange to an Answer, so deliver can tell three outcomes apart: a parsed success, an HTTP
 * reply it cannot use, and no reply at all.
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dranotor.boardingpax.model.AirportCodeResolver;
import com.dranotor.boardingpax.model.FlightListResponse;
import com.dranotor.boardingpax.model.GetRemainingPaxRequest;
import com.dranotor.boardingpax.model.PaxCountResponse;
import com.dranotor.boardingpax.model.PaxListResponse;
import com.dranotor.boardingpax.model.PaxListSingleton;
import com.dranotor.boardingpax.model.PdfMessageResponse;
import com.dranotor.boardingpax.model.FlightListRequest;
import com.dranotor.boardingpax.model.SelectPaxRequest;
import com.dranotor.boardingpax.model.SelectPaxByTypeRequest;
import com.dranotor.boardingpax.model.SendBarcodeRequest;
import com.dranotor.boardingpax.model.BoardedPaxResponse;
import com.dranotor.boardingpax.networking.deboarding.DeBoardingRequest;
import com.dranotor.boardingpax.networking.deboarding.DeBoardingResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.ApiConfig;
import app.presenter.DeBoardingPresenter;
import app.presenter.FlightListPresenter;
import app.presenter.PaxSyncPresenter;
import app.presenter.SelectPaxPresenter;
import app.presenter.SendBarcodePresenter;
import app.request.RemainingPaxRequester;

/**
 * Posts a request as JSON to ApiConfig's base URL plus the request's endpoint, off the main
 * thread, and hands the parsed answer, on the main thread, to the presenter of that request.
 */
public class RequestSender {
    /**
     * A single worker thread shared by all senders, so requests run one at a time in the order
     * they were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Applies separately to connecting and to each read.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Each sender has its own Gson, used both to serialise requests and in parse().
     */
    private final Gson gson = new Gson();
    /**
     * Sends deliver() to the main looper, so presenters and listeners are always called on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** What came back: the HTTP status and the body, or status -1 when the server did not answer. */
    private static class Answer {
        /**
         * Stays -1 unless post() completes a whole exchange. The body stays null in that case.
         */
        int status = -1;
        String body;
    }

    public void send(Context context, Object request) {
        // Sends with no listener. Only the GetRemainingPaxRequest branch reads a listener, so this
        // form suits every other request.
        send(context, request, null);
    }

    public void send(final Context context, final Object request, final Object listener) {
        // Serialising and resolving the URL happen on the calling thread, so an unknown request
        // type throws here before anything is queued.
        final String json = gson.toJson(request);
        final String url = ApiConfig.baseUrl + endpointOf(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Blocks the worker until the exchange ends or a timeout fails it, which holds up
                // every request queued behind this one.
                final Answer answer = post(url, json);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(context, request, listener, answer);
                    }
                });
            }
        });
    }

    /**
     * Checks the request types in order and returns the first match. For example, a
     * FlightListRequest goes to baseUrl plus "GetFlights".
     */
    private static String endpointOf(Object request) {
        if (request instanceof FlightListRequest) return "GetFlights";
        if (request instanceof AirportCodeResolver) return "GetLicenceKey";
        if (request instanceof SelectPaxRequest) return "GetRemainingPaxes";
        if (request instanceof SelectPaxByTypeRequest) return "GetPaxesByType";
        if (request instanceof GetRemainingPaxRequest) return "GetPaxCount";
        if (request instanceof SendBarcodeRequest) return "BoardPaxes";
        if (request instanceof DeBoardingRequest) return "DeBoardPax";
        throw new IllegalArgumentException("No endpoint for " + request.getClass().getName());
    }

    private static Answer post(String address, String json) {
        Answer answer = new Answer();
        HttpURLConnection connection = null;
        try {
            // Any failure from here on, such as a malformed URL, a refused connection or a
            // timeout, goes to the catch and leaves the status at -1.
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Waits for the status line once the body has been written.
            int status = connection.getResponseCode();
            // Codes of 400 and above carry their body on the error stream, which can be null;
            // hence the null check below.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                // Copies 4096-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            answer.body = body.toString("UTF-8");
            // The status is stored last, so an exception anywhere above leaves it at -1.
            answer.status = status;
        } catch (Exception e) {
            answer.status = -1;
        } finally {
            if (connection != null) {
                // Runs on success and on failure alike.
                connection.disconnect();
            }
        }
        return answer;
    }

    /** The parsed body, or null when the status is not 200 or the body is not that JSON. */
    private <T> T parse(Answer answer, Class<T> type) {
        // Any other success code also gives null. A 201 reply with a valid body, for example, is
        // treated as unusable.
        if (answer.status != HttpURLConnection.HTTP_OK || answer.body == null || answer.body.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(answer.body, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void deliver(Context context, Object request, Object listener, Answer answer) {
        // -1 means no HTTP reply at all. Any real status, even 500, counts as a reply.
        boolean noAnswer = answer.status == -1;
        if (request instanceof FlightListRequest) {
            // A 500 reply parses to null with noAnswer false, so the listener gets the generic
            // error, not "Server is not responding".
            FlightListResponse response = parse(answer, FlightListResponse.class);
            if (response != null) FlightListPresenter.notifyResponse(response);
            else if (noAnswer) FlightListPresenter.notifyServerUnavailable();
            else FlightListPresenter.notifyGenericError();
        } else if (request instanceof AirportCodeResolver) {
            // The licence key request reports through PaxSyncPresenter, and only the success path
            // passes the context on.
            PdfMessageResponse response = parse(answer, PdfMessageResponse.class);
            if (response != null) PaxSyncPresenter.notifySyncResult(context, response);
            else if (noAnswer) PaxSyncPresenter.notifySyncError("Server is not responding");
            else PaxSyncPresenter.notifySyncNoData();
        } else if (request instanceof SelectPaxRequest) {
            PaxListSingleton response = parse(answer, PaxListSingleton.class);
            // A missing answer goes through as the empty list, whose result code fails.
            SelectPaxPresenter.notifyBarcodeResult(response != null ? response : new PaxListSingleton());
        } else if (request instanceof SelectPaxByTypeRequest) {
            // Here every failure, with or without a reply, ends in the same notifyFailure call.
            PaxListResponse response = parse(answer, PaxListResponse.class);
            if (response != null) SelectPaxPresenter.notifyPaxList(response);
            else SelectPaxPresenter.notifyFailure();
        } else if (request instanceof GetRemainingPaxRequest) {
            // Only this branch uses the listener. The cast throws ClassCastException if the caller
            // passed any other type.
            RemainingPaxRequester.RemainingPaxListener remainingListener = (RemainingPaxRequester.RemainingPaxListener) listener;
            // With no listener the result is dropped, even though the network call has already
            // been made.
            if (remainingListener == null) return;
            PaxCountResponse response = parse(answer, PaxCountResponse.class);
            if (response == null) {
                if (noAnswer) remainingListener.onRemainingPaxError("Server is not responding");
                else remainingListener.onRemainingPaxEmpty();
            } else if (response.getResultCode() == 1) {
                // Result code 1 is the only success. Any other code passes the server's result
                // text on as the error.
                remainingListener.onRemainingPax(response);
            } else {
                remainingListener.onRemainingPaxError(response.getResultText());
            }
        } else if (request instanceof SendBarcodeRequest) {
            BoardedPaxResponse response = parse(answer, BoardedPaxResponse.class);
            // A missing answer goes through as an empty one, whose result code fails.
            SendBarcodePresenter.notifySendResult(response != null ? response : new BoardedPaxResponse());
        } else if (request instanceof DeBoardingRequest) {
            DeBoardingResponse response = parse(answer, DeBoardingResponse.class);
            // parse() returns null for 401, so that status is checked first and always reports an
            // expired session. Other replies need a parsed body with a non-null result code.
            // Otherwise the error text depends on whether any reply came at all.
            if (answer.status == HttpURLConnection.HTTP_UNAUTHORIZED) DeBoardingPresenter.notifySessionExpired();
            else if (response != null && response.getResultCode() != null) DeBoardingPresenter.notifyDeBoardingResult(response);
            else DeBoardingPresenter.notifyError(noAnswer ? "Server is not responding" : "Something went wrong!");
        }
    }
}
