/*
 * Robolectric tests for the topic screen reached from the first topic row on home: its header and
 * avatars, paging as the list scrolls, like, report, tapping a post and publish, plus how
 * NetWorkCallBack turns failures into messages. Replies from Backend come back asynchronously, so
 * the tests poll with waitUntil, which idles the main looper between checks, and read rows through
 * Screens.row, which lays the list out so the rows hold adapter data. One test edits Backend's
 * user list in place and puts it back in a finally block, since later tests read the same data.
 */
package com.selrono.twengix;

import static com.selrono.twengix.Screens.next;
import static com.selrono.twengix.Screens.row;
import static com.selrono.twengix.Screens.start;
import static com.selrono.twengix.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrono.twengix.activity.HomeActivity;
import com.selrono.twengix.activity.PublishActivity;
import com.selrono.twengix.activity.SquareActivity;
import com.selrono.twengix.activity.WorldActivity;
import com.selrono.twengix.backend.Backend;
import com.selrono.twengix.http.NetWordResult;
import com.selrono.twengix.http.NetWorkCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    @Before
    public void backend() throws Exception {
        Screens.startBackend();
    }

    /**
     * Waits for 17 posts, which is the 20 approved posts less the 3 without images, so the screen
     * drops posts that have no image.
     */
    private SquareActivity openTopic() throws InterruptedException {
        HomeActivity home = start(HomeActivity.class, null);
        row(home.findViewById(R.id.rlv), 0).performClick();
        SquareActivity square = next(SquareActivity.class);
        // Page 1 holds 20 approved posts, 3 of them without images.
        waitUntil(() -> square.getData().size() == 17);
        return square;
    }

    /**
     * Glide keeps its request on the view under this tag, and the tests look for the
     * "model=<url>," part of its text; a view with no request gives "null", which contains no url.
     */
    private static String glideModel(View view) {
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void topicShowsItsHeaderAvatarsAndFirstPage() throws InterruptedException {
        SquareActivity square = openTopic();
        assertEquals("有时候觉得自己善良如天使，有时候觉得自己心里住着一个恶魔", ((TextView) square.findViewById(R.id.tv_title)).getText().toString());
        // The header image is checked with no wait, so its request is already set when openTopic
        // returns.
        assertTrue(glideModel(square.findViewById(R.id.img_content)).contains("model=http://cdn.example//subpackage/upload/100-25/15669766981062588.png,"));
        // The first four women (sex 2) of the user list.
        int[] heads = {R.id.img_head1, R.id.img_head2, R.id.img_head3, R.id.img_head4};
        int[] users = {1, 3, 4, 6};
        for (int i = 0; i < 4; i++) {
            View head = square.findViewById(heads[i]);
            String face = "model=http://cdn.example/face/" + users[i] + ".jpg,";
            // Avatars are waited for one by one, as they can be set after the posts arrive; the
            // trailing comma in face makes the match end right after the file name.
            waitUntil(() -> glideModel(head).contains(face));
        }
        assertEquals(1L, square.getData().get(0).getCircleId());
        assertEquals("今天的晚霞特别好看", square.getData().get(0).getContent());
        assertEquals(4L, square.getData().get(2).getCircleId());
    }

    /**
     * With only two women left, the first two avatar slots get users 1 and 3 and the third gets no
     * face request at all.
     */
    @Test
    public void fewerThanFourUsersFillOnlyTheirAvatars() throws InterruptedException {
        // Only users 1 and 3 stay women (sex 2) for this case.
        List<JsonObject> changed = new ArrayList<>();
        // Changes are made on Backend's own user objects, so the next request sees them; each
        // changed object is recorded to be set back to sex 2.
        for (JsonElement user : Backend.users()) {
            long id = user.getAsJsonObject().get("userId").getAsLong();
            if (user.getAsJsonObject().get("sex").getAsLong() == 2 && id != 1 && id != 3) {
                user.getAsJsonObject().addProperty("sex", 1);
                changed.add(user.getAsJsonObject());
            }
        }
        try {
            SquareActivity square = openTopic();
            View head2 = square.findViewById(R.id.img_head2);
            waitUntil(() -> glideModel(head2).contains("model=http://cdn.example/face/3.jpg,"));
            // The third slot's tag still names no face, so slots beyond the matching users are
            // left unset.
            assertFalse(glideModel(square.findViewById(R.id.img_head3)).contains("face"));
        } finally {
            // Restores in a finally block so a failed assertion does not leave the shared user
            // list changed for other tests.
            changed.forEach(user -> user.addProperty("sex", 2));
        }
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageOnce() throws InterruptedException {
        SquareActivity square = openTopic();
        RecyclerView list = square.findViewById(R.id.rlv);
        // Laying the list out first gives the scroll measured rows to move through.
        row(list, 0);
        list.scrollBy(0, 100000);
        // A second scroll to the end before page 2 has come back must not ask again, so the page
        // stays 2.
        list.scrollBy(0, 100000);
        assertEquals(2, square.getPage());
        // 24 rows is the 17 from page 1 plus 7 from page 2, and index 17 is the first appended
        // post, circle id 23.
        waitUntil(() -> square.getData().size() == 24);
        assertEquals(23L, square.getData().get(17).getCircleId());
        row(list, 0);
        list.scrollBy(0, 100000);
        // Scrolling to the end again asks for page 3 straight away.
        assertEquals(3, square.getPage());
        // After idling, the list still holds 24 rows and the page number stays 3.
        waitUntil(() -> list.getAdapter().getItemCount() == 24 && square.getPage() == 3);
    }

    @Test
    public void likeReportTapAndPublish() throws InterruptedException {
        SquareActivity square = openTopic();
        View post = row(square.findViewById(R.id.rlv), 0);
        TextView likes = post.findViewById(R.id.tv_fabulous_num);
        // The row's like count starts at 0 for this post and rises to 1 only after the like
        // succeeds.
        assertEquals("0", likes.getText().toString());
        post.findViewById(R.id.img_fabulous).performClick();
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", likes.getText().toString());
        // Tapping the count of a post already liked shows its toast at once, with no wait for
        // Backend, and leaves the count at 1.
        likes.performClick();
        assertEquals("已赞过", ShadowToast.getTextOfLatestToast());
        assertEquals("1", likes.getText().toString());

        post.findViewById(R.id.img_more).performClick();
        // The more button opens a popup whose content view holds one text view per item, so child
        // 0 is the first item.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("举报", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        // The report toast is checked right after the click, with no wait for a reply.
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        post.performClick();
        WorldActivity world = next(WorldActivity.class);
        // The tapped post reaches the detail screen, which exposes it as its entity field.
        assertEquals(1L, world.entity.getCircleId());
        square.findViewById(R.id.img_publish).performClick();
        next(PublishActivity.class);
    }

    /**
     * Shows that both a failed connection and an error status become onFail with a code and
     * message, each followed by onEnd, with no onBegin or onSuccess along the way.
     */
    @Test
    public void callbackReportsFailuresWithAMessageThenEnds() throws InterruptedException {
        List<String> calls = new ArrayList<>();
        NetWorkCallBack.BaseCallBack record = new NetWorkCallBack.BaseCallBack() {
            public void onBegin() {
                calls.add("begin");
            }

            public void onSuccess(NetWordResult result) {
                calls.add("success");
            }

            public void onFail(NetWordResult result, String msg) {
                calls.add("fail " + result.code + " " + msg);
            }

            public void onEnd() {
                calls.add("end");
            }
        };
        // A null call with an IOException maps to code -1 and the connection-failure message.
        new NetWorkCallBack(record).onFailure(null, new IOException("refused"));
        // A 502 with an HTML body is an error page that the callback must not treat as a result.
        Response page = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway").body(ResponseBody.create(null, "<html>")).build();
        new NetWorkCallBack(record).onResponse(null, page);
        // Waits because the callbacks reach record through the main looper; the list must then
        // hold both failures in the order they were sent.
        waitUntil(() -> calls.size() == 4);
        assertEquals(List.of("fail -1 网络连接失败", "end", "fail 502 服务器错误", "end"), calls);
    }
}
