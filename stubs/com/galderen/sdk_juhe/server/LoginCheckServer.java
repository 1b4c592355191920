package com.galderen.sdk_juhe.server;

import android.util.Log;

import com.sun.net.httpserver.HttpServer;
import com.supersdk.presenter.SuperHelper;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the aggregator's login-check server, on 127.0.0.1: POST /juhe/qipa/check_login
 * with form fields superUserId, token and gameId. Answers code "000000" when the token is the one
 * the channel stand-in issued to that user and still valid, and gameId is this server's game.
 */
public class LoginCheckServer {
    public static HttpServer start(int port, int gameId) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/juhe/qipa/check_login", exchange -> {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            Log.i("LoginCheckServer", "check_login " + form);
            String code = "000000";
            String message = "login verified";
            if (!String.valueOf(gameId).equals(form.get("gameId"))) {
                code = "100002";
                message = "unknown gameId " + form.get("gameId");
            } else if (!SuperHelper.geApi().checkToken(form.get("superUserId"), form.get("token"))) {
                code = "100001";
                message = "token not valid for user " + form.get("superUserId");
            }
            byte[] out = new JSONObject(Map.of("code", code, "message", message)).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return server;
    }
}
