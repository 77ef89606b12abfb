/*
 * Walks the feedback flow of a logged-in user. It starts with the topic list, whose seeded topic
 * shows a reply marker. It then creates a new topic with a title, content, a preset tag and a
 * typed tag. Last, it opens the seeded topic's thread and adds a reply through a popup. Submitting
 * a topic finishes both the list and the form and opens a new list, so the test holds each list
 * screen apart. The store's topic list is read once and checked after later steps, since the app
 * changes its entries in place.
 */
package data.micro.com.microdata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import data.micro.com.microdata.R;
import data.micro.com.microdata.my.activity.FeedbackActivity;
import data.micro.com.microdata.my.activity.FeedbackDetailActivity;
import data.micro.com.microdata.my.activity.FeedbackListActivity;
import stubserver.Store;

public class FeedbackTest extends MineBase {

    /**
     * The list loads after the screen opens, so this waits for the adapter to exist and hold
     * exactly count rows.
     */
    private ListView waitForRows(FeedbackListActivity a, int count) {
        ListView list = a.findViewById(R.id.lv_feedback_list);
        waitFor(count + " topics", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void opensATopicAndRepliesInAThread() {
        FeedbackListActivity first = open(FeedbackListActivity.class, null);
        ListView list = waitForRows(first, 1);
        View seeded = itemView(list, 0);
        assertEquals("搜索结果加载慢", text(seeded, R.id.tv_topic_title));
        assertEquals(View.VISIBLE, seeded.findViewById(R.id.notice_reply).getVisibility());

        first.findViewById(R.id.tv_subtitle).performClick();
        FeedbackActivity f = openNext(FeedbackActivity.class);
        clickForToast(f, R.id.feedback_submit_button, "请输入反馈主题");
        type(f, R.id.title_edit, "收藏夹打不开");
        clickForToast(f, R.id.feedback_submit_button, "请输入遇到的问题或建议");
        type(f, R.id.content_edit, "点击收藏夹后一直加载");
        // The counter shows typed characters over the 400 limit, so the ten-character content
        // gives 10/400.
        assertEquals("10/400", text(f, R.id.count_text));
        // The preset tag and the typed other tag are stored in that order, giving the new topic
        // two tags.
        f.findViewById(R.id.tag_page_load).performClick();
        type(f, R.id.other_edit, "收藏");
        f.findViewById(R.id.feedback_submit_button).performClick();
        FeedbackListActivity second = openNext(FeedbackListActivity.class);
        assertTrue(first.isFinishing() && f.isFinishing());
        List<Store.FeedbackTopic> stored = server.store.feedbackOf(user);
        // In the store the new topic is at index 1, while the list shows it first. The seeded
        // topic therefore moves to row 1.
        assertEquals(Arrays.asList("页面加载", "收藏"), stored.get(1).tags);

        list = waitForRows(second, 2);
        View added = itemView(list, 0);
        assertEquals("收藏夹打不开", text(added, R.id.tv_topic_title));
        assertEquals("点击收藏夹后一直加载", text(added, R.id.tv_topic_content));
        assertEquals(2, ((android.view.ViewGroup) added.findViewById(R.id.tagContainerLayout)).getChildCount());

        // Opening the seeded topic marks its reply as read in the store. Its thread holds two
        // rows, the second being the service reply.
        clickItem(list, 1);
        FeedbackDetailActivity d = openNext(FeedbackDetailActivity.class);
        assertEquals("搜索结果加载慢", text(d, R.id.title_text));
        ListView thread = d.findViewById(R.id.detail_list);
        waitFor("the thread", () -> thread.getAdapter() != null && thread.getAdapter().getCount() == 2);
        assertEquals("客服", text(itemView(thread, 1), R.id.editor));
        assertFalse(stored.get(0).replyUnread);

        d.findViewById(R.id.reply_text).performClick();
        View popup = latestPopup();
        // An empty reply is refused with a toast and the popup stays open, so the same popup is
        // then filled and confirmed.
        clickForToast(popup.findViewById(R.id.confirm_button), "内容不能为空，请输入");
        ((EditText) popup.findViewById(R.id.reply_edit)).setText("更新后已经正常了，谢谢");
        popup.findViewById(R.id.confirm_button).performClick();
        waitFor("the reply in the thread", () -> thread.getAdapter().getCount() == 3);
        assertEquals("更新后已经正常了，谢谢", text(itemView(thread, 2), R.id.content));
        assertEquals(3, stored.get(0).details.size());
    }
}
