/*
 * Checks that Model hands a failed or empty HTTP reply to its listener as a Response with status 0
 * and a fixed server-error message, for get and post alike. A local HttpServer answers GET with
 * 500 and any other method with 204 and no body, and both Responses land in one list through the
 * listener.
 */
package com.app.gtabusiness.models;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.pojo.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    @Test
    public void aFailedOrEmptyReplyReachesTheListenerAsAFailure() throws Exception {
        // Port 0 makes the system pick a free port, which the URL reads back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestMethod().equals("GET") ? 500 : 204, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/services.asmx/Method";
        List<Response> replies = new ArrayList<>();
        new Model(replies::add, UserModel.NEWS).get(url, new ContentValues());
        new Model(replies::add, UserModel.NEWS).post(url, new ContentValues());
        StandIn.waitFor(() -> replies.size() == 2);
        server.stop(0);
        for (Response reply : replies) {
            assertEquals(0, reply.getStatus());
            assertEquals("Server error, please try again", reply.getMessage());
        }
    }
}
