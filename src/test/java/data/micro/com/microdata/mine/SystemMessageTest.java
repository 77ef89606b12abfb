/*
 * Checks the system message list against the messages seeded in the stub store. Its rows follow
 * the store's order, and opening the first row passes its topic to the detail screen. That screen
 * loads the message content into a WebView and records the topic as read for the user. With the
 * store emptied, the list shows its empty view instead.
 */
package data.micro.com.microdata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import data.micro.com.microdata.R;
import data.micro.com.microdata.my.activity.SystemMessageActivity;
import data.micro.com.microdata.my.activity.SystemMessageDetailActivity;

public class SystemMessageTest extends MineBase {

    @Test
    public void listsTheMessagesAndReadingOneMarksItRead() {
        SystemMessageActivity a = open(SystemMessageActivity.class, null);
        ListView list = a.findViewById(R.id.system_message_lv);
        // The expected row count is taken from the store, so the test follows however many
        // messages are seeded.
        int seeded = server.store.systemMessages.size();
        waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getCount() == seeded);
        View row = itemView(list, 0);
        assertEquals(server.store.systemMessages.get(0).title, text(row, R.id.system_message_item_title_tv));
        assertEquals(View.GONE, a.findViewById(R.id.my_empty_list_ll).getVisibility());

        list.performItemClick(row, 0, 0);
        Intent detail = nextScreen(SystemMessageDetailActivity.class);
        String topic = server.store.systemMessages.get(0).topic;
        assertEquals(topic, detail.getStringExtra("topic"));
        SystemMessageDetailActivity d = open(SystemMessageDetailActivity.class, detail);
        WebView web = d.findViewById(R.id.system_message_detail_wv);
        // Robolectric's WebView shadow keeps the last loadDataWithBaseURL call, so the page is
        // checked by the data it was given rather than by rendering.
        waitFor("the message page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(server.store.systemMessages.get(0).content, shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(server.store.readTopicsOf(user).contains(topic));
    }

    @Test
    public void showsTheEmptyViewWithoutMessages() {
        server.store.systemMessages.clear();
        SystemMessageActivity a = open(SystemMessageActivity.class, null);
        waitFor("the empty view", () -> a.findViewById(R.id.my_empty_list_ll).getVisibility() == View.VISIBLE);
        assertEquals("暂无消息", text(a, R.id.My_empty_text_tv));
    }
}
