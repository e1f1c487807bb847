/*
 * Checks RequestTask and ServerConnection directly against the local server. A callback passed to
 * the library's login gets the server's raw JSON reply as a type 13 result. A connection to a
 * stopped server answers with an empty string.
 */
package com.pelleren.vtcid.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelleren.vtcid.imagecodec.RequestBuilder;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.ServerConnection;
import com.pelleren.vtcid.lib.util.HashUtil;
import com.zalvonor.thiendia3d.MainActivity;
import com.zalvonor.thiendia3d.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {
    @Test
    public void serverReplyReachesTheGameAsType13() throws Exception {
        MainActivity game = TestSupport.startGame();
        int id = TestSupport.server.addAccount("player01", "secret1", null);
        List<String> results = new ArrayList<>();
        IVTCid gameCallback = (type, code, data) -> results.add(type + " " + code + " " + data);
        VTCid.getInstance().login(gameCallback, game, 5);
        // The password goes as its MD5, which is what addAccount stored, so the server accepts the
        // login.
        new RequestTask(game).execute(new String[] { RequestBuilder.buildLoginRequest("android", "", 0, "player01", HashUtil.md5("secret1"), "1", true, "", "", "", 1, 0, "") });
        TestSupport.idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("13 -1 {"));
        // "13 -1 " is six characters, so substring(6) leaves just the JSON; its first result set
        // carries the account id, 1000.
        JSONObject reply = new JSONObject(results.get(0).substring(6));
        assertEquals(id, reply.getJSONArray("#result-set-1").getJSONObject(0).getInt("AccountID"));
    }

    @Test
    public void noServerAnswersEmpty() throws Exception {
        MainActivity game = TestSupport.startGame();
        TestSupport.server.stop();
        // 42358 is the port the server listens on, so with it stopped the send can't connect and
        // gives back "".
        assertEquals("", new ServerConnection(game, VTCid.DEFAULT_HOST, 42358, true, true, 2000).send("{\"type\":0}"));
    }
}
