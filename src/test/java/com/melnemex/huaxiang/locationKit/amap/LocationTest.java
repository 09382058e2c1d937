/*
 * Drives the chat's location menu under Robolectric against the ImCloud server model. locationMenu
 * opens Zhang Wei's chat with Li Na and clicks a menu item. Each test then builds the started map
 * activity from the recorded intent by hand, because Robolectric only records started activities.
 * The first test sends a searched place and opens its preview; the second shares positions live
 * and follows the markers. Every map search reads the places set in @Before, and @After clears
 * them so later tests don't see them.
 */
package com.melnemex.huaxiang.locationKit.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.melnemex.huaxiang.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.locationKit.AMapLocationActivity;
import io.rong.locationKit.AMapPreviewActivity;
import io.rong.locationKit.AMapRealTimeActivity;
import io.rong.message.TextMessage;
import server.ImCloud;

/** A location picked on the map is sent into a chat; positions are shared live. */
public class LocationTest extends AppTest {

    private static final String ZHANG = "u0000000001";
    private static final String LI = "u0000000002";
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    private Activity chat;

    /** Where the device is (the first place) and what the map searches find. */
    @Before
    public void places() {
        // Entries are split by ';' and fields by '|' as name, address, latitude, longitude. The
        // first entry, at 22.5400, is the device's own position, which the second test expects for
        // Zhang.
        System.setProperty("amap.places", "星河科技大厦|科技园南路8号|22.5400|113.9500;科技园地铁站|深南大道9999号|22.5410|113.9530;"
                + "海岸城|文心五路33号|22.5170|113.9360");
    }

    @After
    public void noPlaces() {
        System.clearProperty("amap.places");
    }

    /** Zhang Wei opens his chat with Li Na and picks 位置 in the "+" panel, then the item of its menu. */
    private void locationMenu(String item) throws Exception {
        ImCloud.deliver(LI, ZHANG, PRIVATE, TextMessage.obtain("你在哪"));
        chat = openChat("13800000001", "111111", "李娜");
        tapText(chat.getWindow().getDecorView(), "+");
        tapText(chat.getWindow().getDecorView(), "位置");
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(menu).getItems();
        // The loop doesn't stop at a match, so every item with that text is clicked; an unknown
        // item clicks nothing.
        for (int i = 0; i < items.length; i++) {
            if (item.contentEquals(items[i])) {
                shadowOf(menu).clickOnItem(i);
            }
        }
        // Idling runs the click's posted work, so the chat has started its activity before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list that starts with the text. */
    private static void pickRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith(text)) {
                list.performItemClick(list.getChildAt(i), i, i);
                // The one-second idle lets delayed main-thread work from the click run before the
                // next step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean rowsHold(ListView list, String text) {
        // The adapter null check lets waitFor poll before the list has an adapter; until then it
        // returns false.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pickedLocationIsSentAndShown() throws Exception {
        locationMenu("发送位置");
        // The same intent is passed back with receiveResult below, so the chat can match the
        // result to its request.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity map = Robolectric.buildActivity(AMapLocationActivity.class, pick).setup().get();
        ListView places = find(map.getWindow().getDecorView(), ListView.class, null);
        waitFor(() -> rowsHold(places, "科技园地铁站"));
        // The first row must be the device's place, the first entry of amap.places.
        assertTrue(places.getAdapter().getItem(0).toString().startsWith("星河科技大厦"));

        find(map.getWindow().getDecorView(), EditText.class, null).setText("海岸");
        tapText(map.getWindow().getDecorView(), "搜索");
        waitFor(() -> rowsHold(places, "海岸城"));
        pickRow(places, "海岸城");
        tapText(map.getWindow().getDecorView(), "发送");
        // Robolectric doesn't pass results between activities, so the map's result code and intent
        // are handed to the chat here; without this, nothing is sent.
        shadowOf(chat).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        List<Message> atLi = ImCloud.messages(LI, PRIVATE, ZHANG);
        // The newest message in Li's conversation with Zhang must be the one just sent; the cast
        // fails for any other content.
        LocationMessage sent = (LocationMessage) atLi.get(atLi.size() - 1).getContent();
        assertEquals("海岸城", sent.getPoi());
        // 22.5170 is 海岸城's latitude in amap.places.
        assertEquals(22.5170, sent.getLat(), 1e-6);

        View root = chat.getWindow().getDecorView();
        // The sent message shows its place name in the chat; tapping it starts the preview
        // activity.
        waitFor(() -> find(root, TextView.class, "海岸城") != null);
        tapText(root, "海岸城");
        Activity preview = Robolectric.buildActivity(AMapPreviewActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertNotNull(find(preview.getWindow().getDecorView(), TextView.class, "海岸城"));
    }

    @Test
    public void positionsAreSharedLive() throws Exception {
        // Li joins and reports 22.5410 before Zhang opens the share screen, so two people are
        // sharing.
        ImCloud.joinRealTimeLocation(LI, PRIVATE, ZHANG);
        ImCloud.updateRealTimeLocation(LI, PRIVATE, ZHANG, 22.5410, 113.9530);
        locationMenu("位置实时共享");
        Activity share = Robolectric.buildActivity(AMapRealTimeActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The half-second idle lets the share screen report Zhang's position before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = share.getWindow().getDecorView();
        assertNotNull(find(root, TextView.class, "2人在共享位置"));
        // Index 0 is latitude, and Zhang's is the device's first place, 22.5400.
        assertEquals(22.5400, ImCloud.realTimeLocations(LI, PRIVATE, ZHANG).get(ZHANG)[0], 1e-6);
        MapView map = find(root, MapView.class, null);
        waitFor(() -> markerAt(map, 22.5410));

        // Li moves to 22.5170, and her marker must follow.
        ImCloud.updateRealTimeLocation(LI, PRIVATE, ZHANG, 22.5170, 113.9360);
        waitFor(() -> markerAt(map, 22.5170));

        tapText(root, "结束共享");
        assertTrue(share.isFinishing());
        // After Zhang ends sharing, only Li's position is left.
        assertEquals(1, ImCloud.realTimeLocations(LI, PRIVATE, ZHANG).size());
    }

    /**
     * Returns true when any on-screen marker lies within 1e-6 of the latitude. On a miss it idles
     * the looper 100 ms, so each waitFor poll moves the map's time forward.
     */
    private static boolean markerAt(MapView map, double latitude) {
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            if (m.getPosition() != null && Math.abs(m.getPosition().latitude - latitude) < 1e-6) {
                return true;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return false;
    }
}
