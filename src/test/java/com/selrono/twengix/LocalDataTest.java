/*
 * Robolectric tests that the app's locally stored data survives reopening a screen and stays with
 * its own post, activity or user. That data is comments on posts and activities, activity sign-ups
 * and conversations. Each test drives screens through Screens' start, next and row helpers and
 * reads the screens' data lists. The blank-input toasts are checked along the way.
 */
package com.selrono.twengix;

import static com.selrono.twengix.Screens.next;
import static com.selrono.twengix.Screens.row;
import static com.selrono.twengix.Screens.start;
import static com.selrono.twengix.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrono.twengix.activity.ActivityActivity;
import com.selrono.twengix.activity.ActivityDetailActivity;
import com.selrono.twengix.activity.ConversationActivity;
import com.selrono.twengix.activity.HomeActivity;
import com.selrono.twengix.activity.SquareActivity;
import com.selrono.twengix.activity.WorldActivity;
import com.selrono.twengix.base.BaseApplication;
import com.selrono.twengix.entity.CommentEntity;
import com.selrono.twengix.entity.WorldEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    /**
     * Runs before each test, before any screen starts.
     */
    @Before
    public void backend() throws Exception {
        Screens.startBackend();
    }

    /**
     * The comment screens and the conversation screen both take input in edt_content, so one
     * helper types the text and clicks the given send button.
     */
    private static void type(Activity screen, String text, int button) {
        ((EditText) screen.findViewById(R.id.edt_content)).setText(text);
        screen.findViewById(button).performClick();
    }

    /**
     * Turns the comments into their texts, so whole lists compare with assertEquals, order
     * included.
     */
    private static List<String> comments(ArrayList<CommentEntity> data) {
        List<String> texts = new ArrayList<>();
        for (CommentEntity comment : data) {
            texts.add(comment.getContent());
        }
        return texts;
    }

    /**
     * Builds a post intent in which userId picks the author and circleId the post, with the face
     * URL derived from userId. The same extras open ConversationActivity once setClass changes the
     * target.
     */
    private static Intent post(long userId, String name, long circleId) {
        WorldEntity entity = new WorldEntity(userId, "http://cdn.example/face/" + userId + ".jpg", name, "内容", "", 0, 0, circleId);
        return new Intent(RuntimeEnvironment.getApplication(), WorldActivity.class).putExtra("entity", entity);
    }

    @Test
    public void postCommentsShowNewestFirstStayAndAreCounted() throws InterruptedException {
        WorldActivity world = start(WorldActivity.class, post(6, "夏至", 1));
        // Whitespace-only text is refused with a toast and nothing is stored.
        type(world, "  ", R.id.tv_fabiao);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(world, "第一条", R.id.tv_fabiao);
        type(world, "第二条", R.id.tv_fabiao);
        // The newest comment comes first.
        assertEquals(List.of("第二条", "第一条"), comments(world.getData()));
        // The list has one more row than the two comments.
        assertEquals(3, ((RecyclerView) world.findViewById(R.id.rlv)).getAdapter().getItemCount());
        // A fresh screen for circleId 1 reloads the same two comments, while circleId 2 shows
        // none, so comments stay with their post.
        assertEquals(List.of("第二条", "第一条"), comments(start(WorldActivity.class, post(6, "夏至", 1)).getData()));
        assertEquals(List.of(), comments(start(WorldActivity.class, post(6, "夏至", 2)).getData()));

        SquareActivity square = start(SquareActivity.class, new Intent());
        // The square's data arrives through an asynchronous request, so the test waits until all
        // 17 entries are present.
        waitUntil(() -> square.getData().size() == 17);
        // The first row counts the two comments made above, and the second row counts none.
        assertEquals("2", ((TextView) row(square.findViewById(R.id.rlv), 0).findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals(0, square.getData().get(1).getComment());
    }

    @Test
    public void activitySignUpAndCommentsStayWithTheirActivity() {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.tv_activity).performClick();
        // showTab only commits the transaction. Executing it now shows the activity tab's fragment
        // before its view is read.
        home.getSupportFragmentManager().executePendingTransactions();
        // Index 1 is the activity fragment, following the order of HomeActivity's fragments.
        row(home.getFragments()[1].requireView().findViewById(R.id.rlv), 0).performClick();
        ActivityActivity activities = next(ActivityActivity.class);
        assertEquals("生活", ((TextView) activities.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, activities.getData().size());
        row(activities.findViewById(R.id.rlv), 0).performClick();
        ActivityDetailActivity detail = next(ActivityDetailActivity.class);
        assertEquals("打羽毛球", ((TextView) detail.findViewById(R.id.tv_activity_title)).getText().toString());
        TextView signUp = detail.findViewById(R.id.tv_sign_up);
        assertTrue(signUp.isEnabled());
        // Signing up changes the label and disables the button.
        signUp.performClick();
        assertEquals("已报名", signUp.getText().toString());
        assertFalse(signUp.isEnabled());
        type(detail, "", R.id.tv_fabiao);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(detail, "我也去", R.id.tv_fabiao);
        type(detail, "几点集合", R.id.tv_fabiao);
        assertEquals(List.of("几点集合", "我也去"), comments(detail.getData()));

        // Reopening with the same intent keeps both the sign-up and the comments for that
        // activity.
        ActivityDetailActivity again = start(ActivityDetailActivity.class, detail.getIntent());
        assertFalse(((TextView) again.findViewById(R.id.tv_sign_up)).isEnabled());
        assertEquals(List.of("几点集合", "我也去"), comments(again.getData()));
        // The second activity has its own state: sign-up is still open and there are no comments.
        row(activities.findViewById(R.id.rlv), 1).performClick();
        ActivityDetailActivity other = next(ActivityDetailActivity.class);
        assertTrue(((TextView) other.findViewById(R.id.tv_sign_up)).isEnabled());
        assertEquals(List.of(), comments(other.getData()));
        // Only one SignUpDao row exists, the one for the first activity.
        assertEquals(1, BaseApplication.getInstance().getDaoSession().getSignUpDaoDao().count());
    }

    @Test
    public void messagesToAnAuthorMakeOneRowThatReopensTheConversation() {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.tv_message).performClick();
        RecyclerView rows = home.getFragments()[2].requireView().findViewById(R.id.rlv);
        // No conversations are stored before the test writes any.
        assertEquals(0, rows.getAdapter().getItemCount());

        WorldActivity world = start(WorldActivity.class, post(3, "阿木", 4));
        row(world.findViewById(R.id.rlv), 0).findViewById(R.id.img_more).performClick();
        // The row's img_more button opens the conversation with the post's author.
        ConversationActivity chat = next(ConversationActivity.class);
        assertEquals("阿木", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        type(chat, " ", R.id.tv_send);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(chat, "你好", R.id.tv_send);
        type(chat, "在吗", R.id.tv_send);
        // Another post of the same author continues the same conversation.
        ConversationActivity fromPost = start(ConversationActivity.class, post(3, "阿木", 9).setClass(chat, ConversationActivity.class));
        // No id extra is sent, so the row is found by toUserId 3 and both messages load.
        assertEquals(2, fromPost.getData().size());
        // A second author gets a separate conversation row.
        type(start(ConversationActivity.class, post(5, "橘子", 5).setClass(chat, ConversationActivity.class)), "嗨", R.id.tv_send);

        // The tab reloads when it shows again; the newest conversation comes first.
        home.findViewById(R.id.tv_mine).performClick();
        home.findViewById(R.id.tv_message).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        // There are two rows, one per author, not one per message.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("嗨", ((TextView) row(rows, 0).findViewById(R.id.tv_content)).getText().toString());
        // The second row shows the last message sent to the first author, because send updates
        // lastMessage.
        assertEquals("在吗", ((TextView) row(rows, 1).findViewById(R.id.tv_content)).getText().toString());
        row(rows, 1).performClick();
        ConversationActivity reopened = next(ConversationActivity.class);
        // Opened from the tab, the conversation comes back with the author's name and both
        // messages in the order they were sent.
        assertEquals("阿木", ((TextView) reopened.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, reopened.getData().size());
        assertEquals("在吗", reopened.getData().get(1).getContent());
    }
}
